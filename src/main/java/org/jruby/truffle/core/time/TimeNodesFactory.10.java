package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
    public static final class TimeSetNSecondsPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeSetNSecondsPrimitiveNode> {

        private TimeSetNSecondsPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeSetNSecondsPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeSetNSecondsPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class,RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeSetNSecondsPrimitiveNode createNode(Object... arguments) {
            // A null array is accepted and handed to create, which tolerates it.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is made on the first request and reused afterwards. The check and the
         * assignment are not synchronized.
         */
        public static NodeFactory<TimeNodes.TimeSetNSecondsPrimitiveNode> getInstance() {
            if (timeSetNSecondsPrimitiveNodeFactoryInstance == null) {
                timeSetNSecondsPrimitiveNodeFactoryInstance = new TimeSetNSecondsPrimitiveNodeFactory();
            }
            return timeSetNSecondsPrimitiveNodeFactoryInstance;
        }

        private static TimeSetNSecondsPrimitiveNodeFactory timeSetNSecondsPrimitiveNodeFactoryInstance;

        public static TimeNodes.TimeSetNSecondsPrimitiveNode create(RubyNode[] arguments) {
            return new TimeSetNSecondsPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
        public static final class TimeSetNSecondsPrimitiveNodeGen extends TimeNodes.TimeSetNSecondsPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Null until the first execution of the second child, and compilation-final so
             * compiled code can fold the type check.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private TimeSetNSecondsPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or too-short array leaves the missing child as null. Nothing here checks
                // for that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame_) {
                return this.specialization_.execute(frame_);
            }

            @Override
            public void executeVoid(VirtualFrame frame_) {
                this.specialization_.executeVoid(frame_);
            }

            @Override
            public long executeLong(VirtualFrame frame_)  {
                return this.specialization_.executeLong(frame_);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // Specialization nodes hold a reference to their root, so a copied tree has to
                // repoint them at the copy. Otherwise they would read the original's children and
                // type cache.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {
                @CompilerDirectives.CompilationFinal protected TimeSetNSecondsPrimitiveNodeGen root;

                BaseNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Used when the root is repointed after a copy. The argument must be a node of
                 * this class.
                 */
                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // The order must match getExecutionSignature: receiver first, then the
                    // nanosecond value.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return executeLong_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frame) {
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.executeArguments1_(frame);
                    return executeLong_(frame, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    this.execute(frame);
                }

                public long executeLong(VirtualFrame frame)  {
                    // The boxed result from execute is unboxed. Anything other than a Long fails
                    // with a ClassCastException.
                    return (long) this.execute(frame);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // The only specialization needs a DynamicObject receiver and a second value
                    // that converts implicitly to int. Null means no specialization matches these
                    // values.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return TimeSetNSecondsNode_.create(root, arguments1Value);
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

                protected final Object executeArguments1_(Frame frame) {
                    // The child's observed type is cached in arguments1Type_: null means no value
                    // has been seen yet, int.class means every value so far was an Integer, and
                    // Object.class means it always takes the generic path. Once the cache leaves
                    // int.class it never returns to it.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return (int) root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else if (arguments1Type_ == null) {
                            // The first execution runs in the interpreter and invalidates compiled
                            // code, because it writes the compilation-final type cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = (Object) root.arguments1_.execute((VirtualFrame) frame);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    // The maximum depth keeps this node at the tail of the chain. Reaching it
                    // means no installed specialization accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                public long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value)  {
                    // The result is cast to Long, so the specialization it resolves to must
                    // produce a long.
                    return (Long) uninitialized(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    // Depth 0 puts this node at the head of the chain once more than one
                    // specialization is installed.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                /**
                 * Both children are evaluated here once, then dispatch skips this node and goes
                 * straight to the chain it heads.
                 */
                public long executeLong(VirtualFrame frame)  {
                    Object arguments0Value_ = root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.executeArguments1_(frame);
                    return getNext().executeLong_(frame, arguments0Value_, arguments1Value_);
                }

                public long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value)  {
                    return getNext().executeLong_(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "timeSetNSeconds(DynamicObject, int)", value = TimeNodes.TimeSetNSecondsPrimitiveNode.class)
            private final static class TimeSetNSecondsNode_ extends BaseNode_ {

                /**
                 * This records which source type the implicit integer conversion was first taken
                 * from, for example int or a wider integer type. Only values that arrive as that
                 * same type take this node. Other types fall through to getNext().
                 */
                private final Class<?> arguments1ImplicitType;

                TimeSetNSecondsNode_(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // Two instances built from different implicit source types count as different
                    // specializations, so both can live in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((TimeSetNSecondsNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame)  {
                    return executeLong(frame);
                }

                @Override
                public long executeLong(VirtualFrame frame)  {
                    DynamicObject arguments0Value_;
                    try {
                        // If the first argument is not a DynamicObject, the second child is still
                        // evaluated before falling back. This keeps both children running exactly
                        // once and in order, as they would on the generic path.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frame);
                        return getNext().executeLong_(frame, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Fast path for when the first matching value was an int itself. Then
                        // executeInteger avoids boxing.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger((VirtualFrame) frame);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frame);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The non-int result from the second child goes to the next node in the
                        // chain as a plain Object, so that node can try a wider specialization or
                        // start respecialization.
                        return getNext().executeLong_(frame, arguments0Value_, ex.getResult());
                    }
                    return root.timeSetNSeconds(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frame, Object arguments0Value, Object arguments1Value)  {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.timeSetNSeconds(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frame, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.TimeSetNSecondsPrimitiveNodeGen root, Object arguments1Value) {
                    return new TimeSetNSecondsNode_(root, arguments1Value);
                }

            }
        }
    }

    @GeneratedBy(TimeNodes.TimeUTCOffsetPrimitiveNode.class)
    public static final class TimeUTCOffsetPrimitiveNodeFactory implements NodeFactory<TimeNodes.TimeUTCOffsetPrimitiveNode> {

        private TimeUTCOffsetPrimitiveNodeFactory() {
        }

        @Override
        public Class<TimeNodes.TimeUTCOffsetPrimitiveNode> getNodeClass() {
            return TimeNodes.TimeUTCOffsetPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.TimeUTCOffsetPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }  else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.TimeUTCOffsetPrimitiveNode> getInstance() {
            if (timeUTCOffsetPrimitiveNodeFactoryInstance == null) {
                timeUTCOffsetPrimitiveNodeFactoryInstance = new TimeUTCOffsetPrimitiveNodeFactory();
            }
            return timeUTCOffsetPrimitiveNodeFactoryInstance;
        }

        private static TimeUTCOffsetPrimitiveNodeFactory timeUTCOffsetPrimitiveNodeFactoryInstance;

        public static TimeNodes.TimeUTCOffsetPrimitiveNode create(RubyNode[] arguments) {
            return new TimeUTCOffsetPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.TimeUTCOffsetPrimitiveNode.class)
        public static final class TimeUTCOffsetPrimitiveNodeGen extends TimeNodes.TimeUTCOffsetPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Set on the first unsupported argument, so compiled code is invalidated only once.
             * Later failures just throw.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private TimeUTCOffsetPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // There is a single specialization and no chain, so the cost is always reported as
                // monomorphic.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame)  {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    // Anything but a DynamicObject is reported with the offending child and value.
                    // There is no fallback specialization.
                    throw this.unsupported(ex.getResult());
                }
                return timeUTCOffset(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                this.execute(frame);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, new Object[]{arguments0Value});
            }
        }
    }
}
