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
import org.jruby.truffle.language.RubyNode;

/**
 * Holds one factory per node class. Each factory builds its generated node from an array of child
 * nodes.
 */
@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    /**
     * Factory for the node that evaluates one child to a DynamicObject and returns the boolean
     * from allocate.
     */
    @GeneratedBy(TimeNodes.GmtNode.class)
    public static final class GmtNodeFactory implements NodeFactory<TimeNodes.GmtNode> {

        private GmtNodeFactory() {}

        @Override
        public Class<TimeNodes.GmtNode> getNodeClass() {
            return TimeNodes.GmtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node has exactly one child, evaluated before the specialization runs.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.GmtNode createNode(Object... arguments) {
            // Only one argument is accepted: a RubyNode[] or null. A null value is passed through
            // to create unchanged. Any other count or type is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static GmtNodeFactory gmtNodeFactoryInstance;

        /**
         * The factory is built on first request and reused afterwards.
         */
        public static NodeFactory<TimeNodes.GmtNode> getInstance() {
            if (gmtNodeFactoryInstance == null) {
                gmtNodeFactoryInstance = new GmtNodeFactory();
            }
            return gmtNodeFactoryInstance;
        }

        public static TimeNodes.GmtNode create(RubyNode[] arguments) {
            return new GmtNodeGen(arguments);
        }

        /**
         * Fixed single-specialization node. A child result that is not a DynamicObject raises
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(TimeNodes.GmtNode.class)
        public static final class GmtNodeGen extends TimeNodes.GmtNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GmtNodeGen(RubyNode[] arguments) {
        // A null or empty array leaves the child null. Elements after the first are ignored.
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has a single fixed specialization, so its cost never changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic entry point runs the boolean path and boxes the result of allocate.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The child and allocate still run for their effects. Only the boolean is dropped.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The child produced something that is not a DynamicObject. The exception
                    // carries that actual value, and it is reported instead of being cast.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // seenUnsupported0 is compilation-final, so compiled code treats it as a
                    // constant. The first unsupported value must therefore leave compiled code and
                    // invalidate it before the flag changes. Later failures skip this and only
                    // build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names this node and its only child, and carries the rejected
                // value.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(TimeNodes.InternalOffsetCoreNode.class)
    public static final class InternalOffsetCoreNodeFactory implements NodeFactory<TimeNodes.InternalOffsetCoreNode> {

        private InternalOffsetCoreNodeFactory() {}

        @Override
        public Class<TimeNodes.InternalOffsetCoreNode> getNodeClass() {
            return TimeNodes.InternalOffsetCoreNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.InternalOffsetCoreNode createNode(Object... arguments) {
            // Same rule as the other factories: exactly one argument, either a RubyNode[] or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InternalOffsetCoreNodeFactory internalOffsetCoreNodeFactoryInstance;

        public static NodeFactory<TimeNodes.InternalOffsetCoreNode> getInstance() {
            if (internalOffsetCoreNodeFactoryInstance == null) {
                internalOffsetCoreNodeFactoryInstance = new InternalOffsetCoreNodeFactory();
            }
            return internalOffsetCoreNodeFactoryInstance;
        }

        public static TimeNodes.InternalOffsetCoreNode create(RubyNode[] arguments) {
            return new InternalOffsetCoreNodeGen(arguments);
        }

        /**
         * Evaluates one child as a DynamicObject and returns allocate's result. Any other child
         * value is reported as unsupported.
         */
        @GeneratedBy(TimeNodes.InternalOffsetCoreNode.class)
        public static final class InternalOffsetCoreNodeGen extends TimeNodes.InternalOffsetCoreNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalOffsetCoreNodeGen(RubyNode[] arguments) {
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The child and the primitive still run. Only the result is discarded.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(TimeNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<TimeNodes.AllocateNode> {

        private AllocateNodeFactory() {}

        @Override
        public Class<TimeNodes.AllocateNode> getNodeClass() {
            return TimeNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        public static NodeFactory<TimeNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static TimeNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        /**
         * Same shape as the other single-child nodes: one DynamicObject child passed to allocate.
         */
        @GeneratedBy(TimeNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends TimeNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(TimeNodes.TimeSNowPrimitiveNode.class)
    public static final class TimeSNowPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSNowPrimitiveNode> {

        private TimeSNowPrimitiveNodeFactory() {}

        @Override
        public Class<TimeNodes.TimeSNowPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSNowPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSNowPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static TimeSNowPrimitiveNodeFactory timeSNowPrimitiveNodeFactoryInstance;

        public static NodeFactory<TimeNodes.TimeSNowPrimitiveNode> getInstance() {
            if (timeSNowPrimitiveNodeFactoryInstance == null) {
                timeSNowPrimitiveNodeFactoryInstance = new TimeSNowPrimitiveNodeFactory();
            }
            return timeSNowPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSNowPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSNowPrimitiveNodeGen(arguments);
        }

        /**
         * Evaluates one DynamicObject child and passes it with the frame to timeSNow.
         */
        @GeneratedBy(TimeNodes.TimeSNowPrimitiveNode.class)
        public static final class TimeSNowPrimitiveNodeGen extends TimeNodes.TimeSNowPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeSNowPrimitiveNodeGen(RubyNode[] arguments) {
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Unlike the other nodes, this primitive also receives the frame along with the
                // evaluated child.
                return timeSNow(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

        }
    }

    @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
    public static final class TimeSSpecificPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSSpecificPrimitiveNode> {

        private TimeSSpecificPrimitiveNodeFactory() {}

        @Override
        public Class<TimeNodes.TimeSSpecificPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSSpecificPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Five children are expected, matching arguments0_ through arguments4_ in the
            // generated node.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The single constructor form takes one RubyNode[] holding all children.
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSSpecificPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static TimeSSpecificPrimitiveNodeFactory timeSSpecificPrimitiveNodeFactoryInstance;

        public static NodeFactory<TimeNodes.TimeSSpecificPrimitiveNode> getInstance() {
            if (timeSSpecificPrimitiveNodeFactoryInstance == null) {
                timeSSpecificPrimitiveNodeFactoryInstance = new TimeSSpecificPrimitiveNodeFactory();
            }
            return timeSSpecificPrimitiveNodeFactoryInstance;
        }

        public static TimeNodes.TimeSSpecificPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSSpecificPrimitiveNodeGen(arguments);
        }

        /**
         * Five-child node whose behaviour depends on the specialization node installed at runtime,
         * not on fixed code.
         */
        @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
        public static final class TimeSSpecificPrimitiveNodeGen extends TimeNodes.TimeSSpecificPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            /**
             * These four type fields are compilation-final, so compiled code folds in their
             * current values. Changing one requires invalidation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;

            /**
             * All execute entry points, and the cost report, delegate to whichever specialization
             * node is currently installed here.
             */
            @Node.Child private BaseNode_ specialization_;

            private TimeSSpecificPrimitiveNodeGen(RubyNode[] arguments) {
        // A null or short array leaves the missing children null. Elements past the fifth are
        // ignored.
        arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
        arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
        arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
        arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // Children are assigned first. The node then starts with the uninitialized
                // specialization, which handles the first execution.
                this.specialization_ = TimeSSpecificPrimitiveNodeFactory.TimeSSpecificPrimitiveNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost comes from the installed specialization, so it changes as the node
                // specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy leaves the copied specialization chain pointing at the old
                // root. updateRoot repoints it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Initial state of the specialization chain. It forwards all five child values to
             * uninitialized(...).
             */
            @GeneratedBy(TimeNodes.TimeSSpecificPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeSSpecificPrimitiveNodeGen root) {
                    // The value passed to the base constructor is Integer.MAX_VALUE. Every node
                    // starts in this uninitialized state.
                    super(root, 2147483647);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Whatever uninitialized(...) returns is cast to DynamicObject, so a result of
                    // any other type fails here with a ClassCastException.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(TimeSSpecificPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

        }
    }

}
