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

    // Factory and specialization machinery for the modulo node, which picks a specialized
    // path for normal, zero and special BigDecimal operands.
    @GeneratedBy(BigDecimalNodes.ModuloNode.class)
    public static final class ModuloNodeFactory extends NodeFactoryBase<BigDecimalNodes.ModuloNode> {

        private static ModuloNodeFactory moduloNodeFactoryInstance;

        private ModuloNodeFactory() {
            super(BigDecimalNodes.ModuloNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.ModuloNode createNode(Object... arguments) {
            // Exactly two arguments are accepted; null counts as valid for either child, and any
            // other non-RubyNode value is rejected.
            if (arguments.length != 2 || (arguments[0] != null && !(arguments[0] instanceof RubyNode)) || (arguments[1] != null && !(arguments[1] instanceof RubyNode))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((RubyNode) arguments[0]), ((RubyNode) arguments[1]));
        }

        public static NodeFactory<BigDecimalNodes.ModuloNode> getInstance() {
            // Creation is lazy and not synchronized, so threads that race here may build separate
            // instances, which act the same.
            if (moduloNodeFactoryInstance == null) {
                moduloNodeFactoryInstance = new ModuloNodeFactory();
            }
            return moduloNodeFactoryInstance;
        }

        public static BigDecimalNodes.ModuloNode create(RubyNode a, RubyNode b) {
            return new ModuloNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.ModuloNode.class)
        public static final class ModuloNodeGen extends BigDecimalNodes.ModuloNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;

            @Node.Child private BaseNode_ specialization_;

            private ModuloNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // b goes through castB before it is stored, so the child that is kept may differ
                // from the node that was passed in.
                this.b_ = castB(b);
                // Each new node starts uninitialized and specializes on its first execution from
                // the operands actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported is the one of the current chain head, so it changes as the
                // node specializes or turns polymorphic.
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy also copies the specialization chain, and updateRoot points every
                // copied node at the new ModuloNodeGen instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final, so compiled code treats it as a constant; setRoot
                 * replaces it after a deep copy so that the copied chain reads the copied
                 * children.
                 */
                @CompilerDirectives.CompilationFinal protected ModuloNodeGen root;

                BaseNode_(ModuloNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModuloNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are returned in a, b order, which matches the order of the
                    // operand values handed to execute_.
                    return new Node[] {root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue_, Object bValue_) {
                    return execute_((VirtualFrame) frameValue, aValue_, bValue_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_);

                public Object execute(VirtualFrame frameValue) {
                    // a is evaluated before b, which keeps the operand side effects in
                    // left-to-right order before either value is checked against a guard.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is thrown away, but both children and the specialization still
                    // run for their side effects.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue_, Object bValue_) {
                    // Every specialization takes two DynamicObjects, so operands of any other
                    // runtime type never produce a cached node.
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        // The first two branches share their guards except for isNormalZero on b,
                        // so exactly one of them holds for a normal a and a normal BigDecimal b;
                        // the zero divisor is kept apart from ordinary modulo.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return ModuloNode_.create(root);
                        } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return ModuloZeroNode_.create(root);
                        } else if (RubyGuards.isRubyBigDecimal(bValue__) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue__))) {
                            return ModuloSpecialNode_.create(root);
                        }
                    }
                    // Returning null means no specialization accepts these operands, which lets
                    // the specialization framework report the unsupported combination instead of
                    // caching a path.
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
                    // Index Integer.MAX_VALUE keeps the uninitialized node last in the chain, so
                    // every specialization created in front of it is tried first and an unmatched
                    // operand pair falls through to it and triggers rewriting.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    return uninitialized(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuloNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, where it only
                    // forwards to the chained specializations behind it.
                    super(root, 0);
                }

                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue_, Object bValue_) {
                    // The polymorphic merge keeps the existing chain and adds the new
                    // specialization to it, so operand kinds seen earlier stay cached alongside
                    // the new one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue_, bValue_));
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "modulo(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloNode_ extends BaseNode_ {

                ModuloNode_(ModuloNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        // The guard is checked again on every call because the operands of a
                        // cached node can change kind between executions.
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return root.modulo(frameValue, aValue__, bValue__);
                        }
                    }
                    // When this node's guard fails the call goes down the chain, ending at the
                    // uninitialized node, which may add another specialization.
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloNode_(root);
                }

            }

            @GeneratedBy(methodName = "moduloZero(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloZeroNode_ extends BaseNode_ {

                ModuloZeroNode_(ModuloNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return root.moduloZero(frameValue, aValue__, bValue__);
                        }
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "moduloSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloSpecialNode_ extends BaseNode_ {

                ModuloSpecialNode_(ModuloNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        if (RubyGuards.isRubyBigDecimal(bValue__) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue__))) {
                            return root.moduloSpecial(frameValue, aValue__, bValue__);
                        }
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloSpecialNode_(root);
                }

            }

        }
    }

}
