/*
 * Chooses and runs one of eleven slice-reading operations of ArrayReadSliceNormalizedNode on an
 * array object, an int index and an int length, using a self-rewriting chain of specialization
 * nodes. The root node owns the three child nodes and forwards every execute call to the head of
 * the chain held in specialization, which starts as an uninitialized node. When values first
 * arrive, createNext tests guards in a fixed order: index, then length, then null storage, then
 * int, long, double and object storage with the end inside or outside bounds. A node for the
 * matching case is then linked in. Each case node re-checks its own guard and otherwise hands the
 * call to the next node, so values no node accepts end at the uninitialized node and extend the
 * chain. The root also caches, in indexType and lengthType, whether the index and length children
 * have so far produced only Integer values, which lets the chain read them unboxed.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Root of the chain and the only part the surrounding tree sees; each chain node keeps a reference
 * back to it in root to reach the children, the type caches and the slice-reading methods.
 */
@GeneratedBy(ArrayReadSliceNormalizedNode.class)
public final class ArrayReadSliceNormalizedNodeGen extends ArrayReadSliceNormalizedNode implements SpecializedNode {

    /**
     * Evaluated first on every generic path; its value must be a DynamicObject for any case node
     * to accept the call.
     */
    @Node.Child private RubyNode array;
    /**
     * Evaluated second; its value must convert as an implicit integer under RubyTypesGen before it
     * can serve as the int index.
     */
    @Node.Child private RubyNode index;
    /**
     * Evaluated third, under the same implicit integer rule as the index.
     */
    @Node.Child private RubyNode length;
    /**
     * What the index child has produced so far: null before the first evaluation, int.class while
     * every value was an Integer, Object.class after any other value. It only moves in that
     * direction and is shared by every chain node through root.
     */
    @CompilerDirectives.CompilationFinal private Class<?> indexType;
    /**
     * Same cache as indexType but kept for the length child alone, so one child turning generic
     * does not stop the other from being read unboxed.
     */
    @CompilerDirectives.CompilationFinal private Class<?> lengthType;

    /**
     * Head of the specialization chain; the SpecializationNode machinery replaces it as nodes are
     * added or the chain turns polymorphic.
     */
    @Node.Child private BaseNode specialization;

    /**
     * Starts with only an uninitialized chain node, so no case is chosen until real values are
     * seen, and both type caches stay null until the first evaluation.
     */
    private ArrayReadSliceNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        super(context, sourceSection);
        this.array = array;
        this.index = index;
        this.length = length;
        this.specialization = UninitializedNode.create(this);
    }

    /**
     * Reports the cost of the current chain head, so the value changes as the chain is specialized
     * or becomes polymorphic.
     */
    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    /**
     * Entry for callers that already hold evaluated arguments: no child runs, and the typed
     * executeDynamicObject1 path keeps the ints unboxed through the chain.
     */
    @Override
    public DynamicObject executeReadSlice(DynamicObject arrayValue, int indexValue, int lengthValue) {
        return specialization.executeDynamicObject1(arrayValue, indexValue, lengthValue);
    }

    /**
     * Children are evaluated inside the chain head; executeVoid below runs the same path and drops
     * the result.
     */
    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    /**
     * Typed entry for the surrounding tree; on an unspecialized chain it falls back to BaseNode,
     * which casts the generic result.
     */
    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        return specialization.executeDynamicObject0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    /**
     * A plain copy would keep chain nodes whose root still names this node; updateRoot walks the
     * copied chain and, through setRoot, points it at the copy.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Only way to build the node, because the constructor is private; every instance therefore
     * starts with an uninitialized chain.
     */
    public static ArrayReadSliceNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceNormalizedNodeGen(context, sourceSection, array, index, length);
    }

    /**
     * Common base of every chain node. It supplies the generic paths that evaluate the root's
     * children, the type-cache logic, and createNext, which decides the case; subclasses override
     * the execute methods with their guard checks.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the owning root; reassigned through setRoot when the tree is copied,
         * which is why it is not final.
         */
        @CompilerDirectives.CompilationFinal protected ArrayReadSliceNormalizedNodeGen root;

        /**
         * index is the rank given to SpecializationNode: 0 for the polymorphic head, 1 to 11 for
         * the cases in the order createNext tests them, and Integer.MAX_VALUE for the
         * uninitialized node.
         */
        BaseNode(ArrayReadSliceNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayReadSliceNormalizedNodeGen) root;
        }

        /**
         * Returns the children in the same order as the values passed to acceptAndExecute and
         * createNext: array, index, length.
         */
        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.array, root.index, root.length};
        }

        /**
         * Called by the library with values already evaluated, so the frame goes unused and only
         * the generic path runs.
         */
        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Generic path each subclass implements: it accepts boxed or unboxed values, tests its own
         * guard and otherwise forwards the same values to getNext().
         */
        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue);

        /**
         * Default typed path boxes the ints into the generic path; case nodes override it to test
         * their guard directly on the ints.
         */
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Evaluates array, index and length in that order, each once, then dispatches generically.
         * Index and length go through executeIndex and executeLength so that the type caches are
         * recorded.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue = root.array.execute(frameValue);
            Object indexValue = executeIndex(frameValue);
            Object lengthValue = executeLength(frameValue);
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The cast is needed because execute returns Object; results reaching it come from
         * slice-reading methods declared to return DynamicObject.
         */
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Picks the case node for one set of values. Tests run in a fixed order, so an index
         * failing indexInBounds picks ReadIndexOutOfBoundsNode even when the length would also
         * fail. Each later branch repeats the whole guard its node will test on every call, so
         * this choice and the node's own check agree. The method returns null when the array is
         * not a DynamicObject, a number is not an implicit integer, or no storage test matches,
         * leaving nothing to install.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue)) && (RubyTypesGen.isImplicitInteger(lengthValue))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue);
                // Example: int storage where indexInBounds and lengthPositive hold but endInBounds
                // fails skips the first three branches, fails the four in-bounds branches on
                // endInBounds, and lands on ReadIntOutOfBoundsNode, rank 8.
                if (!indexInBounds(arrayObject, indexInt)) {
                    return ReadIndexOutOfBoundsNode.create(root, indexValue, lengthValue);
                } else if (!lengthPositive(lengthInt)) {
                    return ReadNegativeLengthNode.create(root, indexValue, lengthValue);
                } else if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ArrayGuards.isNullArray(arrayObject)) {
                    return ReadNullNode.create(root, indexValue, lengthValue);
                } else if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isIntArray(arrayObject)) {
                    return ReadIntInBoundsNode.create(root, indexValue, lengthValue);
                } else if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isLongArray(arrayObject)) {
                    return ReadLongInBoundsNode.create(root, indexValue, lengthValue);
                } else if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isDoubleArray(arrayObject)) {
                    return ReadDoubleInBoundsNode.create(root, indexValue, lengthValue);
                } else if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isObjectArray(arrayObject)) {
                    return ReadObjectInBoundsNode.create(root, indexValue, lengthValue);
                } else if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isIntArray(arrayObject))) {
                    return ReadIntOutOfBoundsNode.create(root, indexValue, lengthValue);
                } else if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isLongArray(arrayObject))) {
                    return ReadLongOutOfBoundsNode.create(root, indexValue, lengthValue);
                } else if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isDoubleArray(arrayObject))) {
                    return ReadDoubleOutOfBoundsNode.create(root, indexValue, lengthValue);
                } else if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isObjectArray(arrayObject))) {
                    return ReadObjectOutOfBoundsNode.create(root, indexValue, lengthValue);
                }
            }
            // Reached too when the array's storage passes none of the four typed ArrayGuards tests
            // and is not null storage.
            return null;
        }

        /**
         * Used by the library when it turns the chain polymorphic; the new head adds no guard and
         * only forwards to the nodes behind it.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        /**
         * The cast holds because every node built for this chain extends BaseNode.
         */
        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the index child according to root.indexType. While the cache is int.class it
         * asks for an unboxed int. If the child then yields something else,
         * UnexpectedResultException widens the cache to Object.class and the carried value is
         * still returned. Example: a first value of Integer 3 records int.class; one later
         * non-Integer value switches the child to generic execute for good.
         */
        @SuppressWarnings("unused")
        protected final Object executeIndex(Frame frameValue) {
            Class<?> indexType = root.indexType;
            try {
                if (indexType == int.class) {
                    return root.index.executeInteger(((VirtualFrame) (frameValue)));
                } else if (indexType == null) {
                    // The cache is about to change, so compiled code that assumed the old null
                    // value is invalidated and execution continues in the interpreter.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.index.execute(((VirtualFrame) (frameValue)));
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.indexType = type;
                    }
                } else {
                    // Object.class branch: generic execute from now on; nothing narrows the cache
                    // back to int.class.
                    return root.index.execute(((VirtualFrame) (frameValue)));
                }
            } catch (UnexpectedResultException ex) {
                root.indexType = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same protocol as executeIndex, applied to the length child and root.lengthType; the two
         * caches change independently.
         */
        @SuppressWarnings("unused")
        protected final Object executeLength(Frame frameValue) {
            Class<?> lengthType = root.lengthType;
            try {
                if (lengthType == int.class) {
                    return root.length.executeInteger(((VirtualFrame) (frameValue)));
                } else if (lengthType == null) {
                    // As for the index, the first evaluation leaves compiled code because
                    // lengthType is about to be set.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.length.execute(((VirtualFrame) (frameValue)));
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.lengthType = type;
                    }
                } else {
                    return root.length.execute(((VirtualFrame) (frameValue)));
                }
            } catch (UnexpectedResultException ex) {
                // Widening here leaves root.indexType as it is.
                root.lengthType = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Last node of every chain: any call that no case node accepts ends here and triggers choosing
     * a new case.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayReadSliceNormalizedNodeGen root) {
            // Integer.MAX_VALUE ranks it behind every case node, keeping it at the end of the
            // chain.
            super(root, Integer.MAX_VALUE);
        }

        /**
         * No frame is passed; uninitialized in SpecializationNode asks createNext for a node for
         * these values, links it in and runs it. The cast relies on the slice-reading methods
         * returning DynamicObject.
         */
        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            return (DynamicObject) uninitialized(null, arrayValue, indexValue, lengthValue);
        }

        static BaseNode create(ArrayReadSliceNormalizedNodeGen root) {
            return new ArrayReadSliceNormalizedNodeGen.UninitializedNode(root);
        }
    }

    /**
     * Head of the chain once it holds several cases; it tests nothing itself.
     */
    @GeneratedBy(ArrayReadSliceNormalizedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayReadSliceNormalizedNodeGen root) {
            // Rank 0 puts it ahead of every case node.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode_, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            // The superclass merge places the new node first; polymorphicMerge then adjusts that
            // result for a polymorphic head.
            return polymorphicMerge(newNode_, super.merge(newNode_, frameValue, arrayValue, indexValue, lengthValue));
        }

        /**
         * Forwards straight to the next node. The typed entries inherited from BaseNode box the
         * ints and take this same route.
         */
        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode create(ArrayReadSliceNormalizedNodeGen root) {
            return new ArrayReadSliceNormalizedNodeGen.PolymorphicNode(root);
        }
    }

    /**
     * Case for an index failing indexInBounds, rank 1, the first case createNext tests. It calls
     * readIndexOutOfBounds whatever the length and storage are, so its guard checks the index
     * alone.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readIndexOutOfBounds(DynamicObject, int, int)")
    private static final class ReadIndexOutOfBoundsNode extends BaseNode {

        /**
         * Class each implicit integer was converted from when this node was made, fixed for the
         * node's life. Values from a different source class fail the type check and pass on to the
         * next node.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadIndexOutOfBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Records the source classes of the very values that caused this node to be created.
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes for the same method still count as different when made for different
            // implicit source classes, so both can sit in one chain.
            return super.isSame(other) && indexImplicitType == ((ReadIndexOutOfBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadIndexOutOfBoundsNode) other).lengthImplicitType;
        }

        /**
         * Goes straight to the typed path, so the children are evaluated by this node's own logic
         * instead of BaseNode.execute.
         */
        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        /**
         * Evaluates array, index and length once each, in that order. If a child yields a value of
         * the wrong type, the remaining children are evaluated generically. Every value, including
         * the one carried by the exception, then goes to the next node's generic path, so no child
         * runs twice.
         */
        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                // With int as the recorded source class, the child is asked for an int directly;
                // this bypasses root.indexType, so a failure here leaves that cache unchanged.
                // Otherwise expectImplicitInteger converts the value and throws if its class
                // differs from indexImplicitType.
                if (indexImplicitType == int.class) {
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                // The array is already typed and is passed along with the raw index value and a
                // freshly evaluated length.
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index already converted to an int is boxed into the generic call along with
                // the length value the exception carried.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Guard of this case; when it fails, the converted ints go to the next node, boxed for
            // its generic path.
            if (!indexInBounds(arrayObject, indexInt)) {
                return root.readIndexOutOfBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        /**
         * Typed entry used by executeReadSlice: the values need no conversion, only the guard, and
         * a miss stays on the next node's typed path.
         */
        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            if (!indexInBounds(arrayValue, indexValue)) {
                return root.readIndexOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        /**
         * Generic entry: values are accepted only if the array is a DynamicObject and both numbers
         * convert from the recorded source classes. Otherwise, as on a guard miss, they go to the
         * next node unchanged.
         */
        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (!indexInBounds(arrayObject, indexInt)) {
                    return root.readIndexOutOfBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Called from createNext with the values being specialized, so their source classes are
         * the ones recorded.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadIndexOutOfBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for a length failing lengthPositive, rank 2. createNext picks it only after
     * indexInBounds has held, but its guard tests the length alone, so the index is not checked
     * here.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readNegativeLength(DynamicObject, int, int)")
    private static final class ReadNegativeLengthNode extends BaseNode {

        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadNegativeLengthNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 2, right behind the index case, matching the order of the tests in createNext.
            super(root, 2);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Same identity rule as every case node: the same method plus both recorded source
            // classes.
            return super.isSame(other) && indexImplicitType == ((ReadNegativeLengthNode) other).indexImplicitType && lengthImplicitType == ((ReadNegativeLengthNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            // Delegates to the typed path, which evaluates the children with this node's recorded
            // source classes.
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Evaluation order and fallback match the other case nodes; only the final test and
            // method differ.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Direct int read for an index recorded as int, skipping the root cache as in
                    // the other cases.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The length did not convert from lengthImplicitType; the converted index and the
                // raw length value go to the next node.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Only the length matters here; the array's storage plays no part.
            if (!lengthPositive(lengthInt)) {
                return root.readNegativeLength(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        /**
         * Typed path: one length test, then the next node's typed path on a miss.
         */
        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            if (!lengthPositive(lengthValue)) {
                return root.readNegativeLength(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // A value of another source class skips the length test and goes to the next node
            // unchanged.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (!lengthPositive(lengthInt)) {
                    return root.readNegativeLength(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used only by createNext's second branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadNegativeLengthNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for storage passing ArrayGuards.isNullArray with the index in bounds and lengthPositive
     * holding, rank 3. It has no endInBounds test, so it matches whatever the end is.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readNull(DynamicObject, int, int)")
    private static final class ReadNullNode extends BaseNode {

        /**
         * Recorded source classes; an index that arrives from another integer class misses this
         * node even when the array has null storage.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadNullNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 3, the first case that depends on how the array stores its elements.
            super(root, 3);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity includes both recorded source classes, as in the other case nodes.
            return super.isSame(other) && indexImplicitType == ((ReadNullNode) other).indexImplicitType && lengthImplicitType == ((ReadNullNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // The array is read as a DynamicObject first, because the null-storage test needs it
            // typed.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Unboxed read when the index was recorded as int, with the same fallback to
                    // the next node as elsewhere.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A length of the wrong class ends this node's work; the int index is boxed and
                // handed on with the raw length.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Repeats indexInBounds and lengthPositive, so the node rejects the first two cases on
            // its own whatever else the chain holds.
            if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ArrayGuards.isNullArray(arrayObject)) {
                return root.readNull(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path runs the same three tests on the ints executeReadSlice passed in.
            if (((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && ArrayGuards.isNullArray(arrayValue)) {
                return root.readNull(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Conversion uses the recorded source classes, not a general implicit-integer test, so
            // the node stays tied to what it was built for.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ArrayGuards.isNullArray(arrayObject)) {
                    return root.readNull(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's third branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadNullNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for int storage where indexInBounds, lengthPositive and endInBounds all hold, rank 4;
     * it calls readIntInBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readIntInBounds(DynamicObject, int, int)")
    private static final class ReadIntInBoundsNode extends BaseNode {

        /**
         * Source classes recorded at creation; they limit which index and length values this node
         * converts.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadIntInBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 4, the first of the four in-bounds storage cases.
            super(root, 4);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity also requires the same recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadIntInBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadIntInBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            // Evaluation is done by the typed path below.
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Array evaluation comes first; if it is not a DynamicObject, index and length are
            // still evaluated once each before the next node takes over.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // An index recorded as int is read unboxed, skipping root.indexType.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The length failed conversion; the next node gets the typed array, the boxed int
                // index and the raw length.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // All four tests must pass. A failure of endInBounds alone is the situation createNext
            // maps to ReadIntOutOfBoundsNode.
            if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isIntArray(arrayObject)) {
                return root.readIntInBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path applies the same four tests to the arguments of executeReadSlice.
            if ((((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && (endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isIntArray(arrayValue)) {
                return root.readIntInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Generic entry converts with the recorded source classes before the four tests.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isIntArray(arrayObject)) {
                    return root.readIntInBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's fourth branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadIntInBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for long storage with index, length and end all in range, rank 5; it calls
     * readLongInBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readLongInBounds(DynamicObject, int, int)")
    private static final class ReadLongInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadLongInBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 5: long storage is tried after int storage.
            super(root, 5);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity: same method and the same two recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadLongInBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadLongInBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Evaluates the three children in order, each once, with the shared fallback to the
            // next node.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Unboxed index read when the recorded source class is int.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                // The index value did not convert; the length is evaluated through executeLength
                // and all values move to the next node.
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Long storage passes only when the start, length and end tests also hold; otherwise
            // the converted ints move on.
            if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isLongArray(arrayObject)) {
                return root.readLongInBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path with the same guard and no conversion.
            if ((((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && (endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isLongArray(arrayValue)) {
                return root.readLongInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // A DynamicObject with numbers from other source classes misses this node before any
            // array test runs.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isLongArray(arrayObject)) {
                    return root.readLongInBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's fifth branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadLongInBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for double storage with index, length and end all in range, rank 6; it calls
     * readDoubleInBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readDoubleInBounds(DynamicObject, int, int)")
    private static final class ReadDoubleInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadDoubleInBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 6: double storage follows int and long in the in-bounds group.
            super(root, 6);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity uses the method and both recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadDoubleInBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadDoubleInBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Same order and fallback as every case node: array, then index, then length.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Direct int read when the index was recorded as int.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The length value failed conversion and is passed on as it came, with the int
                // index boxed.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Guard of this case; double storage with a failing endInBounds is left for
            // ReadDoubleOutOfBoundsNode.
            if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isDoubleArray(arrayObject)) {
                return root.readDoubleInBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path: the same guard applied to the executeReadSlice arguments.
            if ((((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && (endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.readDoubleInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Values pass on unchanged unless they match the types and guard of this node.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isDoubleArray(arrayObject)) {
                    return root.readDoubleInBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's sixth branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadDoubleInBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for object storage with index, length and end all in range, rank 7, the last in-bounds
     * case; it calls readObjectInBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readObjectInBounds(DynamicObject, int, int)")
    private static final class ReadObjectInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadObjectInBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 7 closes the in-bounds group before the out-of-bounds cases begin.
            super(root, 7);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity requires the same method and recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadObjectInBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadObjectInBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // The three children are evaluated in order; a type miss at any step hands all values
            // to the next node.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // An index recorded as int is read unboxed.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // Conversion of the length failed; the typed array, the boxed index and the raw
                // length go on.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Object storage passes only with all of indexInBounds, lengthPositive and endInBounds
            // holding.
            if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isObjectArray(arrayObject)) {
                return root.readObjectInBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Same guard on the typed path.
            if ((((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && (endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.readObjectInBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Type check with the recorded source classes, then the guard, before falling through.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if ((((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && (endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isObjectArray(arrayObject)) {
                    return root.readObjectInBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's seventh branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadObjectInBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for int storage where the index is in bounds and lengthPositive holds but endInBounds
     * fails, rank 8; it calls readIntOutOfBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readIntOutOfBounds(DynamicObject, int, int)")
    private static final class ReadIntOutOfBoundsNode extends BaseNode {

        /**
         * Recorded source classes, fixed at creation as in the in-bounds cases.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadIntOutOfBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 8, the first of the four out-of-bounds storage cases.
            super(root, 8);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity: same method and both recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadIntOutOfBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadIntOutOfBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            // The typed path below does the evaluation.
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Same evaluation sequence as the in-bounds cases, so an int array can move between
            // this node and ReadIntInBoundsNode without changing how the children run.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Unboxed index read when the recorded source class is int.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A length of the wrong class goes on raw, with the index boxed.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // The negated endInBounds is what separates this node from ReadIntInBoundsNode; both
            // index and length tests still apply.
            if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isIntArray(arrayObject))) {
                return root.readIntOutOfBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path with the same guard, including the negated end test.
            if (((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && ((!(endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isIntArray(arrayValue))) {
                return root.readIntOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Generic entry converts with the recorded source classes before testing.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isIntArray(arrayObject))) {
                    return root.readIntOutOfBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's eighth branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadIntOutOfBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for long storage with a valid start and length but failing endInBounds, rank 9; it
     * calls readLongOutOfBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readLongOutOfBounds(DynamicObject, int, int)")
    private static final class ReadLongOutOfBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadLongOutOfBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 9, after int storage in the out-of-bounds group.
            super(root, 9);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity includes the recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadLongOutOfBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadLongOutOfBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Array first, then index, then length, each evaluated once.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Direct int read for an index recorded as int.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // Raw length value and boxed index are handed to the next node.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Long storage qualifies only when endInBounds fails and the index and length tests
            // pass.
            if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isLongArray(arrayObject))) {
                return root.readLongOutOfBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path with the same guard.
            if (((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && ((!(endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isLongArray(arrayValue))) {
                return root.readLongOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Values of other types or source classes pass through unchanged.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isLongArray(arrayObject))) {
                    return root.readLongOutOfBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's ninth branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadLongOutOfBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for double storage with a valid start and length but failing endInBounds, rank 10; it
     * calls readDoubleOutOfBounds.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readDoubleOutOfBounds(DynamicObject, int, int)")
    private static final class ReadDoubleOutOfBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadDoubleOutOfBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 10, the third out-of-bounds storage case.
            super(root, 10);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity requires the same two recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadDoubleOutOfBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadDoubleOutOfBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Shared evaluation order with a fallback to the next node on any type miss.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Unboxed index read when the recorded class is int.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A length of the wrong class ends this node's work and goes on raw.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Double storage with endInBounds failing after the start and length tests pass.
            if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isDoubleArray(arrayObject))) {
                return root.readDoubleOutOfBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path with the same guard.
            if (((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && ((!(endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isDoubleArray(arrayValue))) {
                return root.readDoubleOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Type check with the recorded source classes, then the guard.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isDoubleArray(arrayObject))) {
                    return root.readDoubleOutOfBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's tenth branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadDoubleOutOfBoundsNode(root, indexValue, lengthValue);
        }
    }

    /**
     * Case for object storage with a valid start and length but failing endInBounds, rank 11, the
     * last case createNext tests; values this node rejects reach only the uninitialized node if
     * nothing else in the chain accepts them.
     */
    @GeneratedBy(value = ArrayReadSliceNormalizedNode.class, methodName = "readObjectOutOfBounds(DynamicObject, int, int)")
    private static final class ReadObjectOutOfBoundsNode extends BaseNode {

        /**
         * Source classes recorded when the node was made.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadObjectOutOfBoundsNode(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            // Rank 11, the highest case rank, below only the uninitialized node's
            // Integer.MAX_VALUE.
            super(root, 11);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Identity: same method and recorded source classes.
            return super.isSame(other) && indexImplicitType == ((ReadObjectOutOfBoundsNode) other).indexImplicitType && lengthImplicitType == ((ReadObjectOutOfBoundsNode) other).lengthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Children are evaluated in the usual order: array, index, length.
            DynamicObject arrayObject;
            try {
                arrayObject = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex(frameValue);
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexInt;
            try {
                if (indexImplicitType == int.class) {
                    // Direct int read for an index recorded as int.
                    indexInt = root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = executeIndex(frameValue);
                    indexInt = RubyTypesGen.expectImplicitInteger(indexValue, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength(frameValue);
                return getNext().executeDynamicObject_(arrayObject, ex.getResult(), lengthValue);
            }
            int lengthInt;
            try {
                if (lengthImplicitType == int.class) {
                    lengthInt = root.length.executeInteger(frameValue);
                } else {
                    Object lengthValue = executeLength(frameValue);
                    lengthInt = RubyTypesGen.expectImplicitInteger(lengthValue, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The length failed conversion; the typed array, the boxed index and the raw
                // length go on.
                return getNext().executeDynamicObject_(arrayObject, indexInt, ex.getResult());
            }
            // Object storage with endInBounds failing and the start and length tests passing.
            if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isObjectArray(arrayObject))) {
                return root.readObjectOutOfBounds(arrayObject, indexInt, lengthInt);
            }
            return getNext().executeDynamicObject_(arrayObject, indexInt, lengthInt);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Typed path with the same guard.
            if (((indexInBounds(arrayValue, indexValue)) && (lengthPositive(lengthValue))) && ((!(endInBounds(arrayValue, indexValue, lengthValue))) && ArrayGuards.isObjectArray(arrayValue))) {
                return root.readObjectOutOfBounds(arrayValue, indexValue, lengthValue);
            }
            return getNext().executeDynamicObject1(arrayValue, indexValue, lengthValue);
        }

        @Override
        @SuppressWarnings("unused")
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Type check, then the guard, before forwarding to the next node.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)) && (RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType))) {
                DynamicObject arrayObject = (DynamicObject) arrayValue;
                int indexInt = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthInt = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                if (((indexInBounds(arrayObject, indexInt)) && (lengthPositive(lengthInt))) && ((!(endInBounds(arrayObject, indexInt, lengthInt))) && ArrayGuards.isObjectArray(arrayObject))) {
                    return root.readObjectOutOfBounds(arrayObject, indexInt, lengthInt);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Factory used by createNext's last branch.
         */
        static BaseNode create(ArrayReadSliceNormalizedNodeGen root, Object indexValue, Object lengthValue) {
            return new ArrayReadSliceNormalizedNodeGen.ReadObjectOutOfBoundsNode(root, indexValue, lengthValue);
        }
    }
}
