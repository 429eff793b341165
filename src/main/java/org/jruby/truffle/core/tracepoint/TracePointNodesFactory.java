/*
 * Builds the executable nodes behind the TracePoint core methods. Each nested factory turns child
 * RubyNodes into a node that evaluates those children, checks their types and, except for
 * allocate, the RubyGuards.isTracePoint guard on the receiver, and then calls the inherited
 * operation. Most nodes have a single fixed path: a value of the wrong type, or a receiver that
 * fails the guard, raises UnsupportedSpecializationException, and the first such failure on a node
 * invalidates its compiled code through a per-node flag. The enable and disable nodes instead
 * forward every call to a chain of specialization links rooted in the outer node. That chain
 * starts uninitialized and gains a link for a NotProvided second value and another for a
 * DynamicObject second value as those shapes are seen. getFactories returns all nine factories
 * together in one list.
 */
package org.jruby.truffle.core.tracepoint;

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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds no state of its own; every nested factory is a lazily created singleton reached through
 * its static getInstance, and each factory's create builds a fresh node on every call.
 */
@GeneratedBy(TracePointNodes.class)
public final class TracePointNodesFactory {

    /**
     * Builds a new fixed-size list on each call, in declaration order from allocate to binding.
     * The elements are the shared singletons, so two calls give lists holding the same factory
     * objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(AllocateNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), EnableNodeFactory.getInstance(), DisableNodeFactory.getInstance(), EnabledNodeFactory.getInstance(), EventNodeFactory.getInstance(), PathNodeFactory.getInstance(), LineNodeFactory.getInstance(), BindingNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate node, the only factory here whose constructor takes a single
     * RubyNode rather than a RubyNode[].
     */
    @GeneratedBy(TracePointNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<TracePointNodes.AllocateNode> {

        /**
         * Null until the first getInstance call, then holds the one factory returned from then on.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * Private, so the only instance is the one getInstance creates.
         */
        private AllocateNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.AllocateNode> getNodeClass() {
            return TracePointNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One entry, because execute evaluates exactly one child, the operand.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // A single constructor shape taking one RubyNode; createNode accepts its arguments
            // only when they fit this shape.
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public TracePointNodes.AllocateNode createNode(Object... arguments) {
            // Accepts exactly one argument. Null passes the check and produces a node whose
            // operand is null; two arguments, or a RubyNode[] instead of a RubyNode, raise
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.AllocateNode> getInstance() {
            // Creates the factory on the first call and returns that same object on every later
            // call.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static TracePointNodes.AllocateNode create(RubyNode operand) {
            // Each call returns a new node, so two calls with the same operand give two separate
            // nodes.
            return new AllocateNodeGen(operand);
        }

        @GeneratedBy(TracePointNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends TracePointNodes.AllocateNode {

            @Node.Child private RubyNode operand_;

            private AllocateNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            /**
             * Exposes the stored child to the base class, which declares getOperand.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, because this node has one fixed path and never rewrites
                // itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Asks the operand for a DynamicObject directly. Any other kind of result arrives
                // inside UnexpectedResultException and is rethrown as an
                // UnsupportedSpecializationException carrying that value. No isTracePoint check
                // runs, so allocate receives any DynamicObject.
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs allocate for its effects and drops the result.
                execute(frameValue);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the exception without throwing it, so every caller writes throw itself. Only
             * the first failure on this node transfers to the interpreter and invalidates compiled
             * code; after that the flag stays true and later failures just build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Pairs each child node with the value it produced, in the same order, so the
                // exception shows which input did not fit.
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }
        }
    }

    /**
     * Factory for the three-child initialize node; its constructor takes the children as one
     * RubyNode[].
     */
    @GeneratedBy(TracePointNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<TracePointNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.InitializeNode> getNodeClass() {
            return TracePointNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three entries, one for each child that execute evaluates in order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One constructor shape taking a RubyNode[]; the array's length is not checked here
            // but in the node constructor.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.InitializeNode createNode(Object... arguments) {
            // A single RubyNode[] or null is accepted; null leads to a node whose three children
            // are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static TracePointNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        @GeneratedBy(TracePointNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends TracePointNodes.InitializeNode {

            /**
             * Children in evaluation order: the receiver, a value expected as an Object[], and a
             * value expected as a DynamicObject.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // A slot is filled only when the array is long enough. A one-element array sets
                // arguments0_ and leaves arguments1_ and arguments2_ null; a four-element array
                // ignores its last entry.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed at MONOMORPHIC, since there is only the one path below.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the three children strictly left to right with typed executes, then
                // checks isTracePoint on the first value. initialize runs only when all three
                // types match and the guard holds.
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // When the first child gives a non-DynamicObject, the other two still run
                    // generically before the throw, so each child runs exactly once and the
                    // exception reports all three values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    Object arguments2Value = arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                Object[] arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeObjectArray(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value is already typed; only the third child is still pending, so
                    // only it is evaluated before the throw.
                    Object arguments2Value = arguments2_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value);
                }
                DynamicObject arguments2Value_;
                try {
                    arguments2Value_ = arguments2_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Every child has now run, so the failing third value goes straight into the
                    // exception.
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult());
                }
                // The guard is tested only after all three children have run. A receiver that is a
                // DynamicObject but not a tracepoint therefore still has its arguments evaluated
                // before the failure.
                if (RubyGuards.isTracePoint(arguments0Value_)) {
                    return initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same role as in the other single-path nodes: once true, later unsupported calls skip
             * invalidation.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Reports all three children together with their values, even when only one of
                // them was the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }
        }
    }

    /**
     * Factory for enable; its node chooses among two cases at run time instead of following a
     * single fixed path.
     */
    @GeneratedBy(TracePointNodes.EnableNode.class)
    public static final class EnableNodeFactory implements NodeFactory<TracePointNodes.EnableNode> {

        private static EnableNodeFactory enableNodeFactoryInstance;

        private EnableNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.EnableNode> getNodeClass() {
            return TracePointNodes.EnableNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the receiver and a second value that may be NotProvided or a
            // DynamicObject.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.EnableNode createNode(Object... arguments) {
            // Same one-argument rule as the other array factories: a RubyNode[] or null, anything
            // else raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.EnableNode> getInstance() {
            if (enableNodeFactoryInstance == null) {
                enableNodeFactoryInstance = new EnableNodeFactory();
            }
            return enableNodeFactoryInstance;
        }

        public static TracePointNodes.EnableNode create(RubyNode[] arguments) {
            return new EnableNodeGen(arguments);
        }

        /**
         * Keeps its behaviour in specialization_, a chain of links that grows as new argument
         * shapes arrive. The outer node only forwards each execute call to the head of that chain.
         */
        @GeneratedBy(TracePointNodes.EnableNode.class)
        public static final class EnableNodeGen extends TracePointNodes.EnableNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. Each link reads the two children through its root
             * field, which points back at this node.
             */
            @Node.Child private TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ specialization_;

            private EnableNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Children are taken from the array as in the other constructors. The chain starts
                // as a lone uninitialized link, so the first call always goes through
                // specialization.
                this.specialization_ = TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain rather than a fixed value, so it changes
                // as links are added.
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

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Returns a primitive boolean without boxing when the active link overrides
                // executeBoolean with its typed fast path.
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Lets the SpecializedNode machinery reach the current head of the chain.
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied links' root fields pointing at the old
                // node; updateRoot repoints them at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every link in the chain. It holds root, evaluates the two children
             * generically and leaves the type checks to executeBoolean_ in each subclass.
             */
            @GeneratedBy(TracePointNodes.EnableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root;

                BaseNode_(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root, int index) {
                    // The index passed up orders links within the chain; the subclasses use 0, 1,
                    // 2 and Integer.MAX_VALUE.
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast holds because only EnableNodeGen builds links of this chain.
                    this.root = (TracePointNodesFactory.EnableNodeFactory.EnableNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Gives the library both child nodes in argument order so it can pair them
                    // with evaluated values.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: both children run as plain Objects, in order, and the boolean
                    // result is boxed. Typed child execution happens only in the executeBoolean
                    // overrides of the two enable links.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // executeBoolean_ always returns a boolean, so unboxing the result of execute
                    // cannot fail here.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses the link to add for given values. A tracepoint receiver with NotProvided
                 * picks Enable0Node_, and the same receiver with a DynamicObject picks
                 * Enable1Node_. A receiver that is not a DynamicObject or fails isTracePoint, or
                 * any other second value, returns null, meaning no link fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The NotProvided test comes first, so a value that passed both instanceof
                        // tests would get Enable0Node_.
                        if (arguments1Value instanceof NotProvided && RubyGuards.isTracePoint(arguments0Value_)) {
                            return TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.Enable0Node_.create(root);
                        } else if (arguments1Value instanceof DynamicObject && RubyGuards.isTracePoint(arguments0Value_)) {
                            return TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.Enable1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Builds the link that heads the chain once more than one specialization is
                    // present.
                    return PolymorphicNode_.create(root);
                }

                protected final TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ getNext() {
                    // Casts the inherited next field; links added through createNext and
                    // createPolymorphic are all BaseNode_ subclasses, which the cast relies on.
                    return (TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_) next;
                }

            }

            /**
             * Tail of the chain. Its index of Integer.MAX_VALUE keeps it behind every real
             * specialization.
             */
            @GeneratedBy(TracePointNodes.EnableNode.class)
            private static final class UninitializedNode_ extends TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ {

                UninitializedNode_(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Passes the values to the inherited uninitialized routine, which picks a link
                    // through createNext and runs it; the boxed result is then cast back to
                    // boolean.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ create(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    return new TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head link used once the chain holds several cases; index 0 puts it in front of both
             * enable links.
             */
            @GeneratedBy(TracePointNodes.EnableNode.class)
            private static final class PolymorphicNode_ extends TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ {

                PolymorphicNode_(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges through polymorphicMerge, so a newly added case is combined with
                    // those already present instead of replacing them.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Runs both children generically once and hands the raw values to the chain
                    // behind this link, which performs the type checks.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adds no checks of its own and only forwards to the next link.
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ create(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    return new TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Link for a tracepoint receiver with a NotProvided second value; its index 1 places
             * it ahead of Enable1Node_ at index 2.
             */
            @GeneratedBy(methodName = "enable(VirtualFrame, DynamicObject, NotProvided)", value = TracePointNodes.EnableNode.class)
            private static final class Enable0Node_ extends TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ {

                Enable0Node_(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child gave another type, so the second child still runs
                        // generically once and both raw values go down the chain; no child is
                        // executed twice.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver is already evaluated; only the mismatching second value is
                        // passed on, still wrapped as the caught result.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both types matched but the receiver may not be a tracepoint; if the guard
                    // fails, the typed values continue to the next link.
                    if (RubyGuards.isTracePoint(arguments0Value_)) {
                        return root.enable(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (RubyGuards.isTracePoint(arguments0Value_)) {
                            return root.enable(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ create(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    return new TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.Enable0Node_(root);
                }

            }

            /**
             * Link for a tracepoint receiver with a DynamicObject second value, index 2 in the
             * chain.
             */
            @GeneratedBy(methodName = "enable(VirtualFrame, DynamicObject, DynamicObject)", value = TracePointNodes.EnableNode.class)
            private static final class Enable1Node_ extends TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ {

                Enable1Node_(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Here the second child has already run, so only its unexpected result
                        // travels on with the typed receiver.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isTracePoint(arguments0Value_)) {
                        return root.enable(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isTracePoint(arguments0Value_)) {
                            return root.enable(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.BaseNode_ create(TracePointNodesFactory.EnableNodeFactory.EnableNodeGen root) {
                    return new TracePointNodesFactory.EnableNodeFactory.EnableNodeGen.Enable1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for disable, which follows the same two-case chain design as enable, with disable as
     * the called operation.
     */
    @GeneratedBy(TracePointNodes.DisableNode.class)
    public static final class DisableNodeFactory implements NodeFactory<TracePointNodes.DisableNode> {

        private static DisableNodeFactory disableNodeFactoryInstance;

        private DisableNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.DisableNode> getNodeClass() {
            return TracePointNodes.DisableNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Receiver plus an optional second value, matching the two children of the node.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.DisableNode createNode(Object... arguments) {
            // Rejects any call that does not pass exactly one RubyNode[] or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.DisableNode> getInstance() {
            if (disableNodeFactoryInstance == null) {
                disableNodeFactoryInstance = new DisableNodeFactory();
            }
            return disableNodeFactoryInstance;
        }

        public static TracePointNodes.DisableNode create(RubyNode[] arguments) {
            return new DisableNodeGen(arguments);
        }

        @GeneratedBy(TracePointNodes.DisableNode.class)
        public static final class DisableNodeGen extends TracePointNodes.DisableNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ specialization_;

            private DisableNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Missing array entries leave the children null; the chain head always starts as
                // the uninitialized link.
                this.specialization_ = TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the chain, so it changes as links are added.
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

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the chain's root references are moved to the new node so links
                // evaluate the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base of the disable links, mirroring the enable base: generic child
             * evaluation here, type checks in the subclasses.
             */
            @GeneratedBy(TracePointNodes.DisableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root;

                BaseNode_(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (TracePointNodesFactory.DisableNodeFactory.DisableNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Both children, receiver first, for the library to pair with values.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs with values that are already evaluated, skipping child execution.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: both children run once as Objects before dispatch to
                    // executeBoolean_.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Safe unboxing, since executeBoolean_ never returns anything but a boolean.
                    return (boolean) execute(frameValue);
                }

                /**
                 * A tracepoint receiver with NotProvided maps to Disable0Node_ and one with a
                 * DynamicObject maps to Disable1Node_; every other combination returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof NotProvided && RubyGuards.isTracePoint(arguments0Value_)) {
                            return TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.Disable0Node_.create(root);
                        } else if (arguments1Value instanceof DynamicObject && RubyGuards.isTracePoint(arguments0Value_)) {
                            return TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.Disable1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ getNext() {
                    // Relies on every link inserted here being a disable BaseNode_.
                    return (TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_) next;
                }

            }

            /**
             * Last link of the disable chain; Integer.MAX_VALUE keeps it behind the specialized
             * links.
             */
            @GeneratedBy(TracePointNodes.DisableNode.class)
            private static final class UninitializedNode_ extends TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ {

                UninitializedNode_(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Specializes on the actual values through the inherited uninitialized routine
                    // and returns its result as a boolean.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ create(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    return new TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Becomes the head of the disable chain once a second case is added.
             */
            @GeneratedBy(TracePointNodes.DisableNode.class)
            private static final class PolymorphicNode_ extends TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ {

                PolymorphicNode_(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Keeps the existing cases when a new one is merged in.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Each child runs once generically; the links behind this one decide which
                    // case applies.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Pure forwarding to the next link.
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ create(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    return new TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Disable link for a tracepoint receiver whose second value is NotProvided.
             */
            @GeneratedBy(methodName = "disable(VirtualFrame, DynamicObject, NotProvided)", value = TracePointNodes.DisableNode.class)
            private static final class Disable0Node_ extends TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ {

                Disable0Node_(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Receiver mismatch: the second child is evaluated generically so both
                        // values can continue down the chain.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Second value mismatch: the typed receiver and the raw second value move
                        // on to the next link.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject that is not a tracepoint fails here and continues down the
                    // chain.
                    if (RubyGuards.isTracePoint(arguments0Value_)) {
                        return root.disable(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (RubyGuards.isTracePoint(arguments0Value_)) {
                            return root.disable(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ create(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    return new TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.Disable0Node_(root);
                }

            }

            /**
             * Disable link for a tracepoint receiver paired with a DynamicObject second value.
             */
            @GeneratedBy(methodName = "disable(VirtualFrame, DynamicObject, DynamicObject)", value = TracePointNodes.DisableNode.class)
            private static final class Disable1Node_ extends TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ {

                Disable1Node_(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the second child failed; the receiver is reused rather than
                        // re-evaluated.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isTracePoint(arguments0Value_)) {
                        return root.disable(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Manual type and guard checks for already-evaluated values; anything else
                    // goes to the next link.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isTracePoint(arguments0Value_)) {
                            return root.disable(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.BaseNode_ create(TracePointNodesFactory.DisableNodeFactory.DisableNodeGen root) {
                    return new TracePointNodesFactory.DisableNodeFactory.DisableNodeGen.Disable1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for the enabled query, a single-path node with one child.
     */
    @GeneratedBy(TracePointNodes.EnabledNode.class)
    public static final class EnabledNodeFactory implements NodeFactory<TracePointNodes.EnabledNode> {

        private static EnabledNodeFactory enabledNodeFactoryInstance;

        private EnabledNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.EnabledNode> getNodeClass() {
            return TracePointNodes.EnabledNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Only the receiver is evaluated.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.EnabledNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.EnabledNode> getInstance() {
            if (enabledNodeFactoryInstance == null) {
                enabledNodeFactoryInstance = new EnabledNodeFactory();
            }
            return enabledNodeFactoryInstance;
        }

        public static TracePointNodes.EnabledNode create(RubyNode[] arguments) {
            return new EnabledNodeGen(arguments);
        }

        /**
         * Returns a primitive boolean; execute and executeVoid both route through executeBoolean.
         */
        @GeneratedBy(TracePointNodes.EnabledNode.class)
        public static final class EnabledNodeGen extends TracePointNodes.EnabledNode {

            @Node.Child private RubyNode arguments0_;

            private EnabledNodeGen(RubyNode[] arguments) {
                // An empty or null array leaves the receiver child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from the typed path so callers of the generic execute get an
                // Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs the query and the receiver child; only the result is dropped.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isTracePoint(arguments0Value_)) {
                    return enabled(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            /**
             * Per-node flag, so each enabled node invalidates its compiled code only once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the event reader, a single-path node with one child.
     */
    @GeneratedBy(TracePointNodes.EventNode.class)
    public static final class EventNodeFactory implements NodeFactory<TracePointNodes.EventNode> {

        private static EventNodeFactory eventNodeFactoryInstance;

        private EventNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.EventNode> getNodeClass() {
            return TracePointNodes.EventNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.EventNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.EventNode> getInstance() {
            if (eventNodeFactoryInstance == null) {
                eventNodeFactoryInstance = new EventNodeFactory();
            }
            return eventNodeFactoryInstance;
        }

        public static TracePointNodes.EventNode create(RubyNode[] arguments) {
            return new EventNodeGen(arguments);
        }

        /**
         * Reads one receiver and, when it is a tracepoint, returns whatever event yields as a
         * plain Object.
         */
        @GeneratedBy(TracePointNodes.EventNode.class)
        public static final class EventNodeGen extends TracePointNodes.EventNode {

            @Node.Child private RubyNode arguments0_;

            private EventNodeGen(RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isTracePoint(arguments0Value_)) {
                    return event(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Set true by the first failure and never reset, so later failures skip invalidation.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the path reader, built exactly like the event node except that it calls path.
     */
    @GeneratedBy(TracePointNodes.PathNode.class)
    public static final class PathNodeFactory implements NodeFactory<TracePointNodes.PathNode> {

        private static PathNodeFactory pathNodeFactoryInstance;

        private PathNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.PathNode> getNodeClass() {
            return TracePointNodes.PathNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.PathNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.PathNode> getInstance() {
            if (pathNodeFactoryInstance == null) {
                pathNodeFactoryInstance = new PathNodeFactory();
            }
            return pathNodeFactoryInstance;
        }

        public static TracePointNodes.PathNode create(RubyNode[] arguments) {
            return new PathNodeGen(arguments);
        }

        /**
         * Single-path node that evaluates one receiver child and calls path on it.
         */
        @GeneratedBy(TracePointNodes.PathNode.class)
        public static final class PathNodeGen extends TracePointNodes.PathNode {

            @Node.Child private RubyNode arguments0_;

            private PathNodeGen(RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isTracePoint(arguments0Value_)) {
                    return path(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the line reader, whose node produces a primitive int.
     */
    @GeneratedBy(TracePointNodes.LineNode.class)
    public static final class LineNodeFactory implements NodeFactory<TracePointNodes.LineNode> {

        private static LineNodeFactory lineNodeFactoryInstance;

        private LineNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.LineNode> getNodeClass() {
            return TracePointNodes.LineNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.LineNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.LineNode> getInstance() {
            if (lineNodeFactoryInstance == null) {
                lineNodeFactoryInstance = new LineNodeFactory();
            }
            return lineNodeFactoryInstance;
        }

        public static TracePointNodes.LineNode create(RubyNode[] arguments) {
            return new LineNodeGen(arguments);
        }

        /**
         * Returns an int through executeInteger; execute boxes it and executeVoid drops it.
         */
        @GeneratedBy(TracePointNodes.LineNode.class)
        public static final class LineNodeGen extends TracePointNodes.LineNode {

            @Node.Child private RubyNode arguments0_;

            private LineNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isTracePoint(arguments0Value_)) {
                    return line(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @CompilationFinal private boolean seenUnsupported0;

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for the binding reader, the last factory in the getFactories list.
     */
    @GeneratedBy(TracePointNodes.BindingNode.class)
    public static final class BindingNodeFactory implements NodeFactory<TracePointNodes.BindingNode> {

        private static BindingNodeFactory bindingNodeFactoryInstance;

        private BindingNodeFactory() {
        }

        @Override
        public Class<TracePointNodes.BindingNode> getNodeClass() {
            return TracePointNodes.BindingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TracePointNodes.BindingNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TracePointNodes.BindingNode> getInstance() {
            if (bindingNodeFactoryInstance == null) {
                bindingNodeFactoryInstance = new BindingNodeFactory();
            }
            return bindingNodeFactoryInstance;
        }

        public static TracePointNodes.BindingNode create(RubyNode[] arguments) {
            return new BindingNodeGen(arguments);
        }

        /**
         * Single-path node that returns the result of binding for a tracepoint receiver.
         */
        @GeneratedBy(TracePointNodes.BindingNode.class)
        public static final class BindingNodeGen extends TracePointNodes.BindingNode {

            @Node.Child private RubyNode arguments0_;

            private BindingNodeGen(RubyNode[] arguments) {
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isTracePoint(arguments0Value_)) {
                    return binding(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Builds the exception for the caller to throw, invalidating compiled code only on
             * this node's first failure.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}
