/*
 * Picks and runs one of four widening routines for a Ruby array, chosen by the array's current
 * storage kind (null, int, long or double), and returns the resulting RubyArray. The outer node
 * owns two child nodes, one yielding the array and one yielding the required capacity, and
 * forwards every execute call to a replaceable chain of specialization nodes held in one field.
 * The chain starts as a single uninitialized node; on first use it asks createNext for the node
 * matching the values seen and installs it, and later calls try each installed node's guard in
 * turn and pass on to the next node when it fails. The capacity child's observed result type is
 * cached on the root and shared by all nodes in the chain, so the int fast path is only used once
 * an Integer has been seen.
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
 * Truffle node whose public execute methods all delegate to the current head of the specialization
 * chain; the four generalize methods it calls come from GeneralizeArrayNode.
 */
@GeneratedBy(GeneralizeArrayNode.class)
public final class GeneralizeArrayNodeGen extends GeneralizeArrayNode implements SpecializedNode {

    /**
     * Child evaluated first in execute0 to produce the array whose storage kind selects the
     * specialization.
     */
    @Node.Child private RubyNode array;
    /**
     * Child evaluated after the array child to produce the required capacity; only an Integer
     * result can match a specialization.
     */
    @Node.Child private RubyNode requiredCapacity;
    /**
     * Cached result type of the capacity child: null before the first evaluation, then int.class
     * or Object.class; marked compilation-final so compiled code treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> requiredCapacityType;
    /**
     * Head of the specialization chain; starts as an UninitializedNode and is replaced as new
     * array storage kinds are met.
     */
    @Node.Child private BaseNode specialization;

    /**
     * Private so instances are only built through the static create factory.
     */
    private GeneralizeArrayNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        super(context, sourceSection);
        this.array = array;
        this.requiredCapacity = requiredCapacity;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whichever specialization chain is currently installed, so the cost
        // changes as the chain grows.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeGeneralize(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
        // Entry point for callers that already hold the array and capacity; the children are not
        // evaluated on this path.
        return specialization.execute1(frameValue, arrayValue, requiredCapacityValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Generic entry point: the chain evaluates both children from the frame and then
        // dispatches.
        return specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
        // Returns the chain's result typed as RubyBasicObject; the uninitialized and polymorphic
        // nodes get it by casting the generic result.
        return specialization.executeRubyBasicObject(frameValue);
    }

    public RubyArray executeRubyArray(VirtualFrame frameValue) {
        // Typed entry used by parents that expect a RubyArray; guarded nodes return it without a
        // cast.
        return specialization.executeRubyArray(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    public Node deepCopy() {
        // The copy is passed through SpecializationNode.updateRoot so that its specialization
        // chain is bound to the new root instead of this one.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The only way to build the node; the chain always begins uninitialized.
     */
    public static GeneralizeArrayNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        return new GeneralizeArrayNodeGen(context, sourceSection, array, requiredCapacity);
    }

    @GeneratedBy(GeneralizeArrayNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to reach the children, the cached capacity type and the generalize
         * methods.
         */
        protected final GeneralizeArrayNodeGen root;

        BaseNode(GeneralizeArrayNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Lists the children in the same order as the arguments of executeSpecialized: array
         * first, then capacity.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{ root.array, root.requiredCapacity };
        }

        /**
         * Bridge from the generic Frame of the SpecializationNode API to the VirtualFrame the
         * nodes use.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return executeSpecialized((VirtualFrame) frameValue, arrayValue, requiredCapacityValue);
        }

        /**
         * Each chain node checks its own guard here and otherwise hands the boxed values to the
         * next node.
         */
        public abstract RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue);

        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
            return executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        /**
         * Evaluates the array child before the capacity child, each exactly once, then dispatches
         * on the boxed values; this order sets the order of any side effects in the children.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue = root.array.execute(frameValue);
            Object requiredCapacityValue = executeRequiredCapacity(frameValue);
            return executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
            // Casts the generic result; every executeSpecialized declares RubyArray, so the cast
            // matches what the chain returns.
            return (RubyBasicObject) execute0(frameValue);
        }

        public RubyArray executeRubyArray(VirtualFrame frameValue) {
            return (RubyArray) executeRubyBasicObject(frameValue);
        }

        /**
         * Chooses the specialization to install for the values just seen, testing null storage
         * first, then int, long and double. For example, a RubyArray with int storage and an
         * Integer capacity of 10 yields a GeneralizeIntNode. A non-RubyArray, a capacity that is
         * not an Integer, or an array of any other storage kind yields null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                final RubyArray cast0 = (RubyArray) arrayValue;
                if (ArrayGuards.isNullArray(cast0)) {
                    return GeneralizeNullNode.create(root);
                } else if (ArrayGuards.isIntArray(cast0)) {
                    return GeneralizeIntNode.create(root);
                } else if (ArrayGuards.isLongArray(cast0)) {
                    return GeneralizeLongNode.create(root);
                } else if (ArrayGuards.isDoubleArray(cast0)) {
                    return GeneralizeDoubleNode.create(root);
                }
            }
            return null;
        }

        /**
         * Supplies the node placed at the head when more than one specialization has been
         * installed.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the capacity child according to the cached type: with int.class it calls
         * executeInteger; with null it runs the child generically in the interpreter and records
         * the type; with Object.class it runs the child generically. For example, a first result
         * of Integer 8 records int.class, so the next call takes the executeInteger path.
         */
        protected final Object executeRequiredCapacity(Frame frameValue) {
            Class<?> requiredCapacityType = root.requiredCapacityType;
            try {
                if (requiredCapacityType == int.class) {
                    return root.requiredCapacity.executeInteger((VirtualFrame) frameValue);
                } else if (requiredCapacityType == null) {
                    // The type is still unknown, so compiled code must leave and be invalidated
                    // before the compilation-final field is written.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.requiredCapacity.execute((VirtualFrame) frameValue);
                        if (value instanceof Integer) {
                            // Integer.TYPE is int.class, which the first branch tests for.
                            type = java.lang.Integer.TYPE;
                        }
                        return value;
                    } finally {
                        // Written in a finally block so the type is set even if the child throws;
                        // in that case it stays Object.class.
                        root.requiredCapacityType = type;
                    }
                } else {
                    return root.requiredCapacity.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.requiredCapacityType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(GeneralizeArrayNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(GeneralizeArrayNodeGen root) {
            // The uninitialized node takes Integer.MAX_VALUE as its index, while the four guarded
            // nodes use 1 to 4.
            super(root, 2147483647);
        }

        @Override()
        public RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // SpecializationNode.uninitialized builds a node through createNext for these values
            // and runs it; the result is cast to RubyArray to fit the declared return type.
            return (org.jruby.truffle.runtime.core.RubyArray) uninitialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(GeneralizeArrayNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(GeneralizeArrayNodeGen root) {
            // Index 0 distinguishes the polymorphic head from the four guarded nodes (1 to 4).
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Merges the new node into the chain through the base merge, then lets
            // polymorphicMerge decide how the head is shaped.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
        }

        @Override()
        public RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Holds no guard of its own; it passes the values to the first guarded node behind it.
            return getNext().executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * @see ArrayGuards#isNullArray(RubyArray)
     */
    @GeneratedBy(methodName = "generalizeNull(RubyArray, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeNullNode extends BaseNode {

        GeneralizeNullNode(GeneralizeArrayNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue) {
            RubyArray array;
            try {
                // If the array child does not return a RubyArray, its value arrives in the
                // exception; the capacity is then evaluated generically and both go to the rest of
                // the chain.
                array = root.array.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int capacity;
            try {
                // The capacity is read here directly as an int, not through
                // executeRequiredCapacity, so a non-int result goes down the chain without
                // updating the cached type.
                capacity = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, array, ex.getResult());
            }
            // A RubyArray whose storage is not null goes down the chain with both values already
            // evaluated, so neither child runs twice.
            if (ArrayGuards.isNullArray(array)) {
                return root.generalizeNull(array, capacity);
            } else {
                return getNext().executeSpecialized(frameValue, array, capacity);
            }
        }

        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
            // The caller supplied typed values, so only the storage guard is checked before
            // calling generalizeNull or handing on through execute1.
            if (ArrayGuards.isNullArray(arrayValue)) {
                return root.generalizeNull(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override()
        public RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Generic form of the guard: the array must be a RubyArray, the capacity a boxed
            // Integer, and the storage null; any other mix goes to the next node.
            if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                final RubyArray cast0 = (RubyArray) arrayValue;
                int capacity = (Integer)requiredCapacityValue;
                if (ArrayGuards.isNullArray(cast0)) {
                    return root.generalizeNull(cast0, capacity);
                }
            }
            return getNext().executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeNullNode(root);
        }

    }

    /**
     * @see ArrayGuards#isIntArray(RubyArray)
     */
    @GeneratedBy(methodName = "generalizeInt(RubyArray, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeIntNode extends BaseNode {

        GeneralizeIntNode(GeneralizeArrayNodeGen root) {
            // Index 2, matching the int storage case that createNext tests second.
            super(root, 2);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue) {
            RubyArray array;
            try {
                // Same fallback as the other guarded nodes: a non-RubyArray from the array child
                // sends the boxed values down the chain.
                array = root.array.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int capacity;
            try {
                capacity = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, array, ex.getResult());
            }
            // Only int-backed arrays reach generalizeInt; other storage kinds continue down the
            // chain.
            if (ArrayGuards.isIntArray(array)) {
                return root.generalizeInt(array, capacity);
            } else {
                return getNext().executeSpecialized(frameValue, array, capacity);
            }
        }

        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
            // Typed entry with the same int storage guard; a miss keeps the typed call form for
            // the next node.
            if (ArrayGuards.isIntArray(arrayValue)) {
                return root.generalizeInt(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override()
        public RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Boxed guard for int storage; the capacity is unboxed only after the instanceof check
            // passes.
            if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                final RubyArray cast0 = (RubyArray) arrayValue;
                int capacity = (Integer)requiredCapacityValue;
                if (ArrayGuards.isIntArray(cast0)) {
                    return root.generalizeInt(cast0, capacity);
                }
            }
            return getNext().executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeIntNode(root);
        }

    }

    /**
     * @see ArrayGuards#isLongArray(RubyArray)
     */
    @GeneratedBy(methodName = "generalizeLong(RubyArray, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeLongNode extends BaseNode {

        GeneralizeLongNode(GeneralizeArrayNodeGen root) {
            // Index 3, matching the long storage case that createNext tests third.
            super(root, 3);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue) {
            RubyArray array;
            try {
                // A non-RubyArray result from the array child leaves this fast path, with the
                // capacity evaluated generically.
                array = root.array.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int capacity;
            try {
                capacity = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, array, ex.getResult());
            }
            // Only long-backed arrays reach generalizeLong; other storage kinds continue down the
            // chain.
            if (ArrayGuards.isLongArray(array)) {
                return root.generalizeLong(array, capacity);
            } else {
                return getNext().executeSpecialized(frameValue, array, capacity);
            }
        }

        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
            // Typed entry with the long storage guard; a miss is handed on through execute1.
            if (ArrayGuards.isLongArray(arrayValue)) {
                return root.generalizeLong(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override()
        public RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Boxed guard for long storage; failing either instanceof check or the storage test
            // forwards the original objects.
            if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                final RubyArray cast0 = (RubyArray) arrayValue;
                int capacity = (Integer)requiredCapacityValue;
                if (ArrayGuards.isLongArray(cast0)) {
                    return root.generalizeLong(cast0, capacity);
                }
            }
            return getNext().executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeLongNode(root);
        }

    }

    /**
     * @see ArrayGuards#isDoubleArray(RubyArray)
     */
    @GeneratedBy(methodName = "generalizeDouble(RubyArray, int)", value = GeneralizeArrayNode.class)
    private static final class GeneralizeDoubleNode extends BaseNode {

        GeneralizeDoubleNode(GeneralizeArrayNodeGen root) {
            // Index 4, matching the double storage case that createNext tests last.
            super(root, 4);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public RubyArray executeRubyArray(VirtualFrame frameValue) {
            RubyArray array;
            try {
                // A non-RubyArray result from the array child leaves this fast path, with the
                // capacity evaluated generically.
                array = root.array.executeRubyArray(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int capacity;
            try {
                capacity = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, array, ex.getResult());
            }
            // Only double-backed arrays reach generalizeDouble; other storage kinds continue down
            // the chain.
            if (ArrayGuards.isDoubleArray(array)) {
                return root.generalizeDouble(array, capacity);
            } else {
                return getNext().executeSpecialized(frameValue, array, capacity);
            }
        }

        @Override
        public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
            return executeRubyArray(frameValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, RubyArray arrayValue, int requiredCapacityValue) {
            // Typed entry with the double storage guard; a miss is handed on through execute1.
            if (ArrayGuards.isDoubleArray(arrayValue)) {
                return root.generalizeDouble(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override()
        public RubyArray executeSpecialized(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Boxed guard for double storage; failing either instanceof check or the storage test
            // forwards the original objects.
            if (arrayValue instanceof RubyArray && requiredCapacityValue instanceof Integer) {
                final RubyArray cast0 = (RubyArray) arrayValue;
                int capacity = (Integer)requiredCapacityValue;
                if (ArrayGuards.isDoubleArray(cast0)) {
                    return root.generalizeDouble(cast0, capacity);
                }
            }
            return getNext().executeSpecialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(GeneralizeArrayNodeGen root) {
            return new GeneralizeDoubleNode(root);
        }

    }

}
