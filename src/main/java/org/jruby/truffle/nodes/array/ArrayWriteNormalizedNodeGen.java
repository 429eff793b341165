/*
 * Writes one element into a RubyArray at an int index through a chain of case nodes. The root node
 * owns the array, index and value child nodes and sends every execute call to the chain head held
 * in specialization_. Each case node checks the classes of the three values and its guards, then
 * either calls the matching write method on the root or passes the same values to its successor. A
 * new chain is a single UninitializedNode_; createNext picks, in a fixed order, the first case
 * whose checks hold for the values that reach it. Children run in array, index, value order, each
 * once per call, and the root's indexType_ and valueType_ fields record which typed execute method
 * to use for the index and value children.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(ArrayWriteNormalizedNode.class)
public final class ArrayWriteNormalizedNodeGen extends ArrayWriteNormalizedNode implements SpecializedNode  {

    /**
     * Produces the array. Case nodes read it with executeRubyArray, and any other result is handed
     * to the next node unchanged.
     */
    @Child private RubyNode array_;
    /**
     * Produces the index. Every case requires an Integer here, so an index of any other class
     * passes all of them and createNext returns null for it.
     */
    @Child private RubyNode index_;
    /**
     * Produces the value. Typed cases read it with the one primitive or RubyBasicObject type they
     * accept; untyped cases read it through executeValue_.
     */
    @Child private RubyNode value_;

    /**
     * Records how executeIndex_ runs index_. It is null before the first run, int.class after an
     * Integer was seen, and Object.class otherwise. Object.class is never replaced in this code,
     * and int.class can only turn into Object.class, so the field moves in one direction only.
     */
    @CompilationFinal private Class<?> indexType_;
    /**
     * Records how executeValue_ runs value_, with the same one-way rule as indexType_ but with
     * four typed choices: boolean, double, int and long. It is null until the first untyped
     * evaluation of the value.
     */
    @CompilationFinal private Class<?> valueType_;

    /**
     * Chain head. Every execute entry point on the root forwards to it, so whichever node sits
     * here decides behaviour for all of them at once.
     */
    @Child private BaseNode_ specialization_;

    /**
     * Reached only through create. The chain starts as one UninitializedNode_, so the first call
     * of any entry point goes through case selection.
     */
    private ArrayWriteNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.value_ = value;
        specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of the current chain rather than of this wrapper, so the reported cost
     * follows the cases the chain holds.
     */
    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    /**
     * For callers that have already evaluated the array and the index. The children are not run;
     * each case's execute1 only checks the value's class and its guards.
     */
    @Override
    public Object executeWrite(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
        return this.specialization_.execute1(frameValue, arrayValue, indexValue, valueValue);
    }

    /**
     * Evaluates all three children and writes. Case nodes override execute0 to try their own typed
     * path first.
     */
    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute0(frameValue);
    }

    /**
     * Same work as execute with the result dropped; the write still takes place.
     */
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization_.executeVoid(frameValue);
    }

    /**
     * Each typed entry point from here on asks the chain for the result as that type. If the
     * result has another class, it throws UnexpectedResultException carrying the boxed result, so
     * the caller still receives the value.
     */
    @Override
    public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization_.executeRubyBasicObject(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization_.executeBoolean(frameValue);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization_.executeDouble(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization_.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization_.executeLong(frameValue);
    }

    /**
     * Gives the specialization framework access to the chain head.
     */
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    /**
     * super.deepCopy copies the chain along with the other children, but each copied chain node's
     * root field still names this node. updateRoot is applied to the copy so the copied chain is
     * attached to it.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes a chain result for a typed caller. A result of any other class, null included since
     * it fails instanceof, is thrown inside UnexpectedResultException. The four helpers below
     * follow the same rule for Boolean, Double, Integer and Long.
     */
    private static RubyBasicObject expectRubyBasicObject(Object value) throws UnexpectedResultException {
        if (value instanceof RubyBasicObject) {
            return ((RubyBasicObject)value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static boolean expectBoolean(Object value) throws UnexpectedResultException {
        if (value instanceof Boolean) {
            return ((boolean)value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return ((double)value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Only a boxed Integer passes. A Long result such as 5L is thrown even though its value would
     * fit in an int, because the test is on the class, not on the number.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return ((int)value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return ((long)value);
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Public factory that stands in for the private constructor; the node it returns has no cases
     * yet.
     */
    public static ArrayWriteNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        return new ArrayWriteNormalizedNodeGen(context, sourceSection, array, index, value);
    }

    /**
     * Behaviour shared by every node in the chain: running children with the cached index and
     * value types, the generic entry points that route into execute_, and createNext, which
     * chooses the case for a set of values.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * The wrapper whose children and cached types every chain node shares. Writes to
         * indexType_ and valueType_ made through it affect every node that reads them later.
         */
        protected final ArrayWriteNormalizedNodeGen root;

        /**
         * index ranks this node in the chain. Each case node passes a number from 1 to 25 that
         * matches the position of its check in createNext.
         */
        BaseNode_(ArrayWriteNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Children in array, index, value order, the same order in which the values are passed to
         * execute_ and createNext.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_, root.index_, root.value_};
        }

        /**
         * Entry taking values that are already evaluated. The Frame is cast because all writes
         * here work on a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            return this.execute_(((VirtualFrame) frameValue), arrayValue, indexValue, valueValue);
        }

        /**
         * A node either performs its write for values that pass its checks, or passes the same
         * four arguments to getNext().
         */
        public abstract Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue);

        /**
         * Default handling for executeWrite: the int index is boxed and the generic route is
         * taken. Case nodes override this so a matching call avoids the boxing and the index class
         * check.
         */
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) { return this.execute_(frameValue, arrayValue, indexValue, valueValue); }

        /**
         * Generic evaluation for nodes without a typed path. The array runs untyped, while index
         * and value go through the cached-type helpers, which may record a type on their first
         * run.
         */
        public Object execute0(VirtualFrame frameValue) {
            // The three evaluations happen one after another, so child side effects occur in
            // array, index, value order; the typed paths of the case nodes keep the same order.
            Object arrayValue_ = root.array_.execute(frameValue);
            Object indexValue_ = executeIndex_(frameValue);
            Object valueValue_ = executeValue_(frameValue);
            return this.execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * Routed through execute0, so a case node's override of execute0 also serves executeVoid.
         */
        public void executeVoid(VirtualFrame frameValue) { this.execute0(frameValue); }

        /**
         * Used by nodes with no typed override: the generic write runs first, then its result is
         * unboxed or thrown in UnexpectedResultException.
         */
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.execute0(frameValue));
        }

        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            return ArrayWriteNormalizedNodeGen.expectBoolean(this.execute0(frameValue));
        }

        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            return ArrayWriteNormalizedNodeGen.expectDouble(this.execute0(frameValue));
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return ArrayWriteNormalizedNodeGen.expectInteger(this.execute0(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return ArrayWriteNormalizedNodeGen.expectLong(this.execute0(frameValue));
        }

        /**
         * Tries each check in a fixed order and returns a new node for the first case whose class
         * tests and guards all hold. Example: Integer value 7, with isNullArray false, isIntArray
         * false, isLongArray true and isInBounds true, fails the null-array, Boolean and
         * int-storage checks, then returns WriteWithinIntIntoLongNode_ before the Long-value check
         * on long storage is reached.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            // Nothing is chosen unless the array is a RubyArray and the index is an Integer;
            // otherwise control falls to the final null.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    // The first five checks each pair isNullArray and isIndex0 with one value
                    // class, in the order Boolean, Integer, Long, Double, RubyBasicObject.
                    if (valueValue instanceof Boolean) {
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return WriteNull00Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Integer) {
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return WriteNull01Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Long) {
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return WriteNull02Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Double) {
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return WriteNull03Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof RubyBasicObject) {
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return WriteNull04Node_.create(this.root);
                            }
                        }
                    }
                    // isNullArray without isIndex0 accepts a value of any class. If isNullArray
                    // and isIndex0 both hold but the value is none of the five classes above,
                    // neither this check nor the five before it match, and the later checks
                    // decide.
                    if (ArrayGuards.isNullArray(arrayValue_)) {
                        if (!ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                            return WriteNullBeyondNode_.create(this.root);
                        }
                    }
                    // From here the within cases require isInBounds. A Boolean has a typed case
                    // only for object storage; other values on object storage fall to the untyped
                    // object case further down.
                    if (valueValue instanceof Boolean) {
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return WriteWithin0Node_.create(this.root);
                            }
                        }
                    }
                    // An Integer on int storage is the typed int case. Because it comes first, a
                    // later int-storage case never sees a value that was taken here.
                    if (valueValue instanceof Integer) {
                        if (ArrayGuards.isIntArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return WriteWithin1Node_.create(this.root);
                            }
                        }
                    }
                    // An Integer on long storage is taken here with its own method, so it is not
                    // treated as a Long. A boxed Long on the same storage goes to the next check.
                    if (valueValue instanceof Integer) {
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return WriteWithinIntIntoLongNode_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Long) {
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return WriteWithin2Node_.create(this.root);
                            }
                        }
                    }
                    // A Double on double storage within bounds; any other value on double storage
                    // is left for the isDouble-negated case further on.
                    if (valueValue instanceof Double) {
                        if (ArrayGuards.isDoubleArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return WriteWithin3Node_.create(this.root);
                            }
                        }
                    }
                    // Object storage within bounds accepts any value class. Since the Boolean case
                    // was tested earlier, a Boolean on object storage still gets its own typed
                    // case.
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            return WriteWithin4Node_.create(this.root);
                        }
                    }
                    // A Long on int storage gets a dedicated case. The next check then takes
                    // int-storage values for which RubyGuards reports neither integer nor long.
                    if (valueValue instanceof Long) {
                        if (ArrayGuards.isIntArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return WriteWithinInt0Node_.create(this.root);
                            }
                        }
                    }
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                                return WriteWithinInt1Node_.create(this.root);
                            }
                        }
                    }
                    // Long storage likewise has a case for values that RubyGuards reports as
                    // neither integer nor long; Integer and Long values were matched by the two
                    // typed checks above.
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                                return WriteWithinLongNode_.create(this.root);
                            }
                        }
                    }
                    // Double storage takes any value that RubyGuards.isDouble rejects, while a
                    // Double itself was matched by the typed case before.
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!RubyGuards.isDouble(valueValue)) {
                                return WriteWithinDoubleNode_.create(this.root);
                            }
                        }
                    }
                    // The extending cases need isExtendingByOne. Each storage type has one with
                    // its own value class, plus Integer into long storage and Integer into object
                    // storage.
                    if (valueValue instanceof Boolean) {
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteExtendByOne0Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Integer) {
                        if (ArrayGuards.isIntArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteExtendByOne1Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Integer) {
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteExtendByOneIntIntoLongNode_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Long) {
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteExtendByOne2Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof Double) {
                        if (ArrayGuards.isDoubleArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteExtendByOne3Node_.create(this.root);
                            }
                        }
                    }
                    if (valueValue instanceof RubyBasicObject) {
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteExtendByOne4Node_.create(this.root);
                            }
                        }
                    }
                    // An Integer extending object storage has its own case, distinct from the
                    // RubyBasicObject and Boolean ones just above.
                    if (valueValue instanceof Integer) {
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteObjectExtendByOneNode_.create(this.root);
                            }
                        }
                    }
                    // The last two checks take writes that are neither in bounds nor extending by
                    // one, split only by whether the storage is object storage, and accept any
                    // value class.
                    if (!ArrayGuards.isObjectArray(arrayValue_)) {
                        if (!ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteBeyondPrimitiveNode_.create(this.root);
                            }
                        }
                    }
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        if (!ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return WriteBeyondObjectNode_.create(this.root);
                            }
                        }
                    }
                }
            }
            // No check held. This includes an array that is not a RubyArray and an index that is
            // not an Integer.
            return null;
        }

        /**
         * Returns a new PolymorphicNode_ on the same root; that node performs no write of its own
         * and forwards every call to its successor.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        /**
         * The successor in the chain, cast because the nodes built in this class are all BaseNode_
         * subclasses.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) this.next;
        }

        /**
         * Runs the index child using indexType_. Example: the first run sees Integer 3 and records
         * int.class, so later runs call executeInteger. If one of them yields a Long, the
         * exception's value is returned and indexType_ becomes Object.class, so every later run
         * uses plain execute.
         */
        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType_ = this.root.indexType_;
            try {
                // Typed read; the int result is autoboxed for the caller.
                if (indexType_ == int.class) {
                    return this.root.index_.executeInteger(((VirtualFrame) frameValue));
                } else {
                    // No type has been recorded yet, so this is the first run.
                    if (indexType_ == null) {
                        // Leaves compiled code and invalidates it before the @CompilationFinal
                        // field is written below.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // Starts as Object.class, so if execute throws, the finally block records
                        // the untyped choice.
                        Class<?> _type = Object.class;
                        try {
                            Object _value = this.root.index_.execute(((VirtualFrame) frameValue));
                            // Only an Integer leads to the typed choice; any other result, null
                            // included, keeps Object.class.
                            if (_value instanceof Integer) {
                                _type = int.class;
                            } else {
                                _type = Object.class;
                            }
                        return _value;
                        } finally {
                            // Runs on normal return and on exception alike, so this path always
                            // leaves indexType_ non-null.
                            this.root.indexType_ = _type;
                        }
                    } else {
                        // Object.class has been recorded, so the child always runs untyped from
                        // now on.
                        return this.root.index_.execute(((VirtualFrame) frameValue));
                    }
                }
            } catch (UnexpectedResultException ex) {
                // A typed read failed. The node drops to untyped reading for good and returns the
                // value the child did produce, so the child is not evaluated a second time.
                this.root.indexType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same scheme as executeIndex_, extended to four primitive types. Example: the first value
         * is Double 1.5, so double.class is recorded. If a later run yields Integer 2,
         * executeDouble throws, the catch returns 2, and valueType_ becomes Object.class.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = this.root.valueType_;
            try {
                // The four typed branches are mutually exclusive, because valueType_ holds at most
                // one of these classes.
                if (valueType_ == boolean.class) {
                    return this.root.value_.executeBoolean(((VirtualFrame) frameValue));
                } else if (valueType_ == double.class) {
                    return this.root.value_.executeDouble(((VirtualFrame) frameValue));
                } else if (valueType_ == int.class) {
                    return this.root.value_.executeInteger(((VirtualFrame) frameValue));
                } else if (valueType_ == long.class) {
                    return this.root.value_.executeLong(((VirtualFrame) frameValue));
                } else {
                    if (valueType_ == null) {
                        // Leaves compiled code before the @CompilationFinal valueType_ is set for
                        // the first time.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = this.root.value_.execute(((VirtualFrame) frameValue));
                            // Tested in Boolean, Double, Integer, Long order. Any other result,
                            // null included, leaves Object.class.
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
                            // Like the index case, the finally block records a type even if the
                            // child throws, falling back to Object.class.
                            this.root.valueType_ = _type;
                        }
                    } else {
                        return this.root.value_.execute(((VirtualFrame) frameValue));
                    }
                }
            } catch (UnexpectedResultException ex) {
                // A failed typed read switches valueType_ to Object.class permanently and returns
                // the value already produced.
                this.root.valueType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Tail of a new chain. It performs no write itself and passes every set of values to
     * SpecializationNode's uninitialized routine, which consults createNext.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayWriteNormalizedNodeGen root) {
            // Integer.MAX_VALUE gives it a larger index than the polymorphic node (0) and every
            // case (1 to 25).
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            return this.uninitialized(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Performs no write. execute_ forwards to its successor, and merge combines the base merge
     * with polymorphicMerge for the node being added.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 0 is below every case index.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Case for a Boolean value where isNullArray and isIndex0 hold. It calls writeNull0 with the
     * unboxed boolean, and its typed path returns a boolean.
     */
    @GeneratedBy(methodName = "writeNull0(RubyArray, int, boolean)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull00Node_ extends BaseNode_ {

        WriteNull00Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 1 matches its place as the first check in createNext.
            super(root, 1);
        }

        /**
         * Tries the boolean path first. If that path ends with a non-boolean result, the boxed
         * value carried by the exception is returned as it is.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads each child with the exact type this case needs. When one child yields something
         * else, the children not yet run are evaluated untyped and all values, the unexpected one
         * included, go to the next node, so no child runs twice.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array was not a RubyArray, but index and value must still be evaluated
                // before handing over.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // The index was not an int. The array is already known, so only the value still
                // has to run.
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            boolean valueValue_ = false;
            try {
                valueValue_ = this.root.value_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // The value was not a boolean. All three children have run, so the values go
                // straight to the successor.
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Classes match; both guards must also hold for this write.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                    return this.root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            // A guard failed. The successor's result must also be a boolean for this typed method,
            // otherwise expectBoolean throws and execute0 returns the boxed result.
            return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Reached from executeWrite with array and index already evaluated; only the value's class
         * and the two guards are tested.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Boolean) {
                boolean valueValue_ = (boolean) valueValue;
                if (ArrayGuards.isNullArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isIndex0(arrayValue, indexValue)) {
                        return root.writeNull0(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry used when values are passed along the chain. Every value is class-checked
         * before the guards run.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Boolean) {
                        boolean valueValue_ = (boolean) valueValue;
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteNull00Node_(root);
        }
    }

    /**
     * Integer-value variant of the isNullArray and isIndex0 case. It calls writeNull0 with an
     * unboxed int and returns an int from its typed path.
     */
    @GeneratedBy(methodName = "writeNull0(RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull01Node_ extends BaseNode_ {

        WriteNull01Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 2, the second check in createNext.
            super(root, 2);
        }

        /**
         * The int path is tried first; a non-int result reaches the caller boxed through the
         * caught exception.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The three children are read as RubyArray, int and int. A failed read hands the values
         * produced so far, plus the untyped remainder, to the successor.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // Array had another class; the index and value still run, through the cached-type
                // helpers.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_ = 0;
            try {
                valueValue_ = this.root.value_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // Value was not an int. The raw result replaces it in the hand-off, and the array
                // and index already read are reused.
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isNullArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                    return this.root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            // Guards failed. The successor must produce an int here, or expectInteger throws to
            // the caller of executeInt.
            return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Only an Integer value is accepted on this path; any other class goes to the successor's
         * execute1.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (ArrayGuards.isNullArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isIndex0(arrayValue, indexValue)) {
                        return root.writeNull0(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Full class check: the index and the value must both be Integer, and the array a
         * RubyArray.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Integer) {
                        int valueValue_ = (int) valueValue;
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteNull01Node_(root);
        }
    }

    /**
     * Long-value variant of the isNullArray and isIndex0 case, with a long-typed path calling
     * writeNull0.
     */
    @GeneratedBy(methodName = "writeNull0(RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull02Node_ extends BaseNode_ {

        WriteNull02Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 3, the third check in createNext.
            super(root, 3);
        }

        /**
         * The long path runs first; a non-long result is returned boxed from the exception.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeLong. An Integer produced by the value child fails that
         * read, so such a value reaches the successor instead of being widened here.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // No RubyArray: the index and value are still evaluated so every child runs once
                // before the hand-off.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_ = 0L;
            try {
                valueValue_ = this.root.value_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                // The value was not a long; its actual result is passed on with the array and
                // index already read.
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Both guards must hold for the long write on this array.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                    return this.root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            // Guards failed; the successor's result must also be a long for expectLong to accept
            // it.
            return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * A boxed Long is required; an Integer value is not converted here and is passed to the
         * successor.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                if (ArrayGuards.isNullArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isIndex0(arrayValue, indexValue)) {
                        return root.writeNull0(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic path that checks the array, the Integer index and the Long value before the
         * guards.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Long) {
                        long valueValue_ = (long) valueValue;
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteNull02Node_(root);
        }
    }

    /**
     * Double-value variant of the isNullArray and isIndex0 case, with a double-typed path calling
     * writeNull0.
     */
    @GeneratedBy(methodName = "writeNull0(RubyArray, int, double)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull03Node_ extends BaseNode_ {

        WriteNull03Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 4, the fourth check in createNext.
            super(root, 4);
        }

        /**
         * The double path runs first; any other result comes back boxed through the exception.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeDouble. A value of another class sends all evaluated values
         * to the successor.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // Array was of another class; the remaining two children still run before
                // delegating.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            double valueValue_ = 0.0d;
            try {
                valueValue_ = this.root.value_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                // Value not a double. The evaluated array and index go with the actual value to
                // the successor.
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Guard check for the double write on this array.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                    return this.root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            // If the guards fail, the result must still be a double for this typed caller.
            return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts only a boxed Double value from executeWrite.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Double) {
                double valueValue_ = (double) valueValue;
                if (ArrayGuards.isNullArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isIndex0(arrayValue, indexValue)) {
                        return root.writeNull0(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic path with a full class check on all three values.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Double) {
                        double valueValue_ = (double) valueValue;
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteNull03Node_(root);
        }
    }

    /**
     * RubyBasicObject-value variant of the isNullArray and isIndex0 case; its typed path returns a
     * RubyBasicObject.
     */
    @GeneratedBy(methodName = "writeNull0(RubyArray, int, RubyBasicObject)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNull04Node_ extends BaseNode_ {

        WriteNull04Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 5, the last of the five null-array checks in createNext.
            super(root, 5);
        }

        /**
         * The object path runs first; a result of another class is returned from the exception.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeRubyBasicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeRubyBasicObject, so values of other classes, such as boxed
         * primitives, go to the successor.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array child yielded a non-RubyArray; the index and value are still evaluated
                // before the hand-off.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            RubyBasicObject valueValue_ = null;
            try {
                valueValue_ = this.root.value_.executeRubyBasicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // Value had another class; its result is passed on as produced.
                return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Guard check before writeNull0 with the object.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                    return this.root.writeNull0(arrayValue_, indexValue_, valueValue_);
                }
            }
            // Guards failed; a non-RubyBasicObject result from the successor is thrown to the
            // typed caller.
            return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Only a RubyBasicObject value is accepted from executeWrite.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof RubyBasicObject) {
                RubyBasicObject valueValue_ = (RubyBasicObject) valueValue;
                if (ArrayGuards.isNullArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isIndex0(arrayValue, indexValue)) {
                        return root.writeNull0(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic path; the value must be a RubyBasicObject after the array and index checks.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof RubyBasicObject) {
                        RubyBasicObject valueValue_ = (RubyBasicObject) valueValue;
                        if (ArrayGuards.isNullArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                                return root.writeNull0(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteNull04Node_(root);
        }
    }

    /**
     * Case for isNullArray holding while isIndex0 does not. The value may be of any class, so only
     * the array and index are read typed.
     */
    @GeneratedBy(methodName = "writeNullBeyond(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteNullBeyondNode_ extends BaseNode_ {

        WriteNullBeyondNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 6, matching its place after the five isIndex0 checks.
            super(root, 6);
        }

        /**
         * No typed override exists, so this is the main path. The value child is read through
         * executeValue_ and the cached valueType_.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // Array of another class; both later children are still evaluated before
                // delegating.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // Index of another class; the value runs untyped and the raw index is passed on.
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            // executeValue_ catches its own UnexpectedResultException, so reading the value can
            // never send this node to its successor.
            Object valueValue_ = this.executeValue_(frameValue);
            // The isIndex0 guard is negated here, which separates this case from the five typed
            // ones before it.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                if (!ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                    return this.root.writeNullBeyond(arrayValue_, indexValue_, valueValue_);
                }
            }
            // Guards failed; the untyped values go to the successor.
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * No value check at all, since writeNullBeyond takes an Object.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (ArrayGuards.isNullArray(arrayValue)) {
                if (!ArrayWriteNormalizedNode.isIndex0(arrayValue, indexValue)) {
                    return root.writeNullBeyond(arrayValue, indexValue, valueValue);
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic path; only the array and index classes matter before the guards.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (ArrayGuards.isNullArray(arrayValue_)) {
                        if (!ArrayWriteNormalizedNode.isIndex0(arrayValue_, indexValue_)) {
                            return root.writeNullBeyond(arrayValue_, indexValue_, valueValue);
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteNullBeyondNode_(root);
        }
    }

    /**
     * Case for a Boolean written into object storage within bounds; it calls writeWithin with the
     * unboxed boolean.
     */
    @GeneratedBy(methodName = "writeWithin(RubyArray, int, boolean)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin0Node_ extends BaseNode_ {

        WriteWithin0Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 7, the first of the within checks.
            super(root, 7);
        }

        /**
         * The boolean path runs first; a non-boolean result is returned boxed.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads RubyArray, int and boolean in order. The first failed read hands all values to the
         * successor after the remaining children run.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // Array not a RubyArray; index and value still run via the cached-type helpers.
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // The index was not an int; only the value remains to evaluate.
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            boolean valueValue_ = false;
            try {
                valueValue_ = this.root.value_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // Value not a boolean; all children have run, so the raw value is passed on.
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Object storage and in-bounds index are both required.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            // Guards failed; the successor's result must be a boolean for expectBoolean.
            return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts only a Boolean value from executeWrite, then checks both guards.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Boolean) {
                boolean valueValue_ = (boolean) valueValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                        return root.writeWithin(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with full class checks before the guards.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Boolean) {
                        boolean valueValue_ = (boolean) valueValue;
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithin0Node_(root);
        }
    }

    /**
     * Case for an Integer value written into int storage within bounds, with an int-typed path.
     */
    @GeneratedBy(methodName = "writeWithin(RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin1Node_ extends BaseNode_ {

        WriteWithin1Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 8, after the Boolean within case.
            super(root, 8);
        }

        /**
         * The int path runs first; a non-int result comes back boxed.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value as an int. An index or value of another class hands everything evaluated
         * so far to the successor.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_ = 0;
            try {
                valueValue_ = this.root.value_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // isIntArray and isInBounds must both hold for this typed write.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Only a boxed Integer value is considered from executeWrite.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                        return root.writeWithin(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the array, index and value are class-checked before the guards.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Integer) {
                        int valueValue_ = (int) valueValue;
                        if (ArrayGuards.isIntArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithin1Node_(root);
        }
    }

    /**
     * Case for an Integer value written into long storage within bounds. writeWithinIntIntoLong
     * receives the int as read, and the typed path returns an int.
     */
    @GeneratedBy(methodName = "writeWithinIntIntoLong(RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinIntIntoLongNode_ extends BaseNode_ {

        WriteWithinIntIntoLongNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 9; it comes before the Long-value case on long storage.
            super(root, 9);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Same order and hand-off as the other typed paths. A Long from the value child fails
         * executeInteger and goes to the successor.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_ = 0;
            try {
                valueValue_ = this.root.value_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // The storage must be long storage here, not int storage.
            if (ArrayGuards.isLongArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithinIntIntoLong(arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * An Integer value is required even though the storage holds longs; a Long value is passed
         * on.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                        return root.writeWithinIntIntoLong(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value must be an Integer and the array long storage.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Integer) {
                        int valueValue_ = (int) valueValue;
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return root.writeWithinIntIntoLong(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithinIntIntoLongNode_(root);
        }
    }

    /**
     * Case for a Long value written into long storage within bounds, with a long-typed path.
     */
    @GeneratedBy(methodName = "writeWithin(RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin2Node_ extends BaseNode_ {

        WriteWithin2Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 10, following the Integer-into-long case.
            super(root, 10);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeLong; an Integer value fails here and is handed to the
         * successor.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_ = 0L;
            try {
                valueValue_ = this.root.value_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Long storage within bounds is required.
            if (ArrayGuards.isLongArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts a boxed Long value only.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                        return root.writeWithin(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with a Long value check before the guards.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Long) {
                        long valueValue_ = (long) valueValue;
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithin2Node_(root);
        }
    }

    /**
     * Case for a Double value written into double storage within bounds, with a double-typed path.
     */
    @GeneratedBy(methodName = "writeWithin(RubyArray, int, double)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin3Node_ extends BaseNode_ {

        WriteWithin3Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 11 in the createNext order.
            super(root, 11);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeDouble; any other class hands all evaluated values to the
         * successor.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            double valueValue_ = 0.0d;
            try {
                valueValue_ = this.root.value_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Double storage and an in-bounds index are required.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Only a boxed Double is accepted here.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Double) {
                double valueValue_ = (double) valueValue;
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                        return root.writeWithin(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with a Double value check.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Double) {
                        double valueValue_ = (double) valueValue;
                        if (ArrayGuards.isDoubleArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return root.writeWithin(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithin3Node_(root);
        }
    }

    /**
     * Case for any value written into object storage within bounds. It has no typed path, so its
     * result is always returned as an Object.
     */
    @GeneratedBy(methodName = "writeWithin(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithin4Node_ extends BaseNode_ {

        WriteWithin4Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 12, after all typed within cases for primitive storage.
            super(root, 12);
        }

        /**
         * The array and index are read typed, while the value goes through executeValue_ and the
         * cached valueType_.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            // This read never fails over, because executeValue_ handles its own type mismatches.
            Object valueValue_ = this.executeValue_(frameValue);
            // Object storage within bounds; the value's class is not tested.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithin(arrayValue_, indexValue_, valueValue_);
                }
            }
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * No value class test, since writeWithin here takes an Object.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (ArrayGuards.isObjectArray(arrayValue)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                    return root.writeWithin(arrayValue, indexValue, valueValue);
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; only the array and index classes are checked.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            return root.writeWithin(arrayValue_, indexValue_, valueValue);
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithin4Node_(root);
        }
    }

    /**
     * Case for a Long value within bounds of int storage; writeWithinInt receives the long and the
     * typed path returns a long.
     */
    @GeneratedBy(methodName = "writeWithinInt(RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinInt0Node_ extends BaseNode_ {

        WriteWithinInt0Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 13, after the untyped object case.
            super(root, 13);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeLong; an Integer fails and goes to the successor, where the
         * int case can take it.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_ = 0L;
            try {
                valueValue_ = this.root.value_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // The storage must be int storage for this long write.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    return this.root.writeWithinInt(arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts only a boxed Long from executeWrite.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                        return root.writeWithinInt(arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value must be a Long.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Long) {
                        long valueValue_ = (long) valueValue;
                        if (ArrayGuards.isIntArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                                return root.writeWithinInt(arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithinInt0Node_(root);
        }
    }

    /**
     * Case for a value on int storage within bounds that RubyGuards reports as neither integer nor
     * long. The value is passed to writeWithinInt as an Object.
     */
    @GeneratedBy(methodName = "writeWithinInt(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinInt1Node_ extends BaseNode_ {

        WriteWithinInt1Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 14, after the Long-into-int case.
            super(root, 14);
        }

        /**
         * No typed path. The value runs through executeValue_, so its read cannot fail over.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            // The value is read untyped, because the guard below inspects it with RubyGuards.
            Object valueValue_ = this.executeValue_(frameValue);
            if (ArrayGuards.isIntArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    // The value guard excludes what the Integer and Long cases on int storage
                    // handle.
                    if (!RubyGuards.isInteger(valueValue_) && !RubyGuards.isLong(valueValue_)) {
                        return this.root.writeWithinInt(arrayValue_, indexValue_, valueValue_);
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * Same three guards on the executeWrite path; no class cast is done on the value.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (ArrayGuards.isIntArray(arrayValue)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                    if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                        return root.writeWithinInt(arrayValue, indexValue, valueValue);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value guard is applied to the untyped value.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                                return root.writeWithinInt(arrayValue_, indexValue_, valueValue);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithinInt1Node_(root);
        }
    }

    /**
     * Case for a value on long storage within bounds that RubyGuards reports as neither integer
     * nor long, written by writeWithinLong.
     */
    @GeneratedBy(methodName = "writeWithinLong(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinLongNode_ extends BaseNode_ {

        WriteWithinLongNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 15 in the createNext order.
            super(root, 15);
        }

        /**
         * Untyped value read through executeValue_; only the array and index reads can send values
         * to the successor early.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = this.executeValue_(frameValue);
            if (ArrayGuards.isLongArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    // Integer and Long values are left to the typed long-storage cases.
                    if (!RubyGuards.isInteger(valueValue_) && !RubyGuards.isLong(valueValue_)) {
                        return this.root.writeWithinLong(arrayValue_, indexValue_, valueValue_);
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * executeWrite path with the same guards and no value cast.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (ArrayGuards.isLongArray(arrayValue)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                    if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                        return root.writeWithinLong(arrayValue, indexValue, valueValue);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with class checks on the array and index only.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                                return root.writeWithinLong(arrayValue_, indexValue_, valueValue);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithinLongNode_(root);
        }
    }

    /**
     * Case for a non-double value on double storage within bounds, written by writeWithinDouble as
     * an Object.
     */
    @GeneratedBy(methodName = "writeWithinDouble(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteWithinDoubleNode_ extends BaseNode_ {

        WriteWithinDoubleNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 16, the last within case.
            super(root, 16);
        }

        /**
         * No typed path; the value comes from executeValue_ so it can be tested by
         * RubyGuards.isDouble.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = this.executeValue_(frameValue);
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    // A Double value is excluded here, since the typed double case handles it.
                    if (!RubyGuards.isDouble(valueValue_)) {
                        return this.root.writeWithinDouble(arrayValue_, indexValue_, valueValue_);
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * Same guards on the executeWrite path.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (ArrayGuards.isDoubleArray(arrayValue)) {
                if (ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                    if (!RubyGuards.isDouble(valueValue)) {
                        return root.writeWithinDouble(arrayValue, indexValue, valueValue);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value is tested only through the isDouble guard.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        if (ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!RubyGuards.isDouble(valueValue)) {
                                return root.writeWithinDouble(arrayValue_, indexValue_, valueValue);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteWithinDoubleNode_(root);
        }
    }

    /**
     * Case for a Boolean extending object storage by one. writeExtendByOne also receives the
     * VirtualFrame.
     */
    @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, boolean)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne0Node_ extends BaseNode_ {

        WriteExtendByOne0Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 17, the first of the extending checks.
            super(root, 17);
        }

        /**
         * The boolean path runs first; a non-boolean result returns boxed.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads RubyArray, int and boolean; any failed read hands all values on after the
         * remaining children run.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            boolean valueValue_ = false;
            try {
                valueValue_ = this.root.value_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // The frame is passed through to the write method, unlike the within and null
                    // cases.
                    return this.root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectBoolean(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts a Boolean value only, then checks object storage and isExtendingByOne.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Boolean) {
                boolean valueValue_ = (boolean) valueValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeExtendByOne(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with full class checks.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Boolean) {
                        boolean valueValue_ = (boolean) valueValue;
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteExtendByOne0Node_(root);
        }
    }

    /**
     * Case for an Integer extending int storage by one, with an int-typed path.
     */
    @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne1Node_ extends BaseNode_ {

        WriteExtendByOne1Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 18 in the createNext order.
            super(root, 18);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The value is read with executeInteger; a Long fails and is handed to the successor.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_ = 0;
            try {
                valueValue_ = this.root.value_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isIntArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // Int storage and isExtendingByOne are both required.
                    return this.root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Only a boxed Integer is accepted from executeWrite.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeExtendByOne(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value must be an Integer.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Integer) {
                        int valueValue_ = (int) valueValue;
                        if (ArrayGuards.isIntArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteExtendByOne1Node_(root);
        }
    }

    /**
     * Case for an Integer extending long storage by one; writeExtendByOneIntIntoLong gets the
     * frame and the int.
     */
    @GeneratedBy(methodName = "writeExtendByOneIntIntoLong(VirtualFrame, RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOneIntIntoLongNode_ extends BaseNode_ {

        WriteExtendByOneIntIntoLongNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 19; it precedes the Long-value extend case on long storage.
            super(root, 19);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value as an int; a Long value fails and goes to the successor.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_ = 0;
            try {
                valueValue_ = this.root.value_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isLongArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // Long storage is required, even though the value is an int.
                    return this.root.writeExtendByOneIntIntoLong(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts an Integer value only.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeExtendByOneIntIntoLong(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with an Integer value check on long storage.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Integer) {
                        int valueValue_ = (int) valueValue;
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeExtendByOneIntIntoLong(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteExtendByOneIntIntoLongNode_(root);
        }
    }

    /**
     * Case for a Long extending long storage by one, with a long-typed path.
     */
    @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne2Node_ extends BaseNode_ {

        WriteExtendByOne2Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 20 in the createNext order.
            super(root, 20);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeLong; an Integer fails and goes to the successor.
         */
        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            long valueValue_ = 0L;
            try {
                valueValue_ = this.root.value_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isLongArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // Long storage with isExtendingByOne required.
                    return this.root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectLong(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts only a boxed Long.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeExtendByOne(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value must be a Long.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Long) {
                        long valueValue_ = (long) valueValue;
                        if (ArrayGuards.isLongArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteExtendByOne2Node_(root);
        }
    }

    /**
     * Case for a Double extending double storage by one, with a double-typed path.
     */
    @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, double)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne3Node_ extends BaseNode_ {

        WriteExtendByOne3Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 21 in the createNext order.
            super(root, 21);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * The value is read with executeDouble; any other class hands everything on.
         */
        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            double valueValue_ = 0.0d;
            try {
                valueValue_ = this.root.value_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // Double storage with isExtendingByOne required.
                    return this.root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectDouble(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Only a boxed Double is accepted.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Double) {
                double valueValue_ = (double) valueValue;
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeExtendByOne(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with a Double value check.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Double) {
                        double valueValue_ = (double) valueValue;
                        if (ArrayGuards.isDoubleArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteExtendByOne3Node_(root);
        }
    }

    /**
     * Case for a RubyBasicObject extending object storage by one; its typed path returns a
     * RubyBasicObject.
     */
    @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, RubyBasicObject)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteExtendByOne4Node_ extends BaseNode_ {

        WriteExtendByOne4Node_(ArrayWriteNormalizedNodeGen root) {
            // Index 22 in the createNext order.
            super(root, 22);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeRubyBasicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value with executeRubyBasicObject; boxed primitives fail this read and go to
         * the successor.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            RubyBasicObject valueValue_ = null;
            try {
                valueValue_ = this.root.value_.executeRubyBasicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // Object storage with isExtendingByOne required.
                    return this.root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectRubyBasicObject(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts a RubyBasicObject value only.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof RubyBasicObject) {
                RubyBasicObject valueValue_ = (RubyBasicObject) valueValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeExtendByOne(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value must be a RubyBasicObject.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof RubyBasicObject) {
                        RubyBasicObject valueValue_ = (RubyBasicObject) valueValue;
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteExtendByOne4Node_(root);
        }
    }

    /**
     * Case for an Integer extending object storage by one, written by writeObjectExtendByOne with
     * an int-typed path.
     */
    @GeneratedBy(methodName = "writeObjectExtendByOne(VirtualFrame, RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteObjectExtendByOneNode_ extends BaseNode_ {

        WriteObjectExtendByOneNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 23, after the RubyBasicObject extend case.
            super(root, 23);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the value as an int; other classes hand all evaluated values to the successor.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue));
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue));
            }
            int valueValue_ = 0;
            try {
                valueValue_ = this.root.value_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                    // The storage is object storage even though the value is an int.
                    return this.root.writeObjectExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                }
            }
            return ArrayWriteNormalizedNodeGen.expectInteger(this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_));
        }

        /**
         * Accepts an Integer value only.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeObjectExtendByOne(frameValue, arrayValue, indexValue, valueValue_);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry with an Integer value check on object storage.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (valueValue instanceof Integer) {
                        int valueValue_ = (int) valueValue;
                        if (ArrayGuards.isObjectArray(arrayValue_)) {
                            if (ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeObjectExtendByOne(frameValue, arrayValue_, indexValue_, valueValue_);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteObjectExtendByOneNode_(root);
        }
    }

    /**
     * Case for a write into storage other than object storage where the index is neither in bounds
     * nor extending by one; any value class is accepted.
     */
    @GeneratedBy(methodName = "writeBeyondPrimitive(VirtualFrame, RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteBeyondPrimitiveNode_ extends BaseNode_ {

        WriteBeyondPrimitiveNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 24, the second-to-last check in createNext.
            super(root, 24);
        }

        /**
         * No typed path; the array and index are read typed, and the value through executeValue_.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            // The value read cannot fail over, so only array or index mismatches delegate early.
            Object valueValue_ = this.executeValue_(frameValue);
            // All three guards are negated: not object storage, not in bounds, not extending by
            // one.
            if (!ArrayGuards.isObjectArray(arrayValue_)) {
                if (!ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                        return this.root.writeBeyondPrimitive(frameValue, arrayValue_, indexValue_, valueValue_);
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * Same negated guards on the executeWrite path, with no value check.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (!ArrayGuards.isObjectArray(arrayValue)) {
                if (!ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                    if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeBeyondPrimitive(frameValue, arrayValue, indexValue, valueValue);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; only the array and index classes are tested.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (!ArrayGuards.isObjectArray(arrayValue_)) {
                        if (!ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeBeyondPrimitive(frameValue, arrayValue_, indexValue_, valueValue);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteBeyondPrimitiveNode_(root);
        }
    }

    /**
     * Case for object storage where the index is neither in bounds nor extending by one; any value
     * class is accepted.
     */
    @GeneratedBy(methodName = "writeBeyondObject(VirtualFrame, RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
    private static final class WriteBeyondObjectNode_ extends BaseNode_ {

        WriteBeyondObjectNode_(ArrayWriteNormalizedNodeGen root) {
            // Index 25, the last check in createNext.
            super(root, 25);
        }

        /**
         * No typed path; the value is read through the cached valueType_.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_ = null;
            try {
                arrayValue_ = this.root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex_(frameValue);
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, ex.getResult(), indexValue, valueValue);
            }
            int indexValue_ = 0;
            try {
                indexValue_ = this.root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return this.getNext().execute_(frameValue, arrayValue_, ex.getResult(), valueValue);
            }
            Object valueValue_ = this.executeValue_(frameValue);
            // Object storage, combined with the two negated index guards.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                if (!ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                    if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                        return this.root.writeBeyondObject(frameValue, arrayValue_, indexValue_, valueValue_);
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue_, indexValue_, valueValue_);
        }

        /**
         * Same guards on the executeWrite path.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
            if (ArrayGuards.isObjectArray(arrayValue)) {
                if (!ArrayWriteNormalizedNode.isInBounds(arrayValue, indexValue)) {
                    if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue, indexValue)) {
                        return root.writeBeyondObject(frameValue, arrayValue, indexValue, valueValue);
                    }
                }
            }
            return this.getNext().execute1(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Generic entry; the value is passed to writeBeyondObject without any class test.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object valueValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (indexValue instanceof Integer) {
                    int indexValue_ = (int) indexValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        if (!ArrayWriteNormalizedNode.isInBounds(arrayValue_, indexValue_)) {
                            if (!ArrayWriteNormalizedNode.isExtendingByOne(arrayValue_, indexValue_)) {
                                return root.writeBeyondObject(frameValue, arrayValue_, indexValue_, valueValue);
                            }
                        }
                    }
                }
            }
            return this.getNext().execute_(frameValue, arrayValue, indexValue, valueValue);
        }

        /**
         * Like every create here, this builds a node tied to the given root; createNext calls it
         * when this case's checks hold.
         */
        static BaseNode_ create(ArrayWriteNormalizedNodeGen root) {
            return new WriteBeyondObjectNode_(root);
        }
    }
}
