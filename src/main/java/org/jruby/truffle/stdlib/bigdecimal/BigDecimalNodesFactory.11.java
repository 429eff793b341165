package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.SqrtNode.class)
    public static final class SqrtNodeFactory implements NodeFactory<BigDecimalNodes.SqrtNode> {

        private SqrtNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.SqrtNode> getNodeClass() {
            return BigDecimalNodes.SqrtNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode.class, RubyNode.class})});
        }

        @Override
        public BigDecimalNodes.SqrtNode createNode(Object... arguments) {
            // Exactly two arguments, each either null or a RubyNode; null passes the instanceof
            // test, so a null child is accepted here.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazy singleton with no synchronization; two threads calling at once could each build an
         * instance, which is harmless because the factory has no state.
         */
        private static SqrtNodeFactory sqrtNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.SqrtNode> getInstance() {
            if (sqrtNodeFactoryInstance == null) {
                sqrtNodeFactoryInstance = new SqrtNodeFactory();
            }
            return sqrtNodeFactoryInstance;
        }

        public static BigDecimalNodes.SqrtNode create(RubyNode self, RubyNode precision) {
            return new SqrtNodeGen(self, precision);
        }

        @GeneratedBy(BigDecimalNodes.SqrtNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class SqrtNodeGen extends BigDecimalNodes.SqrtNode implements SpecializedNode {

            @Child private RubyNode self_;
            @Child private RubyNode precision_;
            /**
             * CompilationFinal: compiled code treats the cached precision type as a constant, so
             * any change must invalidate that code first.
             */
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            /**
             * Head of the specialization chain; starts as the uninitialized node and is rewritten
             * as new argument types turn up.
             */
            @Child private BaseNode_ specialization_;

            private SqrtNodeGen(RubyNode self, RubyNode precision) {
                this.self_ = self;
                this.precision_ = precision;
                // No specialization exists before the first run; the first execute goes through
                // uninitialized() and builds one.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeSqrt(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                return specialization_.execute1(frameValue, selfValue, precisionValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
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
                // The copy's specialization nodes still point at the old root, so updateRoot
                // repoints them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach the children and the
                 * specialization methods; setRoot resets it after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected SqrtNodeGen root;

                BaseNode_(SqrtNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node r) {
                    this.root = (SqrtNodeGen) r;
                }

                /**
                 * Order matches the execution signature: self first, then precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.self_, root.precision_};
                }

                public abstract Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue);

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, selfValue, precisionValue);
                }

                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    return execute_(frameValue, selfValue, precisionValue);
                }

                /**
                 * Generic path: both children are evaluated here, self before precision, and the
                 * results go into the chain.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, selfValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Picks the specialization for values that no cached node accepted, testing guards
                 * in a fixed order: negative precision, zero, normal value with positive
                 * precision, then non-normal value with positive precision. Returns null when self
                 * is not a DynamicObject or the precision is not an implicit integer, so no
                 * specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue);
                        if (precisionValue_ < 0) {
                            // The raw precisionValue is passed, not the int, because the new node
                            // records which implicit integer type it came from.
                            return SqrtNegativePrecisionNode_.create(root, precisionValue);
                        }
                        if (precisionValue_ == 0) {
                            return SqrtZeroPrecisionNode_.create(root, precisionValue);
                        }
                        // The precisionValue_ > 0 test repeats what the two earlier branches
                        // already ensure, but it keeps the guard identical to the one SqrtNode_
                        // checks at run time.
                        if (BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            // Each new node gets its own profile objects, so branch statistics are
                            // not shared across specializations.
                            ConditionProfile positiveValueProfile3 = ConditionProfile.createBinaryProfile();
                            return SqrtNode_.create(root, precisionValue, positiveValueProfile3);
                        }
                        if (!BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            BranchProfile nanProfile4 = BranchProfile.create();
                            BranchProfile posInfProfile4 = BranchProfile.create();
                            BranchProfile negInfProfile4 = BranchProfile.create();
                            BranchProfile negZeroProfile4 = BranchProfile.create();
                            return SqrtSpecialNode_.create(root, precisionValue, nanProfile4, posInfProfile4, negInfProfile4, negZeroProfile4);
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

                protected final Object executePrecision_(Frame frameValue) {
                    // Reads the type the precision child has produced so far; null means it has
                    // never run, int.class that it has only produced Integer, Object.class that it
                    // has produced something else at least once.
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (precisionType_ == null) {
                                // The first run records a result type, so any compiled code that
                                // assumed an empty cache must be thrown away before the field is
                                // written.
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SqrtNodeGen root) {
                    // Integer.MAX_VALUE puts this node last in the chain, so a value no cached
                    // node accepts reaches uninitialized() and a new specialization is created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    return uninitialized(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SqrtNodeGen root) {
                    // Depth 0 puts this node at the head of the chain once the node turns
                    // polymorphic; it just passes every call to the nodes after it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object precisionValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "sqrtNegativePrecision(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNegativePrecisionNode_ extends BaseNode_ {

                /**
                 * The implicit integer type seen when this node was built; the node handles only
                 * precision values that convert from this same type.
                 */
                private final Class<?> precisionImplicitType;

                SqrtNegativePrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    // The depth numbers 1 to 4 give the chain order, which matches the guard order
                    // in createNext: negative, zero, sqrt, sqrtSpecial.
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                /**
                 * Two nodes of this kind are only the same if they were built for the same
                 * implicit integer type, so a value of another type gets a node of its own.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNegativePrecisionNode_) other).precisionImplicitType;
                }

                /**
                 * Runs both children itself and only runs the specialization when both produce the
                 * expected types. If self is not a DynamicObject, precision is still evaluated
                 * before passing on, so the next node gets both values and no child runs twice.
                 */
                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // When precision was seen as a plain int, executeInteger avoids boxing;
                        // otherwise the generic value is converted through the recorded implicit
                        // type.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // self has already been evaluated, so the fallback reuses selfValue_
                        // rather than running the child again.
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    if (precisionValue_ < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_);
                    }
                    // Types matched but the guard failed, so the call falls through to the next
                    // node, which may also trigger a new specialization.
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                /**
                 * Fast entry for callers that already hold a DynamicObject and an int: only the
                 * guard is checked, with no type checks.
                 */
                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                /**
                 * Generic entry used by the chain and by fallbacks; the value must pass the
                 * DynamicObject check, the implicit integer check for the recorded type, and the
                 * guard.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ < 0) {
                            return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtNegativePrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrtZeroPrecision(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtZeroPrecisionNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                SqrtZeroPrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtZeroPrecisionNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    if (precisionValue_ == 0) {
                        return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue == 0) {
                        return root.sqrtZeroPrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ == 0) {
                            return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtZeroPrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrt(VirtualFrame, DynamicObject, int, ConditionProfile)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNode_ extends BaseNode_ {

                /**
                 * Built once in createNext and reused on every call, so the profile keeps counting
                 * across calls to this node.
                 */
                private final ConditionProfile positiveValueProfile;
                private final Class<?> precisionImplicitType;

                SqrtNode_(SqrtNodeGen root, Object precisionValue, ConditionProfile positiveValueProfile) {
                    super(root, 3);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                    this.positiveValueProfile = positiveValueProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // Same guard as in createNext; a non-normal self or non-positive precision
                    // falls through to the other nodes.
                    if (BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                        return root.sqrt(frameValue, selfValue_, precisionValue_, positiveValueProfile);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0) {
                        return root.sqrt(frameValue, selfValue, precisionValue, positiveValueProfile);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            return root.sqrt(frameValue, selfValue_, precisionValue_, positiveValueProfile);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue, ConditionProfile positiveValueProfile) {
                    return new SqrtNode_(root, precisionValue, positiveValueProfile);
                }
            }

            @GeneratedBy(methodName = "sqrtSpecial(VirtualFrame, DynamicObject, int, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtSpecialNode_ extends BaseNode_ {

                /**
                 * Four separate branch profiles, one per special case that sqrtSpecial handles, so
                 * that a case never taken can stay out of compiled code.
                 */
                private final BranchProfile nanProfile;
                private final BranchProfile posInfProfile;
                private final BranchProfile negInfProfile;
                private final BranchProfile negZeroProfile;
                private final Class<?> precisionImplicitType;

                SqrtSpecialNode_(SqrtNodeGen root, Object precisionValue, BranchProfile nanProfile, BranchProfile posInfProfile, BranchProfile negInfProfile, BranchProfile negZeroProfile) {
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                    this.nanProfile = nanProfile;
                    this.posInfProfile = posInfProfile;
                    this.negInfProfile = negInfProfile;
                    this.negZeroProfile = negZeroProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // The exact opposite of SqrtNode_'s normality test, so for positive precision
                    // each self value goes to exactly one of the two nodes.
                    if (!BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                        return root.sqrtSpecial(frameValue, selfValue_, precisionValue_, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (!BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0) {
                        return root.sqrtSpecial(frameValue, selfValue, precisionValue, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0) {
                            return root.sqrtSpecial(frameValue, selfValue_, precisionValue_, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue, BranchProfile nanProfile, BranchProfile posInfProfile, BranchProfile negInfProfile, BranchProfile negZeroProfile) {
                    return new SqrtSpecialNode_(root, precisionValue, nanProfile, posInfProfile, negInfProfile, negZeroProfile);
                }
            }

        }

    }

    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory implements NodeFactory<BigDecimalNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        private CompareNodeFactory() {
        }

        @Override
        public Class<BigDecimalNodes.CompareNode> getNodeClass() {
            return BigDecimalNodes.CompareNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

    }
}
