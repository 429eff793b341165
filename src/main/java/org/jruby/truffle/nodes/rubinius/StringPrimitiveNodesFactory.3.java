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
import org.jruby.truffle.runtime.NotProvided;

/**
 * Holds the node factories for the string primitives; each specialization below handles one
 * combination of argument types.
 */
@GeneratedBy(StringPrimitiveNodes.class)
public final class StringPrimitiveNodesFactory {

    /**
     * Builds nodes for the byte-substring primitive. The third argument may be a long, a double,
     * an int, an object or NotProvided, and the second an int or a long.
     */
    @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
    public static final class StringByteSubstringPrimitiveNodeFactory extends NodeFactoryBase<StringPrimitiveNodes.StringByteSubstringPrimitiveNode> {

        /**
         * Generated implementation node for {@link StringPrimitiveNodes.StringByteSubstringPrimitiveNode}.
         */
        @GeneratedBy(StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
        public static final class StringByteSubstringPrimitiveNodeGen extends StringPrimitiveNodes.StringByteSubstringPrimitiveNode implements SpecializedNode {

            /**
             * The string receiver. Every specialization reads it as a DynamicObject first, so it
             * is always evaluated before the other two.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * The start argument. Its static type differs by specialization: int in 2 to 4, long
             * in 5 to 7.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * The third argument. Which specialization applies depends mostly on its type.
             */
            @Node.Child private RubyNode arguments2_;

            /**
             * Handles an int start and a long third argument. Values that do not fit are handed on
             * to the next node in the chain rather than rejected here.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, long)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring2Node_ extends BaseNode_ {

                /**
                 * The concrete source types seen when this node was created. Later values are
                 * accepted only if they carry the same source type, so each node converts from
                 * exactly one input type.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Only the second and third arguments are captured. The first needs no implicit
                 * conversion because it must already be a DynamicObject.
                 */
                StringByteSubstring2Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // The number passed to the base is distinct per specialization, 3 through 8,
                    // rising in declaration order.
                    super(root, 3);
                    // Records the type of the first value seen, which is the type the int
                    // conversion will expect from then on.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                /**
                 * Two nodes of this class count as the same specialization only if they also
                 * captured the same implicit source types. Otherwise an int-sourced node and a
                 * long-sourced node would be merged.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring2Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring2Node_) other).arguments2ImplicitType;
                }

                /**
                 * The typed fast path. Each child is asked for its expected type, and any mismatch
                 * ends the fast path at that child.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // If the receiver is not a DynamicObject, the remaining two children are still
                    // evaluated here, in order, before delegating. Every child therefore runs
                    // exactly once per call, whatever path is taken.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            // ex.getResult() carries the value the receiver actually produced, so
                            // nothing is evaluated twice on the slow path.
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    int arguments1Value_;
                    try {
                        // When the captured type is int itself, the child can produce an unboxed
                        // int directly. Any other source goes through a generic read and a checked
                        // conversion.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Throws UnexpectedResultException if the value does not match the
                            // captured source type. That is caught below like a direct type
                            // mismatch.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // The receiver was already read as a DynamicObject. It is passed on
                            // together with the unexpected start value, and only the third child
                            // is left to run.
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    long arguments2Value_;
                    try {
                        // The base helper reads the third child as a long using the captured
                        // source type. It throws if the value does not fit.
                        arguments2Value_ = executeArguments2Long_(frameValue, arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by this point. The int start is boxed to
                        // pass it on unchanged.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The boxed path, reached when an earlier node in the chain gave up. Every
                 * argument is already evaluated, so this only checks types and either handles the
                 * call or passes it further down.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // All three checks must hold; if any one fails, the untouched boxed values go
                    // to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Converts from the captured source type, which the check above has just
                        // confirmed.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                /**
                 * Captures the types of the values that caused this specialization to be chosen.
                 */
                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring2Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles an int start and a double third argument. It mirrors the long variant above,
             * but reads the third argument with a double conversion.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, int, double)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring3Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring3Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Ranks after the int-and-long specialization.
                    super(root, 4);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring3Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring3Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    double arguments2Value_;
                    try {
                        // An unboxed double read is possible only when the captured source type is
                        // double itself.
                        if (arguments2ImplicitType == double.class) {
                            arguments2Value_ = root.arguments2_.executeDouble(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitDouble(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitDouble(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        double arguments2Value_ = RubyTypesGen.asImplicitDouble(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring3Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles an int start with an object as the third argument. Unlike the others, the
             * method it calls takes no frame.
             */
            @GeneratedBy(methodName = "stringByteSubstring(DynamicObject, int, DynamicObject)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring4Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring4Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    // Only the start needs an implicit type. The third argument must already be a
                    // DynamicObject.
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring4Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    DynamicObject arguments2Value_;
                    try {
                        // A non-object third argument makes this specialization give way to the
                        // next one.
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Called without the frame, matching the three-argument signature this node is
                    // bound to.
                    return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return root.stringByteSubstring(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring4Node_(root, arguments1Value);
                }
            }

            /**
             * Handles a long start when no third argument was given. The NotProvided marker stands
             * for the omitted argument and is matched by its type alone.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, NotProvided)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring5Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StringByteSubstring5Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    // Ranks after all the int-start specializations.
                    super(root, 6);
                    // A long start still records its source type, so an int value can be widened
                    // here only if an int created this node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring5Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    long arguments1Value_;
                    try {
                        // Reads the start as a long through the captured source type. It throws
                        // when the value does not fit.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    NotProvided arguments2Value_;
                    try {
                        // Any actual third value, rather than the NotProvided marker, makes this
                        // node give way.
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The third argument is tested by instanceof only, since NotProvided takes no
                    // implicit conversion.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value) {
                    return new StringByteSubstring5Node_(root, arguments1Value);
                }
            }

            /**
             * Handles a long start and an int third argument. Both captured types must match for a
             * value to be accepted.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, int)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring6Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring6Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Ranks before the long-and-long specialization, so an int third argument is
                    // tried here first.
                    super(root, 7);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring6Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring6Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    int arguments2Value_;
                    try {
                        // The unboxed int read is used only when the captured source type is int
                        // itself.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring6Node_(root, arguments1Value, arguments2Value);
                }
            }

            /**
             * Handles a long start and a long third argument, the widest integer combination. Both
             * arguments go through the long conversion helpers.
             */
            @GeneratedBy(methodName = "stringByteSubstring(VirtualFrame, DynamicObject, long, long)", value = StringPrimitiveNodes.StringByteSubstringPrimitiveNode.class)
            private static final class StringByteSubstring7Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                StringByteSubstring7Node_(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Ranks last of the specializations in this file.
                    super(root, 8);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                            && arguments1ImplicitType == ((StringByteSubstring7Node_) other).arguments1ImplicitType
                            && arguments2ImplicitType == ((StringByteSubstring7Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments1Value_ = executeArguments1_(frameValue);
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value_, arguments2Value_);
                        }
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        {
                            Object arguments2Value_ = executeArguments2_(frameValue);
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value_);
                        }
                    }
                    long arguments2Value_;
                    try {
                        // A third argument that cannot be read as a long with the captured type is
                        // passed on, boxed, to the next node.
                        arguments2Value_ = executeArguments2Long_(frameValue, arguments2ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        return root.stringByteSubstring(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(StringByteSubstringPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new StringByteSubstring7Node_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
