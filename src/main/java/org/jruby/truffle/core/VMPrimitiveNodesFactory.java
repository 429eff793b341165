package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.basicobject.BasicObjectNodes;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Groups one NodeFactory per primitive node class; the factories share no state, and each keeps
 * only its own cached singleton in a private static field.
 */
@GeneratedBy(VMPrimitiveNodes.class)
public final class VMPrimitiveNodesFactory {
    /**
     * Returns a new fixed-size list from Arrays.asList holding every factory below, in the order
     * they are declared; callers cannot add or remove entries, and any factory not yet used is
     * created here by its getInstance call.
     */
    public static java.util.List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
        return java.util.Arrays.<NodeFactory<? extends PrimitiveArrayArgumentsNode>>asList(
            CatchNodeFactory.getInstance(), VMGCStartPrimitiveNodeFactory.getInstance(), VMExitPrimitiveNodeFactory.getInstance(), VMExtendedModulesNodeFactory.getInstance(), VMGetModuleNamePrimitiveNodeFactory.getInstance(), VMGetUserHomePrimitiveNodeFactory.getInstance(), VMObjectClassPrimitiveNodeFactory.getInstance(), VMObjectEqualPrimitiveNodeFactory.getInstance(), VMObjectKindOfPrimitiveNodeFactory.getInstance(), VMMethodIsBasicNodeFactory.getInstance(), VMMethodLookupNodeFactory.getInstance(), VMObjectRespondToPrimitiveNodeFactory.getInstance(), VMObjectSingletonClassPrimitiveNodeFactory.getInstance(), VMRaiseExceptionPrimitiveNodeFactory.getInstance(), VMSetModuleNamePrimitiveNodeFactory.getInstance(), VMObjectSingletonClassObjectPrimitiveNodeFactory.getInstance(), ThrowNodeFactory.getInstance(), TimeNodeFactory.getInstance(), TimesNodeFactory.getInstance(), VMWatchSignalPrimitiveNodeFactory.getInstance(), VMGetConfigItemPrimitiveNodeFactory.getInstance(), VMGetConfigSectionPrimitiveNodeFactory.getInstance(), VMWaitPidPrimitiveNodeFactory.getInstance(), VMSetClassPrimitiveNodeFactory.getInstance(), VMSetProcessTitleNodeFactory.getInstance(), VMExecNodeFactory.getInstance());
    }

    /**
     * Factory for the catch node; like every factory here it exposes the node class, the child
     * signature and one construction path that takes a single RubyNode[] of argument children.
     */
    @GeneratedBy(VMPrimitiveNodes.CatchNode.class)
    public static final class CatchNodeFactory implements NodeFactory<VMPrimitiveNodes.CatchNode> {
        /**
         * Private so that the only instance is the one getInstance caches in
         * catchNodeFactoryInstance.
         */
        private CatchNodeFactory() {
        }

        /**
         * Reports the abstract node class that built nodes extend, not the concrete CatchNodeGen
         * subclass, so lookups by class see the declared primitive.
         */
        @Override
        public Class<VMPrimitiveNodes.CatchNode> getNodeClass() {
            return VMPrimitiveNodes.CatchNode.class;
        }

        /**
         * Two RubyNode entries because each built node evaluates exactly two children per
         * execution, arguments0_ first and then arguments1_.
         */
        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        /**
         * The only accepted construction shape is one RubyNode[]; createNode enforces this when it
         * is called reflectively.
         */
        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        /**
         * Reflective entry point: the varargs must hold exactly one element, the argument array,
         * matching getNodeSignatures.
         */
        @Override
        public VMPrimitiveNodes.CatchNode createNode(Object... arguments) {
            // A null element is accepted and reaches the constructor, which then leaves both
            // children null; any other count or element type, for example two arrays or a bare
            // RubyNode, falls to the exception below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance on every later
         * call; the static field is the only place it is kept.
         */
        public static NodeFactory<VMPrimitiveNodes.CatchNode> getInstance() {
            if (catchNodeFactoryInstance == null) {
                catchNodeFactoryInstance = new CatchNodeFactory();
            }
            return catchNodeFactoryInstance;
        }

        /**
         * Typed alternative to createNode for callers that already hold the argument array; the
         * node it returns starts with an uninitialized specialization chain.
         */
        public static VMPrimitiveNodes.CatchNode create(RubyNode[] arguments) {
            return new CatchNodeFactory.CatchNodeGen(arguments);
        }

        /**
         * Cache for getInstance; null until the first getInstance call.
         */
        private static CatchNodeFactory catchNodeFactoryInstance;

        /**
         * Concrete catch node: evaluates two argument children and dispatches through the chain
         * held in specialization_, which rewrites itself the first time values arrive.
         */
        @GeneratedBy(VMPrimitiveNodes.CatchNode.class)
        public static final class CatchNodeGen extends VMPrimitiveNodes.CatchNode implements SpecializedNode {
            /**
             * Head of the specialization chain; declared as a child so that links can replace
             * themselves inside this node as the chain grows.
             */
            @Node.Child private CatchNodeGen.BaseNode_ specialization_;
            /**
             * First argument child; the chain links read it through their root field rather than
             * this class reading it directly.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private CatchNodeGen(RubyNode[] arguments) {
                // Copies the children out of the array by position; a null array or one shorter
                // than two leaves the missing children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node begins with the uninitialized link, so the first execution
                // decides which specialization is installed.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * All execution goes through the current chain head; replacing that head is how the
             * node changes behaviour while this method stays the same.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                return specialization_.execute(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                specialization_.executeVoid(frameInterface);
            }

            /**
             * Cost comes from the chain head, so it follows the node's specialization state
             * instead of being a fixed value.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Exposes the chain through the SpecializedNode interface so code working on
             * specialized nodes can reach it.
             */
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After the tree is copied, updateRoot re-points the copied chain's root fields at the
             * copy; without it the copied links would keep reading the original node's children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link of the catch chain: evaluates the root's children,
             * declares the execute_ each link implements, and builds new links in createNext.
             */
            @GeneratedBy(VMPrimitiveNodes.CatchNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * Back-reference to the owning node through which links reach the argument
                 * children and doCatch; compilation-final so compiled code treats it as constant,
                 * which is why copies must reset it through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected CatchNodeFactory.CatchNodeGen root;

                BaseNode_(CatchNodeFactory.CatchNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called by SpecializationNode.updateRoot during deepCopy to point this link at
                 * the copied node.
                 */
                @Override
                protected final void setRoot(Node root) {
                    this.root = (CatchNodeFactory.CatchNodeGen) root;
                }

                /**
                 * Hands the owning node's argument children, in argument order, to the
                 * SpecializationNode base.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Entry the SpecializationNode base uses to run a link with values it already
                 * evaluated, for instance right after inserting a new link; it narrows the Frame
                 * back to VirtualFrame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.execute_((VirtualFrame)frameInterface, arg0Value, arg1Value);
                }

                /**
                 * Implemented by every link: either handle the two evaluated values or pass them
                 * to the next link.
                 */
                public abstract Object execute_(VirtualFrame frameInterface, Object arguments0, Object arguments1);

                /**
                 * Evaluates the first child before the second, each exactly once, then dispatches;
                 * links that do not override execute take this boxed path.
                 */
                public Object execute(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.root.arguments0_.execute(frameInterface);
                    Object arg1Value_ = this.root.arguments1_.execute(frameInterface);
                    return this.execute_(frameInterface, arg0Value_, arg1Value_);
                }

                /**
                 * Runs the full execution for its side effects and drops the result.
                 */
                public void executeVoid(VirtualFrame frameInterface) {
                    this.execute(frameInterface);
                }

                /**
                 * Chooses the link to add for a pair of values: only a DynamicObject second
                 * argument has a specialization, while the first argument is unconstrained.
                 */
                protected final SpecializationNode createNext(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    if (arg1Value instanceof DynamicObject) {
                        // Each new CatchNode_ gets its own branch profile, binary condition
                        // profile and reference-equality node, so their recorded state belongs to
                        // this node alone.
                        BranchProfile catchProfile__ = BranchProfile.create();
                        ConditionProfile matchProfile__ = ConditionProfile.createBinaryProfile();
                        BasicObjectNodes.ReferenceEqualNode referenceEqualNode__ = BasicObjectNodes.ReferenceEqualNode.create();
                        return CatchNode_.create(this.root, catchProfile__, matchProfile__, referenceEqualNode__);
                    } else {
                        // No specialization fits a second argument that is not a DynamicObject,
                        // and this chain has no fallback link.
                        return null;
                    }
                }

                /**
                 * The following link in the chain, cast so execute_ can be called on it directly.
                 */
                protected final CatchNodeFactory.CatchNodeGen.BaseNode_ getNext() {
                    return (CatchNodeFactory.CatchNodeGen.BaseNode_)this.next;
                }
            }

            /**
             * Placeholder at the end of the chain that starts specialization when a value reaches
             * it.
             */
            @GeneratedBy(VMPrimitiveNodes.CatchNode.class)
            private static final class UninitializedNode_ extends CatchNodeFactory.CatchNodeGen.BaseNode_ {
                UninitializedNode_(CatchNodeFactory.CatchNodeGen root) {
                    // Index Integer.MAX_VALUE so this link orders after every real specialization.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    // Lets the SpecializationNode base pick a link through createNext, insert it
                    // into the chain and run it on the same values.
                    return uninitialized(frameInterface, arg0Value, arg1Value);
                }

                static CatchNodeFactory.CatchNodeGen.BaseNode_ create(CatchNodeFactory.CatchNodeGen root) {
                    return new CatchNodeFactory.CatchNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Specialization that calls doCatch when the second argument is a DynamicObject,
             * passing the profiles and reference-equality node captured when the link was made.
             */
            @GeneratedBy(methodName = "doCatch(VirtualFrame, Object, DynamicObject, BranchProfile, ConditionProfile, ReferenceEqualNode)", value = VMPrimitiveNodes.CatchNode.class)
            private static final class CatchNode_ extends CatchNodeFactory.CatchNodeGen.BaseNode_ {
                private final BranchProfile catchProfile;
                private final ConditionProfile matchProfile;
                @Node.Child private BasicObjectNodes.ReferenceEqualNode referenceEqualNode;

                CatchNode_(CatchNodeFactory.CatchNodeGen root, BranchProfile catchProfile, ConditionProfile matchProfile, BasicObjectNodes.ReferenceEqualNode referenceEqualNode) {
                    // Index 1 orders this link ahead of the uninitialized link.
                    super(root, 1);
                    this.catchProfile = catchProfile;
                    this.matchProfile = matchProfile;
                    this.referenceEqualNode = referenceEqualNode;
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    // Rechecks the guard on every call because values of other types can still
                    // arrive after specialization.
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                        return this.root.doCatch(frameInterface, arg0Value, arg1Value_, this.catchProfile, this.matchProfile, this.referenceEqualNode);
                    } else {
                        // A second argument that is not a DynamicObject is passed on unchanged to
                        // the next link.
                        return this.getNext().execute_(frameInterface, arg0Value, arg1Value);
                    }
                }

                static CatchNodeFactory.CatchNodeGen.BaseNode_ create(CatchNodeFactory.CatchNodeGen root, BranchProfile catchProfile, ConditionProfile matchProfile, BasicObjectNodes.ReferenceEqualNode referenceEqualNode) {
                    return new CatchNodeFactory.CatchNodeGen.CatchNode_(root, catchProfile, matchProfile, referenceEqualNode);
                }
            }
        }
    }

    /**
     * Factory for the node behind vmGCStart; that node takes no argument children.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGCStartPrimitiveNode.class)
    public static final class VMGCStartPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMGCStartPrimitiveNode> {
        private VMGCStartPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMGCStartPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMGCStartPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Empty list: the node evaluates no children.
            return java.util.Arrays.<java.lang.Class<?>>asList();
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMGCStartPrimitiveNode createNode(Object... arguments) {
            // Still requires one element that is null or a RubyNode[], even though the array is
            // ignored, so every factory here shares one construction shape.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton, created on the first call and reused afterwards.
         */
        public static NodeFactory<VMPrimitiveNodes.VMGCStartPrimitiveNode> getInstance() {
            if (vMGCStartPrimitiveNodeFactoryInstance == null) {
                vMGCStartPrimitiveNodeFactoryInstance = new VMGCStartPrimitiveNodeFactory();
            }
            return vMGCStartPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMGCStartPrimitiveNode create(RubyNode[] arguments) {
            return new VMGCStartPrimitiveNodeFactory.VMGCStartPrimitiveNodeGen(arguments);
        }

        private static VMGCStartPrimitiveNodeFactory vMGCStartPrimitiveNodeFactoryInstance;

        /**
         * Node with no children and no specialization state: each execution just calls vmGCStart.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGCStartPrimitiveNode.class)
        public static final class VMGCStartPrimitiveNodeGen extends VMPrimitiveNodes.VMGCStartPrimitiveNode {
            /**
             * The array is accepted only to match the shared signature and is not stored.
             */
            private VMGCStartPrimitiveNodeGen(RubyNode[] arguments) {
            }

            /**
             * Returns whatever vmGCStart returns, without reading the frame.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                return vmGCStart();
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            /**
             * Fixed MONOMORPHIC cost, since this node has a single form and never rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the exit node, whose single argument is dispatched on whether it is an implicit
     * integer.
     */
    @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
    public static final class VMExitPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMExitPrimitiveNode> {
        private VMExitPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMExitPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMExitPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One RubyNode child, the value handed to vmExit.
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMExitPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton, created on first use.
         */
        public static NodeFactory<VMPrimitiveNodes.VMExitPrimitiveNode> getInstance() {
            if (vMExitPrimitiveNodeFactoryInstance == null) {
                vMExitPrimitiveNodeFactoryInstance = new VMExitPrimitiveNodeFactory();
            }
            return vMExitPrimitiveNodeFactoryInstance;
        }

        /**
         * Builds a node whose chain starts uninitialized and whose recorded child type is still
         * null.
         */
        public static VMPrimitiveNodes.VMExitPrimitiveNode create(RubyNode[] arguments) {
            return new VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen(arguments);
        }

        private static VMExitPrimitiveNodeFactory vMExitPrimitiveNodeFactoryInstance;

        /**
         * Exit node: a chain with an integer form calling vmExit(int), a fallback form calling
         * vmExit(Object), and a polymorphic head once more than one link is present; it also
         * learns whether its child produces plain ints.
         */
        @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
        public static final class VMExitPrimitiveNodeGen extends VMPrimitiveNodes.VMExitPrimitiveNode implements SpecializedNode {
            @Node.Child private VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            /**
             * Type the child has produced so far: null before the first run, int.class while every
             * result was an Integer, Object.class after anything else; compilation-final so
             * compiled code branches on it as a constant.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private VMExitPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts uninitialized; arguments0Type_ stays null until the child is evaluated
                // for the first time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Delegates to the chain head, which changes as the node specializes.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                return specialization_.execute(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                specialization_.executeVoid(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for all exit links: evaluates the child with type feedback and says how new
             * links, the fallback and the polymorphic head are built.
             */
            @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root;

                BaseNode_(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameInterface, Object arg0Value) {
                    return this.execute_((VirtualFrame)frameInterface, arg0Value);
                }

                public abstract Object execute_(VirtualFrame frameInterface, Object arguments0);

                /**
                 * Generic path: evaluates the child through executeArguments0_ so the type
                 * feedback is updated, then dispatches the possibly boxed value.
                 */
                public Object execute(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.executeArguments0_(frameInterface);
                    return this.execute_(frameInterface, arg0Value_);
                }

                public void executeVoid(VirtualFrame frameInterface) {
                    this.execute(frameInterface);
                }

                /**
                 * Adds the integer specialization only for values RubyTypesGen accepts as implicit
                 * integers; returning null leaves every other value to the fallback link.
                 */
                protected final SpecializationNode createNext(Frame frameInterface, Object arg0Value) {
                    if (RubyTypesGen.isImplicitInteger(arg0Value)) {
                        // The value itself is passed so the new link can record which implicit
                        // integer class it came from.
                        return VmExitNode_.create(this.root, arg0Value);
                    } else {
                        return null;
                    }
                }

                /**
                 * Values that createNext rejects are handled by this fallback through
                 * vmExit(Object), instead of being left with no matching link.
                 */
                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(this.root);
                }

                /**
                 * Polymorphic head used once the chain holds more than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                /**
                 * Next link, cast to this chain's base type.
                 */
                protected final VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ getNext() {
                    return (VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_)this.next;
                }

                /**
                 * Evaluates the child according to the recorded type: an unboxed executeInteger
                 * while only ints were seen, a first-run probe that records the type, or a generic
                 * execute once Object.class is recorded.
                 */
                protected final Object executeArguments0_(Frame frameInterface) {
                    Class<?> arguments0Type = this.root.arguments0Type_;

                    try {
                        // Fast path; a result executeInteger cannot return as an int arrives as
                        // UnexpectedResultException, handled at the end of this method.
                        if (arguments0Type == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame)frameInterface);
                        } else {
                            // First evaluation ever: no type recorded yet.
                            if (arguments0Type == null) {
                                // Recording the type writes a compilation-final field, so compiled
                                // code is invalidated and this run continues in the interpreter.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type = Object.class;

                                Object value;
                                // Example: the child yields Integer 3, so int.class is recorded
                                // and later runs call executeInteger; any non-Integer result
                                // records Object.class instead.
                                try {
                                    value = this.root.arguments0_.execute((VirtualFrame)frameInterface);
                                    if (value instanceof Integer) {
                                        type = int.class;
                                    } else {
                                        type = Object.class;
                                    }

                                    Object newArguments0 = value;

                                    return newArguments0;
                                } finally {
                                    // Written in finally so a type is recorded even when the child
                                    // throws; in that case it stays Object.class, the initial
                                    // value of type.
                                    this.root.arguments0Type_ = type;
                                }
                            }

                            // Type already settled to Object.class, so the child is read
                            // generically.
                            return this.root.arguments0_.execute((VirtualFrame)frameInterface);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A child that gave ints before and now did not is demoted for good to
                        // Object.class, and the value carried by the exception is still returned
                        // so the current call proceeds with it.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain tail that starts specialization when a value reaches it.
             */
            @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private static final class UninitializedNode_ extends VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ {
                UninitializedNode_(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE orders it after every other link, including the fallback.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value) {
                    // The SpecializationNode base picks and links a specialization for this value,
                    // then runs it.
                    return uninitialized(frameInterface, arg0Value);
                }

                static VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ create(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root) {
                    return new VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head link inserted once the chain holds more than one specialization; it does no
             * work of its own.
             */
            @GeneratedBy(VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private static final class PolymorphicNode_ extends VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ {
                PolymorphicNode_(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root) {
                    // Index 0 keeps it at the front of the chain.
                    super(root, 0);
                }

                /**
                 * Adding a link while polymorphic goes through polymorphicMerge on top of the base
                 * merge, keeping this head in front of the new link.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameInterface, Object arg0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameInterface, arg0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value) {
                    // Forwards the value to the first real specialization.
                    return this.getNext().execute_(frameInterface, arg0Value);
                }

                static VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ create(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root) {
                    return new VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Integer specialization calling vmExit(int); it remembers which implicit integer
             * class the value had when the link was made.
             */
            @GeneratedBy(methodName = "vmExit(int)", value = VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private static final class VmExitNode_ extends VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ {
                /**
                 * Class RubyTypesGen reported for the value that created this link; later values
                 * must share that class to be handled here.
                 */
                private final Class<?> arguments0ImplicitType;

                VmExitNode_(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root, Object arg0Value) {
                    super(root, 1);
                    // Fixed at creation, so each link serves one implicit integer class.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
                }

                /**
                 * Two integer links count as the same only when made for the same implicit class,
                 * so a value of another implicit class gets its own link instead of being merged
                 * away.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.VmExitNode_ o = (VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.VmExitNode_)other;
                        return this.arguments0ImplicitType == o.arguments0ImplicitType;
                    }
                }

                /**
                 * Fast path replacing the base evaluation: reads the child directly as an int when
                 * that is this link's class, otherwise evaluates generically and converts.
                 */
                @Override
                public Object execute(VirtualFrame frameInterface) {
                    int arg0Value_;
                    try {
                        // int.class: executeInteger reads the child without boxing.
                        if (this.arguments0ImplicitType == int.class) {
                            arg0Value_ = this.root.arguments0_.executeInteger(frameInterface);
                        } else {
                            // Other implicit class: generic evaluation with type feedback, then
                            // expectImplicitInteger converts and throws UnexpectedResultException
                            // when the value does not fit this link.
                            Object arg0Value__ = this.executeArguments0_(frameInterface);
                            arg0Value_ = RubyTypesGen.expectImplicitInteger(arg0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that failed the integer read is handed down the chain, where the
                        // fallback or the uninitialized link deals with it.
                        return this.getNext().execute_(frameInterface, ex.getResult());
                    }

                    // Reached only with an int in hand.
                    return this.root.vmExit(arg0Value_);
                }

                /**
                 * Path for values already evaluated, for example forwarded by the polymorphic
                 * head.
                 */
                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value) {
                    int arg0Value_;
                    // Same test as createNext, but limited to this link's implicit class.
                    if (RubyTypesGen.isImplicitInteger(arg0Value, this.arguments0ImplicitType)) {
                        arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, this.arguments0ImplicitType);
                        return this.root.vmExit(arg0Value_);
                    } else {
                        // Miss: the value goes on to the next link.
                        return this.getNext().execute_(frameInterface, arg0Value);
                    }
                }

                static VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ create(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root, Object arg0Value) {
                    return new VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.VmExitNode_(root, arg0Value);
                }
            }

            /**
             * Fallback calling vmExit(Object) for any value createNext would not specialize.
             */
            @GeneratedBy(methodName = "vmExit(Object)", value = VMPrimitiveNodes.VMExitPrimitiveNode.class)
            private static final class FallbackNode_ extends VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ {
                FallbackNode_(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE minus one orders it just before the uninitialized link and
                    // after every specialization.
                    super(root, 2147483646);
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value) {
                    // Keeps out values that are implicit integers, which belong to an integer link
                    // instead.
                    if (this.guardFallback(arg0Value)) {
                        return this.root.vmExit(arg0Value);
                    } else {
                        // Value is an implicit integer: passed on so an integer link can be found
                        // or created.
                        return this.getNext().execute_(frameInterface, arg0Value);
                    }
                }

                /**
                 * Kept out of compiled code because it calls createNext, which builds a whole new
                 * link just to test the value.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arg0Value) {
                    // Example: a Ruby string makes createNext return null, so the guard holds and
                    // vmExit(Object) runs; an Integer 1 yields a link, so the guard fails and that
                    // link is simply discarded.
                    return this.createNext(null, arg0Value) == null;
                }

                static VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.BaseNode_ create(VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen root) {
                    return new VMExitPrimitiveNodeFactory.VMExitPrimitiveNodeGen.FallbackNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the node behind vmExtendedModules, which has one child of any type.
     */
    @GeneratedBy(VMPrimitiveNodes.VMExtendedModulesNode.class)
    public static final class VMExtendedModulesNodeFactory implements NodeFactory<VMPrimitiveNodes.VMExtendedModulesNode> {
        private VMExtendedModulesNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMExtendedModulesNode> getNodeClass() {
            return VMPrimitiveNodes.VMExtendedModulesNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMExtendedModulesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMExtendedModulesNode> getInstance() {
            if (vMExtendedModulesNodeFactoryInstance == null) {
                vMExtendedModulesNodeFactoryInstance = new VMExtendedModulesNodeFactory();
            }
            return vMExtendedModulesNodeFactoryInstance;
        }

        /**
         * Builds a node with no specialization chain.
         */
        public static VMPrimitiveNodes.VMExtendedModulesNode create(RubyNode[] arguments) {
            return new VMExtendedModulesNodeFactory.VMExtendedModulesNodeGen(arguments);
        }

        private static VMExtendedModulesNodeFactory vMExtendedModulesNodeFactoryInstance;

        /**
         * Single-form node: evaluates its child generically and passes the value, with the frame,
         * to vmExtendedModules.
         */
        @GeneratedBy(VMPrimitiveNodes.VMExtendedModulesNode.class)
        public static final class VMExtendedModulesNodeGen extends VMPrimitiveNodes.VMExtendedModulesNode {
            @Node.Child private RubyNode arguments0_;

            private VMExtendedModulesNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves arguments0_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * No type check: any child value is passed on.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                return vmExtendedModules(frameInterface, arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            /**
             * Fixed cost; the node never rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the module-name getter node, whose one child must yield a DynamicObject.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetModuleNamePrimitiveNode.class)
    public static final class VMGetModuleNamePrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMGetModuleNamePrimitiveNode> {
        private VMGetModuleNamePrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMGetModuleNamePrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMGetModuleNamePrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMGetModuleNamePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMGetModuleNamePrimitiveNode> getInstance() {
            if (vMGetModuleNamePrimitiveNodeFactoryInstance == null) {
                vMGetModuleNamePrimitiveNodeFactoryInstance = new VMGetModuleNamePrimitiveNodeFactory();
            }
            return vMGetModuleNamePrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMGetModuleNamePrimitiveNode create(RubyNode[] arguments) {
            return new VMGetModuleNamePrimitiveNodeFactory.VMGetModuleNamePrimitiveNodeGen(arguments);
        }

        private static VMGetModuleNamePrimitiveNodeFactory vMGetModuleNamePrimitiveNodeFactoryInstance;

        /**
         * Single-form node that requires its child to evaluate to a DynamicObject and throws
         * UnsupportedSpecializationException otherwise.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetModuleNamePrimitiveNode.class)
        public static final class VMGetModuleNamePrimitiveNodeGen extends VMPrimitiveNodes.VMGetModuleNamePrimitiveNode {
            /**
             * Set once the first unsupported value has been seen; compilation-final, so changing
             * it needs compiled code to be invalidated first.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMGetModuleNamePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Reads the child through executeDynamicObject so a matching value needs no cast; any
             * other value arrives as UnexpectedResultException.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    // The unexpected value is reported, not converted, because the primitive has
                    // no other form.
                    throw unsupported(ex.getResult());
                }

                // The value is a DynamicObject here and no further guard applies.
                return this.vmGetModuleName(arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            /**
             * Builds the exception naming the child and the offending value; only the first call
             * pays for invalidating compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    // Invalidates compiled code before the compilation-final flag is written.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                // Returned rather than thrown, so each call site writes throw itself and the
                // compiler sees that path end.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind vmGetUserHome.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetUserHomePrimitiveNode.class)
    public static final class VMGetUserHomePrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMGetUserHomePrimitiveNode> {
        private VMGetUserHomePrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMGetUserHomePrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMGetUserHomePrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMGetUserHomePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMGetUserHomePrimitiveNode> getInstance() {
            if (vMGetUserHomePrimitiveNodeFactoryInstance == null) {
                vMGetUserHomePrimitiveNodeFactoryInstance = new VMGetUserHomePrimitiveNodeFactory();
            }
            return vMGetUserHomePrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMGetUserHomePrimitiveNode create(RubyNode[] arguments) {
            return new VMGetUserHomePrimitiveNodeFactory.VMGetUserHomePrimitiveNodeGen(arguments);
        }

        private static VMGetUserHomePrimitiveNodeFactory vMGetUserHomePrimitiveNodeFactoryInstance;

        /**
         * Single-form node requiring a DynamicObject child that RubyGuards accepts as a Ruby
         * string.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetUserHomePrimitiveNode.class)
        public static final class VMGetUserHomePrimitiveNodeGen extends VMPrimitiveNodes.VMGetUserHomePrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMGetUserHomePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Two-stage check: the type through executeDynamicObject, then the string guard.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                // Example: a Ruby string passes both checks; a Ruby array is a DynamicObject but
                // fails isRubyString and is reported as unsupported.
                if (RubyGuards.isRubyString(arg0Value_)) {
                    return this.vmGetUserHome(arg0Value_);
                } else {
                    // A guard miss is reported with the value already evaluated.
                    throw unsupported(arg0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            /**
             * One-time invalidation, then the exception over the single child.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind vmObjectClass.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectClassPrimitiveNode.class)
    public static final class VMObjectClassPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMObjectClassPrimitiveNode> {
        private VMObjectClassPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMObjectClassPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMObjectClassPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMObjectClassPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMObjectClassPrimitiveNode> getInstance() {
            if (vMObjectClassPrimitiveNodeFactoryInstance == null) {
                vMObjectClassPrimitiveNodeFactoryInstance = new VMObjectClassPrimitiveNodeFactory();
            }
            return vMObjectClassPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMObjectClassPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectClassPrimitiveNodeFactory.VMObjectClassPrimitiveNodeGen(arguments);
        }

        private static VMObjectClassPrimitiveNodeFactory vMObjectClassPrimitiveNodeFactoryInstance;

        /**
         * Single-form node passing the frame and its child's value, of any type, to vmObjectClass.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectClassPrimitiveNode.class)
        public static final class VMObjectClassPrimitiveNodeGen extends VMPrimitiveNodes.VMObjectClassPrimitiveNode {
            @Node.Child private RubyNode arguments0_;

            private VMObjectClassPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                // No guard: every value is accepted.
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                return vmObjectClass(frameInterface, arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the two-argument object-equality node, which keeps a ReferenceEqualNode inside
     * its one specialization.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
    public static final class VMObjectEqualPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMObjectEqualPrimitiveNode> {
        private VMObjectEqualPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMObjectEqualPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMObjectEqualPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMObjectEqualPrimitiveNode> getInstance() {
            if (vMObjectEqualPrimitiveNodeFactoryInstance == null) {
                vMObjectEqualPrimitiveNodeFactoryInstance = new VMObjectEqualPrimitiveNodeFactory();
            }
            return vMObjectEqualPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMObjectEqualPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen(arguments);
        }

        private static VMObjectEqualPrimitiveNodeFactory vMObjectEqualPrimitiveNodeFactoryInstance;

        /**
         * Equality node: a chain that only ever adds VmObjectEqualNode_, because createNext
         * accepts any pair; that link owns the ReferenceEqualNode, which is created when the node
         * first runs.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
        public static final class VMObjectEqualPrimitiveNodeGen extends VMPrimitiveNodes.VMObjectEqualPrimitiveNode implements SpecializedNode {
            @Node.Child private VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private VMObjectEqualPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                return specialization_.execute(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                specialization_.executeVoid(frameInterface);
            }

            /**
             * Boolean result path for callers that want an unboxed result.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameInterface) {
                return specialization_.executeBoolean(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen root;

                BaseNode_(VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Dispatches through executeBoolean_, so the result is boxed only at this point.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.executeBoolean_((VirtualFrame)frameInterface, arg0Value, arg1Value);
                }

                /**
                 * Every link returns a primitive boolean.
                 */
                public abstract boolean executeBoolean_(VirtualFrame frameInterface, Object arguments0, Object arguments1);

                /**
                 * Generic path: evaluates both children in order and boxes the boolean result.
                 */
                public Object execute(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.root.arguments0_.execute(frameInterface);
                    Object arg1Value_ = this.root.arguments1_.execute(frameInterface);
                    return this.executeBoolean_(frameInterface, arg0Value_, arg1Value_);
                }

                public void executeVoid(VirtualFrame frameInterface) {
                    this.execute(frameInterface);
                }

                /**
                 * Unboxes the result of the generic path; the specialized link overrides this to
                 * avoid boxing.
                 */
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    return (boolean)this.execute(frameInterface);
                }

                /**
                 * Unconditional: any pair of values gets the single specialization, so after the
                 * first run no value reaches the uninitialized link again.
                 */
                protected final SpecializationNode createNext(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    // A fresh reference-equality node for each link created.
                    BasicObjectNodes.ReferenceEqualNode referenceEqualNode__ = BasicObjectNodes.ReferenceEqualNode.create();
                    return VmObjectEqualNode_.create(this.root, referenceEqualNode__);
                }
            }

            @GeneratedBy(VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
            private static final class UninitializedNode_ extends VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.BaseNode_ {
                UninitializedNode_(VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    // Cast needed because the base returns Object; the specialization it installs
                    // yields a boolean.
                    return (boolean)uninitialized(frameInterface, arg0Value, arg1Value);
                }

                static VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.BaseNode_ create(VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen root) {
                    return new VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Only specialization: calls vmObjectEqual with both values and the reference-equality
             * child.
             */
            @GeneratedBy(methodName = "vmObjectEqual(VirtualFrame, Object, Object, ReferenceEqualNode)", value = VMPrimitiveNodes.VMObjectEqualPrimitiveNode.class)
            private static final class VmObjectEqualNode_ extends VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.BaseNode_ {
                /**
                 * Declared as a child so it is adopted into this node's tree.
                 */
                @Node.Child private BasicObjectNodes.ReferenceEqualNode referenceEqualNode;

                VmObjectEqualNode_(VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen root, BasicObjectNodes.ReferenceEqualNode referenceEqualNode) {
                    // Index 1 keeps it ahead of the uninitialized link.
                    super(root, 1);
                    this.referenceEqualNode = referenceEqualNode;
                }

                /**
                 * Overrides the base so both children are evaluated in order and the result stays
                 * unboxed.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.root.arguments0_.execute(frameInterface);
                    Object arg1Value_ = this.root.arguments1_.execute(frameInterface);
                    return this.root.vmObjectEqual(frameInterface, arg0Value_, arg1Value_, this.referenceEqualNode);
                }

                /**
                 * No guard and no fall-through: every pair of values is handled here.
                 */
                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.root.vmObjectEqual(frameInterface, arg0Value, arg1Value, this.referenceEqualNode);
                }

                static VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.BaseNode_ create(VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen root, BasicObjectNodes.ReferenceEqualNode referenceEqualNode) {
                    return new VMObjectEqualPrimitiveNodeFactory.VMObjectEqualPrimitiveNodeGen.VmObjectEqualNode_(root, referenceEqualNode);
                }
            }
        }
    }

    /**
     * Factory for the kind-of node with two children.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectKindOfPrimitiveNode.class)
    public static final class VMObjectKindOfPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMObjectKindOfPrimitiveNode> {
        private VMObjectKindOfPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMObjectKindOfPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMObjectKindOfPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMObjectKindOfPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMObjectKindOfPrimitiveNode> getInstance() {
            if (vMObjectKindOfPrimitiveNodeFactoryInstance == null) {
                vMObjectKindOfPrimitiveNodeFactoryInstance = new VMObjectKindOfPrimitiveNodeFactory();
            }
            return vMObjectKindOfPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMObjectKindOfPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectKindOfPrimitiveNodeFactory.VMObjectKindOfPrimitiveNodeGen(arguments);
        }

        private static VMObjectKindOfPrimitiveNodeFactory vMObjectKindOfPrimitiveNodeFactoryInstance;

        /**
         * Single-form boolean node: the first child may yield any value, the second must yield a
         * DynamicObject.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectKindOfPrimitiveNode.class)
        public static final class VMObjectKindOfPrimitiveNodeGen extends VMPrimitiveNodes.VMObjectKindOfPrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private VMObjectKindOfPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * The Object path boxes the boolean from executeBoolean.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                return this.executeBoolean(frameInterface);
            }

            /**
             * Evaluates through executeBoolean and drops the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.executeBoolean(frameInterface);
            }

            /**
             * Children run in order, the first generically and the second as a DynamicObject.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                DynamicObject arg1Value_;
                try {
                    arg1Value_ = this.arguments1_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    // Both values go into the exception so the report shows the full argument
                    // list.
                    throw unsupported(arg0Value_, ex.getResult());
                }

                return this.vmObjectKindOf(arg0Value_, arg1Value_);
            }

            /**
             * One-time invalidation, then the exception over both children.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind vmMethodIsBasic.
     */
    @GeneratedBy(VMPrimitiveNodes.VMMethodIsBasicNode.class)
    public static final class VMMethodIsBasicNodeFactory implements NodeFactory<VMPrimitiveNodes.VMMethodIsBasicNode> {
        private VMMethodIsBasicNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMMethodIsBasicNode> getNodeClass() {
            return VMPrimitiveNodes.VMMethodIsBasicNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMMethodIsBasicNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMMethodIsBasicNode> getInstance() {
            if (vMMethodIsBasicNodeFactoryInstance == null) {
                vMMethodIsBasicNodeFactoryInstance = new VMMethodIsBasicNodeFactory();
            }
            return vMMethodIsBasicNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMMethodIsBasicNode create(RubyNode[] arguments) {
            return new VMMethodIsBasicNodeFactory.VMMethodIsBasicNodeGen(arguments);
        }

        private static VMMethodIsBasicNodeFactory vMMethodIsBasicNodeFactoryInstance;

        /**
         * Single-form boolean node; its one child must yield a DynamicObject, with no further
         * guard.
         */
        @GeneratedBy(VMPrimitiveNodes.VMMethodIsBasicNode.class)
        public static final class VMMethodIsBasicNodeGen extends VMPrimitiveNodes.VMMethodIsBasicNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMMethodIsBasicNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                return this.executeBoolean(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.executeBoolean(frameInterface);
            }

            /**
             * Typed read of the child, then vmMethodIsBasic with the frame.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                return this.vmMethodIsBasic(frameInterface, arg0Value_);
            }

            /**
             * One-time invalidation, then the exception over the single child.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the method-lookup node with two untyped children.
     */
    @GeneratedBy(VMPrimitiveNodes.VMMethodLookupNode.class)
    public static final class VMMethodLookupNodeFactory implements NodeFactory<VMPrimitiveNodes.VMMethodLookupNode> {
        private VMMethodLookupNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMMethodLookupNode> getNodeClass() {
            return VMPrimitiveNodes.VMMethodLookupNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMMethodLookupNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMMethodLookupNode> getInstance() {
            if (vMMethodLookupNodeFactoryInstance == null) {
                vMMethodLookupNodeFactoryInstance = new VMMethodLookupNodeFactory();
            }
            return vMMethodLookupNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMMethodLookupNode create(RubyNode[] arguments) {
            return new VMMethodLookupNodeFactory.VMMethodLookupNodeGen(arguments);
        }

        private static VMMethodLookupNodeFactory vMMethodLookupNodeFactoryInstance;

        /**
         * Single-form node: both children are evaluated generically, first then second, and passed
         * with the frame to vmMethodLookup.
         */
        @GeneratedBy(VMPrimitiveNodes.VMMethodLookupNode.class)
        public static final class VMMethodLookupNodeGen extends VMPrimitiveNodes.VMMethodLookupNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private VMMethodLookupNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                Object arg1Value_ = this.arguments1_.execute(frameInterface);
                return this.vmMethodLookup(frameInterface, arg0Value_, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the respond-to node, one of the two nodes here with three children.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectRespondToPrimitiveNode.class)
    public static final class VMObjectRespondToPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMObjectRespondToPrimitiveNode> {
        private VMObjectRespondToPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMObjectRespondToPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMObjectRespondToPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMObjectRespondToPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMObjectRespondToPrimitiveNode> getInstance() {
            if (vMObjectRespondToPrimitiveNodeFactoryInstance == null) {
                vMObjectRespondToPrimitiveNodeFactoryInstance = new VMObjectRespondToPrimitiveNodeFactory();
            }
            return vMObjectRespondToPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMObjectRespondToPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectRespondToPrimitiveNodeFactory.VMObjectRespondToPrimitiveNodeGen(arguments);
        }

        private static VMObjectRespondToPrimitiveNodeFactory vMObjectRespondToPrimitiveNodeFactoryInstance;

        /**
         * Single-form boolean node: the first two children may yield any value, the third is read
         * as a primitive boolean.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectRespondToPrimitiveNode.class)
        public static final class VMObjectRespondToPrimitiveNodeGen extends VMPrimitiveNodes.VMObjectRespondToPrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            private VMObjectRespondToPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                return this.executeBoolean(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.executeBoolean(frameInterface);
            }

            /**
             * The first two children run before the third, so a bad third value still has the
             * other two values to report.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                Object arg1Value_ = this.arguments1_.execute(frameInterface);
                boolean arg2Value_;
                try {
                    // A non-boolean third value arrives as UnexpectedResultException and is
                    // reported as unsupported rather than coerced.
                    arg2Value_ = this.arguments2_.executeBoolean(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arg0Value_, arg1Value_, ex.getResult());
                }

                return this.vmObjectRespondTo(frameInterface, arg0Value_, arg1Value_, arg2Value_);
            }

            /**
             * One-time invalidation, then the exception over all three children and values.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value, Object arg2Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind vmObjectSingletonClass.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode.class)
    public static final class VMObjectSingletonClassPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode> {
        private VMObjectSingletonClassPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode> getInstance() {
            if (vMObjectSingletonClassPrimitiveNodeFactoryInstance == null) {
                vMObjectSingletonClassPrimitiveNodeFactoryInstance = new VMObjectSingletonClassPrimitiveNodeFactory();
            }
            return vMObjectSingletonClassPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectSingletonClassPrimitiveNodeFactory.VMObjectSingletonClassPrimitiveNodeGen(arguments);
        }

        private static VMObjectSingletonClassPrimitiveNodeFactory vMObjectSingletonClassPrimitiveNodeFactoryInstance;

        /**
         * Single-form node with no guard: passes its child's value to vmObjectSingletonClass
         * without the frame.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode.class)
        public static final class VMObjectSingletonClassPrimitiveNodeGen extends VMPrimitiveNodes.VMObjectSingletonClassPrimitiveNode {
            @Node.Child private RubyNode arguments0_;

            private VMObjectSingletonClassPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                return vmObjectSingletonClass(arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the raise-exception node.
     */
    @GeneratedBy(VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode.class)
    public static final class VMRaiseExceptionPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode> {
        private VMRaiseExceptionPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode> getInstance() {
            if (vMRaiseExceptionPrimitiveNodeFactoryInstance == null) {
                vMRaiseExceptionPrimitiveNodeFactoryInstance = new VMRaiseExceptionPrimitiveNodeFactory();
            }
            return vMRaiseExceptionPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode create(RubyNode[] arguments) {
            return new VMRaiseExceptionPrimitiveNodeFactory.VMRaiseExceptionPrimitiveNodeGen(arguments);
        }

        private static VMRaiseExceptionPrimitiveNodeFactory vMRaiseExceptionPrimitiveNodeFactoryInstance;

        /**
         * Single-form node requiring a DynamicObject that RubyGuards accepts as a Ruby exception.
         */
        @GeneratedBy(VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode.class)
        public static final class VMRaiseExceptionPrimitiveNodeGen extends VMPrimitiveNodes.VMRaiseExceptionPrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMRaiseExceptionPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                // Example: a Ruby string is a DynamicObject but fails isRubyException and is
                // reported as unsupported; vmRaiseException runs only for exception objects.
                if (RubyGuards.isRubyException(arg0Value_)) {
                    return this.vmRaiseException(arg0Value_);
                } else {
                    throw unsupported(arg0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            /**
             * One-time invalidation, then the exception over the single child.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind vmSetModuleName.
     */
    @GeneratedBy(VMPrimitiveNodes.VMSetModuleNamePrimitiveNode.class)
    public static final class VMSetModuleNamePrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMSetModuleNamePrimitiveNode> {
        private VMSetModuleNamePrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMSetModuleNamePrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMSetModuleNamePrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMSetModuleNamePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMSetModuleNamePrimitiveNode> getInstance() {
            if (vMSetModuleNamePrimitiveNodeFactoryInstance == null) {
                vMSetModuleNamePrimitiveNodeFactoryInstance = new VMSetModuleNamePrimitiveNodeFactory();
            }
            return vMSetModuleNamePrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMSetModuleNamePrimitiveNode create(RubyNode[] arguments) {
            return new VMSetModuleNamePrimitiveNodeFactory.VMSetModuleNamePrimitiveNodeGen(arguments);
        }

        private static VMSetModuleNamePrimitiveNodeFactory vMSetModuleNamePrimitiveNodeFactoryInstance;

        /**
         * Single-form node; any child value is passed to vmSetModuleName.
         */
        @GeneratedBy(VMPrimitiveNodes.VMSetModuleNamePrimitiveNode.class)
        public static final class VMSetModuleNamePrimitiveNodeGen extends VMPrimitiveNodes.VMSetModuleNamePrimitiveNode {
            @Node.Child private RubyNode arguments0_;

            private VMSetModuleNamePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                return vmSetModuleName(arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind vmSingletonClassObject.
     */
    @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode.class)
    public static final class VMObjectSingletonClassObjectPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode> {
        private VMObjectSingletonClassObjectPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode> getInstance() {
            if (vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance == null) {
                vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance = new VMObjectSingletonClassObjectPrimitiveNodeFactory();
            }
            return vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode create(RubyNode[] arguments) {
            return new VMObjectSingletonClassObjectPrimitiveNodeFactory.VMObjectSingletonClassObjectPrimitiveNodeGen(arguments);
        }

        private static VMObjectSingletonClassObjectPrimitiveNodeFactory vMObjectSingletonClassObjectPrimitiveNodeFactoryInstance;

        /**
         * Single-form node passing its untyped child value on.
         */
        @GeneratedBy(VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode.class)
        public static final class VMObjectSingletonClassObjectPrimitiveNodeGen extends VMPrimitiveNodes.VMObjectSingletonClassObjectPrimitiveNode {
            @Node.Child private RubyNode arguments0_;

            private VMObjectSingletonClassObjectPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                // No guard: every value goes to vmSingletonClassObject, without the frame.
                return vmSingletonClassObject(arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the throw node with two untyped children.
     */
    @GeneratedBy(VMPrimitiveNodes.ThrowNode.class)
    public static final class ThrowNodeFactory implements NodeFactory<VMPrimitiveNodes.ThrowNode> {
        private ThrowNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.ThrowNode> getNodeClass() {
            return VMPrimitiveNodes.ThrowNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.ThrowNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.ThrowNode> getInstance() {
            if (throwNodeFactoryInstance == null) {
                throwNodeFactoryInstance = new ThrowNodeFactory();
            }
            return throwNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.ThrowNode create(RubyNode[] arguments) {
            return new ThrowNodeFactory.ThrowNodeGen(arguments);
        }

        private static ThrowNodeFactory throwNodeFactoryInstance;

        /**
         * Single-form node: evaluates the two children in order and hands both to doThrow.
         */
        @GeneratedBy(VMPrimitiveNodes.ThrowNode.class)
        public static final class ThrowNodeGen extends VMPrimitiveNodes.ThrowNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private ThrowNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Whatever doThrow returns or throws passes straight to the caller.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                Object arg0Value_ = this.arguments0_.execute(frameInterface);
                Object arg1Value_ = this.arguments1_.execute(frameInterface);
                return doThrow(arg0Value_, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the time node, which has no children.
     */
    @GeneratedBy(VMPrimitiveNodes.TimeNode.class)
    public static final class TimeNodeFactory implements NodeFactory<VMPrimitiveNodes.TimeNode> {
        private TimeNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.TimeNode> getNodeClass() {
            return VMPrimitiveNodes.TimeNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList();
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.TimeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.TimeNode> getInstance() {
            if (timeNodeFactoryInstance == null) {
                timeNodeFactoryInstance = new TimeNodeFactory();
            }
            return timeNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.TimeNode create(RubyNode[] arguments) {
            return new TimeNodeFactory.TimeNodeGen(arguments);
        }

        private static TimeNodeFactory timeNodeFactoryInstance;

        /**
         * Single-form node whose result is a primitive long from time().
         */
        @GeneratedBy(VMPrimitiveNodes.TimeNode.class)
        public static final class TimeNodeGen extends VMPrimitiveNodes.TimeNode {
            private TimeNodeGen(RubyNode[] arguments) {
            }

            /**
             * Boxes the long for callers that want an Object.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                return this.executeLong(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.executeLong(frameInterface);
            }

            /**
             * No children and no frame access; the result comes straight from time().
             */
            @Override
            public long executeLong(VirtualFrame frameInterface) {
                return this.time();
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind times(), which has no children.
     */
    @GeneratedBy(VMPrimitiveNodes.TimesNode.class)
    public static final class TimesNodeFactory implements NodeFactory<VMPrimitiveNodes.TimesNode> {
        private TimesNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.TimesNode> getNodeClass() {
            return VMPrimitiveNodes.TimesNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList();
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.TimesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.TimesNode> getInstance() {
            if (timesNodeFactoryInstance == null) {
                timesNodeFactoryInstance = new TimesNodeFactory();
            }
            return timesNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.TimesNode create(RubyNode[] arguments) {
            return new TimesNodeFactory.TimesNodeGen(arguments);
        }

        private static TimesNodeFactory timesNodeFactoryInstance;

        /**
         * Childless single-form node returning times() as an Object.
         */
        @GeneratedBy(VMPrimitiveNodes.TimesNode.class)
        public static final class TimesNodeGen extends VMPrimitiveNodes.TimesNode {
            private TimesNodeGen(RubyNode[] arguments) {
            }

            /**
             * No frame access; every execution calls times() once.
             */
            @Override
            public Object execute(VirtualFrame frameInterface) {
                return this.times();
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the signal-watching node, whose two arguments select among three
     * specializations.
     */
    @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
    public static final class VMWatchSignalPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMWatchSignalPrimitiveNode> {
        private VMWatchSignalPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMWatchSignalPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMWatchSignalPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMWatchSignalPrimitiveNode> getInstance() {
            if (vMWatchSignalPrimitiveNodeFactoryInstance == null) {
                vMWatchSignalPrimitiveNodeFactoryInstance = new VMWatchSignalPrimitiveNodeFactory();
            }
            return vMWatchSignalPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMWatchSignalPrimitiveNode create(RubyNode[] arguments) {
            return new VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen(arguments);
        }

        private static VMWatchSignalPrimitiveNodeFactory vMWatchSignalPrimitiveNodeFactoryInstance;

        /**
         * Signal-watching node with up to three specializations plus a polymorphic head: string
         * with string, string with nil, and string with proc; the boolean result comes from
         * watchSignal or watchSignalProc.
         */
        @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
        public static final class VMWatchSignalPrimitiveNodeGen extends VMPrimitiveNodes.VMWatchSignalPrimitiveNode implements SpecializedNode {
            @Node.Child private VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private VMWatchSignalPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                return specialization_.execute(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                specialization_.executeVoid(frameInterface);
            }

            /**
             * Unboxed boolean path through the chain head.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameInterface) {
                return specialization_.executeBoolean(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for the watch-signal links.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root;

                BaseNode_(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.executeBoolean_((VirtualFrame)frameInterface, arg0Value, arg1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameInterface, Object arguments0, Object arguments1);

                /**
                 * Generic path evaluating both children in order and boxing the boolean result.
                 */
                public Object execute(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.root.arguments0_.execute(frameInterface);
                    Object arg1Value_ = this.root.arguments1_.execute(frameInterface);
                    return this.executeBoolean_(frameInterface, arg0Value_, arg1Value_);
                }

                public void executeVoid(VirtualFrame frameInterface) {
                    this.execute(frameInterface);
                }

                /**
                 * Unboxes the generic result; the specialized links override this.
                 */
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    return (boolean)this.execute(frameInterface);
                }

                /**
                 * Tries the guards in the same order as the link indexes and returns the first
                 * match, so a pair fitting two forms gets the earlier one; a first argument that
                 * is not a DynamicObject matches nothing.
                 */
                protected final SpecializationNode createNext(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (arg1Value instanceof DynamicObject) {
                            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                            // Both Ruby strings: the two-string form.
                            if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyString(arg1Value_)) {
                                return WatchSignal0Node_.create(this.root);
                            }
                        }

                        // Uses the raw second value, because the nil test goes through isNil on
                        // the root rather than through a type check.
                        if (RubyGuards.isRubyString(arg0Value_) && this.root.isNil(arg1Value)) {
                            return WatchSignal1Node_.create(this.root);
                        }

                        // A Ruby string paired with a Ruby proc.
                        if (arg1Value instanceof DynamicObject) {
                            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                            if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyProc(arg1Value_)) {
                                return WatchSignalProcNode_.create(this.root);
                            }
                        }

                    }

                    // No form fits, for example when the first argument is not a Ruby string; this
                    // chain has no fallback link.
                    return null;
                }

                /**
                 * Polymorphic head created once a second form joins the chain, for example after
                 * calls with a string handler and with a proc handler.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ getNext() {
                    return (VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_)this.next;
                }
            }

            /**
             * Chain tail that starts specialization.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class UninitializedNode_ extends VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ {
                UninitializedNode_(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE orders it after every form.
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    return (boolean)uninitialized(frameInterface, arg0Value, arg1Value);
                }

                static VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ create(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    return new VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head link at index 0 that forwards to the forms behind it once more than one is
             * installed.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class PolymorphicNode_ extends VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ {
                PolymorphicNode_(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * New links are merged through polymorphicMerge so this head stays in front.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameInterface, Object arg0Value, Object arg1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameInterface, arg0Value, arg1Value));
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.getNext().executeBoolean_(frameInterface, arg0Value, arg1Value);
                }

                /**
                 * Overrides executeBoolean so the head evaluates each child once and forwards the
                 * values without first boxing a result.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.root.arguments0_.execute(frameInterface);
                    Object arg1Value_ = this.root.arguments1_.execute(frameInterface);
                    return this.getNext().executeBoolean_(frameInterface, arg0Value_, arg1Value_);
                }

                static VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ create(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    return new VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Two-string form calling watchSignal(DynamicObject, DynamicObject).
             */
            @GeneratedBy(methodName = "watchSignal(DynamicObject, DynamicObject)", value = VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class WatchSignal0Node_ extends VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ {
                WatchSignal0Node_(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    // Index 1, first among the forms, matching createNext order.
                    super(root, 1);
                }

                /**
                 * Reapplies both type checks and both string guards for values forwarded by
                 * another link.
                 */
                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    DynamicObject arg0Value_;
                    DynamicObject arg1Value_;
                    if (arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject) {
                        arg0Value_ = (DynamicObject) arg0Value;
                        arg1Value_ = (DynamicObject) arg1Value;
                        if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyString(arg1Value_)) {
                            return this.root.watchSignal(arg0Value_, arg1Value_);
                        }
                    }

                    return this.getNext().executeBoolean_(frameInterface, arg0Value, arg1Value);
                }

                /**
                 * Typed fast path reading both children as DynamicObject.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    DynamicObject arg0Value_;
                    try {
                        arg0Value_ = this.root.arguments0_.executeDynamicObject(frameInterface);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated when the first fails, so both
                        // children run once and the next link receives both values.
                        Object arg1Value = this.root.arguments1_.execute(frameInterface);
                        return this.getNext().executeBoolean_(frameInterface, ex.getResult(), arg1Value);
                    }

                    DynamicObject arg1Value_;
                    try {
                        arg1Value_ = this.root.arguments1_.executeDynamicObject(frameInterface);
                    } catch (UnexpectedResultException ex) {
                        // The first value is kept and passed along with the unexpected second
                        // value.
                        return this.getNext().executeBoolean_(frameInterface, arg0Value_, ex.getResult());
                    }

                    // Both are DynamicObject here; the string guards decide.
                    if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyString(arg1Value_)) {
                        return this.root.watchSignal(arg0Value_, arg1Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameInterface, arg0Value_, arg1Value_);
                    }
                }

                static VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ create(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    return new VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.WatchSignal0Node_(root);
                }
            }

            /**
             * String-with-nil form, calling watchSignal with the second value as an untyped
             * Object.
             */
            @GeneratedBy(methodName = "watchSignal(DynamicObject, Object)", value = VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class WatchSignal1Node_ extends VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ {
                WatchSignal1Node_(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    // Index 2, after the two-string form.
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    DynamicObject arg0Value_;
                    if (arg0Value instanceof DynamicObject) {
                        arg0Value_ = (DynamicObject) arg0Value;
                        // Only the first argument is type-checked; the second must pass isNil.
                        if (RubyGuards.isRubyString(arg0Value_) && this.root.isNil(arg1Value)) {
                            return this.root.watchSignal(arg0Value_, arg1Value);
                        }
                    }

                    return this.getNext().executeBoolean_(frameInterface, arg0Value, arg1Value);
                }

                /**
                 * Typed read of the first child only; the second is read generically because the
                 * nil test is not a type check.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    DynamicObject arg0Value_;
                    try {
                        arg0Value_ = this.root.arguments0_.executeDynamicObject(frameInterface);
                    } catch (UnexpectedResultException ex) {
                        Object arg1Value = this.root.arguments1_.execute(frameInterface);
                        return this.getNext().executeBoolean_(frameInterface, ex.getResult(), arg1Value);
                    }

                    Object arg1Value_ = this.root.arguments1_.execute(frameInterface);
                    if (RubyGuards.isRubyString(arg0Value_) && this.root.isNil(arg1Value_)) {
                        return this.root.watchSignal(arg0Value_, arg1Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameInterface, arg0Value_, arg1Value_);
                    }
                }

                static VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ create(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    return new VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.WatchSignal1Node_(root);
                }
            }

            /**
             * String-with-proc form calling watchSignalProc.
             */
            @GeneratedBy(methodName = "watchSignalProc(DynamicObject, DynamicObject)", value = VMPrimitiveNodes.VMWatchSignalPrimitiveNode.class)
            private static final class WatchSignalProcNode_ extends VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ {
                WatchSignalProcNode_(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    // Index 3, last of the forms.
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    DynamicObject arg0Value_;
                    DynamicObject arg1Value_;
                    if (arg0Value instanceof DynamicObject && arg1Value instanceof DynamicObject) {
                        arg0Value_ = (DynamicObject) arg0Value;
                        arg1Value_ = (DynamicObject) arg1Value;
                        if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyProc(arg1Value_)) {
                            return this.root.watchSignalProc(arg0Value_, arg1Value_);
                        }
                    }

                    return this.getNext().executeBoolean_(frameInterface, arg0Value, arg1Value);
                }

                /**
                 * Same evaluation order as the two-string form, with isRubyProc applied to the
                 * second value.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameInterface) {
                    DynamicObject arg0Value_;
                    try {
                        arg0Value_ = this.root.arguments0_.executeDynamicObject(frameInterface);
                    } catch (UnexpectedResultException ex) {
                        Object arg1Value = this.root.arguments1_.execute(frameInterface);
                        return this.getNext().executeBoolean_(frameInterface, ex.getResult(), arg1Value);
                    }

                    DynamicObject arg1Value_;
                    try {
                        arg1Value_ = this.root.arguments1_.executeDynamicObject(frameInterface);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeBoolean_(frameInterface, arg0Value_, ex.getResult());
                    }

                    if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyProc(arg1Value_)) {
                        return this.root.watchSignalProc(arg0Value_, arg1Value_);
                    } else {
                        return this.getNext().executeBoolean_(frameInterface, arg0Value_, arg1Value_);
                    }
                }

                static VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.BaseNode_ create(VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen root) {
                    return new VMWatchSignalPrimitiveNodeFactory.VMWatchSignalPrimitiveNodeGen.WatchSignalProcNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the config-item lookup node.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetConfigItemPrimitiveNode.class)
    public static final class VMGetConfigItemPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMGetConfigItemPrimitiveNode> {
        private VMGetConfigItemPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMGetConfigItemPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMGetConfigItemPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMGetConfigItemPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMGetConfigItemPrimitiveNode> getInstance() {
            if (vMGetConfigItemPrimitiveNodeFactoryInstance == null) {
                vMGetConfigItemPrimitiveNodeFactoryInstance = new VMGetConfigItemPrimitiveNodeFactory();
            }
            return vMGetConfigItemPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMGetConfigItemPrimitiveNode create(RubyNode[] arguments) {
            return new VMGetConfigItemPrimitiveNodeFactory.VMGetConfigItemPrimitiveNodeGen(arguments);
        }

        private static VMGetConfigItemPrimitiveNodeFactory vMGetConfigItemPrimitiveNodeFactoryInstance;

        /**
         * Single-form node requiring a Ruby string, which it passes to get.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetConfigItemPrimitiveNode.class)
        public static final class VMGetConfigItemPrimitiveNodeGen extends VMPrimitiveNodes.VMGetConfigItemPrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMGetConfigItemPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                // A DynamicObject that is not a Ruby string is reported as unsupported.
                if (RubyGuards.isRubyString(arg0Value_)) {
                    return this.get(arg0Value_);
                } else {
                    throw unsupported(arg0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the config-section lookup node.
     */
    @GeneratedBy(VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode.class)
    public static final class VMGetConfigSectionPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode> {
        private VMGetConfigSectionPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode> getInstance() {
            if (vMGetConfigSectionPrimitiveNodeFactoryInstance == null) {
                vMGetConfigSectionPrimitiveNodeFactoryInstance = new VMGetConfigSectionPrimitiveNodeFactory();
            }
            return vMGetConfigSectionPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode create(RubyNode[] arguments) {
            return new VMGetConfigSectionPrimitiveNodeFactory.VMGetConfigSectionPrimitiveNodeGen(arguments);
        }

        private static VMGetConfigSectionPrimitiveNodeFactory vMGetConfigSectionPrimitiveNodeFactoryInstance;

        /**
         * Single-form node requiring a Ruby string, which it passes to getSection.
         */
        @GeneratedBy(VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode.class)
        public static final class VMGetConfigSectionPrimitiveNodeGen extends VMPrimitiveNodes.VMGetConfigSectionPrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMGetConfigSectionPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                // A DynamicObject that is not a Ruby string is reported as unsupported.
                if (RubyGuards.isRubyString(arg0Value_)) {
                    return this.getSection(arg0Value_);
                } else {
                    throw unsupported(arg0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the wait-pid node with two children.
     */
    @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
    public static final class VMWaitPidPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMWaitPidPrimitiveNode> {
        private VMWaitPidPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMWaitPidPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMWaitPidPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMWaitPidPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMWaitPidPrimitiveNode> getInstance() {
            if (vMWaitPidPrimitiveNodeFactoryInstance == null) {
                vMWaitPidPrimitiveNodeFactoryInstance = new VMWaitPidPrimitiveNodeFactory();
            }
            return vMWaitPidPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMWaitPidPrimitiveNode create(RubyNode[] arguments) {
            return new VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen(arguments);
        }

        private static VMWaitPidPrimitiveNodeFactory vMWaitPidPrimitiveNodeFactoryInstance;

        /**
         * Wait-pid node: one form, waitPID(int, boolean), with a polymorphic head when several
         * implicit integer classes are seen; type feedback is kept for both children.
         */
        @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
        public static final class VMWaitPidPrimitiveNodeGen extends VMPrimitiveNodes.VMWaitPidPrimitiveNode implements SpecializedNode {
            @Node.Child private VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Type the first child has produced: null, int.class or Object.class, by the same
             * rules as in the exit node.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Same record for the second child, with boolean.class in place of int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private VMWaitPidPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                return specialization_.execute(frameInterface);
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                specialization_.executeVoid(frameInterface);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root;

                BaseNode_(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.execute_((VirtualFrame)frameInterface, arg0Value, arg1Value);
                }

                public abstract Object execute_(VirtualFrame frameInterface, Object arguments0, Object arguments1);

                /**
                 * Evaluates the first child before the second, each with type feedback.
                 */
                public Object execute(VirtualFrame frameInterface) {
                    Object arg0Value_ = this.executeArguments0_(frameInterface);
                    Object arg1Value_ = this.executeArguments1_(frameInterface);
                    return this.execute_(frameInterface, arg0Value_, arg1Value_);
                }

                public void executeVoid(VirtualFrame frameInterface) {
                    this.execute(frameInterface);
                }

                /**
                 * Both must hold, an implicit integer first and a Boolean second; otherwise no
                 * link is made, and this chain has no fallback.
                 */
                protected final SpecializationNode createNext(Frame frameInterface, Object arg0Value, Object arg1Value) {
                    if (RubyTypesGen.isImplicitInteger(arg0Value) && arg1Value instanceof Boolean) {
                        // Only the first value is passed, since the link records its implicit
                        // integer class and the boolean needs no such record.
                        return WaitPIDNode_.create(this.root, arg0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ getNext() {
                    return (VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_)this.next;
                }

                /**
                 * Same three-way read as the exit node: unboxed int read, first-run probe, or
                 * generic read.
                 */
                protected final Object executeArguments0_(Frame frameInterface) {
                    Class<?> arguments0Type = this.root.arguments0Type_;

                    try {
                        if (arguments0Type == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame)frameInterface);
                        } else {
                            if (arguments0Type == null) {
                                // Invalidates compiled code before the compilation-final type is
                                // written.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type = Object.class;

                                Object value;
                                try {
                                    value = this.root.arguments0_.execute((VirtualFrame)frameInterface);
                                    if (value instanceof Integer) {
                                        type = int.class;
                                    } else {
                                        type = Object.class;
                                    }

                                    Object newArguments0 = value;

                                    return newArguments0;
                                } finally {
                                    // Written in finally, so a throwing child leaves Object.class
                                    // recorded.
                                    this.root.arguments0Type_ = type;
                                }
                            }

                            return this.root.arguments0_.execute((VirtualFrame)frameInterface);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Demotion after a non-int result; the value carried by the exception is
                        // still returned.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Boolean counterpart for the second child.
                 */
                protected final Object executeArguments1_(Frame frameInterface) {
                    Class<?> arguments1Type = this.root.arguments1Type_;

                    try {
                        // Unboxed boolean read while every result so far was a Boolean.
                        if (arguments1Type == boolean.class) {
                            return this.root.arguments1_.executeBoolean((VirtualFrame)frameInterface);
                        } else {
                            if (arguments1Type == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type = Object.class;

                                Object value;
                                try {
                                    value = this.root.arguments1_.execute((VirtualFrame)frameInterface);
                                    // Example: a first result of Boolean true records
                                    // boolean.class; an Integer or any other non-Boolean records
                                    // Object.class.
                                    if (value instanceof Boolean) {
                                        type = boolean.class;
                                    } else {
                                        type = Object.class;
                                    }

                                    Object newArguments1 = value;

                                    return newArguments1;
                                } finally {
                                    // Written in finally, as for the first child.
                                    this.root.arguments1Type_ = type;
                                }
                            }

                            return this.root.arguments1_.execute((VirtualFrame)frameInterface);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Demoted for good to Object.class; the value is still returned for this
                        // call.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private static final class UninitializedNode_ extends VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ {
                UninitializedNode_(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root) {
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    return uninitialized(frameInterface, arg0Value, arg1Value);
                }

                static VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ create(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root) {
                    return new VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head with index 0 that forwards to the specializations behind it.
             */
            @GeneratedBy(VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private static final class PolymorphicNode_ extends VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ {
                PolymorphicNode_(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * New links are merged through polymorphicMerge so this head stays in front.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameInterface, Object arg0Value, Object arg1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameInterface, arg0Value, arg1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    return this.getNext().execute_(frameInterface, arg0Value, arg1Value);
                }

                static VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ create(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root) {
                    return new VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * The only form, calling waitPID with an int and a boolean.
             */
            @GeneratedBy(methodName = "waitPID(int, boolean)", value = VMPrimitiveNodes.VMWaitPidPrimitiveNode.class)
            private static final class WaitPIDNode_ extends VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ {
                /**
                 * Implicit integer class of the value that created this link.
                 */
                private final Class<?> arguments0ImplicitType;

                WaitPIDNode_(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root, Object arg0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
                }

                /**
                 * Links made for different implicit classes stay distinct rather than being
                 * merged.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.WaitPIDNode_ o = (VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.WaitPIDNode_)other;
                        return this.arguments0ImplicitType == o.arguments0ImplicitType;
                    }
                }

                /**
                 * Fast path: typed reads of both children, falling down the chain on any mismatch.
                 */
                @Override
                public Object execute(VirtualFrame frameInterface) {
                    int arg0Value_;
                    try {
                        if (this.arguments0ImplicitType == int.class) {
                            arg0Value_ = this.root.arguments0_.executeInteger(frameInterface);
                        } else {
                            Object arg0Value__ = this.executeArguments0_(frameInterface);
                            arg0Value_ = RubyTypesGen.expectImplicitInteger(arg0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the first child fails, the second is still evaluated, with type
                        // feedback, so both values reach the next link.
                        Object arg1Value = this.executeArguments1_(frameInterface);
                        return this.getNext().execute_(frameInterface, ex.getResult(), arg1Value);
                    }

                    boolean arg1Value_;
                    try {
                        // The second child is read with executeBoolean directly, without
                        // consulting arguments1Type_.
                        arg1Value_ = this.root.arguments1_.executeBoolean(frameInterface);
                    } catch (UnexpectedResultException ex) {
                        // Passes the int first value together with the unexpected second value.
                        return this.getNext().execute_(frameInterface, arg0Value_, ex.getResult());
                    }

                    return this.root.waitPID(arg0Value_, arg1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameInterface, Object arg0Value, Object arg1Value) {
                    int arg0Value_;
                    boolean arg1Value_;
                    // Checks both values when they were forwarded already evaluated; for example
                    // Integer 42 with Boolean false fits an int.class link, while 42 with a
                    // non-Boolean second value does not.
                    if (RubyTypesGen.isImplicitInteger(arg0Value, this.arguments0ImplicitType) && arg1Value instanceof Boolean) {
                        arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, this.arguments0ImplicitType);
                        arg1Value_ = (boolean) (arg1Value);
                        return this.root.waitPID(arg0Value_, arg1Value_);
                    } else {
                        return this.getNext().execute_(frameInterface, arg0Value, arg1Value);
                    }
                }

                static VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.BaseNode_ create(VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen root, Object arg0Value) {
                    return new VMWaitPidPrimitiveNodeFactory.VMWaitPidPrimitiveNodeGen.WaitPIDNode_(root, arg0Value);
                }
            }
        }
    }

    /**
     * Factory for the set-class node.
     */
    @GeneratedBy(VMPrimitiveNodes.VMSetClassPrimitiveNode.class)
    public static final class VMSetClassPrimitiveNodeFactory implements NodeFactory<VMPrimitiveNodes.VMSetClassPrimitiveNode> {
        private VMSetClassPrimitiveNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMSetClassPrimitiveNode> getNodeClass() {
            return VMPrimitiveNodes.VMSetClassPrimitiveNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMSetClassPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMSetClassPrimitiveNode> getInstance() {
            if (vMSetClassPrimitiveNodeFactoryInstance == null) {
                vMSetClassPrimitiveNodeFactoryInstance = new VMSetClassPrimitiveNodeFactory();
            }
            return vMSetClassPrimitiveNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMSetClassPrimitiveNode create(RubyNode[] arguments) {
            return new VMSetClassPrimitiveNodeFactory.VMSetClassPrimitiveNodeGen(arguments);
        }

        private static VMSetClassPrimitiveNodeFactory vMSetClassPrimitiveNodeFactoryInstance;

        /**
         * Single-form node: both children must yield DynamicObjects, and the second must be a Ruby
         * class.
         */
        @GeneratedBy(VMPrimitiveNodes.VMSetClassPrimitiveNode.class)
        public static final class VMSetClassPrimitiveNodeGen extends VMPrimitiveNodes.VMSetClassPrimitiveNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private VMSetClassPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    // Typed read of the first child.
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before reporting, so the exception
                    // carries both values and both children run once.
                    Object arg1Value = this.arguments1_.execute(frameInterface);
                    throw unsupported(ex.getResult(), arg1Value);
                }

                DynamicObject arg1Value_;
                try {
                    arg1Value_ = this.arguments1_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    // The first value is kept and reported with the unexpected second value.
                    throw unsupported(arg0Value_, ex.getResult());
                }

                // The first value needs nothing beyond being a DynamicObject; only the second is
                // checked with isRubyClass.
                if (RubyGuards.isRubyClass(arg1Value_)) {
                    return this.setClass(arg0Value_, arg1Value_);
                } else {
                    throw unsupported(arg0Value_, arg1Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arg0Value, arg1Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the node behind writeProgramName.
     */
    @GeneratedBy(VMPrimitiveNodes.VMSetProcessTitleNode.class)
    public static final class VMSetProcessTitleNodeFactory implements NodeFactory<VMPrimitiveNodes.VMSetProcessTitleNode> {
        private VMSetProcessTitleNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMSetProcessTitleNode> getNodeClass() {
            return VMPrimitiveNodes.VMSetProcessTitleNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMSetProcessTitleNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMSetProcessTitleNode> getInstance() {
            if (vMSetProcessTitleNodeFactoryInstance == null) {
                vMSetProcessTitleNodeFactoryInstance = new VMSetProcessTitleNodeFactory();
            }
            return vMSetProcessTitleNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMSetProcessTitleNode create(RubyNode[] arguments) {
            return new VMSetProcessTitleNodeFactory.VMSetProcessTitleNodeGen(arguments);
        }

        private static VMSetProcessTitleNodeFactory vMSetProcessTitleNodeFactoryInstance;

        /**
         * Single-form node requiring a Ruby string, which it passes to writeProgramName.
         */
        @GeneratedBy(VMPrimitiveNodes.VMSetProcessTitleNode.class)
        public static final class VMSetProcessTitleNodeGen extends VMPrimitiveNodes.VMSetProcessTitleNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private VMSetProcessTitleNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }

                // A DynamicObject that is not a Ruby string is reported as unsupported.
                if (RubyGuards.isRubyString(arg0Value_)) {
                    return this.writeProgramName(arg0Value_);
                } else {
                    throw unsupported(arg0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }

    /**
     * Factory for the exec node with three children.
     */
    @GeneratedBy(VMPrimitiveNodes.VMExecNode.class)
    public static final class VMExecNodeFactory implements NodeFactory<VMPrimitiveNodes.VMExecNode> {
        private VMExecNodeFactory() {
        }

        @Override
        public Class<VMPrimitiveNodes.VMExecNode> getNodeClass() {
            return VMPrimitiveNodes.VMExecNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return java.util.Arrays.<java.lang.Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return java.util.Arrays.<java.util.List<java.lang.Class<?>>>asList(
                java.util.Arrays.<java.lang.Class<?>>asList(RubyNode[].class));
        }

        @Override
        public VMPrimitiveNodes.VMExecNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<VMPrimitiveNodes.VMExecNode> getInstance() {
            if (vMExecNodeFactoryInstance == null) {
                vMExecNodeFactoryInstance = new VMExecNodeFactory();
            }
            return vMExecNodeFactoryInstance;
        }

        public static VMPrimitiveNodes.VMExecNode create(RubyNode[] arguments) {
            return new VMExecNodeFactory.VMExecNodeGen(arguments);
        }

        private static VMExecNodeFactory vMExecNodeFactoryInstance;

        /**
         * Single-form node: three DynamicObject children, the first a Ruby string and the other
         * two Ruby arrays, all passed to vmExec.
         */
        @GeneratedBy(VMPrimitiveNodes.VMExecNode.class)
        public static final class VMExecNodeGen extends VMPrimitiveNodes.VMExecNode {
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            private VMExecNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frameInterface) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = this.arguments0_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    // The later children are still evaluated when an earlier one fails, so every
                    // child runs once and all three values are reported.
                    Object arg1Value = this.arguments1_.execute(frameInterface);
                    Object arg2Value = this.arguments2_.execute(frameInterface);
                    throw unsupported(ex.getResult(), arg1Value, arg2Value);
                }

                DynamicObject arg1Value_;
                try {
                    arg1Value_ = this.arguments1_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    // Same rule for a failed second child: the third still runs before the report.
                    Object arg2Value = this.arguments2_.execute(frameInterface);
                    throw unsupported(arg0Value_, ex.getResult(), arg2Value);
                }

                DynamicObject arg2Value_;
                try {
                    arg2Value_ = this.arguments2_.executeDynamicObject(frameInterface);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arg0Value_, arg1Value_, ex.getResult());
                }

                // Example: a string with two arrays runs vmExec; a string whose second argument is
                // a DynamicObject but not an array fails isRubyArray and is reported.
                if (RubyGuards.isRubyString(arg0Value_) && RubyGuards.isRubyArray(arg1Value_) && RubyGuards.isRubyArray(arg2Value_)) {
                    return this.vmExec(arg0Value_, arg1Value_, arg2Value_);
                } else {
                    throw unsupported(arg0Value_, arg1Value_, arg2Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameInterface) {
                this.execute(frameInterface);
            }

            /**
             * One-time invalidation, then the exception over all three children and values.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value, Object arg2Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }

                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arg0Value, arg1Value, arg2Value});
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }
}
