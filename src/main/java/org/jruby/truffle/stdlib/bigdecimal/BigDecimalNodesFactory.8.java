package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.cast.IntegerCastNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.DivModNode.class)
    public static final class DivModNodeFactory implements NodeFactory<BigDecimalNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.DivModNode> getNodeClass() {
            return BigDecimalNodes.DivModNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode operands are expected: the dividend and the divisor.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.DivModNode createNode(Object... arguments) {
            // Null arguments are accepted here. Only a non-null argument that is not a RubyNode,
            // or an argument count other than two, is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.DivModNode> getInstance() {
            // The instance is created lazily and without synchronization, so concurrent first
            // calls may each build their own factory instance.
            if (divModNodeFactoryInstance == null) {
                divModNodeFactoryInstance = new DivModNodeFactory();
            }
            return divModNodeFactoryInstance;
        }

        public static BigDecimalNodes.DivModNode create(RubyNode a, RubyNode b) {
            return new DivModNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.DivModNode.class)
        public static final class DivModNodeGen extends BigDecimalNodes.DivModNode implements SpecializedNode {

            private DivModNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // The divisor child goes through castB before it is stored, so b_ can hold a
                // different node than the one passed in.
                this.b_ = castB(b);
                // Every instance starts uninitialized. The first execution chooses a
                // specialization from the actual operand values.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {return specialization_.execute(frameValue);}

            @Override
            public void executeVoid(VirtualFrame frameValue) {specialization_.executeVoid(frameValue);}

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // After the copy, the specialization chain must point at the new root. Otherwise
                // the copied chain would keep executing the original node's a_ and b_ children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is CompilationFinal because it is only reassigned through setRoot when
                 * the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (DivModNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new com.oracle.truffle.api.nodes.Node[]{root.a_, root.b_};
                }

                /**
                 * The frame passed in here is cast to VirtualFrame, so callers must supply a
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The dividend child is evaluated before the divisor child, which keeps Ruby's
                    // left-to-right evaluation order for the operands.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the first specialization whose guards accept the operands, or null if none does.
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // Order matters: guards are tried top to bottom and the first match
                            // wins. The plain divmod case needs both operands non-zero, the
                            // zero-dividend case needs a zero dividend with a non-zero divisor,
                            // and the zero-divisor case takes any normal dividend, including zero,
                            // so 0 divmod 0 lands there.
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return DivmodNode_.create(root);
                            } else if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return DivmodZeroDividendNode_.create(root);
                            } else if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return DivmodZeroDivisorNode_.create(root);
                            } else if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_)))) {
                                {
                                    // These children and profiles are built once, when this
                                    // specialization is chosen. They are then owned by the
                                    // resulting node, so their profiling state persists across
                                    // later calls instead of being rebuilt each time.
                                    CallDispatchHeadNode signCall4 = CallDispatchHeadNode.createMethodCall();
                                    IntegerCastNode signIntegerCast4 = root.createIntegerCastNode();
                                    com.oracle.truffle.api.profiles.ConditionProfile nanProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    com.oracle.truffle.api.profiles.ConditionProfile infinityProfile4 = com.oracle.truffle.api.profiles.ConditionProfile.createBinaryProfile();
                                    return DivmodSpecialNode_.create(root, signCall4, signIntegerCast4, nanProfile4, normalNegProfile4, negNormalProfile4, infinityProfile4);
                                }
                            }
                        }
                    }
                    // A null result here means no specialization accepts these operand types. That
                    // happens, for example, when either value is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // The index Integer.MAX_VALUE keeps this node ordered after every real
                    // specialization, which use indexes 1 to 4, so it remains at the end of the
                    // chain as the fallback.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivModNodeGen root) {
                    // Index 0 places this node ahead of every specialization in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Delegates to the chain of specializations installed after it. Each one
                    // re-checks its own guards and passes the call along on a miss.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmod(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodNode_ extends BaseNode_ {

                DivmodNode_(DivModNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // The guards are re-checked on every call because operand values can change
                    // between executions. On a miss, control falls through to the next
                    // specialization in the chain.
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return root.divmod(frameValue, aValue_, bValue_);
                            }
                        }
                    }
                    // When this node's guards fail, the call is passed to the next node, which
                    // eventually reaches the uninitialized node and can add a new specialization.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmodZeroDividend(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDividendNode_ extends BaseNode_ {

                DivmodZeroDividendNode_(DivModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(aValue_)) && !(BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                return root.divmodZeroDividend(frameValue, aValue_, bValue_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDividendNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmodZeroDivisor(DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDivisorNode_ extends BaseNode_ {

                DivmodZeroDivisorNode_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                                // This is the only specialization that is called without the
                                // frame.
                                return root.divmodZeroDivisor(aValue_, bValue_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDivisorNode_(root);
                }
            }

            @GeneratedBy(methodName = "divmodSpecial(VirtualFrame, DynamicObject, DynamicObject, CallDispatchHeadNode, IntegerCastNode, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodSpecialNode_ extends BaseNode_ {

                @Node.Child private CallDispatchHeadNode signCall;
                @Node.Child private IntegerCastNode signIntegerCast;
                private final com.oracle.truffle.api.profiles.ConditionProfile nanProfile;
                private final com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile;
                private final com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile;
                private final com.oracle.truffle.api.profiles.ConditionProfile infinityProfile;

                DivmodSpecialNode_(DivModNodeGen root, CallDispatchHeadNode signCall, IntegerCastNode signIntegerCast, com.oracle.truffle.api.profiles.ConditionProfile nanProfile, com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile, com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile, com.oracle.truffle.api.profiles.ConditionProfile infinityProfile) {
                    super(root, 4);
                    this.signCall = signCall;
                    this.signIntegerCast = signIntegerCast;
                    this.nanProfile = nanProfile;
                    this.normalNegProfile = normalNegProfile;
                    this.negNormalProfile = negNormalProfile;
                    this.infinityProfile = infinityProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        if (bValue instanceof DynamicObject) {
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // This is the same guard used in createNext, so any operands that were
                            // accepted when the chain was built are also accepted here on later
                            // calls.
                            if ((RubyGuards.isRubyBigDecimal(bValue_)) && (!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_)))) {
                                return root.divmodSpecial(frameValue, aValue_, bValue_, signCall, signIntegerCast, nanProfile, normalNegProfile, negNormalProfile, infinityProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root, CallDispatchHeadNode signCall, IntegerCastNode signIntegerCast, com.oracle.truffle.api.profiles.ConditionProfile nanProfile, com.oracle.truffle.api.profiles.ConditionProfile normalNegProfile, com.oracle.truffle.api.profiles.ConditionProfile negNormalProfile, com.oracle.truffle.api.profiles.ConditionProfile infinityProfile) {
                    return new DivmodSpecialNode_(root, signCall, signIntegerCast, nanProfile, normalNegProfile, negNormalProfile, infinityProfile);
                }
            }

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;
        }
    }

}
