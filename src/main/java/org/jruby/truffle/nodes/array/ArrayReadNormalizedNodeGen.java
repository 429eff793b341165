/*
 * Reads one element of a RubyArray at an int index by choosing among read methods on the parent
 * node. The choice depends on the array's storage kind and on whether the index is in bounds. The
 * root node holds the array and index child nodes and a single `specialization` field. That field
 * starts as an uninitialized node and is rewritten into a chain of case nodes as new combinations
 * of values are seen. Each case node tests its guard and either calls the matching read method on
 * `root` or passes the same values on to `getNext()`. Typed entry points check the result with the
 * expect helpers and throw UnexpectedResultException carrying the actual value when it does not
 * fit.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(ArrayReadNormalizedNode.class)
public final class ArrayReadNormalizedNodeGen extends ArrayReadNormalizedNode implements SpecializedNode {

    /**
     * Produces the array operand. It is evaluated on every path that starts from a frame;
     * `executeRead` skips it.
     */
    @Node.Child private RubyNode arrayNode;
    @Node.Child private RubyNode indexNode;
    /**
     * Profile of what `indexNode` has returned, read by `executeIndex`. It is null before the
     * first evaluation, `int.class` after an Integer was seen, and `Object.class` after any other
     * value or after an int read failed.
     */
    @CompilerDirectives.CompilationFinal private Class<?> indexType;
    /**
     * Head of the case chain. Every execute method on this root delegates to it, so whatever node
     * currently sits here decides how a read is done.
     */
    @Node.Child private ArrayReadNormalizedNodeGen.BaseNode specialization;

    private ArrayReadNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
        super(context, sourceSection);
        this.arrayNode = array;
        this.indexNode = index;
        // Starting uninitialized means the first call of any execute method triggers case
        // selection for the values it sees.
        this.specialization = ArrayReadNormalizedNodeGen.UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is reported by whichever node currently heads the chain, so it changes as the
        // chain is rewritten.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeRead(VirtualFrame frame, RubyArray array, int index) {
        // Callers that have already evaluated the array and index come in here. This route uses
        // `execute1` and never evaluates the child nodes.
        return specialization.execute1(frame, array, index);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute0(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public RubyBasicObject executeRubyBasicObject(VirtualFrame frame) throws UnexpectedResultException {
        return specialization.executeRubyBasicObject(frame);
    }

    @Override
    public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
        return specialization.executeDouble(frame);
    }

    @Override
    public int executeInteger(VirtualFrame frame) throws UnexpectedResultException {
        return specialization.executeInt(frame);
    }

    @Override
    public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
        return specialization.executeLong(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Case nodes keep a final `root` reference, so the copied tree is passed through
        // `SpecializationNode.updateRoot` rather than returned as is.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(ArrayReadNormalizedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        protected final ArrayReadNormalizedNodeGen root;

        /**
         * The order number passed to SpecializationNode. The uninitialized node uses
         * Integer.MAX_VALUE, the polymorphic node uses 0, and the read cases use 1 to 6 in the
         * same order that `createNext` tests them.
         */
        BaseNode(ArrayReadNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Children are listed array first, then index, matching the argument order of
         * `executeSpecialized`.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.arrayNode, root.indexNode};
        }

        /**
         * Adapts the Frame signature to `executeSpecialized`; the cast assumes the frame passed in
         * is a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frame, Object array, Object index) {
            return executeSpecialized((VirtualFrame) frame, array, index);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object array, Object index);

        /**
         * Default for values that are already evaluated: the int is boxed and the generic path is
         * taken. Case nodes override this to keep the index unboxed.
         */
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            return executeSpecialized(frame, array, index);
        }

        /**
         * The array is evaluated before the index, and each child exactly once. The index goes
         * through `executeIndex` so the `indexType` profile is kept up to date.
         */
        public Object execute0(VirtualFrame frame) {
            Object array = root.arrayNode.execute(frame);
            Object index = executeIndex(frame);
            return executeSpecialized(frame, array, index);
        }

        public void executeVoid(VirtualFrame frame) {
            execute0(frame);
        }

        /**
         * The typed variants run the generic path and then check the result. On a mismatch the
         * exception carries the real value, so the caller can still use it.
         */
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frame) throws UnexpectedResultException {
            return expectRubyBasicObject(execute0(frame));
        }

        public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
            return expectDouble(execute0(frame));
        }

        public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
            return expectInteger(execute0(frame));
        }

        public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
            return expectLong(execute0(frame));
        }

        /**
         * Picks the first read case whose guard holds for the observed values. Null storage is
         * tested first, then in-bounds reads by storage kind (int, long, double, object), and
         * out-of-bounds last. For example, an int-storage array with an index that `isInBounds`
         * accepts yields ReadIntInBoundsNode. The same array with a rejected index yields
         * ReadOutOfBoundsNode. The method returns null when the array is not a RubyArray, when the
         * index is not an Integer, or when the index is in bounds but no storage guard matches.
         */
        protected final SpecializationNode createNext(Frame frame, Object array, Object index) {
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                // Null storage is matched before any bounds test, so for such an array the index
                // value never affects the choice.
                if (ArrayGuards.isNullArray(typedArray)) {
                    return ReadNullNode.create(root);
                } else if (isInBounds(typedArray, typedIndex) && ArrayGuards.isIntArray(typedArray)) {
                    return ReadIntInBoundsNode.create(root);
                } else if (isInBounds(typedArray, typedIndex) && ArrayGuards.isLongArray(typedArray)) {
                    return ReadLongInBoundsNode.create(root);
                } else if (isInBounds(typedArray, typedIndex) && ArrayGuards.isDoubleArray(typedArray)) {
                    return ReadDoubleInBoundsNode.create(root);
                } else if (isInBounds(typedArray, typedIndex) && ArrayGuards.isObjectArray(typedArray)) {
                    return ReadObjectInBoundsNode.create(root);
                } else if (!isInBounds(typedArray, typedIndex)) {
                    return ReadOutOfBoundsNode.create(root);
                }
            }
            return null;
        }

        /**
         * Supplies the node that fronts the chain once more than one case is in use.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        /**
         * Each case node forwards here when its guard fails, so the link must always be another
         * BaseNode.
         */
        protected final ArrayReadNormalizedNodeGen.BaseNode getNext() {
            return (ArrayReadNormalizedNodeGen.BaseNode) next;
        }

        /**
         * Evaluates the index child according to the `indexType` profile. With `int.class` it
         * reads an unboxed int. With null it profiles the first value seen. With `Object.class` it
         * always evaluates generically.
         */
        protected final Object executeIndex(Frame frame) {
            Class<?> indexType = root.indexType;
            try {
                if (indexType == int.class) {
                    return root.indexNode.executeInteger((VirtualFrame) frame);
                } else if (indexType == null) {
                    // `indexType` is compilation-final, so compiled code is left and invalidated
                    // before the profile is first recorded.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        // Only the class of this first value is recorded. For example, 3 records
                        // `int.class`, while a Long or any object records `Object.class`.
                        Object value = root.indexNode.execute((VirtualFrame) frame);
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        // Recording the type in `finally` means that if evaluation throws,
                        // `indexType` is still set to `Object.class`. A later call then takes the
                        // generic branch instead of profiling again.
                        root.indexType = type;
                    }
                } else {
                    return root.indexNode.execute((VirtualFrame) frame);
                }
            } catch (UnexpectedResultException ex) {
                // An int read that returned something else switches the profile to generic for
                // later calls. The value the child actually produced is returned so this
                // evaluation is not lost.
                root.indexType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static final class UninitializedNode extends ArrayReadNormalizedNodeGen.BaseNode {

        UninitializedNode(ArrayReadNormalizedNodeGen root) {
            // The largest order number places this node after every real case.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            return uninitialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static final class PolymorphicNode extends ArrayReadNormalizedNodeGen.BaseNode {

        PolymorphicNode(ArrayReadNormalizedNodeGen root) {
            super(root, 0);

        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array, Object index) {
            // The result of the inherited merge is combined through `polymorphicMerge`, so a newly
            // chosen case is added to the existing chain rather than replacing it.
            return polymorphicMerge(newNode, super.merge(newNode, frame, array, index));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "readNull(RubyArray, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadNullNode extends ArrayReadNormalizedNodeGen.BaseNode {

        ReadNullNode(ArrayReadNormalizedNodeGen root) {
            super(root, 1);

        }

        @Override
        public Object execute0(VirtualFrame frame) {
            // The array is read with a RubyArray type check. If that fails, the index is still
            // evaluated and both values are handed to the next node, so no child is evaluated
            // twice.
            RubyArray array;
            try {
                array = root.arrayNode.executeRubyArray(frame);
            } catch (UnexpectedResultException ex) {
                // The index is evaluated generically here, after the array, which keeps the
                // array-then-index order even on this path.
                Object index = executeIndex(frame);
                return this.getNext().executeSpecialized(frame, ex.getResult(), index);
            }
            int index;
            try {
                index = root.indexNode.executeInteger(frame);
            } catch (UnexpectedResultException ex) {
                // A non-int index is forwarded boxed, as the exception carries it, together with
                // the array already read.
                return this.getNext().executeSpecialized(frame, array, ex.getResult());
            }
            // Both operands have the expected types; only the storage guard is left to decide.
            if (ArrayGuards.isNullArray(array)) {
                return root.readNull(array, index);
            } else {
                return this.getNext().executeSpecialized(frame, array, index);
            }
        }

        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frame) throws UnexpectedResultException {
            // A RubyBasicObject request runs this node's own `execute0` and throws back any result
            // of another type.
            return expectRubyBasicObject(execute0(frame));
        }

        /**
         * The values are already evaluated, so a guard failure passes them on through `execute1`
         * and the index stays unboxed.
         */
        @Override
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            if (ArrayGuards.isNullArray(array)) {
                return root.readNull(array, index);
            } else {
                return this.getNext().execute1(frame, array, index);
            }
        }

        /**
         * Boxed entry used by other nodes in the chain. A non-RubyArray array or a non-Integer
         * index skips the guard entirely.
         */
        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                if (ArrayGuards.isNullArray(typedArray)) {
                    return root.readNull(typedArray, typedIndex);
                }
            }
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new ReadNullNode(root);
        }
    }

    @GeneratedBy(methodName = "readIntInBounds(RubyArray, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadIntInBoundsNode extends ArrayReadNormalizedNodeGen.BaseNode {

        ReadIntInBoundsNode(ArrayReadNormalizedNodeGen root) {
            super(root, 2);

        }

        @Override
        public Object execute0(VirtualFrame frame) {
            try {
                // If any fallback in `executeInt` produced a non-Integer, `expectInteger` threw
                // it, and the carried value is returned here unchanged.
                return executeInt(frame);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frame) throws UnexpectedResultException {
            RubyArray array;
            try {
                array = root.arrayNode.executeRubyArray(frame);
            } catch (UnexpectedResultException ex) {
                Object index = executeIndex(frame);
                // Values handed down the chain may come back as any type, for example whatever an
                // out-of-bounds read returns, so they are checked before being returned as int.
                return expectInteger(this.getNext().executeSpecialized(frame, ex.getResult(), index));
            }
            int index;
            try {
                index = root.indexNode.executeInteger(frame);
            } catch (UnexpectedResultException ex) {
                return expectInteger(this.getNext().executeSpecialized(frame, array, ex.getResult()));
            }
            // Both the bounds test and the storage kind must hold. An in-bounds index on long
            // storage goes to the next node.
            if (isInBounds(array, index) && ArrayGuards.isIntArray(array)) {
                return root.readIntInBounds(array, index);
            } else {
                return expectInteger(this.getNext().executeSpecialized(frame, array, index));
            }
        }

        @Override
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            // Same guard as above, applied to values that are already evaluated.
            if (isInBounds(array, index) && ArrayGuards.isIntArray(array)) {
                return root.readIntInBounds(array, index);
            } else {
                return this.getNext().execute1(frame, array, index);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            // Boxed path. Only a RubyArray with an Integer index is tested against the guard;
            // anything else is forwarded unchanged.
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                if (isInBounds(typedArray, typedIndex) && ArrayGuards.isIntArray(typedArray)) {
                    return root.readIntInBounds(typedArray, typedIndex);
                }
            }
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new ReadIntInBoundsNode(root);
        }
    }

    @GeneratedBy(methodName = "readLongInBounds(RubyArray, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadLongInBoundsNode extends ArrayReadNormalizedNodeGen.BaseNode {

        ReadLongInBoundsNode(ArrayReadNormalizedNodeGen root) {
            super(root, 3);

        }

        @Override
        public Object execute0(VirtualFrame frame) {
            try {
                // A chain result that is not a Long reaches here through the exception and is
                // returned as a plain object.
                return executeLong(frame);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
            RubyArray array;
            try {
                array = root.arrayNode.executeRubyArray(frame);
            } catch (UnexpectedResultException ex) {
                Object index = executeIndex(frame);
                return expectLong(this.getNext().executeSpecialized(frame, ex.getResult(), index));
            }
            int index;
            try {
                index = root.indexNode.executeInteger(frame);
            } catch (UnexpectedResultException ex) {
                return expectLong(this.getNext().executeSpecialized(frame, array, ex.getResult()));
            }
            // Requires both the bounds test and long storage; anything else is handed to the next
            // node with the index kept unboxed.
            if (isInBounds(array, index) && ArrayGuards.isLongArray(array)) {
                return root.readLongInBounds(array, index);
            } else {
                return expectLong(this.getNext().executeSpecialized(frame, array, index));
            }
        }

        @Override
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            // Same guard as above, applied to values that are already evaluated.
            if (isInBounds(array, index) && ArrayGuards.isLongArray(array)) {
                return root.readLongInBounds(array, index);
            } else {
                return this.getNext().execute1(frame, array, index);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                if (isInBounds(typedArray, typedIndex) && ArrayGuards.isLongArray(typedArray)) {
                    return root.readLongInBounds(typedArray, typedIndex);
                }
            }
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new ReadLongInBoundsNode(root);
        }
    }

    @GeneratedBy(methodName = "readDoubleInBounds(RubyArray, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadDoubleInBoundsNode extends ArrayReadNormalizedNodeGen.BaseNode {

        ReadDoubleInBoundsNode(ArrayReadNormalizedNodeGen root) {
            super(root, 4);

        }

        @Override
        public Object execute0(VirtualFrame frame) {
            try {
                // A non-Double result from the chain is recovered from the exception and returned
                // as an object.
                return executeDouble(frame);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
            RubyArray array;
            try {
                array = root.arrayNode.executeRubyArray(frame);
            } catch (UnexpectedResultException ex) {
                Object index = executeIndex(frame);
                return expectDouble(this.getNext().executeSpecialized(frame, ex.getResult(), index));
            }
            int index;
            try {
                index = root.indexNode.executeInteger(frame);
            } catch (UnexpectedResultException ex) {
                return expectDouble(this.getNext().executeSpecialized(frame, array, ex.getResult()));
            }
            // Requires both the bounds test and double storage; otherwise the next node decides.
            if (isInBounds(array, index) && ArrayGuards.isDoubleArray(array)) {
                return root.readDoubleInBounds(array, index);
            } else {
                return expectDouble(this.getNext().executeSpecialized(frame, array, index));
            }
        }

        @Override
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            // Same guard as above, applied to values that are already evaluated.
            if (isInBounds(array, index) && ArrayGuards.isDoubleArray(array)) {
                return root.readDoubleInBounds(array, index);
            } else {
                return this.getNext().execute1(frame, array, index);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                if (isInBounds(typedArray, typedIndex) && ArrayGuards.isDoubleArray(typedArray)) {
                    return root.readDoubleInBounds(typedArray, typedIndex);
                }
            }
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new ReadDoubleInBoundsNode(root);
        }
    }

    @GeneratedBy(methodName = "readObjectInBounds(RubyArray, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadObjectInBoundsNode extends ArrayReadNormalizedNodeGen.BaseNode {

        ReadObjectInBoundsNode(ArrayReadNormalizedNodeGen root) {
            super(root, 5);

        }

        @Override
        public Object execute0(VirtualFrame frame) {
            RubyArray array;
            try {
                array = root.arrayNode.executeRubyArray(frame);
            } catch (UnexpectedResultException ex) {
                // Even when the array read fails, the index is evaluated so the next node receives
                // both operands.
                Object index = executeIndex(frame);
                return this.getNext().executeSpecialized(frame, ex.getResult(), index);
            }
            int index;
            try {
                index = root.indexNode.executeInteger(frame);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeSpecialized(frame, array, ex.getResult());
            }
            // Requires both the bounds test and object storage; otherwise the next node decides.
            if (isInBounds(array, index) && ArrayGuards.isObjectArray(array)) {
                return root.readObjectInBounds(array, index);
            } else {
                return this.getNext().executeSpecialized(frame, array, index);
            }
        }

        @Override
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            // Same guard as above, applied to values that are already evaluated.
            if (isInBounds(array, index) && ArrayGuards.isObjectArray(array)) {
                return root.readObjectInBounds(array, index);
            } else {
                return this.getNext().execute1(frame, array, index);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                if (isInBounds(typedArray, typedIndex) && ArrayGuards.isObjectArray(typedArray)) {
                    return root.readObjectInBounds(typedArray, typedIndex);
                }
            }
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new ReadObjectInBoundsNode(root);
        }
    }

    @GeneratedBy(methodName = "readOutOfBounds(RubyArray, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadOutOfBoundsNode extends ArrayReadNormalizedNodeGen.BaseNode {

        ReadOutOfBoundsNode(ArrayReadNormalizedNodeGen root) {
            super(root, 6);

        }

        @Override
        public Object execute0(VirtualFrame frame) {
            RubyArray array;
            try {
                array = root.arrayNode.executeRubyArray(frame);
            } catch (UnexpectedResultException ex) {
                Object index = executeIndex(frame);
                return this.getNext().executeSpecialized(frame, ex.getResult(), index);
            }
            int index;
            try {
                index = root.indexNode.executeInteger(frame);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeSpecialized(frame, array, ex.getResult());
            }
            // The guard is the negation of the bounds test, so an in-bounds index is always
            // forwarded, letting a storage-specific case handle it.
            if (!isInBounds(array, index)) {
                return root.readOutOfBounds(array, index);
            } else {
                return this.getNext().executeSpecialized(frame, array, index);
            }
        }

        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frame) throws UnexpectedResultException {
            return expectRubyBasicObject(execute0(frame));
        }

        @Override
        public Object execute1(VirtualFrame frame, RubyArray array, int index) {
            // Same negated bounds guard, applied to values that are already evaluated.
            if (!isInBounds(array, index)) {
                return root.readOutOfBounds(array, index);
            } else {
                return this.getNext().execute1(frame, array, index);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object array, Object index) {
            // A non-RubyArray array or a non-Integer index cannot be bounds-tested, so it is
            // forwarded unchanged.
            if (array instanceof RubyArray && index instanceof Integer) {
                RubyArray typedArray = (RubyArray) array;
                int typedIndex = (int) index;
                if (!isInBounds(typedArray, typedIndex)) {
                    return root.readOutOfBounds(typedArray, typedIndex);
                }
            }
            return this.getNext().executeSpecialized(frame, array, index);
        }

        static ArrayReadNormalizedNodeGen.BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new ReadOutOfBoundsNode(root);
        }
    }

    /**
     * Unboxes only an exact RubyBasicObject instance. Any other value is thrown inside
     * UnexpectedResultException so the caller can continue with it.
     */
    private static RubyBasicObject expectRubyBasicObject(Object value) throws UnexpectedResultException {
        if (value instanceof RubyBasicObject) {
            return (RubyBasicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Only a boxed Double passes. An Integer such as 2 is thrown, not widened.
     */
    private static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Only a boxed Integer passes. A Long 5L is thrown even though it would fit in an int.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Only a boxed Long passes. An Integer 3 is thrown rather than widened, so int results from
     * the chain reach `execute0` through the exception.
     */
    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Builds a root whose chain starts uninitialized; no case is chosen until the first execution.
     */
    public static ArrayReadNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
        return new ArrayReadNormalizedNodeGen(context, sourceSection, array, index);
    }
}
