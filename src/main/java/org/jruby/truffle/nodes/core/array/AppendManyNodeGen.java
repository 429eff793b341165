/*
 * Appends the elements of a Java array to a Ruby array by picking one of nineteen specialization
 * nodes, each calling one overload of the append methods inherited from AppendManyNode. The choice
 * depends on the array's storage kind, whether the array is empty, and the Java type of the values
 * (int[], long[], double[] or Object[]). The node evaluates three children (array, size, other)
 * and hands their values to a chain of specialization nodes headed by specialization_, which
 * starts as a single uninitialized node. When no node in the chain accepts the values, the
 * uninitialized end calls createNext, which tests the guards in a fixed order and returns the
 * first match to insert. Each specialization tries typed child evaluation and, on a type or guard
 * miss, passes the values it already has to the next node, so no child is evaluated twice. The
 * type last seen from the size child is cached in otherSizeType_ so that the generic path can read
 * it as a primitive int.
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * The node that parents the three operand children and delegates every execute entry to the
 * specialization chain in specialization_. It implements SpecializedNode so the SpecializationNode
 * machinery can reach the chain through getSpecializationNode.
 */
@GeneratedBy(AppendManyNode.class)
public final class AppendManyNodeGen extends AppendManyNode implements SpecializedNode {

    /**
     * Records what the size child has produced on the generic path: null before the first
     * evaluation, int.class while results have been Integer, and Object.class once anything else
     * appeared. The code only moves it from null to int.class or Object.class, and from int.class
     * to Object.class. CompilationFinal lets compiled code treat the value as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> otherSizeType_;
    /**
     * Produces the Ruby array that receives the values; specializations read it with
     * executeDynamicObject first.
     */
    @Node.Child private RubyNode array_;
    /**
     * Produces the size argument passed to every append method as an int; typed paths read it with
     * executeInteger.
     */
    @Node.Child private RubyNode otherSize_;
    /**
     * Produces the Java array of values to append; its runtime class (int[], long[], double[] or
     * Object[]) selects the specialization.
     */
    @Node.Child private RubyNode other_;
    /**
     * Head of the specialization chain. It is swapped as the chain is rewritten, so each entry
     * point reads the field anew instead of caching it.
     */
    @Node.Child private BaseNode_ specialization_;

    /**
     * Callers go through the static create factory. The chain is seeded only with the
     * uninitialized node, so the first execution selects a real specialization.
     */
    private AppendManyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode otherSize, RubyNode other) {
        super(context, sourceSection);
        this.array_ = array;
        this.otherSize_ = otherSize;
        this.other_ = other;
        // The uninitialized node keeps a reference to this root, which lets it reach the children
        // when it builds the chain.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost reported for this node is whatever the current chain head reports, so it
        // changes as specializations are installed or the chain turns polymorphic.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeAppendMany(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
        return specialization_.executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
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
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Turns the generic result of the other child into a double[]. Any other value is wrapped in
     * UnexpectedResultException so the caller can still pass that exact value down the chain.
     */
    private static double[] expectDoubleArray(Object value) throws UnexpectedResultException {
        if (value instanceof double[]) {
            return (double[]) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * Same pattern for int[]: returns the value cast, or throws with the value attached for the
     * fallback path.
     */
    private static int[] expectIntArray(Object value) throws UnexpectedResultException {
        if (value instanceof int[]) {
            return (int[]) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * Same pattern for long[]. The three helpers cover the primitive element types, while Object[]
     * is read through the child's own executeObjectArray.
     */
    private static long[] expectLongArray(Object value) throws UnexpectedResultException {
        if (value instanceof long[]) {
            return (long[]) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * The only way to build this node. It returns the concrete node typed as AppendManyNode.
     */
    public static AppendManyNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode otherSize, RubyNode other) {
        return new AppendManyNodeGen(context, sourceSection, array, otherSize, other);
    }

    /**
     * Common base of every chain link. It supplies generic child evaluation, the selection logic
     * in createNext, and the cached read of the size child. Subclasses override
     * executeDynamicObject_ and, for specializations, the typed entry points.
     */
    @GeneratedBy(AppendManyNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * The owning node, shared by every link in one chain. Links reach the children, the append
         * methods and otherSizeType_ only through it.
         */
        protected final AppendManyNodeGen root;

        /**
         * The index is handed to SpecializationNode and ranks this link against the others.
         * Specializations use 1 to 19 in the order createNext tests them, polymorphic uses 0 and
         * uninitialized uses Integer.MAX_VALUE.
         */
        BaseNode_(AppendManyNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Lists the operand children in evaluation order (array, size, other) for the
         * SpecializationNode base, matching the argument order of every executeDynamicObject_
         * call.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.array_, root.otherSize_, root.other_ };
        }

        /**
         * Called once the operands are already evaluated, so the frame is not needed and the
         * values go straight into the generic entry.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object otherSizeValue, Object otherValue) {
            return executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Generic entry that every link implements. Operands arrive as Object because an earlier
         * link may pass on a value that failed its own typed read.
         */
        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue);

        /**
         * Default for links without typed handling, such as the uninitialized and polymorphic
         * nodes. The int size is boxed to an Integer and the generic entry is used.
         */
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            return executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Children run in the fixed order array, size, other. Specializations keep this order in
         * their fallback paths too, so side effects of the children happen in one sequence.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            // The size goes through executeOtherSize_, so otherSizeType_ is filled in or updated
            // even on this generic path.
            Object otherSizeValue_ = executeOtherSize_(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            return executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is computed and discarded; the append itself is the point.
            execute(frameValue);
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // The cast holds because execute returns the result of executeDynamicObject_, which is
            // declared to return a DynamicObject.
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Picks the specialization to insert for operands that no current link accepted. The
         * checks run top to bottom and the first match wins: empty arrays first, then same storage
         * kind, then boxing into Object storage, then widening cases. A null return means no
         * specialization applies. Example: non-empty int storage with a double[] fails the empty
         * checks, fails SameType (needs int[]) and BoxIntoObject (needs Object storage), and
         * matches at the int-storage double[] check, giving index 13.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object otherSizeValue, Object otherValue) {
            // Every specialization needs a DynamicObject array and a boxed Integer size. Anything
            // else, for example a Long size, skips all checks and reaches the null return.
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Emptiness is tested before any storage-kind guard, so an empty array takes one
                // of the four Empty nodes whatever its storage. int[], long[], double[] and
                // Object[] are disjoint Java classes, so at most one of these four checks can
                // match.
                if (otherValue instanceof int[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return AppendManyEmpty0Node_.create(root);
                }
                if (otherValue instanceof long[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return AppendManyEmpty1Node_.create(root);
                }
                if (otherValue instanceof double[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return AppendManyEmpty2Node_.create(root);
                }
                if (otherValue instanceof Object[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return AppendManyEmpty3Node_.create(root);
                }
                // Matching storage kind and value type. Each SameType and BoxIntoObject node gets
                // a fresh binary profile here, so condition counts are never shared between nodes
                // or between separate chains.
                if (otherValue instanceof int[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManySameType0Node_.create(root, extendProfile);
                    }
                }
                if (otherValue instanceof long[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManySameType1Node_.create(root, extendProfile);
                    }
                }
                if (otherValue instanceof double[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManySameType2Node_.create(root, extendProfile);
                    }
                }
                if (otherValue instanceof Object[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManySameType3Node_.create(root, extendProfile);
                    }
                }
                // Object storage receiving a primitive array selects one of the
                // appendManyBoxIntoObject overloads, which take a profile like the SameType nodes
                // do.
                if (otherValue instanceof int[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManyBoxIntoObject0Node_.create(root, extendProfile);
                    }
                }
                if (otherValue instanceof long[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManyBoxIntoObject1Node_.create(root, extendProfile);
                    }
                }
                if (otherValue instanceof double[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    {
                        ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                        return AppendManyBoxIntoObject2Node_.create(root, extendProfile);
                    }
                }
                // int storage receiving long[] values selects appendManyLongIntoInteger, which is
                // the only long-values case for int storage and takes no profile.
                if (otherValue instanceof long[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return AppendManyLongIntoIntegerNode_.create(root);
                }
                // int storage receiving double[] or Object[] values maps to the two
                // appendManyGeneralizeIntegerDouble overloads, at indices 13 and 14.
                if (otherValue instanceof double[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return AppendManyGeneralizeIntegerDouble0Node_.create(root);
                }
                if (otherValue instanceof Object[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return AppendManyGeneralizeIntegerDouble1Node_.create(root);
                }
                // long storage receiving double[] or Object[] maps to the two
                // appendManyGeneralizeLongDouble overloads, at indices 15 and 16.
                if (otherValue instanceof double[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return AppendManyGeneralizeLongDouble0Node_.create(root);
                }
                if (otherValue instanceof Object[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return AppendManyGeneralizeLongDouble1Node_.create(root);
                }
                // double storage receiving int[], long[] or Object[] maps to three separately
                // named methods, at indices 17, 18 and 19.
                if (otherValue instanceof int[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return AppendManyGeneralizeDoubleIntegerNode_.create(root);
                }
                if (otherValue instanceof long[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return AppendManyGeneralizeDoubleLongNode_.create(root);
                }
                if (otherValue instanceof Object[] && RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return AppendManyGeneralizeDoubleObjectNode_.create(root);
                }
            }
            // Reached when the array or size has an unexpected type, or when no guard above
            // matches the storage kind and value type together; the caller in SpecializationNode
            // decides the outcome.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the link that SpecializationNode puts at the head when the chain grows
            // beyond a single specialization.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // The chain's next pointer is stored by the base class as a SpecializationNode. Every
            // link here is a BaseNode_, so the cast holds.
            return (BaseNode_) next;
        }

        /**
         * Reads the size child according to otherSizeType_. Example: the first call gets Integer
         * 4, records int.class and returns 4. Later calls use executeInteger. If that throws
         * because a non-int came back, the field becomes Object.class for good and the value
         * carried by the exception is returned, so no second evaluation happens.
         */
        protected final Object executeOtherSize_(Frame frameValue) {
            Class<?> otherSizeType_ = root.otherSizeType_;
            try {
                if (otherSizeType_ == int.class) {
                    return root.otherSize_.executeInteger((VirtualFrame) frameValue);
                } else if (otherSizeType_ == null) {
                    // The first evaluation has not fixed a type yet. Writing a compilation-final
                    // field requires leaving compiled code and invalidating it, which this call
                    // does.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        // The child is run generically once, and the kind of its result decides
                        // the cached type.
                        Object _value = root.otherSize_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.otherSizeType_ = _type;
                    }
                } else {
                    // Object.class has been recorded, so the child is always read generically and
                    // its value returned boxed.
                    return root.otherSize_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // An int was expected but something else came back. The type is demoted for all
                // later calls and the value carried by the exception is used as this call's
                // result.
                root.otherSizeType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    /**
     * The end of every chain. It reaching means no earlier link accepted the operands, and it asks
     * SpecializationNode to build a new link for them.
     */
    @GeneratedBy(AppendManyNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(AppendManyNodeGen root) {
            // Integer.MAX_VALUE ranks it above the specializations (1 to 19) and the polymorphic
            // head (0), so it stays at the end of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            // Passes the already evaluated operands to SpecializationNode.uninitialized, which
            // uses createNext to extend the chain. The frame is null because nothing is left to
            // evaluate; the result is cast to the DynamicObject this entry returns.
            return (DynamicObject) uninitialized(null, arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Head installed once the chain holds more than one specialization. It does no matching itself
     * and only forwards down the chain.
     */
    @GeneratedBy(AppendManyNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(AppendManyNodeGen root) {
            // Index 0, the lowest in use, which keeps it ahead of every specialization.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object otherSizeValue, Object otherValue) {
            // Runs the ordinary merge of the new link first, then lets polymorphicMerge combine
            // that result with this polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, otherSizeValue, otherValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            // The polymorphic head has no guard of its own, so operands go straight to the first
            // real specialization after it.
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Empty Ruby array receiving an int[]; it calls the int[] overload of appendManyEmpty.
     * createNext checks emptiness before storage kind, so the array's storage does not matter
     * here.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, int[])", value = AppendManyNode.class)
    private static final class AppendManyEmpty0Node_ extends BaseNode_ {

        AppendManyEmpty0Node_(AppendManyNodeGen root) {
            // Index 1, the first specialization createNext can return.
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                // Each operand is read with a typed execute. A miss throws
                // UnexpectedResultException carrying the actual value, which the catch blocks
                // forward instead of evaluating the child again.
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array child gave something other than a DynamicObject. The remaining
                // children are read generically, the size through executeOtherSize_ so its cached
                // type stays current, and all three values go to the next link.
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                // This typed read neither consults nor updates otherSizeType_; only the generic
                // paths through executeOtherSize_ do.
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                // The size was not an int. Its actual value comes from the exception, other is
                // read generically, and the typed array goes along.
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            int[] otherValue_;
            try {
                otherValue_ = expectIntArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                // All children have run. The value that was not an int[] goes down the chain,
                // where another link or createNext can handle it.
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Types match, but the guard decides. A non-empty array falls through to the next
            // link, which may be another specialization or the uninitialized end that chooses a
            // new one.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof int[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * Called only from createNext when the array is empty and the values are an int[].
         */
        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyEmpty0Node_(root);
        }
    }

    /**
     * Empty array receiving a long[]; it calls the long[] overload of appendManyEmpty at chain
     * index 2. It follows the same three-entry pattern as the int[] case.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, long[])", value = AppendManyNode.class)
    private static final class AppendManyEmpty1Node_ extends BaseNode_ {

        AppendManyEmpty1Node_(AppendManyNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            long[] otherValue_;
            try {
                // expectLongArray accepts only long[]. An int[] or double[] fails it and is
                // forwarded unchanged rather than converted.
                otherValue_ = expectLongArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // A long-valued append to a non-empty array is not handled here and passes to
            // whichever link follows.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            // On the pre-typed entry only the class of other is tested; the size needs no check
            // because it is already an int.
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof long[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyEmpty1Node_(root);
        }
    }

    /**
     * Empty array receiving a double[]; it calls the double[] overload of appendManyEmpty at chain
     * index 3.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, double[])", value = AppendManyNode.class)
    private static final class AppendManyEmpty2Node_ extends BaseNode_ {

        AppendManyEmpty2Node_(AppendManyNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            double[] otherValue_;
            try {
                // A double[] is required. If other yields an Object[] instead, that value goes to
                // the next link, where the Object[] empty case can match it.
                otherValue_ = expectDoubleArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // The emptiness guard is evaluated after all three children, so the children's side
            // effects happen even when this link declines.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            // The instanceof test comes before the guard so the guard never runs for values of the
            // wrong class.
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof double[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyEmpty2Node_(root);
        }
    }

    /**
     * Empty array receiving an Object[]; it calls the Object[] overload of appendManyEmpty at
     * chain index 4, the last of the emptiness cases.
     */
    @GeneratedBy(methodName = "appendManyEmpty(DynamicObject, int, Object[])", value = AppendManyNode.class)
    private static final class AppendManyEmpty3Node_ extends BaseNode_ {

        AppendManyEmpty3Node_(AppendManyNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            Object[] otherValue_;
            try {
                // Object[] values are read through the child's own typed executeObjectArray
                // instead of a local expect helper. The catch shows that a mismatch arrives as
                // UnexpectedResultException with the value attached.
                otherValue_ = root.other_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // An empty array takes this path whatever its storage kind, mirroring the order used
            // in createNext.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            // A primitive array is never an instance of Object[], so int[], long[] and double[]
            // values always fall through here.
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendManyEmpty(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof Object[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isEmptyArray(arrayValue_)) {
                    return root.appendManyEmpty(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyEmpty3Node_(root);
        }
    }

    /**
     * int storage receiving int[] values; it calls appendManySameType with this node's profile.
     * Index 5 follows the four empty-array cases, matching the order in createNext.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, int[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManySameType0Node_ extends BaseNode_ {

        /**
         * Created once by createNext and kept for this node's lifetime, so the condition recorded
         * inside appendManySameType reflects only the operands that reached this node.
         */
        private final ConditionProfile extendProfile;

        AppendManySameType0Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 5);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            int[] otherValue_;
            try {
                // The int[] read uses the generic result plus expectIntArray, since the child is
                // not asked for a typed int[] directly.
                otherValue_ = expectIntArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // An empty array with int storage would already have matched an Empty node earlier in
            // createNext's order, while here only the storage kind is checked.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                    // The same profile instance is passed on every entry path, so counts from
                    // executeAppendMany and from frame-based execution accumulate together.
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof int[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        /**
         * createNext builds the profile and hands it in here, so the node never makes one itself.
         */
        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManySameType0Node_(root, extendProfile);
        }
    }

    /**
     * long storage receiving long[] values; it calls the long[] overload of appendManySameType at
     * index 6 with its own profile.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, long[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManySameType1Node_ extends BaseNode_ {

        /**
         * Separate from the int[] node's profile; the two nodes can sit in one polymorphic chain
         * without mixing their counts.
         */
        private final ConditionProfile extendProfile;

        AppendManySameType1Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 6);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            long[] otherValue_;
            try {
                otherValue_ = expectLongArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // If the array's storage is int rather than long, this link declines, and createNext
            // would pick LongIntoInteger (index 12) for the same values.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof long[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManySameType1Node_(root, extendProfile);
        }
    }

    /**
     * double storage receiving double[] values; it calls the double[] overload of
     * appendManySameType at index 7.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, double[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManySameType2Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;

        AppendManySameType2Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 7);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            double[] otherValue_;
            try {
                otherValue_ = expectDoubleArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // With long storage and double[] values this guard fails; createNext maps that pair to
            // the long-storage double[] node at index 15.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            // The double[] class test and the storage guard together form the condition; either
            // failing sends the operands unchanged to the next link.
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof double[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManySameType2Node_(root, extendProfile);
        }
    }

    /**
     * Object storage receiving Object[] values; it calls the Object[] overload of
     * appendManySameType at index 8.
     */
    @GeneratedBy(methodName = "appendManySameType(DynamicObject, int, Object[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManySameType3Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;

        AppendManySameType3Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 8);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            Object[] otherValue_;
            try {
                // A primitive array from the other child fails this typed read and is forwarded,
                // so the BoxIntoObject links or createNext can take it.
                otherValue_ = root.other_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // With int, long or double storage, an Object[] is handled by the generalizing nodes
            // at indices 14, 16 and 19 instead of here.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManySameType(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof Object[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.appendManySameType(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManySameType3Node_(root, extendProfile);
        }
    }

    /**
     * Object storage receiving int[] values; it calls the int[] overload of
     * appendManyBoxIntoObject with its own profile at index 9.
     */
    @GeneratedBy(methodName = "appendManyBoxIntoObject(DynamicObject, int, int[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManyBoxIntoObject0Node_ extends BaseNode_ {

        /**
         * One binary profile per BoxIntoObject node, made in createNext just as for the SameType
         * nodes.
         */
        private final ConditionProfile extendProfile;

        AppendManyBoxIntoObject0Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 9);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            int[] otherValue_;
            try {
                otherValue_ = expectIntArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Only Object storage is accepted. An int-storage array with int[] values passes to
            // the next link; in createNext that pair is SameType (index 5).
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                    // This typed entry lets executeAppendMany callers reach the boxing append
                    // without the size or array being boxed or rechecked.
                    return root.appendManyBoxIntoObject(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof int[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManyBoxIntoObject0Node_(root, extendProfile);
        }
    }

    /**
     * Object storage receiving long[] values; it calls the long[] overload of
     * appendManyBoxIntoObject at index 10.
     */
    @GeneratedBy(methodName = "appendManyBoxIntoObject(DynamicObject, int, long[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManyBoxIntoObject1Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;

        AppendManyBoxIntoObject1Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 10);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            long[] otherValue_;
            try {
                otherValue_ = expectLongArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Trace: Object storage, non-empty, long[] values. In createNext the empty checks
            // fail, SameType1 needs long storage and SameType3 needs Object[], so the first match
            // is the check that creates this node.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManyBoxIntoObject(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof long[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManyBoxIntoObject1Node_(root, extendProfile);
        }
    }

    /**
     * Object storage receiving double[] values; it calls the double[] overload of
     * appendManyBoxIntoObject at index 11, the last profiled specialization.
     */
    @GeneratedBy(methodName = "appendManyBoxIntoObject(DynamicObject, int, double[], ConditionProfile)", value = AppendManyNode.class)
    private static final class AppendManyBoxIntoObject2Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;

        AppendManyBoxIntoObject2Node_(AppendManyNodeGen root, ConditionProfile extendProfile) {
            super(root, 11);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            double[] otherValue_;
            try {
                otherValue_ = expectDoubleArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // A double-storage array with double[] values fails here and belongs to SameType at
            // index 7.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                    return root.appendManyBoxIntoObject(arrayValue, otherSizeValue, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof double[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.appendManyBoxIntoObject(arrayValue_, otherSizeValue_, otherValue_, extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root, ConditionProfile extendProfile) {
            return new AppendManyBoxIntoObject2Node_(root, extendProfile);
        }
    }

    /**
     * int storage receiving long[] values; it calls appendManyLongIntoInteger at index 12. Unlike
     * the same-type and boxing nodes, it carries no profile.
     */
    @GeneratedBy(methodName = "appendManyLongIntoInteger(DynamicObject, int, long[])", value = AppendManyNode.class)
    private static final class AppendManyLongIntoIntegerNode_ extends BaseNode_ {

        AppendManyLongIntoIntegerNode_(AppendManyNodeGen root) {
            super(root, 12);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            long[] otherValue_;
            try {
                otherValue_ = expectLongArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Only int storage is accepted; long storage with long[] values is the SameType node
            // at index 6.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManyLongIntoInteger(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                    // The pre-typed path also skips the emptiness check, since createNext has
                    // already placed the Empty long[] node ahead of this one.
                    return root.appendManyLongIntoInteger(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof long[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.appendManyLongIntoInteger(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyLongIntoIntegerNode_(root);
        }
    }

    /**
     * int storage receiving double[] values; it calls the double[] overload of
     * appendManyGeneralizeIntegerDouble at index 13.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeIntegerDouble(DynamicObject, int, double[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeIntegerDouble0Node_ extends BaseNode_ {

        AppendManyGeneralizeIntegerDouble0Node_(AppendManyNodeGen root) {
            super(root, 13);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            double[] otherValue_;
            try {
                otherValue_ = expectDoubleArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Trace: int storage, non-empty, double[] values. In createNext the empty checks fail,
            // SameType2 needs double storage and BoxIntoObject2 needs Object storage, so this node
            // is chosen.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendManyGeneralizeIntegerDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof double[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeIntegerDouble0Node_(root);
        }
    }

    /**
     * int storage receiving Object[] values; it calls the Object[] overload of
     * appendManyGeneralizeIntegerDouble at index 14.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeIntegerDouble(DynamicObject, int, Object[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeIntegerDouble1Node_ extends BaseNode_ {

        AppendManyGeneralizeIntegerDouble1Node_(AppendManyNodeGen root) {
            super(root, 14);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            Object[] otherValue_;
            try {
                // Object[] values come from executeOtherSize_'s sibling child through
                // executeObjectArray; a primitive array fails the read and is forwarded with its
                // value.
                otherValue_ = root.other_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // With Object storage, Object[] values go to SameType at index 8 instead, so this link
            // declines them.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendManyGeneralizeIntegerDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof Object[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.appendManyGeneralizeIntegerDouble(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeIntegerDouble1Node_(root);
        }
    }

    /**
     * long storage receiving double[] values; it calls the double[] overload of
     * appendManyGeneralizeLongDouble at index 15.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeLongDouble(DynamicObject, int, double[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeLongDouble0Node_ extends BaseNode_ {

        AppendManyGeneralizeLongDouble0Node_(AppendManyNodeGen root) {
            super(root, 15);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            double[] otherValue_;
            try {
                otherValue_ = expectDoubleArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Only long storage is accepted; int storage with double[] values is the index 13
            // node.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof double[]) {
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendManyGeneralizeLongDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof double[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                double[] otherValue_ = (double[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeLongDouble0Node_(root);
        }
    }

    /**
     * long storage receiving Object[] values; it calls the Object[] overload of
     * appendManyGeneralizeLongDouble at index 16.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeLongDouble(DynamicObject, int, Object[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeLongDouble1Node_ extends BaseNode_ {

        AppendManyGeneralizeLongDouble1Node_(AppendManyNodeGen root) {
            super(root, 16);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            Object[] otherValue_;
            try {
                otherValue_ = root.other_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Trace: long storage, non-empty, Object[] values. In createNext the Object[] empty
            // check fails, SameType3 and GeneralizeIntegerDouble1 need other storage kinds, so
            // this node matches first.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendManyGeneralizeLongDouble(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof Object[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.appendManyGeneralizeLongDouble(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeLongDouble1Node_(root);
        }
    }

    /**
     * double storage receiving int[] values; it calls appendManyGeneralizeDoubleInteger at index
     * 17.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeDoubleInteger(DynamicObject, int, int[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeDoubleIntegerNode_ extends BaseNode_ {

        AppendManyGeneralizeDoubleIntegerNode_(AppendManyNodeGen root) {
            super(root, 17);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            int[] otherValue_;
            try {
                otherValue_ = expectIntArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // A non-empty double array with int[] values first meets the SameType and boxing
            // checks in createNext; neither fits double storage with int[], so this link is the
            // match.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManyGeneralizeDoubleInteger(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof int[]) {
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManyGeneralizeDoubleInteger(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof int[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                int[] otherValue_ = (int[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.appendManyGeneralizeDoubleInteger(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeDoubleIntegerNode_(root);
        }
    }

    /**
     * double storage receiving long[] values; it calls appendManyGeneralizeDoubleLong at index 18.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeDoubleLong(DynamicObject, int, long[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeDoubleLongNode_ extends BaseNode_ {

        AppendManyGeneralizeDoubleLongNode_(AppendManyNodeGen root) {
            super(root, 18);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            long[] otherValue_;
            try {
                otherValue_ = expectLongArray(root.other_.execute(frameValue));
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Only double storage passes. Any other storage with long[] values is routed through
            // the next link or createNext.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManyGeneralizeDoubleLong(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof long[]) {
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManyGeneralizeDoubleLong(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof long[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                long[] otherValue_ = (long[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.appendManyGeneralizeDoubleLong(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeDoubleLongNode_(root);
        }
    }

    /**
     * double storage receiving Object[] values; it calls appendManyGeneralizeDoubleObject at index
     * 19, the highest specialization index and the last check in createNext.
     */
    @GeneratedBy(methodName = "appendManyGeneralizeDoubleObject(DynamicObject, int, Object[])", value = AppendManyNode.class)
    private static final class AppendManyGeneralizeDoubleObjectNode_ extends BaseNode_ {

        AppendManyGeneralizeDoubleObjectNode_(AppendManyNodeGen root) {
            super(root, 19);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherSizeValue = executeOtherSize_(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), otherSizeValue, otherValue);
            }
            int otherSizeValue_;
            try {
                otherSizeValue_ = root.otherSize_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), otherValue);
            }
            Object[] otherValue_;
            try {
                otherValue_ = root.other_.executeObjectArray(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, ex.getResult());
            }
            // Trace: non-empty double storage with Object[] values. It fails the Object[] empty,
            // SameType3, int-storage and long-storage Object[] checks in createNext before
            // reaching the final check that creates this node.
            if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendManyGeneralizeDoubleObject(arrayValue_, otherSizeValue_, otherValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, otherSizeValue_, otherValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int otherSizeValue, Object otherValue) {
            if (otherValue instanceof Object[]) {
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendManyGeneralizeDoubleObject(arrayValue, otherSizeValue, otherValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, otherSizeValue, otherValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object otherSizeValue, Object otherValue) {
            if (arrayValue instanceof DynamicObject && otherSizeValue instanceof Integer && otherValue instanceof Object[]) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int otherSizeValue_ = (int) otherSizeValue;
                Object[] otherValue_ = (Object[]) otherValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.appendManyGeneralizeDoubleObject(arrayValue_, otherSizeValue_, otherValue_);
                }
            }
            // Operands declined here continue down the chain toward the uninitialized end, which
            // may try createNext again.
            return getNext().executeDynamicObject_(arrayValue, otherSizeValue, otherValue);
        }

        static BaseNode_ create(AppendManyNodeGen root) {
            return new AppendManyGeneralizeDoubleObjectNode_(root);
        }
    }
}
