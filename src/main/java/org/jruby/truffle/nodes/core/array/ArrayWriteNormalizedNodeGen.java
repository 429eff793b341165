/*
 * Implements an array element write as a chain of specialization nodes, one for each combination
 * of array storage kind, index position and value type. Calls enter in one of three ways: through
 * execute0, where child nodes are evaluated from a frame; through execute1, from executeWrite with
 * an already typed array and int index; or through execute_, with boxed values. Each
 * specialization tests its types and guards and, on a miss, passes the same values to the next
 * entry. The chain ends in UninitializedNode_, which uses createNext to pick a new specialization
 * in a fixed order, and a PolymorphicNode_ heads it once several are active. The root holds two
 * shared profile fields, indexType_ and valueType_, which record the primitive type each child has
 * produced and can only move toward Object.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Root node: it owns the three operand children and forwards every execute variant to the chain
 * head held in specialization_. Behaviour therefore changes by rewriting that child, while this
 * node itself stays in place.
 */
@GeneratedBy(ArrayWriteNormalizedNode.class)
@SuppressWarnings("unused")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class ArrayWriteNormalizedNodeGen extends ArrayWriteNormalizedNode implements SpecializedNode {

    /**
     * Array operand, evaluated first in every path. Unlike index_ and value_, it has no type
     * profile; it is read generically or through executeDynamicObject.
     */
    @Child private RubyNode array_;
    /**
     * Index operand; its result type is profiled in indexType_ by executeIndex_.
     */
    @Child private RubyNode index_;
    /**
     * Value operand; its type is profiled in valueType_, and long-typed specializations read it
     * through executeValueLong_.
     */
    @Child private RubyNode value_;

    /**
     * Profile for index_. It is null until the first read, then int.class while the child has
     * produced only Integer, and Object.class from the first non-Integer result on. It is
     * compilation-final, so compiled code can fold the branches in executeIndex_.
     */
    @CompilerDirectives.CompilationFinal private Class<?> indexType_;
    /**
     * Profile for value_ with the same life cycle, except that it can settle on boolean, double,
     * int or long. Once it is Object.class it never changes again.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType_;

    /**
     * Head of the specialization chain. It starts as an UninitializedNode_ and is replaced as new
     * specializations are installed.
     */
    @Child private BaseNode_ specialization_;

    /**
     * Private, so instances are built only through the static create method.
     */
    private ArrayWriteNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.value_ = value;
        // Because the chain starts uninitialized, the first execution through any entry point
        // reaches createNext and installs a real specialization.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost comes from the chain head, so it reflects whether the chain is uninitialized,
        // monomorphic or polymorphic, not this wrapper.
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeWrite(DynamicObject arrayValue, int indexValue, Object valueValue) {
        // Direct entry for callers that already hold a DynamicObject and an int index. No child is
        // evaluated and the index profile is not touched.
        return specialization_.execute1(arrayValue, indexValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Frame entry. The chain head evaluates the children itself, which lets a specialization
        // call the typed execute methods of its children.
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // There is no void-specific path: the write runs and its result is discarded.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        // The typed variants below throw UnexpectedResultException carrying the boxed result
        // whenever the write produced another type. Callers can then continue with that value.
        return specialization_.executeDynamicObject(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeBoolean(frameValue);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeDouble(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        // RubyNode's executeInteger corresponds to executeInt on the chain.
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
        // A plain deep copy would leave the copied chain's root fields pointing at the original
        // node. updateRoot rewires each of them through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Each expect helper unboxes only an exact wrapper class match. Any other value, null
     * included, is thrown inside UnexpectedResultException so the result is not lost.
     */
    private static DynamicObject expectDynamicObject(Object value_) throws UnexpectedResultException {
        if (value_ instanceof DynamicObject) {
            return (DynamicObject) value_;
        } else {
            throw new UnexpectedResultException(value_);
        }
    }

    private static boolean expectBoolean(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Boolean) {
            return (boolean) value_;
        } else {
            throw new UnexpectedResultException(value_);
        }
    }

    private static double expectDouble(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Double) {
            return (double) value_;
        } else {
            throw new UnexpectedResultException(value_);
        }
    }

    /**
     * Used for executeInt: a Long result is rejected even when it would fit into an int, never
     * narrowed.
     */
    private static int expectInteger(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Integer) {
            return (int) value_;
        } else {
            throw new UnexpectedResultException(value_);
        }
    }

    private static long expectLong(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Long) {
            return (long) value_;
        } else {
            throw new UnexpectedResultException(value_);
        }
    }

    /**
     * The only way to build this node; the children are stored as given.
     */
    public static ArrayWriteNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        return new ArrayWriteNormalizedNodeGen(context, sourceSection, array, index, value);
    }

    /**
     * Base of every chain entry. Its generic execute0 and typed variants are the defaults for the
     * uninitialized and polymorphic entries and for specializations that do not override them.
     * createNext holds the order in which new specializations are chosen.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * The depth places the entry in the chain: 0 for the polymorphic head, 1 to 20 for
         * specializations in createNext order, and Integer.MAX_VALUE for the uninitialized tail.
         */
        BaseNode_(ArrayWriteNormalizedNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        /**
         * Back-reference to the owning node, through which children, profiles and the write
         * methods are reached. Only setRoot reassigns it after construction.
         */
        @CompilerDirectives.CompilationFinal protected ArrayWriteNormalizedNodeGen root;

        @Override
        protected final void setRoot(Node root) {
            // Called after a copy so that each entry points at its new root. The cast relies on
            // this chain only ever hanging under this node class.
            this.root = (ArrayWriteNormalizedNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The order array, index, value matches the operand order of execute_ and
            // acceptAndExecute.
            return new Node[] {root.array_, root.index_, root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            // The frame is ignored because all three operands are already evaluated at this point.
            return execute_(arrayValue, indexValue, valueValue);
        }

        /**
         * Boxed dispatch: each specialization checks operand types and guards, and otherwise
         * forwards the same three objects to the next entry.
         */
        public abstract Object execute_(Object arrayValue, Object indexValue, Object valueValue);

        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // The int index is boxed to Integer here. Specializations that override execute1 avoid
            // this boxing.
            return execute_(arrayValue, indexValue, valueValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // Operands are evaluated strictly from left to right. The array is read generically,
            // while index and value go through their profiling helpers.
            Object arrayValue_ = root.array_.execute(frameValue);
            Object indexValue_ = executeIndex_(frameValue);
            Object valueValue_ = executeValue_(frameValue);
            return execute_(arrayValue_, indexValue_, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            // The write is performed generically and only then type-checked. A mismatch therefore
            // throws after the write has happened once, with the result inside the exception.
            return expectDynamicObject(execute0(frameValue));
        }

        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectBoolean(execute0(frameValue));
        }

        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDouble(execute0(frameValue));
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectInteger(execute0(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectLong(execute0(frameValue));
        }

        /**
         * Returns the first specialization whose guards hold for these concrete values, and the
         * order matters because guards overlap. Since executeValueLong_ promotes int to long, an
         * Integer value may also pass the implicit-long tests. The int checks come first, so an
         * in-bounds Integer written to int storage binds WriteWithin0Node_, and
         * WriteWithinInt0Node_ only sees values that are long but not int.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue);
                // Null-storage cases need index 0, and the value type selects which writeNull0
                // overload is bound. Boolean and DynamicObject values are tested by exact class,
                // numeric values by implicit conversion.
                if (valueValue instanceof Boolean && (ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return WriteNull00Node_.create(root, indexValue);
                }
                if (RubyTypesGen.isImplicitInteger(valueValue) && (ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return WriteNull01Node_.create(root, indexValue, valueValue);
                }
                if (RubyTypesGen.isImplicitLong(valueValue) && (ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return WriteNull02Node_.create(root, indexValue, valueValue);
                }
                if (RubyTypesGen.isImplicitDouble(valueValue) && (ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return WriteNull03Node_.create(root, indexValue, valueValue);
                }
                if ((valueValue instanceof DynamicObject) && (ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return WriteNull04Node_.create(root, indexValue);
                }
                // Any other index on null storage, negative ones included, goes to writeNullBeyond
                // with the value left untyped.
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ != 0)) {
                    return WriteNullBeyondNode_.create(root, indexValue);
                }
                // In-bounds writes whose value matches the storage kind: int, long, double, then
                // object storage, which accepts any value.
                if ((RubyTypesGen.isImplicitInteger(valueValue)) && (ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return WriteWithin0Node_.create(root, indexValue, valueValue);
                }
                if (RubyTypesGen.isImplicitLong(valueValue) && (ArrayGuards.isLongArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return WriteWithin1Node_.create(root, indexValue, valueValue);
                }
                if (RubyTypesGen.isImplicitDouble(valueValue) && (ArrayGuards.isDoubleArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return WriteWithin2Node_.create(root, indexValue, valueValue);
                }
                if ((ArrayGuards.isObjectArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return WriteWithin3Node_.create(root, indexValue);
                }
                // Int storage receiving a value that converts implicitly to long but failed the
                // int test above.
                if (RubyTypesGen.isImplicitLong(valueValue) && (ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return WriteWithinInt0Node_.create(root, indexValue, valueValue);
                }
                // Int or long storage receiving a value that is neither Integer nor Long. For
                // example, a Double written in bounds to int storage ends here.
                if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue))) {
                    return WriteWithinInt1Node_.create(root, indexValue);
                }
                if ((ArrayGuards.isLongArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue))) {
                    return WriteWithinLongNode_.create(root, indexValue);
                }
                // Double storage receiving any value that is not a Double.
                if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isDouble(valueValue))) {
                    return WriteWithinDoubleNode_.create(root, indexValue);
                }
                // Writes at the position isExtendingByOne accepts, with one branch per storage
                // kind and typed value for the primitive kinds.
                if (RubyTypesGen.isImplicitInteger(valueValue) && (ArrayGuards.isIntArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return WriteExtendByOne0Node_.create(root, indexValue, valueValue);
                }
                if (RubyTypesGen.isImplicitLong(valueValue) && (ArrayGuards.isLongArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return WriteExtendByOne1Node_.create(root, indexValue, valueValue);
                }
                if (RubyTypesGen.isImplicitDouble(valueValue) && (ArrayGuards.isDoubleArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return WriteExtendByOne2Node_.create(root, indexValue, valueValue);
                }
                if ((ArrayGuards.isObjectArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return WriteExtendByOne3Node_.create(root, indexValue);
                }
                // Every remaining position, neither in bounds nor extending by one, is split by
                // whether the storage is Object.
                if (!(ArrayGuards.isObjectArray(arrayValue_)) && !(isInBounds(arrayValue_, indexValue_)) && !(isExtendingByOne(arrayValue_, indexValue_))) {
                    return WriteBeyondPrimitiveNode_.create(root, indexValue);
                }
                if ((ArrayGuards.isObjectArray(arrayValue_)) && !(isInBounds(arrayValue_, indexValue_)) && !(isExtendingByOne(arrayValue_, indexValue_))) {
                    return WriteBeyondObjectNode_.create(root, indexValue);
                }
            }
            // Null here means no specialization fits: either the array or index has the wrong
            // type, or every guard failed.
            return null;
        }

        /**
         * Installed by the chain when a second specialization joins. The head then only forwards
         * calls.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // The cast holds because every entry in this chain extends BaseNode_.
            return (BaseNode_) next;
        }

        /**
         * Reads index_ according to the indexType_ profile. On the first call it deoptimizes, runs
         * the child generically, and records int.class for an Integer and Object.class otherwise.
         * With an int.class profile it calls executeInteger; if that throws, the profile widens to
         * Object.class and the carried value is returned, so the current call still gets its
         * index.
         */
        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType_ = root.indexType_;
            try {
                if (indexType_ == int.class) {
                    return root.index_.executeInteger((VirtualFrame) frameValue);
                }
                if (indexType_ == null) {
                    // Compiled code depends on the profile field, so it is invalidated before that
                    // field changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.index_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        // Stored in finally, so even a throwing child leaves a non-null profile
                        // (Object.class) behind.
                        root.indexType_ = _type;
                    }
                }
                // Object.class profile: plain generic execution with no further profiling.
                return root.index_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                root.indexType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same scheme as executeIndex_, for value_, with four primitive profiles checked in the
         * order boolean, double, int, long. For example, a first result of Long 7 records
         * long.class, so later reads use executeLong. A later Double makes executeLong throw,
         * which fixes the profile at Object.class.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = root.valueType_;
            try {
                if (valueType_ == boolean.class) {
                    return root.value_.executeBoolean((VirtualFrame) frameValue);
                }
                if (valueType_ == double.class) {
                    return root.value_.executeDouble((VirtualFrame) frameValue);
                }
                if (valueType_ == int.class) {
                    return root.value_.executeInteger((VirtualFrame) frameValue);
                }
                if (valueType_ == long.class) {
                    return root.value_.executeLong((VirtualFrame) frameValue);
                }
                if (valueType_ == null) {
                    // Invalidate before the compilation-final profile is written.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.value_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Boolean) {
                            _type = boolean.class;
                        } else if (_value instanceof Double) {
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
                }
                return root.value_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // Widening is permanent: no branch ever moves a profile away from Object.class.
                root.valueType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Returns the value as a long for long-typed specializations. valueImplicitType is the
         * source class captured when the specialization was created. long.class reads executeLong
         * directly, int.class reads executeInteger and widens with promoteToLong, and any other
         * class falls back to executeValue_ plus expectImplicitLong, which throws
         * UnexpectedResultException for a value of another kind.
         */
        protected final long executeValueLong_(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
            if (valueImplicitType == long.class) {
                return root.value_.executeLong((VirtualFrame) frameValue);
            } else if (valueImplicitType == int.class) {
                return RubyTypes.promoteToLong(root.value_.executeInteger((VirtualFrame) frameValue));
            }
            Object valueValue_ = executeValue_(frameValue);
            return RubyTypesGen.expectImplicitLong(valueValue_, valueImplicitType);
        }

    }

    /**
     * Chain tail. Reaching it means no active specialization matched, so uninitialized asks
     * createNext for a new entry and installs it.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayWriteNormalizedNodeGen root) {
            // The maximum depth keeps this entry behind every specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The frame argument is null because the operands are already evaluated.
            return uninitialized(null, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    /**
     * Chain head once more than one specialization is active. It has no guards of its own.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayWriteNormalizedNodeGen root) {
            // Depth 0 places it in front of every specialization.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode_, Frame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            // The standard merge result is passed on through polymorphicMerge together with the
            // new node.
            return polymorphicMerge(newNode_, super.merge(newNode_, frameValue, arrayValue, indexValue, valueValue));
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Forwards unchanged; each entry behind it decides for itself.
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    /**
     * Boolean write into null storage at index 0, bound to writeNull0 with a boolean. Depth 1
     * makes it the first specialization createNext tries.
     */
    @GeneratedBy(methodName = "writeNull0(DynamicObject, int, boolean)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull00Node_ extends BaseNode_ {

        /**
         * The class the index had when this entry was created. Later indexes are read and
         * converted from that same class.
         */
        private final Class<?> indexImplicitType;

        WriteNull00Node_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Two entries of this class are the same only if they were built for the same index
            // source class. An index arriving as another implicit type therefore gets its own
            // entry.
            return super.isSame(other_) && indexImplicitType == ((WriteNull00Node_) other_).indexImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // The generic entry runs the boolean path. When a fallback entry returns a
            // non-boolean, the boxed value comes back in the exception and is returned unchanged.
            try {
                return executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            // Typed path. Operands are read in the order array, index, value. When a read yields
            // an unexpected type, the operands not yet read are evaluated generically and
            // everything goes to the next entry, so each child still runs exactly once per call.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectBoolean(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                // For an int source the index child is asked for an int directly. Any other
                // implicit source reads the profiled generic value and converts it with
                // expectImplicitInteger.
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectBoolean(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            boolean valueValue_;
            try {
                // The value is read with executeBoolean directly, bypassing the valueType_
                // profile.
                valueValue_ = root.value_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectBoolean(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Guards are checked only after all operands are read. If they fail, for example null
            // storage with index 3, the unboxed values still go to the next entry.
            if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
            }
            return expectBoolean(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Called from executeWrite: array and index are already typed, so only the value type
            // and the guards are checked here.
            if (valueValue instanceof Boolean) {
                boolean valueValue_ = (boolean) valueValue;
                if ((ArrayGuards.isNullArray(arrayValue)) && (indexValue == 0)) {
                    return root.writeNull0(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path: every operand is type-checked, the index against the recorded
            // indexImplicitType.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && valueValue instanceof Boolean) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                boolean valueValue_ = (boolean) valueValue;
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteNull00Node_(root, indexValue);
        }

    }

    /**
     * Int-valued write into null storage at index 0, chosen when the value converts implicitly to
     * int.
     */
    @GeneratedBy(methodName = "writeNull0(DynamicObject, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull01Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        /**
         * Source class of the value at creation. With int.class the value child is asked for an
         * int; otherwise its generic value is converted.
         */
        private final Class<?> valueImplicitType;

        WriteNull01Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 2);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Both recorded source classes must match for two entries to count as the same.
            return super.isSame(other_) && indexImplicitType == ((WriteNull01Node_) other_).indexImplicitType && valueImplicitType == ((WriteNull01Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // Int path first; any non-int result from a fallback entry is returned boxed from the
            // exception.
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            // Same operand order and per-operand recovery as in the boolean variant, with an int
            // result instead.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectInteger(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectInteger(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_;
            try {
                // The value read mirrors the index read, selected by valueImplicitType.
                if (valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // For example, null storage with index 0 and value 42 returns writeNull0's int result
            // here.
            if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
            }
            return expectInteger(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Only the value needs converting; the int index from executeWrite is used as it is.
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue)) && (indexValue == 0)) {
                    return root.writeNull0(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // All three operands must fit the recorded classes before the guards are evaluated.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteNull01Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Long-valued write into null storage at index 0. It is reached only by values that passed
     * neither the boolean test nor the int test in createNext.
     */
    @GeneratedBy(methodName = "writeNull0(DynamicObject, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull02Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        /**
         * The value's source class decides, inside executeValueLong_, whether it is read as a long
         * or as an int widened to long.
         */
        private final Class<?> valueImplicitType;

        WriteNull02Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 3);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries built from different value source classes stay separate in the chain.
            return super.isSame(other_) && indexImplicitType == ((WriteNull02Node_) other_).indexImplicitType && valueImplicitType == ((WriteNull02Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                // The generic entry tries the long path and unboxes nothing on a mismatch.
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The index and array handling is the same as in the other null-storage entries; only the
         * value read differs.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_;
            try {
                // An int-sourced value is widened to long here rather than rejected.
                valueValue_ = executeValueLong_(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectLong(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // The zero-index guard separates this entry from WriteNullBeyondNode_, which takes
            // every other index on null storage.
            if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
            }
            return expectLong(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // asImplicitLong converts from whichever source class was recorded.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue)) && (indexValue == 0)) {
                    return root.writeNull0(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // If the array, index or value does not match, the objects go down the chain
            // unchanged.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteNull02Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Double-valued write into null storage at index 0.
     */
    @GeneratedBy(methodName = "writeNull0(DynamicObject, int, double)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull03Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteNull03Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 4);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            // Records which class the double came from, so later values are converted the same
            // way.
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Identity includes both recorded source classes.
            return super.isSame(other_) && indexImplicitType == ((WriteNull03Node_) other_).indexImplicitType && valueImplicitType == ((WriteNull03Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                // Non-double results of fallback entries are recovered from the exception.
                return executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Same three-step read as the other typed null-storage entries, yielding a double.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectDouble(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectDouble(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            double valueValue_;
            try {
                // With a double source the child is asked for a double directly; otherwise the
                // profiled generic value is converted.
                if (valueImplicitType == double.class) {
                    valueValue_ = root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDouble(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Guards are the same as in every writeNull0 entry: null storage and index 0.
            if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
            }
            return expectDouble(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Only the value is checked on this path.
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue)) && (indexValue == 0)) {
                    return root.writeNull0(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path: the value must convert to double from the recorded class.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteNull03Node_(root, indexValue, valueValue);
        }

    }

    /**
     * DynamicObject-valued write into null storage at index 0, the last of the index-0 entries.
     */
    @GeneratedBy(methodName = "writeNull0(DynamicObject, int, DynamicObject)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull04Node_ extends BaseNode_ {

        /**
         * Only the index has an implicit type here; the value is matched by exact class.
         */
        private final Class<?> indexImplicitType;

        WriteNull04Node_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            super(root, 5);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteNull04Node_) other_).indexImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                // A fallback entry may return something other than a DynamicObject, which is
                // recovered here.
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path returns a DynamicObject; a mismatch in any operand sends all operands to
         * the next entry.
         */
        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectDynamicObject(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectDynamicObject(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            DynamicObject valueValue_;
            try {
                // The value is read with executeDynamicObject directly, bypassing the valueType_
                // profile.
                valueValue_ = root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // As in every null-storage entry, only index 0 is handled here.
            if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
            }
            return expectDynamicObject(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Any value that is not a DynamicObject goes straight to the next entry.
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if ((ArrayGuards.isNullArray(arrayValue)) && (indexValue == 0)) {
                    return root.writeNull0(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path with an exact-class test on the value.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && valueValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ == 0)) {
                    return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteNull04Node_(root, indexValue);
        }

    }

    /**
     * Write into null storage at a nonzero index. The value stays untyped, so this entry has no
     * typed execute override.
     */
    @GeneratedBy(methodName = "writeNullBeyond(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNullBeyondNode_ extends BaseNode_ {

        /**
         * Recorded index source class; the value has none because it is passed as Object.
         */
        private final Class<?> indexImplicitType;

        WriteNullBeyondNode_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            super(root, 6);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteNullBeyondNode_) other_).indexImplicitType;
        }

        /**
         * Generic only. The result is returned as Object, so no exception-based recovery is
         * needed.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            // The value is read through the profiled generic helper, since writeNullBeyond takes
            // it as Object.
            Object valueValue_ = executeValue_(frameValue);
            // index != 0 covers negative indexes as well; -1 on null storage lands here.
            if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ != 0)) {
                return root.writeNullBeyond(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Array and index are already typed; only the guards remain.
            if ((ArrayGuards.isNullArray(arrayValue)) && (indexValue != 0)) {
                return root.writeNullBeyond(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // No value check is made; any object is accepted.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isNullArray(arrayValue_)) && (indexValue_ != 0)) {
                    return root.writeNullBeyond(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteNullBeyondNode_(root, indexValue);
        }

    }

    /**
     * Int write into int storage at an in-bounds index, bound to writeWithin with an int. At depth
     * 7 it comes ahead of the long-to-int entry.
     */
    @GeneratedBy(methodName = "writeWithin(DynamicObject, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin0Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteWithin0Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 7);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            // Records the value's source class, so int storage can take values that convert to
            // int.
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Both source classes take part in identity.
            return super.isSame(other_) && indexImplicitType == ((WriteWithin0Node_) other_).indexImplicitType && valueImplicitType == ((WriteWithin0Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // The int path runs first; other result types are returned boxed.
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path reads the array, then the index, then the value, each with its own
         * recovery into the next entry.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectInteger(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectInteger(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_;
            try {
                // Reads the value the same way as the index, by recorded class.
                if (valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Both storage kind and bounds must hold. An out-of-range index on int storage
            // continues down the chain toward the extend or beyond entries.
            if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
            }
            return expectInteger(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // executeWrite path: only the value conversion and guards are checked.
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue)) && (isInBounds(arrayValue, indexValue))) {
                    return root.writeWithin(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path: all three operands must match the recorded types.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteWithin0Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Long write into long storage at an in-bounds index.
     */
    @GeneratedBy(methodName = "writeWithin(DynamicObject, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin1Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteWithin1Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 8);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            // The value's source class lets executeValueLong_ accept int sources by widening them.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Separate entries for each pair of index and value source classes.
            return super.isSame(other_) && indexImplicitType == ((WriteWithin1Node_) other_).indexImplicitType && valueImplicitType == ((WriteWithin1Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // The long path runs first; mismatched results are returned boxed.
            try {
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path has the same structure as the int variant, with a long value.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_;
            try {
                // An int-sourced value is widened to long before the guards are checked.
                valueValue_ = executeValueLong_(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectLong(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Long storage and an in-bounds index are both required.
            if ((ArrayGuards.isLongArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
            }
            return expectLong(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // The value is converted from the recorded source class.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isLongArray(arrayValue)) && (isInBounds(arrayValue, indexValue))) {
                    return root.writeWithin(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // On a miss, the original objects are forwarded untouched.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isLongArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteWithin1Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Double write into double storage at an in-bounds index.
     */
    @GeneratedBy(methodName = "writeWithin(DynamicObject, int, double)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin2Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteWithin2Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 9);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            // The double's source class, used for later conversions.
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Identity includes both source classes.
            return super.isSame(other_) && indexImplicitType == ((WriteWithin2Node_) other_).indexImplicitType && valueImplicitType == ((WriteWithin2Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // Non-double results of fallback entries are recovered here.
            try {
                return executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path reads a double value after the array and index.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectDouble(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectDouble(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            double valueValue_;
            try {
                // A double source is read directly; any other source is converted from the
                // profiled generic value.
                if (valueImplicitType == double.class) {
                    valueValue_ = root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDouble(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Double storage and an in-bounds index are both required.
            if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
            }
            return expectDouble(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Only the value conversion and guards are checked.
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                if ((ArrayGuards.isDoubleArray(arrayValue)) && (isInBounds(arrayValue, indexValue))) {
                    return root.writeWithin(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path with the double conversion on the value.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteWithin2Node_(root, indexValue, valueValue);
        }

    }

    /**
     * In-bounds write into object storage, accepting a value of any type.
     */
    @GeneratedBy(methodName = "writeWithin(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin3Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteWithin3Node_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Only the index is typed; the value remains an Object throughout.
            super(root, 10);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteWithin3Node_) other_).indexImplicitType;
        }

        /**
         * Generic only, since the result is not typed.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            // Profiled generic read of the value, which the guard never inspects.
            Object valueValue_ = executeValue_(frameValue);
            // The guard depends only on storage kind and bounds.
            if ((ArrayGuards.isObjectArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Any value passes; only storage kind and bounds decide.
            if ((ArrayGuards.isObjectArray(arrayValue)) && (isInBounds(arrayValue, indexValue))) {
                return root.writeWithin(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // No value check on the boxed path either.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isObjectArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return root.writeWithin(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteWithin3Node_(root, indexValue);
        }

    }

    /**
     * Long value written into int storage at an in-bounds index, bound to writeWithinInt with a
     * long. It sits behind WriteWithin0Node_, which takes plain int values first.
     */
    @GeneratedBy(methodName = "writeWithinInt(DynamicObject, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinInt0Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteWithinInt0Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            super(root, 11);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            // The value's source class as a long, read through executeValueLong_.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Both source classes take part in identity.
            return super.isSame(other_) && indexImplicitType == ((WriteWithinInt0Node_) other_).indexImplicitType && valueImplicitType == ((WriteWithinInt0Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // The long path runs first, with boxed recovery for other result types.
            try {
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path returns the long result of writeWithinInt.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_;
            try {
                // An int-sourced value is widened to long here.
                valueValue_ = executeValueLong_(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectLong(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Int storage and an in-bounds index are required; the storage is expected to hold
            // ints even though the value is a long.
            if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                return root.writeWithinInt(arrayValue_, indexValue_, valueValue_);
            }
            return expectLong(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // The value is converted from the recorded long-compatible class.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue)) && (isInBounds(arrayValue, indexValue))) {
                    return root.writeWithinInt(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path with the value checked against its recorded class.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_))) {
                    return root.writeWithinInt(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteWithinInt0Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Int storage, in-bounds index, and a value that is neither Integer nor Long, bound to
     * writeWithinInt with an Object.
     */
    @GeneratedBy(methodName = "writeWithinInt(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinInt1Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteWithinInt1Node_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Only the index is typed; the value is tested by exact class inside the guard.
            super(root, 12);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteWithinInt1Node_) other_).indexImplicitType;
        }

        /**
         * Generic path, since the result is not typed.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            // The value is read through the profiled generic helper before the guard inspects it.
            Object valueValue_ = executeValue_(frameValue);
            // These are exact Integer and Long tests, not implicit conversions. For example, a
            // Double 1.5 written in bounds to int storage matches here.
            if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isInteger(valueValue_)) && !(RubyGuards.isLong(valueValue_))) {
                return root.writeWithinInt(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Same guard on the executeWrite path.
            if ((ArrayGuards.isIntArray(arrayValue)) && (isInBounds(arrayValue, indexValue)) && !(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue))) {
                return root.writeWithinInt(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path; the value's class is tested inside the guard.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue))) {
                    return root.writeWithinInt(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteWithinInt1Node_(root, indexValue);
        }

    }

    /**
     * Long storage, in-bounds index, and a value that is neither Integer nor Long, bound to
     * writeWithinLong.
     */
    @GeneratedBy(methodName = "writeWithinLong(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinLongNode_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteWithinLongNode_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Only the index carries a recorded source class.
            super(root, 13);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteWithinLongNode_) other_).indexImplicitType;
        }

        /**
         * Generic path with no typed override.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = executeValue_(frameValue);
            // Integer and Long values are excluded, because those reach WriteWithin1Node_ first in
            // createNext.
            if ((ArrayGuards.isLongArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isInteger(valueValue_)) && !(RubyGuards.isLong(valueValue_))) {
                return root.writeWithinLong(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Storage kind, bounds and the value class decide together.
            if ((ArrayGuards.isLongArray(arrayValue)) && (isInBounds(arrayValue, indexValue)) && !(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue))) {
                return root.writeWithinLong(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The same guard is applied to boxed operands.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isLongArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue))) {
                    return root.writeWithinLong(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteWithinLongNode_(root, indexValue);
        }

    }

    /**
     * Double storage, in-bounds index, and any value that is not a Double, bound to
     * writeWithinDouble.
     */
    @GeneratedBy(methodName = "writeWithinDouble(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinDoubleNode_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteWithinDoubleNode_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // The index source class is recorded for later reads.
            super(root, 14);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteWithinDoubleNode_) other_).indexImplicitType;
        }

        /**
         * Generic path with no typed override.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = executeValue_(frameValue);
            // Only exact Double values are excluded here; an Integer passes this guard.
            if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isDouble(valueValue_))) {
                return root.writeWithinDouble(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Storage kind, bounds and value class are checked without reading any child.
            if ((ArrayGuards.isDoubleArray(arrayValue)) && (isInBounds(arrayValue, indexValue)) && !(RubyGuards.isDouble(valueValue))) {
                return root.writeWithinDouble(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The same guard applied to boxed operands.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isInBounds(arrayValue_, indexValue_)) && !(RubyGuards.isDouble(valueValue))) {
                    return root.writeWithinDouble(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteWithinDoubleNode_(root, indexValue);
        }

    }

    /**
     * Int write into int storage at the position isExtendingByOne accepts, bound to
     * writeExtendByOne with an int.
     */
    @GeneratedBy(methodName = "writeExtendByOne(DynamicObject, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne0Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteExtendByOne0Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            // Depth 15 starts the extend entries, behind every in-bounds entry.
            super(root, 15);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Both source classes take part in identity.
            return super.isSame(other_) && indexImplicitType == ((WriteExtendByOne0Node_) other_).indexImplicitType && valueImplicitType == ((WriteExtendByOne0Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // The int path runs first; other results are returned boxed.
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path reads the array, then the index, then the value, recovering into the next
         * entry on any mismatch.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectInteger(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectInteger(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_;
            try {
                // The value is read directly as an int or converted from its recorded class.
                if (valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Requires int storage and an index accepted by isExtendingByOne; an in-bounds index
            // fails this guard and moves on.
            if ((ArrayGuards.isIntArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
            }
            return expectInteger(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // The value is converted before the storage and position checks.
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue)) && (isExtendingByOne(arrayValue, indexValue))) {
                    return root.writeExtendByOne(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // All operands are checked on the boxed path.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                if ((ArrayGuards.isIntArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteExtendByOne0Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Long write into long storage at the extending position.
     */
    @GeneratedBy(methodName = "writeExtendByOne(DynamicObject, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne1Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteExtendByOne1Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            // Depth 16, right behind the int-storage extend entry.
            super(root, 16);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Both source classes take part in identity.
            return super.isSame(other_) && indexImplicitType == ((WriteExtendByOne1Node_) other_).indexImplicitType && valueImplicitType == ((WriteExtendByOne1Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // The long path first, with boxed recovery.
            try {
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path yields the long result of writeExtendByOne.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectLong(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_;
            try {
                // An int-sourced value is widened before the guard.
                valueValue_ = executeValueLong_(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectLong(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Long storage and the extending position are both required.
            if ((ArrayGuards.isLongArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
            }
            return expectLong(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // The value is converted from its recorded class.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isLongArray(arrayValue)) && (isExtendingByOne(arrayValue, indexValue))) {
                    return root.writeExtendByOne(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // Boxed path; misses are forwarded unchanged.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if ((ArrayGuards.isLongArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteExtendByOne1Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Double write into double storage at the extending position.
     */
    @GeneratedBy(methodName = "writeExtendByOne(DynamicObject, int, double)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne2Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;
        private final Class<?> valueImplicitType;

        WriteExtendByOne2Node_(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            // Depth 17 in the extend group.
            super(root, 17);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Both source classes take part in identity.
            return super.isSame(other_) && indexImplicitType == ((WriteExtendByOne2Node_) other_).indexImplicitType && valueImplicitType == ((WriteExtendByOne2Node_) other_).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // Non-double results are recovered from the exception.
            try {
                return executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The typed path returns the double result of writeExtendByOne.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return expectDouble(getNext().execute_(ex.getResult(), indexValue, valueValue));
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return expectDouble(getNext().execute_(arrayValue_, ex.getResult(), valueValue));
            }
            double valueValue_;
            try {
                // A double source is read directly; other sources are converted.
                if (valueImplicitType == double.class) {
                    valueValue_ = root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDouble(getNext().execute_(arrayValue_, indexValue_, ex.getResult()));
            }
            // Double storage and the extending position are required.
            if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
            }
            return expectDouble(getNext().execute_(arrayValue_, indexValue_, valueValue_));
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Only the value conversion and guards remain on this path.
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                if ((ArrayGuards.isDoubleArray(arrayValue)) && (isExtendingByOne(arrayValue, indexValue))) {
                    return root.writeExtendByOne(arrayValue, indexValue, valueValue_);
                }
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The boxed path checks all three operands.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                if ((ArrayGuards.isDoubleArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue, Object valueValue) {
            return new WriteExtendByOne2Node_(root, indexValue, valueValue);
        }

    }

    /**
     * Object storage at the extending position, accepting any value.
     */
    @GeneratedBy(methodName = "writeExtendByOne(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne3Node_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteExtendByOne3Node_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Depth 18, the last of the extend entries.
            super(root, 18);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteExtendByOne3Node_) other_).indexImplicitType;
        }

        /**
         * Generic path, since the value and result are untyped.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = executeValue_(frameValue);
            // The value is never inspected; the storage kind and isExtendingByOne decide.
            if ((ArrayGuards.isObjectArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                return root.writeExtendByOne(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Same guard on already typed operands.
            if ((ArrayGuards.isObjectArray(arrayValue)) && (isExtendingByOne(arrayValue, indexValue))) {
                return root.writeExtendByOne(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The boxed path checks only the array and index.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isObjectArray(arrayValue_)) && (isExtendingByOne(arrayValue_, indexValue_))) {
                    return root.writeExtendByOne(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteExtendByOne3Node_(root, indexValue);
        }

    }

    /**
     * Non-object storage at a position that is neither in bounds nor extending by one, handled by
     * writeBeyondPrimitive with an untyped value.
     */
    @GeneratedBy(methodName = "writeBeyondPrimitive(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteBeyondPrimitiveNode_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteBeyondPrimitiveNode_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Depth 19; only the object-storage counterpart comes after it.
            super(root, 19);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteBeyondPrimitiveNode_) other_).indexImplicitType;
        }

        /**
         * Generic path with no typed override.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = executeValue_(frameValue);
            // All three conditions are negated. A position matching isInBounds or isExtendingByOne
            // goes to an earlier entry in createNext.
            if (!(ArrayGuards.isObjectArray(arrayValue_)) && !(isInBounds(arrayValue_, indexValue_)) && !(isExtendingByOne(arrayValue_, indexValue_))) {
                return root.writeBeyondPrimitive(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Same negated guard on the executeWrite path.
            if (!(ArrayGuards.isObjectArray(arrayValue)) && !(isInBounds(arrayValue, indexValue)) && !(isExtendingByOne(arrayValue, indexValue))) {
                return root.writeBeyondPrimitive(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The boxed path checks only the array and index before the guard.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if (!(ArrayGuards.isObjectArray(arrayValue_)) && !(isInBounds(arrayValue_, indexValue_)) && !(isExtendingByOne(arrayValue_, indexValue_))) {
                    return root.writeBeyondPrimitive(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            return new WriteBeyondPrimitiveNode_(root, indexValue);
        }

    }

    /**
     * Object storage at a position that is neither in bounds nor extending by one, the last
     * specialization createNext can choose.
     */
    @GeneratedBy(methodName = "writeBeyondObject(DynamicObject, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteBeyondObjectNode_ extends BaseNode_ {

        private final Class<?> indexImplicitType;

        WriteBeyondObjectNode_(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Depth 20 puts it at the end of the specializations, just before the uninitialized
            // tail.
            super(root, 20);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other_) {
            // Entries differ only by the index source class.
            return super.isSame(other_) && indexImplicitType == ((WriteBeyondObjectNode_) other_).indexImplicitType;
        }

        /**
         * Generic path; a miss here reaches the uninitialized tail unless other entries follow.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(ex.getResult(), indexValue, valueValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue_(frameValue);
                return getNext().execute_(arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = executeValue_(frameValue);
            // Mirrors the primitive beyond guard, but requires object storage.
            if ((ArrayGuards.isObjectArray(arrayValue_)) && !(isInBounds(arrayValue_, indexValue_)) && !(isExtendingByOne(arrayValue_, indexValue_))) {
                return root.writeBeyondObject(arrayValue_, indexValue_, valueValue_);
            }
            return getNext().execute_(arrayValue_, indexValue_, valueValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int indexValue, Object valueValue) {
            // Same guard for the typed entry from executeWrite.
            if ((ArrayGuards.isObjectArray(arrayValue)) && !(isInBounds(arrayValue, indexValue)) && !(isExtendingByOne(arrayValue, indexValue))) {
                return root.writeBeyondObject(arrayValue, indexValue, valueValue);
            }
            return getNext().execute1(arrayValue, indexValue, valueValue);
        }

        @Override
        public Object execute_(Object arrayValue, Object indexValue, Object valueValue) {
            // The boxed path checks only the array and index, then the guard.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                if ((ArrayGuards.isObjectArray(arrayValue_)) && !(isInBounds(arrayValue_, indexValue_)) && !(isExtendingByOne(arrayValue_, indexValue_))) {
                    return root.writeBeyondObject(arrayValue_, indexValue_, valueValue);
                }
            }
            return getNext().execute_(arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root, Object indexValue) {
            // Factory used by createNext, capturing the index source class from the triggering
            // value.
            return new WriteBeyondObjectNode_(root, indexValue);
        }

    }
}
