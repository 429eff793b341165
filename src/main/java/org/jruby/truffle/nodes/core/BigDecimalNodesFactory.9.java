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

    @GeneratedBy(BigDecimalNodes.MultOpNode.class)
    public static final class MultOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.MultOpNode> {

        @GeneratedBy(BigDecimalNodes.MultOpNode.class)
        public static final class MultOpNodeGen extends BigDecimalNodes.MultOpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            // MultOpNode.multSpecialNormal(RubyBasicObject, long)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, long)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Records which implicit long-convertible class the argument had when this node
                 * was created; later calls match only values of that same source type, so a
                 * different boxed type goes down the chain.
                 */
                MultSpecialNormal0Node_(MultOpNodeGen root, Object arguments1Value) {
                    // The integer passed up is this specialization's fixed order among the
                    // MultOpNode variants; the long case sits before the double case (7), the
                    // Bignum case (8) and the object cases (9, 10).
                    super(root, 6);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only when their recorded implicit type
                    // matches too, so separate nodes can exist for different source types of the
                    // long argument.
                    return super.isSame(other) && this.arguments1ImplicitType == ((MultSpecialNormal0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    RubyBasicObject arguments0Value;
                    try {
                        // arguments0
                        arguments0Value = this.root.arguments0_.executeRubyBasicObject(frame);
                    } catch (UnexpectedResultException ex0) {
                        // The second argument still has to be evaluated, so that both operands
                        // reach the next node even though the first one was not a RubyBasicObject.
                        Object arguments1Value1 = this.executeArguments1_(frame);
                        // The unexpected result carries the value that was actually produced; it
                        // is passed on so the next node does not evaluate the child a second time.
                        return getNext().execute_(frame, ex0.getResult(), arguments1Value1);
                    }

                    long arguments1Value;
                    try {
                        // arguments1
                        arguments1Value = this.executeArguments1Long_(frame, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex1) {
                        // Both operand values are already known here, so the next node gets them
                        // directly and neither child runs again.
                        return getNext().execute_(frame, arguments0Value, ex1.getResult());
                    }

                    // multSpecialNormal(RubyBasicObject, long)
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                        return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                    }

                    // Both types matched but the guard failed, so the already evaluated values go
                    // on to the next specialization in the chain.
                    return getNext().execute_(frame, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        // Accepts the value only when it converts to long through the same
                        // implicit type that was recorded for this node.
                        if (RubyTypesGen.isImplicitLong(arguments1Value_, this.arguments1ImplicitType)) {
                            long arguments1Value = RubyTypesGen.asImplicitLong(arguments1Value_, this.arguments1ImplicitType);

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                            }
                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root, Object arguments1Value) {
                    return new MultSpecialNormal0Node_(root, arguments1Value);
                }

            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, double)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, double)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal1Node_ extends BaseNode_ {

                MultSpecialNormal1Node_(MultOpNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    RubyBasicObject arguments0Value;
                    try {
                        // arguments0
                        arguments0Value = this.root.arguments0_.executeRubyBasicObject(frame);
                    } catch (UnexpectedResultException ex0) {
                        Object arguments1Value1 = this.executeArguments1_(frame);
                        return getNext().execute_(frame, ex0.getResult(), arguments1Value1);
                    }

                    double arguments1Value;
                    try {
                        // arguments1
                        arguments1Value = this.root.arguments1_.executeDouble(frame);
                    } catch (UnexpectedResultException ex1) {
                        return getNext().execute_(frame, arguments0Value, ex1.getResult());
                    }

                    // multSpecialNormal(RubyBasicObject, double)
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                        return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                    }

                    return getNext().execute_(frame, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        // Only a boxed Double matches here; other numeric boxes are not converted
                        // to double by this node.
                        if (arguments1Value_ instanceof Double) {
                            double arguments1Value = (Double) arguments1Value_;

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormal1Node_(root);
                }

            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, RubyBignum)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal2Node_ extends BaseNode_ {

                MultSpecialNormal2Node_(MultOpNodeGen root) {
                    super(root, 8);
                }

                /**
                 * This node has only the generic entry, so both operands arrive already evaluated
                 * and boxed.
                 */
                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        if (arguments1Value_ instanceof RubyBignum) {
                            RubyBignum arguments1Value = (RubyBignum) arguments1Value_;

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormal2Node_(root);
                }

            }

            // MultOpNode.multSpecialNormal(RubyBasicObject, RubyBasicObject)
            @GeneratedBy(methodName = "multSpecialNormal(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormal3Node_ extends BaseNode_ {

                MultSpecialNormal3Node_(MultOpNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        if (arguments1Value_ instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value = (RubyBasicObject) arguments1Value_;

                            // Receiver not normal and argument a normal BigDecimal. Combined with
                            // MultSpecialNode_, this splits the BigDecimal-times-BigDecimal case
                            // by whether the argument is normal.
                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                // A RubyBasicObject that is not a BigDecimal fails this check and
                                // goes on down the chain.
                                if (RubyGuards.isRubyBigDecimal(arguments1Value)) {
                                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value)) {
                                        return this.root.multSpecialNormal(arguments0Value, arguments1Value);
                                    }
                                }
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormal3Node_(root);
                }

            }

            // MultOpNode.multSpecial(RubyBasicObject, RubyBasicObject)
            @GeneratedBy(methodName = "multSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNode_ extends BaseNode_ {

                MultSpecialNode_(MultOpNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value = (RubyBasicObject) arguments0Value_;

                        if (arguments1Value_ instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value = (RubyBasicObject) arguments1Value_;

                            if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value)) {
                                if (RubyGuards.isRubyBigDecimal(arguments1Value)) {
                                    // Both operands are non-normal BigDecimals here, the
                                    // counterpart of the normal-argument check in
                                    // MultSpecialNormal3Node_.
                                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value)) {
                                        return this.root.multSpecial(arguments0Value, arguments1Value);
                                    }
                                }
                            }

                        }

                    }
                    return getNext().execute_(frame, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNode_(root);
                }

            }

        }
    }

}
