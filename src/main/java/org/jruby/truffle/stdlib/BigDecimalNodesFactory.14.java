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
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated factory for the BigDecimal nodes. The power node selects a specialized node
 * based on the runtime types of its arguments.
 */
@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.PowerNode.class)
    public static final class PowerNodeFactory extends NodeFactoryBase<BigDecimalNodes.PowerNode> {

        private static PowerNodeFactory powerNodeFactoryInstance;

        private PowerNodeFactory() {
            super(BigDecimalNodes.PowerNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class },
                new Class[][] { { RubyNode.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public BigDecimalNodes.PowerNode createNode(Object... arguments) {
            // Each argument may be null or a RubyNode; any other count or type is rejected so the
            // cast below cannot fail.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)
                    && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PowerNode> getInstance() {
            // Lazy creation without synchronization: concurrent first calls can each build a
            // factory, but every instance is equivalent, so any of them serves.
            if (powerNodeFactoryInstance == null) {
                powerNodeFactoryInstance = new PowerNodeFactory();
            }
            return powerNodeFactoryInstance;
        }

        public static BigDecimalNodes.PowerNode create(RubyNode self, RubyNode exponent, RubyNode precision) {
            return new PowerNodeGen(self, exponent, precision);
        }

        @GeneratedBy(BigDecimalNodes.PowerNode.class)
        public static final class PowerNodeGen extends BigDecimalNodes.PowerNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode exponent_;
            @Node.Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> exponentType_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private PowerNodeGen(RubyNode self, RubyNode exponent, RubyNode precision) {
                this.self_ = self;
                this.exponent_ = exponent;
                this.precision_ = precision;
                // Every node starts uninitialized; the first execution replaces this with a real
                // specialization built from the actual argument values.
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization nodes still point to the old root; updateRoot rebinds
                // them to the copy so their child accesses go through the new node.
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

                protected final Node[] getSuppliedChildren() {
                    // Order matches the constructor's signature: receiver, exponent, precision.
                    return new Node[] { root.self_, root.exponent_, root.precision_ };
                }

                /**
                 * Entry point used when values already computed are re-dispatched, so the children
                 * are not executed a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, selfValue, exponentValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue);

                /**
                 * Children are always evaluated receiver first, then exponent, then precision,
                 * before dispatching on the values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object exponentValue_ = executeExponent_(frameValue);
                    Object precisionValue_ = executePrecision_(frameValue);
                    return execute_(frameValue, selfValue_, exponentValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // Specializations are tried in order 0, 1, 2: a normal receiver with no
                    // precision, a normal receiver with an integer precision, then any non-normal
                    // receiver with any precision. A normal receiver whose precision is neither
                    // absent nor integer matches none, so null is returned and the specializer
                    // handles it from there.
                    if (selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(exponentValue)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (precisionValue instanceof NotProvided
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                            return Power0Node_.create(root, exponentValue);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                            return Power1Node_.create(root, exponentValue, precisionValue);
                        }
                        // This branch ignores the precision value entirely, so a non-normal
                        // receiver is accepted whatever the third argument is.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                            return Power2Node_.create(root, exponentValue);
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

                // Remembers on first execution whether the exponent child produces an int.
                protected final Object executeExponent_(Frame frameValue) {
                    Class<?> exponentType_ = root.exponentType_;
                    try {
                        if (exponentType_ == int.class) {
                            return root.exponent_.executeInteger((VirtualFrame) frameValue);
                        }
                        // The first execution runs the child generically and records whether it
                        // returned an Integer; the finally block stores the result even if the
                        // child throws, so the probe happens only once. Invalidation discards
                        // compiled code that assumed the type was still unknown.
                        if (exponentType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.exponent_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Writing the type in finally means an exception from the child
                                // still leaves Object recorded rather than null, which would
                                // re-probe and re-invalidate on every call.
                                root.exponentType_ = _type;
                            }
                        }
                        return root.exponent_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Once an int-returning child yields something else, the cache drops to
                        // Object for good, so later calls never retry executeInteger and never
                        // throw here again.
                        root.exponentType_ = Object.class;
                        return ex.getResult();
                    }
                }

                // Remembers on first execution whether the precision child produces an int.
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (precisionType_ == null) {
                            // A null cached type means precision has never been executed; this
                            // branch leaves compiled code and is taken at most once.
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
                        }
                        return root.precision_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Same one-way fallback as for the exponent: after one non-int precision
                        // the cached type stays Object.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PowerNodeGen root) {
                    // Integer.MAX_VALUE sorts the uninitialized node after every specialization,
                    // so it always ends the chain and handles any call that nothing else matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return uninitialized(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.PowerNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PowerNodeGen root) {
                    // Index 0 places the polymorphic node before all specializations; it only
                    // forwards to the next node in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    // Merging a new specialization keeps this node at the head of the chain, so
                    // dispatch still starts at index 0.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, exponentValue, precisionValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    return getNext().execute_(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power0Node_ extends BaseNode_ {

                private final Class<?> exponentImplicitType;

                Power0Node_(PowerNodeGen root, Object exponentValue) {
                    super(root, 1);
                    // Records which implicit-integer source class the exponent had when this node
                    // was created; isSame compares it, so an exponent from a different source
                    // class yields a separate node in the chain rather than a duplicate.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.exponentImplicitType == ((Power0Node_) other).exponentImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When a child returns an unexpected type, the remaining children must
                        // still be evaluated, in the same order, before handing off, so that each
                        // child runs exactly once per call.
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), exponentValue, precisionValue);
                    }
                    int exponentValue_;
                    try {
                        // An exact int can use the primitive execute path; any other
                        // implicit-integer class goes through the generic execute and a conversion
                        // that throws UnexpectedResultException on mismatch.
                        if (exponentImplicitType == int.class) {
                            exponentValue_ = root.exponent_.executeInteger(frameValue);
                        } else {
                            Object exponentValue__ = executeExponent_(frameValue);
                            exponentValue_ = RubyTypesGen.expectImplicitInteger(exponentValue__, exponentImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    NotProvided precisionValue_;
                    try {
                        precisionValue_ = root.precision_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The exponent has already been unboxed to int here and is passed on
                        // boxed, which later specializations accept as an implicit integer.
                        return getNext().execute_(frameValue, selfValue_, exponentValue_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                    // All types matched but the receiver is not normal; the chain continues so
                    // Power2Node_ or a new specialization can take it.
                    return getNext().execute_(frameValue, selfValue_, exponentValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)
                            && precisionValue instanceof NotProvided) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue) {
                    return new Power0Node_(root, exponentValue);
                }

            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, int)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power1Node_ extends BaseNode_ {

                private final Class<?> exponentImplicitType;
                private final Class<?> precisionImplicitType;

                Power1Node_(PowerNodeGen root, Object exponentValue, Object precisionValue) {
                    super(root, 2);
                    // Both argument classes are captured, so a Power1Node_ is only reused when
                    // exponent and precision have the same implicit-integer classes seen at
                    // creation.
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.exponentImplicitType == ((Power1Node_) other).exponentImplicitType
                            && this.precisionImplicitType == ((Power1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), exponentValue, precisionValue);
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
                        return getNext().execute_(frameValue, selfValue_, ex.getResult(), precisionValue);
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
                        return getNext().execute_(frameValue, selfValue_, exponentValue_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, exponentValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)
                            && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue, Object precisionValue) {
                    return new Power1Node_(root, exponentValue, precisionValue);
                }

            }

            @GeneratedBy(methodName = "power(VirtualFrame, DynamicObject, int, Object)", value = BigDecimalNodes.PowerNode.class)
            private static final class Power2Node_ extends BaseNode_ {

                private final Class<?> exponentImplicitType;

                Power2Node_(PowerNodeGen root, Object exponentValue) {
                    super(root, 3);
                    this.exponentImplicitType = RubyTypesGen.getImplicitIntegerClass(exponentValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.exponentImplicitType == ((Power2Node_) other).exponentImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object exponentValue = executeExponent_(frameValue);
                        Object precisionValue = executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), exponentValue, precisionValue);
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
                        return getNext().execute_(frameValue, selfValue_, ex.getResult(), precisionValue);
                    }
                    // Precision is taken as a generic value because this specialization accepts
                    // any precision, so no typed execute can fail here.
                    Object precisionValue_ = executePrecision_(frameValue);
                    // The guard is the inverse of the other two specializations, so for a given
                    // receiver at most one of Power0/Power1 and Power2 applies.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                        return root.power(frameValue, selfValue_, exponentValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, exponentValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object exponentValue, Object precisionValue) {
                    if (selfValue instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(exponentValue, exponentImplicitType)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int exponentValue_ = RubyTypesGen.asImplicitInteger(exponentValue, exponentImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_)) {
                            return root.power(frameValue, selfValue_, exponentValue_, precisionValue);
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, exponentValue, precisionValue);
                }

                static BaseNode_ create(PowerNodeGen root, Object exponentValue) {
                    return new Power2Node_(root, exponentValue);
                }

            }
        }
    }
}
