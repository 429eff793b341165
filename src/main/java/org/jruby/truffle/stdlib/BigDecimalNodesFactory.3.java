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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
    public static final class CreateBigDecimalNodeFactory extends NodeFactoryBase<BigDecimalNodes.CreateBigDecimalNode> {

        @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class CreateBigDecimalNodeGen extends BigDecimalNodes.CreateBigDecimalNode implements SpecializedNode {

            /**
             * Children are evaluated in declaration order, value then self then digits, and every
             * specialization keeps to this order.
             */
            @Node.Child
            private RubyNode value_;
            @Node.Child
            private RubyNode self_;
            @Node.Child
            private RubyNode digits_;

            @GeneratedBy(methodName = "create(VirtualFrame, BigDecimal, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create5Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                Create5Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    // The number passed to the base constructor orders this specialization among
                    // its siblings in the chain; Create5 comes before the createBignum and
                    // createBigDecimal variants, so a raw BigDecimal value is matched first.
                    super(root, 9);
                    // The implicit type is fixed from the first digits value seen. Later calls
                    // whose digits value converts from a different source type fail the guard and
                    // fall through to the next node rather than reusing this one.
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Create5 nodes count as the same specialization only if they also cached
                    // the same implicit digits type. This lets one chain hold separate instances
                    // for different source types without treating them as duplicates.
                    return super.isSame(other) && this.digitsImplicitType == ((Create5Node_)other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    BigDecimal valueValue_;
                    try {
                        // Value is evaluated first, then self, then digits. When a typed read
                        // fails, the children not yet evaluated are still executed in that same
                        // order before handing off, so each child runs exactly once per call and
                        // its side effects keep their order.
                        valueValue_ = CreateBigDecimalNodeGen.expectBigDecimal(root.value_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        // The value child already produced its result inside the exception, so it
                        // is not executed again; the generic path receives that result together
                        // with freshly evaluated self and digits.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        // Value has already been read as a BigDecimal and is passed on as it is;
                        // only digits is still left to evaluate.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        // Reading digits as a primitive int avoids boxing only when the cached
                        // implicit type is int; for any other implicit integer source the value is
                        // read as an Object and converted, so the fast path stays valid for
                        // whichever type was seen when this node was built.
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by this point, so the fallback receives
                        // every value and executes nothing again.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // In this entry point self is already typed as DynamicObject, so only value
                    // and digits have to be checked here.
                    if (valueValue instanceof BigDecimal && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // This is the fully generic entry. All three arguments must pass their guards,
                    // otherwise the call moves to the next specialization, which can rewrite the
                    // chain or report that no specialization fits.
                    if (valueValue instanceof BigDecimal && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new Create5Node_(root, digitsValue);
                }
            }

            @GeneratedBy(methodName = "createBignum(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBignum0Node_ extends BaseNode_ {

                CreateBignum0Node_(CreateBigDecimalNodeGen root) {
                    // Both CreateBignum0 and CreateBigDecimal0 need a DynamicObject value and a
                    // NotProvided digits argument. They differ only in the Ruby-level guard, so
                    // the order number decides which guard is tried first.
                    super(root, 10);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // The Java type checks run before the Ruby guard, and the guard is only called
                    // on an object that has already been cast. When the guard fails, control drops
                    // through to the chain call after the if.
                    if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        // A DynamicObject that is not a Ruby Bignum is not rejected here; it falls
                        // through so that the BigDecimal or String specializations later in the
                        // chain can take it.
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateBignum0Node_(root);
                }
            }

            @GeneratedBy(methodName = "createBignum(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBignum1Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                CreateBignum1Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    super(root, 11);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.digitsImplicitType == ((CreateBignum1Node_)other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = root.value_.executeDynamicObject(frameValue);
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
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    // The Bignum guard can only be checked once all three children have been
                    // evaluated. A value that fails it is handed on with the typed values already
                    // computed, and nothing is run again.
                    if (RubyGuards.isRubyBignum(valueValue_)) {
                        return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    // The int digits value is boxed when passed on, because the generic signature
                    // takes Object.
                    return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // A digits value that cannot be converted to int from the cached implicit type
                    // fails this check before the Bignum guard is looked at.
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new CreateBignum1Node_(root, digitsValue);
                }
            }

            @GeneratedBy(methodName = "createBigDecimal(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBigDecimal0Node_ extends BaseNode_ {

                CreateBigDecimal0Node_(CreateBigDecimalNodeGen root) {
                    super(root, 12);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // This variant handles a missing digits argument. When NotProvided is present,
                    // the int-typed variants cannot match, because NotProvided is not an implicit
                    // integer.
                    if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateBigDecimal0Node_(root);
                }
            }

            @GeneratedBy(methodName = "createBigDecimal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBigDecimal1Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                CreateBigDecimal1Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    super(root, 13);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.digitsImplicitType == ((CreateBigDecimal1Node_)other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = root.value_.executeDynamicObject(frameValue);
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
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    // If the value turns out not to be a Ruby BigDecimal, it is handed on with the
                    // values already computed, and the remaining nodes in the chain decide what
                    // happens next.
                    if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                        return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new CreateBigDecimal1Node_(root, digitsValue);
                }
            }

            @GeneratedBy(methodName = "createString(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateString0Node_ extends BaseNode_ {

                CreateString0Node_(CreateBigDecimalNodeGen root) {
                    super(root, 14);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // String input is only supported without an explicit digits argument; no
                    // String specialization with int digits exists in this chain.
                    if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        // If the guard fails, the call is handed to the next node in the chain.
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return root.createString(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return root.createString(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateString0Node_(root);
                }
            }
        }
    }
}
