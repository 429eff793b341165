/*
 * Connects child nodes that evaluate arguments to the fiber operations on FiberNodes: transfer,
 * initialize, resume, yield, alive, current and allocate. There is one NodeFactory per operation,
 * and getFactories returns all seven. Each factory is a lazily created singleton. Its createNode
 * checks the argument shape and builds a node that evaluates its children, checks their runtime
 * types and calls the matching FiberNodes method. The transfer and yield nodes keep a chain of
 * specialization nodes that starts uninitialized. The other nodes check types inline and throw
 * UnsupportedSpecializationException on a mismatch.
 */
package org.jruby.truffle.core.fiber;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.fiber.FiberNodes.AliveNode;
import org.jruby.truffle.core.fiber.FiberNodes.AllocateNode;
import org.jruby.truffle.core.fiber.FiberNodes.CurrentNode;
import org.jruby.truffle.core.fiber.FiberNodes.FiberTransferNode;
import org.jruby.truffle.core.fiber.FiberNodes.InitializeNode;
import org.jruby.truffle.core.fiber.FiberNodes.ResumeNode;
import org.jruby.truffle.core.fiber.FiberNodes.YieldNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(FiberNodes.class)
public final class FiberNodesFactory {

    /**
     * Returns a fixed-size list made by Arrays.asList, holding each factory's shared instance in a
     * set order: transfer, initialize, resume, yield, alive, current, allocate. Calling it creates
     * any singleton not yet built.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
                    FiberTransferNodeFactory.getInstance(),
                    InitializeNodeFactory.getInstance(),
                    ResumeNodeFactory.getInstance(),
                    YieldNodeFactory.getInstance(),
                    AliveNodeFactory.getInstance(),
                    CurrentNodeFactory.getInstance(),
                    AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the node that passes control to another fiber. It takes three argument children:
     * the target fiber, a boolean flag and an Object[] of values.
     */
    @GeneratedBy(FiberNodes.FiberTransferNode.class)
    public static final class FiberTransferNodeFactory implements NodeFactory<FiberTransferNode> {

        private FiberTransferNodeFactory() {
        }

        @Override
        public Class<FiberTransferNode> getNodeClass() {
            return FiberTransferNode.class;
        }

        /**
         * The node is executed with three RubyNode values. It is constructed from one RubyNode[]
         * argument, which the node signature below describes.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        RubyNode.class,
                        RubyNode.class,
                        RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public FiberTransferNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be null or a RubyNode[]. For example,
            // createNode(new RubyNode[] { a, b, c }) builds a node, while createNode(a, b, c) has
            // length 3 and throws. A null array is allowed and gives a node whose three children
            // are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Builds the factory on the first call and caches it in the static field below. Later
         * calls return that same object.
         */
        public static NodeFactory<FiberTransferNode> getInstance() {
            if (fiberTransferNodeFactoryInstance == null) {
                fiberTransferNodeFactoryInstance = new FiberTransferNodeFactory();
            }
            return fiberTransferNodeFactoryInstance;
        }

        private static FiberTransferNodeFactory fiberTransferNodeFactoryInstance = null;

        public static FiberTransferNode create(RubyNode[] arguments) {
            return new FiberTransferNodeGen(arguments);
        }

        @GeneratedBy(FiberNodes.FiberTransferNode.class)
        public static final class FiberTransferNodeGen extends FiberTransferNode implements SpecializedNode {

            /**
             * The three argument children are taken by position from the constructor array. Any
             * position beyond the array's length stays null; a two-element array, for example,
             * leaves child2 null.
             */
            @Child private RubyNode child0;
            @Child private RubyNode child1;
            @Child private RubyNode child2;

            /**
             * Records what child1 has produced so far. It is null before the first generic
             * evaluation, boolean.class while child1 has only returned Boolean values, and
             * Object.class once anything else has been seen. It is compilation-final, so each
             * change is made only after moving to the interpreter.
             */
            @CompilationFinal private Class<?> type1;

            /**
             * Head of the specialization chain. Every execute method of this node delegates to it,
             * so replacing the head changes how all later calls are handled.
             */
            @Child private BaseNode specialization;

            private FiberTransferNodeGen(RubyNode[] arguments) {
                this.child0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.child1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.child2 = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts with an uninitialized head, so the first execution decides, from real
                // argument values, which specialization is installed.
                this.specialization = UninitializedNode.create(this);
            }

            /**
             * Reports the cost of the current chain head rather than a fixed value, because the
             * chain changes as specializations are added.
             */
            @Override
            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            /**
             * Typed entry for callers that already hold the three values. It skips evaluating the
             * children and goes straight into the chain through execute1.
             */
            @Override
            public Object executeTransferControlTo(VirtualFrame frame, DynamicObject arg0Value_, boolean arg1Value_, Object[] arg2Value_) {
                return specialization.execute1(frame, arg0Value_, arg1Value_, arg2Value_);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization.execute0(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            /**
             * Copying the node tree also copies the chain. updateRoot receives the copy so that
             * the chain nodes can be pointed at the new root through setRoot, instead of still
             * referring to the original node's children and type1 field.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            @GeneratedBy(FiberNodes.FiberTransferNode.class)
            private static abstract class BaseNode extends SpecializationNode {

                /**
                 * Back-reference to the owning node. The chain reads its children, type1 and
                 * transfer method through this field.
                 */
                @CompilationFinal protected FiberTransferNodeGen root;

                BaseNode(FiberTransferNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FiberTransferNodeGen) root;
                }

                /**
                 * Returns the root's three children in argument order, matching the value order
                 * used everywhere in this chain.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.child0, root.child1, root.child2 };
                }

                /**
                 * Generic entry that takes a plain Frame and the three values already evaluated.
                 * It casts the frame to VirtualFrame and dispatches through executeSpecialized.
                 */
                public final Object acceptAndExecute(Frame frame, Object arg0Value_, Object arg1Value_, Object arg2Value_) {
                    return executeSpecialized((VirtualFrame) frame, arg0Value_, arg1Value_, arg2Value_);
                }

                public abstract Object executeSpecialized(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value);

                /**
                 * Default typed path. It widens the typed values to Object and runs the generic
                 * dispatch. TransferNode overrides this to test the fiber guard without any type
                 * checks.
                 */
                public Object execute1(VirtualFrame frame, DynamicObject arg0Value_, boolean arg1Value_, Object[] arg2Value_) {
                    return executeSpecialized(frame, arg0Value_, arg1Value_, arg2Value_);
                }

                /**
                 * Evaluates child0, child1 and child2 in that order, so any side effects in the
                 * argument expressions happen left to right. Only child1 goes through
                 * executeChild1, which uses the recorded boolean type.
                 */
                public Object execute0(VirtualFrame frame) {
                    Object arg0Value_ = root.child0.execute(frame);
                    Object arg1Value_ = this.executeChild1(frame);
                    Object arg2Value_ = root.child2.execute(frame);
                    return executeSpecialized(frame, arg0Value_, arg1Value_, arg2Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute0(frame);
                }

                /**
                 * Chooses the specialization for a set of values. A TransferNode is returned only
                 * when the first value is a DynamicObject that passes RubyGuards.isRubyFiber, the
                 * second is a Boolean and the third is an Object[]. Any other combination gives
                 * null, and no specialization is created from this method.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject && (arg1Value instanceof Boolean) && arg2Value instanceof Object[]) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (RubyGuards.isRubyFiber(arg0Value_)) {
                            // Each new TransferNode gets its own BranchProfile, so error-branch
                            // profiling is not shared between nodes.
                            BranchProfile newErrorProfile = BranchProfile.create();
                            return TransferNode.create(root, newErrorProfile);
                        }
                    }
                    return null;
                }

                protected final BaseNode getNext() {
                    return (BaseNode) next;
                }

                /**
                 * Evaluates child1 using what type1 has recorded. When type1 is boolean.class it
                 * calls executeBoolean to avoid boxing. When type1 is null it does one generic
                 * evaluation in the interpreter and records the kind of result. When type1 is
                 * Object.class it evaluates generically.
                 */
                protected final Object executeChild1(Frame frame) {
                    final Class<?> type1 = root.type1;
                    try {
                        if (type1 == boolean.class) {
                            return root.child1.executeBoolean((VirtualFrame) frame);
                        } else if (type1 == null) {
                            // The first evaluation changes type1, which is compilation-final, so
                            // compiled code is invalidated and the work continues in the
                            // interpreter before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.child1.execute((VirtualFrame) frame);
                                if (value instanceof Boolean) {
                                    type = boolean.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.type1 = type;
                            }
                        } else {
                            return root.child1.execute((VirtualFrame) frame);
                        }
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        root.type1 = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(FiberNodes.FiberTransferNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(FiberTransferNodeGen root) {
                    // Integer.MAX_VALUE is passed as the depth to SpecializationNode for the
                    // uninitialized placeholder. The typed specialization below uses a depth of 1.
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Hands the values that are already evaluated to SpecializationNode.uninitialized.
                 * For these values, createNext above supplies the only candidate specialization,
                 * TransferNode.
                 */
                public Object executeSpecialized(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                     return uninitialized(frame, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode create(FiberTransferNodeGen root) {
                    return new UninitializedNode(root);
                }

            }
            @GeneratedBy(methodName = "transfer(VirtualFrame, DynamicObject, boolean, Object[], BranchProfile)", value = FiberNodes.FiberTransferNode.class)
            private static final class TransferNode extends BaseNode {

                /**
                 * Profile passed to the FiberNodes transfer method on every call through this
                 * node. It is created once in createNext and kept for the node's lifetime.
                 */
                private final BranchProfile errorProfile;

                TransferNode(FiberTransferNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                /**
                 * Evaluates the children with typed execute calls: DynamicObject, then boolean,
                 * then Object[]. If one of them returns an unexpected type, the children not yet
                 * evaluated are evaluated generically. All three values are then passed down the
                 * chain, so each child runs once and in order even on the fallback path.
                 */
                public Object execute0(VirtualFrame frame) {
                    DynamicObject arg0Value_;
                    try {
                        arg0Value_ = root.child0.executeDynamicObject(frame);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        Object arg1Value_ = this.executeChild1(frame);
                        Object arg2Value_ = root.child2.execute(frame);
                        return getNext().executeSpecialized(frame, ex.getResult(), arg1Value_, arg2Value_);
                    }
                    boolean arg1Value_;
                    try {
                        arg1Value_ = root.child1.executeBoolean(frame);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        Object arg2Value_1 = root.child2.execute(frame);
                        return getNext().executeSpecialized(frame, arg0Value_, ex.getResult(), arg2Value_1);
                    }
                    Object[] arg2Value_;
                    try {
                        arg2Value_ = root.child2.executeObjectArray(frame);
                    } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                        return getNext().executeSpecialized(frame, arg0Value_, arg1Value_, ex.getResult());
                    }
                    // The type checks alone do not pick this specialization. The DynamicObject
                    // must also pass the Ruby fiber guard, and any other object falls through to
                    // the next chain node.
                    if (RubyGuards.isRubyFiber(arg0Value_)) {
                        return root.transfer(frame, arg0Value_, arg1Value_, arg2Value_, this.errorProfile);
                    }
                    return getNext().executeSpecialized(frame, arg0Value_, arg1Value_, arg2Value_);
                }

                /**
                 * Typed entry used by executeTransferControlTo. Only the fiber guard is tested
                 * here, because the Java signature already fixes the types. A non-fiber object
                 * goes to the next node's typed path.
                 */
                public Object execute1(VirtualFrame frame, DynamicObject arg0Value_, boolean arg1Value_, Object[] arg2Value_) {
                    if (RubyGuards.isRubyFiber(arg0Value_)) {
                        return root.transfer(frame, arg0Value_, arg1Value_, arg2Value_, this.errorProfile);
                    }
                    return getNext().execute1(frame, arg0Value_, arg1Value_, arg2Value_);
                }

                /**
                 * Generic dispatch used when values arrive as Object, as from the uninitialized
                 * node or from another chain node. It repeats the type checks of createNext and
                 * the fiber guard before calling transfer, and otherwise passes the values on
                 * unchanged.
                 */
                public Object executeSpecialized(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject && (arg1Value instanceof Boolean) && arg2Value instanceof Object[]) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        // The instanceof Boolean check above makes this unboxing cast safe from
                        // ClassCastException and NullPointerException.
                        boolean arg1Value_ = (boolean) arg1Value;
                        Object[] arg2Value_ = (Object[]) arg2Value;
                        if (RubyGuards.isRubyFiber(arg0Value_)) {
                            return root.transfer(frame, arg0Value_, arg1Value_, arg2Value_, this.errorProfile);
                        }
                    }
                    return getNext().executeSpecialized(frame, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode create(FiberTransferNodeGen root, BranchProfile errorProfile) {
                    return new TransferNode(root, errorProfile);
                }

            }
        }
    }

    /**
     * Factory for the node that calls initialize with two DynamicObject arguments. There is no
     * specialization chain: the types are checked inline on each execution.
     */
    @GeneratedBy(FiberNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<InitializeNode> {

        private InitializeNodeFactory() {
        }

        @Override
        public Class<InitializeNode> getNodeClass() {
            return InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        RubyNode.class,
                        RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance = null;

        public static InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        @GeneratedBy(FiberNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends InitializeNode {

            @Child private RubyNode child0;
            @Child private RubyNode child1;

            /**
             * Becomes true the first time argument types do not match. It is compilation-final, so
             * setting it also invalidates compiled code once, and later mismatches skip that step.
             */
            @CompilationFinal private boolean seenUnsupported;

            private InitializeNodeGen(RubyNode[] arguments) {
                this.child0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.child1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reports MONOMORPHIC, because this node has a single fixed path and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Requires both children to produce DynamicObject. If child0 fails, child1 is still
             * evaluated before throwing, so the exception carries both values and the argument
             * side effects keep their order.
             */
            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = child0.executeDynamicObject(frame);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    Object arg1Value_ = child1.execute(frame);
                    throw this.unsupported(ex.getResult(), arg1Value_);
                }
                DynamicObject arg1Value_;
                try {
                    arg1Value_ = child1.executeDynamicObject(frame);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw this.unsupported(arg0Value_, ex.getResult());
                }
                return initialize(arg0Value_, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            /**
             * Returns the exception instead of throwing it, so that each caller writes throw and
             * the compiler sees the path end. The exception records this node, both children and
             * the offending values, in argument order.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value_, Object arg1Value_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { child0, child1 }, new Object[] { arg0Value_, arg1Value_ });
            }

        }
    }

    /**
     * Factory for the node that resumes a fiber. It takes a DynamicObject target and an Object[]
     * of values, and also passes the frame to resume.
     */
    @GeneratedBy(FiberNodes.ResumeNode.class)
    public static final class ResumeNodeFactory implements NodeFactory<ResumeNode> {

        private ResumeNodeFactory() {
        }

        @Override
        public Class<ResumeNode> getNodeClass() {
            return ResumeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        RubyNode.class,
                        RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public ResumeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ResumeNode> getInstance() {
            if (resumeNodeFactoryInstance == null) {
                resumeNodeFactoryInstance = new ResumeNodeFactory();
            }
            return resumeNodeFactoryInstance;
        }

        private static ResumeNodeFactory resumeNodeFactoryInstance = null;

        public static ResumeNode create(RubyNode[] arguments) {
            return new ResumeNodeGen(arguments);
        }

        @GeneratedBy(FiberNodes.ResumeNode.class)
        public static final class ResumeNodeGen extends ResumeNode {

            @Child private RubyNode child0;
            @Child private RubyNode child1;

            @CompilationFinal private boolean seenUnsupported;

            private ResumeNodeGen(RubyNode[] arguments) {
                this.child0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.child1 = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = child0.executeDynamicObject(frame);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    Object arg1Value_ = child1.execute(frame);
                    throw this.unsupported(ex.getResult(), arg1Value_);
                }
                Object[] arg1Value_;
                try {
                    // The second argument must come back as an Object[] from executeObjectArray.
                    // Any other value aborts with UnsupportedSpecializationException instead of
                    // being converted.
                    arg1Value_ = child1.executeObjectArray(frame);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw this.unsupported(arg0Value_, ex.getResult());
                }
                return resume(frame, arg0Value_, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value_, Object arg1Value_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { child0, child1 }, new Object[] { arg0Value_, arg1Value_ });
            }

        }
    }

    /**
     * Factory for the node that yields an Object[] of values from the current fiber. It takes one
     * argument child and uses a specialization chain like the transfer node's.
     */
    @GeneratedBy(FiberNodes.YieldNode.class)
    public static final class YieldNodeFactory implements NodeFactory<YieldNode> {

        private YieldNodeFactory() {
        }

        @Override
        public Class<YieldNode> getNodeClass() {
            return YieldNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public YieldNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<YieldNode> getInstance() {
            if (yieldNodeFactoryInstance == null) {
                yieldNodeFactoryInstance = new YieldNodeFactory();
            }
            return yieldNodeFactoryInstance;
        }

        private static YieldNodeFactory yieldNodeFactoryInstance = null;

        public static YieldNode create(RubyNode[] arguments) {
            return new YieldNodeGen(arguments);
        }

        @GeneratedBy(FiberNodes.YieldNode.class)
        public static final class YieldNodeGen extends YieldNode implements SpecializedNode {

            @Child private RubyNode child0;
            /**
             * Head of the chain. It begins as UninitializedNode and is what getCost, execute and
             * getSpecializationNode consult.
             */
            @Child private BaseNode specialization;

            private YieldNodeGen(RubyNode[] arguments) {
                this.child0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization = UninitializedNode.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // As with the transfer node, the copied chain is passed to updateRoot so its root
                // fields can be reset, through setRoot, to the copied YieldNodeGen.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            @GeneratedBy(FiberNodes.YieldNode.class)
            private static abstract class BaseNode extends SpecializationNode {

                @CompilationFinal protected YieldNodeGen root;

                BaseNode(YieldNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (YieldNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.child0 };
                }

                public final Object acceptAndExecute(Frame frame, Object arg0Value_) {
                    return executeSpecialized((VirtualFrame) frame, arg0Value_);
                }

                public abstract Object executeSpecialized(VirtualFrame frame, Object arg0Value);

                /**
                 * Evaluates the single child generically and dispatches on the resulting value.
                 * Unlike the transfer chain, this chain has no typed child evaluation.
                 */
                public Object execute(VirtualFrame frame) {
                    Object arg0Value_ = root.child0.execute(frame);
                    return executeSpecialized(frame, arg0Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                /**
                 * Only an Object[] value gives a specialization: a YieldArrayNode with its own new
                 * BranchProfile. Any other value returns null, so no specialization is created for
                 * it.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arg0Value) {
                    if (arg0Value instanceof Object[]) {
                        BranchProfile newErrorProfile = BranchProfile.create();
                        return YieldArrayNode.create(root, newErrorProfile);
                    }
                    return null;
                }

                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

            }
            @GeneratedBy(FiberNodes.YieldNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(YieldNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Passes the evaluated value to SpecializationNode.uninitialized. For this value,
                 * createNext above offers the only specialization, YieldArrayNode.
                 */
                public Object executeSpecialized(VirtualFrame frame, Object arg0Value) {
                     return uninitialized(frame, arg0Value);
                }

                static BaseNode create(YieldNodeGen root) {
                    return new UninitializedNode(root);
                }

            }
            @GeneratedBy(methodName = "yield(VirtualFrame, Object[], BranchProfile)", value = FiberNodes.YieldNode.class)
            private static final class YieldArrayNode extends BaseNode {

                private final BranchProfile errorProfile;

                YieldArrayNode(YieldNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                /**
                 * Calls yield when the value is an Object[], including an empty array. For
                 * example, a call with one Ruby argument arrives as a one-element array. Anything
                 * else goes to the next node in the chain.
                 */
                public Object executeSpecialized(VirtualFrame frame, Object arg0Value) {
                    if (arg0Value instanceof Object[]) {
                        Object[] arg0Value_ = (Object[]) arg0Value;
                        return root.yield(frame, arg0Value_, this.errorProfile);
                    }
                    return getNext().executeSpecialized(frame, arg0Value);
                }

                static BaseNode create(YieldNodeGen root, BranchProfile errorProfile) {
                    return new YieldArrayNode(root, errorProfile);
                }

            }
        }
    }

    /**
     * Factory for the node that reports whether a fiber is still alive. Unlike the others, it is
     * built from a single RubyNode operand instead of an array.
     */
    @GeneratedBy(FiberNodes.AliveNode.class)
    public static final class AliveNodeFactory implements NodeFactory<AliveNode> {

        private AliveNodeFactory() {
        }

        @Override
        public Class<AliveNode> getNodeClass() {
            return AliveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class));
        }

        @Override
        public AliveNode createNode(Object... arguments) {
            // The one argument must be null or a single RubyNode. A RubyNode[] array is rejected
            // with IllegalArgumentException here, even though the other factories in this class
            // accept one.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AliveNode> getInstance() {
            if (aliveNodeFactoryInstance == null) {
                aliveNodeFactoryInstance = new AliveNodeFactory();
            }
            return aliveNodeFactoryInstance;
        }

        private static AliveNodeFactory aliveNodeFactoryInstance = null;

        public static AliveNode create(RubyNode operand) {
            return new AliveNodeGen(operand);
        }

        @GeneratedBy(FiberNodes.AliveNode.class)
        public static final class AliveNodeGen extends AliveNode {

            @Child private RubyNode operand;

            @CompilationFinal private boolean seenUnsupported;

            private AliveNodeGen(RubyNode operand) {
                this.operand = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // The generic entry boxes the boolean result of executeBoolean, so both entry
                // points share one type check and one call to alive.
                return executeBoolean(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                executeBoolean(frame);
            }

            /**
             * The operand must evaluate to a DynamicObject. Otherwise the value carried by
             * UnexpectedResultException is reported in an UnsupportedSpecializationException
             * rather than passed to alive.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frame) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand.executeDynamicObject(frame);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return alive(operandValue_);
            }

            /**
             * Sets the compilation-final flag and invalidates compiled code only on the first
             * mismatch. The returned exception names the operand node and the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { operand }, new Object[] { operandValue_ });
            }

        }
    }

    /**
     * Factory for the node that returns the current fiber. It has no argument children, so both
     * signature lists are empty.
     */
    @GeneratedBy(FiberNodes.CurrentNode.class)
    public static final class CurrentNodeFactory implements NodeFactory<CurrentNode> {

        private CurrentNodeFactory() {
        }

        @Override
        public Class<CurrentNode> getNodeClass() {
            return CurrentNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        );
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    ));
        }

        @Override
        public CurrentNode createNode(Object... arguments) {
            // Only an empty argument list is accepted. Passing even a single null argument has
            // length 1 and throws IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<CurrentNode> getInstance() {
            if (currentNodeFactoryInstance == null) {
                currentNodeFactoryInstance = new CurrentNodeFactory();
            }
            return currentNodeFactoryInstance;
        }

        private static CurrentNodeFactory currentNodeFactoryInstance = null;

        public static CurrentNode create() {
            return new CurrentNodeGen();
        }

        @GeneratedBy(FiberNodes.CurrentNode.class)
        public static final class CurrentNodeGen extends CurrentNode {

            private CurrentNodeGen() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // There are no children to evaluate, so execution is a direct call to current. The
                // frame is not passed to it.
                return current();
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

        }
    }

    /**
     * Factory for the node that allocates a fiber object. It takes a single DynamicObject
     * argument, which is handed to allocate.
     */
    @GeneratedBy(FiberNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<AllocateNode> getNodeClass() {
            return AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                        RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance = null;

        public static AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(FiberNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            @Child private RubyNode child0;

            @CompilationFinal private boolean seenUnsupported;

            private AllocateNodeGen(RubyNode[] arguments) {
                this.child0 = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * child0 must produce a DynamicObject. Any other result is reported through
             * unsupported, with the value from the exception, instead of reaching allocate.
             */
            @Override
            public Object execute(VirtualFrame frame) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = child0.executeDynamicObject(frame);
                } catch (com.oracle.truffle.api.nodes.UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return allocate(arg0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { child0 }, new Object[] { arg0Value_ });
            }

        }
    }

}
