/*
 * Builds the executable nodes behind the thread operations declared in ThreadNodes, with one
 * NodeFactory per operation and a concrete node subclass for each. getFactories gathers every
 * factory singleton so they can be registered together, and each factory's createNode or create
 * turns a RubyNode[] of child nodes into a fresh node. Most node classes evaluate their children
 * left to right with typed execute calls, then call the matching inherited ThreadNodes method, and
 * throw UnsupportedSpecializationException when a value has the wrong type or fails a RubyGuards
 * check. JoinNodeGen, AllocateNodeGen and ThreadSetPriorityPrimitiveNodeGen instead dispatch
 * through a chain of specialization nodes that starts uninitialized and is extended as argument
 * types are seen at run time.
 */
package org.jruby.truffle.core.thread;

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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.objects.AllocateObjectNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;

/**
 * Holder for the per-operation factories; it keeps no state of its own, and each nested factory
 * owns its own lazily created singleton instance.
 */
@GeneratedBy(ThreadNodes.class)
public final class ThreadNodesFactory {

    /**
     * Returns a fixed-size list from Arrays.asList over the factory singletons, calling
     * getInstance on each, so any singleton not yet made is created here. The list cannot grow or
     * shrink. An operation whose factory is not listed here is not among the factories this method
     * hands out, even if its nested class exists below.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(
            AliveNodeFactory.getInstance(),
            BacktraceNodeFactory.getInstance(),
            CurrentNodeFactory.getInstance(),
            GroupNodeFactory.getInstance(),
            KillNodeFactory.getInstance(),
            HandleInterruptNodeFactory.getInstance(),
            InitializeNodeFactory.getInstance(),
            JoinNodeFactory.getInstance(),
            MainNodeFactory.getInstance(),
            PassNodeFactory.getInstance(),
            StatusNodeFactory.getInstance(),
            StopNodeFactory.getInstance(),
            ValueNodeFactory.getInstance(),
            WakeupNodeFactory.getInstance(),
            AbortOnExceptionNodeFactory.getInstance(),
            SetAbortOnExceptionNodeFactory.getInstance(),
            AllocateNodeFactory.getInstance(),
            ListNodeFactory.getInstance(),
            ThreadRaisePrimitiveNodeFactory.getInstance(),
            ThreadGetNamePrimitiveNodeFactory.getInstance(),
            ThreadSetNamePrimitiveNodeFactory.getInstance(),
            ThreadGetPriorityPrimitiveNodeFactory.getInstance(),
            ThreadSetPriorityPrimitiveNodeFactory.getInstance(),
            ThreadSetGroupPrimitiveNodeFactory.getInstance(),
            ThreadGetFiberLocalsNodeFactory.getInstance());
    }

    /**
     * Factory for ThreadNodes.AliveNode. Its shape, an argument check in createNode, fixed
     * signatures, a lazy singleton and a static create, is repeated by every factory below, so
     * later comments only note where a factory differs.
     */
    @GeneratedBy(ThreadNodes.AliveNode.class)
    public static final class AliveNodeFactory implements NodeFactory<ThreadNodes.AliveNode> {

        @Override
        public ThreadNodes.AliveNode createNode(Object... arguments) {
            // Accepts exactly one argument that is a RubyNode[] or null. A null array gets through
            // the first alternative of the test and reaches create, where every child is left
            // null. Anything else, for example two arrays or a single bare RubyNode, ends in
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.AliveNode> getNodeClass() {
            // Gives the abstract node type, not AliveNodeGen, so callers see the declared
            // operation class rather than the concrete subclass.
            return ThreadNodes.AliveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode entry for each child value the node evaluates before calling its
            // method; AliveNode reads a single value.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Describes the only construction shape accepted, a single RubyNode[], matching the
            // check in createNode.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Stays null until the first getInstance call and then holds the same factory for the rest
         * of the run.
         */
        private static AliveNodeFactory aliveNodeFactoryInstance = null;

        private AliveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.AliveNode> getInstance() {
            // Creates the factory on first use; every later call returns that same object.
            if (aliveNodeFactoryInstance == null) {
                aliveNodeFactoryInstance = new AliveNodeFactory();
            }
            return aliveNodeFactoryInstance;
        }

        /**
         * Skips the argument checks of createNode. Each call makes a new node, because a node owns
         * its child and its seenUnsupported flag and so cannot be shared between sites.
         */
        public static ThreadNodes.AliveNode create(RubyNode[] arguments) {
            return new AliveNodeGen(arguments);
        }

        /**
         * Concrete node that evaluates its one child as a DynamicObject and passes it to the
         * inherited alive method, which yields a primitive boolean.
         */
        @GeneratedBy(ThreadNodes.AliveNode.class)
        public static final class AliveNodeGen extends ThreadNodes.AliveNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AliveNodeGen(RubyNode[] arguments) {
                // Takes arguments[0] when the array is non-null and non-empty, otherwise leaves
                // the child null; extra entries, such as a second node in a length-2 array, are
                // ignored.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Reported as MONOMORPHIC on every call, since this node has one fixed path and no
                // specialization chain to inspect.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Runs the boolean path and lets Java box the result to Boolean for the Object
                // return.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects only; the boolean from alive is dropped.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Asks the child for a DynamicObject directly; when the child produces some
                    // other value it signals that with UnexpectedResultException carrying the
                    // value.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The unexpected value, for example a boxed Integer 3, goes into the error so
                    // the report names what was seen; alive is never called on this path.
                    throw unsupported(ex.getResult());
                }
                return alive(arg0Value);
            }

            /**
             * Builds the exception without throwing it, so callers write throw unsupported(...)
             * and Java treats the path as ending there.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // On the first failure this discards compiled code that assumed no failure and
                    // flips the flag; later failures find the flag true and skip straight to
                    // building the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Pairs each child node with the value it produced, in the same order, so the
                // exception lines up nodes and values.
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Same one-child shape as AliveNodeFactory; its node returns the Object from backtrace rather
     * than a boolean.
     */
    @GeneratedBy(ThreadNodes.BacktraceNode.class)
    public static final class BacktraceNodeFactory implements NodeFactory<ThreadNodes.BacktraceNode> {

        @Override
        public ThreadNodes.BacktraceNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.BacktraceNode> getNodeClass() {
            return ThreadNodes.BacktraceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value handed to backtrace.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static BacktraceNodeFactory backtraceNodeFactoryInstance = null;

        private BacktraceNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.BacktraceNode> getInstance() {
            // Lazy creation as in AliveNodeFactory.getInstance.
            if (backtraceNodeFactoryInstance == null) {
                backtraceNodeFactoryInstance = new BacktraceNodeFactory();
            }
            return backtraceNodeFactoryInstance;
        }

        public static ThreadNodes.BacktraceNode create(RubyNode[] arguments) {
            return new BacktraceNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns what backtrace gives; with no primitive
         * result type, execute is the main path and executeVoid calls it.
         */
        @GeneratedBy(ThreadNodes.BacktraceNode.class)
        public static final class BacktraceNodeGen extends ThreadNodes.BacktraceNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private BacktraceNodeGen(RubyNode[] arguments) {
                // First array entry or null, as in AliveNodeGen.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // A non-DynamicObject result arrives as UnexpectedResultException rather than
                    // as a returned value.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the produced value and stops before backtrace runs.
                    throw unsupported(ex.getResult());
                }
                return backtrace(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // No separate void path exists, so the full evaluation runs and its result is
                // ignored.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // One-time invalidation on the first failure, guarded by seenUnsupported as in
                    // AliveNodeGen.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Factory for a node with no children at all; current takes no inputs.
     */
    @GeneratedBy(ThreadNodes.CurrentNode.class)
    public static final class CurrentNodeFactory implements NodeFactory<ThreadNodes.CurrentNode> {

        @Override
        public ThreadNodes.CurrentNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.CurrentNode> getNodeClass() {
            return ThreadNodes.CurrentNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty because the node evaluates no child values before calling current.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // Still declares a RubyNode[] shape so createNode is called the same way as for every
            // other factory, even though the array goes unused.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static CurrentNodeFactory currentNodeFactoryInstance = null;

        private CurrentNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.CurrentNode> getInstance() {
            if (currentNodeFactoryInstance == null) {
                currentNodeFactoryInstance = new CurrentNodeFactory();
            }
            return currentNodeFactoryInstance;
        }

        public static ThreadNodes.CurrentNode create(RubyNode[] arguments) {
            return new CurrentNodeGen(arguments);
        }

        /**
         * Node that only calls current; with no inputs there is no type check, no seenUnsupported
         * flag and no unsupported path.
         */
        @GeneratedBy(ThreadNodes.CurrentNode.class)
        public static final class CurrentNodeGen extends ThreadNodes.CurrentNode {

            /**
             * The supplied array is ignored entirely, so any children passed in are dropped and
             * never executed.
             */
            private CurrentNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No child evaluation precedes this call, so nothing can fail a type check first.
                return current();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs current and discards its result.
                execute(frameValue);
            }

        }
    }

    /**
     * Same one-child shape as BacktraceNodeFactory, calling group.
     */
    @GeneratedBy(ThreadNodes.GroupNode.class)
    public static final class GroupNodeFactory implements NodeFactory<ThreadNodes.GroupNode> {

        @Override
        public ThreadNodes.GroupNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.GroupNode> getNodeClass() {
            return ThreadNodes.GroupNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to group.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static GroupNodeFactory groupNodeFactoryInstance = null;

        private GroupNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.GroupNode> getInstance() {
            if (groupNodeFactoryInstance == null) {
                groupNodeFactoryInstance = new GroupNodeFactory();
            }
            return groupNodeFactoryInstance;
        }

        public static ThreadNodes.GroupNode create(RubyNode[] arguments) {
            return new GroupNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and returns group's result; the type test is the
         * only check, with no RubyGuards guard.
         */
        @GeneratedBy(ThreadNodes.GroupNode.class)
        public static final class GroupNodeGen extends ThreadNodes.GroupNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private GroupNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // A child result that is not a DynamicObject comes back through
                    // UnexpectedResultException.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Throws with the produced value; group is not reached.
                    throw unsupported(ex.getResult());
                }
                return group(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // First-failure invalidation, as in the nodes above.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Same one-child shape, calling kill.
     */
    @GeneratedBy(ThreadNodes.KillNode.class)
    public static final class KillNodeFactory implements NodeFactory<ThreadNodes.KillNode> {

        @Override
        public ThreadNodes.KillNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.KillNode> getNodeClass() {
            return ThreadNodes.KillNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to kill.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static KillNodeFactory killNodeFactoryInstance = null;

        private KillNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.KillNode> getInstance() {
            if (killNodeFactoryInstance == null) {
                killNodeFactoryInstance = new KillNodeFactory();
            }
            return killNodeFactoryInstance;
        }

        public static ThreadNodes.KillNode create(RubyNode[] arguments) {
            return new KillNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns kill's result, with no guard beyond the
         * type.
         */
        @GeneratedBy(ThreadNodes.KillNode.class)
        public static final class KillNodeGen extends ThreadNodes.KillNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private KillNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Type-specialized read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the wrong-typed value; kill does not run.
                    throw unsupported(ex.getResult());
                }
                return kill(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // Discards compiled code once, on the first type failure.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Factory for the four-child node behind handle_interrupt, the widest fixed-signature node in
     * this set.
     */
    @GeneratedBy(ThreadNodes.HandleInterruptNode.class)
    public static final class HandleInterruptNodeFactory implements NodeFactory<ThreadNodes.HandleInterruptNode> {

        @Override
        public ThreadNodes.HandleInterruptNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.HandleInterruptNode> getNodeClass() {
            return ThreadNodes.HandleInterruptNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four children: all must produce DynamicObject, and the second and third must also
            // pass class and symbol guards before handle_interrupt runs.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static HandleInterruptNodeFactory handleInterruptNodeFactoryInstance = null;

        private HandleInterruptNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.HandleInterruptNode> getInstance() {
            if (handleInterruptNodeFactoryInstance == null) {
                handleInterruptNodeFactoryInstance = new HandleInterruptNodeFactory();
            }
            return handleInterruptNodeFactoryInstance;
        }

        public static ThreadNodes.HandleInterruptNode create(RubyNode[] arguments) {
            return new HandleInterruptNodeGen(arguments);
        }

        /**
         * Evaluates four DynamicObject children in order, checks two RubyGuards conditions, then
         * calls handle_interrupt with the frame as well as the four values.
         */
        @GeneratedBy(ThreadNodes.HandleInterruptNode.class)
        public static final class HandleInterruptNodeGen extends ThreadNodes.HandleInterruptNode {

            /**
             * Child for the first value; only its DynamicObject type is checked.
             */
            @Child private RubyNode arg0Node;
            /**
             * Child for the second value, which must also satisfy RubyGuards.isRubyClass.
             */
            @Child private RubyNode arg1Node;
            /**
             * Child for the third value, which must also satisfy RubyGuards.isRubySymbol.
             */
            @Child private RubyNode arg2Node;
            /**
             * Child for the fourth value; only its DynamicObject type is checked.
             */
            @Child private RubyNode arg3Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private HandleInterruptNodeGen(RubyNode[] arguments) {
                // Each field takes the entry at its own index if the array is long enough; with a
                // length-2 array, arg2Node and arg3Node stay null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arg2Node = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arg3Node = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the first child; failure moves to the catch with the produced
                    // value.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // After the first child fails, the other three still run in order, so every
                    // child runs once per call and the exception can report all four values.
                    Object arg1Value = arg1Node.execute(frameValue);
                    Object arg2Value = arg2Node.execute(frameValue);
                    Object arg3Value = arg3Node.execute(frameValue);
                    throw unsupported(ex.getResult(), arg1Value, arg2Value, arg3Value);
                }
                // The trailing underscore keeps this typed local apart from the arg1Value names
                // declared inside the catch blocks.
                DynamicObject arg1Value_;
                try {
                    arg1Value_ = arg1Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Later children still run after a failure here; the first value, already
                    // typed, is reported unchanged.
                    Object arg2Value = arg2Node.execute(frameValue);
                    Object arg3Value = arg3Node.execute(frameValue);
                    throw unsupported(arg0Value, ex.getResult(), arg2Value, arg3Value);
                }
                DynamicObject arg2Value;
                try {
                    arg2Value = arg2Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only the fourth child is left to run before reporting the failure of the
                    // third.
                    Object arg3Value = arg3Node.execute(frameValue);
                    throw unsupported(arg0Value, arg1Value_, ex.getResult(), arg3Value);
                }
                DynamicObject arg3Value;
                try {
                    arg3Value = arg3Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // All four children have run; the fourth one's wrong-typed value is reported.
                    throw unsupported(arg0Value, arg1Value_, arg2Value, ex.getResult());
                }
                // The guards come after typing: a value can be a DynamicObject yet not a Ruby
                // class or symbol. For example, a string object as the third value passes the type
                // step and fails here.
                if (RubyGuards.isRubyClass(arg1Value_) && RubyGuards.isRubySymbol(arg2Value)) {
                    // The frame is passed along because handle_interrupt takes it as its first
                    // argument.
                    return handle_interrupt(frameValue, arg0Value, arg1Value_, arg2Value, arg3Value);
                }
                // A guard failure reports the four values already evaluated; no child is run a
                // second time.
                throw unsupported(arg0Value, arg1Value_, arg2Value, arg3Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Lists all four children beside their values so the error lines each value up
                // with the node that produced it.
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node, this.arg2Node, this.arg3Node}, arg0Value, arg1Value, arg2Value, arg3Value);
            }

        }
    }

    /**
     * Factory for a three-child node whose middle child yields an Object[] rather than a
     * DynamicObject.
     */
    @GeneratedBy(ThreadNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ThreadNodes.InitializeNode> {

        @Override
        public ThreadNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.InitializeNode> getNodeClass() {
            return ThreadNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children: a DynamicObject, an Object[] and a DynamicObject, in that order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance = null;

        private InitializeNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ThreadNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        /**
         * Evaluates its three children with typed reads and calls initialize, with no guard beyond
         * those types.
         */
        @GeneratedBy(ThreadNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ThreadNodes.InitializeNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;
            @Child private RubyNode arg2Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private InitializeNodeGen(RubyNode[] arguments) {
                // Children are taken by index; an array of length 1 leaves arg1Node and arg2Node
                // null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arg2Node = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // First child read as DynamicObject.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Remaining children still run after the first fails, so the exception carries
                    // all three values.
                    Object arg1Value = arg1Node.execute(frameValue);
                    Object arg2Value = arg2Node.execute(frameValue);
                    throw unsupported(ex.getResult(), arg1Value, arg2Value);
                }
                Object[] arg1Value_;
                try {
                    // The middle child is read with executeObjectArray; any other kind of result
                    // arrives as UnexpectedResultException.
                    arg1Value_ = arg1Node.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arg2Value = arg2Node.execute(frameValue);
                    // Only the third child is left to run before reporting the middle child's
                    // value.
                    throw unsupported(arg0Value, ex.getResult(), arg2Value);
                }
                DynamicObject arg2Value;
                try {
                    arg2Value = arg2Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Every child has run; the third child's wrong-typed value is reported.
                    throw unsupported(arg0Value, arg1Value_, ex.getResult());
                }
                return initialize(arg0Value, arg1Value_, arg2Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value, Object arg2Value) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Lists the three children in the order of their values.
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node, this.arg2Node}, arg0Value, arg1Value, arg2Value);
            }

        }
    }

    /**
     * Factory for JoinNode, whose node picks among several cases by the run-time type of its
     * second value.
     */
    @GeneratedBy(ThreadNodes.JoinNode.class)
    public static final class JoinNodeFactory implements NodeFactory<ThreadNodes.JoinNode> {

        @Override
        public ThreadNodes.JoinNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.JoinNode> getNodeClass() {
            return ThreadNodes.JoinNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: a value that must be a DynamicObject and a second value whose type
            // selects the case.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static JoinNodeFactory joinNodeFactoryInstance = null;

        private JoinNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.JoinNode> getInstance() {
            if (joinNodeFactoryInstance == null) {
                joinNodeFactoryInstance = new JoinNodeFactory();
            }
            return joinNodeFactoryInstance;
        }

        public static ThreadNodes.JoinNode create(RubyNode[] arguments) {
            return new JoinNodeGen(arguments);
        }

        /**
         * Node that routes every execution through a chain of BaseNode specializations held in
         * specialization; the chain starts as UninitializedNode and grows as argument types are
         * seen.
         */
        @GeneratedBy(ThreadNodes.JoinNode.class)
        public static final class JoinNodeGen extends ThreadNodes.JoinNode implements SpecializedNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;
            /**
             * Records how arg1Node was first read: null before any execution, int.class or
             * double.class when that value was an Integer or a Double, Object.class otherwise or
             * after a typed read failed. Once Object.class it never narrows again.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arg1Type;

            /**
             * Head of the specialization chain; it is the node's only dispatch state and is
             * replaced through the SpecializationNode helpers.
             */
            @Child private BaseNode specialization;

            private JoinNodeGen(RubyNode[] arguments) {
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Created uninitialized, so the first execute builds the first real case.
                this.specialization = UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                // Cost is taken from the current chain head, so it changes as the chain is
                // specialized instead of being fixed.
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All work, including reading both children, happens in the chain head.
                return specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head to the SpecializationNode helpers through the
                // SpecializedNode interface.
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot re-points each BaseNode.root in the copied chain at
                // the copy through setRoot; without it the copy's cases would keep reading the
                // children of the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every JoinNode case: keeps the back reference to the owning node,
             * reads both children, and chooses which case to add next.
             */
            @GeneratedBy(ThreadNodes.JoinNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Owning node whose children every case reads and whose join overloads every case
                 * calls.
                 */
                @CompilerDirectives.CompilationFinal protected JoinNodeGen root;

                /**
                 * The int passed to the super constructor ranks each case: Integer.MAX_VALUE for
                 * uninitialized, 0 for polymorphic, and 1 to 4 for the concrete cases in the order
                 * createNext tests them.
                 */
                BaseNode(JoinNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used when the chain is moved to another owner, for example by updateRoot in
                    // deepCopy; the cast requires that owner to be a JoinNodeGen.
                    this.root = (JoinNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Gives the owner's two children in argument order to the SpecializationNode
                    // base.
                    return new Node[] {this.root.arg0Node, this.root.arg1Node};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
                    // Runs this case on values computed elsewhere; the Frame is cast because the
                    // specialized path takes a VirtualFrame.
                    return executeSpecialized((VirtualFrame) frameValue, arg0Value, arg1Value);
                }

                /**
                 * Each subclass either handles the two values or forwards them to the next node in
                 * the chain.
                 */
                public abstract Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the first child is read untyped, and the second goes through
                    // executeArg1 so its type record is kept up to date, before dispatching on the
                    // boxed values.
                    Object arg0Value = root.arg0Node.execute(frameValue);
                    Object arg1Value = executeArg1(frameValue);
                    return executeSpecialized(frameValue, arg0Value, arg1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses a case for values no current chain node accepted. The test order
                 * matters: NotProvided before nil, nil before integer, integer before double, so a
                 * value matching several takes the earliest. For a DynamicObject first value, a
                 * boxed Integer 5 yields JoinIntegerNode and 2.5 yields JoinDoubleNode.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            // A missing second argument, passed as the NotProvided marker, takes
                            // the first case.
                            return JoinNotProvidedNode.create(this.root);
                        }
                        // Nil is tested through the owner's isNil rather than by Java type.
                        if (root.isNil(arg1Value)) {
                            return JoinNilNode.create(this.root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arg1Value)) {
                            // The value is passed along so the case can record its concrete class.
                            return JoinIntegerNode.create(this.root, arg1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arg1Value)) {
                            return JoinDoubleNode.create(this.root, arg1Value);
                        }
                    }
                    // No case fits, which includes every first value that is not a DynamicObject;
                    // null tells the SpecializationNode base that nothing applies.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used by the base class once more than one case must coexist; PolymorphicNode
                    // then heads the chain.
                    return PolymorphicNode.create(this.root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) next;
                }

                /**
                 * Reads arg1Node by the recorded arg1Type to avoid boxing later. Trace: the first
                 * call sees null, leaves compiled code, runs the child generically and records
                 * int.class for Integer 5; the next call uses executeInteger; if that child then
                 * yields 2.5, the catch records Object.class and returns the boxed 2.5.
                 */
                protected final Object executeArg1(Frame frameValue) {
                    Class<?> arg1Type_ = root.arg1Type;
                    try {
                        if (arg1Type_ == double.class) {
                            // Recorded as double, so the child is asked for a primitive double;
                            // any other result lands in the catch.
                            return root.arg1Node.executeDouble((VirtualFrame) frameValue);
                        } else if (arg1Type_ == int.class) {
                            return root.arg1Node.executeInteger((VirtualFrame) frameValue);
                        } else if (arg1Type_ == null) {
                            // No record yet: leave compiled code, since arg1Type is
                            // CompilationFinal and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class so that if the child throws, the finally
                            // still records a generic read.
                            Class<?> newType = Object.class;
                            try {
                                Object value = root.arg1Node.execute((VirtualFrame) frameValue);
                                if (value instanceof Double) {
                                    newType = double.class;
                                } else if (value instanceof Integer) {
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                // Returned before the finally runs, yet the finally still stores
                                // newType; if execute throws instead, Object.class is stored.
                                return value;
                            } finally {
                                root.arg1Type = newType;
                            }
                        } else {
                            // Object.class recorded: plain generic read from now on.
                            return root.arg1Node.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so the record widens to generic for good and the
                        // produced value is used as is.
                        root.arg1Type = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain end that handles nothing itself: values reaching it go to the base class's
             * uninitialized, which uses createNext to add a case.
             */
            @GeneratedBy(ThreadNodes.JoinNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(JoinNodeGen root) {
                    // Ranked last, at Integer.MAX_VALUE, so every concrete case is tried before
                    // it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    return uninitialized(frameValue, arg0Value, arg1Value);
                }

                static BaseNode create(JoinNodeGen root) {
                    return new UninitializedNode(root);
                }
            }

            /**
             * Chain head once several cases coexist; it handles nothing itself and forwards each
             * call to the next node.
             */
            @GeneratedBy(ThreadNodes.JoinNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(JoinNodeGen root) {
                    // Ranked 0, ahead of the concrete cases numbered from 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode target, Frame frameValue, Object arg0Value, Object arg1Value) {
                    // Runs the base class merge and then passes its result through
                    // polymorphicMerge, so the chain can grow while this node stays at its head.
                    return polymorphicMerge(target, super.merge(target, frameValue, arg0Value, arg1Value));
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Pure forwarder; the cases behind it decide which join overload runs.
                    return getNext().executeSpecialized(frameValue, arg0Value, arg1Value);
                }

                static BaseNode create(JoinNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            /**
             * Case for a missing second argument, that is, a value of type NotProvided.
             */
            @GeneratedBy(methodName = "join(DynamicObject, NotProvided)", value = ThreadNodes.JoinNode.class)
            private static final class JoinNotProvidedNode extends BaseNode {

                JoinNotProvidedNode(JoinNodeGen root) {
                    // Rank 1, the first concrete case in createNext's order.
                    super(root, 1);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Both types are rechecked on each call, because values may come boxed from
                    // generic evaluation; anything else moves down the chain.
                    if (arg0Value instanceof DynamicObject && arg1Value instanceof NotProvided) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        NotProvided arg1Value_ = (NotProvided) arg1Value;
                        return root.join(arg0Value_, arg1Value_);
                    } else {
                        return getNext().executeSpecialized(frameValue, arg0Value, arg1Value);
                    }
                }

                static BaseNode create(JoinNodeGen root) {
                    return new JoinNotProvidedNode(root);
                }
            }

            /**
             * Case for an explicit nil second argument, checked with the owner's isNil and passed
             * on as a plain Object.
             */
            @GeneratedBy(methodName = "join(DynamicObject, Object)", value = ThreadNodes.JoinNode.class)
            private static final class JoinNilNode extends BaseNode {

                JoinNilNode(JoinNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        // The nil test is repeated on each call; a non-nil value falls through to
                        // the next node.
                        if (root.isNil(arg1Value)) {
                            return root.join(arg0Value_, arg1Value);
                        }
                    }
                    return getNext().executeSpecialized(frameValue, arg0Value, arg1Value);
                }

                static BaseNode create(JoinNodeGen root) {
                    return new JoinNilNode(root);
                }
            }

            /**
             * Case for an integer-like second value, converted to int by RubyTypesGen's implicit
             * integer rules.
             */
            @GeneratedBy(methodName = "join(DynamicObject, int)", value = ThreadNodes.JoinNode.class)
            private static final class JoinIntegerNode extends BaseNode {

                /**
                 * Concrete class of the second value seen when this case was made; later values
                 * must have that same class to use this case.
                 */
                private final Class<?> arg1ImplicitType;

                JoinIntegerNode(JoinNodeGen root, Object arg1Value) {
                    super(root, 3);
                    // Recorded once from the first value; it never changes for this node.
                    this.arg1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two integer cases count as the same only if they recorded the same class, so
                    // cases built for different source classes are not treated as duplicates.
                    return super.isSame(other) && arg1ImplicitType == ((JoinIntegerNode) other).arg1ImplicitType;
                }

                /**
                 * Fast path without boxing: reads the first child as DynamicObject and the second
                 * as int when the recorded class is int itself.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arg0Value_;
                    try {
                        arg0Value_ = root.arg0Node.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // First value had another type: the second child still runs so both values
                        // can go to the next chain node.
                        Object arg1Value = executeArg1(frameValue);
                        return getNext().executeSpecialized(frameValue, ex.getResult(), arg1Value);
                    }
                    int arg1Value_;
                    try {
                        if (arg1ImplicitType == int.class) {
                            // Recorded class is int, so the child is asked for a primitive
                            // directly.
                            arg1Value_ = root.arg1Node.executeInteger(frameValue);
                        } else {
                            // Recorded class is another implicit-integer type, so the value is
                            // read generically and converted; expectImplicitInteger throws
                            // UnexpectedResultException when the value no longer fits that class.
                            Object arg1Value = executeArg1(frameValue);
                            arg1Value_ = RubyTypesGen.expectImplicitInteger(arg1Value, arg1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Second value did not fit; the already-typed first value and the produced
                        // value go down the chain.
                        return getNext().executeSpecialized(frameValue, arg0Value_, ex.getResult());
                    }
                    return root.join(arg0Value_, arg1Value_);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Slow path for values that arrive boxed, for example from PolymorphicNode or
                    // the base class; it checks against the recorded class before converting.
                    if (arg0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arg1Value, arg1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, arg1ImplicitType);
                        return root.join(arg0Value_, arg1Value_);
                    } else {
                        return getNext().executeSpecialized(frameValue, arg0Value, arg1Value);
                    }
                }

                static BaseNode create(JoinNodeGen root, Object arg1Value) {
                    return new JoinIntegerNode(root, arg1Value);
                }
            }

            /**
             * Double counterpart of JoinIntegerNode, using RubyTypesGen's implicit double rules
             * and its own recorded class.
             */
            @GeneratedBy(methodName = "join(DynamicObject, double)", value = ThreadNodes.JoinNode.class)
            private static final class JoinDoubleNode extends BaseNode {

                private final Class<?> arg1ImplicitType;

                JoinDoubleNode(JoinNodeGen root, Object arg1Value) {
                    // Rank 4, after the integer case, matching createNext's order.
                    super(root, 4);
                    this.arg1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same duplicate rule as the integer case: only an equal recorded class counts
                    // as the same case.
                    return super.isSame(other) && arg1ImplicitType == ((JoinDoubleNode) other).arg1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arg0Value_;
                    try {
                        arg0Value_ = root.arg0Node.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // First value is not a DynamicObject; the second child still runs before
                        // forwarding.
                        Object arg1Value = executeArg1(frameValue);
                        return getNext().executeSpecialized(frameValue, ex.getResult(), arg1Value);
                    }
                    double arg1Value_;
                    try {
                        if (arg1ImplicitType == double.class) {
                            // Recorded class is double itself, so the child is read as a primitive
                            // double.
                            arg1Value_ = root.arg1Node.executeDouble(frameValue);
                        } else {
                            Object arg1Value = executeArg1(frameValue);
                            // Other implicit-double class: read generically, then convert or throw
                            // UnexpectedResultException.
                            arg1Value_ = RubyTypesGen.expectImplicitDouble(arg1Value, arg1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Second value no longer fits; both values go to the next node.
                        return getNext().executeSpecialized(frameValue, arg0Value_, ex.getResult());
                    }
                    return root.join(arg0Value_, arg1Value_);
                }

                @Override
                public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Boxed-value path, checked against the recorded class before conversion.
                    if (arg0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arg1Value, arg1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        double arg1Value_ = RubyTypesGen.asImplicitDouble(arg1Value, arg1ImplicitType);
                        return root.join(arg0Value_, arg1Value_);
                    } else {
                        return getNext().executeSpecialized(frameValue, arg0Value, arg1Value);
                    }
                }

                static BaseNode create(JoinNodeGen root, Object arg1Value) {
                    return new JoinDoubleNode(root, arg1Value);
                }
            }
        }
    }

    /**
     * Factory with no children, like CurrentNodeFactory, for main.
     */
    @GeneratedBy(ThreadNodes.MainNode.class)
    public static final class MainNodeFactory implements NodeFactory<ThreadNodes.MainNode> {

        @Override
        public ThreadNodes.MainNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.MainNode> getNodeClass() {
            return ThreadNodes.MainNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty: main reads no argument values.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static MainNodeFactory mainNodeFactoryInstance = null;

        private MainNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.MainNode> getInstance() {
            if (mainNodeFactoryInstance == null) {
                mainNodeFactoryInstance = new MainNodeFactory();
            }
            return mainNodeFactoryInstance;
        }

        public static ThreadNodes.MainNode create(RubyNode[] arguments) {
            return new MainNodeGen(arguments);
        }

        /**
         * Node that only calls main; there is no child, no type check and no unsupported path.
         */
        @GeneratedBy(ThreadNodes.MainNode.class)
        public static final class MainNodeGen extends ThreadNodes.MainNode {

            /**
             * The array is ignored; no children are kept.
             */
            private MainNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Called with no inputs on every execution.
                return main();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Another factory with no children, for pass.
     */
    @GeneratedBy(ThreadNodes.PassNode.class)
    public static final class PassNodeFactory implements NodeFactory<ThreadNodes.PassNode> {

        @Override
        public ThreadNodes.PassNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.PassNode> getNodeClass() {
            return ThreadNodes.PassNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty because pass takes no argument values.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static PassNodeFactory passNodeFactoryInstance = null;

        private PassNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.PassNode> getInstance() {
            if (passNodeFactoryInstance == null) {
                passNodeFactoryInstance = new PassNodeFactory();
            }
            return passNodeFactoryInstance;
        }

        public static ThreadNodes.PassNode create(RubyNode[] arguments) {
            return new PassNodeGen(arguments);
        }

        /**
         * Node that only calls pass, with no inputs and no failure path of its own.
         */
        @GeneratedBy(ThreadNodes.PassNode.class)
        public static final class PassNodeGen extends ThreadNodes.PassNode {

            /**
             * Supplied children, if any, are dropped.
             */
            private PassNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // No evaluation precedes the call.
                return pass();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Same one-child shape as BacktraceNodeFactory, calling status.
     */
    @GeneratedBy(ThreadNodes.StatusNode.class)
    public static final class StatusNodeFactory implements NodeFactory<ThreadNodes.StatusNode> {

        @Override
        public ThreadNodes.StatusNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.StatusNode> getNodeClass() {
            return ThreadNodes.StatusNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to status.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static StatusNodeFactory statusNodeFactoryInstance = null;

        private StatusNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.StatusNode> getInstance() {
            if (statusNodeFactoryInstance == null) {
                statusNodeFactoryInstance = new StatusNodeFactory();
            }
            return statusNodeFactoryInstance;
        }

        public static ThreadNodes.StatusNode create(RubyNode[] arguments) {
            return new StatusNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns status's result; the type is the only
         * check.
         */
        @GeneratedBy(ThreadNodes.StatusNode.class)
        public static final class StatusNodeGen extends ThreadNodes.StatusNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private StatusNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read; another kind of value comes back through
                    // UnexpectedResultException.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // status is skipped and the produced value is reported.
                    throw unsupported(ex.getResult());
                }
                return status(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // Same first-failure invalidation as the other one-child nodes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Like AliveNodeFactory: one child and a primitive boolean result, from stop.
     */
    @GeneratedBy(ThreadNodes.StopNode.class)
    public static final class StopNodeFactory implements NodeFactory<ThreadNodes.StopNode> {

        @Override
        public ThreadNodes.StopNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.StopNode> getNodeClass() {
            return ThreadNodes.StopNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to stop.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static StopNodeFactory stopNodeFactoryInstance = null;

        private StopNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.StopNode> getInstance() {
            if (stopNodeFactoryInstance == null) {
                stopNodeFactoryInstance = new StopNodeFactory();
            }
            return stopNodeFactoryInstance;
        }

        public static ThreadNodes.StopNode create(RubyNode[] arguments) {
            return new StopNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns stop's boolean; execute boxes that result.
         */
        @GeneratedBy(ThreadNodes.StopNode.class)
        public static final class StopNodeGen extends ThreadNodes.StopNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private StopNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from the typed path.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Result dropped; only side effects matter here.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Wrong type reported; stop does not run.
                    throw unsupported(ex.getResult());
                }
                return stop(arg0Value);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // Discards compiled code on the first failure only.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * One-child factory for value.
     */
    @GeneratedBy(ThreadNodes.ValueNode.class)
    public static final class ValueNodeFactory implements NodeFactory<ThreadNodes.ValueNode> {

        @Override
        public ThreadNodes.ValueNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ValueNode> getNodeClass() {
            return ThreadNodes.ValueNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to value.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ValueNodeFactory valueNodeFactoryInstance = null;

        private ValueNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ValueNode> getInstance() {
            if (valueNodeFactoryInstance == null) {
                valueNodeFactoryInstance = new ValueNodeFactory();
            }
            return valueNodeFactoryInstance;
        }

        public static ThreadNodes.ValueNode create(RubyNode[] arguments) {
            return new ValueNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns whatever value gives, with no guard.
         */
        @GeneratedBy(ThreadNodes.ValueNode.class)
        public static final class ValueNodeGen extends ThreadNodes.ValueNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ValueNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read; a mismatch arrives as an exception carrying the value.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the produced value without calling value.
                    throw unsupported(ex.getResult());
                }
                return value(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // One-time invalidation, as elsewhere.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * One-child factory for wakeup.
     */
    @GeneratedBy(ThreadNodes.WakeupNode.class)
    public static final class WakeupNodeFactory implements NodeFactory<ThreadNodes.WakeupNode> {

        @Override
        public ThreadNodes.WakeupNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.WakeupNode> getNodeClass() {
            return ThreadNodes.WakeupNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to wakeup.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static WakeupNodeFactory wakeupNodeFactoryInstance = null;

        private WakeupNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.WakeupNode> getInstance() {
            if (wakeupNodeFactoryInstance == null) {
                wakeupNodeFactoryInstance = new WakeupNodeFactory();
            }
            return wakeupNodeFactoryInstance;
        }

        public static ThreadNodes.WakeupNode create(RubyNode[] arguments) {
            return new WakeupNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns wakeup's result; the type test is the only
         * check.
         */
        @GeneratedBy(ThreadNodes.WakeupNode.class)
        public static final class WakeupNodeGen extends ThreadNodes.WakeupNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private WakeupNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The mismatched value is reported and wakeup is skipped.
                    throw unsupported(ex.getResult());
                }
                return wakeup(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // First-failure invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * One-child factory whose node returns a primitive boolean from abortOnException.
     */
    @GeneratedBy(ThreadNodes.AbortOnExceptionNode.class)
    public static final class AbortOnExceptionNodeFactory implements NodeFactory<ThreadNodes.AbortOnExceptionNode> {

        @Override
        public ThreadNodes.AbortOnExceptionNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.AbortOnExceptionNode> getNodeClass() {
            return ThreadNodes.AbortOnExceptionNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to abortOnException.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static AbortOnExceptionNodeFactory abortOnExceptionNodeFactoryInstance = null;

        private AbortOnExceptionNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.AbortOnExceptionNode> getInstance() {
            if (abortOnExceptionNodeFactoryInstance == null) {
                abortOnExceptionNodeFactoryInstance = new AbortOnExceptionNodeFactory();
            }
            return abortOnExceptionNodeFactoryInstance;
        }

        public static ThreadNodes.AbortOnExceptionNode create(RubyNode[] arguments) {
            return new AbortOnExceptionNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and returns abortOnException's boolean, boxed on the
         * Object path.
         */
        @GeneratedBy(ThreadNodes.AbortOnExceptionNode.class)
        public static final class AbortOnExceptionNodeGen extends ThreadNodes.AbortOnExceptionNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AbortOnExceptionNodeGen(RubyNode[] arguments) {
                // First array entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The typed boolean path does the work; this only boxes it.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Boolean computed and discarded.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Reports the wrong-typed value; abortOnException does not run.
                    throw unsupported(ex.getResult());
                }
                return abortOnException(arg0Value);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // One-time invalidation guarded by the flag.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Two-child factory: a DynamicObject and a primitive boolean, with a DynamicObject result from
     * setAbortOnException.
     */
    @GeneratedBy(ThreadNodes.SetAbortOnExceptionNode.class)
    public static final class SetAbortOnExceptionNodeFactory implements NodeFactory<ThreadNodes.SetAbortOnExceptionNode> {

        @Override
        public ThreadNodes.SetAbortOnExceptionNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.SetAbortOnExceptionNode> getNodeClass() {
            return ThreadNodes.SetAbortOnExceptionNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, the object and the boolean flag value, in that order.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static SetAbortOnExceptionNodeFactory setAbortOnExceptionNodeFactoryInstance = null;

        private SetAbortOnExceptionNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.SetAbortOnExceptionNode> getInstance() {
            if (setAbortOnExceptionNodeFactoryInstance == null) {
                setAbortOnExceptionNodeFactoryInstance = new SetAbortOnExceptionNodeFactory();
            }
            return setAbortOnExceptionNodeFactoryInstance;
        }

        public static ThreadNodes.SetAbortOnExceptionNode create(RubyNode[] arguments) {
            return new SetAbortOnExceptionNodeGen(arguments);
        }

        /**
         * Evaluates a DynamicObject then a boolean and returns setAbortOnException's DynamicObject
         * result; there is no guard beyond the types.
         */
        @GeneratedBy(ThreadNodes.SetAbortOnExceptionNode.class)
        public static final class SetAbortOnExceptionNodeGen extends ThreadNodes.SetAbortOnExceptionNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private SetAbortOnExceptionNodeGen(RubyNode[] arguments) {
                // First entry, or null for a null or empty array.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Second entry, or null when the array has fewer than two.
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The DynamicObject path is the main one; the Object path returns its result
                // unchanged.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // First child read as DynamicObject.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs after the first fails, so both values are
                    // reported.
                    Object arg1Value = arg1Node.execute(frameValue);
                    throw unsupported(ex.getResult(), arg1Value);
                }
                boolean arg1Value;
                try {
                    // The second child must yield a primitive boolean; any other result, for
                    // example a boxed Integer 1, arrives as UnexpectedResultException.
                    arg1Value = arg1Node.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both children have run; the second one's value is reported.
                    throw unsupported(arg0Value, ex.getResult());
                }
                return setAbortOnException(arg0Value, arg1Value);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Lists both children beside their values.
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
            }

        }
    }

    /**
     * Factory for AllocateNode, whose single case keeps helper nodes that are built once and then
     * reused.
     */
    @GeneratedBy(ThreadNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ThreadNodes.AllocateNode> {

        @Override
        public ThreadNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.AllocateNode> getNodeClass() {
            return ThreadNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, the value passed to allocate.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance = null;

        private AllocateNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static ThreadNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        /**
         * Node that dispatches through a specialization chain so its one case can own an
         * AllocateObjectNode and a ReadObjectFieldNode as cached children.
         */
        @GeneratedBy(ThreadNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ThreadNodes.AllocateNode implements SpecializedNode {

            /**
             * Only child; it is read untyped and then checked for DynamicObject by the cases.
             */
            @Child private RubyNode arg0Node;

            /**
             * Chain head, replaced as the node specializes.
             */
            @Child private BaseNode specialization;

            private AllocateNodeGen(RubyNode[] arguments) {
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts uninitialized; the first execute builds AllocateCachedNode and its
                // helpers.
                this.specialization = UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                // Cost is read from the current chain head.
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All evaluation happens in the chain head.
                return specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain's root fields at the copy through setRoot, as in
                // JoinNodeGen.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of the allocate cases: holds the owner reference, reads the single
             * child, and builds the cached case.
             */
            @GeneratedBy(ThreadNodes.AllocateNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Owner whose child the cases read and whose allocate and
                 * createReadAbortOnExceptionNode they call.
                 */
                @CompilerDirectives.CompilationFinal protected AllocateNodeGen root;

                BaseNode(AllocateNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast requires the new owner to be an AllocateNodeGen.
                    this.root = (AllocateNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Gives the single child to the SpecializationNode base.
                    return new Node[] {this.root.arg0Node};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
                    // Runs this case on an already computed value; the Frame is cast to match the
                    // specialized path.
                    return executeDynamicObjectSpecialized((VirtualFrame) frameValue, arg0Value);
                }

                /**
                 * Cases here return DynamicObject directly, matching allocate's result type.
                 */
                public abstract DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arg0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: read the child untyped, then let the current case decide.
                    Object arg0Value = this.root.arg0Node.execute(frameValue);
                    return executeDynamicObjectSpecialized(frameValue, arg0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only a DynamicObject value qualifies. Each time this runs it makes a new
                 * AllocateObjectNode and asks the owner for a new ReadObjectFieldNode; both then
                 * belong to the new AllocateCachedNode as children.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value) {
                    if (arg0Value instanceof DynamicObject) {
                        AllocateObjectNode allocateObjectNode;
                        allocateObjectNode = AllocateObjectNode.create();
                        ReadObjectFieldNode readAbortOnException;
                        readAbortOnException = this.root.createReadAbortOnExceptionNode();
                        return AllocateCachedNode.create(this.root, allocateObjectNode, readAbortOnException);
                    }
                    // Any other value gets null, meaning no case applies.
                    return null;
                }

                protected final BaseNode getNext() {
                    return (BaseNode) next;
                }
            }

            /**
             * Chain end that hands values to the base class's uninitialized, which uses createNext
             * to add the cached case.
             */
            @GeneratedBy(ThreadNodes.AllocateNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(AllocateNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arg0Value) {
                    // The cast is needed because uninitialized returns Object.
                    return (DynamicObject) uninitialized(frameValue, arg0Value);
                }

                static BaseNode create(AllocateNodeGen root) {
                    return new UninitializedNode(root);
                }
            }

            /**
             * The only concrete allocate case; its two helper nodes are made once in createNext
             * and reused on every later call through this node.
             */
            @GeneratedBy(methodName = "allocate(DynamicObject, AllocateObjectNode, ReadObjectFieldNode)", value = ThreadNodes.AllocateNode.class)
            private static final class AllocateCachedNode extends BaseNode {

                /**
                 * Helper passed to allocate; kept as a child so it stays in the node tree.
                 */
                @Child private AllocateObjectNode allocateObjectNode;
                /**
                 * Field reader made by the owner's createReadAbortOnExceptionNode and passed to
                 * allocate on each call.
                 */
                @Child private ReadObjectFieldNode readAbortOnException;

                AllocateCachedNode(AllocateNodeGen root, AllocateObjectNode allocateObjectNode, ReadObjectFieldNode readAbortOnException) {
                    // Rank 1, ahead of the uninitialized end of the chain.
                    super(root, 1);
                    this.allocateObjectNode = allocateObjectNode;
                    this.readAbortOnException = readAbortOnException;
                }

                @Override
                public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arg0Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        // The cached helpers go in with the value, so no new helper nodes are made
                        // on this path.
                        return root.allocate(arg0Value_, allocateObjectNode, readAbortOnException);
                    } else {
                        // A value that is not a DynamicObject moves down the chain, where
                        // UninitializedNode would try to add a case again.
                        return getNext().executeDynamicObjectSpecialized(frameValue, arg0Value);
                    }
                }

                static BaseNode create(AllocateNodeGen root, AllocateObjectNode allocateObjectNode, ReadObjectFieldNode readAbortOnException) {
                    return new AllocateCachedNode(root, allocateObjectNode, readAbortOnException);
                }
            }
        }
    }

    /**
     * Factory with no children, for list.
     */
    @GeneratedBy(ThreadNodes.ListNode.class)
    public static final class ListNodeFactory implements NodeFactory<ThreadNodes.ListNode> {

        @Override
        public ThreadNodes.ListNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ListNode> getNodeClass() {
            return ThreadNodes.ListNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Empty: list takes no argument values.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ListNodeFactory listNodeFactoryInstance = null;

        private ListNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ListNode> getInstance() {
            if (listNodeFactoryInstance == null) {
                listNodeFactoryInstance = new ListNodeFactory();
            }
            return listNodeFactoryInstance;
        }

        public static ThreadNodes.ListNode create(RubyNode[] arguments) {
            return new ListNodeGen(arguments);
        }

        /**
         * Node that only calls list; with no inputs it has no failure path of its own.
         */
        @GeneratedBy(ThreadNodes.ListNode.class)
        public static final class ListNodeGen extends ThreadNodes.ListNode {

            /**
             * Supplied children are dropped.
             */
            private ListNodeGen(RubyNode[] arguments) {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Called directly, with nothing evaluated first.
                return list();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Two-child factory for raise, where both values are guarded beyond their type.
     */
    @GeneratedBy(ThreadNodes.ThreadRaisePrimitiveNode.class)
    public static final class ThreadRaisePrimitiveNodeFactory implements NodeFactory<ThreadNodes.ThreadRaisePrimitiveNode> {

        @Override
        public ThreadNodes.ThreadRaisePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadRaisePrimitiveNode> getNodeClass() {
            return ThreadNodes.ThreadRaisePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: a value that must be a Ruby thread and one that must be a Ruby
            // exception.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadRaisePrimitiveNodeFactory threadRaisePrimitiveNodeFactoryInstance = null;

        private ThreadRaisePrimitiveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadRaisePrimitiveNode> getInstance() {
            if (threadRaisePrimitiveNodeFactoryInstance == null) {
                threadRaisePrimitiveNodeFactoryInstance = new ThreadRaisePrimitiveNodeFactory();
            }
            return threadRaisePrimitiveNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadRaisePrimitiveNode create(RubyNode[] arguments) {
            return new ThreadRaisePrimitiveNodeGen(arguments);
        }

        /**
         * Evaluates two DynamicObject children, checks the thread and exception guards, then calls
         * raise.
         */
        @GeneratedBy(ThreadNodes.ThreadRaisePrimitiveNode.class)
        public static final class ThreadRaisePrimitiveNodeGen extends ThreadNodes.ThreadRaisePrimitiveNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ThreadRaisePrimitiveNodeGen(RubyNode[] arguments) {
                // First entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Second entry, or null when the array is shorter.
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // First child read as DynamicObject.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs after the first fails so both values are
                    // reported.
                    Object arg1Value = arg1Node.execute(frameValue);
                    throw unsupported(ex.getResult(), arg1Value);
                }
                DynamicObject arg1Value_;
                try {
                    // Second child read as DynamicObject.
                    arg1Value_ = arg1Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both children have run; the second one's value is reported.
                    throw unsupported(arg0Value, ex.getResult());
                }
                // Both values must pass RubyGuards checks, not just the DynamicObject type; for
                // example a thread paired with a plain string object fails here.
                if (RubyGuards.isRubyThread(arg0Value) && RubyGuards.isRubyException(arg1Value_)) {
                    return raise(arg0Value, arg1Value_);
                }
                // Guard failure reports the two evaluated values; no child runs again.
                throw unsupported(arg0Value, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value) {
                if (!seenUnsupported) {
                    // First-failure invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
            }

        }
    }

    /**
     * One-child factory for getName, with a thread guard.
     */
    @GeneratedBy(ThreadNodes.ThreadGetNamePrimitiveNode.class)
    public static final class ThreadGetNamePrimitiveNodeFactory implements NodeFactory<ThreadNodes.ThreadGetNamePrimitiveNode> {

        @Override
        public ThreadNodes.ThreadGetNamePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadGetNamePrimitiveNode> getNodeClass() {
            return ThreadNodes.ThreadGetNamePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, which must be a Ruby thread.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadGetNamePrimitiveNodeFactory threadGetNamePrimitiveNodeFactoryInstance = null;

        private ThreadGetNamePrimitiveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadGetNamePrimitiveNode> getInstance() {
            if (threadGetNamePrimitiveNodeFactoryInstance == null) {
                threadGetNamePrimitiveNodeFactoryInstance = new ThreadGetNamePrimitiveNodeFactory();
            }
            return threadGetNamePrimitiveNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadGetNamePrimitiveNode create(RubyNode[] arguments) {
            return new ThreadGetNamePrimitiveNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child, checks that it is a Ruby thread, then returns
         * getName's result.
         */
        @GeneratedBy(ThreadNodes.ThreadGetNamePrimitiveNode.class)
        public static final class ThreadGetNamePrimitiveNodeGen extends ThreadNodes.ThreadGetNamePrimitiveNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ThreadGetNamePrimitiveNodeGen(RubyNode[] arguments) {
                // First entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Wrong type reported before the guard is reached.
                    throw unsupported(ex.getResult());
                }
                // A DynamicObject that is not a thread passes the type step but fails here.
                if (RubyGuards.isRubyThread(arg0Value)) {
                    return getName(arg0Value);
                }
                // Guard failure is reported with the same value.
                throw unsupported(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // One-time invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Two-child factory for setName; only the first value is guarded as a thread.
     */
    @GeneratedBy(ThreadNodes.ThreadSetNamePrimitiveNode.class)
    public static final class ThreadSetNamePrimitiveNodeFactory implements NodeFactory<ThreadNodes.ThreadSetNamePrimitiveNode> {

        @Override
        public ThreadNodes.ThreadSetNamePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadSetNamePrimitiveNode> getNodeClass() {
            return ThreadNodes.ThreadSetNamePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the thread and the new name value.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadSetNamePrimitiveNodeFactory threadSetNamePrimitiveNodeFactoryInstance = null;

        private ThreadSetNamePrimitiveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadSetNamePrimitiveNode> getInstance() {
            if (threadSetNamePrimitiveNodeFactoryInstance == null) {
                threadSetNamePrimitiveNodeFactoryInstance = new ThreadSetNamePrimitiveNodeFactory();
            }
            return threadSetNamePrimitiveNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadSetNamePrimitiveNode create(RubyNode[] arguments) {
            return new ThreadSetNamePrimitiveNodeGen(arguments);
        }

        /**
         * Evaluates two DynamicObject children, checks only that the first is a Ruby thread, then
         * calls setName.
         */
        @GeneratedBy(ThreadNodes.ThreadSetNamePrimitiveNode.class)
        public static final class ThreadSetNamePrimitiveNodeGen extends ThreadNodes.ThreadSetNamePrimitiveNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ThreadSetNamePrimitiveNodeGen(RubyNode[] arguments) {
                // First entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Second entry or null.
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // First child read as DynamicObject.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Second child still runs so both values are reported.
                    Object arg1Value = arg1Node.execute(frameValue);
                    throw unsupported(ex.getResult(), arg1Value);
                }
                DynamicObject arg1Value_;
                try {
                    // Second child must also be a DynamicObject, though no guard checks what kind.
                    arg1Value_ = arg1Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both children have run; the second one's value is reported.
                    throw unsupported(arg0Value, ex.getResult());
                }
                // Only the first value is guarded; any DynamicObject is accepted as the second.
                if (RubyGuards.isRubyThread(arg0Value)) {
                    return setName(arg0Value, arg1Value_);
                }
                // Reports both values when the first is not a thread.
                throw unsupported(arg0Value, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value) {
                if (!seenUnsupported) {
                    // Discards compiled code on the first failure.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
            }

        }
    }

    /**
     * One-child factory whose node returns a primitive int from getPriority.
     */
    @GeneratedBy(ThreadNodes.ThreadGetPriorityPrimitiveNode.class)
    public static final class ThreadGetPriorityPrimitiveNodeFactory implements NodeFactory<ThreadNodes.ThreadGetPriorityPrimitiveNode> {

        @Override
        public ThreadNodes.ThreadGetPriorityPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadGetPriorityPrimitiveNode> getNodeClass() {
            return ThreadNodes.ThreadGetPriorityPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, which must be a Ruby thread.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadGetPriorityPrimitiveNodeFactory threadGetPriorityPrimitiveNodeFactoryInstance = null;

        private ThreadGetPriorityPrimitiveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadGetPriorityPrimitiveNode> getInstance() {
            if (threadGetPriorityPrimitiveNodeFactoryInstance == null) {
                threadGetPriorityPrimitiveNodeFactoryInstance = new ThreadGetPriorityPrimitiveNodeFactory();
            }
            return threadGetPriorityPrimitiveNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadGetPriorityPrimitiveNode create(RubyNode[] arguments) {
            return new ThreadGetPriorityPrimitiveNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child, checks that it is a Ruby thread, and returns
         * getPriority's int, boxed on the Object path.
         */
        @GeneratedBy(ThreadNodes.ThreadGetPriorityPrimitiveNode.class)
        public static final class ThreadGetPriorityPrimitiveNodeGen extends ThreadNodes.ThreadGetPriorityPrimitiveNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ThreadGetPriorityPrimitiveNodeGen(RubyNode[] arguments) {
                // First entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from the typed path.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Int computed and dropped.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Wrong type reported before the guard.
                    throw unsupported(ex.getResult());
                }
                // A non-thread DynamicObject is rejected here.
                if (RubyGuards.isRubyThread(arg0Value)) {
                    return getPriority(arg0Value);
                }
                // Guard failure reports the same value.
                throw unsupported(arg0Value);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // One-time invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }

    /**
     * Two-child factory for the set-priority node, which dispatches through a specialization chain
     * keyed on an integer-like second value.
     */
    @GeneratedBy(ThreadNodes.ThreadSetPriorityPrimitiveNode.class)
    public static final class ThreadSetPriorityPrimitiveNodeFactory implements NodeFactory<ThreadNodes.ThreadSetPriorityPrimitiveNode> {

        @Override
        public ThreadNodes.ThreadSetPriorityPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadSetPriorityPrimitiveNode> getNodeClass() {
            return ThreadNodes.ThreadSetPriorityPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: a Ruby thread and an integer-like value.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadSetPriorityPrimitiveNodeFactory threadSetPriorityPrimitiveNodeFactoryInstance = null;

        private ThreadSetPriorityPrimitiveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadSetPriorityPrimitiveNode> getInstance() {
            if (threadSetPriorityPrimitiveNodeFactoryInstance == null) {
                threadSetPriorityPrimitiveNodeFactoryInstance = new ThreadSetPriorityPrimitiveNodeFactory();
            }
            return threadSetPriorityPrimitiveNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadSetPriorityPrimitiveNode create(RubyNode[] arguments) {
            return new ThreadSetPriorityPrimitiveNodeGen(arguments);
        }

        /**
         * Node that routes calls through a BaseNode chain; its one concrete case is
         * GetPriorityNode, which calls the owner's two-argument getPriority.
         */
        @GeneratedBy(ThreadNodes.ThreadSetPriorityPrimitiveNode.class)
        public static final class ThreadSetPriorityPrimitiveNodeGen extends ThreadNodes.ThreadSetPriorityPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;
            /**
             * Records how arg1Node was first read, as JoinNodeGen.arg1Type does, but only
             * int.class or Object.class are ever stored.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arg1Type;

            /**
             * Chain head; replaced as the node specializes.
             */
            @Child private BaseNode specialization;

            private ThreadSetPriorityPrimitiveNodeGen(RubyNode[] arguments) {
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized; the first call builds the integer case if the values allow
                // it.
                this.specialization = UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                // Cost comes from the current chain head.
                return specialization.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic path; the chain head does the reading.
                return specialization.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Typed int entry; it goes to the chain's executeInt, which PolymorphicNode and
                // GetPriorityNode override to avoid boxing.
                return specialization.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied chain at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of the set-priority cases: owner reference, reading both children, and
             * choosing the next case.
             */
            @GeneratedBy(ThreadNodes.ThreadSetPriorityPrimitiveNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Owner whose children and getPriority overload the cases use.
                 */
                @CompilerDirectives.CompilationFinal protected ThreadSetPriorityPrimitiveNodeGen root;

                BaseNode(ThreadSetPriorityPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast requires the new owner to be a ThreadSetPriorityPrimitiveNodeGen.
                    this.root = (ThreadSetPriorityPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Both children in argument order, for the SpecializationNode base.
                    return new Node[] {this.root.arg0Node, this.root.arg1Node};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
                    // Runs on computed values; the Frame is cast for the specialized path.
                    return executeIntSpecialized((VirtualFrame) frameValue, arg0Value, arg1Value);
                }

                /**
                 * Cases here return a primitive int, matching the result of getPriority.
                 */
                public abstract int executeIntSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: first child untyped, second through executeArg1 so its record
                    // is updated.
                    Object arg0Value = root.arg0Node.execute(frameValue);
                    Object arg1Value = executeArg1(frameValue);
                    return executeIntSpecialized(frameValue, arg0Value, arg1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Fallback for cases with no int path of their own: run the generic path and
                    // unbox; for UninitializedNode the boxed value comes from the Integer cast in
                    // its executeIntSpecialized.
                    return (Integer) execute(frameValue);
                }

                /**
                 * A case is made only when the first value is a DynamicObject passing isRubyThread
                 * and the second is implicit-integer; anything else, for example a thread with
                 * 1.5, gets null, meaning no case applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value) {
                    if (arg0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arg1Value)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (RubyGuards.isRubyThread(arg0Value_)) {
                            // The second value is passed along so the case can record its concrete
                            // class.
                            return GetPriorityNode.create(this.root, arg1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Puts PolymorphicNode at the head once more than one case must coexist.
                    return PolymorphicNode.create(this.root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) next;
                }

                /**
                 * Int-only form of JoinNodeGen's argument record: a first value of Integer 3
                 * stores int.class, any other first value stores Object.class, and a later failed
                 * typed read widens to Object.class for good.
                 */
                protected final Object executeArg1(Frame frameValue) {
                    Class<?> arg1Type_ = root.arg1Type;
                    try {
                        if (arg1Type_ == int.class) {
                            return root.arg1Node.executeInteger((VirtualFrame) frameValue);
                        } else if (arg1Type_ == null) {
                            // No record yet: leave compiled code before changing the
                            // CompilationFinal field.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object value = root.arg1Node.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                // Returned before the finally stores newType; if execute throws,
                                // Object.class is stored.
                                return value;
                            } finally {
                                root.arg1Type = newType;
                            }
                        } else {
                            return root.arg1Node.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Typed read failed, so reads stay generic from now on and the produced
                        // value is used.
                        root.arg1Type = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain end that passes values to the base class's uninitialized, which uses
             * createNext to add a case.
             */
            @GeneratedBy(ThreadNodes.ThreadSetPriorityPrimitiveNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(ThreadSetPriorityPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeIntSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Unboxes the Object that uninitialized returns, since cases here return int.
                    return (Integer) uninitialized(frameValue, arg0Value, arg1Value);
                }

                static BaseNode create(ThreadSetPriorityPrimitiveNodeGen root) {
                    return new UninitializedNode(root);
                }
            }

            /**
             * Chain head once several cases coexist; it forwards every call to the next node.
             */
            @GeneratedBy(ThreadNodes.ThreadSetPriorityPrimitiveNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(ThreadSetPriorityPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode target, Frame frameValue, Object arg0Value, Object arg1Value) {
                    // Base class merge followed by polymorphicMerge, so the chain can grow behind
                    // this head.
                    return polymorphicMerge(target, super.merge(target, frameValue, arg0Value, arg1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Reads the children itself so a polymorphic chain can dispatch on the int
                    // path without the boxing done in BaseNode.executeInt.
                    Object arg0Value = root.arg0Node.execute(frameValue);
                    Object arg1Value = executeArg1(frameValue);
                    return getNext().executeIntSpecialized(frameValue, arg0Value, arg1Value);
                }

                @Override
                public int executeIntSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Pure forwarder to the next node.
                    return getNext().executeIntSpecialized(frameValue, arg0Value, arg1Value);
                }

                static BaseNode create(ThreadSetPriorityPrimitiveNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            /**
             * The single concrete case; it passes the thread and the int to the owner's
             * getPriority(DynamicObject, int).
             */
            @GeneratedBy(methodName = "getPriority(DynamicObject, int)", value = ThreadNodes.ThreadSetPriorityPrimitiveNode.class)
            private static final class GetPriorityNode extends BaseNode {

                /**
                 * Concrete class of the second value at creation; later values must have that
                 * class to use this case.
                 */
                private final Class<?> arg1ImplicitType;

                GetPriorityNode(ThreadSetPriorityPrimitiveNodeGen root, Object arg1Value) {
                    super(root, 1);
                    this.arg1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Only a case with the same recorded class counts as the same case.
                    return super.isSame(other) && arg1ImplicitType == ((GetPriorityNode) other).arg1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Boxes the int path's result.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arg0Value_;
                    try {
                        // Fast path reading the first child as DynamicObject.
                        arg0Value_ = root.arg0Node.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // First value of another type: the second child still runs, then both go
                        // down the chain.
                        Object arg1Value = executeArg1(frameValue);
                        return getNext().executeIntSpecialized(frameValue, ex.getResult(), arg1Value);
                    }
                    int arg1Value_;
                    try {
                        if (arg1ImplicitType == int.class) {
                            // Recorded class is int itself, so the second child is read as a
                            // primitive.
                            arg1Value_ = root.arg1Node.executeInteger(frameValue);
                        } else {
                            Object arg1Value = executeArg1(frameValue);
                            // Another implicit-integer class: read generically, then convert or
                            // throw UnexpectedResultException.
                            arg1Value_ = RubyTypesGen.expectImplicitInteger(arg1Value, arg1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Second value does not fit; both values move down the chain.
                        return getNext().executeIntSpecialized(frameValue, arg0Value_, ex.getResult());
                    }
                    // The thread check is not part of the types, so it runs on every call; a
                    // DynamicObject that is not a thread goes down the chain with the typed
                    // values.
                    if (RubyGuards.isRubyThread(arg0Value_)) {
                        return root.getPriority(arg0Value_, arg1Value_);
                    }
                    return getNext().executeIntSpecialized(frameValue, arg0Value_, arg1Value_);
                }

                @Override
                public int executeIntSpecialized(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    // Boxed-value path: type and recorded class checked before converting, then
                    // the thread guard.
                    if (arg0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arg1Value, arg1ImplicitType)) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, arg1ImplicitType);
                        if (RubyGuards.isRubyThread(arg0Value_)) {
                            return root.getPriority(arg0Value_, arg1Value_);
                        }
                    }
                    // Anything that fails a check moves to the next node.
                    return getNext().executeIntSpecialized(frameValue, arg0Value, arg1Value);
                }

                static BaseNode create(ThreadSetPriorityPrimitiveNodeGen root, Object arg1Value) {
                    return new GetPriorityNode(root, arg1Value);
                }
            }
        }
    }

    /**
     * Two-child factory for setGroup; only the first value is guarded as a thread.
     */
    @GeneratedBy(ThreadNodes.ThreadSetGroupPrimitiveNode.class)
    public static final class ThreadSetGroupPrimitiveNodeFactory implements NodeFactory<ThreadNodes.ThreadSetGroupPrimitiveNode> {

        @Override
        public ThreadNodes.ThreadSetGroupPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadSetGroupPrimitiveNode> getNodeClass() {
            return ThreadNodes.ThreadSetGroupPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the thread and the group value.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadSetGroupPrimitiveNodeFactory threadSetGroupPrimitiveNodeFactoryInstance = null;

        private ThreadSetGroupPrimitiveNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadSetGroupPrimitiveNode> getInstance() {
            if (threadSetGroupPrimitiveNodeFactoryInstance == null) {
                threadSetGroupPrimitiveNodeFactoryInstance = new ThreadSetGroupPrimitiveNodeFactory();
            }
            return threadSetGroupPrimitiveNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadSetGroupPrimitiveNode create(RubyNode[] arguments) {
            return new ThreadSetGroupPrimitiveNodeGen(arguments);
        }

        /**
         * Evaluates two DynamicObject children, checks that the first is a Ruby thread, and calls
         * setGroup.
         */
        @GeneratedBy(ThreadNodes.ThreadSetGroupPrimitiveNode.class)
        public static final class ThreadSetGroupPrimitiveNodeGen extends ThreadNodes.ThreadSetGroupPrimitiveNode {

            @Child private RubyNode arg0Node;
            @Child private RubyNode arg1Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ThreadSetGroupPrimitiveNodeGen(RubyNode[] arguments) {
                // First entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Second entry or null.
                this.arg1Node = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // First child read as DynamicObject.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Second child still runs so both values are reported.
                    Object arg1Value = arg1Node.execute(frameValue);
                    throw unsupported(ex.getResult(), arg1Value);
                }
                DynamicObject arg1Value_;
                try {
                    // Second child must be a DynamicObject; no further guard applies to it.
                    arg1Value_ = arg1Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Both children have run; the second one's value is reported.
                    throw unsupported(arg0Value, ex.getResult());
                }
                // Only the first value is guarded, so any DynamicObject is accepted as the group.
                if (RubyGuards.isRubyThread(arg0Value)) {
                    return setGroup(arg0Value, arg1Value_);
                }
                // Reports both values when the first is not a thread.
                throw unsupported(arg0Value, arg1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value, Object arg1Value) {
                if (!seenUnsupported) {
                    // First-failure invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node, this.arg1Node}, arg0Value, arg1Value);
            }

        }
    }

    /**
     * One-child factory for getFiberLocals, with a thread guard.
     */
    @GeneratedBy(ThreadNodes.ThreadGetFiberLocalsNode.class)
    public static final class ThreadGetFiberLocalsNodeFactory implements NodeFactory<ThreadNodes.ThreadGetFiberLocalsNode> {

        @Override
        public ThreadNodes.ThreadGetFiberLocalsNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<ThreadNodes.ThreadGetFiberLocalsNode> getNodeClass() {
            return ThreadNodes.ThreadGetFiberLocalsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Single child, which must be a Ruby thread.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static ThreadGetFiberLocalsNodeFactory threadGetFiberLocalsNodeFactoryInstance = null;

        private ThreadGetFiberLocalsNodeFactory() {
        }

        public static NodeFactory<ThreadNodes.ThreadGetFiberLocalsNode> getInstance() {
            if (threadGetFiberLocalsNodeFactoryInstance == null) {
                threadGetFiberLocalsNodeFactoryInstance = new ThreadGetFiberLocalsNodeFactory();
            }
            return threadGetFiberLocalsNodeFactoryInstance;
        }

        public static ThreadNodes.ThreadGetFiberLocalsNode create(RubyNode[] arguments) {
            return new ThreadGetFiberLocalsNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child, checks that it is a Ruby thread, and returns
         * getFiberLocals's result.
         */
        @GeneratedBy(ThreadNodes.ThreadGetFiberLocalsNode.class)
        public static final class ThreadGetFiberLocalsNodeGen extends ThreadNodes.ThreadGetFiberLocalsNode {

            @Child private RubyNode arg0Node;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private ThreadGetFiberLocalsNodeGen(RubyNode[] arguments) {
                // First entry or null.
                this.arg0Node = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value;
                try {
                    // Typed read of the only child.
                    arg0Value = arg0Node.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Wrong type reported before the guard is tested.
                    throw unsupported(ex.getResult());
                }
                // A DynamicObject that is not a thread fails here.
                if (RubyGuards.isRubyThread(arg0Value)) {
                    return getFiberLocals(arg0Value);
                }
                // Guard failure reports the same value.
                throw unsupported(arg0Value);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported) {
                    // Discards compiled code once, on the first failure.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arg0Node}, arg0Value);
            }

        }
    }
}
