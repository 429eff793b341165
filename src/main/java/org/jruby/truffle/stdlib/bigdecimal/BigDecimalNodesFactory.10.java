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
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.PowerNode.class)
    public static final class PowerNodeFactory implements NodeFactory<BigDecimalNodes.PowerNode> {

        @Override
        public Class<BigDecimalNodes.PowerNode> getNodeClass() {
            return BigDecimalNodes.PowerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(
                            RubyNode.class,
                            RubyNode.class,
                            RubyNode.class));
        }

        @Override
        public BigDecimalNodes.PowerNode createNode(Object... arguments) {
            // Each argument may be null or a RubyNode. Anything else, or a number of arguments
            // other than three, is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PowerNode> getInstance() {
            if (powerNodeFactoryInstance == null) {
                powerNodeFactoryInstance = new PowerNodeFactory();
            }
            return powerNodeFactoryInstance;
        }

        private static PowerNodeFactory powerNodeFactoryInstance;

        private PowerNodeFactory() {
        }

        public static BigDecimalNodes.PowerNode create(RubyNode self, RubyNode exponent, RubyNode precision) {
            return new PowerNodeGen(self, exponent, precision);
        }

        @GeneratedBy(BigDecimalNodes.PowerNode.class)
        public static final class PowerNodeGen extends BigDecimalNodes.PowerNode implements SpecializedNode {

            @Child private RubyNode self_;
            @Child private RubyNode exponent_;
            @Child private RubyNode precision_;

            /**
             * These fields are null until the first execution. They then hold int.class or
             * Object.class, and Object.class is never narrowed back to int.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> exponentType_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            @Child private BaseNode_ specialization_;

            private PowerNodeGen(RubyNode self, RubyNode exponent, RubyNode precision) {
                this.self_ = self;
                this.exponent_ = exponent;
                this.precision_ = precision;
                // Every new node starts unspecialized. The first execution picks a specialization
                // based on the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost is that of the current specialization chain, so it changes as
                // the node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executePower(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                return specialization_.execute1(frameValue, selfValue, exponentValue, precisionValue);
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
                // After copying, the specialization nodes still point at the old root. updateRoot
                // repoints them at the copy, and without it the copy would read the original's
                // children and type caches.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PowerNodeGen root;

                BaseNode_(PowerNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (PowerNodeGen) root;
                }

                /**
                 * The order here must match the child fields and the execution signature: self,
                 * exponent, precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.self_,
                        root.exponent_,
                        root.precision_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return execute1((VirtualFrame) frameValue, selfValue, exponentValue, precisionValue);
                }

                public abstract Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue);

                /**
                 * Children are evaluated in declaration order: self, then exponent, then
                 * precision. Exponent and precision go through the cached-type helpers.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object exponentValue_ = executeExponent_(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(exponentValue)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        // Specializations are tried in order: a finite self with no precision goes
                        // to Power0, a finite self with an integer precision goes to Power1, and
                        // any self that is not normal goes to Power2 whatever the precision is.
                        // The profiles are created here so that each specialization instance gets
                        // its own.
                        if (precisionValue instanceof NotProvided && (BigDecimalCoreMethodNode.isNormal((selfValue_)))) {
                            return Power0Node_.create(root, exponentValue);
                        } else if (RubyTypesGen.isImplicitInteger(precisionValue) && (BigDecimalCoreMethodNode.isNormal((selfValue_)))) {
                            ConditionProfile positiveExponentProfile2 = ConditionProfile.createBinaryProfile();
                            ConditionProfile zeroProfile2 = ConditionProfile.createBinaryProfile();
                            ConditionProfile zeroExponentProfile2 = ConditionProfile.createBinaryProfile();
                            return Power1Node_.create(root, exponentValue, precisionValue, positiveExponentProfile2, zeroProfile2, zeroExponentProfile2);
                        } else if (!(BigDecimalCoreMethodNode.isNormal((selfValue_)))) {
                            BranchProfile nanProfile3 = BranchProfile.create();
                            BranchProfile posInfinityProfile3 = BranchProfile.create();
                            BranchProfile negInfinityProfile3 = BranchProfile.create();
                            BranchProfile negZeroProfile3 = BranchProfile.create();
                            return Power2Node_.create(root, exponentValue, nanProfile3, posInfinityProfile3, negInfinityProfile3, negZeroProfile3);
                        }
                    }
                    // No specialization matches, for example when self is not a DynamicObject or
                    // the exponent is not an implicit integer. The null tells the caller that no
                    // specialization applies to these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeExponent_(Frame frameValue) {
                    Class<?> exponentType_ = root.exponentType_;
                    try {
                        // Once the exponent has been seen as an int, execute it unboxed. If it
                        // later yields something else, the catch below widens the cache.
                        if (exponentType_ == int.class) {
                            return root.exponent_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (exponentType_ == null) {
                            // The first execution has not seen a type yet. Deopt before writing
                            // the compilation-final field, so compiled code never reads a stale
                            // value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.exponent_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer narrows the exponent to int. Any other
                                // value, such as a long, makes this node use the generic execute
                                // from now on.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // This runs in a finally block so the type is recorded even if the
                                // child throws. In that case it stays Object, and the node then
                                // always takes the generic path.
                                root.exponentType_ = type;
                            }
                        }
                        return (root.exponent_.execute((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // The child returned a value that is not an int, so the cached int
                        // assumption is dropped for good. The value the child actually produced is
                        // still returned.
                        root.exponentType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This follows the same caching rules as executeExponent_, but for the precision
                 * child. NotProvided or other non-Integer values settle the type to Object.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (precisionType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.precision_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // The type is recorded even if the child throws, exactly as for
                                // the exponent.
                                root.precisionType_ = type;
                            }
                        }
                        return (root.precision_.execute((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // A non-int precision widens the cache to Object permanently.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PowerNodeGen root) {
                    // The uninitialized node sits at index Integer.MAX_VALUE so that it always
                    // stays at the end of the specialization chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return uninitialized(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PowerNodeGen root) {
                    // The polymorphic node uses index 0 so that it heads the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // This wraps the result of the ordinary merge so that the chain gains a
                    // polymorphic head when a new specialization is added.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, exponentValue, precisionValue));
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // The polymorphic head does no work of its own. It hands the call to the first
                    // concrete specialization after it.
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power0Node_ extends BaseNode_ {

                private final Class<?> exponentImplicitType;

                Power0Node_(PowerNodeGen root, Object exponentValue) {
                    // The indices 1, 2 and 3 follow the declaration order of the power overloads
                    // and set where each specialization sits in the chain.
                    super(root, 1);
                    // Records which implicit-integer source type the exponent had when this node
                    // was built. Later values are checked and converted against that one type
                    // only.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Power0 nodes count as the same only if they coerce the exponent from the
                    // same implicit type. This keeps nodes for different source types from being
                    // merged.
                    return super.isSame(other) && (this.exponentImplicitType == ((Power0Node_) other).exponentImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Self was not a DynamicObject. The exponent and precision are still
                        // evaluated, in order, so each child runs exactly once before the next
                        // specialization takes over.
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The exponent failed to narrow. The precision is still evaluated so that
                        // every child has run before the call falls through with the unexpected
                        // value.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    NotProvided precisionValue_;
                    try {
                        precisionValue_ = root.precision_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Precision was supplied, so this specialization no longer fits. All three
                        // values are passed on and none are re-executed.
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, ex.getResult());
                    }
                    // The isNormal guard is checked only after all children have been evaluated. A
                    // self that is not normal must be handled by a later specialization such as
                    // Power2.
                    if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                    } else {
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // These are the same guards as in createNext. The exponent must also match the
                    // implicit integer type that was captured when this node was built.
                    if ((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)) && (precisionValue instanceof NotProvided)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                        }
                    }
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue) {
                    return new Power0Node_(root, exponentValue);
                }
            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, int, ConditionProfile, ConditionProfile, ConditionProfile)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power1Node_ extends BaseNode_ {

                private final ConditionProfile positiveExponentProfile;
                private final ConditionProfile zeroProfile;
                private final ConditionProfile zeroExponentProfile;
                private final Class<?> exponentImplicitType;
                private final Class<?> precisionImplicitType;

                Power1Node_(PowerNodeGen root, Object exponentValue, Object precisionValue, ConditionProfile positiveExponentProfile, ConditionProfile zeroProfile, ConditionProfile zeroExponentProfile) {
                    super(root, 2);
                    // Both implicit-integer source types are fixed at creation, taken from the
                    // first exponent and precision that reached this specialization.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                    this.positiveExponentProfile = positiveExponentProfile;
                    this.zeroProfile = zeroProfile;
                    this.zeroExponentProfile = zeroExponentProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Both the exponent and the precision implicit types must match for two Power1
                    // nodes to count as the same.
                    return super.isSame(other) && (this.exponentImplicitType == ((Power1Node_) other).exponentImplicitType) && (this.precisionImplicitType == ((Power1Node_) other).precisionImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Even when self fails to narrow, the exponent and precision are evaluated
                        // before falling through, so that child side effects happen once and in
                        // order.
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the exponent fails to narrow, the precision is still evaluated
                        // before falling through.
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, selfValue_, ex.getResult(), precisionValue);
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
                        // When the precision is not an implicit integer of the cached type, the
                        // call falls through with the values already computed.
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, ex.getResult());
                    }
                    // This specialization only serves finite values. A self that is not normal
                    // goes on down the chain.
                    if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_, positiveExponentProfile, zeroProfile, zeroExponentProfile);
                    } else {
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)) && (RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue_, positiveExponentProfile, zeroProfile, zeroExponentProfile);
                        }
                    }
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue, Object precisionValue, ConditionProfile positiveExponentProfile, ConditionProfile zeroProfile, ConditionProfile zeroExponentProfile) {
                    return new Power1Node_(root, exponentValue, precisionValue, positiveExponentProfile, zeroProfile, zeroExponentProfile);
                }
            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, Object, BranchProfile, BranchProfile, BranchProfile, BranchProfile)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power2Node_ extends BaseNode_ {

                private final BranchProfile nanProfile;
                private final BranchProfile posInfinityProfile;
                private final BranchProfile negInfinityProfile;
                private final BranchProfile negZeroProfile;
                private final Class<?> exponentImplicitType;

                Power2Node_(PowerNodeGen root, Object exponentValue, BranchProfile nanProfile, BranchProfile posInfinityProfile, BranchProfile negInfinityProfile, BranchProfile negZeroProfile) {
                    super(root, 3);
                    // The exponent source type is captured here. The four branch profiles are
                    // passed in so that each instance has its own.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                    this.nanProfile = nanProfile;
                    this.posInfinityProfile = posInfinityProfile;
                    this.negInfinityProfile = negInfinityProfile;
                    this.negZeroProfile = negZeroProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Only the exponent implicit type separates Power2 instances, because the
                    // precision is untyped.
                    return super.isSame(other) && (this.exponentImplicitType == ((Power2Node_) other).exponentImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute1(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    // Precision is not narrowed here. Power2 accepts any precision value,
                    // including NotProvided or an integer.
                    Object precisionValue_ = executePrecision_(frameValue);
                    // The guard is inverted compared with Power0 and Power1. Only a self that is
                    // not normal is handled here.
                    if (!BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_, nanProfile, posInfinityProfile, negInfinityProfile, negZeroProfile);
                    } else {
                        return getNext().execute1(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // The guard has no precision check, which matches the Object precision
                    // parameter of this power overload.
                    if ((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        if (!BigDecimalCoreMethodNode.isNormal((selfValue_))) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue, nanProfile, posInfinityProfile, negInfinityProfile, negZeroProfile);
                        }
                    }
                    return getNext().execute1(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue, BranchProfile nanProfile, BranchProfile posInfinityProfile, BranchProfile negInfinityProfile, BranchProfile negZeroProfile) {
                    return new Power2Node_(root, exponentValue, nanProfile, posInfinityProfile, negInfinityProfile, negZeroProfile);
                }
            }
        }
    }
}
