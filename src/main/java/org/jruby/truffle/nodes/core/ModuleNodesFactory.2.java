package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one node factory per node class of ModuleNodes. Each builds a node that picks between two
 * specializations based only on whether the second argument is a Ruby module.
 */
@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
    public static final class IsSubclassOfOrEqualToNodeFactory extends NodeFactoryBase<ModuleNodes.IsSubclassOfOrEqualToNode> {

        private static IsSubclassOfOrEqualToNodeFactory isSubclassOfOrEqualToNodeFactoryInstance;

        private IsSubclassOfOrEqualToNodeFactory() {
            // Declares two child nodes of type RubyNode and one construction signature
            // (RubyContext, SourceSection, RubyNode[]). createNode accepts only arguments of that
            // shape.
            super(ModuleNodes.IsSubclassOfOrEqualToNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IsSubclassOfOrEqualToNode createNode(Object... arguments) {
            // The array must have exactly three entries. Each entry may be null or of the declared
            // type, so a null context or source section passes this check. Any other shape throws
            // IllegalArgumentException.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])))
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.IsSubclassOfOrEqualToNode> getInstance() {
            // The factory is created on the first call and the same instance is returned after
            // that.
            if (isSubclassOfOrEqualToNodeFactoryInstance == null) {
                isSubclassOfOrEqualToNodeFactoryInstance = new IsSubclassOfOrEqualToNodeFactory();
            }
            return isSubclassOfOrEqualToNodeFactoryInstance;
        }

        public static ModuleNodes.IsSubclassOfOrEqualToNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSubclassOfOrEqualToNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
        public static final class IsSubclassOfOrEqualToNodeGen extends ModuleNodes.IsSubclassOfOrEqualToNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private IsSubclassOfOrEqualToNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing child null. The typed
                // executeIsSubclassOfOrEqualTo entry never reads these children; only execute and
                // executeVoid evaluate them.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                // Every node starts uninitialized. The first execution replaces this with a
                // specialization chosen from the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSubclassOfOrEqualTo(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // The caller already has both values as DynamicObject, so this path skips child
                // evaluation and the instanceof checks.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // A plain copy would keep its specialization chain pointing at the original node.
                // updateRoot rebinds each entry's root to the copy, through setRoot.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Marked compilation-final so compiled code treats the owning node as a constant.
                 * It changes only through setRoot when a copy is rebound.
                 */
                @CompilerDirectives.CompilationFinal protected IsSubclassOfOrEqualToNodeGen root;

                BaseNode_(IsSubclassOfOrEqualToNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (ModuleNodesFactory.IsSubclassOfOrEqualToNodeFactory.IsSubclassOfOrEqualToNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // The order must match the child fields, arguments0_ first, because the
                    // specialization machinery pairs supplied children with values by position.
                    return new com.oracle.truffle.api.nodes.Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The first child is evaluated before the second, so any side effects happen
                    // in that order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but both children still run and the specialization
                    // chain can still be rewritten.
                    execute0(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObject, and only the second is tested with
                    // isRubyModule. The module case is checked first, and every other pair of
                    // DynamicObjects goes to the Other specialization. The two guards are
                    // complementary, so any pair of DynamicObjects is covered.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_))
                            return IsSubclassOfOrEqualToNode_.create(root);
                        return IsSubclassOfOrEqualToOtherNode_.create(root);
                    }
                    // Returning null means neither specialization accepts these values. For
                    // example, a non-DynamicObject receiver or argument matches nothing.
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    {
                        // Used once more than one specialization is active for this node. It
                        // becomes the head of the chain.
                        return PolymorphicNode_.create(root);
                    }
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSubclassOfOrEqualToNodeGen root) {
                    // Integer.MAX_VALUE keeps this entry after all real specializations. Reaching
                    // it means no active specialization accepted the values, so uninitialized()
                    // picks or adds one.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSubclassOfOrEqualToNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Combines the new specialization into the existing chain and keeps this node
                    // as the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Carries no logic of its own. It passes the values down the chain to the
                    // first specialization whose guard accepts them.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSubclassOfOrEqualTo(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class IsSubclassOfOrEqualToNode_ extends BaseNode_ {

                IsSubclassOfOrEqualToNode_(IsSubclassOfOrEqualToNodeGen root) {
                    // Depth 1 places this case ahead of the Other case at depth 2, the same order
                    // createNext tests them in.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The guard is re-checked on every call, because a chain entry can see values
                    // different from the ones that created it. On failure the values fall through
                    // to the next entry.
                    if (RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSubclassOfOrEqualTo(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the untyped path, so both instanceof checks are repeated before the
                    // module guard. A failure at any step continues down the chain, ending at the
                    // uninitialized entry.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSubclassOfOrEqualTo(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new IsSubclassOfOrEqualToNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSubclassOfOrEqualToOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSubclassOfOrEqualToNode.class)
            private static final class IsSubclassOfOrEqualToOtherNode_ extends BaseNode_ {

                IsSubclassOfOrEqualToOtherNode_(IsSubclassOfOrEqualToNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // This is the inverse of the module guard. A module argument skips this entry
                    // and continues down the chain.
                    if (!RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSubclassOfOrEqualToOther(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Applies only when the second value is a DynamicObject that is not a Ruby
                        // module.
                        if (!RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSubclassOfOrEqualToOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSubclassOfOrEqualToNodeGen root) {
                    return new IsSubclassOfOrEqualToOtherNode_(root);
                }

            }

        }

    }

    /**
     * Has the same structure and dispatch as IsSubclassOfOrEqualToNodeFactory, but routes to
     * isSuperclassOf and isSuperclassOfOther.
     */
    @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
    public static final class IsSuperclassOfNodeFactory extends NodeFactoryBase<ModuleNodes.IsSuperclassOfNode> {

        private static IsSuperclassOfNodeFactory isSuperclassOfNodeFactoryInstance;

        private IsSuperclassOfNodeFactory() {
            super(ModuleNodes.IsSuperclassOfNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IsSuperclassOfNode createNode(Object... arguments) {
            // Exactly three arguments are required, each null or of the declared type. Anything
            // else throws IllegalArgumentException.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])))
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ModuleNodes.IsSuperclassOfNode> getInstance() {
            // Created on the first call and reused afterwards.
            if (isSuperclassOfNodeFactoryInstance == null) {
                isSuperclassOfNodeFactoryInstance = new IsSuperclassOfNodeFactory();
            }
            return isSuperclassOfNodeFactoryInstance;
        }

        public static ModuleNodes.IsSuperclassOfNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSuperclassOfNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
        public static final class IsSuperclassOfNodeGen extends ModuleNodes.IsSuperclassOfNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;

            private IsSuperclassOfNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the missing child null. Only execute and
                // executeVoid read the children.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
                this.arguments1_ = (arguments != null && 1 < arguments.length ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSuperclassOf(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // Typed entry: both values are already DynamicObject, so no children are
                // evaluated.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // Rebinds the copied chain's root to the copy instead of the original node.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IsSuperclassOfNodeGen root;

                BaseNode_(IsSuperclassOfNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (ModuleNodesFactory.IsSuperclassOfNodeFactory.IsSuperclassOfNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // Must stay in child-field order, arguments0_ first.
                    return new com.oracle.truffle.api.nodes.Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The receiver child runs before the argument child.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the second value's module-ness picks the specialization. Any pair of
                    // DynamicObjects matches one of the two, and anything else yields null,
                    // meaning no match.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_))
                            return IsSuperclassOfNode_.create(root);
                        return IsSuperclassOfOtherNode_.create(root);
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    {
                        return PolymorphicNode_.create(root);
                    }
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsSuperclassOfNodeGen root) {
                    // Stays last in the chain. Reaching it triggers specialization for the current
                    // values.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IsSuperclassOfNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Keeps this node as the head while the new specialization is merged into the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSuperclassOf(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfNode.class)
            private static final class IsSuperclassOfNode_ extends BaseNode_ {

                IsSuperclassOfNode_(IsSuperclassOfNodeGen root) {
                    // Tried before the Other case at depth 2.
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // Falls through to the next entry when the second value is not a module.
                    if (RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSuperclassOf(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // On the untyped path, a non-DynamicObject value or a non-module argument goes
                    // to the next entry.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSuperclassOf(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new IsSuperclassOfNode_(root);
                }

            }

            @GeneratedBy(methodName = "isSuperclassOfOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfNode.class)
            private static final class IsSuperclassOfOtherNode_ extends BaseNode_ {

                IsSuperclassOfOtherNode_(IsSuperclassOfNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The complement of the module guard. A module argument continues down the
                    // chain.
                    if (!RubyGuards.isRubyModule(arguments1Value)) {
                        return root.isSuperclassOfOther(frameValue, arguments0Value, arguments1Value);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (!RubyGuards.isRubyModule(arguments1Value_)) {
                            return root.isSuperclassOfOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IsSuperclassOfNodeGen root) {
                    return new IsSuperclassOfOtherNode_(root);
                }

            }

        }

    }

}
