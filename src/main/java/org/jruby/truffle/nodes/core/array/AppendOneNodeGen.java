/*
 * Appends one value to a Ruby array. It dispatches to AppendOneNode's append methods according to
 * the array's storage kind and the value's runtime type. The node starts with an UninitializedNode
 * in its specialization field. On first use, createNext picks a case from the evaluated arguments,
 * and SpecializationNode links that case into a chain where each case falls through to getNext()
 * when its guards fail. Every public execute method delegates to that chain, children are
 * evaluated array first and value second, and the shared valueType field caches the value child's
 * observed primitive type so later evaluations can use typed execute calls.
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
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Owns the two operand children and the head of the specialization chain; callers only see
 * AppendOneNode's execute methods, each of which forwards to whatever node currently sits in
 * specialization.
 */
@GeneratedBy(AppendOneNode.class)
public final class AppendOneNodeGen extends AppendOneNode implements SpecializedNode {

    /**
     * Operand yielding the array; every evaluation path in this class runs it before the value
     * child.
     */
    @Child private RubyNode array;
    /**
     * Operand yielding the value to append; its result may be a boxed Integer, Long, Double or any
     * other object, and the guards in createNext branch on exactly those kinds.
     */
    @Child private RubyNode value;
    /**
     * Cached class of the value child's results: null before the first evaluation, then
     * double.class, int.class, long.class or Object.class. Once it is Object.class, executeValue
     * never switches back to a typed call.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType;
    /**
     * Head of the chain of specialization nodes; it starts as an UninitializedNode and is replaced
     * as SpecializationNode installs chosen cases or a PolymorphicNode in front of them.
     */
    @Child private BaseNode specialization;

    private AppendOneNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode value) {
        super(context, sourceSection);
        this.array = array;
        this.value = value;
        // Starting with UninitializedNode means the first execution, whichever entry point it
        // comes through, reaches createNext and picks a real specialization from the actual
        // arguments.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The reported cost follows the current chain, so it changes as specializations are added.
        return specialization.getNodeCost();
    }

    /**
     * Entry for callers that already hold evaluated operands. Because the array is statically a
     * DynamicObject, specialized nodes can skip the instanceof check they need in
     * executeDynamicObjectGeneric.
     */
    @Override
    public DynamicObject executeAppendOne(DynamicObject arrayValue, Object valueValue) {
        // Delegate to the specialization chain with already evaluated arguments
        return specialization.executeDynamicObjectArray(arrayValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Frame-based entry; the chain evaluates both children itself and then dispatches.
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The append still runs for its effect on the array; only the returned array is dropped.
        specialization.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        // Same as execute but typed; specializations with primitive value types override the
        // target method to evaluate children through typed calls.
        return specialization.executeDynamicObjectFrame(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    /**
     * Behaviour common to every node in the chain: evaluating the operand children, choosing a new
     * case in createNext, and the default fall-through entry points used by cases that do not
     * override them.
     */
    @GeneratedBy(AppendOneNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * The AppendOneNodeGen that holds the children, the valueType cache and the append
         * methods; every chain node reaches them through this field.
         */
        protected final AppendOneNodeGen root;

        BaseNode(AppendOneNodeGen root, int depth) {
            // Depth is handed to SpecializationNode; the specialized cases below pass 1 to 12 in
            // the same order createNext tests them, while the uninitialized and polymorphic nodes
            // pass Integer.MAX_VALUE and 0.
            super(depth);
            this.root = root;
        }

        protected final Node[] getSuppliedChildren() {
            // Gives SpecializationNode the operand children in evaluation order, array then value.
            return new Node[] {root.array, root.value};
        }

        /**
         * Called by SpecializationNode with operands that are already evaluated; the frame is not
         * needed because no child is run again.
         */
        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object valueValue) {
            // Delegate to executeDynamicObjectGeneric which performs the type dispatch to the specialization
            return executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        // Generic execution with already evaluated arguments
        public abstract DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue);

        // Helper method for DynamicObject return type
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            // Default for nodes that do not override it: the statically typed array is treated as
            // a plain Object and goes through the generic type checks.
            return executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        // Execute with VirtualFrame - the main entry point
        public Object execute(VirtualFrame frameValue) {
            // First evaluate the children in order
            Object arrayValueTyped = root.array.execute(frameValue);

            // Evaluate the value using the cached type of the value child
            Object valueValueTyped = executeValue(frameValue);

            // Now dispatch to the appropriate specialization based on the evaluated values
            return executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        /**
         * Evaluates both children and runs the append purely for its side effect on the array.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            // The cast holds for every path here because each executeDynamicObjectGeneric in the
            // chain is declared to return DynamicObject.
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Chooses the first case whose guards accept the evaluated operands, testing in a fixed
         * order: empty array, then same storage kind, then long into an int array, then cases that
         * widen storage. Returns null when the array is not a DynamicObject or none of the listed
         * guards accept it. For example, appending 7L to an int-storage array skips the Integer,
         * long-array, double-array and object-array tests and lands on
         * AppendOneLongIntoIntegerNode.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                // Integer is tested before the implicit-long case, so an Integer value appended to
                // an empty array always picks the int variant even if it could also widen to long.
                if (valueValue instanceof Integer && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return AppendOneEmpty0Node.create(root);
                }
                // The value itself is passed in so the new node can record which boxed class
                // produced the long.
                if (RubyTypesGen.isImplicitLong(valueValue) && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return AppendOneEmpty1Node.create(root, valueValue);
                }
                if (valueValue instanceof Double && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return AppendOneEmpty2Node.create(root);
                }
                // Empty-array catch-all for any value that reached this point, including null or
                // other non-primitive objects.
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return AppendOneEmpty3Node.create(root);
                }
                if (valueValue instanceof Integer && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped)) {
                    // Each same-type node gets its own binary ConditionProfile, which is passed
                    // unchanged to appendOneSameType on every call of that node.
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType0Node.create(root, extendProfile);
                }
                if (RubyTypesGen.isImplicitLong(valueValue) && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isLongArray(arrayValueTyped)) {
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType1Node.create(root, valueValue, extendProfile);
                }
                if (valueValue instanceof Double && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isDoubleArray(arrayValueTyped)) {
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType2Node.create(root, extendProfile);
                }
                // An object-storage array accepts any value, so later cases never see
                // object-storage arrays.
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isObjectArray(arrayValueTyped)) {
                    ConditionProfile extendProfile = ConditionProfile.createBinaryProfile();
                    return AppendOneSameType3Node.create(root, extendProfile);
                }
                // Reached only when the value is not an Integer, since an Integer into an int
                // array matched the case above; e.g. a Long of 5 into an int array.
                if (RubyTypesGen.isImplicitLong(valueValue) && RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped)) {
                    return AppendOneLongIntoIntegerNode.create(root, valueValue);
                }
                // Integer and long values are excluded here because the cases above already take
                // them, leaving values such as a Double or an arbitrary object.
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped) && !RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                    return AppendOneGeneralizeIntegerNode.create(root);
                }
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isLongArray(arrayValueTyped) && !RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                    return AppendOneGeneralizeLongNode.create(root);
                }
                // A double array with an Integer or Long value lands here, because the only
                // double-array case above requires a Double.
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isDoubleArray(arrayValueTyped) && !RubyGuards.isDouble(valueValue)) {
                    return AppendOneGeneralizeDoubleNode.create(root);
                }
            }
            // No case applies, for example when the operand is not a DynamicObject or is not a
            // Ruby array.
            return null;
        }

        /**
         * Supplies the node that SpecializationNode puts at the head when more than one case is
         * present.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // The next link is always a BaseNode, since every node in this chain is built from the
            // classes in this file.
            return (BaseNode) next;
        }

        // Helper method for value evaluation with type checking
        protected final long executeValueLong(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
            // Reads the value as a primitive long using the implicit type recorded at
            // specialization time. If the child yields a long, it is read directly; if it yields
            // an int, it is read as int and widened with RubyTypes.int2long.
            if (valueImplicitType == long.class) {
                return root.value.executeLong((VirtualFrame) frameValue);
            } else if (valueImplicitType == int.class) {
                return RubyTypes.int2long(root.value.executeInteger((VirtualFrame) frameValue));
            } else {
                // Any other recorded type cannot produce a long here, so the value is evaluated
                // generically and rethrown boxed, and the caller falls through to the next node
                // with that result.
                Object valueValueTyped = executeValue(frameValue);
                throw new UnexpectedResultException(valueValueTyped);
            }
        }

        // Helper method to execute value with specialized return types for different operations
        protected final Object executeValue(Frame frameValue) {
            // Read once into a local so all branches test the same snapshot of the cached type.
            Class<?> valueType = root.valueType;
            try {
                // A typed call returns a primitive that is boxed by the Object return type; if the
                // child produces a different type, the UnexpectedResultException handler below
                // returns the boxed result.
                if (valueType == double.class) {
                    return root.value.executeDouble((VirtualFrame) frameValue);
                } else if (valueType == int.class) {
                    return root.value.executeInteger((VirtualFrame) frameValue);
                } else if (valueType == long.class) {
                    return root.value.executeLong((VirtualFrame) frameValue);
                } else if (valueType == null) {
                    // First evaluation: compiled code that assumed the field was constant is
                    // invalidated before the field is written.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Initialised to Object.class so that, if the child throws, the finally block
                    // still leaves a non-null type and the next call does not take this branch
                    // again.
                    Class<?> newType = Object.class;
                    try {
                        // The first result decides the cache. For example, a Double of 1.5 sets
                        // double.class, so later calls use executeDouble.
                        Object result = root.value.execute((VirtualFrame) frameValue);
                        if (result instanceof Double) {
                            newType = double.class;
                        } else if (result instanceof Integer) {
                            newType = int.class;
                        } else if (result instanceof Long) {
                            newType = long.class;
                        } else {
                            newType = Object.class;
                        }
                        return result;
                    } finally {
                        // Written in finally so the cache is set whether the child returns
                        // normally or throws.
                        root.valueType = newType;
                    }
                } else {
                    // Object.class, or any class other than the three primitives, uses the untyped
                    // call.
                    return root.value.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // A typed call saw a value of another type. The cache falls back to Object.class
                // permanently, and the value the child did produce is still returned, so this
                // evaluation is not lost.
                root.valueType = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Head of a fresh chain; it holds no case and only triggers specialization.
     */
    @GeneratedBy(AppendOneNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(AppendOneNodeGen root) {
            // Integer.MAX_VALUE sets this node's depth above every specialized case's 1 to 12.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            // Hands the evaluated operands to SpecializationNode.uninitialized, which uses this
            // node's createNext to pick a case. The frame is null because createNext does not read
            // it.
            return (DynamicObject) uninitialized(null, arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    /**
     * Sits in front of the cases once more than one is in use and forwards every call down the
     * chain.
     */
    @GeneratedBy(AppendOneNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(AppendOneNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object valueValue) {
            // Combines the standard merge with polymorphicMerge so a newly chosen case joins the
            // chain this node heads.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, valueValue));
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            // Does no type checking itself; the first case whose guards pass handles the call, and
            // the rest fall through.
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    /**
     * Case for an Integer value appended to an empty Ruby array, calling appendOneEmpty with an
     * int.
     */
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, int)", value = AppendOneNode.class)
    private static final class AppendOneEmpty0Node extends BaseNode {

        AppendOneEmpty0Node(AppendOneNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Frame calls go through the typed path below, which evaluates the value with
            // executeInteger instead of boxing it.
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                // Typed array evaluation; a non-DynamicObject result arrives through the
                // exception.
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The array failed its type, but the value child must still be evaluated exactly
                // once, after the array, so the next node receives both operands; the cached-type
                // path is used because an int is no longer guaranteed.
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            int valueValueTyped;
            try {
                valueValueTyped = root.value.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                // The value was not an int. The boxed result it produced and the already evaluated
                // array go down the chain, and neither child is run again.
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                return root.appendOneEmpty(arrayValueTyped, valueValueTyped);
            }
            // The types matched but the guards did not, for example a non-empty int array; the
            // next node decides with the same operands.
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            // The array is already statically typed, so only the value's boxed class and the array
            // guards need checking.
            if (valueValue instanceof Integer) {
                int valueValueTyped = (Integer) valueValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendOneEmpty(arrayValue, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            // Both operands must have the expected boxed classes before the empty-array guards are
            // consulted.
            if (arrayValue instanceof DynamicObject && valueValue instanceof Integer) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                int valueValueTyped = (Integer) valueValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return root.appendOneEmpty(arrayValueTyped, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new AppendOneEmpty0Node(root);
        }
    }

    /**
     * Case for a long-compatible value appended to an empty array; the first value's boxed class
     * is remembered so later reads use the same conversion.
     */
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, long)", value = AppendOneNode.class)
    private static final class AppendOneEmpty1Node extends BaseNode {

        /**
         * Class returned by RubyTypesGen.getImplicitLongClass for the value that created this
         * node; executeValueLong and the isImplicitLong checks are tied to it.
         */
        private final Class<?> valueImplicitType;

        AppendOneEmpty1Node(AppendOneNodeGen root, Object valueValue) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes count as the same case only when they recorded the same source class, so,
            // for example, an int-sourced and a long-sourced long each get their own node.
            return super.isSame(other) && valueImplicitType == ((AppendOneEmpty1Node) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            long valueValueTyped;
            try {
                // Reads the value through the recorded implicit type; a value of another class
                // comes back boxed in the exception.
                valueValueTyped = executeValueLong(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                return root.appendOneEmpty(arrayValueTyped, valueValueTyped);
            }
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            // Accepts the value only when it matches the recorded class, then converts it to long
            // before the empty-array guards run.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValueTyped = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendOneEmpty(arrayValue, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                long valueValueTyped = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return root.appendOneEmpty(arrayValueTyped, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root, Object valueValue) {
            return new AppendOneEmpty1Node(root, valueValue);
        }
    }

    /**
     * Case for a Double value appended to an empty array, reading the value with executeDouble on
     * frame calls.
     */
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, double)", value = AppendOneNode.class)
    private static final class AppendOneEmpty2Node extends BaseNode {

        AppendOneEmpty2Node(AppendOneNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            double valueValueTyped;
            try {
                valueValueTyped = root.value.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                return root.appendOneEmpty(arrayValueTyped, valueValueTyped);
            }
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (valueValue instanceof Double) {
                double valueValueTyped = (Double) valueValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                    return root.appendOneEmpty(arrayValue, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && valueValue instanceof Double) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                double valueValueTyped = (Double) valueValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return root.appendOneEmpty(arrayValueTyped, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new AppendOneEmpty2Node(root);
        }
    }

    /**
     * Empty-array case for any value. It does not override execute, so frame calls use
     * BaseNode.execute, which evaluates both children generically before dispatching.
     */
    @GeneratedBy(methodName = "appendOneEmpty(DynamicObject, Object)", value = AppendOneNode.class)
    private static final class AppendOneEmpty3Node extends BaseNode {

        AppendOneEmpty3Node(AppendOneNodeGen root) {
            super(root, 4);
        }

        /**
         * No value check is needed; the empty-array guards alone decide.
         */
        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isEmptyArray(arrayValue)) {
                return root.appendOneEmpty(arrayValue, valueValue);
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isEmptyArray(arrayValueTyped)) {
                    return root.appendOneEmpty(arrayValueTyped, valueValue);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new AppendOneEmpty3Node(root);
        }
    }

    /**
     * Case for an Integer value appended to an int-storage array, passing this node's profile to
     * appendOneSameType.
     */
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, int, ConditionProfile)", value = AppendOneNode.class)
    private static final class AppendOneSameType0Node extends BaseNode {

        /**
         * Owned by this node alone and created in createNext; every append handled by this node is
         * recorded in the same profile.
         */
        private final ConditionProfile extendProfile;

        AppendOneSameType0Node(AppendOneNodeGen root, ConditionProfile extendProfile) {
            super(root, 5);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            int valueValueTyped;
            try {
                valueValueTyped = root.value.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            // Guards pass only for a Ruby array whose storage ArrayGuards reports as int; other
            // arrays fall through with the int value boxed.
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped)) {
                return root.appendOneSameType(arrayValueTyped, valueValueTyped, extendProfile);
            }
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (valueValue instanceof Integer) {
                int valueValueTyped = (Integer) valueValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendOneSameType(arrayValue, valueValueTyped, extendProfile);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && valueValue instanceof Integer) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                int valueValueTyped = (Integer) valueValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped)) {
                    return root.appendOneSameType(arrayValueTyped, valueValueTyped, extendProfile);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root, ConditionProfile extendProfile) {
            return new AppendOneSameType0Node(root, extendProfile);
        }
    }

    /**
     * Case for a long-compatible value appended to a long-storage array; it records both the
     * value's source class and a profile.
     */
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, long, ConditionProfile)", value = AppendOneNode.class)
    private static final class AppendOneSameType1Node extends BaseNode {

        private final Class<?> valueImplicitType;
        private final ConditionProfile extendProfile;

        AppendOneSameType1Node(AppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            super(root, 6);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.extendProfile = extendProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // As with the empty long case, nodes with differing recorded source classes stay
            // separate.
            return super.isSame(other) && valueImplicitType == ((AppendOneSameType1Node) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            long valueValueTyped;
            try {
                valueValueTyped = executeValueLong(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isLongArray(arrayValueTyped)) {
                // The value has already been widened to long by executeValueLong, even when the
                // child produced an int.
                return root.appendOneSameType(arrayValueTyped, valueValueTyped, extendProfile);
            }
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValueTyped = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                    return root.appendOneSameType(arrayValue, valueValueTyped, extendProfile);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                long valueValueTyped = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isLongArray(arrayValueTyped)) {
                    return root.appendOneSameType(arrayValueTyped, valueValueTyped, extendProfile);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root, Object valueValue, ConditionProfile extendProfile) {
            return new AppendOneSameType1Node(root, valueValue, extendProfile);
        }
    }

    /**
     * Case for a Double value appended to a double-storage array.
     */
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, double, ConditionProfile)", value = AppendOneNode.class)
    private static final class AppendOneSameType2Node extends BaseNode {

        private final ConditionProfile extendProfile;

        AppendOneSameType2Node(AppendOneNodeGen root, ConditionProfile extendProfile) {
            super(root, 7);
            this.extendProfile = extendProfile;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            double valueValueTyped;
            try {
                valueValueTyped = root.value.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isDoubleArray(arrayValueTyped)) {
                return root.appendOneSameType(arrayValueTyped, valueValueTyped, extendProfile);
            }
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (valueValue instanceof Double) {
                double valueValueTyped = (Double) valueValue;
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                    return root.appendOneSameType(arrayValue, valueValueTyped, extendProfile);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && valueValue instanceof Double) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                double valueValueTyped = (Double) valueValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isDoubleArray(arrayValueTyped)) {
                    return root.appendOneSameType(arrayValueTyped, valueValueTyped, extendProfile);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root, ConditionProfile extendProfile) {
            return new AppendOneSameType2Node(root, extendProfile);
        }
    }

    /**
     * Case for any value appended to an object-storage array. Like the other untyped cases, it
     * relies on BaseNode.execute for frame calls.
     */
    @GeneratedBy(methodName = "appendOneSameType(DynamicObject, Object, ConditionProfile)", value = AppendOneNode.class)
    private static final class AppendOneSameType3Node extends BaseNode {

        private final ConditionProfile extendProfile;

        AppendOneSameType3Node(AppendOneNodeGen root, ConditionProfile extendProfile) {
            super(root, 8);
            this.extendProfile = extendProfile;
        }

        /**
         * Only the array's storage kind is checked; the value is passed through as it is.
         */
        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.appendOneSameType(arrayValue, valueValue, extendProfile);
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isObjectArray(arrayValueTyped)) {
                    return root.appendOneSameType(arrayValueTyped, valueValue, extendProfile);
                }

            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root, ConditionProfile extendProfile) {
            return new AppendOneSameType3Node(root, extendProfile);
        }
    }

    /**
     * Case for a long-compatible value appended to an int-storage array, calling
     * appendOneLongIntoInteger with the widened value.
     */
    @GeneratedBy(methodName = "appendOneLongIntoInteger(DynamicObject, long)", value = AppendOneNode.class)
    private static final class AppendOneLongIntoIntegerNode extends BaseNode {

        private final Class<?> valueImplicitType;

        AppendOneLongIntoIntegerNode(AppendOneNodeGen root, Object valueValue) {
            super(root, 9);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Nodes with different recorded source classes for the value are treated as different
            // cases.
            return super.isSame(other) && valueImplicitType == ((AppendOneLongIntoIntegerNode) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObjectFrame(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObjectFrame(VirtualFrame frameValue) {
            DynamicObject arrayValueTyped;
            try {
                arrayValueTyped = root.array.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = executeValue(frameValue);
                return getNext().executeDynamicObjectGeneric(ex.getResult(), valueValue);
            }
            long valueValueTyped;
            try {
                valueValueTyped = executeValueLong(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObjectGeneric(arrayValueTyped, ex.getResult());
            }
            // Same int-storage guard as AppendOneSameType0Node, but with a long operand.
            if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped)) {
                return root.appendOneLongIntoInteger(arrayValueTyped, valueValueTyped);
            }
            return getNext().executeDynamicObjectGeneric(arrayValueTyped, valueValueTyped);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValueTyped = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                    return root.appendOneLongIntoInteger(arrayValue, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                long valueValueTyped = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped)) {
                    return root.appendOneLongIntoInteger(arrayValueTyped, valueValueTyped);
                }
            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root, Object valueValue) {
            return new AppendOneLongIntoIntegerNode(root, valueValue);
        }
    }

    /**
     * Case for an int-storage array receiving a value that is neither Integer nor Long.
     */
    @GeneratedBy(methodName = "appendOneGeneralizeInteger(DynamicObject, Object)", value = AppendOneNode.class)
    private static final class AppendOneGeneralizeIntegerNode extends BaseNode {

        AppendOneGeneralizeIntegerNode(AppendOneNodeGen root) {
            super(root, 10);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            // The value guards keep Integer and Long values out of this case even though the node
            // is behind those cases in the chain.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue) && !RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                return root.appendOneGeneralizeInteger(arrayValue, valueValue);
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isIntArray(arrayValueTyped) && !RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                    return root.appendOneGeneralizeInteger(arrayValueTyped, valueValue);
                }

            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new AppendOneGeneralizeIntegerNode(root);
        }
    }

    /**
     * Case for a long-storage array receiving a value that is neither Integer nor Long, for
     * example a Double or another object.
     */
    @GeneratedBy(methodName = "appendOneGeneralizeLong(DynamicObject, Object)", value = AppendOneNode.class)
    private static final class AppendOneGeneralizeLongNode extends BaseNode {

        AppendOneGeneralizeLongNode(AppendOneNodeGen root) {
            super(root, 11);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            // Integer and Long values are excluded because the long same-type case takes them.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue) && !RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                return root.appendOneGeneralizeLong(arrayValue, valueValue);
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isLongArray(arrayValueTyped) && !RubyGuards.isInteger(valueValue) && !RubyGuards.isLong(valueValue)) {
                    return root.appendOneGeneralizeLong(arrayValueTyped, valueValue);
                }

            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new AppendOneGeneralizeLongNode(root);
        }
    }

    /**
     * Case for a double-storage array receiving any value other than a Double, including Integer
     * and Long values.
     */
    @GeneratedBy(methodName = "appendOneGeneralizeDouble(DynamicObject, Object)", value = AppendOneNode.class)
    private static final class AppendOneGeneralizeDoubleNode extends BaseNode {

        AppendOneGeneralizeDoubleNode(AppendOneNodeGen root) {
            super(root, 12);
        }

        @Override
        public DynamicObject executeDynamicObjectArray(DynamicObject arrayValue, Object valueValue) {
            // Only Double values are excluded; every other value on a double array is handled
            // here.
            if (RubyGuards.isRubyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue) && !RubyGuards.isDouble(valueValue)) {
                return root.appendOneGeneralizeDouble(arrayValue, valueValue);
            }
            return getNext().executeDynamicObjectArray(arrayValue, valueValue);
        }

        @Override
        public DynamicObject executeDynamicObjectGeneric(Object arrayValue, Object valueValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValueTyped = (DynamicObject) arrayValue;
                if (RubyGuards.isRubyArray(arrayValueTyped) && ArrayGuards.isDoubleArray(arrayValueTyped) && !RubyGuards.isDouble(valueValue)) {
                    return root.appendOneGeneralizeDouble(arrayValueTyped, valueValue);
                }

            }
            return getNext().executeDynamicObjectGeneric(arrayValue, valueValue);
        }

        static BaseNode create(AppendOneNodeGen root) {
            return new AppendOneGeneralizeDoubleNode(root);
        }
    }

    /**
     * Factory for the node; the new node always starts unspecialized.
     */
    public static AppendOneNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode value) {
        return new AppendOneNodeGen(context, sourceSection, array, value);
    }

    @Override
    public Node deepCopy() {
        // SpecializationNode.updateRoot adjusts the copied chain so its nodes' root references
        // point at the copy rather than at this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
}
