package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.CoreMethodNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * The order follows the declaration order of the core method nodes; each entry is a lazily
     * created singleton factory.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
            CreateBigDecimalNodeFactory.getInstance(),
            InitializeNodeFactory.getInstance(),
            AddOpNodeFactory.getInstance(),
            AddNodeFactory.getInstance(),
            SubOpNodeFactory.getInstance(),
            SubNodeFactory.getInstance(),
            NegNodeFactory.getInstance(),
            MultOpNodeFactory.getInstance(),
            MultNodeFactory.getInstance(),
            DivOpNodeFactory.getInstance(),
            DivNodeFactory.getInstance(),
            DivModNodeFactory.getInstance(),
            RemainderNodeFactory.getInstance(),
            ModuloNodeFactory.getInstance(),
            PowerNodeFactory.getInstance(),
            SqrtNodeFactory.getInstance(),
            CompareNodeFactory.getInstance(),
            ZeroNodeFactory.getInstance(),
            SignNodeFactory.getInstance(),
            NanNodeFactory.getInstance(),
            ExponentNodeFactory.getInstance(),
            AbsNodeFactory.getInstance(),
            RoundNodeFactory.getInstance(),
            FiniteNodeFactory.getInstance(),
            InfiniteNodeFactory.getInstance(),
            PrecsNodeFactory.getInstance(),
            ToFNodeFactory.getInstance(),
            UnscaledNodeFactory.getInstance(),
            ToINodeFactory.getInstance(),
            AllocateNodeFactory.getInstance(),
            RoundModeNodeFactory.getInstance());
    }

    @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
    public static final class CreateBigDecimalNodeFactory extends NodeFactoryBase<BigDecimalNodes.CreateBigDecimalNode> {

        /**
         * Created lazily on first use and not synchronized, so two racing threads may each build
         * an instance. The instance holds no per-node state.
         */
        private static CreateBigDecimalNodeFactory createBigDecimalNodeFactoryInstance;

        private CreateBigDecimalNodeFactory() {
            super(BigDecimalNodes.CreateBigDecimalNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.CreateBigDecimalNode createNode(Object... arguments) {
            // Accepts exactly five arguments in create order; null is allowed in each position.
            // Anything else is rejected and not coerced.
            if (arguments.length == 5 && (arguments[0] == null || (arguments[0] instanceof RubyContext)) && (arguments[1] == null || (arguments[1] instanceof SourceSection)) && (arguments[2] == null || (arguments[2] instanceof RubyNode)) && (arguments[3] == null || (arguments[3] instanceof RubyNode)) && (arguments[4] == null || (arguments[4] instanceof RubyNode))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.CreateBigDecimalNode> getInstance() {
            if (createBigDecimalNodeFactoryInstance == null) {
                createBigDecimalNodeFactoryInstance = new CreateBigDecimalNodeFactory();
            }
            return createBigDecimalNodeFactoryInstance;
        }

        public static BigDecimalNodes.CreateBigDecimalNode create(RubyContext context, SourceSection sourceSection, RubyNode value, RubyNode self, RubyNode digits) {
            return new CreateBigDecimalNodeGen(context, sourceSection, value, self, digits);
        }

        @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
        @SuppressWarnings("unused")
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class CreateBigDecimalNodeGen extends BigDecimalNodes.CreateBigDecimalNode implements SpecializedNode {

            @Child private RubyNode value_;
            @Child private RubyNode self_;
            @Child private RubyNode digits_;
            @CompilerDirectives.CompilationFinal private Class<?> valueType_;
            @CompilerDirectives.CompilationFinal private Class<?> digitsType_;

            @Child private BaseNode_ specialization_;

            private CreateBigDecimalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value, RubyNode self, RubyNode digits) {
                super(context, sourceSection);
                this.value_ = value;
                this.self_ = self;
                this.digits_ = digits;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public DynamicObject executeInitialize(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                return specialization_.executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject0(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain has to point at the new root; otherwise
                // the copy would keep executing against the children of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Throwing UnexpectedResultException lets callers fall back to the boxed value when
             * the object is not a BigDecimal.
             */
            private static BigDecimal expectBigDecimal(Object value) throws UnexpectedResultException {
                if (value instanceof BigDecimal) {
                    return (BigDecimal) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CreateBigDecimalNodeGen root;

                BaseNode_(CreateBigDecimalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CreateBigDecimalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.value_, root.self_, root.digits_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, valueValue, selfValue, digitsValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue);

                /**
                 * Entry used when self is already typed as DynamicObject; the base version widens
                 * it and takes the generic path.
                 */
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    return executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object valueValue_ = executeValue_(frameValue);
                    // Self has no cached type and is always executed generically here. The
                    // children run in a fixed order: value, then self, then digits.
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object digitsValue_ = executeDigits_(frameValue);
                    return executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    // The cast never fails because every create specialization returns a
                    // DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Picks the first specialization whose guards match the actual arguments, in
                 * declaration order. The order is part of the behaviour: long is tried before
                 * double, and the Bignum, BigDecimal and String checks come before the catch-all
                 * Create6Node_, whose guard excludes those three types. Returns null when nothing
                 * matches, and the base node then treats the call as having no applicable
                 * specialization.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (selfValue instanceof DynamicObject) {
                        // An implicit long also accepts an int, so integer values of either width
                        // reach the long variants.
                        if (RubyTypesGen.isImplicitLong(valueValue)) {
                            if (digitsValue instanceof NotProvided) {
                                return Create0Node_.create(root, valueValue);
                            }
                            if (RubyTypesGen.isImplicitInteger(digitsValue)) {
                                return Create1Node_.create(root, valueValue, digitsValue);
                            }
                        }
                        if (RubyTypesGen.isImplicitDouble(valueValue)) {
                            if (digitsValue instanceof NotProvided) {
                                return Create2Node_.create(root, valueValue);
                            }
                            if (RubyTypesGen.isImplicitInteger(digitsValue)) {
                                return Create3Node_.create(root, valueValue, digitsValue);
                            }
                        }
                        if (valueValue instanceof BigDecimalNodes.Type) {
                            BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                            // Both infinities share one specialization; the sign is not part of
                            // its guard.
                            if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_INFINITY || valueValue_ == BigDecimalNodes.Type.POSITIVE_INFINITY) {
                                return CreateInfinityNode_.create(root);
                            }
                            if (valueValue_ == BigDecimalNodes.Type.NAN) {
                                return CreateNaNNode_.create(root);
                            }
                            if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_ZERO) {
                                return CreateNegativeZeroNode_.create(root);
                            }
                        }
                        if (valueValue instanceof BigDecimal) {
                            if (digitsValue instanceof NotProvided) {
                                return Create4Node_.create(root);
                            }
                            if (RubyTypesGen.isImplicitInteger(digitsValue)) {
                                return Create5Node_.create(root, digitsValue);
                            }
                        }
                        if (valueValue instanceof DynamicObject) {
                            DynamicObject valueValue_ = (DynamicObject) valueValue;
                            if (digitsValue instanceof NotProvided && RubyGuards.isRubyBignum(valueValue_)) {
                                return CreateBignum0Node_.create(root);
                            }
                            if (RubyTypesGen.isImplicitInteger(digitsValue) && RubyGuards.isRubyBignum(valueValue_)) {
                                return CreateBignum1Node_.create(root, digitsValue);
                            }
                            if (digitsValue instanceof NotProvided && RubyGuards.isRubyBigDecimal(valueValue_)) {
                                return CreateBigDecimal0Node_.create(root);
                            }
                            if (RubyTypesGen.isImplicitInteger(digitsValue) && RubyGuards.isRubyBigDecimal(valueValue_)) {
                                return CreateBigDecimal1Node_.create(root, digitsValue);
                            }
                            if (digitsValue instanceof NotProvided && RubyGuards.isRubyString(valueValue_)) {
                                return CreateString0Node_.create(root);
                            }
                            // The catch-all needs an int digit count and a value that is not a
                            // Bignum, BigDecimal or String. With NotProvided digits and such a
                            // value, no branch matches and null is returned.
                            if (RubyTypesGen.isImplicitInteger(digitsValue)) {
                                if (RubyGuards.isRubyString(valueValue_)) {
                                    return CreateString1Node_.create(root, digitsValue);
                                }
                                if (!RubyGuards.isRubyBignum(valueValue_) && !RubyGuards.isRubyBigDecimal(valueValue_) && !RubyGuards.isRubyString(valueValue_)) {
                                    return Create6Node_.create(root, digitsValue);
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
                 * Reads the value child using the type seen so far, so compiled code can call the
                 * primitive execute method and avoid boxing. On the first run (type null) it
                 * leaves compiled code, executes generically and records double, int, long or
                 * Object for later runs.
                 */
                protected final Object executeValue_(Frame frameValue) {
                    Class<?> valueType_ = root.valueType_;
                    try {
                        if ((valueType_) == (double.class)) {
                            return root.value_.executeDouble((VirtualFrame) frameValue);
                        } else if ((valueType_) == (int.class)) {
                            return root.value_.executeInteger((VirtualFrame) frameValue);
                        } else if ((valueType_) == (long.class)) {
                            return root.value_.executeLong((VirtualFrame) frameValue);
                        } else if ((valueType_) == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.value_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.valueType_ = _type;
                            }
                        } else {
                            return root.value_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.valueType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Returns the value as a long when the specialization accepted an int or a long.
                 * An int is widened, so 5 read through executeInteger becomes 5L. Any other cached
                 * type reads generically and throws UnexpectedResultException if the result cannot
                 * be taken as an implicit long.
                 */
                protected final long executeValueLong_(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
                    if ((valueImplicitType) == (long.class)) {
                        return root.value_.executeLong((VirtualFrame) frameValue);
                    } else if ((valueImplicitType) == (int.class)) {
                        return RubyTypes.promoteToLong(root.value_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object valueValue_ = executeValue_(frameValue);
                        return RubyTypesGen.expectImplicitLong(valueValue_, valueImplicitType);
                    }
                }

                /**
                 * Same caching scheme as executeValue_, but digits is only ever cached as int or
                 * Object, since every create variant takes either an int digit count or
                 * NotProvided.
                 */
                protected final Object executeDigits_(Frame frameValue) {
                    Class<?> digitsType_ = root.digitsType_;
                    try {
                        if ((digitsType_) == (int.class)) {
                            return root.digits_.executeInteger((VirtualFrame) frameValue);
                        } else if ((digitsType_) == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.digits_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.digitsType_ = _type;
                            }
                        } else {
                            return root.digits_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.digitsType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CreateBigDecimalNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the specialization
                    // chain. Reaching it means no existing specialization matched, so it calls
                    // uninitialized() to pick and insert a new one.
                    super(root, Integer.MAX_VALUE);
                }

                @SuppressWarnings("unchecked")
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    return (DynamicObject) uninitialized(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CreateBigDecimalNodeGen root) {
                    // Index 0 puts this node at the head of the chain once more than one
                    // specialization is active. Its only job is to delegate to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue, selfValue, digitsValue));
                }

                @SuppressWarnings("unchecked")
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "create(VirtualFrame, long, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create0Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;

                Create0Node_(CreateBigDecimalNodeGen root, Object valueValue) {
                    super(root, 1);
                    // Records whether the value arrived as an int or a long, because both satisfy
                    // the long guard. The node keeps serving only that source type.
                    this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Create0 nodes are duplicates only if they also convert from the same
                    // source type. Otherwise an int-fed node and a long-fed node would be merged,
                    // and one of them would lose its conversion.
                    return super.isSame(other) && valueImplicitType == ((Create0Node_) other).valueImplicitType;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // Guards are checked again on each call. If any fails, for example digits is
                    // now supplied, the call falls through to the next node in the chain instead
                    // of failing.
                    if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && digitsValue instanceof NotProvided) {
                        long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                /**
                 * Fast path that reads each child directly with its typed method. If a child
                 * returns an unexpected type, the values already computed are kept, the remaining
                 * children are executed generically, and everything is handed to the next node.
                 * This way no child is executed twice.
                 */
                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    long valueValue_;
                    try {
                        valueValue_ = executeValueLong_(frameValue, valueImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The value child failed, so self and digits have not been read yet; they
                        // are read here in their original order.
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    NotProvided digitsValue_;
                    try {
                        // Typed read of NotProvided; any supplied digit count throws and goes down
                        // the slower path.
                        digitsValue_ = root.digits_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue) {
                    return new Create0Node_(root, valueValue);
                }

            }

        }
    }

}
