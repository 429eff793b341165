/*
 * Builds the executable nodes behind the sized-queue core methods: one factory per operation, each
 * handing out a shared instance that checks raw creation arguments and constructs a node subclass
 * wired to its child nodes. Allocate, Max, Empty, Size, Clear and NumWaiting run a single path
 * that evaluates the queue child as a DynamicObject and calls the inherited operation method,
 * raising an unsupported-specialization error for any other value. Initialize, SetMax, Push and
 * Pop instead keep a chain of specialization nodes that starts uninitialized. The chain is
 * rewritten on use into cached cases chosen from the runtime types or values of the arguments,
 * with a polymorphic head once several cases coexist. Per-child type profiles stored on each root
 * node decide whether a child runs through a typed or a generic execute call, and every node in
 * the chain shares them.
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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.SizedQueueNodes.AllocateNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.ClearNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.EmptyNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.InitializeNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.MaxNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.NumWaitingNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.PopNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.PushNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.SetMaxNode;
import org.jruby.truffle.nodes.core.SizedQueueNodes.SizeNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds no instance state; everything lives in static nested factories, each with its own lazily
 * created singleton, plus the aggregate accessor below.
 */
@GeneratedBy(SizedQueueNodes.class)
public final class SizedQueueNodesFactory {

    /**
     * Returns a new fixed-size list on every call, in the order Allocate, Initialize, SetMax, Max,
     * Push, Pop, Empty, Size, Clear, NumWaiting. Each entry is the same singleton that the
     * matching getInstance returns, so repeated calls share factories but not the list.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<? extends org.jruby.truffle.nodes.core.CoreMethodNode>> getFactories() {
        return Arrays.<com.oracle.truffle.api.dsl.NodeFactory<? extends org.jruby.truffle.nodes.core.CoreMethodNode>>asList(AllocateNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), SetMaxNodeFactory.getInstance(), MaxNodeFactory.getInstance(), PushNodeFactory.getInstance(), PopNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), SizeNodeFactory.getInstance(), ClearNodeFactory.getInstance(), NumWaitingNodeFactory.getInstance());
    }

    /**
     * Factory for the allocation node, whose one child supplies the class object that allocate
     * receives.
     */
    @GeneratedBy(SizedQueueNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<AllocateNode> {

        /**
         * Filled in by getInstance on first use and returned unchanged afterward; nothing else
         * assigns it.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Declares the produced node class, a single RubyNode execution child, and one
            // constructor shape of context, source section and a child array; createNode below
            // checks incoming arguments against that shape.
            super(AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public AllocateNode createNode(Object... arguments) {
            // Requires exactly three arguments. Each may be null, but a non-null one must match
            // its slot's type. For example, a String in the second slot or a fourth argument
            // produces IllegalArgumentException instead of a ClassCastException inside create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The first call constructs the factory and later calls return the stored one; the factory
         * holds no data beyond what its constructor passes to the base class.
         */
        public static NodeFactory<AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the checks in createNode; the array elements become the
         * node's children by position.
         */
        public static AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node: there is one way to run allocate, so no specialization chain or
         * profile exists here.
         */
        @GeneratedBy(SizedQueueNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            /**
             * Execution child whose result must be a DynamicObject for allocate to run.
             */
            @Child private RubyNode rubyClass;
            /**
             * Flips to true on the first unsupported value; being CompilationFinal, compiled code
             * reads it as a constant and only the first failure forces deoptimization.
             */
            @CompilationFinal private boolean seenUnsupported;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first array element when there is one and stores null for a null or
                // empty array; elements past the first are ignored.
                rubyClass =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
            }

            /**
             * A fixed cost, since this node never rewrites itself.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Asks the child directly for a DynamicObject. A child that produces something else
             * throws UnexpectedResultException carrying the real value, and that value is reported
             * as unsupported instead of being allocated.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject rubyClassValue_;
                try {
                    rubyClassValue_ = this.rubyClass.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.allocate(rubyClassValue_);
            }

            /**
             * Runs the full path for its side effects and discards the result.
             */
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Returns the exception so the caller throws it. On the first failure it also leaves
             * compiled code and invalidates it, because compiled code was built without this
             * branch; afterwards the flag is set and later failures skip that step.
             */
            private UnsupportedSpecializationException unsupported(Object rubyClassValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                // Pairs the offending child with the value it produced so the error shows which
                // input had an unexpected type.
                return new UnsupportedSpecializationException(this, new Node[] {this.rubyClass}, new Object[] {rubyClassValue});
            }
        }
    }

    /**
     * Factory for the initialize node, which takes a queue child and a capacity child and
     * specializes on the capacity's integer type.
     */
    @GeneratedBy(SizedQueueNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Two execution children, queue then capacity, with the same three-slot constructor
            // shape as the other array-based factories.
            super(InitializeNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public InitializeNode createNode(Object... arguments) {
            // Same three-argument check as the other array-based factories: length three, each
            // slot null or of its declared type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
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

        /**
         * Typed entry that skips the checks in createNode; array positions zero and one become the
         * queue and capacity children.
         */
        public static InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Root node that owns the children and the capacity profile, while the actual dispatch
         * lives in the specialization chain held in specialization.
         */
        @GeneratedBy(SizedQueueNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends InitializeNode implements SpecializedNode {

            @Child private RubyNode queue;
            @Child private RubyNode capacity;
            @Child private BaseNode specialization;
            /**
             * Type profile for the capacity child. It is null before the first run, int.class
             * while every result has been an Integer, and Object.class once anything else appears.
             * It sits on the root so every node in the chain reads and updates the same profile.
             */
            @CompilationFinal private Class<?> capacityType;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
                // Missing elements leave a child null, as in the allocation node; for example, a
                // one-element array gives a queue child but no capacity child.
                capacity =  arguments != null && 1 < arguments.length ?  arguments[1] : null;
                // The chain starts with only the uninitialized node; the first execution installs
                // the case matching the values seen.
                specialization = UninitializedNode.create(this);
            }

            /**
             * Delegates to the current head of the chain, so the reported cost changes as the
             * chain is rewritten.
             */
            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            /**
             * Every execute variant forwards to the chain head; the root itself holds no dispatch
             * logic.
             */
            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization.executeDynamicObject(frameValue);
            }

            /**
             * Exposes the chain head to the library so it can inspect or rewrite the chain.
             */
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            /**
             * After copying, updateRoot re-targets the copied chain through setRoot so its nodes
             * read children and profiles from the copy, not from the node that was copied.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared behaviour for every node in the initialize chain: evaluating children,
             * growing the chain, and reading the capacity profile.
             */
            @GeneratedBy(SizedQueueNodes.InitializeNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Back-pointer to the owning root; children and the capacity profile are reached
                 * through it, and setRoot replaces it after a copy.
                 */
                @CompilationFinal protected InitializeNodeGen root;

                BaseNode(InitializeNodeGen root, int index) {
                    // The index ranks this node within the chain: the cached case uses 1, the
                    // polymorphic head 0, and the uninitialized tail Integer.MAX_VALUE.
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                /**
                 * The order matches the queue, capacity parameter order of executeSpecialized, so
                 * nodes and values line up in error reports.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.queue, this.root.capacity};
                }

                /**
                 * Entry used when the values have already been evaluated, so children are not run
                 * a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
                    return executeSpecialized((VirtualFrame) frameValue, arg0Value, arg1Value);
                }

                /**
                 * Every initialize case returns a DynamicObject, which lets executeDynamicObject
                 * below cast without checks.
                 */
                public abstract DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object capacityValue);

                /**
                 * Generic path: evaluates the queue untyped and the capacity through its profile,
                 * in that order, then lets this node's executeSpecialized choose a case.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = this.root.queue.execute(frameValue);
                    Object capacityValue_ = this.executeCapacity(frameValue);
                    return executeSpecialized(frameValue, queueValue_, capacityValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Called when the chain must grow. A DynamicObject queue together with a capacity
                 * that counts as an implicit integer yields a cached node keyed by that capacity's
                 * implicit class. Any other pair returns null, meaning no case fits. For example,
                 * an Integer passed as the queue fails the first test and gives null whatever the
                 * capacity is.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object capacityValue) {
                    if ((!(queueValue instanceof DynamicObject) || !RubyTypesGen.isImplicitInteger(capacityValue))) {
                        return null;
                    } else {
                        return InitializeCachedNode.create(this.root, capacityValue);
                    }
                }

                /**
                 * Used once more than one case must coexist; the polymorphic node becomes the head
                 * and forwards to the cases behind it.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(this.root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

                /**
                 * Evaluates capacity according to the shared profile. On the int path, a child
                 * that yields a non-int throws UnexpectedResultException carrying the value. The
                 * profile then drops to Object.class permanently, and the value is still returned,
                 * so the call completes through the generic route.
                 */
                protected final Object executeCapacity(Frame frameValue) {
                    Class<?> capacityType_ = this.root.capacityType;
                    try {
                        if (capacityType_ == int.class) {
                            return this.root.capacity.executeInteger((VirtualFrame) frameValue);
                        } else if (capacityType_ == null) {
                            // First run: the profile is unknown, so this leaves compiled code
                            // before deciding. For example, an Integer 5 records int.class, while
                            // a Long records Object.class.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType_ = Object.class;
                            try {
                                Object value_ = this.root.capacity.execute((VirtualFrame) frameValue);
                                if (value_ instanceof Integer) {
                                    newType_ = int.class;
                                }
                                return value_;
                            } finally {
                                // The finally block records the type even if the child throws, in
                                // which case the profile stays Object.class and later calls use
                                // the generic execute.
                                this.root.capacityType = newType_;
                            }
                        } else {
                            return this.root.capacity.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.capacityType = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Cached case for initialize with a DynamicObject queue and an int capacity, possibly
             * reached by implicit conversion from another integer representation.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, int)", value = SizedQueueNodes.InitializeNode.class)
            private static final class InitializeCachedNode extends BaseNode {

                /**
                 * Implicit source class of the capacity this case was built for, such as int.class
                 * when the first capacity was an Integer. It decides both how the capacity is
                 * fetched and how it is converted.
                 */
                private final Class<?> capacityImplicitType;

                InitializeCachedNode(InitializeNodeGen root, Object capacityValue) {
                    super(root, 1);
                    this.capacityImplicitType = RubyTypesGen.getImplicitIntegerClass(capacityValue);
                }

                /**
                 * Two cached nodes count as the same case only if they also share this implicit
                 * class, so a capacity of a different implicit integer type installs a separate
                 * case instead of merging.
                 */
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.capacityImplicitType == ((InitializeCachedNode)other).capacityImplicitType;
                }

                /**
                 * Routes the generic call through the typed path, which returns a DynamicObject.
                 */
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: queue and capacity are fetched with typed calls. A failing typed call
                 * hands every value, including children not yet run, to the next node, so each
                 * child runs exactly once per call.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The capacity has not been evaluated yet at this point, so it is
                        // evaluated here before deferring to the next node.
                        Object capacityValue = this.executeCapacity(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), capacityValue);
                    }
                    int capacityValue_;
                    try {
                        // When the case was built for int, the child's typed call is used
                        // directly. Otherwise the value goes through the profile, and
                        // expectImplicitInteger converts it using the remembered class, throwing
                        // UnexpectedResultException when it cannot.
                        if (this.capacityImplicitType == int.class) {
                            capacityValue_ = this.root.capacity.executeInteger(frameValue);
                        } else {
                            Object capacityValue__ = this.executeCapacity(frameValue);
                            capacityValue_ = RubyTypesGen.expectImplicitInteger(capacityValue__, this.capacityImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The queue is already known here, so it passes along with the raw
                        // capacity value.
                        return this.getNext().executeSpecialized(frameValue, queueValue_, ex.getResult());
                    }
                    return root.initialize(queueValue_, capacityValue_);
                }

                /**
                 * Slow-path check on values that have already been evaluated; if either test
                 * fails, the values pass unchanged to the next node in the chain.
                 */
                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object capacityValue) {
                    if (queueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(capacityValue, this.capacityImplicitType)) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        // Implicit cast to int
                        int capacityValue_ = RubyTypesGen.asImplicitInteger(capacityValue, this.capacityImplicitType);
                        return root.initialize(queueValue_, capacityValue_);
                    }
                    // Reached when the queue is not a DynamicObject or the capacity does not fit
                    // the remembered implicit class.
                    return this.getNext().executeSpecialized(frameValue, queueValue, capacityValue);
                }

                static BaseNode create(InitializeNodeGen root, Object capacityValue) {
                    return new InitializeCachedNode(root, capacityValue);
                }
            }

            /**
             * Chain head used once several cases are installed; it does no work itself and only
             * forwards to the nodes behind it.
             */
            @GeneratedBy(SizedQueueNodes.InitializeNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(InitializeNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode other, Frame frameValue, Object queueValue, Object capacityValue) {
                    // Combines the default merge with the library's polymorphicMerge, so adding
                    // other keeps this polymorphic head in front of the existing cases.
                    return polymorphicMerge(other, super.merge(other, frameValue, queueValue, capacityValue));
                }

                /**
                 * Pure forwarding; whichever case behind it matches the values handles the call.
                 */
                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object capacityValue) {
                    return this.getNext().executeSpecialized(frameValue, queueValue, capacityValue);
                }

                static BaseNode create(InitializeNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            /**
             * Tail of every initialize chain; values reach it only when no installed case accepted
             * them.
             */
            @GeneratedBy(SizedQueueNodes.InitializeNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(InitializeNodeGen root) {
                    // The largest index keeps this node behind every cached case.
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object capacityValue) {
                    // Passes the values to the library's uninitialized handling, which consults
                    // createNext and runs the result; the cast relies on initialize returning a
                    // DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, queueValue, capacityValue);
                }

                static BaseNode create(InitializeNodeGen root) {
                    return new UninitializedNode(root);
                }
            }
        }
    }

    /**
     * Factory for the node that sets a queue's maximum, specializing on the integer type of the
     * new maximum.
     */
    @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
    public static final class SetMaxNodeFactory extends NodeFactoryBase<SetMaxNode> {

        private static SetMaxNodeFactory setMaxNodeFactoryInstance;

        private SetMaxNodeFactory() {
            // Two execution children, queue then max, and the same three-slot array constructor
            // shape.
            super(SetMaxNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public SetMaxNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SetMaxNode> getInstance() {
            if (setMaxNodeFactoryInstance == null) {
                setMaxNodeFactoryInstance = new SetMaxNodeFactory();
            }
            return setMaxNodeFactoryInstance;
        }

        public static SetMaxNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetMaxNodeGen(context, sourceSection, arguments);
        }

        /**
         * Root for set-max; its structure parallels the initialize root, except that results are
         * ints.
         */
        @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
        public static final class SetMaxNodeGen extends SetMaxNode implements SpecializedNode {

            @Child private RubyNode queue;
            @Child private RubyNode max;
            @Child private BaseNode specialization;
            /**
             * Profile for the max child, with the same three states as the capacity profile of the
             * initialize node: null, int.class, or Object.class.
             */
            @CompilationFinal private Class<?> maxType;

            private SetMaxNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
                max =  arguments != null && 1 < arguments.length ?  arguments[1] : null;
                // Begins uninitialized; the first call installs the cached case.
                specialization = UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            /**
             * Typed int request goes straight to the chain's executeInt, which unboxes the generic
             * result unless the current head overrides it.
             */
            public int executeInteger(VirtualFrame frameValue) {
                return specialization.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            /**
             * Re-targets the copied chain at the copy, as in the initialize root.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Owning root; the max profile and both children are reached through it.
                 */
                @CompilationFinal protected SetMaxNodeGen root;

                BaseNode(SetMaxNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetMaxNodeGen) root;
                }

                /**
                 * Order matches the queue, max parameters of executeSpecialized.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.queue, this.root.max};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
                    return executeSpecialized((VirtualFrame) frameValue, arg0Value, arg1Value);
                }

                /**
                 * Every set-max case produces a primitive int.
                 */
                public abstract int executeSpecialized(VirtualFrame frameValue, Object queueValue, Object maxValue);

                /**
                 * Evaluates queue untyped and then max through its profile before choosing a case;
                 * the int result is boxed here.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = this.root.queue.execute(frameValue);
                    Object maxValue_ = this.executeMax(frameValue);
                    return executeSpecialized(frameValue, queueValue_, maxValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the Integer from execute, relying on every case returning an int.
                    return (int) execute(frameValue);
                }

                /**
                 * A DynamicObject queue with an implicit-integer max yields SetMaxCachedNode keyed
                 * by the max's implicit class; for example, an Integer 3 keys the case to int. Any
                 * other combination returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object maxValue) {
                    if ((!(queueValue instanceof DynamicObject) || !RubyTypesGen.isImplicitInteger(maxValue))) {
                        return null;
                    } else {
                        return SetMaxCachedNode.create(this.root, maxValue);
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(this.root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

                /**
                 * Same profiling scheme as the capacity in the initialize node: int.class while
                 * results are Integers, and Object.class permanently after the first other value,
                 * with that value still returned to the caller.
                 */
                protected final Object executeMax(Frame frameValue) {
                    Class<?> maxType_ = this.root.maxType;
                    try {
                        if (maxType_ == int.class) {
                            return this.root.max.executeInteger((VirtualFrame) frameValue);
                        } else if (maxType_ == null) {
                            // Unknown profile: leaves compiled code, runs the child generically,
                            // and the finally block stores the type it observed.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType_ = Object.class;
                            try {
                                Object value_ = this.root.max.execute((VirtualFrame) frameValue);
                                if (value_ instanceof Integer) {
                                    newType_ = int.class;
                                }
                                return value_;
                            } finally {
                                this.root.maxType = newType_;
                            }
                        } else {
                            return this.root.max.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int was expected but something else arrived; the profile widens so
                        // later calls stop attempting the typed call.
                        this.root.maxType = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Cached set-max case for a DynamicObject queue and an int maximum.
             */
            @GeneratedBy(methodName = "setMax(DynamicObject, int)", value = SizedQueueNodes.SetMaxNode.class)
            private static final class SetMaxCachedNode extends BaseNode {

                /**
                 * Implicit class of the max value seen when this case was created; it decides how
                 * later max values are fetched and converted.
                 */
                private final Class<?> maxImplicitType;

                SetMaxCachedNode(SetMaxNodeGen root, Object maxValue) {
                    super(root, 1);
                    this.maxImplicitType = RubyTypesGen.getImplicitIntegerClass(maxValue);
                }

                /**
                 * Distinguishes cached cases that differ only in the max's implicit class.
                 */
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.maxImplicitType == ((SetMaxCachedNode)other).maxImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Typed fast path; any child that does not yield the expected type diverts the
                 * call, with all evaluated values, to the next node.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Max has not run yet, so it is evaluated here to give the next node a
                        // complete argument set.
                        Object maxValue = this.executeMax(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), maxValue);
                    }
                    int maxValue_;
                    try {
                        // For int cases the typed call avoids boxing; other implicit classes are
                        // converted from the profiled value, and a failed conversion raises
                        // UnexpectedResultException.
                        if (this.maxImplicitType == int.class) {
                            maxValue_ = this.root.max.executeInteger(frameValue);
                        } else {
                            Object maxValue__ = this.executeMax(frameValue);
                            maxValue_ = RubyTypesGen.expectImplicitInteger(maxValue__, this.maxImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, ex.getResult());
                    }
                    return root.setMax(queueValue_, maxValue_);
                }

                public int executeSpecialized(VirtualFrame frameValue, Object queueValue, Object maxValue) {
                    // Accepts only a DynamicObject queue and a max convertible through the
                    // remembered implicit class; everything else moves on down the chain.
                    if (queueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(maxValue, this.maxImplicitType)) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        // Implicit cast to int
                        int maxValue_ = RubyTypesGen.asImplicitInteger(maxValue, this.maxImplicitType);
                        return root.setMax(queueValue_, maxValue_);
                    }
                    return this.getNext().executeSpecialized(frameValue, queueValue, maxValue);
                }

                static BaseNode create(SetMaxNodeGen root, Object maxValue) {
                    return new SetMaxCachedNode(root, maxValue);
                }
            }

            /**
             * Polymorphic head for set-max; forwards every call to the cases behind it.
             */
            @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(SetMaxNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode other, Frame frameValue, Object queueValue, Object maxValue) {
                    // Keeps this head in front while other is merged into the chain.
                    return polymorphicMerge(other, super.merge(other, frameValue, queueValue, maxValue));
                }

                /**
                 * Overrides the int path so values go straight to the next node's
                 * executeSpecialized, avoiding the box and unbox that the base int path performs
                 * through execute.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    Object queueValue = this.root.queue.execute(frameValue);
                    Object maxValue = this.executeMax(frameValue);
                    return this.getNext().executeSpecialized(frameValue, queueValue, maxValue);
                }

                public int executeSpecialized(VirtualFrame frameValue, Object queueValue, Object maxValue) {
                    return this.getNext().executeSpecialized(frameValue, queueValue, maxValue);
                }

                static BaseNode create(SetMaxNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            /**
             * Tail of the set-max chain, reached only by values no installed case accepted.
             */
            @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(SetMaxNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public int executeSpecialized(VirtualFrame frameValue, Object queueValue, Object maxValue) {
                    // The library's rewrite returns a boxed value, which this unboxes to the int
                    // that set-max cases produce.
                    return (int) uninitialized(frameValue, queueValue, maxValue);
                }

                static BaseNode create(SetMaxNodeGen root) {
                    return new UninitializedNode(root);
                }
            }
        }
    }

    /**
     * Factory for the node that reads a queue's maximum.
     */
    @GeneratedBy(SizedQueueNodes.MaxNode.class)
    public static final class MaxNodeFactory extends NodeFactoryBase<MaxNode> {

        private static MaxNodeFactory maxNodeFactoryInstance;

        private MaxNodeFactory() {
            // One execution child, the queue, and the three-slot array constructor.
            super(MaxNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public MaxNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MaxNode> getInstance() {
            if (maxNodeFactoryInstance == null) {
                maxNodeFactoryInstance = new MaxNodeFactory();
            }
            return maxNodeFactoryInstance;
        }

        public static MaxNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MaxNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node: the queue must be a DynamicObject, and nothing else is specialized.
         */
        @GeneratedBy(SizedQueueNodes.MaxNode.class)
        public static final class MaxNodeGen extends MaxNode {

            @Child private RubyNode queue;
            /**
             * One-shot flag that limits deoptimization to the first unsupported queue value.
             */
            @CompilationFinal private boolean seenUnsupported;

            private MaxNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // Generic execute boxes the int from the typed path.
                return executeInteger(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Fetches the queue as a DynamicObject; any other value becomes an
             * unsupported-specialization error naming the queue child.
             */
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject queueValue_;
                try {
                    queueValue_ = this.queue.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.max(queueValue_);
            }

            /**
             * Builds the error for the caller to throw, invalidating compiled code only the first
             * time.
             */
            private UnsupportedSpecializationException unsupported(Object queueValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.queue}, new Object[] {queueValue});
            }
        }
    }

    /**
     * Factory for the push node, whose nonBlocking flag's value picks between a blocking and a
     * non-blocking case.
     */
    @GeneratedBy(SizedQueueNodes.PushNode.class)
    public static final class PushNodeFactory extends NodeFactoryBase<PushNode> {

        private static PushNodeFactory pushNodeFactoryInstance;

        private PushNodeFactory() {
            // Three execution children, and a constructor shape that takes each child as its own
            // RubyNode instead of an array.
            super(PushNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        public PushNode createNode(Object... arguments) {
            // Requires exactly five arguments: context, source section and three RubyNode
            // children, each either null or of its declared type.
            if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PushNode> getInstance() {
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        /**
         * Typed entry taking the three children separately; it skips the checks in createNode.
         */
        public static PushNode create(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode value, RubyNode nonBlocking) {
            return new PushNodeGen(context, sourceSection, queue, value, nonBlocking);
        }

        /**
         * Root for push; it owns three children, the flag profile and the specialization chain.
         */
        @GeneratedBy(SizedQueueNodes.PushNode.class)
        public static final class PushNodeGen extends PushNode implements SpecializedNode {

            @Child private RubyNode queue;
            @Child private RubyNode value;
            @Child private RubyNode nonBlocking;
            @Child private BaseNode specialization;
            /**
             * Profile for the nonBlocking child: null before the first run, boolean.class while
             * results are Booleans, and Object.class after any other value.
             */
            @CompilationFinal private Class<?> nonBlockingType;

            private PushNodeGen(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode value, RubyNode nonBlocking) {
                super(context, sourceSection);
                this.queue = queue;
                this.value = value;
                // The flag child is passed through coerceToBoolean of PushNode before it is
                // stored, so execution and profiling operate on the node that call returns, not on
                // the one given.
                this.nonBlocking = this.coerceToBoolean(nonBlocking);
                // The chain starts uninitialized, and the first call installs the case for the
                // flag value it sees.
                specialization = UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization.executeDynamicObject(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            /**
             * Re-targets the copied chain at the copy so it reads the copy's children and profile.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SizedQueueNodes.PushNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Owning root; all three children and the flag profile are reached through it.
                 */
                @CompilationFinal protected PushNodeGen root;

                BaseNode(PushNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PushNodeGen) root;
                }

                /**
                 * Order matches the queue, value, nonBlocking parameters of executeSpecialized.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.queue, this.root.value, this.root.nonBlocking};
                }

                /**
                 * Entry with three already evaluated values, so no child runs again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return executeSpecialized((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value);
                }

                /**
                 * Every push case returns a DynamicObject.
                 */
                public abstract DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue);

                /**
                 * Evaluates queue and value untyped and then the flag through its profile, in that
                 * order; the pushed value has no type requirement at all.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = this.root.queue.execute(frameValue);
                    Object valueValue_ = this.root.value.execute(frameValue);
                    Object nonBlockingValue_ = this.executeNonBlocking(frameValue);
                    return executeSpecialized(frameValue, queueValue_, valueValue_, nonBlockingValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses a case from the flag's runtime value, not only its type. A DynamicObject
                 * queue with false gives PushBlockingCachedNode, and with true gives
                 * PushNonBlockCachedNode. A non-DynamicObject queue or a non-Boolean flag gives
                 * null. Calls that alternate the flag can end up with both cases in the chain.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    if ((!(queueValue instanceof DynamicObject) || !(nonBlockingValue instanceof Boolean))) {
                        return null;
                    } else {
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (!nonBlockingValue_) {
                            return PushBlockingCachedNode.create(this.root);
                        } else {
                            return PushNonBlockCachedNode.create(this.root);
                        }
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(this.root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

                /**
                 * Evaluates the flag according to the shared profile, using the typed boolean call
                 * once only Booleans have been seen. On a miss it widens the profile to
                 * Object.class and still returns the value it received.
                 */
                protected final Object executeNonBlocking(Frame frameValue) {
                    Class<?> nonBlockingType_ = this.root.nonBlockingType;
                    try {
                        if (nonBlockingType_ == boolean.class) {
                            return this.root.nonBlocking.executeBoolean((VirtualFrame) frameValue);
                        } else if (nonBlockingType_ == null) {
                            // Unknown profile: leaves compiled code, runs the child generically,
                            // and the finally block stores the type even if the child throws.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType_ = Object.class;
                            try {
                                Object value_ = this.root.nonBlocking.execute((VirtualFrame) frameValue);
                                if (value_ instanceof Boolean) {
                                    newType_ = boolean.class;
                                }
                                return value_;
                            } finally {
                                this.root.nonBlockingType = newType_;
                            }
                        } else {
                            return this.root.nonBlocking.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.nonBlockingType = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Cached case that runs pushBlocking; it accepts only a DynamicObject queue with the
             * flag false.
             */
            @GeneratedBy(methodName = "pushBlocking(DynamicObject, Object, boolean)", value = SizedQueueNodes.PushNode.class)
            private static final class PushBlockingCachedNode extends BaseNode {

                PushBlockingCachedNode(PushNodeGen root) {
                    // Index 1 places this case ahead of the non-blocking case, which uses 2.
                    super(root, 1);
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path with typed calls for queue and flag. Every early exit still passes all
                 * three values to the next node, so each child runs once per call.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Value and flag have not run yet, so both are evaluated here; the flag
                        // goes through the profile so a type change is recorded.
                        Object valueValue = this.root.value.execute(frameValue);
                        Object nonBlockingValue = this.executeNonBlocking(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), valueValue, nonBlockingValue);
                    }
                    Object valueValue_ = this.root.value.execute(frameValue);
                    boolean nonBlockingValue_;
                    try {
                        // The typed boolean call reads the flag directly; a non-boolean result
                        // goes to the next node unchanged.
                        nonBlockingValue_ = this.root.nonBlocking.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, valueValue_, ex.getResult());
                    }
                    // For example, a flag of false calls pushBlocking. A flag of true goes to the
                    // next node, which may be the non-blocking case or the uninitialized tail that
                    // installs it.
                    if ((!nonBlockingValue_)) {
                        return root.pushBlocking(queueValue_, valueValue_, nonBlockingValue_);
                    } else {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, valueValue_, nonBlockingValue_);
                    }
                }

                /**
                 * Slow-path check on evaluated values; the case applies only to a DynamicObject
                 * queue with a Boolean flag that is false.
                 */
                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    if (queueValue instanceof DynamicObject && nonBlockingValue instanceof Boolean) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if ((!nonBlockingValue_)) {
                            return root.pushBlocking(queueValue_, valueValue, nonBlockingValue_);
                        }
                    }
                    return this.getNext().executeSpecialized(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static BaseNode create(PushNodeGen root) {
                    return new PushBlockingCachedNode(root);
                }
            }

            /**
             * Cached case that runs pushNonBlock; it accepts only a DynamicObject queue with the
             * flag true.
             */
            @GeneratedBy(methodName = "pushNonBlock(DynamicObject, Object, boolean)", value = SizedQueueNodes.PushNode.class)
            private static final class PushNonBlockCachedNode extends BaseNode {

                PushNonBlockCachedNode(PushNodeGen root) {
                    // Index 2 ranks it after the blocking case within the chain.
                    super(root, 2);
                }

                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Same typed fast path as the blocking case, with the flag test reversed.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Evaluates the remaining children before deferring, so the next node
                        // receives a complete argument set.
                        Object valueValue = this.root.value.execute(frameValue);
                        Object nonBlockingValue = this.executeNonBlocking(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), valueValue, nonBlockingValue);
                    }
                    Object valueValue_ = this.root.value.execute(frameValue);
                    boolean nonBlockingValue_;
                    try {
                        nonBlockingValue_ = this.root.nonBlocking.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, valueValue_, ex.getResult());
                    }
                    // For example, a flag of true calls pushNonBlock, while false falls through to
                    // the next node.
                    if (nonBlockingValue_) {
                        return root.pushNonBlock(queueValue_, valueValue_, nonBlockingValue_);
                    } else {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, valueValue_, nonBlockingValue_);
                    }
                }

                /**
                 * Applies only to a DynamicObject queue with a Boolean flag that is true; other
                 * combinations pass on unchanged.
                 */
                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    if (queueValue instanceof DynamicObject && nonBlockingValue instanceof Boolean) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (nonBlockingValue_) {
                            return root.pushNonBlock(queueValue_, valueValue, nonBlockingValue_);
                        }
                    }
                    return this.getNext().executeSpecialized(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static BaseNode create(PushNodeGen root) {
                    return new PushNonBlockCachedNode(root);
                }
            }

            /**
             * Polymorphic head for push, used once both flag cases, or further cases, share the
             * chain.
             */
            @GeneratedBy(SizedQueueNodes.PushNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(PushNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode other, Frame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // Keeps this head in front while other joins the chain.
                    return polymorphicMerge(other, super.merge(other, frameValue, queueValue, valueValue, nonBlockingValue));
                }

                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    return this.getNext().executeSpecialized(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static BaseNode create(PushNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            /**
             * Tail of the push chain; reached by values that no installed case accepted.
             */
            @GeneratedBy(SizedQueueNodes.PushNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(PushNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public DynamicObject executeSpecialized(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // Hands the values to the library's uninitialized handling and casts the
                    // result, since every push case returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static BaseNode create(PushNodeGen root) {
                    return new UninitializedNode(root);
                }
            }
        }
    }

    /**
     * Factory for the pop node; as with push, the flag's value selects a blocking or a
     * non-blocking case.
     */
    @GeneratedBy(SizedQueueNodes.PopNode.class)
    public static final class PopNodeFactory extends NodeFactoryBase<PopNode> {

        private static PopNodeFactory popNodeFactoryInstance;

        private PopNodeFactory() {
            // Two execution children, queue and nonBlocking, with a constructor that takes each
            // child separately.
            super(PopNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        public PopNode createNode(Object... arguments) {
            // Requires exactly four arguments: context, source section and two RubyNode children,
            // each null or of its declared type.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<PopNode> getInstance() {
            if (popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }
            return popNodeFactoryInstance;
        }

        /**
         * Typed entry taking both children directly and skipping the checks in createNode.
         */
        public static PopNode create(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode nonBlocking) {
            return new PopNodeGen(context, sourceSection, queue, nonBlocking);
        }

        /**
         * Root for pop; it has no typed execute variant because pop cases return a plain Object.
         */
        @GeneratedBy(SizedQueueNodes.PopNode.class)
        public static final class PopNodeGen extends PopNode implements SpecializedNode {
            @Child private RubyNode queue;
            @Child private RubyNode nonBlocking;
            @Child private BaseNode specialization;
            /**
             * Flag profile with the same three states as in the push root: null, boolean.class, or
             * Object.class.
             */
            @CompilationFinal private Class<?> nonBlockingType;

            private PopNodeGen(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode nonBlocking) {
                super(context, sourceSection);
                this.queue = queue;
                // As in push, the stored flag child is the node returned by coerceToBoolean, not
                // the argument itself.
                this.nonBlocking = this.coerceToBoolean(nonBlocking);
                // Starts uninitialized; the first call installs the case matching its flag value.
                specialization = UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                return specialization.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            /**
             * Re-targets the copied chain at the copy.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SizedQueueNodes.PopNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Owning root; the queue child, flag child and flag profile are reached through
                 * it.
                 */
                @CompilationFinal protected PopNodeGen root;

                BaseNode(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PopNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the queue, nonBlocking parameters of executeSpecialized.
                    return new Node[] {this.root.queue, this.root.nonBlocking};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
                    return executeSpecialized((VirtualFrame) frameValue, arg0Value, arg1Value);
                }

                /**
                 * Pop cases return Object, so there is no cast on the way out.
                 */
                public abstract Object executeSpecialized(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue);

                /**
                 * Evaluates the queue untyped and the flag through its profile, then lets this
                 * node choose a case.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = this.root.queue.execute(frameValue);
                    Object nonBlockingValue_ = this.executeNonBlocking(frameValue);
                    return executeSpecialized(frameValue, queueValue_, nonBlockingValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A DynamicObject queue with false gives PopBlockingCachedNode, and with true
                 * gives PopNonBlockCachedNode; a non-DynamicObject queue or a non-Boolean flag
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    if ((!(queueValue instanceof DynamicObject) || !(nonBlockingValue instanceof Boolean))) {
                        return null;
                    } else {
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (!nonBlockingValue_) {
                            return PopBlockingCachedNode.create(this.root);
                        } else {
                            return PopNonBlockCachedNode.create(this.root);
                        }
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode.create(this.root);
                }

                protected final BaseNode getNext() {
                    return (BaseNode) this.next;
                }

                /**
                 * Same flag profiling as in the push node: typed boolean reads while only Booleans
                 * have appeared, then Object.class permanently after a miss.
                 */
                protected final Object executeNonBlocking(Frame frameValue) {
                    Class<?> nonBlockingType_ = this.root.nonBlockingType;
                    try {
                        if (nonBlockingType_ == boolean.class) {
                            return this.root.nonBlocking.executeBoolean((VirtualFrame) frameValue);
                        } else if (nonBlockingType_ == null) {
                            // Unknown profile: leaves compiled code, executes the child
                            // generically, and records the observed type in the finally block.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType_ = Object.class;
                            try {
                                Object value_ = this.root.nonBlocking.execute((VirtualFrame) frameValue);
                                if (value_ instanceof Boolean) {
                                    newType_ = boolean.class;
                                }
                                return value_;
                            } finally {
                                this.root.nonBlockingType = newType_;
                            }
                        } else {
                            return this.root.nonBlocking.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens the profile once a non-boolean arrives and returns that value so
                        // the call still completes.
                        this.root.nonBlockingType = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Cached case that runs popBlocking for a DynamicObject queue with the flag false.
             */
            @GeneratedBy(methodName = "popBlocking(DynamicObject, boolean)", value = SizedQueueNodes.PopNode.class)
            private static final class PopBlockingCachedNode extends BaseNode {

                PopBlockingCachedNode(PopNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Only the generic execute is overridden, since pop has no typed result to serve.
                 */
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The flag has not run yet, so it is evaluated here before deferring with
                        // the unexpected queue value.
                        Object nonBlockingValue = this.executeNonBlocking(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    boolean nonBlockingValue_;
                    try {
                        // Typed boolean read of the flag; a non-boolean result is passed to the
                        // next node as is.
                        nonBlockingValue_ = this.root.nonBlocking.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, ex.getResult());
                    }
                    // For example, false calls popBlocking, while true defers to the next node,
                    // which may be the non-blocking case or the uninitialized tail.
                    if ((!nonBlockingValue_)) {
                        return root.popBlocking(queueValue_, nonBlockingValue_);
                    } else {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, nonBlockingValue_);
                    }
                }

                /**
                 * Slow-path check on evaluated values; only a DynamicObject queue with a Boolean
                 * false is handled here.
                 */
                public Object executeSpecialized(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    if (queueValue instanceof DynamicObject && nonBlockingValue instanceof Boolean) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if ((!nonBlockingValue_)) {
                            return root.popBlocking(queueValue_, nonBlockingValue_);
                        }
                    }
                    return this.getNext().executeSpecialized(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode create(PopNodeGen root) {
                    return new PopBlockingCachedNode(root);
                }
            }

            /**
             * Cached case that runs popNonBlock for a DynamicObject queue with the flag true.
             */
            @GeneratedBy(methodName = "popNonBlock(DynamicObject, boolean)", value = SizedQueueNodes.PopNode.class)
            private static final class PopNonBlockCachedNode extends BaseNode {

                PopNonBlockCachedNode(PopNodeGen root) {
                    // Index 2 ranks it after the blocking case.
                    super(root, 2);
                }

                /**
                 * Typed fast path mirroring the blocking case, with the flag test reversed.
                 */
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Evaluates the flag before deferring, so the next node gets both values.
                        Object nonBlockingValue = this.executeNonBlocking(frameValue);
                        return this.getNext().executeSpecialized(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    boolean nonBlockingValue_;
                    try {
                        nonBlockingValue_ = this.root.nonBlocking.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, ex.getResult());
                    }
                    // For example, true calls popNonBlock, while false moves on to the next node.
                    if (nonBlockingValue_) {
                        return root.popNonBlock(queueValue_, nonBlockingValue_);
                    } else {
                        return this.getNext().executeSpecialized(frameValue, queueValue_, nonBlockingValue_);
                    }
                }

                /**
                 * Handles only a DynamicObject queue with a Boolean true; anything else passes on
                 * unchanged.
                 */
                public Object executeSpecialized(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    if (queueValue instanceof DynamicObject && nonBlockingValue instanceof Boolean) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (nonBlockingValue_) {
                            return root.popNonBlock(queueValue_, nonBlockingValue_);
                        }
                    }
                    return this.getNext().executeSpecialized(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode create(PopNodeGen root) {
                    return new PopNonBlockCachedNode(root);
                }
            }

            /**
             * Polymorphic head for pop; forwards every call to the cases behind it.
             */
            @GeneratedBy(SizedQueueNodes.PopNode.class)
            private static final class PolymorphicNode extends BaseNode {

                PolymorphicNode(PopNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode other, Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    // Keeps this head in front while other is merged into the chain.
                    return polymorphicMerge(other, super.merge(other, frameValue, queueValue, nonBlockingValue));
                }

                public Object executeSpecialized(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    return this.getNext().executeSpecialized(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode create(PopNodeGen root) {
                    return new PolymorphicNode(root);
                }
            }

            /**
             * Tail of the pop chain; it receives values that no installed case accepted.
             */
            @GeneratedBy(SizedQueueNodes.PopNode.class)
            private static final class UninitializedNode extends BaseNode {

                UninitializedNode(PopNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public Object executeSpecialized(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    // Returns the library's rewrite result directly, since pop cases already
                    // return Object.
                    return uninitialized(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode create(PopNodeGen root) {
                    return new UninitializedNode(root);
                }
            }
        }
    }

    /**
     * Factory for the node that reports whether a queue is empty.
     */
    @GeneratedBy(SizedQueueNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<EmptyNode> {
        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            // One queue child and the three-slot array constructor.
            super(EmptyNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public EmptyNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EmptyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node that needs a DynamicObject queue and yields a boolean.
         */
        @GeneratedBy(SizedQueueNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends EmptyNode {

            @Child private RubyNode queue;
            /**
             * Limits deoptimization to the first unsupported queue value.
             */
            @CompilationFinal private boolean seenUnsupported;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Generic execute boxes the boolean from the typed path.
             */
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * Fetches the queue as a DynamicObject; any other value is turned into an
             * unsupported-specialization error instead of calling empty.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject queueValue_;
                try {
                    queueValue_ = this.queue.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.empty(queueValue_);
            }

            /**
             * Builds the error for the caller to throw, invalidating compiled code only on the
             * first occurrence.
             */
            private UnsupportedSpecializationException unsupported(Object queueValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.queue}, new Object[] {queueValue});
            }
        }
    }

    /**
     * Factory for the node that reports a queue's size.
     */
    @GeneratedBy(SizedQueueNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<SizeNode> {
        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            // One queue child and the three-slot array constructor.
            super(SizeNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public SizeNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node producing an int from a DynamicObject queue.
         */
        @GeneratedBy(SizedQueueNodes.SizeNode.class)
        public static final class SizeNodeGen extends SizeNode {

            @Child private RubyNode queue;
            /**
             * Set after the first unsupported queue value so later failures skip deoptimization.
             */
            @CompilationFinal private boolean seenUnsupported;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Generic execute boxes the int returned by the typed path.
             */
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * A queue that is not a DynamicObject leads to an unsupported-specialization error
             * instead of calling size.
             */
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject queueValue_;
                try {
                    queueValue_ = this.queue.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.size(queueValue_);
            }

            /**
             * Builds the error for the caller to throw; only the first call invalidates compiled
             * code.
             */
            private UnsupportedSpecializationException unsupported(Object queueValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.queue}, new Object[] {queueValue});
            }
        }
    }

    /**
     * Factory for the node that clears a queue.
     */
    @GeneratedBy(SizedQueueNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<ClearNode> {
        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            // One queue child and the three-slot array constructor.
            super(ClearNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public ClearNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node with no typed result; it returns whatever clear returns.
         */
        @GeneratedBy(SizedQueueNodes.ClearNode.class)
        public static final class ClearNodeGen extends ClearNode {

            @Child private RubyNode queue;
            /**
             * Set on the first unsupported queue value so deoptimization happens once.
             */
            @CompilationFinal private boolean seenUnsupported;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Fetches the queue as a DynamicObject and calls clear; any other value raises an
             * unsupported-specialization error.
             */
            public Object execute(VirtualFrame frameValue) {
                DynamicObject queueValue_;
                try {
                    queueValue_ = this.queue.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.clear(queueValue_);
            }

            /**
             * Runs the clear for its effect and drops the returned value.
             */
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the error for the caller to throw, invalidating compiled code the first time
             * only.
             */
            private UnsupportedSpecializationException unsupported(Object queueValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.queue}, new Object[] {queueValue});
            }
        }
    }

    /**
     * Factory for the node that reports a count through num_waiting.
     */
    @GeneratedBy(SizedQueueNodes.NumWaitingNode.class)
    public static final class NumWaitingNodeFactory extends NodeFactoryBase<NumWaitingNode> {
        private static NumWaitingNodeFactory numWaitingNodeFactoryInstance;

        private NumWaitingNodeFactory() {
            // One queue child and the three-slot array constructor.
            super(NumWaitingNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public NumWaitingNode createNode(Object... arguments) {
            // Same argument check as the other array-based factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<NumWaitingNode> getInstance() {
            if (numWaitingNodeFactoryInstance == null) {
                numWaitingNodeFactoryInstance = new NumWaitingNodeFactory();
            }
            return numWaitingNodeFactoryInstance;
        }

        public static NumWaitingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NumWaitingNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node producing an int from a DynamicObject queue.
         */
        @GeneratedBy(SizedQueueNodes.NumWaitingNode.class)
        public static final class NumWaitingNodeGen extends NumWaitingNode {

            @Child private RubyNode queue;
            /**
             * Set after the first unsupported queue value so later failures skip deoptimization.
             */
            @CompilationFinal private boolean seenUnsupported;

            private NumWaitingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                queue =  arguments != null && 0 < arguments.length ?  arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Generic execute boxes the int from the typed path.
             */
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * A non-DynamicObject queue becomes an unsupported-specialization error; otherwise the
             * count comes from num_waiting.
             */
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject queueValue_;
                try {
                    queueValue_ = this.queue.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.num_waiting(queueValue_);
            }

            /**
             * Builds the error for the caller to throw; compiled code is invalidated only on the
             * first occurrence.
             */
            private UnsupportedSpecializationException unsupported(Object queueValue) {
                if (!this.seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.queue}, new Object[] {queueValue});
            }
        }
    }
}
