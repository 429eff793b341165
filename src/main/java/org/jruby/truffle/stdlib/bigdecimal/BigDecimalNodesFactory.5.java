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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.MultNode.class)
    public static final class MultNodeFactory implements NodeFactory<BigDecimalNodes.MultNode> {
        private static MultNodeFactory multNodeFactoryInstance;

        private MultNodeFactory() {
        }

        public Class<BigDecimalNodes.MultNode> getNodeClass() {
            return BigDecimalNodes.MultNode.class;
        }

        public List getExecutionSignature() {
            // One RubyNode per child: a, b and precision, in that order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        public BigDecimalNodes.MultNode createNode(Object...arguments) {
            // Null children are accepted; only a wrong count or a non-RubyNode argument is
            // rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultNode> getInstance() {
            // Lazy creation without synchronization; two threads racing here may each build an
            // instance, and both behave the same.
            if (multNodeFactoryInstance == null) {
                multNodeFactoryInstance = new MultNodeFactory();
            }
            return multNodeFactoryInstance;
        }

        /**
         * Builds a fresh node with its specialization chain in the uninitialized state.
         */
        public static BigDecimalNodes.MultNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new MultNodeFactory.MultNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.MultNode.class)
        public static final class MultNodeGen extends BigDecimalNodes.MultNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private RubyNode precision_;

            /**
             * Head of the specialization chain; it is replaced as new value types are seen, and
             * every execute goes through it.
             */
            @Child private MultNodeFactory.MultNodeGen.BaseNode_ specialization_;

            /**
             * Type seen for the precision child: null until first run, then int.class or
             * Object.class. CompilationFinal lets compiled code treat it as a constant, so every
             * change must first invalidate.
             */
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            private MultNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                this.b_ = castB(b);
                this.precision_ = precision;

                this.specialization_ = MultNodeFactory.MultNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost follows the current specialization state.
                return this.specialization_.getNodeCost();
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
                // After a deep copy the specialization nodes must point at the copied root, not
                // the original one.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MultNodeFactory.MultNodeGen root;

                protected final void setRoot(Node root) {
                    this.root = (MultNodeFactory.MultNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children are listed in their evaluation order: a, b, precision.
                    return new Node[]{root.a_, root.b_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                BaseNode_(MultNodeFactory.MultNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                public Object execute(VirtualFrame frameValue) {
                    // Operands are evaluated left to right, then precision; every fallback path
                    // keeps this order.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is thrown away, but all children are still evaluated for their
                    // side effects.
                    execute(frameValue);
                    return;
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Each check in this chain must match the guard of the node it builds, or a
                    // freshly inserted node would reject the very values that caused its creation.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The four branches cover both combinations of a normal or special left
                        // operand with a normal or special right operand; an operand pair that
                        // fits none of them falls through to null.
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultNode_.create(root, precisionValue);
                        } else if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultNormalSpecialNode_.create(root, precisionValue);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return MultSpecialNormalNode_.create(root, precisionValue);
                        } else if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return MultSpecialNode_.create(root, precisionValue);
                        }
                    }
                    // A null result means no specialization accepts these values, which leaves the
                    // unsupported-type handling to the base SpecializationNode.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final MultNodeFactory.MultNodeGen.BaseNode_ getNext() {
                    return (MultNodeFactory.MultNodeGen.BaseNode_) next;
                }

                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // The first execution profiles the precision child so later executions
                            // can ask for a primitive int directly and skip boxing.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The observed type is recorded even when execution throws.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.precision_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer earns the int fast path; any other value,
                                // null included, records Object.
                                _type = !(_value instanceof Integer) ? Object.class : int.class;
                                return _value;
                            } finally {
                                root.precisionType_ = _type;
                            }
                        } else {
                            // Object was recorded, so the generic execute is used and no
                            // UnexpectedResultException is expected.
                            return root.precision_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child has returned a non-int, the recorded type is widened to
                        // Object for good, so later executions take the generic path instead of
                        // failing the same way again.
                        root.precisionType_ = Object.class;
                        // The value that did not fit is still passed on, so a wrong guess changes
                        // only the path taken, never the result.
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class UninitializedNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                UninitializedNode_(MultNodeFactory.MultNodeGen root) {
                    // The largest index places this node at the end of the chain, where it catches
                    // every value no earlier node accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root) {
                    return new MultNodeFactory.MultNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class PolymorphicNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                PolymorphicNode_(MultNodeFactory.MultNodeGen root) {
                    // Index 0 keeps this node at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The merge result passes through polymorphicMerge so that the chain stays
                    // headed by this node when a new specialization is added.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // This node only forwards; the actual work is done by the specializations
                    // after it.
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root) {
                    return new MultNodeFactory.MultNodeGen.PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 1);
                    // The precision type is fixed when the node is built and cannot change
                    // afterwards.
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also agree on the precision type,
                    // so differing precision types get separate nodes in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are still evaluated, in the same order as the
                        // generic path, so their side effects happen exactly once before control
                        // moves down the chain.
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The left value has already been computed, so only the precision child is
                        // still evaluated here.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path is taken only when this node was built from a plain
                        // int precision; any other implicit integer type is converted through
                        // RubyTypesGen.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both operands are already evaluated; only the precision that did not
                        // convert is handed on unconverted.
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.mult(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        // The operands have the expected types but the guard failed, so a later
                        // node in the chain decides.
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The precision must match the implicit integer type this node was built for;
                    // a different type, even one convertible to int, goes to the next node.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.mult(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultNode_(root, precisionValue);
                }
            }

            /**
             * Same pattern as MultNode_, but the right operand must be a special BigDecimal while
             * the left one is normal.
             */
            @GeneratedBy(methodName = "multNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNormalSpecialNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultNormalSpecialNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 2);
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in precision type stay separate in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultNormalSpecialNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in MultNode_, the later children are evaluated before falling back so
                        // each one runs exactly once.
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
                        // The int fast path is taken only when this node was built from a plain
                        // int precision.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // This guard differs from MultNode_ only in requiring a special right operand.
                    if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.multNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.multNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultNormalSpecialNode_(root, precisionValue);
                }
            }

            /**
             * Guard for this node: the left operand is not normal and the right one is a normal
             * BigDecimal.
             */
            @GeneratedBy(methodName = "multSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNormalNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNormalNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 3);
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in precision type stay separate in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultSpecialNormalNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in MultNode_, the later children are evaluated before falling back so
                        // each one runs exactly once.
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
                        // The int fast path is taken only when this node was built from a plain
                        // int precision.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // A left operand that is not normal and a right one that is normal; anything
                    // else moves on down the chain.
                    if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.multSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.multSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultSpecialNormalNode_(root, precisionValue);
                }
            }

            /**
             * Guard for this node: the left operand is not normal and the right one is a special
             * BigDecimal.
             */
            @GeneratedBy(methodName = "multSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNode_ extends MultNodeFactory.MultNodeGen.BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNode_(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    super(root, 4);
                    precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in precision type stay separate in the chain.
                    return super.isSame(other) && precisionImplicitType == (((MultNodeFactory.MultNodeGen.MultSpecialNode_) other).precisionImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // As in MultNode_, the later children are evaluated before falling back so
                        // each one runs exactly once.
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
                        // The int fast path is taken only when this node was built from a plain
                        // int precision.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Both operands are outside the normal case; otherwise the next node decides.
                    if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.multSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    } else {
                        return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                    }
                }

                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.multSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static MultNodeFactory.MultNodeGen.BaseNode_ create(MultNodeFactory.MultNodeGen root, Object precisionValue) {
                    return new MultNodeFactory.MultNodeGen.MultSpecialNode_(root, precisionValue);
                }
            }
        }
    }
}
