/*
 * Range's core methods over three forms chosen by Range.new: int ranges, long ranges and object
 * ranges. Guards on the receiver's layout select a specialization. Int and long ranges loop in
 * Java and guard against overflow at their ends. Object ranges go through RangeOperations, which
 * sends <=> and succ to the values. Blockless each and step return an enumerator built with
 * to_enum, and long ranges reach map and to_a through fallback methods that build their values
 * with RangeOperations.longValues.
 */
package org.jruby.truffle.core.range;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodBodyNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.PrimitiveNodeConstructor;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.array.ArrayBuilderNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.UnsupportedOperationBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ruby methods of Range. A range of Range itself with two Integer ends is an int range or a
 * long range (immutable, iterated in Java); any other range is an object range, iterated with
 * {@code succ} and {@code <=>}.
 */
@CoreClass("Range")
public abstract class RangeNodes {

    /**
     * Int ranges go through the specialization; long ranges with a block are handled in fallback.
     */
    @CoreMethod(names = { "map", "collect" }, needsBlock = true)
    public abstract static class MapNode extends YieldingCoreMethodNode implements CoreMethodBodyNode.Fallback {

        @Specialization(guards = "isIntRange(range)")
        public DynamicObject map(VirtualFrame frame, DynamicObject range, DynamicObject block, @Cached("create()") ArrayBuilderNode arrayBuilder) {
            final int begin = Layouts.INT_RANGE.getBegin(range);
            final int end = Layouts.INT_RANGE.getEnd(range);
            // The length is clamped at zero; for 1..3 exclusiveEnd is 4 and length 3, while 5..3
            // gives 4 - 5 = -1 and so an empty array.
            final int exclusiveEnd = Layouts.INT_RANGE.getExcludedEnd(range) ? end : end + 1;
            final int length = Math.max(exclusiveEnd - begin, 0);
            final Object[] store = new Object[length];
            for (int n = 0; n < length; n++) {
                // Each slot takes the block's result, not the range value itself.
                store[n] = yield(frame, block, begin + n);
            }
            return createArray(store);
        }

        /** A long range with a block, which no specialization takes (other arguments: TypeError). */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            // Anything other than a long range and a block object is turned into the generic
            // unsupported-call TypeError.
            if (!RubyGuards.isLongRange(arguments[0]) || !(arguments[1] instanceof DynamicObject)) {
                throw new RaiseException(PrimitiveNodeConstructor.unsupported(getContext(), this, UnsupportedOperationBehavior.TYPE_ERROR,
                        new UnsupportedSpecializationException(this, new Node[arguments.length], arguments)));
            }
            // The array first holds the Long values, and each slot is then overwritten by the
            // block's result for it, so one array serves both.
            final Object[] store = RangeOperations.longValues(getContext(), (DynamicObject) arguments[0], this);
            for (int n = 0; n < store.length; n++) {
                store[n] = yield(frame, (DynamicObject) arguments[1], store[n]);
            }
            return createArray(store);
        }

    }

    @CoreMethod(names = "each", needsBlock = true)
    public abstract static class EachNode extends YieldingCoreMethodNode {

        @Specialization(guards = "isIntRange(range)")
        public Object eachInt(VirtualFrame frame, DynamicObject range, DynamicObject block) {
            final int begin = Layouts.INT_RANGE.getBegin(range);
            final int end = Layouts.INT_RANGE.getEnd(range);
            // Computed as a long: for an inclusive end of Integer.MAX_VALUE, end + 1 in int would
            // wrap to Integer.MIN_VALUE and nothing would be yielded, while as a long it is 2^31
            // and the loop stops right after MAX_VALUE.
            final long exclusiveEnd = Layouts.INT_RANGE.getExcludedEnd(range) ? end : (long) end + 1;
            for (long n = begin; n < exclusiveEnd; n++) {
                // The cast back to int cannot lose bits, because n never goes past the range's int
                // end.
                yield(frame, block, (int) n);
            }
            return range;
        }

        @Specialization(guards = "isLongRange(range)")
        public Object eachLong(VirtualFrame frame, DynamicObject range, DynamicObject block) {
            final long begin = Layouts.LONG_RANGE.getBegin(range);
            final long end = Layouts.LONG_RANGE.getEnd(range);
            final boolean excludedEnd = Layouts.LONG_RANGE.getExcludedEnd(range);
            // The condition uses < or <= on each pass, as excludedEnd dictates.
            for (long n = begin; excludedEnd ? n < end : n <= end; n++) {
                yield(frame, block, n);
                // For an inclusive end of Long.MAX_VALUE, n++ would wrap to Long.MIN_VALUE, which
                // is still <= end, and the loop would never finish; stopping after yielding
                // MAX_VALUE prevents that.
                if (n == Long.MAX_VALUE) {
                    break;
                }
            }
            return range;
        }

        /** Without a block: an enumerator over the range. */
        @Specialization(guards = "isIntRange(range) || isLongRange(range)")
        public Object eachObject(VirtualFrame frame, DynamicObject range, NotProvided unusedBlock) {
            // Returns to_enum(:each) on the range itself.
            return RangeOperations.toEnum(getContext(), range, "each");
        }

        @Specialization(guards = "isObjectRange(range)")
        public Object each(VirtualFrame frame, DynamicObject range, NotProvided unusedBlock) {
            return RangeOperations.toEnum(getContext(), range, "each");
        }

        @Specialization(guards = "isObjectRange(range)")
        public Object each(VirtualFrame frame, DynamicObject range, DynamicObject block) {
            final Object end = Layouts.OBJECT_RANGE.getEnd(range);
            final boolean excludedEnd = Layouts.OBJECT_RANGE.getExcludedEnd(range);
            Object value = Layouts.OBJECT_RANGE.getBegin(range);
            // Checked before the loop, so a Float or non-succ begin raises TypeError even when the
            // range holds no values.
            RangeOperations.checkIterable(getContext(), value, this);
            while (RangeOperations.notPast(getContext(), value, end, excludedEnd)) {
                yield(frame, block, value);
                // Breaks right after yielding a value equal to the end, so succ is never sent to
                // the end value.
                if (RangeOperations.isEnd(getContext(), value, end)) {
                    break;
                }
                // succ is sent with no arguments; the next pass compares its result against the
                // end again.
                value = getContext().send(value, "succ", null);
            }
            return range;
        }

    }

    @CoreMethod(names = "exclude_end?")
    public abstract static class ExcludeEndNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isIntRange(range)")
        public boolean excludeEndInt(DynamicObject range) {
            return Layouts.INT_RANGE.getExcludedEnd(range);
        }

        @Specialization(guards = "isLongRange(range)")
        public boolean excludeEndLong(DynamicObject range) {
            return Layouts.LONG_RANGE.getExcludedEnd(range);
        }

        @Specialization(guards = "isObjectRange(range)")
        public boolean excludeEndObject(DynamicObject range) {
            return Layouts.OBJECT_RANGE.getExcludedEnd(range);
        }

    }

    /**
     * The int and long specializations return Java primitives, so Integer ends come back as
     * Integers.
     */
    @CoreMethod(names = "begin")
    public abstract static class BeginNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isIntRange(range)")
        public int beginInt(DynamicObject range) {
            return Layouts.INT_RANGE.getBegin(range);
        }

        @Specialization(guards = "isLongRange(range)")
        public long beginLong(DynamicObject range) {
            return Layouts.LONG_RANGE.getBegin(range);
        }

        @Specialization(guards = "isObjectRange(range)")
        public Object beginObject(DynamicObject range) {
            return Layouts.OBJECT_RANGE.getBegin(range);
        }

    }

    @CoreMethod(names = "dup")
    public abstract static class DupNode extends UnaryCoreMethodNode {

        /**
         * Int and long ranges exist only for Range itself, so the core factories give the copy the
         * class Range.
         */
        @Specialization(guards = "isIntRange(range)")
        public DynamicObject dupIntRange(DynamicObject range) {
            return Layouts.INT_RANGE.createIntRange(coreLibrary().getIntRangeFactory(), Layouts.INT_RANGE.getExcludedEnd(range),
                    Layouts.INT_RANGE.getBegin(range), Layouts.INT_RANGE.getEnd(range));
        }

        @Specialization(guards = "isLongRange(range)")
        public DynamicObject dupLongRange(DynamicObject range) {
            return Layouts.LONG_RANGE.createLongRange(coreLibrary().getLongRangeFactory(), Layouts.LONG_RANGE.getExcludedEnd(range),
                    Layouts.LONG_RANGE.getBegin(range), Layouts.LONG_RANGE.getEnd(range));
        }

        /**
         * Uses the receiver's logical class, so a subclass instance duplicates into the same
         * subclass; the begin and end objects are shared with the original, not copied.
         */
        @Specialization(guards = "isObjectRange(range)")
        public DynamicObject dup(DynamicObject range) {
            final DynamicObject rubyClass = Layouts.BASIC_OBJECT.getLogicalClass(range);
            return Layouts.OBJECT_RANGE.createObjectRange(Layouts.CLASS.getInstanceFactory(rubyClass),
                    Layouts.OBJECT_RANGE.getExcludedEnd(range), Layouts.OBJECT_RANGE.getBegin(range), Layouts.OBJECT_RANGE.getEnd(range));
        }

    }

    @CoreMethod(names = "end")
    public abstract static class EndNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isIntRange(range)")
        public int endInt(DynamicObject range) {
            return Layouts.INT_RANGE.getEnd(range);
        }

        @Specialization(guards = "isLongRange(range)")
        public long endLong(DynamicObject range) {
            return Layouts.LONG_RANGE.getEnd(range);
        }

        @Specialization(guards = "isObjectRange(range)")
        public Object endObject(DynamicObject range) {
            return Layouts.OBJECT_RANGE.getEnd(range);
        }

    }

    /**
     * {@code step(n = 1) { |value| ... }}: every n-th value from begin. Integer ranges step in
     * Java; a step that is not a positive Integer, and object ranges, go the generic way.
     */
    @CoreMethod(names = "step", needsBlock = true, optional = 1, lowerFixnum = 1)
    public abstract static class StepNode extends YieldingCoreMethodNode {

        /**
         * lowerFixnum = 1 lowers an Integer step that fits into an int; the step > 0 guard sends
         * zero and negative int steps to stepFallbackInt, where stepGeneric raises. For
         * (1..10).step(3), n takes 1, 4, 7 and 10, then 13 reaches exclusiveEnd 11.
         */
        @Specialization(guards = { "isIntRange(range)", "step > 0" })
        public Object stepInt(VirtualFrame frame, DynamicObject range, int step, DynamicObject block) {
            final int begin = Layouts.INT_RANGE.getBegin(range);
            final int end = Layouts.INT_RANGE.getEnd(range);
            final long exclusiveEnd = Layouts.INT_RANGE.getExcludedEnd(range) ? end : (long) end + 1;
            // Counting in a long lets n += step pass Integer.MAX_VALUE without wrapping, so the
            // loop test still ends the loop.
            for (long n = begin; n < exclusiveEnd; n += step) {
                yield(frame, block, (int) n);
            }
            return range;
        }

        @Specialization(guards = { "isLongRange(range)", "step > 0" })
        public Object stepLong(VirtualFrame frame, DynamicObject range, int step, DynamicObject block) {
            final long begin = Layouts.LONG_RANGE.getBegin(range);
            final long end = Layouts.LONG_RANGE.getEnd(range);
            final boolean excludedEnd = Layouts.LONG_RANGE.getExcludedEnd(range);
            for (long n = begin; excludedEnd ? n < end : n <= end; n += step) {
                yield(frame, block, n);
                // Stops before n += step would overflow; with end Long.MAX_VALUE and step 2, n =
                // MAX - 1 exceeds MAX - 2 and the loop ends after yielding it.
                if (n > Long.MAX_VALUE - step) {
                    break;
                }
            }
            return range;
        }

        /**
         * Catches every provided step that stepInt rejects: non-positive ints, Longs, Floats and
         * non-numbers. For (1..10).step(0) this ends in ArgumentError "step can't be 0".
         */
        @Specialization(guards = { "isIntRange(range)", "wasProvided(step)" })
        public Object stepFallbackInt(VirtualFrame frame, DynamicObject range, Object step, DynamicObject block) {
            stepGeneric(frame, Layouts.INT_RANGE.getBegin(range), Layouts.INT_RANGE.getEnd(range),
                    Layouts.INT_RANGE.getExcludedEnd(range), step, block);
            return range;
        }

        @Specialization(guards = { "isLongRange(range)", "wasProvided(step)" })
        public Object stepFallbackLong(VirtualFrame frame, DynamicObject range, Object step, DynamicObject block) {
            stepGeneric(frame, Layouts.LONG_RANGE.getBegin(range), Layouts.LONG_RANGE.getEnd(range),
                    Layouts.LONG_RANGE.getExcludedEnd(range), step, block);
            return range;
        }

        @Specialization(guards = "isIntRange(range)")
        public Object stepInt(VirtualFrame frame, DynamicObject range, NotProvided step, NotProvided block) {
            return RangeOperations.toEnum(getContext(), range, "step");
        }

        /**
         * No step but a block means a step of 1.
         */
        @Specialization(guards = "isIntRange(range)")
        public Object stepInt(VirtualFrame frame, DynamicObject range, NotProvided step, DynamicObject block) {
            return stepInt(frame, range, 1, block);
        }

        @Specialization(guards = { "isIntRange(range)", "wasProvided(step)" })
        public Object stepInt(VirtualFrame frame, DynamicObject range, Object step, NotProvided block) {
            // The given step goes to to_enum as well, giving to_enum(:step, step).
            return RangeOperations.toEnum(getContext(), range, "step", step);
        }

        @Specialization(guards = "isLongRange(range)")
        public Object stepLong(VirtualFrame frame, DynamicObject range, NotProvided step, NotProvided block) {
            return RangeOperations.toEnum(getContext(), range, "step");
        }

        @Specialization(guards = "isLongRange(range)")
        public Object stepLong(VirtualFrame frame, DynamicObject range, NotProvided step, DynamicObject block) {
            return stepLong(frame, range, 1, block);
        }

        @Specialization(guards = { "isLongRange(range)", "wasProvided(step)" })
        public Object stepLong(VirtualFrame frame, DynamicObject range, Object step, NotProvided block) {
            return RangeOperations.toEnum(getContext(), range, "step", step);
        }

        /**
         * Object ranges always take the generic path, whatever the step.
         */
        @Specialization(guards = { "isObjectRange(range)", "wasProvided(step)" })
        public Object stepObject(VirtualFrame frame, DynamicObject range, Object step, DynamicObject block) {
            stepGeneric(frame, Layouts.OBJECT_RANGE.getBegin(range), Layouts.OBJECT_RANGE.getEnd(range),
                    Layouts.OBJECT_RANGE.getExcludedEnd(range), step, block);
            return range;
        }

        @Specialization(guards = "isObjectRange(range)")
        public Object stepObject(VirtualFrame frame, DynamicObject range, NotProvided step, NotProvided block) {
            return RangeOperations.toEnum(getContext(), range, "step");
        }

        /**
         * The default step 1 is passed as an Integer, so stepGeneric's type check accepts it.
         */
        @Specialization(guards = "isObjectRange(range)")
        public Object stepObject(VirtualFrame frame, DynamicObject range, NotProvided step, DynamicObject block) {
            return stepObject(frame, range, 1, block);
        }

        @Specialization(guards = { "isObjectRange(range)", "wasProvided(step)" })
        public Object step(VirtualFrame frame, DynamicObject range, Object step, NotProvided block) {
            return RangeOperations.toEnum(getContext(), range, "step", step);
        }

        /**
         * A numeric step from a numeric begin adds the step (a Float step or begin gives Floats);
         * otherwise every step-th value of the {@code succ} sequence. The step must be positive.
         */
        private Object stepGeneric(VirtualFrame frame, Object begin, Object end, boolean excludedEnd, Object step, DynamicObject block) {
            // Type is checked before sign, so a String step raises TypeError even though its value
            // is never looked at.
            if (!(step instanceof Integer || step instanceof Long || step instanceof Double)) {
                throw new RaiseException(coreExceptions().typeError("no implicit conversion into Integer", this));
            }
            // The sign is tested on the double value, so 0 and 0.0 both give "step can't be 0",
            // and -1 or -0.5 both give "step can't be negative".
            final double stepValue = ((Number) step).doubleValue();
            if (stepValue < 0) {
                throw new RaiseException(coreExceptions().argumentError("step can't be negative", this));
            } else if (stepValue == 0) {
                throw new RaiseException(coreExceptions().argumentError("step can't be 0", this));
            }
            // The numeric path needs both begin and end to be numbers; any other end sends the
            // range to the succ path below.
            if ((begin instanceof Integer || begin instanceof Long || begin instanceof Double) && (end instanceof Integer || end instanceof Long || end instanceof Double)) {
                if (step instanceof Double || begin instanceof Double || end instanceof Double) {
                    final double first = ((Number) begin).doubleValue();
                    final double last = ((Number) end).doubleValue();
                    // Counts the steps up to the end, with a small epsilon so a quotient rounded
                    // just below a whole number still counts its last step. For 0.0..1.0 step
                    // 0.25, count is 4 and the values are 0.0, 0.25, 0.5, 0.75 and 1.0.
                    final long count = (long) Math.floor((last - first) / stepValue + 1e-9);
                    for (long n = 0; n <= count; n++) {
                        // Each value is computed from first as n * step instead of adding step
                        // repeatedly, so rounding errors do not pile up.
                        final double value = first + n * stepValue;
                        // For an exclusive end the count is not reduced; the value that reaches
                        // the end is dropped here instead, so 0.0...1.0 step 0.25 stops before
                        // 1.0.
                        if (excludedEnd && value >= last) {
                            break;
                        }
                        yield(frame, block, value);
                    }
                } else {
                    final long stepLong = ((Number) step).longValue();
                    final long last = ((Number) end).longValue();
                    for (long n = ((Number) begin).longValue(); excludedEnd ? n < last : n <= last; n += stepLong) {
                        // Values that fit in an int are yielded as int and larger ones as long,
                        // keeping the Integer representation the rest of the code expects.
                        yield(frame, block, n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE ? (Object) (int) n : (Object) n);
                        // Stops before n += stepLong would overflow, just as stepLong does.
                        if (n > Long.MAX_VALUE - stepLong) {
                            break;
                        }
                    }
                }
            } else {
                // Non-numeric ends walk the succ sequence; a Float begin with a non-numeric end
                // raises here.
                RangeOperations.checkIterable(getContext(), begin, this);
                final long stepLong = ((Number) step).longValue();
                Object value = begin;
                long index = 0;
                while (RangeOperations.notPast(getContext(), value, end, excludedEnd)) {
                    // index counts every succ taken, so only every step-th value is yielded; for
                    // 'a'..'e' step 2 that is a, c and e.
                    if (index % stepLong == 0) {
                        yield(frame, block, value);
                    }
                    if (RangeOperations.isEnd(getContext(), value, end)) {
                        break;
                    }
                    value = getContext().send(value, "succ", null);
                    index++;
                }
            }
            // The result is ignored; every caller returns the range itself.
            return nil();
        }

    }

    @CoreMethod(names = { "to_a", "entries" })
    public abstract static class ToANode extends CoreMethodArrayArgumentsNode implements CoreMethodBodyNode.Fallback {

        @Specialization(guards = "isIntRange(range)")
        public DynamicObject toA(DynamicObject range) {
            final int begin = Layouts.INT_RANGE.getBegin(range);
            final int end = Layouts.INT_RANGE.getEnd(range);
            // Long arithmetic keeps end + 1 from wrapping when the end is Integer.MAX_VALUE.
            final long exclusiveEnd = Layouts.INT_RANGE.getExcludedEnd(range) ? end : (long) end + 1;
            final long length = Math.max(exclusiveEnd - begin, 0);
            // The length is capped just under Integer.MAX_VALUE; 0..Integer.MAX_VALUE has length
            // 2^31 and gets a RangeError instead of an allocation.
            if (length > Integer.MAX_VALUE - 8) {
                throw new RaiseException(coreExceptions().rangeError("range too large for an array", this));
            }
            // An int[] store gives an array of ints rather than boxed objects.
            final int[] store = new int[(int) length];
            for (int n = 0; n < length; n++) {
                store[n] = begin + n;
            }
            return createArray(store, store.length);
        }

        @Specialization(guards = "isObjectRange(range)")
        public DynamicObject toA(VirtualFrame frame, DynamicObject range) {
            // Walks the range with RangeOperations.collect, which sends <=> and succ to the
            // values.
            return createArray(RangeOperations.collect(getContext(), range, this));
        }

        /** A long range, which no specialization takes. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            // The values come back as boxed Longs in an Object array.
            return createArray(RangeOperations.longValues(getContext(), (DynamicObject) arguments[0], this));
        }

    }

    /**
     * {@code Range.new(begin, end, exclude_end = false)}, also what range literals make: an int or
     * long range for Integer ends of Range itself, else an object range, whose ends must compare
     * with {@code <=>} (ArgumentError "bad value for range" otherwise).
     */
    @CoreMethod(names = "new", constructor = true, required = 2, optional = 1)
    @NodeChildren({
            @NodeChild("rubyClass"),
            @NodeChild("begin"),
            @NodeChild("end"),
            @NodeChild("excludeEnd")
    })
    public abstract static class NewNode extends CoreMethodNode {

        // Read once when the node is made; the guards compare classes by identity, so a subclass
        // of Range never matches and always gets an object range.
        protected final DynamicObject rangeClass;

        public NewNode() {
            rangeClass = getContext().getCoreLibrary().getRangeClass();
        }

        /** The exclude_end argument as a boolean: false when absent, else its truthiness. */
        @CreateCast("excludeEnd")
        protected RubyNode coerceToBoolean(RubyNode excludeEnd) {
            return new BooleanArgumentNode(excludeEnd);
        }

        // Two ints with Range itself as the class give an int range directly.
        @Specialization(guards = "rubyClass == rangeClass")
        public DynamicObject intRange(DynamicObject rubyClass, int begin, int end, boolean excludeEnd) {
            return Layouts.INT_RANGE.createIntRange(coreLibrary().getIntRangeFactory(), excludeEnd, begin, end);
        }

        // Long ends that both fit within int bounds still produce an int range, not a long range.
        @Specialization(guards = { "rubyClass == rangeClass", "fitsIntoInteger(begin)", "fitsIntoInteger(end)" })
        public DynamicObject longFittingIntRange(DynamicObject rubyClass, long begin, long end, boolean excludeEnd) {
            return Layouts.INT_RANGE.createIntRange(coreLibrary().getIntRangeFactory(), excludeEnd, (int) begin, (int) end);
        }

        // If either end falls outside int bounds, both are kept as longs; ends of 2^40 and 2^41
        // give a long range.
        @Specialization(guards = { "rubyClass == rangeClass", "!fitsIntoInteger(begin) || !fitsIntoInteger(end)" })
        public DynamicObject longRange(DynamicObject rubyClass, long begin, long end, boolean excludeEnd) {
            return Layouts.LONG_RANGE.createLongRange(coreLibrary().getLongRangeFactory(), excludeEnd, begin, end);
        }

        // Every other case: a subclass, or an end that is not an Integer. Only this path checks
        // the ends with <=> before building.
        @Specialization(guards = "rubyClass != rangeClass || !isIntOrLong(begin) || !isIntOrLong(end)")
        public Object objectRange(VirtualFrame frame, DynamicObject rubyClass, Object begin, Object end, boolean excludeEnd) {
            RangeOperations.checkRangeValues(getContext(), begin, end, this);
            // The instance factory of the given class is used, so subclasses get instances of
            // themselves.
            return Layouts.OBJECT_RANGE.createObjectRange(Layouts.CLASS.getInstanceFactory(rubyClass), excludeEnd, begin, end);
        }

        protected boolean fitsIntoInteger(long value) {
            return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
        }

        protected boolean isIntOrLong(Object value) {
            return value instanceof Integer || value instanceof Long;
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Starts as an inclusive nil..nil range; only object ranges have setters, so the
            // InternalSet nodes can fill it in later.
            return Layouts.OBJECT_RANGE.createObjectRange(Layouts.CLASS.getInstanceFactory(rubyClass), false, nil(), nil());
        }

    }

    /** Sets the begin of an object range (for initialize). */
    @NodeChildren({ @NodeChild("self"), @NodeChild("begin") })
    public abstract static class InternalSetBeginNode extends RubyNode {

        // Only object ranges match, since int and long ranges keep their fields in final locations
        // and have no setter.
        @Specialization(guards = "isObjectRange(range)")
        public Object setBegin(DynamicObject range, Object begin) {
            Layouts.OBJECT_RANGE.setBegin(range, begin);
            return begin;
        }

    }

    /** Sets the end of an object range (for initialize). */
    @NodeChildren({ @NodeChild("self"), @NodeChild("end") })
    public abstract static class InternalSetEndNode extends RubyNode {

        @Specialization(guards = "isObjectRange(range)")
        public Object setEnd(DynamicObject range, Object end) {
            Layouts.OBJECT_RANGE.setEnd(range, end);
            return end;
        }

    }

    /** Sets whether an object range excludes its end (for initialize). */
    @NodeChildren({ @NodeChild("self"), @NodeChild("excludeEnd") })
    public abstract static class InternalSetExcludeEndNode extends RubyNode {

        protected RubyNode castToBoolean(RubyNode excludeEnd) {
            return new BooleanArgumentNode(excludeEnd);
        }

        // Receives a Java boolean and stores it as the range's excludedEnd.
        @Specialization(guards = "isObjectRange(range)")
        public boolean setExcludeEnd(DynamicObject range, boolean excludeEnd) {
            Layouts.OBJECT_RANGE.setExcludedEnd(range, excludeEnd);
            return excludeEnd;
        }

    }

    /** A boolean argument: false when not given or nil or false, true for any other value. */
    public static class BooleanArgumentNode extends RubyNode {

        @Child private RubyNode child;

        public BooleanArgumentNode(RubyNode child) {
            this.child = child;
        }

        @Override
        public boolean executeBoolean(VirtualFrame frame) {
            final Object value = child.execute(frame);
            // An absent argument is turned to false before truthiness is asked.
            return value != NotProvided.INSTANCE && coreLibrary().isTruthy(value);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Boxes the boolean for callers that ask for a plain Object.
            return executeBoolean(frame);
        }

    }

    /** Range helpers in Java. */
    public abstract static class RangeOperations {

        /** An enumerator over a method of the range, via {@code to_enum}. */
        @TruffleBoundary
        static Object toEnum(org.jruby.truffle.RubyContext context, DynamicObject range, String method, Object... arguments) {
            // Puts the method name as a symbol first, followed by the arguments; step with 2
            // becomes to_enum(:step, 2).
            final Object[] toEnumArguments = new Object[arguments.length + 1];
            toEnumArguments[0] = context.getSymbol(method);
            System.arraycopy(arguments, 0, toEnumArguments, 1, arguments.length);
            return context.send(range, "to_enum", null, toEnumArguments);
        }

        /** ArgumentError "bad value for range" unless begin &lt;=&gt; end gives a value (nil..nil is fine). */
        @TruffleBoundary
        public static void checkRangeValues(org.jruby.truffle.RubyContext context, Object begin, Object end, com.oracle.truffle.api.nodes.Node currentNode) {
            final Object nil = context.getCoreLibrary().getNilObject();
            // nil..nil is accepted without sending <=> at all.
            if (begin == nil && end == nil) {
                return;
            }
            Object result;
            // When begin's metaclass has no <=> at all, the result counts as nil, so the range is
            // rejected.
            if (ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(begin), "<=>") == null) {
                result = nil;
            } else {
                try {
                    // A Ruby exception raised by <=> is also taken as nil, so the caller sees
                    // ArgumentError rather than that exception; 1 <=> "a" returns nil, so
                    // Range.new(1, "a") fails the same way.
                    result = context.send(begin, "<=>", null, end);
                } catch (RaiseException e) {
                    result = nil;
                }
            }
            if (result == nil) {
                throw new RaiseException(context.getCoreExceptions().argumentError("bad value for range", currentNode));
            }
        }

        /** TypeError "can't iterate from Float" unless the value has {@code succ}. */
        @TruffleBoundary
        static void checkIterable(org.jruby.truffle.RubyContext context, Object value, com.oracle.truffle.api.nodes.Node currentNode) {
            // A Float is rejected before any method lookup; the message names the logical class,
            // such as Float.
            if (value instanceof Double || ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(value), "succ") == null) {
                final String className = Layouts.MODULE.getFields(context.getCoreLibrary().getLogicalClass(value)).getName();
                throw new RaiseException(context.getCoreExceptions().typeError("can't iterate from " + className, currentNode));
            }
        }

        /** Whether value is not past the end: value &lt; end, or value == end when the end is included. */
        @TruffleBoundary
        static boolean notPast(org.jruby.truffle.RubyContext context, Object value, Object end, boolean excludedEnd) {
            final Object compared = context.send(value, "<=>", null, end);
            // A result that is not an Integer, such as nil, ends the iteration quietly instead of
            // raising.
            if (!(compared instanceof Integer || compared instanceof Long)) {
                return false;
            }
            final long order = ((Number) compared).longValue();
            // A negative order passes in both modes; 0 passes only when the end is included.
            return excludedEnd ? order < 0 : order <= 0;
        }

        @TruffleBoundary
        static boolean isEnd(org.jruby.truffle.RubyContext context, Object value, Object end) {
            // True only when <=> gives exactly 0; nil or any other object counts as not the end.
            final Object compared = context.send(value, "<=>", null, end);
            return (compared instanceof Integer || compared instanceof Long) && ((Number) compared).longValue() == 0;
        }

        /** The values of a long range, in order. */
        @TruffleBoundary
        static Object[] longValues(org.jruby.truffle.RubyContext context, DynamicObject range, com.oracle.truffle.api.nodes.Node currentNode) {
            final long begin = Layouts.LONG_RANGE.getBegin(range);
            final long end = Layouts.LONG_RANGE.getEnd(range);
            // For an inclusive range from 2^40 to 2^40 + 2 this gives 3; an empty range gives 0.
            final long length = Math.max((Layouts.LONG_RANGE.getExcludedEnd(range) ? end : end + 1) - begin, 0);
            // Same cap as the int form of to_a: a RangeError instead of an array too large to
            // allocate.
            if (length > Integer.MAX_VALUE - 8) {
                throw new RaiseException(context.getCoreExceptions().rangeError("range too large for an array", currentNode));
            }
            final Object[] values = new Object[(int) length];
            for (int n = 0; n < values.length; n++) {
                // Each slot holds a boxed Long, even for values that would fit in an int.
                values[n] = begin + n;
            }
            return values;
        }

        /** The values of an object range, in order. */
        @TruffleBoundary
        static Object[] collect(org.jruby.truffle.RubyContext context, DynamicObject range, com.oracle.truffle.api.nodes.Node currentNode) {
            // The same walk as EachNode's object each, but the values are collected into a list
            // instead of yielded.
            final Object end = Layouts.OBJECT_RANGE.getEnd(range);
            final boolean excludedEnd = Layouts.OBJECT_RANGE.getExcludedEnd(range);
            Object value = Layouts.OBJECT_RANGE.getBegin(range);
            checkIterable(context, value, currentNode);
            final List<Object> values = new ArrayList<>();
            while (notPast(context, value, end, excludedEnd)) {
                values.add(value);
                if (isEnd(context, value, end)) {
                    break;
                }
                value = context.send(value, "succ", null);
            }
            return values.toArray();
        }

    }

}
