/*
 * Builds the execution nodes for four random-number primitives and exposes one shared factory for
 * each through getFactories. Each factory checks a reflective argument array and wraps the
 * supplied child RubyNodes in a concrete node. That node evaluates the first child as a
 * DynamicObject receiver and passes it to the matching primitive method it inherits. The seed,
 * float and gen-seed nodes have a single shape, so a receiver of another type raises
 * UnsupportedSpecializationException. The rand-int node instead keeps a chain of specialization
 * nodes that starts uninitialized and picks an int or implicit-long path from the second operand
 * it sees. Its chain members share that node's children and a cached result type for the second
 * child.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(RandomPrimitiveNodes.class)
public final class RandomPrimitiveNodesFactory {

    /**
     * Returns the four factories in a fixed order: seed, float, int, gen-seed. Each getInstance
     * call creates its singleton on first use and returns the same object afterwards.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveNode>> getFactories() {
        return Arrays.<NodeFactory<? extends RubiniusPrimitiveNode>>asList(RandomizerSeedPrimitiveNodeFactory.getInstance(), RandomizerRandFloatPrimitiveNodeFactory.getInstance(), RandomizerRandIntPrimitiveNodeFactory.getInstance(), RandomizerGenSeedPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(RandomPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
    public static final class RandomizerSeedPrimitiveNodeFactory extends NodeFactoryBase<RandomPrimitiveNodes.RandomizerSeedPrimitiveNode> {

        /**
         * Single instance, left null until the first getInstance call creates it.
         */
        private static RandomizerSeedPrimitiveNodeFactory randomizerSeedPrimitiveNodeFactoryInstance;

        private RandomizerSeedPrimitiveNodeFactory() {
            // Tells the base factory the node class, the child types (one RubyNode) and the one
            // constructor signature accepted: context, source section, child array.
            super(RandomPrimitiveNodes.RandomizerSeedPrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public RandomPrimitiveNodes.RandomizerSeedPrimitiveNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of its signature type. For
            // example {context, null, new RubyNode[]{receiver}} passes, while a two-element array
            // or a String in slot 0 reaches the exception.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("hiding")
        public static NodeFactory<RandomPrimitiveNodes.RandomizerSeedPrimitiveNode> getInstance() {
            if (randomizerSeedPrimitiveNodeFactoryInstance == null) {
                randomizerSeedPrimitiveNodeFactoryInstance = new RandomizerSeedPrimitiveNodeFactory();
            }
            return randomizerSeedPrimitiveNodeFactoryInstance;
        }

        public static RandomPrimitiveNodes.RandomizerSeedPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RandomizerSeedPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(RandomPrimitiveNodes.RandomizerSeedPrimitiveNode.class)
        public static final class RandomizerSeedPrimitiveNodeGen extends RandomPrimitiveNodes.RandomizerSeedPrimitiveNode {

            @Child private RubyNode arguments0_;

            private RandomizerSeedPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only the first child; a null or empty array leaves the receiver child
                // null, and any further children are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reports monomorphic, because this node has one fixed shape and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution goes through the typed long path and boxes its result.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. If the child yields another
                    // type, the exception carries the actual value, and because no other
                    // specialization exists it becomes an unsupported-specialization error.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return randomizerSeed(arguments0Value_);
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Records this node, the failing child and the value it produced, so the error can
                // name the operand that did not fit.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }

        }
    }

    @GeneratedBy(RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode.class)
    public static final class RandomizerRandFloatPrimitiveNodeFactory extends NodeFactoryBase<RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode> {

        /**
         * Single instance, left null until the first getInstance call creates it.
         */
        private static RandomizerRandFloatPrimitiveNodeFactory randomizerRandFloatPrimitiveNodeFactoryInstance;

        private RandomizerRandFloatPrimitiveNodeFactory() {
            super(RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode createNode(Object... arguments) {
            // Same three-slot signature check as the other factories; any other shape raises
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("hiding")
        public static NodeFactory<RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode> getInstance() {
            if (randomizerRandFloatPrimitiveNodeFactoryInstance == null) {
                randomizerRandFloatPrimitiveNodeFactoryInstance = new RandomizerRandFloatPrimitiveNodeFactory();
            }
            return randomizerRandFloatPrimitiveNodeFactoryInstance;
        }

        public static RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RandomizerRandFloatPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode.class)
        public static final class RandomizerRandFloatPrimitiveNodeGen extends RandomPrimitiveNodes.RandomizerRandFloatPrimitiveNode {

            @Child private RubyNode arguments0_;

            private RandomizerRandFloatPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only the first child; a null or empty array leaves it null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution routes through executeDouble and boxes the double result.
                return executeDouble(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Needs a DynamicObject receiver. Any other value is reported as unsupported
                    // rather than retried, since this node has no alternative path.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return randomizerRandFloat(arguments0Value_);
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }

        }
    }

    @GeneratedBy(RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
    public static final class RandomizerRandIntPrimitiveNodeFactory extends NodeFactoryBase<RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode> {

        private static RandomizerRandIntPrimitiveNodeFactory randomizerRandIntPrimitiveNodeFactoryInstance;

        private RandomizerRandIntPrimitiveNodeFactory() {
            // This primitive declares two RubyNode children: the receiver and the bound.
            super(RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode createNode(Object... arguments) {
            // Same three-slot signature check as the other factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("hiding")
        public static NodeFactory<RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode> getInstance() {
            if (randomizerRandIntPrimitiveNodeFactoryInstance == null) {
                randomizerRandIntPrimitiveNodeFactoryInstance = new RandomizerRandIntPrimitiveNodeFactory();
            }
            return randomizerRandIntPrimitiveNodeFactoryInstance;
        }

        public static RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RandomizerRandIntPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
        public static final class RandomizerRandIntPrimitiveNodeGen extends RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode implements SpecializedNode {

            /**
             * Head of the specialization chain. Every execute, cost and copy call goes through it,
             * and the chain replaces this node as new operand types appear.
             */
            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Cached primitive type of the second child's result: null before the first
             * evaluation, then int.class, long.class or Object.class. Compiled code treats it as a
             * constant, so every change has to invalidate that code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private RandomizerRandIntPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Reads the second child only if the array has at least two entries; otherwise it
                // stays null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts uninitialized, so the first execution chooses the real
                // specialization from the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as specializations are added.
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
            public long executeLong(VirtualFrame frameValue) {
                return this.specialization_.executeLong(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes whose root field points at the old
                // owner. updateRoot rebinds them to the copy, so they read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node. All chain members read the children and the type cache through it,
                 * so they share one view of that state.
                 */
                protected final RandomizerRandIntPrimitiveNodeGen root;

                BaseNode_(RandomizerRandIntPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lists the two operand nodes in argument order: receiver first, then bound.
                 */
                protected final Node[] getSuppliedChildren() {
                    Node[] children = new Node[2];
                    children[0] = root.arguments0_;
                    children[1] = root.arguments1_;
                    return children;
                }

                /**
                 * Entry for values that were already evaluated. It goes straight to executeLong_,
                 * so the operands are not evaluated a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the receiver generically and the bound through the type-cached helper,
                 * in that order, then lets this chain node dispatch on the two values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // executeLong_ returns a long that the generic path boxes; this cast unboxes
                    // it again.
                    return (Long) execute(frameValue);
                }

                /**
                 * Chooses the specialization to install. A DynamicObject receiver with an Integer
                 * bound gets the int node; one whose bound converts implicitly to long gets the
                 * long node, which remembers the source class. Integer is tested first, so (obj,
                 * 5) takes the int path, (obj, 5L) the long path, and (obj, "x") or a
                 * non-DynamicObject receiver yields null, meaning nothing matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Integer) {
                            return RandomizerRandIntNode_.create(root);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return RandomizerRandLongNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Created when more than one specialization must coexist. It sits in front of
                    // them and forwards to the rest of the chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Calls the typed execute method that matches the cached type, so a primitive
                 * result need not be boxed first. On the first call (null cache) it drops to the
                 * interpreter, evaluates generically and records the type from the value. For
                 * example, a first Integer 7 caches int.class, and later calls use executeInteger.
                 * The finally block stores Object.class if evaluation throws.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else if (_value instanceof Long) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    this.root.arguments1Type_ = _type;
                                }
                            } else {
                                return this.root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read produced a different type, so the cache falls back to
                        // Object for good. The value carried by the exception is returned, so the
                        // child is not evaluated again.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RandomizerRandIntPrimitiveNodeGen root) {
                    // Index MAX_VALUE keeps this node after every real specialization, so it stays
                    // last and catches values that none of them accept.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands both values to the framework's uninitialized routine. That routine
                    // uses createNext to install a matching node and runs it; the cast unboxes the
                    // result.
                    return (Long) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                @SuppressWarnings("unused")
                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }


            @GeneratedBy(RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RandomizerRandIntPrimitiveNodeGen root) {
                    // Index 0 places this node ahead of both real specializations, whose indices
                    // are 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    // Evaluates both operands generically once. The rest of the chain then picks
                    // the path through its boxed executeLong_ checks.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no path of its own and always defers to the next node.
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                @SuppressWarnings("unused")
                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "randomizerRandInt(DynamicObject, int)", value = RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            private static final class RandomizerRandIntNode_ extends BaseNode_ {

                RandomizerRandIntNode_(RandomizerRandIntPrimitiveNodeGen root) {
                    // Index 1 orders the int path before the long path at index 2.
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If the receiver is not a DynamicObject, the bound is still evaluated, so
                        // both operands run in their usual order before the actual values go to
                        // the next node.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // A bound that is not an int goes down the chain as its boxed actual
                        // value. There the long node or the uninitialized node can take it.
                        arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.randomizerRandInt(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxed entry, used after rewrites. It matches only a DynamicObject with an
                    // Integer; anything else falls through to the next node.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof Integer) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = (int) arguments1Value;
                        return root.randomizerRandInt(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @SuppressWarnings("unused")
                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root) {
                    return new RandomizerRandIntNode_(root);
                }

            }

            @GeneratedBy(methodName = "randomizerRandLong(DynamicObject, long)", value = RandomPrimitiveNodes.RandomizerRandIntPrimitiveNode.class)
            private static final class RandomizerRandLongNode_ extends BaseNode_ {

                /**
                 * Class of the bound that first matched (int or long), fixed for the life of this
                 * node. It decides which typed read is used and how the value is widened.
                 */
                private final Class<?> arguments1ImplicitType;

                RandomizerRandLongNode_(RandomizerRandIntPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two long nodes count as the same only if they convert from the same source
                    // class. This lets an int-sourced and a long-sourced node coexist in the
                    // chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((RandomizerRandLongNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Reads the bound with the typed method for the remembered class. An int
                        // bound is widened, so 5 becomes 5L before the call.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.int2long(root.arguments1_.executeInteger(frameValue));
                        } else {
                            // A remembered class other than int or long cannot be read in a typed
                            // way. The value is evaluated generically and thrown, so the catch
                            // below sends it down the chain.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            throw new UnexpectedResultException(arguments1Value__);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.randomizerRandLong(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The bound matches only if it belongs to the remembered source class;
                    // asImplicitLong then converts it, for example an Integer 3 to 3L.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.randomizerRandLong(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @SuppressWarnings("unused")
                static BaseNode_ create(RandomizerRandIntPrimitiveNodeGen root, Object arguments1Value) {
                    return new RandomizerRandLongNode_(root, arguments1Value);
                }

            }

        }
    }

    @GeneratedBy(RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode.class)
    public static final class RandomizerGenSeedPrimitiveNodeFactory extends NodeFactoryBase<RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode> {

        /**
         * Single instance, left null until the first getInstance call creates it.
         */
        private static RandomizerGenSeedPrimitiveNodeFactory randomizerGenSeedPrimitiveNodeFactoryInstance;

        private RandomizerGenSeedPrimitiveNodeFactory() {
            super(RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode createNode(Object... arguments) {
            // Same three-slot signature check as the other factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("hiding")
        public static NodeFactory<RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode> getInstance() {
            if (randomizerGenSeedPrimitiveNodeFactoryInstance == null) {
                randomizerGenSeedPrimitiveNodeFactoryInstance = new RandomizerGenSeedPrimitiveNodeFactory();
            }
            return randomizerGenSeedPrimitiveNodeFactoryInstance;
        }

        public static RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new RandomizerGenSeedPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode.class)
        public static final class RandomizerGenSeedPrimitiveNodeGen extends RandomPrimitiveNodes.RandomizerGenSeedPrimitiveNode {

            @Child private RubyNode arguments0_;

            private RandomizerGenSeedPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only the first child; a null or empty array leaves it null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic: one receiver shape and no rewriting.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Unlike the other single-shape nodes, this one has no typed execute method.
                    // The generic path does the work and returns the primitive's result as an
                    // Object.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return randomizerGenSeed(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the primitive for its effect and discards the result.
                execute(frameValue);
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Records this node, the receiver child and the value it produced for the error.
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }

        }
    }
}
