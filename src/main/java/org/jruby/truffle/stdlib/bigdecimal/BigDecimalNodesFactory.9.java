package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory
{
    @GeneratedBy(BigDecimalNodes.RemainderNode.class)
    public static final class RemainderNodeFactory implements NodeFactory<BigDecimalNodes.RemainderNode> {

         private RemainderNodeFactory() {
             super();
         }

         @Override
         public Class<BigDecimalNodes.RemainderNode> getNodeClass() {
            return BigDecimalNodes.RemainderNode.class;
         }

         public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
         }

         public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
         }

         @Override
         public BigDecimalNodes.RemainderNode createNode(Object... arguments) {
            // Exactly two arguments are accepted, each null or a RubyNode. Any other count or type
            // throws IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
               return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
               throw new IllegalArgumentException("Invalid create signature.");
            }
         }

         public static NodeFactory<BigDecimalNodes.RemainderNode> getInstance() {
            // The instance is created lazily on first call with no locking. It is then reused.
            if (remainderNodeFactoryInstance == null) {
              remainderNodeFactoryInstance = new RemainderNodeFactory();
            }
            return remainderNodeFactoryInstance;
         }

         public static BigDecimalNodes.RemainderNode create(RubyNode a, RubyNode b) {
            return new RemainderNodeGen(a, b);
         }

        private static RemainderNodeFactory remainderNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.RemainderNode.class)
        public static final class RemainderNodeGen extends BigDecimalNodes.RemainderNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private RemainderNodeGen(RubyNode a, RubyNode b) {
                super();
                this.a_ = a;
                // Only b goes through castB; a is stored as given.
                this.b_ = castB(b);
                // Every node starts uninitialized; the first execution picks a case from the
                // actual operands.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported reflects the current state of the chain, so it changes as
                // cases are added.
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Without updateRoot, the copied specialization nodes would still point at the
                // original root and read its children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final. It is replaced only through setRoot, which the copy
                 * logic uses to rebind the chain.
                 */
                @CompilerDirectives.CompilationFinal protected RemainderNodeGen root;

                BaseNode_(RemainderNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RemainderNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are read from root each time, so after a copy they come from
                    // the rebound root.
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // The frame passed in here is assumed to be a VirtualFrame; any other Frame
                    // causes a ClassCastException.
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // a is always evaluated before b, so any side effects of the child nodes
                    // happen in that order.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is dropped, but both children are still evaluated and dispatched
                    // as in execute.
                    execute(frameValue);
                }

                /**
                 * Candidate cases are tried in a fixed order and the first whose guard holds is
                 * installed. The first two differ only in whether b is a normal zero, so at most
                 * one of them matches. The third takes any pair where b is a BigDecimal and either
                 * operand is not normal.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderZeroNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            // A new binary profile is made each time this case is installed, so
                            // every installed node keeps its own branch counts rather than sharing
                            // them with other call sites.
                            ConditionProfile zeroProfile3 = ConditionProfile.createBinaryProfile();
                            return RemainderSpecialNode_.create(root, zeroProfile3);
                        }
                    }
                    // Null means none of the three guards accepted these operands, so no case is
                    // added to the chain for them.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RemainderNodeGen root) {
                    // The index is Integer.MAX_VALUE, so this node always sorts after every real
                    // case and stays at the tail of the chain. Reaching it means no installed
                    // guard matched, and it hands the operands to uninitialized to pick or add a
                    // case.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RemainderNodeGen root) {
                    // Index 0 puts this node before every real case (indices 1 to 3). It only
                    // forwards to the chain that follows.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // The result of the normal merge is passed through polymorphicMerge so this
                    // head node stays in front of the merged chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "remainder(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderNode_ extends BaseNode_ {

                RemainderNode_(RemainderNodeGen root) {
                    // Index 1 matches the first branch of createNext, so chain order follows guard
                    // order.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The guard is checked again on every call because an installed case stays
                        // in place when operands change. When it fails, the call falls through to
                        // the next node in the chain.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.remainder(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderNode_(root);
                }
            }

            @GeneratedBy(methodName = "remainderZero(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderZeroNode_ extends BaseNode_ {

                RemainderZeroNode_(RemainderNodeGen root) {
                    // Index 2 matches the second branch of createNext.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Re-checked on each call; a normal a with a normal zero b lands here, and
                        // anything else goes down the chain.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.remainderZero(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "remainderSpecial(VirtualFrame, DynamicObject, DynamicObject, ConditionProfile)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderSpecialNode_ extends BaseNode_ {

                private final ConditionProfile zeroProfile;

                RemainderSpecialNode_(RemainderNodeGen root, ConditionProfile zeroProfile) {
                    // Index 3 matches the third branch of createNext.
                    super(root, 3);
                    this.zeroProfile = zeroProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Only b is required to be a BigDecimal here; a is only tested for being
                        // not normal. When it fails, the call goes to the next node.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.remainderSpecial(frameValue, aValue_, bValue_, zeroProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root, ConditionProfile zeroProfile) {
                    return new RemainderSpecialNode_(root, zeroProfile);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.ModuloNode.class)
    public static final class ModuloNodeFactory implements NodeFactory<BigDecimalNodes.ModuloNode> {

         private ModuloNodeFactory() {
             super();
         }

         @Override
         public Class<BigDecimalNodes.ModuloNode> getNodeClass() {
            return BigDecimalNodes.ModuloNode.class;
         }

         public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
         }

         public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
         }

         @Override
         public BigDecimalNodes.ModuloNode createNode(Object... arguments) {
            // Two arguments, each null or a RubyNode; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
               return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
               throw new IllegalArgumentException("Invalid create signature.");
            }
         }

         public static NodeFactory<BigDecimalNodes.ModuloNode> getInstance() {
            // Created lazily on first request with no locking, then reused.
            if (moduloNodeFactoryInstance == null) {
              moduloNodeFactoryInstance = new ModuloNodeFactory();
            }
            return moduloNodeFactoryInstance;
         }

         public static BigDecimalNodes.ModuloNode create(RubyNode a, RubyNode b) {
            return new ModuloNodeGen(a, b);
         }

        private static ModuloNodeFactory moduloNodeFactoryInstance;

        @GeneratedBy(BigDecimalNodes.ModuloNode.class)
        public static final class ModuloNodeGen extends BigDecimalNodes.ModuloNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private ModuloNodeGen(RubyNode a, RubyNode b) {
                super();
                this.a_ = a;
                // Only b is passed through castB; a is kept unchanged.
                this.b_ = castB(b);
                // Starts uninitialized; cases are installed on first use from the operand values
                // seen.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot rebinds the copied chain to the new root so it reads the copy's a_
                // and b_.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final; it changes only through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ModuloNodeGen root;

                BaseNode_(ModuloNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModuloNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Read through root, so a copy's chain sees that copy's children.
                    return new Node[] {root.a_, root.b_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    // The frame is cast to VirtualFrame, so callers must pass one.
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // a is evaluated before b; that order is visible to any side effects in the
                    // children.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is dropped, but the operands are still evaluated and dispatched.
                    execute(frameValue);
                }

                /**
                 * Same order as in RemainderNodeGen: non-zero normal divisor, then normal zero
                 * divisor, then the special case for non-normal operands. The first match wins and
                 * null means none applied.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return ModuloNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return ModuloZeroNode_.create(root);
                        }
                    }
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            // Five fresh binary profiles are made per installed node, one for each
                            // branch moduloSpecial reports on. They are passed in the order of the
                            // moduloSpecial signature, so that order must be kept.
                            ConditionProfile nanProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile normalNegProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negNormalProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile posNegInfProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negPosInfProfile3 = ConditionProfile.createBinaryProfile();
                            return ModuloSpecialNode_.create(root, nanProfile3, normalNegProfile3, negNormalProfile3, posNegInfProfile3, negPosInfProfile3);
                        }
                    }
                    // Null means none of the guards accepted these operands, so no case is added.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuloNodeGen root) {
                    // The index is Integer.MAX_VALUE, so this node is always ordered last in the
                    // chain and only sees operands no installed case accepted.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuloNodeGen root) {
                    // Index 0 keeps this node at the head, ahead of cases 1 to 3, and it only
                    // forwards.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // The merged chain is wrapped by polymorphicMerge so this forwarding head
                    // stays first.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "modulo(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloNode_ extends BaseNode_ {

                ModuloNode_(ModuloNodeGen root) {
                    // Index 1 matches the first branch of createNext.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Re-checked on every call; on failure the operands pass to the next node
                        // in the chain.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && !BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.modulo(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloNode_(root);
                }
            }

            @GeneratedBy(methodName = "moduloZero(DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloZeroNode_ extends BaseNode_ {

                ModuloZeroNode_(ModuloNodeGen root) {
                    // Index 2 matches the second branch of createNext.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // moduloZero gets no frame, unlike the other two cases.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_) && BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return root.moduloZero(aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "moduloSpecial(VirtualFrame, DynamicObject, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloSpecialNode_ extends BaseNode_ {

                private final ConditionProfile nanProfile;
                private final ConditionProfile normalNegProfile;
                private final ConditionProfile negNormalProfile;
                private final ConditionProfile posNegInfProfile;
                private final ConditionProfile negPosInfProfile;

                ModuloSpecialNode_(ModuloNodeGen root, ConditionProfile nanProfile, ConditionProfile normalNegProfile, ConditionProfile negNormalProfile, ConditionProfile posNegInfProfile, ConditionProfile negPosInfProfile) {
                    // Index 3 matches the third branch of createNext.
                    super(root, 3);
                    this.nanProfile = nanProfile;
                    this.normalNegProfile = normalNegProfile;
                    this.negNormalProfile = negNormalProfile;
                    this.posNegInfProfile = posNegInfProfile;
                    this.negPosInfProfile = negPosInfProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Only b must be a BigDecimal; either operand being not normal selects
                        // this case.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return root.moduloSpecial(frameValue, aValue_, bValue_, nanProfile, normalNegProfile, negNormalProfile, posNegInfProfile, negPosInfProfile);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(ModuloNodeGen root, ConditionProfile nanProfile, ConditionProfile normalNegProfile, ConditionProfile negNormalProfile, ConditionProfile posNegInfProfile, ConditionProfile negPosInfProfile) {
                    return new ModuloSpecialNode_(root, nanProfile, normalNegProfile, negNormalProfile, posNegInfProfile, negPosInfProfile);
                }
            }

        }
    }

}
