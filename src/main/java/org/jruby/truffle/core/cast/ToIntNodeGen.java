/*
 * Turns the value produced by a child RubyNode into the result of one of ToIntNode's coerce
 * methods, picking the method from the runtime kind of the value: int, long, bignum object,
 * double, boolean or other object. The root node holds the child, a cached choice of typed execute
 * method for that child, and a chain of specialization nodes; each execute entry point forwards to
 * the head of that chain. The chain starts as an uninitialized node that, on the first value it
 * sees, builds the matching specialization through createNext. Each specialization falls through
 * to the next one when its guard rejects a value.
 */
package org.jruby.truffle.core.cast;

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
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ToIntNode.class)
public final class ToIntNodeGen extends ToIntNode implements SpecializedNode {

    /**
     * Evaluated by executeChild and by the typed fast paths in the specializations; its value is
     * what gets coerced.
     */
    @Node.Child private RubyNode child;
    /**
     * Null until the first generic evaluation, then the primitive class whose typed execute method
     * to call on the child. It falls back to Object.class for good once a typed call returns
     * something else.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;
    /**
     * Head of the specialization chain; every execute method below only forwards to it, so
     * replacing this node changes behaviour.
     */
    @Node.Child private BaseNode specialization;

    private ToIntNodeGen(RubyNode child) {
        this.child = child;
        // Starting uninitialized defers the choice of coerce method until a real value has been
        // observed.
        this.specialization = UninitializedNode.create(this);
    }

    /**
     * Taken from the current chain head, so the reported cost follows whichever specializations
     * have been installed.
     */
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }

    @Override
    public Object executeIntOrLong(VirtualFrame frameValue, Object childValue) {
        // Accepts a value the caller already computed, so the child is not executed; dispatch
        // still goes through the guards of the chain.
        return this.specialization.execute1(frameValue, childValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        // Throws UnexpectedResultException carrying the actual result when the chain did not
        // produce a boxed Integer, so the caller can still use the value.
        return this.specialization.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization.executeLong(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied chain still points at the old root; updateRoot re-binds it to the copy
        // through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes an Integer result; any other value, including a Long, is carried inside the
     * exception rather than lost.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if ((value instanceof Integer)) {
            return (int) value;
        }
        throw new UnexpectedResultException(value);
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if ((value instanceof Long)) {
            return (long) value;
        }
        throw new UnexpectedResultException(value);
    }

    /**
     * The constructor is private, so this factory is the only way to build the node.
     */
    public static ToIntNode create(RubyNode child) {
        return new ToIntNodeGen(child);
    }

    @GeneratedBy(ToIntNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to reach the child, the cached childType and the coerce methods on
         * the owning node.
         */
        @CompilerDirectives.CompilationFinal protected ToIntNodeGen root;

        BaseNode(ToIntNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToIntNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.child };
        }

        /**
         * Entry point for a value that is already computed, used when the chain re-runs a value
         * after rewriting itself.
         */
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return execute1((VirtualFrame) frameValue, childValue);
        }

        public abstract Object execute1(VirtualFrame frameValue, Object childValue);

        /**
         * Default path evaluates the child generically and then dispatches on the boxed value;
         * several specializations override it to call a typed child method instead.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object childValue = executeChild(frameValue);
            return execute1(frameValue, childValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * A specialization whose coerce method returns a Long makes this throw, so executeInteger
         * callers see the Long in the exception.
         */
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return ToIntNodeGen.expectInteger(execute0(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return ToIntNodeGen.expectLong(execute0(frameValue));
        }

        /**
         * Picks the first matching kind in a fixed order: a value accepted as both implicit int
         * and implicit long gets CoerceIntNode, and bignum objects are claimed before the general
         * DynamicObject case. Null reports that no specialization accepts the value.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return CoerceIntNode.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return CoerceLongNode.create(root, childValue);
            }
            if (childValue instanceof DynamicObject) {
                DynamicObject bignumValue = (DynamicObject) childValue;
                if (RubyGuards.isRubyBignum(bignumValue)) {
                    return CoerceRubyBignumNode.create(root);
                }
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return CoerceDoubleNode.create(root, childValue);
            }
            // Boolean and basic-object specializations each get their own fresh BranchProfile,
            // which is handed to the coerce method on every call.
            if ((childValue instanceof Boolean)) {
                BranchProfile errorProfile = BranchProfile.create();
                return CoerceBooleanNode.create(root, errorProfile);
            }
            // Admits only DynamicObjects that are not bignums, so together with the earlier bignum
            // test every DynamicObject gets a specialization.
            if (childValue instanceof DynamicObject) {
                DynamicObject bignumValue = (DynamicObject) childValue;
                if (!(RubyGuards.isRubyBignum(bignumValue))) {
                    BranchProfile errorProfile = BranchProfile.create();
                    return CoerceBasicObjectNode.create(root, errorProfile);
                }
            }
            return null;
        }

        /**
         * Head node the chain uses once it holds more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

        /**
         * Chooses how to evaluate the child from childType, so a child seen to return a primitive
         * is called through its typed method and the value is not boxed first.
         */
        protected final Object executeChild(Frame frameValue) {
            Class<?> type = this.root.childType;
            try {
                if (type == boolean.class) {
                    return this.root.child.executeBoolean((VirtualFrame) frameValue);
                } else if (type == double.class) {
                    return this.root.child.executeDouble((VirtualFrame) frameValue);
                } else if (type == int.class) {
                    return this.root.child.executeInteger((VirtualFrame) frameValue);
                } else if (type == long.class) {
                    return this.root.child.executeLong((VirtualFrame) frameValue);
                } else if (type == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> newType = Object.class;
                    try {
                        Object result = this.root.child.execute((VirtualFrame) frameValue);
                        if ((result instanceof Boolean)) {
                            newType = boolean.class;
                        } else if ((result instanceof Double)) {
                            newType = double.class;
                        } else if ((result instanceof Integer)) {
                            newType = int.class;
                        } else if ((result instanceof Long)) {
                            newType = long.class;
                        } else {
                            newType = Object.class;
                        }
                        return result;
                    } finally {
                        this.root.childType = newType;
                    }
                } else {
                    return this.root.child.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                this.root.childType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(ToIntNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToIntNodeGen root) {
            // Highest index, so this node stays at the end of the chain behind every real
            // specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            // Hands the value to the framework's rewrite path, which uses createNext to install a
            // specialization and then executes it.
            return uninitialized(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ToIntNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToIntNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Applies the framework's usual merge first, then lets the polymorphic head fold the
            // result into the existing chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            // Carries no guard of its own; the first specialization behind it does the dispatch.
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "coerceInt(int)", value = ToIntNode.class)
    private static final class CoerceIntNode extends BaseNode {

        /**
         * Concrete class the value had when this node was created, as reported by RubyTypesGen;
         * isSame compares it, so int sources arriving as different classes count as distinct
         * specializations.
         */
        private final Class<?> childImplicitType;

        CoerceIntNode(ToIntNodeGen root, Object childValue) {
            super(root, 1);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((CoerceIntNode) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                // Reuses the int path; if the coerced result is not an Integer, the exception's
                // carried value is returned as an Object.
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int value;
            try {
                // When the value was an int, the child is executed as int directly; other source
                // classes go through executeChild and an implicit cast.
                if (childImplicitType == int.class) {
                    value = this.root.child.executeInteger(frameValue);
                } else {
                    Object childValue = executeChild(frameValue);
                    value = RubyTypesGen.expectImplicitInteger(childValue, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A child value this node does not accept is passed down the chain, possibly
                // ending at the uninitialized node, and the result must still be an Integer.
                return ToIntNodeGen.expectInteger(getNext().execute1(frameValue, ex.getResult()));
            }
            return this.root.coerceInt(value);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            // Guard on the recorded source class; a failing value goes to the next node instead of
            // being coerced here.
            if (RubyTypesGen.isImplicitInteger(childValue, childImplicitType)) {
                int value = RubyTypesGen.asImplicitInteger(childValue, childImplicitType);
                return this.root.coerceInt(value);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, Object childValue) {
            return new CoerceIntNode(root, childValue);
        }
    }

    @GeneratedBy(methodName = "coerceLong(long)", value = ToIntNode.class)
    private static final class CoerceLongNode extends BaseNode {

        /**
         * Same role as in CoerceIntNode, for values accepted as implicit long.
         */
        private final Class<?> childImplicitType;

        CoerceLongNode(ToIntNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((CoerceLongNode) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                // Returns the boxed result of the long path, or the carried value when that result
                // is not a Long.
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            long value;
            try {
                if (childImplicitType == long.class) {
                    value = this.root.child.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    // An int source is widened before coercion; for example, 7 becomes 7L and is
                    // passed to coerceLong.
                    value = RubyTypes.promoteToLong(this.root.child.executeInteger(frameValue));
                } else {
                    Object childValue = executeChild(frameValue);
                    value = RubyTypesGen.expectImplicitLong(childValue, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A rejected value goes down the chain, and the result must be a Long for this
                // typed call.
                return ToIntNodeGen.expectLong(getNext().execute1(frameValue, ex.getResult()));
            }
            return this.root.coerceLong(value);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            // Values of any other source class fall through to the next node.
            if (RubyTypesGen.isImplicitLong(childValue, childImplicitType)) {
                long value = RubyTypesGen.asImplicitLong(childValue, childImplicitType);
                return this.root.coerceLong(value);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, Object childValue) {
            return new CoerceLongNode(root, childValue);
        }
    }

    @GeneratedBy(methodName = "coerceRubyBignum(DynamicObject)", value = ToIntNode.class)
    private static final class CoerceRubyBignumNode extends BaseNode {

        CoerceRubyBignumNode(ToIntNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject bignumValue = (DynamicObject) childValue;
                // Only bignum objects reach coerceRubyBignum; other DynamicObjects continue down
                // the chain to the basic-object case.
                if (RubyGuards.isRubyBignum(bignumValue)) {
                    return this.root.coerceRubyBignum(bignumValue);
                }
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new CoerceRubyBignumNode(root);
        }
    }

    @GeneratedBy(methodName = "coerceDouble(VirtualFrame, double)", value = ToIntNode.class)
    private static final class CoerceDoubleNode extends BaseNode {

        /**
         * Recorded source class for the implicit double conversion; isSame compares it.
         */
        private final Class<?> childImplicitType;

        CoerceDoubleNode(ToIntNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((CoerceDoubleNode) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double value;
            try {
                // The child is called as double only when the recorded source was a double; any
                // other source goes through executeChild and the implicit cast.
                if (childImplicitType == double.class) {
                    value = this.root.child.executeDouble(frameValue);
                } else {
                    Object childValue = executeChild(frameValue);
                    value = RubyTypesGen.expectImplicitDouble(childValue, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A value that is not the expected double is redirected down the chain, and its
                // result is returned without a type check.
                return getNext().execute1(frameValue, ex.getResult());
            }
            return this.root.coerceDouble(frameValue, value);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, childImplicitType)) {
                double value = RubyTypesGen.asImplicitDouble(childValue, childImplicitType);
                return this.root.coerceDouble(frameValue, value);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, Object childValue) {
            return new CoerceDoubleNode(root, childValue);
        }
    }

    @GeneratedBy(methodName = "coerceBoolean(VirtualFrame, boolean, BranchProfile)", value = ToIntNode.class)
    private static final class CoerceBooleanNode extends BaseNode {

        /**
         * Profile created in createNext and passed into every coerceBoolean call made by this
         * node.
         */
        private final BranchProfile errorProfile;

        CoerceBooleanNode(ToIntNodeGen root, BranchProfile errorProfile) {
            super(root, 5);
            this.errorProfile = errorProfile;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            boolean value;
            try {
                // Executes the child as boolean directly; a non-boolean result comes back in the
                // exception and is sent to the next node.
                value = this.root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(frameValue, ex.getResult());
            }
            return this.root.coerceBoolean(frameValue, value, errorProfile);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            // Any boxed Boolean is accepted; no implicit conversion applies here.
            if ((childValue instanceof Boolean)) {
                boolean value = (boolean) childValue;
                return this.root.coerceBoolean(frameValue, value, errorProfile);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, BranchProfile errorProfile) {
            return new CoerceBooleanNode(root, errorProfile);
        }
    }

    @GeneratedBy(methodName = "coerceBasicObject(VirtualFrame, DynamicObject, BranchProfile)", value = ToIntNode.class)
    private static final class CoerceBasicObjectNode extends BaseNode {

        /**
         * Profile created in createNext and passed into every coerceBasicObject call made by this
         * node.
         */
        private final BranchProfile errorProfile;

        CoerceBasicObjectNode(ToIntNodeGen root, BranchProfile errorProfile) {
            super(root, 6);
            this.errorProfile = errorProfile;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject basicValue = (DynamicObject) childValue;
                // The bignum test mirrors the one in CoerceRubyBignumNode, so each DynamicObject
                // matches exactly one of the two specializations.
                if (!(RubyGuards.isRubyBignum(basicValue))) {
                    return this.root.coerceBasicObject(frameValue, basicValue, errorProfile);
                }
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, BranchProfile errorProfile) {
            return new CoerceBasicObjectNode(root, errorProfile);
        }
    }
}
