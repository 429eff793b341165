/*
 * Converts the value of one child node to a Java double through a chain of specialization nodes
 * headed by specialization_, with cases for int, long, double, boolean and Ruby object values.
 * Every execute method forwards to the chain head. The head evaluates the child, by a typed
 * execute call or through executeChild_, and the value moves along the chain until a node whose
 * guard fits calls the matching coerce method on the root. A value that no node accepts reaches
 * the uninitialized tail, where createNext picks a new case, while the root's childType cache
 * records which primitive type the child returns.
 */
package org.jruby.truffle.nodes.coerce;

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
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToFNode.class)
public final class ToFNodeGen extends ToFNode implements SpecializedNode {

    /**
     * The operand being converted; every chain node reads it through root.child_.
     */
    @Node.Child private RubyNode child_;

    /**
     * Cache for executeChild_: null before the first evaluation, then boolean, double, int or long
     * while the child keeps returning that type, and Object once it returns anything else;
     * compilation-final, so compiled code treats each setting as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;

    /**
     * Head of the specialization chain; starts as an UninitializedNode and receives every execute
     * call.
     */
    @Node.Child private BaseNode specialization_;

    private ToFNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        this.specialization_ = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeDouble(final VirtualFrame frameValue, final Object childValue) {
        // Converts a value the caller has already computed, so child_ is not evaluated; the double
        // comes back boxed.
        return specialization_.execute1(frameValue, childValue);
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(final VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public double executeDouble(final VirtualFrame frameValue) {
        // Yields a primitive double without boxing where the chain head overrides executeDouble,
        // as the concrete cases and the polymorphic head do.
        return specialization_.executeDouble(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied chain still points at the old root until updateRoot repoints it through
        // setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToFNode create(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        return new ToFNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ToFNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back pointer used to reach child_, childType and the coerce methods; compilation-final
         * so compiled code can fold it.
         */
        @CompilerDirectives.CompilationFinal protected ToFNodeGen root;

        BaseNode(final ToFNodeGen root, final int id) {
            super(id);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (ToFNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Exposes the single operand to the specialization framework as this node's children.
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object childValue) {
            // Takes an already evaluated value and goes to execute1, so child_ is not evaluated.
            return execute1((VirtualFrame) frameValue, childValue);
        }

        protected final Object executeChild_(final Frame frameValue) {
            // Read once into a local so every check in this call sees the same cached type.
            final Class<?> childType = root.childType;
            try {
                // For a cached primitive type the child is asked for that type directly; if it
                // produces something else, the typed call throws UnexpectedResultException
                // carrying the actual value.
                if (childType == boolean.class) {
                    return root.child_.executeBoolean((VirtualFrame) frameValue);
                } else if (childType == double.class) {
                    return root.child_.executeDouble((VirtualFrame) frameValue);
                } else if (childType == int.class) {
                    return root.child_.executeInteger((VirtualFrame) frameValue);
                } else if (childType == long.class) {
                    return root.child_.executeLong((VirtualFrame) frameValue);
                } else if (childType == null) {
                    // First evaluation: leave compiled code, because childType is about to change.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object so that, if child_.execute throws, the finally block still
                    // records Object and this first-run path is not taken again.
                    Class<?> type = Object.class;
                    try {
                        final Object value = root.child_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            type = boolean.class;
                        } else if (value instanceof Double) {
                            type = double.class;
                        } else if (value instanceof Integer) {
                            type = int.class;
                        } else if (value instanceof Long) {
                            type = long.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        // Recorded after the value is obtained; for example a first result of
                        // Integer 5 sets int.class, so later calls use executeInteger.
                        root.childType = type;
                    }
                } else {
                    // childType is Object: the child is always evaluated generically from here on.
                    return root.child_.execute((VirtualFrame) frameValue);
                }
            } catch (final UnexpectedResultException ex) {
                // A typed call missed, for example executeInteger on a child that produced a Long.
                // The cache drops to Object for all later calls, and the value carried by the
                // exception is returned so the child is not evaluated twice.
                root.childType = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Converts a given child value; the concrete cases return the double boxed as Object.
         */
        public abstract Object execute1(VirtualFrame frameValue, Object childValue);

        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            // The cast unboxes execute1's result into a primitive double.
            return (double) execute1(frameValue, childValue);
        }

        public Object execute0(final VirtualFrame frameValue) {
            // Generic path: evaluate the child through the type cache, then convert the value
            // starting at this node.
            final Object value_ = executeChild_(frameValue);
            return executeDouble_(frameValue, value_);
        }

        public void executeVoid(final VirtualFrame frameValue) {
            // Runs the conversion for its side effects and drops the double.
            execute0(frameValue);
            return;
        }

        public double executeDouble(final VirtualFrame frameValue) {
            // Boxes through execute0 and unboxes again; the concrete cases and the polymorphic
            // head override this to avoid the box.
            return (double) execute0(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(@SuppressWarnings("unused") final Frame frameValue, final Object childValue) {
            // The order decides the case: an int passes this first test and gets CoerceIntNode,
            // although CoerceLongNode could also take an int by promoting it to long.
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return CoerceIntNode.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return CoerceLongNode.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return CoerceDoubleNode.create(root, childValue);
            }
            // Booleans and Ruby objects have no implicit forms and are tested by class alone.
            if (childValue instanceof Boolean) {
                return CoerceBooleanNode.create(root);
            }
            if (childValue instanceof DynamicObject) {
                return CoerceDynamicObjectNode.create(root);
            }
            // Null means no case applies to this value.
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // The cast holds because every node this class creates extends BaseNode.
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ToFNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(final ToFNodeGen root) {
            // Integer.MAX_VALUE gives this node the highest id, above 0 for the polymorphic head
            // and 1 to 5 for the cases.
            super(root, Integer.MAX_VALUE);
        }

        @SuppressWarnings("unused")
        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            // Hands the value to the framework, which builds a case with createNext and runs it.
            return uninitialized(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ToFNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(final ToFNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object childValue) {
            // The framework merges the new node first; polymorphicMerge then keeps this node at
            // the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public double executeDouble(final VirtualFrame frameValue) {
            // Evaluates the child once through the type cache, then starts the chain at the first
            // case, since this head handles no value itself.
            final Object value_ = executeChild_(frameValue);
            return getNext().executeDouble_(frameValue, value_);
        }

        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            // Routes the Object entry through the double path so the value moves down the chain as
            // a primitive.
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            return getNext().executeDouble_(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceInt(int)", value = ToFNode.class)
    private static final class CoerceIntNode extends BaseNode {

        /**
         * Class the value had when this case was built, for example int.class for a plain int; it
         * decides whether the child can be read with executeInteger or must go through
         * executeChild_ and an implicit cast.
         */
        private final Class<?> childImplicitType;

        CoerceIntNode(final ToFNodeGen root, final Object childValue) {
            super(root, 1);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(final SpecializationNode other) {
            // Two int cases count as the same only when built from the same source class, so
            // values of different classes keep separate chain entries.
            return super.isSame(other) && childImplicitType == ((CoerceIntNode) other).childImplicitType;
        }

        @Override
        public Object execute0(final VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(final VirtualFrame frameValue) {
            final int value;
            try {
                // Fast path asks the child for an int directly; otherwise the child is evaluated
                // generically and the implicit cast for the recorded class throws
                // UnexpectedResultException on a mismatch.
                if (childImplicitType == int.class) {
                    value = root.child_.executeInteger(frameValue);
                } else {
                    final Object childValue = executeChild_(frameValue);
                    value = RubyTypesGen.expectImplicitInteger(childValue, childImplicitType);
                }
            } catch (final UnexpectedResultException ex) {
                // The value is already computed, so it goes to the next node instead of evaluating
                // the child again; that node may grow the chain.
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceInt(value);
        }

        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            // Accepts only a value of the recorded source class that converts to int; other values
            // go to the next node.
            if (RubyTypesGen.isImplicitInteger(childValue, childImplicitType)) {
                final int value = RubyTypesGen.asImplicitInteger(childValue, childImplicitType);
                return root.coerceInt(value);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root, final Object childValue) {
            return new CoerceIntNode(root, childValue);
        }

    }

    @GeneratedBy(methodName = "coerceLong(long)", value = ToFNode.class)
    private static final class CoerceLongNode extends BaseNode {

        private final Class<?> childImplicitType;

        CoerceLongNode(final ToFNodeGen root, final Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(final SpecializationNode other) {
            // Two long cases count as the same only when built from the same source class.
            return super.isSame(other) && childImplicitType == ((CoerceLongNode) other).childImplicitType;
        }

        @Override
        public Object execute0(final VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(final VirtualFrame frameValue) {
            final long value;
            try {
                // When the recorded class is int, the child is read as an int and widened with
                // promoteToLong, skipping executeChild_.
                if (childImplicitType == long.class) {
                    value = root.child_.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    value = RubyTypes.promoteToLong(root.child_.executeInteger(frameValue));
                } else {
                    final Object childValue = executeChild_(frameValue);
                    value = RubyTypesGen.expectImplicitLong(childValue, childImplicitType);
                }
            } catch (final UnexpectedResultException ex) {
                // Passes the already computed value on rather than evaluating the child a second
                // time.
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceLong(value);
        }

        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            // Accepts only a value of the recorded source class that converts to long.
            if (RubyTypesGen.isImplicitLong(childValue, childImplicitType)) {
                final long value = RubyTypesGen.asImplicitLong(childValue, childImplicitType);
                return root.coerceLong(value);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root, final Object childValue) {
            return new CoerceLongNode(root, childValue);
        }

    }

    @GeneratedBy(methodName = "coerceDouble(double)", value = ToFNode.class)
    private static final class CoerceDoubleNode extends BaseNode {

        private final Class<?> childImplicitType;

        CoerceDoubleNode(final ToFNodeGen root, final Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(final SpecializationNode other) {
            // Two double cases count as the same only when built from the same source class.
            return super.isSame(other) && childImplicitType == ((CoerceDoubleNode) other).childImplicitType;
        }

        @Override
        public Object execute0(final VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(final VirtualFrame frameValue) {
            final double value;
            try {
                // Reads a primitive double directly when the value was a double at build time;
                // otherwise the implicit cast for the recorded class applies.
                if (childImplicitType == double.class) {
                    value = root.child_.executeDouble(frameValue);
                } else {
                    final Object childValue = executeChild_(frameValue);
                    value = RubyTypesGen.expectImplicitDouble(childValue, childImplicitType);
                }
            } catch (final UnexpectedResultException ex) {
                // Passes the already computed value on rather than evaluating the child a second
                // time.
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceDouble(value);
        }

        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, childImplicitType)) {
                final double value = RubyTypesGen.asImplicitDouble(childValue, childImplicitType);
                return root.coerceDouble(value);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root, final Object childValue) {
            return new CoerceDoubleNode(root, childValue);
        }

    }

    @GeneratedBy(methodName = "coerceBoolean(VirtualFrame, boolean)", value = ToFNode.class)
    private static final class CoerceBooleanNode extends BaseNode {

        CoerceBooleanNode(final ToFNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute0(final VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(final VirtualFrame frameValue) {
            final boolean value;
            try {
                // Asks the child for a boolean; any other result goes to the next node as a value,
                // with no second evaluation.
                value = root.child_.executeBoolean(frameValue);
            } catch (final UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceBoolean(frameValue, value);
        }

        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            // Matches only a boxed Boolean; this case has no implicit form and no recorded class.
            if (childValue instanceof Boolean) {
                final boolean value = (boolean) childValue;
                return root.coerceBoolean(frameValue, value);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root) {
            return new CoerceBooleanNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceDynamicObject(VirtualFrame, DynamicObject)", value = ToFNode.class)
    private static final class CoerceDynamicObjectNode extends BaseNode {

        CoerceDynamicObjectNode(final ToFNodeGen root) {
            super(root, 5);
        }

        /**
         * Only executeDouble is overridden for this case, so execute0 takes the inherited path
         * through executeChild_ and this node's executeDouble_.
         */
        @Override
        public double executeDouble(final VirtualFrame frameValue) {
            final DynamicObject value;
            try {
                value = root.child_.executeDynamicObject(frameValue);
            } catch (final UnexpectedResultException ex) {
                // A non-object result moves down the chain without evaluating the child again.
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceDynamicObject(frameValue, value);
        }

        @Override
        public Object execute1(final VirtualFrame frameValue, final Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(final VirtualFrame frameValue, final Object childValue) {
            // Any DynamicObject is accepted; anything else goes to the next node.
            if (childValue instanceof DynamicObject) {
                final DynamicObject value = (DynamicObject) childValue;
                return root.coerceDynamicObject(frameValue, value);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static BaseNode create(final ToFNodeGen root) {
            return new CoerceDynamicObjectNode(root);
        }

    }
}
