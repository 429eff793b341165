package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.RejectNode.class)
    public static final class RejectNodeFactory implements NodeFactory<ArrayNodes.RejectNode> {

        private RejectNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.RejectNode> getNodeClass() {
            return ArrayNodes.RejectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.RejectNode createNode(Object... arguments) {
            // A single null argument is accepted and forwarded, yielding a node with both children
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static RejectNodeFactory rejectNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.RejectNode> getInstance() {
            // This lazy initialization is unsynchronized, so concurrent first calls may create
            // more than one factory instance; any of them behaves the same, since the factory
            // holds no state.
            if (rejectNodeFactoryInstance == null) {
                rejectNodeFactoryInstance = new RejectNodeFactory();
            }
            return rejectNodeFactoryInstance;
        }

        public static ArrayNodes.RejectNode create(RubyNode[] arguments) {
            return new RejectNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.RejectNode.class)
        public static final class RejectNodeGen extends ArrayNodes.RejectNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private RejectNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the child null; execute would then fail
                // with a NullPointerException on first use instead of here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Each node starts unspecialized; the first execution builds the real chain from
                // the observed argument types.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the copy rather than the
                // original, otherwise the copy would read the original's child nodes.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final: the root is treated as a constant in compiled code and is
                 * only reassigned via setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected RejectNodeGen root;

                BaseNode_(RejectNodeGen root, int order) {
                    super(order);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RejectNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order matches the execution signature: receiver first, then the second
                    // argument.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The Frame is cast to VirtualFrame unchecked; callers of the chain pass the
                    // frame received from execute.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are always evaluated, in order, before dispatch, even when the
                    // first value already rules out every specialization.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // There is no void-specific path; the result of execute is computed and
                    // dropped, so side effects are the same as for execute.
                    execute(frameValue);
                    return;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both the receiver and the second argument must be DynamicObject; only the
                    // receiver's type is used to pick a strategy, and the second value is cast
                    // later in execute_.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            // The strategy is derived from the receiver itself, so the matches
                            // check below can only fail if the receiver changes between these two
                            // calls; it is kept so that the new node is installed only for a
                            // receiver its own guard accepts.
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                            // The same guard is repeated in RejectOtherNode_.execute_ and
                            // isIdentical, so a node created here always accepts the receiver that
                            // caused its creation.
                            if (strategy1.matches(arguments0Value_)) {
                                ArrayBuilderNode arrayBuilder1 = ArrayBuilderNode.create();
                                SpecializationNode s = RejectOtherNode_.create(root, strategy1, arrayBuilder1);
                                // Caps the specialization chain at 25 instances of this
                                // specialization; at 25 or more, null is returned and no further
                                // strategy-specific node is added.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                    }
                    // Null means no specialization applies to these values; the chain then treats
                    // the arguments as unsupported instead of caching anything.
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RejectNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain, so every
                    // specialized node is tried before specialization is triggered again.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.RejectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RejectNodeGen root) {
                    // Order 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is active; it only delegates to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging is delegated to the superclass first, then its result is passed to
                    // polymorphicMerge so the chain keeps its polymorphic head.
                    return polymorphicMerge(newNode_, super.merge(newNode_, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "rejectOther(VirtualFrame, DynamicObject, DynamicObject, ArrayStrategy, ArrayBuilderNode)", value = ArrayNodes.RejectNode.class)
            private static final class RejectOtherNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                @Child private ArrayBuilderNode arrayBuilder;

                RejectOtherNode_(RejectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {
                    // Order 1 places this node between the polymorphic head (0) and the
                    // uninitialized tail (MAX_VALUE).
                    super(root, 1);
                    this.strategy = strategy;
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Two RejectOtherNode_ instances count as identical when this node's
                        // strategy accepts the receiver, so an existing node is reused instead of
                        // adding a duplicate for the same strategy.
                        if (this.strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (this.strategy.matches(arguments0Value_)) {
                            return root.rejectOther(frameValue, arguments0Value_, arguments1Value_, this.strategy, this.arrayBuilder);
                        }
                    }
                    // A receiver whose strategy no longer matches, or a non-DynamicObject
                    // argument, falls through to the next node in the chain, which may be another
                    // RejectOtherNode_ for a different strategy, or the uninitialized node that
                    // specializes again.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RejectNodeGen root, ArrayStrategy strategy, ArrayBuilderNode arrayBuilder) {
                    return new RejectOtherNode_(root, strategy, arrayBuilder);
                }

            }
        }
    }

    @GeneratedBy(ArrayNodes.DeleteIfNode.class)
    public static final class DeleteIfNodeFactory implements NodeFactory<ArrayNodes.DeleteIfNode> {

        private DeleteIfNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.DeleteIfNode> getNodeClass() {
            return ArrayNodes.DeleteIfNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public ArrayNodes.DeleteIfNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static DeleteIfNodeFactory deleteIfNodeFactoryInstance;

        public static NodeFactory<ArrayNodes.DeleteIfNode> getInstance() {
            if (deleteIfNodeFactoryInstance == null) {
                deleteIfNodeFactoryInstance = new DeleteIfNodeFactory();
            }
            return deleteIfNodeFactoryInstance;
        }

        public static ArrayNodes.DeleteIfNode create(RubyNode[] arguments) {
            return new DeleteIfNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.DeleteIfNode.class)
        public static final class DeleteIfNodeGen extends ArrayNodes.DeleteIfNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @Child private BaseNode_ specialization_;

            private DeleteIfNodeGen(RubyNode[] arguments) {
                // Same defensive child extraction as in RejectNodeGen; a null or short array
                // leaves the children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Specialization is deferred to the first execution, as in RejectNodeGen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DeleteIfNodeGen root;

                BaseNode_(DeleteIfNodeGen root, int order) {
                    super(order);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied so the chain reads the children of the copy.
                    this.root = (DeleteIfNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unlike reject, delete_if has a single specialization with no strategy guard,
                    // so any pair of DynamicObject values installs it and there is no limit on
                    // instances.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        {
                            // A fresh RejectInPlaceNode is created per installed specialization
                            // and adopted as that node's child, so no two specializations share
                            // one.
                            ArrayNodes.RejectInPlaceNode rejectInPlaceNode1 = root.createRejectInPlaceNode();
                            return DeleteIfNode_.create(root, rejectInPlaceNode1);
                        }
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ArrayNodes.DeleteIfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DeleteIfNodeGen root) {
                    // Keeps the uninitialized node at the tail of the chain so the specialized
                    // node is tried first.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteIfNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "deleteIf(VirtualFrame, DynamicObject, DynamicObject, RejectInPlaceNode)", value = ArrayNodes.DeleteIfNode.class)
            private static final class DeleteIfNode_ extends BaseNode_ {

                @Child private ArrayNodes.RejectInPlaceNode rejectInPlaceNode;

                DeleteIfNode_(DeleteIfNodeGen root, ArrayNodes.RejectInPlaceNode rejectInPlaceNode) {
                    // Order 1 places this node ahead of the uninitialized tail.
                    super(root, 1);
                    this.rejectInPlaceNode = rejectInPlaceNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.deleteIf(frameValue, arguments0Value_, arguments1Value_, this.rejectInPlaceNode);
                    }
                    // Non-DynamicObject values fall through to the next node, which ends in the
                    // uninitialized node; since createNext returns null for them, they are never
                    // cached.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(DeleteIfNodeGen root, ArrayNodes.RejectInPlaceNode rejectInPlaceNode) {
                    return new DeleteIfNode_(root, rejectInPlaceNode);
                }

            }
        }
    }
}
