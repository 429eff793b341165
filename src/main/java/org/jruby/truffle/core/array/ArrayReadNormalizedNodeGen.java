/*
 * Reads one element of a Ruby array object by evaluating an array child and an index child and
 * sending the values through a self-rewriting Truffle specialization chain. The chain separates
 * in-bounds from out-of-bounds reads for each array strategy. Starting from UninitializedNode, it
 * gains ReadInBoundsNode and ReadOutOfBoundsNode entries, each tied to the ArrayStrategy of the
 * array that created it. Values failing a node's strategy or bounds guard pass to the next node.
 * Chain nodes share the root's indexType cache, and out-of-bounds reads produce DynamicObject
 * results that are also offered through executeDynamicObject.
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

@GeneratedBy(ArrayReadNormalizedNode.class)
public final class ArrayReadNormalizedNodeGen extends ArrayReadNormalizedNode implements SpecializedNode {

    @Child private RubyNode array;
    @Child private RubyNode index;
    /**
     * Cache of the index child's result type: null before the first evaluation, then int.class or
     * Object.class, and never int.class again after a non-int has been seen.
     */
    @CompilationFinal private Class<?> indexType;

    /**
     * Chain head; each public execute method delegates to whatever node currently sits here.
     */
    @Child private BaseNode specialization;

    private ArrayReadNormalizedNodeGen(RubyNode array, RubyNode index) {
        this.array = array;
        this.index = index;
        // No specialization exists until values have been observed.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }


    @Override
    public Object executeRead(DynamicObject array, int index) {
        // Entry for callers with an already evaluated array and int index; neither child runs.
        return specialization.execute1(array, index);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Evaluates both children for their side effects and discards the result.
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        // Typed entry: ReadOutOfBoundsNode answers it directly, while other nodes run the generic
        // path and check the result with expectDynamicObject.
        return this.specialization.executeDynamicObject(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // Passes the copy to updateRoot so the chain's root references can be moved to it through
        // setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes a result expected to be a DynamicObject; any other value, null included, is returned
     * to the caller inside UnexpectedResultException so it is not lost.
     */
    private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ArrayReadNormalizedNode create(RubyNode array, RubyNode index) {
        return new ArrayReadNormalizedNodeGen(array, index);
    }

    @GeneratedBy(ArrayReadNormalizedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Owning node, through which chain nodes reach the children, indexType and the read
         * methods.
         */
        @CompilationFinal protected ArrayReadNormalizedNodeGen root;

        BaseNode(ArrayReadNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayReadNormalizedNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Array first, then index, the order acceptAndExecute receives them.
            return new Node[] {root.array, root.index};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
            return execute_(arrayValue, indexValue);
        }

        public abstract Object execute_(Object arrayValue, Object indexValue);

        public Object execute1(DynamicObject arrayValue, int indexValue) {
            return execute_(arrayValue, indexValue);
        }

        /**
         * Generic path: the array is evaluated first, then the index through the type cache, and
         * execute_ on the concrete node decides what to do with the boxed pair.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue_ = this.root.array.execute(frameValue);

            Object indexValue_ = executeIndex_(frameValue);

            return execute_(arrayValue_, indexValue_);
        }

        @SuppressWarnings("unused")
        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            // Default typed path: runs the generic path, then throws UnexpectedResultException
            // carrying the value if it is not a DynamicObject.
            return expectDynamicObject(execute0(frameValue));
        }

        /**
         * Chooses a specialization for new values. A DynamicObject with an implicit-integer index
         * gets ReadInBoundsNode when isInBounds holds for its strategy, otherwise
         * ReadOutOfBoundsNode. Each node keeps the strategy it was built with, so arrays of
         * another strategy later fail its guard and can add further nodes.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue);
                {
                    // ArrayStrategy.of picks the strategy for this array; the resulting node is
                    // bound to it.
                    ArrayStrategy inBoundsStrategy = ArrayStrategy.of(arrayValue_);
                    if (inBoundsStrategy.matches(arrayValue_) && ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, inBoundsStrategy)) {
                        SpecializationNode s = ReadInBoundsNode.create(root, indexValue, inBoundsStrategy);
                        // countSame limits equal specializations to 25. With 25 already present,
                        // this candidate is refused and the block below is tried; its negated
                        // bounds test fails for the same values, so null is returned.
                        if (countSame(s) < 25) {
                            return s;
                        }
                    }
                }
                {
                    ArrayStrategy outOfBoundsStrategy = ArrayStrategy.of(arrayValue_);
                    if (outOfBoundsStrategy.matches(arrayValue_) && !ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, outOfBoundsStrategy)) {
                        SpecializationNode s = ReadOutOfBoundsNode.create(root, indexValue, outOfBoundsStrategy);
                        if (countSame(s) < 25) {
                            return s;
                        }
                    }
                }
            }
            // Reached when the pair is not a DynamicObject with an implicit integer, or when both
            // candidates were refused.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Returns the index value using root.indexType. Example: an Integer result on first use
         * caches int.class, so later calls use executeInteger; a later non-int makes that throw,
         * and the catch caches Object.class and returns the carried value.
         */
        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType = root.indexType;
            try {
                if (indexType != null) {
                    if (indexType == int.class) {
                        return root.index.executeInteger((VirtualFrame) frameValue);
                    }
                    return root.index.execute((VirtualFrame) frameValue);
                } else {
                    // indexType is compilation-final, so compiled code is invalidated before the
                    // first write to it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.index.execute((VirtualFrame) frameValue);
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        // Runs even if the child throws, leaving the cache at Object.class in that
                        // case.
                        root.indexType = type;
                    }
                }
            } catch (UnexpectedResultException ex) {
                root.indexType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayReadNormalizedNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // The values go to the library's uninitialized handling, which consults createNext for
            // a node to install.
            return uninitialized(null, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root) {
            BaseNode result = new UninitializedNode(root);
            return result;
        }

    }

    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayReadNormalizedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // No guard here; the values go straight to the node after it.
            return getNext().execute_(arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root) {
            BaseNode result = new PolymorphicNode(root);
            return result;
        }

    }

    @GeneratedBy(methodName = "readInBounds(DynamicObject, int, ArrayStrategy)", value = ArrayReadNormalizedNode.class)
    private static final class ReadInBoundsNode extends BaseNode {

        /**
         * Strategy of the array that created this node; reads are only done on arrays it matches.
         */
        private final ArrayStrategy strategy;
        /**
         * Class of the index that created this node, per RubyTypesGen; later indexes must be of
         * the same class.
         */
        private final Class<?> indexImplicitType;

        ReadInBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.strategy = strategy;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Nodes built from different index classes count as different specializations.
            return super.isSame(other) && this.indexImplicitType == ((ReadInBoundsNode) other).indexImplicitType;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object indexValue) {
            // Reports whether this node's own guards accept the given values: a DynamicObject, an
            // index of the recorded class, a matching strategy and an in-bounds index.
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if (strategy.matches(arrayValue_) && ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, strategy)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                // Asks the array child for a DynamicObject directly, skipping the generic path.
                arrayValue_ = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The index is still evaluated before passing on, so both children always run in
                // the same order.
                Object indexValue = executeIndex_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue);
            }

            int indexValue_;
            try {
                // For int-built nodes the index child is asked for an unboxed int; otherwise the
                // generic value is converted, throwing if it is not of indexImplicitType.
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index.executeInteger(frameValue);
                } else {
                    Object indexObjectValue = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexObjectValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index had an unexpected type; the evaluated array and the boxed index move
                // on to the next node.
                return getNext().execute_(arrayValue_, ex.getResult());
            }

            // Both guards are checked on every call because the strategy and bounds of the array
            // at hand can differ from those of the array that built this node.
            if ((strategy.matches(arrayValue_) && ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, strategy))) {
                return root.readInBounds(arrayValue_, indexValue_, strategy);
            }

            // The int index is boxed again here because execute_ takes Object.
            return getNext().execute_(arrayValue_, indexValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue) {
            // Typed entry applies the same strategy and bounds guards before reading.
            if ((strategy.matches(arrayValue) && ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue, strategy))) {
                return root.readInBounds(arrayValue, indexValue, strategy);
            }
            // Falls through on the typed entry so the next node also receives unboxed arguments.
            return getNext().execute1(arrayValue, indexValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // Same checks as isIdentical; passing all of them reads the element in bounds.
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((strategy.matches(arrayValue_) && ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, strategy))) {
                    return root.readInBounds(arrayValue_, indexValue_, strategy);
                }
            }
            // Values any check rejects go to the next node.
            return getNext().execute_(arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy) {
            BaseNode result = new ReadInBoundsNode(root, indexValue, strategy);
            return result;
        }

    }

    @GeneratedBy(methodName = "readOutOfBounds(DynamicObject, int, ArrayStrategy)", value = ArrayReadNormalizedNode.class)
    private static final class ReadOutOfBoundsNode extends BaseNode {

        private final ArrayStrategy strategy;
        private final Class<?> indexImplicitType;

        ReadOutOfBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy) {
            super(root, 2);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.strategy = strategy;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.indexImplicitType == ((ReadOutOfBoundsNode) other).indexImplicitType;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object indexValue) {
            // Mirrors ReadInBoundsNode.isIdentical with the bounds test negated.
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if (strategy.matches(arrayValue_) && !ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, strategy)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // readOutOfBounds yields a DynamicObject, so the typed path does the work; when it
            // throws, the carried value is the real result and is returned unchanged.
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // Both children still run before passing on; the next node's result must then be a
                // DynamicObject or it is rethrown inside UnexpectedResultException.
                Object indexValue = executeIndex_(frameValue);
                return expectDynamicObject(getNext().execute_(ex.getResult(), indexValue));
            }

            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index.executeInteger(frameValue);
                } else {
                    Object indexObjectValue = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexObjectValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index had an unexpected type; the next node handles it and its result is
                // checked like any other.
                return expectDynamicObject(getNext().execute_(arrayValue_, ex.getResult()));
            }

            // Only indexes outside the bounds of a matching strategy are read here; in-bounds
            // indexes fall through.
            if ((strategy.matches(arrayValue_) && !ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, strategy))) {
                return root.readOutOfBounds(arrayValue_, indexValue_, strategy);
            }

            // A later node may return any value; expectDynamicObject throws with it, and execute0
            // catches that and returns the value.
            return expectDynamicObject(getNext().execute_(arrayValue_, indexValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue) {
            // Typed entry with the same strategy and negated bounds guard.
            if ((strategy.matches(arrayValue) && !ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue, strategy))) {
                return root.readOutOfBounds(arrayValue, indexValue, strategy);
            }
            // Keeps the typed entry when passing on, so the next node also gets an unboxed int.
            return getNext().execute1(arrayValue, indexValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // Guard shared with isIdentical: a DynamicObject, an index of the recorded class, a
            // matching strategy and an out-of-bounds index.
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((strategy.matches(arrayValue_) && !ArrayReadNormalizedNode.isInBounds(arrayValue_, indexValue_, strategy))) {
                    return root.readOutOfBounds(arrayValue_, indexValue_, strategy);
                }
            }
            return getNext().execute_(arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue, ArrayStrategy strategy) {
            BaseNode result = new ReadOutOfBoundsNode(root, indexValue, strategy);
            return result;
        }

    }

}
