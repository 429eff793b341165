/*
 * Provides factories for five Ruby-level atomic reference operations: allocate, get, set,
 * compare-and-set and get-and-set, each exposed through a singleton factory and a node subclass it
 * instantiates. A caller obtains factories from getFactories, calls createNode or create with a
 * context, source section and array of child nodes, and the node keeps the children it needs from
 * that array. On execution each node evaluates its children left to right, requires the first to
 * yield a DynamicObject, and passes the values to the operation method inherited from its
 * superclass. When the first child yields another type, the remaining children still run and an
 * UnsupportedSpecializationException reports every operand value.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.RubyContext;

@GeneratedBy(AtomicReferenceNodes.class)
public final class AtomicReferenceNodesFactory {

    /**
     * Lists the five factories in a fixed order, Allocate, Get, Set, CompareAndSet, GetAndSet;
     * Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodArrayArgumentsNode>>asList(AllocateNodeFactory.getInstance(), GetNodeFactory.getInstance(), SetNodeFactory.getInstance(), CompareAndSetNodeFactory.getInstance(), GetAndSetNodeFactory.getInstance());
    }

    @GeneratedBy(AtomicReferenceNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<AtomicReferenceNodes.AllocateNode> {

        /**
         * Holds the lazily created factory; it stays null until getInstance first runs.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Declares one child of type RubyNode, the receiver operand, and the single
            // constructor signature that createNode checks against.
            super(AtomicReferenceNodes.AllocateNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public AtomicReferenceNodes.AllocateNode createNode(Object... arguments) {
            // Dispatches a generic argument list to create only when it has exactly three entries
            // and each is null or of the declared type, e.g. (context, section, new
            // RubyNode[]{receiver}); anything else, such as four entries, throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the stored object on calls after the field
         * is set.
         */
        public static NodeFactory<AtomicReferenceNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static AtomicReferenceNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            // Typed entry point that skips the checks createNode performs; createNode calls it
            // once the argument types are confirmed.
            return new AtomicReferenceNodesFactory.AllocateNodeFactory.AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AtomicReferenceNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AtomicReferenceNodes.AllocateNode {

            /**
             * Receiver operand, taken from slot 0 of the node array and marked as a child so the
             * node tree treats it as this node's operand.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Set once the first non-DynamicObject receiver is seen; being compilation-final,
             * compiled code treats its value as a constant, which is why changing it goes through
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array or one with no elements leaves the child null instead of raising an
                // index error.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reports one fixed execution path, because the only case handled is a
                // DynamicObject receiver.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly; if it produces any other value,
                    // the child throws UnexpectedResultException carrying that value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Turns the mismatched value into an UnsupportedSpecializationException naming
                    // this node and its child, so the failure reports what the receiver evaluated
                    // to.
                    throw unsupported(ex.getResult());
                }
                // Only reached with a DynamicObject receiver, so allocate never sees any other
                // type.
                return this.allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full operation for its side effects and discards the result.
                execute(frameValue);
            }

            /**
             * Builds rather than throws the exception so each caller writes throw at the call
             * site. The first failure invalidates compiled code and flips the flag; later failures
             * skip the invalidation and only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(AtomicReferenceNodes.GetNode.class)
    public static final class GetNodeFactory extends NodeFactoryBase<AtomicReferenceNodes.GetNode> {

        private static GetNodeFactory getNodeFactoryInstance;

        private GetNodeFactory() {
            // Same shape as the allocate factory: one receiver child and one constructor
            // signature.
            super(AtomicReferenceNodes.GetNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public AtomicReferenceNodes.GetNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AtomicReferenceNodes.GetNode> getInstance() {
            if (getNodeFactoryInstance == null) {
                getNodeFactoryInstance = new GetNodeFactory();
            }
            return getNodeFactoryInstance;
        }

        public static AtomicReferenceNodes.GetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AtomicReferenceNodesFactory.GetNodeFactory.GetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AtomicReferenceNodes.GetNode.class)
        public static final class GetNodeGen extends AtomicReferenceNodes.GetNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A missing or empty node array leaves the receiver child null.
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
                    // Requires the receiver as a DynamicObject before calling get; e.g. an Integer
                    // result makes the child throw with that Integer, which is reported below.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The inherited get receives the typed receiver and its result is returned
                // unchanged.
                return this.get(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only on the first mismatch, tracked by seenUnsupported0,
             * then returns an exception holding the receiver node and value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(AtomicReferenceNodes.SetNode.class)
    public static final class SetNodeFactory extends NodeFactoryBase<AtomicReferenceNodes.SetNode> {

        private static SetNodeFactory setNodeFactoryInstance;

        private SetNodeFactory() {
            // Declares two children, receiver and new value, in the order they are evaluated.
            super(AtomicReferenceNodes.SetNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public AtomicReferenceNodes.SetNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                // The casts hold because the condition above checked every slot for its type or
                // null.
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AtomicReferenceNodes.SetNode> getInstance() {
            if (setNodeFactoryInstance == null) {
                setNodeFactoryInstance = new SetNodeFactory();
            }
            return setNodeFactoryInstance;
        }

        public static AtomicReferenceNodes.SetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AtomicReferenceNodesFactory.SetNodeFactory.SetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AtomicReferenceNodes.SetNode.class)
        public static final class SetNodeGen extends AtomicReferenceNodes.SetNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each slot is read only if the array is long enough; a one-element array gives a
                // null value child.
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
                    // The receiver is evaluated first and must be a DynamicObject, as in the
                    // single-child nodes.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Evaluates the value child even though the receiver failed, so its side
                    // effects still happen once and its result can appear in the exception
                    // alongside the bad receiver.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // The value child runs only after the receiver, keeping left-to-right order; the
                // value is passed through untyped.
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return this.set(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Lists both children and both values in argument order, so the exception's node
                // and value arrays line up index by index.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    @GeneratedBy(AtomicReferenceNodes.CompareAndSetNode.class)
    public static final class CompareAndSetNodeFactory extends NodeFactoryBase<AtomicReferenceNodes.CompareAndSetNode> {

        private static CompareAndSetNodeFactory compareAndSetNodeFactoryInstance;

        private CompareAndSetNodeFactory() {
            // Declares three children: the receiver, then two operands passed through as plain
            // objects.
            super(AtomicReferenceNodes.CompareAndSetNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public AtomicReferenceNodes.CompareAndSetNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton, like the other four factories: built on first request, then reused.
         */
        public static NodeFactory<AtomicReferenceNodes.CompareAndSetNode> getInstance() {
            if (compareAndSetNodeFactoryInstance == null) {
                compareAndSetNodeFactoryInstance = new CompareAndSetNodeFactory();
            }
            return compareAndSetNodeFactoryInstance;
        }

        public static AtomicReferenceNodes.CompareAndSetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AtomicReferenceNodesFactory.CompareAndSetNodeFactory.CompareAndSetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AtomicReferenceNodes.CompareAndSetNode.class)
        public static final class CompareAndSetNodeGen extends AtomicReferenceNodes.CompareAndSetNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CompareAndSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // A two-element array leaves the third child null; slots past the third are
                // ignored.
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Routes through executeBoolean, so the boolean result is boxed when an Object is
                // needed.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Also uses executeBoolean, discarding the boolean, so both entry points share one
                // evaluation path.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must come back as a DynamicObject; other types leave through
                    // the catch below.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // On a non-DynamicObject receiver both other children still run, in order,
                    // before the exception is thrown with all three values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // Passes the three values in child order to compareAndSet and returns its boolean
                // directly.
                return this.compareAndSet(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Three-element node and value arrays keep child i paired with value i.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_, this.arguments2_}, arguments0Value, arguments1Value, arguments2Value);
            }
        }
    }

    @GeneratedBy(AtomicReferenceNodes.GetAndSetNode.class)
    public static final class GetAndSetNodeFactory extends NodeFactoryBase<AtomicReferenceNodes.GetAndSetNode> {

        private static GetAndSetNodeFactory getAndSetNodeFactoryInstance;

        private GetAndSetNodeFactory() {
            // Two children, receiver and replacement value, matching the set factory's layout.
            super(AtomicReferenceNodes.GetAndSetNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public AtomicReferenceNodes.GetAndSetNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<AtomicReferenceNodes.GetAndSetNode> getInstance() {
            if (getAndSetNodeFactoryInstance == null) {
                getAndSetNodeFactoryInstance = new GetAndSetNodeFactory();
            }
            return getAndSetNodeFactoryInstance;
        }

        public static AtomicReferenceNodes.GetAndSetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AtomicReferenceNodesFactory.GetAndSetNodeFactory.GetAndSetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(AtomicReferenceNodes.GetAndSetNode.class)
        public static final class GetAndSetNodeGen extends AtomicReferenceNodes.GetAndSetNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GetAndSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Slots 0 and 1 feed receiver and value; a null array leaves both null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                    // The receiver is typed as DynamicObject first, with the mismatch path below.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // As in set, the value child is evaluated before throwing so the exception
                    // carries both operands.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                // getAndSet receives the receiver and the new value, and whatever it returns
                // becomes this node's value.
                return this.getAndSet(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Shares the first-failure invalidation pattern of the other nodes; each node instance
             * has its own flag.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }
}
