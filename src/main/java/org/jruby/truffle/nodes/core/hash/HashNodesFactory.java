package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.core.CoreMethodNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    @GeneratedBy(HashNodes.ConstructNode.class)
    public static final class ConstructNodeFactory extends NodeFactoryBase<HashNodes.ConstructNode> {

        private static ConstructNodeFactory constructNodeFactoryInstance;

        private ConstructNodeFactory() {
            // The second array lists one constructor signature: context, source section and the
            // child nodes. The first array gives the child types.
            super(HashNodes.ConstructNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ConstructNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, and each may be null. The array form mirrors
            // the single constructor signature registered in the superclass call.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ConstructNode> getInstance() {
            // The factory is created on first use and the same instance is returned after that.
            if (constructNodeFactoryInstance == null) {
                constructNodeFactoryInstance = new ConstructNodeFactory();
            }
            return constructNodeFactoryInstance;
        }

        public static HashNodes.ConstructNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ConstructNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.ConstructNode.class)
        public static final class ConstructNodeGen extends HashNodes.ConstructNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private ConstructNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // An array with fewer than two elements leaves the matching child null, so callers
                // must supply both nodes before execute runs.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and picks its specialization from the first
                // values it sees.
                specialization_ = UninitializedNode_.create(this);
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain would otherwise keep pointing at the original
                // node's root. updateRoot re-points it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compiled code treats root as a constant. It is only re-pointed through setRoot,
                 * when a copied tree is re-rooted.
                 */
                @CompilerDirectives.CompilationFinal protected ConstructNodeGen root;

                BaseNode_(ConstructNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ConstructNodeGen) root;
                }

                /**
                 * The order must match the order in which execute() evaluates the children, so
                 * reported children line up with their values.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The frame passed in is cast to VirtualFrame, so callers must pass the same frame
                 * they execute with.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument is evaluated before the second. Swapping these lines
                    // would change the order of any side effects in the argument nodes.
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // For a DynamicObject and an Object[] exactly one of the two specializations
                    // applies, chosen by isSmallArrayOfPairs. Any other pair of types returns
                    // null, meaning no specialization fits these values.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (root.isSmallArrayOfPairs(arguments1Value_)) {
                            return ConstructNode_.create(root);
                        }
                        return ConstructFallbackNode_.create(root);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConstructNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, so every value no
                    // other node accepts reaches it and triggers a rewrite.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConstructNodeGen root) {
                    // Index 0 places this node at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public final SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging through polymorphicMerge keeps every previously added specialization
                    // instead of replacing the chain with the newest one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "construct(VirtualFrame, DynamicObject, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructNode_ extends BaseNode_ {

                ConstructNode_(ConstructNodeGen root) {
                    // The index orders the specialization chain. This node sorts after the
                    // polymorphic head (0) and before the fallback (2).
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (root.isSmallArrayOfPairs(arguments1Value_)) {
                            return root.construct(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // A type or guard miss is not an error here. The next node in the chain gets
                    // the same already-evaluated values, so the children are never executed twice.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructNode_(root);
                }

            }

            @GeneratedBy(methodName = "constructFallback(VirtualFrame, DynamicObject, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructFallbackNode_ extends BaseNode_ {

                ConstructFallbackNode_(ConstructNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // This guard is the negation of the one in ConstructNode_, so the two
                        // never both accept the same arguments. Values rejected by both fall
                        // through to the next node and end in the uninitialized node.
                        if (!root.isSmallArrayOfPairs(arguments1Value_)) {
                            return root.constructFallback(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructFallbackNode_(root);
                }

            }
        }
    }

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(AllocateNodeFactory.getInstance(), ConstructNodeFactory.getInstance(), GetIndexNodeFactory.getInstance(), GetOrUndefinedNodeFactory.getInstance(), SetIndexNodeFactory.getInstance(), ClearNodeFactory.getInstance(), CompareByIdentityNodeFactory.getInstance(), IsCompareByIdentityNodeFactory.getInstance(), DefaultProcNodeFactory.getInstance(), DeleteNodeFactory.getInstance(), EachNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(), MapNodeFactory.getInstance(), MergeNodeFactory.getInstance(), SetDefaultNodeFactory.getInstance(), ShiftNodeFactory.getInstance(), SizeNodeFactory.getInstance(), RehashNodeFactory.getInstance(), DefaultValueNodeFactory.getInstance(), SetDefaultValueNodeFactory.getInstance(), SetDefaultProcNodeFactory.getInstance());
    }

    @GeneratedBy(HashNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<HashNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // There is one child, the receiver, and the same single constructor signature as the
            // other factories.
            super(HashNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static HashNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends HashNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Only one execution path exists, so the cost never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // If the child yields something other than a DynamicObject, this throws
                    // UnexpectedResultException. The actual value is then reported as unsupported.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The flag is compilation-final, so the first failure must invalidate compiled
                // code before changing it. Later failures skip the invalidation.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Every call still throws. The flag only limits the invalidation, not the error.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}
