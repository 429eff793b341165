/*
 * Builds the tree nodes for the MutexNodes operations allocate, lock, isLocked, isOwned, tryLock,
 * unlock and sleep, one nested factory per operation. Each factory is a lazily created singleton
 * that checks a three-element creation array and constructs a node subclass, which evaluates its
 * child expressions, narrows the receiver to DynamicObject and calls the inherited operation
 * method. The six fixed-path nodes turn a wrongly typed child value into
 * UnsupportedSpecializationException, invalidating compiled code on the first such failure only.
 * The sleep node instead keeps a chain of specialization entries that starts uninitialized and is
 * rewritten on first use to the case matching its second argument: absent, nil, integer-like or
 * floating. That chain can grow into a polymorphic chain when more than one case is seen.
 * getFactories returns all seven singletons in one list.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Only a holder for the per-operation factory classes and getFactories; it keeps no state of its
 * own.
 */
@GeneratedBy(MutexNodes.class)
public final class MutexNodesFactory {

    /**
     * Factory for the allocation node; its creation signature takes an array of argument nodes, of
     * which only the first is used.
     */
    @GeneratedBy(MutexNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<MutexNodes.AllocateNode> {

        /**
         * Singleton cache that getInstance fills on its first call; null until then.
         */
        private static org.jruby.truffle.nodes.core.MutexNodesFactory.AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * Evaluates one child to a DynamicObject and passes it to the inherited allocate method;
         * there is a single path, so any other result type is reported as unsupported rather than
         * handled by rewriting.
         */
        @GeneratedBy(MutexNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends MutexNodes.AllocateNode {

            /**
             * Set the first time the child yields a non-DynamicObject; being compilation-final,
             * compiled code treats it as a constant, so it may only change after
             * transferToInterpreterAndInvalidate, as in unsupported.
             */
            @CompilationFinal private boolean seenUnsupported0;
            /**
             * Child whose value becomes the allocate argument; null when the constructor received
             * a null or empty array.
             */
            @Child private RubyNode arguments0_;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only element 0: an array of two nodes keeps the first and ignores the
                // second, while a null or zero-length array yields null.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // The node never rewrites itself, so it always reports the same single-case cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed execution: the child either returns a DynamicObject directly or throws
                    // UnexpectedResultException carrying the actual value, which is handed to
                    // unsupported for the error.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the whole operation and drops the result, so its side effects still happen
                // in void context.
                execute(frameValue);
            }

            /**
             * Builds the exception rather than throwing it, so the caller's throw makes the exit
             * visible to the compiler; the exception names this node, the failing child and the
             * offending value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Only the first failure deoptimizes and invalidates; later failures see the
                    // flag already set and go straight to building the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }

        private AllocateNodeFactory() {
            // Registers the node class, its single RubyNode child and the one accepted creation
            // signature (context, source section, node array) with NodeFactoryBase.
            super(MutexNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MutexNodes.AllocateNode createNode(Object... arguments) {
            // Accepts exactly three values in the order context, source section, node array; each
            // may be null, but any other count or type, for example a single RubyNode instead of
            // an array, raises IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance on later calls.
         */
        public static NodeFactory<MutexNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Typed entry point that builds the node without the runtime checks done by createNode.
         */
        public static MutexNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

    }

    /**
     * Factory for the locking node; unlike allocation, it takes one operand node rather than an
     * array.
     */
    @GeneratedBy(MutexNodes.LockNode.class)
    public static final class LockNodeFactory extends NodeFactoryBase<MutexNodes.LockNode> {

        private static org.jruby.truffle.nodes.core.MutexNodesFactory.LockNodeFactory lockNodeFactoryInstance;

        /**
         * Evaluates the operand as a DynamicObject and calls the inherited lock method, returning
         * its result unchanged as an Object.
         */
        @GeneratedBy(MutexNodes.LockNode.class)
        public static final class LockNodeGen extends MutexNodes.LockNode {

            @CompilationFinal private boolean seenUnsupported0;
            /**
             * Operand child stored exactly as the factory passed it, null included.
             */
            @Child private RubyNode operand_;

            private LockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // A non-DynamicObject operand value travels in the exception to unsupported,
                    // which reports it.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return lock(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

            /**
             * Exposes the operand child to code that works through the LockNode type.
             */
            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }
        }

        /**
         * Same registration as allocation, except that the third creation parameter is a single
         * RubyNode.
         */
        private LockNodeFactory() {
            super(MutexNodes.LockNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public MutexNodes.LockNode createNode(Object... arguments) {
            // The same three-value check as the other factories, but the third element must be a
            // single RubyNode rather than an array.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton, returned unchanged on every later call.
         */
        public static NodeFactory<MutexNodes.LockNode> getInstance() {
            if (lockNodeFactoryInstance == null) {
                lockNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.LockNodeFactory();
            }
            return lockNodeFactoryInstance;
        }

        public static MutexNodes.LockNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new LockNodeGen(context, sourceSection, operand);
        }

    }

    /**
     * Factory for the node that queries whether the mutex is locked.
     */
    @GeneratedBy(MutexNodes.IsLockedNode.class)
    public static final class IsLockedNodeFactory extends NodeFactoryBase<MutexNodes.IsLockedNode> {

        private static org.jruby.truffle.nodes.core.MutexNodesFactory.IsLockedNodeFactory isLockedNodeFactoryInstance;

        /**
         * Produces a primitive boolean from isLocked; the Object and void paths both go through
         * executeBoolean, so the operand is evaluated in one place.
         */
        @GeneratedBy(MutexNodes.IsLockedNode.class)
        public static final class IsLockedNodeGen extends MutexNodes.IsLockedNode {

            @CompilationFinal private boolean seenUnsupported0;
            @Child private RubyNode operand_;

            private IsLockedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean result for callers that need an Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still evaluates the operand and calls isLocked; only the result is discarded.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // Narrows the operand to DynamicObject; any other value is passed to
                    // unsupported inside the exception.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return isLocked(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }
        }

        /**
         * Registers one RubyNode child and the (context, source section, operand) signature.
         */
        private IsLockedNodeFactory() {
            super(MutexNodes.IsLockedNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public MutexNodes.IsLockedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.IsLockedNode> getInstance() {
            if (isLockedNodeFactoryInstance == null) {
                isLockedNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.IsLockedNodeFactory();
            }
            return isLockedNodeFactoryInstance;
        }

        public static MutexNodes.IsLockedNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new IsLockedNodeGen(context, sourceSection, operand);
        }

    }

    /**
     * Factory for the ownership query node; its structure matches the locked query.
     */
    @GeneratedBy(MutexNodes.IsOwnedNode.class)
    public static final class IsOwnedNodeFactory extends NodeFactoryBase<MutexNodes.IsOwnedNode> {

        private static org.jruby.truffle.nodes.core.MutexNodesFactory.IsOwnedNodeFactory isOwnedNodeFactoryInstance;

        /**
         * Same shape as IsLockedNodeGen, but the boolean comes from isOwned.
         */
        @GeneratedBy(MutexNodes.IsOwnedNode.class)
        public static final class IsOwnedNodeGen extends MutexNodes.IsOwnedNode {

            @CompilationFinal private boolean seenUnsupported0;
            @Child private RubyNode operand_;

            private IsOwnedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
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
                    // Operand values of any other type end in UnsupportedSpecializationException,
                    // with compiled code invalidated on the first occurrence.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return isOwned(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }
        }

        /**
         * Same signature registration as the other single-operand factories.
         */
        private IsOwnedNodeFactory() {
            super(MutexNodes.IsOwnedNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public MutexNodes.IsOwnedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.IsOwnedNode> getInstance() {
            if (isOwnedNodeFactoryInstance == null) {
                isOwnedNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.IsOwnedNodeFactory();
            }
            return isOwnedNodeFactoryInstance;
        }

        public static MutexNodes.IsOwnedNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new IsOwnedNodeGen(context, sourceSection, operand);
        }

    }

    /**
     * Factory for the non-blocking lock attempt, whose result is a boolean.
     */
    @GeneratedBy(MutexNodes.TryLockNode.class)
    public static final class TryLockNodeFactory extends NodeFactoryBase<MutexNodes.TryLockNode> {

        private static org.jruby.truffle.nodes.core.MutexNodesFactory.TryLockNodeFactory tryLockNodeFactoryInstance;

        /**
         * Evaluates the operand and returns the boolean from tryLock; callers on the Object path
         * receive it boxed.
         */
        @GeneratedBy(MutexNodes.TryLockNode.class)
        public static final class TryLockNodeGen extends MutexNodes.TryLockNode {

            @CompilationFinal private boolean seenUnsupported0;
            @Child private RubyNode operand_;

            private TryLockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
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
                // tryLock's boolean is returned directly, with no boxing on this typed path.
                return tryLock(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }
        }

        /**
         * Registers one RubyNode child and the single three-parameter signature.
         */
        private TryLockNodeFactory() {
            super(MutexNodes.TryLockNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public MutexNodes.TryLockNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.TryLockNode> getInstance() {
            if (tryLockNodeFactoryInstance == null) {
                tryLockNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.TryLockNodeFactory();
            }
            return tryLockNodeFactoryInstance;
        }

        public static MutexNodes.TryLockNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new TryLockNodeGen(context, sourceSection, operand);
        }

    }

    /**
     * Factory for the unlocking node.
     */
    @GeneratedBy(MutexNodes.UnlockNode.class)
    public static final class UnlockNodeFactory extends NodeFactoryBase<MutexNodes.UnlockNode> {

        private static org.jruby.truffle.nodes.core.MutexNodesFactory.UnlockNodeFactory unlockNodeFactoryInstance;

        /**
         * Like LockNodeGen, it returns the Object from unlock as it is.
         */
        @GeneratedBy(MutexNodes.UnlockNode.class)
        public static final class UnlockNodeGen extends MutexNodes.UnlockNode {

            @CompilationFinal private boolean seenUnsupported0;
            @Child private RubyNode operand_;

            private UnlockNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The unlock result goes back to the caller without conversion.
                return unlock(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }
        }

        /**
         * Same single-operand registration as lock.
         */
        private UnlockNodeFactory() {
            super(MutexNodes.UnlockNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public MutexNodes.UnlockNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MutexNodes.UnlockNode> getInstance() {
            if (unlockNodeFactoryInstance == null) {
                unlockNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.UnlockNodeFactory();
            }
            return unlockNodeFactoryInstance;
        }

        public static MutexNodes.UnlockNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new UnlockNodeGen(context, sourceSection, operand);
        }

    }

    /**
     * Factory for the sleep node, which is registered with two RubyNode children but built from a
     * node array.
     */
    @GeneratedBy(MutexNodes.SleepNode.class)
    public static final class SleepNodeFactory extends NodeFactoryBase<MutexNodes.SleepNode> {

        private static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory sleepNodeFactoryInstance;

        /**
         * Root of the sleep node: every execute variant forwards to specialization_, the head of a
         * chain of BaseNode_ entries that SpecializationNode rewrites as new kinds of argument
         * values are seen.
         */
        @GeneratedBy(MutexNodes.SleepNode.class)
        public static final class SleepNodeGen extends MutexNodes.SleepNode implements SpecializedNode {

            /**
             * First argument child; null when the array is null or empty.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second argument child; null when the array has fewer than two elements.
             */
            @Child private RubyNode arguments1_;
            /**
             * Records the primitive type the second child has produced so far (double, int or
             * long), or Object once it produced anything else; null means no value has been
             * observed yet. Every chain entry reads and writes it through root.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Current head of the specialization chain; it is adopted as a child so that rewriting
             * can replace it.
             */
            @Child private org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ specialization_;

            private SleepNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // Starts uninitialized, so the first execution picks a specialization from the
                // actual argument values.
                this.specialization_ = org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports whatever cost the current chain head reports, so the value changes as
                // the chain is rewritten.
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
                // sleep yields a long, and this typed entry lets callers avoid boxing when the
                // chain head supports it.
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the copy, SpecializationNode.updateRoot re-points the copied chain's root
                // fields at the new node rather than at the node that was copied; setRoot below is
                // the hook it uses.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every chain entry: it holds the root, evaluates both children and
             * decides which specialization a pair of values needs.
             */
            @GeneratedBy(MutexNodes.SleepNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final back reference through which entries reach the children,
                 * arguments1Type_, isNil and sleep.
                 */
                @CompilationFinal protected SleepNodeGen root;

                /**
                 * The index goes to SpecializationNode; subclasses use 0x7fffffff for
                 * uninitialized, 0 for polymorphic and 1 through 4 for the four sleep cases, in
                 * the same order that createNext tests them.
                 */
                BaseNode_(SleepNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SleepNodeGen) root;
                }

                /**
                 * Hands both argument children to SpecializationNode, in argument order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry for values that are already evaluated: the generic Frame is cast to
                 * VirtualFrame and the long result is boxed.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: evaluates the first child as an Object, then the second through
                 * the type-tracking helper, left to right, and dispatches on the resulting pair.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // execute boxes the long returned by executeLong_, so this cast recovers it as
                    // a Long.
                    return (long) execute(frameValue);
                }

                /**
                 * Chooses a specialization for a value pair. The first argument must be a
                 * DynamicObject; the second is then tested as not provided, nil, implicit long and
                 * implicit double, in that order. For example, (mutex, Integer 5) fails the first
                 * two tests and yields Sleep2Node_ with int as its implicit type, while (mutex,
                 * Double 2.5) yields Sleep3Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            return org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep0Node_.create(root);
                        }
                        // A DynamicObject second argument selects the nil case only when isNil
                        // holds; a non-nil one falls through to the numeric tests.
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (this.root.isNil(arguments1Value_)) {
                                return org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep1Node_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep2Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep3Node_.create(root, arguments1Value);
                        }
                    }
                    // Reached when nothing matched, including whenever the first argument is not a
                    // DynamicObject.
                    return null;
                }

                /**
                 * Hook returning a PolymorphicNode_ bound to the same root.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.PolymorphicNode_.create(root);
                }

                /**
                 * Casts the inherited next field to this chain's base type; every entry built here
                 * is a BaseNode_.
                 */
                protected final org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ getNext() {
                    return (org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_) next;
                }

                /**
                 * Evaluates the second child using the last recorded type, so a child that keeps
                 * producing int values runs through executeInteger without boxing.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // Known primitive type: the matching typed execute is used, and if the
                        // child now produces something else it throws UnexpectedResultException,
                        // which is handled at the bottom.
                        if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First evaluation: leaves compiled code, runs the child generically
                            // and classifies the boxed value. For example, Integer 3 records int,
                            // Double 0.5 records double, and anything else records Object.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Double) {
                                    type = double.class;
                                } else if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Runs in finally, so a type is recorded even if the child throws;
                                // in that case it stays Object, its starting value.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            // Type already settled on Object: generic execute from now on, with no
                            // further narrowing.
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Typed guess failed, for example int was recorded but the child now
                        // produced 1.5: invalidate, settle on Object for good and return the value
                        // carried by the exception.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Initial chain entry with no case of its own; its executeLong_ passes the values to
             * the inherited uninitialized method, which rewrites the chain with help from
             * createNext, and unboxes the Object result returned.
             */
            @GeneratedBy(MutexNodes.SleepNode.class)
            private static final class UninitializedNode_ extends org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ {

                UninitializedNode_(SleepNodeGen root) {
                    // 0x7fffffff is Integer.MAX_VALUE, an index above those of the four sleep
                    // cases.
                    super(root, 0x7fffffff);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (long) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ create(SleepNodeGen root) {
                    return new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head used in front of several installed cases: it evaluates the children once and
             * lets the following entries try the values in turn through executeLong_.
             */
            @GeneratedBy(MutexNodes.SleepNode.class)
            private static final class PolymorphicNode_ extends org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ {

                PolymorphicNode_(SleepNodeGen root) {
                    // Index 0, below those of the four sleep cases.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the default merge first, then passes the new entry and that result to
                    // polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    // Evaluates both children generically, because this head cannot assume a
                    // single argument type.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Values that are already evaluated go straight to the next entry.
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ create(SleepNodeGen root) {
                    return new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Case in which the second argument is the NotProvided marker.
             */
            @GeneratedBy(value = MutexNodes.SleepNode.class, methodName = "sleep(DynamicObject, NotProvided)")
            private static final class Sleep0Node_ extends org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ {

                Sleep0Node_(SleepNodeGen root) {
                    // Index 1, the first case createNext tests.
                    super(root, 1);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // On a non-DynamicObject first value, the second child is still evaluated,
                        // so the next entry receives both values and neither child is skipped.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        // Expects the NotProvided marker; any other value goes down the chain
                        // together with the first value, which is already evaluated, so neither
                        // child runs twice.
                        arguments1Value_ = this.root.arguments1_.executeNotProvided((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.sleep(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Re-checks both types, because values arriving here may come from another
                    // entry's fallback.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.sleep(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ create(SleepNodeGen root) {
                    return new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep0Node_(root);
                }

            }

            /**
             * Case in which the second argument is a DynamicObject that isNil accepts.
             */
            @GeneratedBy(value = MutexNodes.SleepNode.class, methodName = "sleep(DynamicObject, DynamicObject)")
            private static final class Sleep1Node_ extends org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ {

                Sleep1Node_(SleepNodeGen root) {
                    super(root, 2);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The type check alone is not enough: a non-nil DynamicObject is passed on, so
                    // a later entry or the chain rewrite handles it.
                    if (this.root.isNil(arguments1Value_)) {
                        return this.root.sleep(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (this.root.isNil(arguments1Value_)) {
                            return this.root.sleep(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ create(SleepNodeGen root) {
                    return new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep1Node_(root);
                }

            }

            /**
             * Case in which the second argument converts implicitly to a long.
             */
            @GeneratedBy(value = MutexNodes.SleepNode.class, methodName = "sleep(DynamicObject, long)")
            private static final class Sleep2Node_ extends org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ {

                /**
                 * Source type of the second argument when this entry was created, for example int
                 * for Integer 5; it stays fixed for the entry's lifetime.
                 */
                private final Class<?> arguments1ImplicitType;

                Sleep2Node_(SleepNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    // getImplicitLongClass classifies the value that caused this case to be
                    // selected.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two entries count as the same only if they also share the implicit source
                    // type, so int-sourced and long-sourced entries can coexist in a polymorphic
                    // chain.
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep2Node_ other2 = (org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep2Node_) other;
                        return this.arguments1ImplicitType == other2.arguments1ImplicitType;
                    }
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Sends the Object path through the typed path and boxes the long.
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Paths without boxing: a long source uses executeLong, and an int source
                        // uses executeInteger and then widens, so 5 becomes 5L.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            // Any other implicit source type goes through the generic evaluator
                            // and is converted by expectImplicitLong, which throws
                            // UnexpectedResultException on a mismatch.
                            Object arguments1ValueObject = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1ValueObject, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value does not fit: the first value is already evaluated, so
                        // both go to the next entry.
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.sleep(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matches only values of the recorded implicit type, then converts them with
                    // asImplicitLong before calling sleep.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return this.root.sleep(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ create(SleepNodeGen root, Object arguments1Value) {
                    return new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep2Node_(root, arguments1Value);
                }

            }

            /**
             * Case in which the second argument converts implicitly to a double.
             */
            @GeneratedBy(value = MutexNodes.SleepNode.class, methodName = "sleep(DynamicObject, double)")
            private static final class Sleep3Node_ extends org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sleep3Node_(SleepNodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // getImplicitDoubleClass classifies the value that caused this case to be
                    // selected.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // As with the long case, entries differ when their implicit source types
                    // differ.
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep3Node_ other2 = (org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep3Node_) other;
                        return this.arguments1ImplicitType == other2.arguments1ImplicitType;
                    }
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // Only a double source has a direct typed path; for example, a recorded
                        // double and a child returning 0.25 use the value as it is. Other sources
                        // go through the generic evaluator and expectImplicitDouble.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1ValueObject = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1ValueObject, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A mismatch hands the pair, with the first value already evaluated, to
                        // the next entry.
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.sleep(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matches only the recorded implicit type and converts the value with
                    // asImplicitDouble.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return this.root.sleep(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.BaseNode_ create(SleepNodeGen root, Object arguments1Value) {
                    return new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.SleepNodeGen.Sleep3Node_(root, arguments1Value);
                }

            }
        }

        private SleepNodeFactory() {
            // Declares two RubyNode children and the single (context, source section, node array)
            // signature.
            super(MutexNodes.SleepNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public MutexNodes.SleepNode createNode(Object... arguments) {
            // Same three-value check as the allocation factory; an array shorter than two leaves
            // the second child null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton, returned unchanged on later calls.
         */
        public static NodeFactory<MutexNodes.SleepNode> getInstance() {
            if (sleepNodeFactoryInstance == null) {
                sleepNodeFactoryInstance = new org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory();
            }
            return sleepNodeFactoryInstance;
        }

        /**
         * Builds the root node, whose chain starts uninitialized.
         */
        public static MutexNodes.SleepNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SleepNodeGen(context, sourceSection, arguments);
        }

    }

    /**
     * Lists the seven factory singletons in declaration order: allocate, lock, locked query, owned
     * query, try-lock, unlock and sleep. Arrays.asList gives a fixed-size list, and each call
     * builds a new list over the same instances.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(org.jruby.truffle.nodes.core.MutexNodesFactory.AllocateNodeFactory.getInstance(), org.jruby.truffle.nodes.core.MutexNodesFactory.LockNodeFactory.getInstance(), org.jruby.truffle.nodes.core.MutexNodesFactory.IsLockedNodeFactory.getInstance(), org.jruby.truffle.nodes.core.MutexNodesFactory.IsOwnedNodeFactory.getInstance(), org.jruby.truffle.nodes.core.MutexNodesFactory.TryLockNodeFactory.getInstance(), org.jruby.truffle.nodes.core.MutexNodesFactory.UnlockNodeFactory.getInstance(), org.jruby.truffle.nodes.core.MutexNodesFactory.SleepNodeFactory.getInstance());
    }
}
