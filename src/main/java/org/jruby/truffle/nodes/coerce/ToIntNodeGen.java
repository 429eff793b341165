/*
 * Converts a child node's value into an int or long result by passing it through a chain of
 * specialization links held in the specialization field. The chain starts as an UninitializedNode.
 * Each new kind of value makes createNext install one of six guarded cases: int, long, bignum,
 * double, boolean or other DynamicObject. Each case calls the matching coerce method on the
 * enclosing node, and a PolymorphicNode heads the chain once more than one case is live. A value
 * that fails a link's guard moves on to getNext(). Separately, childType remembers which primitive
 * execute method of the child has worked, so later evaluations can avoid boxing.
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToIntNode.class)
public final class ToIntNodeGen extends ToIntNode implements SpecializedNode {

    /**
     * The expression whose value is converted; the links of the specialization chain evaluate it,
     * not the root's own execute methods.
     */
    @Node.Child
    private RubyNode child;
    /**
     * The primitive type the child has returned so far. It is null before the first evaluation,
     * then boolean, double, int or long, and Object.class once a typed call fails or the value had
     * another type. It is written only by executeChild.
     */
    @CompilerDirectives.CompilationFinal
    private Class<?> childType;
    /**
     * Head of the chain; every execute method on this node forwards to it, and it is rewritten as
     * new kinds of value appear.
     */
    @Node.Child
    private BaseNode specialization;

    private ToIntNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        // Starts unspecialized, so the first executed value decides which case is installed.
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        // Reports the cost of whichever link currently heads the chain, so the value changes as
        // the chain is rewritten.
        return this.specialization.getNodeCost();
    }

    @Override
    public Object executeIntOrLong(VirtualFrame frameValue, Object childValue) {
        // The caller has already evaluated the value, so the child is not run; the value goes
        // straight to execute1 on the chain.
        return this.specialization.execute1(frameValue, childValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // The current chain head's execute0 decides whether the child is read through a typed
        // method or generically.
        return this.specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        // Throws UnexpectedResultException carrying the boxed result when the conversion yields
        // something other than an Integer. For example, the long case returns a Long through the
        // base executeInt.
        return this.specialization.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return this.specialization.executeLong(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied chain's root fields at the copy through setRoot, so
        // copied links do not keep using this node's child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes an Integer, or else throws with the value attached so a caller that catches it can
     * still return the value as an Object. For example, a Long 7 gives an exception whose
     * getResult() is 7.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Same contract as expectInteger, but for Long: a non-Long value is carried out unchanged
     * inside the exception.
     */
    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return ((Long) value).longValue();
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build the node.
     */
    public static ToIntNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToIntNodeGen(context, sourceSection, child);
    }

    /**
     * Shared behavior of every link in the chain: reading the child, typed execute variants that
     * unbox execute0's result, and createNext, which chooses the case to install for a value no
     * link accepts.
     */
    @GeneratedBy(ToIntNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the enclosing node, used to reach child, childType and the coerce
         * methods; setRoot reassigns it after copying.
         */
        @CompilerDirectives.CompilationFinal
        protected ToIntNodeGen root;

        BaseNode(ToIntNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToIntNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child};
        }

        /**
         * Entry point for an already evaluated child value; it assumes the Frame is a
         * VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return execute1((VirtualFrame) frameValue, childValue);
        }

        public abstract Object execute1(VirtualFrame frameValue, Object childValue);

        /**
         * Default path: read the child through the type cache, then dispatch the value through
         * execute1. Links with a typed fast path override this.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object childValue = executeChild(frameValue);
            return execute1(frameValue, childValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is discarded, but the child is still evaluated and converted, so its side
            // effects and any errors from the coerce methods still happen.
            execute0(frameValue);
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            // Succeeds only when the conversion produced an Integer; otherwise the exception
            // carries the actual result.
            return expectInteger(execute0(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectLong(execute0(frameValue));
        }

        /**
         * Order matters. Ints are tried before longs, and bignums before the general DynamicObject
         * case, so this choice never hands a bignum to coerceBasicObject.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            /* Picks the first specialization whose guards accept the value. */
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return CoerceIntNode.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return CoerceLongNode.create(root, childValue);
            }
            // A bignum DynamicObject stops here; other DynamicObjects wait until after the double
            // and boolean checks.
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (RubyGuards.isRubyBignum(dynamicChild)) {
                    return CoerceRubyBignumNode.create(root);
                }
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return CoerceDoubleNode.create(root, childValue);
            }
            if (childValue instanceof Boolean) {
                return CoerceBooleanNode.create(root);
            }
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (!RubyGuards.isRubyBignum(dynamicChild)) {
                    return CoerceBasicObjectNode.create(root);
                }
            }
            // Reached when the value fits none of the six cases, so no link can be built for it.
            return null;
        }

        /**
         * Used when a further kind of value arrives while another case is already installed, so
         * that several cases can sit in one chain.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        /**
         * The following link, to which every guard failure forwards the value.
         */
        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

        /**
         * Reads the child through the typed method recorded in childType to avoid boxing. For
         * example, after a first result of Integer 3, childType is int.class and later calls use
         * executeInteger. If a typed call throws UnexpectedResultException, the cache widens to
         * Object.class and the value inside the exception is returned, so no result is lost.
         */
        protected final Object executeChild(Frame frameValue) {
            Class<?> childType = this.root.childType;
            try {
                if (childType == boolean.class) {
                    return this.root.child.executeBoolean((VirtualFrame) frameValue);
                }
                if (childType == double.class) {
                    return this.root.child.executeDouble((VirtualFrame) frameValue);
                }
                if (childType == int.class) {
                    return this.root.child.executeInteger((VirtualFrame) frameValue);
                }
                if (childType == long.class) {
                    return this.root.child.executeLong((VirtualFrame) frameValue);
                }
                if (childType == null) {
                    // First evaluation: execution leaves compiled code before the
                    // compilation-final childType is written.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = this.root.child.execute((VirtualFrame) frameValue);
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
                        this.root.childType = type;
                    }
                }
                // childType is Object.class here, so the child is read generically.
                return this.root.child.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                this.root.childType = Object.class;
                return ex.getResult();
            }
        }

    }

    /**
     * End of the chain; index Integer.MAX_VALUE places it after every real case. A value reaching
     * it goes to the uninitialized handling, which uses createNext to add a case for it.
     */
    @GeneratedBy(ToIntNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToIntNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return uninitialized(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * Chain head once several cases are installed; it has no guard of its own and forwards every
     * value to the first case.
     */
    @GeneratedBy(ToIntNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToIntNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * Handles values that pass RubyTypesGen's implicit-integer check; childImplicitType records
     * the source class of the first such value.
     */
    @GeneratedBy(methodName = "coerceInt(int)", value = ToIntNode.class)
    private static final class CoerceIntNode extends BaseNode {

        /**
         * Source class seen when this case was built. The guard and the unboxing use it, and
         * isSame compares it, so links built from different source classes are not treated as the
         * same.
         */
        private final Class<?> childImplicitType;

        CoerceIntNode(ToIntNodeGen root, Object childValue) {
            super(root, 1);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode node) {
            return super.isSame(node) && this.childImplicitType == ((CoerceIntNode) node).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int intValue;
            try {
                if (this.childImplicitType == int.class) {
                    intValue = this.root.child.executeInteger(frameValue);
                } else {
                    Object implicitValue = executeChild(frameValue);
                    intValue = RubyTypesGen.expectImplicitInteger(implicitValue, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute1(frameValue, ex.getResult()));
            }
            return this.root.coerceInt(intValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            // Guard for values evaluated elsewhere: only the recorded implicit class passes, and
            // anything else continues down the chain.
            if (RubyTypesGen.isImplicitInteger(childValue, this.childImplicitType)) {
                int intValue = RubyTypesGen.asImplicitInteger(childValue, this.childImplicitType);
                return this.root.coerceInt(intValue);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, Object childValue) {
            return new CoerceIntNode(root, childValue);
        }

    }

    /**
     * Same scheme as the int case, for values that pass the implicit-long check.
     */
    @GeneratedBy(methodName = "coerceLong(long)", value = ToIntNode.class)
    private static final class CoerceLongNode extends BaseNode {

        private final Class<?> childImplicitType;

        CoerceLongNode(ToIntNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode node) {
            return super.isSame(node) && this.childImplicitType == ((CoerceLongNode) node).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            try {
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            long longValue;
            try {
                if (this.childImplicitType == long.class) {
                    longValue = this.root.child.executeLong(frameValue);
                } else if (this.childImplicitType == int.class) {
                    longValue = RubyTypes.promoteToLong(this.root.child.executeInteger(frameValue));
                } else {
                    Object implicitValue = executeChild(frameValue);
                    longValue = RubyTypesGen.expectImplicitLong(implicitValue, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // An unmatched value goes down the chain; if the result is not a Long,
                // expectLong's exception carries it back to execute0.
                return expectLong(getNext().execute1(frameValue, ex.getResult()));
            }
            return this.root.coerceLong(longValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitLong(childValue, this.childImplicitType)) {
                long longValue = RubyTypesGen.asImplicitLong(childValue, this.childImplicitType);
                return this.root.coerceLong(longValue);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, Object childValue) {
            return new CoerceLongNode(root, childValue);
        }

    }

    /**
     * Accepts bignum DynamicObjects only. It records no implicit class and has no typed fast path,
     * so it uses the base execute0.
     */
    @GeneratedBy(methodName = "coerceRubyBignum(DynamicObject)", value = ToIntNode.class)
    private static final class CoerceRubyBignumNode extends BaseNode {

        CoerceRubyBignumNode(ToIntNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (RubyGuards.isRubyBignum(dynamicChild)) {
                    return this.root.coerceRubyBignum(dynamicChild);
                }
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new CoerceRubyBignumNode(root);
        }

    }

    /**
     * Converts implicit doubles through coerceDouble, which also receives the frame. It overrides
     * execute0 but not executeInt or executeLong, so those unbox whatever coerceDouble returns and
     * throw if the type differs.
     */
    @GeneratedBy(methodName = "coerceDouble(VirtualFrame, double)", value = ToIntNode.class)
    private static final class CoerceDoubleNode extends BaseNode {

        private final Class<?> childImplicitType;

        CoerceDoubleNode(ToIntNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode node) {
            return super.isSame(node) && this.childImplicitType == ((CoerceDoubleNode) node).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double doubleValue;
            try {
                if (this.childImplicitType == double.class) {
                    doubleValue = this.root.child.executeDouble(frameValue);
                } else {
                    Object implicitValue = executeChild(frameValue);
                    doubleValue = RubyTypesGen.expectImplicitDouble(implicitValue, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(frameValue, ex.getResult());
            }
            return this.root.coerceDouble(frameValue, doubleValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, this.childImplicitType)) {
                double doubleValue = RubyTypesGen.asImplicitDouble(childValue, this.childImplicitType);
                return this.root.coerceDouble(frameValue, doubleValue);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root, Object childValue) {
            return new CoerceDoubleNode(root, childValue);
        }

    }

    /**
     * Boolean child values, passed unboxed to coerceBoolean.
     */
    @GeneratedBy(methodName = "coerceBoolean(VirtualFrame, boolean)", value = ToIntNode.class)
    private static final class CoerceBooleanNode extends BaseNode {

        CoerceBooleanNode(ToIntNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            boolean booleanValue;
            try {
                booleanValue = this.root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(frameValue, ex.getResult());
            }
            return this.root.coerceBoolean(frameValue, booleanValue);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                boolean booleanValue = (boolean) (Boolean) childValue;
                return this.root.coerceBoolean(frameValue, booleanValue);
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new CoerceBooleanNode(root);
        }

    }

    /**
     * Any DynamicObject that is not a bignum. The guard repeats the bignum test, so a bignum
     * reaching this link is passed on instead of being handled here.
     */
    @GeneratedBy(methodName = "coerceBasicObject(VirtualFrame, DynamicObject)", value = ToIntNode.class)
    private static final class CoerceBasicObjectNode extends BaseNode {

        CoerceBasicObjectNode(ToIntNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (!RubyGuards.isRubyBignum(dynamicChild)) {
                    return this.root.coerceBasicObject(frameValue, dynamicChild);
                }
            }
            return getNext().execute1(frameValue, childValue);
        }

        static BaseNode create(ToIntNodeGen root) {
            return new CoerceBasicObjectNode(root);
        }

    }

}
