package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.methods.CanBindMethodToModuleNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.DefineMethodNode.class)
    public static final class DefineMethodNodeFactory extends NodeFactoryBase<ModuleNodes.DefineMethodNode> {

        private static DefineMethodNodeFactory defineMethodNodeFactoryInstance;

        private DefineMethodNodeFactory() {
            // This declares four RubyNode children and one constructor signature of six
            // parameters, context, source section, then the four children; createNode checks its
            // input against that signature.
            super(ModuleNodes.DefineMethodNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public ModuleNodes.DefineMethodNode createNode(java.lang.Object... arguments) {
            // Each slot may be null. A wrong count or a value of the wrong type gets
            // IllegalArgumentException, not a ClassCastException from the casts below.
            if (arguments.length == 6 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[4] == null || arguments[4] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[5] == null || arguments[5] instanceof org.jruby.truffle.nodes.RubyNode)) {
                return create(((org.jruby.truffle.runtime.RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((org.jruby.truffle.nodes.RubyNode) arguments[2]), ((org.jruby.truffle.nodes.RubyNode) arguments[3]), ((org.jruby.truffle.nodes.RubyNode) arguments[4]), ((org.jruby.truffle.nodes.RubyNode) arguments[5]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is made on the first call and the same one is returned after that.
         */
        public static NodeFactory<ModuleNodes.DefineMethodNode> getInstance() {
            if (defineMethodNodeFactoryInstance == null) {
                defineMethodNodeFactoryInstance = new ModuleNodesFactory.DefineMethodNodeFactory();
            }

            return defineMethodNodeFactoryInstance;
        }

        public static ModuleNodes.DefineMethodNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode module, org.jruby.truffle.nodes.RubyNode name, org.jruby.truffle.nodes.RubyNode proc, org.jruby.truffle.nodes.RubyNode block) {
            return new ModuleNodesFactory.DefineMethodNodeFactory.DefineMethodNodeGen(context, sourceSection, module, name, proc, block);
        }

        @GeneratedBy(ModuleNodes.DefineMethodNode.class)
        public static final class DefineMethodNodeGen extends ModuleNodes.DefineMethodNode implements SpecializedNode {

            @Node.Child private org.jruby.truffle.nodes.RubyNode module_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode name_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode proc_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode block_;
            @Node.Child private BaseNode_ specialization_;

            private DefineMethodNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode module, org.jruby.truffle.nodes.RubyNode name, org.jruby.truffle.nodes.RubyNode proc, org.jruby.truffle.nodes.RubyNode block) {
                super(context, sourceSection);
                this.module_ = (module);
                // The name child is wrapped by coerceToString, so every specialization and
                // createNext expect a String name; any other value matches no specialization.
                this.name_ = (coerceToString(name));
                this.proc_ = (proc);
                this.block_ = (block);
                // The chain starts uninitialized, and the first execute picks a real
                // specialization from the values it sees.
                this.specialization_ = (UninitializedNode_.create(this));
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // Copying the node also copies the specialization chain, whose nodes still point
                // at the old root; updateRoot repoints them at the copy so the copy never runs the
                // original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Kept constant for compiled code; only setRoot changes it, when a copied chain is
                 * repointed at its new root.
                 */
                @CompilerDirectives.CompilationFinal protected DefineMethodNodeGen root;

                BaseNode_(DefineMethodNodeGen root, int index) {
                    super((index));
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = ((DefineMethodNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // This order must match the order of the execute calls and of the
                    // acceptAndExecute parameters, so each reported child lines up with its value.
                    return new Node[]{root.module_, root.name_, root.proc_, root.block_};
                }

                /**
                 * The frame arrives as a plain Frame and is cast to VirtualFrame, so callers must
                 * pass the frame this node is running in.
                 */
                public final java.lang.Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    return executeDynamicObject_(((VirtualFrame) frameValue), moduleValue, nameValue, procValue, blockValue);
                }

                public abstract com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue);

                /**
                 * All four children run in order module, name, proc, block before any dispatch, so
                 * their side effects happen even when no specialization matches.
                 */
                public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    Object moduleValue_ = root.module_.execute(frameValue);
                    Object nameValue_ = root.name_.execute(frameValue);
                    Object procValue_ = root.proc_.execute(frameValue);
                    Object blockValue_ = root.block_.execute(frameValue);
                    return executeDynamicObject_(frameValue, moduleValue_, nameValue_, procValue_, blockValue_);
                }

                public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the specialization matching the argument types and guards, or null if none applies.
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // Order matters: a NotProvided proc is tested before a DynamicObject proc, and
                    // a given block is only accepted when proc is NotProvided. When proc and block
                    // are both given, or module is not a DynamicObject, nothing matches.
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        if (nameValue instanceof java.lang.String) {
                            if (procValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    return DefineMethod0Node_.create(root);
                                }
                                if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                    return DefineMethodBlockNode_.create(root);
                                }
                            }
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject && blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;

                                // A DynamicObject proc may be a Proc, a Method or an
                                // UnboundMethod, so these guards choose among them. Any other
                                // object matches nothing.
                                if (RubyGuards.isRubyProc(procValue_)) {
                                    return DefineMethodProcNode_.create(root);
                                } else if (RubyGuards.isRubyMethod(procValue_)) {
                                    // The bind check node is made once, when this specialization
                                    // is first chosen, and stays as its child for every later call
                                    // on this path.
                                    CanBindMethodToModuleNode canBindMethodToModuleNode__ = this.root.createCanBindMethodToModuleNode();
                                    return DefineMethodMethodNode_.create(root, canBindMethodToModuleNode__);
                                } else if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                    // The UnboundMethod case is the only one that passes the frame
                                    // on to the root method.
                                    return DefineMethod1Node_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DefineMethodNodeGen root) {
                    // Integer.MAX_VALUE gives it the highest index, so it stays behind every
                    // specialization, at the end of the chain.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // This node reaches the chain's uninitialized handling, which adds a matching
                    // specialization and runs it; the result is cast to DynamicObject because
                    // every specialization returns one.
                    return ((com.oracle.truffle.api.object.DynamicObject) uninitialized(frameValue, moduleValue, nameValue, procValue, blockValue));
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ModuleNodes.DefineMethodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DefineMethodNodeGen root) {
                    // Index 0 puts this node ahead of all specializations. It only forwards to the
                    // first real one.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // New specializations are merged into the chain behind this node, not put in
                    // its place, so earlier cases stay active.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, moduleValue, nameValue, procValue, blockValue));
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethod(DynamicObject, String, NotProvided, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod0Node_ extends BaseNode_ {

                DefineMethod0Node_(DefineMethodNodeGen root) {
                    // Indexes 1 to 5 follow the order of the checks in createNext, so the chain
                    // tries the specializations in that order.
                    super(root, 1);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    // Each specialization checks every type and guard again on each call, because
                    // the values can change after it was chosen. On any miss it passes the values
                    // to the next node.
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                org.jruby.truffle.runtime.NotProvided procValue_ = (org.jruby.truffle.runtime.NotProvided) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    return this.root.defineMethod(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod0Node_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethodBlock(DynamicObject, String, NotProvided, DynamicObject)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodBlockNode_ extends BaseNode_ {

                DefineMethodBlockNode_(DefineMethodNodeGen root) {
                    super(root, 2);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                org.jruby.truffle.runtime.NotProvided procValue_ = (org.jruby.truffle.runtime.NotProvided) procValue;
                                if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                    com.oracle.truffle.api.object.DynamicObject blockValue_ = (com.oracle.truffle.api.object.DynamicObject) blockValue;
                                    return this.root.defineMethodBlock(moduleValue_, nameValue_, procValue_, blockValue_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodBlockNode_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethodProc(DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodProcNode_ extends BaseNode_ {

                DefineMethodProcNode_(DefineMethodNodeGen root) {
                    super(root, 3);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    // A DynamicObject type check alone cannot tell a Proc from a
                                    // Method, so the guard is checked here too. Without it the
                                    // wrong handler could run.
                                    if (RubyGuards.isRubyProc(procValue_)) {
                                        return this.root.defineMethodProc(moduleValue_, nameValue_, procValue_, blockValue_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethodProcNode_(root);
                }
            }

            @GeneratedBy(methodName = "defineMethodMethod(DynamicObject, String, DynamicObject, NotProvided, CanBindMethodToModuleNode)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethodMethodNode_ extends BaseNode_ {

                @Node.Child private CanBindMethodToModuleNode canBindMethodToModuleNode;

                DefineMethodMethodNode_(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    super(root, 4);
                    this.canBindMethodToModuleNode = ((canBindMethodToModuleNode));
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    // Same shape as the Proc case; only the Method guard tells
                                    // them apart.
                                    if (RubyGuards.isRubyMethod(procValue_)) {
                                        return this.root.defineMethodMethod(moduleValue_, nameValue_, procValue_, blockValue_, this.canBindMethodToModuleNode);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root, CanBindMethodToModuleNode canBindMethodToModuleNode) {
                    return new DefineMethodMethodNode_(root, canBindMethodToModuleNode);
                }
            }

            @GeneratedBy(methodName = "defineMethod(VirtualFrame, DynamicObject, String, DynamicObject, NotProvided)", value = ModuleNodes.DefineMethodNode.class)
            private static final class DefineMethod1Node_ extends BaseNode_ {

                DefineMethod1Node_(DefineMethodNodeGen root) {
                    super(root, 5);
                }

                @Override
                public com.oracle.truffle.api.object.DynamicObject executeDynamicObject_(com.oracle.truffle.api.frame.VirtualFrame frameValue, java.lang.Object moduleValue, java.lang.Object nameValue, java.lang.Object procValue, java.lang.Object blockValue) {
                    if (moduleValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject moduleValue_ = (com.oracle.truffle.api.object.DynamicObject) moduleValue;
                        if (nameValue instanceof java.lang.String) {
                            java.lang.String nameValue_ = (java.lang.String) nameValue;
                            if (procValue instanceof com.oracle.truffle.api.object.DynamicObject) {
                                com.oracle.truffle.api.object.DynamicObject procValue_ = (com.oracle.truffle.api.object.DynamicObject) procValue;
                                if (blockValue instanceof org.jruby.truffle.runtime.NotProvided) {
                                    org.jruby.truffle.runtime.NotProvided blockValue_ = (org.jruby.truffle.runtime.NotProvided) blockValue;
                                    // Same shape as the Proc and Method cases; only the
                                    // UnboundMethod guard tells them apart.
                                    if (RubyGuards.isRubyUnboundMethod(procValue_)) {
                                        return this.root.defineMethod(frameValue, moduleValue_, nameValue_, procValue_, blockValue_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, moduleValue, nameValue, procValue, blockValue);
                }

                static BaseNode_ create(DefineMethodNodeGen root) {
                    return new DefineMethod1Node_(root);
                }
            }
        }
    }

    @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
    public static final class ExtendObjectNodeFactory extends NodeFactoryBase<ModuleNodes.ExtendObjectNode> {

        private static ExtendObjectNodeFactory extendObjectNodeFactoryInstance;

        private ExtendObjectNodeFactory() {
            // Here the children come as one RubyNode array, after context and source section.
            super(ModuleNodes.ExtendObjectNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][]{new Class<?>[]{org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ModuleNodes.ExtendObjectNode createNode(java.lang.Object... arguments) {
            // Null is accepted for the array as well as for context and source section.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create(((org.jruby.truffle.runtime.RubyContext) arguments[0]), ((com.oracle.truffle.api.source.SourceSection) arguments[1]), ((org.jruby.truffle.nodes.RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.ExtendObjectNode> getInstance() {
            if (extendObjectNodeFactoryInstance == null) {
                extendObjectNodeFactoryInstance = new ModuleNodesFactory.ExtendObjectNodeFactory();
            }

            return extendObjectNodeFactoryInstance;
        }

        public static ModuleNodes.ExtendObjectNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new ModuleNodesFactory.ExtendObjectNodeFactory.ExtendObjectNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.ExtendObjectNode.class)
        public static final class ExtendObjectNodeGen extends ModuleNodes.ExtendObjectNode {

            @Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @Node.Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ExtendObjectNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or short array leaves the matching child null, with no error here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                // There is only one specialization and no chain, so the cost is always reported as
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // Both children must yield DynamicObject; any other result comes back as
                    // UnexpectedResultException.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs after the first fails, so its side effects
                    // happen in normal order and its value can go into the error.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already known here, so only the second child's unexpected
                    // result is wrapped.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return extendObject(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(com.oracle.truffle.api.frame.VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                // The flag is compilation-final, so the first unsupported case drops compiled code
                // once. Later cases skip the invalidation and only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The exception holds both children and both values in argument order, so the
                // caller can report which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }
        }
    }
}
