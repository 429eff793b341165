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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.LdexpNode.class)
    public static final class LdexpNodeFactory implements NodeFactory<MathNodes.LdexpNode> {

        private LdexpNodeFactory() {}

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public Class<MathNodes.LdexpNode> getNodeClass() {
            return MathNodes.LdexpNode.class;
        }

        @Override
        public MathNodes.LdexpNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.LdexpNode> getInstance() {
            if (ldexpNodeFactoryInstance == null) {
                ldexpNodeFactoryInstance = new LdexpNodeFactory();
            }
            return ldexpNodeFactoryInstance;
        }

        public static MathNodes.LdexpNode create(RubyNode[] arguments) {
            return new LdexpNodeFactory.LdexpNodeGen(arguments);
        }

        private static LdexpNodeFactory ldexpNodeFactoryInstance;

        @GeneratedBy(MathNodes.LdexpNode.class)
        public static final class LdexpNodeGen extends MathNodes.LdexpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Accepts a null or short array; any child without an entry is left null.
             */
            private LdexpNodeGen(RubyNode[] arguments) {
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
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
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
             * Only a boxed Double passes; an Integer or any other value is rethrown inside the
             * exception rather than converted.
             */
            private static double expectDouble(Object value) throws UnexpectedResultException {
                if (value instanceof Double) {
                    return (double) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(MathNodes.LdexpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LdexpNodeGen root;

                BaseNode_(LdexpNodeGen root, int rootIndex) {
                    super(rootIndex);
                    this.root = root;
                }

                protected final void setRoot(Node rootNode) {
                    this.root = (LdexpNodeGen) rootNode;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value) {
                    return execute_((VirtualFrame) frameValue, arg0Value, arg1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The children are still evaluated for their effects; only the result is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Produces a full Object result first and then insists on a Double. Callers
                 * expecting a double get an UnexpectedResultException carrying the real value.
                 */
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    return LdexpNodeGen.expectDouble(execute(frameValue));
                }

                /**
                 * Returns null when the values do not fit ldexp(double, int). The fallback relies
                 * on that null to decide that it applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return LdexpNode_.create(root, arguments0Value, arguments1Value);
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

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Runs the first child in the cheapest form its recorded type allows. The first
                 * run leaves compiled code, records whether the value was a Double and returns it
                 * boxed. The finally block records the type even if the child throws; in that case
                 * the type stays Object.class.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            if (arguments0Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Double) {
                                        _type = double.class;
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.LdexpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LdexpNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LdexpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.LdexpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LdexpNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LdexpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "ldexp(double, int)", value = MathNodes.LdexpNode.class)
            private static final class LdexpNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                LdexpNode_(LdexpNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Index 1 here, 0 for the polymorphic node, Integer.MAX_VALUE - 1 for the
                    // fallback and Integer.MAX_VALUE for the uninitialized node give the ordering
                    // among the specializations.
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode obj) {
                    return super.isSame(obj) && arguments0ImplicitType == ((LdexpNode_) obj).arguments0ImplicitType && arguments1ImplicitType == ((LdexpNode_) obj).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    double arguments0Value_;

                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return LdexpNodeGen.expectDouble(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }

                    int arguments1Value_;

                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return LdexpNodeGen.expectDouble(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }

                    return root.ldexp(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    if (RubyTypesGen.isImplicitDouble(arg0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arg1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arg0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arg1Value, arguments1ImplicitType);
                        return root.ldexp(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arg0Value, arg1Value);
                }

                static BaseNode_ create(LdexpNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new LdexpNode_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "ldexp(Object, Object)", value = MathNodes.LdexpNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(LdexpNodeGen root) {
                    super(root, Integer.MAX_VALUE - 1);
                }

                /**
                 * The fallback applies only to values the typed specialization would reject. The
                 * check is kept behind a boundary so it is not compiled inline.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value, Object arguments1Value) {
                    return createNext(null, arguments0Value, arguments1Value) == null;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value) {
                    if (guardFallback(arg0Value, arg1Value)) {
                        return root.ldexp(arg0Value, arg1Value);
                    }
                    return getNext().execute_(frameValue, arg0Value, arg1Value);
                }

                static BaseNode_ create(LdexpNodeGen root) {
                    return new FallbackNode_(root);
                }

            }
        }
    }

}
