package org.jruby.truffle.core.module;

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
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ModuleNodes.InitializeNode> {

        private static ModuleNodesFactory.InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InitializeNode> getNodeClass() {
            return ModuleNodes.InitializeNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.InitializeNode createNode(Object... arguments) {
            // A single null argument is accepted and passed on as a null array, which yields a
            // node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeNode> getInstance() {
            // Lazy creation without synchronization; two threads racing may each make an instance.
            // The factory holds no state, so either instance works the same.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new ModuleNodesFactory.InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ModuleNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the child null. execute then dereferences it and
                // throws NullPointerException, so callers must supply two children whenever
                // execute is used rather than executeInitialize.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node begins with only the uninitialized specialization, and the chain
                // grows from the argument types seen at run time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeInitialize(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                // Callers that already hold evaluated arguments come in here and skip the child
                // nodes, and the receiver's static DynamicObject type lets the specializations
                // leave out its check.
                return specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root points at the original;
                // updateRoot moves them onto the copy so they read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code can treat the root and its children as
                 * constant; it changes only through setRoot when a copy is made.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeFactory.InitializeNodeGen root;

                BaseNode_(InitializeNodeFactory.InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeFactory.InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Gives the runtime the evaluated child nodes, in argument order, for
                    // rewriting.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the second argument, so any side effects
                    // happen in that order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Specialization choice for a node still uninitialized: a DynamicObject
                    // receiver with NotProvided as second argument selects the one-argument
                    // initialize, a DynamicObject second argument selects the superclass form. Any
                    // other combination returns null, which leaves no specialization able to take
                    // those values.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            return Initialize0Node_.create(root);
                        } else if (arguments1Value instanceof DynamicObject) {
                            return Initialize1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final InitializeNodeFactory.InitializeNodeGen.BaseNode_ getNext() {
                    return (InitializeNodeFactory.InitializeNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so every
                    // specialized node with a smaller index is tried before a new one is created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of the
                    // specializations numbered 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Once a second specialization is added, the chain is merged under this node,
                    // and calls from then on go through each specialization in turn via getNext.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // In this entry point the receiver is already typed as DynamicObject, so only
                    // the second argument needs checking; on a mismatch the call moves to the next
                    // node in the chain instead of failing here.
                    if (arguments1Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.initialize(arguments0Value, arguments1Value_);
                    }
                    // The next node is either another specialization or the uninitialized node,
                    // which may rewrite the chain for these argument types.
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both arguments are checked here because the generic entry point gets plain
                    // Objects from the child nodes.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            return root.initialize(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize1Node_(InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The superclass form also receives the frame, unlike the NotProvided
                        // form.
                        return root.initialize(frameValue, arguments0Value, arguments1Value_);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            return root.initialize(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory implements NodeFactory<ModuleNodes.InitializeCopyNode> {

        private static ModuleNodesFactory.InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.InitializeCopyNode> getNodeClass() {
            return ModuleNodes.InitializeCopyNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new ModuleNodesFactory.InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeCopyNode create(RubyNode[] arguments) {
            return new InitializeCopyNodeFactory.InitializeCopyNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ModuleNodes.InitializeCopyNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyNode[] arguments) {
                // Same rule as for InitializeNodeGen: a missing entry leaves a null child, which
                // execute cannot evaluate.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeFactory.InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeFactory.InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluated in argument order: the receiver first, then the module or class it
                    // is copied from.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // A plain module may be copied only from another module that is not a
                            // class, and the receiver must not be a class. Class onto class takes
                            // the other branch; a module with a class, or a class with a module,
                            // matches neither and returns null.
                            if ((!(RubyGuards.isRubyClass(arguments0Value_))) && (RubyGuards.isRubyModule(arguments1Value_)) && (!(RubyGuards.isRubyClass(arguments1Value_)))) {
                                return InitializeCopyModuleNode_.create(root);
                            } else if ((RubyGuards.isRubyClass(arguments0Value_)) && (RubyGuards.isRubyClass(arguments1Value_))) {
                                // Each class-copy specialization gets its own profile, created
                                // once when the specialization is created, so the error branch is
                                // tracked per call site and not shared.
                                BranchProfile errorProfile = BranchProfile.create();
                                return InitializeCopyClassNode_.create(root, errorProfile);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ getNext() {
                    return (InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                UninitializedNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    // Same as the uninitialized node of InitializeNodeGen: the highest index keeps
                    // it at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopyModule(DynamicObject, DynamicObject)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyModuleNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                InitializeCopyModuleNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The guard is checked again on every call, because a value that
                            // matched once when this node was created can differ on a later call.
                            if ((!(RubyGuards.isRubyClass(arguments0Value_))) && (RubyGuards.isRubyModule(arguments1Value_)) && (!(RubyGuards.isRubyClass(arguments1Value_)))) {
                                return root.initializeCopyModule(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root) {
                    return new InitializeCopyModuleNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopyClass(DynamicObject, DynamicObject, BranchProfile)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyClassNode_ extends InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ {

                private final BranchProfile errorProfile;

                InitializeCopyClassNode_(InitializeCopyNodeFactory.InitializeCopyNodeGen root, BranchProfile errorProfile) {
                    super(root, 2);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Both values must be Ruby classes; otherwise the call goes on to the
                            // next node.
                            if ((RubyGuards.isRubyClass(arguments0Value_)) && (RubyGuards.isRubyClass(arguments1Value_))) {
                                // The profile held by this node is passed to the specialization,
                                // which uses it on its error path.
                                return root.initializeCopyClass(arguments0Value_, arguments1Value_, this.errorProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeCopyNodeFactory.InitializeCopyNodeGen.BaseNode_ create(InitializeCopyNodeFactory.InitializeCopyNodeGen root, BranchProfile errorProfile) {
                    return new InitializeCopyClassNode_(root, errorProfile);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.IncludedNode.class)
    public static final class IncludedNodeFactory implements NodeFactory<ModuleNodes.IncludedNode> {

        private static ModuleNodesFactory.IncludedNodeFactory includedNodeFactoryInstance;

        private IncludedNodeFactory() {
        }

        @Override
        public Class<ModuleNodes.IncludedNode> getNodeClass() {
            return ModuleNodes.IncludedNode.class;
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // Only one child is listed here, whereas the other factories list two.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public ModuleNodes.IncludedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IncludedNode> getInstance() {
            if (includedNodeFactoryInstance == null) {
                includedNodeFactoryInstance = new ModuleNodesFactory.IncludedNodeFactory();
            }
            return includedNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedNode create(RubyNode[] arguments) {
            return new IncludedNodeFactory.IncludedNodeGen(arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedNode.class)
        public static final class IncludedNodeGen extends ModuleNodes.IncludedNode {

            @Child private RubyNode arguments0_;

            private IncludedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic at all times, because this node calls included directly
                // with no specialization chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = arguments0_.execute(frameValue);
                // The value goes to included as a plain Object with no type check here; any check
                // is left to included itself.
                return included(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is computed and then dropped, so evaluating the child and calling
                // included still happen for their side effects.
                execute(frameValue);
            }
        }
    }
}
