package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * Specialization node classes that handle division for BigDecimal values, selected by
 * whether each operand is normal or special and by the kind of precision argument given.
 */
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * Factory for the division node; it builds the chain of specialization nodes below, each
     * guarding one combination of operand kinds and precision kind.
     */
    @GeneratedBy(BigDecimalNodes.DivNode.class)
    public static final class DivNodeFactory implements NodeFactory<BigDecimalNodes.DivNode> {

        /**
         * Holds the three operand child nodes. Each specialization reads them through its root. If
         * a node's guard fails, it passes the values already computed to getNext(), so a later
         * specialization handles them without running the children a second time.
         */
        @GeneratedBy(BigDecimalNodes.DivNode.class)
        public static final class DivNodeGen extends BigDecimalNodes.DivNode implements SpecializedNode {

            /**
             * Dividend child. It is always evaluated first, before b_ and precision_.
             */
            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            /**
             * Precision child. It yields either NotProvided, for the no-precision variants, or a
             * value convertible to int through the implicit integer conversion.
             */
            @Node.Child private RubyNode precision_;

            /**
             * Division of two normal BigDecimal values with no precision given. It keeps a profile
             * for a zero divisor and a call node used to floor the result.
             */
            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, CallDispatchHeadNode)", value = BigDecimalNodes.DivNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                private final ConditionProfile bZeroProfile;
                @Node.Child private CallDispatchHeadNode floorNode;

                Div0Node_(DivNodeGen root, ConditionProfile bZeroProfile, CallDispatchHeadNode floorNode) {
                    // The integer passed to the base constructor identifies this specialization.
                    // Each class below passes a different one, from 1 to 8.
                    super(root, 1);
                    this.bZeroProfile = bZeroProfile;
                    this.floorNode = floorNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Only values that match all three expected types can take this path. Any
                    // other mix, such as a precision that is an int, falls through to the next
                    // node in the chain.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // Both operands must be normal here; special operands are handled by the
                        // other specializations. The first operand is checked with isNormal and
                        // the second with isNormalRubyBigDecimal.
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_, bZeroProfile, floorNode);
                        }
                    }
                    // Guard failed, so the same already-evaluated values are handed on unchanged.
                    // No child is executed again.
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile bZeroProfile, CallDispatchHeadNode floorNode) {
                    return new DivNodeFactory.DivNodeGen.Div0Node_(root, bZeroProfile, floorNode);
                }

            }

            /**
             * Division of two normal values with an integer precision. The precision may arrive as
             * any type that converts implicitly to int.
             */
            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, int, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                private final ConditionProfile zeroPrecisionProfile;
                /**
                 * Source type of the precision, fixed from the first value this node saw. Later
                 * values must have the same source type or the node falls through.
                 */
                private final Class<?> precisionImplicitType;

                Div1Node_(DivNodeGen root, Object precisionValue, ConditionProfile zeroPrecisionProfile) {
                    super(root, 2);
                    // The implicit type is decided once, at construction. For example, if the
                    // first precision seen is an int, the fast executeInteger path is taken from
                    // then on.
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                    this.zeroPrecisionProfile = zeroPrecisionProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class count as the same only if they also agree on the
                    // precision source type. This lets one chain hold separate copies for
                    // different source types.
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((Div1Node_) other).precisionImplicitType));
                }

                /**
                 * Typed fast path. The children are evaluated in order a, b, precision, each with
                 * a typed execute where possible.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        // If a_ does not produce a DynamicObject, ex.getResult() carries the value
                        // it produced. That value is not evaluated again.
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are still evaluated before delegating. This keeps
                        // every child evaluated exactly once and in source order, so side effects
                        // in b_ or precision_ are not skipped.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // a_ has already been consumed, so only precision_ is left to evaluate
                        // before handing off.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // When the recorded type is int, the child is asked for an int directly
                        // and no conversion is needed. Otherwise the generic value is converted,
                        // and the conversion throws if its type differs from the recorded one.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by this point. The value that failed the
                        // precision type is forwarded as it is.
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                        return root.div(frameValue, aValue_, bValue_, precisionValue_, zeroPrecisionProfile);
                    }
                    // Types matched but the operands are not both normal. The int precision is
                    // boxed when passed on, and the next node converts it back through its own
                    // guard.
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Generic entry used when values come from an earlier node. It accepts a
                    // precision only if its type matches the recorded implicit type.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_, zeroPrecisionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue, ConditionProfile zeroPrecisionProfile) {
                    return new DivNodeFactory.DivNodeGen.Div1Node_(root, precisionValue, zeroPrecisionProfile);
                }

            }

            /**
             * Normal dividend with a special divisor and no precision. Its profiles cover a
             * negative-zero result and a NaN result.
             */
            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial0Node_ extends BaseNode_ {

                private final ConditionProfile negativeZeroProfile;
                private final ConditionProfile nanProfile;

                DivNormalSpecial0Node_(DivNodeGen root, ConditionProfile negativeZeroProfile, ConditionProfile nanProfile) {
                    super(root, 3);
                    this.negativeZeroProfile = negativeZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // isSpecialRubyBigDecimal on the divisor separates this case from
                        // Div0Node_, which needs a normal divisor.
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_, negativeZeroProfile, nanProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile negativeZeroProfile, ConditionProfile nanProfile) {
                    return new DivNodeFactory.DivNodeGen.DivNormalSpecial0Node_(root, negativeZeroProfile, nanProfile);
                }

            }

            /**
             * Normal dividend with a special divisor and an integer precision. It uses no
             * profiles.
             */
            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivNormalSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 4);
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((DivNormalSpecial1Node_) other).precisionImplicitType));
                }

                /**
                 * Evaluation order and fallback rules are the same as Div1Node_.execute; only the
                 * operand guard and the target method differ.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Requires a normal dividend and a special divisor.
                    if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                        return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNodeFactory.DivNodeGen.DivNormalSpecial1Node_(root, precisionValue);
                }

            }

            /**
             * Special dividend with a normal divisor and no precision. Its profiles cover division
             * by zero, NaN and infinity.
             */
            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal0Node_ extends BaseNode_ {

                private final ConditionProfile zeroDivisionProfile;
                private final ConditionProfile nanProfile;
                private final ConditionProfile infinityProfile;

                DivSpecialNormal0Node_(DivNodeGen root, ConditionProfile zeroDivisionProfile, ConditionProfile nanProfile, ConditionProfile infinityProfile) {
                    super(root, 5);
                    this.zeroDivisionProfile = zeroDivisionProfile;
                    this.nanProfile = nanProfile;
                    this.infinityProfile = infinityProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // isNormal(a) == false picks out a special dividend. The divisor must be
                        // normal.
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_, zeroDivisionProfile, nanProfile, infinityProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile zeroDivisionProfile, ConditionProfile nanProfile, ConditionProfile infinityProfile) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialNormal0Node_(root, zeroDivisionProfile, nanProfile, infinityProfile);
                }

            }

            /**
             * Special dividend with a normal divisor and an integer precision.
             */
            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialNormal1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 6);
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((DivSpecialNormal1Node_) other).precisionImplicitType));
                }

                /**
                 * Evaluation order and fallback rules are the same as Div1Node_.execute.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                        return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialNormal1Node_(root, precisionValue);
                }

            }

            /**
             * Both operands special and no precision given. Its profiles cover a negative-zero
             * result and a NaN result.
             */
            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial0Node_ extends BaseNode_ {

                private final ConditionProfile negZeroProfile;
                private final ConditionProfile nanProfile;

                DivSpecialSpecial0Node_(DivNodeGen root, ConditionProfile negZeroProfile, ConditionProfile nanProfile) {
                    super(root, 7);
                    this.negZeroProfile = negZeroProfile;
                    this.nanProfile = nanProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // This guard and the DivNormalSpecial guards differ only in isNormal on
                        // the dividend. The four operand kinds therefore do not overlap, so at
                        // most one specialization of each precision kind can match a given pair.
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_, negZeroProfile, nanProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, ConditionProfile negZeroProfile, ConditionProfile nanProfile) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialSpecial0Node_(root, negZeroProfile, nanProfile);
                }

            }

            /**
             * Both operands special with an integer precision. This is the last specialization,
             * index 8. Values that fail its guard go to whatever getNext() returns.
             */
            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 8);
                    this.precisionImplicitType = (RubyTypesGen.getImplicitIntegerClass(precisionValue));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!(super.isSame(other))) {
                        return false;
                    }
                    return ((precisionImplicitType == ((DivSpecialSpecial1Node_) other).precisionImplicitType));
                }

                /**
                 * Evaluation order and fallback rules are the same as Div1Node_.execute.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                        return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // A precision whose source type differs from the one recorded at construction
                    // fails here. It is then forwarded, so another node can handle it.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (((BigDecimalCoreMethodNode.isNormal(aValue_) == false) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNodeFactory.DivNodeGen.DivSpecialSpecial1Node_(root, precisionValue);
                }

            }
        }

    }
}
