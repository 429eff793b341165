package org.jruby.truffle.core;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the node classes for MathNodes. Each Function*Node_ below is bound to one overload of
 * function declared there, so a change to an overload's parameter types must be matched by the
 * class with the same method name.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
    protected static final class SimpleDyadicMathNodeFactory implements NodeFactory<MathNodes.SimpleDyadicMathNode> {

        /**
         * Node with two operand children. Each Function*Node_ below covers one pair of operand
         * types. A call that does not match is handed through getNext() to the next
         * specialization, together with the operand values already computed.
         */
        @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
        protected static final class SimpleDyadicMathNodeGen extends MathNodes.SimpleDyadicMathNode implements SpecializedNode {

            /**
             * Always evaluated before arguments1_. On every path, including fallbacks, each child
             * is executed exactly once per call.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "function(int, double)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                /**
                 * Recorded from the first operands this node saw, so later calls take the same
                 * conversion route. A different route needs a separate node.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function3Node_(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // Each specialization passes its own constant. It rises from 0b100 (4) here to
                    // 0b1011 (11) in Function10Node_, following the order of the function
                    // overloads.
                    super(root, 0b100);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    // Two nodes of this class count as the same only if they also cached the same
                    // implicit classes. Comparing the base part alone would merge nodes that
                    // convert from different source types.
                    return super.isSame(o) && arguments0ImplicitType == ((Function3Node_) o).arguments0ImplicitType
                                            && arguments1ImplicitType == ((Function3Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Boxes the double result. This class has no other way to produce a value.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the cached class is int.class, the child can produce an int
                        // directly with no boxing. Otherwise the generic result is converted, and
                        // expectImplicitInteger throws UnexpectedResultException once a value no
                        // longer fits the cached class.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second operand is still evaluated here, so its side effects happen
                        // once and after the first. For example, if the first child yields a long
                        // such as 5000000000 instead of an int, executeInteger throws. That long
                        // then travels in ex.getResult(), so the first child is not run again.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand is already an int at this point. It is boxed into the
                        // fallback call rather than recomputed.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Entered with operands that are already evaluated, so it only checks and
                    // converts and never executes a child. If either operand fails its check, both
                    // original values pass unchanged to the next specialization.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) && ((RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Takes the first operand values only to record their implicit classes. It does
                 * not keep the values themselves.
                 */
                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function3Node_(root, arguments0Value, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(long, int)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function4Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * Same scheme as Function3Node_, with a long first operand and an int second
                 * operand.
                 */
                Function4Node_(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 0b101);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function4Node_) o).arguments0ImplicitType
                                            && arguments1ImplicitType == ((Function4Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Any UnexpectedResultException from this helper takes the same fallback
                        // as the inline int and double paths. In that case the second child is
                        // evaluated before handing over.
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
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
                        // The long first value is boxed into the fallback call, so the first child
                        // runs only once.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both cached classes must accept their operand. A long-compatible first value
                    // paired with a non-int second value is sent on.
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && ((RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function4Node_(root, arguments0Value, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(long, long)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function5Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * Both operands go through long conversion, each with its own cached class. So
                 * (int, long) and (long, long) first calls give nodes that isSame keeps apart.
                 */
                Function5Node_(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 0b110);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function5Node_) o).arguments0ImplicitType
                                            && arguments1ImplicitType == ((Function5Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // Reached only after the first operand converted to long. A failure here
                        // hands over the long plus the raw second value.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && ((RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function5Node_(root, arguments0Value, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(long, DynamicObject)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function6Node_ extends BaseNode_ {

                /**
                 * Only the first operand has an implicit class. The second must already be a
                 * DynamicObject, so create takes just the first value.
                 */
                private final Class<?> arguments0ImplicitType;

                Function6Node_(SimpleDyadicMathNodeGen root, Object arguments0Value) {
                    super(root, 0b111);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function6Node_) o).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // No implicit conversion exists for DynamicObject. Any other result type
                        // throws and falls through with the raw value.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard is tested only after both children have run. When it fails, the
                    // typed values go to the next specialization instead of the children being run
                    // again.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A DynamicObject second operand alone is not enough. The guard below must
                    // also hold before function is called.
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && ((arguments1Value instanceof DynamicObject))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // If the type checks pass but this guard fails, the code drops out of the
                        // if. It reaches the same fallback as a type mismatch.
                        if ((RubyGuards.isRubyBignum(arguments0Value_))) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value) {
                    return new Function6Node_(root, arguments0Value);
                }

            }
            @GeneratedBy(methodName = "function(long, double)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function7Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                /**
                 * Same scheme as Function4Node_, with a double second operand whose source type is
                 * cached.
                 */
                Function7Node_(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 0b1000);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments0ImplicitType == ((Function7Node_) o).arguments0ImplicitType
                                            && arguments1ImplicitType == ((Function7Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // When the cached class is double.class, the child returns a primitive
                        // double. Any other cached class goes through the generic value and
                        // conversion.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) && ((RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)))) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function7Node_(root, arguments0Value, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(DynamicObject, int)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function8Node_ extends BaseNode_ {

                /**
                 * Only the second operand has an implicit class. The first is used as a
                 * DynamicObject with no conversion, so create takes only the second value.
                 */
                private final Class<?> arguments1ImplicitType;

                Function8Node_(SimpleDyadicMathNodeGen root, Object arguments1Value) {
                    super(root, 0b1001);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments1ImplicitType == ((Function8Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Even when the first operand is not a DynamicObject, the second child
                        // still runs here. This keeps evaluation order and count the same on every
                        // path.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The guard applies to the first operand only. The int second operand needs
                    // nothing beyond its implicit conversion.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Checks both types first, then the guard on the first operand. Failing either
                    // check sends both original values on.
                    if (((arguments0Value instanceof DynamicObject)) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if ((RubyGuards.isRubyBignum(arguments0Value_))) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments1Value) {
                    return new Function8Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(DynamicObject, long)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function9Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Like Function8Node_, but the second operand is converted to long using its
                 * cached class.
                 */
                Function9Node_(SimpleDyadicMathNodeGen root, Object arguments1Value) {
                    super(root, 0b1010);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && arguments1ImplicitType == ((Function9Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // A failure here passes the DynamicObject already computed along with the
                        // raw second value. Neither child is run again.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A long-compatible second operand alone does not select this node. The first
                    // operand must be a DynamicObject that passes the bignum guard.
                    if (((arguments0Value instanceof DynamicObject)) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if ((RubyGuards.isRubyBignum(arguments0Value_))) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root, Object arguments1Value) {
                    return new Function9Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "function(DynamicObject, DynamicObject)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function10Node_ extends BaseNode_ {

                /**
                 * With no cached implicit classes there is nothing extra to compare. So this class
                 * relies on the inherited isSame and defines no execute override.
                 */
                Function10Node_(SimpleDyadicMathNodeGen root) {
                    super(root, 0b1011);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both operands must pass the guard. If either fails, both DynamicObjects go
                    // to the next specialization unchanged.
                    if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both raw values must already be DynamicObject instances. Anything else skips
                    // the guard and is passed on as is.
                    if (((arguments0Value instanceof DynamicObject)) && ((arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if ((RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_))) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Needs no operand values, since nothing depends on what was seen first.
                 */
                static BaseNode_ create(SimpleDyadicMathNodeGen root) {
                    return new Function10Node_(root);
                }

            }
        }

    }

}
