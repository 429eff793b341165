package org.jruby.truffle.core.time;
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

@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
    public static final class TimeSFromArrayPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> {

        @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
        public static final class TimeSFromArrayPrimitiveNodeGen extends TimeNodes.TimeSFromArrayPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;
            @Node.Child private RubyNode arguments7_;
            @Node.Child private RubyNode arguments8_;
            @Node.Child private RubyNode arguments9_;
            @Node.Child private RubyNode arguments10_;

            /**
             * Specialization that calls timeSFromArray once argument 0 is a DynamicObject,
             * arguments 1 to 8 are ints or values implicitly convertible to int, and argument 9 is
             * a boolean. The guard it enforces is that argument 9 is true, or argument 10 is not a
             * DynamicObject, or argument 10 is nil. Any call that fails these checks is handed
             * unchanged to the next node in the chain.
             */
            @GeneratedBy(methodName = "timeSFromArray(VirtualFrame, DynamicObject, int, int, int, int, int, int, int, int, boolean, Object)", value = TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArray1Node_ extends BaseNode_ {

                /**
                 * Each of these records which source class argument N is converted from to reach
                 * int. It is fixed when the node is built and never changes afterwards. A value of
                 * another class therefore fails the check here and falls through to the next node,
                 * rather than being converted some other way.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments7ImplicitType;
                private final Class<?> arguments8ImplicitType;

                /**
                 * The implicit types come from the first values seen. Arguments 0, 9 and 10 have
                 * no implicit conversion, so they are not passed in.
                 */
                TimeSFromArray1Node_(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments7ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments7Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                }

                /**
                 * Two instances are only treated as the same node if every captured conversion
                 * type matches. Otherwise a node that converts from one source class could be
                 * taken for one that converts from another.
                 */
                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_) && arguments1ImplicitType == ((TimeSFromArray1Node_) other_).arguments1ImplicitType && arguments2ImplicitType == ((TimeSFromArray1Node_) other_).arguments2ImplicitType && arguments3ImplicitType == ((TimeSFromArray1Node_) other_).arguments3ImplicitType && arguments4ImplicitType == ((TimeSFromArray1Node_) other_).arguments4ImplicitType && arguments5ImplicitType == ((TimeSFromArray1Node_) other_).arguments5ImplicitType && arguments6ImplicitType == ((TimeSFromArray1Node_) other_).arguments6ImplicitType && arguments7ImplicitType == ((TimeSFromArray1Node_) other_).arguments7ImplicitType && arguments8ImplicitType == ((TimeSFromArray1Node_) other_).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // This specialization only produces DynamicObject results, so the generic
                    // entry goes through the typed path.
                    return this.executeDynamicObject(frameValue);
                }

                /**
                 * Children run strictly in order 0 to 10, and each one runs exactly once per call.
                 * When a child's result has the wrong type, the remaining children are still run
                 * as generic Objects before control moves to the next node. That way their side
                 * effects and order match the successful path, and no child is run a second time.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // Argument 0 has no implicit conversion, so it must come back as a
                    // DynamicObject.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex_) {
                        // The wrong-typed value is read from ex_.getResult() rather than by
                        // running child 0 again.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex_.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the captured type is int, the child's int path is used and nothing
                        // needs converting. Otherwise the child's value is converted from the
                        // captured class, and expectImplicitInteger throws
                        // UnexpectedResultException if the value is not of that class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        // Arguments before the failing one are passed in their already-typed form.
                        // The failing one is passed as the raw result, and the later ones as plain
                        // Objects.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex_.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex_.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arguments3Value_ = root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = this.executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex_.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex_.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arguments5Value_ = root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = this.executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex_.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = this.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments7Value = this.executeArguments7_(frameValue);
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex_.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments7Value_;
                    try {
                        if (arguments7ImplicitType == int.class) {
                            arguments7Value_ = root.arguments7_.executeInteger(frameValue);
                        } else {
                            Object arguments7Value__ = this.executeArguments7_(frameValue);
                            arguments7Value_ = RubyTypesGen.expectImplicitInteger(arguments7Value__, arguments7ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments8Value = this.executeArguments8_(frameValue);
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, ex_.getResult(), arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments8Value_;
                    try {
                        if (arguments8ImplicitType == int.class) {
                            arguments8Value_ = root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = this.executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex_) {
                        Object arguments9Value = this.executeArguments9_(frameValue);
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex_.getResult(), arguments9Value, arguments10Value);
                    }
                    // Argument 9 has no implicit conversion and must arrive as a boolean.
                    boolean arguments9Value_;
                    try {
                        arguments9Value_ = root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex_) {
                        Object arguments10Value = root.arguments10_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex_.getResult(), arguments10Value);
                    }
                    // Argument 10 is taken as a plain Object with no type expectation, so it can
                    // never cause an UnexpectedResultException.
                    Object arguments10Value_ = root.arguments10_.execute(frameValue);
                    // This is the negated guard. If argument 9 is false and argument 10 is a
                    // non-nil DynamicObject, this specialization does not apply. All eleven
                    // values, already evaluated, then go to the next node.
                    if (!arguments9Value_ && RubyGuards.isDynamicObject(arguments10Value_) && !root.isNil(arguments10Value_)) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                    }
                    // All type checks and the guard have passed at this point.
                    return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                }

                /**
                 * Generic entry used when values are already evaluated as Objects, such as by an
                 * earlier node in the chain. It re-checks every type against the captured
                 * conversion types before converting anything.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // Argument 0 must be a DynamicObject and argument 9 a Boolean. Arguments 1 to
                    // 8 must each match the class captured for that position. Any mismatch skips
                    // straight to the next node.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType) && RubyTypesGen.isImplicitInteger(arguments5Value, arguments5ImplicitType) && RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType) && RubyTypesGen.isImplicitInteger(arguments7Value, arguments7ImplicitType) && RubyTypesGen.isImplicitInteger(arguments8Value, arguments8ImplicitType) && ((arguments9Value instanceof Boolean))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        int arguments7Value_ = RubyTypesGen.asImplicitInteger(arguments7Value, arguments7ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, arguments8ImplicitType);
                        // Safe to unbox here because the instanceof check above has already
                        // passed.
                        boolean arguments9Value_ = (boolean) ((Boolean) arguments9Value);
                        // Same guard as the typed path, written in positive form. If argument 9 is
                        // true, or argument 10 is not a DynamicObject, or argument 10 is nil, the
                        // call is handled here.
                        if (arguments9Value_ || !RubyGuards.isDynamicObject(arguments10Value) || root.isNil(arguments10Value)) {
                            return root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value);
                        }
                    }
                    // Reached when a type check or the guard fails. The original, unconverted
                    // values are passed on.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }

                /**
                 * Builds the specialization from sample values for arguments 1 to 8, which fix the
                 * conversion types for the lifetime of the node.
                 */
                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value) {
                    return new TimeSFromArray1Node_(root, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value);
                }
            }
        }
    }
}
