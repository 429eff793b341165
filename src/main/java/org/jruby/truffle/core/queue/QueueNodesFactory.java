/*
 * Builds the nodes that carry out the queue core methods. getFactories hands out a list of nine
 * factories, each created once on demand, which check raw constructor arguments and build one node
 * subclass. The one-child nodes evaluate their receiver as a DynamicObject and call the operation
 * inherited from QueueNodes; any other receiver value becomes an
 * UnsupportedSpecializationException. The pop and receive-timeout nodes instead keep a chain of
 * specialization nodes that starts uninitialized and grows on first use according to the argument
 * types seen. A per-node type cache remembers the first primitive kind seen for the second
 * argument so later runs can use typed reads.
 */
package org.jruby.truffle.core.queue;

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
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Only holds the nested factories and the list accessor; the only state lives in each factory's
 * own static singleton field.
 */
@GeneratedBy(QueueNodes.class)
public final class QueueNodesFactory {

    /**
     * The list order is allocate, push, pop, receive-timeout, empty, size, clear, marshal dump,
     * num waiting. Each entry comes from getInstance, so once a factory exists every call returns
     * that same object. The list from Arrays.asList has a fixed size, so callers cannot add or
     * remove entries.
     */
    public static java.util.List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
                QueueNodesFactory.AllocateNodeFactory.getInstance(),
                QueueNodesFactory.PushNodeFactory.getInstance(),
                QueueNodesFactory.PopNodeFactory.getInstance(),
                QueueNodesFactory.ReceiveTimeoutNodeFactory.getInstance(),
                QueueNodesFactory.EmptyNodeFactory.getInstance(),
                QueueNodesFactory.SizeNodeFactory.getInstance(),
                QueueNodesFactory.ClearNodeFactory.getInstance(),
                QueueNodesFactory.MarshalDumpNodeFactory.getInstance(),
                QueueNodesFactory.NumWaitingNodeFactory.getInstance());
    }

    /**
     * Builds the allocate node, whose children arrive as a single RubyNode array.
     */
    @GeneratedBy(QueueNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<QueueNodes.AllocateNode> {

        /**
         * Private so the only instance is the one getInstance creates.
         */
        private AllocateNodeFactory() {
        }

        @Override
        public Class<QueueNodes.AllocateNode> getNodeClass() {
            return QueueNodes.AllocateNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // The node evaluates one child: the receiver passed to allocate.
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // One constructor shape is accepted, a single RubyNode[]; createNode checks incoming
            // arguments against this shape.
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.AllocateNode createNode(Object... arguments) {
            // Exactly one argument is required, and it must be null or a RubyNode[]. For example,
            // createNode((Object) new RubyNode[]{a}) builds a node whose child is a, while
            // createNode(a, b) throws IllegalArgumentException. A null array is let through
            // because the node constructor copes with it.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.AllocateNode> getInstance() {
            // The instance is made on the first request and cached in the static field below, so
            // later calls skip construction.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static QueueNodes.AllocateNode create(RubyNode[] arguments) {
            // Goes straight to the node constructor; unlike createNode, it does no argument check.
            return new AllocateNodeGen(arguments);
        }

        /**
         * Holds the single factory instance; null until getInstance first runs.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        @GeneratedBy(QueueNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends QueueNodes.AllocateNode {

            /**
             * Only the first array element becomes a child. Any later elements are ignored.
             */
            @Child private RubyNode arguments0_;
            /**
             * Set once, on the first unsupported receiver, so the deoptimizing transfer in
             * unsupported happens only that first time.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Takes element 0 when the array is non-null and non-empty. A null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // The node has a single path with no specialization chain, so it always reports
                // MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. If the child produced some
                    // other value, it throws UnexpectedResultException, and that exception carries
                    // the value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    // Any non-DynamicObject receiver, for example a boxed Integer, has no matching
                    // operation. The value is passed on so the exception can report it.
                    throw unsupported(arguments0Value);
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path and drops the result, so allocate's effects still happen.
                execute(frameValue);
            }

            /**
             * Returns the exception rather than throwing it, so callers write throw and the
             * compiler sees the method end there. On the first call it invalidates compiled code
             * before flipping the compilation-final flag, so compiled code never holds a stale
             * constant.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Lists the child node together with the value it produced, so the error names
                // both the node and the value that could not be handled.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds the push node, which takes its receiver and the pushed value as elements 0 and 1 of a
     * RubyNode array.
     */
    @GeneratedBy(QueueNodes.PushNode.class)
    public static final class PushNodeFactory implements NodeFactory<QueueNodes.PushNode> {

        private PushNodeFactory() {
        }

        @Override
        public Class<QueueNodes.PushNode> getNodeClass() {
            return QueueNodes.PushNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            // The node evaluates two children: the receiver first, then the value.
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.PushNode createNode(Object... arguments) {
            // Same check as the other array factories: one argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.PushNode> getInstance() {
            // Lazily creates the one push factory, then reuses it.
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        public static QueueNodes.PushNode create(RubyNode[] arguments) {
            return new PushNodeGen(arguments);
        }

        private static PushNodeFactory pushNodeFactoryInstance;

        @GeneratedBy(QueueNodes.PushNode.class)
        public static final class PushNodeGen extends QueueNodes.PushNode {

            /**
             * Receiver child, taken from element 0.
             */
            @Child private RubyNode arguments0_;
            /**
             * Value child, taken from element 1; it stays null when the array has fewer than two
             * elements.
             */
            @Child private RubyNode arguments1_;
            /**
             * Flips once, on the first receiver that is not a DynamicObject.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private PushNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Index 1 is read only when the length is at least 2. For example, an array of
                // length 1 fills arguments0_ and leaves this child null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver is evaluated before the value on both paths, so child side
                    // effects always run in the same order.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    // The value child is still evaluated on the failing path, so its effects
                    // happen exactly as on success and the exception can report both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(arguments0Value, arguments1Value);
                }
                // The pushed value is passed as a plain Object; this node applies no type check to
                // it.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return push(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Reports both children and both values. The first call also deoptimizes and records
             * the flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

    /**
     * Builds the pop node from two separate child nodes: the queue and the non-blocking flag.
     */
    @GeneratedBy(QueueNodes.PopNode.class)
    public static final class PopNodeFactory implements NodeFactory<QueueNodes.PopNode> {

        private PopNodeFactory() {
        }

        @Override
        public Class<QueueNodes.PopNode> getNodeClass() {
            return QueueNodes.PopNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // Unlike the array-based factories, the accepted shape is two individual RubyNode
            // arguments.
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class,
                    RubyNode.class));
        }

        @Override
        public QueueNodes.PopNode createNode(Object... arguments) {
            // Both arguments must be present, and each must be null or a RubyNode. For example,
            // createNode(q, flag) works, but createNode(new RubyNode[]{q, flag}) throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.PopNode> getInstance() {
            // Lazily creates the pop factory and caches it.
            if (popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }
            return popNodeFactoryInstance;
        }

        public static QueueNodes.PopNode create(RubyNode queue, RubyNode nonBlocking) {
            // Passes the queue and flag nodes through without a check.
            return new PopNodeGen(queue, nonBlocking);
        }

        /**
         * Cached pop factory instance, filled by getInstance.
         */
        private static PopNodeFactory popNodeFactoryInstance;

        /**
         * <div class="code-specialization-comment">
         * <h3><code>@Specialization</code>s:</h3>
         * <ol>
         * <li> {@link PopNode#popBlocking(DynamicObject, boolean)}</li>
         * <li> {@link PopNode#popNonBlock(DynamicObject, boolean, BranchProfile)}</li>
         * </ol>
         * </div>
         */
        @GeneratedBy(QueueNodes.PopNode.class)
        public static final class PopNodeGen extends QueueNodes.PopNode implements SpecializedNode {

            /**
             * Child that yields the queue; typed paths expect a DynamicObject from it.
             */
            @Child private RubyNode queue_;
            /**
             * Holds whatever node coerceToBoolean returned in the constructor, not the raw flag
             * node.
             */
            @Child private RubyNode nonBlocking_;
            /**
             * Type cache for the flag child. It is null until the first evaluation. After that it
             * is boolean.class if the first value was a Boolean, and Object.class otherwise. A
             * later typed mismatch also moves it to Object.class. It never returns to null or to
             * boolean.class.
             */
            @CompilationFinal private Class<?> nonBlockingType_;
            /**
             * Head of the specialization chain. Every execution goes through this node, and it is
             * replaced as the chain grows.
             */
            @Child private BaseNode_ specialization_;

            private PopNodeGen(RubyNode queue, RubyNode nonBlocking) {
                this.queue_ = queue;
                // The flag child is passed through coerceToBoolean, inherited from PopNode, before
                // it is stored. Every later read of nonBlocking_ therefore uses the node that call
                // returned.
                this.nonBlocking_ = coerceToBoolean(nonBlocking);
                // The chain starts with an uninitialized entry, so the first execution picks and
                // installs a real specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head, so the value changes as
                // specializations are installed.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Execution is fully delegated to the chain; this node only owns the children.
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

            /**
             * Copying the node also copies the chain. updateRoot then relinks the copied chain
             * nodes to the copy through setRoot, so they read the copy's children instead of the
             * original's.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(QueueNodes.PopNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, and changed only through setRoot when the tree is copied.
                 */
                @CompilationFinal protected PopNodeGen root;

                BaseNode_(PopNodeGen root, int index) {
                    // The index orders the links: uninitialized uses the largest int so it sorts
                    // last, polymorphic uses 0, the blocking case 1 and the non-blocking case 2.
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PopNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, queue then flag, so error reports line them up
                    // with the values.
                    return new Node[] {root.queue_, root.nonBlocking_};
                }

                /**
                 * Re-runs the chain on values that were already evaluated, without evaluating the
                 * children again.
                 */
                public final Object acceptAndExecute(Frame frame, Object queue, Object nonBlocking) {
                    return execute_((VirtualFrame) frame, queue, nonBlocking);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue);

                /**
                 * Generic path: the queue is read untyped, the flag goes through the type cache,
                 * and then the values go to this link's execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = root.queue_.execute(frameValue);
                    Object nonBlockingValue_ = executeNonBlocking_(frameValue);
                    return execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for the observed pair. With a DynamicObject queue and
                 * false, it returns the blocking link. With true, it returns the non-blocking
                 * link. Any other pair, for example a flag that came back as an Integer, returns
                 * null, meaning no specialization accepts it.
                 */
                protected final SpecializationNode createNext(Frame frame, Object queue, Object nonBlocking) {
                    if (queue instanceof DynamicObject && nonBlocking instanceof Boolean) {
                        boolean nonBlocking_ = (boolean) nonBlocking;
                        if (!nonBlocking_) {
                            return PopBlockingNode_.create(root);
                        }
                        // A new BranchProfile is made each time a non-blocking link is created, so
                        // each link keeps its own profile.
                        BranchProfile errorProfile2 = BranchProfile.create();
                        return PopNonBlockNode_.create(root, errorProfile2);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used once more than one specialization needs to live in the chain; the
                    // polymorphic link then heads it.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Links always follow links of this base type, so the cast holds for every
                    // chain built here.
                    return (BaseNode_) next;
                }

                /**
                 * Reads the flag through the cached type. A typed read that fails widens the cache
                 * for good and still returns the actual value.
                 */
                protected final Object executeNonBlocking_(Frame frameValue) {
                    Class<?> nonBlockingType_ = root.nonBlockingType_;
                    try {
                        if (nonBlockingType_ == boolean.class) {
                            // Typed boolean read. If the child returns a non-Boolean,
                            // UnexpectedResultException is raised and handled at the bottom of
                            // this method.
                            return root.nonBlocking_.executeBoolean((VirtualFrame) frameValue);
                        } else if (nonBlockingType_ == null) {
                            // First evaluation: compiled code is invalidated because the cache is
                            // about to change from null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class, so if the evaluation below throws, the
                            // finally block still records the generic type.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.nonBlocking_.execute((VirtualFrame) frameValue);
                                // Only a Boolean moves the cache to the typed boolean path. For
                                // example, a first value of Boolean.TRUE stores boolean.class,
                                // while any other first value stores Object.class.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs even when execute throws, so the cache never stays null
                                // after an evaluation has been attempted.
                                root.nonBlockingType_ = _type;
                            }
                        } else {
                            // Once generic, the flag is always read untyped.
                            return root.nonBlocking_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read gave something other than a boolean, so the cache drops to
                        // the generic path permanently.
                        root.nonBlockingType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(QueueNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PopNodeGen root) {
                    super(root, 0x7FFFFFFF);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object nonBlockingValue_) {
                    // Passes the values already evaluated to uninitialized, the SpecializationNode
                    // routine that consults createNext to extend the chain, so no child is
                    // evaluated twice.
                    return uninitialized(frameValue, queueValue_, nonBlockingValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(QueueNodes.PopNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PopNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object queueValue_, Object nonBlockingValue_) {
                    // Merges the new link through the base merge and then adjusts the result with
                    // polymorphicMerge, keeping this node in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, queueValue_, nonBlockingValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object nonBlockingValue_) {
                    // Just forwards to the first real specialization behind it.
                    return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "popBlocking(DynamicObject, boolean)", value = QueueNodes.PopNode.class)
            private static final class PopBlockingNode_ extends BaseNode_ {

                PopBlockingNode_(PopNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    boolean nonBlockingValue_;
                    DynamicObject queueValue_;
                    try {
                        // If the queue is not a DynamicObject, the flag is still evaluated,
                        // through the cache, and both values move down the chain.
                        queueValue_ = root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nonBlockingValue = executeNonBlocking_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    try {
                        // Reads the flag as a primitive directly rather than through
                        // executeNonBlocking_. A non-boolean result sends the actual value to the
                        // next link.
                        nonBlockingValue_ = root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    // The guard is the negation of the flag. When the flag is true this link does
                    // not apply. For example, pop(q, true) with only this link installed reaches
                    // the uninitialized tail, which adds the non-blocking link.
                    if (!(!nonBlockingValue_)) {
                        return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                    }
                    return root.popBlocking(queueValue_, nonBlockingValue_);
                }

                /**
                 * Boxed-value entry used when an earlier link or the chain machinery has already
                 * evaluated the arguments. It checks the same guard before calling popBlocking.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object nonBlockingValue_) {
                    if (queueValue_ instanceof DynamicObject && nonBlockingValue_ instanceof Boolean) {
                        DynamicObject queueValue__ = (DynamicObject) queueValue_;
                        boolean nonBlockingValue__ = (boolean) nonBlockingValue_;
                        if (!nonBlockingValue__) {
                            return root.popBlocking(queueValue__, nonBlockingValue__);
                        }
                    }
                    return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopBlockingNode_(root);
                }

            }

            @GeneratedBy(methodName = "popNonBlock(DynamicObject, boolean, BranchProfile)", value = QueueNodes.PopNode.class)
            private static final class PopNonBlockNode_ extends BaseNode_ {

                /**
                 * Profile made in createNext and handed to every popNonBlock call from this link.
                 */
                private final BranchProfile errorProfile;

                PopNonBlockNode_(PopNodeGen root, BranchProfile errorProfile) {
                    super(root, 2);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    boolean nonBlockingValue_;
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A queue that is not a DynamicObject still triggers the flag evaluation,
                        // so both values reach the next link in argument order.
                        Object nonBlockingValue = executeNonBlocking_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    try {
                        nonBlockingValue_ = root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    // Only a true flag is handled here. A false flag falls through to the next
                    // link, where the blocking case can pick it up.
                    if (nonBlockingValue_) {
                        return root.popNonBlock(queueValue_, nonBlockingValue_, errorProfile);
                    }
                    return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object nonBlockingValue_) {
                    // Same guard as execute, applied to values that were already boxed.
                    if (queueValue_ instanceof DynamicObject && nonBlockingValue_ instanceof Boolean) {
                        DynamicObject queueValue__ = (DynamicObject) queueValue_;
                        boolean nonBlockingValue__ = (boolean) nonBlockingValue_;
                        if (nonBlockingValue__) {
                            return root.popNonBlock(queueValue__, nonBlockingValue__, errorProfile);
                        }
                    }
                    return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                static BaseNode_ create(PopNodeGen root, BranchProfile errorProfile) {
                    return new PopNonBlockNode_(root, errorProfile);
                }

            }
        }
    }

    /**
     * Builds the receive-timeout node from a queue child and a duration child.
     */
    @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
    public static final class ReceiveTimeoutNodeFactory implements NodeFactory<QueueNodes.ReceiveTimeoutNode> {

        private ReceiveTimeoutNodeFactory() {
        }

        @Override
        public Class<QueueNodes.ReceiveTimeoutNode> getNodeClass() {
            return QueueNodes.ReceiveTimeoutNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            // Two separate RubyNode arguments, as in the pop factory.
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class,
                    RubyNode.class));
        }

        @Override
        public QueueNodes.ReceiveTimeoutNode createNode(Object... arguments) {
            // Needs exactly two arguments, each null or a RubyNode, or it throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.ReceiveTimeoutNode> getInstance() {
            // Lazily creates the receive-timeout factory once.
            if (receiveTimeoutNodeFactoryInstance == null) {
                receiveTimeoutNodeFactoryInstance = new ReceiveTimeoutNodeFactory();
            }
            return receiveTimeoutNodeFactoryInstance;
        }

        public static QueueNodes.ReceiveTimeoutNode create(RubyNode queue, RubyNode duration) {
            return new ReceiveTimeoutNodeGen(queue, duration);
        }

        /**
         * Cached receive-timeout factory, set on first getInstance.
         */
        private static ReceiveTimeoutNodeFactory receiveTimeoutNodeFactoryInstance;

        /**
         * <div class="code-specialization-comment">
         * <h3><code>@Specialization</code>s:</h3>
         * <ol>
         * <li> {@link ReceiveTimeoutNode#receiveTimeout(DynamicObject, int)}</li>
         * <li> {@link ReceiveTimeoutNode#receiveTimeout(DynamicObject, double)}</li>
         * </ol>
         * </div>
         */
        @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
        public static final class ReceiveTimeoutNodeGen extends QueueNodes.ReceiveTimeoutNode implements SpecializedNode {

            @Child private RubyNode queue_;
            /**
             * Duration child, stored as given with no coercion wrapper.
             */
            @Child private RubyNode duration_;
            /**
             * Type cache for the duration. It is null before the first read, then double.class,
             * int.class or Object.class. A typed mismatch drops it to Object.class, and it never
             * goes back to null.
             */
            @CompilationFinal private Class<?> durationType_;
            @Child private BaseNode_ specialization_;

            private ReceiveTimeoutNodeGen(RubyNode queue, RubyNode duration) {
                this.queue_ = queue;
                this.duration_ = duration;
                // The chain starts uninitialized, and the first call installs a duration-specific
                // link.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whichever link currently heads the chain.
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Relinks the copied chain to the copy so its links read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected ReceiveTimeoutNodeGen root;

                BaseNode_(ReceiveTimeoutNodeGen root, int index) {
                    // Uninitialized sorts last with the largest int, polymorphic takes 0, the int
                    // duration 1 and the double duration 2.
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReceiveTimeoutNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, queue then duration, for error reports.
                    return new Node[] {root.queue_, root.duration_};
                }

                public final Object acceptAndExecute(Frame frame, Object queue, Object duration) {
                    // Runs the chain with values that were already evaluated, skipping child
                    // evaluation.
                    return execute_((VirtualFrame) frame, queue, duration);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object queueValue, Object durationValue);

                /**
                 * Generic path: the queue is read untyped and the duration through its type cache,
                 * then dispatch happens via execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = root.queue_.execute(frameValue);
                    Object durationValue_ = executeDuration_(frameValue);
                    return execute_(frameValue, queueValue_, durationValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only a DynamicObject queue can be specialized. The integer check runs first, so
                 * a duration accepted by both checks gets the int link. For example, 5 picks the
                 * int link, 2.5 the double link, and a duration that passes neither check returns
                 * null.
                 */
                protected final SpecializationNode createNext(Frame frame, Object queue, Object duration) {
                    if (queue instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(duration)) {
                            // The link records the duration's source class from this first value;
                            // see its constructor.
                            return ReceiveTimeout0Node_.create(root, duration);
                        }
                        if (RubyTypesGen.isImplicitDouble(duration)) {
                            return ReceiveTimeout1Node_.create(root, duration);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the duration using the cached type. On a typed mismatch it widens the
                 * cache and still returns the actual value.
                 */
                protected final Object executeDuration_(Frame frameValue) {
                    Class<?> durationType_ = root.durationType_;
                    try {
                        if (durationType_ == double.class) {
                            // Typed double read. A non-double result throws
                            // UnexpectedResultException, which is caught at the bottom of this
                            // method.
                            return root.duration_.executeDouble((VirtualFrame) frameValue);
                        } else if (durationType_ == int.class) {
                            // Typed int read, with the same fallback as the double case.
                            return root.duration_.executeInteger((VirtualFrame) frameValue);
                        } else if (durationType_ == null) {
                            // First read: compiled code is invalidated before the cache leaves
                            // null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Defaults to generic, so a throwing evaluation still leaves the cache
                            // at Object.class through the finally block.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.duration_.execute((VirtualFrame) frameValue);
                                // Classifies the first value. For example, a boxed Double stores
                                // double.class, an Integer stores int.class, and anything else
                                // stores Object.class.
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Always records a type, even when the evaluation threw.
                                root.durationType_ = _type;
                            }
                        } else {
                            // Generic mode reads the duration untyped from now on.
                            return root.duration_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed read gave an unexpected kind of value, so the cache becomes
                        // generic permanently.
                        root.durationType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReceiveTimeoutNodeGen root) {
                    super(root, 0x7FFFFFFF);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object durationValue_) {
                    // Hands the values already evaluated to the SpecializationNode routine that
                    // uses createNext to add a link.
                    return uninitialized(frameValue, queueValue_, durationValue_);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReceiveTimeoutNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object queueValue_, Object durationValue_) {
                    // Base merge first, then polymorphicMerge keeps this node at the front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, queueValue_, durationValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object durationValue_) {
                    // Forwards straight to the first specialized link.
                    return getNext().execute_(frameValue, queueValue_, durationValue_);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "receiveTimeout(DynamicObject, int)", value = QueueNodes.ReceiveTimeoutNode.class)
            private static final class ReceiveTimeout0Node_ extends BaseNode_ {

                /**
                 * Java class of the duration value that created this link, as reported by
                 * getImplicitIntegerClass. It decides whether the duration is read as an int
                 * directly or converted from another source type.
                 */
                private final Class<?> durationImplicitType;

                ReceiveTimeout0Node_(ReceiveTimeoutNodeGen root, Object durationValue_) {
                    super(root, 1);
                    // Fixed at creation from the first observed value; the link never changes it
                    // afterwards.
                    this.durationImplicitType = RubyTypesGen.getImplicitIntegerClass(durationValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links of this kind count as the same only if they recorded the same
                    // source class, so durations from different source types get separate links.
                    return super.isSame(other) && durationImplicitType == ((ReceiveTimeout0Node_) other).durationImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int durationValue_;
                    DynamicObject queueValue_;
                    try {
                        // A queue that is not a DynamicObject still has its duration evaluated,
                        // through the cache, and both values are sent down the chain.
                        queueValue_ = root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object durationValue = executeDuration_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), durationValue);
                    }
                    try {
                        // When the source class is int, the duration is read as a primitive int.
                        // Otherwise it is evaluated through the cache and converted with
                        // expectImplicitInteger.
                        if (durationImplicitType == int.class) {
                            durationValue_ = root.duration_.executeInteger(frameValue);
                        } else {
                            Object durationValue__ = executeDuration_(frameValue);
                            durationValue_ = RubyTypesGen.expectImplicitInteger(durationValue__, durationImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Any UnexpectedResultException while obtaining the duration sends its
                        // actual value to the next link instead of failing.
                        return getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    return root.receiveTimeout(queueValue_, durationValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object durationValue_) {
                    // The duration must be convertible from the recorded source class. It is
                    // converted with asImplicitInteger only after that check passes.
                    if (queueValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(durationValue_, durationImplicitType)) {
                        DynamicObject queueValue__ = (DynamicObject) queueValue_;
                        int durationValue__ = RubyTypesGen.asImplicitInteger(durationValue_, durationImplicitType);
                        return root.receiveTimeout(queueValue__, durationValue__);
                    }
                    return getNext().execute_(frameValue, queueValue_, durationValue_);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root, Object durationValue_) {
                    return new ReceiveTimeout0Node_(root, durationValue_);
                }

            }

            @GeneratedBy(methodName = "receiveTimeout(DynamicObject, double)", value = QueueNodes.ReceiveTimeoutNode.class)
            private static final class ReceiveTimeout1Node_ extends BaseNode_ {

                /**
                 * Source class recorded from the first duration through getImplicitDoubleClass; it
                 * drives the read and the conversion below.
                 */
                private final Class<?> durationImplicitType;

                ReceiveTimeout1Node_(ReceiveTimeoutNodeGen root, Object durationValue_) {
                    super(root, 2);
                    this.durationImplicitType = RubyTypesGen.getImplicitDoubleClass(durationValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links match only when their recorded source classes match, so each source
                    // type keeps its own double link.
                    return super.isSame(other) && durationImplicitType == ((ReceiveTimeout1Node_) other).durationImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    double durationValue_;
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object durationValue = executeDuration_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), durationValue);
                    }
                    try {
                        // A double source is read directly. Any other recorded source is evaluated
                        // through the cache and converted by expectImplicitDouble.
                        if (durationImplicitType == double.class) {
                            durationValue_ = root.duration_.executeDouble(frameValue);
                        } else {
                            Object durationValue__ = executeDuration_(frameValue);
                            durationValue_ = RubyTypesGen.expectImplicitDouble(durationValue__, durationImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A duration that cannot be produced as a double goes to the next link as
                        // its actual value.
                        return getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    return root.receiveTimeout(queueValue_, durationValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue_, Object durationValue_) {
                    // Converts with asImplicitDouble only after isImplicitDouble accepts the value
                    // for the recorded source class; otherwise the value is forwarded.
                    if (queueValue_ instanceof DynamicObject && RubyTypesGen.isImplicitDouble(durationValue_, durationImplicitType)) {
                        DynamicObject queueValue__ = (DynamicObject) queueValue_;
                        double durationValue__ = RubyTypesGen.asImplicitDouble(durationValue_, durationImplicitType);
                        return root.receiveTimeout(queueValue__, durationValue__);
                    }
                    return getNext().execute_(frameValue, queueValue_, durationValue_);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root, Object durationValue_) {
                    return new ReceiveTimeout1Node_(root, durationValue_);
                }

            }
        }
    }

    /**
     * Builds the empty node from a RubyNode array; it produces a primitive boolean.
     */
    @GeneratedBy(QueueNodes.EmptyNode.class)
    public static final class EmptyNodeFactory implements NodeFactory<QueueNodes.EmptyNode> {

        private EmptyNodeFactory() {
        }

        @Override
        public Class<QueueNodes.EmptyNode> getNodeClass() {
            return QueueNodes.EmptyNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.EmptyNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[], as in the other array factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.EmptyNode> getInstance() {
            // Lazily creates and caches the empty factory.
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static QueueNodes.EmptyNode create(RubyNode[] arguments) {
            return new EmptyNodeGen(arguments);
        }

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        @GeneratedBy(QueueNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends QueueNodes.EmptyNode {

            /**
             * Only element 0 is used, as the receiver.
             */
            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            /**
             * A null or empty array leaves the receiver child null.
             */
            private EmptyNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the primitive result of executeBoolean, so both entries
                // share one path.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the typed path for its effects and discards the boolean.
                executeBoolean(frameValue);
            }

            /**
             * Typed entry point. A receiver that is not a DynamicObject becomes an
             * UnsupportedSpecializationException rather than a boolean.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    throw unsupported(arguments0Value);
                }
                return empty(arguments0Value_);
            }

            /**
             * Deoptimizes once on the first bad receiver, then always returns a new exception that
             * names the child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds the size node, which produces a primitive int.
     */
    @GeneratedBy(QueueNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<QueueNodes.SizeNode> {

        private SizeNodeFactory() {
        }

        @Override
        public Class<QueueNodes.SizeNode> getNodeClass() {
            return QueueNodes.SizeNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.SizeNode createNode(Object... arguments) {
            // Accepts one argument that is null or a RubyNode[]; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.SizeNode> getInstance() {
            // Single factory instance, created on the first call.
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static QueueNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        private static SizeNodeFactory sizeNodeFactoryInstance;

        @GeneratedBy(QueueNodes.SizeNode.class)
        public static final class SizeNodeGen extends QueueNodes.SizeNode {

            /**
             * Receiver child, taken from element 0 of the array.
             */
            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic path boxes the int from executeInteger, keeping one implementation.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates the typed path and discards the count.
                executeInteger(frameValue);
            }

            /**
             * Returns the int from size directly when the receiver is a DynamicObject; otherwise
             * it throws the unsupported exception.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    throw unsupported(arguments0Value);
                }
                return size(arguments0Value_);
            }

            /**
             * The compilation-final flag limits invalidation to the first unsupported receiver.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds the clear node from a RubyNode array, using the receiver as its only child.
     */
    @GeneratedBy(QueueNodes.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<QueueNodes.ClearNode> {

        private ClearNodeFactory() {
        }

        @Override
        public Class<QueueNodes.ClearNode> getNodeClass() {
            return QueueNodes.ClearNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.ClearNode createNode(Object... arguments) {
            // The same one-argument shape check as the other array factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.ClearNode> getInstance() {
            // Creates the clear factory once and reuses it.
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static QueueNodes.ClearNode create(RubyNode[] arguments) {
            return new ClearNodeGen(arguments);
        }

        private static ClearNodeFactory clearNodeFactoryInstance;

        @GeneratedBy(QueueNodes.ClearNode.class)
        public static final class ClearNodeGen extends QueueNodes.ClearNode {

            /**
             * First array element, or null when the array is null or empty.
             */
            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private ClearNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A typed receiver read; any other value ends in
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    throw unsupported(arguments0Value);
                }
                // Returns clear's result unchanged as an Object.
                return clear(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs clear, so its effect on the queue happens even when no value is
                // needed.
                execute(frameValue);
            }

            /**
             * Deoptimizes only on the first failure, then reports the child and value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds the marshal dump node from a RubyNode array with a single receiver child.
     */
    @GeneratedBy(QueueNodes.MarshalDumpNode.class)
    public static final class MarshalDumpNodeFactory implements NodeFactory<QueueNodes.MarshalDumpNode> {

        private MarshalDumpNodeFactory() {
        }

        @Override
        public Class<QueueNodes.MarshalDumpNode> getNodeClass() {
            return QueueNodes.MarshalDumpNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.MarshalDumpNode createNode(Object... arguments) {
            // Accepts only one argument that is null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.MarshalDumpNode> getInstance() {
            // Lazily creates the single marshal dump factory.
            if (marshalDumpNodeFactoryInstance == null) {
                marshalDumpNodeFactoryInstance = new MarshalDumpNodeFactory();
            }
            return marshalDumpNodeFactoryInstance;
        }

        public static QueueNodes.MarshalDumpNode create(RubyNode[] arguments) {
            return new MarshalDumpNodeGen(arguments);
        }

        private static MarshalDumpNodeFactory marshalDumpNodeFactoryInstance;

        @GeneratedBy(QueueNodes.MarshalDumpNode.class)
        public static final class MarshalDumpNodeGen extends QueueNodes.MarshalDumpNode {

            /**
             * Receiver child taken from element 0.
             */
            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private MarshalDumpNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Non-DynamicObject receivers are rejected with an
                    // UnsupportedSpecializationException carrying the value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    throw unsupported(arguments0Value);
                }
                // Passes the typed receiver to the inherited marshal_dump and returns its result
                // as-is.
                return marshal_dump(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs marshal_dump and ignores the result.
                execute(frameValue);
            }

            /**
             * Flags the first unsupported receiver so the transfer to the interpreter happens
             * once.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds the num-waiting node, which produces a primitive int.
     */
    @GeneratedBy(QueueNodes.NumWaitingNode.class)
    public static final class NumWaitingNodeFactory implements NodeFactory<QueueNodes.NumWaitingNode> {

        private NumWaitingNodeFactory() {
        }

        @Override
        public Class<QueueNodes.NumWaitingNode> getNodeClass() {
            return QueueNodes.NumWaitingNode.class;
        }

        @Override
        public java.util.List<java.lang.Class<? extends Node>> getExecutionSignature() {
            return Arrays.<java.lang.Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public java.util.List<java.util.List<java.lang.Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public QueueNodes.NumWaitingNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[], or it throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QueueNodes.NumWaitingNode> getInstance() {
            // Lazily creates the num-waiting factory and caches it.
            if (numWaitingNodeFactoryInstance == null) {
                numWaitingNodeFactoryInstance = new NumWaitingNodeFactory();
            }
            return numWaitingNodeFactoryInstance;
        }

        public static QueueNodes.NumWaitingNode create(RubyNode[] arguments) {
            return new NumWaitingNodeGen(arguments);
        }

        private static NumWaitingNodeFactory numWaitingNodeFactoryInstance;

        @GeneratedBy(QueueNodes.NumWaitingNode.class)
        public static final class NumWaitingNodeGen extends QueueNodes.NumWaitingNode {

            /**
             * Only element 0 of the array is used, as the receiver.
             */
            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private NumWaitingNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger so the generic and typed entries share one
                // path.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the typed path for its effects only.
                executeInteger(frameValue);
            }

            /**
             * Returns num_waiting's int for a DynamicObject receiver; any other receiver raises
             * the unsupported exception.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments0Value = ex.getResult();
                    throw unsupported(arguments0Value);
                }
                return num_waiting(arguments0Value_);
            }

            /**
             * Returns a new exception each time, but invalidates compiled code only on the first
             * call.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }
}
