package org.jruby.truffle.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the node factories for MathNodes; the only factory here is the one for LogNode.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    /**
     * Factory for LogNode. Each specialization below accepts one pair of operand types.
     */
    @GeneratedBy(MathNodes.LogNode.class)
    public static final class LogNodeFactory implements NodeFactory<MathNodes.LogNode> {

        /**
         * LogNode with its two operand children. Each nested class handles one operand-type pair.
         * A pair that does not match is passed to getNext() with values that have already been
         * evaluated, so no child is executed twice.
         */
        @GeneratedBy(MathNodes.LogNode.class)
        public static final class LogNodeGen extends MathNodes.LogNode implements SpecializedNode {

            /**
             * First operand. Every path evaluates it before arguments1_, which keeps the Ruby
             * left-to-right evaluation order.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Handles a Bignum first operand with a double second operand.
             */
            @GeneratedBy(methodName = "function(DynamicObject, double)", value = MathNodes.LogNode.class)
            private static final class Function11Node_ extends BaseNode_ {

                /**
                 * The class the second operand had when this node was created. Later values are
                 * accepted only if they convert to double from this same class.
                 */
                private final Class<?> arguments1ImplicitType;

                Function11Node_(LogNodeGen root, Object arguments1Value) {
                    super(root, 12);
                    // Records the second operand's source class from the value that caused this
                    // node to be created.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class are the same only if they also agree on the cached
                    // source class. Without this check, nodes that convert from different classes
                    // would be merged.
                    return super.isSame(other) && this.arguments1ImplicitType == ((Function11Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // This node always produces a double, so the generic entry point returns it
                    // boxed.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If the child produces something other than a DynamicObject, the catch
                        // block takes over.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second operand is still evaluated exactly once, so its side effects
                        // happen even on the fallback path. Both raw values then go to the next
                        // node.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // When the cached class is double itself, the child is read unboxed and no
                        // conversion is done.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Throws UnexpectedResultException if the value cannot be converted to
                            // double from the cached class. The catch below handles that case.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated, so its value is passed on
                        // instead of executing the child again.
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A DynamicObject can be any Ruby object. Only a Bignum is handled here; any
                    // other object falls through to the next node.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Entry point for operands that are already evaluated. It applies the same
                    // type, source-class and Bignum checks as executeDouble, but to boxed values.
                    // Anything that fails a check goes to the next node unchanged.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments1Value) {
                    return new Function11Node_(root, arguments1Value);
                }
            }

            /**
             * Handles a double first operand with an int second operand. Both operands may arrive
             * as other classes that convert implicitly.
             */
            @GeneratedBy(methodName = "function(double, int)", value = MathNodes.LogNode.class)
            private static final class Function12Node_ extends BaseNode_ {

                /**
                 * Source class of the first operand, captured at creation. Only values of this
                 * class are converted to double.
                 */
                private final Class<?> arguments0ImplicitType;
                /**
                 * Source class of the second operand, captured at creation. Only values of this
                 * class are converted to int.
                 */
                private final Class<?> arguments1ImplicitType;

                Function12Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 13);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Both cached source classes must match for two nodes of this class to count
                    // as the same.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function12Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function12Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand did not fit, but the second is still evaluated once
                        // before both are handed on.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Unboxed read when the second operand was a plain int at creation.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // No further guard applies: once both conversions succeed, this pair is always
                    // handled here.
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function12Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a double first operand with a long second operand.
             */
            @GeneratedBy(methodName = "function(double, long)", value = MathNodes.LogNode.class)
            private static final class Function13Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function13Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 14);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    // The long source class is captured the same way as the double source class
                    // above.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function13Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function13Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The helper reads the second operand as a long from the cached class. It
                        // can throw UnexpectedResultException, which is caught below.
                        arguments1Value_ = this.executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function13Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a double first operand with a Bignum second operand.
             */
            @GeneratedBy(methodName = "function(double, DynamicObject)", value = MathNodes.LogNode.class)
            private static final class Function14Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function14Node_(LogNodeGen root, Object arguments0Value) {
                    super(root, 15);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function14Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // If the second operand is not a DynamicObject, the catch block passes
                        // both values on.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The Bignum check here applies to the second operand, not the first. Other
                    // objects fall through.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // arguments1Value must be a DynamicObject before the cast below. The Bignum
                    // test is then applied inside the branch.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value) {
                    return new Function14Node_(root, arguments0Value);
                }
            }

            /**
             * Handles two doubles, each possibly converted from another cached class.
             */
            @GeneratedBy(methodName = "function(double, double)", value = MathNodes.LogNode.class)
            private static final class Function15Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function15Node_(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 16);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Both cached source classes must match for two nodes of this class to count
                    // as the same.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function15Node_) other).arguments0ImplicitType && this.arguments1ImplicitType == ((Function15Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return ((MathNodes.SimpleDyadicMathNode) root).function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function15Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * One-argument form: the second operand is the NotProvided marker, meaning no base was
             * passed.
             */
            @GeneratedBy(methodName = "function(int, NotProvided)", value = MathNodes.LogNode.class)
            private static final class Function16Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function16Node_(LogNodeGen root, Object arguments0Value) {
                    super(root, 17);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function16Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        // Fails over to the next node whenever a second argument was actually
                        // supplied.
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The one-argument overloads are called on root directly, without the
                    // SimpleDyadicMathNode cast used by the two-operand forms.
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both conditions must hold: the first operand converts from the cached int
                    // source class, and the second is the NotProvided marker.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof NotProvided) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value) {
                    return new Function16Node_(root, arguments0Value);
                }
            }

            /**
             * One-argument form with a long first operand.
             */
            @GeneratedBy(methodName = "function(long, NotProvided)", value = MathNodes.LogNode.class)
            private static final class Function17Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function17Node_(LogNodeGen root, Object arguments0Value) {
                    super(root, 18);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function17Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The helper reads the first operand as a long from the cached source
                        // class, or throws UnexpectedResultException.
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The second operand is evaluated even on this path, so the next node
                        // receives both values.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof NotProvided) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root, Object arguments0Value) {
                    return new Function17Node_(root, arguments0Value);
                }
            }

            /**
             * One-argument form with a Bignum operand.
             */
            @GeneratedBy(methodName = "function(DynamicObject, NotProvided)", value = MathNodes.LogNode.class)
            private static final class Function18Node_ extends BaseNode_ {

                /**
                 * No source class is cached here, so isSame and execute are left as inherited.
                 */
                Function18Node_(LogNodeGen root) {
                    super(root, 19);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Any other DynamicObject goes on to the next node.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both type checks must pass before the casts. The Bignum guard then decides
                    // whether this node handles the call.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root) {
                    return new Function18Node_(root);
                }
            }
        }
    }
}
