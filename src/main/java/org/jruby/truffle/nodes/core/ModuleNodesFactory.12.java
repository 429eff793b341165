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
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ModuleNodes.class)
public final class ModuleNodesFactory {

    @GeneratedBy(ModuleNodes.IncludedNode.class)
    public static final class IncludedNodeFactory extends NodeFactoryBase<ModuleNodes.IncludedNode> {

        private static IncludedNodeFactory includedNodeFactoryInstance;

        private IncludedNodeFactory() {
            // This declares one child of type RubyNode and one constructor signature: context,
            // source section and child array. createNode must accept exactly that shape.
            super(ModuleNodes.IncludedNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.IncludedNode createNode(Object... arguments) {
            // The arity must be exactly 3. Each slot may be null or the declared type, and any
            // other shape throws IllegalArgumentException. A null array or context passes through
            // to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.IncludedNode> getInstance() {
            // The factory is built on the first request, and later calls reuse that instance.
            if (includedNodeFactoryInstance == null) {
                includedNodeFactoryInstance = new IncludedNodeFactory();
            }
            return includedNodeFactoryInstance;
        }

        public static ModuleNodes.IncludedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IncludedNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.IncludedNode.class)
        public static final class IncludedNodeGen extends ModuleNodes.IncludedNode {

            @Child private RubyNode arguments0_;

            private IncludedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null. execute then needs a non-null
                // child, so callers must supply at least one node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // This node has no specialization chain, so its cost is fixed rather than read
                // from a chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = this.arguments0_.execute(frameValue);
                return included(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but the child and included still run for their side
                // effects.
                execute(frameValue);
            }

        }
    }

    @GeneratedBy(ModuleNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ModuleNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // There are two children, the receiver-side value and an optional second argument.
            super(ModuleNodes.InitializeNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ModuleNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The children are taken by position. Index 0 is the receiver-side value and index
                // 1 the second value. A shorter array leaves the missing child null, and execute
                // cannot run without both.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts with only the fallback node. The first execution builds
                // the real specialization from the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The cost follows whichever node currently heads the chain, so it changes as the
                // chain specializes.
                return this.specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeInitialize(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                // The two values arrive already evaluated, so the children are not run here. The
                // second value is typed DynamicObject, so NotProvided never comes through this
                // entry.
                return this.specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copying the tree copies the specialization chain too, and each copied link still
                // points at the old root. updateRoot repoints those links at the copy. Without it,
                // a copied node would evaluate the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compiled code treats the root as a constant. Only setRoot changes it, when a
                 * copied chain is rebound to its new owner.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                /**
                 * The order must match arguments0_ then arguments1_, the order in which execute
                 * evaluates the children.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return this.executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    // The first child is evaluated before the second, which fixes the order of any
                    // side effects in the argument expressions.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * This picks the specialization for the first values seen. The checks run in order
                 * and the first match wins. Null means no specialization accepts these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // NotProvided is tested before DynamicObject. So an absent second argument
                        // selects the one-argument form, and a real module or class selects the
                        // two-argument form. Any other second value matches nothing.
                        if (arguments1Value instanceof NotProvided) {
                            return Initialize0Node_.create(this.root);
                        } else if (arguments1Value instanceof DynamicObject) {
                            return Initialize1Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every real specialization, whose
                    // indexes are 1 and 2. It is the fallback that installs new specializations
                    // when nothing before it accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The fallback returns Object. The cast holds because every specialization
                    // here returns DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 places this node ahead of all specializations. Once the node is
                    // polymorphic, every call enters here and walks the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge runs first. polymorphicMerge then decides how the new
                    // specialization joins the chain already behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node does no work itself and delegates to the first real specialization
                    // behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    // Index 1 puts this form ahead of the two-argument form (index 2) when both
                    // sit in the chain.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each specialization checks its guard on every call, because the chain may be
                    // shared across differing values. A mismatch goes on to the next node rather
                    // than failing.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_);
                    }
                    // If the values no longer fit, the next node decides. That may be the other
                    // specialization or the fallback, which re-specializes.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject)", value = ModuleNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, DynamicObject arguments1Value) {
                    return this.root.initialize(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return this.root.initialize(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<ModuleNodes.InitializeCopyNode> {

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            // There are two children, the copy target and the module or class copied from.
            super(ModuleNodes.InitializeCopyNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ModuleNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ModuleNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static ModuleNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ModuleNodes.InitializeCopyNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // As with Initialize, the chain starts with only the fallback node.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The two cases do not overlap. The module copy needs a receiver that is not a
                    // class and a source that is a module but not a class. The class copy needs
                    // both values to be classes. A class receiver with a plain module source, or a
                    // module receiver with a class source, matches neither and yields null.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((!(RubyGuards.isRubyClass(arguments0Value_)) && (RubyGuards.isRubyModule(arguments1Value_) && !(RubyGuards.isRubyClass(arguments1Value_))))) {
                            return InitializeCopyModuleNode_.create(this.root);
                        } else if ((RubyGuards.isRubyClass(arguments0Value_) && RubyGuards.isRubyClass(arguments1Value_))) {
                            return InitializeCopyNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeCopyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // No cast is needed here, because execute_ returns Object for this node.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ModuleNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The ordinary merge runs first, and polymorphicMerge then fits the new node
                    // into the existing chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopyModule(DynamicObject, DynamicObject)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyModuleNode_ extends BaseNode_ {

                InitializeCopyModuleNode_(InitializeCopyNodeGen root) {
                    // Index 1 tries the module copy before the class copy (index 2). Their guards
                    // are disjoint, so the order affects only lookup cost.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is the same guard that chose this specialization in createNext. It
                        // is repeated because later calls may bring a class where a module was
                        // seen first.
                        if (!RubyGuards.isRubyClass(arguments0Value_) && RubyGuards.isRubyModule(arguments1Value_) && !RubyGuards.isRubyClass(arguments1Value_)) {
                            return this.root.initializeCopyModule(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyModuleNode_(root);
                }

            }

            @GeneratedBy(methodName = "initializeCopy(DynamicObject, DynamicObject)", value = ModuleNodes.InitializeCopyNode.class)
            private static final class InitializeCopyNode_ extends BaseNode_ {

                InitializeCopyNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Both values must be classes. A module on either side falls through to
                        // the next node.
                        if (RubyGuards.isRubyClass(arguments0Value_) && RubyGuards.isRubyClass(arguments1Value_)) {
                            return this.root.initializeCopy(arguments0Value_, arguments1Value_);
                        }
                    }
                    // If either value is not a class, the next node decides.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new InitializeCopyNode_(root);
                }

            }
        }
    }
}
