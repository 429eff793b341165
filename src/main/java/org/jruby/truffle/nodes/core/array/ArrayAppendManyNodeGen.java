/*
 * Routes an operation over a Ruby array object, a count and a Java storage array (int[], long[],
 * double[] or Object[]) to one of several handler methods inherited from ArrayAppendManyNode,
 * picked by the run-time kinds of the operands. The outer node owns three children: the target
 * array, the count and the source store. It also owns a chain of specialization nodes that begins
 * as an uninitialized placeholder. Every call enters the chain's head. A chain node whose type
 * checks and guard match calls its handler on the outer node; otherwise it evaluates any children
 * still pending and passes all three values to the next node. createNext adds new chain entries in
 * a fixed order, and the outer node caches the type the count child was last seen to produce.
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
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * The outer node does no work itself. It holds the children and the shared otherSizeType cache,
 * and forwards every entry point to the specialization field, so replacing that field is the only
 * way its behaviour changes at run time.
 */
@GeneratedBy(ArrayAppendManyNode.class)
public final class ArrayAppendManyNodeGen extends ArrayAppendManyNode implements SpecializedNode {

    /**
     * Produces the receiving array. On every path through the chain this child is evaluated first,
     * before otherSize and other, so its side effects always come first.
     */
    @Node.Child private RubyNode array;
    /**
     * Produces the count. It is read either with executeInteger or through
     * BaseNode.executeOtherSize, depending on otherSizeType and on the implicit type the running
     * specialization recorded when it was created.
     */
    @Node.Child private RubyNode otherSize;
    /**
     * Produces the source store. Each specialization expects one exact Java array class here and
     * forwards any other value, still unchanged, to the next chain node.
     */
    @Node.Child private RubyNode other;

    /**
     * Cache shared by all chain nodes. It is null before the count child has run, int.class after
     * the first run produced an Integer, and Object.class after a non-Integer result or a failed
     * int read. Only the null branch of executeOtherSize can choose int.class, so once it becomes
     * Object.class it stays that way.
     */
    @CompilerDirectives.CompilationFinal private Class<?> otherSizeType;

    /**
     * Head of the specialization chain. It starts as an UninitializedNode, which replaces the
     * chain with real specializations the first time it executes.
     */
    @Node.Child private BaseNode specialization;

    /**
     * Private, so instances are built only through the static create factory.
     */
    private ArrayAppendManyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode otherSize, RubyNode other) {
        super(context, sourceSection);
        this.array = array;
        this.otherSize = otherSize;
        this.other = other;
        // The placeholder is given this outer node as its root, because every chain node reaches
        // the children, the otherSizeType cache and the handler methods through root.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of the current chain head, so the reported cost changes as the chain
        // moves from uninitialized to specialized or polymorphic.
        return this.specialization.getNodeCost();
    }

    @Override
    public DynamicObject executeAppendMany(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
        return this.specialization.executeValues(arrayValue, otherSizeValue, otherValue);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Evaluates all three children through the chain and returns the handler's result as a
        // plain Object.
        return this.specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        // The children are still evaluated and the chosen handler still runs. Only the returned
        // DynamicObject is dropped.
        this.specialization.executeVoid(frame);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frame) {
        // The typed entry point used when a parent wants a DynamicObject. It goes through the
        // chain's executeFrame, which specializations override to read their children with typed
        // execute methods.
        return this.specialization.executeFrame(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        // Exposes the current chain head through the SpecializedNode interface.
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // After the superclass copies the tree, updateRoot fixes up the copied chain so that its
        // root fields refer to the copy and not to this node; setRoot on BaseNode is the hook for
        // that.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Narrows a child's generic result to double[]. Any other value, null included, is thrown back
     * inside an UnexpectedResultException so the caller can forward the exact value to the next
     * chain node.
     */
    private static double[] expectDoubleArray(Object arg0Value) throws UnexpectedResultException {
        if (arg0Value instanceof double[]) {
            return (double[]) arg0Value;
        } else {
            throw new UnexpectedResultException(arg0Value);
        }
    }

    /**
     * Same narrowing for int[]. A long[] or Object[] result is rejected even though its contents
     * could be ints, because the check is on the Java array class alone.
     */
    private static int[] expectIntArray(Object arg0Value) throws UnexpectedResultException {
        if (arg0Value instanceof int[]) {
            return (int[]) arg0Value;
        } else {
            throw new UnexpectedResultException(arg0Value);
        }
    }

    /**
     * Same narrowing for long[]. An int[] is not widened here; it fails the instanceof test and is
     * passed on inside the exception.
     */
    private static long[] expectLongArray(Object arg0Value) throws UnexpectedResultException {
        if (arg0Value instanceof long[]) {
            return (long[]) arg0Value;
        } else {
            throw new UnexpectedResultException(arg0Value);
        }
    }

    /**
     * The only way to build this node. It also installs the uninitialized chain head through the
     * private constructor.
     */
    public static ArrayAppendManyNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode otherSize, RubyNode other) {
        return new ArrayAppendManyNodeGen(context, sourceSection, array, otherSize, other);
    }

    /**
     * Shared base of every chain node here. It keeps the root pointer, evaluates the three
     * children in a fixed order, and holds createNext, which picks the specialization to add for a
     * given set of operand values.
     */
    @GeneratedBy(ArrayAppendManyNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Points at the owning outer node. It is set at construction and replaced only through
         * setRoot, and is marked compilation-final so compiled code can treat it as constant.
         */
        @CompilerDirectives.CompilationFinal protected ArrayAppendManyNodeGen root;

        BaseNode(ArrayAppendManyNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node r) {
            // Re-targets this chain node at another outer node. The cast throws ClassCastException
            // for any node that is not an ArrayAppendManyNodeGen.
            this.root = (ArrayAppendManyNodeGen) r;
        }

        protected final Node[] getSuppliedChildren() {
            // Returns the children in the same order as the handler parameters (array, count,
            // store), as a new array on each call.
            return new Node[]{root.array, root.otherSize, root.other};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object arrayValue, Object otherSizeValue, Object otherValue) {
            // The frame is not passed on. Every specialization decides from the three values
            // alone, so this always takes the generic value path.
            return executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Each subclass either handles the values, when its type checks and guard hold, or passes
         * all three on to getNext() unchanged.
         */
        public abstract DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue);

        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            // Default for nodes without their own version: the typed array and int are simply
            // widened to Object and sent down the generic path.
            return executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        public Object execute(VirtualFrame frame) {
            // The order of these three reads fixes the observable evaluation order: array, then
            // count, then store. Each child runs exactly once before any decision is made.
            final Object arrayValue = root.array.execute(frame);
            final Object otherSizeValue = executeOtherSize(frame);
            final Object otherValue = root.other.execute(frame);
            return executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        public void executeVoid(VirtualFrame frame) {
            // Runs the full execute path for its side effects only.
            execute(frame);
        }

        public DynamicObject executeFrame(VirtualFrame frame) {
            // The cast cannot fail when BaseNode.execute runs, since that returns executeGeneric's
            // DynamicObject. Subclasses that override execute route it back through this method.
            return (DynamicObject) execute(frame);
        }

        /**
         * Picks the first specialization whose checks match, in the same order as the index
         * numbers 1 to 19 given to the specialization constructors. It returns null when the array
         * is not a DynamicObject, the count is not implicitly an int, or no store/array pairing
         * below matches.
         */
        protected final SpecializationNode createNext(Frame frame, Object arrayValue, Object otherSizeValue, Object otherValue) {
            // Both outer preconditions are shared by every specialization. Failing either one
            // skips all pairings and falls through to the null return.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue)) {
                final DynamicObject array = (DynamicObject) arrayValue;
                // The four empty-array pairings are tested before any typed-array pairing. When an
                // empty array would also satisfy another guard, the empty specialization is the
                // one that gets created.
                if (otherValue instanceof int[] && (ArrayGuards.isEmptyArray(array))) {
                    return AppendManyEmpty0Node.create(root, otherSizeValue);
                }
                if (otherValue instanceof long[] && (ArrayGuards.isEmptyArray(array))) {
                    return AppendManyEmpty1Node.create(root, otherSizeValue);
                }
                if (otherValue instanceof double[] && (ArrayGuards.isEmptyArray(array))) {
                    return AppendManyEmpty2Node.create(root, otherSizeValue);
                }
                if (otherValue instanceof Object[] && (ArrayGuards.isEmptyArray(array))) {
                    return AppendManyEmpty3Node.create(root, otherSizeValue);
                }
                if (otherValue instanceof int[] && (ArrayGuards.isIntArray(array))) {
                    // Every same-type and boxing specialization is given its own new binary
                    // ConditionProfile, so branch statistics gathered for one store type never mix
                    // with another's.
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManySameType0Node.create(root, otherSizeValue, extendProfile);
                }
                if (otherValue instanceof long[] && (ArrayGuards.isLongArray(array))) {
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManySameType1Node.create(root, otherSizeValue, extendProfile);
                }
                if (otherValue instanceof double[] && (ArrayGuards.isDoubleArray(array))) {
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManySameType2Node.create(root, otherSizeValue, extendProfile);
                }
                if (otherValue instanceof Object[] && (ArrayGuards.isObjectArray(array))) {
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManySameType3Node.create(root, otherSizeValue, extendProfile);
                }
                // An Object-backed array receiving a primitive store: int[], long[] and double[]
                // each get their own boxing specialization, indexes 9 to 11.
                if (otherValue instanceof int[] && (ArrayGuards.isObjectArray(array))) {
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManyBoxIntoObject0Node.create(root, otherSizeValue, extendProfile);
                }
                if (otherValue instanceof long[] && (ArrayGuards.isObjectArray(array))) {
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManyBoxIntoObject1Node.create(root, otherSizeValue, extendProfile);
                }
                if (otherValue instanceof double[] && (ArrayGuards.isObjectArray(array))) {
                    final ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendManyBoxIntoObject2Node.create(root, otherSizeValue, extendProfile);
                }
                // An int-backed array receiving long[], double[] or Object[] maps to indexes 12 to
                // 14. For example, an int-backed array with a two-element double[] store creates
                // AppendManyGeneralizeIntegerDouble0Node.
                if (otherValue instanceof long[] && (ArrayGuards.isIntArray(array))) {
                    return AppendManyLongIntoIntegerNode.create(root, otherSizeValue);
                }
                if (otherValue instanceof double[] && (ArrayGuards.isIntArray(array))) {
                    return AppendManyGeneralizeIntegerDouble0Node.create(root, otherSizeValue);
                }
                if (otherValue instanceof Object[] && (ArrayGuards.isIntArray(array))) {
                    return AppendManyGeneralizeIntegerDouble1Node.create(root, otherSizeValue);
                }
                // A long-backed array has pairings only for double[] and Object[] stores here. A
                // long[] store was already caught by the same-type check above.
                if (otherValue instanceof double[] && (ArrayGuards.isLongArray(array))) {
                    return AppendManyGeneralizeLongDouble0Node.create(root, otherSizeValue);
                }
                if (otherValue instanceof Object[] && (ArrayGuards.isLongArray(array))) {
                    return AppendManyGeneralizeLongDouble1Node.create(root, otherSizeValue);
                }
                // A double-backed array receiving int[], long[] or Object[] maps to the last three
                // specializations, indexes 17 to 19.
                if (otherValue instanceof int[] && (ArrayGuards.isDoubleArray(array))) {
                    return AppendManyGeneralizeDoubleIntegerNode.create(root, otherSizeValue);
                }
                if (otherValue instanceof long[] && (ArrayGuards.isDoubleArray(array))) {
                    return AppendManyGeneralizeDoubleLongNode.create(root, otherSizeValue);
                }
                if (otherValue instanceof Object[] && (ArrayGuards.isDoubleArray(array))) {
                    return AppendManyGeneralizeDoubleObjectNode.create(root, otherSizeValue);
                }
            }
            // No specialization fits these values.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Produces the node used once the chain holds more than one specialization. Its index
            // 0 places it ahead of them.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // The cast holds as long as the chain contains only BaseNode subclasses, which are the
            // only chain nodes this class creates.
            return (BaseNode) next;
        }

        /**
         * Evaluates the count child according to the shared cache. It returns an Integer via
         * executeInteger when int.class is cached, probes and records the type when nothing is
         * cached yet, and otherwise uses plain execute.
         */
        protected final Object executeOtherSize(Frame frame) {
            Class<?> otherSizeType = root.otherSizeType;
            try {
                // Fast path. If the child now yields a non-int, the catch below records
                // Object.class and returns the value it actually produced.
                if (otherSizeType == int.class) {
                    return root.otherSize.executeInteger((VirtualFrame) frame);
                } else if (otherSizeType == null) {
                    // The first probe changes compilation-final state, so it must run in the
                    // interpreter, and any compiled code that assumed the old value is
                    // invalidated.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        // Example: a first result of Integer 3 records int.class and returns 3. A
                        // Long or any other object records Object.class.
                        Object value = root.otherSize.execute((VirtualFrame) frame);
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        // Runs in finally so a type is recorded even if the child throws. In that
                        // case type is still Object.class, so a throwing first run makes the cache
                        // generic.
                        root.otherSizeType = type;
                    }
                } else {
                    return root.otherSize.execute((VirtualFrame) frame);
                }
            } catch (UnexpectedResultException ex) {
                // The int expectation failed once. Switching to Object.class keeps later runs from
                // repeating the failed executeInteger call.
                root.otherSizeType = Object.class;
                return ex.getResult();
            }
        }

    }
    /**
     * Placeholder at the end of the chain. Its index Integer.MAX_VALUE ranks it after every real
     * specialization, so values reach it only after all of them have declined.
     */
    @GeneratedBy(ArrayAppendManyNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayAppendManyNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            // Passes the values to the library's uninitialized handling with no frame. That step
            // builds a specialization from createNext and runs it on these same values. The result
            // is cast because every specialization returns a DynamicObject.
            return (DynamicObject) uninitialized(null, arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode create(ArrayAppendManyNodeGen root) {
            return new UninitializedNode(root);
        }

    }
    /**
     * Chain head used once more than one specialization is installed. It does no type checks and
     * only forwards.
     */
    @GeneratedBy(ArrayAppendManyNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayAppendManyNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object otherSizeValue, Object otherValue) {
            // The ordinary merge result is combined through polymorphicMerge with the new node, so
            // a further specialization is added to the existing chain and does not replace it.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue, otherSizeValue, otherValue));
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            // The real matching happens in the nodes after this one.
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode create(ArrayAppendManyNodeGen root) {
            return new PolymorphicNode(root);
        }

    }
    /**
     * Handles an empty receiver with an int[] store, index 1. executeFrame reads each child with
     * the narrowest typed call, and whatever fails its check or guard continues down the chain
     * with the values already computed.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, int[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyEmpty0Node extends BaseNode {

        /**
         * The class the count value had when this specialization was created. Later counts must
         * have the same implicit source class, or they are forwarded.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyEmpty0Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 1);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes of this class count as the same specialization only if they recorded the
            // same count source class, so a second source class leads to a separate chain entry.
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyEmpty0Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Always goes through the typed executeFrame below, so the children are read with
            // typed calls even when an Object result is requested.
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // If the array child yields something other than a DynamicObject, the count and
                // store are still evaluated, in order, before everything goes to the next node.
                // That way no child is skipped or run twice.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // With an int source class the count can be read directly as an int, with no
                    // boxing.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    // For other source classes the raw value is converted through the recorded
                    // implicit type. A value of a different class raises
                    // UnexpectedResultException.
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A count that fails its check still lets the store child run once before
                // forwarding, keeping the fixed three-child order.
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            int[] otherValue_;
            try {
                // Only an exact int[] passes. Other stores go on with the typed array and int
                // count already read.
                otherValue_ = expectIntArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // The emptiness guard is checked last, after all three children have run, so a
            // non-empty array here falls through with every value computed.
            if (ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof int[]) {
                    int[] otherValue_ = (int[]) otherValue;
                    if (ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Called from createNext with the first count value, so the recorded source class matches
         * the values that triggered this specialization.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyEmpty0Node(root, otherSizeValue);
        }

    }
    /**
     * Empty receiver with a long[] store, index 2. It is consulted after the int[] case for empty
     * arrays and before any typed-array pairing.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, long[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyEmpty1Node extends BaseNode {

        /**
         * Recorded count source class. It keeps this entry tied to the count representation seen
         * when it was created.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyEmpty1Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 2);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // A chain entry of this class with a different count source class is treated as a
            // distinct specialization.
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyEmpty1Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // A receiver that is not a DynamicObject ends this node's attempt, but the count
                // and store are still evaluated, in order, before forwarding.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int read when the count was first seen as int.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    // Conversion from a wider source class. Failure is caught below with the raw
                    // value kept.
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            long[] otherValue_;
            try {
                // The store must be exactly long[]. For example, an int[] store is forwarded
                // untouched to the following chain node.
                otherValue_ = expectLongArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Non-empty arrays are passed on, with the already-narrowed long[] store, to the rest
            // of the chain.
            if (ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof long[]) {
                    long[] otherValue_ = (long[]) otherValue;
                    if (ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory used by createNext, recording the count value's class at creation.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyEmpty1Node(root, otherSizeValue);
        }

    }
    /**
     * Empty receiver with a double[] store, index 3, chosen by createNext ahead of every non-empty
     * pairing.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, double[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyEmpty2Node extends BaseNode {

        /**
         * Count source class fixed at creation and compared in isSame.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyEmpty2Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 3);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyEmpty2Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Object-returning calls reuse the typed executeFrame path.
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // If the array is not a DynamicObject, the remaining two children still run
                // exactly once, then the next node decides.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    // Widened source classes go through the shared count probe, then conversion to
                    // int.
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            double[] otherValue_;
            try {
                // Only double[] is accepted. An int[] or long[] store is not converted here but
                // forwarded.
                otherValue_ = expectDoubleArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Emptiness is tested only after every child has produced a value.
            if (ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof double[]) {
                    double[] otherValue_ = (double[]) otherValue;
                    if (ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Created only from createNext, with the count value that led to it.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyEmpty2Node(root, otherSizeValue);
        }

    }
    /**
     * Empty receiver with an Object[] store, index 4, the last of the empty-array cases.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, Object[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyEmpty3Node extends BaseNode {

        /**
         * Count source class captured at creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyEmpty3Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 4);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyEmpty3Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Array child failure forwards the raw value along with freshly evaluated count
                // and store values.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            Object[] otherValue_;
            try {
                // The store child is read with its own executeObjectArray, not through the expect
                // helpers. Its UnexpectedResultException carries the value it actually produced.
                otherValue_ = root.other.executeObjectArray(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Any non-empty receiver is handed on with the Object[] already narrowed.
            if (ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof Object[]) {
                    Object[] otherValue_ = (Object[]) otherValue;
                    if (ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory invoked by createNext for empty arrays paired with Object[] stores.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyEmpty3Node(root, otherSizeValue);
        }

    }
    /**
     * Int-backed receiver with an int[] store, index 5. It passes its own branch profile to the
     * handler.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, int[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManySameType0Node extends BaseNode {

        /**
         * Branch profile given to appendManySameType. Each instance owns one profile, created in
         * createNext, so only this specialization's executions feed it.
         */
        private final ConditionProfile extendProfile;
        /**
         * Count source class recorded when the node was built.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManySameType0Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 5);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // The profile is not part of the identity check. Only the node class, through super,
            // and the count source class decide sameness.
            return super.isSame(other) && otherSizeImplicitType == ((AppendManySameType0Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // A non-DynamicObject receiver still lets the count and store children run once
                // each before forwarding.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed read when the count first arrived as an int.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            int[] otherValue_;
            try {
                // Only int[] matches. A long[] store is forwarded and can reach the long-into-int
                // specialization further on.
                otherValue_ = expectIntArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // The int-backed guard is tested after all children have run. A receiver with any
            // other backing is forwarded with the typed values.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                // The handler receives this node's profile on every call, so its recorded branch
                // history persists between executions.
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof int[]) {
                    int[] otherValue_ = (int[]) otherValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory receiving the profile that createNext created for this entry.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManySameType0Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Long-backed receiver with a long[] store, index 6, also passing a per-node branch profile.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, long[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManySameType1Node extends BaseNode {

        /**
         * Profile exclusive to this specialization and fed only by its own calls to
         * appendManySameType.
         */
        private final ConditionProfile extendProfile;
        /**
         * Count source class from creation time.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManySameType1Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 6);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManySameType1Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // If the receiver is not a DynamicObject, the count and store are evaluated in
                // order before the chain continues.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int read for the int source class, avoiding the shared probe.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            long[] otherValue_;
            try {
                // Only long[] is accepted here. An int[] store destined for a long-backed array is
                // forwarded unchanged.
                otherValue_ = expectLongArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Long-backed guard applied last, with every child already evaluated.
            if (ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof long[]) {
                    long[] otherValue_ = (long[]) otherValue;
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory taking the profile created alongside it in createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManySameType1Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Double-backed receiver with a double[] store, index 7, using its own branch profile.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, double[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManySameType2Node extends BaseNode {

        /**
         * Per-node profile passed on to appendManySameType for double stores.
         */
        private final ConditionProfile extendProfile;
        /**
         * The count source class this specialization is tied to.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManySameType2Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 7);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManySameType2Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Receiver failure forwards after evaluating count and store exactly once each, in
                // order.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read when the recorded class is int.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            double[] otherValue_;
            try {
                // Only double[] passes. int[] and long[] stores go on down the chain to the
                // generalizing specializations.
                otherValue_ = expectDoubleArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // The double-backed guard is tested after the store is narrowed.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof double[]) {
                    double[] otherValue_ = (double[]) otherValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Built by createNext for double stores into double-backed arrays.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManySameType2Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Object-backed receiver with an Object[] store, index 8, the last same-type pairing.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, Object[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManySameType3Node extends BaseNode {

        /**
         * Branch profile owned by this specialization only.
         */
        private final ConditionProfile extendProfile;
        /**
         * Count source class recorded at creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManySameType3Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 8);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManySameType3Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // A receiver of another type still lets the count and store run once before
                // forwarding.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int read of the count for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            Object[] otherValue_;
            try {
                // Read through the store child's typed executeObjectArray call. A primitive array
                // store raises UnexpectedResultException, and its value is forwarded.
                otherValue_ = root.other.executeObjectArray(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Object-backed guard checked after all children have run.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof Object[]) {
                    Object[] otherValue_ = (Object[]) otherValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory receiving the profile made in createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManySameType3Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Object-backed receiver with an int[] store, index 9. The primitive values go to
     * appendManyBoxIntoObject along with this node's profile.
     */
    @GeneratedBy(methodName = "appendManyBoxIntoObject(DynamicObject, int, int[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManyBoxIntoObject0Node extends BaseNode {

        /**
         * Profile given to appendManyBoxIntoObject and shared by no other chain entry.
         */
        private final ConditionProfile extendProfile;
        /**
         * Count source class from creation, compared in isSame.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyBoxIntoObject0Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 9);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyBoxIntoObject0Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // A non-DynamicObject receiver causes count and store to be evaluated and
                // forwarded with it.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read when the int source class was recorded.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            int[] otherValue_;
            try {
                // Only int[] stores match this boxing entry. long[] and double[] have their own
                // entries, indexes 10 and 11.
                otherValue_ = expectIntArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // The Object-backed guard is the final test; any other backing is forwarded with the
            // int[] already narrowed.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManyBoxIntoObject(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof int[]) {
                    int[] otherValue_ = (int[]) otherValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory used by createNext together with a new profile.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManyBoxIntoObject0Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Object-backed receiver with a long[] store, index 10, handled by appendManyBoxIntoObject
     * with this node's profile.
     */
    @GeneratedBy(methodName = "appendManyBoxIntoObject(DynamicObject, int, long[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManyBoxIntoObject1Node extends BaseNode {

        /**
         * Profile owned by this boxing specialization alone.
         */
        private final ConditionProfile extendProfile;
        /**
         * Recorded count source class.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyBoxIntoObject1Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 10);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyBoxIntoObject1Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Receiver type failure still runs count then store before forwarding.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int count read.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            long[] otherValue_;
            try {
                // Exactly long[] is required. An int[] store goes to the next node, not to this
                // one.
                otherValue_ = expectLongArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Object-backed guard applied after every child has produced its value.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManyBoxIntoObject(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof long[]) {
                    long[] otherValue_ = (long[]) otherValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Created by createNext along with its own profile.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManyBoxIntoObject1Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Object-backed receiver with a double[] store, index 11, the last boxing entry.
     */
    @GeneratedBy(methodName = "appendManyBoxIntoObject(DynamicObject, int, double[], ConditionProfile)", value = ArrayAppendManyNode.class)
    private static final class AppendManyBoxIntoObject2Node extends BaseNode {

        /**
         * Profile for this specialization only, passed on each handler call.
         */
        private final ConditionProfile extendProfile;
        /**
         * Count source class captured at creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyBoxIntoObject2Node(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            super(root, 11);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyBoxIntoObject2Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // If the receiver is not a DynamicObject, count and store are evaluated once each,
                // in order, then forwarded.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            double[] otherValue_;
            try {
                // Only double[] matches. Other stores continue down the chain.
                otherValue_ = expectDoubleArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Object-backed guard tested last.
            if (ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManyBoxIntoObject(arrayValue, otherSizeValue, otherValue_, this.extendProfile);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof double[]) {
                    double[] otherValue_ = (double[]) otherValue;
                    if (ArrayGuards.isObjectArray(arrayValue_)) {
                        return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, this.extendProfile);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory invoked from createNext with a new profile.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue, ConditionProfile extendProfile) {
            return new AppendManyBoxIntoObject2Node(root, otherSizeValue, extendProfile);
        }

    }
    /**
     * Int-backed receiver with a long[] store, index 12. It calls appendManyLongIntoInteger and
     * takes no branch profile.
     */
    @GeneratedBy(methodName = "appendManyLongIntoInteger(DynamicObject, int, long[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyLongIntoIntegerNode extends BaseNode {

        /**
         * Count source class recorded at creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyLongIntoIntegerNode(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 12);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Sameness depends on the node class and the recorded count source class.
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyLongIntoIntegerNode) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Receiver type failure forwards the raw value after running count and store once
                // each.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            long[] otherValue_;
            try {
                // Only long[] is accepted here. A long-backed receiver would have matched
                // AppendManySameType1Node earlier in createNext.
                otherValue_ = expectLongArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // The int-backed guard is tested after the store is narrowed. Other backings are
            // forwarded.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManyLongIntoInteger(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendManyLongIntoInteger(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof long[]) {
                    long[] otherValue_ = (long[]) otherValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        return root.appendManyLongIntoInteger(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory called from createNext for long stores into int-backed arrays.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyLongIntoIntegerNode(root, otherSizeValue);
        }

    }
    /**
     * Int-backed receiver with a double[] store, index 13, handled by
     * appendManyGeneralizeIntegerDouble.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeIntegerDouble(DynamicObject, int, double[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeIntegerDouble0Node extends BaseNode {

        /**
         * Count source class fixed at creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeIntegerDouble0Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 13);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeIntegerDouble0Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // If the receiver is not a DynamicObject, count and store still run before the
                // next node is asked.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read when int was recorded.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            double[] otherValue_;
            try {
                // Only double[]. An Object[] store for an int-backed array is handled by the index
                // 14 entry.
                otherValue_ = expectDoubleArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Int-backed guard checked last.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendManyGeneralizeIntegerDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof double[]) {
                    double[] otherValue_ = (double[]) otherValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory used by createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeIntegerDouble0Node(root, otherSizeValue);
        }

    }
    /**
     * Int-backed receiver with an Object[] store, index 14. It uses the same handler name as index
     * 13 but the Object[] overload.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeIntegerDouble(DynamicObject, int, Object[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeIntegerDouble1Node extends BaseNode {

        /**
         * Recorded count source class.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeIntegerDouble1Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 14);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeIntegerDouble1Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Receiver failure: count and store are evaluated in order, then forwarded with
                // the raw array value.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int read of the count.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            Object[] otherValue_;
            try {
                // The store child's own executeObjectArray is used. A primitive array store raises
                // UnexpectedResultException and is forwarded.
                otherValue_ = root.other.executeObjectArray(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Int-backed guard tested after all three values exist.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendManyGeneralizeIntegerDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof Object[]) {
                    Object[] otherValue_ = (Object[]) otherValue;
                    if (ArrayGuards.isIntArray(arrayValue_)) {
                        return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory called from createNext for Object[] stores into int-backed arrays.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeIntegerDouble1Node(root, otherSizeValue);
        }

    }
    /**
     * Long-backed receiver with a double[] store, index 15, handled by
     * appendManyGeneralizeLongDouble.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeLongDouble(DynamicObject, int, double[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeLongDouble0Node extends BaseNode {

        /**
         * Count source class captured when created.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeLongDouble0Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 15);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeLongDouble0Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Non-DynamicObject receiver: count and store still run once each, then the chain
                // continues.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            double[] otherValue_;
            try {
                // Only double[] passes this check.
                otherValue_ = expectDoubleArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Long-backed guard applied last; other backings are forwarded.
            if (ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendManyGeneralizeLongDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof double[]) {
                    double[] otherValue_ = (double[]) otherValue;
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory invoked by createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeLongDouble0Node(root, otherSizeValue);
        }

    }
    /**
     * Long-backed receiver with an Object[] store, index 16, the Object[] overload of
     * appendManyGeneralizeLongDouble.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeLongDouble(DynamicObject, int, Object[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeLongDouble1Node extends BaseNode {

        /**
         * Recorded count source class.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeLongDouble1Node(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 16);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeLongDouble1Node) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Receiver failure forwards after evaluating the other two children in order.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int count read.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            Object[] otherValue_;
            try {
                // Read through executeObjectArray. Primitive array stores come back in the
                // exception and are forwarded.
                otherValue_ = root.other.executeObjectArray(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Long-backed guard tested after every child has run.
            if (ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendManyGeneralizeLongDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof Object[]) {
                    Object[] otherValue_ = (Object[]) otherValue;
                    if (ArrayGuards.isLongArray(arrayValue_)) {
                        return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory used by createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeLongDouble1Node(root, otherSizeValue);
        }

    }
    /**
     * Double-backed receiver with an int[] store, index 17, handled by
     * appendManyGeneralizeDoubleInteger.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeDoubleInteger(DynamicObject, int, int[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeDoubleIntegerNode extends BaseNode {

        /**
         * Count source class from creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeDoubleIntegerNode(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 17);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeDoubleIntegerNode) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // A receiver that is not a DynamicObject is forwarded after count and store have
                // been evaluated.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            int[] otherValue_;
            try {
                // Only int[] matches. long[] and Object[] stores for double-backed arrays have the
                // next two entries.
                otherValue_ = expectIntArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Double-backed guard tested last.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManyGeneralizeDoubleInteger(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManyGeneralizeDoubleInteger(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof int[]) {
                    int[] otherValue_ = (int[]) otherValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.appendManyGeneralizeDoubleInteger(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory called from createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeDoubleIntegerNode(root, otherSizeValue);
        }

    }
    /**
     * Double-backed receiver with a long[] store, index 18, handled by
     * appendManyGeneralizeDoubleLong.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeDoubleLong(DynamicObject, int, long[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeDoubleLongNode extends BaseNode {

        /**
         * Recorded count source class.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeDoubleLongNode(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 18);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeDoubleLongNode) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Receiver failure: the remaining children run once each before forwarding.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Direct int count read.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            long[] otherValue_;
            try {
                // Only long[] is accepted.
                otherValue_ = expectLongArray(root.other.execute(frame));
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Double-backed guard applied after the store is narrowed.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManyGeneralizeDoubleLong(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManyGeneralizeDoubleLong(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof long[]) {
                    long[] otherValue_ = (long[]) otherValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.appendManyGeneralizeDoubleLong(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory invoked by createNext.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeDoubleLongNode(root, otherSizeValue);
        }

    }
    /**
     * Double-backed receiver with an Object[] store, index 19, the last pairing that createNext
     * tests.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeDoubleObject(DynamicObject, int, Object[])", value = ArrayAppendManyNode.class)
    private static final class AppendManyGeneralizeDoubleObjectNode extends BaseNode {

        /**
         * Count source class captured at creation.
         */
        private final Class<?> otherSizeImplicitType;

        AppendManyGeneralizeDoubleObjectNode(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            super(root, 19);
            this.otherSizeImplicitType = RubyTypesGen.getImplicitIntegerClass(otherSizeValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && otherSizeImplicitType == ((AppendManyGeneralizeDoubleObjectNode) other).otherSizeImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeFrame(frame);
        }

        @Override
        public DynamicObject executeFrame(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // A non-DynamicObject receiver is forwarded after count and store are evaluated in
                // order.
                arrayValue_ = root.array.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                final Object otherSizeValue = executeOtherSize(frame);
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(ex.getResult(), otherSizeValue, otherValue);
            }

            int otherSizeValue_;
            try {
                if (otherSizeImplicitType == int.class) {
                    // Unboxed count read for the int source class.
                    otherSizeValue_ = root.otherSize.executeInteger(frame);
                } else {
                    final Object otherSizeRaw = executeOtherSize(frame);
                    otherSizeValue_ = RubyTypesGen.expectImplicitInteger(otherSizeRaw, otherSizeImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                final Object otherValue = root.other.execute(frame);
                return getNext().executeGeneric(arrayValue_, ex.getResult(), otherValue);
            }

            Object[] otherValue_;
            try {
                // Read through executeObjectArray. A primitive array store is forwarded inside the
                // exception value.
                otherValue_ = root.other.executeObjectArray(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeGeneric(arrayValue_, otherSizeValue_, ex.getResult());
            }

            // Double-backed guard tested after all children have run. Failing values go on to
            // whatever follows this node in the chain.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManyGeneralizeDoubleObject(arrayValue_, otherSizeValue_, otherValue_);
            }

            return getNext().executeGeneric(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeValues(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManyGeneralizeDoubleObject(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeValues(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeGeneric(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(otherSizeValue, otherSizeImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = RubyTypesGen.asImplicitInteger(otherSizeValue, otherSizeImplicitType);
                if (otherValue instanceof Object[]) {
                    Object[] otherValue_ = (Object[]) otherValue;
                    if (ArrayGuards.isDoubleArray(arrayValue_)) {
                        return root.appendManyGeneralizeDoubleObject(arrayValue_, otherSizeValue_, otherValue_);
                    }
                }
            }
            return getNext().executeGeneric(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Factory used by createNext for Object[] stores into double-backed arrays.
         */
        static BaseNode create(ArrayAppendManyNodeGen root, Object otherSizeValue) {
            return new AppendManyGeneralizeDoubleObjectNode(root, otherSizeValue);
        }

    }
}
