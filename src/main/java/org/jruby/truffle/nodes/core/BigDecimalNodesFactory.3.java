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

    @GeneratedBy(BigDecimalNodes.AddOpNode.class)
    public static final class AddOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddOpNode> {

        @GeneratedBy(BigDecimalNodes.AddOpNode.class)
        public static final class AddOpNodeGen extends BigDecimalNodes.AddOpNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "add(RubyBasicObject, double)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add1Node_ extends BaseNode_ {

                Add1Node_(AddOpNodeGen minirubyRoot) {
                    // The number passed to super orders this specialization among its siblings;
                    // the add and addSpecial numbers here run from 2 to 8.
                    super(minirubyRoot, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    double arguments1Value_;
                    try {
                        // The first operand is evaluated before the second, as in the Ruby source,
                        // so a failed speculation here still evaluates the second operand exactly
                        // once before falling back to the generic chain.
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        // The boxed result in the exception is the value actually produced, so the
                        // next node re-dispatches on it instead of re-executing the child.
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try {
                        // The first operand has already been evaluated, so its value is passed on;
                        // re-evaluating it in the fallback would repeat its side effects.
                        arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = ex.getResult();
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // Only a normal BigDecimal receiver takes the plain add; a special receiver
                    // goes down the chain to an addSpecial specialization.
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return this.root.add(arguments0Value_, arguments1Value_);
                    } else {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = arguments1Value_;
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry used when a value arrives boxed; a boxed Double is unboxed
                    // here, and any other type or a receiver that is not normal is handed to the
                    // next node.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Factory used when the chain specializes; the root is kept so the node can reach
                 * the child nodes and the add methods.
                 */
                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new Add1Node_(minirubyRoot);
                }

            }
            /**
             * Has no typed execute, so values always come boxed through execute_; a RubyBignum
             * operand is matched only by its runtime class.
             */
            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add2Node_ extends BaseNode_ {

                Add2Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new Add2Node_(minirubyRoot);
                }

            }
            /**
             * The right operand must itself be a BigDecimal and both sides must be normal; a right
             * operand that is not a BigDecimal matches neither this node nor AddSpecial3Node_ and
             * falls through to the next node.
             */
            @GeneratedBy(methodName = "add(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class Add3Node_ extends BaseNode_ {

                Add3Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // The guards are checked left to right, and isNormal on the right operand
                        // runs only after isRubyBigDecimal has accepted it.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBigDecimal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                            return this.root.add(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new Add3Node_(minirubyRoot);
                }

            }

            /**
             * Covers a receiver that is not normal with an integer right operand; the operand may
             * arrive as any type that converts implicitly to long.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, long)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial0Node_ extends BaseNode_ {

                /**
                 * The concrete source type of the implicit long is fixed when this node is created
                 * from the first value seen, so later values convert the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                AddSpecial0Node_(AddOpNodeGen minirubyRoot, Object arguments1Value) {
                    super(minirubyRoot, 5);
                    // Recorded from the value that caused this specialization, for example an int
                    // that is widened to long.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                /**
                 * Two nodes of this kind count as the same only if they also widen from the same
                 * source type, so one per implicit source type can exist in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return (arguments1ImplicitType == ((AddSpecial0Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    long arguments1Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try {
                        // Converts the right operand using the recorded source type; a value of a
                        // different type throws and is passed boxed to the next node.
                        arguments1Value_ = this.executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = ex.getResult();
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // The negated guard makes this the counterpart of Add1Node_: it handles
                    // exactly the receivers that the plain add rejects.
                    if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return this.root.addSpecial(arguments0Value_, arguments1Value_);
                    } else {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = arguments1Value_;
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both the type check and the conversion use the recorded source type, so a
                    // long-convertible value of another source type is not accepted here.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The triggering value is needed here, unlike the other factories, to record its
                 * implicit long source type.
                 */
                static BaseNode_ create(AddOpNodeGen minirubyRoot, Object arguments1Value) {
                    return new AddSpecial0Node_(minirubyRoot, arguments1Value);
                }

            }
            /**
             * Same receiver guard as AddSpecial0Node_ but takes a double directly, with no
             * implicit conversion.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, double)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial1Node_ extends BaseNode_ {

                AddSpecial1Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 6);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    double arguments1Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = ex.getResult();
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = ex.getResult();
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // Only a receiver that is not normal reaches addSpecial; a normal one falls
                    // through to the next node.
                    if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                        return this.root.addSpecial(arguments0Value_, arguments1Value_);
                    } else {
                        Object arguments0Value = arguments0Value_;
                        Object arguments1Value = arguments1Value_;
                        return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new AddSpecial1Node_(minirubyRoot);
                }

            }
            /**
             * Like Add2Node_, there is no typed execute, so only the boxed path reaches this node.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial2Node_ extends BaseNode_ {

                AddSpecial2Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new AddSpecial2Node_(minirubyRoot);
                }

            }
            /**
             * Takes the special path when either side is not normal, as long as the right operand
             * is a BigDecimal.
             */
            @GeneratedBy(methodName = "addSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecial3Node_ extends BaseNode_ {

                AddSpecial3Node_(AddOpNodeGen minirubyRoot) {
                    super(minirubyRoot, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // The condition is the complement of the Add3Node_ normality guard for
                        // BigDecimal operands, so a pair of BigDecimals matches exactly one of the
                        // two nodes.
                        if ((RubyGuards.isRubyBigDecimal(arguments1Value_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)))) {
                            return this.root.addSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(AddOpNodeGen minirubyRoot) {
                    return new AddSpecial3Node_(minirubyRoot);
                }

            }
        }
    }
}
