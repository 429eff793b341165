/*
 * Dispatches an ensure-capacity request on a Ruby array to one of four typed handlers, chosen by
 * whether the array's storage is int, long, double or Object, using a chain of specialization
 * nodes held by the root node. Every execute entry on the root forwards to the current head of
 * that chain, which starts as an uninitialized node. On first use, that node picks a handler
 * through createNext. Each typed node evaluates the array child and then the capacity child,
 * checks its guards, and passes the values on through getNext() when they don't fit. The root's
 * requiredCapacityType field is shared by all chain nodes and records whether the capacity child
 * has produced only ints so far.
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

/**
 * The constructor is private, so instances come only from the static create method, and the
 * specialization chain always belongs to exactly one root.
 */
@GeneratedBy(EnsureCapacityArrayNode.class)
public final class EnsureCapacityArrayNodeGen extends EnsureCapacityArrayNode implements SpecializedNode {

    /**
     * Child that produces the array operand; chain nodes read it through their root reference
     * rather than holding their own copy.
     */
    @Child private RubyNode array;
    /**
     * Child that produces the capacity operand; on every path that runs both children, it is
     * evaluated after the array child.
     */
    @Child private RubyNode requiredCapacity;
    /**
     * Head of the specialization chain. getCost, getSpecializationNode and all execute entries
     * delegate to it, so replacing it changes the behaviour of the whole node.
     */
    @Child private BaseNode specialization;
    /**
     * Cached result type of the capacity child: null before its first evaluation, int.class while
     * it has returned only Integer values, and Object.class once anything else has been seen.
     * Because it is compilation-final, compiled code treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> requiredCapacityType;

    private EnsureCapacityArrayNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        super(context, sourceSection);
        this.array = array;
        this.requiredCapacity = requiredCapacity;
        // The chain always starts uninitialized, so no typed handler runs until the first call
        // selects one.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows whichever specialization currently heads the chain, so it changes as the
        // chain is rewritten.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeEnsureCapacity(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
        return specialization.execute1(frameValue, arrayValue, requiredCapacityValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Entry that evaluates both children itself, through execute0 on the chain head.
        return specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization.executeBoolean(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A deep copy would otherwise leave the copied chain pointing at the old root. updateRoot
        // rewires it so the copy reads its own children and cached type.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static EnsureCapacityArrayNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        return new EnsureCapacityArrayNodeGen(context, sourceSection, array, requiredCapacity);
    }

    @GeneratedBy(EnsureCapacityArrayNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Shared owner of the two children and the cached capacity type; every chain node reads
         * its operands and state from here.
         */
        protected final EnsureCapacityArrayNodeGen root;

        /**
         * The index orders this node within the chain relative to the other specializations.
         */
        BaseNode(EnsureCapacityArrayNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Reports the root's two children, array first and capacity second, as the operands
            // this chain consumes.
            return new Node[]{root.array, root.requiredCapacity};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Generic entry for re-running a chain node with values that were already evaluated;
            // it funnels into the three-argument executeBoolean.
            return executeBoolean((VirtualFrame) frameValue, arrayValue, requiredCapacityValue);
        }

        public abstract boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue);

        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            // Boxes the int so the Object-typed executeBoolean can take it, and boxes the boolean
            // result as the Object return. Typed nodes override this to skip boxing when their
            // guard matches.
            return executeBoolean(frameValue, arrayValue, ((Object) requiredCapacityValue));
        }

        public Object execute0(VirtualFrame frameValue) {
            // The array child is evaluated before the capacity child, and the fallback paths keep
            // this order, so each child runs once per execution.
            Object arrayValue = root.array.execute(frameValue);
            Object requiredCapacityValue = executeRequiredCapacity(frameValue);
            return executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        public boolean executeBoolean(VirtualFrame frameValue) {
            // The cast relies on execute0 yielding a Boolean, which holds because its paths end in
            // a boolean-returning executeBoolean.
            return (boolean) this.execute0(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Chooses a handler for values that no existing chain node accepted. Both type checks
            // must pass first. Storage kinds are then tested in the fixed order int, long, double,
            // object, and the first match wins.
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject dynamicArray = (DynamicObject) arrayValue;
                if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isIntArray(dynamicArray)) {
                    return EnsureCapacityIntNode.create(root);
                } else if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isLongArray(dynamicArray)) {
                    return EnsureCapacityLongNode.create(root);
                } else if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isDoubleArray(dynamicArray)) {
                    return EnsureCapacityDoubleNode.create(root);
                } else if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isObjectArray(dynamicArray)) {
                    return EnsureCapacityObjectNode.create(root);
                } else {
                    // null means none of the four handlers applies, for example when the object is
                    // not a Ruby array or its storage matches none of the four checks.
                    return null;
                }
            } else {
                // Reached when the array value is not a DynamicObject or the capacity is not an
                // Integer, such as a Long capacity; again no handler applies.
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            // Builds the polymorphic head, whose index of 0 places it ahead of the typed handlers
            // in the chain.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // The cast holds because every node this class creates is a BaseNode subclass.
            return (BaseNode) next;
        }

        // Evaluates the capacity child, caching whether it has produced only ints so far.
        protected final Object executeRequiredCapacity(Frame frameValue) {
            // The field is read once into a local, so the checks below all see one consistent
            // value.
            final Class<?> requiredCapacityType = root.requiredCapacityType;
            try {
                // Fast path once only ints have been seen: the child is asked for an int directly.
                // Any other result throws UnexpectedResultException, which is handled at the
                // bottom.
                if (requiredCapacityType == int.class) {
                    return root.requiredCapacity.executeInteger((VirtualFrame)frameValue);
                }
                if (requiredCapacityType == null) {
                    // This is the first evaluation, and the compilation-final cached type is about
                    // to change, so execution leaves compiled code.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.requiredCapacity.execute((VirtualFrame)frameValue);
                        // Example: if the first value is the Integer 8, the type becomes int.class
                        // and later calls use executeInteger. If the first value has any other
                        // type, the type becomes Object.class and later calls take the generic
                        // execute at the end.
                        if (value instanceof Integer) {
                            type = int.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        // The type is set in finally, so it is recorded even if evaluation throws;
                        // in that case it stays Object.class and the generic path is used from
                        // then on.
                        root.requiredCapacityType = type;
                    }
                }
                return root.requiredCapacity.execute((VirtualFrame)frameValue);
            } catch (UnexpectedResultException ex) {
                // An int was expected but another value came back. The cache drops to Object for
                // good, and the value already produced is returned, so the child is not run a
                // second time.
                root.requiredCapacityType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(EnsureCapacityArrayNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(EnsureCapacityArrayNodeGen root) {
            // An index of Integer.MAX_VALUE keeps this node at the tail of the chain, so values
            // pass every typed node before they reach it.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Hands the values to the inherited uninitialized logic, which consults createNext to
            // pick a handler. The cast expects that handler's boolean result.
            return (boolean) uninitialized(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(EnsureCapacityArrayNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(EnsureCapacityArrayNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(EnsureCapacityArrayNodeGen root) {
            // An index of 0 keeps this node ahead of all typed handlers.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Merges a newly created handler into the chain below this node, while this node stays
            // at the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            // Evaluates both children once, with capacity type caching, and then lets the nodes
            // after this one dispatch on the results.
            Object arrayValue = root.array.execute(frameValue);
            Object requiredCapacityValue = executeRequiredCapacity(frameValue);
            return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Does no work itself; each typed node after it tests its own guards in turn.
            return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(EnsureCapacityArrayNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "ensureCapacityInt(DynamicObject, int)", value = EnsureCapacityArrayNode.class)
    private static final class EnsureCapacityIntNode extends BaseNode {

        EnsureCapacityIntNode(EnsureCapacityArrayNodeGen root) {
            // Indices 1 to 4 order the typed handlers as int, long, double and object, the same
            // order in which createNext tests them.
            super(root, 1);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            // Routes the untyped entry through the typed fast path below and boxes its boolean.
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                // Asks for a DynamicObject directly; any other value arrives through the
                // exception's result.
                arrayValue = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array value does not fit this handler, but the capacity is still evaluated,
                // with type caching, so that the next node receives both operands.
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeBoolean(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                // Evaluated directly as an int; a non-int value raises UnexpectedResultException
                // carrying the actual value.
                requiredCapacityValue = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // Passes on the already evaluated array and the unexpected capacity value, so
                // neither child runs twice.
                return getNext().executeBoolean(frameValue, arrayValue, ex.getResult());
            }
            // The guard is checked on every call because later calls can bring arrays whose
            // storage is not int.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.ensureCapacityInt(arrayValue, requiredCapacityValue);
            } else {
                // Example: a Ruby array with long storage falls through here to the next chain
                // node.
                return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed entry: there are no children to evaluate and no boxing when the guard holds;
            // otherwise the typed values continue through execute1.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.ensureCapacityInt(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            // Handles values passed from other chain nodes. Both instanceof checks come before the
            // casts, so a non-Integer capacity skips this handler instead of failing the cast.
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject dynamicArray = (DynamicObject) arrayValue;
                int capacity = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isIntArray(dynamicArray)) {
                    return root.ensureCapacityInt(dynamicArray, capacity);
                }
            }
            // Any mismatch continues down the chain toward the uninitialized tail, which may
            // select another handler through createNext.
            return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(EnsureCapacityArrayNodeGen root) {
            return new EnsureCapacityIntNode(root);
        }
    }

    @GeneratedBy(methodName = "ensureCapacityLong(DynamicObject, int)", value = EnsureCapacityArrayNode.class)
    private static final class EnsureCapacityLongNode extends BaseNode {

        EnsureCapacityLongNode(EnsureCapacityArrayNodeGen root) {
            // Follows the same flow as the int handler, but with the long-storage guard and
            // ensureCapacityLong.
            super(root, 2);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                arrayValue = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // As in the int handler, the capacity is still evaluated once so the next node
                // receives both operands.
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeBoolean(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean(frameValue, arrayValue, ex.getResult());
            }
            // Reached only when the array child gave a DynamicObject and the capacity child gave
            // an int; the long-storage guard decides from here.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.ensureCapacityLong(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.ensureCapacityLong(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject dynamicArray = (DynamicObject) arrayValue;
                int capacity = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isLongArray(dynamicArray)) {
                    return root.ensureCapacityLong(dynamicArray, capacity);
                }
            }
            return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(EnsureCapacityArrayNodeGen root) {
            return new EnsureCapacityLongNode(root);
        }
    }

    @GeneratedBy(methodName = "ensureCapacityDouble(DynamicObject, int)", value = EnsureCapacityArrayNode.class)
    private static final class EnsureCapacityDoubleNode extends BaseNode {

        EnsureCapacityDoubleNode(EnsureCapacityArrayNodeGen root) {
            // Follows the same flow with the double-storage guard; index 3 places it after the
            // long handler.
            super(root, 3);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                arrayValue = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeBoolean(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean(frameValue, arrayValue, ex.getResult());
            }
            // An array with int, long or Object storage fails this guard and continues to the next
            // node.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.ensureCapacityDouble(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.ensureCapacityDouble(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject dynamicArray = (DynamicObject) arrayValue;
                int capacity = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isDoubleArray(dynamicArray)) {
                    return root.ensureCapacityDouble(dynamicArray, capacity);
                }
            }
            return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        static BaseNode create(EnsureCapacityArrayNodeGen root) {
            return new EnsureCapacityDoubleNode(root);
        }
    }

    @GeneratedBy(methodName = "ensureCapacityObject(DynamicObject, int)", value = EnsureCapacityArrayNode.class)
    private static final class EnsureCapacityObjectNode extends BaseNode {

        EnsureCapacityObjectNode(EnsureCapacityArrayNodeGen root) {
            // Object-storage handler, the last typed node by index; values it rejects go on toward
            // the uninitialized tail.
            super(root, 4);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject arrayValue;
            try {
                arrayValue = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity(frameValue);
                return getNext().executeBoolean(frameValue, ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue;
            try {
                requiredCapacityValue = root.requiredCapacity.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean(frameValue, arrayValue, ex.getResult());
            }
            // Passes only for Ruby arrays with Object storage; any other storage kind is sent on
            // through getNext.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.ensureCapacityObject(arrayValue, requiredCapacityValue);
            } else {
                return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, int requiredCapacityValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.ensureCapacityObject(arrayValue, requiredCapacityValue);
            } else {
                return getNext().execute1(frameValue, arrayValue, requiredCapacityValue);
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && requiredCapacityValue instanceof Integer) {
                DynamicObject dynamicArray = (DynamicObject) arrayValue;
                // The capacity is unboxed only after the instanceof check has confirmed it is an
                // Integer.
                int capacity = (int) requiredCapacityValue;
                if (RubyGuards.isRubyArray(dynamicArray) && ArrayGuards.isObjectArray(dynamicArray)) {
                    return root.ensureCapacityObject(dynamicArray, capacity);
                }
            }
            return getNext().executeBoolean(frameValue, arrayValue, requiredCapacityValue);
        }

        /**
         * Called from createNext when an array with Object storage first arrives.
         */
        static BaseNode create(EnsureCapacityArrayNodeGen root) {
            return new EnsureCapacityObjectNode(root);
        }
    }
}
