/*
 * Builds node factories and executable node classes for six randomizer primitives. Each node
 * evaluates its Ruby argument nodes, if it has any, and passes the values to the matching method
 * of its RandomizerPrimitiveNodes superclass. getFactories returns one lazily created singleton
 * factory per primitive, and each factory's createNode wraps a single RubyNode[] (or null) in a
 * node. The one-argument nodes evaluate their child as a DynamicObject and throw
 * UnsupportedSpecializationException for anything else. The two-argument seed, rand-int and bytes
 * nodes keep a chain of specialization nodes that starts uninitialized and grows as new argument
 * types arrive, and every link reaches the children and the cached second-argument type through
 * its root field.
 */
package org.jruby.truffle.core.rubinius;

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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds no state of its own; it only groups the six nested factory classes and the list that
 * exposes them.
 */
@GeneratedBy(RandomizerPrimitiveNodes.class)
public final class RandomizerPrimitiveNodesFactory {

    /**
     * The list order is allocate, seed, rand-float, rand-int, gen-seed, bytes. Each entry comes
     * from getInstance, so repeated calls hand back the same factory objects once they exist.
     */
    public static List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.asList(RandomizerAllocatePrimitiveNodeFactory.getInstance(),
                RandomizerSeedPrimitiveNodeFactory.getInstance(), RandomizerRandFloatPrimitiveNodeFactory.getInstance(),
                RandomizerRandIntPrimitiveNodeFactory.getInstance(),
                RandomizerGenSeedPrimitiveNodeFactory.getInstance(), RandomizerBytesPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate primitive, whose node takes no child nodes and calls
     * randomizerAllocate directly.
     */
    @GeneratedBy(RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode.class)
    @SuppressWarnings("unused")
    public static final class RandomizerAllocatePrimitiveNodeFactory implements NodeFactory<RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode> {

        /**
         * Starts null and is filled by the first getInstance call; the private constructor leaves
         * getInstance as the only way to obtain an instance.
         */
        private static RandomizerAllocatePrimitiveNodeFactory randomizerAllocatePrimitiveNodeFactoryInstance;

        private RandomizerAllocatePrimitiveNodeFactory() {
        }

        @Override
        public Class<RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode> getNodeClass() {
            return RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // An empty execution signature matches the node class below, which keeps no child and
            // evaluates nothing before calling randomizerAllocate.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a RubyNode[]. For example,
            // createNode(new RubyNode[0]) succeeds, while createNode() or createNode(someNode)
            // ends in IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode> getInstance() {
            // The instance is created on the first call and reused on every later call.
            if (randomizerAllocatePrimitiveNodeFactoryInstance == null) {
                randomizerAllocatePrimitiveNodeFactoryInstance = new RandomizerAllocatePrimitiveNodeFactory();
            }
            return randomizerAllocatePrimitiveNodeFactoryInstance;
        }

        public static RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode create(RubyNode[] arguments) {
            return new RandomizerAllocatePrimitiveNodeGen(arguments);
        }

        /**
         * Has no specialization chain: with nothing to evaluate there is only one way to run, so
         * getCost reports MONOMORPHIC.
         */
        @GeneratedBy(RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode.class)
        @SuppressWarnings("unused")
        public static final class RandomizerAllocatePrimitiveNodeGen extends RandomizerPrimitiveNodes.RandomizerAllocatePrimitiveNode {



            /**
             * The argument array is accepted for signature compatibility but not stored, so any
             * children passed in are never executed.
             */
            private RandomizerAllocatePrimitiveNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Ignores the frame and returns whatever randomizerAllocate produces; executeVoid
                // below runs this same call and discards the result.
                return randomizerAllocate();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

        }
    }
    /**
     * Factory for the seed primitive, which takes a receiver object and a seed that is either a
     * Ruby bignum or a value convertible to long.
     */
    @GeneratedBy(RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
    @SuppressWarnings("unused")
    public static final class RandomizerSeedPrimitiveNodeFactory implements NodeFactory<RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode> {

        private static RandomizerSeedPrimitiveNodeFactory randomizerSeedPrimitiveNodeFactoryInstance;

        private RandomizerSeedPrimitiveNodeFactory() {
        }

        @Override
        public Class<RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode> getNodeClass() {
            return RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode entries match the two children the node reads: arguments0_ for the
            // receiver and arguments1_ for the seed.
            return Arrays.asList(
                            RubyNode.class,
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode> getInstance() {
            if (randomizerSeedPrimitiveNodeFactoryInstance == null) {
                randomizerSeedPrimitiveNodeFactoryInstance = new RandomizerSeedPrimitiveNodeFactory();
            }
            return randomizerSeedPrimitiveNodeFactoryInstance;
        }

        public static RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode create(RubyNode[] arguments) {
            return new RandomizerSeedPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the seed node. It owns both argument children and the cached second-argument
         * type, and forwards every execute call to the head of its specialization chain, so the
         * chain's shape decides how arguments are evaluated and which randomizerSeed overload
         * runs.
         */
        @GeneratedBy(RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
        @SuppressWarnings("unused")
        public static final class RandomizerSeedPrimitiveNodeGen extends RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode implements SpecializedNode {

            /**
             * Records the primitive type first seen for the second argument: null before any run,
             * then int.class, long.class or Object.class. It is shared by every link of the chain
             * through root.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. It is replaced as specializations are added, so
             * callers must always read it from here rather than keep a reference.
             */
            @Child private BaseNode_ specialization_;



            private RandomizerSeedPrimitiveNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves a child slot null instead of throwing. For
                // example, a one-element array sets arguments0_ and leaves arguments1_ null, and
                // the null only surfaces when that child is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain begins with a single uninitialized link; the first execute call is
                // what chooses a real specialization.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization links whose root field points at the
                // original node. updateRoot re-points them at the copy through setRoot, so the
                // copy reads its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
            @SuppressWarnings("unused")
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node. The links read the children and
                 * arguments1Type_ through it and call randomizerSeed on it.
                 */
                @CompilationFinal protected RandomizerSeedPrimitiveNodeGen root;

                BaseNode_(RandomizerSeedPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a deep copy re-targets the chain; the cast holds because only this
                 * node class builds these links.
                 */
                protected final void setRoot(Node root) {
                    this.root = (RandomizerSeedPrimitiveNodeGen) root;
                }

                /**
                 * Lists both argument children in order for the SpecializationNode base, for
                 * example when it reports the values it could not handle.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * Generic entry used by the SpecializationNode machinery with already evaluated
                 * values; it only casts the frame and dispatches to executeDynamicObject_.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: the receiver is evaluated untyped, then the seed through the type
                 * cache, in that order, and both values go to executeDynamicObject_ of this link.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every executeDynamicObject_ in this chain is declared
                    // to return DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses which specialization to add for a pair of values. The bignum test comes
                 * first, so a bignum seed never falls to the long case. For example, (obj, Integer
                 * 3) yields RandomizerSeed1Node_ with int recorded as its source type.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject)arguments1Value)) {
                            return RandomizerSeed0Node_.create(this.root);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return RandomizerSeed1Node_.create(this.root, arguments1Value);
                        }
                    }
                    // Null means neither case accepts this pair, such as a receiver that is not a
                    // DynamicObject or a seed that is a String. What happens next is left to the
                    // SpecializationNode base.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the seed child according to the cached type. Example: the first call
                 * sees Integer 5, so the type becomes int.class and later calls use
                 * executeInteger. If a later call yields Long 2^40, executeInteger throws
                 * UnexpectedResultException carrying it, the type drops to Object.class and the
                 * Long is returned. From then on the plain execute branch runs, so the type never
                 * changes again.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // The first run writes a @CompilationFinal field, so it moves to the
                            // interpreter and invalidates compiled code before that write happens.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The write sits in finally so a child that throws still leaves a
                                // recorded type. Because type starts as Object.class, a failed
                                // first evaluation records Object.class.
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed call that returned the wrong kind of value widens the cache to
                        // Object.class, and the value carried by the exception is still returned,
                        // so this call loses nothing.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Integer.MAX_VALUE is above the 0 to 2 used by the other seed links, which places
                 * this link after every specialization.
                 */
                UninitializedNode_(RandomizerSeedPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // uninitialized hands the values to the SpecializationNode base, which uses
                    // createNext to build and insert a fitting link and then runs it. The cast
                    // relies on that link returning a DynamicObject.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerSeedPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0, below every specialization's index, goes with this link acting as the
                 * head once the chain holds more than one case.
                 */
                PolymorphicNode_(RandomizerSeedPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base merge the new link first, then polymorphicMerge folds the
                    // result into the polymorphic chain headed by this node.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Has no logic of its own; every call passes straight to the first
                    // specialization behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerSeedPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "randomizerSeed(DynamicObject, DynamicObject)", value = RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class RandomizerSeed0Node_ extends BaseNode_ {

                RandomizerSeed0Node_(RandomizerSeedPrimitiveNodeGen root) {
                    // Index 1 here and 2 for the long case follow the order in which createNext
                    // tests the two guards.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Rechecks the same guard createNext used, because values reach this link
                    // through the generic path. Anything that fails it goes down the chain
                    // unchanged.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                            return this.root.randomizerSeed(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerSeedPrimitiveNodeGen root) {
                    return new RandomizerSeed0Node_(root);
                }

            }

            @GeneratedBy(methodName = "randomizerSeed(DynamicObject, long)", value = RandomizerPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class RandomizerSeed1Node_ extends BaseNode_ {

                /**
                 * Boxed source class the seed had when this link was built, such as int or long.
                 * It picks the typed evaluation path and the conversion to long.
                 */
                private final Class<?> arguments1ImplicitType;

                RandomizerSeed1Node_(RandomizerSeedPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((RandomizerSeed1Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes the generic entry point to the typed fast path below instead of the
                    // BaseNode_ version.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks for a DynamicObject directly. A child that yields something else
                        // throws with the actual value, and that value is routed through the
                        // chain.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The seed is still evaluated after the receiver fails, so each child runs
                        // once per call. Both values then go to the next link, which can pick or
                        // build a case for them.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Chooses the cheapest evaluation for the recorded source type. Any other
                        // recorded type goes through the shared type cache and expectImplicitLong,
                        // which throws if the value cannot be converted.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int-sourced seed is widened to long, so Integer 7 becomes 7L
                            // before randomizerSeed is called.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1ValueObject = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1ValueObject, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated here, so it is passed on as is
                        // instead of being executed again along with the seed value the exception
                        // carries.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.randomizerSeed(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard requires the seed to convert to long from this link's own source
                    // type. A value of another implicit kind is passed on, where a separate link
                    // can take it.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.randomizerSeed(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerSeedPrimitiveNodeGen root, Object arguments1Value) {
                    return new RandomizerSeed1Node_(root, arguments1Value);
                }

            }
        }
    }
    @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode.class)
    @SuppressWarnings("unused")
    public static final class RandomizerRandFloatPrimitiveNodeFactory implements NodeFactory<RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode> {

        private static RandomizerRandFloatPrimitiveNodeFactory randomizerRandFloatPrimitiveNodeFactoryInstance;

        private RandomizerRandFloatPrimitiveNodeFactory() {
        }

        @Override
        public Class<RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode> getNodeClass() {
            return RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode> getInstance() {
            if (randomizerRandFloatPrimitiveNodeFactoryInstance == null) {
                randomizerRandFloatPrimitiveNodeFactoryInstance = new RandomizerRandFloatPrimitiveNodeFactory();
            }
            return randomizerRandFloatPrimitiveNodeFactoryInstance;
        }

        public static RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode create(RubyNode[] arguments) {
            return new RandomizerRandFloatPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode.class)
        @SuppressWarnings("unused")
        public static final class RandomizerRandFloatPrimitiveNodeGen extends RandomizerPrimitiveNodes.RandomizerRandFloatPrimitiveNode {

            @CompilationFinal private boolean seenUnsupported0;

            @Child private RubyNode arguments0_;



            private RandomizerRandFloatPrimitiveNodeGen(RubyNode[] arguments) {
                // Only the first slot is read; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the double from executeDouble, so the typed path holds the only logic.
                return executeDouble(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDouble(frameValue);
                return;
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must be a DynamicObject. There is no specialization chain here,
                    // so any other value ends the call with an exception rather than a fallback.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.randomizerRandFloat(arguments0Value_);
            }

            /**
             * Builds the exception that names this node, its child and the rejected value. The
             * caller throws it; this method only returns it.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // Only the first failure moves to the interpreter and invalidates. Later
                    // failures just build the exception, because the flag is already set.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }
    @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
    @SuppressWarnings("unused")
    public static final class RandomizerRandIntPrimitiveNodeFactory implements NodeFactory<RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode> {

        private static RandomizerRandIntPrimitiveNodeFactory randomizerRandIntPrimitiveNodeFactoryInstance;

        private RandomizerRandIntPrimitiveNodeFactory() {
        }

        @Override
        public Class<RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode> getNodeClass() {
            return RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class;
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
                Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode> getInstance() {
            if (randomizerRandIntPrimitiveNodeFactoryInstance == null) {
                randomizerRandIntPrimitiveNodeFactoryInstance = new RandomizerRandIntPrimitiveNodeFactory();
            }
            return randomizerRandIntPrimitiveNodeFactoryInstance;
        }

        public static RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode create(RubyNode[] arguments) {
            return new RandomizerRandIntPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the rand-int node. Its chain has three cases for the limit argument: int, long
         * and Ruby bignum. Unlike the seed node it also offers typed executeInteger and
         * executeLong, which fail with UnexpectedResultException when the active case yields a
         * different type.
         */
        @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
        @SuppressWarnings("unused")
        public static final class RandomizerRandIntPrimitiveNodeGen extends RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode implements SpecializedNode {

            @CompilationFinal private Class<?> arguments1Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;



            private RandomizerRandIntPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                // Delegates to the head link's executeInt. The uninitialized and polymorphic links
                // inherit the BaseNode_ version, which runs the generic path and unboxes.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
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

            /**
             * Unboxes an Integer, or throws UnexpectedResultException carrying the value so a
             * caller can still recover it with getResult. For example, Long 5 is not accepted
             * here.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Long counterpart of expectInteger: only a boxed Long passes, and anything else
             * travels back inside the exception.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            @SuppressWarnings("unused")
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected RandomizerRandIntPrimitiveNodeGen root;

                BaseNode_(RandomizerRandIntPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RandomizerRandIntPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Default typed entry: runs the generic path and demands an Integer. A bignum
                    // result therefore reaches the caller only through the exception.
                    return RandomizerRandIntPrimitiveNodeGen.expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return RandomizerRandIntPrimitiveNodeGen.expectLong(execute(frameValue));
                }

                /**
                 * Picks a case for a receiver and limit pair. The int test runs before the long
                 * test, and since the long case also accepts int sources, an Integer such as 10
                 * always selects RandomizerRandInt0Node_. A Long selects the long case, and a
                 * bignum DynamicObject selects the third case.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return RandomizerRandInt0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return RandomizerRandInt1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject)arguments1Value)) {
                            // Each bignum link gets its own FixnumOrBignumNode, created once here
                            // and kept as a child, not one per call.
                            FixnumOrBignumNode fixnumOrBignum = new FixnumOrBignumNode();
                            return RandomizerRandInt2Node_.create(this.root, fixnumOrBignum);
                        }
                    }
                    // Null means no case fits, for example when the receiver is not a
                    // DynamicObject or the limit is a Float.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same type cache as the seed node: the first run records int, long or Object, and
                 * a typed call that fails widens the cache to Object.class for good.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RandomizerRandIntPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RandomizerRandIntPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "randomizerRandInt(DynamicObject, int)", value = RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class RandomizerRandInt0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                RandomizerRandInt0Node_(RandomizerRandIntPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((RandomizerRandInt0Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // executeInt throws when the fallback down the chain produced a non-Integer,
                    // such as a Long from the long case. The carried value is then returned boxed,
                    // so the generic caller still gets the result.
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Fast path for an int limit. The receiver is evaluated typed, then the limit,
                    // by the recorded source type.
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        // The fallback result must be an Integer to satisfy this typed method.
                        // expectInteger rethrows anything else, and the execute above catches it.
                        return RandomizerRandIntPrimitiveNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1ValueObject = this.executeArguments1_(frameValue);
                            // A limit of another implicit-int source goes through the type cache
                            // and is converted by expectImplicitInteger, which throws for values
                            // it cannot convert.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1ValueObject, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return RandomizerRandIntPrimitiveNodeGen.expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.randomizerRandInt(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic path: it runs only when the value converts to int from this link's
                    // own source type, otherwise it defers to the next link.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.randomizerRandInt(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root, Object arguments1Value) {
                    return new RandomizerRandInt0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "randomizerRandInt(DynamicObject, long)", value = RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class RandomizerRandInt1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Index 2 puts this case between the int case (1) and the bignum case (3), in the
                 * same order createNext tests them.
                 */
                RandomizerRandInt1Node_(RandomizerRandIntPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((RandomizerRandInt1Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // As in the int case, a non-Long result from the fallback arrives through
                        // the exception and is returned boxed.
                        return executeLong(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return RandomizerRandIntPrimitiveNodeGen.expectLong(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int-sourced limit is widened before the call, so Integer 9
                            // reaches randomizerRandInt as 9L.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1ValueObject = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1ValueObject, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return RandomizerRandIntPrimitiveNodeGen.expectLong(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // randomizerRandInt's result is returned as a long to satisfy executeLong; the
                    // execute above boxes it.
                    return this.root.randomizerRandInt(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.randomizerRandInt(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root, Object arguments1Value) {
                    return new RandomizerRandInt1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "randomizerRandInt(DynamicObject, DynamicObject, FixnumOrBignumNode)", value = RandomizerPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class RandomizerRandInt2Node_ extends BaseNode_ {

                /**
                 * Adopted as a child of this link, so it belongs to the specialization chain and
                 * is handed to every bignum call.
                 */
                @Child private FixnumOrBignumNode fixnumOrBignum;

                RandomizerRandInt2Node_(RandomizerRandIntPrimitiveNodeGen root, FixnumOrBignumNode fixnumOrBignum) {
                    super(root, 3);
                    this.fixnumOrBignum = fixnumOrBignum;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObjects and the limit a Ruby bignum. A non-bignum
                    // DynamicObject therefore skips this case and goes further down the chain.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                            // The stored FixnumOrBignumNode is passed along with the receiver and
                            // bignum to the three-argument randomizerRandInt overload.
                            return this.root.randomizerRandInt(arguments0Value_, arguments1Value_, this.fixnumOrBignum);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root, FixnumOrBignumNode fixnumOrBignum) {
                    return new RandomizerRandInt2Node_(root, fixnumOrBignum);
                }

            }
        }
    }
    /**
     * Factory for the gen-seed primitive, which takes only the receiver and has a single fixed way
     * to run.
     */
    @GeneratedBy(RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode.class)
    @SuppressWarnings("unused")
    public static final class RandomizerGenSeedPrimitiveNodeFactory implements NodeFactory<RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode> {

        private static RandomizerGenSeedPrimitiveNodeFactory randomizerGenSeedPrimitiveNodeFactoryInstance;

        private RandomizerGenSeedPrimitiveNodeFactory() {
        }

        @Override
        public Class<RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode> getNodeClass() {
            return RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode> getInstance() {
            if (randomizerGenSeedPrimitiveNodeFactoryInstance == null) {
                randomizerGenSeedPrimitiveNodeFactoryInstance = new RandomizerGenSeedPrimitiveNodeFactory();
            }
            return randomizerGenSeedPrimitiveNodeFactoryInstance;
        }

        public static RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode create(RubyNode[] arguments) {
            return new RandomizerGenSeedPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode.class)
        @SuppressWarnings("unused")
        public static final class RandomizerGenSeedPrimitiveNodeGen extends RandomizerPrimitiveNodes.RandomizerGenSeedPrimitiveNode {

            /**
             * Set on the first non-DynamicObject receiver. Compiled code is invalidated only at
             * that first change.
             */
            @CompilationFinal private boolean seenUnsupported0;

            @Child private RubyNode arguments0_;



            private RandomizerGenSeedPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The receiver must be a DynamicObject. Any other value makes the call throw
             * UnsupportedSpecializationException, since there is no chain to fall back on.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.randomizerGenSeed(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Builds the exception that names this node, its child and the rejected value, and
             * sets the flag on the first call only.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }
    /**
     * Factory for the bytes primitive, which takes a receiver and a count convertible to int.
     */
    @GeneratedBy(RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class)
    @SuppressWarnings("unused")
    public static final class RandomizerBytesPrimitiveNodeFactory implements NodeFactory<RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode> {

        private static RandomizerBytesPrimitiveNodeFactory randomizerBytesPrimitiveNodeFactoryInstance;

        private RandomizerBytesPrimitiveNodeFactory() {
        }

        @Override
        public Class<RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode> getNodeClass() {
            return RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class;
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
                Arrays.<Class>asList(RubyNode[].class));
        }

        @Override
        public RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode> getInstance() {
            if (randomizerBytesPrimitiveNodeFactoryInstance == null) {
                randomizerBytesPrimitiveNodeFactoryInstance = new RandomizerBytesPrimitiveNodeFactory();
            }
            return randomizerBytesPrimitiveNodeFactoryInstance;
        }

        public static RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode create(RubyNode[] arguments) {
            return new RandomizerBytesPrimitiveNodeGen(arguments);
        }

        /**
         * Root of the bytes node. Its chain holds a single real case, genRandBytes with an int
         * count, so any count that is not implicitly an int has no case to match.
         */
        @GeneratedBy(RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class)
        @SuppressWarnings("unused")
        public static final class RandomizerBytesPrimitiveNodeGen extends RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode implements SpecializedNode {

            @CompilationFinal private Class<?> arguments1Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;



            private RandomizerBytesPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class)
            @SuppressWarnings("unused")
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected RandomizerBytesPrimitiveNodeGen root;

                BaseNode_(RandomizerBytesPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RandomizerBytesPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only one case exists: a DynamicObject receiver with an implicit-int count.
                    // For example, Integer 16 qualifies, and anything else returns null.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return GenRandBytesNode_.create(this.root, arguments1Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Tracks only int, not long, because the single case needs an int. A Long count is
                 * recorded as Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // Any non-Integer first value, including Long, records
                                // Object.class, and later calls take the untyped branch.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                this.root.arguments1Type_ = type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RandomizerBytesPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerBytesPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RandomizerBytesPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerBytesPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "genRandBytes(DynamicObject, int)", value = RandomizerPrimitiveNodes.RandomizerBytesPrimitiveNode.class)
            @SuppressWarnings("unused")
            private static final class GenRandBytesNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Remembers the count's source class so the fast path and the guard convert it the
                 * same way.
                 */
                GenRandBytesNode_(RandomizerBytesPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two bytes links count as the same only when they convert from the same
                    // source class.
                    return super.isSame(other) && this.arguments1ImplicitType == ((GenRandBytesNode_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        // The receiver failed its typed check, so the count is still evaluated
                        // once and both values go to the next link for handling.
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // An int-sourced count is read with executeInteger. Other sources go
                            // through the shared cache and expectImplicitInteger, which throws
                            // when the value cannot become an int.
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1ValueObject = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1ValueObject, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The already evaluated receiver and the unexpected count value both go to
                        // the next link; neither child runs again.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // genRandBytes receives the receiver and the int count; its result is returned
                    // as the DynamicObject this typed method promises.
                    return this.root.genRandBytes(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The generic path repeats the fast path's check on already evaluated values,
                    // converting the count only when it matches this link's source class and
                    // deferring otherwise.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.genRandBytes(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RandomizerBytesPrimitiveNodeGen root, Object arguments1Value) {
                    return new GenRandBytesNode_(root, arguments1Value);
                }

            }
        }
    }
}
