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

// Specialized node variants for the dyadic math operation, with their type-checking and fallback paths.
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    /**
     * Factory for the dyadic math node. The specializations below are all nested in its node
     * class.
     */
    @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
    protected static final class SimpleDyadicMathNodeFactory implements NodeFactory<MathNodes.SimpleDyadicMathNode> {

        /**
         * Holds the two argument children. Every specialization reads them through root, so they
         * are shared across the whole chain.
         */
        @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
        protected static final class SimpleDyadicMathNodeGen extends MathNodes.SimpleDyadicMathNode implements SpecializedNode {

            /**
             * Marked as a child so the node tree adopts it and can replace it when it rewrites
             * itself.
             */
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;

            /**
             * Handles a Bignum first argument with a double-compatible second argument.
             */
            @GeneratedBy(methodName = "function(DynamicObject, double)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function11Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Function11Node_(SimpleDyadicMathNodeGen arguments_, Object arguments1Value) {
                    // The values passed here rise from 12 to 16 in the order these specializations
                    // are declared. The fallback's 2147483646 (Integer.MAX_VALUE - 1) is above all
                    // of them.
                    super(arguments_, 12);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // The cached implicit type is part of identity. Two nodes of this class that
                    // widen from different source types are not the same specialization.
                    return this.arguments1ImplicitType == ((Function11Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Callers that want an Object get the double result boxed. Evaluation always
                    // goes through the typed path.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments1Value_;
                    DynamicObject arguments0Value_;
                    try {
                        // Argument 0 must be a DynamicObject here; if the child yields something
                        // else, the exception carries the value it already computed, so argument 0
                        // is never evaluated twice.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 1 is still evaluated before handing off, so both children run
                        // exactly once and in left-to-right order even when this specialization
                        // gives up.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    try {
                        // The implicit source type is fixed when the node is created. Only when it
                        // is double itself can the child be asked for a double directly; any other
                        // source type is read generically and widened.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // This throws UnexpectedResultException when the value is not of the
                            // cached source type, which sends the call to the next node below.
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 has already been evaluated and is passed on as is, together
                        // with the generic value of argument 1, so no child runs again.
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Not every DynamicObject is accepted: anything that is not a Ruby Bignum goes
                    // on down the chain, even though both values have the right Java types.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return this.root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the generic entry used by earlier nodes in the chain. Type checks
                    // and the Bignum guard are redone here because the values arrive as plain
                    // Objects.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Needs the runtime value of argument 1 only to fix its implicit source type.
                 * Argument 0 has no widening, so it is not passed.
                 */
                static BaseNode_ create(SimpleDyadicMathNodeGen arguments_, Object arguments1Value) {
                    return new Function11Node_(arguments_, arguments1Value);
                }
            }

            /**
             * Handles a double-compatible first argument with an int-compatible second. There is
             * no extra guard, so matching types always reach function.
             */
            @GeneratedBy(methodName = "function(double, int)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function12Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function12Node_(SimpleDyadicMathNodeGen arguments_, Object arguments0Value, Object arguments1Value) {
                    super(arguments_, 13);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    // Argument 1's source type is cached separately from argument 0's. Both are
                    // compared in isSame.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((Function12Node_) other).arguments0ImplicitType
                                    && this.arguments1ImplicitType == ((Function12Node_) other).arguments1ImplicitType;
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
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // This throws UnexpectedResultException when the value does not match
                            // the cached integer source type.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 is already a primitive double at this point. It is passed on
                        // without re-reading the child.
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType))
                                    && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen arguments_, Object arguments0Value, Object arguments1Value) {
                    return new Function12Node_(arguments_, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a double-compatible first argument with a long-compatible second.
             */
            @GeneratedBy(methodName = "function(double, long)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function13Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function13Node_(SimpleDyadicMathNodeGen arguments_, Object arguments0Value, Object arguments1Value) {
                    super(arguments_, 14);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((Function13Node_) other).arguments0ImplicitType
                                    && this.arguments1ImplicitType == ((Function13Node_) other).arguments1ImplicitType;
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
                        // Reading the long, with widening from the cached source type, is done by
                        // a shared helper. A mismatch throws just as in the inline form.
                        arguments1Value_ = this.executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType))
                                    && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return this.root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen arguments_, Object arguments0Value, Object arguments1Value) {
                    return new Function13Node_(arguments_, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a double-compatible first argument with a Bignum second argument. This
             * mirrors the Bignum case above with the roles swapped.
             */
            @GeneratedBy(methodName = "function(double, DynamicObject)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function14Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function14Node_(SimpleDyadicMathNodeGen arguments_, Object arguments0Value) {
                    super(arguments_, 15);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((Function14Node_) other).arguments0ImplicitType;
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
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // A second argument that is a DynamicObject but not a Bignum goes on down the
                    // chain.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return this.root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) && (arguments1Value instanceof DynamicObject)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Only argument 0 needs its implicit source type cached; argument 1 is matched as
                 * a DynamicObject.
                 */
                static BaseNode_ create(SimpleDyadicMathNodeGen arguments_, Object arguments0Value) {
                    return new Function14Node_(arguments_, arguments0Value);
                }
            }

            /**
             * Handles two double-compatible arguments. Each side caches its own implicit source
             * type.
             */
            @GeneratedBy(methodName = "function(double, double)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class Function15Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function15Node_(SimpleDyadicMathNodeGen arguments_, Object arguments0Value, Object arguments1Value) {
                    super(arguments_, 16);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return this.arguments0ImplicitType == ((Function15Node_) other).arguments0ImplicitType
                                    && this.arguments1ImplicitType == ((Function15Node_) other).arguments1ImplicitType;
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
                    return this.root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType))
                                    && (RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType))) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return this.root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen arguments_, Object arguments0Value, Object arguments1Value) {
                    return new Function15Node_(arguments_, arguments0Value, arguments1Value);
                }
            }

            /**
             * Last resort for value combinations that no typed specialization accepts.
             */
            @GeneratedBy(methodName = "function(VirtualFrame, Object, Object)", value = MathNodes.SimpleDyadicMathNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(SimpleDyadicMathNodeGen arguments_) {
                    super(arguments_, 2147483646);
                }

                // The fallback applies only when no other specialization can be created for the values.
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value, Object arguments1Value) {
                    // True only when createNext finds nothing, so the fallback never takes values
                    // that a typed specialization could handle.
                    return !((createNext(null, arguments0Value, arguments1Value) != null));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // The fallback has no typed fast path: both children are read as Objects,
                    // argument 0 first.
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    if (guardFallback(arguments0Value_, arguments1Value_)) {
                        // The frame is passed through because the fallback form of function takes
                        // it, unlike the typed forms.
                        return this.root.function(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (guardFallback(arguments0Value, arguments1Value)) {
                        return this.root.function(frameValue, arguments0Value, arguments1Value);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SimpleDyadicMathNodeGen arguments_) {
                    return new FallbackNode_(arguments_);
                }
            }
        }
    }
}
