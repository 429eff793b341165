/*
 * Routes a "generalize" request on a Ruby array to one of four handlers on the parent node:
 * generalizeNull, generalizeInt, generalizeLong or generalizeDouble. The handler is chosen by the
 * array's storage kind. Two child nodes supply the array and the required capacity, and a linked
 * chain of specialization nodes hangs from the specialization field. Every public entry point
 * forwards to the head of that chain. Each chain node tests its own guard and otherwise hands the
 * values to getNext(). All chain nodes reach the children and the shared capacity type feedback
 * through their root reference.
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(GeneralizeArrayNode.class)
public final class GeneralizeArrayNodeGen extends GeneralizeArrayNode implements SpecializedNode {

    /**
     * Evaluated before requiredCapacityNode on every path that runs the children, so the array is
     * produced first.
     */
    @Child private RubyNode arrayNode;
    @Child private RubyNode requiredCapacityNode;
    /**
     * Type feedback for the capacity child: null before the first evaluation, then int.class or
     * Object.class. It only ever moves from int.class to Object.class, never back.
     */
    @CompilerDirectives.CompilationFinal private Class<?> requiredCapacityType;
    /**
     * Head of the specialization chain; replaced as the chain grows, so always read it through
     * this field rather than caching it.
     */
    @Child private BaseNode specialization;

    private GeneralizeArrayNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        super(context, sourceSection);
        this.arrayNode = array;
        this.requiredCapacityNode = requiredCapacity;
        // Starting with UninitializedNode means the first execution decides which specialization
        // to install from the real argument values.
        this.specialization = UninitializedNode.create(this);
    }

    /**
     * Reports the cost of the current chain head, so the reported cost follows the chain as
     * specializations are added.
     */
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object executeGeneralize(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
        return specialization.execute1(frameValue, arrayValue, requiredCapacityValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        return specialization.executeDynamicObject(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @GeneratedBy(GeneralizeArrayNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        protected final GeneralizeArrayNodeGen root;

        /**
         * The subclasses pass distinct values: MAX_VALUE for UninitializedNode, 0 for
         * PolymorphicNode, and 1 to 4 for the null, int, long and double cases.
         */
        BaseNode(GeneralizeArrayNodeGen root, int minimumState) {
            super(minimumState);
            this.root = root;
        }

        /**
         * Children are listed array first, then capacity, matching the argument order of
         * acceptAndExecute and executeDynamicObjectSpecialized.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.arrayNode,
                root.requiredCapacityNode};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return executeDynamicObjectSpecialized((VirtualFrame) frameValue, arrayValue, requiredCapacityValue);
        }

        public abstract DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue);

        /**
         * Default path autoboxes the int capacity and takes the generic route; the four guarded
         * subclasses override this to test their guard on the unboxed values first.
         */
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            return executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        /**
         * Evaluates the array, then the capacity through executeRequiredCapacity so the capacity
         * type feedback is updated, then dispatches the boxed pair.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue_ = root.arrayNode.execute(frameValue);
            Object requiredCapacityValue_ = executeRequiredCapacity(frameValue);
            return executeDynamicObjectSpecialized(frameValue, arrayValue_, requiredCapacityValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * The cast holds because execute0 here returns the result of
         * executeDynamicObjectSpecialized, which is declared as DynamicObject.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
            return (DynamicObject) execute0(frameValue);
        }

        /**
         * Tries the guards in a fixed order: null, int, long, then double storage, and returns the
         * first matching specialization. For example, an int-storage Ruby array with capacity 10
         * yields a GeneralizeIntNode. It returns null when the array is not a DynamicObject, when
         * the capacity is not an Integer (a Long, say), or when no storage guard holds.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Every guard also requires isRubyArray, so a DynamicObject that is not a Ruby
                // array never matches any case.
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                    return GeneralizeNullNode.create(root);
                }
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return GeneralizeIntNode.create(root);
                }
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return GeneralizeLongNode.create(root);
                }
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return GeneralizeDoubleNode.create(root);
                }
            }
            return null;
        }

        /**
         * Supplies a PolymorphicNode, which performs no check of its own and forwards straight to
         * the next chain entry.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        /**
         * The cast is valid because every chain node created here extends BaseNode.
         */
        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        // Remembers the type first seen for the capacity child and falls back to Object once it differs.
        protected final Object executeRequiredCapacity(Frame frameValue) {
            Class<?> requiredCapacityClass = root.requiredCapacityType;
            try {
                // In int mode executeInteger is tried; a non-int result arrives as
                // UnexpectedResultException and is handled in the catch below.
                if (requiredCapacityClass == int.class) {
                    return root.requiredCapacityNode.executeInteger((VirtualFrame) frameValue);
                } else if (requiredCapacityClass == null) {
                    // The first evaluation writes a compilation-final field, so execution first
                    // leaves compiled code and invalidates it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> resultClass = Object.class;
                    try {
                        Object result = root.requiredCapacityNode.execute((VirtualFrame) frameValue);
                        // Example: a first result of 5 records int.class and later calls use
                        // executeInteger; a later 5L then throws, the catch records Object.class
                        // and the boxed long is returned unchanged.
                        resultClass = result instanceof Integer ? int.class : Object.class;
                        return result;
                    } finally {
                        root.requiredCapacityType = resultClass;
                    }
                } else {
                    // Object mode: the generic execute is used with no further type checks, so the
                    // value reaches the chain boxed.
                    return root.requiredCapacityNode.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // Widening to Object stops the int attempt from failing again on later calls; the
                // value carried by the exception is still used for this call.
                root.requiredCapacityType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(GeneralizeArrayNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(GeneralizeArrayNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // The cast holds because each handler reached from the chain returns a DynamicObject
            // through executeDynamicObjectSpecialized.
            return (DynamicObject) uninitialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(GeneralizeArrayNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(GeneralizeArrayNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Lets the inherited merge run first, then combines its result with this node through
            // polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
        }

        @Override
        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "generalizeNull(DynamicObject, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeNullNode extends BaseNode {

        GeneralizeNullNode(GeneralizeArrayNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDynamicObject(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
            // Optimistic path: both children are read with typed executes. Any type miss or failed
            // guard passes the values already computed to getNext() in boxed form, so no child is
            // evaluated twice.
            DynamicObject arrayValue;
            try {
                arrayValue = root.arrayNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The capacity is still evaluated after the array read fails, so both children run
                // once and in the usual order before the call is handed on.
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeDynamicObjectSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacityNode.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array is already evaluated here, so only the capacity value carried by the
                // exception needs passing along.
                return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isNullArray(arrayValue)) {
                return root.generalizeNull(arrayValue, requiredCapacityValue);
            }
            // Both values had the expected types but the storage guard failed, for example an
            // int-storage array reaching this node.
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isNullArray(arrayValue)) {
                return root.generalizeNull(arrayValue, requiredCapacityValue);
            }
            return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Generic values may be of any type, so the instanceof checks come before the unboxing
            // and the storage guard.
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isNullArray(arrayValue_)) {
                    return root.generalizeNull(arrayValue_, requiredCapacityValue_);
                }
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeNullNode(root);
        }

    }

    @GeneratedBy(methodName = "generalizeInt(DynamicObject, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeIntNode extends BaseNode {

        GeneralizeIntNode(GeneralizeArrayNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDynamicObject(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                arrayValue = root.arrayNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // Capacity is evaluated even though the array read failed, keeping
                // array-then-capacity evaluation exactly once.
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeDynamicObjectSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacityNode.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, ex.getResult());
            }
            // An int-typed capacity with a non-int-storage array falls through to the next chain
            // entry instead of failing.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.generalizeInt(arrayValue, requiredCapacityValue);
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.generalizeInt(arrayValue, requiredCapacityValue);
            }
            return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.generalizeInt(arrayValue_, requiredCapacityValue_);
                }
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeIntNode(root);
        }

    }

    @GeneratedBy(methodName = "generalizeLong(DynamicObject, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeLongNode extends BaseNode {

        GeneralizeLongNode(GeneralizeArrayNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDynamicObject(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                arrayValue = root.arrayNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeDynamicObjectSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacityNode.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, ex.getResult());
            }
            // A long-storage array matches only here; other storage kinds are passed along
            // unchanged.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.generalizeLong(arrayValue, requiredCapacityValue);
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.generalizeLong(arrayValue, requiredCapacityValue);
            }
            return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.generalizeLong(arrayValue_, requiredCapacityValue_);
                }
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeLongNode(root);
        }

    }

    @GeneratedBy(methodName = "generalizeDouble(DynamicObject, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeDoubleNode extends BaseNode {

        GeneralizeDoubleNode(GeneralizeArrayNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDynamicObject(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                arrayValue = root.arrayNode.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeDynamicObjectSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacityNode.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, ex.getResult());
            }
            // Guard failure hands the already unboxed capacity to the next entry, where it is
            // boxed for the generic call.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.generalizeDouble(arrayValue, requiredCapacityValue);
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            // Same guard as the generic path, applied without boxing the capacity.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.generalizeDouble(arrayValue, requiredCapacityValue);
            }
            return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Both instanceof checks must pass before the cast to int, since a boxed Long capacity
            // would otherwise fail the cast.
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.generalizeDouble(arrayValue_, requiredCapacityValue_);
                }
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeDoubleNode(root);
        }

    }

    /**
     * The constructor is private, so this factory is the way to build the node; the children are
     * stored as given.
     */
    public static GeneralizeArrayNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        return new GeneralizeArrayNodeGen(context, sourceSection, array, requiredCapacity);
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

}
