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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.SubNode.class)
    public static final class SubNodeFactory implements NodeFactory<BigDecimalNodes.SubNode> {

        private SubNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.SubNode> getNodeClass() {
            return BigDecimalNodes.SubNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode.class,
                            RubyNode.class,
                            RubyNode.class));
        }

        @Override
        public BigDecimalNodes.SubNode createNode(Object... arguments) {
            // Null children are accepted; any other count or type of argument is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static SubNodeFactory subNodeFactoryInstance;

        /**
         * Lazy creation with no locking; if two threads race, two factories may be made, but they
         * behave the same, so nothing depends on which one wins.
         */
        public static NodeFactory<BigDecimalNodes.SubNode> getInstance() {
            if (subNodeFactoryInstance == null) {
                subNodeFactoryInstance = new SubNodeFactory();
            }
            return subNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new SubNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.SubNode.class)
        public static final class SubNodeGen extends BigDecimalNodes.SubNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private SubNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // Operand b, unlike a and precision, goes through castB before being stored.
                this.b_ = castB(b);
                this.precision_ = precision;
                // Every node starts uninitialized; the first execution chooses a specialization
                // from the values it actually sees.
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
                // A copied root still points its specialization chain at the old root until
                // updateRoot re-links it.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SubNodeGen root;

                BaseNode_(SubNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubNodeGen)root;
                }

                /**
                 * The order here matches execution order: a, b, then precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame)frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                /**
                 * Generic path: all three children are evaluated as objects before a
                 * specialization is chosen.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = (Object) root.a_.execute(frameValue);
                    Object bValue_ = (Object) root.b_.execute(frameValue);
                    Object precisionValue_ = (Object) executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Only objects paired with an implicit-integer precision can specialize; any
                    // other combination falls through to null, so no specialization is created for
                    // it.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue))) {
                        {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // The normal case is tried first, so when both operands are normal
                            // BigDecimals the special case is never chosen, even though its guard
                            // would also accept a non-BigDecimal a.
                            if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                                return SubNormalNode_.create(root, precisionValue);
                            }
                        }
                        {
                            DynamicObject aValue_ = (DynamicObject) aValue;
                            DynamicObject bValue_ = (DynamicObject) bValue;
                            // Special applies only when b is a BigDecimal and at least one side is
                            // not normal; the two guards therefore never both match when a and b
                            // are both normal BigDecimals.
                            if ((RubyGuards.isRubyBigDecimal(bValue_)) && ((!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                                return SubSpecialNode_.create(root, precisionValue);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

                /**
                 * The precision type is learned from the first execution and then fixed: int once
                 * the first value is an Integer, Object otherwise. A later non-int value on the
                 * int path rewrites the type to Object for good, so it never goes back to int.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame)frameValue);
                        }
                        if (precisionType_ == null) {
                            // The first execution leaves compiled code, because the recorded type
                            // is about to change and compiled code that assumed null must not keep
                            // running.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame)frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        }
                        return root.precision_.execute((VirtualFrame)frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value that was not an int; its result is still
                        // returned so nothing is evaluated twice.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubNodeGen root) {
                    // The largest index keeps the uninitialized node at the end of the chain,
                    // where unmatched values trigger specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubNodeGen root) {
                    // Index 0 puts the polymorphic head in front of every specialization, and it
                    // just hands off to the first of them.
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

                static BaseNode_ create(SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName="subNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value=BigDecimalNodes.SubNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SubNormalNode_(SubNodeGen root, Object precisionValue) {
                    // Index 1 orders the normal case ahead of the special case (index 2), matching
                    // the order of the checks in createNext.
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes are the same only if their precision implicit types also match, so
                    // int and other implicit-integer precisions get separate chain entries.
                    return super.isSame(other) && (this.precisionImplicitType == ((SubNormalNode_)other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Each operand is taken in its expected form first. If a child yields
                    // something else, the remaining children are still evaluated in order a, b,
                    // precision, and the values go down the chain, so every child runs exactly
                    // once per call.
                    DynamicObject aValue_;
                    try {
                        aValue_ = (DynamicObject) root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = (Object) root.b_.execute(frameValue);
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = (DynamicObject) root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // On the int path, precision is read straight as an int. Any other
                        // implicit-integer type goes through the generic read and a conversion
                        // that is checked against the type seen when this node was created.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = (int)root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = (Object) executePrecision_(frameValue);
                            precisionValue_ = (int) RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // The guard is checked again on each call, since operand state can change
                    // between calls; failing it hands the already evaluated values to the next
                    // node rather than re-running children.
                    if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                        return root.subNormal(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The implicit-integer check uses the type captured at creation, so a
                    // precision of a different implicit type does not match here and moves on down
                    // the chain.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = (int) RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if ((BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_))) {
                            return root.subNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root, Object precisionValue) {
                    return new SubNormalNode_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName="subSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value=BigDecimalNodes.SubNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SubSpecialNode_(SubNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes with a different precision implicit type count as different, so each
                    // one gets its own entry in the chain.
                    return super.isSame(other) && (this.precisionImplicitType == ((SubSpecialNode_)other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = (DynamicObject) root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = (Object) root.b_.execute(frameValue);
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = (DynamicObject) root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = (Object) executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = (int)root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = (Object) executePrecision_(frameValue);
                            precisionValue_ = (int) RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Same guard as in createNext; on mismatch the values evaluated so far are
                    // passed on, not recomputed.
                    if ((RubyGuards.isRubyBigDecimal(bValue_)) && ((!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                        return root.subSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = (int) RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if ((RubyGuards.isRubyBigDecimal(bValue_)) && ((!(BigDecimalCoreMethodNode.isNormal(aValue_)) || !(BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                            return root.subSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(SubNodeGen root, Object precisionValue) {
                    return new SubSpecialNode_(root, precisionValue);
                }

            }
        }
    }
}
