/*
 * Reads a slice of a RubyArray from an array operand, an int index and an int length, through a
 * chain of Truffle specialization nodes headed by the specialization_ field. The chain starts as
 * UninitializedNode_. createNext then adds one of eleven case nodes, testing the run-time values
 * in a fixed order: indexInBounds failing, lengthPositive failing, null storage, then int, long,
 * double or object storage with endInBounds either holding or failing. Each case node checks its
 * own guard and either calls the matching read method on the outer node or passes the values to
 * the next node in the chain. indexType_ and lengthType_ record whether the index and length
 * children have yielded ints, so later runs can ask those children for an int directly.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyBasicObject;

/**
 * The outer node that the rest of the program holds. It owns the three operand children and the
 * two type profiles, and hands every execute call to whatever node specialization_ currently
 * points at. The case nodes below reach back into its fields through their root reference.
 */
@GeneratedBy(ArrayReadSliceNormalizedNode.class)
public final class ArrayReadSliceNormalizedNodeGen extends ArrayReadSliceNormalizedNode implements SpecializedNode {

    /**
     * Operand that should yield a RubyArray. Case nodes ask it for executeRubyArray first, and it
     * is always evaluated before the index and length children.
     */
    @Child private RubyNode array_;
    /**
     * Operand for the slice start. It is read through executeIndex_ when it is not known to be an
     * int, and through executeInteger inside the case nodes.
     */
    @Child private RubyNode index_;
    /**
     * Operand for the slice length. It is read the same way as index_, through executeLength_ or
     * executeInteger.
     */
    @Child private RubyNode length_;

    /**
     * Profile of the index child: null until its first value, int.class once that value was an
     * Integer, and Object.class after any non-int. Changes only go from null to a class, or from
     * int.class to Object.class. CompilationFinal lets compiled code treat the current value as a
     * constant, so every write happens only after leaving compiled code.
     */
    @CompilerDirectives.CompilationFinal private Class<?> indexType_;
    /**
     * Profile of the length child, kept under the same rules as indexType_.
     */
    @CompilerDirectives.CompilationFinal private Class<?> lengthType_;

    /**
     * Head of the specialization chain. The node it points at can be replaced as cases are added,
     * so every execute method reads this field afresh instead of caching it.
     */
    @Child private BaseNode_ specialization_;

    /**
     * Private, so callers go through create. The chain begins uninitialized, so the first
     * execution decides which case node to build from real values.
     */
    private ArrayReadSliceNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.length_ = length;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of whichever specialization node heads the chain, rather than a fixed cost
     * for this outer node.
     */
    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    /**
     * Entry for callers that have already evaluated the three operands. The children are not run;
     * the typed values go straight to execute1 on the chain head.
     */
    @Override
    public Object executeReadSlice(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
        return specialization_.execute1(frameValue, arrayValue, indexValue, lengthValue);
    }

    /**
     * Generic entry. The chain head evaluates array_, index_ and length_ in that order and
     * dispatches on the results.
     */
    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    /**
     * Evaluates through the chain exactly as execute does, including every child's side effects,
     * and drops the result.
     */
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    /**
     * The chain casts the result to RubyBasicObject, so any value of another type ends in a
     * ClassCastException.
     */
    @Override
    public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
        return specialization_.executeRubyBasicObject(frameValue);
    }

    /**
     * Throws UnexpectedResultException carrying the actual result whenever the slice read produced
     * something other than a RubyArray.
     */
    @Override
    public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
        return specialization_.executeRubyArray(frameValue);
    }

    /**
     * Exposes the chain head so SpecializationNode helpers, such as updateRoot in deepCopy, can
     * reach it.
     */
    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    /**
     * Every chain node keeps a final root reference to its outer node. The plain copy is therefore
     * passed to SpecializationNode.updateRoot, which deals with that reference for the copy.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Narrowing helper for the executeRubyArray paths. It passes a RubyArray through and wraps
     * anything else, including null, in UnexpectedResultException so the caller can still get the
     * value back.
     */
    private static RubyArray expectRubyArray(Object value) throws UnexpectedResultException {
        if (value instanceof RubyArray) {
            return (RubyArray) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * The only way to build this node. The returned node starts with an uninitialized chain.
     */
    public static ArrayReadSliceNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceNormalizedNodeGen(context, sourceSection, array, index, length);
    }

    /**
     * Common base of every chain node. It supplies the generic evaluation of the three children,
     * the profiled reads of index and length, and createNext, which decides which case node fits a
     * set of values. Subclasses override the execute methods to add their guard, then defer to
     * getNext for values their guard does not take.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * The outer node whose children and profiles this chain node reads and whose read methods
         * it calls. It is fixed at construction.
         */
        protected final ArrayReadSliceNormalizedNodeGen root;

        /**
         * The index is handed to SpecializationNode. For the case nodes it equals the position of
         * that case among the tests in createNext, 1 through 11.
         */
        BaseNode_(ArrayReadSliceNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Lists the operand children in the same array, index, length order in which they are
         * evaluated and passed everywhere else.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_, root.index_, root.length_};
        }

        /**
         * Boxed entry used by SpecializationNode when it re-dispatches values already evaluated.
         * The frame is cast, so it must be a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return executeRubyBasicObject_((VirtualFrame) frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Core dispatch on already-evaluated, boxed operands. Each subclass either handles the
         * values or forwards them to its next node.
         */
        public abstract RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue);

        /**
         * Default typed entry. The ints are boxed and sent through the generic dispatch. Case
         * nodes override this to test their guard on the unboxed values first.
         */
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            return executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Default evaluation. array_ is read generically, while index and length go through the
         * profiling helpers so their type profiles are updated. Each child runs exactly once, in
         * order, before dispatch.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            Object indexValue_ = executeIndex_(frameValue);
            Object lengthValue_ = executeLength_(frameValue);
            return executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_);
        }

        /**
         * Runs execute0 only for its effects. Subclasses that override execute0 are reached
         * through this call too.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Casts whatever execute0 returns. A case node that leaves the chain with a value of
         * another type fails here with ClassCastException.
         */
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            return (RubyBasicObject) execute0(frameValue);
        }

        /**
         * Goes through executeRubyBasicObject and then narrows to RubyArray. A RubyBasicObject
         * that is not an array comes back inside the thrown exception.
         */
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(executeRubyBasicObject(frameValue));
        }

        /**
         * Chooses the case node for the given values. The order of the tests matters, because
         * later tests assume the earlier ones failed. Example: long storage with indexInBounds and
         * lengthPositive true but endInBounds false fails the tests at 140, 143 and 146, fails
         * every in-bounds test since each needs endInBounds, fails the int out-of-bounds test, and
         * matches at 164, giving ReadLongOutOfBoundsNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            // Every case needs a RubyArray and two Integer values. Any other combination, such as
            // a Long index, falls through to the null return.
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                // Checked first, so an index that fails indexInBounds is handled the same way
                // whatever the array's storage and whatever the length.
                if (!ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_)) {
                    return ReadIndexOutOfBoundsNode_.create(root);
                }
                // Reached only with indexInBounds true, so a length failing lengthPositive gets
                // its own case before the storage is examined.
                if (!ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_)) {
                    return ReadNegativeLengthNode_.create(root);
                }
                // By this point indexInBounds and lengthPositive have both passed, so only the
                // storage kind decides. Null storage needs no endInBounds test.
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                    return ReadNullNode_.create(root);
                }
                // The four in-bounds cases differ only in the storage test (int, long, double,
                // object) and need endInBounds to hold.
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return ReadIntInBoundsNode_.create(root);
                }
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return ReadLongInBoundsNode_.create(root);
                }
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return ReadDoubleInBoundsNode_.create(root);
                }
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return ReadObjectInBoundsNode_.create(root);
                }
                // The four out-of-bounds cases repeat the storage tests with endInBounds failing.
                // The index is in range but the slice runs past it.
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return ReadIntOutOfBoundsNode_.create(root);
                }
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return ReadLongOutOfBoundsNode_.create(root);
                }
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return ReadDoubleOutOfBoundsNode_.create(root);
                }
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return ReadObjectOutOfBoundsNode_.create(root);
                }
            }
            // No case is made for these values. This happens when the operand types do not match,
            // or when the storage passes none of isNullArray, isIntArray, isLongArray,
            // isDoubleArray or isObjectArray.
            return null;
        }

        /**
         * Supplies the node SpecializationNode places at the head once it needs a polymorphic
         * chain.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * The cast holds because every node this class creates extends BaseNode_.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads the index child according to indexType_, and returns the value boxed in every
         * branch. Example: on the first run the child yields Integer 2, so indexType_ becomes
         * int.class and 2 is returned. On a later run executeInteger is used. If that throws, the
         * value the exception carries, for example a Long, is returned and the profile drops to
         * Object.class for good.
         */
        protected final Object executeIndex_(Frame frameValue) {
            // Read into a local once, so all tests in this call see the same profile even if a
            // branch below changes the field.
            Class<?> indexType_ = root.indexType_;
            try {
                // The profile says ints so far, so the child is asked for an int. A non-int
                // arrives as UnexpectedResultException and is handled at 208.
                if (indexType_ == int.class) {
                    return root.index_.executeInteger((VirtualFrame) frameValue);
                }
                // First execution ever. There is no profile to trust yet.
                if (indexType_ == null) {
                    // The CompilationFinal field is about to change, so any compiled code that
                    // assumed the old value must be dropped first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Record the type of the first value seen
                    Class<?> _type = Object.class;
                    // The finally block still records a profile if the child throws. In that case
                    // _type is still Object.class, so a failing first run gives a generic profile.
                    try {
                        Object _value = root.index_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.indexType_ = _type;
                    }
                }
                // Profile is Object.class, so the child is always evaluated generically.
                return root.index_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // Demote permanently to Object.class so the failing executeInteger path is not
                // tried again.
                root.indexType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same procedure as executeIndex_, applied to the length child and lengthType_. It keeps
         * the same order of tests and the same one-way changes from null to int.class or
         * Object.class, and from int.class to Object.class.
         */
        protected final Object executeLength_(Frame frameValue) {
            Class<?> lengthType_ = root.lengthType_;
            try {
                if (lengthType_ == int.class) {
                    return root.length_.executeInteger((VirtualFrame) frameValue);
                }
                if (lengthType_ == null) {
                    // As for the index, compiled code that read lengthType_ as a constant must be
                    // dropped before the field changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Record the type of the first value seen
                    Class<?> _type = Object.class;
                    // A throwing child still leaves lengthType_ set to Object.class through the
                    // finally block.
                    try {
                        Object _value = root.length_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.lengthType_ = _type;
                    }
                }
                return root.length_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // A non-int length from the int path demotes the profile for good and the value
                // the exception carries is returned.
                root.lengthType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    /**
     * Initial chain node. It holds no case of its own and sends every execution into the
     * specialization machinery so a case node can be chosen for the values.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Given the largest possible index, unlike the case nodes, which get 1 through 11.
            super(root, Integer.MAX_VALUE);
        }

        /**
         * Hands the values to SpecializationNode.uninitialized. createNext above is where this
         * class states which case fits those values. The result is cast, so it must be a
         * RubyBasicObject or null.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return (RubyBasicObject) uninitialized(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    /**
     * Chain head used once more than one case is active. It adds no guard and only forwards to its
     * next node.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Gets index 0, below every case node's index.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            // Runs the default merge first and then lets polymorphicMerge combine that result with
            // the new case node.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue, lengthValue));
        }

        /**
         * Has no guard of its own, so every call passes straight to the first case node behind it.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    /**
     * Case for an index that fails indexInBounds. It calls root.readIndexOutOfBounds without
     * looking at the length or the storage, and sends everything else down the chain.
     */
    @GeneratedBy(methodName = "readIndexOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadIndexOutOfBoundsNode_ extends BaseNode_ {

        ReadIndexOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 1 matches its place as the first test in createNext.
            super(root, 1);
        }

        /**
         * Typed evaluation. Each child is asked for its expected type in turn. When one yields
         * something else, the children not yet run are still evaluated once, in order, and the
         * boxed set of values goes to the next node.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_;
            try {
                // A non-array here does not stop the index and length children from running. The
                // unexpected value travels on with them.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                // Uses the profiling helpers rather than executeInteger because these values are
                // only passed on boxed, and the profiles stay accurate that way.
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                // The array was already read, so only the index result and the length child remain
                // to be handled on failure.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                // All three children have run by now, so a failure here needs no further
                // evaluation before forwarding.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult());
            }
            // Only indexInBounds is tested. The length, even one failing lengthPositive, does not
            // matter for this case.
            if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_))) {
                return root.readIndexOutOfBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Index in range, so the same typed values go to the later cases.
            return getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_);
        }

        /**
         * Overridden so that it goes through this node's typed execute0 and not the generic one in
         * BaseNode_. The cast fails for a result that is not a RubyBasicObject.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            return (RubyBasicObject) execute0(frameValue);
        }

        /**
         * Values arrive already evaluated and typed, so only the guard is tested. The int path
         * continues with execute1 on the next node.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue))) {
                return root.readIndexOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Boxed path. The guard applies only when the array is a RubyArray and both operands are
         * Integer. Otherwise the values go on unchanged.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_))) {
                    return root.readIndexOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            // Both a failed type test and an in-range index reach here.
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadIndexOutOfBoundsNode_(root);
        }

    }

    /**
     * Case for a length that fails lengthPositive, reached only after the index case, since
     * createNext tests it second. Its three execute paths mirror those of
     * ReadIndexOutOfBoundsNode_, with lengthPositive as the guard.
     */
    @GeneratedBy(methodName = "readNegativeLength(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadNegativeLengthNode_ extends BaseNode_ {

        ReadNegativeLengthNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 2, the second test in createNext.
            super(root, 2);
        }

        /**
         * Evaluates array, index and length in order, each with its typed call. The first mismatch
         * forwards the boxed values after running the rest.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            RubyArray arrayValue_;
            try {
                // A non-array result is passed on together with the profiled index and length
                // values.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                // The array is already in hand, so only the length child is left to run when the
                // index is not an int.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                // Last child. On a mismatch the carried value joins the two typed values already
                // read.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult());
            }
            // Only lengthPositive is checked. The node relies on createNext having built it only
            // after indexInBounds held, but this guard alone decides here.
            if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_))) {
                return root.readNegativeLength(arrayValue_, indexValue_, lengthValue_);
            }
            // Length passed lengthPositive, so later cases such as null or typed storage can take
            // the values.
            return getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_);
        }

        /**
         * Routes the cast result through this node's own typed evaluation.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            return (RubyBasicObject) execute0(frameValue);
        }

        /**
         * Typed values from executeReadSlice skip the children. Only the length guard is checked.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue))) {
                return root.readNegativeLength(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Boxed path. Integer length and index plus a RubyArray are required before lengthPositive
         * is tested.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_))) {
                    return root.readNegativeLength(arrayValue_, indexValue_, lengthValue_);
                }
            }
            // Values that do not fit the types, or that pass lengthPositive, continue down the
            // chain unchanged.
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadNegativeLengthNode_(root);
        }

    }

    /**
     * Case for an array whose storage passes isNullArray while indexInBounds and lengthPositive
     * hold. readNull yields a RubyArray, so this node can offer a typed executeRubyArray. It is
     * the first of the nine cases that check all guards again in full.
     */
    @GeneratedBy(methodName = "readNull(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadNullNode_ extends BaseNode_ {

        ReadNullNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 3, matching the null-storage test in createNext.
            super(root, 3);
        }

        /**
         * Delegates to executeRubyArray. If the chain behind this node produced a non-array, the
         * exception carries that value and it is returned as is.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads array, index and length with typed calls. Any value that comes out of the rest of
         * the chain is narrowed with expectRubyArray, so this method either returns a RubyArray or
         * throws with the real result.
         */
        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // As in the other cases, a non-array still lets index and length run once through
                // the profiling helpers before forwarding.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // Index child gave a non-int. The length is still evaluated before the values are
                // forwarded.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // Length child gave a non-int. The other two values are already typed.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // The guard includes the index and length tests again, because the chain can receive
            // values that skipped the earlier case nodes, for example when they sit behind this
            // one.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                return root.readNull(arrayValue_, indexValue_, lengthValue_);
            }
            // Results from later cases are narrowed here. A non-array result is thrown back inside
            // UnexpectedResultException.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * Unwraps the narrowing exception: a non-array result is cast back to RubyBasicObject and
         * returned instead of failing.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Typed entry with the full null-storage guard. Values that fail it go to the next node
         * through execute1.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && ArrayGuards.isNullArray(arrayValue)) {
                return root.readNull(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Boxed entry. The values must first prove to be a RubyArray and two Integers, then pass
         * the same three-part guard.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                    return root.readNull(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadNullNode_(root);
        }

    }

    /**
     * Case for int storage where the whole slice lies within the array: indexInBounds,
     * lengthPositive and endInBounds all hold and isIntArray passes. It calls root.readIntInBounds
     * and otherwise forwards.
     */
    @GeneratedBy(methodName = "readIntInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadIntInBoundsNode_ extends BaseNode_ {

        ReadIntInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 4, the first of the four in-bounds storage tests in createNext.
            super(root, 4);
        }

        /**
         * Same shape as the null case. The typed read is attempted, and a non-array result from
         * further down is returned unwrapped.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // Array child mismatch. The index and length are still evaluated once before the
                // boxed values move on.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // Index child mismatch. The length child runs and then the values are forwarded.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // Length child mismatch. All three values are now in hand.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // All four conditions must hold together. An int array whose slice end fails
            // endInBounds is left for ReadIntOutOfBoundsNode_ further down.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                return root.readIntInBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // The typed values go on to later nodes, and their result is narrowed here.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * Catches the narrowing failure so that a non-array result can still be returned as a
         * RubyBasicObject.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Already evaluated operands skip the children, and the same four-part guard picks this
         * case or the next node.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.readIntInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * The boxed values must pass the type checks before the guard can be tested on their
         * unboxed forms.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.readIntInBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadIntInBoundsNode_(root);
        }

    }

    /**
     * Case for long storage with the slice fully in range. It has the same three checks as the int
     * case, with isLongArray as the storage test, and calls root.readLongInBounds.
     */
    @GeneratedBy(methodName = "readLongInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadLongInBoundsNode_ extends BaseNode_ {

        ReadLongInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 5, following the int in-bounds test in createNext.
            super(root, 5);
        }

        /**
         * Returns a RubyArray from executeRubyArray, or the non-array result that the narrowing
         * exception carries.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // A non-array operand still leaves index and length to be run once before
                // forwarding.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // The length child is run after an index mismatch, keeping the order.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // All operands are known once the length child returns, whatever its type.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Long storage test last. The three range checks run first and decide whether either
            // long case applies at all.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                return root.readLongInBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Later nodes decide the values. A non-array result becomes the exception.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * Turns a narrowing failure back into a plain return value.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Typed entry. The guard is tested on the given ints, with no child evaluation.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.readLongInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Boxed entry. The type checks come before the long-storage guard.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.readLongInBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadLongInBoundsNode_(root);
        }

    }

    /**
     * Case for double storage with the slice within range. It calls root.readDoubleInBounds when
     * indexInBounds, lengthPositive and endInBounds hold and isDoubleArray passes.
     */
    @GeneratedBy(methodName = "readDoubleInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadDoubleInBoundsNode_ extends BaseNode_ {

        ReadDoubleInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 6, the third in-bounds storage test in createNext.
            super(root, 6);
        }

        /**
         * A non-array result from later nodes arrives as an exception and is returned unchanged.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // On a non-array, the other two operands still run once, through the profiles.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // A non-int index is forwarded only after the length child runs.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // A non-int length completes the set of values to forward.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // A double array with a slice end that fails endInBounds does not match here. It is
            // handled by ReadDoubleOutOfBoundsNode_.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.readDoubleInBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Results from further down the chain are checked to be arrays.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * A non-array result is returned cast to RubyBasicObject instead of being thrown.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Evaluated ints are tested directly against the full guard.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.readDoubleInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * The boxed values must be a RubyArray and two Integers before the guard is tested.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.readDoubleInBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadDoubleInBoundsNode_(root);
        }

    }

    /**
     * Case for object storage with the slice in range, the last of the in-bounds cases. It calls
     * root.readObjectInBounds once all three range checks hold and isObjectArray passes.
     */
    @GeneratedBy(methodName = "readObjectInBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadObjectInBoundsNode_ extends BaseNode_ {

        ReadObjectInBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 7, the last in-bounds test in createNext.
            super(root, 7);
        }

        /**
         * Unwraps a non-array result carried by the narrowing exception.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // The array child failed its type, and the remaining operands run before
                // forwarding.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // The index result is forwarded boxed after the length child runs.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // The length child is the last to run, and a non-int is forwarded with the rest.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Object storage test last in the guard, after the three range checks.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                return root.readObjectInBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Narrows whatever the later cases return.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * Returns a narrowing failure's value instead of throwing.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Already typed operands go straight to the guard.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.readObjectInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * Boxed operands are type-checked before the guard.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.readObjectInBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadObjectInBoundsNode_(root);
        }

    }

    /**
     * Case for int storage where the index passes indexInBounds but the slice end fails
     * endInBounds. It calls root.readIntOutOfBounds. The negated endInBounds test makes it exclude
     * ReadIntInBoundsNode_ for the same values.
     */
    @GeneratedBy(methodName = "readIntOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadIntOutOfBoundsNode_ extends BaseNode_ {

        ReadIntOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 8, the first of the out-of-bounds storage tests in createNext.
            super(root, 8);
        }

        /**
         * A non-array from later nodes comes back through the exception and is returned as is.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // The array child failed its type. Index and length are still each evaluated once.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // The index is not an int, so the length runs and the values are forwarded.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // The length is not an int, and the boxed value joins the typed ones.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Example: an int array for which indexInBounds and lengthPositive hold but
            // endInBounds fails takes this branch. If endInBounds held, the in-bounds int case
            // would take it instead.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                return root.readIntOutOfBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Values the guard rejects go on, and the result is narrowed.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * A non-array result is returned instead of thrown.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Typed operands are checked against the four-part guard with the negated end test.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.readIntOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * The boxed path requires a RubyArray and two Integers before the guard applies.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.readIntOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadIntOutOfBoundsNode_(root);
        }

    }

    /**
     * Case for long storage whose slice end fails endInBounds while the index passes indexInBounds
     * and the length passes lengthPositive. It calls root.readLongOutOfBounds.
     */
    @GeneratedBy(methodName = "readLongOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadLongOutOfBoundsNode_ extends BaseNode_ {

        ReadLongOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 9, after the int out-of-bounds test in createNext.
            super(root, 9);
        }

        /**
         * Returns the typed result, or the non-array value carried by the narrowing exception.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // The array child is not a RubyArray, and index and length still run once.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // The index child is not an int, and the length child still runs.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // The length child is not an int. All values are forwarded.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Matches only when the end check fails. A long array whose end passes goes to
            // ReadLongInBoundsNode_.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                return root.readLongOutOfBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Later nodes handle the values, and their result is narrowed.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * Recovers a non-array result from the narrowing exception.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * The typed entry tests the same guard on the given ints.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.readLongOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * The boxed entry checks the types, then the guard.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.readLongOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadLongOutOfBoundsNode_(root);
        }

    }

    /**
     * Case for double storage whose slice runs past the point where endInBounds fails, with the
     * index in range and the length passing lengthPositive. It calls root.readDoubleOutOfBounds.
     */
    @GeneratedBy(methodName = "readDoubleOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadDoubleOutOfBoundsNode_ extends BaseNode_ {

        ReadDoubleOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 10, the third out-of-bounds test in createNext.
            super(root, 10);
        }

        /**
         * Either the typed array or the carried non-array value is returned.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // The array mismatch is handled first, and the remaining children still run.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // On an index mismatch the length child runs before forwarding.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // On a length mismatch the values are forwarded as they stand.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // The double-storage test comes after the range checks, and the end check is negated.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.readDoubleOutOfBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Rejected values go on, and the returned value must be an array.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * A narrowing failure turns into an ordinary return.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Given ints skip evaluation and are tested against the guard directly.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.readDoubleOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * The boxed values must be a RubyArray and two Integers before the guard is tested.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.readDoubleOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadDoubleOutOfBoundsNode_(root);
        }

    }

    /**
     * Case for object storage whose slice end fails endInBounds, the last test createNext makes
     * before giving up with null. It calls root.readObjectOutOfBounds when the guard holds.
     */
    @GeneratedBy(methodName = "readObjectOutOfBounds(RubyArray, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadObjectOutOfBoundsNode_ extends BaseNode_ {

        ReadObjectOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 11, the final case test in createNext.
            super(root, 11);
        }

        /**
         * Unwraps a non-array result in the same way as the other storage cases.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue)  throws UnexpectedResultException {
            RubyArray arrayValue_;
            try {
                // A non-array operand still lets index and length run once each.
                arrayValue_ = root.array_.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, ex.getResult(), indexValue, lengthValue));
            }
            int indexValue_;
            try {
                // A non-int index is forwarded after the length child runs.
                indexValue_ = root.index_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, ex.getResult(), lengthValue));
            }
            int lengthValue_;
            try {
                // A non-int length is forwarded along with the two typed values.
                lengthValue_ = root.length_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, ex.getResult()));
            }
            // Object storage with the end check failing. Values that fail here have passed no case
            // in this chain, so they go on to the next node.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                return root.readObjectOutOfBounds(arrayValue_, indexValue_, lengthValue_);
            }
            // Anything the next node returns is narrowed to RubyArray.
            return ArrayReadSliceNormalizedNodeGen.expectRubyArray(getNext().executeRubyBasicObject_(frameValue, arrayValue_, indexValue_, lengthValue_));
        }

        /**
         * Returns a narrowing failure's value as a RubyBasicObject.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue)  {
            try {
                return executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return (RubyBasicObject) ex.getResult();
            }
        }

        /**
         * Evaluated operands from executeReadSlice are tested directly against the guard.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.readObjectOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().execute1(frameValue, arrayValue, indexValue, lengthValue);
        }

        /**
         * The boxed entry type-checks all three values before the final guard.
         */
        @Override
        public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if (arrayValue instanceof RubyArray && indexValue instanceof Integer && lengthValue instanceof Integer) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                int indexValue_ = (int) indexValue;
                int lengthValue_ = (int) lengthValue;
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.readObjectOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeRubyBasicObject_(frameValue, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new ReadObjectOutOfBoundsNode_(root);
        }

    }

}
