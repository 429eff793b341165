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
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * Factory for the BigDecimal unary negation node: it takes the operands as a RubyNode array
     * and uses only the first.
     */
    @GeneratedBy(BigDecimalNodes.NegNode.class)
    public static final class NegNodeFactory extends NodeFactoryBase<BigDecimalNodes.NegNode> {

        private static NegNodeFactory negNodeFactoryInstance;

        private NegNodeFactory() {
            super(BigDecimalNodes.NegNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.NegNode createNode(Object... arguments) {
            // Accepts exactly one argument, a RubyNode[] or null; anything else, including the
            // array spread into separate arguments, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.NegNode> getInstance() {
            // Lazy creation without synchronization: two threads racing here may each build a
            // factory, and the later write wins. The factory holds no per-call state, so either
            // instance serves.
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

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private NegNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the operand child null, so execute would fail with
                // a NullPointerException on the first call; callers must pass at least one node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

			public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree's specialization nodes still point at the old root; updateRoot
                // rebinds them to the copy so that they read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_ };
                }

                /**
                 * CompilationFinal lets compiled code treat the root as a constant. setRoot
                 * changes it only during deepCopy, before the copy runs.
                 */
                @CompilerDirectives.CompilationFinal protected NegNodeGen root;

                BaseNode_(NegNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NegNodeGen) root;
                }

                /**
                 * Entry point used by the specialization machinery when it replays the call; it
                 * casts the frame back to a VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The single operand is evaluated once, here, before dispatch; specializations
                    // receive the value and never re-run the child.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Called on a cache miss to choose which specialization to append for this operand
                 * value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Guards mirror the specialization order: a normal nonzero value selects
                        // negNormal, a normal zero selects negNormalZero, and anything not normal
                        // selects negSpecial. Keep these conditions in step with the guards in
                        // each execute_ below, or a node could be installed that immediately
                        // rejects the value it was created for.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return NegNormalNode_.create(this.root);
                        }
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalZeroNode_.create(this.root);
                        }
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return NegSpecialNode_.create(this.root);
                        }
                    }
                    // Null means no specialization accepts the value; this happens whenever the
                    // operand is not a DynamicObject, and the caller then has no matching
                    // specialization to install.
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
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain, so
                    // that every specialized node sorts ahead of it.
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
                    // Index 0 places the polymorphic node at the head of the chain, in front of
                    // the specializations numbered 1 and up.
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
					// Only delegates; the real dispatch happens in the chained specializations
					// behind it.
					return getNext().execute_(frameValue, arguments0Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the chain, then lets polymorphicMerge
                    // rewrite the chain as polymorphic.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "negNormal(VirtualFrame, DynamicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalNode_ extends BaseNode_ {

                NegNormalNode_(NegNodeGen root) {
                    // Indices 1 to 3 fix the order of the chain: normal nonzero, then normal zero,
                    // then special.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_))) {
                            return this.root.negNormal(frameValue, arguments0Value_);
                        }
                    }
					// A value that fails this guard is passed to the next node in the chain; the
					// uninitialized tail then specializes again.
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
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return this.root.negNormalZero(frameValue, arguments0Value_);
                        }
                    }
					return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new NegNormalZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "negSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegSpecialNode_ extends BaseNode_ {

                NegSpecialNode_(NegNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Every DynamicObject that is not normal lands here, including ones that
                        // are not BigDecimals at all, as far as isNormal alone can tell.
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return this.root.negSpecial(frameValue, arguments0Value_);
                        }
                    }
					return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NegNodeGen root) {
                    return new NegSpecialNode_(root);
                }

            }

        }

    }

    /**
     * Factory for the BigDecimal multiplication node, built from two operand nodes.
     */
    @GeneratedBy(BigDecimalNodes.MultOpNode.class)
    public static final class MultOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.MultOpNode> {

        private static MultOpNodeFactory multOpNodeFactoryInstance;

        private MultOpNodeFactory() {
            super(BigDecimalNodes.MultOpNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][]{ new Class<?>[] { RubyNode.class, RubyNode.class } });
        }

        @Override
        public BigDecimalNodes.MultOpNode createNode(Object... arguments) {
            // Exactly two arguments, each a RubyNode or null; null is let through here and stored
            // as a child.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.MultOpNode> getInstance() {
            // Same unsynchronized lazy creation as the NegNode factory; a duplicate instance is
            // harmless because the factory keeps no state.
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

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private MultOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // Only b goes through castB; a is stored unchanged. Any conversion castB applies
                // therefore affects the right operand only.
                this.b_ = castB(b);
                this.specialization_ = UninitializedNode_.create(this);
            }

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

			public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rebinds the specialization chain's root to the copy after copying, for the same
                // reason as in NegNodeGen.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.a_, this.root.b_ };
                }

                @CompilerDirectives.CompilationFinal protected MultOpNodeGen root;

                BaseNode_(MultOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MultOpNodeGen) root;
                }

                /**
                 * Replays a call with both operands already evaluated, so neither child runs
                 * twice.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // a is evaluated before b, so side effects in the operands happen left to
                    // right.
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for an operand pair on a cache miss; the checks run
                 * in the same order as the chain indices.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The four cases split on whether a is normal and whether b is a normal or
                        // a special BigDecimal. A b that is neither of those matches none of the
                        // cases and falls through to null.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return MultNode_.create(this.root);
                        }
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return MultNormalSpecialNode_.create(this.root);
                        }
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return MultSpecialNormalNode_.create(this.root);
                        }
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_))) {
                            return MultSpecialNode_.create(this.root);
                        }
                    }
                    // Reached when either operand is not a DynamicObject or b passes neither
                    // BigDecimal check; no specialization is created for that pair.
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
                    // The uninitialized node stays last in the chain, after every specialization
                    // added by index.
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
                    // Heads the chain with index 0; specializations follow in the order 1 to 4.
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
					return getNext().execute_(frameValue, aValue, bValue);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                static BaseNode_ create(MultOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.MultOpNode.class)
            private static final class MultNode_ extends BaseNode_ {

                MultNode_(MultOpNodeGen root) {
                    // Indices 1 to 4 order the chain: normal times normal, normal times special,
                    // special times normal, special times special.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // b is checked with isNormalRubyBigDecimal while a is checked only with
                        // isNormal, so the guards on the two operands are not symmetric.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return this.root.mult(frameValue, aValue_, bValue_);
                        }
                    }
					// When the guard fails, the operands go on down the chain, ending at the
					// uninitialized node, which specializes again.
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
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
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
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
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
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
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
