/*
 * Reads one element of a Ruby array object by evaluating an array child and an index child and
 * passing the values through a self-rewriting Truffle specialization chain. Every entry point on
 * the root forwards to the chain head held in specialization. The chain starts as
 * UninitializedNode, and on first use ReadNode is added: it accepts a DynamicObject with an
 * implicit-integer index and calls read with its own condition profile. Values a ReadNode rejects
 * pass to the next node in the chain. Every chain node reaches the root's indexType cache through
 * its root field.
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
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayReadDenormalizedNode.class)
public final class ArrayReadDenormalizedNodeGen extends ArrayReadDenormalizedNode implements SpecializedNode {

    @Child private RubyNode array;
    @Child private RubyNode index;
    /**
     * Null until the index child first runs, then int.class or Object.class; it decides whether
     * executeIndex_ asks that child for an unboxed int. Once it is Object.class, nothing here sets
     * it back to int.class.
     */
    @CompilationFinal private Class<?> indexType;

    /**
     * Current head of the specialization chain; execute, executeVoid and executeRead all go
     * through it, so whatever node sits here decides their behaviour.
     */
    @Child private BaseNode specialization;

    private ArrayReadDenormalizedNodeGen(RubyNode array, RubyNode index) {
        this.array = array;
        this.index = index;
        // A new node starts uninitialized, so no specialization is chosen until real values have
        // been seen.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }


    @Override
    public Object executeRead(DynamicObject array, int index) {
        // Entry for callers that already hold the array and an int index; the children are not
        // evaluated on this path.
        return specialization.execute1(array, index);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Runs the same evaluation as execute and drops the result, so the children's side effects
        // still happen.
        this.specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot is handed the copy so the chain's root references can be reset to the new
        // node through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }


    public static ArrayReadDenormalizedNode create(RubyNode array, RubyNode index) {
        return new ArrayReadDenormalizedNodeGen(array, index);
    }

    @GeneratedBy(ArrayReadDenormalizedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach its children, its indexType cache and
         * read.
         */
        @CompilationFinal protected ArrayReadDenormalizedNodeGen root;

        BaseNode(ArrayReadDenormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayReadDenormalizedNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Array first, then index, matching the parameter order of acceptAndExecute.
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
         * Generic path: the array child is evaluated before the index child, and the boxed values
         * go to execute_, where the concrete node either handles them or passes them on.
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

        /**
         * Chooses a specialization for new values: a DynamicObject with an index that RubyTypesGen
         * accepts as an implicit integer gets a ReadNode with a fresh binary profile; any other
         * combination yields null and no ReadNode is built.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue)) {
                ConditionProfile negativeIndexProfile = ConditionProfile.createBinaryProfile();
                return ReadNode.create(root, indexValue, negativeIndexProfile);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the index child using the cached indexType. Example: a first result of 3 (an
         * Integer) records int.class, so later calls use executeInteger; if one later produces a
         * non-int, executeInteger throws UnexpectedResultException, the cache drops to
         * Object.class and the boxed result is still returned.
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
                    // First run: leave compiled code and invalidate it, because indexType is
                    // compilation-final and is about to change.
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
                        // Written in finally so the cache is set even if the child throws; in that
                        // case it stays Object.class.
                        root.indexType = type;
                    }
                }
            } catch (UnexpectedResultException ex) {
                root.indexType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(ArrayReadDenormalizedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayReadDenormalizedNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // Holds no read logic; the values go to the library's uninitialized handling, which
            // uses createNext to choose what to install.
            return uninitialized(null, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadDenormalizedNodeGen root) {
            BaseNode result = new UninitializedNode(root);
            return result;
        }

    }

    @GeneratedBy(ArrayReadDenormalizedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayReadDenormalizedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // Has no guard of its own and forwards to the node after it, so several
            // specializations can share one chain.
            return getNext().execute_(arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadDenormalizedNodeGen root) {
            BaseNode result = new PolymorphicNode(root);
            return result;
        }

    }

    @GeneratedBy(methodName = "read(DynamicObject, int, ConditionProfile)", value = ArrayReadDenormalizedNode.class)
    private static final class ReadNode extends BaseNode {

        /**
         * Created once per node and passed to every read call, so the branch it measures is
         * profiled for this node alone.
         */
        private final ConditionProfile negativeIndexProfile;
        /**
         * Class of the index that built this node, as reported by RubyTypesGen; later indexes must
         * be of this class to be accepted.
         */
        private final Class<?> indexImplicitType;

        ReadNode(ArrayReadDenormalizedNodeGen root, Object indexValue, ConditionProfile negativeIndexProfile) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.negativeIndexProfile = negativeIndexProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // ReadNodes built from different index classes are not treated as the same
            // specialization.
            return super.isSame(other) && this.indexImplicitType == ((ReadNode) other).indexImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // Typed fast path: asks the array child for a DynamicObject directly rather than going
            // through execute.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The index is still evaluated before passing on, so both children run in the same
                // order whichever node ends up handling the values.
                Object indexValue = executeIndex_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue);
            }

            int indexValue_;
            try {
                // For int-built nodes the child is asked for an unboxed int; otherwise the value
                // is fetched generically and converted, and the conversion throws if it is not of
                // indexImplicitType.
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index.executeInteger(frameValue);
                } else {
                    Object indexObjectValue = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexObjectValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index had an unexpected type: the already evaluated array and the boxed
                // index move on down the chain.
                return getNext().execute_(arrayValue_, ex.getResult());
            }


            return root.read(arrayValue_, indexValue_, negativeIndexProfile);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue) {
            // The arguments are already typed, so read is called without any guard.
            return root.read(arrayValue, indexValue, negativeIndexProfile);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue) {
            // Same test as createNext, except that the index must also be of the class recorded
            // when this node was built.
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                return root.read(arrayValue_, indexValue_, negativeIndexProfile);
            }
            // Values this node cannot take go to the next node.
            return getNext().execute_(arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadDenormalizedNodeGen root, Object indexValue, ConditionProfile negativeIndexProfile) {
            BaseNode result = new ReadNode(root, indexValue, negativeIndexProfile);
            return result;
        }

    }

}
