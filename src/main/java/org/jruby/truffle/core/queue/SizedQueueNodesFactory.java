/*
 * Builds the runtime nodes for ten SizedQueue core methods and decides, at each call site, how
 * child nodes are evaluated and which method of SizedQueueNodes receives the values. getFactories
 * returns one factory per method. Each factory checks the createNode arguments and then constructs
 * a node subclass that reads its receiver, and any further arguments, from child RubyNodes.
 * Allocate, Max, Empty, Size, Clear and NumWaiting take one fixed path and throw
 * UnsupportedSpecializationException when the receiver is not a DynamicObject. Initialize, SetMax,
 * Push and Pop keep a rewritable chain of specialization links that starts uninitialized and grows
 * as new kinds of argument appear, sharing type profiles stored on the root node.
 */
package org.jruby.truffle.core.queue;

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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds only static members: the factory list and one nested factory per core method, each a
 * lazily created singleton with its node class nested inside it.
 */
@GeneratedBy(SizedQueueNodes.class)
public final class SizedQueueNodesFactory {

    /**
     * Returns the ten factories in a fixed order, each obtained through its getInstance, so once
     * created the same factory objects come back on every call. The raw NodeFactory array reaches
     * the generic List return type through an unchecked conversion.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(new NodeFactory[]{AllocateNodeFactory.getInstance(), InitializeNodeFactory.getInstance(),
                SetMaxNodeFactory.getInstance(), MaxNodeFactory.getInstance(), PushNodeFactory.getInstance(),
                PopNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), SizeNodeFactory.getInstance(),
                ClearNodeFactory.getInstance(), NumWaitingNodeFactory.getInstance()});
    }

    /**
     * Factory for the allocate node, whose only child is the receiver and whose only path hands a
     * DynamicObject to the inherited allocate method.
     */
    @GeneratedBy(SizedQueueNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<SizedQueueNodes.AllocateNode> {

        /**
         * Cached singleton instance; it stays null until the first getInstance call creates it.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public SizedQueueNodes.AllocateNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be null or a RubyNode array. Because
            // RubyNode[] is itself an Object[], a caller must cast the array to Object to make it
            // arrive as arguments[0]; an uncast array would be spread into the varargs, and its
            // elements would fail the instanceof test.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                // Any other shape, such as zero arguments, two arguments or a lone RubyNode, is
                // rejected here rather than failing later on a cast.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.AllocateNode> getNodeClass() {
            return SizedQueueNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One execution parameter, matching the single receiver child that the node
            // constructor takes from the array.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // Describes the single constructor form, one RubyNode[] parameter, which is the type
            // createNode checks for.
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.AllocateNode> getInstance() {
            // Creates the factory on the first request and returns the stored instance on every
            // later call.
            if(allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.AllocateNode create(RubyNode[] arguments) {
            // The array may be null or empty, in which case the node's receiver child is left
            // null.
            return new AllocateNodeGen(arguments);
        }

        /**
         * Node with one fixed path: it reads the receiver as a DynamicObject and calls allocate,
         * with no specialization chain behind it.
         */
        @GeneratedBy(SizedQueueNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends SizedQueueNodes.AllocateNode {
            /**
             * Receiver child. Only element 0 of the constructor array is used, and any extra
             * elements are ignored.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Set by the first non-DynamicObject receiver, so the compiled-code invalidation in
             * unsupported happens at most once for this node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Guards against a null or empty array; in both cases the child stays null instead
                // of the constructor throwing.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reported as monomorphic, because this node has a single path and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. A child that produces any other
                    // value reports it by throwing UnexpectedResultException, which carries that
                    // value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value that was carried along is turned into an
                    // UnsupportedSpecializationException, since allocate is only reached with a
                    // DynamicObject receiver.
                    throw unsupported(ex.getResult());
                }
                // allocate is inherited from SizedQueueNodes.AllocateNode, and its result is
                // returned unchanged as an Object.
                return this.allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full evaluation for its side effects and drops the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure deoptimizes. transferToInterpreterAndInvalidate discards
                // compiled code first, so the flag change is not hidden by code that had folded
                // the CompilationFinal value as a constant.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // The exception names the receiver child and the value it produced, so the error
                // can point at the failing argument.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the initialize node, which takes a receiver plus a second argument that must be
     * usable as an implicit integer.
     */
    @GeneratedBy(SizedQueueNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<SizedQueueNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public SizedQueueNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.InitializeNode> getNodeClass() {
            return SizedQueueNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two execution parameters: the receiver first, then the integer argument, matching
            // arguments0_ and arguments1_.
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.InitializeNode> getInstance() {
            if(initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        /**
         * Root of the initialize call site. It owns both children and the type profile, and
         * forwards every execute call to the current head of its specialization chain.
         */
        @GeneratedBy(SizedQueueNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends SizedQueueNodes.InitializeNode implements SpecializedNode {
            /**
             * Profile of what the second child has produced. It is null before the first
             * evaluation, int.class while every value has been an Integer, and Object.class once
             * anything else has appeared. It lives on the root so that every link in the chain
             * reads and updates the same profile.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. It is replaced as links are added, and every
             * execute method of this node forwards to it.
             */
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // The second child is taken from index 1 only when the array has at least two
                // elements; a one-element array leaves it null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                // The chain starts with only the uninitialized link, so the first execution
                // decides which specialization to install.
                this.specialization_ = InitializeNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is taken from the link currently at the head of the chain, so it changes as
                // specializations are added.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's chain still refers to the old root. updateRoot walks the copied chain
                // and, through setRoot, points each link at the copy, so the copy reads its own
                // children and profile.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every link in the initialize chain. It evaluates the children
             * generically and declares executeDynamicObject_, which each link implements by either
             * handling the boxed values or passing them to getNext().
             */
            @GeneratedBy(SizedQueueNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * CompilationFinal because it changes only when the tree is copied, through
                 * setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                /**
                 * The index orders links: 0 for the polymorphic head, 1 for the integer
                 * specialization and Integer.MAX_VALUE for the uninitialized tail.
                 */
                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                /**
                 * Lists the children for the specialization library, for example to name the
                 * arguments in an unsupported-specialization error.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Entry the library uses to run a link on values that are already evaluated, so a
                 * call that caused a rewrite does not evaluate its children a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path. The receiver is evaluated as a plain Object and the second child
                 * through the shared profile, strictly in that order, and then this link decides
                 * what to do.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Casts the boxed result back; executeDynamicObject_ is declared to return a
                    // DynamicObject, so the cast holds on every normal return.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The only guard: a DynamicObject receiver and a second value that
                    // RubyTypesGen accepts as an implicit integer. The new link remembers that
                    // value's implicit class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return InitializeNodeGen.InitializeNode_.create(this.root, arguments1Value);
                    }
                    // A receiver that is not a DynamicObject, or a second value that
                    // isImplicitInteger rejects, leaves no fitting link, and null reports that to
                    // the library.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used by the library when another link must join an existing one; the
                    // polymorphic node then sits in front and only delegates.
                    return InitializeNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    // Next link in the chain. Values that no installed link accepts travel down to
                    // the uninitialized tail, which starts a rewrite.
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // Reads the profile once into a local, so every branch below tests the same
                    // value even though the field can change during this call.
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // Fast path after only Integers have been seen: executeInteger avoids
                        // boxing, and its int is autoboxed only to fit the Object return.
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // First evaluation on this root. Execution leaves compiled code before
                            // the CompilationFinal profile is written below.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value;
                                value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // For example, a first value of 5 records int.class, so later
                                // calls try executeInteger; a first value that is not an Integer
                                // records Object.class, and the typed path is never tried.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Written in a finally block so the profile is settled even if the
                                // child throws; in that case it stays at Object.class.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            // With an Object.class profile the child is always evaluated
                            // generically.
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The int fast path failed because the child produced something other than
                        // an int this time. The profile drops to Object.class permanently, and the
                        // value carried by the exception is still used for this call, so the call
                        // is not lost.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the chain. Reaching it means no installed link accepted the values.
             */
            @GeneratedBy(SizedQueueNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeGen.BaseNode_ {
                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this link ordered after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The library's uninitialized handler chooses a link through createNext,
                    // installs it and runs it on these values; its Object result is cast to the
                    // declared DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head link used once more than one specialization is present; it holds no guard of
             * its own.
             */
            @GeneratedBy(SizedQueueNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeGen.BaseNode_ {
                PolymorphicNode_(InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // super.merge fits the new link into the existing chain, and polymorphicMerge
                    // then combines the result with this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no checks itself; the values go straight to the next link, which either
                    // handles them or passes them on.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * The single real specialization, initialize(DynamicObject, int), with a typed fast
             * path and a boxed entry.
             */
            @GeneratedBy(value = SizedQueueNodes.InitializeNode.class, methodName = "initialize(DynamicObject, int)")
            private static final class InitializeNode_ extends InitializeNodeGen.BaseNode_ {
                /**
                 * Implicit integer class captured from the value that created this link. Later
                 * values are accepted only if they convert from the same class.
                 */
                private final Class<?> arguments1ImplicitType;

                InitializeNode_(InitializeNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // When the triggering value was a plain Integer such as 10 and this records
                    // int.class, executeDynamicObject below calls executeInteger directly on every
                    // later call.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two integer links count as the same only when they convert from the same
                    // implicit class, so a value of a different implicit kind adds a second link
                    // instead of being merged into this one.
                    return super.isSame(other) && this.arguments1ImplicitType == ((InitializeNodeGen.InitializeNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes the generic entry through the typed path below, so the cheaper typed
                    // reads are used.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed read of the receiver; a non-DynamicObject lands in the catch with
                        // its value.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated before handing off, so both
                        // arguments run exactly once and in left-to-right order even on the slow
                        // path.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With a recorded int.class, the child is asked for an int directly.
                        // Otherwise the value goes through the shared profile, and
                        // expectImplicitInteger converts it to int or throws
                        // UnexpectedResultException.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A second argument that no longer fits goes to the next link in boxed
                        // form, together with the receiver that was already evaluated.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values fit: initialize, from SizedQueueNodes.InitializeNode, receives
                    // the receiver and a plain int.
                    return this.root.initialize(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Entry for values that are already evaluated. The guard repeats createNext's
                    // test, but checks the value against this link's own implicit class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.initialize(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static InitializeNodeGen.BaseNode_ create(InitializeNodeGen root, Object arguments1Value) {
                    return new InitializeNodeGen.InitializeNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for the max-setting node. Its chain mirrors initialize's, except that every link
     * produces an int.
     */
    @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
    public static final class SetMaxNodeFactory implements NodeFactory<SizedQueueNodes.SetMaxNode> {

        private static SetMaxNodeFactory setMaxNodeFactoryInstance;

        private SetMaxNodeFactory() {
        }

        @Override
        public SizedQueueNodes.SetMaxNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.SetMaxNode> getNodeClass() {
            return SizedQueueNodes.SetMaxNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Receiver and then the integer argument, the same two-child layout as initialize.
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.SetMaxNode> getInstance() {
            if(setMaxNodeFactoryInstance == null) {
                setMaxNodeFactoryInstance = new SetMaxNodeFactory();
            }
            return setMaxNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.SetMaxNode create(RubyNode[] arguments) {
            return new SetMaxNodeGen(arguments);
        }

        /**
         * Root of a setMax call site. It adds an executeInteger entry because setMax returns an
         * int.
         */
        @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
        public static final class SetMaxNodeGen extends SizedQueueNodes.SetMaxNode implements SpecializedNode {
            /**
             * Profile for the second child. For example, a first call with 3 stores int.class; a
             * later call whose child cannot produce an int stores Object.class, and from then on
             * every call evaluates that child generically.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private SetMaxNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                // As with initialize, only the uninitialized link exists until the first call.
                this.specialization_ = SetMaxNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public int executeInteger(VirtualFrame frameValue) {
                // Typed entry for callers that want an int; the chain's executeInt unboxes
                // whatever the current link returns.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the setMax chain. Its links return an int through executeInt_, instead of
             * the DynamicObject used by the initialize chain.
             */
            @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected SetMaxNodeGen root;

                BaseNode_(SetMaxNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetMaxNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The int from executeInt_ is boxed here to fit the library's Object
                    // signature.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxing cast. Every normal return of execute on this chain wraps an int
                    // from executeInt_ or setMax, so the Integer converts.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guard as the initialize chain. A receiver that is not a DynamicObject,
                    // or a second value that is not an implicit integer, makes this return null.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetMaxNodeGen.SetMaxNode_.create(this.root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return SetMaxNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // Same three-state profiling as in the initialize chain, but it reads and
                    // writes this root's own arguments1Type_, so the two call sites are profiled
                    // independently.
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // Leaves compiled code before the first write of the CompilationFinal
                            // profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value;
                                value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The profile is settled in finally, so a throwing child still
                                // leaves Object.class recorded.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed int read switches this root to generic evaluation for good, and
                        // the boxed value is returned for the current call.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the setMax chain, reached only by values that no installed link accepts.
             */
            @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
            private static final class UninitializedNode_ extends SetMaxNodeGen.BaseNode_ {
                UninitializedNode_(SetMaxNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unboxes the rewrite result to int; the link installed by uninitialized is a
                    // setMax link, which returns an int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static SetMaxNodeGen.BaseNode_ create(SetMaxNodeGen root) {
                    return new SetMaxNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for the setMax chain; it delegates everything to the next link.
             */
            @GeneratedBy(SizedQueueNodes.SetMaxNode.class)
            private static final class PolymorphicNode_ extends SetMaxNodeGen.BaseNode_ {
                PolymorphicNode_(SetMaxNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static SetMaxNodeGen.BaseNode_ create(SetMaxNodeGen root) {
                    return new SetMaxNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for setMax(DynamicObject, int); its structure matches the initialize
             * link but it yields an int.
             */
            @GeneratedBy(value = SizedQueueNodes.SetMaxNode.class, methodName = "setMax(DynamicObject, int)")
            private static final class SetMaxNode_ extends SetMaxNodeGen.BaseNode_ {
                /**
                 * Implicit integer class fixed when the link is created; isSame compares it so
                 * that different implicit kinds get separate links.
                 */
                private final Class<?> arguments1ImplicitType;

                SetMaxNode_(SetMaxNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetMaxNodeGen.SetMaxNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry boxes the int produced by the typed path.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed receiver read; a mismatch falls back to the next link after the
                        // second child has also been evaluated.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in the initialize link, the second child still runs before the
                        // fallback, keeping evaluation left to right and single.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // int.class takes executeInteger directly; any other recorded class is
                        // converted through expectImplicitInteger, which throws if the value no
                        // longer fits.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // setMax, from SizedQueueNodes.SetMaxNode, returns an int, and that int is
                    // this node's result.
                    return this.root.setMax(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxed entry: values that pass this link's guard are converted with its own
                    // implicit class, and the rest move on.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.setMax(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static SetMaxNodeGen.BaseNode_ create(SetMaxNodeGen root, Object arguments1Value) {
                    return new SetMaxNodeGen.SetMaxNode_(root, arguments1Value);
                }
            }
        }
    }

    /**
     * Factory for the max-reading node: one receiver child and an int result, with no
     * specialization chain.
     */
    @GeneratedBy(SizedQueueNodes.MaxNode.class)
    public static final class MaxNodeFactory implements NodeFactory<SizedQueueNodes.MaxNode> {

        private static MaxNodeFactory maxNodeFactoryInstance;

        private MaxNodeFactory() {
        }

        @Override
        public SizedQueueNodes.MaxNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.MaxNode> getNodeClass() {
            return SizedQueueNodes.MaxNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.MaxNode> getInstance() {
            if(maxNodeFactoryInstance == null) {
                maxNodeFactoryInstance = new MaxNodeFactory();
            }
            return maxNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.MaxNode create(RubyNode[] arguments) {
            return new MaxNodeGen(arguments);
        }

        /**
         * Single-path node that returns max for a DynamicObject receiver as an int.
         */
        @GeneratedBy(SizedQueueNodes.MaxNode.class)
        public static final class MaxNodeGen extends SizedQueueNodes.MaxNode {
            @Node.Child private RubyNode arguments0_;
            /**
             * Flips on the first unsupported receiver, so the invalidation runs once per node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MaxNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed as monomorphic, since the node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects only; the int is dropped.
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A receiver that is not a DynamicObject ends the call with an
                    // unsupported-specialization error. Unlike the chained nodes there is no
                    // fallback link.
                    throw unsupported(ex.getResult());
                }
                // max is inherited from SizedQueueNodes.MaxNode and supplies the int returned
                // here.
                return this.max(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Deoptimizes only on the first unsupported receiver, before the CompilationFinal
                // flag is flipped.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the push node. It takes three separate children (queue, value and a non-blocking
     * flag) rather than an array.
     */
    @GeneratedBy(SizedQueueNodes.PushNode.class)
    public static final class PushNodeFactory implements NodeFactory<SizedQueueNodes.PushNode> {

        private static PushNodeFactory pushNodeFactoryInstance;

        private PushNodeFactory() {
        }

        @Override
        public SizedQueueNodes.PushNode createNode(Object... arguments) {
            // Requires exactly three arguments, each null or a RubyNode; any other count or
            // element type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.PushNode> getNodeClass() {
            return SizedQueueNodes.PushNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor form with three separate RubyNode parameters, matching
            // create(queue, value, nonBlocking).
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class));
        }

        public static NodeFactory<SizedQueueNodes.PushNode> getInstance() {
            if(pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.PushNode create(RubyNode queue, RubyNode value, RubyNode nonBlocking) {
            return new PushNodeGen(queue, value, nonBlocking);
        }

        /**
         * Root of a push call site. Which push method runs depends on the runtime value of the
         * flag, not only on its type.
         */
        @GeneratedBy(SizedQueueNodes.PushNode.class)
        public static final class PushNodeGen extends SizedQueueNodes.PushNode implements SpecializedNode {
            /**
             * Boolean profile for the flag. It is null before the first call, boolean.class while
             * only Booleans have been seen, and Object.class afterwards. It is shared by every
             * link through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> nonBlockingType_;
            @Node.Child private RubyNode queue_;
            @Node.Child private RubyNode value_;
            @Node.Child private RubyNode nonBlocking_;
            @Node.Child private BaseNode_ specialization_;

            private PushNodeGen(RubyNode queue, RubyNode value, RubyNode nonBlocking) {
                this.queue_ = queue;
                this.value_ = value;
                // The flag child is wrapped by coerceToBoolean, inherited from
                // SizedQueueNodes.PushNode, before it is stored; every later read of nonBlocking_
                // goes through the wrapped node.
                this.nonBlocking_ = coerceToBoolean(nonBlocking);
                // The chain starts uninitialized, so the first call's flag value chooses the first
                // link.
                this.specialization_ = PushNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry; every push link returns the DynamicObject produced by pushBlocking
                // or pushNonBlock.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the push chain. Links receive three boxed values, and the value argument is
             * never type-checked: any Object reaches the push methods.
             */
            @GeneratedBy(SizedQueueNodes.PushNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected PushNodeGen root;

                BaseNode_(PushNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PushNodeGen) root;
                }

                /**
                 * Children named for library errors, in declaration order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.queue_, this.root.value_, this.root.nonBlocking_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, queueValue, valueValue, nonBlockingValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue);

                /**
                 * Children run in declaration order (queue, then value, then the flag through its
                 * profile) before any link decides.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = this.root.queue_.execute(frameValue);
                    Object valueValue_ = this.root.value_.execute(frameValue);
                    Object nonBlockingValue_ = executeNonBlocking_(frameValue);
                    return executeDynamicObject_(frameValue, queueValue_, valueValue_, nonBlockingValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Casts the boxed chain result back to the DynamicObject that each push link
                    // returns.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // A link is chosen by the flag's runtime value: false picks the blocking link
                    // and true the non-blocking one. For example, a first call with a false flag
                    // installs PushBlockingNode_; a later call with true fails that link's check,
                    // reaches the tail, and adds PushNonBlockNode_ behind a polymorphic head.
                    if ((queueValue instanceof DynamicObject) && ((nonBlockingValue instanceof Boolean))) {
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (!nonBlockingValue_) {
                            return PushNodeGen.PushBlockingNode_.create(this.root);
                        }
                        // Each non-blocking link gets its own BranchProfile, created once here and
                        // passed to pushNonBlock on every call through that link.
                        BranchProfile errorProfile2 = BranchProfile.create();
                        return PushNodeGen.PushNonBlockNode_.create(this.root, errorProfile2);
                    }
                    // A queue that is not a DynamicObject, or a flag that is not a Boolean, leaves
                    // no fitting link.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PushNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                protected final Object executeNonBlocking_(Frame frameValue) {
                    // Boolean counterpart of the integer profiling in the initialize chain:
                    // executeBoolean on the fast path, and a permanent fallback to Object.class
                    // when it fails.
                    Class<?> nonBlockingType_ = this.root.nonBlockingType_;
                    try {
                        if (nonBlockingType_ == boolean.class) {
                            return this.root.nonBlocking_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (nonBlockingType_ == null) {
                            // Leaves compiled code before the first profile write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value;
                                value = this.root.nonBlocking_.execute((VirtualFrame) frameValue);
                                // For example, a first flag of true records boolean.class; a first
                                // flag that is not a Boolean records Object.class, so
                                // executeBoolean is never tried.
                                if (value instanceof Boolean) {
                                    type = boolean.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Settled in finally, so the profile is recorded even if the flag
                                // child throws.
                                this.root.nonBlockingType_ = type;
                            }
                        } else {
                            return this.root.nonBlocking_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A flag that was a Boolean before but is not now downgrades the profile
                        // permanently, and the boxed value is still passed on.
                        this.root.nonBlockingType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the push chain; unmatched values reach it and start a rewrite.
             */
            @GeneratedBy(SizedQueueNodes.PushNode.class)
            private static final class UninitializedNode_ extends PushNodeGen.BaseNode_ {
                UninitializedNode_(PushNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // Casts the rewrite result to the DynamicObject that push links return.
                    return (DynamicObject) uninitialized(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for push, used once both the blocking and the non-blocking link are
             * present; it only forwards.
             */
            @GeneratedBy(SizedQueueNodes.PushNode.class)
            private static final class PolymorphicNode_ extends PushNodeGen.BaseNode_ {
                PolymorphicNode_(PushNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // Merges the new link into the chain and keeps this node in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, queueValue, valueValue, nonBlockingValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    return getNext().executeDynamicObject_(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Link for calls whose flag is false. A true flag here is passed on, which is how the
             * non-blocking link gets added.
             */
            @GeneratedBy(value = SizedQueueNodes.PushNode.class, methodName = "pushBlocking(DynamicObject, Object, boolean)")
            private static final class PushBlockingNode_ extends PushNodeGen.BaseNode_ {
                PushBlockingNode_(PushNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry uses the typed path below.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Evaluation continues in order after the queue fails its typed read, so
                        // the value and flag children each run once before the fallback.
                        Object valueValue = this.root.value_.execute(frameValue);
                        Object nonBlockingValue = executeNonBlocking_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), valueValue, nonBlockingValue);
                    }
                    Object valueValue_ = this.root.value_.execute(frameValue);
                    boolean nonBlockingValue_;
                    try {
                        // Reads the flag with executeBoolean directly rather than through the
                        // shared profile; a non-Boolean result goes to the next link in boxed
                        // form.
                        nonBlockingValue_ = this.root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, queueValue_, valueValue_, ex.getResult());
                    }
                    // The flag's value is checked on every call, not only when the link is chosen.
                    if (!nonBlockingValue_) {
                        return this.root.pushBlocking(queueValue_, valueValue_, nonBlockingValue_);
                    }
                    // A true flag at this link: all three values are already evaluated, so they
                    // move on without the children being run again.
                    return getNext().executeDynamicObject_(frameValue, queueValue_, valueValue_, nonBlockingValue_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // Boxed entry with the same test: a DynamicObject queue, a Boolean flag and a
                    // false value.
                    if ((queueValue instanceof DynamicObject) && ((nonBlockingValue instanceof Boolean))) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (!nonBlockingValue_) {
                            return this.root.pushBlocking(queueValue_, valueValue, nonBlockingValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root) {
                    return new PushNodeGen.PushBlockingNode_(root);
                }
            }

            /**
             * Link for calls whose flag is true. It carries the BranchProfile chosen when it was
             * created.
             */
            @GeneratedBy(value = SizedQueueNodes.PushNode.class, methodName = "pushNonBlock(DynamicObject, Object, boolean, BranchProfile)")
            private static final class PushNonBlockNode_ extends PushNodeGen.BaseNode_ {
                /**
                 * Handed unchanged to pushNonBlock on every call through this link.
                 */
                private final BranchProfile errorProfile;

                PushNonBlockNode_(PushNodeGen root, BranchProfile errorProfile) {
                    super(root, 2);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in the blocking link, the remaining children run in order before the
                        // fallback.
                        Object valueValue = this.root.value_.execute(frameValue);
                        Object nonBlockingValue = executeNonBlocking_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), valueValue, nonBlockingValue);
                    }
                    Object valueValue_ = this.root.value_.execute(frameValue);
                    boolean nonBlockingValue_;
                    try {
                        nonBlockingValue_ = this.root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, queueValue_, valueValue_, ex.getResult());
                    }
                    // Only a true flag is handled here; a false one goes down the chain to the
                    // blocking link, or to the tail if there is none yet.
                    if (nonBlockingValue_) {
                        return this.root.pushNonBlock(queueValue_, valueValue_, nonBlockingValue_, this.errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, queueValue_, valueValue_, nonBlockingValue_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object queueValue, Object valueValue, Object nonBlockingValue) {
                    // Boxed entry: a DynamicObject queue with a Boolean true flag goes to
                    // pushNonBlock, and anything else moves on.
                    if ((queueValue instanceof DynamicObject) && ((nonBlockingValue instanceof Boolean))) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (nonBlockingValue_) {
                            return this.root.pushNonBlock(queueValue_, valueValue, nonBlockingValue_, this.errorProfile);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, queueValue, valueValue, nonBlockingValue);
                }

                static PushNodeGen.BaseNode_ create(PushNodeGen root, BranchProfile errorProfile) {
                    return new PushNodeGen.PushNonBlockNode_(root, errorProfile);
                }
            }
        }
    }

    /**
     * Factory for the pop node, which takes a queue child and a non-blocking flag child.
     */
    @GeneratedBy(SizedQueueNodes.PopNode.class)
    public static final class PopNodeFactory implements NodeFactory<SizedQueueNodes.PopNode> {

        private static PopNodeFactory popNodeFactoryInstance;

        private PopNodeFactory() {
        }

        @Override
        public SizedQueueNodes.PopNode createNode(Object... arguments) {
            // Requires exactly two arguments, each null or a RubyNode; any other shape is
            // rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.PopNode> getNodeClass() {
            return SizedQueueNodes.PopNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // A single constructor form with two RubyNode parameters, queue then flag.
            return Arrays.asList(
                Arrays.asList(
                    RubyNode.class,
                    RubyNode.class));
        }

        public static NodeFactory<SizedQueueNodes.PopNode> getInstance() {
            if(popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }
            return popNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.PopNode create(RubyNode queue, RubyNode nonBlocking) {
            return new PopNodeGen(queue, nonBlocking);
        }

        /**
         * Root of a pop call site. The result is a plain Object, so apart from execute and
         * executeVoid it has no typed entry.
         */
        @GeneratedBy(SizedQueueNodes.PopNode.class)
        public static final class PopNodeGen extends SizedQueueNodes.PopNode implements SpecializedNode {
            /**
             * Boolean profile for this pop site's flag, independent of any push site's profile.
             */
            @CompilerDirectives.CompilationFinal private Class<?> nonBlockingType_;
            @Node.Child private RubyNode queue_;
            @Node.Child private RubyNode nonBlocking_;
            @Node.Child private BaseNode_ specialization_;

            private PopNodeGen(RubyNode queue, RubyNode nonBlocking) {
                this.queue_ = queue;
                // The flag child is passed through coerceToBoolean, inherited from
                // SizedQueueNodes.PopNode, and the wrapped node is what the profile observes.
                this.nonBlocking_ = coerceToBoolean(nonBlocking);
                this.specialization_ = PopNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the pop chain. Its links return Object through execute_, so no cast back is
             * needed.
             */
            @GeneratedBy(SizedQueueNodes.PopNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected PopNodeGen root;

                BaseNode_(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PopNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.queue_, this.root.nonBlocking_};
                }

                /**
                 * Runs a link on values that are already evaluated, as the library does after a
                 * rewrite.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    return execute_((VirtualFrame) frameValue, queueValue, nonBlockingValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue);

                /**
                 * Evaluates the queue and then the flag through the profile, and lets the link
                 * decide.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object queueValue_ = this.root.queue_.execute(frameValue);
                    Object nonBlockingValue_ = executeNonBlocking_(frameValue);
                    return execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    // The same choice as for push: a false flag installs PopBlockingNode_, and a
                    // true flag installs PopNonBlockNode_ with a fresh BranchProfile. A queue that
                    // is not a DynamicObject, or a flag that is not a Boolean, yields null.
                    if ((queueValue instanceof DynamicObject) && ((nonBlockingValue instanceof Boolean))) {
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (!nonBlockingValue_) {
                            return PopNodeGen.PopBlockingNode_.create(this.root);
                        }
                        BranchProfile errorProfile2 = BranchProfile.create();
                        return PopNodeGen.PopNonBlockNode_.create(this.root, errorProfile2);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PopNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Same boolean profiling as the push chain, stored in this root's own
                 * nonBlockingType_.
                 */
                protected final Object executeNonBlocking_(Frame frameValue) {
                    Class<?> nonBlockingType_ = this.root.nonBlockingType_;
                    try {
                        if (nonBlockingType_ == boolean.class) {
                            return this.root.nonBlocking_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (nonBlockingType_ == null) {
                            // Leaves compiled code before the CompilationFinal profile is first
                            // written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value;
                                value = this.root.nonBlocking_.execute((VirtualFrame) frameValue);
                                if (value instanceof Boolean) {
                                    type = boolean.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The profile is settled in finally, even when the flag child
                                // throws.
                                this.root.nonBlockingType_ = type;
                            }
                        } else {
                            return this.root.nonBlocking_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed boolean read makes flag evaluation generic for the rest of this
                        // node's life.
                        this.root.nonBlockingType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of the pop chain, where unmatched values trigger a rewrite.
             */
            @GeneratedBy(SizedQueueNodes.PopNode.class)
            private static final class UninitializedNode_ extends PopNodeGen.BaseNode_ {
                UninitializedNode_(PopNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    // No cast is needed; the pop result stays the Object that uninitialized
                    // returns.
                    return uninitialized(frameValue, queueValue, nonBlockingValue);
                }

                static PopNodeGen.BaseNode_ create(PopNodeGen root) {
                    return new PopNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for pop, used once blocking and non-blocking calls have both been
             * seen.
             */
            @GeneratedBy(SizedQueueNodes.PopNode.class)
            private static final class PolymorphicNode_ extends PopNodeGen.BaseNode_ {
                PolymorphicNode_(PopNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, queueValue, nonBlockingValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    return getNext().execute_(frameValue, queueValue, nonBlockingValue);
                }

                static PopNodeGen.BaseNode_ create(PopNodeGen root) {
                    return new PopNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Link for pops whose flag is false.
             */
            @GeneratedBy(value = SizedQueueNodes.PopNode.class, methodName = "popBlocking(DynamicObject, boolean)")
            private static final class PopBlockingNode_ extends PopNodeGen.BaseNode_ {
                PopBlockingNode_(PopNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Overrides execute directly with typed reads, since pop has no narrower return
                 * type to use as an entry.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // After a failed queue read the flag is still evaluated, so each child
                        // runs once and in order before the fallback.
                        Object nonBlockingValue = executeNonBlocking_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    boolean nonBlockingValue_;
                    try {
                        nonBlockingValue_ = this.root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    // The flag's value is checked on every call; false goes to popBlocking, and
                    // true moves to the next link.
                    if (!nonBlockingValue_) {
                        return this.root.popBlocking(queueValue_, nonBlockingValue_);
                    }
                    return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    if ((queueValue instanceof DynamicObject) && ((nonBlockingValue instanceof Boolean))) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (!nonBlockingValue_) {
                            return this.root.popBlocking(queueValue_, nonBlockingValue_);
                        }
                    }
                    return getNext().execute_(frameValue, queueValue, nonBlockingValue);
                }

                static PopNodeGen.BaseNode_ create(PopNodeGen root) {
                    return new PopNodeGen.PopBlockingNode_(root);
                }
            }

            /**
             * Link for pops whose flag is true, carrying the BranchProfile that popNonBlock
             * receives.
             */
            @GeneratedBy(value = SizedQueueNodes.PopNode.class, methodName = "popNonBlock(DynamicObject, boolean, BranchProfile)")
            private static final class PopNonBlockNode_ extends PopNodeGen.BaseNode_ {
                /**
                 * A BranchProfile created once in createNext and reused by every call through this
                 * link.
                 */
                private final BranchProfile errorProfile;

                PopNonBlockNode_(PopNodeGen root, BranchProfile errorProfile) {
                    super(root, 2);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Typed queue read; a mismatch moves the call to the next link with the flag
                    // already evaluated.
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nonBlockingValue = executeNonBlocking_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    boolean nonBlockingValue_;
                    try {
                        nonBlockingValue_ = this.root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    // A true flag calls popNonBlock; a false one moves down to the blocking link
                    // or the tail.
                    if (nonBlockingValue_) {
                        return this.root.popNonBlock(queueValue_, nonBlockingValue_, this.errorProfile);
                    }
                    return getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    // Boxed entry: only a DynamicObject queue with a Boolean true flag is handled
                    // here.
                    if ((queueValue instanceof DynamicObject) && ((nonBlockingValue instanceof Boolean))) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) nonBlockingValue;
                        if (nonBlockingValue_) {
                            return this.root.popNonBlock(queueValue_, nonBlockingValue_, this.errorProfile);
                        }
                    }
                    return getNext().execute_(frameValue, queueValue, nonBlockingValue);
                }

                static PopNodeGen.BaseNode_ create(PopNodeGen root, BranchProfile errorProfile) {
                    return new PopNodeGen.PopNonBlockNode_(root, errorProfile);
                }
            }
        }
    }

    /**
     * Factory for the emptiness check: one receiver child and a boolean result.
     */
    @GeneratedBy(SizedQueueNodes.EmptyNode.class)
    public static final class EmptyNodeFactory implements NodeFactory<SizedQueueNodes.EmptyNode> {

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
        }

        @Override
        public SizedQueueNodes.EmptyNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.EmptyNode> getNodeClass() {
            return SizedQueueNodes.EmptyNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.EmptyNode> getInstance() {
            if(emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.EmptyNode create(RubyNode[] arguments) {
            return new EmptyNodeGen(arguments);
        }

        /**
         * Single-path node that returns empty for a DynamicObject receiver.
         */
        @GeneratedBy(SizedQueueNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends SizedQueueNodes.EmptyNode {
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EmptyNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean returned by executeBoolean.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // A typed receiver read; a non-DynamicObject leads to the
                // unsupported-specialization error below.
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // empty, from SizedQueueNodes.EmptyNode, gives the boolean that is returned.
                return this.empty(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the size node: one receiver child and an int result.
     */
    @GeneratedBy(SizedQueueNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<SizedQueueNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
        }

        @Override
        public SizedQueueNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.SizeNode> getNodeClass() {
            return SizedQueueNodes.SizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.SizeNode> getInstance() {
            if(sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        /**
         * Single-path node that returns size for a DynamicObject receiver.
         */
        @GeneratedBy(SizedQueueNodes.SizeNode.class)
        public static final class SizeNodeGen extends SizedQueueNodes.SizeNode {
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // size is inherited from SizedQueueNodes.SizeNode, and its int is the result.
                return this.size(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the clear node: one receiver child, with the result passed back as an Object.
     */
    @GeneratedBy(SizedQueueNodes.ClearNode.class)
    public static final class ClearNodeFactory implements NodeFactory<SizedQueueNodes.ClearNode> {

        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
        }

        @Override
        public SizedQueueNodes.ClearNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.ClearNode> getNodeClass() {
            return SizedQueueNodes.ClearNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.ClearNode> getInstance() {
            if(clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.ClearNode create(RubyNode[] arguments) {
            return new ClearNodeGen(arguments);
        }

        /**
         * Single-path node that calls clear on a DynamicObject receiver.
         */
        @GeneratedBy(SizedQueueNodes.ClearNode.class)
        public static final class ClearNodeGen extends SizedQueueNodes.ClearNode {
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClearNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Unlike max, size and empty, this node has no narrower typed entry, so execute
                // itself reads the receiver.
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The value returned by clear is passed back unchanged.
                return this.clear(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs clear for its effect and drops the returned value.
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Factory for the node that counts waiting threads: one receiver child and an int result.
     */
    @GeneratedBy(SizedQueueNodes.NumWaitingNode.class)
    public static final class NumWaitingNodeFactory implements NodeFactory<SizedQueueNodes.NumWaitingNode> {

        private static NumWaitingNodeFactory numWaitingNodeFactoryInstance;

        private NumWaitingNodeFactory() {
        }

        @Override
        public SizedQueueNodes.NumWaitingNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<SizedQueueNodes.NumWaitingNode> getNodeClass() {
            return SizedQueueNodes.NumWaitingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        public static NodeFactory<SizedQueueNodes.NumWaitingNode> getInstance() {
            if(numWaitingNodeFactoryInstance == null) {
                numWaitingNodeFactoryInstance = new NumWaitingNodeFactory();
            }
            return numWaitingNodeFactoryInstance;
        }

        /**
         * Create an instance of the generated node.
         */
        public static SizedQueueNodes.NumWaitingNode create(RubyNode[] arguments) {
            return new NumWaitingNodeGen(arguments);
        }

        /**
         * Single-path node that returns num_waiting for a DynamicObject receiver.
         */
        @GeneratedBy(SizedQueueNodes.NumWaitingNode.class)
        public static final class NumWaitingNodeGen extends SizedQueueNodes.NumWaitingNode {
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private NumWaitingNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger for generic callers.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A receiver that is not a DynamicObject becomes an unsupported-specialization
                    // error, and there is no other path.
                    throw unsupported(ex.getResult());
                }
                // num_waiting is inherited from SizedQueueNodes.NumWaitingNode, and its int is
                // what executeInteger returns.
                return this.num_waiting(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported receiver invalidates compiled code before the
                // CompilationFinal flag is flipped; later ones only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }
}
