package org.jruby.truffle.nodes.core;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<BigDecimalNodes.ToSNode> {

        private ToSNodeFactory() {
            super(BigDecimalNodes.ToSNode.class, new Class[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ToSNode createNode(Object... arguments) {
            // Each argument is type checked but may be null, so a null context, source section or
            // argument array is passed on to create unchanged.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ToSNodeFactory toSNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.ToSNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may build more than one factory; this is harmless because the factory holds no
            // per-instance state.
            if (toSNodeFactoryInstance == null) { toSNodeFactoryInstance = new ToSNodeFactory(); }
            return toSNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToSNode.class)
        public static final class ToSNodeGen extends BigDecimalNodes.ToSNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Child private RubyNode arguments0_;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves arguments0_ null, and execute would then
                // fail with a NullPointerException when it evaluates the receiver.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                // The specialization chain starts uninitialized; the first execute replaces it
                // with a real specialization based on the receiver it sees.
                this.specialization_ = ToSNodeFactory.ToSNodeGen.UninitializedNode_.create(this);
            }

            @Child private BaseNode_ specialization_;

            public NodeCost getCost() {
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
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization nodes would still point at the old root, so
                // updateRoot rebinds them to the copy.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToSNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                protected final ToSNodeGen root;

                BaseNode_(ToSNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only the single receiver child is supplied, matching the one-element
                    // RubyNode signature given to the factory.
                    return new Node[]{ root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue) {
                    // acceptAndExecute is the entry point used by the specialization runtime once
                    // it has already evaluated the receiver, so the child is not executed again
                    // here.
                    return executeRubyBasicObject_((VirtualFrame) frame, receiverValue);
                }

                public abstract RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue);

                public Object execute(VirtualFrame frameValue) {
                    Object receiverValue = root.arguments0_.execute(frameValue);
                    return executeRubyBasicObject_(frameValue, receiverValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        // isNormal picks the specialization for the first receiver seen; a later
                        // receiver that fails this check will add the special node after this one
                        // instead of replacing it.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return ToSNormalNode_.create(root);
                        }
                        return ToSSpecialNode_.create(root);
                    }
                    // A non-RubyBasicObject receiver gets no specialization, so neither toSNormal
                    // nor toSSpecial runs for it and the specialization runtime decides what
                    // happens next.
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ToSNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToSNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node sorted after every real
                    // specialization (indices 0 to 2) in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    // uninitialized selects or creates a specialization for this receiver and runs
                    // it; its result is cast because the ToS specializations all return
                    // RubyBasicObject.
                    return (RubyBasicObject) uninitialized(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ToSNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToSNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations it
                    // dispatches to through getNext.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object receiverValue) {
                    // polymorphicMerge is applied after the default merge so that, once a second
                    // specialization is added, the chain head becomes this dispatching node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue));
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    return getNext().executeRubyBasicObject_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName="toSNormal(RubyBasicObject)", value=BigDecimalNodes.ToSNode.class)
            private static final class ToSNormalNode_ extends BaseNode_ {

                ToSNormalNode_(ToSNodeGen root) {
                    super(root, 1);
                }

                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toSNormal(receiverValue_);
                        }
                    }
                    // A receiver that fails this guard falls through to the next node in the
                    // chain; for the uninitialized tail that triggers respecialization.
                    return getNext().executeRubyBasicObject_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToSNormalNode_(root);
                }

            }

            @GeneratedBy(methodName="toSSpecial(RubyBasicObject)", value=BigDecimalNodes.ToSNode.class)
            private static final class ToSSpecialNode_ extends BaseNode_ {

                ToSSpecialNode_(ToSNodeGen root) {
                    super(root, 2);
                }

                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        // The negated isNormal check makes this node the exact complement of
                        // ToSNormalNode_, so a receiver that is a RubyBasicObject always matches
                        // one of the two.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toSSpecial(receiverValue_);
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToSNodeGen root) {
                    return new ToSSpecialNode_(root);
                }

            }
        }

    }

    @GeneratedBy(BigDecimalNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<BigDecimalNodes.ToFNode> {

        private ToFNodeFactory() {
            super(BigDecimalNodes.ToFNode.class, new Class[] { RubyNode.class }, new Class<?>[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ToFNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static ToFNodeFactory toFNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) { toFNodeFactoryInstance = new ToFNodeFactory(); }
            return toFNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToFNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToFNodeFactory.ToFNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToFNode.class)
        public static final class ToFNodeGen extends BigDecimalNodes.ToFNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @Child private RubyNode arguments0_;

            private ToFNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = ToFNodeFactory.ToFNodeGen.UninitializedNode_.create(this);
            }

            @Child private BaseNode_ specialization_;

            public NodeCost getCost() {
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
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                protected final ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{ root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object receiverValue) {
                    return executeDouble_((VirtualFrame) frame, receiverValue);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object receiverValue);

                public Object execute(VirtualFrame frameValue) {
                    Object receiverValue = root.arguments0_.execute(frameValue);
                    return executeDouble_(frameValue, receiverValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // The generic path boxes the result and unboxes it again; a null or non-Double
                    // result here would throw on the cast.
                    return (double) execute(frameValue);
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        // The normal or special choice mirrors ToS; only RubyBasicObject receivers
                        // get a specialization here.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return ToFNormalNode_.create(root);
                        }
                        return ToFSpecialNode_.create(root);
                    }
                    return null;
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    // The cast assumes that whichever specialization handles the receiver yields a
                    // double, as both ToF specializations do.
                    return (double) uninitialized(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object receiverValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // The receiver is evaluated only once here and then handed to the chain, so
                    // the specializations after this node do not execute the child again.
                    Object receiverValue_ = root.arguments0_.execute(frameValue);
                    return getNext().executeDouble_(frameValue, receiverValue_);
                }

                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    return getNext().executeDouble_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName="toFNormal(RubyBasicObject)", value=BigDecimalNodes.ToFNode.class)
            private static final class ToFNormalNode_ extends BaseNode_ {

                ToFNormalNode_(ToFNodeGen root) {
                    super(root, 1);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    RubyBasicObject receiverValue_;
                    try {
                        // This asks the child for a typed RubyBasicObject so the generic Object
                        // path and its instanceof check are skipped.
                        receiverValue_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the child yields some other type, the value carried by the
                        // exception is passed down the chain rather than executing the child a
                        // second time.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                        return root.toFNormal(receiverValue_);
                    }
                    // A RubyBasicObject that is not normal is passed on, where ToFSpecialNode_ or
                    // the uninitialized node handles it.
                    return getNext().executeDouble_(frameValue, receiverValue_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toFNormal(receiverValue_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFNormalNode_(root);
                }

            }

            @GeneratedBy(methodName="toFSpecial(RubyBasicObject)", value=BigDecimalNodes.ToFNode.class)
            private static final class ToFSpecialNode_ extends BaseNode_ {

                ToFSpecialNode_(ToFNodeGen root) {
                    super(root, 2);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    RubyBasicObject receiverValue_;
                    try {
                        receiverValue_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // This has the same fallback as the normal node: a value that is not a
                        // RubyBasicObject keeps going down the chain with its already evaluated
                        // result.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // This is the complement of the guard in ToFNormalNode_; a normal receiver
                    // falls through to the rest of the chain.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                        return root.toFSpecial(receiverValue_);
                    }
                    return getNext().executeDouble_(frameValue, receiverValue_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object receiverValue) {
                    if (receiverValue instanceof RubyBasicObject) {
                        RubyBasicObject receiverValue_ = (RubyBasicObject) receiverValue;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(receiverValue_)) {
                            return root.toFSpecial(receiverValue_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, receiverValue);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFSpecialNode_(root);
                }

            }
        }

    }

}
