package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    /**
     * Builds GammaNode instances. The node specializes on whether its argument is an int, a long,
     * a Bignum or a double, and otherwise takes the generic path.
     */
    @GeneratedBy(MathNodes.GammaNode.class)
    public static final class GammaNodeFactory implements NodeFactory<MathNodes.GammaNode> {

        private static GammaNodeFactory gammaNodeFactoryInstance;

        /**
         * Holds the argument child and the current chain of specializations. Every execute entry
         * point delegates to the head of that chain.
         */
        @GeneratedBy(MathNodes.GammaNode.class)
        public static final class GammaNodeGen extends MathNodes.GammaNode implements SpecializedNode {

            @GeneratedBy(methodName = "function(int)", value = MathNodes.GammaNode.class)
            private static final class Function0Node_ extends GammaNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(GammaNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Remembers which concrete class the value that triggered this specialization
                    // had, so later executions can read the child directly in that type.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes that came from different source classes count as distinct, so they
                    // are not merged as duplicates.
                    return super.isSame(other)
                            && this.arguments0ImplicitType == ((GammaNodeGen.Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path: when the value first arrived as an int, read it unboxed
                        // through executeInteger.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced something that is not an implicit int. The actual
                        // value goes down the chain instead of failing here.
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root, Object arguments0Value) {
                    return new GammaNodeGen.Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.GammaNode.class)
            private static final class Function1Node_ extends GammaNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(GammaNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && this.arguments0ImplicitType == ((GammaNodeGen.Function1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int child is widened here, so this specialization also serves int
                            // inputs; for example, 5 becomes 5L.
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root, Object arguments0Value) {
                    return new GammaNodeGen.Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.GammaNode.class)
            private static final class Function2Node_ extends GammaNodeGen.BaseNode_ {

                Function2Node_(GammaNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // The value may be any DynamicObject, so the Bignum guard is checked after the
                    // read. Other objects fall through to the next node.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.function(arguments0Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root) {
                    return new GammaNodeGen.Function2Node_(root);
                }
            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.GammaNode.class)
            private static final class Function3Node_ extends GammaNodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(GammaNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && this.arguments0ImplicitType == ((GammaNodeGen.Function3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root, Object arguments0Value) {
                    return new GammaNodeGen.Function3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.GammaNode.class)
            private static final class FallbackNode_ extends GammaNodeGen.BaseNode_ {

                FallbackNode_(GammaNodeGen root) {
                    // Index MAX_VALUE - 1 ranks the fallback after the typed specializations (1 to
                    // 4) and before the uninitialized node (MAX_VALUE).
                    super(root, Integer.MAX_VALUE -1);
                }

                /**
                 * The fallback applies only when no typed specialization accepts the value,
                 * meaning createNext returns null. createNext builds a node whenever one matches,
                 * so this check runs behind a TruffleBoundary and stays out of compiled code. The
                 * null frame is fine because createNext never reads it.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return this.createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        return this.root.function(frameValue, arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return this.root.function(frameValue, arguments0Value);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root) {
                    return new GammaNodeGen.FallbackNode_(root);
                }
            }

            @GeneratedBy(MathNodes.GammaNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Reset through setRoot when the node tree is copied, so each specialization
                 * refers to its own copy's children.
                 */
                @CompilerDirectives.CompilationFinal protected GammaNodeGen root;

                BaseNode_(GammaNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GammaNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the child so the specialization machinery can evaluate it when
                    // rewriting.
                    return new Node[]{this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * A subclass that overrides execute to call executeDouble must also override
                 * executeDouble. Otherwise the two base methods call each other without end.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Here execute returns the boxed result of executeDouble_, so the unboxing
                    // cast always sees a Double.
                    return (Double) this.execute(frameValue);
                }

                /**
                 * Picks the first specialization that accepts the value, and order matters. An
                 * Integer matches the implicit-integer check before the long one, so it gets
                 * Function0Node_. A value that is neither an implicit number nor a Bignum gets
                 * null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return GammaNodeGen.Function0Node_.create(this.root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return GammaNodeGen.Function1Node_.create(this.root, arguments0Value);
                    }
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return GammaNodeGen.Function2Node_.create(this.root);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return GammaNodeGen.Function3Node_.create(this.root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return GammaNodeGen.FallbackNode_.create(this.root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return GammaNodeGen.PolymorphicNode_.create(this.root);
                }

                protected final GammaNodeGen.BaseNode_ getNext() {
                    return (GammaNodeGen.BaseNode_) next;
                }

                /**
                 * Evaluates the single child, specializing on the first result type it sees.
                 * arguments0Type_ starts null, becomes double, int or long after the first run,
                 * and widens to Object.class on the first mismatch. It never narrows back, so a
                 * child that once returned a boxed value always uses the generic execute
                 * afterwards.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is CompilationFinal, so compiled code must be
                            // invalidated before it is written. Otherwise compiled code would keep
                            // the stale null branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Double)) {
                                    _type = double.class;
                                } else if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else if ((_value instanceof Long)) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute produced some other kind of value. The node switches to
                        // generic execution for good and returns the value that was already
                        // computed, so the child is not run twice.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MathNodes.GammaNode.class)
            private static final class PolymorphicNode_ extends GammaNodeGen.BaseNode_ {

                PolymorphicNode_(GammaNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Combines the merged chain into polymorphic form once more than one
                    // specialization is active.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The child is evaluated once, and its value is then offered to each
                    // specialization in the chain.
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root) {
                    return new GammaNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(MathNodes.GammaNode.class)
            private static final class UninitializedNode_ extends GammaNodeGen.BaseNode_ {

                UninitializedNode_(GammaNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Specializes the chain for this value and returns its result, which is boxed
                    // because uninitialized returns Object.
                    return (Double) this.uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Double) this.uninitialized(frameValue, arguments0Value);
                }

                static GammaNodeGen.BaseNode_ create(GammaNodeGen root) {
                    return new GammaNodeGen.UninitializedNode_(root);
                }
            }

            @Node.Child private RubyNode arguments0_;
            /**
             * Null until the first execution, then one of double, int, long or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Starts as the uninitialized node and is replaced as new value types arrive.
             */
            @Node.Child private GammaNodeGen.BaseNode_ specialization_;

            private GammaNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
                this.specialization_ = GammaNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head, which changes as the node
                // specializes.
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public double executeDouble(VirtualFrame frameValue) {
                return this.specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, specializations still point at the original root. updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

        private GammaNodeFactory() {
        }

        @Override
        public Class<MathNodes.GammaNode> getNodeClass() {
            return MathNodes.GammaNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child value is evaluated per call.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[]{RubyNode[].class}));
        }

        @Override
        public MathNodes.GammaNode createNode(Object... arguments) {
            // Only one argument is accepted, and it must be a RubyNode[] or null. For example,
            // createNode(new RubyNode[]{a}) works, while createNode(a) throws.
            if ((arguments.length == 1) && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.GammaNode> getInstance() {
            if (gammaNodeFactoryInstance == null) {
                gammaNodeFactoryInstance = new GammaNodeFactory();
            }

            return gammaNodeFactoryInstance;
        }

        public static MathNodes.GammaNode create(RubyNode[] arguments) {
            return new GammaNodeGen(arguments);
        }
    }

    /**
     * Builds HypotNode instances, which take two child arguments.
     */
    @GeneratedBy(MathNodes.HypotNode.class)
    public static final class HypotNodeFactory implements NodeFactory<MathNodes.HypotNode> {

        private static HypotNodeFactory hypotNodeFactoryInstance;

        @GeneratedBy(MathNodes.HypotNode.class)
        public static final class HypotNodeGen extends MathNodes.HypotNode implements SpecializedNode {

            @GeneratedBy(MathNodes.HypotNode.class)
            private static final class UninitializedNode_ extends HypotNodeGen.BaseNode_ {

                UninitializedNode_(HypotNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Both children are evaluated left to right before the first specialization is
                    // chosen.
                    return (Double) this.uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Double) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static HypotNodeGen.BaseNode_ create(HypotNodeGen root) {
                    return new HypotNodeGen.UninitializedNode_(root);
                }
            }

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * Each child keeps its own observed type, so the two arguments specialize
             * independently.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private HypotNodeGen.BaseNode_ specialization_;

            private HypotNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
                // The second child is null when fewer than two nodes are supplied.
                this.arguments1_ = (arguments != null) && (1 < arguments.length) ? arguments[1] : null;
                this.specialization_ = HypotNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public double executeDouble(VirtualFrame frameValue) {
                return this.specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

        private HypotNodeFactory() {
        }

        @Override
        public Class<MathNodes.HypotNode> getNodeClass() {
            return MathNodes.HypotNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two child values are evaluated per call.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[]{RubyNode[].class}));
        }

        @Override
        public MathNodes.HypotNode createNode(Object... arguments) {
            if ((arguments.length == 1) && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.HypotNode> getInstance() {
            if (hypotNodeFactoryInstance == null) {
                hypotNodeFactoryInstance = new HypotNodeFactory();
            }

            return hypotNodeFactoryInstance;
        }

        public static MathNodes.HypotNode create(RubyNode[] arguments) {
            return new HypotNodeGen(arguments);
        }
    }
}
