package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
    public static final class IsSuperclassOfOrEqualToNodeFactory extends NodeFactoryBase<ModuleNodes.IsSuperclassOfOrEqualToNode> {

        private static IsSuperclassOfOrEqualToNodeFactory isSuperclassOfOrEqualToNodeFactoryInstance = null;

        private IsSuperclassOfOrEqualToNodeFactory() {
            // This declares two RubyNode children and a single constructor signature of
            // (RubyContext, SourceSection, RubyNode[]), which createNode checks against.
            super(ModuleNodes.IsSuperclassOfOrEqualToNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.IsSuperclassOfOrEqualToNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: context, source section and child array. Each
            // may be null but must otherwise have the declared type, or IllegalArgumentException
            // is thrown.
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.IsSuperclassOfOrEqualToNode> getInstance() {
            // The factory instance is created lazily on first request and reused after that.
            if (isSuperclassOfOrEqualToNodeFactoryInstance == null) {
                isSuperclassOfOrEqualToNodeFactoryInstance = new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory();
            }
            return isSuperclassOfOrEqualToNodeFactoryInstance;
        }

        public static ModuleNodes.IsSuperclassOfOrEqualToNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
        public static final class IsSuperclassOfOrEqualToNodeGen extends ModuleNodes.IsSuperclassOfOrEqualToNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private IsSuperclassOfOrEqualToNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than two elements, leaves the missing child
                // null. execute0 evaluates both children, so both must be present before this node
                // runs through execute.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? (arguments[0]) : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? (arguments[1]) : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows whichever specialization chain is currently installed,
                // so it changes as the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeIsSuperclassOfOrEqualTo(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // Callers that already hold two DynamicObjects enter here and bypass child
                // evaluation. The values still go through the module guards.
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still holds specialization nodes whose root field names the
                // original. updateRoot points them at the copy, so a copy never runs its
                // original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * The compiler treats this field as a constant, so it must change only through the
                 * constructor and setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root;
                BaseNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                @Override
                protected final void setRoot(Node root) {
                    this.root = (ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen) root;
                }
                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the child order declared for the factory: first
                    // argument, then second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }
                /**
                 * The frame is cast to VirtualFrame without a check, so callers must pass a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }
                public Object execute0(VirtualFrame frameValue) {
                    // Both children are evaluated in order, the first argument before the second,
                    // before any guard is checked. Their side effects therefore happen even when
                    // no specialization matches.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }
                /**
                 * The result is discarded, but the children and the chosen specialization still
                 * run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                    return;
                }
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A new specialization is chosen only when both values are DynamicObject, and
                    // the choice depends only on whether the second one is a Ruby module. For
                    // example, (module A, module B) installs IsSuperclassOfOrEqualToNode_, while
                    // (module A, a DynamicObject that is not a module) installs
                    // IsSuperclassOfOrEqualToOtherNode_. Any other pair returns null, meaning no
                    // specialization matches.
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToNode_.create(root);
                        } else {
                            return ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToOtherNode_.create(root);
                        }
                    }
                    return null;
                }
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    // Integer.MAX_VALUE keeps this node ordered after every real specialization,
                    // so it is reached only when no installed guard matched. Reaching it triggers
                    // specialization for the current values.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    // Index 0 places the polymorphic head before the specializations at indices 1
                    // and 2. It does no work itself and always passes the call along the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // New specializations are merged into the existing chain instead of replacing
                    // it, so both the module and non-module cases can stay installed together.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "isSuperclassOfOrEqualTo(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class IsSuperclassOfOrEqualToNode_ extends BaseNode_ {

                IsSuperclassOfOrEqualToNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    // Index 1 orders the module case ahead of the non-module case at index 2. The
                    // two guards are exact opposites, so for a given pair of DynamicObjects at
                    // most one of them can match.
                    super(root, 1);
                }

                /**
                 * This typed entry receives values already known to be DynamicObject, so it only
                 * checks the module guard and skips the instanceof tests done in execute_.
                 */
                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    if ((RubyGuards.isRubyModule(arguments1Value))) {
                        return this.root.isSuperclassOfOrEqualTo(frameValue, arguments0Value, arguments1Value);
                    }
                    return (getNext()).execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return this.root.isSuperclassOfOrEqualTo(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // On a failed guard, the values fall through to the next node in the chain.
                    // That node is either the other specialization or the uninitialized tail,
                    // which specializes again.
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToNode_(root);
                }

            }
            @GeneratedBy(methodName = "isSuperclassOfOrEqualToOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.IsSuperclassOfOrEqualToNode.class)
            private static final class IsSuperclassOfOrEqualToOtherNode_ extends BaseNode_ {

                IsSuperclassOfOrEqualToOtherNode_(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    // The guard is the exact negation of the module specialization's guard.
                    // Changing one without the other would leave some pairs matched by both
                    // specializations or by neither.
                    if ((!(RubyGuards.isRubyModule(arguments1Value)))) {
                        return this.root.isSuperclassOfOrEqualToOther(frameValue, arguments0Value, arguments1Value);
                    }
                    return (getNext()).execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyModule(arguments1Value_)))) {
                            return this.root.isSuperclassOfOrEqualToOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen root) {
                    return new ModuleNodesFactory.IsSuperclassOfOrEqualToNodeFactory.IsSuperclassOfOrEqualToNodeGen.IsSuperclassOfOrEqualToOtherNode_(root);
                }

            }
        }
    }
    @GeneratedBy(ModuleNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<ModuleNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance = null;

        private CompareNodeFactory() {
            // This declares two RubyNode children and a single constructor signature of
            // (RubyContext, SourceSection, RubyNode[]), which createNode checks against.
            super(ModuleNodes.CompareNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.CompareNode createNode(Object... arguments) {
            // Exactly three arguments are accepted: context, source section and child array. Each
            // may be null but must otherwise have the declared type, or IllegalArgumentException
            // is thrown.
            if (arguments.length != 3) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection)) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            if (!(arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
        }

        public static NodeFactory<ModuleNodes.CompareNode> getInstance() {
            // The factory instance is created lazily on first request and reused after that.
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new ModuleNodesFactory.CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static ModuleNodes.CompareNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompareNodeFactory.CompareNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.CompareNode.class)
        public static final class CompareNodeGen extends ModuleNodes.CompareNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private CompareNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than two elements, leaves the missing child
                // null. execute evaluates both children, so both must be present before this node
                // runs.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? (arguments[0]) : null;
                this.arguments1_ = ((arguments != null) && (1 < arguments.length)) ? (arguments[1]) : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // This node offers no typed entry point; every call evaluates both children first.
                return specialization_.execute(frameValue);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.CompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * The compiler treats this field as a constant, so it must change only through the
                 * constructor and setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root;
                BaseNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                @Override
                protected final void setRoot(Node root) {
                    this.root = (ModuleNodesFactory.CompareNodeFactory.CompareNodeGen) root;
                }
                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the child order declared for the factory: first
                    // argument, then second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }
                /**
                 * The frame is cast to VirtualFrame without a check, so callers must pass a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated in order, the first argument before the second,
                    // before any guard is checked.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }
                /**
                 * The result is discarded, but the children and the chosen specialization still
                 * run for their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same choice as the superclass node: both values must be DynamicObject, and
                    // whether the second is a Ruby module picks between the compare and
                    // compareOther specializations. Any other pair returns null.
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            return ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareNode_.create(root);
                        } else {
                            return ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareOtherNode_.create(root);
                        }
                    }
                    return null;
                }
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(ModuleNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // New specializations are merged into the existing chain instead of replacing
                    // it, so both the compare and compareOther cases can stay installed together.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "compare(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.CompareNode.class)
            private static final class CompareNode_ extends BaseNode_ {

                CompareNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyModule(arguments1Value_))) {
                            // Reached only for two DynamicObjects whose second value is a Ruby
                            // module.
                            return this.root.compare(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareNode_(root);
                }

            }
            @GeneratedBy(methodName = "compareOther(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.CompareNode.class)
            private static final class CompareOtherNode_ extends BaseNode_ {

                CompareOtherNode_(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyModule(arguments1Value_)))) {
                            // Reached only for two DynamicObjects whose second value is not a Ruby
                            // module.
                            return this.root.compareOther(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return (getNext()).execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModuleNodesFactory.CompareNodeFactory.CompareNodeGen root) {
                    return new ModuleNodesFactory.CompareNodeFactory.CompareNodeGen.CompareOtherNode_(root);
                }

            }
        }
    }
}
