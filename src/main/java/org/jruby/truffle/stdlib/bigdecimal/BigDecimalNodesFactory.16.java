package org.jruby.truffle.stdlib.bigdecimal;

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
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {




    @GeneratedBy(BigDecimalNodes.RoundNode.class)
    public static final class RoundNodeFactory implements NodeFactory<BigDecimalNodes.RoundNode> {


        @GeneratedBy(BigDecimalNodes.RoundNode.class)
        public static final class RoundNodeGen extends BigDecimalNodes.RoundNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private RoundNodeGen(RubyNode[] arguments) {

                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;

                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;

                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RoundNodeGen root;

                BaseNode_(RoundNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RoundNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                    root.arguments0_,
                    root.arguments1_,
                    root.arguments2_,
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // With no third argument, round() takes the zero-argument form when the
                        // first is missing and the one-argument form when it is an implicit
                        // integer; both need a normal (finite, nonzero) receiver. Otherwise the
                        // search falls through to the two-argument and special-value forms below.
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof NotProvided
                                    && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.Round0Node_.create(root, new FixnumOrBignumNode());
                            } else if (RubyTypesGen.isImplicitInteger(arguments1Value)
                                    && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.Round1Node_.create(root, arguments1Value);
                            }

                        }
                        // Reached when the third argument was given or when the earlier pair of
                        // forms did not match. The order of the checks fixes which specialization
                        // wins whenever several guards would accept the same values.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)
                                && RubyTypesGen.isImplicitInteger(arguments2Value)
                                && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.Round2Node_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments1Value instanceof NotProvided
                                && !BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // A non-normal receiver with no digits argument gets its own profiles
                            // for negative infinity, positive infinity, negative zero and NaN, so
                            // each rare branch is profiled on its own.
                            return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.RoundSpecial0Node_.create(root, new FixnumOrBignumNode(), BranchProfile.create(), BranchProfile.create(), BranchProfile.create(), BranchProfile.create());
                        } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)
                                && RubyGuards.wasProvided(arguments1Value)) {
                            return BigDecimalNodesFactory.RoundNodeFactory.RoundNodeGen.RoundSpecial1Node_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values, and the specialization
                    // machinery then handles the failed match.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Caches the observed type of the second argument in the root so that later runs
                 * can call executeInteger and skip boxing. The type is null until the first run,
                 * int.class while every value has been an Integer, and Object.class for good once
                 * any other value, or an UnexpectedResultException, is seen.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run records the type, so any compiled code that relied on
                            // the null state has to be thrown away.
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
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same type caching as executeArguments1_, applied to the third argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RoundNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain, so
                    // it only runs after every installed specialization has rejected the values.
                    super (root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RoundNodeGen root) {
                    // Index 0 places the polymorphic head in front of all concrete
                    // specializations, and it hands every call to the next node in the chain.
                    super (root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the newly created specialization into the chain that the polymorphic
                    // head already holds, instead of replacing that chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, NotProvided, NotProvided, FixnumOrBignumNode)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round0Node_ extends BaseNode_ {

                @Node.Child private FixnumOrBignumNode fixnumOrBignumNode;

                Round0Node_(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    // Indices 1 to 5 follow the order in which createNext tries the guards, and
                    // they fix each specialization's place in the chain.
                    super (root, 1);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guards are checked again on every call. Values that no longer match go down
                    // the chain, not to round().
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, fixnumOrBignumNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode) {
                    return new Round0Node_(root, fixnumOrBignumNode);
                }
            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round1Node_ extends BaseNode_ {

                /**
                 * Records whether the digits argument arrived as an int or as another
                 * implicit-integer type, so the same conversion is used on every run.
                 */
                private final Class<?> arguments1ImplicitType;

                Round1Node_(RoundNodeGen root, Object arguments1Value) {
                    super (root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Round1 nodes count as the same only if they also convert the digits
                    // argument from the same source type. Otherwise one would reject values the
                    // other accepts.
                    return super.isSame(other) && arguments1ImplicitType == ((Round1Node_) other).arguments1ImplicitType;
                }

                /**
                 * A typed fast path. Each argument is evaluated at most once, in order. When a
                 * typed execute fails, the arguments not yet evaluated are still run, so their
                 * side effects happen, and then every value is handed down the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // Read the int directly only when the implicit type is int itself. Other
                        // types go through the generic path and are converted.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // This form requires that the third argument is absent. Any real value
                        // ends up in the next specialization.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The receiver's type matched, but round() here only handles finite, nonzero
                    // values. Special values are passed along the chain.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value) {
                    return new Round1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, int)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round2Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Round2Node_(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super (root, 3);
                    // The two argument slots can have different implicit source types, and each
                    // one is recorded separately.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only when both arguments would be converted from the same source
                    // types.
                    return super.isSame(other) && arguments1ImplicitType == ((Round2Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((Round2Node_) other).arguments2ImplicitType;
                }

                /**
                 * Same typed fast path as Round1Node_, but both the second and third arguments are
                 * read as implicit integers.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Round2Node_(root, arguments1Value, arguments2Value);
                }
            }

            @GeneratedBy(methodName = "roundSpecial(DynamicObject, NotProvided, Object, FixnumOrBignumNode, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial0Node_ extends BaseNode_ {

                @Node.Child private FixnumOrBignumNode fixnumOrBignumNode;
                private final BranchProfile negInfinityProfile;
                private final BranchProfile posInfinityProfile;
                private final BranchProfile negZeroProfile;
                private final BranchProfile nanProfile;

                RoundSpecial0Node_(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    super (root, 4);
                    this.fixnumOrBignumNode = fixnumOrBignumNode;
                    this.negInfinityProfile = negInfinityProfile;
                    this.posInfinityProfile = posInfinityProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The third argument is not checked here, so any value, provided or not, goes
                    // on to roundSpecial.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.roundSpecial(arguments0Value_, arguments1Value_, arguments2Value, fixnumOrBignumNode, negInfinityProfile, posInfinityProfile, negZeroProfile, nanProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, FixnumOrBignumNode fixnumOrBignumNode, BranchProfile negInfinityProfile, BranchProfile posInfinityProfile, BranchProfile negZeroProfile, BranchProfile nanProfile) {
                    return new RoundSpecial0Node_(root, fixnumOrBignumNode, negInfinityProfile, posInfinityProfile, negZeroProfile, nanProfile);
                }
            }

            @GeneratedBy(methodName = "roundSpecial(DynamicObject, Object, Object)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial1Node_ extends BaseNode_ {

                RoundSpecial1Node_(RoundNodeGen root) {
                    super (root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the only form that accepts a digits argument of any type; it
                        // applies only when the receiver is not normal.
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return root.roundSpecial(arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new RoundSpecial1Node_(root);
                }
            }
        }
    }
}
