/*
 * Evaluates an array expression and an index expression and returns the element produced by the
 * inherited read method, choosing a typed path at run time through a chain of specialization
 * nodes. The outer node holds the array and index children, one cached observed type for the
 * index, and the head of the chain. Every public execute entry forwards to that head. The chain
 * begins as an UninitializedNode_, and on its first call createNext builds a ReadNode_ when the
 * array is a DynamicObject and the index is an implicit integer. Values that fail a node's guard
 * pass on to the next node in the chain.
 */
package org.jruby.truffle.nodes.core.array;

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
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArrayReadDenormalizedNode.class)
public final class ArrayReadDenormalizedNodeGen extends ArrayReadDenormalizedNode implements SpecializedNode {
    @Child private RubyNode array_;
    @Child private RubyNode index_;
    /**
     * Observed type of the index child. It is null before the first evaluation and int.class while
     * the child has only produced Integer values. It becomes Object.class after any other value, a
     * thrown exception or a failed executeInteger. Being compilation-final lets compiled code fold
     * the branch in executeIndex_.
     */
    @CompilationFinal private Class<?> indexType_;
    /**
     * Head of the specialization chain; it starts as an UninitializedNode_.
     */
    @Child private BaseNode_ specialization_;

    private ArrayReadDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array,
            RubyNode index) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeRead(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
        // Typed entry for callers that already hold a DynamicObject and an int. ReadNode_ answers
        // it without guards, while other chain nodes box the arguments and go through execute_.
        return specialization_.execute1(frameValue, arrayValue, indexValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Re-points the copied chain's root fields at the copy through setRoot, so that the copied
        // specializations reach the copy's own children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayReadDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array,
            RubyNode index) {
        return new ArrayReadDenormalizedNodeGen(context, sourceSection, array, index);
    }

    @GeneratedBy(ArrayReadDenormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        /**
         * Outer node whose children, cached index type and read method every chain node uses.
         * setRoot rewrites it when the tree is copied.
         */
        @CompilationFinal protected ArrayReadDenormalizedNodeGen root;

        BaseNode_(ArrayReadDenormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            this.root = (ArrayReadDenormalizedNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Children supplied to the specialization machinery, in the same order as the array
            // and index arguments.
            return new Node[] {root.array_, root.index_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
            // Entry for boxed arguments; the cast assumes the frame is a VirtualFrame.
            return execute_((VirtualFrame) frameValue, arrayValue, indexValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue);

        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            return execute_(frameValue, arrayValue, indexValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // The array is evaluated before the index. Then the boxed pair goes through this
            // node's own guards.
            Object arrayValue_ = root.array_.execute(frameValue);
            Object indexValue_ = executeIndex_(frameValue);
            return execute_(frameValue, arrayValue_, indexValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Still evaluates both children and runs the chain, so their side effects happen; only
            // the result is dropped.
            execute0(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
            // Sole specialization rule. A DynamicObject array with an implicit-integer index
            // yields a ReadNode_ that owns a fresh binary profile for negative indices. Any other
            // pair yields null, so no specialization is made.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)) {
                ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                return ReadNode_.create(root, indexValue, negativeIndexProfile1);
            }
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType_ = root.indexType_;
            try {
                // Fast path once only Integers have been seen. executeInteger returns an unboxed
                // int, and an UnexpectedResultException falls to the catch below, which widens the
                // cache for good.
                if (indexType_ == int.class) {
                    return root.index_.executeInteger((VirtualFrame) frameValue);
                } else if (indexType_ == null) {
                    // First evaluation: leave compiled code and record what the child returns.
                    // _type starts as Object.class and is stored in the finally block, so a child
                    // that throws leaves Object.class cached. For example, a first result of
                    // Integer 5 caches int.class, while any non-Integer caches Object.class.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.index_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.indexType_ = _type;
                    }
                } else {
                    return root.index_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // The child returned something other than an int, so keep its boxed value and stop
                // calling executeInteger from now on.
                root.indexType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * End of the chain. Through uninitialized it asks createNext for a specialization and runs the
     * call with it.
     */
    @GeneratedBy(ArrayReadDenormalizedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {
        UninitializedNode_(ArrayReadDenormalizedNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            return uninitialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode_ create(ArrayReadDenormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Head returned by createPolymorphic. execute_ checks nothing and forwards each call to the
     * next entry, and merge folds new specializations into the chain through polymorphicMerge.
     */
    @GeneratedBy(ArrayReadDenormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {
        PolymorphicNode_(ArrayReadDenormalizedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue,
                Object indexValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue,
                    indexValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            return getNext().execute_(frameValue, arrayValue, indexValue);
        }

        static BaseNode_ create(ArrayReadDenormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Specialization that calls read with the array, the index as an int and its own
     * negative-index profile. indexImplicitType records the implicit-integer class the index had
     * when this node was made, and all later guards and conversions use only that class.
     */
    @GeneratedBy(methodName = "read(VirtualFrame, DynamicObject, int, ConditionProfile)", value = ArrayReadDenormalizedNode.class)
    private static final class ReadNode_ extends BaseNode_ {
        private final ConditionProfile negativeIndexProfile;
        private final Class<?> indexImplicitType;
        ReadNode_(ArrayReadDenormalizedNodeGen root, Object indexValue, ConditionProfile negativeIndexProfile) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.negativeIndexProfile = negativeIndexProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two ReadNode_ entries are the same only when their recorded index classes match, so
            // an index of another implicit-integer class gets its own entry.
            return super.isSame(other) && indexImplicitType == ((ReadNode_) other).indexImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                // If the array is not a DynamicObject, the index is still evaluated, so each child
                // runs exactly once before the next node takes the boxed values.
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), indexValue);
            }
            int indexValue_;
            try {
                // When the recorded class is int.class, the child is asked for an int directly.
                // Otherwise the value comes through executeIndex_ and expectImplicitInteger, which
                // throws UnexpectedResultException when the value does not fit that class.
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index failed this specialization, so the already-evaluated array and the
                // boxed index go to the next node.
                return getNext().execute_(frameValue, arrayValue_, ex.getResult());
            }
            return root.read(frameValue, arrayValue_, indexValue_, negativeIndexProfile);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            // The arguments already have the exact types, so read is called without guards.
            return root.read(frameValue, arrayValue, indexValue, negativeIndexProfile);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Guard for boxed input: the index must convert from the recorded implicit class.
            // Otherwise the next node, which may be the uninitialized end of the chain, handles
            // the call.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                return root.read(frameValue, arrayValue_, indexValue_, negativeIndexProfile);
            }
            return getNext().execute_(frameValue, arrayValue, indexValue);
        }

        static BaseNode_ create(ArrayReadDenormalizedNodeGen root, Object indexValue,
                ConditionProfile negativeIndexProfile) {
            return new ReadNode_(root, indexValue, negativeIndexProfile);
        }
    }
}
