package org.jruby.truffle.stdlib;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the node factories for the BigDecimal nodes; DivNodeFactory builds the node that picks one
 * of four div paths by whether each operand is normal or special.
 */
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.DivNode.class)
    public static final class DivNodeFactory extends NodeFactoryBase<BigDecimalNodes.DivNode> {

        @GeneratedBy(BigDecimalNodes.DivNode.class)
        public static final class DivNodeGen extends BigDecimalNodes.DivNode implements SpecializedNode {

            /**
             * The three children are evaluated in the order a, b, precision on every path below,
             * and each is evaluated exactly once per call.
             */
            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;

            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                /**
                 * The implicit integer class seen when this node was made; the typed fast path and
                 * the execute_ checks accept only precision values of this class.
                 */
                private final Class<?> precisionImplicitType;

                Div1Node_(DivNodeGen root, Object precisionValue) {
                    // The second argument is this specialization's index among the div
                    // specializations, running from 2 to 8 in the order the classes appear here.
                    super(root, 2);
                    // Fixed at creation, so a later precision of another implicit integer class
                    // falls through to the next node.
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class count as the same only when their precision class
                    // also matches, so int and other implicit integer forms can live side by side
                    // in the chain.
                    return super.isSame(other) && this.precisionImplicitType == ((Div1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    // Asking for a DynamicObject directly avoids boxing; when the child yields
                    // something else, the exception carries the actual value.
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // An int precision is read through executeInteger; any other implicit
                        // integer class is read as an Object and then converted with the stored
                        // class.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Normal divided by normal: a must satisfy isNormal and b must satisfy
                    // isNormalRubyBigDecimal; otherwise the converted values go down the chain.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.div(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Slow-path entry with boxed values: the same type checks as execute, done by
                    // instanceof and the stored precision class.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    // Reached whenever a type or guard check fails, leaving the values unchanged
                    // for the next specialization.
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new Div1Node_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial0Node_ extends BaseNode_ {

                DivNormalSpecial0Node_(DivNodeGen root) {
                    // With no precision there is no implicit type to track, so isSame and a typed
                    // execute are not overridden here.
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Precision must be NotProvided itself; an omitted argument never matches the
                    // int variants, and a given one never matches this node.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // The guard pairs isNormal on a with isSpecialRubyBigDecimal on b, unlike
                        // the div node, which requires b to be normal.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivNormalSpecial0Node_(root);
                }

            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivNormalSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((DivNormalSpecial1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // If a is not normal or b is not special, the already-typed values go to the
                    // next node, which will box them as needed.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNormalSpecial1Node_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal0Node_ extends BaseNode_ {

                DivSpecialNormal0Node_(DivNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // a is accepted as special only by failing isNormal, while b is checked
                        // with isNormalRubyBigDecimal.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivSpecialNormal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialNormal1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 6);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((DivSpecialNormal1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // Same precision read as the other int variants: executeInteger only when
                        // the stored class is int, otherwise a conversion from Object.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Guard mirrors execute_ below, so the fast and slow entries choose
                    // divSpecialNormal for exactly the same inputs.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivSpecialNormal1Node_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial0Node_ extends BaseNode_ {

                DivSpecialSpecial0Node_(DivNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // a counts as special by failing isNormal and b by passing
                        // isSpecialRubyBigDecimal.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivSpecialSpecial0Node_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 8);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((DivSpecialSpecial1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path avoids boxing when the precision child produces a
                        // plain int.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Only when a is not normal and b is special does divSpecialSpecial run; any
                    // other mix is passed on.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Checks the boxed values against the same types and guard as execute, so both
                    // entry points agree.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivSpecialSpecial1Node_(root, precisionValue);
                }

            }

        }

    }
}
