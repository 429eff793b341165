/*
 * Routes a write of a value into a Ruby array at an integer index to one of five write paths of
 * ArrayWriteNormalizedNode. The path is chosen from the array's current storage strategy, from
 * where the index lies, and from whether that strategy accepts the value. The outer node owns the
 * three child expressions and a shared index-type profile, and forwards every execute call to a
 * chain of BaseNode subclasses whose head is the specialization field. The chain starts as a lone
 * UninitializedNode. For values no entry handles, createNext tests candidates in a fixed priority
 * and the first whose guards hold becomes a new entry. Each specialized entry re-tests its guards
 * on every call and passes failing values to getNext(), so unhandled values end up back at the
 * uninitialized tail.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayWriteNormalizedNode.class)
public final class ArrayWriteNormalizedNodeGen extends ArrayWriteNormalizedNode implements SpecializedNode {

    /**
     * Child expressions for the target array, the index and the value. Every execute path
     * evaluates them in this order, and getSuppliedChildren hands them to the chain in the same
     * order.
     */
    @Child private RubyNode array;
    @Child private RubyNode index;
    @Child private RubyNode value;

    /**
     * Profile of what the index child produced, shared by every chain entry through root. It is
     * null until executeIndex first runs, then int.class if that run gave an Integer and
     * Object.class otherwise. Only the null branch can set int.class, so once the profile is
     * Object.class it stays there.
     */
    @CompilationFinal private Class<?> indexType;

    /**
     * Head of the specialization chain that all execute methods delegate to. The constructor fills
     * it with an UninitializedNode whose root is this node.
     */
    @Child private BaseNode specialization;

    private ArrayWriteNormalizedNodeGen(RubyNode array, RubyNode index, RubyNode value) {
        this.array = array;
        this.index = index;
        this.value = value;
        this.specialization = UninitializedNode.create(this);
    }

    /**
     * The cost is taken from the chain head, so it follows whichever entries have been installed.
     */
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    /**
     * Entry point for callers that already hold the array, an int index and the value. The
     * children are not evaluated, and specialized entries test their guards directly on the int
     * without any implicit-integer conversion.
     */
    public Object executeWrite(DynamicObject arrayValue, int indexValue, Object valueValue) {
        return specialization.executeTyped(arrayValue, indexValue, valueValue);
    }

    public Object execute(VirtualFrame frame) {
        return specialization.executeFrame(frame);
    }

    /**
     * The result is dropped, but the children are still evaluated and the write still happens
     * through executeFrame.
     */
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    /**
     * updateRoot walks the copied chain so that its entries refer back to the copy through
     * setRoot, not to the node that was copied.
     */
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Sole factory; the constructor is private, so every instance starts with an uninitialized
     * chain.
     */
    public static ArrayWriteNormalizedNode create(RubyNode array, RubyNode index, RubyNode value) {
        return new ArrayWriteNormalizedNodeGen(array, index, value);
    }

    /**
     * Common base of every chain entry. It keeps the back reference to the outer node used to
     * reach the children, the index profile and the write methods. It also provides the default
     * execute paths, which evaluate children generically and funnel everything into executeValues.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final: it is set at construction and changed only through setRoot, for
         * example when the tree is copied.
         */
        @CompilationFinal protected ArrayWriteNormalizedNodeGen root;

        /**
         * The index given to super orders this entry among the other kinds. The write paths use 1
         * to 5 in createNext's priority order, PolymorphicNode uses 0 and UninitializedNode uses
         * Integer.MAX_VALUE.
         */
        BaseNode(ArrayWriteNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayWriteNormalizedNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.array, root.index, root.value};
        }

        /**
         * The values are already evaluated, so the frame is ignored and the call is the same as
         * executeValues.
         */
        public final Object acceptAndExecute(Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            return executeValues(arrayValue, indexValue, valueValue);
        }

        /**
         * Boxed entry point that every entry implements. When its guards fail, an entry passes the
         * values on so the next entry can do its own conversion.
         */
        public abstract Object executeValues(Object arrayValue, Object indexValue, Object valueValue);

        /**
         * Default for entries without a typed override: the int index is boxed and goes down the
         * boxed path.
         */
        public Object executeTyped(DynamicObject arrayValue, int indexValue, Object valueValue) {
            return executeValues(arrayValue, indexValue, valueValue);
        }

        /**
         * Evaluates array, index and value in source order before dispatching. The index goes
         * through executeIndex so the shared profile is updated on the way.
         */
        public Object executeFrame(VirtualFrame frame) {
            final Object arrayValue = root.array.execute(frame);
            final Object indexValue = executeIndex(frame);
            final Object valueValue = root.value.execute(frame);
            return executeValues(arrayValue, indexValue, valueValue);
        }

        public void executeVoid(VirtualFrame frame) {
            executeFrame(frame);
        }

        /**
         * Picks the node to add for values that no current entry handled, testing candidates in a
         * fixed priority and returning the first whose guards hold and whose instance limit is not
         * reached. Only a DynamicObject array with an index that RubyTypesGen accepts as an
         * implicit integer can qualify. For example, an in-bounds write of a value the array's
         * strategy accepts yields WriteWithinNode. The same write of a rejected value whose own
         * strategy specializesFor it yields WriteWithinGeneralizeNode.
         */
        protected final SpecializationNode createNext(Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)) {
                DynamicObject arrayObject = (DynamicObject) (arrayValue);
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue);

                {
                    // Strategy of the array at this moment. The new entry caches it and from then
                    // on handles only arrays that this strategy matches.
                    ArrayStrategy strategy = ArrayStrategy.of(arrayObject);
                    if (isInBounds(arrayObject, indexInt) && strategy.matches(arrayObject) && strategy.accepts(valueValue)) {
                        SpecializationNode node = WriteWithinNode.create(this.root, indexValue, strategy);
                        // countSame counts entries already in the chain that isSame reports equal
                        // to this one. Once 25 are present, this candidate is skipped and the
                        // later blocks are tried.
                        if (countSame(node) < 25) {
                            return node;
                        }
                    }
                }

                {
                    ArrayStrategy currentStrategy = ArrayStrategy.of(arrayObject);
                    ArrayStrategy valueStrategy = ArrayStrategy.forValue(valueValue);
                    // Differs from the previous block through accepts. This one takes in-bounds
                    // writes of a value the current strategy cannot hold but whose own strategy
                    // specializesFor it.
                    if (isInBounds(arrayObject, indexInt) && currentStrategy.matches(arrayObject) && !currentStrategy.accepts(valueValue) && valueStrategy.specializesFor(valueValue)) {
                        // Worked out once here and cached in the entry, so each later write only
                        // switches storage and never re-derives the target strategy.
                        ArrayStrategy generalizedStrategy = currentStrategy.generalize(valueStrategy);
                        SpecializationNode node = WriteWithinGeneralizeNode.create(this.root, indexValue, currentStrategy, valueStrategy, generalizedStrategy);
                        if (countSame(node) < 25) {
                            return node;
                        }
                    }
                }

                {
                    // Tested before the two beyond-the-end blocks, which both require
                    // isExtendingByOne to be false. This candidate has no strategy guard and is
                    // returned without a countSame check.
                    if (isExtendingByOne(arrayObject, indexInt)) {
                        ArrayAppendOneNode appendNode = ArrayAppendOneNode.create();
                        return WriteExtendByOneNode.create(this.root, indexValue, appendNode);
                    }
                }

                {
                    ArrayStrategy strategy = ArrayStrategy.of(arrayObject);
                    // The two beyond-the-end blocks split on whether the current strategy accepts
                    // root.nil(). This one takes strategies that reject nil and pairs them with an
                    // ArrayGeneralizeNode.
                    if (!isInBounds(arrayObject, indexInt) && !isExtendingByOne(arrayObject, indexInt) && strategy.matches(arrayObject) && !strategy.accepts(this.root.nil())) {
                        ArrayGeneralizeNode generalizeNode = ArrayGeneralizeNode.create();
                        SpecializationNode node = WriteBeyondPrimitiveNode.create(this.root, indexValue, strategy, generalizeNode);
                        if (countSame(node) < 25) {
                            return node;
                        }
                    }
                }

                {
                    ArrayStrategy strategy = ArrayStrategy.of(arrayObject);
                    // Counterpart of the previous block for strategies that accept nil, paired
                    // with an ArrayEnsureCapacityNode. At most three such entries are allowed,
                    // against 25 for the other limited kinds.
                    if (!isInBounds(arrayObject, indexInt) && !isExtendingByOne(arrayObject, indexInt) && strategy.matches(arrayObject) && strategy.accepts(this.root.nil())) {
                        ArrayEnsureCapacityNode ensureCapacityNode = ArrayEnsureCapacityNode.create();
                        SpecializationNode node = WriteBeyondObjectNode.create(this.root, indexValue, strategy, ensureCapacityNode);
                        if (countSame(node) < 3) {
                            return node;
                        }
                    }
                }
            }
            // Reached for a non-DynamicObject array or a non-integer index. It is also reached
            // when every candidate's guard fails or its limit is reached, and null tells the
            // caller that no specialization fits.
            return null;
        }

        /**
         * Supplies the polymorphic head entry, whose root is the same outer node.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        /**
         * The cast holds because every entry in this chain extends BaseNode.
         */
        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the index child according to the shared root.indexType. For example, a first
         * run that yields Integer 7 sets the profile to int.class, so later runs call
         * executeInteger. If one of those runs yields a non-int, executeInteger throws
         * UnexpectedResultException, the profile drops to Object.class for good, and the value
         * carried by the exception is returned unchanged.
         */
        protected final Object executeIndex(Frame frame) {
            Class<?> indexType = root.indexType;
            try {
                if (indexType == int.class) {
                    return root.index.executeInteger((VirtualFrame) frame);
                } else if (indexType == null) {
                    // The profile is compilation-final, so it may only change in the interpreter,
                    // with compiled code that assumed the old value invalidated.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.index.execute((VirtualFrame) frame);
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.indexType = type;
                    }
                } else {
                    // An Object profile means the index is always read generically; no further
                    // profiling happens.
                    return root.index.execute((VirtualFrame) frame);
                }
            } catch (UnexpectedResultException ex) {
                root.indexType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayWriteNormalizedNodeGen root) {
            // Integer.MAX_VALUE keeps this entry at the end of the chain, where values that every
            // other entry rejected arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            // Hands the values to the library's uninitialized handling, which builds a new entry
            // for them through createNext. No frame is passed because the values are already
            // evaluated.
            return uninitialized(null, arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayWriteNormalizedNodeGen root) {
            // Index 0 places this entry ahead of every write entry.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            // super.merge does the ordinary merge of the new entry, and polymorphicMerge adjusts
            // that result for this polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue, indexValue, valueValue));
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            // This entry has no guards of its own and forwards straight to the first real entry.
            return getNext().executeValues(arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * Handles in-bounds writes where the cached strategy both matches the array and accepts the
     * value, by calling writeWithin with that strategy. All three guards are re-tested on every
     * call because one entry sees many arrays, and the same array can change between writes.
     */
    @GeneratedBy(methodName = "writeWithin(DynamicObject, int, Object, ArrayStrategy)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinNode extends BaseNode {

        private final ArrayStrategy strategy;
        /**
         * Class that RubyTypesGen reported for the index when this entry was created. Later
         * indexes must be implicit integers from that same class, or the entry passes them on.
         */
        private final Class<?> indexImplicitType;

        WriteWithinNode(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.strategy = strategy;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two entries of this kind count as the same for countSame only if they convert the
            // index from the same class.
            return super.isSame(other) && indexImplicitType == ((WriteWithinNode) other).indexImplicitType;
        }

        /**
         * Tests the same guards as executeValues against the given values without writing
         * anything.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return false;
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return false;
            }

            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (!isInBounds(arrayObject, indexInt)) {
                return false;
            }
            if (!strategy.matches(arrayObject)) {
                return false;
            }
            if (!strategy.accepts(valueValue)) {
                return false;
            }

            return true;
        }

        /**
         * Uses typed child calls so that a DynamicObject array and an int index need no boxing. If
         * the array child gives something else, the index and value are still evaluated, in order,
         * before the values go to the next entry. No child is skipped or run twice on this path.
         */
        @Override
        public Object executeFrame(VirtualFrame frame) {
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frame);
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(ex.getResult(), indexValue, valueValue);
            }
            int indexInt;
            try {
                // With an int profile the index is read straight as an int. Otherwise it is read
                // through executeIndex and converted with the cached index class.
                if (indexImplicitType == int.class) {
                    indexInt = root.index.executeInteger((VirtualFrame) frame);
                } else {
                    Object indexObject = executeIndex(frame);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexObject, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value.execute(frame);
                // The index carried by the exception goes on boxed. The value is evaluated first
                // so the order of child evaluation is kept.
                return getNext().executeValues(arrayObject, ex.getResult(), valueValue);
            }
            Object valueResult = root.value.execute(frame);
            if (isInBounds(arrayObject, indexInt) && strategy.matches(arrayObject) && strategy.accepts(valueResult)) {
                return root.writeWithin(arrayObject, indexInt, valueResult, strategy);
            }
            // indexInt is boxed here, so the next entry receives an Integer, not the object the
            // index child produced.
            return getNext().executeValues(arrayObject, indexInt, valueResult);
        }

        @Override
        public Object executeTyped(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Typed path from executeWrite: there is no child evaluation and no index conversion,
            // only the guards.
            if (isInBounds(arrayValue, indexValue) && strategy.matches(arrayValue) && strategy.accepts(valueValue)) {
                return root.writeWithin(arrayValue, indexValue, valueValue, strategy);
            }
            // Stays on the typed path so that later entries can also avoid boxing.
            return getNext().executeTyped(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            // An index from a class other than the cached one is passed on unconverted, even if it
            // would convert to an int.
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (isInBounds(arrayObject, indexInt) && strategy.matches(arrayObject) && strategy.accepts(valueValue)) {
                return root.writeWithin(arrayObject, indexInt, valueValue, strategy);
            }
            return getNext().executeValues(arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy) {
            return new WriteWithinNode(root, indexValue, strategy);
        }

    }

    /**
     * Handles in-bounds writes where the array's strategy matches but rejects the value, while the
     * value's own strategy specializesFor it. It calls writeWithinGeneralize with the current,
     * value and generalized strategies fixed when createNext built it.
     */
    @GeneratedBy(methodName = "writeWithinGeneralize(DynamicObject, int, Object, ArrayStrategy, ArrayStrategy, ArrayStrategy)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinGeneralizeNode extends BaseNode {

        /**
         * All three strategies are fixed at creation. generalizedStrategy is
         * currentStrategy.generalize(valueStrategy), computed once in createNext.
         */
        private final ArrayStrategy currentStrategy;
        private final ArrayStrategy valueStrategy;
        private final ArrayStrategy generalizedStrategy;
        private final Class<?> indexImplicitType;

        WriteWithinGeneralizeNode(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy currentStrategy, ArrayStrategy valueStrategy, ArrayStrategy generalizedStrategy) {
            super(root, 2);
            // Recorded from the index seen at creation, so later calls convert indexes the same
            // way as the call that built this entry.
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.currentStrategy = currentStrategy;
            this.valueStrategy = valueStrategy;
            this.generalizedStrategy = generalizedStrategy;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // isSame looks only at the index class, in addition to what super.isSame compares.
            return super.isSame(other) && indexImplicitType == ((WriteWithinGeneralizeNode) other).indexImplicitType;
        }

        /**
         * Reports whether these values meet the four guards of this entry, without writing.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return false;
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return false;
            }

            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (!isInBounds(arrayObject, indexInt)) {
                return false;
            }
            if (!currentStrategy.matches(arrayObject)) {
                return false;
            }
            // A value the current strategy accepts belongs to WriteWithinNode, so this entry turns
            // it down.
            if (currentStrategy.accepts(valueValue)) {
                return false;
            }
            // The value must also fit valueStrategy, so a value of a different kind than the one
            // seen at creation is passed on.
            if (!valueStrategy.specializesFor(valueValue)) {
                return false;
            }

            return true;
        }

        /**
         * Evaluates the children in the same order and with the same typed reads and fallbacks as
         * WriteWithinNode.executeFrame.
         */
        @Override
        public Object executeFrame(VirtualFrame frame) {
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frame);
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(ex.getResult(), indexValue, valueValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    indexInt = root.index.executeInteger((VirtualFrame) frame);
                } else {
                    Object indexObject = executeIndex(frame);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexObject, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(arrayObject, ex.getResult(), valueValue);
            }
            Object valueResult = root.value.execute(frame);
            // These are the same four guards that createNext used, rechecked on every call; the
            // generalized strategy itself is not recomputed.
            if (isInBounds(arrayObject, indexInt) && currentStrategy.matches(arrayObject) && !currentStrategy.accepts(valueResult) && valueStrategy.specializesFor(valueResult)) {
                return root.writeWithinGeneralize(arrayObject, indexInt, valueResult, currentStrategy, valueStrategy, generalizedStrategy);
            }
            return getNext().executeValues(arrayObject, indexInt, valueResult);
        }

        @Override
        public Object executeTyped(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Typed path from executeWrite, with the same guards and no child evaluation.
            if (isInBounds(arrayValue, indexValue) && currentStrategy.matches(arrayValue) && !currentStrategy.accepts(valueValue) && valueStrategy.specializesFor(valueValue)) {
                return root.writeWithinGeneralize(arrayValue, indexValue, valueValue, currentStrategy, valueStrategy, generalizedStrategy);
            }
            return getNext().executeTyped(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            // Indexes whose implicit-integer class differs from the cached one go to the next
            // entry.
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (isInBounds(arrayObject, indexInt) && currentStrategy.matches(arrayObject) && !currentStrategy.accepts(valueValue) && valueStrategy.specializesFor(valueValue)) {
                return root.writeWithinGeneralize(arrayObject, indexInt, valueValue, currentStrategy, valueStrategy, generalizedStrategy);
            }
            return getNext().executeValues(arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy currentStrategy, ArrayStrategy valueStrategy, ArrayStrategy generalizedStrategy) {
            return new WriteWithinGeneralizeNode(root, indexValue, currentStrategy, valueStrategy, generalizedStrategy);
        }

    }

    /**
     * Handles writes for which isExtendingByOne holds by calling writeExtendByOne with its
     * ArrayAppendOneNode. Its guard does not look at any strategy or at the value, so one entry
     * covers arrays of any storage.
     */
    @GeneratedBy(methodName = "writeExtendByOne(DynamicObject, int, Object, ArrayAppendOneNode)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOneNode extends BaseNode {

        /**
         * Declared as a child so it is adopted into the tree along with this entry and kept across
         * calls.
         */
        @Child private ArrayAppendOneNode appendNode;
        private final Class<?> indexImplicitType;

        WriteExtendByOneNode(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayAppendOneNode appendNode) {
            super(root, 3);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.appendNode = appendNode;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // As with the other write entries, sameness for countSame depends on the index class.
            return super.isSame(other) && indexImplicitType == ((WriteExtendByOneNode) other).indexImplicitType;
        }

        /**
         * Same evaluation order and fallbacks as the other write entries. Only the final guard
         * differs.
         */
        @Override
        public Object executeFrame(VirtualFrame frame) {
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frame);
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(ex.getResult(), indexValue, valueValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    indexInt = root.index.executeInteger((VirtualFrame) frame);
                } else {
                    Object indexObject = executeIndex(frame);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexObject, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(arrayObject, ex.getResult(), valueValue);
            }
            Object valueResult = root.value.execute(frame);
            // isExtendingByOne is the only guard; the value is not checked against any strategy.
            if (isExtendingByOne(arrayObject, indexInt)) {
                return root.writeExtendByOne(arrayObject, indexInt, valueResult, appendNode);
            }
            return getNext().executeValues(arrayObject, indexInt, valueResult);
        }

        @Override
        public Object executeTyped(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // The typed path applies the same single guard to the int index.
            if (isExtendingByOne(arrayValue, indexValue)) {
                return root.writeExtendByOne(arrayValue, indexValue, valueValue, appendNode);
            }
            return getNext().executeTyped(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                // A mismatched index class sends the values on unchanged.
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (isExtendingByOne(arrayObject, indexInt)) {
                return root.writeExtendByOne(arrayObject, indexInt, valueValue, appendNode);
            }
            return getNext().executeValues(arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayAppendOneNode appendNode) {
            return new WriteExtendByOneNode(root, indexValue, appendNode);
        }

    }

    /**
     * Handles writes that are neither in bounds nor extending by one, for arrays whose strategy
     * matches the cached one and does not accept nil. The write goes to writeBeyondPrimitive
     * together with an ArrayGeneralizeNode child.
     */
    @GeneratedBy(methodName = "writeBeyondPrimitive(DynamicObject, int, Object, ArrayStrategy, ArrayGeneralizeNode)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteBeyondPrimitiveNode extends BaseNode {

        private final ArrayStrategy strategy;
        /**
         * Adopted as a child of this entry and handed to every writeBeyondPrimitive call.
         */
        @Child private ArrayGeneralizeNode generalizeNode;
        /**
         * Class of the index seen at creation, used to convert later indexes and to tell entries
         * apart in isSame.
         */
        private final Class<?> indexImplicitType;

        WriteBeyondPrimitiveNode(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy, ArrayGeneralizeNode generalizeNode) {
            super(root, 4);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.strategy = strategy;
            this.generalizeNode = generalizeNode;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && indexImplicitType == ((WriteBeyondPrimitiveNode) other).indexImplicitType;
        }

        /**
         * Checks the index guards in the reverse sense of the in-bounds entries: the values
         * qualify only when isInBounds and isExtendingByOne are both false.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return false;
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return false;
            }

            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (isInBounds(arrayObject, indexInt)) {
                return false;
            }
            if (isExtendingByOne(arrayObject, indexInt)) {
                return false;
            }
            if (!strategy.matches(arrayObject)) {
                return false;
            }
            // Whether the strategy accepts nil was settled when createNext built this entry, and
            // the strategy field is final. The property is therefore only asserted, not tested
            // again.
            assert !strategy.accepts(root.nil());

            return true;
        }

        @Override
        public Object executeFrame(VirtualFrame frame) {
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frame);
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(ex.getResult(), indexValue, valueValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    indexInt = root.index.executeInteger((VirtualFrame) frame);
                } else {
                    Object indexObject = executeIndex(frame);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexObject, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(arrayObject, ex.getResult(), valueValue);
            }
            Object valueResult = root.value.execute(frame);
            // Unlike createNext, the nil test is not repeated here because it depends only on the
            // cached strategy.
            if (!isInBounds(arrayObject, indexInt) && !isExtendingByOne(arrayObject, indexInt) && strategy.matches(arrayObject)) {
                assert !strategy.accepts(root.nil());
                return root.writeBeyondPrimitive(arrayObject, indexInt, valueResult, strategy, generalizeNode);
            }
            return getNext().executeValues(arrayObject, indexInt, valueResult);
        }

        @Override
        public Object executeTyped(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Typed path with the same three guards; the value plays no part in choosing this
            // entry.
            if (!isInBounds(arrayValue, indexValue) && !isExtendingByOne(arrayValue, indexValue) && strategy.matches(arrayValue)) {
                assert !strategy.accepts(root.nil());
                return root.writeBeyondPrimitive(arrayValue, indexValue, valueValue, strategy, generalizeNode);
            }
            return getNext().executeTyped(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            // On a match the converted int is passed, not the original index object.
            if (!isInBounds(arrayObject, indexInt) && !isExtendingByOne(arrayObject, indexInt) && strategy.matches(arrayObject)) {
                assert !strategy.accepts(root.nil());
                return root.writeBeyondPrimitive(arrayObject, indexInt, valueValue, strategy, generalizeNode);
            }
            return getNext().executeValues(arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy, ArrayGeneralizeNode generalizeNode) {
            return new WriteBeyondPrimitiveNode(root, indexValue, strategy, generalizeNode);
        }

    }

    /**
     * Handles writes that are neither in bounds nor extending by one, for arrays whose matching
     * strategy accepts nil. The write goes to writeBeyondObject together with an
     * ArrayEnsureCapacityNode child. createNext allows only three such entries in the chain.
     */
    @GeneratedBy(methodName = "writeBeyondObject(DynamicObject, int, Object, ArrayStrategy, ArrayEnsureCapacityNode)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteBeyondObjectNode extends BaseNode {

        private final ArrayStrategy strategy;
        /**
         * Adopted as a child of this entry and passed to every writeBeyondObject call.
         */
        @Child private ArrayEnsureCapacityNode ensureCapacityNode;
        /**
         * Class of the index seen at creation, used both for conversion and for isSame.
         */
        private final Class<?> indexImplicitType;

        WriteBeyondObjectNode(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy, ArrayEnsureCapacityNode ensureCapacityNode) {
            super(root, 5);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.strategy = strategy;
            this.ensureCapacityNode = ensureCapacityNode;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && indexImplicitType == ((WriteBeyondObjectNode) other).indexImplicitType;
        }

        /**
         * Same guards as WriteBeyondPrimitiveNode.isIdentical, with the nil check asserted the
         * other way.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return false;
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return false;
            }

            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            if (isInBounds(arrayObject, indexInt)) {
                return false;
            }
            if (isExtendingByOne(arrayObject, indexInt)) {
                return false;
            }
            if (!strategy.matches(arrayObject)) {
                return false;
            }
            // Fixed at creation for this strategy, so it is only asserted here.
            assert strategy.accepts(root.nil());

            return true;
        }

        @Override
        public Object executeFrame(VirtualFrame frame) {
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frame);
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(ex.getResult(), indexValue, valueValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    indexInt = root.index.executeInteger((VirtualFrame) frame);
                } else {
                    Object indexObject = executeIndex(frame);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexObject, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value.execute(frame);
                return getNext().executeValues(arrayObject, ex.getResult(), valueValue);
            }
            Object valueResult = root.value.execute(frame);
            // This entry and WriteBeyondPrimitiveNode share the three position guards. They are
            // kept apart only by whether their cached strategies accept nil.
            if (!isInBounds(arrayObject, indexInt) && !isExtendingByOne(arrayObject, indexInt) && strategy.matches(arrayObject)) {
                assert strategy.accepts(root.nil());
                return root.writeBeyondObject(arrayObject, indexInt, valueResult, strategy, ensureCapacityNode);
            }
            return getNext().executeValues(arrayObject, indexInt, valueResult);
        }

        @Override
        public Object executeTyped(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Typed path from executeWrite, with the same guards and no child evaluation.
            if (!isInBounds(arrayValue, indexValue) && !isExtendingByOne(arrayValue, indexValue) && strategy.matches(arrayValue)) {
                assert strategy.accepts(root.nil());
                return root.writeBeyondObject(arrayValue, indexValue, valueValue, strategy, ensureCapacityNode);
            }
            return getNext().executeTyped(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object executeValues(Object arrayValue, Object indexValue, Object valueValue) {
            if (!(arrayValue instanceof DynamicObject)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            if (!RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                return getNext().executeValues(arrayValue, indexValue, valueValue);
            }
            DynamicObject arrayObject = (DynamicObject) arrayValue;
            int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
            // The value is never checked here; any value is written past the end through
            // writeBeyondObject.
            if (!isInBounds(arrayObject, indexInt) && !isExtendingByOne(arrayObject, indexInt) && strategy.matches(arrayObject)) {
                assert strategy.accepts(root.nil());
                return root.writeBeyondObject(arrayObject, indexInt, valueValue, strategy, ensureCapacityNode);
            }
            return getNext().executeValues(arrayValue, indexValue, valueValue);
        }

        static BaseNode create(ArrayWriteNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy, ArrayEnsureCapacityNode ensureCapacityNode) {
            return new WriteBeyondObjectNode(root, indexValue, strategy, ensureCapacityNode);
        }

    }

}
