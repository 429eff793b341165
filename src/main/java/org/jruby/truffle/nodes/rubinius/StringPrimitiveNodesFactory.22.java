package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.StringGuards;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
    public static final class StringSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringSubstringPrimitiveNode> {

        @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StringSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringSubstringPrimitiveNode implements SpecializedNode {

            /**
             * Children are run in declaration order: the string first, then the start argument,
             * then the length.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * Null until the child first runs; see executeArguments1_ for how this field changes.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StringSubstringPrimitiveNodeGen root;

                /**
                 * The index identifies this specialization's position in the chain. Uninitialized
                 * uses Integer.MAX_VALUE, polymorphic uses 0, and the two substring nodes use 1
                 * and 2, matching the order in which createNext tries them.
                 */
                BaseNode_(StringSubstringPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast only succeeds for a StringSubstringPrimitiveNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((StringSubstringPrimitiveNodeGen) root);
                }

                /**
                 * Returns the children in argument order, which must stay aligned with the
                 * parameters of execute_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Default typed entry boxes the values and takes the generic path; specializations
                 * that can use the ints directly override it.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Evaluates the child nodes and dispatches on their values.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    // The string is always run generically here; the start and length go through
                    // the type-caching helpers.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Runs the full evaluation for its side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Creates the next specialization node in the chain, or returns null when no
                 * specialization matches the given values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value)) && (RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        DynamicObject arguments0Value_ = ((DynamicObject) arguments0Value);
                        // Only the length is converted here, because the guards test its sign and
                        // never read the start argument.
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            // Each specialization instance gets its own fresh profiles, so branch
                            // statistics are not shared with other nodes.
                            ConditionProfile emptyStringProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile tooLargeBeginProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negativeBeginProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile stillNegativeBeginProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile tooLargeTotalProfile1 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negativeLengthProfile1 = ConditionProfile.createBinaryProfile();
                            return StringSubstringSingleByteOptimizableNode_.create(root, arguments1Value, arguments2Value, emptyStringProfile1, tooLargeBeginProfile1, negativeBeginProfile1, stillNegativeBeginProfile1, tooLargeTotalProfile1, negativeLengthProfile1);
                        }
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            return StringSubstringNode_.create(root, arguments1Value, arguments2Value);
                        }
                        if (arguments2Value_ < 0) {
                            return StringSubstringNegativeLengthNode_.create(root, arguments1Value, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

                /**
                 * Runs child 1 by the type it has shown so far, cached in root.arguments1Type_.
                 * Null means not yet observed, int.class means every value so far was an Integer,
                 * and Object.class means generic execution from now on; the cache only ever moves
                 * from null to int.class or Object.class, and from int.class to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = (root.arguments1Type_);
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            // The type field is compilation-final, so compiled code must be
                            // invalidated before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class so that if the child throws, the finally
                            // block still records a generic type and the next run does not
                            // re-enter this path.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            }
                            finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same type-caching scheme as executeArguments1_, applied to child 2.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = (root.arguments2Type_);
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments2Type_ == null) {
                            // The type field is compilation-final and must be invalidated before
                            // it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Defaults to Object.class so a throwing child still leaves a settled,
                            // generic type.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            }
                            finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StringSubstringPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StringSubstringPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The default merge result is passed through polymorphicMerge so that the new
                    // node joins the polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Does no work itself; every call is delegated to the chain behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * DSL-generated node for the following guards:
             *
             * <pre>
             *     StringGuards.isSingleByteOptimizable(string)
             *     arguments2_ >= 0
             * </pre>
             */
            @GeneratedBy(methodName = "stringSubstringSingleByteOptimizable(DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringSingleByteOptimizableNode_ extends BaseNode_ {

                private final ConditionProfile emptyStringProfile;
                private final ConditionProfile tooLargeBeginProfile;
                private final ConditionProfile negativeBeginProfile;
                private final ConditionProfile stillNegativeBeginProfile;
                private final ConditionProfile tooLargeTotalProfile;
                private final ConditionProfile negativeLengthProfile;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringSubstringSingleByteOptimizableNode_(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile emptyStringProfile, ConditionProfile tooLargeBeginProfile, ConditionProfile negativeBeginProfile, ConditionProfile stillNegativeBeginProfile, ConditionProfile tooLargeTotalProfile, ConditionProfile negativeLengthProfile) {
                    super(root, 1);
                    // The implicit-integer class is fixed from the value that created this node. A
                    // later value of a different source class fails isImplicitInteger(value, type)
                    // and goes to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.emptyStringProfile = emptyStringProfile;
                    this.tooLargeBeginProfile = tooLargeBeginProfile;
                    this.negativeBeginProfile = negativeBeginProfile;
                    this.stillNegativeBeginProfile = stillNegativeBeginProfile;
                    this.tooLargeTotalProfile = tooLargeTotalProfile;
                    this.negativeLengthProfile = negativeLengthProfile;
                }

                /**
                 * Two nodes are the same only if they also recorded the same implicit source
                 * types; otherwise a differently typed instance could be wrongly merged with this
                 * one.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) &&
                            arguments1ImplicitType == ((StringSubstringSingleByteOptimizableNode_) other).arguments1ImplicitType &&
                            arguments2ImplicitType == ((StringSubstringSingleByteOptimizableNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded source type is int, the child runs unboxed. Otherwise
                        // the generic result is converted, and expectImplicitInteger throws
                        // UnexpectedResultException if it does not fit.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_ex = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value_ex, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value_ex = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value_ex, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guards depend on runtime values, such as the string and the sign of the
                    // length, so they are checked again on every call. A value that fails them
                    // goes to the next node rather than rewriting this one.
                    if (StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                        return root.stringSubstringSingleByteOptimizable(arguments0Value_, arguments1Value_, arguments2Value_, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (StringGuards.isSingleByteOptimizable(arguments0Value) && arguments2Value >= 0) {
                        return root.stringSubstringSingleByteOptimizable(arguments0Value, arguments1Value, arguments2Value, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry: values are checked against the recorded implicit types before
                    // conversion, and anything else goes down the chain unchanged.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            return root.stringSubstringSingleByteOptimizable(arguments0Value_, arguments1Value_, arguments2Value_, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, ConditionProfile emptyStringProfile, ConditionProfile tooLargeBeginProfile, ConditionProfile negativeBeginProfile, ConditionProfile stillNegativeBeginProfile, ConditionProfile tooLargeTotalProfile, ConditionProfile negativeLengthProfile) {
                    return new StringSubstringSingleByteOptimizableNode_(root, arguments1Value, arguments2Value, emptyStringProfile, tooLargeBeginProfile, negativeBeginProfile, stillNegativeBeginProfile, tooLargeTotalProfile, negativeLengthProfile);
                }
            }

            /**
             * DSL-generated node for the following guards:
             *
             * <pre>
             *     !StringGuards.isSingleByteOptimizable(string)
             *     arguments2_ >= 0
             * </pre>
             */
            @GeneratedBy(methodName = "stringSubstring(DynamicObject, int, int)", value = StringPrimitiveNodes.StringSubstringPrimitiveNode.class)
            private static final class StringSubstringNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Implicit source types are fixed from the values that created this node.
                 */
                StringSubstringNode_(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Nodes with different recorded implicit types must stay distinct in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) &&
                            arguments1ImplicitType == ((StringSubstringNode_) other).arguments1ImplicitType &&
                            arguments2ImplicitType == ((StringSubstringNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value_ex = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value_ex, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value_ex = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value_ex, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Rechecked per call because the string's state and the length sign vary at
                    // runtime.
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                        return root.stringSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizable(arguments0Value) && arguments2Value >= 0) {
                        return root.stringSubstring(arguments0Value, arguments1Value, arguments2Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values must match the recorded implicit types before they can be converted
                    // to int.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizable(arguments0Value_) && arguments2Value_ >= 0) {
                            return root.stringSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringSubstringNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
