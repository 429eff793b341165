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

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubOpNode> {
        private static SubOpNodeFactory subOpNodeFactoryInstance;

        private SubOpNodeFactory() {
            super(BigDecimalNodes.SubOpNode.class, new Class[] {RubyNode.class, RubyNode.class},
                new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.SubOpNode createNode(Object... arguments) {
            // Accepts exactly two arguments, each null or a RubyNode. Null passes the check, so a
            // null child can reach the constructor; any other count or type throws.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.SubOpNode> getInstance() {
            // Lazy creation with no synchronization: two threads racing here may each build a
            // factory, and the last write wins. Callers must not rely on getting the same
            // instance.
            if (subOpNodeFactoryInstance == null) {
                subOpNodeFactoryInstance = new SubOpNodeFactory();
            }
            return subOpNodeFactoryInstance;
        }

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private SubOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // Only b goes through castB before it is stored; a is stored as given.
                this.b_ = castB(b);
                // Every new node starts uninitialized. The first execution runs createNext and
                // installs a concrete specialization in place of this one.
                this.specialization_ = UninitializedNode_.create(this);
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
                // After a copy, the specialization nodes still point at the old root; updateRoot
                // re-targets them to the copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant. It is reassigned
                 * only through setRoot, when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected SubOpNodeGen root;

                BaseNode_(SubOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubOpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order a, b must match the child order declared in the factory
                    // constructor.
                    return new Node[] {root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_( VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * Both children are always evaluated, a before b, before any guard is tested. Side
                 * effects of both operands happen even if no specialization matches.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return this.execute_((VirtualFrame) frameValue, aValue_, bValue_);
                }

                /**
                 * No separate void path exists; the result is computed and then dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    Object aValue_;
                    Object bValue_;
                    // Both operands must be DynamicObject before either guard runs; any other
                    // value type falls through to the null return.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        aValue_ = (DynamicObject) aValue;
                        bValue_ = (DynamicObject) bValue;
                        // Checked in order, so a pair that passes both guards (a normal, b a
                        // normal Ruby BigDecimal) always gets subNormal. subSpecial is chosen only
                        // when b is a Ruby BigDecimal and at least one side fails isNormal. A pair
                        // matching neither returns null, and no specialization is added for it.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal((DynamicObject) bValue_)) {
                            return SubNormalNode_.create(root);
                        }
                        if (RubyGuards.isRubyBigDecimal((DynamicObject) bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) bValue_))) {
                            return SubSpecialNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubOpNodeGen root) {
                    // Index Integer.MAX_VALUE places the uninitialized node after every concrete
                    // specialization in the chain, so it is reached only when no installed guard
                    // matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubOpNodeGen root) {
                    // Index 0 puts the polymorphic head before subNormal (1) and subSpecial (2)
                    // once more than one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Does no work of its own and only forwards to the chain behind it. Calls go
                    // subNormal, then subSpecial, then back to uninitialized.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "subNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                SubNormalNode_(SubOpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    Object aValue_;
                    Object bValue_;
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        aValue_ = (DynamicObject) aValue;
                        bValue_ = (DynamicObject) bValue;
                        // The same guard as in createNext. It is rechecked on every call because
                        // an operand can change between calls, for example a becoming non-normal.
                        // A failed check passes the call down the chain rather than throwing.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal((DynamicObject) bValue_)) {
                            return root.subNormal(frameValue, (DynamicObject) aValue_, (DynamicObject) bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                SubSpecialNode_(SubOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    Object aValue_;
                    Object bValue_;
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        aValue_ = (DynamicObject) aValue;
                        bValue_ = (DynamicObject) bValue;
                        // Mirrors the second guard in createNext. Because subNormal sits earlier
                        // in the chain, a pair where both sides are normal is handled there first.
                        if (RubyGuards.isRubyBigDecimal((DynamicObject) bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) bValue_))) {
                            return root.subSpecial(frameValue, (DynamicObject) aValue_, (DynamicObject) bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubSpecialNode_(root);
                }
            }
        }

        public static BigDecimalNodes.SubOpNode create(RubyNode a, RubyNode b) {
            return new SubOpNodeGen(a, b);
        }
    }
}
