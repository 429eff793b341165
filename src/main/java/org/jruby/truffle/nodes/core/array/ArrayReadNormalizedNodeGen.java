/*
 * Reads one element of a Ruby array object at an int index, choosing among specialized read paths
 * by the array's storage kind and by whether the index is in bounds. The outer node owns two child
 * nodes, one for the array and one for the index, plus a chain of specialization links headed by
 * `specialization`, and every public execute method delegates to the head of that chain. Each link
 * tests its guard and either calls the matching read method on the root node or forwards to the
 * next link. The uninitialized link at the tail hands unmatched values to `uninitialized`, which
 * uses `createNext` to build a link for them. The `indexType` field, reached by all links through
 * `root`, records whether the index child has so far produced Integer values, so later runs can
 * ask that child for an unboxed int.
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

@GeneratedBy(ArrayReadNormalizedNode.class)
public final class ArrayReadNormalizedNodeGen extends ArrayReadNormalizedNode implements SpecializedNode {

    /**
     * Holds one of three states for the index child. It is null before `executeIndex` has run,
     * int.class if the first value seen was an Integer, and Object.class otherwise or once an int
     * read has failed. It is marked compilation-final so compiled code can fold the branch in
     * `executeIndex`.
     */
    @CompilerDirectives.CompilationFinal private Class<?> indexType;
    @Node.Child private RubyNode array;
    @Node.Child private RubyNode index;
    /**
     * Head of the specialization chain. It starts as a lone uninitialized link and is replaced as
     * new cases are met, so it is read freshly on each call rather than cached.
     */
    @Node.Child private BaseNode specialization;

    private ArrayReadNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
        super(context, sourceSection);
        this.array = array;
        this.index = index;
        // Starting with only the uninitialized link means the first execution picks a
        // specialization from real values instead of one fixed in advance.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the current head of the chain, so it changes as the chain moves from
        // uninitialized to one link to polymorphic.
        return this.specialization.getNodeCost();
    }

    @Override
    public Object executeRead(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
        return this.specialization.executeWithValues(frameValue, arrayValue, indexValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Full evaluation: the chain runs both children and then the read, so the result may be an
        // int, long, double or any object depending on the link that matches.
        return this.specialization.executeDefault(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The result is dropped, but the children and the read still run, so any side effects of
        // the children still happen.
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization.executeDynamicObject(frameValue);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization.executeDouble(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization.executeLong(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // After the superclass copy, `updateRoot` points the copied chain's links at the copy
        // through `setRoot`, so a copy never reads children or calls read methods on the node it
        // was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Converts a generic result to the requested type. On a mismatch the value rides inside the
     * exception, so the caller can still recover it from `getResult`.
     */
    private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Only a boxed Double passes; an Integer 3, for example, is not widened to 3.0 and throws
     * instead.
     */
    private static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (Double) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (Integer) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (Long) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * The only way to build this node, since the constructor is private; the chain always starts
     * uninitialized.
     */
    public static ArrayReadNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
        return new ArrayReadNormalizedNodeGen(context, sourceSection, array, index);
    }

    /**
     * Shared behaviour for every link in the chain: generic entry points that evaluate the
     * children, conversion of results to typed returns, the choice of a new link, and the cached
     * evaluation of the index child.
     */
    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static abstract class BaseNode extends SpecializationNode {

        /**
         * Back reference to the outer node, through which links reach both children, `indexType`
         * and the read methods. It is reassigned only through `setRoot` when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected ArrayReadNormalizedNodeGen root;

        /**
         * The number handed to the superclass orders links within the chain. The read links use 1
         * through 6 in the order `createNext` tests them, the polymorphic head uses 0, and the
         * uninitialized tail uses Integer.MAX_VALUE.
         */
        BaseNode(ArrayReadNormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayReadNormalizedNodeGen) root;
        }

        /**
         * Children are listed as array then index, matching the order of the two values in
         * `executeSpecialized`.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{this.root.array, this.root.index};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue) {
            return executeSpecialized((VirtualFrame) frameValue, arrayValue, indexValue);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue);

        /**
         * Default for links with no typed guard of their own: the int index is boxed and the call
         * goes through the generic path.
         */
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            return this.executeSpecialized(frameValue, arrayValue, indexValue);
        }

        /**
         * The array child runs before the index child, keeping evaluation order fixed. The index
         * goes through `executeIndex` so `indexType` is recorded and kept up to date.
         */
        public Object executeDefault(VirtualFrame frameValue) {
            Object array = this.root.array.execute(frameValue);
            Object index = this.executeIndex(frameValue);
            return this.executeSpecialized(frameValue, array, index);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.executeDefault(frameValue);
        }

        /**
         * Typed variants run the generic path and then narrow the result, throwing with the actual
         * value when the narrowing fails.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDynamicObject(this.executeDefault(frameValue));
        }

        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDouble(this.executeDefault(frameValue));
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectInteger(this.executeDefault(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectLong(this.executeDefault(frameValue));
        }

        /**
         * Picks the link to add for values no current link accepted. It needs a DynamicObject
         * array and an index that RubyTypesGen accepts as an implicit integer, and otherwise
         * returns null. Tests run in a fixed order: null storage first, then in-bounds int, long,
         * double and object storage, then out of bounds. For example, if `isInBounds` is false for
         * the values seen, a non-null array gets the out-of-bounds link whatever its storage kind.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue);
                // A null-storage array is matched before any bounds test, so the bounds result
                // does not matter for it.
                if (ArrayGuards.isNullArray(array)) {
                    return ReadNullNode.create(this.root, indexValue);
                }
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isIntArray(array)) {
                    return ReadIntInBoundsNode.create(this.root, indexValue);
                }
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isLongArray(array)) {
                    return ReadLongInBoundsNode.create(this.root, indexValue);
                }
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isDoubleArray(array)) {
                    return ReadDoubleInBoundsNode.create(this.root, indexValue);
                }
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isObjectArray(array)) {
                    return ReadObjectInBoundsNode.create(this.root, indexValue);
                }
                // Reached only when no earlier test matched. If the index is in bounds but none of
                // the storage tests matched, this test fails as well and the method returns null.
                if (!ArrayReadNormalizedNode.isInBounds(array, index)) {
                    return ReadOutOfBoundsNode.create(this.root, indexValue);
                }
            }
            return null;
        }

        /**
         * Used once the chain holds more than one read link, placing a polymorphic head in front
         * of them.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        /**
         * Every link in this chain is a BaseNode, so the cast holds for each link the chain
         * builds.
         */
        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

        /**
         * Evaluates the index child according to `indexType`. With int.class it asks for an
         * unboxed int. With Object.class it asks for a generic value. With null it runs once
         * generically and records what it saw.
         */
        protected final Object executeIndex(Frame frameValue) {
            Class<?> indexType = this.root.indexType;
            try {
                if (indexType == int.class) {
                    return this.root.index.executeInteger((VirtualFrame) frameValue);
                } else if (indexType == null) {
                    // The first run of the index child happens only in the interpreter. Compiled
                    // code is invalidated, so code built on the null state is not kept once
                    // `indexType` is set.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object.class so that, if the child throws, the `finally` block
                    // records the generic state rather than leaving the field null.
                    Class<?> valueType = Object.class;
                    try {
                        Object value = this.root.index.execute((VirtualFrame) frameValue);
                        if (value instanceof Integer) {
                            valueType = int.class;
                        } else {
                            valueType = Object.class;
                        }
                        return value;
                    } finally {
                        // Written in `finally` so the state is settled even when the child throws;
                        // later runs then never take this first-run branch again.
                        this.root.indexType = valueType;
                    }
                } else {
                    return this.root.index.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // The child returned a non-int after earlier ints. The state drops to Object.class
                // for good, and the actual value is returned so the read still goes ahead. For
                // example, after Integer 2 set int.class, a later Long result lands here and is
                // returned as a Long.
                this.root.indexType = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Tail of the chain. Its ordinal of Integer.MAX_VALUE keeps it after every read link, so it
     * sees only values that no other link accepted.
     */
    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayReadNormalizedNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Hands the values to the specialization machinery, which picks a new link through
            // `createNext`, adds it to the chain, and produces the result for these values.
            return uninitialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * Head of the chain once several read links exist. It evaluates no guard itself and passes
     * every call to the first real link.
     */
    @GeneratedBy(ArrayReadNormalizedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayReadNormalizedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue) {
            // Runs the usual merge first and then lets `polymorphicMerge` fold the result into the
            // polymorphic chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Pure forwarding: the links after this head do all guard checks and reads.
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * Read link for arrays whose storage is null. Its typed path returns a DynamicObject, since
     * `readNull` produces one.
     */
    @GeneratedBy(methodName = "readNull(DynamicObject, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadNullNode extends BaseNode {

        /**
         * Class of the first index value this link saw: int for an Integer, or another class that
         * RubyTypesGen treats as an implicit integer. Later values must have this same class to
         * pass the guard.
         */
        private final Class<?> indexImplicitType;

        ReadNullNode(ArrayReadNormalizedNodeGen root, Object indexValue) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two links of this kind are the same only when they also agree on the index class, so
            // one kind of read can appear once per index class.
            return super.isSame(other) && (this.indexImplicitType == ((ReadNullNode) other).indexImplicitType);
        }

        @Override
        public Object executeDefault(VirtualFrame frameValue) {
            try {
                return this.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject array;
            try {
                array = this.root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex(frameValue);
                return expectDynamicObject(this.getNext().executeSpecialized(frameValue, ex.getResult(), indexValue));
            }
            int index;
            try {
                // With an int index class the index child is asked for an int directly, skipping
                // `executeIndex`. Any other recorded class goes through `executeIndex` and is
                // converted with that class.
                if (this.indexImplicitType == int.class) {
                    index = this.root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = this.executeIndex(frameValue);
                    index = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(this.getNext().executeSpecialized(frameValue, array, ex.getResult()));
            }
            if (ArrayGuards.isNullArray(array)) {
                return this.root.readNull(array, index);
            }
            // Guard failed: the next link handles the values, and its result must still be a
            // DynamicObject for this typed path.
            return expectDynamicObject(this.getNext().executeSpecialized(frameValue, array, index));
        }

        @Override
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            if (ArrayGuards.isNullArray(arrayValue)) {
                return this.root.readNull(arrayValue, indexValue);
            }
            return this.getNext().executeWithValues(frameValue, arrayValue, indexValue);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                if (ArrayGuards.isNullArray(array)) {
                    return this.root.readNull(array, index);
                }
            }
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue) {
            return new ReadNullNode(root, indexValue);
        }

    }

    /**
     * Read link for in-bounds arrays with int storage. Its typed path returns an unboxed int, so
     * callers asking for an int avoid boxing.
     */
    @GeneratedBy(methodName = "readIntInBounds(DynamicObject, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadIntInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;

        ReadIntInBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue) {
            super(root, 2);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (this.indexImplicitType == ((ReadIntInBoundsNode) other).indexImplicitType);
        }

        @Override
        public Object executeDefault(VirtualFrame frameValue) {
            try {
                // If a later link returned a non-int, the exception carries it and the value is
                // returned as a generic result.
                return this.executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject array;
            try {
                array = this.root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex(frameValue);
                return expectInteger(this.getNext().executeSpecialized(frameValue, ex.getResult(), indexValue));
            }
            int index;
            try {
                if (this.indexImplicitType == int.class) {
                    index = this.root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = this.executeIndex(frameValue);
                    index = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(this.getNext().executeSpecialized(frameValue, array, ex.getResult()));
            }
            // Both the bounds test and the int-storage test must hold. A value that is in bounds
            // in a long array, for example, goes on to the next link.
            if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isIntArray(array)) {
                return this.root.readIntInBounds(array, index);
            }
            return expectInteger(this.getNext().executeSpecialized(frameValue, array, index));
        }

        @Override
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            // Precomputed values: the same two-part guard, with no type checks needed.
            if (ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue) && ArrayGuards.isIntArray(arrayValue)) {
                return this.root.readIntInBounds(arrayValue, indexValue);
            }
            return this.getNext().executeWithValues(frameValue, arrayValue, indexValue);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // The generic path adds the array-type and index-class checks before the same two-part
            // guard.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isIntArray(array)) {
                    return this.root.readIntInBounds(array, index);
                }
            }
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue) {
            return new ReadIntInBoundsNode(root, indexValue);
        }

    }

    /**
     * Read link for in-bounds arrays with long storage. It mirrors the int link, with a typed path
     * that returns an unboxed long.
     */
    @GeneratedBy(methodName = "readLongInBounds(DynamicObject, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadLongInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;

        ReadLongInBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue) {
            super(root, 3);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (this.indexImplicitType == ((ReadLongInBoundsNode) other).indexImplicitType);
        }

        @Override
        public Object executeDefault(VirtualFrame frameValue) {
            try {
                // A non-long result from a later link comes back through the exception and is
                // returned as is.
                return this.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject array;
            try {
                array = this.root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex(frameValue);
                return expectLong(this.getNext().executeSpecialized(frameValue, ex.getResult(), indexValue));
            }
            int index;
            try {
                if (this.indexImplicitType == int.class) {
                    index = this.root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = this.executeIndex(frameValue);
                    index = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectLong(this.getNext().executeSpecialized(frameValue, array, ex.getResult()));
            }
            // A long-storage array and an in-bounds index are both required; anything else goes to
            // the next link.
            if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isLongArray(array)) {
                return this.root.readLongInBounds(array, index);
            }
            return expectLong(this.getNext().executeSpecialized(frameValue, array, index));
        }

        @Override
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            // Precomputed values: only the bounds and long-storage guard is tested.
            if (ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue) && ArrayGuards.isLongArray(arrayValue)) {
                return this.root.readLongInBounds(arrayValue, indexValue);
            }
            return this.getNext().executeWithValues(frameValue, arrayValue, indexValue);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Generic path: the array must be a DynamicObject and the index must have the recorded
            // class before the guard is tested.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isLongArray(array)) {
                    return this.root.readLongInBounds(array, index);
                }
            }
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue) {
            return new ReadLongInBoundsNode(root, indexValue);
        }

    }

    /**
     * Read link for in-bounds arrays with double storage, with a typed path that returns an
     * unboxed double.
     */
    @GeneratedBy(methodName = "readDoubleInBounds(DynamicObject, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadDoubleInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;

        ReadDoubleInBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue) {
            super(root, 4);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (this.indexImplicitType == ((ReadDoubleInBoundsNode) other).indexImplicitType);
        }

        @Override
        public Object executeDefault(VirtualFrame frameValue) {
            try {
                // Results from later links that are not doubles are returned as they are, by way
                // of the exception.
                return this.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject array;
            try {
                array = this.root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex(frameValue);
                return expectDouble(this.getNext().executeSpecialized(frameValue, ex.getResult(), indexValue));
            }
            int index;
            try {
                if (this.indexImplicitType == int.class) {
                    index = this.root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = this.executeIndex(frameValue);
                    index = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDouble(this.getNext().executeSpecialized(frameValue, array, ex.getResult()));
            }
            // Both guards must hold: double storage and an in-bounds index.
            if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isDoubleArray(array)) {
                return this.root.readDoubleInBounds(array, index);
            }
            return expectDouble(this.getNext().executeSpecialized(frameValue, array, index));
        }

        @Override
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            // Precomputed values skip the type checks and test only the two-part guard.
            if (ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return this.root.readDoubleInBounds(arrayValue, indexValue);
            }
            return this.getNext().executeWithValues(frameValue, arrayValue, indexValue);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Generic path with the array-type and index-class checks ahead of the guard.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isDoubleArray(array)) {
                    return this.root.readDoubleInBounds(array, index);
                }
            }
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue) {
            return new ReadDoubleInBoundsNode(root, indexValue);
        }

    }

    /**
     * Read link for in-bounds arrays with object storage. The result is already an Object, so this
     * link does its work in `executeDefault` and keeps the inherited typed methods.
     */
    @GeneratedBy(methodName = "readObjectInBounds(DynamicObject, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadObjectInBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;

        ReadObjectInBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue) {
            super(root, 5);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (this.indexImplicitType == ((ReadObjectInBoundsNode) other).indexImplicitType);
        }

        @Override
        public Object executeDefault(VirtualFrame frameValue) {
            DynamicObject array;
            try {
                array = this.root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex(frameValue);
                return this.getNext().executeSpecialized(frameValue, ex.getResult(), indexValue);
            }
            int index;
            try {
                if (this.indexImplicitType == int.class) {
                    index = this.root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = this.executeIndex(frameValue);
                    index = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeSpecialized(frameValue, array, ex.getResult());
            }
            // Object storage and an in-bounds index are both required; otherwise the next link
            // decides.
            if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isObjectArray(array)) {
                return this.root.readObjectInBounds(array, index);
            }
            return this.getNext().executeSpecialized(frameValue, array, index);
        }

        @Override
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            // Precomputed values: only the object-storage and bounds guard is tested.
            if (ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return this.root.readObjectInBounds(arrayValue, indexValue);
            }
            return this.getNext().executeWithValues(frameValue, arrayValue, indexValue);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Generic path: both type checks and then the guard, falling through to the next link
            // on any failure.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                if (ArrayReadNormalizedNode.isInBounds(array, index) && ArrayGuards.isObjectArray(array)) {
                    return this.root.readObjectInBounds(array, index);
                }
            }
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue) {
            return new ReadObjectInBoundsNode(root, indexValue);
        }

    }

    /**
     * Read link for indexes that `isInBounds` rejects. It tests no storage kind, and its typed
     * path returns the DynamicObject that `readOutOfBounds` produces.
     */
    @GeneratedBy(methodName = "readOutOfBounds(DynamicObject, int)", value = ArrayReadNormalizedNode.class)
    private static final class ReadOutOfBoundsNode extends BaseNode {

        private final Class<?> indexImplicitType;

        ReadOutOfBoundsNode(ArrayReadNormalizedNodeGen root, Object indexValue) {
            super(root, 6);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (this.indexImplicitType == ((ReadOutOfBoundsNode) other).indexImplicitType);
        }

        @Override
        public Object executeDefault(VirtualFrame frameValue) {
            try {
                // A non-DynamicObject result from a later link is returned unchanged from the
                // exception.
                return this.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            DynamicObject array;
            try {
                array = this.root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = this.executeIndex(frameValue);
                return expectDynamicObject(this.getNext().executeSpecialized(frameValue, ex.getResult(), indexValue));
            }
            int index;
            try {
                if (this.indexImplicitType == int.class) {
                    index = this.root.index.executeInteger(frameValue);
                } else {
                    Object indexValue = this.executeIndex(frameValue);
                    index = RubyTypesGen.expectImplicitInteger(indexValue, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(this.getNext().executeSpecialized(frameValue, array, ex.getResult()));
            }
            // The only guard is the negated bounds test. An in-bounds index, whatever the storage,
            // goes to the next link.
            if (!ArrayReadNormalizedNode.isInBounds(array, index)) {
                return this.root.readOutOfBounds(array, index);
            }
            return expectDynamicObject(this.getNext().executeSpecialized(frameValue, array, index));
        }

        @Override
        public Object executeWithValues(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue) {
            // Precomputed values: an index that fails `isInBounds` is read here, and any other
            // goes on down the chain.
            if (!ArrayReadNormalizedNode.isInBounds(arrayValue, indexValue)) {
                return this.root.readOutOfBounds(arrayValue, indexValue);
            }
            return this.getNext().executeWithValues(frameValue, arrayValue, indexValue);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object indexValue) {
            // Generic path: the array must be a DynamicObject and the index must have the recorded
            // class before the bounds test applies.
            if ((arrayValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int index = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                if (!ArrayReadNormalizedNode.isInBounds(array, index)) {
                    return this.root.readOutOfBounds(array, index);
                }
            }
            return this.getNext().executeSpecialized(frameValue, arrayValue, indexValue);
        }

        static BaseNode create(ArrayReadNormalizedNodeGen root, Object indexValue) {
            return new ReadOutOfBoundsNode(root, indexValue);
        }

    }

}
