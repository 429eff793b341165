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

    @GeneratedBy(MathNodes.ATan2Node.class)
    public static final class ATan2NodeFactory implements NodeFactory<MathNodes.ATan2Node> {

        @GeneratedBy(MathNodes.ATan2Node.class)
        public static final class ATan2NodeGen extends MathNodes.ATan2Node implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * The type last seen from the first argument. Null means not yet observed, and
             * Object.class means the slot is generic and stays so. These are compilation-final, so
             * compiled code folds them; every write must first leave compiled code.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @GeneratedBy(MathNodes.ATan2Node.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Kept compilation-final so compiled code treats the root as constant. setRoot
                 * retargets a node moved under a different root.
                 */
                @CompilerDirectives.CompilationFinal protected ATan2NodeGen root;

                BaseNode_(ATan2NodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast assumes every root of these nodes is an ATan2NodeGen.
                    this.root = (ATan2NodeGen) root;
                }

                /**
                 * Children are returned in argument order. This order must match the order values
                 * are passed to executeDouble_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * The frame passed in is assumed to be a VirtualFrame, since the cast below is
                 * unchecked.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value,
                        Object arguments1Value);

                /**
                 * Generic entry point. Both children are evaluated in order before dispatch, so
                 * argument evaluation order is fixed: first, then second.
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
                    // The cast assumes execute yields a Double, which holds for nodes whose
                    // executeDouble_ returns a double.
                    return (Double) execute(frameValue);
                }

                /**
                 * The order of these checks decides which specialization is built. An
                 * int-compatible value matches an int branch before any long branch, and a bignum
                 * branch needs the value to be a DynamicObject first. Returns null when no
                 * specialization accepts the pair.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function0Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function1Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function2Node_.create(root, arguments0Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function3Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value);
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function4Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function5Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject
                                && RubyGuards.isRubyBignum(Long.valueOf(arguments0Value_))) {
                            return Function6Node_.create(root, arguments0Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function7Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Here only the first argument can be a bignum, so only it is checked; the
                        // second is a primitive.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value) && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function8Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function9Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Both arguments must be bignums, and neither value is captured
                            // because there are no implicit source types to record.
                            if (RubyGuards.isRubyBignum(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function10Node_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value) && RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function11Node_.create(root, arguments1Value);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Function12Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Function13Node_.create(root, arguments0Value, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Function14Node_.create(root, arguments0Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Function15Node_.create(root, arguments0Value, arguments1Value);
                        }
                    }
                    return null;
                }

                /**
                 * Built when no specialization in the chain accepts the values.
                 */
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
                 * Reads the first argument as a long according to its recorded source type. It
                 * throws UnexpectedResultException when the value cannot be taken as a long.
                 */
                protected final long executeArguments0Long_(Frame frameValue, Class<?> arguments0ImplicitType)
                        throws UnexpectedResultException {
                    if (arguments0ImplicitType == long.class) {
                        return root.arguments0_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments0ImplicitType == int.class) {
                        // Widens an int child result to long. For example, 7 becomes 7L.
                        return RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments0Value_ = executeArguments0_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments0Value_, arguments0ImplicitType);
                    }
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type__ = root.arguments0Type_;
                    try {
                        if (arguments0Type__ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type__ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type__ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type__ == null) {
                            // The first run must leave compiled code before it writes the
                            // compilation-final type field below. Otherwise code already compiled
                            // against the old value would keep using it.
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
                                root.arguments0Type_ = _type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same as executeArguments0Long_ but for the second argument and its recorded
                 * source type.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType)
                        throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                /**
                 * Same type caching as executeArguments0_, using arguments1Type_.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        if (arguments1Type__ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // First run for the second argument. The compiled code is invalidated
                            // before its type slot is written.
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second argument's slot becomes generic from now on, and the boxed
                        // result is returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.ATan2Node.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ATan2NodeGen root) {
                    // The uninitialized node takes the largest index, while the specializations
                    // use small indices such as 1, 2 and 3.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    // uninitialized() rewrites the chain for these values and returns the result
                    // boxed. The cast expects a Double.
                    return (Double) uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reached when an earlier node in the chain rejected the values, so the chain
                    // is extended for them.
                    return (Double) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.ATan2Node.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ATan2NodeGen root) {
                    // Index 0 puts the polymorphic node ahead of the specializations it fronts.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                        Object arguments1Value) {
                    // Merging goes through polymorphicMerge on top of the normal merge, so the
                    // node can keep more than one specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    // Evaluates both children once here, then lets the chain behind this node
                    // choose a specialization.
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int, int)", value = MathNodes.ATan2Node.class)
            private static final class Function0Node_ extends BaseNode_ {

                /**
                 * The source type each argument had when this node was created, such as int or a
                 * type implicitly convertible to int. Typed fast reads are only taken when the
                 * source was exactly int.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function0Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class count as the same only when their recorded source
                    // types also match. This keeps, say, an int-source variant and a
                    // converted-source variant apart.
                    return super.isSame(other)
                            && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType
                            && arguments1ImplicitType == ((Function0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // The fast path reads the child as int directly. Any other recorded source
                        // goes through the generic read plus expectImplicitInteger, which throws
                        // UnexpectedResultException when the value does not convert.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__,
                                    arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument failed before the second was evaluated. Evaluate the
                        // second here so both children run once, in order, before the values go
                        // down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__,
                                    arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the second argument failed. The first is already an int and is
                        // passed on boxed, so it is not recomputed.
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values arrived with their expected types, so the specialization runs
                    // without any boxing.
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Takes values that were already evaluated. If either does not fit the
                    // recorded source type, the call goes on to the next node without evaluating
                    // anything again.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)
                            && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function0Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(int, long)", value = MathNodes.ATan2Node.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Function1Node_(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType
                            && arguments1ImplicitType == ((Function1Node_) other).arguments1ImplicitType;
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
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__,
                                    arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The second argument may come from an int or a long source. The helper
                        // widens ints and throws when neither applies.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The int and long values are passed to the function unboxed.
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)
                            && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Function1Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "function(int, DynamicObject)", value = MathNodes.ATan2Node.class)
            private static final class Function2Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function2Node_(ATan2NodeGen root, Object arguments0Value) {
                    super(root, 3);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments0ImplicitType == ((Function2Node_) other).arguments0ImplicitType;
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
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__,
                                    arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // Throws UnexpectedResultException when the child yields anything other
                        // than a DynamicObject, such as a primitive.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only a bignum satisfies this specialization. Any other DynamicObject is
                    // handed to the next node with both values already evaluated.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)
                            && arguments1Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Same guard as the direct path. The DynamicObject cast is only reached
                        // after the instanceof check above.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.function(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root, Object arguments0Value) {
                    return new Function2Node_(root, arguments0Value);
                }

            }

        }
    }

}
