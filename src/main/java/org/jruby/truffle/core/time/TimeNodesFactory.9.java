package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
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
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;
            @Node.Child private RubyNode arguments8_;
            @Node.Child private RubyNode arguments9_;
            @Node.Child private RubyNode arguments10_;

            @GeneratedBy(methodName = "timeSFromArrayFallback(VirtualFrame, DynamicObject, Object, int, int, int, int, int, Object, int, boolean, Object)", value = TimeNodes.TimeSFromArrayPrimitiveNode.class)
            private static final class TimeSFromArrayFallbackNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;
                private final Class<?> arguments4ImplicitType;
                private final Class<?> arguments5ImplicitType;
                private final Class<?> arguments6ImplicitType;
                private final Class<?> arguments8ImplicitType;

                /**
                 * Each implicit type is fixed from the first value seen in that slot. Later calls
                 * whose values come from a different source type fail the typed checks and fall
                 * through to the next node.
                 */
                TimeSFromArrayFallbackNode_(TimeSFromArrayPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments8Value) {
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                    this.arguments5ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments5Value);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                    this.arguments8ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments8Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two fallback nodes count as the same only if every recorded implicit type
                    // matches. A value arriving with a new source type therefore produces a
                    // distinct node instead of reusing this one.
                    return super.isSame(other) && arguments2ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments2ImplicitType
                               && arguments3ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments3ImplicitType
                               && arguments4ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments4ImplicitType
                               && arguments5ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments5ImplicitType
                               && arguments6ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments6ImplicitType
                               && arguments8ImplicitType == ((TimeSFromArrayFallbackNode_) other).arguments8ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    // The generic execute always goes through the DynamicObject path, so the
                    // result is never anything else.
                    return executeDynamicObject(frame);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frame) {
                    DynamicObject arg0Value;
                    try {
                        arg0Value = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not yield a DynamicObject, so the remaining children
                        // are still evaluated, in order and exactly once each, before the whole
                        // set is handed on. Skipping them would drop their side effects;
                        // re-running them in another node would repeat those effects.
                        Object arg1Value = executeArguments1_(frame);
                        Object arg2Value = executeArguments2_(frame);
                        Object arg3Value = executeArguments3_(frame);
                        Object arg4Value = executeArguments4_(frame);
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        // ex.getResult() carries the value the child actually produced, so the
                        // next node sees the real argument in slot 0 rather than a re-evaluated
                        // one.
                        return getNext().executeDynamicObject_(frame, ex.getResult(), arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    // Slots 1, 7 and 10 have no expected type, so they are always evaluated
                    // generically and can never raise UnexpectedResultException.
                    Object arg1Value = executeArguments1_(frame);
                    int arg2Value;
                    try {
                        // The checks for slots 2 to 6 and 8 follow the same pattern. When the
                        // recorded implicit type is int, the child is asked for an int directly.
                        // Otherwise the generic value is converted with the type recorded at
                        // creation. Any mismatch raises UnexpectedResultException, and the value
                        // is forwarded with the later children evaluated as above.
                        if (arguments2ImplicitType == int.class) {
                            arg2Value = root.arguments2_.executeInteger(frame);
                        } else {
                            Object arg2Value_ = executeArguments2_(frame);
                            arg2Value = RubyTypesGen.expectImplicitInteger(arg2Value_, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg3Value = executeArguments3_(frame);
                        Object arg4Value = executeArguments4_(frame);
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, ex.getResult(), arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg3Value;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            arg3Value = root.arguments3_.executeInteger(frame);
                        } else {
                            Object arg3Value_ = executeArguments3_(frame);
                            arg3Value = RubyTypesGen.expectImplicitInteger(arg3Value_, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg4Value = executeArguments4_(frame);
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, ex.getResult(), arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg4Value;
                    try {
                        if (arguments4ImplicitType == int.class) {
                            arg4Value = root.arguments4_.executeInteger(frame);
                        } else {
                            Object arg4Value_ = executeArguments4_(frame);
                            arg4Value = RubyTypesGen.expectImplicitInteger(arg4Value_, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg5Value = executeArguments5_(frame);
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, ex.getResult(), arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg5Value;
                    try {
                        if (arguments5ImplicitType == int.class) {
                            arg5Value = root.arguments5_.executeInteger(frame);
                        } else {
                            Object arg5Value_ = executeArguments5_(frame);
                            arg5Value = RubyTypesGen.expectImplicitInteger(arg5Value_, arguments5ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg6Value = executeArguments6_(frame);
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, ex.getResult(), arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    int arg6Value;
                    try {
                        if (arguments6ImplicitType == int.class) {
                            arg6Value = root.arguments6_.executeInteger(frame);
                        } else {
                            Object arg6Value_ = executeArguments6_(frame);
                            arg6Value = RubyTypesGen.expectImplicitInteger(arg6Value_, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg7Value = executeArguments7_(frame);
                        Object arg8Value = executeArguments8_(frame);
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, ex.getResult(), arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                    Object arg7Value = executeArguments7_(frame);
                    int arg8Value;
                    try {
                        if (arguments8ImplicitType == int.class) {
                            arg8Value = root.arguments8_.executeInteger(frame);
                        } else {
                            Object arg8Value_ = executeArguments8_(frame);
                            arg8Value = RubyTypesGen.expectImplicitInteger(arg8Value_, arguments8ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arg9Value = executeArguments9_(frame);
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, ex.getResult(), arg9Value, arg10Value);
                    }
                    boolean arg9Value;
                    try {
                        // Slot 9 must be a boolean. A non-boolean result is forwarded through
                        // ex.getResult(), like the integer slots.
                        arg9Value = root.arguments9_.executeBoolean(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arg10Value = root.arguments10_.execute(frame);
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, ex.getResult(), arg10Value);
                    }
                    Object arg10Value = root.arguments10_.execute(frame);
                    // This node applies only when slot 1 or slot 7 fails RubyGuards.isInteger.
                    // When both pass, the call goes to the next node in the chain even though
                    // every typed slot matched.
                    if (RubyGuards.isInteger(arg1Value) && RubyGuards.isInteger(arg7Value)) {
                        return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    } else {
                        return root.timeSFromArrayFallback(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object arg0Value, Object arg1Value, Object arg2Value, Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value, Object arg7Value, Object arg8Value, Object arg9Value, Object arg10Value) {
                    // This is the generic entry used when values arrive already evaluated. The
                    // same type checks are repeated against the implicit types captured at
                    // creation. Any failure passes the original, unconverted values to the next
                    // node.
                    if ((arg0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arg2Value, arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arg3Value, arguments3ImplicitType) && RubyTypesGen.isImplicitInteger(arg4Value, arguments4ImplicitType) && RubyTypesGen.isImplicitInteger(arg5Value, arguments5ImplicitType) && RubyTypesGen.isImplicitInteger(arg6Value, arguments6ImplicitType) && RubyTypesGen.isImplicitInteger(arg8Value, arguments8ImplicitType) && ((arg9Value instanceof Boolean))) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        int arg2Value_ = RubyTypesGen.asImplicitInteger(arg2Value, arguments2ImplicitType);
                        int arg3Value_ = RubyTypesGen.asImplicitInteger(arg3Value, arguments3ImplicitType);
                        int arg4Value_ = RubyTypesGen.asImplicitInteger(arg4Value, arguments4ImplicitType);
                        int arg5Value_ = RubyTypesGen.asImplicitInteger(arg5Value, arguments5ImplicitType);
                        int arg6Value_ = RubyTypesGen.asImplicitInteger(arg6Value, arguments6ImplicitType);
                        int arg8Value_ = RubyTypesGen.asImplicitInteger(arg8Value, arguments8ImplicitType);
                        boolean arg9Value_ = (Boolean) arg9Value;
                        if (RubyGuards.isInteger(arg1Value) && RubyGuards.isInteger(arg7Value)) {
                            // The original boxed values are forwarded, not the converted ints, so
                            // the next node can apply its own conversions.
                            return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                        } else {
                            // Only this call receives the unwrapped ints and boolean. Slots 1, 7
                            // and 10 stay as plain Objects.
                            return root.timeSFromArrayFallback(frame, arg0Value_, arg1Value, arg2Value_, arg3Value_, arg4Value_, arg5Value_, arg6Value_, arg7Value, arg8Value_, arg9Value_, arg10Value);
                        }
                    }
                    return getNext().executeDynamicObject_(frame, arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value, arg7Value, arg8Value, arg9Value, arg10Value);
                }

                static BaseNode_ create(TimeSFromArrayPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value, Object arguments8Value) {
                    return new TimeSFromArrayFallbackNode_(root, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value, arguments8Value);
                }
            }
        }
    }

    @GeneratedBy(TimeNodes.TimeNSecondsPrimitiveNode.class)
    public static final class TimeNSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeNSecondsPrimitiveNode> {

        private static TimeNSecondsPrimitiveNodeFactory timeNSecondsPrimitiveNodeFactoryInstance;

        private TimeNSecondsPrimitiveNodeFactory() {
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // There is a single constructor signature, which takes the argument nodes as one
            // array.
            return Arrays.asList(
                Arrays.asList(
                    RubyNode[].class));
        }

        @Override
        public List<Class<?>> getExecutionSignature() {
            // Execution takes a single child node, matching the one child field in the generated
            // node.
            return Arrays.asList(
                RubyNode.class);
        }

        @Override
        public Class<TimeNodes.TimeNSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeNSecondsPrimitiveNode.class;
        }

        @Override
        public TimeNodes.TimeNSecondsPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null. Any other
            // count or type is rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on the first call and the same instance is returned afterwards.
         */
        public static NodeFactory<TimeNodes.TimeNSecondsPrimitiveNode> getInstance() {
            if (timeNSecondsPrimitiveNodeFactoryInstance == null) {
                timeNSecondsPrimitiveNodeFactoryInstance = new TimeNSecondsPrimitiveNodeFactory();
            }
            return timeNSecondsPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeNSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeNSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeNSecondsPrimitiveNode.class)
        public static final class TimeNSecondsPrimitiveNodeGen extends TimeNodes.TimeNSecondsPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeNSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Only the first element is used, and
                // any further elements are ignored.
                this.arguments0_ = (arguments != null && 0 < arguments.length ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so the node always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return executeLong(frame);
            }

            /**
             * The child is still evaluated for its side effects, and the long result is discarded.
             */
            @Override
            public void executeVoid(VirtualFrame frame) {
                executeLong(frame);
            }

            /**
             * The single specialization requires the child to yield a DynamicObject. Any other
             * result throws UnsupportedSpecializationException, because there is no generic path.
             */
            @Override
            public long executeLong(VirtualFrame frame) {
                DynamicObject arg0Value_1;
                try {
                    arg0Value_1 = arguments0_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return timeNSeconds(arg0Value_1);
            }

            /**
             * The exception names this node's child and the offending value, so the error can
             * report which argument had the wrong type.
             */
            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                // Compiled code is invalidated only the first time an unsupported value appears.
                // The flag is compilation-final, so after that the compiled code treats it as a
                // constant. Later failures then build the exception without deoptimizing again.
                if (!seenUnsupported0) {
                    // The transfer must come before the write, because changing a
                    // compilation-final field is only valid in the interpreter.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arg0Value});
            }

        }

    }
}
