package org.jruby.truffle.nodes.rubinius;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;

/**
 * Holds the node factories for the string primitive nodes. Each specialization class below accepts
 * one set of argument types and passes anything else down the chain through getNext().
 */
@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    /**
     * Factory for the byte-substring primitive. Each node it builds evaluates three child nodes:
     * the receiver string, a start and a count or limit.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        /**
         * Owns the three argument child nodes. The specialization classes reach them through root,
         * so every specialization in the chain evaluates the same children.
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            /**
             * Argument 0 is the receiver. Every specialization here requires it to be a
             * DynamicObject.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * Matches a long start and a double third argument. The matching method takes the
             * frame.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, double)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring8Node_ extends BaseNode_ {

                /**
                 * Records the class the start value actually had when this node was created. A
                 * value accepted as a long through implicit conversion keeps its own class here,
                 * and later values must have that same class to match.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * The implicit classes are fixed from the values seen at creation. A later value
                 * with a different source class misses here and goes to the next node, even if it
                 * would convert.
                 */
                StringByteSubstring8Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Each specialization class passes its own number to the base, 9 through 14,
                    // in the order the classes appear.
                    super(root, 9);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments2Value);
                }

                /**
                 * Two instances of this class count as the same only if both cached implicit
                 * classes match. Without the extra checks, nodes built from different source
                 * types, such as one from an int start and one from a long start, would be treated
                 * as duplicates.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring8Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring8Node_) other).arguments2ImplicitType;
                }

                /**
                 * Fast path. Arguments are evaluated strictly in order 0, 1, 2, and each child is
                 * evaluated exactly once.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Argument 0 had an unexpected type. The remaining arguments are still
                        // evaluated here so that their side effects happen once and in order. All
                        // values then go to the next node as plain objects.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        // The cached implicit class lets the start value be read as a long without
                        // boxing, when it has the expected source type.
                        arguments1Value_ = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // Only argument 2 is still unevaluated. Arguments 0 and 1 are passed on as
                        // already computed, not re-executed.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    double arguments2Value_;
                    try {
                        // When the cached class is double itself, the child is asked for a
                        // primitive double directly. Otherwise the value is read as an object and
                        // converted, and the conversion throws UnexpectedResultException if the
                        // value's class differs from the cached one.
                        if (this.arguments2ImplicitType == double.class) {
                            arguments2Value_ = root.arguments2_.executeDouble(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitDouble(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three arguments are now evaluated. The value that failed to match is
                        // forwarded as the exception carries it.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Reached only when all three arguments matched this specialization's types.
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Slow or generic entry with arguments already evaluated. The checks run in
                 * argument order, and each value is converted only after all three checks pass.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // isImplicitLong accepts only values whose class equals the cached
                        // implicit class, not any value convertible to long.
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitDouble(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                                double arguments2Value_ = RubyTypesGen.asImplicitDouble(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // Any mismatch passes the original, unconverted values to the next node, so a
                    // later specialization sees exactly what was computed.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Called when this specialization is first chosen. The argument values decide the
                 * implicit classes that this node keeps for its whole life.
                 */
                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring8Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a long start and a DynamicObject third argument. Unlike the other
             * specializations, the matching method here takes no frame.
             */
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, long, DynamicObject)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring9Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * Only the start argument needs a cached implicit class. Arguments 0 and 2 are
                 * plain DynamicObject instance checks.
                 */
                StringByteSubstring9Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 10);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring9Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, this.arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        // Argument 2 must already be a DynamicObject. No implicit conversion
                        // applies, so any other type falls through to the next node.
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The frame is not passed on, in line with the matching method.
                    return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring9Node_(root, arguments1Value);
                }
            }

            /**
             * Matches a double start with the third argument absent. Absence is signalled by a
             * NotProvided value rather than by null.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring10Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring10Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 11);
                    // A double start may come from a narrower numeric value through implicit
                    // conversion. The class of the first such value is the one this node keeps.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring10Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Succeeds only when the child yields NotProvided. An explicitly passed
                        // third argument of any type throws here and goes to the next node.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            // A null third argument fails this instanceof check and is handed on,
                            // not treated as absent.
                            if (arguments2Value instanceof NotProvided) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring10Node_(root, arguments1Value);
                }
            }

            /**
             * Matches a double start with an int third argument.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, int)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring11Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring11Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 12);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                    // The int class is cached separately from the double class of argument 1, so
                    // the two arguments vary independently when instances are compared.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring11Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring11Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // Direct int read only when the cached class is int itself. Otherwise the
                        // value is read as an object and checked against the cached class by
                        // expectImplicitInteger.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring11Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a double start with a long third argument. An int third argument can match
             * here instead of the previous specialization if that previous one did not accept it.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, long)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring12Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring12Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 13);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring12Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring12Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    long arguments2Value_;
                    try {
                        // Reads argument 2 as a long, given the cached implicit class for it.
                        arguments2Value_ = executeArguments2Long_(frameValue, this.arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitLong(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring12Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Matches a double start and a double third argument. Each of the two arguments has
             * its own cached implicit class, so both must repeat their original source types to
             * stay on the fast path.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, double, double)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring13Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring13Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 14);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((StringByteSubstring13Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((StringByteSubstring13Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    double arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == double.class) {
                            arguments2Value_ = root.arguments2_.executeDouble(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitDouble(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                            if (RubyTypesGen.isImplicitDouble(arguments2Value, this.arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                                double arguments2Value_ = RubyTypesGen.asImplicitDouble(arguments2Value, this.arguments2ImplicitType);
                                return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring13Node_(root, arguments1Value, arguments2Value);
                }
            }
        }

    }
}
