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
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.NegNode.class)
    public static final class NegNodeFactory implements NodeFactory<BigDecimalNodes.NegNode> {

        private static NegNodeFactory negNodeFactoryInstance;

        private NegNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.NegNode> getNodeClass() {
            return BigDecimalNodes.NegNode.class;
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
        public BigDecimalNodes.NegNode createNode(Object... args) {
            // A single null element is accepted and passed through as a null array. The
            // constructor then leaves arguments0_ null.
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.NegNode> getInstance() {
            // Lazy creation with no synchronization. Concurrent first calls may each build a
            // separate factory. Since the factory holds no state, any of these instances behaves
            // the same.
            if (negNodeFactoryInstance == null) {
                negNodeFactoryInstance = new NegNodeFactory();
            }
            return negNodeFactoryInstance;
        }

        public static BigDecimalNodes.NegNode create(RubyNode[] arguments) {
            return new NegNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.NegNode.class)
        public static final class NegNodeGen extends BigDecimalNodes.NegNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private NegNodeGen(RubyNode[] arguments) {
                // Only the first argument node is used and any further elements are ignored. An
                // empty or null array leaves the child null, so executing this node would fail.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization nodes still point at the old root.
                // updateRoot re-points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as constant. It changes only
                 * through setRoot, during copying.
                 */
                @CompilerDirectives.CompilationFinal protected NegNodeGen root;

                BaseNode_(NegNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (NegNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the child node so the specialization framework can evaluate the
                    // argument itself when it rewrites.
                    return new Node[] { this.root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the argument exactly once and then dispatches, so side effects of the
                 * child run a single time per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * Negation is still computed when the result is discarded, so the argument's side
                 * effects are kept.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a value that no installed specialization
                 * accepted. The guards split DynamicObjects three ways: normal and non-zero,
                 * normal zero, and not normal. Anything that is not a DynamicObject falls through
                 * to null, which leaves no specialization able to handle it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same guard must be repeated in NegNormalNode_.execute_. If the two
                        // drift apart, a value could be specialized here and then rejected there,
                        // which would keep rewriting the chain.
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalNode_.create(this.root);
                        } else if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalZeroNode_.create(this.root);
                        } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Each NegSpecialNode_ gets its own three profiles, so branch
                            // statistics for NaN, negative zero and infinity are gathered per call
                            // site and never shared.
                            ConditionProfile nanProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile negZeroProfile3 = ConditionProfile.createBinaryProfile();
                            ConditionProfile infProfile3 = ConditionProfile.createBinaryProfile();
                            return NegSpecialNode_.create(this.root, nanProfile3, negZeroProfile3, infProfile3);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NegNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every real
                    // specialization, so it is only reached when no earlier guard matches.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NegNodeGen root) {
                    // Index 0 places the polymorphic node ahead of the specializations, at the
                    // head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Holds no logic of its own and only delegates down the chain of
                    // specializations.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "negNormal(VirtualFrame, DynamicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalNode_ extends BaseNode_ {

                NegNormalNode_(NegNodeGen root) {
                    // Indices 1 to 3 follow the order of the guards in createNext. Earlier indices
                    // are tried first once several specializations are installed.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return this.root.negNormal(frameValue, arguments0Value_);
                        }
                    }
                    // A failed guard passes the value to the next node rather than throwing.
                    // Eventually it reaches the uninitialized node, which can add a new
                    // specialization.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new NegNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "negNormalZero(VirtualFrame, DynamicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalZeroNode_ extends BaseNode_ {

                NegNormalZeroNode_(NegNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return this.root.negNormalZero(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new NegNormalZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "negSpecial(VirtualFrame, DynamicObject, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.NegNode.class)
            private static final class NegSpecialNode_ extends BaseNode_ {

                private final ConditionProfile nanProfile;
                private final ConditionProfile negZeroProfile;
                private final ConditionProfile infProfile;

                NegSpecialNode_(NegNodeGen root, ConditionProfile nanProfile, ConditionProfile negZeroProfile, ConditionProfile infProfile) {
                    super(root, 3);
                    this.nanProfile = nanProfile;
                    this.negZeroProfile = negZeroProfile;
                    this.infProfile = infProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.negSpecial(frameValue, arguments0Value_, this.nanProfile, this.negZeroProfile, this.infProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root, ConditionProfile nanProfile, ConditionProfile negZeroProfile, ConditionProfile infProfile) {
                    return new NegSpecialNode_(root, nanProfile, negZeroProfile, infProfile);
                }

            }

        }
    }

    @GeneratedBy(BigDecimalNodes.MultOpNode.class)
    public static final class MultOpNodeFactory implements NodeFactory<BigDecimalNodes.MultOpNode> {

        private static MultOpNodeFactory multOpNodeFactoryInstance;

        private MultOpNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.MultOpNode> getNodeClass() {
            return BigDecimalNodes.MultOpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BigDecimalNodes.MultOpNode createNode(Object... args) {
            // Either child may be null and still passes the signature check. The null is stored as
            // the child and only fails once the node executes.
            if (args.length == 2 && (args[0] == null || args[0] instanceof RubyNode) && (args[1] == null || args[1] instanceof RubyNode)) {
                return create((RubyNode) args[0], (RubyNode) args[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultOpNode> getInstance() {
            // Same unsynchronized lazy singleton as NegNodeFactory. Any duplicate instances
            // created by a race are equivalent.
            if (multOpNodeFactoryInstance == null) {
                multOpNodeFactoryInstance = new MultOpNodeFactory();
            }
            return multOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.MultOpNode create(RubyNode a, RubyNode b) {
            return new MultOpNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.MultOpNode.class)
        public static final class MultOpNodeGen extends BigDecimalNodes.MultOpNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private BaseNode_ specialization_;

            private MultOpNodeGen(RubyNode aNode, RubyNode bNode) {
                this.a_ = aNode;
                // The right-hand child goes through castB before it is stored. The specializations
                // below receive its value only in the form castB produces.
                this.b_ = castB(bNode);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied specialization chain at the new root node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MultOpNodeGen root;

                BaseNode_(MultOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (MultOpNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both operand children are supplied, in a-then-b order, matching the
                    // parameter order of acceptAndExecute.
                    return new Node[] { this.root.a_, this.root.b_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * a is always evaluated before b, which keeps the left-to-right order of operand
                 * side effects.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                /**
                 * The product is computed even when the result is unused, so both operands are
                 * still evaluated.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The second operand is checked with the RubyBigDecimal variants of the guards,
                 * while the first uses isNormal. Guards are tried in order and the first match
                 * wins. Operands that are not both DynamicObjects, or that match none of the
                 * guards, yield null, so no specialization is installed.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultNode_.create(this.root);
                        } else if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultNormalSpecialNode_.create(this.root);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultSpecialNormalNode_.create(this.root);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultSpecialNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MultOpNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after all
                    // specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MultOpNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultNode_ extends BaseNode_ {

                MultNode_(MultOpNodeGen root) {
                    // Indices 1 to 4 follow the guard order in createNext: normal*normal,
                    // normal*special, special*normal, special*special.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // This guard must match the first branch of createNext exactly. Otherwise
                        // the value would be specialized here and then rejected, and rewriting
                        // would not settle.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return this.root.mult(frameValue, aValue_, bValue_);
                        }
                    }
                    // On a guard miss the operands go down the chain, reaching the uninitialized
                    // node last. That node may install another specialization.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultNode_(root);
                }

            }

            @GeneratedBy(methodName = "multNormalSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultNormalSpecialNode_ extends BaseNode_ {

                MultNormalSpecialNode_(MultOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return this.root.multNormalSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultNormalSpecialNode_(root);
                }

            }

            @GeneratedBy(methodName = "multSpecialNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNormalNode_ extends BaseNode_ {

                MultSpecialNormalNode_(MultOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return this.root.multSpecialNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "multSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultSpecialNode_ extends BaseNode_ {

                MultSpecialNode_(MultOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return this.root.multSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new MultSpecialNode_(root);
                }

            }

        }
    }

}
