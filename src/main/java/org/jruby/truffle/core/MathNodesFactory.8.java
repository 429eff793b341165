package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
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
 * These are node factories for the math operations. Each operation gets a chain of specialization
 * nodes, and each node handles one combination of argument types.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.ATan2Node.class)
    public static final class ATan2NodeFactory implements NodeFactory<MathNodes.ATan2Node> {

        /**
         * This node evaluates both argument children and sends the values to the first
         * specialization in the chain that accepts their runtime types. That can be double, int,
         * long or a bignum object, with implicit conversion to double or integer. The result is
         * always a primitive double.
         */
        @GeneratedBy(MathNodes.ATan2Node.class)
        public static final class ATan2NodeGen extends MathNodes.ATan2Node implements SpecializedNode {

            /**
             * The first argument, evaluated before the second on every path.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * The second argument. It is evaluated even when the first one fails its type check.
             */
            @Node.Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "function(DynamicObject, double)", value = MathNodes.ATan2Node.class)
            private static final class Function11Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Function11Node_(ATan2NodeGen root, Object arguments1Value) {
                    // The second constructor argument differs for each node: 12 to 16 for the
                    // typed cases and 2147483646 for the catch-all, so the catch-all holds the
                    // largest value.
                    super(root, 12);
                    // This records which source type the second argument arrived as, so later
                    // executions convert the same way. If that source type changes, this node no
                    // longer matches and the value passes to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    // Two nodes of this class count as equal only if they cached the same implicit
                    // source type. Otherwise two conversions of one specialization could not both
                    // sit in the chain.
                    return super.isSame(o) && this.arguments1ImplicitType == ((Function11Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry boxes the double result. No path here returns a
                    // non-double.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second argument is still evaluated before handing over, so both
                        // children run exactly once and left to right even when the first value
                        // has the wrong type. The next node gets the value already produced rather
                        // than evaluating the child again.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }

                    double arguments1Value_;
                    try {
                        // The typed child call is used only when the cached source is exactly
                        // double. Any other implicit source is read as an Object and converted,
                        // and that throws if the runtime type has drifted.
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // By now both children have run. The first value has been narrowed, and
                        // the unexpected second value travels on as an Object for the next node to
                        // test.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }

                    // Any DynamicObject passes the type check, so this test limits the node to
                    // bignums. Other objects continue down the chain with both values already
                    // computed.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This entry gets values that an earlier node already evaluated, so it must
                    // only test and convert them and never execute a child again. A mismatch is
                    // passed on unchanged.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments1Value) {
                    return new Function11Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(double, int)", value = MathNodes.ATan2Node.class)
            private static final class Function12Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function12Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 13);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && this.arguments0ImplicitType == ((Function12Node_) o).arguments0ImplicitType && this.arguments1ImplicitType == ((Function12Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }

                    int arguments1Value_;
                    try {
                        // An int source is read through the int child call. Any other
                        // integer-compatible source is read as an Object and narrowed, and that
                        // throws on a mismatch.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }

                    // No guard beyond the types, so every value pair that converts is handled
                    // here.
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function12Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(double, long)", value = MathNodes.ATan2Node.class)
            private static final class Function13Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function13Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 14);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && this.arguments0ImplicitType == ((Function13Node_) o).arguments0ImplicitType && this.arguments1ImplicitType == ((Function13Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }

                    long arguments1Value_;
                    try {
                        // The helper throws UnexpectedResultException when the value is not
                        // long-compatible for this cached type. The catch below then hands the raw
                        // value on.
                        arguments1Value_ = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }

                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function13Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(double, DynamicObject)", value = MathNodes.ATan2Node.class)
            private static final class Function14Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function14Node_(ATan2NodeGen root, Object arguments0Value) {
                    super(root, 15);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && this.arguments0ImplicitType == ((Function14Node_) o).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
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

                    // Only bignums are handled. Any other DynamicObject falls through with both
                    // values already evaluated.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType) && (arguments1Value instanceof DynamicObject)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value) {
                    return new Function14Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(double, double)", value = MathNodes.ATan2Node.class)
            private static final class Function15Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function15Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 16);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && this.arguments0ImplicitType == ((Function15Node_) o).arguments0ImplicitType && this.arguments1ImplicitType == ((Function15Node_) o).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }

                    double arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }

                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }

                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function15Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object, Object)", value = MathNodes.ATan2Node.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(ATan2NodeGen root) {
                    // 2147483646 is Integer.MAX_VALUE minus one, above every typed
                    // specialization's value.
                    super(root, 2147483646);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value, Object arguments1Value) {
                    // A null result means no typed specialization in this node's chain accepts
                    // these two values, so only then does the catch-all run. The boundary keeps
                    // this lookup, which builds candidate nodes, out of compiled code; the frame
                    // is passed as null because only the argument values are inspected.
                    return createNext(null, arguments0Value, arguments1Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // Both children are evaluated as Objects, in order, before the guard. No typed
                    // fast path is tried here.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    if (guardFallback(arguments0Value_, arguments1Value_)) {
                        return root.function(frameValue, arguments0Value_, arguments1Value_);
                    }
                    // When a typed specialization would accept these values, they go to the next
                    // node instead of the catch-all, so the chain can gain that specialization.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value)  {
                    if (guardFallback(arguments0Value, arguments1Value)) {
                        return root.function(frameValue, arguments0Value, arguments1Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }

    }

}
