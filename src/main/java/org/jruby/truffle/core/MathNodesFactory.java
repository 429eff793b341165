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
     * One factory per math node in MathNodes, listed in one fixed order.
     */
    public static java.util.List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(ACosNodeFactory.getInstance(),
                            ACosHNodeFactory.getInstance(),
                            ASinNodeFactory.getInstance(),
                            ASinHNodeFactory.getInstance(),
                            ATanNodeFactory.getInstance(),
                            ATan2NodeFactory.getInstance(),
                            ATanHNodeFactory.getInstance(),
                            CbRtNodeFactory.getInstance(),
                            CosNodeFactory.getInstance(),
                            CosHNodeFactory.getInstance(),
                            ErfNodeFactory.getInstance(),
                            ErfcNodeFactory.getInstance(),
                            ExpNodeFactory.getInstance(),
                            FrExpNodeFactory.getInstance(),
                            GammaNodeFactory.getInstance(),
                            HypotNodeFactory.getInstance(),
                            LdexpNodeFactory.getInstance(),
                            LGammaNodeFactory.getInstance(),
                            LogNodeFactory.getInstance(),
                            Log10NodeFactory.getInstance(),
                            Log2NodeFactory.getInstance(),
                            SinNodeFactory.getInstance(),
                            SinHNodeFactory.getInstance(),
                            TanNodeFactory.getInstance(),
                            TanHNodeFactory.getInstance(),
                            SqrtNodeFactory.getInstance(),
                            SimpleMonadicMathNodeFactory.getInstance(),
                            SimpleDyadicMathNodeFactory.getInstance());
    }

    @GeneratedBy(MathNodes.ACosNode.class)
    public static final class ACosNodeFactory implements NodeFactory<MathNodes.ACosNode> {

        private static ACosNodeFactory aCosNodeFactoryInstance;

        private ACosNodeFactory() {
        }

        @Override
        public Class<MathNodes.ACosNode> getNodeClass() {
            return MathNodes.ACosNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node returns a double computed from one RubyNode argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // One constructor form, taking the arguments as a RubyNode[].
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Takes exactly one argument, which must be a RubyNode[] or null; any other count or type
         * is rejected.
         */
        @Override
        public MathNodes.ACosNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null|| arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on the first call and reused after that.
         */
        public static NodeFactory<MathNodes.ACosNode> getInstance() {
            if (aCosNodeFactoryInstance == null) {
                aCosNodeFactoryInstance = new ACosNodeFactory();
            }
            return aCosNodeFactoryInstance;
        }

        public static MathNodes.ACosNode create(RubyNode[] arguments) {
            return new ACosNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.ACosNode.class)
        public static final class ACosNodeGen extends MathNodes.ACosNode implements SpecializedNode {

        @Node.Child private RubyNode arguments0_;
        @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

        @Node.Child private BaseNode_ specialization_;

        /**
         * A null or empty array leaves arguments0_ null; extra elements past the first are
         * ignored.
         */
        private ACosNodeGen(RubyNode[] arguments) {
            arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
            specialization_ = UninitializedNode_.create(this);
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
        public double executeDouble(VirtualFrame frameValue) {
            return specialization_.executeDouble(frameValue);
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        /**
         * A copied node must point its specialization chain at the copy, or the chain would keep
         * reading the children of the source node.
         */
        @Override
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Base of the specialization chain: each node either handles the value or hands it to
         * getNext(). The root field is reset through setRoot when the tree is copied.
         */
        @GeneratedBy(MathNodes.ACosNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilerDirectives.CompilationFinal protected ACosNodeGen root;

            BaseNode_(ACosNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (ACosNodeGen) root;
            }

            /**
             * Only the single argument child is supplied to the specialization machinery.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.arguments0_};
            }

            /**
             * Entry point for a value already evaluated, so the child is not run a second time.
             */
            public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                return executeDouble_((VirtualFrame) frameValue, arguments0Value);
            }

            public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

            public Object execute(VirtualFrame frameValue) {
                Object arguments0Value_ = executeArguments0_(frameValue);
                return executeDouble_(frameValue, arguments0Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The cast unboxes the result of execute; every specialization of this node returns a
             * double, so this holds on all paths.
             */
            public double executeDouble(VirtualFrame frameValue) {
                return (double) execute(frameValue);
            }

            /**
             * The order of checks fixes which specialization a value gets: int, then long, then a
             * Bignum DynamicObject, then double. A DynamicObject that is not a Bignum still
             * reaches the double check. Null means no specialization matches, and the fallback
             * handles the value.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                    return Function0Node_.create(root, arguments0Value);
                } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                    return Function1Node_.create(root, arguments0Value);
                } else if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return Function2Node_.create(root);
                    }
                }
                if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                    return Function3Node_.create(root, arguments0Value);
                } else {
                    return null;
                }
            }

            protected final SpecializationNode createFallback() {
                return FallbackNode_.create(root);
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            /**
             * The next node in the chain; the chain ends in the fallback or uninitialized node, so
             * a value that no node before them accepts still gets a result.
             */
            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }

            /**
             * Reads the child in the form recorded in arguments0Type_, so later runs can call the
             * unboxed executeDouble, executeInteger or executeLong directly instead of boxing
             * through execute.
             */
            protected final Object executeArguments0_(Frame frameValue) {
                Class<?> arguments0Type_ = root.arguments0Type_;
                try {
                    if (arguments0Type_ == double.class) {
                        return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                    } else if (arguments0Type_ == int.class) {
                        return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                    } else if (arguments0Type_ == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0Type_ == null) {
                        // First run: remember the observed result type for later executions
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                            if (_value instanceof Double) {
                                _type = double.class;
                            } else if (_value instanceof Integer) {
                                _type = int.class;
                            } else if (_value instanceof Long) {
                                _type = long.class;
                            } else {
                                _type = Object.class;
                            }
                            return _value;
                        } finally {
                            root.arguments0Type_ = _type;
                        }
                    } else {
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    }
                } catch (UnexpectedResultException ex) {
                    root.arguments0Type_ = Object.class;
                    return ex.getResult();
                }
            }
        }

        /**
         * Chain head before any value is seen; uninitialized picks a specialization for the value,
         * rewrites the chain and returns its result. Its index Integer.MAX_VALUE sorts it after
         * every other node.
         */
        @GeneratedBy(MathNodes.ACosNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ACosNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                Object arguments0Value_ = executeArguments0_(frameValue);
                return (double)uninitialized(frameValue, arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                return (double)uninitialized(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        /**
         * Index 0 puts this node at the head of the chain once more than one specialization is
         * active; every call is passed on to the nodes after it.
         */
        @GeneratedBy(MathNodes.ACosNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ACosNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                Object arguments0Value_ = executeArguments0_(frameValue);
                return getNext().executeDouble_(frameValue, arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                return getNext().executeDouble_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        /**
         * Covers values that convert implicitly to int, such as an int or a boxed Integer; the
         * source class seen first is kept in arguments0ImplicitType.
         */
        @GeneratedBy(methodName = "function(int)", value = MathNodes.ACosNode.class)
        private static final class Function0Node_ extends BaseNode_ {

            private final Class<?> arguments0ImplicitType;

            Function0Node_(ACosNodeGen root, Object arguments0Value) {
                super(root, 1);
                this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
            }

            /**
             * Nodes for the same specialization count as the same only if they convert from the
             * same source class, so a second source class adds its own node.
             */
            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDouble(frameValue);
            }

            /**
             * If the source class is int, the child is read unboxed. Otherwise the value is read
             * generically and converted. A value that does not fit moves on to the next node in
             * the chain rather than failing.
             */
            @Override
            public double executeDouble(VirtualFrame frameValue) {
                int arguments0Value_;
                try {
                    if (arguments0ImplicitType == int.class) {
                        arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                    } else {
                        Object arguments0Value__ = executeArguments0_(frameValue);
                        arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return getNext().executeDouble_(frameValue, ex.getResult());
                }
                return root.function(arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                    int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                    return root.function(arguments0Value_);
                }
                return getNext().executeDouble_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root, Object arguments0Value) {
                return new Function0Node_(root, arguments0Value);
            }
        }

        /**
         * Covers values convertible to long; an int child is read as int and widened to long, so a
         * node built from an int value keeps the unboxed read.
         */
        @GeneratedBy(methodName = "function(long)", value = MathNodes.ACosNode.class)
        private static final class Function1Node_ extends BaseNode_ {

            private final Class<?> arguments0ImplicitType;

            Function1Node_(ACosNodeGen root, Object arguments0Value) {
                super(root, 2);
                this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other) && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                long arguments0Value_;
                try {
                    if (arguments0ImplicitType == long.class) {
                        arguments0Value_ = root.arguments0_.executeLong(frameValue);
                    } else {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return getNext().executeDouble_(frameValue, ex.getResult());
                }
                return root.function(arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                    long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                    return root.function(arguments0Value_);
                }
                return getNext().executeDouble_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root, Object arguments0Value) {
                return new Function1Node_(root, arguments0Value);
            }
        }

        /**
         * The child must return a DynamicObject, and only a Bignum one is handled here; a
         * DynamicObject of any other kind is passed to the next node.
         */
        @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ACosNode.class)
        private static final class Function2Node_ extends BaseNode_ {

            Function2Node_(ACosNodeGen root) {
                super(root, 3);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    return getNext().executeDouble_(frameValue, ex.getResult());
                }
                if (RubyGuards.isRubyBignum(arguments0Value_)) {
                    return root.function(arguments0Value_);
                }
                return getNext().executeDouble_(frameValue, arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    }
                }
                return getNext().executeDouble_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root) {
                return new Function2Node_(root);
            }
        }

        /**
         * Covers values convertible to double; index 4 places it after the int, long and Bignum
         * nodes, matching the order in createNext.
         */
        @GeneratedBy(methodName = "function(double)", value = MathNodes.ACosNode.class)
        private static final class Function3Node_ extends BaseNode_ {

            private final Class<?> arguments0ImplicitType;

            Function3Node_(ACosNodeGen root, Object arguments0Value) {
                super(root, 4);
                this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other) && arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                double arguments0Value_;
                try {
                    if (arguments0ImplicitType == double.class) {
                        arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                    } else {
                        Object arguments0Value__ = executeArguments0_(frameValue);
                        arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    return getNext().executeDouble_(frameValue, ex.getResult());
                }
                return root.function(arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                    double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                    return root.function(arguments0Value_);
                }
                return getNext().executeDouble_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root, Object arguments0Value) {
                return new Function3Node_(root, arguments0Value);
            }
        }

        /**
         * Catches every value no other specialization accepts and calls the general
         * function(VirtualFrame, Object); its index places it just before the uninitialized node
         * at the end of the chain.
         */
        @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ACosNode.class)
        private static final class FallbackNode_ extends BaseNode_ {

            FallbackNode_(ACosNodeGen root) {
                super(root, Integer.MAX_VALUE - 1);
            }

            /**
             * Reuses createNext as the fallback guard, so the fallback takes exactly the values no
             * specialization accepts. The call is kept out of compiled code, and the frame is null
             * because createNext does not read it.
             */
            @CompilerDirectives.TruffleBoundary
            private boolean guardFallback(Object arguments0Value) {
                return createNext(null, arguments0Value) == null;
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                Object arguments0Value_ = executeArguments0_(frameValue);
                if (guardFallback(arguments0Value_)) {
                    return root.function(frameValue, arguments0Value_);
                }
                return getNext().executeDouble_(frameValue, arguments0Value_);
            }

            @Override
            public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                if (guardFallback(arguments0Value)) {
                    return root.function(frameValue, arguments0Value);
                }
                return getNext().executeDouble_(frameValue, arguments0Value);
            }

            static BaseNode_ create(ACosNodeGen root) {
                return new FallbackNode_(root);
            }
        }
    }

}

}
