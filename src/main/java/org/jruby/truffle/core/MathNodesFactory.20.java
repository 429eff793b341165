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
 * Holds the node factories for the MathNodes operations.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.HypotNode.class)
    public static final class HypotNodeFactory implements NodeFactory<MathNodes.HypotNode> {

        /**
         * Node for Math.hypot. Calls pass through a chain of typed nodes, and each one either
         * computes the result or forwards the call to getNext().
         */
        @GeneratedBy(MathNodes.HypotNode.class)
        public static final class HypotNodeGen extends MathNodes.HypotNode implements SpecializedNode {

            /**
             * These are the two argument expressions. Each typed node reads them through root, so
             * all nodes share the same children.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Handles a Bignum first argument with a double-convertible second argument.
             */
            @GeneratedBy(methodName = "function(DynamicObject, double)", value = MathNodes.HypotNode.class)
            private static final class Function11Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Function11Node_(HypotNodeGen root, Object arguments1Value) {
                    super(root, 12);
                    // This records the class the first double argument arrived as, so later calls
                    // can convert the same way. A later value from another source class fails
                    // expectImplicitDouble and is passed to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two of these nodes count as the same only if they cached the same implicit
                    // source class. A node for Bignum with an int-sourced double is kept separate
                    // from one with a double-sourced double.
                    return super.isSame(other) && arguments1ImplicitType == ((Function11Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry reuses the double path, and the result is boxed on return.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument has already run and produced a value of the wrong
                        // type, so the second is evaluated here before both go to the next node.
                        // That way each child still runs exactly once and in order; re-running the
                        // first child would repeat its side effects.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // If the cached source class is double itself, the child is asked for a
                        // double directly. Otherwise it runs as Object and the value is converted
                        // through the cached class.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument's value is reused as evaluated. Only the second one
                        // failed its type, so neither child may run again.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    // The types matched, but the first argument is not a Bignum. The already
                    // evaluated values are handed on unchanged, because re-executing the children
                    // is not allowed.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This is the path for values already evaluated by an earlier node. It applies
                    // the same type checks and Bignum guard without running any child. Values that
                    // fail are forwarded untouched.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Builds the node from the first value seen, which fixes the cached implicit class
                 * for its lifetime.
                 */
                static BaseNode_ create(HypotNodeGen root, Object arguments1Value) {
                    return new Function11Node_(root, arguments1Value);
                }
            }

            /**
             * Handles a double-convertible first argument with an int-convertible second argument.
             * No guard applies beyond the types.
             */
            @GeneratedBy(methodName = "function(double, int)", value = MathNodes.HypotNode.class)
            private static final class Function12Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function12Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 13);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function12Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function12Node_) other).arguments1ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // The cached class is int, so the child is asked for an int directly
                            // and nothing needs converting.
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values passed their type checks, so the int overload is called
                    // directly.
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Both implicit classes come from the values that caused this node to be created.
                 */
                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function12Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a double-convertible first argument with a long-convertible second argument.
             */
            @GeneratedBy(methodName = "function(double, long)", value = MathNodes.HypotNode.class)
            private static final class Function13Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function13Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 14);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function13Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function13Node_) other).arguments1ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The helper takes the cached long source class, so conversion follows the
                        // class seen when this node was built.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function13Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * Handles a double-convertible first argument with a Bignum second argument. This
             * mirrors the node that takes a Bignum first.
             */
            @GeneratedBy(methodName = "function(double, DynamicObject)", value = MathNodes.HypotNode.class)
            private static final class Function14Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function14Node_(HypotNodeGen root, Object arguments0Value) {
                    super(root, 15);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function14Node_) other).arguments0ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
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
                    // A DynamicObject that is not a Bignum falls through to the next node with
                    // both values already evaluated.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && arguments1Value instanceof DynamicObject) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value) {
                    return new Function14Node_(root, arguments0Value);
                }
            }

            /**
             * Handles two double-convertible arguments. Each side caches its own source class, so
             * an int and a long pair gets its own node.
             */
            @GeneratedBy(methodName = "function(double, double)", value = MathNodes.HypotNode.class)
            private static final class Function15Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function15Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 16);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function15Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function15Node_) other).arguments1ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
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
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function15Node_(root, arguments0Value, arguments1Value);
                }
            }

            /**
             * This is the catch-all for any argument pair the typed nodes refuse.
             */
            @GeneratedBy(methodName = "function(VirtualFrame, Object, Object)", value = MathNodes.HypotNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(HypotNodeGen root) {
                    super(root, 2147483646);
                }

                // The fallback applies only when no other specialization accepts the arguments.
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value, Object arguments1Value) {
                    // TruffleBoundary keeps this lookup out of compiled code. The lookup runs
                    // again on every call, so each fallback execution pays for it.
                    return createNext(null, arguments0Value, arguments1Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // Both children run as Object here, so no UnexpectedResultException can arise.
                    // The guard then decides on the plain values.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    if (guardFallback(arguments0Value_, arguments1Value_)) {
                        // Only the fallback receives the frame, since it handles any argument pair
                        // the typed nodes refuse.
                        return root.function(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (guardFallback(arguments0Value, arguments1Value)) {
                        return root.function(frameValue, arguments0Value, arguments1Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }
}
