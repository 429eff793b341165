/*
 * Builds the executable Truffle nodes for the Mutex core methods and hands them out through seven
 * factories, one per node class, collected by getFactories. Each factory is a lazily created
 * singleton that checks the arguments given to createNode and then constructs its node subclass.
 * Most of these node subclasses evaluate one child as a DynamicObject, call the matching method
 * inherited from MutexNodes, and throw UnsupportedSpecializationException for any other value. The
 * try-lock and sleep nodes instead keep a chain of specialization nodes. The chain starts
 * uninitialized and, on first execution, installs a specialized node chosen by createNext. The
 * sleep node also remembers which primitive type its duration child first returned.
 */
package org.jruby.truffle.core.mutex;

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
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MutexNodes.class)
public final class MutexNodesFactory {

    /**
     * The order of this list fixes the order in which callers see the factories; each entry comes
     * from that factory's getInstance, so repeated calls return the same factory objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(AllocateNodeFactory.getInstance(), LockNodeFactory.getInstance(), IsLockedNodeFactory.getInstance(), IsOwnedNodeFactory.getInstance(), TryLockNodeFactory.getInstance(), UnlockNodeFactory.getInstance(), SleepNodeFactory.getInstance());
    }

    @GeneratedBy(MutexNodes.AllocateNode.class)
    @SuppressWarnings("unused")
    public static final class AllocateNodeFactory implements NodeFactory<MutexNodes.AllocateNode> {

        /**
         * Starts as null and is filled on the first getInstance call; after that, the same factory
         * object is returned every time.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<MutexNodes.AllocateNode> getNodeClass() {
            return MutexNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node executes with one evaluated child, but it is built from an array of nodes,
            // as the node signature below records.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public MutexNodes.AllocateNode createNode(Object... arguments) {
            // A null first argument passes this check, so create receives a null array; any other
            // length or element type is rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new MutexNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static MutexNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(MutexNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends MutexNodes.AllocateNode {
            @Node.Child
            private RubyNode arguments0_;
            /**
             * Marked compilation-final so compiled code may treat it as a constant; it records
             * whether the unsupported-value path has ever been taken here.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only the first array element becomes the child; a null or empty array leaves the
                // child null, and extra elements are ignored. For example, an array of three nodes
                // keeps only the one at index 0.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as a fixed cost because this node has a single behaviour and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object result_ = null;
                DynamicObject arguments0Value_;
                try {
                    // The child is asked directly for a DynamicObject; if it produces anything
                    // else it throws UnexpectedResultException, which carries the value it
                    // actually produced.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The actual value is passed on so the thrown exception can report what the
                    // child returned.
                    throw unsupported(ex.getResult());
                }
                // allocate is the method inherited from MutexNodes.AllocateNode; this node only
                // supplies its typed argument.
                result_ = this.allocate(arguments0Value_);
                return result_;
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but allocate still runs in full.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Invalidation happens only on the first unsupported value: compiled code that
                // assumed the fast path is thrown away once, and the flag keeps later calls from
                // invalidating again.
                if (!seenUnsupported0) { CompilerDirectives.transferToInterpreterAndInvalidate(); seenUnsupported0 = true; }
                // The exception names this node, the child that produced the value, and the value
                // itself, in matching array positions.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
    @GeneratedBy(MutexNodes.LockNode.class)
    @SuppressWarnings("unused")
    public static final class LockNodeFactory implements NodeFactory<MutexNodes.LockNode> {

        private static LockNodeFactory lockNodeFactoryInstance;

        private LockNodeFactory() {
        }

        @Override
        public Class<MutexNodes.LockNode> getNodeClass() {
            return MutexNodes.LockNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One child node, as opposed to the array form used by the allocate factory.
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public MutexNodes.LockNode createNode(Object... arguments) {
            // Accepts exactly one argument that is a RubyNode or null; null is passed straight to
            // the node constructor as the operand.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.LockNode> getInstance() {
            if (lockNodeFactoryInstance == null) {
                lockNodeFactoryInstance = new MutexNodesFactory.LockNodeFactory();
            }
            return lockNodeFactoryInstance;
        }

        public static MutexNodes.LockNode create(RubyNode operand) {
            return new LockNodeGen(operand);
        }

        @GeneratedBy(MutexNodes.LockNode.class)
        public static final class LockNodeGen extends MutexNodes.LockNode {
            @Node.Child
            private RubyNode operand_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private LockNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            /**
             * Exposes the child to code in MutexNodes.LockNode that needs the operand node itself
             * rather than its value.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object result_ = null;
                DynamicObject operandValue_;
                try {
                    // The operand must evaluate to a DynamicObject; any other value ends in the
                    // unsupported path below.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The boxed result of the inherited lock call is returned unchanged.
                result_ = this.lock(operandValue_);
                return result_;
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                // Same one-time invalidation rule as the other single-child nodes: the first
                // unsupported value drops compiled code, and later ones only build the exception.
                if (!seenUnsupported0) { CompilerDirectives.transferToInterpreterAndInvalidate(); seenUnsupported0 = true; }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }
    @GeneratedBy(MutexNodes.IsLockedNode.class)
    @SuppressWarnings("unused")
    public static final class IsLockedNodeFactory implements NodeFactory<MutexNodes.IsLockedNode> {

        private static IsLockedNodeFactory isLockedNodeFactoryInstance;

        private IsLockedNodeFactory() {
        }

        @Override
        public Class<MutexNodes.IsLockedNode> getNodeClass() {
            return MutexNodes.IsLockedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public MutexNodes.IsLockedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.IsLockedNode> getInstance() {
            if (isLockedNodeFactoryInstance == null) {
                isLockedNodeFactoryInstance = new MutexNodesFactory.IsLockedNodeFactory();
            }
            return isLockedNodeFactoryInstance;
        }

        public static MutexNodes.IsLockedNode create(RubyNode operand) {
            return new IsLockedNodeGen(operand);
        }

        @GeneratedBy(MutexNodes.IsLockedNode.class)
        public static final class IsLockedNodeGen extends MutexNodes.IsLockedNode {
            @Node.Child
            private RubyNode operand_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private IsLockedNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean from executeBoolean is boxed here, so the generic and typed entry
                // points share one implementation.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // A child that produces a value other than a DynamicObject leads to
                    // UnsupportedSpecializationException instead of a boolean.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // isLocked is inherited from MutexNodes.IsLockedNode; this method only unwraps the
                // operand before calling it.
                return this.isLocked(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) { CompilerDirectives.transferToInterpreterAndInvalidate(); seenUnsupported0 = true; }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }
    @GeneratedBy(MutexNodes.IsOwnedNode.class)
    @SuppressWarnings("unused")
    public static final class IsOwnedNodeFactory implements NodeFactory<MutexNodes.IsOwnedNode> {

        private static IsOwnedNodeFactory isOwnedNodeFactoryInstance;

        private IsOwnedNodeFactory() {
        }

        @Override
        public Class<MutexNodes.IsOwnedNode> getNodeClass() {
            return MutexNodes.IsOwnedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public MutexNodes.IsOwnedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.IsOwnedNode> getInstance() {
            if (isOwnedNodeFactoryInstance == null) {
                isOwnedNodeFactoryInstance = new MutexNodesFactory.IsOwnedNodeFactory();
            }
            return isOwnedNodeFactoryInstance;
        }

        public static MutexNodes.IsOwnedNode create(RubyNode operand) {
            return new IsOwnedNodeGen(operand);
        }

        @GeneratedBy(MutexNodes.IsOwnedNode.class)
        public static final class IsOwnedNodeGen extends MutexNodes.IsOwnedNode {
            @Node.Child
            private RubyNode operand_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private IsOwnedNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Delegates to executeBoolean, so callers using the generic path get a boxed
                // Boolean.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // isOwned is inherited; the operand is checked to be a DynamicObject before the
                // call.
                return this.isOwned(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) { CompilerDirectives.transferToInterpreterAndInvalidate(); seenUnsupported0 = true; }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }
    @GeneratedBy(MutexNodes.TryLockNode.class)
    @SuppressWarnings("unused")
    public static final class TryLockNodeFactory implements NodeFactory<MutexNodes.TryLockNode> {

        private static TryLockNodeFactory tryLockNodeFactoryInstance;

        private TryLockNodeFactory() {
        }

        @Override
        public Class<MutexNodes.TryLockNode> getNodeClass() {
            return MutexNodes.TryLockNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public MutexNodes.TryLockNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.TryLockNode> getInstance() {
            if (tryLockNodeFactoryInstance == null) {
                tryLockNodeFactoryInstance = new MutexNodesFactory.TryLockNodeFactory();
            }
            return tryLockNodeFactoryInstance;
        }

        public static MutexNodes.TryLockNode create(RubyNode operand) {
            return new TryLockNodeGen(operand);
        }

        @GeneratedBy(MutexNodes.TryLockNode.class)
        public static final class TryLockNodeGen extends MutexNodes.TryLockNode implements SpecializedNode {
            @Node.Child
            private RubyNode operand_;
            /**
             * Head of the specialization chain. Every execute method forwards to it, and the chain
             * can be replaced as specializations are added.
             */
            @Node.Child
            private BaseNode_ specialization_;

            private TryLockNodeGen(RubyNode operand) {
                this.operand_ = operand;
                // The chain starts with only the uninitialized node, so the first execution
                // decides which specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whatever chain is currently installed, so it can change after
                // the first execution.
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
              // After copying, updateRoot walks the copied chain and calls setRoot so that its
              // nodes point at the new copy instead of the node it was copied from.
              return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MutexNodes.TryLockNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The index orders nodes within the chain. The uninitialized node uses
                 * Integer.MAX_VALUE so it stays last, and the specialized node uses 1.
                 */
                protected BaseNode_(TryLockNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (TryLockNodeGen)root;
                }

                /**
                 * Reports the one child whose value the chain consumes, in the same order as the
                 * operand parameter of acceptAndExecute.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.operand_};
                }

                /**
                 * Re-enters the chain with an operand that has already been evaluated, so the
                 * child is not run a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object operandValue) {
                    return this.executeBoolean_((VirtualFrame) frameValue, operandValue);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object operandValue);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the child is evaluated as a plain Object, and the concrete
                    // node decides in executeBoolean_ whether the value fits.
                    Object operandValue_ = (Object) root.operand_.execute(frameValue);
                    return executeBoolean_(frameValue, operandValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Goes through the generic execute and unboxes the result, which the chain
                    // produces as a boolean.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses the specialization for a concrete operand. A DynamicObject gets a
                 * TryLockNode_; any other value returns null, meaning no specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object operandValue) {
                    if (operandValue instanceof DynamicObject) {
                        // A fresh binary profile is made for each installed specialization, so the
                        // branch counts recorded in tryLock belong to this node alone.
                        ConditionProfile heldByCurrentThreadProfile1 = ConditionProfile.createBinaryProfile();
                        return TryLockNode_.create(root, heldByCurrentThreadProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                @CompilerDirectives.CompilationFinal
                protected TryLockNodeGen root;

            }

            @GeneratedBy(MutexNodes.TryLockNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                protected UninitializedNode_(TryLockNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, so it is reached
                    // only when no earlier node accepts the operand.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object operandValue) {
                    // uninitialized consults createNext for this value, installs the chosen node
                    // and runs it; the boxed outcome is unboxed as a boolean.
                    return (boolean) uninitialized(frameValue, operandValue);
                }

                public static BaseNode_ create(TryLockNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "tryLock(DynamicObject, ConditionProfile)", value = MutexNodes.TryLockNode.class)
            private static final class TryLockNode_ extends BaseNode_ {
                /**
                 * Passed on every call to the inherited tryLock, which uses it to profile a
                 * held-by-current-thread condition.
                 */
                private final ConditionProfile heldByCurrentThreadProfile;

                protected TryLockNode_(TryLockNodeGen root, ConditionProfile heldByCurrentThreadProfile) {
                    super(root, 1);
                    this.heldByCurrentThreadProfile = heldByCurrentThreadProfile;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject operandValue_;
                    try {
                        // Fast path: the child is asked for a DynamicObject directly, which avoids
                        // boxing and instanceof checks.
                        operandValue_ = (DynamicObject) this.root.operand_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // For any other value, the value already produced is handed to the next
                        // node in the chain; the child is not evaluated again.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.tryLock(operandValue_, (ConditionProfile) this.heldByCurrentThreadProfile);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object operandValue) {
                    if (operandValue instanceof DynamicObject) {
                        DynamicObject operandValue_ = (DynamicObject) operandValue;
                            // Same call as the fast path, reached when the operand arrives already
                            // evaluated, for example through acceptAndExecute.
                            return this.root.tryLock(operandValue_, (ConditionProfile) this.heldByCurrentThreadProfile);
                    }
                    // Values that are not DynamicObject are passed down the chain unchanged.
                    return getNext().executeBoolean_(frameValue, operandValue);
                }

                public static BaseNode_ create(TryLockNodeGen root, ConditionProfile heldByCurrentThreadProfile) {
                    return new TryLockNode_(root, heldByCurrentThreadProfile);
                }

            }
        }
    }
    @GeneratedBy(MutexNodes.UnlockNode.class)
    @SuppressWarnings("unused")
    public static final class UnlockNodeFactory implements NodeFactory<MutexNodes.UnlockNode> {

        private static UnlockNodeFactory unlockNodeFactoryInstance;

        private UnlockNodeFactory() {
        }

        @Override
        public Class<MutexNodes.UnlockNode> getNodeClass() {
            return MutexNodes.UnlockNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public MutexNodes.UnlockNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.UnlockNode> getInstance() {
            if (unlockNodeFactoryInstance == null) {
                unlockNodeFactoryInstance = new MutexNodesFactory.UnlockNodeFactory();
            }
            return unlockNodeFactoryInstance;
        }

        public static MutexNodes.UnlockNode create(RubyNode operand) {
            return new UnlockNodeGen(operand);
        }

        @GeneratedBy(MutexNodes.UnlockNode.class)
        public static final class UnlockNodeGen extends MutexNodes.UnlockNode {
            @Node.Child
            private RubyNode operand_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private UnlockNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object result_ = null;
                DynamicObject operandValue_;
                try {
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                result_ = this.unlock(operandValue_);
                return result_;
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) { CompilerDirectives.transferToInterpreterAndInvalidate(); seenUnsupported0 = true; }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }
    @GeneratedBy(MutexNodes.SleepNode.class)
    @SuppressWarnings("unused")
    public static final class SleepNodeFactory implements NodeFactory<MutexNodes.SleepNode> {

        private static SleepNodeFactory sleepNodeFactoryInstance;

        private SleepNodeFactory() {
        }

        @Override
        public Class<MutexNodes.SleepNode> getNodeClass() {
            return MutexNodes.SleepNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Two children, in the order mutex then duration, matching the create and constructor
            // parameters.
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public MutexNodes.SleepNode createNode(Object... arguments) {
            // Both arguments must be RubyNode or null, and there must be exactly two; anything
            // else is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.SleepNode> getInstance() {
            if (sleepNodeFactoryInstance == null) {
                sleepNodeFactoryInstance = new MutexNodesFactory.SleepNodeFactory();
            }
            return sleepNodeFactoryInstance;
        }

        public static MutexNodes.SleepNode create(RubyNode mutex, RubyNode duration) {
            return new SleepNodeGen(mutex, duration);
        }

        @GeneratedBy(MutexNodes.SleepNode.class)
        public static final class SleepNodeGen extends MutexNodes.SleepNode implements SpecializedNode {
            @Node.Child
            private RubyNode mutex_;
            @Node.Child
            private RubyNode duration_;
            /**
             * Compilation-final record of the duration child's observed result type. It is null
             * before the first execution, then int.class, long.class or Object.class, and only
             * ever moves toward Object.class.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> durationType_;
            @Node.Child
            private BaseNode_ specialization_;

            private SleepNodeGen(RubyNode mutex, RubyNode duration) {
                this.mutex_ = mutex;
                // The stored child is whatever the inherited coerceDuration returns for the given
                // node, so every later evaluation of the duration runs through that result.
                this.duration_ = coerceDuration(duration);
                // As with the try-lock node, execution begins in the uninitialized state and
                // installs a specialization on first use.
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
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
              return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MutexNodes.SleepNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected BaseNode_(SleepNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SleepNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The mutex comes before the duration, the same order in which both are
                    // evaluated and passed to acceptAndExecute.
                    return new Node[] {root.mutex_, root.duration_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object mutexValue, Object durationValue) {
                    return this.executeLong_((VirtualFrame) frameValue, mutexValue, durationValue);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object mutexValue, Object durationValue);

                public Object execute(VirtualFrame frameValue) {
                    Object mutexValue_ = (Object) root.mutex_.execute(frameValue);
                    // The duration goes through executeDuration_ rather than a plain execute, so
                    // its observed type is recorded and typed execution is used later.
                    Object durationValue_ = (Object) executeDuration_(frameValue);
                    return executeLong_(frameValue, mutexValue_, durationValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    return (long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object mutexValue, Object durationValue) {
                    // A specialization is installed only when the mutex is a DynamicObject and the
                    // duration is accepted as an implicit long by RubyTypesGen. Otherwise null is
                    // returned and no specialization applies.
                    if (mutexValue instanceof DynamicObject && RubyTypesGen.isImplicitLong(durationValue)) {
                        return SleepNode_.create(root, durationValue);
                    }
                    return null;
                }

                /**
                 * Supplies the polymorphic head used when the chain needs more than one
                 * SleepNode_, for example one for int durations and one for long durations.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Executes the duration child, remembering the first observed result type to use the typed path afterwards.
                protected final Object executeDuration_(Frame frameValue) {
                    // The field is read once into a local, so one call follows one branch even if
                    // the field changes during it.
                    Class<?> durationType_ = root.durationType_;
                        try {
                            // When int was seen before, the child is asked for an int directly. If
                            // it now returns something else, UnexpectedResultException moves the
                            // record to Object.class below.
                            if (durationType_ == int.class) {
                                return root.duration_.executeInteger((VirtualFrame) frameValue);
                            } else if (durationType_ == long.class) {
                                return root.duration_.executeLong((VirtualFrame) frameValue);
                            } else if (durationType_ == null) {
                                // Writing a compilation-final field requires leaving compiled code
                                // first; this happens only the first time the duration is
                                // evaluated.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Defaults to Object.class, so an exception thrown by the child
                                // still leaves a type recorded in the finally block.
                                Class<?> _type = Object.class;
                                Object _value;
                                try {
                                    _value = root.duration_.execute((VirtualFrame) frameValue);
                                    // Example: a first result of Integer 3 records int.class, so
                                    // later calls use executeInteger; a first result of a Float
                                    // records Object.class.
                                    if (_value instanceof Integer) {
                                      _type = int.class;
                                    } else if (_value instanceof Long) {
                                      _type = long.class;
                                    } else {
                                      _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                  // Runs whether or not execute threw, so the uninitialized state
                                  // is left after the first attempt either way.
                                  root.durationType_ = _type;
                                }
                            } else {
                                // Once Object.class is recorded, the duration is always evaluated
                                // generically and no further type changes occur.
                                return root.duration_.execute((VirtualFrame) frameValue);
                            }
                        } catch (UnexpectedResultException ex) {
                            // Example: int.class was recorded, but the child now returns a Long;
                            // the record becomes Object.class permanently and the Long is returned
                            // as is.
                            root.durationType_ = Object.class;
                            return ex.getResult();
                        }
                }

                @CompilerDirectives.CompilationFinal
                protected SleepNodeGen root;

            }

            @GeneratedBy(MutexNodes.SleepNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                protected UninitializedNode_(SleepNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object mutexValue, Object durationValue) {
                    // The boxed long produced after installing and running a specialization is
                    // unboxed here.
                    return (long) uninitialized(frameValue, mutexValue, durationValue);
                }

                public static BaseNode_ create(SleepNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MutexNodes.SleepNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                protected PolymorphicNode_(SleepNodeGen root) {
                    // Index 0 puts this node at the front of the chain, ahead of every SleepNode_.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object mutexValue, Object durationValue) {
                    // First merges the new node into the chain as the base class does, then lets
                    // polymorphicMerge fold the result into this polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, mutexValue, durationValue));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object mutexValue_ = (Object) this.root.mutex_.execute(frameValue);
                    Object durationValue_ = (Object) executeDuration_(frameValue);
                    // The children are evaluated once here and the values are passed to the rest
                    // of the chain, which picks the SleepNode_ whose implicit type matches.
                    return this.getNext().executeLong_(frameValue, mutexValue_, durationValue_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object mutexValue, Object durationValue) {
                    return this.getNext().executeLong_(frameValue, mutexValue, durationValue);
                }

                public static BaseNode_ create(SleepNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sleep(DynamicObject, long)", value = MutexNodes.SleepNode.class)
            private static final class SleepNode_ extends BaseNode_ {
                /**
                 * The Java class of the duration value that caused this specialization to be
                 * created; it decides how the duration child is read and converted to long.
                 */
                private final Class<?> durationImplicitType;

                protected SleepNode_(SleepNodeGen root, Object durationValue) {
                    super(root, 1);
                    this.durationImplicitType = RubyTypesGen.getImplicitLongClass(durationValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two SleepNode_ instances count as the same only if they also share
                    // durationImplicitType, so an int duration and a long duration produce
                    // separate entries in the chain.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    final SleepNode_ that = (SleepNode_) other;
                    return this.durationImplicitType == that.durationImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject mutexValue_;
                    try {
                        mutexValue_ = (DynamicObject) this.root.mutex_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The duration is still evaluated before falling back, because the next
                        // node's executeLong_ needs both values and the children must not be run
                        // again.
                        Object durationValue = executeDuration_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), durationValue);
                    }
                    long durationValue_;
                    try {
                        // The branch is chosen by the type recorded at creation. For example, with
                        // int.class recorded and a child returning 7, promoteToLong yields 7L.
                        if (this.durationImplicitType == long.class) {
                            durationValue_ = (long) this.root.duration_.executeLong(frameValue);
                        } else if (this.durationImplicitType == int.class) {
                            durationValue_ = RubyTypes.promoteToLong(this.root.duration_.executeInteger(frameValue));
                        } else {
                            // For other recorded types, the value goes through executeDuration_,
                            // and expectImplicitLong throws UnexpectedResultException if the value
                            // does not match durationImplicitType.
                            Object durationValue__ = (Object) executeDuration_(frameValue);
                            durationValue_ = (long) RubyTypesGen.expectImplicitLong(durationValue__, this.durationImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The mutex has already been evaluated, so it is passed along with the
                        // unexpected duration value instead of re-running either child.
                        return getNext().executeLong_(frameValue, mutexValue_, ex.getResult());
                    }
                    // The inherited sleep receives a typed mutex and a long duration, and its long
                    // result is returned without boxing.
                    return this.root.sleep(mutexValue_, durationValue_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object mutexValue, Object durationValue) {
                    if (mutexValue instanceof DynamicObject) {
                        DynamicObject mutexValue_ = (DynamicObject) mutexValue;
                        // The value must match this node's recorded implicit type, not just any
                        // implicit long, so values of another type go to a different chain entry.
                        if (RubyTypesGen.isImplicitLong(durationValue, this.durationImplicitType)) {
                            long durationValue_ = (long) RubyTypesGen.asImplicitLong(durationValue, this.durationImplicitType);
                            return this.root.sleep(mutexValue_, durationValue_);
                        }
                    }
                    // Any mismatch in either argument falls through to the next node, ending at
                    // the uninitialized node, which may install a new specialization.
                    return getNext().executeLong_(frameValue, mutexValue, durationValue);
                }

                /**
                 * The duration value is passed in only so the constructor can record its implicit
                 * type.
                 */
                public static BaseNode_ create(SleepNodeGen root, Object durationValue) {
                    return new SleepNode_(root, durationValue);
                }

            }
        }
    }
}
