/*
 * Picks, at run time, one of four capacity-growing routines for a Ruby array, based on whether
 * ArrayGuards reports int, long, double or Object storage. That choice is cached in a chain of
 * link nodes hanging off the specialization child. The chain starts as a single UninitializedNode.
 * On first execution the array and capacity children are evaluated and createNext picks a link by
 * storage kind. Later executions try each cached link in turn, and getNext passes values onward
 * whenever a guard fails. Every link shares the outer node's requiredCapacityType field, which
 * records whether the capacity child has produced only Integer values so far, so it can be read
 * unboxed through executeInteger.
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
 * Outer node: its public execute methods do no work of their own but forward to whichever link
 * currently heads the chain, so its behaviour changes as that chain is rewritten.
 */
@GeneratedBy(ArrayEnsureCapacityNode.class)
public final class ArrayEnsureCapacityNodeGen extends ArrayEnsureCapacityNode implements SpecializedNode {

    /**
     * Child that yields the array; every generic path evaluates it before the capacity child.
     */
    @Node.Child private RubyNode array;
    /**
     * Child that yields the required capacity; read through executeRequiredCapacity so its
     * observed type can be cached.
     */
    @Node.Child private RubyNode requiredCapacity;

    /**
     * Null until the capacity child has run once, then int.class while it has produced only
     * Integer values, or Object.class after any other value or a failed executeInteger; nothing
     * ever sets it back from Object.class to int.class.
     */
    @CompilerDirectives.CompilationFinal private Class<?> requiredCapacityType;

    /**
     * Head of the chain; it is replaced as the chain is rewritten, which is why every execute
     * method reads this field each time instead of keeping a reference.
     */
    @Node.Child private BaseNode specialization;

    private ArrayEnsureCapacityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        super(context, sourceSection);
        this.array = array;
        this.requiredCapacity = requiredCapacity;
        // Starting uninitialized means the first call of any execute method triggers
        // specialization on the values it sees.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of the current chain head, so the node's cost follows its
        // specialization state.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeEnsureCapacity(DynamicObject arrayValue, int requiredCapacityValue) {
        // For callers that already hold both values: the children are not executed, and the values
        // go straight to the chain's typed executeEnsure.
        return specialization.executeEnsure(arrayValue, requiredCapacityValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.executeGeneric(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Result is discarded; the chain still runs the full ensure routine.
        specialization.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        // The head link decides the result; for BaseNode links this casts the generic result to
        // boolean.
        return specialization.executeBoolean(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Copying the node also copies the chain; updateRoot makes the copied links' root fields
        // refer to the new copy, so a copy never executes this node's children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayEnsureCapacityNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        return new ArrayEnsureCapacityNodeGen(context, sourceSection, array, requiredCapacity);
    }

    /**
     * Shared behaviour of every link. The root field gives each link access to the children, to
     * requiredCapacityType and to the ensure routines on the outer node.
     */
    @GeneratedBy(ArrayEnsureCapacityNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final so compiled code treats the root reference as a constant; it is
         * assigned only in the constructor and in setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ArrayEnsureCapacityNodeGen root;

        BaseNode(ArrayEnsureCapacityNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayEnsureCapacityNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Children are listed in evaluation order, array then capacity, matching the argument
            // order of every specialized method.
            return new Node[] { root.array, root.requiredCapacity };
        }

        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Takes child values that are already evaluated, so the frame is unused and no child
            // runs twice.
            return executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        /**
         * Core of each link: test this link's guards on the boxed values and either run its
         * routine or hand the values to the next link.
         */
        public abstract boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue);

        public Object executeEnsure(DynamicObject arrayValue, int requiredCapacityValue) {
            // Default for links with no typed fast path, such as UninitializedNode and
            // PolymorphicNode: the values are boxed and sent through the generic dispatch.
            return executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        public Object executeGeneric(VirtualFrame frameValue) {
            // The array is evaluated before the capacity; the specialized links override this
            // method to avoid boxing.
            Object arrayValue = root.array.execute(frameValue);
            Object requiredCapacityValue = executeRequiredCapacity(frameValue);
            return executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            executeGeneric(frameValue);
        }

        public boolean executeBoolean(VirtualFrame frameValue) {
            // The cast requires the selected ensure routine's result to be a Boolean; any other
            // result throws ClassCastException.
            return (boolean) executeGeneric(frameValue);
        }

        /**
         * Chooses the link to add for values that no existing link accepted. Guards are tried in
         * the order int, long, double, object, so the first storage kind that matches wins. For
         * example, a DynamicObject with long storage and capacity 10 gets an
         * EnsureCapacityLongNode. Returns null when the array is not a DynamicObject, the capacity
         * is not an implicit integer, or no storage guard matches.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(requiredCapacityValue))) {
                DynamicObject array = (DynamicObject) arrayValue;
                if (ArrayGuards.isIntArray(array)) {
                    // The capacity value is passed so the new link can record its implicit integer
                    // type.
                    return EnsureCapacityIntNode.create(root, requiredCapacityValue);
                } else if (ArrayGuards.isLongArray(array)) {
                    return EnsureCapacityLongNode.create(root, requiredCapacityValue);
                } else if (ArrayGuards.isDoubleArray(array)) {
                    return EnsureCapacityDoubleNode.create(root, requiredCapacityValue);
                } else if (ArrayGuards.isObjectArray(array)) {
                    return EnsureCapacityObjectNode.create(root, requiredCapacityValue);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the head link used when the chain holds more than one specialization.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the capacity child according to root.requiredCapacityType. Example: the first
         * call returns Integer 8, so the type becomes int.class and later calls use
         * executeInteger. If one of those later throws UnexpectedResultException, the type drops
         * to Object.class and the boxed result is returned.
         */
        protected final Object executeRequiredCapacity(Frame frameValue) {
            Class<?> requiredCapacityType = root.requiredCapacityType;
            try {
                if (requiredCapacityType == int.class) {
                    return root.requiredCapacity.executeInteger((VirtualFrame) frameValue);
                } else if (requiredCapacityType == null) {
                    // The recorded type is compilation-final, so compiled code is invalidated and
                    // execution moves to the interpreter before the type is set for the first
                    // time.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Defaults to Object.class so that, if the child throws, the finally block
                    // still records a type and the null state is not revisited.
                    Class<?> type = Object.class;
                    try {
                        Object value = root.requiredCapacity.execute((VirtualFrame) frameValue);
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        // Runs on success and on exception alike, so the first evaluation always
                        // leaves the type non-null.
                        root.requiredCapacityType = type;
                    }
                } else {
                    // Object.class state: the value is always read generically and boxed.
                    return root.requiredCapacity.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // This downgrade is permanent. The exception carries the value the child actually
                // produced, so it is returned without running the child again.
                root.requiredCapacityType = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Link at the end of the chain. Its index, Integer.MAX_VALUE, is the largest used here:
     * PolymorphicNode uses 0, and the four storage links use 1 to 4 in the order createNext tries
     * them.
     */
    @GeneratedBy(ArrayEnsureCapacityNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayEnsureCapacityNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue) {
            // Passes the values to the inherited uninitialized routine, which relies on createNext
            // to choose a link. The frame is null because the children have already been
            // evaluated.
            return (boolean) uninitialized(null, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(ArrayEnsureCapacityNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * Head link with no guard of its own; every call is forwarded to the link after it.
     */
    @GeneratedBy(ArrayEnsureCapacityNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayEnsureCapacityNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Routes the merging of a new link through polymorphicMerge on top of the default
            // merge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            // Both children are evaluated once here, so the links behind the head only test guards
            // on values already computed.
            Object arrayValue = root.array.execute(frameValue);
            Object requiredCapacityValue = executeRequiredCapacity(frameValue);
            return getNext().executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        @Override
        public boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue) {
            return getNext().executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        static BaseNode create(ArrayEnsureCapacityNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * Link for arrays whose storage passes ArrayGuards.isIntArray; it calls ensureCapacityInt on
     * the outer node.
     */
    @GeneratedBy(methodName = "ensureCapacityInt(DynamicObject, int)", value = ArrayEnsureCapacityNode.class)
    private static final class EnsureCapacityIntNode extends BaseNode {

        /**
         * Implicit integer class of the capacity value seen when the link was created. It is fixed
         * for the link's life, every fast path converts capacity values through it, and when it is
         * int.class the capacity child is read with executeInteger.
         */
        private final Class<?> requiredCapacityImplicitType;

        EnsureCapacityIntNode(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            super(root, 1);
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Also compares the recorded implicit type, so two links of this kind with different
            // types are not treated as the same.
            return super.isSame(other) && this.requiredCapacityImplicitType == ((EnsureCapacityIntNode) other).requiredCapacityImplicitType;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            // Generic calls take the typed path; the boolean result is boxed on return.
            return executeBoolean(frameValue);
        }

        /**
         * Fast path: the array is read with executeDynamicObject and the capacity in its recorded
         * type, which avoids boxing. On a type mismatch or a failed guard, the values already
         * computed go to the next link, so no child runs twice.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject array;
            try {
                array = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The capacity child has not run yet at this point, so it is evaluated here before
                // delegating; the array value comes from the exception result.
                Object requiredCapacityObject = executeRequiredCapacity(frameValue);
                return getNext().executeBooleanSpecialized(ex.getResult(), requiredCapacityObject);
            }
            int requiredCapacityInt;
            try {
                if (requiredCapacityImplicitType == int.class) {
                    requiredCapacityInt = root.requiredCapacity.executeInteger(frameValue);
                } else {
                    Object requiredCapacityImplicit = executeRequiredCapacity(frameValue);
                    // This conversion, like executeInteger above, is covered by the catch below,
                    // which forwards the value that did not fit.
                    requiredCapacityInt = RubyTypesGen.expectImplicitInteger(requiredCapacityImplicit, requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The exception result is the capacity value that did not fit the recorded type;
                // it is passed on unconverted.
                return getNext().executeBooleanSpecialized(array, ex.getResult());
            }
            if (ArrayGuards.isIntArray(array)) {
                return root.ensureCapacityInt(array, requiredCapacityInt);
            } else {
                // The storage guard failed, for example when this call sees an array with
                // different storage; the int capacity is boxed and passed on.
                return getNext().executeBooleanSpecialized(array, requiredCapacityInt);
            }
        }

        @Override
        public Object executeEnsure(DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed entry reached from executeEnsureCapacity: only the storage guard is checked,
            // since the capacity is already an int.
            if (ArrayGuards.isIntArray(arrayValue)) {
                return root.ensureCapacityInt(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeEnsure(arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue) {
            // Both the implicit type check and the storage guard must hold; otherwise the boxed
            // values move on unchanged.
            if (arrayValue instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int requiredCapacityInt = RubyTypesGen.asImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType);
                if (ArrayGuards.isIntArray(array)) {
                    return root.ensureCapacityInt(array, requiredCapacityInt);
                }
            }
            return getNext().executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        static BaseNode create(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            return new EnsureCapacityIntNode(root, requiredCapacityValue);
        }

    }

    /**
     * Link for arrays passing ArrayGuards.isLongArray. It follows EnsureCapacityIntNode step for
     * step but calls ensureCapacityLong; createNext tries it second.
     */
    @GeneratedBy(methodName = "ensureCapacityLong(DynamicObject, int)", value = ArrayEnsureCapacityNode.class)
    private static final class EnsureCapacityLongNode extends BaseNode {

        /**
         * Recorded once from the first capacity value, as in the int link; it decides whether the
         * capacity is read with executeInteger.
         */
        private final Class<?> requiredCapacityImplicitType;

        EnsureCapacityLongNode(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            super(root, 2);
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.requiredCapacityImplicitType == ((EnsureCapacityLongNode) other).requiredCapacityImplicitType;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject array;
            try {
                array = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array child gave something other than a DynamicObject, so the capacity is
                // evaluated generically and both values go down the chain.
                Object requiredCapacityObject = executeRequiredCapacity(frameValue);
                return getNext().executeBooleanSpecialized(ex.getResult(), requiredCapacityObject);
            }
            int requiredCapacityInt;
            try {
                if (requiredCapacityImplicitType == int.class) {
                    requiredCapacityInt = root.requiredCapacity.executeInteger(frameValue);
                } else {
                    Object requiredCapacityImplicit = executeRequiredCapacity(frameValue);
                    requiredCapacityInt = RubyTypesGen.expectImplicitInteger(requiredCapacityImplicit, requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanSpecialized(array, ex.getResult());
            }
            // Even though the storage is long, the capacity stays an int, the type every ensure
            // routine takes here.
            if (ArrayGuards.isLongArray(array)) {
                return root.ensureCapacityLong(array, requiredCapacityInt);
            } else {
                return getNext().executeBooleanSpecialized(array, requiredCapacityInt);
            }
        }

        @Override
        public Object executeEnsure(DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed entry: only the long storage guard is checked before calling
            // ensureCapacityLong.
            if (ArrayGuards.isLongArray(arrayValue)) {
                return root.ensureCapacityLong(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeEnsure(arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue) {
            // Values that fail either check are handed on boxed, reaching later links or finally
            // the UninitializedNode.
            if (arrayValue instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int requiredCapacityInt = RubyTypesGen.asImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType);
                if (ArrayGuards.isLongArray(array)) {
                    return root.ensureCapacityLong(array, requiredCapacityInt);
                }
            }
            return getNext().executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        static BaseNode create(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            return new EnsureCapacityLongNode(root, requiredCapacityValue);
        }

    }

    /**
     * Link for arrays passing ArrayGuards.isDoubleArray, with the same structure as the int link;
     * createNext tries it third.
     */
    @GeneratedBy(methodName = "ensureCapacityDouble(DynamicObject, int)", value = ArrayEnsureCapacityNode.class)
    private static final class EnsureCapacityDoubleNode extends BaseNode {

        private final Class<?> requiredCapacityImplicitType;

        EnsureCapacityDoubleNode(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            super(root, 3);
            // The implicit type comes from the value that caused this link's creation, so a link
            // made for a non-int capacity never uses executeInteger.
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.requiredCapacityImplicitType == ((EnsureCapacityDoubleNode) other).requiredCapacityImplicitType;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject array;
            try {
                array = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // A non-DynamicObject array cannot match any storage link's guard, but the
                // capacity still has to be evaluated before delegating.
                Object requiredCapacityObject = executeRequiredCapacity(frameValue);
                return getNext().executeBooleanSpecialized(ex.getResult(), requiredCapacityObject);
            }
            int requiredCapacityInt;
            try {
                if (requiredCapacityImplicitType == int.class) {
                    requiredCapacityInt = root.requiredCapacity.executeInteger(frameValue);
                } else {
                    Object requiredCapacityImplicit = executeRequiredCapacity(frameValue);
                    requiredCapacityInt = RubyTypesGen.expectImplicitInteger(requiredCapacityImplicit, requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanSpecialized(array, ex.getResult());
            }
            // Double storage is checked only after both children are evaluated, so a failed guard
            // costs no extra child evaluation.
            if (ArrayGuards.isDoubleArray(array)) {
                return root.ensureCapacityDouble(array, requiredCapacityInt);
            } else {
                return getNext().executeBooleanSpecialized(array, requiredCapacityInt);
            }
        }

        @Override
        public Object executeEnsure(DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed entry: on a failed double guard, the chain's typed executeEnsure continues
            // without boxing the capacity.
            if (ArrayGuards.isDoubleArray(arrayValue)) {
                return root.ensureCapacityDouble(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeEnsure(arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue) {
            // Same guard order as the fast path: value types first, then the storage kind.
            if (arrayValue instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int requiredCapacityInt = RubyTypesGen.asImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType);
                if (ArrayGuards.isDoubleArray(array)) {
                    return root.ensureCapacityDouble(array, requiredCapacityInt);
                }
            }
            return getNext().executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        static BaseNode create(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            return new EnsureCapacityDoubleNode(root, requiredCapacityValue);
        }

    }

    /**
     * Link for arrays passing ArrayGuards.isObjectArray, tried last by createNext, so an array
     * whose storage matches an earlier guard never gets this link from createNext.
     */
    @GeneratedBy(methodName = "ensureCapacityObject(DynamicObject, int)", value = ArrayEnsureCapacityNode.class)
    private static final class EnsureCapacityObjectNode extends BaseNode {

        private final Class<?> requiredCapacityImplicitType;

        EnsureCapacityObjectNode(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            super(root, 4);
            // Recorded once, as in the other links; the capacity child's own cached type in
            // requiredCapacityType is kept separately and shared by all links.
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.requiredCapacityImplicitType == ((EnsureCapacityObjectNode) other).requiredCapacityImplicitType;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject array;
            try {
                array = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The capacity is evaluated only after the array child has failed, keeping the
                // array-then-capacity order.
                Object requiredCapacityObject = executeRequiredCapacity(frameValue);
                return getNext().executeBooleanSpecialized(ex.getResult(), requiredCapacityObject);
            }
            int requiredCapacityInt;
            try {
                if (requiredCapacityImplicitType == int.class) {
                    requiredCapacityInt = root.requiredCapacity.executeInteger(frameValue);
                } else {
                    Object requiredCapacityImplicit = executeRequiredCapacity(frameValue);
                    requiredCapacityInt = RubyTypesGen.expectImplicitInteger(requiredCapacityImplicit, requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBooleanSpecialized(array, ex.getResult());
            }
            // The last storage check in the chain's usual order; a miss here passes the boxed
            // values on, possibly to the UninitializedNode.
            if (ArrayGuards.isObjectArray(array)) {
                return root.ensureCapacityObject(array, requiredCapacityInt);
            } else {
                return getNext().executeBooleanSpecialized(array, requiredCapacityInt);
            }
        }

        @Override
        public Object executeEnsure(DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed entry: only the object storage guard is checked before calling
            // ensureCapacityObject.
            if (ArrayGuards.isObjectArray(arrayValue)) {
                return root.ensureCapacityObject(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeEnsure(arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBooleanSpecialized(Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && (RubyTypesGen.isImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType))) {
                DynamicObject array = (DynamicObject) arrayValue;
                int requiredCapacityInt = RubyTypesGen.asImplicitInteger(requiredCapacityValue, requiredCapacityImplicitType);
                if (ArrayGuards.isObjectArray(array)) {
                    return root.ensureCapacityObject(array, requiredCapacityInt);
                }
            }
            // Values rejected by this link continue down the chain; past the last storage link
            // they reach the UninitializedNode, which can add a new link.
            return getNext().executeBooleanSpecialized(arrayValue, requiredCapacityValue);
        }

        static BaseNode create(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue) {
            return new EnsureCapacityObjectNode(root, requiredCapacityValue);
        }

    }
}
