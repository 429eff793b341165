package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubOpNode> {

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, double)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial1Node_ extends BaseNode_ {
                SubSpecial1Node_(final SubOpNodeGen root) {
                    // The ordinal fixes this node's place among the SubOp specializations when the
                    // chain is ordered. Ordinals 6 to 8 belong to the three subSpecial variants.
                    super(root, 6);
                }

                @Override
                public Object execute(final VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Once the first argument is not a RubyBasicObject, this node cannot
                        // apply, so the second argument is evaluated generically and both values
                        // go down the chain. It must still be evaluated here, or its side effects
                        // would be lost.
                        final Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Here the first argument was already evaluated, so its value is passed on
                        // rather than re-executed. Evaluating it again would repeat its side
                        // effects.
                        return this.getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This specialization only covers non-normal receivers. A normal receiver
                    // falls through to the next node in the chain, which can rewrite the chain to
                    // a specialization that matches.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        {
                            return root.subSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    // This is the boxed entry point used when an earlier node in the chain has
                    // already evaluated the children. It checks the types again because nothing
                    // guarantees what the values are.
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof Double) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        final double arguments1Value_ = (Double) arguments1Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            {
                                return root.subSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final SubOpNodeGen root) {
                    return new SubSpecial1Node_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial2Node_ extends BaseNode_ {
                SubSpecial2Node_(final SubOpNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBignum) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        final RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            {
                                return root.subSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final SubOpNodeGen root) {
                    return new SubSpecial2Node_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial3Node_ extends BaseNode_ {
                SubSpecial3Node_(final SubOpNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value, final Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject && arguments1Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        final RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // Both operands must be BigDecimals, and at least one must be non-normal.
                        // Two normal BigDecimals fall through so that the ordinary subtraction
                        // path handles them.
                        if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                            {
                                return root.subSpecial(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(final SubOpNodeGen root) {
                    return new SubSpecial3Node_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.NegNode.class)
    public static final class NegNodeFactory extends NodeFactoryBase<BigDecimalNodes.NegNode> {
        private static NegNodeFactory negNodeFactoryInstance;

        private NegNodeFactory() {
            super(BigDecimalNodes.NegNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.NegNode createNode(final Object... arguments) {
            // Each slot may be null or of the declared type; any other arity or type is rejected.
            // A null argument array is allowed and leaves the child unset in the node constructor.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created lazily without synchronization. Concurrent first calls
         * may each build one, which is harmless only because the factory keeps no state of its
         * own.
         */
        public static NodeFactory<BigDecimalNodes.NegNode> getInstance() {
            if (negNodeFactoryInstance == null) {
                negNodeFactoryInstance = new NegNodeFactory();
            }
            return negNodeFactoryInstance;
        }

        public static BigDecimalNodes.NegNode create(RubyContext context, SourceSection sourceSection, final RubyNode[] arguments) {
            return new NegNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.NegNode.class)
        public static final class NegNodeGen extends BigDecimalNodes.NegNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private NegNodeGen(RubyContext context, SourceSection sourceSection, final RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty argument array leaves the child null. Executing the node in that
                // state would then fail at the first child execution.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized. The first execution replaces this with the
                // specialization that matches the runtime value.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current specialization, so it changes as the chain
                // is rewritten (uninitialized, monomorphic, polymorphic).
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes still point at the old root. updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                protected final NegNodeGen root;

                BaseNode_(final NegNodeGen root, final int ordinal) {
                    super(ordinal);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children array is rebuilt on every call from the current child. It
                    // therefore reflects any replacement of the argument node.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(final Frame frameValue, final Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(final VirtualFrame frameValue, final Object arguments0Value);

                public Object execute(final VirtualFrame frameValue) {
                    final Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(final VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The guards mirror the three specializations below and are tried in the same
                 * order. A normal nonzero value goes to negNormal, a normal zero to negNormalZero,
                 * and any non-normal value to negSpecial.
                 */
                protected final SpecializationNode createNext(final Frame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return NegNormalZeroNode_.create(root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return NegSpecialNode_.create(root);
                        }
                    }
                    // A null result means no specialization accepts the value, for example one
                    // that is not a RubyBasicObject. The specialization runtime then handles that
                    // case.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(final NegNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered last, so new
                    // specializations are inserted ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    // Calling uninitialized chooses a specialization through createNext, rewrites
                    // the chain, and executes the value.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.NegNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(final NegNodeGen root) {
                    // Ordinal 0 places the polymorphic head before every concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // When a second, different specialization becomes active, the merge turns this
                    // node into the dispatch head. It then delegates to the chain below.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "negNormal(RubyBasicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalNode_ extends BaseNode_ {
                NegNormalNode_(final NegNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // The guard is checked again on every call because a BigDecimal's normal
                        // or zero status is a property of the value, not of its type. On a miss,
                        // control moves to the next node instead of being rewritten in place.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            {
                                return root.negNormal(arguments0Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new NegNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "negNormalZero(RubyBasicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegNormalZeroNode_ extends BaseNode_ {
                NegNormalZeroNode_(final NegNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // Zero is handled apart from other normal values, so a negated zero gets
                        // its own result path from negNormalZero.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            {
                                return root.negNormalZero(arguments0Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new NegNormalZeroNode_(root);
                }
            }

            @GeneratedBy(methodName = "negSpecial(RubyBasicObject)", value = BigDecimalNodes.NegNode.class)
            private static final class NegSpecialNode_ extends BaseNode_ {
                NegSpecialNode_(final NegNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        final RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            {
                                return root.negSpecial(arguments0Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(final NegNodeGen root) {
                    return new NegSpecialNode_(root);
                }
            }
        }
    }
}
