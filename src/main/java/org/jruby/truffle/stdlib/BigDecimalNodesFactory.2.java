package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.math.BigDecimal;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
    public static final class CreateBigDecimalNodeFactory extends NodeFactoryBase<BigDecimalNodes.CreateBigDecimalNode> {

        @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class CreateBigDecimalNodeGen extends BigDecimalNodes.CreateBigDecimalNode implements SpecializedNode {

            @Node.Child private RubyNode value_;
            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode digits_;

            @GeneratedBy(methodName = "create(VirtualFrame, long, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create1Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;
                private final Class<?> digitsImplicitType;

                Create1Node_(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    // Each specialization passes a distinct number to the base constructor;
                    // createInfinity, createNaN and createNegativeZero use 5, 6 and 7, and the
                    // BigDecimal case uses 8.
                    super(root, 2);
                    // The implicit long and integer source classes are fixed from the first values
                    // seen, so later calls take the same conversion path without probing types
                    // again.
                    this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if(!super.isSame(other)) return false;
                    // Two instances count as the same specialization only if both implicit source
                    // classes match; a different source class gives a separate node.
                    return valueImplicitType == ((Create1Node_) other).valueImplicitType && digitsImplicitType == ((Create1Node_) other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    long valueValue_;
                    try {
                        // The value child is evaluated first, then self, then digits. On a failure
                        // partway through, the children not yet run are still executed once, so
                        // each child runs exactly once per call.
                        valueValue_ = executeValueLong_(frameValue, valueImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The long path failed, so self and digits are evaluated generically and
                        // all three values go to the next node in the chain with the unexpected
                        // value in the value slot.
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        // The next node takes the already computed arguments; the children are not
                        // re-executed, so any side effects they have happen only once.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        // The value already converted to a long is passed on boxed, and the
                        // unexpected self value goes in its place.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        // When the cached digits type is int, the child's typed int path is used.
                        // Otherwise the generic result is converted with the cached implicit
                        // class, and that conversion throws if the runtime class no longer
                        // matches.
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three arguments have been evaluated by now, so only the failing
                        // digits value needs to be forwarded.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // This entry point gets self already typed as DynamicObject, so only value and
                    // digits need checking before the typed create is called.
                    if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // This generic entry point checks all three arguments, including self, because
                    // here self arrives as a plain Object.
                    if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    // If the arguments do not match, the call goes to the next node in the chain,
                    // which may specialize further or give the fallback behaviour.
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    return new Create1Node_(root, valueValue, digitsValue);
                }
            }

            @GeneratedBy(methodName = "create(VirtualFrame, double, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create2Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;

                Create2Node_(CreateBigDecimalNodeGen root, Object valueValue) {
                    // The double-value, no-digits case. It differs from Create3Node_ only in that
                    // digits must be the NotProvided marker, not an integer.
                    super(root, 3);
                    // Only the value's implicit class is cached, because a NotProvided digits
                    // argument needs no conversion.
                    this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if(!super.isSame(other)) return false;
                    return valueImplicitType == ((Create2Node_) other).valueImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    double valueValue_;
                    try {
                        // With the double class cached, the child's typed double path is taken;
                        // any other cached class converts the generic result, for example a value
                        // that is implicitly widened to double.
                        if (valueImplicitType == double.class) {
                            valueValue_ = root.value_.executeDouble(frameValue);
                        } else {
                            Object valueValue__ = executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    NotProvided digitsValue_;
                    try {
                        // The digits child must produce NotProvided. If an explicit digits
                        // argument appears, the node rewrites through the next node, which can
                        // pick the double-with-digits specialization.
                        digitsValue_ = root.digits_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // self is already typed on this path, so only value and digits are checked.
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && digitsValue instanceof NotProvided) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue) {
                    return new Create2Node_(root, valueValue);
                }
            }

            @GeneratedBy(methodName = "create(VirtualFrame, double, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create3Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;
                private final Class<?> digitsImplicitType;

                Create3Node_(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    // Double value with an explicit integer digits argument. Both implicit source
                    // classes are cached, as in Create1Node_.
                    super(root, 4);
                    this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if(!super.isSame(other)) return false;
                    // Matching on both cached classes keeps double/int and long/int variants from
                    // being merged.
                    return valueImplicitType == ((Create3Node_) other).valueImplicitType && digitsImplicitType == ((Create3Node_) other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    double valueValue_;
                    try {
                        if (valueImplicitType == double.class) {
                            valueValue_ = root.value_.executeDouble(frameValue);
                        } else {
                            Object valueValue__ = executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Same evaluation order as the other specializations: value, then self,
                        // then digits, with the remaining children run generically after a
                        // failure.
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        // The int digits path mirrors Create1Node_: a typed read when the cached
                        // type is int, otherwise the generic result is converted.
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    return new Create3Node_(root, valueValue, digitsValue);
                }
            }

            /**
             * Handles the Type enum marker instead of a numeric value. Only NEGATIVE_INFINITY and
             * POSITIVE_INFINITY are accepted here; every other Type is passed down the chain.
             */
            @GeneratedBy(methodName = "createInfinity(VirtualFrame, Type, DynamicObject, Object)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateInfinityNode_ extends BaseNode_ {

                CreateInfinityNode_(CreateBigDecimalNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // digits is passed through untyped, so any digits argument, including
                    // NotProvided, is accepted with an infinity marker.
                    if (valueValue instanceof BigDecimalNodes.Type) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        // The guard is checked after the cast on every call; a Type value that
                        // fails it, such as NAN, goes to the next node rather than raising an
                        // error.
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_INFINITY || valueValue_ == BigDecimalNodes.Type.POSITIVE_INFINITY) {
                            return root.createInfinity(frameValue, valueValue_, selfValue, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // self must be a DynamicObject here as well; otherwise the call falls through
                    // even when the Type matches.
                    if (valueValue instanceof BigDecimalNodes.Type && selfValue instanceof DynamicObject) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_INFINITY || valueValue_ == BigDecimalNodes.Type.POSITIVE_INFINITY) {
                            return root.createInfinity(frameValue, valueValue_, selfValue_, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateInfinityNode_(root);
                }
            }

            /**
             * Only accepts the NAN marker. Infinity and negative-zero markers are handled by their
             * own specializations.
             */
            @GeneratedBy(methodName = "createNaN(VirtualFrame, Type, DynamicObject, Object)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateNaNNode_ extends BaseNode_ {

                CreateNaNNode_(CreateBigDecimalNodeGen root) {
                    super(root, 6);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        if (valueValue_ == BigDecimalNodes.Type.NAN) {
                            return root.createNaN(frameValue, valueValue_, selfValue, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type && selfValue instanceof DynamicObject) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (valueValue_ == BigDecimalNodes.Type.NAN) {
                            return root.createNaN(frameValue, valueValue_, selfValue_, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateNaNNode_(root);
                }
            }

            /**
             * Only accepts the NEGATIVE_ZERO marker, with digits passed through untyped, like the
             * other Type-marker specializations.
             */
            @GeneratedBy(methodName = "createNegativeZero(VirtualFrame, Type, DynamicObject, Object)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateNegativeZeroNode_ extends BaseNode_ {

                CreateNegativeZeroNode_(CreateBigDecimalNodeGen root) {
                    super(root, 7);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_ZERO) {
                            return root.createNegativeZero(frameValue, valueValue_, selfValue, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type && selfValue instanceof DynamicObject) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_ZERO) {
                            return root.createNegativeZero(frameValue, valueValue_, selfValue_, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateNegativeZeroNode_(root);
                }
            }

            /**
             * Takes a value that is already a BigDecimal, with no digits argument. An explicit
             * digits argument with a BigDecimal value does not match here and goes down the chain.
             */
            @GeneratedBy(methodName = "create(VirtualFrame, BigDecimal, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create4Node_ extends BaseNode_ {

                Create4Node_(CreateBigDecimalNodeGen root) {
                    super(root, 8);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // No implicit-type cache is needed because BigDecimal is matched by a plain
                    // instanceof check.
                    if (valueValue instanceof BigDecimal && digitsValue instanceof NotProvided) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimal && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new Create4Node_(root);
                }
            }
        }
    }
}
