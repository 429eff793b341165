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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.SubNode.class)
    public static final class SubNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubNode> {

        private static BigDecimalNodesFactory.SubNodeFactory subNodeFactoryInstance;

        private SubNodeFactory() {
            super(BigDecimalNodes.SubNode.class, new Class<?>[]{ RubyNode.class,RubyNode.class,RubyNode.class}, new Class<?>[][]{new Class<?>[]{ RubyNode.class,RubyNode.class,RubyNode.class}});
        }

        public BigDecimalNodes.SubNode createNode(Object... arguments) {
            // Each of the three arguments must be a RubyNode or null; any other count or type is
            // rejected rather than cast.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode)&& (arguments[1] == null || arguments[1] instanceof RubyNode)&& (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton with no synchronization; two threads may each build a factory, which is
         * harmless since the factory holds no per-instance state.
         */
        public static NodeFactory<BigDecimalNodes.SubNode> getInstance() {
            if (subNodeFactoryInstance == null) {
                subNodeFactoryInstance = new BigDecimalNodesFactory.SubNodeFactory();
            }
            return subNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new BigDecimalNodesFactory.SubNodeFactory.SubNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.SubNode.class)
        public static final class SubNodeGen extends BigDecimalNodes.SubNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Child private BaseNode_ specialization_;

            private SubNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // Only b passes through castB before it is stored; a and precision are kept as
                // given.
                this.b_ = castB(b);
                this.precision_ = precision;
                // Every node starts uninitialized and rewrites itself to a specialization on its
                // first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still holds specialization nodes whose root points at the
                // original, so updateRoot makes them point at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root;

                BaseNode_(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (BigDecimalNodesFactory.SubNodeFactory.SubNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Order a, b, precision must match the argument order of acceptAndExecute and
                    // execute_.
                    return new Node[]{root.a_, root.b_, root.precision_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object a, Object b, Object precision);

                /**
                 * Generic path: all three children are evaluated in order before dispatch, with
                 * precision going through the type-learning helper.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tried in order: subNormal wins when both operands pass the normal checks,
                 * otherwise subSpecial takes the case where b is a BigDecimal and either side is
                 * not normal. Returning null means no specialization fits, which the base class
                 * treats as unsupported arguments.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(precisionValue)) {
                                DynamicObject aValue_ = (DynamicObject) aValue;
                                DynamicObject bValue_ = (DynamicObject) bValue;
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) {
                                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                                        return SubNormalNode_.create(root, precisionValue);
                                    }
                                }
                            }
                        }
                    }
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(precisionValue)) {
                                DynamicObject aValue_ = (DynamicObject) aValue;
                                DynamicObject bValue_ = (DynamicObject) bValue;
                                if (RubyGuards.isRubyBigDecimal(bValue_)) {
                                    // The same argument shapes can reach this branch only when the
                                    // first check failed, so subNormal and subSpecial never both
                                    // match one call.
                                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_)) {
                                        return SubSpecialNode_.create(root, precisionValue);
                                    }
                                }
                            }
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

                /**
                 * The precision child's result type is learned on first run and kept in
                 * precisionType_; int.class lets later runs call executeInteger without boxing,
                 * Object.class pins the generic path for good.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // Rewriting precisionType_ changes a compilation-final field, so
                            // compiled code must be discarded before the first execution records a
                            // type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        } else {
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root) {
                    // Integer.MAX_VALUE sorts this node last, so it always ends the chain and
                    // triggers specialization for values no other node accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BigDecimalNodesFactory.SubNodeFactory.SubNodeGen.BaseNode_ create(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization is installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BigDecimalNodesFactory.SubNodeFactory.SubNodeGen.BaseNode_ create(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "subNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.SubNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SubNormalNode_(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root, Object precisionValue) {
                    // Index 1 keeps subNormal ahead of subSpecial (index 2), matching the check
                    // order in createNext.
                    super(root, 1);
                    // The concrete class behind the implicit integer is fixed at creation; a later
                    // precision of another implicit integer class fails the guard and falls
                    // through to the next node in the chain.
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only if they also expect the same
                    // implicit precision class, so one with a different class is added to the
                    // chain instead of being merged away.
                    return super.isSame(other) && this.precisionImplicitType == ((BigDecimalNodesFactory.SubNodeFactory.SubNodeGen.SubNormalNode_) other).precisionImplicitType;
                }

                /**
                 * Fast path: each child is asked for the expected type directly. When a child
                 * returns something else, the children not yet run are still executed in order a,
                 * b, precision before handing all values on, so every child runs exactly once per
                 * call.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The raw result carried by the exception is passed on unconverted so a
                        // later node can still match it.
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) {
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.subNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    // Types matched but the normal guards failed; the chain continues with the
                    // already converted values.
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType)) {
                                DynamicObject aValue_ = (DynamicObject) aValue;
                                DynamicObject bValue_ = (DynamicObject) bValue;
                                int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) {
                                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                                        return root.subNormal(frameValue, aValue_, bValue_, precisionValue_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BigDecimalNodesFactory.SubNodeFactory.SubNodeGen.BaseNode_ create(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root, Object precisionValue) {
                    return new SubNormalNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "subSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.SubNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SubSpecialNode_(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((BigDecimalNodesFactory.SubNodeFactory.SubNodeGen.SubSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Unlike the normal case, a is not required to be a BigDecimal here; only b is
                    // checked, and at least one of the two must be non-normal.
                    if (RubyGuards.isRubyBigDecimal(bValue_)) {
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_)) {
                            return root.subSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject) {
                        if (bValue instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType)) {
                                DynamicObject aValue_ = (DynamicObject) aValue;
                                DynamicObject bValue_ = (DynamicObject) bValue;
                                int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                                if (RubyGuards.isRubyBigDecimal(bValue_)) {
                                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_)) {
                                        return root.subSpecial(frameValue, aValue_, bValue_, precisionValue_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BigDecimalNodesFactory.SubNodeFactory.SubNodeGen.BaseNode_ create(BigDecimalNodesFactory.SubNodeFactory.SubNodeGen root, Object precisionValue) {
                    return new SubSpecialNode_(root, precisionValue);
                }
            }
        }
    }
}
