package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.HypotNode.class)
    public static final class HypotNodeFactory implements NodeFactory<MathNodes.HypotNode> {

        @GeneratedBy(MathNodes.HypotNode.class)
        public static final class HypotNodeGen extends MathNodes.HypotNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Per-argument profile of the representation seen so far: null before the first run,
             * then double, int, long or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @GeneratedBy(MathNodes.HypotNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected HypotNodeGen root;

                BaseNode_(HypotNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Replaces the back reference when the chain is attached to another HypotNodeGen.
                 * The node must be a HypotNodeGen, or this cast fails.
                 */
                protected final void setRoot(Node root) {
                    this.root = (HypotNodeGen) root;
                }

                /**
                 * Order matters: arguments0_ then arguments1_, matching the order of the arguments
                 * passed to every executeDouble_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * The frame passed in must be a VirtualFrame, or this cast fails.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are evaluated exactly once, left to right, before dispatch, so
                 * their side effects keep source order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Unboxing the Object result requires a Double. Any other boxed type throws
                    // ClassCastException.
                    return (double) execute(frameValue);
                }

                /**
                 * Picks the first specialization whose types accept the pair. The first argument
                 * is tested in the order int, long, DynamicObject, double, and the second in the
                 * same order inside each branch. Reordering these tests changes which
                 * specialization wins for a value that several implicit casts accept.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function0Node_.create(root, arguments0Value, arguments1Value);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function1Node_.create(root, arguments0Value, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function2Node_.create(root, arguments0Value);
                            }
                        }
                        // Reached when the int, long and Bignum tests above did not return, for
                        // example when the second argument is a DynamicObject that is not a
                        // Bignum.
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function3Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value);
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function4Node_.create(root, arguments0Value, arguments1Value);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function5Node_.create(root, arguments0Value, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                return Function6Node_.create(root, arguments0Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function7Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A DynamicObject first argument is only accepted when it is a Bignum.
                        // Each inner branch repeats that guard.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                return Function8Node_.create(root, arguments1Value);
                            }
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                return Function9Node_.create(root, arguments1Value);
                            }
                        } else if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function10Node_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                return Function11Node_.create(root, arguments1Value);
                            }
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function12Node_.create(root, arguments0Value, arguments1Value);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function13Node_.create(root, arguments0Value, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function14Node_.create(root, arguments0Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function15Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    // No specialization here accepts this pair of values.
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the first argument as a long in the representation this specialization
                 * recorded. A long is read directly, and an int is widened through promoteToLong.
                 * Anything else goes through the profiled generic path, and expectImplicitLong
                 * throws UnexpectedResultException if the value cannot be taken as a long.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType) throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first run has no profile yet: leave compiled code, since
                            // arguments0Type_ is treated as a constant there and is about to
                            // change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                    // Writing the profile in finally means it never stays null
                                    // after the first evaluation. If execute throws, the profile
                                    // is left as Object.class, so later runs take the generic
                                    // execute path.
                                    root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something else. The profile drops to
                        // Object.class for good; no path here moves it back to a primitive type.
                        // The value is still returned, boxed, so this run goes on.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Counterpart of executeArguments0Long_ for the second argument, with the same
                 * three cases.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Same profiling as executeArguments0_: null means arguments1_ has not
                            // run yet. The first run picks double, int, long or Object from the
                            // boxed value's class.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                    root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once a typed execute misses, the second argument is always executed
                        // generically from then on.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(methodName = "function(int, int)", value = MathNodes.HypotNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function0Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    // The index places this specialization among its siblings in the chain.
                    super(root, 1);
                    // Records the representation in which the first value arrived, for example int
                    // or a wider type that implicitly converts to int. Later runs then read that
                    // same representation without testing.
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Function0Node_ instances are only the same if they also recorded the
                    // same implicit source types. A node fed by a different representation is kept
                    // as a separate entry.
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function0Node_) other).arguments1ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ =  RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument did not fit. The second argument is still evaluated,
                        // so both children run once and in order, and then both values go to the
                        // next specialization.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ =  RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument was already consumed. Its int value is passed on
                        // boxed, together with the unexpected second value, so nothing is
                        // evaluated twice.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function0Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(int, long)", value = MathNodes.HypotNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function1Node_(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType && arguments1ImplicitType == ((Function1Node_) other).arguments1ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ =  RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function1Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(int, DynamicObject)", value = MathNodes.HypotNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function2Node_(HypotNodeGen root, Object arguments0Value) {
                    super(root, 3);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function2Node_) other).arguments0ImplicitType;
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
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ =  RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // Any non-DynamicObject result for the second argument ends in
                        // UnexpectedResultException and is handed to the next specialization.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    // A DynamicObject that is not a Bignum is not rejected here. It goes down the
                    // chain with both values already evaluated.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unlike the fast path, the DynamicObject type is tested explicitly here
                    // because the value arrives as an Object.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) && (arguments1Value instanceof DynamicObject)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root, Object arguments0Value) {
                    return new Function2Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(MathNodes.HypotNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HypotNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return (double) uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (double) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.HypotNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HypotNodeGen root) {
                    // Index 0 keeps this node ahead of the specializations it forwards to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The superclass merge runs first, and polymorphicMerge then combines newNode
                    // with that result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(HypotNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

        }
    }

}
