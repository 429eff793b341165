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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * This class groups the node factories for the TimeNodes primitives. Each factory checks child
 * values against the parameter types of its primitive.
 */
@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    /**
     * This factory covers the timeSSpecific primitive, which takes five values. The first is a
     * DynamicObject, the second a long, the third an int, the fourth a boolean and the fifth a
     * long.
     */
    @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
    public static final class TimeSSpecificPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSSpecificPrimitiveNode> {

        /**
         * The node holds children for the first, third, fourth and fifth values. The second value
         * is obtained through executeArguments1Long_.
         */
        @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
        public static final class TimeSSpecificPrimitiveNodeGen extends TimeNodes.TimeSSpecificPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;

            /**
             * This node handles the case where the fourth argument is false.
             */
            @GeneratedBy(methodName = "timeSSpecific(VirtualFrame, DynamicObject, long, int, boolean, long)", value = TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class TimeSSpecific1Node_ extends BaseNode_ {

                /**
                 * These are the source types seen when this node was created, such as int or long
                 * for a long parameter. Later calls are only accepted while each value still has
                 * the same type.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments4ImplicitType;

                /**
                 * The first, second and fourth values fix the source types this node accepts from
                 * now on. The third and fifth values play no part here.
                 */
                TimeSSpecific1Node_(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments4Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitLongClass(arguments4Value);
                }

                /**
                 * Two nodes count as the same only if all three remembered source types match. A
                 * node built for int input therefore differs from one built for long input.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((TimeSSpecific1Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((TimeSSpecific1Node_) other).arguments2ImplicitType && arguments4ImplicitType == ((TimeSSpecific1Node_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * This is the entry used when values were already computed elsewhere. The guards
                 * are checked again because the caller only passes Objects.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType) && arguments3Value instanceof Boolean && RubyTypesGen.isImplicitLong(arguments4Value, arguments4ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        boolean arguments3Value_ = (Boolean) arguments3Value;
                        long arguments4Value_ = RubyTypesGen.asImplicitLong(arguments4Value, arguments4ImplicitType);
                        // A true fourth argument never reaches timeSSpecific here. Even when every
                        // type check passes, such a call goes to the next node in the chain.
                        if (!arguments3Value_) {
                            return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    // Any value whose type does not match, and any true fourth argument, is left
                    // to the next node.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not yield a DynamicObject, but the remaining
                        // children are still run in order before delegating. Every child therefore
                        // runs exactly once per call, and the next node receives all five values.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = this.executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        // If the remembered type is int, the child is asked for an int directly.
                        // Otherwise the child's generic result is converted, and a value of
                        // another type raises UnexpectedResultException, so the call falls back.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    boolean arguments3Value_;
                    try {
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    long arguments4Value_;
                    try {
                        // The long parameter may come from a long child, from an int child widened
                        // with promoteToLong, or from another source type converted through
                        // expectImplicitLong. The branch taken depends only on the type remembered
                        // at creation.
                        if (arguments4ImplicitType == long.class) {
                            arguments4Value_ = root.arguments4_.executeLong(frameValue);
                        } else if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = RubyTypes.promoteToLong(root.arguments4_.executeInteger(frameValue));
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitLong(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // This is the same guard as in executeDynamicObject_. Only a false fourth
                    // argument is handled by this node, and any other value is handed on with all
                    // five values already unboxed.
                    if (!arguments3Value_) {
                        return root.timeSSpecific(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value, Object arguments4Value) {
                    return new TimeSSpecific1Node_(root, arguments1Value, arguments2Value, arguments4Value);
                }

            }
        }
    }

    /**
     * This factory covers the timeSeconds primitive, which reads a long from one DynamicObject.
     */
    @GeneratedBy(TimeNodes.TimeSecondsPrimitiveNode.class)
    public static final class TimeSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSecondsPrimitiveNode> {

        private static TimeSecondsPrimitiveNodeFactory timeSecondsPrimitiveNodeFactoryInstance;

        private TimeSecondsPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSecondsPrimitiveNode.class;
        }

        /**
         * The node takes one child value, and getNodeSignatures lists one constructor shape, which
         * takes a RubyNode[].
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public TimeNodes.TimeSecondsPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null. A null or
            // short array leaves the children null and does not fail here.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The shared factory is created on the first call, and later calls return that same
         * instance.
         */
        public static NodeFactory<TimeNodes.TimeSecondsPrimitiveNode> getInstance() {
            if (timeSecondsPrimitiveNodeFactoryInstance == null) {
                timeSecondsPrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeSecondsPrimitiveNodeFactory();
            }
            return timeSecondsPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeSecondsPrimitiveNode.class)
        public static final class TimeSecondsPrimitiveNodeGen extends TimeNodes.TimeSecondsPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any value other than a DynamicObject cannot be handled by this node and ends
                    // in UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return timeSeconds(arguments0Value_);
            }

            /**
             * There is a single case with no fallback chain, so the node always reports itself as
             * monomorphic.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * This boxes the long result for callers that want an Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            /**
             * The child still runs for its side effects, and the result is discarded.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * The exception is returned rather than thrown, so every call site reads `throw
             * unsupported(...)`. The first time this happens, compiled code is invalidated so that
             * the failing path can be compiled in. After the flag is set, later failures skip that
             * step.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * This factory covers the timeUSeconds primitive, which reads a long from one DynamicObject.
     */
    @GeneratedBy(TimeNodes.TimeUSecondsPrimitiveNode.class)
    public static final class TimeUSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeUSecondsPrimitiveNode> {

        private static TimeUSecondsPrimitiveNodeFactory timeUSecondsPrimitiveNodeFactoryInstance;

        private TimeUSecondsPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeUSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeUSecondsPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public TimeNodes.TimeUSecondsPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The shared factory is created on the first call, and later calls return that same
         * instance.
         */
        public static NodeFactory<TimeNodes.TimeUSecondsPrimitiveNode> getInstance() {
            if (timeUSecondsPrimitiveNodeFactoryInstance == null) {
                timeUSecondsPrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeUSecondsPrimitiveNodeFactory();
            }
            return timeUSecondsPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeUSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeUSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeUSecondsPrimitiveNode.class)
        public static final class TimeUSecondsPrimitiveNodeGen extends TimeNodes.TimeUSecondsPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeUSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any value other than a DynamicObject cannot be handled by this node and ends
                    // in UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return timeUSeconds(arguments0Value_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * This factory covers the timeDecompose primitive, which takes one DynamicObject and returns
     * an Object.
     */
    @GeneratedBy(TimeNodes.TimeDecomposePrimitiveNode.class)
    public static final class TimeDecomposePrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeDecomposePrimitiveNode> {

        private static TimeDecomposePrimitiveNodeFactory timeDecomposePrimitiveNodeFactoryInstance;

        private TimeDecomposePrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeDecomposePrimitiveNode> getNodeClass() {
            return TimeNodes.TimeDecomposePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public TimeNodes.TimeDecomposePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The shared factory is created on the first call, and later calls return that same
         * instance.
         */
        public static NodeFactory<TimeNodes.TimeDecomposePrimitiveNode> getInstance() {
            if (timeDecomposePrimitiveNodeFactoryInstance == null) {
                timeDecomposePrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeDecomposePrimitiveNodeFactory();
            }
            return timeDecomposePrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeDecomposePrimitiveNode create(RubyNode[] arguments) {
            return new TimeDecomposePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeDecomposePrimitiveNode.class)
        public static final class TimeDecomposePrimitiveNodeGen extends TimeNodes.TimeDecomposePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeDecomposePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any value other than a DynamicObject cannot be handled by this node and ends
                    // in UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                return timeDecompose(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * This factory covers the timeStrftime primitive, which takes a DynamicObject and a Ruby
     * string.
     */
    @GeneratedBy(TimeNodes.TimeStrftimePrimitiveNode.class)
    public static final class TimeStrftimePrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeStrftimePrimitiveNode> {

        private static TimeStrftimePrimitiveNodeFactory timeStrftimePrimitiveNodeFactoryInstance;

        private TimeStrftimePrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeStrftimePrimitiveNode> getNodeClass() {
            return TimeNodes.TimeStrftimePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node takes two child values, both supplied through the single RubyNode[]
            // constructor argument.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public TimeNodes.TimeStrftimePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The shared factory is created on the first call, and later calls return that same
         * instance.
         */
        public static NodeFactory<TimeNodes.TimeStrftimePrimitiveNode> getInstance() {
            if (timeStrftimePrimitiveNodeFactoryInstance == null) {
                timeStrftimePrimitiveNodeFactoryInstance = new TimeNodesFactory.TimeStrftimePrimitiveNodeFactory();
            }
            return timeStrftimePrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeStrftimePrimitiveNode create(RubyNode[] arguments) {
            return new TimeStrftimePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeStrftimePrimitiveNode.class)
        public static final class TimeStrftimePrimitiveNodeGen extends TimeNodes.TimeStrftimePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeStrftimePrimitiveNodeGen(RubyNode[] arguments) {
                // The children are taken by position, so element 0 is the time and element 1 is
                // the format. Any missing element leaves its child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still run when the first fails. The exception can then
                    // report both values, and the second child's side effects happen as on a
                    // normal call.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The second value must be a DynamicObject that RubyGuards accepts as a Ruby
                // string. Any other DynamicObject is reported as unsupported along with the first
                // value.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return timeStrftime(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * This factory only reports the node class it serves.
     */
    @GeneratedBy(TimeNodes.TimeSFromArrayPrimitiveNode.class)
    public static final class TimeSFromArrayPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSFromArrayPrimitiveNode> {

        @Override
        public Class<TimeNodes.TimeSFromArrayPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSFromArrayPrimitiveNode.class;
        }

    }
}
