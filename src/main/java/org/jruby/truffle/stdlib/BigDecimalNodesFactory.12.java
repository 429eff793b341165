package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.DivModNode.class)
    public static final class DivModNodeFactory extends NodeFactoryBase<BigDecimalNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
            super(BigDecimalNodes.DivModNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.DivModNode createNode(Object... arguments) {
            // Null is accepted for either child; any other count or type is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.DivModNode> getInstance() {
            // Lazy creation without synchronization, so concurrent first calls may each build an
            // instance; the factory holds no per-call state.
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

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private DivModNodeGen(RubyNode a, RubyNode b) {
                this.a_ = (a);
                // Only the divisor passes through castB; the dividend is stored as given.
                this.b_ = (this.castB(b));
                // Every node starts uninitialized, and the first execution picks a specialization
                // from the actual operand values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still points its specialization chain at the old root, so updateRoot
                // re-targets it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked compilation-final so compiled code treats the root as constant; setRoot
                 * changes it only when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((DivModNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.a_, this.root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return this.execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // The dividend is evaluated before the divisor, keeping left-to-right
                    // evaluation of the operands.
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return this.execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded but evaluation still happens, so side effects of
                    // both children and the operation are kept.
                    this.execute(frameValue);
                }

                // Picks the first specialization whose guards accept the operands.
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    // Every specialization takes two DynamicObjects; any other operand type
                    // matches nothing.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            // Operands are normal, non-zero BigDecimals on both sides, so the
                            // quotient and modulus can be computed directly; the zero checks below
                            // only run when this fails.
                            return DivmodNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            // A normal zero dividend with a non-zero divisor gets its own path;
                            // this check must stay after the general case, which has already
                            // rejected any zero operand.
                            return DivmodZeroDividendNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            // Any zero divisor lands here, including when the dividend is also
                            // zero, because this guard does not test the dividend; reordering it
                            // before the zero-dividend case would change which method handles 0
                            // divmod 0.
                            return DivmodZeroDivisorNode_.create(root);
                        }
                        // Covers every pair where either side is not normal, as long as the
                        // divisor is a Ruby BigDecimal; the dividend is not type-checked beyond
                        // being a DynamicObject.
                        if (RubyGuards.isRubyBigDecimal(bValue_)
                                && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return DivmodSpecialNode_.create(root);
                        }
                    }
                    // Returning null means no specialization accepts these operands;
                    // non-DynamicObject operands always end up here.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // Integer.MAX_VALUE as index keeps this node at the end of the chain, so every
                    // specialized node is tried before rewriting.
                    super(root, Integer.MAX_VALUE);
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
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // Merging combines the new specialization with the existing chain instead of
                    // replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Dispatch only; the actual specializations follow this node in the chain.
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmod(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodNode_ extends BaseNode_ {

                DivmodNode_(DivModNodeGen root) {
                    // Indices 1 to 4 follow the declaration order of the specializations and set
                    // their position in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Same guard as in createNext; when it no longer holds for the current
                        // operands, the call falls through to the next node in the chain instead
                        // of failing.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_))) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)))) {
                            return root.divmod(frameValue, aValue_, bValue_);
                        }
                    }
                    // Falls through the chain until a node accepts the operands; the uninitialized
                    // tail then selects and inserts a new specialization.
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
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
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Requires a zero dividend and a non-zero divisor, mirroring the selection
                        // order in createNext.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)))) {
                            return root.divmodZeroDividend(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDividendNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmodZeroDivisor(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDivisorNode_ extends BaseNode_ {

                DivmodZeroDivisorNode_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Accepts a zero divisor whatever the dividend's zero state, as long as
                        // the dividend is normal.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                            return root.divmodZeroDivisor(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDivisorNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmodSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodSpecialNode_ extends BaseNode_ {

                DivmodSpecialNode_(DivModNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Either operand being non-normal is enough; the divisor must still be a
                        // Ruby BigDecimal.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_))) || !((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                            return root.divmodSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.RemainderNode.class)
    public static final class RemainderNodeFactory extends NodeFactoryBase<BigDecimalNodes.RemainderNode> {

        private static RemainderNodeFactory remainderNodeFactoryInstance;

        private RemainderNodeFactory() {
            super(BigDecimalNodes.RemainderNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.RemainderNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.RemainderNode> getInstance() {
            if (remainderNodeFactoryInstance == null) {
                remainderNodeFactoryInstance = new RemainderNodeFactory();
            }
            return remainderNodeFactoryInstance;
        }

        public static BigDecimalNodes.RemainderNode create(RubyNode a, RubyNode b) {
            return new RemainderNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.RemainderNode.class)
        public static final class RemainderNodeGen extends BigDecimalNodes.RemainderNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private RemainderNodeGen(RubyNode a, RubyNode b) {
                this.a_ = (a);
                // As in divmod, only the divisor goes through castB.
                this.b_ = (this.castB(b));
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RemainderNodeGen root;

                BaseNode_(RemainderNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((RemainderNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.a_, this.root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return this.execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return this.execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                // Picks the first specialization whose guards accept the operands.
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Unlike divmod, a zero dividend is not split out: any normal dividend
                        // with a normal non-zero divisor goes to the general remainder.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderNode_.create(root);
                        }
                        // A zero divisor is handled separately, whether or not the dividend is
                        // zero.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderZeroNode_.create(root);
                        }
                        // Special values on either side go here; the divisor must still be a Ruby
                        // BigDecimal.
                        if (RubyGuards.isRubyBigDecimal(bValue_)
                                && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return RemainderSpecialNode_.create(root);
                        }
                    }
                    // No specialization matches, for example when an operand is not a
                    // DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RemainderNodeGen root) {
                    // Kept last in the chain so every installed specialization is tried first.
                    super(root, Integer.MAX_VALUE);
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
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "remainder(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderNode_ extends BaseNode_ {

                RemainderNode_(RemainderNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Re-checks the selection guard on each call and defers to the next node
                        // when the operands no longer qualify.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)))) {
                            return root.remainder(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderNode_(root);
                }

            }

            @GeneratedBy(methodName = "remainderZero(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderZeroNode_ extends BaseNode_ {

                RemainderZeroNode_(RemainderNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Accepts a zero divisor for any normal dividend.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                            return root.remainderZero(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "remainderSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderSpecialNode_ extends BaseNode_ {

                RemainderSpecialNode_(RemainderNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Non-normal operands on either side go to the special-value path.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_))) || !((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                            return root.remainderSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderSpecialNode_(root);
                }

            }

        }

    }

}
