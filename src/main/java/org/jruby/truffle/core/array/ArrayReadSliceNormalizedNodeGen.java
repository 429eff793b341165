/*
 * Routes a slice read on a Ruby array, given an index and a length, to one of four cases chosen
 * from the values seen at run time: index out of bounds, negative length, a slice whose end fits,
 * and a slice whose end runs past the array. The outer node owns the three child expressions and
 * the head of a chain of case nodes, and forwards every execute call to that head. The chain
 * starts as a single uninitialized node, which on first use picks a case from the actual values
 * through createNext and links it ahead of itself, so values that fit no linked case reach it
 * again later. Each case node rechecks its guards, calls the matching read method on the outer
 * node, and passes anything that does not fit to the next node in the chain. Per-child type
 * records on the outer node let the index and length be read as unboxed ints for as long as they
 * keep arriving as ints.
 */
package org.jruby.truffle.core.array;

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
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Outer node that owns the children and the type records, and sends every entry point to whichever
 * chain node is currently the head.
 */
@GeneratedBy(ArrayReadSliceNormalizedNode.class)
public final class ArrayReadSliceNormalizedNodeGen extends ArrayReadSliceNormalizedNode implements SpecializedNode {

    /**
     * Child expressions for the array, start index and slice length; every execute path below
     * evaluates them in this order, each once per execution.
     */
    @Child private RubyNode array_;
    @Child private RubyNode index_;
    @Child private RubyNode length_;

    /**
     * Observed result type of the index child: null before the first read, int.class while it has
     * only produced Integers, Object.class once anything else was seen; executeIndex_ reads and
     * updates it, and once it leaves int.class it stays at Object.class.
     */
    @CompilationFinal private Class<?> indexType_;
    /**
     * Same record for the length child, kept by executeLength_.
     */
    @CompilationFinal private Class<?> lengthType_;

    /**
     * Head of the case chain, starting as an UninitializedNode_; every entry point reads this
     * field afresh instead of holding on to a node.
     */
    @Child private BaseNode_ specialization_;

    private ArrayReadSliceNormalizedNodeGen(RubyNode array, RubyNode index, RubyNode length) {
        this.array_ = array;
        this.index_ = index;
        this.length_ = length;
        // The chain must exist before any execute call, since every entry point dereferences
        // specialization_.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost comes from the current chain head, so it reflects which cases have been linked so
        // far.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeReadSlice(DynamicObject arrayValue, int indexValue, int lengthValue) {
        // Entry for callers that already hold typed values; it skips child evaluation and never
        // touches the type records.
        return specialization_.executeDynamicObject1(arrayValue, indexValue, lengthValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates the children and dispatches through the chain; the result is a DynamicObject
        // returned as Object.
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
        // updateRoot uses setRoot so the chain nodes of the copy refer to the new outer node and
        // its children, not to the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Factory in place of the private constructor; callers only see the abstract type, so they
     * depend on executeReadSlice and the execute methods alone.
     */
    public static ArrayReadSliceNormalizedNode create(RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceNormalizedNodeGen(array, index, length);
    }

    /**
     * Common base of every chain node: it keeps a link back to the outer node for its children and
     * type records, supplies the default evaluate-then-dispatch path, and holds createNext, which
     * decides which case to link for a given set of values.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Outer node whose children, type records and read methods this chain node uses; not final
         * because setRoot rewrites it when the tree is copied.
         */
        @CompilationFinal protected ArrayReadSliceNormalizedNodeGen root;

        /**
         * The index orders nodes in the chain: 0 for the polymorphic node, 1 to 4 for the cases in
         * the order createNext tries them, and the largest int for the uninitialized node.
         */
        BaseNode_(ArrayReadSliceNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * The cast requires the new root to be an ArrayReadSliceNormalizedNodeGen; any other node
         * type throws ClassCastException.
         */
        protected final void setRoot(Node root) {
            this.root = (ArrayReadSliceNormalizedNodeGen) root;
        }

        /**
         * Children in the same order as the value parameters of acceptAndExecute and createNext:
         * array, index, length.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_, root.index_, root.length_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Generic dispatch on boxed values; each concrete node either handles the values or passes
         * them on to getNext().
         */
        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue);

        /**
         * The default typed entry boxes the ints into the generic path; case nodes override it to
         * test their guards on the raw ints first.
         */
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Array, then index, then length; index and length go through the type-recording helpers
         * so the records are filled on the way.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = (Object) root.array_.execute(frameValue);
            Object indexValue_ = (Object) executeIndex_(frameValue);
            Object lengthValue_ = (Object) executeLength_(frameValue);
            return executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The cast holds because every executeDynamicObject_ here returns a DynamicObject.
         */
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Chooses the case to link for values no existing node handled. The checks run in a fixed
         * order, so index out of bounds wins over negative length and both win over the two
         * strategy cases: an index failing indexInBounds together with a length failing
         * lengthPositive yields a ReadIndexOutOfBoundsNode_. Null means no case applies, which
         * includes a non-DynamicObject array or an index or length that is not an implicit
         * integer.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            {
                // Both numbers must convert to int under the implicit integer rules before any
                // bounds test is made.
                if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue)) && (RubyTypesGen.isImplicitInteger(lengthValue))) {
                    DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                    int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue);
                    int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue);
                    if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_))) {
                        // The boxed values are handed over, not the converted ints, so the new
                        // node can record which implicit type each number arrived in.
                        return ReadIndexOutOfBoundsNode_.create(root, indexValue, lengthValue);
                    }
                    if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_))) {
                        return ReadNegativeLengthNode_.create(root, indexValue, lengthValue);
                    }
                    {
                        // The strategy is read from the current array and cached in the new node,
                        // which then only accepts arrays whose strategy still matches; an array
                        // with another strategy leads to a further node for the same case.
                        ArrayStrategy strategy3 = ArrayStrategy.of(arrayValue_);
                        // The index and length tests repeat ones that already passed above; only
                        // endInBounds separates this block from the next.
                        if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_)) {
                            if (strategy3.matches(arrayValue_)) {
                                SpecializationNode s = ReadInBoundsNode_.create(root, indexValue, lengthValue, strategy3);
                                // Caps how many nodes that count as the same as s may build up;
                                // once countSame reaches 25 this block yields nothing, and since
                                // the next block needs endInBounds to fail, null is returned.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                    }
                    {
                        // Same pattern for a slice whose end runs past the array; an exhausted
                        // limit here also ends in null.
                        ArrayStrategy strategy4 = ArrayStrategy.of(arrayValue_);
                        if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !(ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_))) {
                            if (strategy4.matches(arrayValue_)) {
                                SpecializationNode s = ReadOutOfBoundsNode_.create(root, indexValue, lengthValue, strategy4);
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Supplies the node used when the chain turns polymorphic; it has no guards of its own.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * next is typed as a plain SpecializationNode; the nodes created in this class all extend
         * BaseNode_, which the cast relies on.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads the index child while keeping root.indexType_ current. With int.class it calls
         * executeInteger to avoid boxing; on the first call (null) it leaves compiled code,
         * evaluates generically and records int.class only if the value was an Integer; with
         * Object.class it always evaluates generically. The result is boxed in every branch
         * because callers take an Object.
         */
        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType_ = root.indexType_;
            try {
                if (indexType_ == int.class) {
                    return (int) root.index_.executeInteger((VirtualFrame) frameValue);
                } else if (indexType_ == null) {
                    // indexType_ is compilation-final and is about to change, so compiled code
                    // relying on it is invalidated first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object.class so that if execute throws, the finally block still
                    // records the widest type and the null state is not seen again.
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
                        root.indexType_ = _type;
                    }
                } else {
                    return root.index_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.indexType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same scheme as executeIndex_, applied to the length child and root.lengthType_.
         */
        protected final Object executeLength_(Frame frameValue) {
            Class<?> lengthType_ = root.lengthType_;
            try {
                if (lengthType_ == int.class) {
                    return (int) root.length_.executeInteger((VirtualFrame) frameValue);
                } else if (lengthType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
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
                } else {
                    return root.length_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.lengthType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    /**
     * Last node of every chain; reaching it means no linked case accepted the values.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayReadSliceNormalizedNodeGen root) {
            // The largest int as index keeps this node behind every case node, whose indexes are 1
            // to 4.
            super(root, 2147483647);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // No frame exists on this path, so null is passed; uninitialized links a new case
            // chosen by createNext and returns the result of running it, which is cast back to
            // DynamicObject.
            return (DynamicObject) uninitialized((Frame) null, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }
    }
    /**
     * Chain node that only forwards; it adds no guard, so every value reaches the nodes after it.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayReadSliceNormalizedNodeGen root) {
            // Index 0 places this node ahead of every case node.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue, lengthValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }
    /**
     * Case for an index failing indexInBounds; that test is its only guard, so the length is not
     * checked and a negative length with a bad index is still handled here.
     */
    @GeneratedBy(methodName = "readIndexOutOfBounds(DynamicObject, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadIndexOutOfBoundsNode_ extends BaseNode_ {

        /**
         * Implicit integer types of the values that created this node; later index and length
         * values must arrive in these types, otherwise they go to the next node.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadIndexOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            super(root, 1);
            // getImplicitIntegerClass gives the type each number arrived in, fixed for this node's
            // lifetime.
            indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes of this case count as the same only when both recorded types agree, which
            // is what countSame relies on for its limit.
            return super.isSame(other) && indexImplicitType == ((ReadIndexOutOfBoundsNode_) other).indexImplicitType && lengthImplicitType == ((ReadIndexOutOfBoundsNode_) other).lengthImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The generic execute is routed through the typed path, so the array is read through
            // executeDynamicObject and the numbers unboxed where possible.
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Evaluates array, index and length in that order with typed reads. If one read yields
            // an unexpected type, the children not yet run are still evaluated generically and all
            // three values go to the next node, so each child runs once and the order is kept.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = (DynamicObject) root.array_.executeDynamicObject((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                // With int.class the child's executeInteger is used directly; other implicit types
                // go through executeIndex_ and are converted, and a value that no longer fits
                // lands in the catch below.
                if (indexImplicitType == int.class) {
                    indexValue_ = (int) root.index_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index did not fit: length is still evaluated, in order and once, before all
                // three go to the next node generically.
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                if (lengthImplicitType == int.class) {
                    lengthValue_ = (int) root.length_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object lengthValue__ = executeLength_(frameValue);
                    lengthValue_ = RubyTypesGen.expectImplicitInteger(lengthValue__, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The length did not fit; array and index are already typed and are passed on
                // boxed along with the value from the exception.
                return getNext().executeDynamicObject_(arrayValue_, indexValue_, ex.getResult());
            }
            // Guard of this case; a valid index is passed on, where a later case may check the
            // length or the end.
            if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_))) {
                return root.readIndexOutOfBounds(arrayValue_, indexValue_, lengthValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed values skip the type checks, leaving only the guard.
            if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue))) {
                return root.readIndexOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Values that are not a DynamicObject and two numbers of the recorded implicit types
            // cannot belong to this case and go straight to the next node.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (!(ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_))) {
                    return root.readIndexOutOfBounds(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ReadIndexOutOfBoundsNode_(root,  indexValue, lengthValue);
        }
    }
    /**
     * Case for a length failing lengthPositive. Its guard ignores the index, so when no index case
     * is linked ahead of it, a bad index with a failing length is handled here too.
     */
    @GeneratedBy(methodName = "readNegativeLength(DynamicObject, int, int)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadNegativeLengthNode_ extends BaseNode_ {

        /**
         * Recorded implicit types, with the same role as in ReadIndexOutOfBoundsNode_.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadNegativeLengthNode_(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            super(root, 2);
            indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && indexImplicitType == ((ReadNegativeLengthNode_) other).indexImplicitType && lengthImplicitType == ((ReadNegativeLengthNode_) other).lengthImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = (DynamicObject) root.array_.executeDynamicObject((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = (int) root.index_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                if (lengthImplicitType == int.class) {
                    lengthValue_ = (int) root.length_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object lengthValue__ = executeLength_(frameValue);
                    lengthValue_ = RubyTypesGen.expectImplicitInteger(lengthValue__, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, indexValue_, ex.getResult());
            }
            if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_))) {
                return root.readNegativeLength(arrayValue_, indexValue_, lengthValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Only the length test applies to typed values.
            if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue))) {
                return root.readNegativeLength(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (!(ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_))) {
                    return root.readNegativeLength(arrayValue_, indexValue_, lengthValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ReadNegativeLengthNode_(root,  indexValue, lengthValue);
        }
    }
    /**
     * Case for a valid index, a length passing lengthPositive and an end passing endInBounds, on
     * arrays whose strategy matches the one cached at creation; it calls readInBounds with that
     * strategy.
     */
    @GeneratedBy(methodName = "readInBounds(DynamicObject, int, int, ArrayStrategy)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadInBoundsNode_ extends BaseNode_ {

        /**
         * Strategy of the array that caused this node to be linked; arrays with another strategy
         * fall through and can get their own node, subject to the limit in createNext.
         */
        private final ArrayStrategy strategy;
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadInBoundsNode_(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue, ArrayStrategy strategy) {
            super(root, 3);
            indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
            this.strategy = strategy;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // The strategy is not part of this comparison, so nodes holding different strategies
            // can count as the same toward the limit of 25 in createNext.
            return super.isSame(other) && indexImplicitType == ((ReadInBoundsNode_) other).indexImplicitType && lengthImplicitType == ((ReadInBoundsNode_) other).lengthImplicitType;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_)) {
                    return strategy.matches(arrayValue_);
                }
            }
            return false;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Same typed evaluation and fallback order as the other case nodes, followed by the
            // full guard set and the strategy check.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = (DynamicObject) root.array_.executeDynamicObject((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = (int) root.index_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                if (lengthImplicitType == int.class) {
                    lengthValue_ = (int) root.length_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object lengthValue__ = executeLength_(frameValue);
                    lengthValue_ = RubyTypesGen.expectImplicitInteger(lengthValue__, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, indexValue_, ex.getResult());
            }
            // The bounds tests run on every call because the cached strategy says nothing about
            // the current index, length or array size.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_)) {
                if (strategy.matches(arrayValue_)) {
                    return root.readInBounds(arrayValue_, indexValue_, lengthValue_, strategy);
                }
            }
            return getNext().executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Any miss on the typed path passes the ints on without boxing.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue)) {
                if (strategy.matches(arrayValue)) {
                    return root.readInBounds(arrayValue, indexValue, lengthValue, strategy);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_)) {
                    if (strategy.matches(arrayValue_)) {
                        return root.readInBounds(arrayValue_, indexValue_, lengthValue_, strategy);
                    }
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue, ArrayStrategy strategy) {
            return new ReadInBoundsNode_(root,  indexValue, lengthValue, strategy);
        }
    }
    /**
     * Counterpart of ReadInBoundsNode_ for a slice whose end fails endInBounds while the index and
     * length tests pass; it calls readOutOfBounds with the cached strategy.
     */
    @GeneratedBy(methodName = "readOutOfBounds(DynamicObject, int, int, ArrayStrategy)", value = ArrayReadSliceNormalizedNode.class)
    private static final class ReadOutOfBoundsNode_ extends BaseNode_ {

        /**
         * Cached strategy, with the same role and limit as in ReadInBoundsNode_.
         */
        private final ArrayStrategy strategy;
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadOutOfBoundsNode_(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue, ArrayStrategy strategy) {
            super(root, 4);
            indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
            this.strategy = strategy;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // As in the in-bounds case, the strategy does not take part in sameness.
            return super.isSame(other) && indexImplicitType == ((ReadOutOfBoundsNode_) other).indexImplicitType && lengthImplicitType == ((ReadOutOfBoundsNode_) other).lengthImplicitType;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !(ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_))) {
                    return strategy.matches(arrayValue_);
                }
            }
            return false;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Evaluation and fallback follow the other case nodes.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = (DynamicObject) root.array_.executeDynamicObject((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                if (indexImplicitType == int.class) {
                    indexValue_ = (int) root.index_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                if (lengthImplicitType == int.class) {
                    lengthValue_ = (int) root.length_.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object lengthValue__ = executeLength_(frameValue);
                    lengthValue_ = RubyTypesGen.expectImplicitInteger(lengthValue__, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, indexValue_, ex.getResult());
            }
            // Example: index and length pass, endInBounds fails and the strategy matches, so
            // readOutOfBounds runs; if endInBounds passes instead, the values go down the chain,
            // where a ReadInBoundsNode_ or the uninitialized node can take them.
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !(ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_))) {
                if (strategy.matches(arrayValue_)) {
                    return root.readOutOfBounds(arrayValue_, indexValue_, lengthValue_, strategy);
                }
            }
            return getNext().executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue, indexValue) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue) && !(ArrayReadSliceNormalizedNode.endInBounds(arrayValue, indexValue, lengthValue))) {
                if (strategy.matches(arrayValue)) {
                    return root.readOutOfBounds(arrayValue, indexValue, lengthValue, strategy);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Generic values must match the recorded implicit types before any guard is checked;
            // anything else passes down unchanged.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (ArrayReadSliceNormalizedNode.indexInBounds(arrayValue_, indexValue_) && ArrayReadSliceNormalizedNode.lengthPositive(lengthValue_) && !(ArrayReadSliceNormalizedNode.endInBounds(arrayValue_, indexValue_, lengthValue_))) {
                    if (strategy.matches(arrayValue_)) {
                        return root.readOutOfBounds(arrayValue_, indexValue_, lengthValue_, strategy);
                    }
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue, ArrayStrategy strategy) {
            return new ReadOutOfBoundsNode_(root,  indexValue, lengthValue, strategy);
        }
    }
}
