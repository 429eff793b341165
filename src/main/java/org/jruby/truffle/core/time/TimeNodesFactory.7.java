package org.jruby.truffle.core.time;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
    public static final class TimeSFromArrayPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> {

        @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
        public static final class TimeSFromArrayPrimitiveNodeGen extends TimeNodes.TimeSFromArrayPrimitiveNode implements SpecializedNode {

            /**
             * Eleven argument children, in the order of timeSFromArray's parameters. Index 0 is
             * the receiver-like DynamicObject, and index 10 is the trailing DynamicObject checked
             * against nil.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            @Child private RubyNode arguments5_;
            @Child private RubyNode arguments6_;
            @Child private RubyNode arguments7_;
            @Child private RubyNode arguments8_;
            @Child private RubyNode arguments9_;
            @Child private RubyNode arguments10_;

            /**
             * Specialized form of timeSFromArray. Its signature fixes the types as follows:
             * argument 0 is a DynamicObject, arguments 1 to 8 are ints, argument 9 is a boolean,
             * and argument 10 is a DynamicObject. The frame and the cached snippet node are passed
             * alongside them.
             */
            @GeneratedBy(methodName = "timeSFromArray(VirtualFrame, DynamicObject, int, int, int, int, int, int, int, int, boolean, DynamicObject, SnippetNode)", value = TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArray0Node_ extends BaseNode_ {

                @Child private SnippetNode snippetNode;
                /**
                 * One recorded class per int argument, taken from the value seen when this node
                 * was created. They stay fixed for this node's lifetime. A value arriving with a
                 * different class makes this node fall through rather than convert.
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
                 * The classes recorded here come from the values that triggered creation. Later
                 * executions convert only from those same classes.
                 */
                TimeSFromArray0Node_(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, SnippetNode snippetNode) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments7ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments7Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                    // The same snippet node instance is handed to every timeSFromArray call made
                    // through this node.
                    this.snippetNode = snippetNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances count as the same only if all eight recorded implicit classes
                    // match. Nodes created from different integer representations therefore stay
                    // distinct in the chain.
                    return (super.isSame(other) && this.arguments1ImplicitType == ((TimeSFromArray0Node_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((TimeSFromArray0Node_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((TimeSFromArray0Node_) other).arguments3ImplicitType && this.arguments4ImplicitType == ((TimeSFromArray0Node_) other).arguments4ImplicitType && this.arguments5ImplicitType == ((TimeSFromArray0Node_) other).arguments5ImplicitType && this.arguments6ImplicitType == ((TimeSFromArray0Node_) other).arguments6ImplicitType && this.arguments7ImplicitType == ((TimeSFromArray0Node_) other).arguments7ImplicitType && this.arguments8ImplicitType == ((TimeSFromArray0Node_) other).arguments8ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The untyped execute returns the DynamicObject path's result, because this
                    // specialization never produces anything else.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // Each child is run exactly once and in argument order. When a typed execute
                    // throws, its actual value is taken from the exception, and the children after
                    // it are still run, but generically as Object. The whole argument list then
                    // goes to the next node. Skipping those later children or reordering the steps
                    // would change which side effects happen.
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        // Argument 0 produced something other than a DynamicObject. Its real
                        // value, from ex.getResult(), replaces the typed one, and arguments 1
                        // through 10 are passed as plain objects.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments1Value_;
                    try {
                        // The int fast path is used only when argument 1 was an int when this node
                        // was created. For any other recorded class, the generic value is
                        // converted through expectImplicitInteger. That call throws
                        // UnexpectedResultException when the value no longer matches the recorded
                        // class, which lands in the catch below.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        // Argument 0 is already a typed DynamicObject here and is boxed as Object
                        // for the next node. Argument 1's actual value comes from the exception.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments4Value_;
                    try {
                        if (this.arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, this.arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments5Value_;
                    try {
                        if (this.arguments5ImplicitType == int.class) {
                            arguments5Value_ = this.root.arguments5_.executeInteger(frameValue);
                        } else {
                            Object arguments5Value__ = executeArguments5_(frameValue);
                            arguments5Value_ = RubyTypesGen.expectImplicitInteger(arguments5Value__, this.arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = executeArguments6_(frameValue);
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments6Value_;
                    try {
                        if (this.arguments6ImplicitType == int.class) {
                            arguments6Value_ = this.root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, this.arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments7Value = executeArguments7_(frameValue);
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult(), arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments7Value_;
                    try {
                        if (this.arguments7ImplicitType == int.class) {
                            arguments7Value_ = this.root.arguments7_.executeInteger(frameValue);
                        } else {
                            Object arguments7Value__ = executeArguments7_(frameValue);
                            arguments7Value_ = RubyTypesGen.expectImplicitInteger(arguments7Value__, this.arguments7ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments8Value = executeArguments8_(frameValue);
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, ex.getResult(), arguments8Value, arguments9Value, arguments10Value);
                    }
                    int arguments8Value_;
                    try {
                        if (this.arguments8ImplicitType == int.class) {
                            arguments8Value_ = this.root.arguments8_.executeInteger(frameValue);
                        } else {
                            Object arguments8Value__ = executeArguments8_(frameValue);
                            arguments8Value_ = RubyTypesGen.expectImplicitInteger(arguments8Value__, this.arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments9Value = executeArguments9_(frameValue);
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, ex.getResult(), arguments9Value, arguments10Value);
                    }
                    // Argument 9 has no implicit conversion. It must arrive as a boolean, or the
                    // node falls through.
                    boolean arguments9Value_;
                    try {
                        arguments9Value_ = this.root.arguments9_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments10Value = this.root.arguments10_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, ex.getResult(), arguments10Value);
                    }
                    // Argument 10 is the last child. A failure here only needs the exception
                    // value, because nothing remains to be evaluated.
                    DynamicObject arguments10Value_;
                    try {
                        arguments10Value_ = this.root.arguments10_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, ex.getResult());
                    }
                    // This specialization applies only when argument 9 is false and argument 10 is
                    // not nil. Every other combination falls through to the next node in the chain
                    // with the already evaluated values, so no child is run twice.
                    if ((!arguments9Value_ && !this.root.isNil(arguments10Value_))) {
                        return this.root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, this.snippetNode);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, Object arguments9Value, Object arguments10Value) {
                    // This is the generic entry point, reached when an earlier node in the chain
                    // passes boxed values along. The receiver and argument 10 must be
                    // DynamicObject, and argument 9 must be a Boolean. Arguments 1 to 8 must each
                    // be convertible from the implicit class recorded for that position. A value
                    // that is an integer of a different class than the recorded one fails this
                    // check.
                    if (((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments4Value, this.arguments4ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments5Value, this.arguments5ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments6Value, this.arguments6ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments7Value, this.arguments7ImplicitType)) && (RubyTypesGen.isImplicitInteger(arguments8Value, this.arguments8ImplicitType)) && (arguments9Value instanceof Boolean) && (arguments10Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, this.arguments4ImplicitType);
                        int arguments5Value_ = RubyTypesGen.asImplicitInteger(arguments5Value, this.arguments5ImplicitType);
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, this.arguments6ImplicitType);
                        int arguments7Value_ = RubyTypesGen.asImplicitInteger(arguments7Value, this.arguments7ImplicitType);
                        int arguments8Value_ = RubyTypesGen.asImplicitInteger(arguments8Value, this.arguments8ImplicitType);
                        boolean arguments9Value_ = (Boolean) arguments9Value;
                        DynamicObject arguments10Value_ = (DynamicObject) arguments10Value;
                        // The same guard as on the typed path. Both paths must keep it identical,
                        // or a call could be handled differently depending on which entry point
                        // reached this node.
                        if ((!arguments9Value_ && !this.root.isNil(arguments10Value_))) {
                            return this.root.timeSFromArray(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_, arguments7Value_, arguments8Value_, arguments9Value_, arguments10Value_, this.snippetNode);
                        }
                    }
                    // Reached when either a type check or the guard fails. The original,
                    // unconverted objects are forwarded unchanged.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, arguments9Value, arguments10Value);
                }

                /**
                 * Builds a node whose per-argument implicit classes are taken from the given
                 * sample values for arguments 1 to 8. Arguments 0, 9 and 10 need no recorded
                 * class.
                 */
                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments7Value, Object arguments8Value, SnippetNode snippetNode) {
                    return new TimeSFromArray0Node_(root, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments7Value, arguments8Value, snippetNode);
                }

            }

        }
    }

}
