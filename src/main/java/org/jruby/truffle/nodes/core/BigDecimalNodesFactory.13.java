package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends NodeFactoryBase<BigDecimalNodes.CompareNode> {

        /**
         * A specialized node with two operand children. Each inner class tries one specialization
         * and, if its guard fails, delegates to the next node in the chain.
         */
        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial0Node_ extends BaseNode_ {

                // The implicit source type that was seen for the long argument when this node was created.
                private final Class<?> arguments1ImplicitType;

                CompareSpecial0Node_(CompareNodeGen root, Object arguments1Value) {
                    // The numbers passed to super (5 to 11) appear to order the specializations in
                    // the chain. Changing them could alter which guard is tried first.
                    super(root, 5);
                    // Records which boxed source type (for example an int widened to long) was
                    // seen first. The node then only accepts values of that same implicit type.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same specialization only if they were created for
                    // the same implicit long source type. A different source type gets its own
                    // node in the chain.
                    return super.isSame(other) && (this.arguments1ImplicitType == ((CompareSpecial0Node_)other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    CompareNodeGen root = this.root;
                    Object arguments1Value_ = null;
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a RubyBasicObject, but the second child must still
                        // be evaluated once before delegating. The chain then receives both
                        // values, and side effects keep the left-to-right order.
                        arguments1Value_ = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value_);
                    }
                    long arguments1Value;
                    try {
                        // The conversion uses the implicit type recorded at creation. A value of
                        // another type throws, and the raw result is forwarded down the chain.
                        arguments1Value = this.executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been executed here. Only the boxed second value
                        // taken from the exception is passed on, so the first child never runs
                        // again.
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is checked only after both operands are executed and typed. A
                    // normal receiver falls through to the next specialization with the values
                    // already computed, so the children are not evaluated twice.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(arguments0Value_, arguments1Value);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    // Every guard failure, whether a wrong receiver type, a wrong argument type or
                    // a normal receiver, falls through to getNext(). The full chain therefore has
                    // to end in a node that handles whatever is left.
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // On the generic path, only values matching the recorded implicit long
                        // type pass. Others go to the next specialization even if they could be
                        // widened.
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial1Node_ extends BaseNode_ {

                CompareSpecial1Node_(CompareNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    CompareNodeGen root = this.root;
                    Object arguments1Value_ = null;
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        arguments1Value_ = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value_);
                    }
                    double arguments1Value;
                    try {
                        // A double is read directly, with no implicit conversion. A long or int
                        // second argument makes this throw and goes to the next node.
                        arguments1Value = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(arguments0Value_, arguments1Value);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Only a boxed Double matches, so integer values never reach the double
                        // overload through this path.
                        if (arguments1Value instanceof Double) {
                            double arguments1Value_ = (Double) arguments1Value;
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial1Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial2Node_ extends BaseNode_ {

                CompareSpecial2Node_(CompareNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // This class has no fast-path execute override. Matching always goes
                        // through the generic execute_ with boxed values.
                        if (arguments1Value instanceof RubyBignum) {
                            RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial2Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecialNan(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialNanNode_ extends BaseNode_ {

                CompareSpecialNanNode_(CompareNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // The isNormal check comes before isNan in the guard. A receiver is
                            // treated as NaN here only when it is also not normal.
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                                return root.compareSpecialNan(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialNanNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial3Node_ extends BaseNode_ {

                CompareSpecial3Node_(CompareNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Matches only when the other operand is a BigDecimal, at least one
                            // side is not normal, and the receiver is not a NaN. A non-normal NaN
                            // receiver is left to the NaN specialization.
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return root.compareSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial3Node_(root);
                }

            }

            @GeneratedBy(methodName = "compareNil(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNilNode_ extends BaseNode_ {

                CompareNilNode_(CompareNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Nil is tested on the second operand only. The receiver may be normal
                            // or special.
                            if (root.isNil(arguments1Value_)) {
                                return root.compareNil(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNilNode_(root);
                }

            }

            @GeneratedBy(methodName = "compareCoerced(VirtualFrame, RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareCoercedNode_ extends BaseNode_ {

                CompareCoercedNode_(CompareNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    CompareNodeGen root = this.root;
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // This is the catch-all for a RubyBasicObject operand that is neither
                            // a BigDecimal nor nil, such as a Bignum-like or user object. Those
                            // operands are handed to compareCoerced with the frame.
                            if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                                // The frame is passed because this path may call back into Ruby
                                // code to coerce the operand.
                                return root.compareCoerced(frameValue, arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareCoercedNode_(root);
                }

            }
        }
    }
}
