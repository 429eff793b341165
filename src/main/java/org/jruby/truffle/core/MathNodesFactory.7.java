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
 * Holds the factories for the nodes declared in MathNodes. Each nested class ties one node class
 * to its specializations.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    /**
     * @see MathNodes.ATan2Node
     */
    @GeneratedBy(MathNodes.ATan2Node.class)
    public static final class ATan2NodeFactory implements NodeFactory<MathNodes.ATan2Node> {

        /**
         * Node for atan2 with two child arguments. Each nested specialization reads the children
         * with typed execute methods and passes anything it cannot handle to getNext().
         */
        @GeneratedBy(MathNodes.ATan2Node.class)
        public static final class ATan2NodeGen extends MathNodes.ATan2Node implements SpecializedNode {

            /**
             * The first argument's child node. Every specialization below executes it before
             * arguments1_, which fixes left-to-right evaluation order.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * The second argument's child node. It is executed after arguments0_, including on the
             * fallback paths, so that both values can be passed to the next specialization.
             */
            @Node.Child private RubyNode arguments1_;

            /**
             * This specialization covers an int first argument and a double second argument,
             * either of which may arrive through an implicit conversion.
             */
            @GeneratedBy(methodName = "function(int, double)", value = MathNodes.ATan2Node.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function3Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 4);
                    // The implicit source type of each argument is fixed from the values seen when
                    // this node is created. Afterwards, only values with the same source type are
                    // accepted, and values with another implicit type fall through to getNext().
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this specialization count as the same only if both captured
                    // implicit types match. This keeps nodes for different source types apart, for
                    // example a plain int beside a value that is only implicitly an int.
                    return super.isSame(other) && arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function3Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {

                    // The boxed entry point only delegates, because every function overload here
                    // produces a double.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the captured type is int itself, the child is read unboxed through
                        // executeInteger. Any other captured type is read generically and then
                        // converted; if the value no longer has that source type,
                        // expectImplicitInteger throws UnexpectedResultException.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument has failed its typed read, but the second child is
                        // still executed here so that each child runs exactly once per call. The
                        // next specialization then receives both values already computed, through
                        // executeDouble_, instead of evaluating the children again.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // Same pattern as for the first argument: there is an unboxed read when
                        // the captured type is double, and otherwise a generic read followed by an
                        // implicit conversion that throws UnexpectedResultException on a mismatch.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already computed at this point, so its value is
                        // handed on together with the second argument's unexpected result.
                        // Executing the first child again would repeat its work and any side
                        // effects.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This path is used when an earlier node in the chain has already evaluated
                    // both children and passes them as Objects. Each value is checked against its
                    // captured implicit type before conversion, and on a mismatch both are passed
                    // down the chain unchanged.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The values passed in are the ones that triggered creation, and only their
                 * implicit types are kept.
                 */
                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function3Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * This specialization covers a long first argument and an int second argument, each
             * possibly reached through an implicit conversion.
             */
            @GeneratedBy(methodName = "function(long, int)", value = MathNodes.ATan2Node.class)
            private static final class Function4Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function4Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 5);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function4Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function4Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {

                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The long read takes the captured implicit type into account. The catch
                        // below shows that it throws UnexpectedResultException when the value
                        // cannot be taken as a long of that kind.
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function4Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * This specialization covers two long arguments, each possibly reached through an
             * implicit conversion.
             */
            @GeneratedBy(methodName = "function(long, long)", value = MathNodes.ATan2Node.class)
            private static final class Function5Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function5Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 6);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function5Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function5Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {

                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = this.executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function5Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * This specialization covers a long first argument and a DynamicObject second
             * argument, and it applies only while the first argument passes the bignum guard.
             */
            @GeneratedBy(methodName = "function(long, DynamicObject)", value = MathNodes.ATan2Node.class)
            private static final class Function6Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                /**
                 * Only the first argument records an implicit type. The second is taken as a
                 * DynamicObject with no conversion, so isSame compares just that one type.
                 */
                Function6Node_(ATan2NodeGen root, Object arguments0Value) {
                    super(root, 7);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function6Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {

                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // DynamicObject is read directly, with no implicit conversion. Any other
                        // result type raises UnexpectedResultException and leads to the next
                        // specialization.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both children have already been executed when this guard is checked. If the
                    // guard fails, the computed values go to the next specialization rather than
                    // being read again.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    // This is reached only when the guard above fails. Keeping it as a
                    // fall-through instead of an exception preserves the single evaluation of each
                    // child.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The type test and the bignum guard are separate steps. A DynamicObject that
                    // passes the type test but fails the guard still reaches the delegation below
                    // instead of returning.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Only the first argument's value is needed to pick its implicit long source type.
                 */
                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value) {
                    return new Function6Node_(root, arguments0Value);
                }
            }

            /**
             * This specialization covers a long first argument and a double second argument.
             */
            @GeneratedBy(methodName = "function(long, double)", value = MathNodes.ATan2Node.class)
            private static final class Function7Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function7Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 8);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function7Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function7Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {

                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        arguments0Value_ = this.executeArguments0Long_(frameValue, arguments0ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function7Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * This specialization covers a DynamicObject first argument that must pass the bignum
             * guard, together with an int second argument.
             */
            @GeneratedBy(methodName = "function(DynamicObject, int)", value = MathNodes.ATan2Node.class)
            private static final class Function8Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * The first argument is read as a DynamicObject with no conversion, so only the
                 * second argument's implicit type is captured and compared.
                 */
                Function8Node_(ATan2NodeGen root, Object arguments1Value) {
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Function8Node_) other).arguments1ImplicitType;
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            // The value has passed both the instanceof test and the integer type
                            // check, but it still goes to root.function only if the bignum guard
                            // also holds.
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Only the second argument's value is needed, because the first is taken without
                 * conversion.
                 */
                static BaseNode_ create(ATan2NodeGen root, Object arguments1Value) {
                    return new Function8Node_(root, arguments1Value);
                }
            }

            /**
             * This specialization covers a DynamicObject first argument that must pass the bignum
             * guard, together with a long second argument.
             */
            @GeneratedBy(methodName = "function(DynamicObject, long)", value = MathNodes.ATan2Node.class)
            private static final class Function9Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Function9Node_(ATan2NodeGen root, Object arguments1Value) {
                    super(root, 10);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Function9Node_) other).arguments1ImplicitType;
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
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = this.executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments1Value) {
                    return new Function9Node_(root, arguments1Value);
                }
            }

            /**
             * This specialization covers two DynamicObject arguments, and it applies only when
             * both pass the bignum guard.
             */
            @GeneratedBy(methodName = "function(DynamicObject, DynamicObject)", value = MathNodes.ATan2Node.class)
            private static final class Function10Node_ extends BaseNode_ {

                /**
                 * No argument here goes through implicit conversion, so there is no captured
                 * state, and nodes of this specialization differ only in what the base comparison
                 * checks.
                 */
                Function10Node_(ATan2NodeGen root) {
                    super(root, 11);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both operands must pass the bignum guard. A DynamicObject of any other kind
                    // passes the type reads above but is handed on to the next specialization with
                    // its values intact.
                    if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * No value is needed, because this specialization keeps no per-argument type
                 * state.
                 */
                static BaseNode_ create(ATan2NodeGen root) {
                    return new Function10Node_(root);
                }
            }
        }
    }
}
