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
import org.jruby.truffle.stdlib.BigDecimalNodes.DivNode;
import org.jruby.truffle.stdlib.BigDecimalNodes.DivOpNode;
import org.jruby.truffle.language.SnippetNode;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import java.math.RoundingMode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;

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

        /**
         * Child order is value, self, digits. Every fast path below evaluates them in that order.
         */
        @GeneratedBy(BigDecimalNodes.CreateBigDecimalNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class CreateBigDecimalNodeGen extends BigDecimalNodes.CreateBigDecimalNode implements SpecializedNode {

            @Node.Child private RubyNode value_;
            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode digits_;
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

            @GeneratedBy(methodName = "create(VirtualFrame, long, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create1Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;
                private final Class<?> digitsImplicitType;

                Create1Node_(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    // Each specialization passes a distinct number to the base constructor;
                    // createInfinity, createNaN and createNegativeZero use 5, 6 and 7, and the
                    // BigDecimal case uses 8.
                    super(root, 2);
                    // The implicit long and integer source classes are fixed from the first values
                    // seen, so later calls take the same conversion path without probing types
                    // again.
                    this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if(!super.isSame(other)) return false;
                    // Two instances count as the same specialization only if both implicit source
                    // classes match; a different source class gives a separate node.
                    return valueImplicitType == ((Create1Node_) other).valueImplicitType && digitsImplicitType == ((Create1Node_) other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    long valueValue_;
                    try {
                        // The value child is evaluated first, then self, then digits. On a failure
                        // partway through, the children not yet run are still executed once, so
                        // each child runs exactly once per call.
                        valueValue_ = executeValueLong_(frameValue, valueImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The long path failed, so self and digits are evaluated generically and
                        // all three values go to the next node in the chain with the unexpected
                        // value in the value slot.
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        // The next node takes the already computed arguments; the children are not
                        // re-executed, so any side effects they have happen only once.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        // The value already converted to a long is passed on boxed, and the
                        // unexpected self value goes in its place.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        // When the cached digits type is int, the child's typed int path is used.
                        // Otherwise the generic result is converted with the cached implicit
                        // class, and that conversion throws if the runtime class no longer
                        // matches.
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three arguments have been evaluated by now, so only the failing
                        // digits value needs to be forwarded.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // This entry point gets self already typed as DynamicObject, so only value and
                    // digits need checking before the typed create is called.
                    if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // This generic entry point checks all three arguments, including self, because
                    // here self arrives as a plain Object.
                    if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    // If the arguments do not match, the call goes to the next node in the chain,
                    // which may specialize further or give the fallback behaviour.
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    return new Create1Node_(root, valueValue, digitsValue);
                }
            }

            @GeneratedBy(methodName = "create(VirtualFrame, double, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create2Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;

                Create2Node_(CreateBigDecimalNodeGen root, Object valueValue) {
                    // The double-value, no-digits case. It differs from Create3Node_ only in that
                    // digits must be the NotProvided marker, not an integer.
                    super(root, 3);
                    // Only the value's implicit class is cached, because a NotProvided digits
                    // argument needs no conversion.
                    this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if(!super.isSame(other)) return false;
                    return valueImplicitType == ((Create2Node_) other).valueImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    double valueValue_;
                    try {
                        // With the double class cached, the child's typed double path is taken;
                        // any other cached class converts the generic result, for example a value
                        // that is implicitly widened to double.
                        if (valueImplicitType == double.class) {
                            valueValue_ = root.value_.executeDouble(frameValue);
                        } else {
                            Object valueValue__ = executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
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
                        // The digits child must produce NotProvided. If an explicit digits
                        // argument appears, the node rewrites through the next node, which can
                        // pick the double-with-digits specialization.
                        digitsValue_ = root.digits_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // self is already typed on this path, so only value and digits are checked.
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && digitsValue instanceof NotProvided) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue) {
                    return new Create2Node_(root, valueValue);
                }
            }

            @GeneratedBy(methodName = "create(VirtualFrame, double, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create3Node_ extends BaseNode_ {

                private final Class<?> valueImplicitType;
                private final Class<?> digitsImplicitType;

                Create3Node_(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    // Double value with an explicit integer digits argument. Both implicit source
                    // classes are cached, as in Create1Node_.
                    super(root, 4);
                    this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if(!super.isSame(other)) return false;
                    // Matching on both cached classes keeps double/int and long/int variants from
                    // being merged.
                    return valueImplicitType == ((Create3Node_) other).valueImplicitType && digitsImplicitType == ((Create3Node_) other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    double valueValue_;
                    try {
                        if (valueImplicitType == double.class) {
                            valueValue_ = root.value_.executeDouble(frameValue);
                        } else {
                            Object valueValue__ = executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Same evaluation order as the other specializations: value, then self,
                        // then digits, with the remaining children run generically after a
                        // failure.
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
                    int digitsValue_;
                    try {
                        // The int digits path mirrors Create1Node_: a typed read when the cached
                        // type is int, otherwise the generic result is converted.
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue) {
                    return new Create3Node_(root, valueValue, digitsValue);
                }
            }

            /**
             * Handles the Type enum marker instead of a numeric value. Only NEGATIVE_INFINITY and
             * POSITIVE_INFINITY are accepted here; every other Type is passed down the chain.
             */
            @GeneratedBy(methodName = "createInfinity(VirtualFrame, Type, DynamicObject, Object)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateInfinityNode_ extends BaseNode_ {

                CreateInfinityNode_(CreateBigDecimalNodeGen root) {
                    super(root, 5);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // digits is passed through untyped, so any digits argument, including
                    // NotProvided, is accepted with an infinity marker.
                    if (valueValue instanceof BigDecimalNodes.Type) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        // The guard is checked after the cast on every call; a Type value that
                        // fails it, such as NAN, goes to the next node rather than raising an
                        // error.
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_INFINITY || valueValue_ == BigDecimalNodes.Type.POSITIVE_INFINITY) {
                            return root.createInfinity(frameValue, valueValue_, selfValue, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // self must be a DynamicObject here as well; otherwise the call falls through
                    // even when the Type matches.
                    if (valueValue instanceof BigDecimalNodes.Type && selfValue instanceof DynamicObject) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_INFINITY || valueValue_ == BigDecimalNodes.Type.POSITIVE_INFINITY) {
                            return root.createInfinity(frameValue, valueValue_, selfValue_, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateInfinityNode_(root);
                }
            }

            /**
             * Only accepts the NAN marker. Infinity and negative-zero markers are handled by their
             * own specializations.
             */
            @GeneratedBy(methodName = "createNaN(VirtualFrame, Type, DynamicObject, Object)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateNaNNode_ extends BaseNode_ {

                CreateNaNNode_(CreateBigDecimalNodeGen root) {
                    super(root, 6);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        if (valueValue_ == BigDecimalNodes.Type.NAN) {
                            return root.createNaN(frameValue, valueValue_, selfValue, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type && selfValue instanceof DynamicObject) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (valueValue_ == BigDecimalNodes.Type.NAN) {
                            return root.createNaN(frameValue, valueValue_, selfValue_, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateNaNNode_(root);
                }
            }

            /**
             * Only accepts the NEGATIVE_ZERO marker, with digits passed through untyped, like the
             * other Type-marker specializations.
             */
            @GeneratedBy(methodName = "createNegativeZero(VirtualFrame, Type, DynamicObject, Object)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateNegativeZeroNode_ extends BaseNode_ {

                CreateNegativeZeroNode_(CreateBigDecimalNodeGen root) {
                    super(root, 7);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_ZERO) {
                            return root.createNegativeZero(frameValue, valueValue_, selfValue, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimalNodes.Type && selfValue instanceof DynamicObject) {
                        BigDecimalNodes.Type valueValue_ = (BigDecimalNodes.Type) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        if (valueValue_ == BigDecimalNodes.Type.NEGATIVE_ZERO) {
                            return root.createNegativeZero(frameValue, valueValue_, selfValue_, digitsValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateNegativeZeroNode_(root);
                }
            }

            /**
             * Takes a value that is already a BigDecimal, with no digits argument. An explicit
             * digits argument with a BigDecimal value does not match here and goes down the chain.
             */
            @GeneratedBy(methodName = "create(VirtualFrame, BigDecimal, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create4Node_ extends BaseNode_ {

                Create4Node_(CreateBigDecimalNodeGen root) {
                    super(root, 8);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // No implicit-type cache is needed because BigDecimal is matched by a plain
                    // instanceof check.
                    if (valueValue instanceof BigDecimal && digitsValue instanceof NotProvided) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof BigDecimal && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = (NotProvided) digitsValue;
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new Create4Node_(root);
                }
            }

            @GeneratedBy(methodName = "create(VirtualFrame, BigDecimal, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create5Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                Create5Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    // The number passed to the base constructor orders this specialization among
                    // its siblings in the chain; Create5 comes before the createBignum and
                    // createBigDecimal variants, so a raw BigDecimal value is matched first.
                    super(root, 9);
                    // The implicit type is fixed from the first digits value seen. Later calls
                    // whose digits value converts from a different source type fail the guard and
                    // fall through to the next node rather than reusing this one.
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Create5 nodes count as the same specialization only if they also cached
                    // the same implicit digits type. This lets one chain hold separate instances
                    // for different source types without treating them as duplicates.
                    return super.isSame(other) && this.digitsImplicitType == ((Create5Node_)other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    BigDecimal valueValue_;
                    try {
                        // Value is evaluated first, then self, then digits. When a typed read
                        // fails, the children not yet evaluated are still executed in that same
                        // order before handing off, so each child runs exactly once per call and
                        // its side effects keep their order.
                        valueValue_ = CreateBigDecimalNodeGen.expectBigDecimal(root.value_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        Object selfValue = root.self_.execute(frameValue);
                        Object digitsValue = executeDigits_(frameValue);
                        // The value child already produced its result inside the exception, so it
                        // is not executed again; the generic path receives that result together
                        // with freshly evaluated self and digits.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = root.self_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frameValue);
                        // Value has already been read as a BigDecimal and is passed on as it is;
                        // only digits is still left to evaluate.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        // Reading digits as a primitive int avoids boxing only when the cached
                        // implicit type is int; for any other implicit integer source the value is
                        // read as an Object and converted, so the fast path stays valid for
                        // whichever type was seen when this node was built.
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have run by this point, so the fallback receives
                        // every value and executes nothing again.
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // In this entry point self is already typed as DynamicObject, so only value
                    // and digits have to be checked here.
                    if (valueValue instanceof BigDecimal && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    // This is the fully generic entry. All three arguments must pass their guards,
                    // otherwise the call moves to the next specialization, which can rewrite the
                    // chain or report that no specialization fits.
                    if (valueValue instanceof BigDecimal && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        BigDecimal valueValue_ = (BigDecimal) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new Create5Node_(root, digitsValue);
                }
            }

            @GeneratedBy(methodName = "createBignum(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBignum0Node_ extends BaseNode_ {

                CreateBignum0Node_(CreateBigDecimalNodeGen root) {
                    // Both CreateBignum0 and CreateBigDecimal0 need a DynamicObject value and a
                    // NotProvided digits argument. They differ only in the Ruby-level guard, so
                    // the order number decides which guard is tried first.
                    super(root, 10);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // The Java type checks run before the Ruby guard, and the guard is only called
                    // on an object that has already been cast. When the guard fails, control drops
                    // through to the chain call after the if.
                    if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        // A DynamicObject that is not a Ruby Bignum is not rejected here; it falls
                        // through so that the BigDecimal or String specializations later in the
                        // chain can take it.
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateBignum0Node_(root);
                }
            }

            @GeneratedBy(methodName = "createBignum(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBignum1Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                CreateBignum1Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    super(root, 11);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.digitsImplicitType == ((CreateBignum1Node_)other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = root.value_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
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
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    // The Bignum guard can only be checked once all three children have been
                    // evaluated. A value that fails it is handed on with the typed values already
                    // computed, and nothing is run again.
                    if (RubyGuards.isRubyBignum(valueValue_)) {
                        return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    // The int digits value is boxed when passed on, because the generic signature
                    // takes Object.
                    return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // A digits value that cannot be converted to int from the cached implicit type
                    // fails this check before the Bignum guard is looked at.
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBignum(valueValue_)) {
                            return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new CreateBignum1Node_(root, digitsValue);
                }
            }

            @GeneratedBy(methodName = "createBigDecimal(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBigDecimal0Node_ extends BaseNode_ {

                CreateBigDecimal0Node_(CreateBigDecimalNodeGen root) {
                    super(root, 12);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // This variant handles a missing digits argument. When NotProvided is present,
                    // the int-typed variants cannot match, because NotProvided is not an implicit
                    // integer.
                    if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateBigDecimal0Node_(root);
                }
            }

            @GeneratedBy(methodName = "createBigDecimal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateBigDecimal1Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                CreateBigDecimal1Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    super(root, 13);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.digitsImplicitType == ((CreateBigDecimal1Node_)other).digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject0(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = root.value_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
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
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = root.digits_.executeInteger(frameValue);
                        } else {
                            Object digitsValue__ = executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                    }
                    // If the value turns out not to be a Ruby BigDecimal, it is handed on with the
                    // values already computed, and the remaining nodes in the chain decide what
                    // happens next.
                    if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                        return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyBigDecimal(valueValue_)) {
                            return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new CreateBigDecimal1Node_(root, digitsValue);
                }
            }

            @GeneratedBy(methodName = "createString(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateString0Node_ extends BaseNode_ {

                CreateString0Node_(CreateBigDecimalNodeGen root) {
                    super(root, 14);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // String input is only supported without an explicit digits argument; no
                    // String specialization with int digits exists in this chain.
                    if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        // If the guard fails, the call is handed to the next node in the chain.
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return root.createString(frameValue, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        NotProvided digitsValue_ = ((NotProvided) digitsValue);
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return root.createString(frameValue, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root) {
                    return new CreateString0Node_(root);
                }
            }

            @GeneratedBy(methodName = "create(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class Create6Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                Create6Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    // Id 16 orders this node after CreateString1Node_ (15) in the chain.
                    super(root, 16);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    if (!super.isSame(other_)) {
                        return false;
                    }
                    Create6Node_ other = (Create6Node_) other_;
                    return this.digitsImplicitType == other.digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject0(frame);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frame) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = this.root.value_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // value was not a DynamicObject. self and digits are still evaluated
                        // generically so all three values reach the next specialization.
                        Object selfValue = this.root.self_.execute(frame);
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = this.root.self_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        // value already succeeded. It is passed on as-is instead of being
                        // evaluated again.
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = this.root.digits_.executeInteger(frame);
                        } else {
                            Object digitsValue = executeDigits_(frame);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, ex.getResult());
                    }
                    // The guard excludes Bignum, BigDecimal and String values. Those are left to
                    // other specializations such as CreateString1Node_. The guard is checked only
                    // after all children have run, so a failing guard still forwards fully
                    // evaluated values.
                    if (!(RubyGuards.isRubyBignum(valueValue_)) && !(RubyGuards.isRubyBigDecimal(valueValue_)) && !(RubyGuards.isRubyString(valueValue_))) {
                        return this.root.create(frame, valueValue_, selfValue_, digitsValue_);
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frame, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // Variant for callers that already hold self as a DynamicObject. Only value
                    // and digits need type checks.
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (!(RubyGuards.isRubyBignum(valueValue_)) && !(RubyGuards.isRubyBigDecimal(valueValue_)) && !(RubyGuards.isRubyString(valueValue_))) {
                            return this.root.create(frame, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(frame, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object valueValue, Object selfValue, Object digitsValue) {
                    // Generic entry: every argument is rechecked because any of them may be a
                    // plain Object here.
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (!(RubyGuards.isRubyBignum(valueValue_)) && !(RubyGuards.isRubyBigDecimal(valueValue_)) && !(RubyGuards.isRubyString(valueValue_))) {
                            return this.root.create(frame, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new Create6Node_(root, digitsValue);
                }

            }

            @GeneratedBy(methodName = "createString(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.CreateBigDecimalNode.class)
            private static final class CreateString1Node_ extends BaseNode_ {

                private final Class<?> digitsImplicitType;

                CreateString1Node_(CreateBigDecimalNodeGen root, Object digitsValue) {
                    // Id 15 puts the String specialization ahead of the general create node (16).
                    super(root, 15);
                    this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    if (!super.isSame(other_)) {
                        return false;
                    }
                    CreateString1Node_ other = (CreateString1Node_) other_;
                    return this.digitsImplicitType == other.digitsImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeDynamicObject0(frame);
                }

                @Override
                public DynamicObject executeDynamicObject0(VirtualFrame frame) {
                    DynamicObject valueValue_;
                    try {
                        valueValue_ = this.root.value_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object selfValue = this.root.self_.execute(frame);
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, ex.getResult(), selfValue, digitsValue);
                    }
                    DynamicObject selfValue_;
                    try {
                        selfValue_ = this.root.self_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object digitsValue = executeDigits_(frame);
                        return this.getNext().executeDynamicObject_(frame, valueValue_, ex.getResult(), digitsValue);
                    }
                    int digitsValue_;
                    try {
                        if (digitsImplicitType == int.class) {
                            digitsValue_ = this.root.digits_.executeInteger(frame);
                        } else {
                            Object digitsValue = executeDigits_(frame);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue, digitsImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, ex.getResult());
                    }
                    // Only Ruby strings are handled here. Everything else falls through to the
                    // next node, including the general create path.
                    if (RubyGuards.isRubyString(valueValue_)) {
                        return this.root.createString(frame, valueValue_, selfValue_, digitsValue_);
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue_, selfValue_, digitsValue_);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frame, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                    // self is statically a DynamicObject in this entry, so only value and digits
                    // are checked.
                    if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return this.root.createString(frame, valueValue_, selfValue, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject1(frame, valueValue, selfValue, digitsValue);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frame, Object valueValue, Object selfValue, Object digitsValue) {
                    // All three arguments are untyped here, so each one is checked before
                    // createString is called.
                    if (valueValue instanceof DynamicObject && selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int digitsValue_ = RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                        if (RubyGuards.isRubyString(valueValue_)) {
                            return this.root.createString(frame, valueValue_, selfValue_, digitsValue_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frame, valueValue, selfValue, digitsValue);
                }

                static BaseNode_ create(CreateBigDecimalNodeGen root, Object digitsValue) {
                    return new CreateString1Node_(root, digitsValue);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<BigDecimalNodes.InitializeNode> {

        @GeneratedBy(BigDecimalNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BigDecimalNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children as null. Executing such a node
                // would then fail when it reads that child.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the old root until updateRoot
                // re-binds them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int constructorId) {
                    super(constructorId);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{ root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frame) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frame);
                    Object arguments1Value_ = this.root.arguments1_.execute(frame);
                    Object arguments2Value_ = executeArguments2_(frame);
                    return execute_(frame, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Picks the first specialization whose guards accept these values. NotProvided
                    // is tested before the implicit-integer check, so a missing third argument
                    // always goes to Initialize0Node_. A null result means no specialization
                    // matches, and the DSL handles that case.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments2Value instanceof NotProvided) {
                            return Initialize0Node_.create(this.root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            return Initialize1Node_.create(this.root, arguments2Value);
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

                // Remembers the first observed type of the third argument and keeps using the int path while it holds.
                protected final Object executeArguments2_(Frame frame) {
                    // Holds only int.class, Object.class or null (not yet observed). Once it is
                    // Object.class it never returns to int.class, so the int fast path is dropped
                    // for good after one non-Integer result.
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frame);
                        }
                        if (arguments2Type_ == null) {
                            // The first read changes a compilation-final field, so any compiled
                            // code must be invalidated before the type is recorded.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frame);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored in finally so the type is set even if the child throws.
                                // It is then Object.class, because _type is only switched to
                                // int.class after a value comes back.
                                this.root.arguments2Type_ = _type;
                            }
                        }
                        return this.root.arguments2_.execute((VirtualFrame) frame);
                    } catch (UnexpectedResultException ex) {
                        // The child promised an int and returned something else. Widening to
                        // Object.class stops executeInteger from being tried again, and the value
                        // it produced is still passed on.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, NotProvided)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return this.root.initialize(frame, arguments0Value_, arguments1Value, arguments2Value_);
                    }
                    return this.getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, int)", value = BigDecimalNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                Initialize1Node_(InitializeNodeGen root, Object arguments2Value) {
                    super(root, 2);
                    // Records which source class was converted to int, such as a boxed Integer or
                    // another implicit-integer type. Later values are only accepted if they have
                    // that same class.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    if (!super.isSame(other_)) {
                        return false;
                    }
                    Initialize1Node_ other = (Initialize1Node_) other_;
                    // Two instances are only duplicates when they convert from the same implicit
                    // type. Otherwise a chain could hold one node per source type.
                    return this.arguments2ImplicitType == other.arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    DynamicObject arguments0Value_;
                    try {
                        // Fast path that asks each child for the type it expects. On a mismatch,
                        // the remaining children are still run in their original order, so their
                        // side effects happen exactly once before the values go down the chain.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frame);
                        Object arguments2Value = executeArguments2_(frame);
                        return this.getNext().execute_(frame, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    Object arguments1Value_ = this.root.arguments1_.execute(frame);
                    int arguments2Value_;
                    try {
                        // When the recorded type is int, the child is asked for an int directly.
                        // Any other implicit type is read generically and converted, and that
                        // throws if the class differs.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frame);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frame);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Children 0 and 1 were already run. Their values are reused rather than
                        // run again.
                        return this.getNext().execute_(frame, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.initialize(frame, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return this.root.initialize(frame, arguments0Value_, arguments1Value, arguments2Value_);
                    }
                    return this.getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root, Object arguments2Value) {
                    return new Initialize1Node_(root, arguments2Value);
                }

            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Id 0 places the polymorphic node first. It only forwards to the rest of the
                    // chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // polymorphicMerge lets the chain hold several active specializations instead
                    // of replacing the one in use.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().execute_(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain's
                    // ordering, after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @Node.Child private BaseNode_ specialization_;

            { specialization_ = UninitializedNode_.create(this); }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

        }

        private InitializeNodeFactory() {
            super(BigDecimalNodes.InitializeNode.class, new Class[]{ RubyNode.class, RubyNode.class, RubyNode.class },
                    new Class[][]{ { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.InitializeNode createNode(Object... arguments) {
            // Accepts exactly one argument, which is either a RubyNode[] or null. Any other shape
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        public static NodeFactory<BigDecimalNodes.InitializeNode> getInstance() {
            // Lazy creation without synchronization. Concurrent first calls can build separate
            // factories, and either one works the same.
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static BigDecimalNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

    }

    @GeneratedBy(BigDecimalNodes.AddOpNode.class)
    public static final class AddOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddOpNode> {

        private static AddOpNodeFactory addOpNodeFactoryInstance = null;

        private AddOpNodeFactory() {
            super(BigDecimalNodes.AddOpNode.class, new Class<?>[]{
                    RubyNode.class, RubyNode.class},
                    new Class<?>[][]{{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.AddOpNode createNode(Object... arguments) {
            // null is accepted for each child; the arguments are cast and passed on to create
            // without being checked further.
            if (arguments.length == 2 && ((arguments[0] == null || arguments[0] instanceof RubyNode)) && ((arguments[1] == null || arguments[1] instanceof RubyNode))) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AddOpNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads starting
            // together can each build their own factory; the instances do not differ.
            if (addOpNodeFactoryInstance == null) {
                addOpNodeFactoryInstance = new AddOpNodeFactory();
            }
            return addOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddOpNode create(RubyNode a, RubyNode b) {
            return new AddOpNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.AddOpNode.class)
        public static final class AddOpNodeGen extends BigDecimalNodes.AddOpNode implements SpecializedNode {

            @Child
            private RubyNode a_;

            @Child
            private RubyNode b_;

            @Child
            private BaseNode_ specialization_;

            private AddOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // b is passed through castB before it is stored, while a is stored as given.
                this.b_ = castB(b);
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
                // After a deep copy, every specialization still refers to the old root; updateRoot
                // points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final, so it is changed only through setRoot when a copy is
                 * made.
                 */
                @CompilerDirectives.CompilationFinal
                protected AddOpNodeGen root;

                BaseNode_(AddOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddOpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only the operand children are supplied here; specialization_ is not one of
                    // them.
                    return new Node[]{root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    // Specializations are tried in index order: add, which is 1, before
                    // addSpecial, which is 2. When neither guard holds, null is returned and no
                    // specialization is created.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // For add, a only needs to be normal, while b must also be a BigDecimal;
                        // addSpecial below checks isRubyBigDecimal on b alone.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return AddNode_.create(root);
                        }
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return AddSpecialNode_.create(root);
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

            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddOpNodeGen root) {
                    // The uninitialized node uses the maximum index so it always sorts to the end
                    // of the chain, behind every specialization that has been created.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AddOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddOpNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain, ahead of
                    // specializations 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // Merging goes through polymorphicMerge, so adding a second specialization
                    // turns the chain polymorphic and does not replace the first.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // The polymorphic node only dispatches; every guard check happens in the nodes
                    // after it.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddNode_ extends BaseNode_ {

                AddNode_(AddOpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Values that fail the type check are passed on unchanged, so the last node in
                    // the chain decides what happens to them.
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, aValue, bValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new AddNode_(root);
                }

            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.AddOpNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                AddSpecialNode_(AddOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, aValue, bValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(AddOpNodeGen root) {
                    return new AddSpecialNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AddNode.class)
    public static final class AddNodeFactory extends NodeFactoryBase<BigDecimalNodes.AddNode> {

        private static AddNodeFactory addNodeFactoryInstance = null;

        private AddNodeFactory() {
            super(BigDecimalNodes.AddNode.class, new Class<?>[]{
                    RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class<?>[][]{{RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.AddNode createNode(Object... arguments) {
            // All three arguments must be null or a RubyNode; any other count or type throws
            // IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyNode)) && ((arguments[1] == null || arguments[1] instanceof RubyNode)) && ((arguments[2] == null || arguments[2] instanceof RubyNode))) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AddNode> getInstance() {
            if (addNodeFactoryInstance == null) {
                addNodeFactoryInstance = new AddNodeFactory();
            }
            return addNodeFactoryInstance;
        }

        public static BigDecimalNodes.AddNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new AddNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.AddNode.class)
        public static final class AddNodeGen extends BigDecimalNodes.AddNode implements SpecializedNode {

            @Child
            private RubyNode a_;

            @Child
            private RubyNode b_;

            @Child
            private RubyNode precision_;

            @CompilerDirectives.CompilationFinal
            private Class<?> precisionType_;

            @Child
            private BaseNode_ specialization_;

            private AddNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                // precision_ is stored as given, and precisionType_ stays null until the first
                // execution records what type it produced.
                this.a_ = a;
                this.b_ = castB(b);
                this.precision_ = precision;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected AddNodeGen root;

                BaseNode_(AddNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AddNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.a_, root.b_, root.precision_};
                }

                /**
                 * The frame is cast to VirtualFrame, so the specialization machinery must only
                 * call this with a virtual frame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    // Precision goes through the type-caching executor, while a and b are always
                    // executed generically here; the order is a, then b, then precision.
                    Object precisionValue_ = this.executePrecision_(frameValue);
                    return execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Both specializations need two DynamicObject operands and an implicit integer
                    // precision; anything else returns null, and no specialization is created for
                    // the values.
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue))) {
                        return null;
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    // The normal case is checked first, so when both guards could match, add is
                    // chosen over addSpecial.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return AddNode_.create(root, precisionValue);
                    }
                    // addSpecial takes any BigDecimal b when at least one of a or b is not normal;
                    // a non-BigDecimal b with a non-normal a matches neither case.
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return AddSpecialNode_.create(root, precisionValue);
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
                    // The cached precision type decides which execute method is used: int calls
                    // executeInteger directly, null means not yet observed, and anything else
                    // takes the generic path.
                    Class<?> precisionType0 = root.precisionType_;
                    try {
                        if (precisionType0 == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType0 == null) {
                            // The first execution runs in the interpreter and invalidates compiled
                            // code, because it writes the compilation-final precisionType_ field.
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
                        // A non-int result after int was cached switches to Object for good, and
                        // the already computed value is returned instead of evaluating precision a
                        // second time.
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AddNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(AddNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AddNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AddNodeGen root) {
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

                static BaseNode_ create(AddNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "add(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                AddNode_(AddNodeGen root, Object precisionValue) {
                    super(root, 1);
                    // The implicit integer class is captured from the first precision value seen
                    // and stays fixed for this node.
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same specialization only when they captured the same
                    // implicit integer class for precision, so each such class gets its own chain
                    // entry.
                    return super.isSame(other) && precisionImplicitType == ((AddNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // With the int type cached, precision is read as a primitive without
                        // boxing; any other implicit type goes through the shared executor and is
                        // converted with expectImplicitInteger.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // The guard is checked after all three children are evaluated, so a failing
                    // guard still passes fully computed values to the next node.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // The implicit integer check is tied to the class captured at creation; a
                    // precision of another implicit type falls through to the next node.
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.add(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddNode_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "addSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.AddNode.class)
            private static final class AddSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                AddSpecialNode_(AddNodeGen root, Object precisionValue) {
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((AddSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (!(aValue instanceof DynamicObject && bValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                    }
                    DynamicObject aValue_ = (DynamicObject) aValue;
                    DynamicObject bValue_ = (DynamicObject) bValue;
                    int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                    if (RubyGuards.isRubyBigDecimal(bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                        return root.addSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(AddNodeGen root, Object precisionValue) {
                    return new AddSpecialNode_(root, precisionValue);
                }

            }
        }
    }

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubOpNode> {
        private static SubOpNodeFactory subOpNodeFactoryInstance;

        private SubOpNodeFactory() {
            super(BigDecimalNodes.SubOpNode.class, new Class[] {RubyNode.class, RubyNode.class},
                new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.SubOpNode createNode(Object... arguments) {
            // Accepts exactly two arguments, each null or a RubyNode. Null passes the check, so a
            // null child can reach the constructor; any other count or type throws.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.SubOpNode> getInstance() {
            // Lazy creation with no synchronization: two threads racing here may each build a
            // factory, and the last write wins. Callers must not rely on getting the same
            // instance.
            if (subOpNodeFactoryInstance == null) {
                subOpNodeFactoryInstance = new SubOpNodeFactory();
            }
            return subOpNodeFactoryInstance;
        }

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private SubOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // Only b goes through castB before it is stored; a is stored as given.
                this.b_ = castB(b);
                // Every new node starts uninitialized. The first execution runs createNext and
                // installs a concrete specialization in place of this one.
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
                // After a copy, the specialization nodes still point at the old root; updateRoot
                // re-targets them to the copied node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant. It is reassigned
                 * only through setRoot, when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected SubOpNodeGen root;

                BaseNode_(SubOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SubOpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order a, b must match the child order declared in the factory
                    // constructor.
                    return new Node[] {root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_( VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * Both children are always evaluated, a before b, before any guard is tested. Side
                 * effects of both operands happen even if no specialization matches.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return this.execute_((VirtualFrame) frameValue, aValue_, bValue_);
                }

                /**
                 * No separate void path exists; the result is computed and then dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    Object aValue_;
                    Object bValue_;
                    // Both operands must be DynamicObject before either guard runs; any other
                    // value type falls through to the null return.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        aValue_ = (DynamicObject) aValue;
                        bValue_ = (DynamicObject) bValue;
                        // Checked in order, so a pair that passes both guards (a normal, b a
                        // normal Ruby BigDecimal) always gets subNormal. subSpecial is chosen only
                        // when b is a Ruby BigDecimal and at least one side fails isNormal. A pair
                        // matching neither returns null, and no specialization is added for it.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal((DynamicObject) bValue_)) {
                            return SubNormalNode_.create(root);
                        }
                        if (RubyGuards.isRubyBigDecimal((DynamicObject) bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) bValue_))) {
                            return SubSpecialNode_.create(root);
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
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubOpNodeGen root) {
                    // Index Integer.MAX_VALUE places the uninitialized node after every concrete
                    // specialization in the chain, so it is reached only when no installed guard
                    // matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubOpNodeGen root) {
                    // Index 0 puts the polymorphic head before subNormal (1) and subSpecial (2)
                    // once more than one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Does no work of its own and only forwards to the chain behind it. Calls go
                    // subNormal, then subSpecial, then back to uninitialized.
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "subNormal(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                SubNormalNode_(SubOpNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    Object aValue_;
                    Object bValue_;
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        aValue_ = (DynamicObject) aValue;
                        bValue_ = (DynamicObject) bValue;
                        // The same guard as in createNext. It is rechecked on every call because
                        // an operand can change between calls, for example a becoming non-normal.
                        // A failed check passes the call down the chain rather than throwing.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal((DynamicObject) bValue_)) {
                            return root.subNormal(frameValue, (DynamicObject) aValue_, (DynamicObject) bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "subSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecialNode_ extends BaseNode_ {

                SubSpecialNode_(SubOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_( VirtualFrame frameValue, Object aValue, Object bValue) {
                    Object aValue_;
                    Object bValue_;
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        aValue_ = (DynamicObject) aValue;
                        bValue_ = (DynamicObject) bValue;
                        // Mirrors the second guard in createNext. Because subNormal sits earlier
                        // in the chain, a pair where both sides are normal is handled there first.
                        if (RubyGuards.isRubyBigDecimal((DynamicObject) bValue_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) aValue_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((DynamicObject) bValue_))) {
                            return root.subSpecial(frameValue, (DynamicObject) aValue_, (DynamicObject) bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubSpecialNode_(root);
                }
            }
        }

        public static BigDecimalNodes.SubOpNode create(RubyNode a, RubyNode b) {
            return new SubOpNodeGen(a, b);
        }
    }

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

    @GeneratedBy(BigDecimalNodes.MultNode.class)
    public static final class MultNodeFactory extends NodeFactoryBase<BigDecimalNodes.MultNode> {

        private static MultNodeFactory multNodeFactoryInstance;

        private MultNodeFactory() {
            super(BigDecimalNodes.MultNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.MultNode createNode(Object... arguments) {
            // Each argument has to be null or a RubyNode, and there have to be exactly three;
            // anything else is refused rather than cast, so a wrong call fails here and not later
            // inside create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.MultNode> getInstance() {
            // Lazy creation with no locking: two threads may each build a factory, but the
            // instances do not differ, so whichever one is kept does the same job.
            if (multNodeFactoryInstance == null) {
                multNodeFactoryInstance = new MultNodeFactory();
            }
            return multNodeFactoryInstance;
        }

        public static BigDecimalNodes.MultNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new MultNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.MultNode.class)
        public static final class MultNodeGen extends BigDecimalNodes.MultNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;
            @Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;

            @Child private BaseNode_ specialization_;

            private MultNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // Only b goes through castB before it is stored; a and precision are stored as
                // they were given.
                this.b_ = super.castB(b);
                this.precision_ = precision;
                // Every node starts uninitialized, and the first execute replaces this child with
                // a specialized chain built from the values actually seen.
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
                // A deep copy still has specialization nodes whose root field points at the old
                // node; updateRoot points them at the copy so that children are read from the
                // right tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected MultNodeGen root;

                /**
                 * The index orders the specializations inside a chain: 0 is polymorphic, 1 to 4
                 * are the mult variants, and Integer.MAX_VALUE keeps the uninitialized node last.
                 */
                BaseNode_(MultNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MultNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.a_, this.root.b_, this.root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return execute_((VirtualFrame) frameValue, arg1Value, arg2Value, arg3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The operands are evaluated in a fixed order, a, then b, then precision, so
                    // side effects in the child nodes happen in source order on every path.
                    Object arg1Value = this.root.a_.execute(frameValue);
                    Object arg2Value = this.root.b_.execute(frameValue);
                    Object arg3Value = this.executePrecision_(frameValue);
                    return execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                /**
                 * No result-free fast path exists; the multiplication runs in full and its value
                 * is discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b = (DynamicObject) arg2Value;
                            // Every specialization takes precision as an implicit integer; if it
                            // is not one, no specialization applies and null is returned, which
                            // leaves the choice of what to do next to the specialization
                            // machinery.
                            if (RubyTypesGen.isImplicitInteger(arg3Value)) {
                                // The four guards split on whether a is normal and whether b is a
                                // normal or a special BigDecimal, and they are tested in the same
                                // order as the indices 1 to 4. If b is neither normal nor special,
                                // nothing matches and null is returned.
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b)) {
                                    // The concrete precision value is passed in so the new node
                                    // can remember which implicit integer class it was built for.
                                    return MultNode_.create(this.root, arg3Value);
                                } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b)) {
                                    return MultNormalSpecialNode_.create(this.root, arg3Value);
                                } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b)) {
                                    return MultSpecialNormalNode_.create(this.root, arg3Value);
                                } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b)) {
                                    return MultSpecialNode_.create(this.root, arg3Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                // On the first run, records whether the precision child yields an int.
                protected final Object executePrecision_(Frame frameValue) {
                    // The cached precision kind is read once into a local so one call sees a
                    // single decision; null means not yet probed, int.class means ask the child
                    // for a primitive int, Object.class means always take the boxed path.
                    Class<?> precisionType = root.precisionType_;
                    try {
                        if (precisionType == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (precisionType == null) {
                                // The first probe changes a compilation-final field, so any
                                // compiled code that assumed the old value has to be invalidated
                                // before the write.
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
                        }
                    } catch (UnexpectedResultException ex) {
                        root.precisionType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MultNodeGen root) {
                    // Integer.MAX_VALUE puts this node after every real specialization, so it is
                    // reached only when none of them accept the arguments, and it then triggers
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return uninitialized(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.MultNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MultNodeGen root) {
                    // Index 0 places the polymorphic head ahead of all specializations once
                    // several of them are in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg1Value, arg2Value, arg3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    // This head does no checks of its own; it hands the call to the first
                    // specialization in the chain, and each one passes to getNext() if its guard
                    // fails.
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mult(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNode_ extends BaseNode_ {

                /**
                 * This records which implicit integer class the precision had when the node was
                 * built. Nodes of the same specialization that saw different precision classes are
                 * not merged, which is why isSame compares this field.
                 */
                private final Class<?> precisionImplicitType;

                MultNode_(MultNodeGen root, Object precision) {
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // a has already been evaluated and returned a non-DynamicObject result; b
                        // and precision still have to be run so the next node receives all three
                        // values.
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        // If precision was first seen as an int, executeInteger avoids boxing;
                        // otherwise the shared probe is used and the value is converted to int
                        // according to the recorded class.
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A precision of another type goes to the rest of the chain, which may add
                        // another specialization for it.
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // The types match, but the normal/special guard is tested again on every call,
                    // because the same types can carry either kind of value.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                        return this.root.mult(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            // The check uses the class recorded when the node was built, so a
                            // precision of another integer class falls through instead of being
                            // converted here.
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                                    return this.root.mult(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultNode_(root, precision);
                }
            }

            @GeneratedBy(methodName = "multNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultNormalSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultNormalSpecialNode_(MultNodeGen root, Object precision) {
                    // Index 2: normal a with special b.
                    super(root, 2);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultNormalSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // a must be normal and b special; any other combination goes to the next node.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                        return this.root.multNormalSpecial(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                                    return this.root.multNormalSpecial(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultNormalSpecialNode_(root, precision);
                }
            }

            @GeneratedBy(methodName = "multSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNormalNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNormalNode_(MultNodeGen root, Object precision) {
                    // Index 3: special a with normal b.
                    super(root, 3);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultSpecialNormalNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // The negation of isNormal(a) decides whether a is treated as special, so a
                    // special a is whatever is not normal.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                        return this.root.multSpecialNormal(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(b_)) {
                                    return this.root.multSpecialNormal(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultSpecialNormalNode_(root, precision);
                }
            }

            @GeneratedBy(methodName = "multSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.MultNode.class)
            private static final class MultSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                MultSpecialNode_(MultNodeGen root, Object precision) {
                    // Index 4: a and b both special.
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precision);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((MultSpecialNode_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject a_;
                    try {
                        a_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object b = root.b_.execute(frameValue);
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), b, precision);
                    }
                    DynamicObject b_;
                    try {
                        b_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precision = this.executePrecision_(frameValue);
                        return getNext().execute_(frameValue, a_, ex.getResult(), precision);
                    }
                    int precision_;
                    try {
                        if (precisionImplicitType == int.class) {
                            precision_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precision__ = this.executePrecision_(frameValue);
                            precision_ = RubyTypesGen.expectImplicitInteger(precision__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, a_, b_, ex.getResult());
                    }
                    // a must not be normal and b must be special; this is the last real
                    // specialization before the uninitialized tail.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                        return this.root.multSpecial(frameValue, a_, b_, precision_);
                    }
                    return this.getNext().execute_(frameValue, a_, b_, precision_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg1Value, Object arg2Value, Object arg3Value) {
                    if (arg1Value instanceof DynamicObject) {
                        DynamicObject a_ = (DynamicObject) arg1Value;
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject b_ = (DynamicObject) arg2Value;
                            if (RubyTypesGen.isImplicitInteger(arg3Value, this.precisionImplicitType)) {
                                int precision_ = RubyTypesGen.asImplicitInteger(arg3Value, this.precisionImplicitType);
                                if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(a_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(b_)) {
                                    return this.root.multSpecial(frameValue, a_, b_, precision_);
                                }
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg1Value, arg2Value, arg3Value);
                }

                static BaseNode_ create(MultNodeGen root, Object precision) {
                    return new MultSpecialNode_(root, precision);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.DivOpNode.class)
    public static final class DivOpNodeFactory extends NodeFactoryBase<DivOpNode> {

        private static DivOpNodeFactory divOpNodeFactoryInstance;

        private DivOpNodeFactory() {
            super(DivOpNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public DivOpNode createNode(Object... arguments) {
            // Nulls are accepted for either child, so a node can be built with an empty slot; any
            // other argument count or type is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the singleton lazily without synchronization, so two threads that arrive at the
         * same time may each build a factory; both instances are equivalent.
         */
        public static NodeFactory<DivOpNode> getInstance() {
            if (divOpNodeFactoryInstance == null) {
                divOpNodeFactoryInstance = new DivOpNodeFactory();
            }
            return divOpNodeFactoryInstance;
        }

        public static DivOpNode create(RubyNode a, RubyNode b) {
            return new DivOpNodeGen(a, b);
        }

        @GeneratedBy(DivOpNode.class)
        public static final class DivOpNodeGen extends DivOpNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private BaseNode_ specialization_;

            private DivOpNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // b is passed through castB before it is stored, so b_ holds the value castB
                // returns and not always the node given.
                this.b_ = castB(b);
                // Every new node starts out uninitialized and specializes on its first execute.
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
                // The copied tree still has specialization nodes whose root field points at the
                // old node; updateRoot repoints them at the copy so execute reads the copy's own
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(DivOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final because the root changes only when the tree is copied, which
                 * lets compiled code treat the field as a constant.
                 */
                @CompilerDirectives.CompilationFinal protected DivOpNodeGen root;

                BaseNode_(DivOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DivOpNodeGen) root;
                }

                /**
                 * Returns the children in the same order as the execute_ parameters.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                /**
                 * Both children are always evaluated, a before b, before a specialization is
                 * chosen, so side effects in the operands happen once per call and in that order.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for an argument pair that no existing node accepts. The
                 * four guards split on whether a is normal and whether b is a normal or a special
                 * Ruby BigDecimal, so each DynamicObject pair falls into at most one case unless b
                 * is neither. Returning null means no specialization applies, for example when an
                 * operand is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecialNode_.create(root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormalNode_.create(root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecialNode_.create(root);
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

            }

            @GeneratedBy(DivOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivOpNodeGen root) {
                    // Integer.MAX_VALUE as index keeps the uninitialized node last in the chain,
                    // after every real specialization, whose indexes run from 1 upward.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(DivOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivOpNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations; it only
                    // delegates to the chain that follows it.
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

                static BaseNode_ create(DivOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivNode_ extends BaseNode_ {

                DivNode_(DivOpNodeGen root) {
                    // Index 1 gives div precedence over the other specializations in the chain;
                    // the following nodes use 2, 3 and 4 in the order createNext tests them.
                    super(root, 1);
                }

                /**
                 * If the guard fails the call falls through to the next node in the chain, which
                 * ends in UninitializedNode_, so a new specialization may be added there.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivNode_(root);
                }

            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivNormalSpecialNode_ extends BaseNode_ {

                DivNormalSpecialNode_(DivOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivNormalSpecialNode_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivSpecialNormalNode_ extends BaseNode_ {

                DivSpecialNormalNode_(DivOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivSpecialNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = DivOpNode.class)
            private static final class DivSpecialSpecialNode_ extends BaseNode_ {

                DivSpecialSpecialNode_(DivOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivOpNodeGen root) {
                    return new DivSpecialSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.DivNode.class)
    public static final class DivNodeFactory extends NodeFactoryBase<BigDecimalNodes.DivNode> {

        private static DivNodeFactory divNodeFactoryInstance;

        private DivNodeFactory() {
            super(DivNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public DivNode createNode(Object... arguments) {
            // Accepts exactly three arguments, a, b and precision, each either null or a RubyNode.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode)&& (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the singleton lazily without synchronization, so concurrent first calls may each
         * build an equivalent factory.
         */
        public static NodeFactory<DivNode> getInstance() {
            if (divNodeFactoryInstance == null) {
                divNodeFactoryInstance = new DivNodeFactory();
            }
            return divNodeFactoryInstance;
        }

        public static DivNode create(RubyNode a, RubyNode b, RubyNode precision) {
            return new DivNodeGen(a, b, precision);
        }

        @GeneratedBy(BigDecimalNodes.DivNode.class)
        public static final class DivNodeGen extends BigDecimalNodes.DivNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;
            @Node.Child private RubyNode precision_;
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private DivNodeGen(RubyNode a, RubyNode b, RubyNode precision) {
                this.a_ = a;
                // b is passed through castB before it is stored, as in DivOpNodeGen; a and
                // precision are stored unchanged.
                this.b_ = castB(b);
                this.precision_ = precision;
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
                // As in DivOpNodeGen, the copy's specialization chain has to be repointed at the
                // copied root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(DivNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DivNodeGen root;

                BaseNode_(DivNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DivNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.a_, root.b_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return execute_((VirtualFrame) frameValue, aValue, bValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue);

                /**
                 * Evaluates a, b, then precision, in that order, before dispatching; only the
                 * precision read uses the type cache.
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
                 * Picks the specialization for the first argument tuple that no existing node
                 * accepts, trying the eight cases in a fixed order. Precision absent (NotProvided)
                 * is checked before an implicit integer in each of the four a/b classes, and the
                 * a/b classes go normal/normal, normal/special, special/normal, special/special.
                 * Returning null means no case matches; that includes either operand not being a
                 * DynamicObject and a precision that is neither NotProvided nor an implicit
                 * integer.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // The guards mirror those in the matching node's execute_, so a node
                        // created here accepts the values that caused it to be created.
                        if (precisionValue instanceof NotProvided && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return Div0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            // The precision value is passed in so the created node can record how
                            // the implicit integer must be converted for later calls.
                            return Div1Node_.create(root, precisionValue);
                        }
                        if (precisionValue instanceof NotProvided && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecial0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivNormalSpecial1Node_.create(root, precisionValue);
                        }
                        if (precisionValue instanceof NotProvided && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormal0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return DivSpecialNormal1Node_.create(root, precisionValue);
                        }
                        if (precisionValue instanceof NotProvided && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecial0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(precisionValue) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return DivSpecialSpecial1Node_.create(root, precisionValue);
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
                 * Reads the precision child with a type cached in precisionType_: null means not
                 * yet observed, int.class means the last value was an Integer and executeInteger
                 * is tried, Object.class means the generic execute path. Once set to Object.class
                 * it is never set back, so the read stays generic from then on.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        } else if (precisionType_ == null) {
                            // The first read changes precisionType_, which is compilation-final,
                            // so compiled code that assumed the old value must be discarded before
                            // the field is written.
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

            @GeneratedBy(DivNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    return uninitialized(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(DivNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivNodeGen root) {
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

                static BaseNode_ create(DivNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles the no-precision call when both operands are normal; calls with an explicit
             * precision go to Div1Node_ instead.
             */
            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = DivNode.class)
            private static final class Div0Node_ extends BaseNode_ {

                Div0Node_(DivNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // NotProvided is checked here as well as in createNext, because a later call
                    // at this node may pass a precision and must then fall through to another
                    // specialization.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject && precisionValue instanceof NotProvided) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new Div0Node_(root);
                }

            }

            @GeneratedBy(methodName = "div(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class Div1Node_ extends BaseNode_ {

                /**
                 * The implicit integer class seen when this node was made; the typed fast path and
                 * the execute_ checks accept only precision values of this class.
                 */
                private final Class<?> precisionImplicitType;

                Div1Node_(DivNodeGen root, Object precisionValue) {
                    // The second argument is this specialization's index among the div
                    // specializations, running from 2 to 8 in the order the classes appear here.
                    super(root, 2);
                    // Fixed at creation, so a later precision of another implicit integer class
                    // falls through to the next node.
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this class count as the same only when their precision class
                    // also matches, so int and other implicit integer forms can live side by side
                    // in the chain.
                    return super.isSame(other) && this.precisionImplicitType == ((Div1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    // Asking for a DynamicObject directly avoids boxing; when the child yields
                    // something else, the exception carries the actual value.
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // An int precision is read through executeInteger; any other implicit
                        // integer class is read as an Object and then converted with the stored
                        // class.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Normal divided by normal: a must satisfy isNormal and b must satisfy
                    // isNormalRubyBigDecimal; otherwise the converted values go down the chain.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.div(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Slow-path entry with boxed values: the same type checks as execute, done by
                    // instanceof and the stored precision class.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.div(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    // Reached whenever a type or guard check fails, leaving the values unchanged
                    // for the next specialization.
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new Div1Node_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial0Node_ extends BaseNode_ {

                DivNormalSpecial0Node_(DivNodeGen root) {
                    // With no precision there is no implicit type to track, so isSame and a typed
                    // execute are not overridden here.
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Precision must be NotProvided itself; an omitted argument never matches the
                    // int variants, and a given one never matches this node.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // The guard pairs isNormal on a with isSpecialRubyBigDecimal on b, unlike
                        // the div node, which requires b to be normal.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivNormalSpecial0Node_(root);
                }

            }

            @GeneratedBy(methodName = "divNormalSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivNormalSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivNormalSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((DivNormalSpecial1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // If a is not normal or b is not special, the already-typed values go to the
                    // next node, which will box them as needed.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divNormalSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivNormalSpecial1Node_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal0Node_ extends BaseNode_ {

                DivSpecialNormal0Node_(DivNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // a is accepted as special only by failing isNormal, while b is checked
                        // with isNormalRubyBigDecimal.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivSpecialNormal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialNormal(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialNormal1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialNormal1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 6);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((DivSpecialNormal1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // Same precision read as the other int variants: executeInteger only when
                        // the stored class is int, otherwise a conversion from Object.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Guard mirrors execute_ below, so the fast and slow entries choose
                    // divSpecialNormal for exactly the same inputs.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                        return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) {
                            return root.divSpecialNormal(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivSpecialNormal1Node_(root, precisionValue);
                }

            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial0Node_ extends BaseNode_ {

                DivSpecialSpecial0Node_(DivNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (precisionValue instanceof NotProvided)) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        NotProvided precisionValue_ = (NotProvided) precisionValue;
                        // a counts as special by failing isNormal and b by passing
                        // isSpecialRubyBigDecimal.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root) {
                    return new DivSpecialSpecial0Node_(root);
                }

            }

            @GeneratedBy(methodName = "divSpecialSpecial(VirtualFrame, DynamicObject, DynamicObject, int)", value = BigDecimalNodes.DivNode.class)
            private static final class DivSpecialSpecial1Node_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                DivSpecialSpecial1Node_(DivNodeGen root, Object precisionValue) {
                    super(root, 8);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.precisionImplicitType == ((DivSpecialSpecial1Node_) other).precisionImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject aValue_;
                    try {
                        aValue_ = root.a_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object bValue = root.b_.execute(frameValue);
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), bValue, precisionValue);
                    }
                    DynamicObject bValue_;
                    try {
                        bValue_ = root.b_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object precisionValue = this.executePrecision_(frameValue);
                        return this.getNext().execute_(frameValue, aValue_, ex.getResult(), precisionValue);
                    }
                    int precisionValue_;
                    try {
                        // The int fast path avoids boxing when the precision child produces a
                        // plain int.
                        if (this.precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = this.executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, this.precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, aValue_, bValue_, ex.getResult());
                    }
                    // Only when a is not normal and b is special does divSpecialSpecial run; any
                    // other mix is passed on.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                        return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                    }
                    return this.getNext().execute_(frameValue, aValue_, bValue_, precisionValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue, Object precisionValue) {
                    // Checks the boxed values against the same types and guard as execute, so both
                    // entry points agree.
                    if ((aValue instanceof DynamicObject) && (bValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue, this.precisionImplicitType))) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, this.precisionImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_) && BigDecimalNodes.BigDecimalCoreMethodNode.isSpecialRubyBigDecimal(bValue_)) {
                            return root.divSpecialSpecial(frameValue, aValue_, bValue_, precisionValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, aValue, bValue, precisionValue);
                }

                static BaseNode_ create(DivNodeGen root, Object precisionValue) {
                    return new DivSpecialSpecial1Node_(root, precisionValue);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.DivModNode.class)
    public static final class DivModNodeFactory extends NodeFactoryBase<BigDecimalNodes.DivModNode> {

        private static DivModNodeFactory divModNodeFactoryInstance;

        private DivModNodeFactory() {
            super(BigDecimalNodes.DivModNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.DivModNode createNode(Object... arguments) {
            // Null is accepted for either child; any other count or type is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.DivModNode> getInstance() {
            // Lazy creation without synchronization, so concurrent first calls may each build an
            // instance; the factory holds no per-call state.
            if (divModNodeFactoryInstance == null) {
                divModNodeFactoryInstance = new DivModNodeFactory();
            }
            return divModNodeFactoryInstance;
        }

        public static BigDecimalNodes.DivModNode create(RubyNode a, RubyNode b) {
            return new DivModNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.DivModNode.class)
        public static final class DivModNodeGen extends BigDecimalNodes.DivModNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private DivModNodeGen(RubyNode a, RubyNode b) {
                this.a_ = (a);
                // Only the divisor passes through castB; the dividend is stored as given.
                this.b_ = (this.castB(b));
                // Every node starts uninitialized, and the first execution picks a specialization
                // from the actual operand values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                // A deep copy still points its specialization chain at the old root, so updateRoot
                // re-targets it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked compilation-final so compiled code treats the root as constant; setRoot
                 * changes it only when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected DivModNodeGen root;

                BaseNode_(DivModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((DivModNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.a_, this.root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return this.execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    // The dividend is evaluated before the divisor, keeping left-to-right
                    // evaluation of the operands.
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return this.execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded but evaluation still happens, so side effects of
                    // both children and the operation are kept.
                    this.execute(frameValue);
                }

                // Picks the first specialization whose guards accept the operands.
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    // Every specialization takes two DynamicObjects; any other operand type
                    // matches nothing.
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            // Operands are normal, non-zero BigDecimals on both sides, so the
                            // quotient and modulus can be computed directly; the zero checks below
                            // only run when this fails.
                            return DivmodNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            // A normal zero dividend with a non-zero divisor gets its own path;
                            // this check must stay after the general case, which has already
                            // rejected any zero operand.
                            return DivmodZeroDividendNode_.create(root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            // Any zero divisor lands here, including when the dividend is also
                            // zero, because this guard does not test the dividend; reordering it
                            // before the zero-dividend case would change which method handles 0
                            // divmod 0.
                            return DivmodZeroDivisorNode_.create(root);
                        }
                        // Covers every pair where either side is not normal, as long as the
                        // divisor is a Ruby BigDecimal; the dividend is not type-checked beyond
                        // being a DynamicObject.
                        if (RubyGuards.isRubyBigDecimal(bValue_)
                                && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return DivmodSpecialNode_.create(root);
                        }
                    }
                    // Returning null means no specialization accepts these operands;
                    // non-DynamicObject operands always end up here.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DivModNodeGen root) {
                    // Integer.MAX_VALUE as index keeps this node at the end of the chain, so every
                    // specialized node is tried before rewriting.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.DivModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DivModNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain once more than
                    // one specialization has been installed.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    // Merging combines the new specialization with the existing chain instead of
                    // replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    // Dispatch only; the actual specializations follow this node in the chain.
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmod(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodNode_ extends BaseNode_ {

                DivmodNode_(DivModNodeGen root) {
                    // Indices 1 to 4 follow the declaration order of the specializations and set
                    // their position in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Same guard as in createNext; when it no longer holds for the current
                        // operands, the call falls through to the next node in the chain instead
                        // of failing.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_))) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)))) {
                            return root.divmod(frameValue, aValue_, bValue_);
                        }
                    }
                    // Falls through the chain until a node accepts the operands; the uninitialized
                    // tail then selects and inserts a new specialization.
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmodZeroDividend(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDividendNode_ extends BaseNode_ {

                DivmodZeroDividendNode_(DivModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Requires a zero dividend and a non-zero divisor, mirroring the selection
                        // order in createNext.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(aValue_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)))) {
                            return root.divmodZeroDividend(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDividendNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmodZeroDivisor(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodZeroDivisorNode_ extends BaseNode_ {

                DivmodZeroDivisorNode_(DivModNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Accepts a zero divisor whatever the dividend's zero state, as long as
                        // the dividend is normal.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                            return root.divmodZeroDivisor(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodZeroDivisorNode_(root);
                }

            }

            @GeneratedBy(methodName = "divmodSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.DivModNode.class)
            private static final class DivmodSpecialNode_ extends BaseNode_ {

                DivmodSpecialNode_(DivModNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Either operand being non-normal is enough; the divisor must still be a
                        // Ruby BigDecimal.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_))) || !((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                            return root.divmodSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(DivModNodeGen root) {
                    return new DivmodSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.RemainderNode.class)
    public static final class RemainderNodeFactory extends NodeFactoryBase<BigDecimalNodes.RemainderNode> {

        private static RemainderNodeFactory remainderNodeFactoryInstance;

        private RemainderNodeFactory() {
            super(BigDecimalNodes.RemainderNode.class, new Class[] {RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.RemainderNode createNode(Object... arguments) {
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode)
                    && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.RemainderNode> getInstance() {
            if (remainderNodeFactoryInstance == null) {
                remainderNodeFactoryInstance = new RemainderNodeFactory();
            }
            return remainderNodeFactoryInstance;
        }

        public static BigDecimalNodes.RemainderNode create(RubyNode a, RubyNode b) {
            return new RemainderNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.RemainderNode.class)
        public static final class RemainderNodeGen extends BigDecimalNodes.RemainderNode implements SpecializedNode {

            @Child private RubyNode a_;
            @Child private RubyNode b_;

            @Child private BaseNode_ specialization_;

            private RemainderNodeGen(RubyNode a, RubyNode b) {
                this.a_ = (a);
                // As in divmod, only the divisor goes through castB.
                this.b_ = (this.castB(b));
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RemainderNodeGen root;

                BaseNode_(RemainderNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((RemainderNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.a_, this.root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue, Object bValue) {
                    return this.execute_((VirtualFrame) frameValue, aValue, bValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue, Object bValue);

                public Object execute(VirtualFrame frameValue) {
                    Object aValue_ = this.root.a_.execute(frameValue);
                    Object bValue_ = this.root.b_.execute(frameValue);
                    return this.execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                // Picks the first specialization whose guards accept the operands.
                protected final SpecializationNode createNext(Frame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Unlike divmod, a zero dividend is not split out: any normal dividend
                        // with a normal non-zero divisor goes to the general remainder.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderNode_.create(root);
                        }
                        // A zero divisor is handled separately, whether or not the dividend is
                        // zero.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)
                                && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)) {
                            return RemainderZeroNode_.create(root);
                        }
                        // Special values on either side go here; the divisor must still be a Ruby
                        // BigDecimal.
                        if (RubyGuards.isRubyBigDecimal(bValue_)
                                && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)
                                || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))) {
                            return RemainderSpecialNode_.create(root);
                        }
                    }
                    // No specialization matches, for example when an operand is not a
                    // DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RemainderNodeGen root) {
                    // Kept last in the chain so every installed specialization is tried first.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    return uninitialized(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.RemainderNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RemainderNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue, Object bValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue, bValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "remainder(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderNode_ extends BaseNode_ {

                RemainderNode_(RemainderNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Re-checks the selection guard on each call and defers to the next node
                        // when the operands no longer qualify.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_)))) {
                            return root.remainder(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderNode_(root);
                }

            }

            @GeneratedBy(methodName = "remainderZero(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderZeroNode_ extends BaseNode_ {

                RemainderZeroNode_(RemainderNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Accepts a zero divisor for any normal dividend.
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue_))) {
                            return root.remainderZero(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "remainderSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.RemainderNode.class)
            private static final class RemainderSpecialNode_ extends BaseNode_ {

                RemainderSpecialNode_(RemainderNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue, Object bValue) {
                    if (aValue instanceof DynamicObject && bValue instanceof DynamicObject) {
                        DynamicObject aValue_ = (DynamicObject) aValue;
                        DynamicObject bValue_ = (DynamicObject) bValue;
                        // Non-normal operands on either side go to the special-value path.
                        if (RubyGuards.isRubyBigDecimal(bValue_) && (!((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue_))) || !((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue_))))) {
                            return root.remainderSpecial(frameValue, aValue_, bValue_);
                        }
                    }
                    BaseNode_ next = this.getNext();
                    return next.execute_(frameValue, aValue, bValue);
                }

                static BaseNode_ create(RemainderNodeGen root) {
                    return new RemainderSpecialNode_(root);
                }

            }

        }

    }

    // Factory and specialization machinery for the modulo node, which picks a specialized
    // path for normal, zero and special BigDecimal operands.
    @GeneratedBy(BigDecimalNodes.ModuloNode.class)
    public static final class ModuloNodeFactory extends NodeFactoryBase<BigDecimalNodes.ModuloNode> {

        private static ModuloNodeFactory moduloNodeFactoryInstance;

        private ModuloNodeFactory() {
            super(BigDecimalNodes.ModuloNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.ModuloNode createNode(Object... arguments) {
            // Exactly two arguments are accepted; null counts as valid for either child, and any
            // other non-RubyNode value is rejected.
            if (arguments.length != 2 || (arguments[0] != null && !(arguments[0] instanceof RubyNode)) || (arguments[1] != null && !(arguments[1] instanceof RubyNode))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create(((RubyNode) arguments[0]), ((RubyNode) arguments[1]));
        }

        public static NodeFactory<BigDecimalNodes.ModuloNode> getInstance() {
            // Creation is lazy and not synchronized, so threads that race here may build separate
            // instances, which act the same.
            if (moduloNodeFactoryInstance == null) {
                moduloNodeFactoryInstance = new ModuloNodeFactory();
            }
            return moduloNodeFactoryInstance;
        }

        public static BigDecimalNodes.ModuloNode create(RubyNode a, RubyNode b) {
            return new ModuloNodeGen(a, b);
        }

        @GeneratedBy(BigDecimalNodes.ModuloNode.class)
        public static final class ModuloNodeGen extends BigDecimalNodes.ModuloNode implements SpecializedNode {

            @Node.Child private RubyNode a_;
            @Node.Child private RubyNode b_;

            @Node.Child private BaseNode_ specialization_;

            private ModuloNodeGen(RubyNode a, RubyNode b) {
                this.a_ = a;
                // b goes through castB before it is stored, so the child that is kept may differ
                // from the node that was passed in.
                this.b_ = castB(b);
                // Each new node starts uninitialized and specializes on its first execution from
                // the operands actually seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reported is the one of the current chain head, so it changes as the
                // node specializes or turns polymorphic.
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy also copies the specialization chain, and updateRoot points every
                // copied node at the new ModuloNodeGen instead of the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The root is compilation-final, so compiled code treats it as a constant; setRoot
                 * replaces it after a deep copy so that the copied chain reads the copied
                 * children.
                 */
                @CompilerDirectives.CompilationFinal protected ModuloNodeGen root;

                BaseNode_(ModuloNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModuloNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are returned in a, b order, which matches the order of the
                    // operand values handed to execute_.
                    return new Node[] {root.a_, root.b_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object aValue_, Object bValue_) {
                    return execute_((VirtualFrame) frameValue, aValue_, bValue_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_);

                public Object execute(VirtualFrame frameValue) {
                    // a is evaluated before b, which keeps the operand side effects in
                    // left-to-right order before either value is checked against a guard.
                    Object aValue_ = root.a_.execute(frameValue);
                    Object bValue_ = root.b_.execute(frameValue);
                    return execute_(frameValue, aValue_, bValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is thrown away, but both children and the specialization still
                    // run for their side effects.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object aValue_, Object bValue_) {
                    // Every specialization takes two DynamicObjects, so operands of any other
                    // runtime type never produce a cached node.
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        // The first two branches share their guards except for isNormalZero on b,
                        // so exactly one of them holds for a normal a and a normal BigDecimal b;
                        // the zero divisor is kept apart from ordinary modulo.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return ModuloNode_.create(root);
                        } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return ModuloZeroNode_.create(root);
                        } else if (RubyGuards.isRubyBigDecimal(bValue__) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue__))) {
                            return ModuloSpecialNode_.create(root);
                        }
                    }
                    // Returning null means no specialization accepts these operands, which lets
                    // the specialization framework report the unsupported combination instead of
                    // caching a path.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModuloNodeGen root) {
                    // Index Integer.MAX_VALUE keeps the uninitialized node last in the chain, so
                    // every specialization created in front of it is tried first and an unmatched
                    // operand pair falls through to it and triggers rewriting.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    return uninitialized(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ModuloNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModuloNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, where it only
                    // forwards to the chained specializations behind it.
                    super(root, 0);
                }

                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object aValue_, Object bValue_) {
                    // The polymorphic merge keeps the existing chain and adds the new
                    // specialization to it, so operand kinds seen earlier stay cached alongside
                    // the new one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, aValue_, bValue_));
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "modulo(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloNode_ extends BaseNode_ {

                ModuloNode_(ModuloNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        // The guard is checked again on every call because the operands of a
                        // cached node can change kind between executions.
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return root.modulo(frameValue, aValue__, bValue__);
                        }
                    }
                    // When this node's guard fails the call goes down the chain, ending at the
                    // uninitialized node, which may add another specialization.
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloNode_(root);
                }

            }

            @GeneratedBy(methodName = "moduloZero(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloZeroNode_ extends BaseNode_ {

                ModuloZeroNode_(ModuloNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(bValue__) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(bValue__)) {
                            return root.moduloZero(frameValue, aValue__, bValue__);
                        }
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloZeroNode_(root);
                }

            }

            @GeneratedBy(methodName = "moduloSpecial(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.ModuloNode.class)
            private static final class ModuloSpecialNode_ extends BaseNode_ {

                ModuloSpecialNode_(ModuloNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object aValue_, Object bValue_) {
                    if (aValue_ instanceof DynamicObject && bValue_ instanceof DynamicObject) {
                        DynamicObject aValue__ = (DynamicObject) aValue_;
                        DynamicObject bValue__ = (DynamicObject) bValue_;
                        if (RubyGuards.isRubyBigDecimal(bValue__) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(aValue__) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(bValue__))) {
                            return root.moduloSpecial(frameValue, aValue__, bValue__);
                        }
                    }
                    return getNext().execute_(frameValue, aValue_, bValue_);
                }

                static BaseNode_ create(ModuloNodeGen root) {
                    return new ModuloSpecialNode_(root);
                }

            }

        }
    }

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

    /**
     * Factory for the sqrt node, which takes two child nodes: self and precision.
     */
    @GeneratedBy(BigDecimalNodes.SqrtNode.class)
    public static final class SqrtNodeFactory extends NodeFactoryBase<BigDecimalNodes.SqrtNode> {

        private static SqrtNodeFactory sqrtNodeFactoryInstance;

        private SqrtNodeFactory() {
            super(BigDecimalNodes.SqrtNode.class, new Class[] {RubyNode.class, RubyNode.class},
                            new Class[][] {{RubyNode.class, RubyNode.class}});
        }

        @Override
        public BigDecimalNodes.SqrtNode createNode(Object... arguments) {
            // The argument array must hold exactly two entries, each a RubyNode or null. Anything
            // else is rejected, so a wrong argument count fails here and not when the node runs.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) &&
                            (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode)arguments[0], (RubyNode)arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared factory on first use and returns the same instance afterwards.
         */
        public static NodeFactory<BigDecimalNodes.SqrtNode> getInstance() {
            if (sqrtNodeFactoryInstance == null) {
                sqrtNodeFactoryInstance = new SqrtNodeFactory();
            }
            return sqrtNodeFactoryInstance;
        }

        /**
         * Builds a node directly from its two children, without the argument checks done in
         * createNode.
         */
        public static BigDecimalNodes.SqrtNode create(RubyNode self, RubyNode precision) {
            return new SqrtNodeGen(self, precision);
        }

        /**
         * A self-specializing node. Every execute call is passed to the current specialization_
         * chain, which starts uninitialized and is replaced as new argument types are seen.
         */
        @GeneratedBy(BigDecimalNodes.SqrtNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class SqrtNodeGen extends BigDecimalNodes.SqrtNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode precision_;
            /**
             * Profile of the precision child's result type: null before the first run, then
             * int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> precisionType_;
            @Node.Child private BaseNode_ specialization_;

            private SqrtNodeGen(RubyNode self, RubyNode precision) {
                this.self_ = self;
                this.precision_ = precision;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost reflects how far the chain has specialized, not anything about this wrapper
             * node.
             */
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

            /**
             * Runs the full evaluation and discards the result, so both children and the chosen
             * specialization still run for their side effects.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * A plain copy would leave the specialization nodes pointing at the old root.
             * updateRoot points them at the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for every specialization of one SqrtNodeGen. root points back at the
             * owning node so that any specialization can reach the children and the precision type
             * profile.
             */
            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SqrtNodeGen root;

                BaseNode_(SqrtNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the tree is copied, so that copied specializations read the children
                 * of the new root and not the original one.
                 */
                protected final void setRoot(Node root) {
                    this.root = (SqrtNodeGen) root;
                }

                /**
                 * Gives the framework the children in the same order as the execute_ parameters:
                 * self first, then precision.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.self_, root.precision_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object precisionValue) {
                    return this.execute_((VirtualFrame) frameValue, selfValue, precisionValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue);

                /**
                 * Entry for callers that already hold a DynamicObject self and an int precision.
                 * No children are executed.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    return this.execute_(frameValue, selfValue, precisionValue);
                }

                /**
                 * Evaluates self before precision. The specialized execute0 overrides keep this
                 * same order.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object selfValue_1 = root.self_.execute(frameValue);
                    Object precisionValue_1 = executePrecision_(frameValue);
                    return this.execute_(frameValue, selfValue_1, precisionValue_1);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Picks a specialization for these argument values, tried in this order: negative
                 * precision, zero precision, a normal self with positive precision, and a
                 * non-normal self with positive precision. With an int precision, exactly one
                 * branch matches. It returns null when self is not a DynamicObject or the
                 * precision is not an implicit integer, so no specialization is added for that
                 * input.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object precisionValue) {
                    if (((selfValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(precisionValue)))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue);
                        // Negative and zero precision are checked before isNormal, so those two
                        // cases never depend on the kind of value self holds.
                        if ((precisionValue_ < 0)) {
                            return SqrtNegativePrecisionNode_.create(root, precisionValue);
                        } else if ((precisionValue_ == 0)) {
                            return SqrtZeroPrecisionNode_.create(root, precisionValue);
                        } else if (((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0))) {
                            return SqrtNode_.create(root, precisionValue);
                        } else if (((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0))) {
                            return SqrtSpecialNode_.create(root, precisionValue);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)this.next;
                }

                /**
                 * Returns the precision child's value and keeps a profile of its type in
                 * precisionType_. While the profile is null, the first value seen sets it: an
                 * Integer selects int.class, and anything else selects Object.class. Once it
                 * becomes Object.class it never goes back to int, so a site that ever sees a
                 * non-Integer precision always takes the generic execute path after that.
                 */
                protected final Object executePrecision_(Frame frameValue) {
                    Class<?> precisionType_ = root.precisionType_;
                    try {
                        if (precisionType_ == int.class) {
                            return root.precision_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (precisionType_ == null) {
                            // Leaves compiled code before writing the CompilationFinal profile, so
                            // compiled code never runs with a stale precision type.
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

            /**
             * The end of the chain. Any call that reaches it runs uninitialized, which calls
             * createNext and rewrites the chain.
             */
            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(SqrtNodeGen root) {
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

            /**
             * Put at the head once more than one specialization is active. It only forwards to the
             * chain, and merge keeps new specializations in order through polymorphicMerge.
             */
            @GeneratedBy(BigDecimalNodes.SqrtNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(SqrtNodeGen root) {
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
                 * The implicit source class of the precision value seen when this node was
                 * created. Values are accepted as an integer only when they convert from this same
                 * class.
                 */
                private final Class<?> precisionImplicitType;

                SqrtNegativePrecisionNode_(SqrtNodeGen root, Object precisionValue) {
                    // The index gives this specialization's place in the chain: 1 negative, 2
                    // zero, 3 normal sqrt, 4 special. Uninitialized uses Integer.MAX_VALUE and
                    // polymorphic uses 0, so both stay at the ends.
                    super(root, 1);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && precisionImplicitType == ((SqrtNegativePrecisionNode_) other).precisionImplicitType;
                }

                /**
                 * Fast path when this is the only specialization in use. Each child is executed
                 * exactly once. If a value does not fit the expected type, it is passed on to the
                 * next node in the chain as a boxed Object rather than being evaluated again.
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
                        // Uses the primitive executeInteger only when the value seen at
                        // specialization time was exactly an int. Other implicit integer sources
                        // go through the profiled generic path and are converted with
                        // expectImplicitInteger.
                        if (precisionImplicitType == int.class) {
                            precisionValue_ = root.precision_.executeInteger(frameValue);
                        } else {
                            Object precisionValue__ = executePrecision_(frameValue);
                            precisionValue_ = RubyTypesGen.expectImplicitInteger(precisionValue__, precisionImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, selfValue_, ex.getResult());
                    }
                    // The guard is checked again on every call. A value that no longer matches,
                    // for example a non-negative precision, falls through to the next node, which
                    // may add a new specialization.
                    if (precisionValue_ < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if (precisionValue < 0) {
                        return root.sqrtNegativePrecision(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                /**
                 * Generic entry with boxed arguments. Values that fail the type check or the guard
                 * are handed down the chain, ending at the uninitialized node, which specializes
                 * again.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ < 0) {
                            return root.sqrtNegativePrecision(frameValue, selfValue_, precisionValue_ );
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

                /**
                 * Same layout as the negative-precision node. It handles only a precision of
                 * exactly 0.
                 */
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
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if (precisionValue_ == 0) {
                            return root.sqrtZeroPrecision(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtZeroPrecisionNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrt(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                /**
                 * Handles a positive precision when self passes isNormal. A precision of 0 or
                 * below never reaches root.sqrt through this node.
                 */
                SqrtNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 3);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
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
                    // isNormal is evaluated again on each call, so the same node sends a self that
                    // has stopped being normal on down the chain.
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                        return root.sqrt(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0)) {
                        return root.sqrt(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                            return root.sqrt(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtNode_(root, precisionValue);
                }
            }

            @GeneratedBy(methodName = "sqrtSpecial(VirtualFrame, DynamicObject, int)", value = BigDecimalNodes.SqrtNode.class)
            private static final class SqrtSpecialNode_ extends BaseNode_ {

                private final Class<?> precisionImplicitType;

                /**
                 * Handles a positive precision when self fails isNormal. This is the counterpart
                 * of SqrtNode_, and the two guards never overlap.
                 */
                SqrtSpecialNode_(SqrtNodeGen root, Object precisionValue) {
                    super(root, 4);
                    this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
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
                    if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                        return root.sqrtSpecial(frameValue, selfValue_, precisionValue_);
                    }
                    return getNext().execute_(frameValue, selfValue_, precisionValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject selfValue, int precisionValue) {
                    if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue) && precisionValue > 0)) {
                        return root.sqrtSpecial(frameValue, selfValue, precisionValue);
                    }
                    return getNext().execute1(frameValue, selfValue, precisionValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object selfValue, Object precisionValue) {
                    if ((selfValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType))) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                        if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(selfValue_) && precisionValue_ > 0)) {
                            return root.sqrtSpecial(frameValue, selfValue_, precisionValue_ );
                        }
                    }
                    return getNext().execute_(frameValue, selfValue, precisionValue);
                }

                static BaseNode_ create(SqrtNodeGen root, Object precisionValue) {
                    return new SqrtSpecialNode_(root, precisionValue);
                }
            }
        }
    }

    @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory extends com.oracle.truffle.api.dsl.internal.NodeFactoryBase<org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        /**
         * The node's children are two RubyNodes, but createNode takes them as a single RubyNode[]
         * argument.
         */
        private CompareNodeFactory() {
            super(BigDecimalNodes.CompareNode.class, new Class[] {RubyNode.class, RubyNode.class},
                            new Class[][] {{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.CompareNode createNode(Object... arguments) {
            // A null array is accepted and leaves both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.CompareNode> getInstance() {
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static BigDecimalNodes.CompareNode create(RubyNode[] arguments) {
            return new CompareNodeGen(arguments);
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {
            @Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @Node.Child private org.jruby.truffle.language.RubyNode arguments1_;
            /**
             * Type profile for the second argument, in the same style as precisionType_ in
             * SqrtNodeGen.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            /**
             * Only the first two entries of the array are used. Missing entries, or a null array,
             * leave the matching child null, and extra entries are ignored.
             */
            private CompareNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Starts the compare node with an empty specialization chain. The first execution
                 * specializes it on the two argument values.
                 */
                UninitializedNode_(CompareNodeGen outer) {
                    super(outer, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen outer) {
                    return new UninitializedNode_(outer);
                }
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // The copied chain still points at the old root. updateRoot rebinds every
                // specialization to the copy, so they read the copy's argument children.
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Only a boxed Integer passes. Any other value is handed back inside the exception, so
             * a caller expecting int can still return it as an Object.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
            private static abstract class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (CompareNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    // The supplied children are the two argument nodes, in order: receiver first,
                    // then the compared value.
                    return new com.oracle.truffle.api.nodes.Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second argument. Side effects in
                    // the arguments keep the order of the source.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the comparison still runs for its side effects.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // A non-int result surfaces as UnexpectedResultException that carries the
                    // value.
                    return expectInteger(execute(frameValue));
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are tried in this order and the first match is added to the
                    // chain. Normal receivers are matched with long, double, Bignum and normal
                    // BigDecimal before any special-value case is tried. If the first argument is
                    // not a DynamicObject, nothing matches and null is returned.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return Compare0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return Compare1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Compare2Node_.create(this.root);
                            }
                            if ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_))) {
                                return CompareNormalNode_.create(this.root);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return CompareSpecial0Node_.create(this.root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return CompareSpecial1Node_.create(this.root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (RubyGuards.isRubyBignum(arguments1Value_))) {
                                return CompareSpecialBignumNode_.create(this.root);
                            }
                            // A NaN receiver is caught here, before the general special-value
                            // case, whatever the second argument is (as long as it is a
                            // DynamicObject). This is why the guard below excludes NaN receivers.
                            if ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return CompareSpecialNanNode_.create(this.root);
                            }
                            // This covers a BigDecimal on either side that is not normal, except a
                            // NaN receiver, which the line above already took.
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_) && ((!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) && ((BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) || (!BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)))) {
                                return CompareSpecial2Node_.create(this.root);
                            }
                            // Nil is matched before the coerced case. The coerced guard repeats
                            // both exclusions, so nil and BigDecimal never reach coercion.
                            if (this.root.isNil(arguments1Value_)) {
                                return CompareNilNode_.create(this.root);
                            }
                            if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !this.root.isNil(arguments1Value_)) {
                                // Each coerced specialization gets its own SnippetNode. It is
                                // passed to the new node and never shared between instances.
                                SnippetNode snippetNode11 = new SnippetNode();
                                return CompareCoercedNode_.create(this.root, snippetNode11);
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Evaluates the second argument, remembering the primitive type it first produced.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // arguments1Type_ is compilation-final, so each branch here reads the
                        // child with the one primitive type seen on the first run. A mismatch
                        // raises UnexpectedResultException, which the catch below handles.
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // This is the first run: no type is recorded yet. Compiled code that
                            // read the old null must be dropped before the field is written, or it
                            // would keep taking the null branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Any value that is not a boxed Double, Integer or Long leaves the
                            // type as Object.class.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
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
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A primitive read failed. The type drops to Object.class for good and the
                        // value is still returned, so the argument is neither lost nor evaluated
                        // twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        // An int-typed child is widened to long, so compare(DynamicObject, long)
                        // also serves Ruby values held as int, e.g. 7 becomes 7L.
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    }
                    // For any other recorded type, the argument is read generically and converted
                    // with the implicit long rules. If it cannot be converted, this throws.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                }
            }

            @GeneratedBy(org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Index 0 puts the polymorphic head before every concrete node. The concrete
                    // nodes use 1 to 4 in the order of the guards in createNext.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                                Object arguments1Value) {
                    // The newly created node is merged into the existing chain, and the chain is
                    // then turned polymorphic instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node only forwards. The real checks are in the nodes after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compare(DynamicObject, long)")
            private static final class Compare0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare0Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit source class of the first value seen is fixed here. Later
                    // values must have that same class, or they fall through to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also convert the argument from the
                    // same implicit source type. An int-fed node and a long-fed node are therefore
                    // kept apart in the chain.
                    return super.isSame(other) && (arguments1ImplicitType == ((Compare0Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The int path is used because compare returns an int. A non-Integer result
                    // from a later node arrives inside the exception and is returned boxed.
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument did not produce a DynamicObject. The second is still
                        // evaluated before delegating, so both children run once and in order, and
                        // the next node gets both values.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The second argument is not the expected long form. The rest of the chain
                        // gets the already-computed values, so no child is evaluated again.
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.compare(arguments0Value_, arguments1Value_);
                    }
                    // The receiver is not normal, e.g. NaN or infinite. The call is left to a
                    // later specialization, and its result must be an Integer or expectInteger
                    // throws.
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compare(DynamicObject, double)")
            private static final class Compare1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Compare1Node_) other).arguments1ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // If the recorded source is double, the child is read as a double
                        // directly. Otherwise the value is read generically and converted by the
                        // implicit double rules.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return this.root.compare(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return this.root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compare(DynamicObject, DynamicObject)")
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(CompareNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Here both arguments are DynamicObjects, but that alone is not enough: the
                    // receiver must be normal and the argument a Bignum. Otherwise the call goes
                    // to the next node.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return this.root.compare(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare2Node_(root);
                }
            }

            @GeneratedBy(value = org.jruby.truffle.stdlib.BigDecimalNodes.CompareNode.class, methodName = "compareNormal(DynamicObject, DynamicObject)")
            private static final class CompareNormalNode_ extends BaseNode_ {

                CompareNormalNode_(CompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(this.getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both sides must be normal BigDecimals. Any special value, such as NaN or an
                    // infinity, is passed down the chain to the special-value nodes.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                        return this.root.compareNormal(arguments0Value_, arguments1Value_);
                    }
                    return expectInteger(this.getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                            return this.root.compareNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareSpecial(VirtualFrame, DynamicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareSpecial0Node_(CompareNodeGen root, Object arguments1Value) {
                    // The index orders this node within the specialization chain. Lower indices
                    // are tried before higher ones, so 5 runs ahead of the double (6), Bignum (7),
                    // NaN (8) and other special cases.
                    super(root, 5);
                    // This records which source type was widened to long on first use. isSame
                    // compares it, so nodes built from different source types are not merged as
                    // duplicates.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also share the implicit source
                    // type. This lets an int-sourced node and a long-sourced node coexist in the
                    // chain.
                    return super.isSame(other) && arguments1ImplicitType == ((CompareSpecial0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject, but the second argument must still
                        // be evaluated once. This keeps evaluation order the same before handing
                        // both values to the next node.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // The implicit type was fixed when this node was created. A value of
                        // another type throws and is delegated rather than re-specialized here.
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only a non-normal receiver takes compareSpecial. A normal receiver with a
                    // long argument is passed down the chain unchanged.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compareSpecial(VirtualFrame, DynamicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareSpecial1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 6);
                    // The double counterpart of CompareSpecial0: it caches the source type that
                    // was widened to double.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((CompareSpecial1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // When the cached type is double itself, the child is executed directly as
                        // a primitive. Any other source type is read as Object and then converted.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compareSpecial(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new CompareSpecial1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compareSpecialBignum(VirtualFrame, DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialBignumNode_ extends BaseNode_ {

                CompareSpecialBignumNode_(CompareNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Chosen only for a non-normal receiver compared against a Bignum. A
                        // normal receiver falls through to the next node in the chain.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compareSpecialBignum(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialBignumNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareSpecialNan(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecialNanNode_ extends BaseNode_ {

                CompareSpecialNanNode_(CompareNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The guard needs both conditions: the receiver must be non-normal and
                        // also NaN. The argument may be any DynamicObject here, not just a
                        // BigDecimal.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                            return root.compareSpecialNan(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecialNanNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareSpecial(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareSpecial2Node_ extends BaseNode_ {

                CompareSpecial2Node_(CompareNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Chosen only when the other argument is a BigDecimal and at least one
                        // side is not normal. A NaN receiver is excluded here because
                        // CompareSpecialNan, at index 8, handles it first.
                        if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                            return root.compareSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareSpecial2Node_(root);
                }
            }

            @GeneratedBy(methodName = "compareNil(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNilNode_ extends BaseNode_ {

                CompareNilNode_(CompareNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Chosen whenever the argument is nil, whatever the receiver's state.
                        // Guards for the earlier specializations may already have taken non-normal
                        // receivers.
                        if (root.isNil(arguments1Value_)) {
                            return root.compareNil(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNilNode_(root);
                }
            }

            @GeneratedBy(methodName = "compareCoerced(VirtualFrame, DynamicObject, DynamicObject, SnippetNode)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareCoercedNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                CompareCoercedNode_(CompareNodeGen root, SnippetNode snippetNode) {
                    super(root, 11);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This is the fallback for any other DynamicObject: it is neither a
                        // BigDecimal nor nil. The cached snippetNode is reused for every call this
                        // node handles.
                        if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                            return root.compareCoerced(frameValue, arguments0Value_, arguments1Value_, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, SnippetNode snippetNode) {
                    return new CompareCoercedNode_(root, snippetNode);
                }
            }

        }
    }

    @GeneratedBy(BigDecimalNodes.ZeroNode.class)
    public static final class ZeroNodeFactory extends NodeFactoryBase<BigDecimalNodes.ZeroNode> {

        /**
         * This is a lazily created singleton. The check-then-set is unsynchronized, so concurrent
         * first calls may each build a separate factory.
         */
        private static ZeroNodeFactory zeroNodeFactoryInstance;

        private ZeroNodeFactory() {
            super(BigDecimalNodes.ZeroNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.ZeroNode createNode(Object... arguments) {
            // The only valid form is a single RubyNode[] argument or null. Any other argument
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ZeroNode> getInstance() {
            if (zeroNodeFactoryInstance == null) {
                zeroNodeFactoryInstance = new ZeroNodeFactory();
            }
            return zeroNodeFactoryInstance;
        }

        public static BigDecimalNodes.ZeroNode create(RubyNode[] arguments) {
            return new ZeroNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ZeroNode.class)
        public static final class ZeroNodeGen extends BigDecimalNodes.ZeroNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ZeroNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, so executing the node would then
                // fail when it reads arguments0_.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized and specializes on its first execution.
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

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point at the copy, not at the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ZeroNodeGen root;

                BaseNode_(ZeroNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ZeroNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The unboxing assumes executeBoolean_ always yields a Boolean, which every
                    // subclass's return type guarantees.
                    return (Boolean) execute(frameValue);
                }

                /**
                 * The receiver's state picks the specialization: zeroNormal when it is normal,
                 * otherwise zeroSpecial. A non-DynamicObject yields null, so no specialization
                 * applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ZeroNormalNode_.create(root);
                        } else {
                            return ZeroSpecialNode_.create(root);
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
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ZeroNodeGen root) {
                    // MAX_VALUE sorts this node last, so it stays at the tail of the chain and
                    // triggers specialization when no earlier node matches.
                    super(root, Integer.MAX_VALUE /* uninitialized */);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ZeroNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ZeroNodeGen root) {
                    // Index 0 places this node at the head once both the normal and special forms
                    // have been seen.
                    super(root, 0 /* polymorphic */);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // This skips the boxing done by the base execute and dispatches directly into
                    // the chain.
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroNormal(DynamicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroNormalNode_ extends BaseNode_ {

                ZeroNormalNode_(ZeroNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject result is passed down the chain instead of failing.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // A receiver that is not normal is passed on, and the uninitialized tail may
                    // add ZeroSpecial.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroNormal(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "zeroSpecial(DynamicObject)", value = BigDecimalNodes.ZeroNode.class)
            private static final class ZeroSpecialNode_ extends BaseNode_ {

                ZeroSpecialNode_(ZeroNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // A receiver that has become normal falls through to the next node. If none
                    // matches, the uninitialized tail adds ZeroNormal.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.zeroSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.zeroSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ZeroNodeGen root) {
                    return new ZeroSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.GetIntegerConstantNode.class)
    public static final class GetIntegerConstantNodeGen extends BigDecimalNodes.GetIntegerConstantNode {

        @Node.Child private RubyNode module_;
        @Node.Child private RubyNode name_;

        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private GetIntegerConstantNodeGen(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            super(context, sourceSection);
            this.module_ = module;
            this.name_ = name;
        }

        /**
         * Only one specialization exists, so the cost is fixed at monomorphic rather than derived
         * from a chain.
         */
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public int executeGetIntegerConstant(VirtualFrame frame, DynamicObject moduleValue, String nameValue) {
            if (RubyGuards.isRubyModule(moduleValue)) {
                return doInteger(frame, moduleValue, nameValue);
            }
            throw unsupported(moduleValue, nameValue);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeInteger(frame);
        }

        @Override
        public void executeVoid(VirtualFrame frame) {
            executeInteger(frame);
        }

        /**
         * Evaluates module before name, keeping left-to-right order even on the failure paths.
         */
        @Override
        public int executeInteger(VirtualFrame frame) {
            DynamicObject moduleValue_;
            try {
                moduleValue_ = this.module_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object nameValue_  = this.name_.execute(frame);
                throw unsupported(ex.getResult(), nameValue_);
            }
            String nameValue_;
            try {
                nameValue_ = expectString(this.name_.execute(frame));
            } catch (UnexpectedResultException ex) {
                throw unsupported(moduleValue_, ex.getResult());
            }
            if (RubyGuards.isRubyModule(moduleValue_)) {
                return doInteger(frame, moduleValue_, nameValue_);
            }
            throw unsupported(moduleValue_, nameValue_);
        }

        /**
         * Builds the exception reported when no specialization matches. The first time this
         * happens the compiled code is invalidated, so later compilations see the flag and do not
         * assume this path is unreachable.
         */
        private UnsupportedSpecializationException unsupported(Object moduleValue, Object nameValue) {
            // The flag is compilation-final; it only ever goes from false to true, and the
            // invalidation is done before writing it so compiled code never holds a stale value.
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[]{
                    this.module_,
                    this.name_
                }, new Object[]{
                    moduleValue, nameValue});
        }

        /**
         * Narrows an evaluated child value to String; any other type, including null, is rethrown
         * as UnexpectedResultException carrying the original value.
         */
        private static String expectString(Object value) throws UnexpectedResultException {
            if (value instanceof String) {
                return (String) value;
            }
            throw new UnexpectedResultException(value);
        }

        public static BigDecimalNodes.GetIntegerConstantNode create(RubyContext context, SourceSection sourceSection, RubyNode module, RubyNode name) {
            return new GetIntegerConstantNodeGen(context, sourceSection, module, name);
        }

    }
    /**
     * Reflective factory for SignNode; creation takes a context, a source section and an argument
     * array whose first element is the only child used.
     */
    @GeneratedBy(BigDecimalNodes.SignNode.class)
    public static final class SignNodeFactory extends NodeFactoryBase<BigDecimalNodes.SignNode> {

        private static SignNodeFactory signNodeFactoryInstance;

        private SignNodeFactory() {
            super(BigDecimalNodes.SignNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.SignNode createNode(Object... arguments) {
            // Each argument may be null but, if present, must have the declared type; any other
            // count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates a single shared factory. The null check is unsynchronized, so concurrent
         * first calls may build more than one instance.
         */
        public static NodeFactory<BigDecimalNodes.SignNode> getInstance() {
            if (signNodeFactoryInstance == null) {
                signNodeFactoryInstance = new SignNodeFactory();
            }
            return signNodeFactoryInstance;
        }

        public static BigDecimalNodes.SignNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SignNodeGen(context, sourceSection, arguments);
        }

        /**
         * SignNode with a rewritable chain of specialization nodes; the root delegates every
         * execute call to the head of that chain.
         */
        @GeneratedBy(BigDecimalNodes.SignNode.class)
        public static final class SignNodeGen extends BigDecimalNodes.SignNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private SignNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only arguments[0] is kept; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return this.specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                this.specialization_.executeVoid(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                return this.specialization_.executeInt(frame);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After copying, the specialization nodes must point back at the new root rather than
             * the original one.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-pointer to the owning root, used to reach the argument child and the sign
                 * methods; setRoot reassigns it after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected SignNodeGen root;

                BaseNode_(SignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SignNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                            this.root.arguments0_
                        };
                }

                public final Object acceptAndExecute(Frame frame, Object argument) {
                    return executeInt_((VirtualFrame) frame, argument);
                }

                public abstract int executeInt_(VirtualFrame frame, Object argument);

                public Object execute(VirtualFrame frame) {
                    Object argumentValue = this.root.arguments0_.execute(frame);
                    return executeInt_(frame, argumentValue);
                }

                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                /**
                 * The generic path returns a boxed Integer, which is unboxed here.
                 */
                public int executeInt(VirtualFrame frame) {
                    return (int) execute(frame);
                }

                /**
                 * Chooses a specialization for a value that has not matched yet. The three guards
                 * cover every DynamicObject: normal and zero, normal and nonzero, or not normal.
                 * Only a non-DynamicObject gets null, meaning unsupported.
                 */
                protected final SpecializationNode createNext(Frame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return SignNormalZeroNode_.create(this.root);
                        }
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return SignNormalNode_.create(this.root);
                        }
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_))) {
                            return SignSpecialNode_.create(this.root);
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
            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SignNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain, after
                    // every concrete specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    // Specializes on this argument, rewriting the chain, and returns the result of
                    // that first execution.
                    return (int) uninitialized(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(BigDecimalNodes.SignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps the polymorphic node at the head of the chain, ahead of the
                 * specializations numbered 1 to 3.
                 */
                PolymorphicNode_(SignNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argument) {
                    // A new specialization is merged into the existing chain instead of replacing
                    // it, so values seen earlier keep their fast path.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argument));
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    Object argumentValue = this.root.arguments0_.execute(frame);
                    return getNext().executeInt_(frame, argumentValue);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Fast path for a normal BigDecimal equal to zero. If the guard fails, the value is
             * passed down the chain rather than rejected.
             */
            @GeneratedBy(methodName = "signNormalZero(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalZeroNode_ extends BaseNode_ {

                SignNormalZeroNode_(SignNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Asks the child for a DynamicObject directly to avoid boxing; any other result
                 * type falls through to the next node with the value it produced.
                 */
                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject dynamicArgument_;
                    try {
                        dynamicArgument_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                        return this.root.signNormalZero(frame, (dynamicArgument_));
                    }
                    return getNext().executeInt_(frame, dynamicArgument_);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return this.root.signNormalZero(frame, (dynamicArgument_));
                        }
                    }
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalZeroNode_(root);
                }

            }
            /**
             * Fast path for a normal BigDecimal that is not zero; the guard is the exact
             * complement of the zero case among normal values.
             */
            @GeneratedBy(methodName = "signNormal(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignNormalNode_ extends BaseNode_ {

                SignNormalNode_(SignNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject dynamicArgument_;
                    try {
                        dynamicArgument_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                        return this.root.signNormal(frame, (dynamicArgument_));
                    }
                    return getNext().executeInt_(frame, dynamicArgument_);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_)) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero((dynamicArgument_))) {
                            return this.root.signNormal(frame, (dynamicArgument_));
                        }
                    }
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignNormalNode_(root);
                }

            }
            /**
             * Fast path for any value that is not normal, whatever isNormal counts as special;
             * zero is not tested here.
             */
            @GeneratedBy(methodName = "signSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.SignNode.class)
            private static final class SignSpecialNode_ extends BaseNode_ {

                SignSpecialNode_(SignNodeGen root) {
                    super(root, 3);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    DynamicObject dynamicArgument_;
                    try {
                        dynamicArgument_ = this.root.arguments0_.executeDynamicObject(frame);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_))) {
                        return this.root.signSpecial(frame, (dynamicArgument_));
                    }
                    return getNext().executeInt_(frame, dynamicArgument_);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument) {
                    if (argument instanceof DynamicObject) {
                        DynamicObject dynamicArgument_ = ((DynamicObject) argument);
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal((dynamicArgument_))) {
                            return this.root.signSpecial(frame, (dynamicArgument_));
                        }
                    }
                    return getNext().executeInt_(frame, argument);
                }

                static BaseNode_ create(SignNodeGen root) {
                    return new SignSpecialNode_(root);
                }

            }
        }

    }

    @GeneratedBy(BigDecimalNodes.NanNode.class)
    public static final class NanNodeFactory extends NodeFactoryBase<BigDecimalNodes.NanNode> {

        private static NanNodeFactory nanNodeFactoryInstance;

        private NanNodeFactory() {
            super(BigDecimalNodes.NanNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.NanNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null; anything else
            // throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates a single shared factory; the unsynchronized check can build more than one
         * when threads race, and any of them works the same.
         */
        public static NodeFactory<BigDecimalNodes.NanNode> getInstance() {
            if (nanNodeFactoryInstance == null) {
                nanNodeFactoryInstance = new NanNodeFactory();
            }
            return nanNodeFactoryInstance;
        }

        public static BigDecimalNodes.NanNode create(RubyNode[] arguments) {
            return new NanNodeFactory.NanNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.NanNode.class)
        public static final class NanNodeGen extends BigDecimalNodes.NanNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private BaseNode_ specialization_;

            private NanNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; only the first element is used and
                // any extras are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized, and the chain is built from the values seen at
                // run time.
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes must point at the copy and not at the
                // original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant; setRoot changes it
                 * only when the tree is copied.
                 */
                protected @CompilerDirectives.CompilationFinal NanNodeGen root;

                BaseNode_(NanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (NanNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the argument child so the specialization machinery can evaluate and
                    // rewrite with it.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the result of execute; each specialization here returns a boolean,
                    // so the cast holds for handled values.
                    return (boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The two guards are exact complements, so any DynamicObject picks exactly
                        // one of the two specializations; the first value seen decides which one
                        // is installed first.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return NanNormalNode_.create(root);
                        }
                        return NanSpecialNode_.create(root);
                    }
                    // Returning null tells the specialization machinery that no specialization
                    // accepts this value.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NanNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, so it runs
                    // only after every installed specialization has declined the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first call lands here; uninitialized rewrites the chain, then runs the
                    // value through it, so the result is cast to boolean.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                    }

                static BaseNode_ create(NanNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.NanNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NanNodeGen root) {
                    // Index 0 places the polymorphic node at the head, ahead of the
                    // specializations with indices 1 and up.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps this node at the head when another specialization is added, so the
                    // chain turns polymorphic instead of being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child once, then hands the value down the chain so it is not
                    // evaluated twice.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.NanNode.class, methodName = "nanNormal(DynamicObject)")
            private static final class NanNormalNode_ extends BaseNode_ {

                NanNormalNode_(NanNodeGen root) {
                    // Index 1 orders nanNormal before nanSpecial at index 2 when both are in the
                    // chain.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child gave a non-DynamicObject; that value is passed down the chain
                        // so a later node or the uninitialized node can handle it.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanNormal(arguments0Value_);
                    }
                    // The guard failed, so the value belongs to another specialization further
                    // down the chain.
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanNormalNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.NanNode.class, methodName = "nanSpecial(DynamicObject)")
            private static final class NanSpecialNode_ extends BaseNode_ {

                NanSpecialNode_(NanNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.nanSpecial(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.nanSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NanNodeGen root) {
                    return new NanSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.ExponentNode.class)
    public static final class ExponentNodeFactory extends NodeFactoryBase<BigDecimalNodes.ExponentNode> {

        private static ExponentNodeFactory exponentNodeFactoryInstance;

        private ExponentNodeFactory() {
            super(BigDecimalNodes.ExponentNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.ExponentNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null; anything else
            // throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the shared factory, without synchronization, on the same terms as the NaN
         * factory.
         */
        public static NodeFactory<BigDecimalNodes.ExponentNode> getInstance() {
            if (exponentNodeFactoryInstance == null) {
                exponentNodeFactoryInstance = new ExponentNodeFactory();
            }
            return exponentNodeFactoryInstance;
        }

        public static BigDecimalNodes.ExponentNode create(RubyNode[] arguments) {
            return new ExponentNodeFactory.ExponentNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ExponentNode.class)
        public static final class ExponentNodeGen extends BigDecimalNodes.ExponentNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private BaseNode_ specialization_;

            private ExponentNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Re-points the copied specialization chain at the new root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Accepts only a boxed Integer; a Long, even a small one, is rethrown as
             * UnexpectedResultException carrying the original value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                }
                throw new UnexpectedResultException(value);
            }

            /**
             * Accepts only a boxed Long; an Integer such as 0 from exponentZero is not widened and
             * is rethrown unchanged.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                protected @CompilerDirectives.CompilationFinal ExponentNodeGen root;

                BaseNode_(ExponentNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ExponentNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Any result that is not a boxed Integer ends as UnexpectedResultException, so
                    // callers must be ready for the generic path.
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Guards are tested in this order, so a normal zero never reaches the
                        // first branch and gets its own specialization; a value that is not a
                        // DynamicObject matches nothing and null is returned.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return ExponentNodeFactory.ExponentNodeGen.ExponentNode_.create(root);
                        } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return ExponentNodeFactory.ExponentNodeGen.ExponentZeroNode_.create(root);
                        } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ExponentNodeFactory.ExponentNodeGen.ExponentSpecialNode_.create(root);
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

            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExponentNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rewrites the chain on first use and returns whatever the newly chosen
                    // specialization computes, boxed.
                    return uninitialized(frameValue, arguments0Value);
                    }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ExponentNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExponentNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Same as above: a second kind of value extends the chain behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                        return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.ExponentNode.class, methodName = "exponent(DynamicObject)")
            private static final class ExponentNode_ extends BaseNode_ {

                ExponentNode_(ExponentNodeGen root) {
                    // Indices 1, 2 and 3 fix the chain order as exponent, exponentZero,
                    // exponentSpecial.
                    super(root, 1);
                }

                /**
                 * Only executeLong is specialized here, because exponent returns a long;
                 * executeInt on this node goes through execute and expectInteger, which rejects a
                 * boxed Long.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A non-DynamicObject child result falls through the chain, and the result
                        // must be a Long or expectLong throws UnexpectedResultException to the
                        // caller.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.exponent(arguments0Value_);
                    }
                    return expectLong(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.exponent(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.ExponentNode.class, methodName = "exponentZero(DynamicObject)")
            private static final class ExponentZeroNode_ extends BaseNode_ {

                ExponentZeroNode_(ExponentNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Only executeInt is specialized, because exponentZero returns an int; a caller
                 * asking for long gets the boxed Integer rejected by expectLong.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                        return root.exponentZero(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormalZero(arguments0Value_)) {
                            return root.exponentZero(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentZeroNode_(root);
                }

            }

            @GeneratedBy(value = BigDecimalNodes.ExponentNode.class, methodName = "exponentSpecial(DynamicObject)")
            private static final class ExponentSpecialNode_ extends BaseNode_ {

                ExponentSpecialNode_(ExponentNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Same as the zero case: exponentSpecial yields an int, so only the int path is
                 * unboxed directly.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.exponentSpecial(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.exponentSpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExponentNodeGen root) {
                    return new ExponentSpecialNode_(root);
                }

            }

        }

    }

    @GeneratedBy(BigDecimalNodes.AbsNode.class)
    public static final class AbsNodeFactory extends NodeFactoryBase<BigDecimalNodes.AbsNode> {

        private static AbsNodeFactory absNodeFactoryInstance = null;

        private AbsNodeFactory() {
            super(BigDecimalNodes.AbsNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { { RubyNode[].class } });
        }

        public BigDecimalNodes.AbsNode createNode(Object... arguments) {
            // A null array is accepted and passed through; create then leaves the single child
            // null, so the node has no argument to evaluate.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.AbsNode> getInstance() {
            // Lazily built without synchronization, so two threads racing here may each construct
            // a factory; either instance behaves the same.
            if (absNodeFactoryInstance == null) {
                absNodeFactoryInstance = new AbsNodeFactory();
            }
            return absNodeFactoryInstance;
        }

        public static BigDecimalNodes.AbsNode create(RubyNode[] arguments) {
            return new AbsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.AbsNode.class)
        public static final class AbsNodeGen extends BigDecimalNodes.AbsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private AbsNodeGen(RubyNode[] arguments) {
                // Only the first element is used; extra elements are ignored and an empty or null
                // array leaves the child unset.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : (null));
                // Every node starts uninitialized; the first execution picks a specialization from
                // the runtime value and rewrites this chain.
                this.specialization_ = (UninitializedNode_.create(this));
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
                // A copied tree still points its specialization nodes at the old root; updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Fixed for compiled code, but setRoot still changes it after a deepCopy, which
                 * forces the compiled code to be discarded.
                 */
                @CompilerDirectives.CompilationFinal protected AbsNodeGen root;

                BaseNode_(AbsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (AbsNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the argument child so the specialization machinery can re-evaluate
                    // it during rewriting.
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, (arguments0Value));
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (root.arguments0_.execute(frameValue));
                    return execute_(frameValue, arguments0Value_);
                }

                /**
                 * The result is still computed and only discarded, so the argument and abs are
                 * always evaluated.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a value that reached the end of the chain.
                 * Non-DynamicObject values get null, meaning no specialization applies to them.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The isNormal test splits the two cases; AbsNode_ and AbsSpecialNode_
                        // must keep exact opposite guards so every DynamicObject matches one of
                        // them.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return AbsNode_.create(root);
                        } else {
                            return AbsSpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(AbsNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.AbsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(AbsNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of the specializations
                    // it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Adding a second specialization turns the chain polymorphic, so both the
                    // normal and special paths can stay installed at once.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only forwards; the actual guards live in the specialization nodes after it.
                    return (getNext().execute_(frameValue, arguments0Value));
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "abs(VirtualFrame, DynamicObject)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsNode_ extends BaseNode_ {

                AbsNode_(AbsNodeGen root) {
                    // Index 1 orders the normal case before the special case, index 2.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guards are rechecked on every call; a value that no longer fits falls
                    // through to the next node, which may trigger a respecialization.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return (root.abs(frameValue, arguments0Value_));
                        }
                    }
                    // Reached when the value is not a DynamicObject or is not normal.
                    return (getNext().execute_(frameValue, arguments0Value));
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new AbsNode_(root);
                }

            }

            @GeneratedBy(methodName = "absSpecial(VirtualFrame, DynamicObject)", value = BigDecimalNodes.AbsNode.class)
            private static final class AbsSpecialNode_ extends BaseNode_ {

                AbsSpecialNode_(AbsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Handles the non-normal values that abs cannot take, so it is the
                        // complement of the guard in AbsNode_.
                        if (!(BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                            return (root.absSpecial(frameValue, arguments0Value_));
                        }
                    }
                    return (getNext().execute_(frameValue, arguments0Value));
                }

                static BaseNode_ create(AbsNodeGen root) {
                    return new AbsSpecialNode_(root);
                }

            }
        }

    }

    /**
     * @see BigDecimalNodes.RoundNode
     */
    @GeneratedBy(BigDecimalNodes.RoundNode.class)
    public static final class RoundNodeFactory extends NodeFactoryBase<BigDecimalNodes.RoundNode> {

        private static RoundNodeFactory roundNodeFactoryInstance;

        private RoundNodeFactory() {
            super(BigDecimalNodes.RoundNode.class, new Class[]{RubyNode.class,RubyNode.class,RubyNode.class}, new Class[][]{new Class[]{RubyNode[].class}});
        }

        @Override
        @SuppressWarnings("unchecked")
        public BigDecimalNodes.RoundNode createNode(Object... arguments) {
            // Exactly one argument is accepted: a RubyNode array or null, matching the constructor
            // signature declared in the superclass call.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.RoundNode> getInstance() {
            // Lazy initialization without synchronization. Concurrent first calls may build more
            // than one instance, but any of them works the same way.
            if (roundNodeFactoryInstance == null) {
                roundNodeFactoryInstance = new RoundNodeFactory();
            }
            return roundNodeFactoryInstance;
        }

        public static BigDecimalNodes.RoundNode create(RubyNode[] arguments) {
            return new RoundNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.RoundNode.class)
        @SuppressWarnings("unused")
        public static final class RoundNodeGen extends BigDecimalNodes.RoundNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private RoundNodeGen.BaseNode_ specialization_;

            private RoundNodeGen(RubyNode[] arguments) {
                // Missing trailing entries, or a null array, leave the matching child null.
                // Execution assumes all three children are present.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized; the specialization chain is built lazily from
                // the argument values seen at run time.
                this.specialization_ = RoundNodeGen.UninitializedNode_.create(this);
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
                // A deep copy still has specialization nodes whose root points at the old node, so
                // updateRoot points them back at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RoundNodeGen root;

                BaseNode_(RoundNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RoundNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Tried in order, so the first matching guard wins: with no second and third
                    // argument a normal value gets Round0, with only an integer second argument it
                    // gets Round1, and with two integers it gets Round2. Non-normal receivers go
                    // to the special cases. Returning null means no specialization accepts these
                    // values.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments2Value instanceof NotProvided) {
                            if ((arguments1Value instanceof NotProvided && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                                return Round0Node_.create(root);
                            } else if ((RubyTypesGen.isImplicitInteger(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                                return Round1Node_.create(root, arguments1Value);
                            }
                        }
                        // Reached also when the third argument is NotProvided but the second is
                        // neither NotProvided nor an implicit integer, so that case can still fall
                        // through to the special branches below.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Round2Node_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments1Value instanceof NotProvided && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return RoundSpecial0Node_.create(root);
                        } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return RoundSpecial1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final RoundNodeGen.BaseNode_ getNext() {
                    return (RoundNodeGen.BaseNode_) next;
                }

                /**
                 * Speculates on the second argument's type. While the cached type is int it calls
                 * executeInteger to avoid boxing; otherwise it executes generically. Once the type
                 * is widened to Object it never returns to int.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            // First execution only: leave compiled code, run the child
                            // generically, and record int when the result is an Integer. This
                            // happens in a finally block, so the type is set even if the child
                            // throws.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();

                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }

                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same speculation as for the second argument, applied to the third argument with
                 * its own cached type.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();

                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.arguments2Type_ = _type;
                                }
                            } else {
                                return root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }

                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RoundNodeGen root) {
                    // The highest int index places the uninitialized node last in the chain, so
                    // every specialized node is tried before it and a miss there triggers
                    // uninitialized, which builds a new specialization.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RoundNodeGen root) {
                    // Index 0 puts the polymorphic head before all concrete specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Combines the chain produced by the normal merge with polymorphic handling,
                    // so several specializations can live together behind this head.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only delegates; each node further down the chain checks its own guards and
                    // passes values it does not accept to the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round0Node_ extends BaseNode_ {

                Round0Node_(RoundNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Re-checks both type and isNormal on each call because this node may receive
                    // values that an earlier node in the chain rejected. Values that fail here go
                    // on unchanged to the next node.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new Round0Node_(root);
                }

            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round1Node_ extends BaseNode_ {

                /**
                 * The implicit source class of the second argument seen when this node was
                 * created. Conversions to int use only this class, so a different source type
                 * makes the guard fail.
                 */
                private final Class<?> arguments1ImplicitType;

                Round1Node_(RoundNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Round1 nodes count as the same specialization only if they also agree on
                    // the implicit integer source class.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((Round1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_ = null;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Arguments 1 and 2 must still run here; skipping them would drop their
                        // side effects for this call.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    int arguments1Value_ = 0;
                    try {
                        // Calls executeInteger directly only when the value was originally an int;
                        // otherwise it executes generically and converts through the recorded
                        // implicit type, which throws UnexpectedResultException when conversion is
                        // not possible.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    // The third argument must be NotProvided for this specialization; anything
                    // else is passed to the next node.
                    NotProvided arguments2Value_ = null;
                    try {
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // isNormal is checked last, after all children have run, so a non-normal
                    // receiver still has every argument evaluated before delegation.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry: used when values come already boxed from an earlier node or
                    // from execute.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value) {
                    return new Round1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, int)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round2Node_ extends BaseNode_ {

                /**
                 * Each integer argument keeps its own implicit source class, so a Round2 node is
                 * reused only when both source classes match, as isSame checks.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Round2Node_(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((Round2Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((Round2Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Same evaluation order as Round1: receiver, then second, then third argument.
                    // After any failure the later children still run, and everything gathered so
                    // far is handed on to the next node.
                    DynamicObject arguments0Value_ = null;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    int arguments1Value_ = 0;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    int arguments2Value_ = 0;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both int values are already unboxed here, and autoboxing them for the
                        // generic chain keeps their values.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Round2Node_(root, arguments1Value, arguments2Value);
                }

            }

            /**
             * Handles non-normal receivers when the second argument is absent. The third argument
             * is passed as Object without any check.
             */
            @GeneratedBy(methodName = "roundSpecial(VirtualFrame, DynamicObject, NotProvided, Object)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial0Node_ extends BaseNode_ {

                RoundSpecial0Node_(RoundNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // There is no guard on the third argument, which matches the Object parameter
                    // of roundSpecial.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.roundSpecial(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new RoundSpecial0Node_(root);
                }

            }

            /**
             * Handles non-normal receivers with a provided second argument of any type. It sits
             * after RoundSpecial0 in index order, so the absent-argument case is matched there
             * first.
             */
            @GeneratedBy(methodName = "roundSpecial(VirtualFrame, DynamicObject, Object, Object)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial1Node_ extends BaseNode_ {

                RoundSpecial1Node_(RoundNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // wasProvided excludes NotProvided, which keeps the two special cases from
                        // overlapping.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return root.roundSpecial(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new RoundSpecial1Node_(root);
                }

            }
        }

    }

    @GeneratedBy(BigDecimalNodes.FiniteNode.class)
    public static final class FiniteNodeFactory extends NodeFactoryBase<BigDecimalNodes.FiniteNode> {

        private static FiniteNodeFactory finiteNodeFactoryInstance;

        private FiniteNodeFactory() {
            super(BigDecimalNodes.FiniteNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.FiniteNode createNode(Object... arguments) {
            // Only a single RubyNode[] argument, or a single null, is accepted. Any other shape,
            // including extra arguments, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory instance is created lazily on the first call, and the same instance is
         * returned from then on.
         */
        public static NodeFactory<BigDecimalNodes.FiniteNode> getInstance() {
            if (finiteNodeFactoryInstance == null) {
                finiteNodeFactoryInstance = new FiniteNodeFactory();
            }
            return finiteNodeFactoryInstance;
        }

        public static BigDecimalNodes.FiniteNode create(RubyNode[] arguments) {
            return new FiniteNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.FiniteNode.class)
        public static final class FiniteNodeGen extends BigDecimalNodes.FiniteNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private FiniteNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Executing such a node then fails on
                // the first read of arguments0_.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A fresh node starts with only the uninitialized specialization. Chain entries
                // are added on first execution, based on the first argument value actually seen.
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy would otherwise leave its specialization chain pointing at the
                // original node's root. updateRoot repoints it to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Treated as constant by compiled code. It changes only through setRoot, which is
                 * used when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal
                protected FiniteNodeGen root;

                BaseNode_(FiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FiniteNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Exposes the single child in argument order, so index 0 corresponds to
                    // arguments0_.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Every entry of this chain returns a primitive boolean. This lets executeBoolean
                 * avoid boxing on the specialized paths.
                 */
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the child and the specialization still run for
                    // their effects.
                    this.execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // executeBoolean_ always produces a boolean, so the boxed result of execute
                    // can be unboxed directly.
                    return (boolean) this.execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Specialization choice for a new argument value. A DynamicObject always
                    // matches exactly one of the two entries, because the normal and special
                    // guards are complements of each other.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return FiniteNormalNode_.create(root);
                        } else {
                            return FiniteSpecialNode_.create(root);
                        }
                    } else {
                        // Any argument that is not a DynamicObject is matched by no
                        // specialization, so null is returned and no chain entry is added for it.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FiniteNodeGen root) {
                    // Integer.MAX_VALUE sorts this entry after every real specialization, so it
                    // stays at the tail of the chain. It is reached only when no earlier guard
                    // accepted the value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized rewrites the chain and returns the value computed by the
                    // selected specialization. For this node that value is a boolean.
                    return (boolean) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.FiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FiniteNodeGen root) {
                    // Index 0 sorts the polymorphic head before the specializations it fronts
                    // (indices 1 and 2).
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging new entries while in polymorphic state combines the standard merge
                    // with the polymorphic rewrite. The chain keeps this node as its head.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The child is evaluated once here. Dispatch then starts at the first real
                    // entry, skipping this head.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "finiteNormal(DynamicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteNormalNode_ extends BaseNode_ {

                FiniteNormalNode_(FiniteNodeGen root) {
                    // Index 1 places the normal case ahead of the special case at index 2. Since
                    // their guards never overlap, this order decides lookup cost, not the result.
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // This is the typed fast path. If the child yields something other than a
                        // DynamicObject, the value that was actually produced is passed down the
                        // chain, so it is neither lost nor evaluated twice.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // ex.getResult() is the child's real result. Forwarding it keeps the child
                        // from running a second time and repeating any side effects.
                        return this.getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Guard rechecked on every call. A value that stops being normal must not
                    // reach finiteNormal.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.finiteNormal(arguments0Value_);
                    }
                    // A DynamicObject that is not normal falls through to the next entry. If no
                    // special entry exists yet, that entry is the uninitialized tail.
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The generic path has to test the type itself, because the value arrives
                    // untyped.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.finiteNormal(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new FiniteNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "finiteSpecial(DynamicObject)", value = BigDecimalNodes.FiniteNode.class)
            private static final class FiniteSpecialNode_ extends BaseNode_ {

                FiniteSpecialNode_(FiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Same typed fast path as the normal case, with the guard negated.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Negated guard. Only non-normal values reach finiteSpecial.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.finiteSpecial(arguments0Value_);
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.finiteSpecial(arguments0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FiniteNodeGen root) {
                    return new FiniteSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
    public static final class InfiniteNodeFactory extends NodeFactoryBase<BigDecimalNodes.InfiniteNode> {

        private static InfiniteNodeFactory infiniteNodeFactoryInstance;

        private InfiniteNodeFactory() {
            super(BigDecimalNodes.InfiniteNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.InfiniteNode createNode(Object... arguments) {
            // The accepted signatures are exactly one RubyNode[] or exactly one null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.InfiniteNode> getInstance() {
            if (infiniteNodeFactoryInstance == null) {
                infiniteNodeFactoryInstance = new InfiniteNodeFactory();
            }
            return infiniteNodeFactoryInstance;
        }

        public static BigDecimalNodes.InfiniteNode create(RubyNode[] arguments) {
            return new InfiniteNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
        public static final class InfiniteNodeGen extends BigDecimalNodes.InfiniteNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private InfiniteNodeGen(RubyNode[] arguments) {
                // A missing or empty argument array leaves the child null.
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
                // Repoints the copied chain's root references to the new node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected InfiniteNodeGen root;

                BaseNode_(InfiniteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InfiniteNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * The result here is an Object, not a boolean, so this chain has no unboxed
                 * boolean path.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Same selection rules as the finite chain: a normal DynamicObject goes to
                 * infiniteNormal, any other DynamicObject goes to infiniteSpecial, and anything
                 * else gets no entry.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return InfiniteNormalNode_.create(root);
                        } else {
                            return InfiniteSpecialNode_.create(root);
                        }
                    } else {
                        // Non-DynamicObject arguments produce no specialization.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InfiniteNodeGen root) {
                    // Kept last in the chain by its maximal index.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.InfiniteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InfiniteNodeGen root) {
                    // The head sorts first, ahead of indices 1 and 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps the chain in polymorphic form once a second specialization has been
                    // added.
                    return super.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "infiniteNormal(DynamicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteNormalNode_ extends BaseNode_ {

                InfiniteNormalNode_(InfiniteNodeGen root) {
                    // The normal case is checked before the special case at index 2. The guards
                    // are disjoint.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Guard rechecked per call. Non-normal values continue down the chain.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteNormal(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "infiniteSpecial(DynamicObject)", value = BigDecimalNodes.InfiniteNode.class)
            private static final class InfiniteSpecialNode_ extends BaseNode_ {

                InfiniteSpecialNode_(InfiniteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Only values that fail isNormal are handled here. Others continue to the
                        // next entry.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.infiniteSpecial(arguments0Value_);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(InfiniteNodeGen root) {
                    return new InfiniteSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.PrecsNode.class)
    public static final class PrecsNodeFactory extends NodeFactoryBase<BigDecimalNodes.PrecsNode> {

        private static PrecsNodeFactory precsNodeFactoryInstance;

        private PrecsNodeFactory() {
            super(BigDecimalNodes.PrecsNode.class, new Class<?>[] { RubyNode .class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.PrecsNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null, and null is passed
            // through to create. Any other shape throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PrecsNode> getInstance() {
            // The instance is created lazily on first request and is reused afterwards.
            if (precsNodeFactoryInstance == null) {
                precsNodeFactoryInstance = new PrecsNodeFactory();
            }
            return precsNodeFactoryInstance;
        }

        public static BigDecimalNodes.PrecsNode create(RubyNode[] arguments) {
            return new PrecsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.PrecsNode.class)
        public static final class PrecsNodeGen extends BigDecimalNodes.PrecsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private PrecsNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves arguments0_ null,
                // and extra elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts with only the uninitialized specialization. The first
                // execution builds the real chain.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The reported cost comes from the current specialization chain, so it changes as
                // the node rewrites.
                return specialization_.getNodeCost();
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the old root. updateRoot
                // re-points them at the copy, so they read the copy's arguments0_.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant. It changes only
                 * through setRoot, for example when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected PrecsNodeGen root;

                BaseNode_(PrecsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // setRoot is called with the owning node. Any Node other than a PrecsNodeGen
                    // fails the cast.
                    this.root = (PrecsNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This exposes the single evaluated child so the specialization framework can
                    // inspect it during rewrites.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated once per call, and its value is then matched against
                    // the specialization chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // executeVoid still evaluates the child and the chosen specialization, then
                    // discards the result.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The guard decides the branch: a DynamicObject failing isNormal gets the
                    // special node and all other DynamicObjects get the normal node. Each node
                    // re-checks the same guard when it runs.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return PrecsSpecialNode_.create(root);
                        }
                        return PrecsNormalNode_.create(root);
                    }
                    // A value that is not a DynamicObject yields no specialization, because
                    // neither precsNormal nor precsSpecial accepts it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrecsNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain. Every value that
                    // no specialization accepts ends up here and triggers a rewrite.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PrecsNodeGen root) {
                    // Index 0 sorts this node ahead of the specializations once the chain holds
                    // more than one of them.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The ordinary merge runs first, and its result is then folded into the
                    // polymorphic chain by polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic head does no matching itself and forwards to the first
                    // specialization.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsNormal(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsNormalNode_ extends BaseNode_ {

                PrecsNormalNode_(PrecsNodeGen root) {
                    // Index 1 orders this node before the special node (index 2) in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that passes isNormal.
                            return root.precsNormal(arguments0Value_);
                        }
                    }
                    // If the value is not a normal DynamicObject, it is passed down the chain. A
                    // value that later turns special reaches the uninitialized node and adds the
                    // special case, rather than calling precsNormal with it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsSpecial(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsSpecialNode_ extends BaseNode_ {

                PrecsSpecialNode_(PrecsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that fails isNormal.
                            return root.precsSpecial(arguments0Value_);
                        }
                    }
                    // A mismatching value is passed on unchanged, so it reaches the uninitialized
                    // node if nothing else accepts it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<BigDecimalNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
            super(BigDecimalNodes.ToFNode.class, new Class<?>[] { RubyNode .class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ToFNode createNode(Object... arguments) {
            // Only a single RubyNode[] or null argument is accepted. Any other arity or type is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToFNode create(RubyNode[] arguments) {
            return new ToFNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToFNode.class)
        public static final class ToFNodeGen extends BigDecimalNodes.ToFNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ToFNodeGen(RubyNode[] arguments) {
                // Only arguments[0] is kept, and null or empty input leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
            public double executeDouble(VirtualFrame frameValue) {
                return this.specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot re-points the copied specialization nodes at the new ToFNodeGen.
                // Without it, they would execute the original tree's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToFNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // acceptAndExecute goes through the double path, so a rewritten chain is
                    // entered the same way as a direct executeDouble call.
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The conversion still runs for its side effects, and the value is discarded.
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // This unboxes the Object result. The result must be a Double, or the cast
                    // fails with ClassCastException.
                    return (Double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A DynamicObject that is not normal gets the special node and a normal
                        // one gets the normal node. The choice is made from the value that caused
                        // this rewrite, so the other kind is added later only if such a value
                        // turns up.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ToFSpecialNode_.create(root);
                        }
                        return ToFNormalNode_.create(root);
                    }
                    // Any value that is not a DynamicObject matches neither guard, so no
                    // specialization is built for it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    // Index Integer.MAX_VALUE keeps this node last, so a value rejected by every
                    // specialization reaches the rewrite path.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized returns Object, so the result must be a Double for this
                    // unboxing to succeed.
                    return (Double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    // Index 0 places the polymorphic head before the normal (1) and special (2)
                    // nodes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // This folds the new specialization into the existing chain through
                    // polymorphicMerge after the base merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // The child is evaluated exactly once here, then the value goes to the first
                    // specialization's executeDouble_.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Matching is left to the specializations behind this head.
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFNormal(DynamicObject)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFNormalNode_ extends BaseNode_ {

                ToFNormalNode_(ToFNodeGen root) {
                    // Index 1 places the normal case ahead of the special case (index 2).
                    super(root, 1);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The child is asked for a DynamicObject directly so that no boxed Object
                        // is produced on the expected path.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child has already run, so its actual result is handed down the chain
                        // instead of executing the child a second time.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFNormal(arguments0Value_);
                    }
                    // A DynamicObject that fails isNormal is passed on. This way toFSpecial, not
                    // toFNormal, handles it, either through a later node or after a rewrite.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Same guard as executeDouble, applied when the value was already
                            // computed by an earlier node.
                            return root.toFNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFSpecial(DynamicObject)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFSpecialNode_ extends BaseNode_ {

                ToFSpecialNode_(ToFNodeGen root) {
                    super(root, 2);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The child is evaluated as a DynamicObject. Any other result is delivered
                        // through UnexpectedResultException.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The value already computed by the child is reused, so the child's side
                        // effects happen only once.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFSpecial(arguments0Value_);
                    }
                    // A normal DynamicObject is passed on so that toFNormal handles it.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Same guard as executeDouble, applied when the value was already
                            // computed.
                            return root.toFSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
    public static final class UnscaledNodeFactory extends NodeFactoryBase<BigDecimalNodes.UnscaledNode> {

        private static UnscaledNodeFactory unscaledNodeFactoryInstance;

        private UnscaledNodeFactory() {
            super(BigDecimalNodes.UnscaledNode.class, new Class<?>[] { RubyNode .class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.UnscaledNode createNode(Object... arguments) {
            // A single RubyNode[] or null argument is required, and any other shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.UnscaledNode> getInstance() {
            if (unscaledNodeFactoryInstance == null) {
                unscaledNodeFactoryInstance = new UnscaledNodeFactory();
            }
            return unscaledNodeFactoryInstance;
        }

        public static BigDecimalNodes.UnscaledNode create(RubyNode[] arguments) {
            return new UnscaledNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
        public static final class UnscaledNodeGen extends BigDecimalNodes.UnscaledNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UnscaledNodeGen(RubyNode[] arguments) {
                // The first element is the receiver child. With null or empty input the child
                // stays null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain is rebound to the copied root so it uses
                // the copied child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected UnscaledNodeGen root;

                BaseNode_(UnscaledNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UnscaledNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A DynamicObject failing isNormal is routed to unscaledSpecial and any other
                    // DynamicObject to unscaled. This mirrors the guards the two nodes re-check on
                    // every call.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return UnscaledSpecialNode_.create(root);
                        }
                        return UnscaledNode_.create(root);
                    }
                    // Values that are not DynamicObjects give no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UnscaledNodeGen root) {
                    // The maximal index keeps this node last in the chain, where it catches values
                    // no earlier node accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UnscaledNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // polymorphicMerge adds the merged node behind this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // This forwards straight to the first specialization in the chain.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "unscaled(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledNode_ extends BaseNode_ {

                UnscaledNode_(UnscaledNodeGen root) {
                    // Index 1 orders the normal case before unscaledSpecial (index 2).
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that passes isNormal.
                            return root.unscaled(arguments0Value_);
                        }
                    }
                    // A value failing this guard falls through to the later nodes and eventually
                    // to the rewrite.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledNode_(root);
                }
            }

            @GeneratedBy(methodName = "unscaledSpecial(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledSpecialNode_ extends BaseNode_ {

                UnscaledSpecialNode_(UnscaledNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that fails isNormal.
                            return root.unscaledSpecial(arguments0Value_);
                        }
                    }
                    // A mismatching value continues down the chain.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ToINode.class)
    public static final class ToINodeFactory extends NodeFactoryBase<BigDecimalNodes.ToINode> {
        private static ToINodeFactory toINodeFactoryInstance = null;

        private ToINodeFactory() {
            super(BigDecimalNodes.ToINode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.ToINode createNode(Object... arguments) {
            // Null is accepted for each argument; an array of any other length or any other types
            // is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.ToINode> getInstance() {
            // Lazy and unsynchronized, so concurrent first calls may each build an instance; any
            // of them is equivalent because the factory holds no state.
            if (toINodeFactoryInstance == null) {
                toINodeFactoryInstance = new ToINodeFactory();
            }
            return toINodeFactoryInstance;
        }

        public static BigDecimalNodes.ToINode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToINodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToINode.class)
        public static final class ToINodeGen extends BigDecimalNodes.ToINode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private BaseNode_ specialization_;

            private ToINodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is kept as the receiver child; null or empty arrays leave
                // it null, and execute would then fail when it dereferences it.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? (arguments[0]) : (null));
                // Every node starts uninitialized, and the first execution chooses a
                // specialization from the value it actually sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return getSpecializationNode().getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return getSpecializationNode().execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                getSpecializationNode().executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return getSpecializationNode().executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization nodes still point at the original root, so updateRoot
                // points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    // Only a boxed Integer passes; any other result, including Long, throws so the
                    // caller can take the generic path with the value carried in the exception.
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected ToINodeGen root;

                BaseNode_(ToINodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the tree is copied, so each specialization points at its own
                    // root.
                    this.root = (ToINodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The receiver is the only supplied child and is read from the root each time,
                    // so it follows any replacement of that child.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Runs the generic path and then checks the type, so a result that is not an
                    // int raises UnexpectedResultException instead of being converted.
                    return expectInteger(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Decides which specialization to add for the first value seen: normal values
                    // go to toINormal, everything else that is a DynamicObject goes to toISpecial.
                    // Returning null for any other type means no specialization fits this value.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same isNormal test guards ToINormalNode_ and ToISpecialNode_, so the
                        // two specializations cover all DynamicObject inputs with no overlap.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ToINormalNode_.create(root);
                        } else {
                            return ToISpecialNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(ToINodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, after every real
                    // specialization (indices 1 and 2) and the polymorphic head (index 0).
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Reaching this node means no installed specialization accepted the value;
                    // uninitialized rewrites the chain and then runs it.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.ToINode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(ToINodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Combines the new specialization with the existing chain and then applies the
                    // polymorphic merge to the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic head does no work itself; each call goes on to the chain of
                    // specializations behind it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toINormal(DynamicObject)", value = BigDecimalNodes.ToINode.class)
            private static final class ToINormalNode_ extends BaseNode_ {
                ToINormalNode_(ToINodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The guards are checked again on every call because the chain can hold more
                    // than one specialization; a value that fails them falls through to the next
                    // node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toINormal(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToINormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "toISpecial(DynamicObject)", value = BigDecimalNodes.ToINode.class)
            private static final class ToISpecialNode_ extends BaseNode_ {
                ToISpecialNode_(ToINodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // If the child can't produce a DynamicObject, the boxed value it did
                        // produce is passed down the chain, so the evaluation is not lost and the
                        // child is not run twice.
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // Only non-normal values are handled here; a normal value goes to the next
                    // specialization in the chain, and the result must still be an int or an
                    // UnexpectedResultException is thrown.
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toISpecial(arguments0Value_);
                    } else {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.toISpecial(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToINodeGen root) {
                    return new ToISpecialNode_(root);
                }

            }
        }
    }

    // Generated node for BigDecimalCastNode; its specialization node classes choose, at run time,
    // how to convert a value for the cast.
    @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
    public static final class BigDecimalCastNodeGen extends BigDecimalNodes.BigDecimalCastNode
            implements SpecializedNode {

        @Child private RubyNode value_;
        @Child private RubyNode roundingMode_;
        /**
         * Null until the first execution, then set to the observed primitive type or Object.class.
         * Compiled code treats it as constant, so changing it must go through invalidation.
         */
        @CompilerDirectives.CompilationFinal private Class<?> valueType_;

        @Child private BaseNode_ specialization_;

        private BigDecimalCastNodeGen(RubyContext context, SourceSection sourceSection,
                RubyNode value, RubyNode roundingMode) {
            super(context, sourceSection);
            this.value_ = value;
            this.roundingMode_ = roundingMode;
            // Every node starts uninitialized, and the first execution installs a specialization.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public NodeCost getCost() {
            // The cost shown is the cost of the current specialization chain: uninitialized,
            // monomorphic or polymorphic.
            return specialization_.getNodeCost();
        }

        @Override
        public Object executeObject(VirtualFrame frameValue, Object valueValue,
                RoundingMode roundingModeValue) {
            {
                return this.specialization_.execute1(frameValue, valueValue, roundingModeValue);
            }
        }

        @Override
        public java.math.BigDecimal executeBigDecimal(VirtualFrame frameValue, Object valueValue,
                RoundingMode roundingModeValue) {
            {
                return this.specialization_.executeBigDecimal(frameValue, valueValue,
                        roundingModeValue);
            }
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
            return this.specialization_;
        }

        @Override
        public Node deepCopy() {
            // After copying, the specialization chain still points at the old root, so updateRoot
            // sets each node's root to the copy.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        public static BigDecimalNodes.BigDecimalCastNode create(RubyContext context,
                SourceSection sourceSection, RubyNode value, RubyNode roundingMode) {
            return new BigDecimalCastNodeGen(context, sourceSection, value, roundingMode);
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            /**
             * Compilation-final because the root changes only on setRoot after deepCopy. It is
             * treated as constant in compiled code.
             */
            @CompilerDirectives.CompilationFinal protected BigDecimalCastNodeGen root;

            BaseNode_(BigDecimalCastNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (BigDecimalCastNodeGen) root;
            }

            @Override
            protected final Node[] getSuppliedChildren() {
                // The order here must match the child execute order, value first and then rounding
                // mode, because the specialization framework pairs the supplied children with the
                // argument positions by that order.
                return new Node[] { this.root.value_, this.root.roundingMode_, };
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object valueValue,
                    Object roundingModeValue) {
                return execute_((VirtualFrame) frameValue, valueValue, roundingModeValue);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue);

            public Object execute1(VirtualFrame frameValue, Object valueValue,
                    RoundingMode roundingModeValue) {
                return this.execute_(frameValue, valueValue, roundingModeValue);
            }

            public java.math.BigDecimal executeBigDecimal(VirtualFrame frameValue,
                    Object valueValue, RoundingMode roundingModeValue) {
                // The cast assumes the specialization returned a java.math.BigDecimal. A
                // specialization that returns another type makes this throw ClassCastException.
                return (BigDecimal) this.execute1(frameValue, valueValue, roundingModeValue);
            }

            public Object execute0(VirtualFrame frameValue) {
                Object valueValue_ = this.executeValue_(frameValue);
                Object roundingModeValue_ = this.root.roundingMode_.execute(frameValue);
                return execute_(frameValue, valueValue_, roundingModeValue_);
            }

            public void executeVoid(VirtualFrame vframe) {
                execute0(vframe);
            }

            @Override
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue,
                    Object roundingModeValue) {
                // The order of these checks matches the priority order of the specializations:
                // implicit long, then implicit double, then Bignum, then normal BigDecimal, then
                // any other DynamicObject. A null result means no specialization applies, and the
                // fallback handles the value.
                if (RubyTypesGen.isImplicitLong(valueValue)) {
                    return IntNode_.create(this.root, valueValue);
                } else if (RubyTypesGen.isImplicitDouble(valueValue)) {
                    return DoubleNode_.create(this.root, valueValue);
                } else if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    if (RubyGuards.isRubyBignum(valueValue_)) {
                        return BignumNode_.create(this.root);
                    } else if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(valueValue_)) {
                        return BigDecimalNode_.create(this.root);
                    } else if (!RubyGuards.isRubyBignum(valueValue_) && !RubyGuards.isRubyBigDecimal(valueValue_)) {
                        // Each OtherNode_ gets its own snippet and call nodes, so their inline
                        // caches are never shared with another instance.
                        SnippetNode isRationalSnippet5 = new SnippetNode();
                        CallDispatchHeadNode numeratorCallNode5 = CallDispatchHeadNode.createMethodCall();
                        CallDispatchHeadNode denominatorCallNode5 = CallDispatchHeadNode.createMethodCall();
                        CallDispatchHeadNode toFCallNode5 = CallDispatchHeadNode.createMethodCall();
                        return OtherNode_.create(this.root, isRationalSnippet5, numeratorCallNode5,
                                denominatorCallNode5, toFCallNode5);
                    }
                }
                return null;
            }

            @Override
            protected final SpecializationNode createFallback() {
                return FallbackNode_.create(this.root);
            }

            @Override
            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(this.root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) this.next;
            }

            /**
             * Returns the value as a boxed primitive when the observed type is double, int or
             * long, so the int, long and double checks in the specializations can unbox it without
             * another dispatch.
             */
            protected final Object executeValue_(Frame frameValue) {
                Class<?> valueType_ = this.root.valueType_;
                try {
                    if (valueType_ == double.class) {
                        return this.root.value_.executeDouble((VirtualFrame) frameValue);
                    } else if (valueType_ == int.class) {
                        return this.root.value_.executeInteger((VirtualFrame) frameValue);
                    } else if (valueType_ == long.class) {
                        return this.root.value_.executeLong((VirtualFrame) frameValue);
                    } else if (valueType_ == null) {
                        // On the first run no type is known yet, so this leaves compiled code,
                        // evaluates the child generically and records the type of the result for
                        // later calls.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = this.root.value_.execute((VirtualFrame) frameValue);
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
                            // The observed type is recorded in a finally block, so it is set even
                            // if the child throws; after an exception it stays Object.class, and
                            // no typed execute is attempted again.
                            this.root.valueType_ = _type;
                        }

                    }
                    return this.root.value_.execute((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    // A typed execute returned a value of another type, so the node falls back to
                    // the generic path for good and returns the value the exception carries.
                    this.root.valueType_ = Object.class;
                    return ex.getResult();
                }
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(BigDecimalCastNodeGen root) {
                // Integer.MAX_VALUE puts this node last in the chain. When a value reaches it, no
                // installed specialization accepted that value, so uninitialized() is called to
                // add one.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                return uninitialized(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCastNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(BigDecimalCastNodeGen root) {
                // Index 0 puts this node at the head of the chain once more than one
                // specialization is installed. It only forwards to the next node.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                    Object valueValue, Object roundingModeValue) {
                return polymorphicMerge(newNode,
                        super.merge(newNode, frameValue, valueValue, roundingModeValue));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName = "doInt(long, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class IntNode_ extends BaseNode_ {

            private final Class<?> valueImplicitType;

            IntNode_(BigDecimalCastNodeGen root, Object valueValue) {
                super(root, 1);
                // Records whether the first value came as an int or a long. isSame compares this
                // class, so two IntNode_ instances that saw different source types count as
                // different specializations.
                this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                        && this.valueImplicitType == ((IntNode_) other).valueImplicitType;
            }

            @Override
            public Object execute0(VirtualFrame frameValue) {
                long valueValue_;
                try {
                    // Uses the child's typed execute for the recorded source type so no boxing
                    // happens. An int is widened to long, for example 5 becomes 5L.
                    if (valueImplicitType == long.class) {
                        valueValue_ = this.root.value_.executeLong(frameValue);
                    } else if (valueImplicitType == int.class) {
                        valueValue_ = RubyTypes.promoteToLong(this.root.value_.executeInteger(frameValue));
                    } else {
                        Object valueValue__ = this.executeValue_(frameValue);
                        valueValue_ = RubyTypesGen.expectImplicitLong(valueValue__,
                                valueImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    Object roundingModeValue = this.root.roundingMode_.execute(frameValue);
                    return this.getNext().execute_(frameValue, ex.getResult(), roundingModeValue);
                }
                // The rounding mode is evaluated after the value, in both the success path and the
                // exception path, so the order children run in matches execute0 in BaseNode_.
                Object roundingModeValue_ = this.root.roundingMode_.execute(frameValue);
                return this.root.doInt(valueValue_, roundingModeValue_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                // The check is limited to the recorded implicit source type. A value of another
                // numeric type falls through to the next node, even if it could be converted to
                // long.
                if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                    long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                    return this.root.doInt(valueValue_, roundingModeValue);
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root, Object valueValue) {
                return new IntNode_(root, valueValue);
            }
        }

        @GeneratedBy(methodName = "doDouble(double, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class DoubleNode_ extends BaseNode_ {

            private final Class<?> valueImplicitType;

            DoubleNode_(BigDecimalCastNodeGen root, Object valueValue) {
                super(root, 2);
                // Works like IntNode_: the implicit source class of the first double is kept, and
                // only values of that class take this fast path.
                this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
            }

            @Override
            public boolean isSame(SpecializationNode other) {
                return super.isSame(other)
                        && this.valueImplicitType == ((DoubleNode_) other).valueImplicitType;
            }

            @Override
            public Object execute0(VirtualFrame frameValue) {
                double valueValue_;
                try {
                    // Only a double source has a direct typed execute here. Other implicit double
                    // sources go through executeValue_ and a checked conversion.
                    if (valueImplicitType == double.class) {
                        valueValue_ = this.root.value_.executeDouble(frameValue);
                    } else {
                        Object valueValue__ = this.executeValue_(frameValue);
                        valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__,
                                valueImplicitType);
                    }
                } catch (UnexpectedResultException ex) {
                    Object roundingModeValue = this.root.roundingMode_.execute(frameValue);
                    return this.getNext().execute_(frameValue, ex.getResult(), roundingModeValue);
                }
                Object roundingModeValue_ = this.root.roundingMode_.execute(frameValue);
                return this.root.doDouble(valueValue_, roundingModeValue_);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                    double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                    return this.root.doDouble(valueValue_, roundingModeValue);
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root, Object valueValue) {
                return new DoubleNode_(root, valueValue);
            }
        }

        @GeneratedBy(methodName = "doBignum(DynamicObject, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class BignumNode_ extends BaseNode_ {

            BignumNode_(BigDecimalCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                // Bignum is checked before the BigDecimal and Other guards. The Other guard also
                // excludes Bignums, so the order among these three does not decide which one
                // accepts a value.
                if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    if (RubyGuards.isRubyBignum(valueValue_)) {
                        return this.root.doBignum(valueValue_, roundingModeValue);
                    }
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new BignumNode_(root);
            }
        }

        @GeneratedBy(methodName = "doBigDecimal(DynamicObject, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class BigDecimalNode_ extends BaseNode_ {

            BigDecimalNode_(BigDecimalCastNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormalRubyBigDecimal(valueValue_)) {
                        return this.root.doBigDecimal(valueValue_, roundingModeValue);
                    }
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new BigDecimalNode_(root);
            }
        }

        @GeneratedBy(methodName = "doOther(VirtualFrame, DynamicObject, Object, SnippetNode, CallDispatchHeadNode, CallDispatchHeadNode, CallDispatchHeadNode)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class OtherNode_ extends BaseNode_ {

            @Child private SnippetNode isRationalSnippet;
            @Child private CallDispatchHeadNode numeratorCallNode;
            @Child private CallDispatchHeadNode denominatorCallNode;
            @Child private CallDispatchHeadNode toFCallNode;

            OtherNode_(BigDecimalCastNodeGen root, SnippetNode isRationalSnippet,
                    CallDispatchHeadNode numeratorCallNode, CallDispatchHeadNode denominatorCallNode,
                    CallDispatchHeadNode toFCallNode) {
                super(root, 5);
                this.isRationalSnippet = isRationalSnippet;
                this.numeratorCallNode = numeratorCallNode;
                this.denominatorCallNode = denominatorCallNode;
                this.toFCallNode = toFCallNode;
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (valueValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    // The guard is re-checked on each call. The specialization was chosen from an
                    // earlier value, and later values can be anything.
                    if (!RubyGuards.isRubyBignum(valueValue_) && !RubyGuards.isRubyBigDecimal(valueValue_)) {
                        return this.root.doOther(frameValue, valueValue_, roundingModeValue,
                                this.isRationalSnippet, this.numeratorCallNode,
                                this.denominatorCallNode, this.toFCallNode);
                    }
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root, SnippetNode isRationalSnippet,
                    CallDispatchHeadNode numeratorCallNode, CallDispatchHeadNode denominatorCallNode,
                    CallDispatchHeadNode toFCallNode) {
                return new OtherNode_(root, isRationalSnippet, numeratorCallNode, denominatorCallNode,
                        toFCallNode);
            }
        }

        @GeneratedBy(methodName = "doBigDecimalFallback(Object, Object)", value = BigDecimalNodes.BigDecimalCastNode.class)
        private static final class FallbackNode_ extends BaseNode_ {

            FallbackNode_(BigDecimalCastNodeGen root) {
                // The index is one below Integer.MAX_VALUE, so in the chain the fallback comes
                // after all real specializations and just before the uninitialized node.
                super(root, 2147483646);
            }

            @CompilerDirectives.TruffleBoundary
            private boolean guardFallback(Object valueValue, Object roundingModeValue) {
                // The fallback applies only when no specialization guard accepts the value.
                // createNext is called for that check alone, and the node it returns is thrown
                // away. It runs behind a TruffleBoundary, so the allocation it does stays out of
                // compiled code.
                return this.createNext(null, valueValue, roundingModeValue) == null;
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue,
                    Object roundingModeValue) {
                if (guardFallback(valueValue, roundingModeValue)) {
                    return this.root.doBigDecimalFallback(valueValue, roundingModeValue);
                }
                return this.getNext().execute_(frameValue, valueValue, roundingModeValue);
            }

            static BaseNode_ create(BigDecimalCastNodeGen root) {
                return new FallbackNode_(root);
            }
        }

    }

    @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
    public static final class BigDecimalCoerceNodeGen extends BigDecimalNodes.BigDecimalCoerceNode
            implements SpecializedNode {
        @Node.Child
        private RubyNode value_;
        @Node.Child
        private BigDecimalNodes.RoundModeNode roundingMode_;
        @Node.Child
        private BigDecimalNodes.BigDecimalCastNode cast_;
        @Node.Child
        private BaseNode_ specialization_;

        private BigDecimalCoerceNodeGen(RubyNode value, BigDecimalNodes.RoundModeNode roundingMode,
                BigDecimalNodes.BigDecimalCastNode cast) {
            value_ = value;
            roundingMode_ = roundingMode;
            cast_ = cast;
            // Execution starts uninitialized; the first call picks a specialization and rewrites
            // this child in place.
            specialization_ = UninitializedNode_.create(this);
        }

        public NodeCost getCost() {
            // Cost follows the current specialization state, so it changes as the chain rewrites.
            return specialization_.getNodeCost();
        }

        @Override
        public DynamicObject executeBigDecimal(VirtualFrame frameValue, RoundingMode valueValue,
                Object roundingModeValue) {
            return specialization_.executeDynamicObject1(frameValue, valueValue, roundingModeValue);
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
            // A deep copy must repoint every specialization node's root at the copy, or the copy
            // would run children of the original tree.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        public static BigDecimalNodes.BigDecimalCoerceNode create(RubyNode value,
                BigDecimalNodes.RoundModeNode roundingMode, BigDecimalNodes.BigDecimalCastNode cast) {
            return new BigDecimalCoerceNodeGen(value, roundingMode, cast);
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {
            @CompilerDirectives.CompilationFinal
            protected BigDecimalCoerceNodeGen root;

            /**
             * The index orders nodes within the specialization chain: lower indices sit nearer the
             * head.
             */
            BaseNode_(BigDecimalCoerceNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final void setRoot(Node root) {
                this.root = (BigDecimalCoerceNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                // Children are supplied in declaration order so unsupported-value errors line up
                // with the value, rounding mode and cast arguments.
                return new Node[]{root.value_, root.roundingMode_, root.cast_};
            }

            public final Object acceptAndExecute(Frame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                return execute_((VirtualFrame) frameValue, valueValue, roundingModeValue, castValue);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue);

            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, RoundingMode valueValue,
                    Object roundingModeValue) {
                // The cast child runs before dispatch, so every specialization sees the
                // already-cast value; the rounding mode is cast unchecked, so a non-RoundingMode
                // result fails here with ClassCastException.
                Object castValue_ = root.cast_.executeObject(frameValue, valueValue, (RoundingMode) roundingModeValue);
                return (DynamicObject) execute_(frameValue, valueValue, roundingModeValue, castValue_);
            }

            public Object execute(VirtualFrame frameValue) {
                Object valueValue_ = root.value_.execute(frameValue);
                Object roundingModeValue_ = root.roundingMode_.execute(frameValue);
                // Children run in a fixed order: value, then rounding mode, then the cast of that
                // value under that mode. The cast depends on both earlier results, so this order
                // cannot change.
                Object castValue_ = root.cast_.executeObject(frameValue, valueValue_, (RoundingMode) roundingModeValue_);
                return execute_(frameValue, valueValue_, roundingModeValue_, castValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            // Picks the specialization matching the given values, or null when none applies.
            protected final SpecializationNode createNext(Frame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                // A BigDecimal cast result wins over the nil case, so doBigDecimal with a
                // BigDecimal is tried first; the nil case applies only when the cast yields nil
                // and the value is itself a Ruby BigDecimal.
                if (roundingModeValue instanceof RoundingMode) {
                    if (castValue instanceof BigDecimal) {
                        return BigDecimal0Node_.create(root);
                    }
                    if (valueValue instanceof DynamicObject && castValue instanceof DynamicObject) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        DynamicObject castValue_ = (DynamicObject) castValue;
                        if (RubyGuards.isRubyBigDecimal(valueValue_) && root.isNil(castValue_)) {
                            return BigDecimal1Node_.create(root);
                        }
                    }
                }
                // Returning null means no specialization matches these values, and the framework
                // then reports them as unsupported.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {
            UninitializedNode_(BigDecimalCoerceNodeGen root) {
                // The uninitialized node takes the highest index so it always sorts last in the
                // chain and specializes on first use.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                return uninitialized(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {
            PolymorphicNode_(BigDecimalCoerceNodeGen root) {
                // Index 0 places the polymorphic node at the head of the chain once more than one
                // specialization is active.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue,
                    Object roundingModeValue, Object castValue) {
                return polymorphicMerge(newNode,
                        super.merge(newNode, frameValue, valueValue, roundingModeValue, castValue));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                // The polymorphic head does no work of its own; it only forwards to the chain of
                // concrete specializations behind it.
                return getNext().execute_(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName = "doBigDecimal(VirtualFrame, Object, RoundingMode, BigDecimal)", value = BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class BigDecimal0Node_ extends BaseNode_ {
            BigDecimal0Node_(BigDecimalCoerceNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                // The guards are checked again on every call because this node stays in a chain;
                // on a miss it passes the values to the next node instead of failing.
                if (roundingModeValue instanceof RoundingMode && castValue instanceof BigDecimal) {
                    RoundingMode roundingModeValue_ = (RoundingMode) roundingModeValue;
                    BigDecimal castValue_ = (BigDecimal) castValue;
                    return root.doBigDecimal(frameValue, valueValue, roundingModeValue_, castValue_);
                }
                return getNext().execute_(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new BigDecimal0Node_(root);
            }
        }

        @GeneratedBy(methodName = "doBigDecimal(DynamicObject, RoundingMode, DynamicObject)", value = BigDecimalNodes.BigDecimalCoerceNode.class)
        private static final class BigDecimal1Node_ extends BaseNode_ {
            BigDecimal1Node_(BigDecimalCoerceNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object valueValue, Object roundingModeValue,
                    Object castValue) {
                if (valueValue instanceof DynamicObject && roundingModeValue instanceof RoundingMode
                        && castValue instanceof DynamicObject) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    RoundingMode roundingModeValue_ = (RoundingMode) roundingModeValue;
                    DynamicObject castValue_ = (DynamicObject) castValue;
                    // This matches only a Ruby BigDecimal value whose cast came back nil; any
                    // other pair falls through to the next node in the chain.
                    if (RubyGuards.isRubyBigDecimal(valueValue_) && root.isNil(castValue_)) {
                        return root.doBigDecimal(valueValue_, roundingModeValue_, castValue_);
                    }
                }
                return getNext().execute_(frameValue, valueValue, roundingModeValue, castValue);
            }

            static BaseNode_ create(BigDecimalCoerceNodeGen root) {
                return new BigDecimal1Node_(root);
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<BigDecimalNodes.AllocateNode> {
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            super(BigDecimalNodes.AllocateNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.AllocateNode createNode(Object... arguments) {
            // A single null argument is accepted and yields a node whose argument child is null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.AllocateNode> getInstance() {
            // Lazy creation without locking; two threads racing here can each build an instance,
            // which is harmless since the factory holds no state.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BigDecimalNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BigDecimalNodes.AllocateNode {
            @Node.Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only the first argument node is kept; any further ones are ignored, and a null
                // or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                // Only one path exists, so the node always reports itself monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject argument cannot be allocated, so it is reported as an
                    // unsupported specialization carrying the actual value.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first miss deoptimizes compiled code and sets the flag, so later misses
                // throw without invalidating again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_},
                        new Object[]{arguments0Value});
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.RoundModeNode.class)
    public static final class RoundModeNodeFactory extends NodeFactoryBase<BigDecimalNodes.RoundModeNode> {
        private static RoundModeNodeFactory roundModeNodeFactoryInstance;

        private RoundModeNodeFactory() {
            // No child nodes and one creation signature with no arguments.
            super(BigDecimalNodes.RoundModeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY,
                    new Class[][]{DSLMetadata.EMPTY_CLASS_ARRAY});
        }

        @Override
        public BigDecimalNodes.RoundModeNode createNode(Object... arguments) {
            // Any argument passed is rejected since this node takes no children.
            if (arguments.length == 0) {
                return create();
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.RoundModeNode> getInstance() {
            if (roundModeNodeFactoryInstance == null) {
                roundModeNodeFactoryInstance = new RoundModeNodeFactory();
            }
            return roundModeNodeFactoryInstance;
        }

        public static BigDecimalNodes.RoundModeNode create() {
            return new RoundModeNodeGen();
        }

        @GeneratedBy(BigDecimalNodes.RoundModeNode.class)
        public static final class RoundModeNodeGen extends BigDecimalNodes.RoundModeNode {
            private RoundModeNodeGen() {
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeRoundingMode_(frameValue);
            }

            public RoundingMode executeRoundingMode_(VirtualFrame frameValue) {
                return doGetRoundMode(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The rounding mode is still computed when the result is unused, keeping any
                // effects of reading it.
                executeRoundingMode_(frameValue);
            }
        }
    }

}
