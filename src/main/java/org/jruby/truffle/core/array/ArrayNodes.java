/*
 * Implements Ruby's Array core methods as Truffle nodes, one abstract node class per method, whose
 * @Specialization methods the DSL chooses by argument types and guards. Many specializations cache
 * the ArrayStrategy of the store they first saw and guard on it still matching, so a call on
 * another kind of store activates another instance, up to ARRAY_STRATEGIES of them. Reads,
 * in-place writes and shrinking go through ArrayMirror views of the live store. Most rewrites
 * instead box the elements into an Object[], build the result there and install it with setValues,
 * which picks the store kind again. Arguments of other types are converted (to_int, to_ary, to_a,
 * to_str) and passed back through the node's own execute method, so the int and Array
 * specializations do the work.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.cast.ToAryNodeGen;
import org.jruby.truffle.core.cast.ToIntNode;
import org.jruby.truffle.core.cast.ToIntRangeNode;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.dispatch.DispatchOperations;
import org.jruby.truffle.core.module.ModuleOperations;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The methods of Array. Elements live in a store ({@code null}, {@code int[]}, {@code long[]},
 * {@code double[]} or {@code Object[]}, see {@link ArrayStrategy}) that may be longer than the
 * Array's size. A store moves to a more general kind when a value does not fit it.
 */
@CoreClass("Array")
public abstract class ArrayNodes {

    /** How many strategies a specialization caches (there are five kinds of store). */
    public static final int ARRAY_STRATEGIES = 25;

    // Helpers shared by the nodes

    static int getSize(DynamicObject array) {
        // The logical element count kept in the Array's layout. The store may be longer, so every
        // loop here is bounded by this value and never by the store's Java length.
        return Layouts.ARRAY.getSize(array);
    }

    /** The elements as a new {@code Object[]} exactly as long as the Array. */
    static Object[] boxed(DynamicObject array) {
        // The rewrites in concat, delete, compact, compact!, reject! and replaceRange start from
        // this copy. The Array itself changes only when their result is stored back with setValues
        // or a new Array is built from it.
        return ArrayOperations.toObjectArray(array);
    }

    /** Replaces the elements by the first {@code size} values, in the tightest store for them. */
    static void setValues(DynamicObject array, Object[] values, int size) {
        // The size is written together with the new store so that the two stay in step. Callers
        // may pass a values array longer than size, as replaceRange does when it allocates at
        // least one slot.
        ArrayOperations.setStoreAndSize(array, ArrayOperations.specializedStore(values, size), size);
    }

    /**
     * Builds a new Array from a result assembled as Object[] (compact, sort, zip tuples), choosing
     * the store the same way setValues does.
     */
    static DynamicObject newArray(RubyNode node, Object[] values, int size) {
        return ArrayOperations.createArray(node.getContext(), ArrayOperations.specializedStore(values, size), size);
    }

    /** A copy of the first {@code size} elements of the store, of the same kind. */
    static Object copyStore(ArrayStrategy strategy, DynamicObject array, int size) {
        // extractRange(0, size) takes only the used part, so spare capacity at the end of the
        // source store is not carried into the copy.
        return strategy.newMirror(array).extractRange(0, size).getArray();
    }

    /**
     * Kept out of compiled code. It reads module fields and builds a Java String, and it is called
     * only while building error messages for sort and zip.
     */
    @TruffleBoundary
    static String className(RubyNode node, Object value) {
        return Layouts.MODULE.getFields(node.getContext().getCoreLibrary().getLogicalClass(value)).getName();
    }

    /**
     * Looks the name up on the value's metaclass directly instead of dispatching respond_to?, so
     * singleton methods count but a custom respond_to? is not consulted.
     */
    static boolean respondTo(RubyNode node, Object value, String name) {
        return ModuleOperations.lookupMethod(node.getContext().getCoreLibrary().getMetaClass(value), name) != null;
    }

    /**
     * Ruby truthiness. Results of == and of blocks are tested through this, because any object
     * except nil and false counts as true, not just Java booleans.
     */
    static boolean isTruthy(RubyNode node, Object value) {
        return node.getContext().getCoreLibrary().isTruthy(value);
    }

    /**
     * Array.allocate: builds an instance through the receiver class's own instance factory, so a
     * subclass gets instances of that subclass, with no store and size 0.
     */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            return Layouts.ARRAY.createArray(Layouts.CLASS.getInstanceFactory(rubyClass), null, 0);
        }

    }

    /**
     * Array#+. The b child is wrapped in a to_ary conversion, so both specializations receive two
     * Arrays. The result is always a new Array, and neither operand is changed.
     */
    @CoreMethod(names = "+", required = 1)
    @NodeChildren({
            @NodeChild(value = "a", type = RubyNode.class),
            @NodeChild(value = "b", type = RubyNode.class)
    })
    @ImportStatic(ArrayStrategy.class)
    public abstract static class AddNode extends CoreMethodNode {

        // Runs the conversion inside the b child itself, so it happens before any specialization
        // or guard sees the value.
        @CreateCast("b")
        public RubyNode coerceOtherToAry(RubyNode other) {
            return ToAryNodeGen.create(other);
        }

        // Both stores are the same kind, so one store of that kind holds the result. Example: [1,
        // 2] + [3] with int stores gives an int store of size 3, with a copied to slots 0..1 and b
        // to slot 2.
        @Specialization(guards = { "strategy.matches(a)", "strategy.matches(b)" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject addSameType(DynamicObject a, DynamicObject b,
                @Cached("of(a)") ArrayStrategy strategy) {
            final int aSize = getSize(a);
            final int bSize = getSize(b);
            final int size = aSize + bSize;
            final ArrayMirror mirror = strategy.newArray(size);
            // copyTo(target, sourceStart, targetStart, count). a fills from slot 0 and b follows
            // at offset aSize.
            strategy.newMirror(a).copyTo(mirror, 0, 0, aSize);
            strategy.newMirror(b).copyTo(mirror, 0, aSize, bSize);
            return createArray(mirror.getArray(), size);
        }

        // The store kinds differ. generalized is computed once per pair of strategies and cached
        // with them, and both sources are copied into a new store of that kind.
        @Specialization(guards = { "aStrategy.matches(a)", "bStrategy.matches(b)", "aStrategy != bStrategy" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject addGeneralize(DynamicObject a, DynamicObject b,
                @Cached("of(a)") ArrayStrategy aStrategy,
                @Cached("of(b)") ArrayStrategy bStrategy,
                @Cached("aStrategy.generalizeNew(bStrategy)") ArrayStrategy generalized) {
            final int aSize = getSize(a);
            final int bSize = getSize(b);
            final int size = aSize + bSize;
            final ArrayMirror mirror = generalized.newArray(size);
            aStrategy.newMirror(a).copyTo(mirror, 0, 0, aSize);
            bStrategy.newMirror(b).copyTo(mirror, 0, aSize, bSize);
            return createArray(mirror.getArray(), size);
        }

    }

    /**
     * Array#*. An int count repeats the elements. A String joins the elements' to_s with the
     * String between them. Any other object raises a TypeError.
     */
    @CoreMethod(names = "*", required = 1, lowerFixnumParameters = 0)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class MulNode extends CoreMethodArrayArgumentsNode {

        /**
         * Each of the count passes copies the whole used part of the store to offset n * size.
         * Example: [1, 2] * 3 gives size 6, with copies at offsets 0, 2 and 4. A count of 0 gives
         * an empty Array of the same store kind.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public DynamicObject mulOther(DynamicObject array, int count,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("create()") BranchProfile errorProfile) {
            // Checked before newSize is computed, so a negative count never reaches
            // strategy.newArray.
            if (count < 0) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().argumentError("negative argument", this));
            }
            final int size = getSize(array);
            final int newSize = size * count;
            final ArrayMirror store = strategy.newMirror(array);
            final ArrayMirror newStore = strategy.newArray(newSize);
            for (int n = 0; n < count; n++) {
                store.copyTo(newStore, 0, n * size, size);
            }
            return createArray(newStore.getArray(), newSize);
        }

        /** {@code array * string} joins the elements' {@code to_s} with the string between them. */
        @Specialization(guards = "!isInteger(object)")
        public Object fallback(DynamicObject array, Object object) {
            // No to_str conversion is tried here. Anything that is not already a String raises a
            // TypeError that names Integer as the expected type.
            if (!RubyGuards.isRubyString(object)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(object, "Integer", this));
            }
            return createString(join(array, StringOperations.getString((DynamicObject) object)));
        }

        /**
         * Runs outside compiled code because it builds a Java String and sends to_s through
         * generic dispatch. Separators go only between elements: [1, 2, 3] * "," gives "1,2,3",
         * and an empty Array gives "".
         */
        @TruffleBoundary
        private String join(DynamicObject array, String separator) {
            final StringBuilder builder = new StringBuilder();
            final Object[] values = boxed(array);
            for (int n = 0; n < values.length; n++) {
                if (n > 0) {
                    builder.append(separator);
                }
                // If to_s returns something other than a String, its Java String.valueOf form is
                // appended instead of raising.
                final Object string = DispatchOperations.send(getContext(), values[n], "to_s", null);
                builder.append(RubyGuards.isRubyString(string) ? StringOperations.getString((DynamicObject) string) : String.valueOf(string));
            }
            return builder.toString();
        }

    }

    /**
     * Array#[] and slice. The int forms go straight to the read nodes. Int ranges become a start
     * and length. Other Ranges and other index or length objects are converted first, and a
     * conversion that gives a long instead of an int yields nil.
     */
    @CoreMethod(names = { "[]", "slice" }, required = 1, optional = 1, lowerFixnumParameters = { 0, 1 })
    public abstract static class IndexNode extends CoreMethodArrayArgumentsNode {

        // Each child below stays null until first use. The helpers call
        // transferToInterpreterAndInvalidate before insert, so compiled code that assumed the
        // child was absent is thrown away before the tree changes.
        @Child private ArrayReadDenormalizedNode readNode;
        @Child private ArrayReadSliceDenormalizedNode readSliceNode;
        @Child private ToIntNode toIntNode;
        @Child private CallDispatchHeadNode rangeNode;

        // With a single int index, negative and out-of-range handling is left entirely to
        // ArrayReadDenormalizedNode.
        @Specialization
        public Object index(DynamicObject array, int index, NotProvided length) {
            if (readNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                readNode = insert(ArrayReadDenormalizedNode.create());
            }
            return readNode.executeRead(array, index);
        }

        // A negative length returns nil before anything is read. Start normalization and bounds
        // are left to the slice read node.
        @Specialization
        public DynamicObject slice(VirtualFrame frame, DynamicObject array, int start, int length) {
            if (length < 0) {
                return nil();
            }
            if (readSliceNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                readSliceNode = insert(ArrayReadSliceDenormalizedNode.create());
            }
            return readSliceNode.executeReadSlice(array, start, length);
        }

        // Turns an int range into a start and a length, then reuses the start/length slice.
        // Example: size 5 and (-2..-1) give start 3, end 4, exclusiveEnd 5 and length 2. (1...10)
        // on size 5 clamps exclusiveEnd to 5, giving length 4.
        @Specialization(guards = "isIntRange(range)")
        public DynamicObject slice(VirtualFrame frame, DynamicObject array, DynamicObject range, NotProvided len,
                @Cached("createBinaryProfile()") ConditionProfile negativeBeginProfile,
                @Cached("createBinaryProfile()") ConditionProfile negativeEndProfile) {
            final int size = getSize(array);
            final int begin = Layouts.INT_RANGE.getBegin(range);
            final int start = negativeBeginProfile.profile(begin < 0) ? begin + size : begin;
            // nil is returned only when the start lands before 0 or past size. A start equal to
            // size goes on to slice with length 0.
            if (start < 0 || start > size) {
                return nil();
            }
            final int end = Layouts.INT_RANGE.getEnd(range);
            final int normalizedEnd = negativeEndProfile.profile(end < 0) ? end + size : end;
            // An inclusive range adds one to reach an exclusive end. Math.min stops the end from
            // running past the last element.
            final int exclusiveEnd = Math.min(Layouts.INT_RANGE.getExcludedEnd(range) ? normalizedEnd : normalizedEnd + 1, size);
            // Math.max keeps the length at 0 when the end falls before the start. For example,
            // (3..1) on size 5 gives 0, not -1, since a negative length would make slice return
            // nil.
            final int length = Math.max(exclusiveEnd - start, 0);
            return slice(frame, array, start, length);
        }

        // A Range with endpoints that are not both ints takes rangeStartLength. Any other object
        // goes through ToIntNode and, if the result fits an int, becomes a single-index read.
        @Specialization(guards = { "!isInteger(index)", "!isIntRange(index)" })
        public Object fallbackIndex(VirtualFrame frame, DynamicObject array, Object index, NotProvided length) {
            if (RubyGuards.isRubyRange(index)) {
                final int[] startLength = rangeStartLength(frame, array, (DynamicObject) index);
                return startLength == null ? nil() : slice(frame, array, startLength[0], startLength[1]);
            }
            final Object converted = toInt(frame, index);
            if (!(converted instanceof Integer)) {
                return nil();
            }
            return index(array, (int) converted, length);
        }

        // Reached when start or length is not an int. Both are converted, and if either comes back
        // as a long the answer is nil.
        @Specialization(guards = { "!isIntRange(start)", "wasProvided(length)" })
        public Object fallbackSlice(VirtualFrame frame, DynamicObject array, Object start, Object length) {
            final Object startInt = toInt(frame, start);
            final Object lengthInt = toInt(frame, length);
            if (!(startInt instanceof Integer) || !(lengthInt instanceof Integer)) {
                return nil();
            }
            return slice(frame, array, (int) startInt, (int) lengthInt);
        }

        /** Start and length for a range of any kind of Integers, or null if it starts out of the Array. */
        private int[] rangeStartLength(VirtualFrame frame, DynamicObject array, DynamicObject range) {
            // begin, end and exclude_end? are called as methods on the Range, so any Range object
            // works. Their results are converted with ToIntNode.
            if (rangeNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                rangeNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
            }
            final Object begin = toInt(frame, rangeNode.call(frame, range, "begin", null));
            final Object end = toInt(frame, rangeNode.call(frame, range, "end", null));
            final boolean excludeEnd = isTruthy(this, rangeNode.call(frame, range, "exclude_end?", null));
            final int size = getSize(array);
            // The arithmetic is done in long so that a long endpoint can be combined with size.
            // Example: begin -2 on size 5 gives start 3.
            final long start = ((Number) begin).longValue() < 0 ? ((Number) begin).longValue() + size : ((Number) begin).longValue();
            if (start < 0 || start > size) {
                return null;
            }
            // After the increment for an inclusive range, last is exclusive. Math.min with size
            // clamps it. Example: (1..2**40) on size 5 gives last 5 and length 4.
            long last = ((Number) end).longValue() < 0 ? ((Number) end).longValue() + size : ((Number) end).longValue();
            if (!excludeEnd) {
                last++;
            }
            final long length = Math.max(Math.min(last, size) - start, 0);
            // start lies in 0..size and length is at most size - start, so both casts to int keep
            // their values.
            return new int[]{ (int) start, (int) length };
        }

        // Returns an Integer or a Long, depending on the value the conversion produces.
        private Object toInt(VirtualFrame frame, Object value) {
            if (toIntNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toIntNode = insert(ToIntNode.create());
            }
            return toIntNode.executeIntOrLong(frame, value);
        }

    }

    /**
     * Array#[]=. There are three call shapes: (index, value), (start, length, value) and (range,
     * value). With two arguments, the value arrives in the length slot and the last slot is
     * NotProvided. Non-int arguments are converted and re-dispatched through executeSet. The
     * start/length and range forms rewrite the whole store through replaceRange.
     */
    @CoreMethod(names = "[]=", required = 2, optional = 1, lowerFixnumParameters = { 0, 1 }, raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class IndexSetNode extends CoreMethodArrayArgumentsNode {

        @Child private ArrayWriteNormalizedNode writeNode;
        @Child private ToIntNode toIntNode;

        // The re-entry point after conversion. The arguments run array, index or start or range,
        // then length or value, then value or NotProvided.
        public abstract Object executeSet(VirtualFrame frame, DynamicObject array, Object index, Object length, Object value);

        // array[index] = value

        @Specialization
        public Object set(DynamicObject array, int index, Object value, NotProvided unused,
                @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile) {
            // A negative index counts from the end, so -1 on size 3 writes slot 2. An index still
            // negative after that raises. An index at or past the size is handed on to the write
            // node.
            final int normalizedIndex = negativeIndexProfile.profile(index < 0) ? index + getSize(array) : index;
            if (normalizedIndex < 0) {
                throw new RaiseException(coreExceptions().indexTooSmallError("array", index, getSize(array), this));
            }
            if (writeNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                writeNode = insert(ArrayWriteNormalizedNode.create());
            }
            return writeNode.executeWrite(array, normalizedIndex, value);
        }

        // A non-int, non-Range index is converted with doInt and re-dispatched with the same value
        // and NotProvided slots.
        @Specialization(guards = { "!isInteger(indexObject)", "!isRubyRange(indexObject)" })
        public Object set(VirtualFrame frame, DynamicObject array, Object indexObject, Object value, NotProvided unused) {
            return executeSet(frame, array, toInt(frame, indexObject), value, unused);
        }

        // array[start, length] = value

        @Specialization(guards = { "!isRubyArray(value)", "wasProvided(value)", "strategy.specializesFor(value)" }, limit = "ARRAY_STRATEGIES")
        public Object setObject(VirtualFrame frame, DynamicObject array, int start, int length, Object value,
                @Cached("forValue(value)") ArrayStrategy strategy,
                @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile,
                @Cached("new()") SnippetNode snippetNode) {
            // A single non-Array value replaces the range as a one-element list. Example: a = [1,
            // 2, 3, 4]; a[1, 2] = 9 leaves [1, 9, 4]. The assigned value is returned.
            replaceRange(array, normalizeStart(array, start, negativeIndexProfile), length, new Object[]{ value });
            return value;
        }

        @Specialization(guards = { "isRubyArray(replacement)", "length == getArraySize(replacement)" })
        public Object setOtherIntArraySameLength(DynamicObject array, int start, int length, DynamicObject replacement,
                @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile) {
            // The replacement is boxed before replaceRange runs, so assigning an Array into itself
            // reads its old contents. Example: a = [1, 2, 3]; a[0, 2] = [7, 8] leaves [7, 8, 3].
            replaceRange(array, normalizeStart(array, start, negativeIndexProfile), length, boxed(replacement));
            return replacement;
        }

        @Specialization(guards = { "isRubyArray(replacement)", "length != getArraySize(replacement)" })
        public Object setOtherArray(VirtualFrame frame, DynamicObject array, int start, int length, DynamicObject replacement,
                @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile,
                @Cached("createBinaryProfile()") ConditionProfile needCopy,
                @Cached("createBinaryProfile()") ConditionProfile recursive,
                @Cached("createBinaryProfile()") ConditionProfile emptyReplacement,
                @Cached("createBinaryProfile()") ConditionProfile grow) {
            // The lengths differ, so the elements after the range shift. Example: a = [1, 2, 3];
            // a[0, 1] = [7, 8] leaves [7, 8, 2, 3].
            replaceRange(array, normalizeStart(array, start, negativeIndexProfile), length, boxed(replacement));
            return replacement;
        }

        @Specialization(guards = { "!isInteger(start) || !isInteger(length)", "wasProvided(value)" })
        public Object setStartLengthNotInt(VirtualFrame frame, DynamicObject array, Object start, Object length, Object value,
                @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile) {
            // Both start and length go through doInt, even one that is already an int, before the
            // call is re-dispatched with the value in the last slot.
            return executeSet(frame, array, toInt(frame, start), toInt(frame, length), value);
        }

        // array[range] = value

        @Specialization(guards = "isIntRange(range)")
        public Object setRange(VirtualFrame frame, DynamicObject array, DynamicObject range, Object value, NotProvided unused,
                @Cached("createBinaryProfile()") ConditionProfile negativeBeginProfile,
                @Cached("createBinaryProfile()") ConditionProfile negativeEndProfile,
                @Cached("create()") BranchProfile errorProfile) {
            final int size = getSize(array);
            final int begin = Layouts.INT_RANGE.getBegin(range);
            // Only a start still before 0 after adding size is an error here, a RangeError that
            // shows the range as written. A start past the end is allowed, and replaceRange fills
            // the gap with nil.
            final int start = negativeBeginProfile.profile(begin < 0) ? begin + size : begin;
            if (start < 0) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().rangeError(rangeToString(range), this));
            }
            final int end = Layouts.INT_RANGE.getEnd(range);
            // The end is made inclusive, then length = end - start + 1, floored at 0. Examples on
            // size 5: (1...3) gives end 2 and length 2; (-1..-1) gives start 4 and length 1;
            // (3..1) gives length 0, which inserts at 3.
            int inclusiveEnd = negativeEndProfile.profile(end < 0) ? end + size : end;
            if (Layouts.INT_RANGE.getExcludedEnd(range)) {
                inclusiveEnd--;
            }
            final int length = Math.max(inclusiveEnd - start + 1, 0);
            return executeSet(frame, array, start, length, value);
        }

        @Specialization(guards = { "!isIntRange(range)", "isRubyRange(range)" })
        public Object setOtherRange(VirtualFrame frame, DynamicObject array, DynamicObject range, Object value, NotProvided unused,
                @Cached("create()") ToIntRangeNode toIntRangeNode) {
            // A Range with endpoints that are not ints is converted to an int range and
            // re-dispatched, so setRange does the work.
            final DynamicObject intRange = toIntRangeNode.executeToIntRange(frame, range);
            return executeSet(frame, array, intRange, value, unused);
        }

        @TruffleBoundary
        private String rangeToString(DynamicObject range) {
            // Shows the int endpoints with ".." or "...", as in "-9..2 out of range". It runs
            // outside compiled code because it concatenates strings.
            return Layouts.INT_RANGE.getBegin(range) + (Layouts.INT_RANGE.getExcludedEnd(range) ? "..." : "..") +
                    Layouts.INT_RANGE.getEnd(range) + " out of range";
        }

        // Shared by the start/length forms. The error message keeps the start as given, not the
        // normalized one.
        private int normalizeStart(DynamicObject array, int start, ConditionProfile negativeIndexProfile) {
            final int normalized = negativeIndexProfile.profile(start < 0) ? start + getSize(array) : start;
            if (normalized < 0) {
                throw new RaiseException(coreExceptions().indexTooSmallError("array", start, getSize(array), this));
            }
            return normalized;
        }

        /** Replaces {@code length} elements from {@code start} (filling with nil past the end) by the values. */
        private void replaceRange(DynamicObject array, int start, int length, Object[] values) {
            // Checked before any copying, so the Array is untouched. [] answers nil for a negative
            // length, but []= raises.
            if (length < 0) {
                throw new RaiseException(coreExceptions().indexError("negative length (" + length + ")", this));
            }
            final Object[] old = boxed(array);
            final int size = old.length;
            // end is the exclusive end of the replaced part, clamped to the existing elements.
            // When start is past the size, the clamp gives end == start, so nothing old is
            // removed. Example: size 3, start 5, length 2 gives end = min(7, 5) = 5.
            final int end = Math.min(start + length, Math.max(size, start));
            // The new size is the old size (or start, if there is a gap to fill), minus the
            // removed count, plus the inserted count. With size 3, start 5 and one value: 5 - 0 +
            // 1 = 6, which gives [a, b, c, nil, nil, v].
            final int newSize = Math.max(start, size) - (end - start) + values.length;
            // The Java array gets at least one slot even when newSize is 0. setValues still
            // receives the real size.
            final Object[] result = new Object[Math.max(newSize, 1)];
            final int head = Math.min(start, size);
            System.arraycopy(old, 0, result, 0, head);
            // Fills the gap between the old end and a start past it with nil. The loop does
            // nothing when start is within the Array.
            for (int n = head; n < start; n++) {
                result[n] = nil();
            }
            System.arraycopy(values, 0, result, start, values.length);
            // The elements after the replaced part move to just behind the new values. This is
            // skipped when the range reached or passed the old end.
            if (end < size) {
                System.arraycopy(old, end, result, start + values.length, size - end);
            }
            setValues(array, result, newSize);
        }

        // Used by the DSL guards to compare the given length with the replacement's size.
        protected int getArraySize(DynamicObject array) {
            return getSize(array);
        }

        // This helper calls doInt, where IndexNode's helper calls executeIntOrLong. Its result is
        // passed on as an index, start or length.
        private Object toInt(VirtualFrame frame, Object value) {
            if (toIntNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toIntNode = insert(ToIntNode.create());
            }
            return toIntNode.doInt(frame, value);
        }

    }

    /**
     * Array#at. The index child is wrapped in ToIntNode, so one int specialization is enough.
     * Reads go through the same ArrayReadDenormalizedNode that [] uses for a single index.
     */
    @CoreMethod(names = "at", required = 1)
    @NodeChildren({
            @NodeChild(value = "array", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class)
    })
    public abstract static class AtNode extends CoreMethodNode {

        @Child private ArrayReadDenormalizedNode readNode;

        @CreateCast("index")
        public RubyNode coerceIndexToInt(RubyNode index) {
            return ToIntNode.create(index);
        }

        @Specialization
        public Object at(DynamicObject array, int index) {
            if (readNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                readNode = insert(ArrayReadDenormalizedNode.create());
            }
            return readNode.executeRead(array, index);
        }

    }

    @CoreMethod(names = "clear", raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class ClearNode extends CoreMethodArrayArgumentsNode {

        /**
         * The strategy guard only splits the node per store kind; the body drops the store
         * entirely, leaving a null store and size 0.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public DynamicObject clear(DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy) {
            ArrayOperations.setStoreAndSize(array, null, 0);
            return array;
        }

    }

    /**
     * compact returns a new Array. A store that cannot hold nil is only copied. A store that can
     * hold nil is filtered.
     */
    @CoreMethod(names = "compact")
    @ImportStatic(ArrayStrategy.class)
    public abstract static class CompactNode extends CoreMethodArrayArgumentsNode {

        /**
         * accepts(nil()) is false, so the store holds no nil and a same-kind copy of the used part
         * is the answer.
         */
        @Specialization(guards = { "strategy.matches(array)", "!strategy.accepts(nil())" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject compactPrimitive(DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy) {
            final int size = getSize(array);
            return createArray(copyStore(strategy, array, size), size);
        }

        @Specialization(guards = { "strategy.matches(array)", "strategy.accepts(nil())" }, limit = "ARRAY_STRATEGIES")
        public Object compactObjects(DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy) {
            // Keeps the non-nil values in order, comparing by identity with the nil object.
            // Example: [1, nil, 2, nil] gives [1, 2].
            final Object[] values = boxed(array);
            final Object[] kept = new Object[values.length];
            int size = 0;
            for (Object value : values) {
                if (value != nil()) {
                    kept[size++] = value;
                }
            }
            return newArray(this, kept, size);
        }

    }

    /**
     * compact! returns nil when nothing was removed, and the Array itself when something was.
     */
    @CoreMethod(names = "compact!", raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class CompactBangNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = { "strategy.matches(array)", "!strategy.accepts(nil())" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject compactNotObjects(DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy) {
            // A store kind that cannot hold nil never changes, so the answer is always nil.
            return nil();
        }

        @Specialization(guards = { "strategy.matches(array)", "strategy.accepts(nil())" }, limit = "ARRAY_STRATEGIES")
        public Object compactObjects(DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy) {
            final Object[] values = boxed(array);
            final Object[] kept = new Object[values.length];
            int size = 0;
            for (Object value : values) {
                if (value != nil()) {
                    kept[size++] = value;
                }
            }
            // The same count as before means no nil was found. The Array is left as it is and nil
            // is returned.
            if (size == values.length) {
                return nil();
            }
            setValues(array, kept, size);
            return array;
        }

    }

    /**
     * concat with one argument, converted through to_ary in the other child. Both sides are boxed
     * before the result is assembled, so a.concat(a) doubles a.
     */
    @CoreMethod(names = "concat", required = 1, raiseIfFrozenSelf = true)
    @NodeChildren({
            @NodeChild(value = "array", type = RubyNode.class),
            @NodeChild(value = "other", type = RubyNode.class)
    })
    public abstract static class ConcatNode extends CoreMethodNode {

        @CreateCast("other")
        public RubyNode coerceOtherToAry(RubyNode other) {
            return ToAryNodeGen.create(other);
        }

        @Specialization
        public DynamicObject concat(DynamicObject array, DynamicObject other) {
            final Object[] values = boxed(array);
            final Object[] others = boxed(other);
            // Arrays.copyOf pads the receiver's values with empty slots, and arraycopy then fills
            // them with the argument's values.
            final Object[] result = Arrays.copyOf(values, values.length + others.length);
            System.arraycopy(others, 0, result, values.length, others.length);
            setValues(array, result, result.length);
            return array;
        }

    }

    /**
     * delete removes every element that is == to the value and returns the last one removed. With
     * no match it calls the block with the value, if a block is given, and returns the block's
     * result; otherwise it returns nil.
     */
    @CoreMethod(names = "delete", required = 1, needsBlock = true, raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class DeleteNode extends YieldingCoreMethodNode {

        @Child private CallDispatchHeadNode equalNode = CallDispatchHeadNode.createMethodCall();

        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object delete(VirtualFrame frame, DynamicObject array, Object value, Object maybeBlock,
                @Cached("of(array)") ArrayStrategy strategy) {
            final Object[] values = boxed(array);
            final Object[] kept = new Object[values.length];
            int size = 0;
            Object found = nil();
            boolean any = false;
            for (Object element : values) {
                // == is sent to the element with the value as its argument, so the element's own
                // == decides. found keeps the last matching element.
                if (isTruthy(this, equalNode.call(frame, element, "==", null, value))) {
                    found = element;
                    any = true;
                } else {
                    kept[size++] = element;
                }
            }
            if (!any) {
                if (maybeBlock == NotProvided.INSTANCE) {
                    return nil();
                }
                return yield(frame, (DynamicObject) maybeBlock, value);
            }
            // The store is rewritten only when something matched, so a miss leaves the Array
            // untouched.
            setValues(array, kept, size);
            return found;
        }

    }

    @CoreMethod(names = "delete_at", required = 1, raiseIfFrozenSelf = true)
    @NodeChildren({
            @NodeChild(value = "array", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class)
    })
    @ImportStatic(ArrayStrategy.class)
    public abstract static class DeleteAtNode extends CoreMethodNode {

        @CreateCast("index")
        public RubyNode coerceIndexToInt(RubyNode index) {
            return ToIntNode.create(index);
        }

        // delete_at removes in place by shifting the tail left one slot. The store keeps its
        // length and only the size shrinks.
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object deleteAt(DynamicObject array, int index,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile,
                @Cached("createBinaryProfile()") ConditionProfile notInBoundsProfile) {
            final int size = getSize(array);
            // A negative index counts from the end, so -1 on size 3 means slot 2.
            final int i = negativeIndexProfile.profile(index < 0) ? index + size : index;
            // An index out of bounds after normalization returns nil and leaves the Array as it
            // is.
            if (notInBoundsProfile.profile(i < 0 || i >= size)) {
                return nil();
            }
            final ArrayMirror mirror = strategy.newMirror(array);
            final Object value = mirror.get(i);
            // Moves size - i - 1 elements from slot i + 1 to slot i within the same store.
            // Example: [a, b, c, d] with index 1 moves c and d to slots 1 and 2.
            mirror.copyTo(mirror, i + 1, i, size - i - 1);
            // Object stores clear the vacated last slot so that it no longer refers to the moved
            // value. Primitive stores cannot hold null, so they skip this.
            if (!strategy.isPrimitive()) {
                mirror.set(size - 1, null);
            }
            Layouts.ARRAY.setSize(array, size - 1);
            return value;
        }

    }

    @CoreMethod(names = "each", needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class EachNode extends YieldingCoreMethodNode {

        /**
         * The loop re-reads the size and the store's strategy on every pass. A block that pushes,
         * pops or changes the store kind therefore sees the current contents, not the ones from
         * the start.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object eachOther(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy) {
            for (int n = 0; n < getSize(array); n++) {
                yield(frame, block, ArrayStrategy.of(array).newMirror(array).get(n));
            }
            return array;
        }

    }

    @CoreMethod(names = "each_with_index", needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class EachWithIndexNode extends YieldingCoreMethodNode {

        /**
         * Same re-reading as each, and the index is yielded as the second block argument.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object eachWithIndexOther(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy) {
            for (int n = 0; n < getSize(array); n++) {
                yield(frame, block, ArrayStrategy.of(array).newMirror(array).get(n), n);
            }
            return array;
        }

    }

    @CoreMethod(names = "fill", rest = true, needsBlock = true, raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class FillNode extends CoreMethodArrayArgumentsNode {

        /**
         * Only fill(value) with no block, on a store that already accepts the value, is done here:
         * every used slot is set in place. A value the store cannot hold goes to the fallback
         * instead of changing the store kind.
         */
        @Specialization(guards = { "args.length == 1", "strategy.matches(array)", "strategy.accepts(value(args))" }, limit = "ARRAY_STRATEGIES")
        protected DynamicObject fill(DynamicObject array, Object[] args, NotProvided block,
                @Cached("of(array)") ArrayStrategy strategy) {
            final Object value = args[0];
            final ArrayMirror mirror = strategy.newMirror(array);
            final int size = getSize(array);
            for (int n = 0; n < size; n++) {
                mirror.set(n, value);
            }
            return array;
        }

        /** The other forms (a start, a length or range, a block) are written in Ruby: {@code Array#fill_internal}. */
        @Specialization
        protected Object fillFallback(VirtualFrame frame, DynamicObject array, Object[] args, NotProvided block,
                @Cached("createMethodCall()") CallDispatchHeadNode callFillInternal) {
            // Declared after fill, so it is used when fill's guards fail. The arguments are passed
            // on unchanged with no block.
            return callFillInternal.call(frame, array, "fill_internal", null, args);
        }

        @Specialization
        protected Object fillFallback(VirtualFrame frame, DynamicObject array, Object[] args, DynamicObject block,
                @Cached("createMethodCall()") CallDispatchHeadNode callFillInternal) {
            // The block form always goes to fill_internal, with the block and arguments passed on
            // unchanged.
            return callFillInternal.call(frame, array, "fill_internal", block, args);
        }

        /**
         * Lets the fill guard name the single argument as a DSL expression.
         */
        protected Object value(Object[] args) {
            return args[0];
        }

    }

    @CoreMethod(names = "hash")
    @ImportStatic(ArrayStrategy.class)
    public abstract static class HashNode extends CoreMethodArrayArgumentsNode {

        /**
         * Starts from a fixed constant XORed with the size, then folds in each element's hash with
         * h * 31 + x, wrapping in long arithmetic. A numeric hash is used as a long; any other
         * result contributes its Java hashCode. The order matters: [1, 2] and [2, 1] fold
         * differently.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public long hash(VirtualFrame frame, DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("createMethodCall()") CallDispatchHeadNode toHashNode) {
            final int size = getSize(array);
            long h = 0x9e3779b97f4a7c15L ^ size;
            final ArrayMirror mirror = strategy.newMirror(array);
            for (int n = 0; n < size; n++) {
                final Object elementHash = toHashNode.call(frame, mirror.get(n), "hash", null);
                h = h * 31 + (elementHash instanceof Number ? ((Number) elementHash).longValue() : elementHash.hashCode());
            }
            return h;
        }

    }

    @CoreMethod(names = "include?", required = 1)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class IncludeNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode equalNode = CallDispatchHeadNode.createMethodCall();

        /**
         * Stops at the first element whose == returns a truthy value. Like each, it re-reads the
         * size and the store on every pass.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public boolean include(VirtualFrame frame, DynamicObject array, Object value,
                @Cached("of(array)") ArrayStrategy strategy) {
            for (int n = 0; n < getSize(array); n++) {
                final Object element = ArrayStrategy.of(array).newMirror(array).get(n);
                if (isTruthy(this, equalNode.call(frame, element, "==", null, value))) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Array#initialize for every argument shape: none, a size, a size and a value, a size and a
     * block, an Array to copy, or an object converted through to_ary or to_int. Sizes that are not
     * ints or longs are converted and re-dispatched through executeInitialize.
     */
    @CoreMethod(names = "initialize", needsBlock = true, optional = 2, raiseIfFrozenSelf = true, lowerFixnumParameters = 0)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class InitializeNode extends YieldingCoreMethodNode {

        @Child private ToIntNode toIntNode;
        @Child private CallDispatchHeadNode toAryNode;

        public abstract DynamicObject executeInitialize(VirtualFrame frame, DynamicObject array, Object size, Object value, Object block);

        @Specialization
        public DynamicObject initializeNoArgs(DynamicObject array, NotProvided size, NotProvided unusedValue, NotProvided block) {
            ArrayOperations.setStoreAndSize(array, null, 0);
            return array;
        }

        /**
         * With a block but no size, the Array is emptied and the block is never called.
         */
        @Specialization
        public DynamicObject initializeOnlyBlock(DynamicObject array, NotProvided size, NotProvided unusedValue, DynamicObject block) {
            ArrayOperations.setStoreAndSize(array, null, 0);
            return array;
        }

        @Specialization(guards = "size < 0")
        public DynamicObject initializeNegativeIntSize(DynamicObject array, int size, Object unusedValue, Object maybeBlock) {
            throw new RaiseException(coreExceptions().argumentError("negative array size", this));
        }

        @Specialization(guards = "size < 0")
        public DynamicObject initializeNegativeLongSize(DynamicObject array, long size, Object unusedValue, Object maybeBlock) {
            throw new RaiseException(coreExceptions().argumentError("negative array size", this));
        }

        /**
         * A long size at or above MAX_VALUE is rejected, but only when neither a value nor a block
         * was given.
         */
        @Specialization(guards = "size >= MAX_VALUE")
        public DynamicObject initializeSizeTooBig(DynamicObject array, long size, NotProvided unusedValue, NotProvided block) {
            throw new RaiseException(coreExceptions().argumentError("array size too big", this));
        }

        /**
         * Every slot holds nil. A size of 0 installs a null store rather than an empty array.
         */
        @Specialization(guards = "size >= 0")
        public DynamicObject initializeWithSizeNoValue(DynamicObject array, int size, NotProvided unusedValue, NotProvided block) {
            final Object[] store = new Object[size];
            Arrays.fill(store, nil());
            ArrayOperations.setStoreAndSize(array, size == 0 ? null : store, size);
            return array;
        }

        /**
         * One store of the kind chosen for the value. For an object value, every slot refers to
         * that same object. A size of 0 installs a null store.
         */
        @Specialization(guards = { "size >= 0", "wasProvided(value)", "strategy.specializesFor(value)" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject initializeWithSizeAndValue(DynamicObject array, int size, Object value, NotProvided block,
                @Cached("forValue(value)") ArrayStrategy strategy,
                @Cached("createBinaryProfile()") ConditionProfile needsFill) {
            final ArrayMirror store = strategy.newArray(size);
            if (needsFill.profile(size > 0)) {
                for (int n = 0; n < size; n++) {
                    store.set(n, value);
                }
            }
            ArrayOperations.setStoreAndSize(array, size == 0 ? null : store.getArray(), size);
            return array;
        }

        @Specialization(guards = { "wasProvided(size)", "!isInteger(size)", "!isLong(size)", "wasProvided(value)" })
        public DynamicObject initializeSizeOther(VirtualFrame frame, DynamicObject array, Object size, Object value, NotProvided block) {
            // The converted size may be an int or a long, so re-dispatching lets the negative,
            // too-big and int specializations decide.
            return executeInitialize(frame, array, toInt(frame, size), value, block);
        }

        /**
         * Calls the block with each index and collects the results with ArrayBuilderNode. Example:
         * Array.new(3) { |i| i * 2 } gives [0, 2, 4].
         */
        @Specialization(guards = "size >= 0")
        public Object initializeBlock(VirtualFrame frame, DynamicObject array, int size, Object unusedValue, DynamicObject block,
                @Cached("create()") ArrayBuilderNode arrayBuilder) {
            Object store = arrayBuilder.start(size);
            int n = 0;
            try {
                for (; n < size; n++) {
                    store = arrayBuilder.appendValue(store, n, yield(frame, block, n));
                }
            } finally {
                // Runs even when the block exits by an exception. In that case the Array keeps the
                // n results built before the exit.
                final Object finished = arrayBuilder.finish(store, n);
                ArrayOperations.setStoreAndSize(array, finished, n);
            }
            return array;
        }

        @Specialization(guards = "isRubyArray(copy)")
        public DynamicObject initializeFromArray(DynamicObject array, DynamicObject copy, NotProvided unusedValue, Object maybeBlock,
                @Cached("createReplaceNode()") ReplaceNode replaceNode) {
            // The block, if any, is ignored, and the elements are copied from the given Array.
            replaceNode.executeReplace(array, copy);
            return array;
        }

        @Specialization(guards = { "!isInteger(object)", "!isLong(object)", "wasProvided(object)", "!isRubyArray(object)" })
        public DynamicObject initialize(VirtualFrame frame, DynamicObject array, Object object, NotProvided unusedValue, NotProvided block) {
            // If the object has to_ary and that returns an Array, the object is copied as an
            // Array. Otherwise, including when to_ary returns something else, the object is
            // converted with ToIntNode and used as a size.
            if (respondTo(this, object, "to_ary")) {
                if (toAryNode == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    toAryNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
                }
                final Object converted = toAryNode.call(frame, object, "to_ary", null);
                if (RubyGuards.isRubyArray(converted)) {
                    return executeInitialize(frame, array, converted, unusedValue, block);
                }
            }
            return executeInitialize(frame, array, toInt(frame, object), unusedValue, block);
        }

        /**
         * Built with no child nodes and driven only through executeReplace, so both arguments must
         * already be Arrays.
         */
        protected ReplaceNode createReplaceNode() {
            return ArrayNodesFactory.ReplaceNodeFactory.create(null, null);
        }

        private Object toInt(VirtualFrame frame, Object value) {
            if (toIntNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toIntNode = insert(ToIntNode.create());
            }
            return toIntNode.executeIntOrLong(frame, value);
        }

    }

    /**
     * initialize_copy, which dup and clone call on the new object. The source is converted through
     * to_ary, and copying an Array from itself changes nothing.
     */
    @CoreMethod(names = "initialize_copy", required = 1, raiseIfFrozenSelf = true)
    @NodeChildren({
            @NodeChild(value = "self", type = RubyNode.class),
            @NodeChild(value = "from", type = RubyNode.class)
    })
    public abstract static class InitializeCopyNode extends CoreMethodNode {

        @CreateCast("from")
        public RubyNode coerceOtherToAry(RubyNode other) {
            return ToAryNodeGen.create(other);
        }

        @Specialization
        public DynamicObject initializeCopy(DynamicObject self, DynamicObject from,
                @Cached("createReplaceNode()") ReplaceNode replaceNode) {
            if (self == from) {
                return self;
            }
            replaceNode.executeReplace(self, from);
            return self;
        }

        protected ReplaceNode createReplaceNode() {
            return ArrayNodesFactory.ReplaceNodeFactory.create(null, null);
        }

    }

    /**
     * inject and reduce with a block or a Symbol, with or without an initial value. Without an
     * initial value, the first element seeds the accumulator and folding starts at index 1. An
     * empty Array returns the initial value or nil without calling anything.
     */
    @CoreMethod(names = { "inject", "reduce" }, needsBlock = true, optional = 2)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class InjectNode extends YieldingCoreMethodNode {

        @Child private CallDispatchHeadNode dispatch = CallDispatchHeadNode.createMethodCallOnSelf();

        @Specialization(guards = { "isEmptyArray(array)", "wasProvided(initial)" })
        public Object injectEmptyArray(VirtualFrame frame, DynamicObject array, Object initial, NotProvided unused, DynamicObject block) {
            return initial;
        }

        @Specialization(guards = "isEmptyArray(array)")
        public Object injectEmptyArrayNoInitial(VirtualFrame frame, DynamicObject array, NotProvided initial, NotProvided unused, DynamicObject block) {
            return nil();
        }

        @Specialization(guards = { "strategy.matches(array)", "!isEmptyArray(array)", "wasProvided(initial)" }, limit = "ARRAY_STRATEGIES")
        public Object injectWithInitial(VirtualFrame frame, DynamicObject array, Object initial, NotProvided unused, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy) {
            return injectBlock(frame, array, block, initial, 0);
        }

        @Specialization(guards = { "strategy.matches(array)", "!isEmptyArray(array)" }, limit = "ARRAY_STRATEGIES")
        public Object injectNoInitial(VirtualFrame frame, DynamicObject array, NotProvided initial, NotProvided unused, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy) {
            // Seeds with element 0 and starts the fold at 1. Example: [1, 2, 3].inject { |s, x| s
            // + x } yields (1, 2), then (3, 3), giving 6.
            return injectBlock(frame, array, block, strategy.newMirror(array).get(0), 1);
        }

        @Specialization(guards = { "isRubySymbol(symbol)", "isEmptyArray(array)", "wasProvided(initial)" })
        public Object injectSymbolEmptyArray(VirtualFrame frame, DynamicObject array, Object initial, DynamicObject symbol, NotProvided block) {
            return initial;
        }

        @Specialization(guards = { "isRubySymbol(symbol)", "isEmptyArray(array)" })
        public Object injectSymbolEmptyArrayNoInitial(VirtualFrame frame, DynamicObject array, DynamicObject symbol, NotProvided unused, NotProvided block) {
            return nil();
        }

        @Specialization(guards = { "isRubySymbol(symbol)", "strategy.matches(array)", "!isEmptyArray(array)", "wasProvided(initial)" }, limit = "ARRAY_STRATEGIES")
        public Object injectSymbolWithInitial(VirtualFrame frame, DynamicObject array, Object initial, DynamicObject symbol, NotProvided block,
                @Cached("of(array)") ArrayStrategy strategy) {
            return injectSymbol(frame, array, symbol, initial, 0);
        }

        @Specialization(guards = { "isRubySymbol(symbol)", "strategy.matches(array)", "!isEmptyArray(array)" }, limit = "ARRAY_STRATEGIES")
        public Object injectSymbolNoInitial(VirtualFrame frame, DynamicObject array, DynamicObject symbol, NotProvided unused, NotProvided block,
                @Cached("of(array)") ArrayStrategy strategy) {
            // The Symbol form mirrors the block form. Example: [1, 2, 3].inject(:+) dispatches 1 +
            // 2, then 3 + 3.
            return injectSymbol(frame, array, symbol, strategy.newMirror(array).get(0), 1);
        }

        private Object injectBlock(VirtualFrame frame, DynamicObject array, DynamicObject block, Object initial, int start) {
            Object accumulator = initial;
            // Re-reads the size and the store on every step, so the fold follows any changes the
            // block makes to the Array.
            for (int n = start; n < getSize(array); n++) {
                accumulator = yield(frame, block, accumulator, ArrayStrategy.of(array).newMirror(array).get(n));
            }
            return accumulator;
        }

        private Object injectSymbol(VirtualFrame frame, DynamicObject array, DynamicObject symbol, Object initial, int start) {
            Object accumulator = initial;
            for (int n = start; n < getSize(array); n++) {
                // The Symbol is dispatched as a method on the accumulator, with the current
                // element as its only argument.
                accumulator = dispatch.dispatch(frame, accumulator, symbol, null, new Object[]{ ArrayStrategy.of(array).newMirror(array).get(n) });
            }
            return accumulator;
        }

    }

    @CoreMethod(names = { "map", "collect" }, needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class MapNode extends YieldingCoreMethodNode {

        // Block results go into an ArrayBuilderNode store, so the result's kind follows the values
        // produced rather than the source's kind. The loop bound is re-read, and the final n, not
        // the size at entry, sets the result's size.
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object map(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("create()") ArrayBuilderNode arrayBuilder) {
            final int size = getSize(array);
            Object store = arrayBuilder.start(size);
            int n = 0;
            for (; n < getSize(array); n++) {
                store = arrayBuilder.appendValue(store, n, yield(frame, block, ArrayStrategy.of(array).newMirror(array).get(n)));
            }
            return createArray(arrayBuilder.finish(store, n), n);
        }

    }

    @CoreMethod(names = { "map!", "collect!" }, needsBlock = true, raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class MapInPlaceNode extends YieldingCoreMethodNode {

        // Writes each block result back at the same index. The strategy is re-read for every
        // element, so a write that changes the store kind is seen by the next read.
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object map(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("createWriteNode()") ArrayWriteNormalizedNode writeNode) {
            for (int n = 0; n < getSize(array); n++) {
                writeNode.executeWrite(array, n, yield(frame, block, ArrayStrategy.of(array).newMirror(array).get(n)));
            }
            return array;
        }

        // Built with no children and used only through executeWrite.
        protected ArrayWriteNormalizedNode createWriteNode() {
            return ArrayWriteNormalizedNodeGen.create(null, null, null);
        }

    }

    /**
     * pack with a String format compiles the format to a call target and runs it on the raw store
     * and the logical size. Up to getCacheLimit() formats are cached per node as direct calls.
     * Beyond that, packUncached replaces the cached form and compiles the format on every call,
     * calling it indirectly.
     */
    @CoreMethod(names = "pack", required = 1, taintFrom = 1)
    @ImportStatic(StringCachingGuards.class)
    public abstract static class PackNode extends CoreMethodArrayArgumentsNode {

        protected final boolean excludePackCached_ = false;

        /**
         * The cached rope is compared with the incoming format by ropesEqual, so equal format
         * strings share one compiled target.
         */
        @Specialization(guards = { "isRubyString(format)", "ropesEqual(format, cachedFormat)" }, limit = "getCacheLimit()")
        public DynamicObject packCached(VirtualFrame frame, DynamicObject array, DynamicObject format,
                @Cached("privatizeRope(format)") Rope cachedFormat,
                @Cached("ropeLength(cachedFormat)") int cachedFormatLength,
                @Cached("create(compileFormat(format))") DirectCallNode callPackNode) {
            // The compiled code receives the store itself, not a boxed copy, plus the size.
            // PackSupport.finish turns the call's result into the returned object.
            return PackSupport.finish(this, callPackNode.call(frame, new Object[]{ Layouts.ARRAY.getStore(array), getSize(array) }));
        }

        @Specialization(guards = "isRubyString(format)", contains = "packCached")
        public DynamicObject packUncached(VirtualFrame frame, DynamicObject array, DynamicObject format,
                @Cached("create()") IndirectCallNode callPackNode) {
            return PackSupport.finish(this, callPackNode.call(frame, compileFormat(format),
                    new Object[]{ Layouts.ARRAY.getStore(array), getSize(array) }));
        }

        /**
         * Any other format, except booleans, Integers and nil, is converted with to_str in a Ruby
         * snippet, and pack is called again with the result.
         */
        @Specialization(guards = { "!isRubyString(format)", "!isBoolean(format)", "!isInteger(format)", "!isLong(format)", "!isNil(format)" })
        public Object pack(VirtualFrame frame, DynamicObject array, Object format,
                @Cached("new()") SnippetNode snippetNode) {
            return snippetNode.execute(frame, "array.pack(format.to_str)", "array", array, "format", format);
        }

        protected RootCallTarget compileFormat(DynamicObject format) {
            return PackSupport.compile(this, format);
        }

        protected int getCacheLimit() {
            return 8;
        }

    }

    /**
     * pop with no count removes one element through ArrayPopOneNode. pop(n) returns the last
     * min(n, size) elements as a new Array and shrinks the receiver in place.
     */
    @CoreMethod(names = "pop", raiseIfFrozenSelf = true, optional = 1)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class PopNode extends CoreMethodArrayArgumentsNode {

        @Child private ToIntNode toIntNode;
        @Child private ArrayPopOneNode popOneNode;

        public abstract Object executePop(VirtualFrame frame, DynamicObject array, Object n);

        @Specialization
        public Object pop(DynamicObject array, NotProvided n) {
            if (popOneNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                popOneNode = insert(ArrayPopOneNodeGen.create(null));
            }
            return popOneNode.executePopOne(array);
        }

        @Specialization(guards = "n < 0")
        public Object popNNegative(VirtualFrame frame, DynamicObject array, int n) {
            throw new RaiseException(coreExceptions().argumentError("negative array size", this));
        }

        /**
         * An empty Array answers an empty Array for any non-negative count.
         */
        @Specialization(guards = { "n >= 0", "isEmptyArray(array)" })
        public Object popEmpty(VirtualFrame frame, DynamicObject array, int n) {
            return createArray(null, 0);
        }

        @Specialization(guards = { "n == 0", "!isEmptyArray(array)" })
        public Object popZeroNotEmpty(DynamicObject array, int n) {
            return createArray(null, 0);
        }

        /**
         * Example: [1, 2, 3, 4].pop(2) returns [3, 4] and leaves [1, 2]; pop(9) on size 4 takes
         * all four elements.
         */
        @Specialization(guards = { "n > 0", "!isEmptyArray(array)", "strategy.matches(array)" }, limit = "ARRAY_STRATEGIES")
        public Object popNotEmpty(DynamicObject array, int n,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("createBinaryProfile()") ConditionProfile minProfile) {
            final int size = getSize(array);
            final int count = minProfile.profile(size < n) ? size : n;
            final ArrayMirror mirror = strategy.newMirror(array);
            final DynamicObject popped = createArray(mirror.extractRange(size - count, size).getArray(), count);
            // Object stores null out the popped slots so they no longer refer to the removed
            // values. Primitive stores only shrink the size.
            if (!strategy.isPrimitive()) {
                for (int i = size - count; i < size; i++) {
                    mirror.set(i, null);
                }
            }
            Layouts.ARRAY.setSize(array, size - count);
            return popped;
        }

        @Specialization(guards = { "wasProvided(n)", "!isInteger(n)", "!isLong(n)" })
        public Object popNToInt(VirtualFrame frame, DynamicObject array, Object n) {
            if (toIntNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toIntNode = insert(ToIntNode.create());
            }
            // The converted count re-enters executePop, so the negative, empty, zero and positive
            // specializations apply to it.
            return executePop(frame, array, toIntNode.doInt(frame, n));
        }

    }

    /**
     * << appends one value through ArrayAppendOneNode and returns the Array.
     */
    @CoreMethod(names = "<<", raiseIfFrozenSelf = true, required = 1)
    public abstract static class AppendNode extends CoreMethodArrayArgumentsNode {

        @Child private ArrayAppendOneNode appendOneNode = ArrayAppendOneNode.create();

        @Specialization
        public DynamicObject append(DynamicObject array, Object value) {
            return appendOneNode.executeAppendOne(array, value);
        }

    }

    /**
     * push and append: the first value is a separate optional argument, and the rest arrive as an
     * array. Values are appended one at a time in order through the same node.
     */
    @CoreMethod(names = { "push", "append" }, rest = true, optional = 1, raiseIfFrozenSelf = true)
    public abstract static class PushNode extends CoreMethodArrayArgumentsNode {

        @Child private ArrayAppendOneNode appendOneNode = ArrayAppendOneNode.create();

        // Called with no arguments, the Array is returned unchanged.
        @Specialization(guards = "rest.length == 0")
        public DynamicObject pushZero(DynamicObject array, NotProvided unusedValue, Object[] rest) {
            return array;
        }

        @Specialization(guards = { "rest.length == 0", "wasProvided(value)" })
        public DynamicObject pushOne(DynamicObject array, Object value, Object[] rest) {
            return appendOneNode.executeAppendOne(array, value);
        }

        @Specialization(guards = { "rest.length > 0", "wasProvided(value)" })
        public DynamicObject pushMany(VirtualFrame frame, DynamicObject array, Object value, Object[] rest) {
            appendOneNode.executeAppendOne(array, value);
            for (Object other : rest) {
                appendOneNode.executeAppendOne(array, other);
            }
            return array;
        }

    }

    @CoreMethod(names = "reject", needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class RejectNode extends YieldingCoreMethodNode {

        /**
         * Keeps the values whose block result is falsy. count is both the next write index in the
         * builder and the final size.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object rejectOther(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("create()") ArrayBuilderNode arrayBuilder) {
            Object store = arrayBuilder.start(getSize(array));
            int count = 0;
            for (int n = 0; n < getSize(array); n++) {
                final Object value = ArrayStrategy.of(array).newMirror(array).get(n);
                if (!yieldIsTruthy(frame, block, value)) {
                    store = arrayBuilder.appendValue(store, count++, value);
                }
            }
            return createArray(arrayBuilder.finish(store, count), count);
        }

    }

    /**
     * delete_if runs the same work as reject!, but returns the Array even when reject! answers nil
     * for no change.
     */
    @CoreMethod(names = "delete_if", needsBlock = true, raiseIfFrozenSelf = true)
    public abstract static class DeleteIfNode extends YieldingCoreMethodNode {

        @Specialization
        public Object deleteIf(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("createRejectInPlaceNode()") RejectInPlaceNode rejectInPlaceNode) {
            rejectInPlaceNode.executeRejectInPlace(frame, array, block);
            return array;
        }

        /**
         * Built with no child and driven through executeRejectInPlace.
         */
        protected RejectInPlaceNode createRejectInPlaceNode() {
            return ArrayNodesFactory.RejectInPlaceNodeFactory.create(null);
        }

    }

    @CoreMethod(names = "reject!", needsBlock = true, raiseIfFrozenSelf = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class RejectInPlaceNode extends YieldingCoreMethodNode {

        public abstract Object executeRejectInPlace(VirtualFrame frame, DynamicObject array, DynamicObject block);

        /**
         * The block sees each element of a boxed snapshot taken on entry. Afterwards the kept
         * values replace the contents. The answer is nil when the block removed nothing.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object rejectInPlaceOther(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy) {
            final Object[] values = boxed(array);
            final Object[] kept = new Object[values.length];
            int size = 0;
            for (Object value : values) {
                if (!yieldIsTruthy(frame, block, value)) {
                    kept[size++] = value;
                }
            }
            if (size == values.length) {
                return nil();
            }
            setValues(array, kept, size);
            return array;
        }

    }

    /**
     * replace copies the used part of other's store into a new store of other's kind, with other
     * converted through to_ary first. Replacing an Array with itself returns at once.
     */
    @CoreMethod(names = "replace", required = 1, raiseIfFrozenSelf = true)
    @NodeChildren({
            @NodeChild(value = "array", type = RubyNode.class),
            @NodeChild(value = "other", type = RubyNode.class)
    })
    @ImportStatic(ArrayStrategy.class)
    public abstract static class ReplaceNode extends CoreMethodNode {

        public abstract DynamicObject executeReplace(DynamicObject array, DynamicObject other);

        @CreateCast("other")
        public RubyNode coerceOtherToAry(RubyNode other) {
            return ToAryNodeGen.create(other);
        }

        @Specialization(guards = { "arrayStrategy.matches(array)", "otherStrategy.matches(other)" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject replace(DynamicObject array, DynamicObject other,
                @Cached("of(array)") ArrayStrategy arrayStrategy,
                @Cached("of(other)") ArrayStrategy otherStrategy) {
            if (array == other) {
                return array;
            }
            final int size = getSize(other);
            ArrayOperations.setStoreAndSize(array, copyStore(otherStrategy, other, size), size);
            return array;
        }

    }

    @CoreMethod(names = "select", needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class SelectNode extends YieldingCoreMethodNode {

        /**
         * Keeps the values whose block result is truthy, the counterpart of reject. count is the
         * next write index and the final size.
         */
        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public Object selectOther(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("create()") ArrayBuilderNode arrayBuilder) {
            Object store = arrayBuilder.start(getSize(array));
            int count = 0;
            for (int n = 0; n < getSize(array); n++) {
                final Object value = ArrayStrategy.of(array).newMirror(array).get(n);
                if (yieldIsTruthy(frame, block, value)) {
                    store = arrayBuilder.appendValue(store, count++, value);
                }
            }
            return createArray(arrayBuilder.finish(store, count), count);
        }

    }

    /**
     * shift removes from the front by copying the remaining elements into a new store, whereas pop
     * only shrinks the size.
     */
    @CoreMethod(names = "shift", raiseIfFrozenSelf = true, optional = 1)
    @NodeChildren({
            @NodeChild(value = "array", type = RubyNode.class),
            @NodeChild(value = "n", type = RubyNode.class)
    })
    @ImportStatic(ArrayStrategy.class)
    public abstract static class ShiftNode extends CoreMethodNode {

        @Child private ToIntNode toIntNode;

        public abstract Object executeShift(VirtualFrame frame, DynamicObject array, Object n);

        @Specialization(guards = "isEmptyArray(array)")
        public Object shiftEmpty(DynamicObject array, NotProvided n) {
            return nil();
        }

        // Example: [a, b, c].shift returns a and installs a new store holding [b, c] with size 2.
        @Specialization(guards = { "strategy.matches(array)", "!isEmptyArray(array)" }, limit = "ARRAY_STRATEGIES")
        public Object shiftOther(DynamicObject array, NotProvided n,
                @Cached("of(array)") ArrayStrategy strategy) {
            final int size = getSize(array);
            final ArrayMirror mirror = strategy.newMirror(array);
            final Object value = mirror.get(0);
            ArrayOperations.setStoreAndSize(array, mirror.extractRange(1, size).getArray(), size - 1);
            return value;
        }

        @Specialization(guards = "n < 0")
        public Object shiftNegative(DynamicObject array, int n) {
            throw new RaiseException(coreExceptions().argumentError("negative array size", this));
        }

        // A count of 0 returns an empty Array on any receiver and changes nothing.
        @Specialization(guards = "n == 0")
        public Object shiftZero(DynamicObject array, int n) {
            return createArray(null, 0);
        }

        @Specialization(guards = { "n > 0", "isEmptyArray(array)" })
        public Object shiftManyEmpty(DynamicObject array, int n) {
            return createArray(null, 0);
        }

        // Example: [1, 2, 3, 4].shift(3) returns [1, 2, 3] and leaves [4]; shift(9) takes all four
        // elements and leaves an empty Array.
        @Specialization(guards = { "n > 0", "strategy.matches(array)", "!isEmptyArray(array)" }, limit = "ARRAY_STRATEGIES")
        public Object shiftMany(DynamicObject array, int n,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("createBinaryProfile()") ConditionProfile minProfile) {
            final int size = getSize(array);
            final int count = minProfile.profile(size < n) ? size : n;
            final ArrayMirror mirror = strategy.newMirror(array);
            final DynamicObject shifted = createArray(mirror.extractRange(0, count).getArray(), count);
            ArrayOperations.setStoreAndSize(array, mirror.extractRange(count, size).getArray(), size - count);
            return shifted;
        }

        @Specialization(guards = { "wasProvided(n)", "!isInteger(n)", "!isLong(n)" })
        public Object shiftNToInt(VirtualFrame frame, DynamicObject array, Object n) {
            if (toIntNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toIntNode = insert(ToIntNode.create());
            }
            // The converted count re-enters executeShift, so the negative, zero and positive
            // specializations apply to it.
            return executeShift(frame, array, toIntNode.doInt(frame, n));
        }

    }

    @CoreMethod(names = { "size", "length" })
    @ImportStatic(ArrayStrategy.class)
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
        public int size(DynamicObject array,
                @Cached("of(array)") ArrayStrategy strategy) {
            return getSize(array);
        }

    }

    /**
     * sort always returns a new Array and never changes the receiver. Each non-empty path boxes
     * the elements and sorts the copy with the merge sort below. Comparisons use <=> or the block,
     * and their results go through compareResult.
     */
    @CoreMethod(names = "sort", needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class SortNode extends YieldingCoreMethodNode {

        /** Arrays up to this size take {@link #sortVeryShort}; they compare the same way. */
        private static final int SMALL = 3;

        @Child private CallDispatchHeadNode compareNode = CallDispatchHeadNode.createMethodCall();

        /**
         * The receiver is empty, so the result is a new empty Array and any block is never called.
         */
        @Specialization(guards = "isEmptyArray(array)")
        public DynamicObject sortNull(DynamicObject array, Object unusedBlock) {
            return createArray(null, 0);
        }

        @Specialization(guards = { "!isEmptyArray(array)", "isSmall(array)", "strategy.matches(array)" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject sortVeryShort(VirtualFrame frame, DynamicObject array, NotProvided block,
                @Cached("of(array)") ArrayStrategy strategy) {
            // A null block means each comparison sends a <=> b.
            return sortWithComparison(frame, array, null);
        }

        @Specialization(guards = { "!isEmptyArray(array)", "!isSmall(array)" })
        public Object sortLargeArray(VirtualFrame frame, DynamicObject array, NotProvided block,
                @Cached("new()") SnippetNode snippetNode) {
            return sortWithComparison(frame, array, null);
        }

        /**
         * On an Object store, the block is run through ProcOperations.rootCall, so the comparator
         * needs no frame.
         */
        @Specialization(guards = { "!isEmptyArray(array)", "isObjectArray(array)" })
        public Object sortObjectWithBlock(DynamicObject array, DynamicObject block) {
            final Object[] values = boxed(array);
            sort(values, new Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    return compareResult(ProcOperations.rootCall(block, a, b), a, b);
                }
            });
            return newArray(this, values, values.length);
        }

        @Specialization(guards = { "!isEmptyArray(array)", "!isObjectArray(array)" })
        public Object sortWithBlock(VirtualFrame frame, DynamicObject array, DynamicObject block,
                @Cached("new()") SnippetNode snippet) {
            return sortWithComparison(frame, array, block);
        }

        /**
         * The comparator captures the frame. Without a block it sends a <=> b; with a block it
         * yields a and b.
         */
        private DynamicObject sortWithComparison(VirtualFrame frame, DynamicObject array, DynamicObject block) {
            final Object[] values = boxed(array);
            sort(values, new Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    final Object result = block == null
                            ? compareNode.call(frame, a, "<=>", null, b)
                            : yield(frame, block, a, b);
                    return compareResult(result, a, b);
                }
            });
            return newArray(this, values, values.length);
        }

        /** The result of {@code <=>} (or the block) as an int; nil means the two cannot be compared. */
        private int compareResult(Object result, Object a, Object b) {
            // An Integer is returned as it is, not reduced to -1, 0 or 1. A Long or a Bignum is
            // reduced to its sign so it fits an int.
            if (result instanceof Integer) {
                return (int) result;
            } else if (result instanceof Long) {
                return Long.signum((long) result);
            } else if (result == nil()) {
                // A nil result names a's class and shows b by value when b is a number or nil, and
                // by class otherwise. Example: 1 <=> "a" gives nil, so the message names 1's class
                // and then String's.
                throw new RaiseException(coreExceptions().argumentError(
                        "comparison of " + className(this, a) + " with " + inspectForMessage(b) + " failed", this));
            } else if (RubyGuards.isRubyBignum(result)) {
                return Layouts.BIGNUM.getValue((DynamicObject) result).signum();
            }
            throw new RaiseException(coreExceptions().argumentError(
                    "comparison of " + className(this, a) + " with " + className(this, b) + " failed", this));
        }

        private String inspectForMessage(Object value) {
            // Numbers and nil are shown by value, such as 3 or nil; any other value is shown by
            // its class name.
            if (value instanceof Integer || value instanceof Long || value instanceof Double || value == nil()) {
                return value == nil() ? "nil" : value.toString();
            }
            return className(this, value);
        }

        @TruffleBoundary
        private static void sort(Object[] values, Comparator<Object> comparator) {
            // A merge sort: stable, and it calls the comparison only on pairs it has not ordered yet.
            final Object[] buffer = new Object[values.length];
            // The buffer is allocated once at full length and shared by every level of the
            // recursion.
            mergeSort(values, buffer, 0, values.length, comparator);
        }

        /**
         * Sorts the half-open range [from, to). Ranges of fewer than two elements are already
         * sorted.
         */
        private static void mergeSort(Object[] values, Object[] buffer, int from, int to, Comparator<Object> comparator) {
            if (to - from < 2) {
                return;
            }
            // The unsigned shift keeps the midpoint correct even if from + to exceeds the int
            // range.
            final int middle = (from + to) >>> 1;
            mergeSort(values, buffer, from, middle, comparator);
            mergeSort(values, buffer, middle, to, comparator);
            int i = from;
            int j = middle;
            int k = from;
            while (i < middle && j < to) {
                // Takes from the right only when the left element is strictly greater, so equal
                // elements keep their original order.
                if (comparator.compare(values[i], values[j]) > 0) {
                    buffer[k++] = values[j++];
                } else {
                    buffer[k++] = values[i++];
                }
            }
            while (i < middle) {
                buffer[k++] = values[i++];
            }
            while (j < to) {
                buffer[k++] = values[j++];
            }
            // Copies the merged run back into values, so the next level up merges sorted halves.
            System.arraycopy(buffer, from, values, from, to - from);
        }

        /**
         * Chooses between two specializations that sort the same way; only sizes up to SMALL take
         * sortVeryShort.
         */
        protected static boolean isSmall(DynamicObject array) {
            return getSize(array) <= SMALL;
        }

    }

    /**
     * zip pairs each element with the element at the same index of each argument, using nil where
     * an argument is shorter. The result always has the receiver's length. With a block, each
     * tuple is yielded and nil is returned.
     */
    @CoreMethod(names = "zip", rest = true, required = 1, needsBlock = true)
    @ImportStatic(ArrayStrategy.class)
    public abstract static class ZipNode extends YieldingCoreMethodNode {

        @Child private CallDispatchHeadNode toArrayNode;

        /**
         * One Array argument and no block: the two stores are read directly through mirrors, with
         * no boxing or conversion.
         */
        @Specialization(guards = { "isRubyArray(other)", "aStrategy.matches(array)", "bStrategy.matches(other)", "others.length == 0" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject zipObjectIntegerFixnum(DynamicObject array, DynamicObject other, Object[] others, NotProvided block,
                @Cached("of(array)") ArrayStrategy aStrategy,
                @Cached("of(other)") ArrayStrategy bStrategy,
                @Cached("aStrategy.generalizeNew(bStrategy)") ArrayStrategy generalized,
                @Cached("createBinaryProfile()") ConditionProfile bNotSmallerProfile) {
            final int size = getSize(array);
            final int bSize = getSize(other);
            final ArrayMirror a = aStrategy.newMirror(array);
            final ArrayMirror b = bStrategy.newMirror(other);
            final Object[] zipped = new Object[size];
            for (int n = 0; n < size; n++) {
                // Past the end of other, nil pads the pair. Example: [1, 2, 3].zip([4]) gives [[1,
                // 4], [2, nil], [3, nil]].
                final Object bValue = bNotSmallerProfile.profile(n < bSize) ? b.get(n) : nil();
                zipped[n] = newArray(this, new Object[]{ a.get(n), bValue }, 2);
            }
            return createArray(zipped, size);
        }

        @Specialization(guards = { "isRubyArray(other)", "others.length > 0" })
        public DynamicObject zipObjectObjectNotSingleObject(VirtualFrame frame, DynamicObject array, DynamicObject other, Object[] others, NotProvided block) {
            return zip(frame, array, other, others);
        }

        @Specialization(guards = "!isRubyArray(other)")
        public DynamicObject zipObjectObjectNotArray(VirtualFrame frame, DynamicObject array, DynamicObject other, Object[] others, NotProvided block) {
            return zip(frame, array, other, others);
        }

        @Specialization
        public Object zipBlock(VirtualFrame frame, DynamicObject array, DynamicObject other, Object[] others, DynamicObject block) {
            // The whole zipped Array is built, including every conversion, before the first tuple
            // is yielded.
            final DynamicObject zipped = zip(frame, array, other, others);
            for (Object tuple : boxed(zipped)) {
                yield(frame, block, tuple);
            }
            return nil();
        }

        private DynamicObject zip(VirtualFrame frame, DynamicObject array, Object other, Object[] others) {
            // One column per argument. Each tuple then holds the receiver's element followed by
            // one entry per column.
            final Object[][] columns = new Object[others.length + 1][];
            columns[0] = boxed(toArray(frame, other));
            for (int n = 0; n < others.length; n++) {
                columns[n + 1] = boxed(toArray(frame, others[n]));
            }
            final Object[] values = boxed(array);
            final Object[] zipped = new Object[values.length];
            for (int n = 0; n < values.length; n++) {
                final Object[] tuple = new Object[columns.length + 1];
                tuple[0] = values[n];
                for (int c = 0; c < columns.length; c++) {
                    // A column shorter than the receiver contributes nil for the missing indexes.
                    tuple[c + 1] = n < columns[c].length ? columns[c][n] : nil();
                }
                zipped[n] = newArray(this, tuple, tuple.length);
            }
            return createArray(zipped, zipped.length);
        }

        private DynamicObject toArray(VirtualFrame frame, Object value) {
            if (RubyGuards.isRubyArray(value)) {
                return (DynamicObject) value;
            }
            if (toArrayNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toArrayNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
            }
            // to_ary is preferred when it is defined; otherwise to_a is used. If neither is
            // defined, the TypeError says the argument must respond to :each.
            final String method = respondTo(this, value, "to_ary") ? "to_ary" : "to_a";
            if (!respondTo(this, value, method)) {
                throw new RaiseException(coreExceptions().typeError(
                        "wrong argument type " + className(this, value) + " (must respond to :each)", this));
            }
            final Object converted = toArrayNode.call(frame, value, method, null);
            // A conversion method that returns something other than an Array raises a TypeError
            // naming the method and the value it returned.
            if (!RubyGuards.isRubyArray(converted)) {
                throw new RaiseException(coreExceptions().typeErrorCantConvertTo(value, "Array", method, converted, this));
            }
            return (DynamicObject) converted;
        }

    }

}
