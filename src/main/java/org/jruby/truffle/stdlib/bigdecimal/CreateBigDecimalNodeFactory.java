/*
 * Builds and runs the node that turns a value, a receiver and an optional digit count into a
 * BigDecimal-backed DynamicObject, choosing among sixteen creation routines by the runtime kinds
 * of those inputs. The factory hands out CreateBigDecimalNodeGen, which owns the value, self and
 * digits child nodes plus a chain of specialization nodes headed by specialization_. A call first
 * reaches UninitializedNode, which asks createNext for the case matching the actual arguments and
 * adds it to the chain; later calls walk the chain, and each link either handles the arguments or
 * passes them on unchanged to getNext(). The root's valueType_ and digitsType_ remember what
 * primitive type each child last produced, so later evaluations can ask the child for that type
 * directly.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.core.cast.BooleanCastNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * Stateless factory whose single shared instance describes the node class, its three-child
 * signature and how to build it from loose arguments.
 */
@GeneratedBy(CreateBigDecimalNode.class)
public final class CreateBigDecimalNodeFactory implements NodeFactory<CreateBigDecimalNode> {

    /**
     * Private so that instances come only from getInstance, keeping one factory object per
     * process.
     */
    private CreateBigDecimalNodeFactory() {
    }

    @Override
    public Class<CreateBigDecimalNode> getNodeClass() {
        return CreateBigDecimalNode.class;
    }

    /**
     * The execution signature is the three children in the order value, self, digits, matching the
     * evaluation order used in BaseNode.execute.
     */
    @Override
    public List getExecutionSignature() {
        return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
    }

    @Override
    public List getNodeSignatures() {
        // Only one constructor shape exists, so the list holds a single three-element signature
        // identical to the execution signature.
        return Arrays.asList(
            Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
    }

    @Override
    public CreateBigDecimalNode createNode(Object... arguments) {
        // Reflective entry point: it accepts exactly three arguments and builds the node only when
        // each one fits the RubyNode parameter it lands in.
        if (arguments.length == 3) {
            // A null is accepted in any position because a null reference passes the cast below;
            // only a non-null argument of another type is rejected.
            if ((arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1], (RubyNode) arguments[2]);
            }
        }
        // Reached for a wrong argument count or for any non-null argument that is not a RubyNode,
        // e.g. three arguments where the second is a String.
        throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static CreateBigDecimalNodeFactory instance;

    public static NodeFactory<CreateBigDecimalNode> getInstance() {
        // The first call creates the factory; every later call returns that same object.
        if (instance == null) {
            instance = new CreateBigDecimalNodeFactory();
        }
        return instance;
    }

    /**
     * Direct builder used by createNode; the arguments are stored as the children in the order
     * value, self, digits.
     */
    public static CreateBigDecimalNode create(RubyNode value, RubyNode self, RubyNode digits) {
        return new CreateBigDecimalNodeGen(value, self, digits);
    }

    /**
     * The concrete node: it keeps the three children and the cached child result types, and sends
     * every execute call to the current head of the specialization chain.
     */
    @GeneratedBy(CreateBigDecimalNode.class)
    @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
    public static final class CreateBigDecimalNodeGen extends CreateBigDecimalNode implements SpecializedNode {

        /**
         * Produces the value to convert; its result decides which specialization applies.
         */
        @Node.Child private RubyNode value_;
        /**
         * Produces the receiver; every specialization requires it to be a DynamicObject.
         */
        @Node.Child private RubyNode self_;
        /**
         * Produces the digit count or NotProvided when the caller gave none.
         */
        @Node.Child private RubyNode digits_;
        /**
         * Null until value_ has run once; then double.class, int.class or long.class if that first
         * result was of that boxed type, otherwise Object.class, and reset to Object.class for
         * good once a typed execute fails.
         */
        @CompilerDirectives.CompilationFinal private Class<?> valueType_;
        /**
         * Same scheme as valueType_ for the digits child, but only int.class is ever recorded as a
         * primitive type; anything else becomes Object.class.
         */
        @CompilerDirectives.CompilationFinal private Class<?> digitsType_;

        /**
         * Head of the specialization chain; it is replaced as cases are added, so every execute
         * method reads it afresh on each call.
         */
        @Node.Child private BaseNode specialization_;

        private CreateBigDecimalNodeGen(RubyNode value, RubyNode self, RubyNode digits) {
            this.value_ = value;
            this.self_ = self;
            this.digits_ = digits;
            // Every node starts with only the uninitialized link, so the first execution always
            // goes through case selection.
            this.specialization_ = UninitializedNode.create(this);
        }

        @Override
        public com.oracle.truffle.api.nodes.NodeCost getCost() {
            // Cost is reported by the chain head, so it reflects how many cases are active rather
            // than a fixed value.
            return specialization_.getNodeCost();
        }

        /**
         * Entry used when the caller already has the three values evaluated and the receiver typed
         * as DynamicObject; it routes to executeDynamicObject1, which skips the receiver type
         * test.
         */
        @Override
        public DynamicObject executeInitialize(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
            return specialization_.executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Evaluates all three children and builds the result through whichever chain link
            // accepts the values.
            return specialization_.execute(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // The created object is still built; only the returned reference is dropped.
            specialization_.executeVoid(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
            // Typed entry; the chain links that override executeDynamicObject0 evaluate children
            // with typed execute calls to avoid boxing.
            return specialization_.executeDynamicObject0(frameValue);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
            // Exposes the chain head so the inherited specialization machinery can inspect and
            // rewrite it.
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // A plain deep copy would leave the copied chain's root fields pointing at the
            // original node, so the copy is passed to updateRoot, which uses setRoot to re-point
            // them.
            return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Lets the BigDecimal specialization test a generically evaluated result; a non-BigDecimal
         * is returned inside the exception so the caller can forward it to the next link without
         * evaluating the child again.
         */
        private static BigDecimal expectBigDecimal(Object value) throws UnexpectedResultException {
            if (value instanceof BigDecimal) {
                return (BigDecimal) value;
            } else {
                throw new UnexpectedResultException(value);
            }
        }

        /**
         * Common link type of the specialization chain: it holds the root, evaluates the children,
         * chooses new cases and defines the three dispatch entry points each case overrides.
         */
        @GeneratedBy(CreateBigDecimalNode.class)
        private abstract static class BaseNode extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

            /**
             * Points back at the owning node so each link can reach the children and the creation
             * routines; it changes only through setRoot after a copy.
             */
            @CompilerDirectives.CompilationFinal protected CreateBigDecimalNodeGen root;

            BaseNode(CreateBigDecimalNodeGen root, int index) {
                // The index orders links in the chain: polymorphic uses 0, the concrete cases 1 to
                // 16 in the order createNext tests them, and the uninitialized link
                // Integer.MAX_VALUE so it stays last.
                super(index);
                this.root = root;

            }

            /**
             * Called while copying so a copied chain refers to its new root; the cast assumes the
             * new root is this node type.
             */
            protected final void setRoot(Node root) {
                this.root = (CreateBigDecimalNodeGen) root;

            }

            /**
             * Returns the children in signature order, value, self, digits, for the inherited
             * machinery.
             */
            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.value_, root.self_, root.digits_};
            }

            /**
             * Generic entry for the inherited machinery, which works with plain Frame; casting to
             * VirtualFrame is required by the typed execute methods.
             */
            public final Object acceptAndExecute(Frame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                return executeDynamicObject_((VirtualFrame) frameValue, valueValue, selfValue, digitsValue);
            }

            /**
             * Fully generic dispatch: every implementation must check all three argument types
             * itself and forward to getNext() when they do not fit.
             */
            public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue);

            /**
             * Default for links without a receiver-typed shortcut: the typed receiver is widened
             * and handled by the generic path.
             */
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                return executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            /**
             * Default evaluation for links that do not override execute: each child runs once, in
             * the fixed order value, self, digits, before dispatch.
             */
            public Object execute(VirtualFrame frameValue) {
                // Uses the cached-type logic, so a value child that returned an int before is
                // asked for an int again.
                Object valueValue_ = this.executeValue_(frameValue);
                // The receiver has no type cache and is always evaluated generically here.
                Object selfValue_ = this.root.self_.execute(frameValue);
                Object digitsValue_ = this.executeDigits_(frameValue);
                return executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // Evaluation still happens in full; only the result is discarded.
                execute(frameValue);
            }

            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                // Every creation routine returns a DynamicObject, so the cast only narrows the
                // generic result.
                return (DynamicObject) execute(frameValue);
            }

            // Picks the specialization whose types and guards match the given arguments.
            protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                // A receiver that is not a DynamicObject matches no case and ends in the null
                // return at the bottom.
                if (selfValue instanceof DynamicObject) {
                    // The long check comes first, so a value accepted as an implicit long, e.g. a
                    // boxed Integer 7, is tried as an integer before the double cases.
                    boolean isImplicitLong0 = RubyTypesGen.isImplicitLong(valueValue);
                    if (isImplicitLong0) {
                        // Without digits the long case needs only the value's implicit type,
                        // captured by the constructor.
                        if (digitsValue instanceof NotProvided) {
                            return CreateLongNotProvidedNode.create(root, valueValue);
                        } else {
                            // When digits are given but are not an implicit integer, control falls
                            // through to the double and later checks instead of returning.
                            boolean isImplicitInteger0 = RubyTypesGen.isImplicitInteger(digitsValue);
                            if (isImplicitInteger0) {
                                // Each integer-digits case gets its own cast node as a child, so
                                // the new link owns it.
                                BigDecimalCastNode bigDecimalCastNode2 = root.createBigDecimalCastNode();
                                return CreateLongIntegerNode.create(root, valueValue, digitsValue, bigDecimalCastNode2);
                            }
                        }
                    }
                    // Reached for non-long values and for long values whose digits fit neither
                    // long case.
                    boolean isImplicitDouble0 = RubyTypesGen.isImplicitDouble(valueValue);
                    if (isImplicitDouble0) {
                        if (digitsValue instanceof NotProvided) {
                            return CreateDoubleNotProvidedNode.create(root, valueValue);
                        } else {
                            boolean isImplicitInteger1 = RubyTypesGen.isImplicitInteger(digitsValue);
                            if (isImplicitInteger1) {
                                BigDecimalCastNode bigDecimalCastNode4 = root.createBigDecimalCastNode();
                                return CreateDoubleIntegerNode.create(root, valueValue, digitsValue, bigDecimalCastNode4);
                            }
                        }
                    }
                    // Special values are identified by reference equality against the
                    // BigDecimalType constants, not by numeric comparison.
                    if (valueValue instanceof BigDecimalType) {
                        BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                        // Both infinities share one case; the routine receives the specific
                        // constant and decides the sign itself.
                        boolean isInfinity5 = valueValue_ == BigDecimalType.NEGATIVE_INFINITY || valueValue_ == BigDecimalType.POSITIVE_INFINITY;
                        if (isInfinity5) {
                            BooleanCastNode booleanCastNode5 = root.createBooleanCastNode();
                            GetIntegerConstantNode getIntegerConstantNode5 = root.createGetIntegerConstantNode();
                            // The infinity case receives helpers for reading integer constants,
                            // making a method call regardless of visibility and a profiled raise
                            // branch, all fresh so the new link owns them.
                            CallDispatchHeadNode modeCallNode5 = CallDispatchHeadNode.createMethodCallIgnoreVisibility();
                            ConditionProfile raiseProfile5 = ConditionProfile.createBinaryProfile();
                            return CreateInfinityNode.create(root, booleanCastNode5, getIntegerConstantNode5, modeCallNode5, raiseProfile5);
                        }
                        // NaN is handled by its own link with the same kinds of helpers as the
                        // infinity case.
                        boolean isNaN6 = valueValue_ == BigDecimalType.NAN;
                        if (isNaN6) {
                            BooleanCastNode booleanCastNode6 = root.createBooleanCastNode();
                            GetIntegerConstantNode getIntegerConstantNode6 = root.createGetIntegerConstantNode();
                            CallDispatchHeadNode modeCallNode6 = CallDispatchHeadNode.createMethodCallIgnoreVisibility();
                            ConditionProfile raiseProfile6 = ConditionProfile.createBinaryProfile();
                            return CreateNaNNode.create(root, booleanCastNode6, getIntegerConstantNode6, modeCallNode6, raiseProfile6);
                        }
                        // Negative zero needs no helpers; other BigDecimalType constants fall
                        // through to later checks and may end in null.
                        boolean isNegativeZero7 = valueValue_ == BigDecimalType.NEGATIVE_ZERO;
                        if (isNegativeZero7) {
                            return CreateNegativeZeroNode.create(root);
                        }
                    }
                    // A raw BigDecimal value is covered both without digits and with integer
                    // digits; other digit kinds fall through.
                    if (valueValue instanceof BigDecimal) {
                        if (digitsValue instanceof NotProvided) {
                            return CreateBigDecimalNotProvidedNode.create(root);
                        } else {
                            boolean isImplicitInteger2 = RubyTypesGen.isImplicitInteger(digitsValue);
                            if (isImplicitInteger2) {
                                return CreateBigDecimalIntegerNode.create(root, digitsValue);
                            }
                        }
                    }
                    // All remaining cases take a Ruby object as the value; each guard below is
                    // computed once and reused for the later tests.
                    if (valueValue instanceof DynamicObject) {
                        DynamicObject valueValue_ = (DynamicObject) valueValue;
                        boolean isRubyBignum8 = RubyGuards.isRubyBignum(valueValue_);
                        // A bignum without digits is settled here; a bignum with digits waits for
                        // the integer-digit test below.
                        if (isRubyBignum8) {
                            if (digitsValue instanceof NotProvided) {
                                return CreateBignumNotProvidedNode.create(root);
                            }
                        }
                        // The digits test is computed once for the bignum, BigDecimal, string and
                        // generic integer cases that follow.
                        boolean isImplicitInteger3 = RubyTypesGen.isImplicitInteger(digitsValue);
                        if (isImplicitInteger3) {
                            if (isRubyBignum8) {
                                return CreateBignumIntegerNode.create(root, digitsValue);
                            }
                        }
                        // Same pattern for a Ruby BigDecimal object: the no-digit case is tested
                        // before the integer-digit case.
                        boolean isRubyBigDecimal8 = RubyGuards.isRubyBigDecimal(valueValue_);
                        if (isRubyBigDecimal8) {
                            if (digitsValue instanceof NotProvided) {
                                return CreateRubyBigDecimalNotProvidedNode.create(root);
                            }
                        }
                        if (isImplicitInteger3) {
                            if (isRubyBigDecimal8) {
                                return CreateRubyBigDecimalIntegerNode.create(root, digitsValue);
                            }
                        }
                        // Strings follow the same two-step pattern.
                        boolean isRubyString8 = RubyGuards.isRubyString(valueValue_);
                        if (isRubyString8) {
                            if (digitsValue instanceof NotProvided) {
                                return CreateStringNotProvidedNode.create(root);
                            }
                        }
                        // With integer digits and a value that is a string, the string case wins;
                        // the generic case is reserved for objects that are none of the three
                        // kinds above.
                        if (isImplicitInteger3) {
                            if (isRubyString8) {
                                return CreateStringIntegerNode.create(root, digitsValue);
                            }
                            boolean isRubyString9 = !(isRubyString8);
                            if (isRubyString9) {
                                boolean isRubyBigDecimal9 = !(isRubyBigDecimal8);
                                if (isRubyBigDecimal9) {
                                    boolean isRubyBignum9 = !(isRubyBignum8);
                                    if (isRubyBignum9) {
                                        // The generic case gets a cast node and a binary profile
                                        // for a nil branch, both fresh for this link.
                                        BigDecimalCastNode bigDecimalCastNode16 = root.createBigDecimalCastNode();
                                        ConditionProfile nilProfile16 = ConditionProfile.createBinaryProfile();
                                        return CreateGenericIntegerNode.create(root, digitsValue, bigDecimalCastNode16, nilProfile16);
                                    }
                                }
                            }
                        }
                    }
                }
                // No case fits, e.g. a plain Ruby object with no digits, or digits that are
                // neither NotProvided nor an implicit integer; null tells the caller nothing
                // applies.
                return null;
            }

            /**
             * Builds the link used once the chain holds more than one case.
             */
            protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }

            /**
             * The following link; the cast holds because every link in this chain extends
             * BaseNode.
             */
            protected final BaseNode getNext() {
                return (BaseNode) next;
            }

            /**
             * Reads the value as a long using the type recorded by a long specialization, falling
             * back to generic evaluation for any other recorded type.
             */
            protected final long executeValueLong_(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
                long value;
                // A child known to produce longs is asked for a long directly, avoiding boxing.
                if (valueImplicitType == (long.class)) {
                    value = root.value_.executeLong((VirtualFrame) frameValue);
                } else if (valueImplicitType == (int.class)) {
                    // An int result is widened to long, e.g. 42 becomes 42L, so int-producing
                    // children can still feed the long case.
                    value = RubyTypes.promoteToLong(root.value_.executeInteger((VirtualFrame) frameValue));
                } else {
                    // Other source types go through the generic path; expectImplicitLong throws
                    // UnexpectedResultException when the value does not convert, and the caller
                    // forwards it down the chain.
                    Object valueValue_ = executeValue_(frameValue);
                    value = RubyTypesGen.expectImplicitLong(valueValue_, valueImplicitType);
                }
                return value;
            }

            // Records the value child's result type on first run and uses the matching typed execute afterwards.
            protected final Object executeValue_(Frame frameValue) {
                // Read once into a local so all branches see the same type even if the field is
                // changed during this call.
                Class<?> valueType_ = this.root.valueType_;
                Object value;
                try {
                    // Typed requests throw UnexpectedResultException when the child produces
                    // something else; the catch below then stops type caching for good.
                    if (valueType_ == (double.class)) {
                        value = root.value_.executeDouble((VirtualFrame) frameValue);
                    } else if (valueType_ == (int.class)) {
                        value = root.value_.executeInteger((VirtualFrame) frameValue);
                    } else if (valueType_ == (long.class)) {
                        value = root.value_.executeLong((VirtualFrame) frameValue);
                    } else if (valueType_ == null) {
                        // The recorded type is about to change, so compiled code that assumed the
                        // old state must be discarded first.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            // First run: the child runs generically and its boxed result decides
                            // the type to record, e.g. a Long 5 records long.class.
                            Object _value = this.root.value_.execute((VirtualFrame) frameValue);
                            if (((_value instanceof Double))) {
                                _type = double.class;
                            } else if (((_value instanceof Integer))) {
                                _type = int.class;
                            } else if (((_value instanceof Long))) {
                                _type = long.class;
                            } else {
                                _type = Object.class;
                            }
                            value = _value;
                        } finally {
                            // Written in a finally block so the type is recorded even when the
                            // child throws; in that case the preset Object.class is kept.
                            this.root.valueType_ = _type;
                        }
                    } else {
                        // Object.class means the child has produced a non-primitive value or
                        // failed a typed request, so it is always evaluated generically.
                        value = this.root.value_.execute((VirtualFrame) frameValue);
                    }
                } catch (UnexpectedResultException ex) {
                    // After one mismatch, e.g. an int-cached child returning a Double, the cache
                    // drops to Object.class and the boxed result from the exception is used.
                    this.root.valueType_ = Object.class;
                    value = ex.getResult();
                }
                return value;
            }

            protected final Object executeDigits_(Frame frameValue) {
                // Mirrors executeValue_ but tracks only int: the first result records int.class
                // when it is an Integer and Object.class otherwise, such as NotProvided.
                Class<?> digitsType_ = this.root.digitsType_;
                Object value;
                try {
                    if (digitsType_ == (int.class)) {
                        value = root.digits_.executeInteger((VirtualFrame) frameValue);
                    } else if (digitsType_ == null) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = this.root.digits_.execute((VirtualFrame) frameValue);
                            if (((_value instanceof Integer))) {
                                _type = int.class;
                            } else {
                                _type = Object.class;
                            }
                            value = _value;
                        } finally {
                            this.root.digitsType_ = _type;
                        }
                    } else {
                        value = this.root.digits_.execute((VirtualFrame) frameValue);
                    }
                } catch (UnexpectedResultException ex) {
                    this.root.digitsType_ = Object.class;
                    value = ex.getResult();
                }
                return value;
            }

        }
        /**
         * The last link in every chain: it handles any arguments no earlier link accepted by
         * running case selection.
         */
        @GeneratedBy(CreateBigDecimalNode.class)
        private static final class UninitializedNode extends BaseNode {

            UninitializedNode(CreateBigDecimalNodeGen root) {
                // Integer.MAX_VALUE as index keeps this link ordered after every concrete case.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                // Passes the arguments to the inherited uninitialized routine, which chooses and
                // installs a case; its result is the object built for this call.
                return (DynamicObject) uninitialized(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new UninitializedNode(root);
            }

        }
        /**
         * Head link used once several cases are active; it holds no logic of its own and forwards
         * to the first case.
         */
        @GeneratedBy(CreateBigDecimalNode.class)
        private static final class PolymorphicNode extends BaseNode {

            PolymorphicNode(CreateBigDecimalNodeGen root) {
                // Index 0 places this link ahead of all concrete cases.
                super(root, 0);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                // After the standard merge of a new case, polymorphicMerge adjusts the chain
                // around this head link.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue, selfValue, digitsValue));
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                // Pure forwarding: all case tests happen in the following links.
                return getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new PolymorphicNode(root);
            }

        }
        /**
         * Case for an implicit long value with no digits; it records where the long came from so
         * later calls can read the value child as that type.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(VirtualFrame, long, DynamicObject, NotProvided)")
        private static final class CreateLongNotProvidedNode extends BaseNode {

            /**
             * Source class reported by getImplicitLongClass for the value that created this link;
             * executeValueLong_ has direct paths for long.class and int.class.
             */
            private final Class<?> valueImplicitType;

            CreateLongNotProvidedNode(CreateBigDecimalNodeGen root, Object valueValue) {
                super(root, 1);
                this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                // Two links of this kind count as the same only when they read the value from the
                // same source type, so, for example, an int-sourced and a long-sourced link stay
                // distinct.
                return super.isSame(other) && valueImplicitType == ((CreateLongNotProvidedNode) other).valueImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Routes plain execution to the typed path so the value child is asked for a
                // primitive where possible.
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                long valueValue_;
                try {
                    // If the value no longer converts, the catch evaluates self and digits
                    // generically and forwards all three to the next link, so each child still
                    // runs exactly once and in order.
                    valueValue_ = this.executeValueLong_(frameValue, valueImplicitType);
                } catch (UnexpectedResultException ex) {
                    // Self and digits are evaluated here, after the value, to keep the same order
                    // as BaseNode.execute.
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    // A receiver that is not a DynamicObject hands the typed value, boxed, and the
                    // generically evaluated digits to the next link.
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                NotProvided digitsValue_;
                try {
                    // Digits must be NotProvided here; any other digits value is forwarded with
                    // the already evaluated value and receiver.
                    digitsValue_ = this.root.digits_.executeNotProvided(frameValue);
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // All three children matched their expected types, so the long creation routine
                // runs with the frame and unboxed value.
                return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                // Receiver is already typed, so only the value's implicit type and the missing
                // digits are tested before converting.
                if ((RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) && digitsValue instanceof NotProvided) {
                    long valueValue_ = (long) RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                } else {
                    return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                // Generic path: also checks the receiver type, since callers of this entry may
                // pass any object.
                if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && (selfValue instanceof DynamicObject) && digitsValue instanceof NotProvided) {
                    long valueValue_ = (long) RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                } else {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object valueValue) {
                return new CreateLongNotProvidedNode(root, valueValue);
            }

        }
        /**
         * Case for an implicit long value with implicit integer digits; it tracks the source types
         * of both and owns a cast node passed to the creation routine.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(VirtualFrame, long, DynamicObject, int, BigDecimalCastNode)")
        private static final class CreateLongIntegerNode extends BaseNode {

            @Child private BigDecimalCastNode bigDecimalCastNode;
            private final Class<?> valueImplicitType;
            /**
             * Source class of the digits, recorded from the first digits value, so int-producing
             * digit children are read with executeInteger.
             */
            private final Class<?> digitsImplicitType;

            CreateLongIntegerNode(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue, BigDecimalCastNode bigDecimalCastNode) {
                super(root, 2);
                this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                this.bigDecimalCastNode = bigDecimalCastNode;
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                // Sameness requires both recorded source types to match.
                return super.isSame(other) && valueImplicitType == ((CreateLongIntegerNode) other).valueImplicitType && digitsImplicitType == ((CreateLongIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                long valueValue_;
                try {
                    valueValue_ = this.executeValueLong_(frameValue, valueImplicitType);
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    // Digits known to come as int are requested directly; otherwise they are
                    // evaluated generically and converted, with a failed conversion forwarded to
                    // the next link.
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // The cast node is passed in so the creation routine reuses this link's child
                // rather than building one per call.
                return root.create(frameValue, valueValue_, selfValue_, digitsValue_, bigDecimalCastNode);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                // On the receiver-typed path, both value and digits must convert from their
                // recorded source types; otherwise the next link gets the original arguments
                // untouched.
                if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    long valueValue_ = (long) RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    return root.create(frameValue, valueValue_, selfValue, digitsValue_, bigDecimalCastNode);
                } else {
                    return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType) && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    long valueValue_ = (long) RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_, bigDecimalCastNode);
                } else {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue, BigDecimalCastNode bigDecimalCastNode) {
                return new CreateLongIntegerNode(root, valueValue, digitsValue, bigDecimalCastNode);
            }

        }
        /**
         * Case for an implicit double value with no digits; it uses a creation routine that does
         * not take the frame.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(double, DynamicObject, NotProvided)")
        private static final class CreateDoubleNotProvidedNode extends BaseNode {

            private final Class<?> valueImplicitType;

            CreateDoubleNotProvidedNode(CreateBigDecimalNodeGen root, Object valueValue) {
                super(root, 3);
                // Records where the double came from, so a child that produced doubles is later
                // asked for a double directly.
                this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                return super.isSame(other) && valueImplicitType == ((CreateDoubleNotProvidedNode) other).valueImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                double valueValue_;
                try {
                    // Only a double source gets a direct typed request; any other recorded source
                    // is evaluated generically and then converted with expectImplicitDouble.
                    if (valueImplicitType == (double.class)) {
                        valueValue_ = this.root.value_.executeDouble(frameValue);
                    } else {
                        {
                            Object valueValue__ = this.executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    // On a failed double read, self and digits are still evaluated, in order,
                    // before everything goes to the next link.
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                NotProvided digitsValue_;
                try {
                    digitsValue_ = this.root.digits_.executeNotProvided(frameValue);
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // The frame is not passed, matching the three-argument creation routine this case
                // uses.
                return root.create(valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if ((RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) && digitsValue instanceof NotProvided) {
                    double valueValue_ = (double) RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    return root.create(valueValue_, selfValue, digitsValue_);
                } else {
                    return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && (selfValue instanceof DynamicObject) && digitsValue instanceof NotProvided) {
                    double valueValue_ = (double) RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    return root.create(valueValue_, selfValue_, digitsValue_);
                } else {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object valueValue) {
                return new CreateDoubleNotProvidedNode(root, valueValue);
            }

        }
        /**
         * Case for an implicit double value with implicit integer digits; structure matches the
         * long-with-digits case but reads the value as a double.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(VirtualFrame, double, DynamicObject, int, BigDecimalCastNode)")
        private static final class CreateDoubleIntegerNode extends BaseNode {

            @Child private BigDecimalCastNode bigDecimalCastNode;
            private final Class<?> valueImplicitType;
            private final Class<?> digitsImplicitType;

            CreateDoubleIntegerNode(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue, BigDecimalCastNode bigDecimalCastNode) {
                super(root, 4);
                this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                this.bigDecimalCastNode = bigDecimalCastNode;
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                // Both the value and digits source types must match for two such links to be the
                // same.
                return super.isSame(other) && valueImplicitType == ((CreateDoubleIntegerNode) other).valueImplicitType && digitsImplicitType == ((CreateDoubleIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                double valueValue_;
                try {
                    // The value child is asked for a double only when doubles were recorded;
                    // otherwise generic evaluation plus conversion is used.
                    if (valueImplicitType == (double.class)) {
                        valueValue_ = this.root.value_.executeDouble(frameValue);
                    } else {
                        {
                            Object valueValue__ = this.executeValue_(frameValue);
                            valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // Receives the owned cast node along with the frame, unboxed value, receiver and
                // digit count.
                return root.create(frameValue, valueValue_, selfValue_, digitsValue_, bigDecimalCastNode);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    double valueValue_ = (double) RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    return root.create(frameValue, valueValue_, selfValue, digitsValue_, bigDecimalCastNode);
                } else {
                    return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType) && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    double valueValue_ = (double) RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_, bigDecimalCastNode);
                } else {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
                }
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object valueValue, Object digitsValue, BigDecimalCastNode bigDecimalCastNode) {
                return new CreateDoubleIntegerNode(root, valueValue, digitsValue, bigDecimalCastNode);
            }

        }
        /**
         * Case for the positive or negative infinity constants; it evaluates children generically
         * through BaseNode.execute and leaves the digits untyped.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createInfinity(VirtualFrame, BigDecimalType, DynamicObject, Object, BooleanCastNode, GetIntegerConstantNode, CallDispatchHeadNode, ConditionProfile)")
        private static final class CreateInfinityNode extends BaseNode {

            /**
             * Converts a result to a boolean for the creation routine.
             */
            @Child private BooleanCastNode booleanCastNode;
            /**
             * Reads integer constants for the creation routine.
             */
            @Child private GetIntegerConstantNode getIntegerConstantNode;
            /**
             * Performs a method call that ignores visibility, for the creation routine's own use.
             */
            @Child private CallDispatchHeadNode modeCallNode;
            /**
             * Profiles a two-way raise decision inside the creation routine.
             */
            private final ConditionProfile raiseProfile;

            CreateInfinityNode(CreateBigDecimalNodeGen root, BooleanCastNode booleanCastNode, GetIntegerConstantNode getIntegerConstantNode, CallDispatchHeadNode modeCallNode, ConditionProfile raiseProfile) {
                super(root, 5);
                this.booleanCastNode = booleanCastNode;
                this.getIntegerConstantNode = getIntegerConstantNode;
                this.modeCallNode = modeCallNode;
                this.raiseProfile = raiseProfile;
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimalType) {
                    BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                    // The value must be one of the two infinity constants by reference; other
                    // BigDecimalType constants go to the next link.
                    if ((valueValue_ == BigDecimalType.NEGATIVE_INFINITY || valueValue_ == BigDecimalType.POSITIVE_INFINITY)) {
                        return root.createInfinity(frameValue, valueValue_, selfValue, digitsValue, booleanCastNode, getIntegerConstantNode, modeCallNode, raiseProfile);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                // Generic path additionally requires the receiver to be a DynamicObject before the
                // infinity test.
                if (valueValue instanceof BigDecimalType && (selfValue instanceof DynamicObject)) {
                    BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    if ((valueValue_ == BigDecimalType.NEGATIVE_INFINITY || valueValue_ == BigDecimalType.POSITIVE_INFINITY)) {
                        return root.createInfinity(frameValue, valueValue_, selfValue_, digitsValue, booleanCastNode, getIntegerConstantNode, modeCallNode, raiseProfile);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, BooleanCastNode booleanCastNode, GetIntegerConstantNode getIntegerConstantNode, CallDispatchHeadNode modeCallNode, ConditionProfile raiseProfile) {
                return new CreateInfinityNode(root, booleanCastNode, getIntegerConstantNode, modeCallNode, raiseProfile);
            }

        }
        /**
         * Case for the NaN constant, with the same helper set as the infinity case and the digits
         * passed through untyped.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createNaN(VirtualFrame, BigDecimalType, DynamicObject, Object, BooleanCastNode, GetIntegerConstantNode, CallDispatchHeadNode, ConditionProfile)")
        private static final class CreateNaNNode extends BaseNode {

            @Child private BooleanCastNode booleanCastNode;
            @Child private GetIntegerConstantNode getIntegerConstantNode;
            @Child private CallDispatchHeadNode modeCallNode;
            private final ConditionProfile raiseProfile;

            CreateNaNNode(CreateBigDecimalNodeGen root, BooleanCastNode booleanCastNode, GetIntegerConstantNode getIntegerConstantNode, CallDispatchHeadNode modeCallNode, ConditionProfile raiseProfile) {
                super(root, 6);
                this.booleanCastNode = booleanCastNode;
                this.getIntegerConstantNode = getIntegerConstantNode;
                this.modeCallNode = modeCallNode;
                this.raiseProfile = raiseProfile;
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimalType) {
                    BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                    // Only the exact NaN constant matches; everything else continues down the
                    // chain.
                    if ((valueValue_ == BigDecimalType.NAN)) {
                        return root.createNaN(frameValue, valueValue_, selfValue, digitsValue, booleanCastNode, getIntegerConstantNode, modeCallNode, raiseProfile);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimalType && (selfValue instanceof DynamicObject)) {
                    BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    if ((valueValue_ == BigDecimalType.NAN)) {
                        return root.createNaN(frameValue, valueValue_, selfValue_, digitsValue, booleanCastNode, getIntegerConstantNode, modeCallNode, raiseProfile);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, BooleanCastNode booleanCastNode, GetIntegerConstantNode getIntegerConstantNode, CallDispatchHeadNode modeCallNode, ConditionProfile raiseProfile) {
                return new CreateNaNNode(root, booleanCastNode, getIntegerConstantNode, modeCallNode, raiseProfile);
            }

        }
        /**
         * Case for the negative zero constant; it needs no helpers and passes the digits through
         * as given.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createNegativeZero(VirtualFrame, BigDecimalType, DynamicObject, Object)")
        private static final class CreateNegativeZeroNode extends BaseNode {

            CreateNegativeZeroNode(CreateBigDecimalNodeGen root) {
                super(root, 7);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimalType) {
                    BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                    // Matching is by identity with the constant, so any other BigDecimalType value
                    // goes to the next link.
                    if ((valueValue_ == BigDecimalType.NEGATIVE_ZERO)) {
                        return root.createNegativeZero(frameValue, valueValue_, selfValue, digitsValue);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimalType && (selfValue instanceof DynamicObject)) {
                    BigDecimalType valueValue_ = (BigDecimalType) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    if ((valueValue_ == BigDecimalType.NEGATIVE_ZERO)) {
                        return root.createNegativeZero(frameValue, valueValue_, selfValue_, digitsValue);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new CreateNegativeZeroNode(root);
            }

        }
        /**
         * Case for a raw BigDecimal value with no digits; having no recorded types, it evaluates
         * children through BaseNode.execute.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(VirtualFrame, BigDecimal, DynamicObject, NotProvided)")
        private static final class CreateBigDecimalNotProvidedNode extends BaseNode {

            CreateBigDecimalNotProvidedNode(CreateBigDecimalNodeGen root) {
                super(root, 8);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                // The receiver-typed path tests only the value class and the missing digits.
                if (valueValue instanceof BigDecimal && digitsValue instanceof NotProvided) {
                    BigDecimal valueValue_ = (BigDecimal) valueValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimal && (selfValue instanceof DynamicObject) && digitsValue instanceof NotProvided) {
                    BigDecimal valueValue_ = (BigDecimal) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new CreateBigDecimalNotProvidedNode(root);
            }

        }
        /**
         * Case for a raw BigDecimal value with implicit integer digits; the value is always
         * evaluated generically and checked with expectBigDecimal.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(VirtualFrame, BigDecimal, DynamicObject, int)")
        private static final class CreateBigDecimalIntegerNode extends BaseNode {

            private final Class<?> digitsImplicitType;

            CreateBigDecimalIntegerNode(CreateBigDecimalNodeGen root, Object digitsValue) {
                super(root, 9);
                // Source class of the digits recorded from the first call, used for the typed
                // digits read below.
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                return super.isSame(other) && digitsImplicitType == ((CreateBigDecimalIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                BigDecimal valueValue_;
                try {
                    // No typed execute is used for BigDecimal, so the child runs generically and a
                    // non-BigDecimal result is sent to the next link.
                    valueValue_ = CreateBigDecimalNodeGen.expectBigDecimal(this.root.value_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                // Value class and digits conversion are both tested before either is cast.
                if (valueValue instanceof BigDecimal && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    BigDecimal valueValue_ = (BigDecimal) valueValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    return root.create(frameValue, valueValue_, selfValue, digitsValue_);
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof BigDecimal && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    BigDecimal valueValue_ = (BigDecimal) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_);
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object digitsValue) {
                return new CreateBigDecimalIntegerNode(root, digitsValue);
            }

        }
        /**
         * Case for a Ruby bignum object with no digits; the bignum test runs after the class and
         * digits tests pass.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createBignum(VirtualFrame, DynamicObject, DynamicObject, NotProvided)")
        private static final class CreateBignumNotProvidedNode extends BaseNode {

            CreateBignumNotProvidedNode(CreateBigDecimalNodeGen root) {
                super(root, 10);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    // A DynamicObject that is not a bignum, such as a Ruby string, falls through
                    // to the next link.
                    boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                    if (isRubyBignum2) {
                        return root.createBignum(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && digitsValue instanceof NotProvided) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                    if (isRubyBignum2) {
                        return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new CreateBignumNotProvidedNode(root);
            }

        }
        /**
         * Case for a Ruby bignum object with implicit integer digits.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createBignum(VirtualFrame, DynamicObject, DynamicObject, int)")
        private static final class CreateBignumIntegerNode extends BaseNode {

            private final Class<?> digitsImplicitType;

            CreateBignumIntegerNode(CreateBigDecimalNodeGen root, Object digitsValue) {
                super(root, 11);
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                return super.isSame(other) && digitsImplicitType == ((CreateBignumIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                DynamicObject valueValue_;
                try {
                    // The value is requested as a DynamicObject; a primitive or raw result is
                    // forwarded with the other children evaluated generically.
                    valueValue_ = this.root.value_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // The bignum test comes only after all three children are read, so a failure here
                // forwards the already evaluated values without running any child again.
                boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                if (isRubyBignum2) {
                    return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                }
                // The digits go on as a boxed int, which later links' implicit-integer checks can
                // still accept.
                return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                    if (isRubyBignum2) {
                        return root.createBignum(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                    if (isRubyBignum2) {
                        return root.createBignum(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object digitsValue) {
                return new CreateBignumIntegerNode(root, digitsValue);
            }

        }
        /**
         * Case for a Ruby BigDecimal object with no digits, tested after the class and digits
         * checks succeed.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createBigDecimal(VirtualFrame, DynamicObject, DynamicObject, NotProvided)")
        private static final class CreateRubyBigDecimalNotProvidedNode extends BaseNode {

            CreateRubyBigDecimalNotProvidedNode(CreateBigDecimalNodeGen root) {
                super(root, 12);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    // Any DynamicObject that is not a Ruby BigDecimal goes on to the next link.
                    boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                    if (isRubyBigDecimal2) {
                        return root.createBigDecimal(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && digitsValue instanceof NotProvided) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                    if (isRubyBigDecimal2) {
                        return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new CreateRubyBigDecimalNotProvidedNode(root);
            }

        }
        /**
         * Case for a Ruby BigDecimal object with implicit integer digits.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createBigDecimal(VirtualFrame, DynamicObject, DynamicObject, int)")
        private static final class CreateRubyBigDecimalIntegerNode extends BaseNode {

            private final Class<?> digitsImplicitType;

            CreateRubyBigDecimalIntegerNode(CreateBigDecimalNodeGen root, Object digitsValue) {
                super(root, 13);
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                return super.isSame(other) && digitsImplicitType == ((CreateRubyBigDecimalIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                DynamicObject valueValue_;
                try {
                    valueValue_ = this.root.value_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // As in the bignum case, the object-kind guard runs last, after every child has
                // been read with its expected type.
                boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                if (isRubyBigDecimal2) {
                    return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                    if (isRubyBigDecimal2) {
                        return root.createBigDecimal(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                    if (isRubyBigDecimal2) {
                        return root.createBigDecimal(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object digitsValue) {
                return new CreateRubyBigDecimalIntegerNode(root, digitsValue);
            }

        }
        /**
         * Case for a Ruby string value with no digits.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createString(VirtualFrame, DynamicObject, DynamicObject, NotProvided)")
        private static final class CreateStringNotProvidedNode extends BaseNode {

            CreateStringNotProvidedNode(CreateBigDecimalNodeGen root) {
                super(root, 14);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && digitsValue instanceof NotProvided) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    // Non-string objects go to the next link, reaching the generic case only if
                    // digits are given.
                    boolean isRubyString2 = RubyGuards.isRubyString(valueValue_);
                    if (isRubyString2) {
                        return root.createString(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && digitsValue instanceof NotProvided) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    NotProvided digitsValue_ = (NotProvided) digitsValue;
                    boolean isRubyString2 = RubyGuards.isRubyString(valueValue_);
                    if (isRubyString2) {
                        return root.createString(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root) {
                return new CreateStringNotProvidedNode(root);
            }

        }
        /**
         * Case for a Ruby string value with implicit integer digits.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "createString(VirtualFrame, DynamicObject, DynamicObject, int)")
        private static final class CreateStringIntegerNode extends BaseNode {

            private final Class<?> digitsImplicitType;

            CreateStringIntegerNode(CreateBigDecimalNodeGen root, Object digitsValue) {
                super(root, 15);
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                return super.isSame(other) && digitsImplicitType == ((CreateStringIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                DynamicObject valueValue_;
                try {
                    valueValue_ = this.root.value_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                // The string test runs after all children are evaluated; a non-string object is
                // forwarded with the evaluated values.
                boolean isRubyString2 = RubyGuards.isRubyString(valueValue_);
                if (isRubyString2) {
                    return root.createString(frameValue, valueValue_, selfValue_, digitsValue_);
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyString2 = RubyGuards.isRubyString(valueValue_);
                    if (isRubyString2) {
                        return root.createString(frameValue, valueValue_, selfValue, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyString2 = RubyGuards.isRubyString(valueValue_);
                    if (isRubyString2) {
                        return root.createString(frameValue, valueValue_, selfValue_, digitsValue_);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object digitsValue) {
                return new CreateStringIntegerNode(root, digitsValue);
            }

        }
        /**
         * Catch-all case for a Ruby object that is not a bignum, Ruby BigDecimal or string, with
         * implicit integer digits; it owns a cast node and a nil-branch profile.
         */
        @GeneratedBy(value = CreateBigDecimalNode.class, methodName = "create(VirtualFrame, DynamicObject, DynamicObject, int, BigDecimalCastNode, ConditionProfile)")
        private static final class CreateGenericIntegerNode extends BaseNode {

            @Child private BigDecimalCastNode bigDecimalCastNode;
            /**
             * Binary profile handed to the creation routine for its nil decision; kept final
             * because the profile object itself records the branch counts.
             */
            private final ConditionProfile nilProfile;
            private final Class<?> digitsImplicitType;

            CreateGenericIntegerNode(CreateBigDecimalNodeGen root, Object digitsValue, BigDecimalCastNode bigDecimalCastNode, ConditionProfile nilProfile) {
                super(root, 16);
                // Recorded digits source class decides whether digits are read with
                // executeInteger.
                this.digitsImplicitType = RubyTypesGen.getImplicitIntegerClass(digitsValue);
                this.bigDecimalCastNode = bigDecimalCastNode;
                this.nilProfile = nilProfile;
            }

            @Override
            public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                return super.isSame(other) && digitsImplicitType == ((CreateGenericIntegerNode) other).digitsImplicitType;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDynamicObject0(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
                DynamicObject valueValue_;
                try {
                    valueValue_ = this.root.value_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object selfValue = this.root.self_.execute(frameValue);
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), selfValue, digitsValue);
                }
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.root.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object digitsValue = this.executeDigits_(frameValue);
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, ex.getResult(), digitsValue);
                }
                int digitsValue_;
                try {
                    if (digitsImplicitType == (int.class)) {
                        digitsValue_ = this.root.digits_.executeInteger(frameValue);
                    } else {
                        {
                            Object digitsValue__ = this.executeDigits_(frameValue);
                            digitsValue_ = RubyTypesGen.expectImplicitInteger(digitsValue__, digitsImplicitType);
                        }
                    }
                } catch (UnexpectedResultException ex) {
                    return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, ex.getResult());
                }
                boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                // The value qualifies only when it is none of the three kinds with dedicated
                // cases, e.g. a plain Ruby object; this mirrors the exclusions in createNext.
                if (!(isRubyBignum2) && !(isRubyBigDecimal2) && !(RubyGuards.isRubyString(valueValue_))) {
                    return root.create(frameValue, valueValue_, selfValue_, digitsValue_, bigDecimalCastNode, nilProfile);
                }
                // A bignum, Ruby BigDecimal or string arriving here is sent onward, where its
                // dedicated case or the uninitialized link handles it.
                return this.getNext().executeDynamicObject_(frameValue, valueValue_, selfValue_, digitsValue_);
            }

            @Override
            public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object valueValue, DynamicObject selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                    boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                    // The same triple exclusion is applied on the receiver-typed path after the
                    // digits conversion succeeds.
                    if (!(isRubyBignum2) && !(isRubyBigDecimal2) && !(RubyGuards.isRubyString(valueValue_))) {
                        return root.create(frameValue, valueValue_, selfValue, digitsValue_, bigDecimalCastNode, nilProfile);
                    }
                }
                return this.getNext().executeDynamicObject1(frameValue, valueValue, selfValue, digitsValue);
            }

            @Override
            public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object valueValue, Object selfValue, Object digitsValue) {
                if (valueValue instanceof DynamicObject && (selfValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(digitsValue, digitsImplicitType)) {
                    DynamicObject valueValue_ = (DynamicObject) valueValue;
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    int digitsValue_ = (int) RubyTypesGen.asImplicitInteger(digitsValue, digitsImplicitType);
                    boolean isRubyBignum2 = RubyGuards.isRubyBignum(valueValue_);
                    boolean isRubyBigDecimal2 = RubyGuards.isRubyBigDecimal(valueValue_);
                    if (!(isRubyBignum2) && !(isRubyBigDecimal2) && !(RubyGuards.isRubyString(valueValue_))) {
                        return root.create(frameValue, valueValue_, selfValue_, digitsValue_, bigDecimalCastNode, nilProfile);
                    }
                }
                return this.getNext().executeDynamicObject_(frameValue, valueValue, selfValue, digitsValue);
            }

            static BaseNode create(CreateBigDecimalNodeGen root, Object digitsValue, BigDecimalCastNode bigDecimalCastNode, ConditionProfile nilProfile) {
                return new CreateGenericIntegerNode(root, digitsValue, bigDecimalCastNode, nilProfile);
            }

        }
    }
}
