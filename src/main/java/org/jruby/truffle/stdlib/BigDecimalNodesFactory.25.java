package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

// Generated factory for the BigDecimal node classes.
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    // Generated node for BigDecimalCastNode; its specialization node classes choose, at run time,
    // how to convert a value for the cast.
    @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
    public static final class BigDecimalCastNodeGen extends BigDecimalNodes.BigDecimalCastNode
            implements SpecializedNode {

        @Child private RubyNode value_;
        @Child private RubyNode roundingMode_;
        /**
         * Null until the first execution, then set to the observed primitive type or Object.class.
         * Compiled code treats it as constant, so changing it must go through invalidation.
         */
        @CompilerDirectives.CompilationFinal private Class<?> valueType_;

        @Child private BaseNode_ specialization_;

        private BigDecimalCastNodeGen(RubyContext context, SourceSection sourceSection,
                RubyNode value, RubyNode roundingMode) {
            super(context, sourceSection);
            this.value_ = value;
            this.roundingMode_ = roundingMode;
            // Every node starts uninitialized, and the first execution installs a specialization.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public NodeCost getCost() {
            // The cost shown is the cost of the current specialization chain: uninitialized,
            // monomorphic or polymorphic.
            return specialization_.getNodeCost();
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object valueValue,
                RoundingMode roundingModeValue) {
            {
                return this.specialization_.execute1(frameValue, valueValue, roundingModeValue);
            }
        }

        @Override
        public java.math.BigDecimal executeBigDecimal(VirtualFrame frameValue, Object valueValue,
                RoundingMode roundingModeValue) {
            {
                return this.specialization_.executeBigDecimal(frameValue, valueValue,
                        roundingModeValue);
            }
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return specialization_.execute0(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            specialization_.executeVoid(frameValue);
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // After copying, the specialization chain still points at the old root, so updateRoot
            // sets each node's root to the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        public static BigDecimalNodes.BigDecimalCastNode create(RubyContext context,
                SourceSection sourceSection, RubyNode value, RubyNode roundingMode) {
            return new BigDecimalCastNodeGen(context, sourceSection, value, roundingMode);
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            /**
             * Compilation-final because the root changes only on setRoot after deepCopy. It is
             * treated as constant in compiled code.
             */
            @CompilerDirectives.CompilationFinal protected BigDecimalCastNodeGen root;

            BaseNode_(BigDecimalCastNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (BigDecimalCastNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                // The order here must match the child execute order, value first and then rounding
                // mode, because the specialization framework pairs the supplied children with the
                // argument positions by that order.
                return new Node[] { this.root.value_, this.root.roundingMode_, };
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object valueValue,
                    Object roundingModeValue) {
                return execute_((VirtualFrame) frameValue, valueValue, roundingModeValue);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue);

            public Object execute1(VirtualFrame frameValue, Object valueValue,
                    RoundingMode roundingModeValue) {
                return this.execute_(frameValue, valueValue, roundingModeValue);
            }

            public java.math.BigDecimal executeBigDecimal(VirtualFrame frameValue,
                    Object valueValue, RoundingMode roundingModeValue) {
                // The cast assumes the specialization returned a java.math.BigDecimal. A
                // specialization that returns another type makes this throw ClassCastException.
                return (BigDecimal) this.execute1(frameValue, valueValue, roundingModeValue);
            }

            public Object execute0(VirtualFrame frameValue) {
                Object valueValue_ = this.executeValue_(frameValue);
                Object roundingModeValue_ = this.root.roundingMode_.execute(frameValue);
                return execute_(frameValue, valueValue_, roundingModeValue_);
            }

            public void executeVoid(VirtualFrame vframe) {
                execute0(vframe);
            }

            @Override
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue,
                    Object roundingModeValue) {
                // The order of these checks matches the priority order of the specializations:
                // implicit long, then implicit double, then Bignum, then normal BigDecimal, then
                // any other DynamicObject. A null result means no specialization applies, and the
                // fallback handles the value.
                if (RubyTypesGen.isImplicitLong(valueValue)) {
                    return IntNode_.create(this.root, valueValue);
                } else if (RubyTypesGen.isImplicitDouble(valueValue)) {
                    return DoubleNode_.create(this.root, valueValue);
                } else if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    if (RubyGuards.isRubyBignum(valueValue_)) {
                        return BignumNode_.create(this.root);
                    } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(valueValue_)) {
                        return BigDecimalNode_.create(this.root);
                    } else if (!RubyGuards.isRubyBignum(valueValue_) && !RubyGuards.isRubyBigDecimal(valueValue_)) {
                        // Each OtherNode_ gets its own snippet and call nodes, so their inline
                        // caches are never shared with another instance.
                        SnippetNode isRationalSnippet5 = new SnippetNode();
                        CallDispatchHeadNode numeratorCallNode5 = CallDispatchHeadNode.createMethodCall();
                        CallDispatchHeadNode denominatorCallNode5 = CallDispatchHeadNode.createMethodCall();
                        CallDispatchHeadNode toFCallNode5 = CallDispatchHeadNode.createMethodCall();
                        return OtherNode_.create(this.root, isRationalSnippet5, numeratorCallNode5,
                                denominatorCallNode5, toFCallNode5);
                    }
                }
                return null;
            }

            @Override
            protected final SpecializationNode createFallback() {
                return FallbackNode_.create(this.root);
            }

            @Override
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(this.root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) this.next;
            }

            /**
             * Returns the value as a boxed primitive when the observed type is double, int or
             * long, so the int, long and double checks in the specializations can unbox it without
             * another dispatch.
             */
            protected final Object executeValue_(Frame frameValue) {
                Class<?> valueType_ = this.root.valueType_;
                try {
                    if (valueType_ == double.class) {
                        return this.root.value_.executeDouble((VirtualFrame) frameValue);
                    } else if (valueType_ == int.class) {
                        return this.root.value_.executeInteger((VirtualFrame) frameValue);
                    } else if (valueType_ == long.class) {
                        return this.root.value_.executeLong((VirtualFrame) frameValue);
                    } else if (valueType_ == null) {
                        // On the first run no type is known yet, so this leaves compiled code,
                        // evaluates the child generically and records the type of the result for
                        // later calls.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = this.root.value_.execute((VirtualFrame) frameValue);
                            if (_value instanceof Double) {
                                _type = double.class;
                            } else if (_value instanceof Integer) {
                                _type = int.class;
                            } else if (_value instanceof Long) {
                                _type = long.class;
                            } else {
                                _type = Object.class;
                            }
                            return _value;
                        } finally {
                            // The observed type is recorded in a finally block, so it is set even
                            // if the child throws; after an exception it stays Object.class, and
                            // no typed execute is attempted again.
                            this.root.valueType_ = _type;
                        }

                    }
                    return this.root.value_.execute((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    // A typed execute returned a value of another type, so the node falls back to
                    // the generic path for good and returns the value the exception carries.
                    this.root.valueType_ = Object.class;
                    return ex.getResult();
                }
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(BigDecimalCastNodeGen root) {
                // Integer.MAX_VALUE puts this node last in the chain. When a value reaches it, no
                // installed specialization accepted that value, so uninitialized() is called to
                // add one.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                return uninitialized(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(BigDecimalCastNodeGen root) {
                // Index 0 puts this node at the head of the chain once more than one
                // specialization is installed. It only forwards to the next node.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                    Object valueValue, Object roundingModeValue) {
                return polymorphicMerge(newNode,
                        super.merge(newNode, frameValue, valueValue, roundingModeValue));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName = "doInt(long, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class IntNode_ extends BaseNode_ {

            private final Class<?> valueImplicitType;

            IntNode_(BigDecimalCastNodeGen root, Object valueValue) {
                super(root, 1);
                // Records whether the first value came as an int or a long. isSame compares this
                // class, so two IntNode_ instances that saw different source types count as
                // different specializations.
                this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                        && this.valueImplicitType == ((IntNode_) other).valueImplicitType;
            }

            @Override
            public Object execute0(VirtualFrame frameValue) {
                long valueValue_;
                try {
                    // Uses the child's typed execute for the recorded source type so no boxing
                    // happens. An int is widened to long, for example 5 becomes 5L.
                    if (valueImplicitType == long.class) {
                        valueValue_ = this.root.value_.executeLong(frameValue);
                    } else if (valueImplicitType == int.class) {
                        valueValue_ = RubyTypes.promoteToLong(this.root.value_.executeInteger(frameValue));
                    } else {
                        Object valueValue__ = this.executeValue_(frameValue);
                        valueValue_ = RubyTypesGen.expectImplicitLong(valueValue__,
                                valueImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    Object roundingModeValue = this.root.roundingMode_.execute(frameValue);
                    return this.getNext().execute_(frameValue, ex.getResult(), roundingModeValue);
                }
                // The rounding mode is evaluated after the value, in both the success path and the
                // exception path, so the order children run in matches execute0 in BaseNode_.
                Object roundingModeValue_ = this.root.roundingMode_.execute(frameValue);
                return this.root.doInt(valueValue_, roundingModeValue_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                // The check is limited to the recorded implicit source type. A value of another
                // numeric type falls through to the next node, even if it could be converted to
                // long.
                if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                    long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                    return this.root.doInt(valueValue_, roundingModeValue);
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root, Object valueValue) {
                return new IntNode_(root, valueValue);
            }
        }

        @GeneratedBy(methodName = "doDouble(double, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class DoubleNode_ extends BaseNode_ {

            private final Class<?> valueImplicitType;

            DoubleNode_(BigDecimalCastNodeGen root, Object valueValue) {
                super(root, 2);
                // Works like IntNode_: the implicit source class of the first double is kept, and
                // only values of that class take this fast path.
                this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                        && this.valueImplicitType == ((DoubleNode_) other).valueImplicitType;
            }

            @Override
            public Object execute0(VirtualFrame frameValue) {
                double valueValue_;
                try {
                    // Only a double source has a direct typed execute here. Other implicit double
                    // sources go through executeValue_ and a checked conversion.
                    if (valueImplicitType == double.class) {
                        valueValue_ = this.root.value_.executeDouble(frameValue);
                    } else {
                        Object valueValue__ = this.executeValue_(frameValue);
                        valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__,
                                valueImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    Object roundingModeValue = this.root.roundingMode_.execute(frameValue);
                    return this.getNext().execute_(frameValue, ex.getResult(), roundingModeValue);
                }
                Object roundingModeValue_ = this.root.roundingMode_.execute(frameValue);
                return this.root.doDouble(valueValue_, roundingModeValue_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                    double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                    return this.root.doDouble(valueValue_, roundingModeValue);
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root, Object valueValue) {
                return new DoubleNode_(root, valueValue);
            }
        }

        @GeneratedBy(methodName = "doBignum(DynamicObject, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class BignumNode_ extends BaseNode_ {

            BignumNode_(BigDecimalCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                // Bignum is checked before the BigDecimal and Other guards. The Other guard also
                // excludes Bignums, so the order among these three does not decide which one
                // accepts a value.
                if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    if (RubyGuards.isRubyBignum(valueValue_)) {
                        return this.root.doBignum(valueValue_, roundingModeValue);
                    }
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new BignumNode_(root);
            }
        }

        @GeneratedBy(methodName = "doBigDecimal(DynamicObject, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class BigDecimalNode_ extends BaseNode_ {

            BigDecimalNode_(BigDecimalCastNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(valueValue_)) {
                        return this.root.doBigDecimal(valueValue_, roundingModeValue);
                    }
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new BigDecimalNode_(root);
            }
        }

        @GeneratedBy(methodName = "doOther(VirtualFrame, DynamicObject, Object, SnippetNode, CallDispatchHeadNode, CallDispatchHeadNode, CallDispatchHeadNode)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class OtherNode_ extends BaseNode_ {

            @Child private SnippetNode isRationalSnippet;
            @Child private CallDispatchHeadNode numeratorCallNode;
            @Child private CallDispatchHeadNode denominatorCallNode;
            @Child private CallDispatchHeadNode toFCallNode;

            OtherNode_(BigDecimalCastNodeGen root, SnippetNode isRationalSnippet,
                    CallDispatchHeadNode numeratorCallNode, CallDispatchHeadNode denominatorCallNode,
                    CallDispatchHeadNode toFCallNode) {
                super(root, 5);
                this.isRationalSnippet = isRationalSnippet;
                this.numeratorCallNode = numeratorCallNode;
                this.denominatorCallNode = denominatorCallNode;
                this.toFCallNode = toFCallNode;
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    // The guard is re-checked on each call. The specialization was chosen from an
                    // earlier value, and later values can be anything.
                    if (!RubyGuards.isRubyBignum(valueValue_) && !RubyGuards.isRubyBigDecimal(valueValue_)) {
                        return this.root.doOther(frameValue, valueValue_, roundingModeValue,
                                this.isRationalSnippet, this.numeratorCallNode,
                                this.denominatorCallNode, this.toFCallNode);
                    }
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root, SnippetNode isRationalSnippet,
                    CallDispatchHeadNode numeratorCallNode, CallDispatchHeadNode denominatorCallNode,
                    CallDispatchHeadNode toFCallNode) {
                return new OtherNode_(root, isRationalSnippet, numeratorCallNode, denominatorCallNode,
                        toFCallNode);
            }
        }

        @GeneratedBy(methodName = "doBigDecimalFallback(Object, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class FallbackNode_ extends BaseNode_ {

            FallbackNode_(BigDecimalCastNodeGen root) {
                // The index is one below Integer.MAX_VALUE, so in the chain the fallback comes
                // after all real specializations and just before the uninitialized node.
                super(root, 2147483646);
            }

            @CompilerDirectives.TruffleBoundary
            private boolean guardFallback(Object valueValue, Object roundingModeValue) {
                // The fallback applies only when no specialization guard accepts the value.
                // createNext is called for that check alone, and the node it returns is thrown
                // away. It runs behind a TruffleBoundary, so the allocation it does stays out of
                // compiled code.
                return this.createNext(null, valueValue, roundingModeValue) == null;
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (guardFallback(valueValue, roundingModeValue)) {
                    return this.root.doBigDecimalFallback(valueValue, roundingModeValue);
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new FallbackNode_(root);
            }
        }

    }

}
