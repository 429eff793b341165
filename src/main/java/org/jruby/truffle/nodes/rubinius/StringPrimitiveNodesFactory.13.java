package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.StringGuards;

@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
    public static final class StringByteCharacterIndexNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteCharacterIndexNode> {

        /**
         * Node that chooses between the valid-UTF-8 and the other string specialization at run
         * time. Each specialization either handles the call itself or delegates to getNext().
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteCharacterIndexNode.class)
        public static final class StringByteCharacterIndexNodeGen extends StringPrimitiveNodes.StringByteCharacterIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @GeneratedBy(methodName = "stringByteCharacterIndexValidUtf8(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexValidUtf8Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexValidUtf8Node_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 3);
                    // The implicit integer type is taken from the values seen when this
                    // specialization is created and stays fixed for its lifetime. Later arguments
                    // of another implicit type fail the expect and is checks and go to the next
                    // node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if they also recorded the same implicit
                    // integer types, so a different recorded type makes a separate specialization.
                    return super.isSame(other) && (((StringByteCharacterIndexValidUtf8Node_) other).arguments1ImplicitType) == (arguments1ImplicitType) && (((StringByteCharacterIndexValidUtf8Node_) other).arguments2ImplicitType) == (arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The int result is boxed to satisfy the Object return type.
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining arguments are still executed before handing off, so every
                        // child runs exactly once per call and in order. Skipping them would drop
                        // their side effects, and executing them later would repeat the earlier
                        // ones.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded type is int the child is asked for an int directly,
                        // avoiding a boxed Object. Otherwise the value is executed generically and
                        // converted, which throws UnexpectedResultException if it is not of the
                        // recorded type.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 has already run and is passed along as is; only argument 2
                        // still has to be executed.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by now, so only the value that failed the
                        // type expectation is forwarded in its boxed form.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Guard for this specialization: the string must be variable width (not
                    // single-byte optimizable, not ASCII only, not fixed width) and valid UTF-8.
                    // On a miss the already unboxed values are passed on rather than executing the
                    // children again.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && StringGuards.isValidUtf8(arguments0Value_)) {
                        return root.stringByteCharacterIndexValidUtf8(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Entry for values that are already typed and converted; only the guard is checked
                 * again, and a miss continues on the next node's typed entry, not the generic one.
                 */
                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value) && !StringGuards.isFixedWidthEncoding(arguments0Value) && StringGuards.isValidUtf8(arguments0Value)) {
                        return root.stringByteCharacterIndexValidUtf8(arguments0Value, arguments1Value, arguments2Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Generic entry for values of unknown type. Values are converted only after all
                 * three type checks pass; on any miss the original, unconverted values are
                 * forwarded.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && StringGuards.isValidUtf8(arguments0Value_)) {
                            return root.stringByteCharacterIndexValidUtf8(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * The two argument values fix the recorded implicit integer types. Argument 0
                 * records none because it must always be a DynamicObject.
                 */
                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexValidUtf8Node_(root, arguments1Value, arguments2Value);
                }

            }

            /**
             * Handles variable-width strings that are not valid UTF-8; its argument handling
             * matches the valid-UTF-8 case exactly and only the final guard differs.
             */
            @GeneratedBy(methodName = "stringByteCharacterIndex(DynamicObject, int, int)", value = StringPrimitiveNodes.StringByteCharacterIndexNode.class)
            private static final class StringByteCharacterIndexNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteCharacterIndexNode_(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (((StringByteCharacterIndexNode_) other).arguments1ImplicitType) == (arguments1ImplicitType) && (((StringByteCharacterIndexNode_) other).arguments2ImplicitType) == (arguments2ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt0(frameValue);
                }

                @Override
                public int executeInt0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Same two encoding guards as the valid-UTF-8 case but with the UTF-8 check
                    // negated, so for any one string at most one of the two specializations can
                    // match. A string that is single-byte optimizable, ASCII only or fixed width
                    // matches neither and always goes to the next node.
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                        return root.stringByteCharacterIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt1(VirtualFrame frameValue, DynamicObject arguments0Value, int arguments1Value, int arguments2Value) {
                    if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value) && !StringGuards.isFixedWidthEncoding(arguments0Value) && !StringGuards.isValidUtf8(arguments0Value)) {
                        return root.stringByteCharacterIndex(arguments0Value, arguments1Value, arguments2Value);
                    }
                    return getNext().executeInt1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!StringGuards.isSingleByteOptimizableOrAsciiOnly(arguments0Value_) && !StringGuards.isFixedWidthEncoding(arguments0Value_) && !StringGuards.isValidUtf8(arguments0Value_)) {
                            return root.stringByteCharacterIndex(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteCharacterIndexNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteCharacterIndexNode_(root, arguments1Value, arguments2Value);
                }

            }

        }

    }

}
