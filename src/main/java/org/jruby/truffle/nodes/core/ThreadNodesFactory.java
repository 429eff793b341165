/*
 * Builds the executable nodes behind the Ruby Thread core methods declared in ThreadNodes, one
 * singleton factory per method, which getFactories hands out together. Each factory checks the
 * three create arguments (context, source section, child node array) and builds a node subclass
 * that keeps the needed children. On each execution the node evaluates its children against the
 * frame in order, each with a typed execute call, and passes the results to the method inherited
 * from ThreadNodes. Most nodes have a single fixed path and throw
 * UnsupportedSpecializationException when a child's value has the wrong type. The join node
 * instead keeps a chain of specialization nodes, picked on first use by the kind of its second
 * argument, plus a type profile for that argument.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one nested factory class per Thread core method node. Each factory wraps a node subclass
 * that adds child evaluation and type checks to the abstract node it extends.
 */
@GeneratedBy(ThreadNodes.class)
public final class ThreadNodesFactory {

    /**
     * Returns the singleton factory of each of the 17 node kinds. Any caller that installs the
     * Thread core methods gets them through this list.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        // Arrays.asList gives a fixed-size list backed by the argument array, so a caller that
        // tries to add or remove factories gets an UnsupportedOperationException. Each getInstance
        // call here also creates its singleton if it does not exist yet.
        return Arrays.asList(
                ThreadNodesFactory.AliveNodeFactory.getInstance(),
                ThreadNodesFactory.BacktraceNodeFactory.getInstance(),
                ThreadNodesFactory.CurrentNodeFactory.getInstance(),
                ThreadNodesFactory.KillNodeFactory.getInstance(),
                ThreadNodesFactory.HandleInterruptNodeFactory.getInstance(),
                ThreadNodesFactory.InitializeNodeFactory.getInstance(),
                ThreadNodesFactory.JoinNodeFactory.getInstance(),
                ThreadNodesFactory.MainNodeFactory.getInstance(),
                ThreadNodesFactory.PassNodeFactory.getInstance(),
                ThreadNodesFactory.StatusNodeFactory.getInstance(),
                ThreadNodesFactory.StopNodeFactory.getInstance(),
                ThreadNodesFactory.ValueNodeFactory.getInstance(),
                ThreadNodesFactory.WakeupNodeFactory.getInstance(),
                ThreadNodesFactory.AbortOnExceptionNodeFactory.getInstance(),
                ThreadNodesFactory.SetAbortOnExceptionNodeFactory.getInstance(),
                ThreadNodesFactory.AllocateNodeFactory.getInstance(),
                ThreadNodesFactory.ListNodeFactory.getInstance());
    }

    /**
     * Factory for the node that evaluates one receiver child as a DynamicObject and returns the
     * boolean from alive.
     */
    @GeneratedBy(ThreadNodes.AliveNode.class)
    public static final class AliveNodeFactory extends NodeFactoryBase<ThreadNodes.AliveNode> {

        /**
         * Holds the singleton that getInstance creates lazily. It stays null until the first
         * getInstance call.
         */
        private static ThreadNodesFactory.AliveNodeFactory AliveNodeFactoryInstance;

        /**
         * The first array gives one RubyNode entry per child that the node evaluates, here one.
         * The second lists the only create signature accepted: context, source section and child
         * node array.
         */
        private AliveNodeFactory() {
            super(ThreadNodes.AliveNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.AliveNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the expected type. For
            // example createNode(context, section, new RubyNode[] {receiver}) builds a node, while
            // createNode(context, section) has length 2 and throws IllegalArgumentException. A
            // null in any position passes the check and goes on to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call, while the field is null, and returns the stored
         * instance after that.
         */
        public static NodeFactory<ThreadNodes.AliveNode> getInstance() {
            if (AliveNodeFactoryInstance == null) {
                AliveNodeFactoryInstance = new ThreadNodesFactory.AliveNodeFactory();
            }
            return AliveNodeFactoryInstance;
        }

        /**
         * Creates the node directly, without the argument checks that createNode does.
         */
        public static ThreadNodes.AliveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.AliveNodeFactory.AliveNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with one fixed path: evaluate the receiver as a DynamicObject, then call alive. It
         * has no specialization chain, so getCost reports a constant.
         */
        @GeneratedBy(ThreadNodes.AliveNode.class)
        public static final class AliveNodeGen extends ThreadNodes.AliveNode {

            /**
             * Child node whose value becomes the receiver of alive. As a child field it is part of
             * the node tree.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Records that a type mismatch has already happened, so compiled code is invalidated
             * only on the first mismatch and not again on later ones.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AliveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty child array leaves the child null instead of throwing here. Only
                // the first element is read, so any extra elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Reported as monomorphic because this node has a single execution path and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Goes through executeBoolean so the typed path is the only one; the boolean
                // result is boxed when returned as Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still evaluates the child and calls alive for their effects, and discards the
                // boolean.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. When the child produces some
                    // other value it throws UnexpectedResultException, and that value is carried
                    // in the exception.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the child actually produced is reported in the thrown exception,
                    // so the error shows what came in.
                    throw unsupported(ex.getResult());
                }
                return alive(arguments0Value_);
            }

            /**
             * Builds the type-mismatch exception for the caller to throw. The caller throws the
             * returned value instead of this method throwing it, so the compiler sees that control
             * does not go on past the call.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // Runs only on the first mismatch. It leaves compiled code and invalidates it,
                    // so the flag write below is seen by later compilations. Later mismatches go
                    // straight to building the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Pairs each child node with the value it produced, in the same order, so the
                // exception tells which argument failed.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node that evaluates one receiver as a DynamicObject and returns whatever
     * backtrace gives back, as an Object.
     */
    @GeneratedBy(ThreadNodes.BacktraceNode.class)
    public static final class BacktraceNodeFactory extends NodeFactoryBase<ThreadNodes.BacktraceNode> {

        private static ThreadNodesFactory.BacktraceNodeFactory BacktraceNodeFactoryInstance;

        private BacktraceNodeFactory() {
            super(ThreadNodes.BacktraceNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.BacktraceNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.BacktraceNode> getInstance() {
            if (BacktraceNodeFactoryInstance == null) {
                BacktraceNodeFactoryInstance = new ThreadNodesFactory.BacktraceNodeFactory();
            }
            return BacktraceNodeFactoryInstance;
        }

        public static ThreadNodes.BacktraceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.BacktraceNodeFactory.BacktraceNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.BacktraceNode.class)
        public static final class BacktraceNodeGen extends ThreadNodes.BacktraceNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BacktraceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // As in the other one-child nodes, a null or empty array leaves the child unset
                // and any further elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A receiver that is not a DynamicObject never reaches backtrace; it ends up
                    // in the UnsupportedSpecializationException built below.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return backtrace(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full path, including the call to backtrace, and drops the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for a node with no children: it calls current and needs nothing from the frame.
     */
    @GeneratedBy(ThreadNodes.CurrentNode.class)
    public static final class CurrentNodeFactory extends NodeFactoryBase<ThreadNodes.CurrentNode> {

        private static ThreadNodesFactory.CurrentNodeFactory CurrentNodeFactoryInstance;

        private CurrentNodeFactory() {
            // The empty child-class array records that this node evaluates no arguments, though
            // the create signature still takes a child array.
            super(ThreadNodes.CurrentNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.CurrentNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.CurrentNode> getInstance() {
            if (CurrentNodeFactoryInstance == null) {
                CurrentNodeFactoryInstance = new ThreadNodesFactory.CurrentNodeFactory();
            }
            return CurrentNodeFactoryInstance;
        }

        public static ThreadNodes.CurrentNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.CurrentNodeFactory.CurrentNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.CurrentNode.class)
        public static final class CurrentNodeGen extends ThreadNodes.CurrentNode {

            /**
             * The child array is accepted to fit the shared create signature but is never read, so
             * null, empty or any length works.
             */
            private CurrentNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Nothing is evaluated, so no type check applies and this node has no unsupported
                // path.
                return current();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    /**
     * Factory for the node that evaluates one receiver as a DynamicObject and returns the result
     * of kill.
     */
    @GeneratedBy(ThreadNodes.KillNode.class)
    public static final class KillNodeFactory extends NodeFactoryBase<ThreadNodes.KillNode> {

        private static ThreadNodesFactory.KillNodeFactory KillNodeFactoryInstance;

        private KillNodeFactory() {
            super(ThreadNodes.KillNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.KillNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.KillNode> getInstance() {
            if (KillNodeFactoryInstance == null) {
                KillNodeFactoryInstance = new ThreadNodesFactory.KillNodeFactory();
            }
            return KillNodeFactoryInstance;
        }

        public static ThreadNodes.KillNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.KillNodeFactory.KillNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.KillNode.class)
        public static final class KillNodeGen extends ThreadNodes.KillNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private KillNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must come back as a DynamicObject; any other value aborts
                    // before kill runs.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return kill(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs kill for its effect and discards the returned value.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node with four children, the most of any node here, each of which must
     * evaluate to a DynamicObject before handle_interrupt is called.
     */
    @GeneratedBy(ThreadNodes.HandleInterruptNode.class)
    public static final class HandleInterruptNodeFactory extends NodeFactoryBase<ThreadNodes.HandleInterruptNode> {

        private static ThreadNodesFactory.HandleInterruptNodeFactory HandleInterruptNodeFactoryInstance;

        private HandleInterruptNodeFactory() {
            // Lists four RubyNode children, matching the four child fields the node keeps.
            super(ThreadNodes.HandleInterruptNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.HandleInterruptNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.HandleInterruptNode> getInstance() {
            if (HandleInterruptNodeFactoryInstance == null) {
                HandleInterruptNodeFactoryInstance = new ThreadNodesFactory.HandleInterruptNodeFactory();
            }
            return HandleInterruptNodeFactoryInstance;
        }

        public static ThreadNodes.HandleInterruptNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.HandleInterruptNodeFactory.HandleInterruptNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.HandleInterruptNode.class)
        public static final class HandleInterruptNodeGen extends ThreadNodes.HandleInterruptNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private HandleInterruptNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Unlike the other nodes, no cast is needed here, because the array is already
                // typed as RubyNode[]. Indexes beyond the array length leave the matching child
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Children are evaluated strictly left to right. Each try block covers one
                    // child so the catch knows exactly which one had the wrong type.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // When the first child fails, the other three are still evaluated generically
                    // so their side effects happen as on the normal path and the exception can
                    // report all four values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    Object arguments3Value = this.arguments3_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                }
                DynamicObject arguments1Value_;
                try {
                    // If the second child is not a DynamicObject, only the third and fourth remain
                    // to evaluate; the first value is already typed and is reported as is.
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    Object arguments3Value = this.arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                }
                DynamicObject arguments2Value_;
                try {
                    // Same rule at the third position: evaluate the rest, then report all values
                    // with the failing one taken from the exception.
                    arguments2Value_ = this.arguments2_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments3Value = this.arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                }
                DynamicObject arguments3Value_;
                try {
                    // The last child has nothing after it, so its failure goes straight to the
                    // exception.
                    arguments3Value_ = this.arguments3_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                }
                // Beyond the DynamicObject types, the second value must pass
                // RubyGuards.isRubyClass and the third RubyGuards.isRubySymbol. Both must hold; if
                // either fails, handle_interrupt is not called.
                if (RubyGuards.isRubyClass(arguments1Value_) && RubyGuards.isRubySymbol(arguments2Value_)) {
                    // The frame is passed on as well, since handle_interrupt takes it as its first
                    // parameter.
                    return handle_interrupt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                } else {
                    // All four values are already typed but fail the guards, so they are reported
                    // together, and the first mismatch still invalidates compiled code as in the
                    // other paths.
                    throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The node array and the value array line up by position, so the failing argument
                // can be matched to its child.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_, this.arguments3_}, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value});
            }
        }
    }

    /**
     * Factory for the node whose three children give a DynamicObject, an Object[] and a
     * DynamicObject, in that order, which it passes to initialize.
     */
    @GeneratedBy(ThreadNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<ThreadNodes.InitializeNode> {

        private static ThreadNodesFactory.InitializeNodeFactory InitializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Three RubyNode children, one per initialize argument.
            super(ThreadNodes.InitializeNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.InitializeNode> getInstance() {
            if (InitializeNodeFactoryInstance == null) {
                InitializeNodeFactoryInstance = new ThreadNodesFactory.InitializeNodeFactory();
            }
            return InitializeNodeFactoryInstance;
        }

        public static ThreadNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ThreadNodes.InitializeNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is read only if the array is long enough; a shorter array leaves the
                // missing children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? (RubyNode) arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject first value still lets the remaining two children run,
                    // so all three values appear in the exception.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                Object[] arguments1Value_;
                try {
                    // The middle child must produce a Java Object[] through executeObjectArray;
                    // any other value, such as a single object, falls into the catch.
                    arguments1Value_ = this.arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
                }
                DynamicObject arguments2Value_;
                try {
                    // The last value must again be a DynamicObject. Its failure has no children
                    // left to evaluate.
                    arguments2Value_ = this.arguments2_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult());
                }
                // Runs only after all three typed evaluations succeed. Note that the types are
                // checked without further guards.
                return initialize(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_, this.arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }
        }
    }

    /**
     * Factory for the one node in this file that specializes. Its second argument may be absent,
     * nil, an integer or a double, and each kind gets its own specialization node.
     */
    @GeneratedBy(ThreadNodes.JoinNode.class)
    public static final class JoinNodeFactory extends NodeFactoryBase<ThreadNodes.JoinNode> {

        private static ThreadNodesFactory.JoinNodeFactory JoinNodeFactoryInstance;

        private JoinNodeFactory() {
            super(ThreadNodes.JoinNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.JoinNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.JoinNode> getInstance() {
            if (JoinNodeFactoryInstance == null) {
                JoinNodeFactoryInstance = new ThreadNodesFactory.JoinNodeFactory();
            }
            return JoinNodeFactoryInstance;
        }

        public static ThreadNodes.JoinNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen(context, sourceSection, arguments);
        }

        /**
         * The node holds one specialization_ child, the head of a chain of BaseNode_ subclasses.
         * Calls go to that head, and the chain grows or is rewritten as new argument kinds appear.
         * It also keeps a type profile for the second child, shared by all nodes in the chain
         * through root.
         */
        @GeneratedBy(ThreadNodes.JoinNode.class)
        public static final class JoinNodeGen extends ThreadNodes.JoinNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Type profile for the second child: null before the first evaluation, then
             * double.class, int.class or Object.class. It picks which typed execute call is used,
             * and once it is Object it is never narrowed again.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain. It starts as the uninitialized node and is
             * replaced as specializations are added.
             */
            @Node.Child private ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ specialization_;

            private JoinNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                // The chain begins with a single uninitialized node, so the first execution is
                // what picks a specialization.
                this.specialization_ = ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Unlike the fixed nodes, the cost comes from the current head of the chain, so it
                // changes as the chain is rewritten.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All execution goes through the current head of the chain, which evaluates the
                // children through root.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes in the copy still point to the old root.
                // updateRoot resets them through setRoot; without this, the copy would evaluate
                // the original node's children and type profile.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for every node in the join chain. It holds the back reference to the
             * owning node, child evaluation, and the rules for choosing a specialization.
             */
            @GeneratedBy(ThreadNodes.JoinNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node. Every chain node reads the children and the
                 * type profile through it, so it must be kept in step with copies.
                 */
                @CompilerDirectives.CompilationFinal protected ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root;

                /**
                 * The index is handed to SpecializationNode, which uses it to order nodes in the
                 * chain: 0 for the polymorphic head, 1 to 4 for the join variants, and
                 * Integer.MAX_VALUE for the uninitialized node.
                 */
                BaseNode_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called through updateRoot during deepCopy. The cast assumes only a join node is
                 * ever passed as root.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ThreadNodesFactory.JoinNodeFactory.JoinNodeGen) root;
                }

                /**
                 * Gives the library the two child nodes, in argument order, for example when it
                 * reports unsupported values.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Library entry point for values already evaluated; it only casts the frame and
                 * goes to execute_.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each subclass either handles the two evaluated values or passes them down to
                 * getNext().
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Default path: evaluate the first child generically, evaluate the second through
                 * the type profile, then dispatch. Join2Node_ and Join3Node_ override this with
                 * typed evaluation.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    // The second child goes through executeArguments1_ so the profile decides
                    // between executeInteger, executeDouble and the generic execute call.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the first values seen. The first must be a
                 * DynamicObject. Then, in order: NotProvided goes to Join0Node_, nil to
                 * Join1Node_, an implicit integer to Join2Node_, and an implicit double to
                 * Join3Node_. For example (thread, 5) gives Join2Node_, and (thread, 1.5) gives
                 * Join3Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // Checked first, so a missing timeout never reaches the nil or numeric
                        // tests.
                        if (arguments1Value instanceof NotProvided) {
                            return ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join0Node_.create(this.root);
                        } else if (this.root.isNil(arguments1Value)) {
                            return ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join1Node_.create(this.root);
                        } else if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // The value is passed in so the new node can record which source class
                            // the integer came from.
                            return ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join2Node_.create(this.root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join3Node_.create(this.root, arguments1Value);
                        }
                    }
                    // A null result means none of the four cases matches these values, for example
                    // a first argument that is not a DynamicObject, or a string as the second.
                    return null;
                }

                /**
                 * The polymorphic node used once the chain holds more than one specialization, so
                 * mixed argument kinds at one call site can share the chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.PolymorphicNode_.create(this.root);
                }

                /**
                 * The next node in the chain, cast to this base type so execute_ can be called on
                 * it when a node does not accept the values.
                 */
                protected final ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ getNext() {
                    return (ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_) this.next;
                }

                /**
                 * Evaluates the second child using the shared profile. For example, the first call
                 * sees Integer 5, records int and returns 5. Later calls use executeInteger. If
                 * one then yields 2.5, executeInteger throws, the profile becomes Object, and 2.5
                 * is returned boxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // The typed calls avoid boxing while the child keeps producing the same
                        // primitive kind.
                        if (arguments1Type_ == double.class) {
                            return this.root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First evaluation: compiled code is invalidated, since the profile
                            // field is compilation-final and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object, so if execute throws, the finally below records
                            // Object and later calls use the generic path.
                            Class<?> _type = Object.class;
                            try {
                                // Double is checked before Integer. Any other result, including a
                                // DynamicObject or nil, leaves the profile at Object.
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The finally block records the profile whether execute returns or
                                // throws.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed call saw a value of another kind, so the profile widens to
                        // Object for good and the value from the exception is used as the result.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Starting node of the chain. It does not handle values itself but triggers
             * specialization.
             */
            @GeneratedBy(ThreadNodes.JoinNode.class)
            private static final class UninitializedNode_ extends ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ {

                UninitializedNode_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    // Integer.MAX_VALUE as index keeps this node after every real specialization,
                    // so it is reached only when none of them accepts the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the library's uninitialized routine, which builds a
                    // specialization through createNext and links it into the chain before running
                    // it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ create(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head node used when the chain holds several specializations. It just passes values
             * along to the nodes after it.
             */
            @GeneratedBy(ThreadNodes.JoinNode.class)
            private static final class PolymorphicNode_ extends ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ {

                PolymorphicNode_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    // Index 0 puts it ahead of every join specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging first runs the inherited merge for the new node, then passes that
                    // result to the library's polymorphicMerge, so the chain keeps this node at
                    // its head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no checks itself and leaves it to the following nodes to accept or pass
                    // on the values.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ create(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a second argument that is a NotProvided instance. It calls the
             * two-argument join overload for that type.
             */
            @GeneratedBy(methodName = "join(DynamicObject, NotProvided)", value = ThreadNodes.JoinNode.class)
            private static final class Join0Node_ extends ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ {

                Join0Node_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both type checks must pass. Otherwise the values fall through to the next
                    // node, so a call site that later passes a timeout still works.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.join(arguments0Value_, arguments1Value_);
                    } else {
                        // Falling through down the chain eventually reaches the uninitialized
                        // node, which can add a new specialization.
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ create(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join0Node_(root);
                }
            }

            /**
             * Specialization for a nil second argument. It calls the join overload that takes
             * Object, passing the nil value unchanged.
             */
            @GeneratedBy(methodName = "join(DynamicObject, Object)", value = ThreadNodes.JoinNode.class)
            private static final class Join1Node_ extends ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ {

                Join1Node_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The nil test is repeated on every call, because this node matches by
                        // value and not by Java type.
                        if (this.root.isNil(arguments1Value)) {
                            return this.root.join(arguments0Value_, arguments1Value);
                        }
                    }
                    // A non-DynamicObject first value or a non-nil second value both end up here.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ create(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root) {
                    return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join1Node_(root);
                }
            }

            /**
             * Specialization for an integer second argument, which may arrive as any class the
             * implicit integer cast accepts. It converts it to int before calling join.
             */
            @GeneratedBy(methodName = "join(DynamicObject, int)", value = ThreadNodes.JoinNode.class)
            private static final class Join2Node_ extends ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ {

                /**
                 * Source class of the integer seen when this node was built. Conversion and
                 * matching only accept values of that class.
                 */
                private final Class<?> arguments1ImplicitType;

                Join2Node_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    // Asks the implicit cast which source class the first value had, so the node
                    // is tied to it.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Join2Node_ instances count as the same only if they convert from the
                    // same source class, so values of a different source class get their own node.
                    return super.isSame(other) && this.arguments1ImplicitType == ((ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join2Node_) other).arguments1ImplicitType;
                }

                /**
                 * Typed fast path used when this node heads the chain. It skips the generic
                 * evaluation in BaseNode_.execute.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child was not a DynamicObject. The second is still evaluated
                        // so the next node receives both values, in argument order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the recorded source class is int itself, the child is asked for an
                        // int directly with no conversion.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value = executeArguments1_(frameValue);
                            // Otherwise the value is evaluated through the profile and converted
                            // from the recorded class. A value of another class makes
                            // expectImplicitInteger throw UnexpectedResultException.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Either the typed call or the conversion failed. The already typed first
                        // value and the produced second value go on down the chain.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.join(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matching here is tied to the recorded source class, so the value must be an
                    // implicit integer of that same class, not just any integer.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.join(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ create(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root, Object arguments1Value) {
                    return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join2Node_(root, arguments1Value);
                }
            }

            /**
             * Specialization for a double second argument, handled as in Join2Node_ but with the
             * implicit double cast and the double join overload.
             */
            @GeneratedBy(methodName = "join(DynamicObject, double)", value = ThreadNodes.JoinNode.class)
            private static final class Join3Node_ extends ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Join3Node_(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root, Object arguments1Value) {
                    super(root, 4);
                    // Records which source class the double came from, so later matching and
                    // conversion use that class.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // As with the integer node, two instances count as the same only if their
                    // recorded source classes match.
                    return super.isSame(other) && this.arguments1ImplicitType == ((ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join3Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // A recorded class of double itself allows a direct executeDouble call
                        // without conversion.
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value = executeArguments1_(frameValue);
                            // For other source classes the value is converted from the recorded
                            // class, and a mismatch raises UnexpectedResultException.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The failing second value, taken from the exception, goes to the next
                        // node with the typed first value.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.join(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Accepts only a DynamicObject first value and a second value of the recorded
                    // implicit double class. All else passes on.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return this.root.join(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.BaseNode_ create(ThreadNodesFactory.JoinNodeFactory.JoinNodeGen root, Object arguments1Value) {
                    return new ThreadNodesFactory.JoinNodeFactory.JoinNodeGen.Join3Node_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for a childless node that calls main. Like the current node, it reads nothing from
     * the frame.
     */
    @GeneratedBy(ThreadNodes.MainNode.class)
    public static final class MainNodeFactory extends NodeFactoryBase<ThreadNodes.MainNode> {

        private static ThreadNodesFactory.MainNodeFactory MainNodeFactoryInstance;

        private MainNodeFactory() {
            super(ThreadNodes.MainNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.MainNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.MainNode> getInstance() {
            if (MainNodeFactoryInstance == null) {
                MainNodeFactoryInstance = new ThreadNodesFactory.MainNodeFactory();
            }
            return MainNodeFactoryInstance;
        }

        public static ThreadNodes.MainNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.MainNodeFactory.MainNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.MainNode.class)
        public static final class MainNodeGen extends ThreadNodes.MainNode {

            private MainNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The child array passed at creation is never read, and the result of main is
                // returned as is.
                return main();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    /**
     * Factory for a childless node that calls pass, the only childless node here whose method
     * receives the frame.
     */
    @GeneratedBy(ThreadNodes.PassNode.class)
    public static final class PassNodeFactory extends NodeFactoryBase<ThreadNodes.PassNode> {

        private static ThreadNodesFactory.PassNodeFactory PassNodeFactoryInstance;

        private PassNodeFactory() {
            super(ThreadNodes.PassNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.PassNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.PassNode> getInstance() {
            if (PassNodeFactoryInstance == null) {
                PassNodeFactoryInstance = new ThreadNodesFactory.PassNodeFactory();
            }
            return PassNodeFactoryInstance;
        }

        public static ThreadNodes.PassNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.PassNodeFactory.PassNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.PassNode.class)
        public static final class PassNodeGen extends ThreadNodes.PassNode {

            private PassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The frame goes to pass unchanged. There are no children to evaluate and no
                // unsupported path.
                return pass(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    /**
     * Factory for the node that evaluates one receiver as a DynamicObject and returns the result
     * of status.
     */
    @GeneratedBy(ThreadNodes.StatusNode.class)
    public static final class StatusNodeFactory extends NodeFactoryBase<ThreadNodes.StatusNode> {

        private static ThreadNodesFactory.StatusNodeFactory StatusNodeFactoryInstance;

        private StatusNodeFactory() {
            super(ThreadNodes.StatusNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.StatusNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.StatusNode> getInstance() {
            if (StatusNodeFactoryInstance == null) {
                StatusNodeFactoryInstance = new ThreadNodesFactory.StatusNodeFactory();
            }
            return StatusNodeFactoryInstance;
        }

        public static ThreadNodes.StatusNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.StatusNodeFactory.StatusNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.StatusNode.class)
        public static final class StatusNodeGen extends ThreadNodes.StatusNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StatusNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A receiver that is not a DynamicObject stops here; status is never called
                    // with it.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return status(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node that evaluates one receiver as a DynamicObject and returns the boolean
     * from stop.
     */
    @GeneratedBy(ThreadNodes.StopNode.class)
    public static final class StopNodeFactory extends NodeFactoryBase<ThreadNodes.StopNode> {

        private static ThreadNodesFactory.StopNodeFactory StopNodeFactoryInstance;

        private StopNodeFactory() {
            super(ThreadNodes.StopNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.StopNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.StopNode> getInstance() {
            if (StopNodeFactoryInstance == null) {
                StopNodeFactoryInstance = new ThreadNodesFactory.StopNodeFactory();
            }
            return StopNodeFactoryInstance;
        }

        public static ThreadNodes.StopNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.StopNodeFactory.StopNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.StopNode.class)
        public static final class StopNodeGen extends ThreadNodes.StopNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private StopNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The boolean from executeBoolean is boxed when returned through the generic call.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // This line is reached only after the receiver is confirmed to be a DynamicObject.
                return stop(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node that evaluates one receiver as a DynamicObject and returns the result
     * of value.
     */
    @GeneratedBy(ThreadNodes.ValueNode.class)
    public static final class ValueNodeFactory extends NodeFactoryBase<ThreadNodes.ValueNode> {

        private static ThreadNodesFactory.ValueNodeFactory ValueNodeFactoryInstance;

        private ValueNodeFactory() {
            super(ThreadNodes.ValueNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.ValueNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.ValueNode> getInstance() {
            if (ValueNodeFactoryInstance == null) {
                ValueNodeFactoryInstance = new ThreadNodesFactory.ValueNodeFactory();
            }
            return ValueNodeFactoryInstance;
        }

        public static ThreadNodes.ValueNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.ValueNodeFactory.ValueNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.ValueNode.class)
        public static final class ValueNodeGen extends ThreadNodes.ValueNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ValueNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // On a mismatch the value the child actually produced goes into the exception,
                    // as in the other one-child nodes.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return value(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node that evaluates one receiver as a DynamicObject and returns the result
     * of wakeup.
     */
    @GeneratedBy(ThreadNodes.WakeupNode.class)
    public static final class WakeupNodeFactory extends NodeFactoryBase<ThreadNodes.WakeupNode> {

        private static ThreadNodesFactory.WakeupNodeFactory WakeupNodeFactoryInstance;

        private WakeupNodeFactory() {
            super(ThreadNodes.WakeupNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.WakeupNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.WakeupNode> getInstance() {
            if (WakeupNodeFactoryInstance == null) {
                WakeupNodeFactoryInstance = new ThreadNodesFactory.WakeupNodeFactory();
            }
            return WakeupNodeFactoryInstance;
        }

        public static ThreadNodes.WakeupNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.WakeupNodeFactory.WakeupNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.WakeupNode.class)
        public static final class WakeupNodeGen extends ThreadNodes.WakeupNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private WakeupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Runs only for a DynamicObject receiver; other values end in
                // UnsupportedSpecializationException.
                return wakeup(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node that reads a boolean through abortOnException from one DynamicObject
     * receiver.
     */
    @GeneratedBy(ThreadNodes.AbortOnExceptionNode.class)
    public static final class AbortOnExceptionNodeFactory extends NodeFactoryBase<ThreadNodes.AbortOnExceptionNode> {

        private static ThreadNodesFactory.AbortOnExceptionNodeFactory AbortOnExceptionNodeFactoryInstance;

        private AbortOnExceptionNodeFactory() {
            super(ThreadNodes.AbortOnExceptionNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.AbortOnExceptionNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.AbortOnExceptionNode> getInstance() {
            if (AbortOnExceptionNodeFactoryInstance == null) {
                AbortOnExceptionNodeFactoryInstance = new ThreadNodesFactory.AbortOnExceptionNodeFactory();
            }
            return AbortOnExceptionNodeFactoryInstance;
        }

        public static ThreadNodes.AbortOnExceptionNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.AbortOnExceptionNodeFactory.AbortOnExceptionNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.AbortOnExceptionNode.class)
        public static final class AbortOnExceptionNodeGen extends ThreadNodes.AbortOnExceptionNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AbortOnExceptionNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean result for callers using the generic execute call.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return abortOnException(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the node that takes a DynamicObject receiver and a Java boolean and returns the
     * DynamicObject from setAbortOnException.
     */
    @GeneratedBy(ThreadNodes.SetAbortOnExceptionNode.class)
    public static final class SetAbortOnExceptionNodeFactory extends NodeFactoryBase<ThreadNodes.SetAbortOnExceptionNode> {

        private static ThreadNodesFactory.SetAbortOnExceptionNodeFactory SetAbortOnExceptionNodeFactoryInstance;

        private SetAbortOnExceptionNodeFactory() {
            super(ThreadNodes.SetAbortOnExceptionNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.SetAbortOnExceptionNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.SetAbortOnExceptionNode> getInstance() {
            if (SetAbortOnExceptionNodeFactoryInstance == null) {
                SetAbortOnExceptionNodeFactoryInstance = new ThreadNodesFactory.SetAbortOnExceptionNodeFactory();
            }
            return SetAbortOnExceptionNodeFactoryInstance;
        }

        public static ThreadNodes.SetAbortOnExceptionNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.SetAbortOnExceptionNodeFactory.SetAbortOnExceptionNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.SetAbortOnExceptionNode.class)
        public static final class SetAbortOnExceptionNodeGen extends ThreadNodes.SetAbortOnExceptionNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetAbortOnExceptionNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Returns through executeDynamicObject, so callers that want a DynamicObject get
                // one without a cast.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated when the first fails, so both values
                    // appear in the exception.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    // The second value must be a Java boolean from executeBoolean; for example, a
                    // nil or an integer from the child falls into the catch and is reported.
                    arguments1Value_ = this.arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Called only with a DynamicObject receiver and a primitive boolean.
                return setAbortOnException(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }
    }

    /**
     * Factory for the node that evaluates one child as a DynamicObject and returns what allocate
     * builds from it.
     */
    @GeneratedBy(ThreadNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<ThreadNodes.AllocateNode> {

        private static ThreadNodesFactory.AllocateNodeFactory AllocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            super(ThreadNodes.AllocateNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.AllocateNode> getInstance() {
            if (AllocateNodeFactoryInstance == null) {
                AllocateNodeFactoryInstance = new ThreadNodesFactory.AllocateNodeFactory();
            }
            return AllocateNodeFactoryInstance;
        }

        public static ThreadNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.AllocateNodeFactory.AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ThreadNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject value from the child never reaches allocate and is
                    // reported in the exception instead.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for a childless node that calls list and returns its result.
     */
    @GeneratedBy(ThreadNodes.ListNode.class)
    public static final class ListNodeFactory extends NodeFactoryBase<ThreadNodes.ListNode> {

        private static ThreadNodesFactory.ListNodeFactory ListNodeFactoryInstance;

        private ListNodeFactory() {
            // The empty child-class array records that the node takes no arguments, though
            // creation still takes a child array.
            super(ThreadNodes.ListNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ThreadNodes.ListNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ThreadNodes.ListNode> getInstance() {
            if (ListNodeFactoryInstance == null) {
                ListNodeFactoryInstance = new ThreadNodesFactory.ListNodeFactory();
            }
            return ListNodeFactoryInstance;
        }

        public static ThreadNodes.ListNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadNodesFactory.ListNodeFactory.ListNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadNodes.ListNode.class)
        public static final class ListNodeGen extends ThreadNodes.ListNode {

            private ListNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No children are evaluated, so this path has no type checks and cannot raise
                // UnsupportedSpecializationException here.
                return list();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }
}
