/*
 * Appends one value to a Ruby array by running a self-rewriting chain of specialization nodes,
 * each handling one combination of array storage (empty, int, long, double or Object) and value
 * type and calling the matching appendOne* method inherited from ArrayAppendOneNode. Every entry
 * point on the outer node forwards to specialization_, the current head of the chain. A chain node
 * whose guards fail passes its arguments to getNext(); the chain ends in UninitializedNode_, whose
 * call to uninitialized runs createNext to pick and link a new specialization. The value child's
 * observed result type is kept in valueType_ on the outer node and shared by every chain node
 * through root.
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

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.array.ArrayAppendOneNode;
import org.jruby.truffle.core.array.ArrayGuards;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayAppendOneNode.class)
public final class ArrayAppendOneNodeGen extends ArrayAppendOneNode implements SpecializedNode {

    /**
     * Child that yields the array being appended to; every execute path evaluates it before
     * value_.
     */
    @Node.Child private RubyNode array_;
    /**
     * Child that yields the value to append; it is read through executeValue_ or a typed execute
     * call so that a primitive result can stay unboxed.
     */
    @Node.Child private RubyNode value_;
    /**
     * Primitive class the value child has produced so far, or null before its first run;
     * Object.class means it is read boxed from then on. Marked CompilationFinal, so compiled code
     * folds its current value as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType_;
    /**
     * Head of the specialization chain; it starts as a lone UninitializedNode_ and is replaced as
     * the chain is rewritten.
     */
    @Node.Child private BaseNode_ specialization_;

    private ArrayAppendOneNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode value) {
        super(context, sourceSection);
        array_ = array;
        value_ = value;
        // The chain starts uninitialized, so the first execution chooses a specialization from the
        // actual argument values rather than from a fixed guess.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is read from the current chain head, so the reported cost changes as
        // specializations are added.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeAppendOne(DynamicObject arrayValue, Object valueValue) {
        // Entry for callers that already hold the array and the value: the children are not
        // evaluated, and the arguments go straight to the chain's guard checks.
        return specialization_.executeDynamicObject1(arrayValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates both children and appends through whatever specialization currently heads the
        // chain.
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // There is no separate void path; the chain executes normally and its result is dropped.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        // Typed entry for callers that want the array back; each specialization returns the
        // appended array as a DynamicObject.
        return specialization_.executeDynamicObject0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        // Exposes the chain head so the framework can inspect and rewrite it.
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied tree still refers to this node through its chain nodes' root fields;
        // updateRoot re-points them at the copy, so the copy's specializations read the copy's
        // children and valueType_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Factory used in place of the private constructor; it returns the base type so callers do not
     * depend on this class.
     */
    public static ArrayAppendOneNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode value) {
        return new ArrayAppendOneNodeGen(context, sourceSection, array, value);
    }

    @GeneratedBy(ArrayAppendOneNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Outer node whose children and valueType_ this chain reads; reassigned through setRoot
         * when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected ArrayAppendOneNodeGen root;

        /**
         * index ranks the node within the chain: 0 for the polymorphic head, 1 to 12 for the
         * specializations in declaration order, and Integer.MAX_VALUE for the uninitialized tail.
         */
        BaseNode_(ArrayAppendOneNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            // The cast holds because only ArrayAppendOneNodeGen instances build these chains.
            this.root = (ArrayAppendOneNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Children in argument order, array first and value second, matching the order in
            // which createNext and the execute methods receive them.
            return new Node[] { root.array_, root.value_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object valueValue) {
            // Called by the framework after a rewrite; the frame is not needed because both values
            // are already evaluated.
            return executeDynamicObject_(arrayValue, valueValue);
        }

        /**
         * Generic dispatch that each subclass implements: test this node's guards on the boxed
         * arguments, and otherwise defer to the next node.
         */
        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue);

        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            // The base has no typed shortcut for pre-evaluated arguments, so it falls back to the
            // generic path.
            return executeDynamicObject_(arrayValue, valueValue);
        }

        public Object execute(VirtualFrame frameValue) {
            // The array is evaluated before the value to keep the source order of side effects;
            // the value goes through executeValue_ so that its type profile is updated.
            Object arrayValue_ = root.array_.execute(frameValue);
            Object valueValue_ = executeValue_(frameValue);
            return executeDynamicObject_(arrayValue_, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // The cast holds because every specialization returns a DynamicObject from
            // executeDynamicObject_.
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Chooses the specialization to insert for the given arguments by testing candidates in a
         * fixed order and taking the first whose guards hold: the empty-array cases first, then
         * same-type appends, then int storage with a long value, then the generalizing cases. It
         * returns null when the array is not a DynamicObject or when no candidate's guards hold.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Example: an array with null storage and an Integer value takes this branch, and
                // the new node records the class the value arrived as.
                if (RubyTypesGen.isImplicitInteger(valueValue)
                        && ArrayGuards.isNullArray(arrayValue_)) {
                    return AppendOneEmpty0Node_.create(root, valueValue);
                }
                if (RubyTypesGen.isImplicitLong(valueValue)
                        && ArrayGuards.isNullArray(arrayValue_)) {
                    // Null storage with a value that fails the int test but converts to long
                    // selects the long overload of appendOneEmpty.
                    return AppendOneEmpty1Node_.create(root, valueValue);
                }
                if (RubyTypesGen.isImplicitDouble(valueValue)
                        && ArrayGuards.isNullArray(arrayValue_)) {
                    // Null storage with a double-compatible value selects the double overload.
                    return AppendOneEmpty2Node_.create(root, valueValue);
                }
                // Any other value for an empty array, such as a String, is appended through the
                // Object overload.
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return AppendOneEmpty3Node_.create(root);
                }
                if (RubyTypesGen.isImplicitInteger(valueValue)
                        && ArrayGuards.isIntArray(arrayValue_)) {
                    // Each same-type node gets its own binary ConditionProfile, which is handed to
                    // appendOneSameType on every call through that node.
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType0Node_.create(root, valueValue, extendProfile);
                }
                if (RubyTypesGen.isImplicitLong(valueValue)
                        && ArrayGuards.isLongArray(arrayValue_)) {
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType1Node_.create(root, valueValue, extendProfile);
                }
                if (RubyTypesGen.isImplicitDouble(valueValue)
                        && ArrayGuards.isDoubleArray(arrayValue_)) {
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType2Node_.create(root, valueValue, extendProfile);
                }
                // Object storage accepts any value, so no value test is made here.
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType3Node_.create(root, extendProfile);
                }
                // Example: int storage with a Long value that failed the int test above lands
                // here; an Integer value into int storage was already taken by the same-type int
                // case, which comes first.
                if (RubyTypesGen.isImplicitLong(valueValue)
                        && ArrayGuards.isIntArray(arrayValue_)) {
                    return AppendOneLongIntoIntegerNode_.create(root, valueValue);
                }
                // Values that are neither Integer nor Long, such as a Double, need int storage
                // generalized; the two exclusions keep this case apart from the int and long cases
                // above.
                if (ArrayGuards.isIntArray(arrayValue_)
                        && !RubyGuards.isInteger(valueValue)
                        && !RubyGuards.isLong(valueValue)) {
                    return AppendOneGeneralizeIntegerNode_.create(root);
                }
                // Long storage with a non-integral value, for example a Double, is generalized.
                if (ArrayGuards.isLongArray(arrayValue_)
                        && !RubyGuards.isInteger(valueValue)
                        && !RubyGuards.isLong(valueValue)) {
                    return AppendOneGeneralizeLongNode_.create(root);
                }
                // Example: double storage with an Integer value fails the isDouble test, so this
                // generalizing case is chosen.
                if (ArrayGuards.isDoubleArray(arrayValue_)
                        && !RubyGuards.isDouble(valueValue)) {
                    return AppendOneGeneralizeDoubleNode_.create(root);
                }
            }
            // Reached when the array is not a DynamicObject or when none of the guards above hold.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Head node that the framework installs when the chain holds several specializations;
            // it makes no decision itself.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // The cast holds because the chain contains only BaseNode_ subclasses.
            return (BaseNode_) this.next;
        }

        /**
         * Evaluates the value child using the cached valueType_: a known primitive class selects
         * the matching typed execute, so no box is produced, while Object.class selects the
         * generic execute.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = root.valueType_;
            try {
                if (valueType_ == double.class) {
                    return root.value_.executeDouble((VirtualFrame) frameValue);
                } else if (valueType_ == int.class) {
                    return root.value_.executeInteger((VirtualFrame) frameValue);
                } else if (valueType_ == long.class) {
                    return root.value_.executeLong((VirtualFrame) frameValue);
                } else if (valueType_ == null) {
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
                        // The value is returned only after the finally block stores _type; if
                        // execute throws, _type is still Object.class, so the profile becomes
                        // generic.
                        return _value;
                    } finally {
                        root.valueType_ = _type;
                    }
                } else {
                    // Object.class profile: the child is always read boxed.
                    return root.value_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // A typed execute met a different type: widen the profile to Object and use the
                // value carried by the exception, so the child is not evaluated a second time.
                root.valueType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Reads the value as a long without boxing when possible: a long source is read directly,
         * an int source is widened by promoteToLong, and anything else is read through
         * executeValue_ and checked by expectImplicitLong, which may throw
         * UnexpectedResultException.
         */
        protected final long executeValueLong_(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
            if (valueImplicitType == long.class) {
                return root.value_.executeLong((VirtualFrame) frameValue);
            } else if (valueImplicitType == int.class) {
                // Example: an int child returning 7 yields 7L here.
                return RubyTypes.promoteToLong(root.value_.executeInteger((VirtualFrame) frameValue));
            } else {
                Object valueValue_ = this.executeValue_(frameValue);
                return RubyTypesGen.expectImplicitLong(valueValue_, valueImplicitType);
            }
        }

    }
    @GeneratedBy(ArrayAppendOneNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayAppendOneNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            // uninitialized hands the arguments to the framework rewrite, which uses createNext to
            // pick a specialization; no frame is passed because both values are already evaluated.
            return (DynamicObject) uninitialized(null, arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(ArrayAppendOneNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayAppendOneNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object valueValue) {
            // Lets the default merge insert the new specialization, then passes its result to
            // polymorphicMerge to keep the chain in its polymorphic shape.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, valueValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, int)", value = ArrayAppendOneNode.class)
    private static final class AppendOneEmpty0Node_ extends BaseNode_ {

        /**
         * Class the value arrived as before implicit conversion to int, taken from the value seen
         * at creation; it decides how later values are read and converted.
         */
        private final Class<?> valueImplicitType;

        AppendOneEmpty0Node_(ArrayAppendOneNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes of this kind differ when their source classes differ, so a chain can hold
            // one such node per implicit source type.
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneEmpty0Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Routes the generic execute through the typed path, so both children are read without
            // boxing when their types match.
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                // If the array child yields something other than a DynamicObject, the value is
                // still evaluated once, and both go to the next node in generic form.
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            int valueValue_;
            try {
                // With an int source the child is asked for an int directly; otherwise the boxed
                // value is converted, and a value that does not convert raises
                // UnexpectedResultException.
                if (this.valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = this.executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A value of the wrong type is passed on boxed, taken from the exception's result,
                // and the array child is not run again.
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // The guard is checked only after both children ran, so the next node receives
            // already-evaluated values and no side effect repeats.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                return root.appendOneEmpty(arrayValue_, valueValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            // On the pre-evaluated path the value must match the recorded source class before the
            // storage guard is tried.
            if (RubyTypesGen.isImplicitInteger(valueValue, this.valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                if (ArrayGuards.isNullArray(arrayValue)) {
                    return root.appendOneEmpty(arrayValue, valueValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            // Both the DynamicObject test and the value test must pass before converting;
            // otherwise the arguments go to the next node unchanged.
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return root.appendOneEmpty(arrayValue_, valueValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue) {
            return new AppendOneEmpty0Node_(root, valueValue);
        }

    }
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, long)", value = ArrayAppendOneNode.class)
    private static final class AppendOneEmpty1Node_ extends BaseNode_ {

        /**
         * Source class of the value before widening to long, recorded from the value that created
         * this node.
         */
        private final Class<?> valueImplicitType;

        AppendOneEmpty1Node_(ArrayAppendOneNodeGen root, Object valueValue) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneEmpty1Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            long valueValue_;
            try {
                // executeValueLong_ chooses between a direct long read, int promotion and generic
                // conversion according to valueImplicitType.
                valueValue_ = this.executeValueLong_(frameValue, this.valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            if (ArrayGuards.isNullArray(arrayValue_)) {
                return root.appendOneEmpty(arrayValue_, valueValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (ArrayGuards.isNullArray(arrayValue)) {
                    // Example: null storage with the Integer 3, when the recorded source class is
                    // int, calls appendOneEmpty with 3L.
                    return root.appendOneEmpty(arrayValue, valueValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return root.appendOneEmpty(arrayValue_, valueValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue) {
            return new AppendOneEmpty1Node_(root, valueValue);
        }

    }
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, double)", value = ArrayAppendOneNode.class)
    private static final class AppendOneEmpty2Node_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        AppendOneEmpty2Node_(ArrayAppendOneNodeGen root, Object valueValue) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneEmpty2Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            double valueValue_;
            try {
                // A double source reads the child directly; any other recorded source goes through
                // executeValue_ and expectImplicitDouble.
                if (this.valueImplicitType == double.class) {
                    valueValue_ = root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = this.executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            if (ArrayGuards.isNullArray(arrayValue_)) {
                // Only null storage qualifies; a double value for a non-empty array continues down
                // the chain.
                return root.appendOneEmpty(arrayValue_, valueValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, this.valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                if (ArrayGuards.isNullArray(arrayValue)) {
                    return root.appendOneEmpty(arrayValue, valueValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitDouble(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return root.appendOneEmpty(arrayValue_, valueValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue) {
            return new AppendOneEmpty2Node_(root, valueValue);
        }

    }
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, Object)", value = ArrayAppendOneNode.class)
    private static final class AppendOneEmpty3Node_ extends BaseNode_ {

        AppendOneEmpty3Node_(ArrayAppendOneNodeGen root) {
            super(root, 4);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            // Only the storage guard applies, and the value is passed on exactly as given.
            if (ArrayGuards.isNullArray(arrayValue)) {
                return root.appendOneEmpty(arrayValue, valueValue);
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return root.appendOneEmpty(arrayValue_, valueValue);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root) {
            return new AppendOneEmpty3Node_(root);
        }

    }
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, int, ConditionProfile)", value = ArrayAppendOneNode.class)
    private static final class AppendOneSameType0Node_ extends BaseNode_ {

        /**
         * Profile created once in createNext and shared by every call that passes through this
         * node.
         */
        private final ConditionProfile extendProfile;
        private final Class<?> valueImplicitType;

        AppendOneSameType0Node_(ArrayAppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            super(root, 5);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneSameType0Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            int valueValue_;
            try {
                if (this.valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = this.executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // Example: int storage with the value 5 calls appendOneSameType with the int 5; an
            // array with long or double storage falls through to the next node with the value
            // boxed.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendOneSameType(arrayValue_, valueValue_, this.extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue, this.valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                if (ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendOneSameType(arrayValue, valueValue_, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return root.appendOneSameType(arrayValue_, valueValue_, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            return new AppendOneSameType0Node_(root, valueValue, extendProfile);
        }

    }
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, long, ConditionProfile)", value = ArrayAppendOneNode.class)
    private static final class AppendOneSameType1Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;
        private final Class<?> valueImplicitType;

        AppendOneSameType1Node_(ArrayAppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            super(root, 6);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneSameType1Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            long valueValue_;
            try {
                valueValue_ = this.executeValueLong_(frameValue, this.valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // The storage must be long; for instance, int storage with a Long value fails here and
            // goes on to the next node.
            if (ArrayGuards.isLongArray(arrayValue_)) {
                return root.appendOneSameType(arrayValue_, valueValue_, this.extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendOneSameType(arrayValue, valueValue_, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return root.appendOneSameType(arrayValue_, valueValue_, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            return new AppendOneSameType1Node_(root, valueValue, extendProfile);
        }

    }
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, double, ConditionProfile)", value = ArrayAppendOneNode.class)
    private static final class AppendOneSameType2Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;
        private final Class<?> valueImplicitType;

        AppendOneSameType2Node_(ArrayAppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            super(root, 7);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneSameType2Node_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            double valueValue_;
            try {
                if (this.valueImplicitType == double.class) {
                    valueValue_ = root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = this.executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // The value has already been converted to double, so only the storage kind remains to
            // check.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                return root.appendOneSameType(arrayValue_, valueValue_, this.extendProfile);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, this.valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                if (ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendOneSameType(arrayValue, valueValue_, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitDouble(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.appendOneSameType(arrayValue_, valueValue_, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            return new AppendOneSameType2Node_(root, valueValue, extendProfile);
        }

    }
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, Object, ConditionProfile)", value = ArrayAppendOneNode.class)
    private static final class AppendOneSameType3Node_ extends BaseNode_ {

        private final ConditionProfile extendProfile;

        AppendOneSameType3Node_(ArrayAppendOneNodeGen root, ConditionProfile extendProfile) {
            super(root, 8);
            this.extendProfile = extendProfile;
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (ArrayGuards.isObjectArray(arrayValue)) {
                return root.appendOneSameType(arrayValue, valueValue, this.extendProfile);
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.appendOneSameType(arrayValue_, valueValue, this.extendProfile);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, ConditionProfile extendProfile) {
            return new AppendOneSameType3Node_(root, extendProfile);
        }

    }
    @GeneratedBy(methodName = "appendOneLongIntoInteger(DynamicObject, long)", value = ArrayAppendOneNode.class)
    private static final class AppendOneLongIntoIntegerNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        AppendOneLongIntoIntegerNode_(ArrayAppendOneNodeGen root, Object valueValue) {
            super(root, 9);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other)
                    && this.valueImplicitType == ((AppendOneLongIntoIntegerNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = this.executeValue_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), valueValue);
            }
            long valueValue_;
            try {
                valueValue_ = this.executeValueLong_(frameValue, this.valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // Example: int storage with a Long value calls appendOneLongIntoInteger with that
            // long; any other storage kind passes the boxed value on.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                return root.appendOneLongIntoInteger(arrayValue_, valueValue_);
            }
            return getNext().executeDynamicObject_(arrayValue_, valueValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendOneLongIntoInteger(arrayValue, valueValue_);
                }
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return root.appendOneLongIntoInteger(arrayValue_, valueValue_);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root, Object valueValue) {
            return new AppendOneLongIntoIntegerNode_(root, valueValue);
        }

    }
    @GeneratedBy(methodName = "appendOneGeneralizeInteger(DynamicObject, Object)", value = ArrayAppendOneNode.class)
    private static final class AppendOneGeneralizeIntegerNode_ extends BaseNode_ {

        AppendOneGeneralizeIntegerNode_(ArrayAppendOneNodeGen root) {
            super(root, 10);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            // The full guard is re-tested on every call because values of any type can reach this
            // node through the chain.
            if (ArrayGuards.isIntArray(arrayValue)
                    && !RubyGuards.isInteger(valueValue)
                    && !RubyGuards.isLong(valueValue)) {
                return root.appendOneGeneralizeInteger(arrayValue, valueValue);
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isIntArray(arrayValue_)
                        && !RubyGuards.isInteger(valueValue)
                        && !RubyGuards.isLong(valueValue)) {
                    return root.appendOneGeneralizeInteger(arrayValue_, valueValue);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root) {
            return new AppendOneGeneralizeIntegerNode_(root);
        }

    }
    @GeneratedBy(methodName = "appendOneGeneralizeLong(DynamicObject, Object)", value = ArrayAppendOneNode.class)
    private static final class AppendOneGeneralizeLongNode_ extends BaseNode_ {

        AppendOneGeneralizeLongNode_(ArrayAppendOneNodeGen root) {
            super(root, 11);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            if (ArrayGuards.isLongArray(arrayValue)
                    && !RubyGuards.isInteger(valueValue)
                    && !RubyGuards.isLong(valueValue)) {
                return root.appendOneGeneralizeLong(arrayValue, valueValue);
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isLongArray(arrayValue_)
                        && !RubyGuards.isInteger(valueValue)
                        && !RubyGuards.isLong(valueValue)) {
                    return root.appendOneGeneralizeLong(arrayValue_, valueValue);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root) {
            return new AppendOneGeneralizeLongNode_(root);
        }

    }
    @GeneratedBy(methodName = "appendOneGeneralizeDouble(DynamicObject, Object)", value = ArrayAppendOneNode.class)
    private static final class AppendOneGeneralizeDoubleNode_ extends BaseNode_ {

        AppendOneGeneralizeDoubleNode_(ArrayAppendOneNodeGen root) {
            super(root, 12);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, Object valueValue) {
            // Example: double storage with an Integer value passes this guard, while a Double
            // value fails it and continues down the chain.
            if (ArrayGuards.isDoubleArray(arrayValue)
                    && !RubyGuards.isDouble(valueValue)) {
                return root.appendOneGeneralizeDouble(arrayValue, valueValue);
            }
            return getNext().executeDynamicObject1(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object valueValue) {
            if ((arrayValue instanceof DynamicObject)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isDoubleArray(arrayValue_)
                        && !RubyGuards.isDouble(valueValue)) {
                    return root.appendOneGeneralizeDouble(arrayValue_, valueValue);
                }
            }
            return getNext().executeDynamicObject_(arrayValue, valueValue);
        }

        static BaseNode_ create(ArrayAppendOneNodeGen root) {
            return new AppendOneGeneralizeDoubleNode_(root);
        }

    }
}
