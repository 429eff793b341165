/*
 * Turns the value produced by a single child node into a result by picking one of several cast
 * routines according to what kind of value the child yields. Every execute call on the root
 * forwards to `specialization`, the head of a linked chain of specialization nodes. Each node
 * tests its own guard, then either calls the matching cast method inherited from HashCastNode or
 * passes the value to the next node. The chain starts as an UninitializedNode, which asks
 * createNext for a node suited to each value no existing node handled. Separately, `childType`
 * records which primitive kind the child produced, so later reads can use the child's typed
 * execute methods.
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

/**
 * Root node seen by the rest of the tree; it holds the child and the chain, and the cast, castNil,
 * castBignum and castHash methods called by the chain come from HashCastNode.
 */
@GeneratedBy(HashCastNode.class)
public final class HashCastNodeGen extends HashCastNode implements SpecializedNode {

    /**
     * Produces the value to cast; specialization nodes also call it directly through its typed
     * execute methods to avoid boxing.
     */
    @Child private RubyNode child;
    /**
     * Head of the specialization chain; it is created as an UninitializedNode and changes as
     * specializations are added, so it must always be read from this field, never cached
     * elsewhere.
     */
    @Child private BaseNode specialization;
    /**
     * Null until the first executeChild, then one of boolean, double, int, long or Object;
     * compilation-final so compiled code treats it as a constant, which is why every change to it
     * goes through a deoptimizing path.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;

    /**
     * Only reachable through create, so every instance starts with a fresh uninitialized chain
     * bound to itself.
     */
    private HashCastNodeGen(RubyNode child) {
        this.child = child;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    protected RubyNode getChild() {
        return child;
    }

    /**
     * Cost is that of whatever node currently heads the chain, so it rises as specializations are
     * added.
     */
    @Override
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    /**
     * Throws UnexpectedResultException, carrying the actual value, when the chain yields something
     * other than a DynamicObject.
     */
    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization.executeDynamicObject(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    /**
     * A plain copy would leave the copied chain's root fields referring to the original node, so
     * the copy is passed through updateRoot to rebind them.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The exception carries the value, so a caller expecting a DynamicObject can still recover and
     * return it generically, as the cast nodes' execute methods do.
     */
    private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static HashCastNode create(RubyNode child) {
        return new HashCastNodeGen(child);
    }

    /**
     * Common behaviour of every chain node; the index passed to the constructor orders nodes: 0
     * for polymorphic, 1 to 8 in the same order createNext tests its guards, and Integer.MAX_VALUE
     * so the uninitialized node sorts last.
     */
    @GeneratedBy(HashCastNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to reach the child, its cached type and the cast methods; setRoot
         * replaces it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected HashCastNodeGen root;

        BaseNode(HashCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (HashCastNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.child
            };
        }

        /**
         * Entry used when the child's value has already been evaluated, so the child is not
         * executed a second time.
         */
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return execute_((VirtualFrame) frameValue, childValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object childValue);

        /**
         * The child is evaluated exactly once here, then the value travels down the chain via
         * execute_.
         */
        public Object execute(VirtualFrame frameValue) {
            Object typedValue = executeChild(frameValue);
            return execute_(frameValue, typedValue);
        }

        /**
         * The cast still runs for its effects, including any error it raises; only the result is
         * dropped.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDynamicObject(execute(frameValue));
        }

        /**
         * Picks the specialization for a value no node handled, testing Boolean, then implicit
         * int, long and double, then DynamicObject kinds; order matters, so an Integer such as 5
         * gets Cast1Node because the int test runs before the long test.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                return Cast0Node.create(root);
            } else if (RubyTypesGen.isImplicitInteger(childValue)) {
                return Cast1Node.create(root, childValue);
            } else if (RubyTypesGen.isImplicitLong(childValue)) {
                return Cast2Node.create(root, childValue);
            } else if (RubyTypesGen.isImplicitDouble(childValue)) {
                return Cast3Node.create(root, childValue);
            } else if (childValue instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) childValue;
                if (root.isNil(dynamicValue)) {
                    return CastNilNode.create(root);
                } else if (RubyGuards.isRubyBignum(dynamicValue)) {
                    return CastBignumNode.create(root);
                } else if (RubyGuards.isRubyHash(dynamicValue)) {
                    return CastHashNode.create(root);
                } else if (!(root.isNil(dynamicValue)) && !RubyGuards.isRubyBignum(dynamicValue) && !RubyGuards.isRubyHash(dynamicValue)) {
                    // Each Cast4Node gets its own profile, so the error branch is tracked per
                    // node.
                    BranchProfile errorProfile = BranchProfile.create();
                    return Cast4Node.create(root, errorProfile);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Uses the cached childType to call the child's matching typed execute method; any other
         * kind goes through the generic execute.
         */
        protected final Object executeChild(Frame frameValue) {
            final Class<?> childType = root.childType;
            try {
                if (childType == boolean.class) {
                    return root.child.executeBoolean((VirtualFrame) frameValue);
                } else if (childType == double.class) {
                    return root.child.executeDouble((VirtualFrame) frameValue);
                } else if (childType == int.class) {
                    return root.child.executeInteger((VirtualFrame) frameValue);
                } else if (childType == long.class) {
                    return root.child.executeLong((VirtualFrame) frameValue);
                } else if (childType == null) {
                    // First execution: deoptimizes, runs the child generically and records the
                    // kind of the result it saw, for example an Integer result sets childType to
                    // int.class.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = (root.child.execute((VirtualFrame) frameValue));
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
                        root.childType = type;
                    }
                } else {
                    return root.child.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.childType = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Last node of every chain; its execute_ hands the value to the inherited uninitialized
     * method, which uses createNext to add a specialization for it.
     */
    @GeneratedBy(HashCastNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(HashCastNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            return uninitialized(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    /**
     * Placed at the head of the chain by createPolymorphic; it does no casting itself and only
     * forwards to the node after it.
     */
    @GeneratedBy(HashCastNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(HashCastNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Combines the result of the normal merge with polymorphicMerge when a new
            // specialization joins the chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    /**
     * Handles Boolean values by calling cast(boolean).
     */
    @GeneratedBy(methodName = "cast(boolean)", value = HashCastNode.class)
    private static final class Cast0Node extends BaseNode {

        Cast0Node(HashCastNodeGen root) {
            super(root, 1);
        }

        /**
         * Routes through the typed path; if the result is not a DynamicObject, the exception still
         * holds it and it is returned unchanged.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads a primitive boolean straight from the child; if the child yields something else,
         * that value is sent down the chain and the result must be a DynamicObject.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            boolean typedValue;
            try {
                typedValue = root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return root.cast(typedValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                boolean typedValue = (boolean) childValue;
                return root.cast(typedValue);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new Cast0Node(root);
        }
    }

    @GeneratedBy(methodName = "cast(int)", value = HashCastNode.class)
    private static final class Cast1Node extends BaseNode {

        /**
         * Source class this node accepts as an implicit int, fixed from the first value seen; both
         * the fast path and the guard depend on it.
         */
        private final Class<?> childImplicitType;

        Cast1Node(HashCastNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        /**
         * Two int nodes differing only in accepted source class are different specializations and
         * must not be merged.
         */
        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Cast1Node) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            int typedValue;
            try {
                // When the accepted class is int itself, the child is read without boxing;
                // otherwise the generic value is checked and converted.
                if (childImplicitType == int.class) {
                    typedValue = root.child.executeInteger(frameValue);
                } else {
                    Object childValueObj = executeChild(frameValue);
                    typedValue = RubyTypesGen.expectImplicitInteger(childValueObj, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return root.cast(typedValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue, childImplicitType)) {
                int typedValue = RubyTypesGen.asImplicitInteger(childValue, childImplicitType);
                return root.cast(typedValue);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, Object childValue) {
            return new Cast1Node(root, childValue);
        }
    }

    @GeneratedBy(methodName = "cast(long)", value = HashCastNode.class)
    private static final class Cast2Node extends BaseNode {

        /**
         * Source class accepted as an implicit long, fixed from the first value seen.
         */
        private final Class<?> childImplicitType;

        Cast2Node(HashCastNodeGen root, Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Cast2Node) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            long typedValue;
            try {
                if (childImplicitType == long.class) {
                    typedValue = root.child.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    typedValue = RubyTypes.promoteToLong(root.child.executeInteger(frameValue));
                } else {
                    Object childValueObj = executeChild(frameValue);
                    typedValue = RubyTypesGen.expectImplicitLong(childValueObj, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return root.cast(typedValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitLong(childValue, childImplicitType)) {
                long typedValue = RubyTypesGen.asImplicitLong(childValue, childImplicitType);
                return root.cast(typedValue);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, Object childValue) {
            return new Cast2Node(root, childValue);
        }
    }

    @GeneratedBy(methodName = "cast(double)", value = HashCastNode.class)
    private static final class Cast3Node extends BaseNode {

        /**
         * Source class accepted as an implicit double, fixed from the first value seen.
         */
        private final Class<?> childImplicitType;

        Cast3Node(HashCastNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Cast3Node) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            double typedValue;
            try {
                // Unboxed fast path when the accepted class is double; other accepted classes are
                // converted through expectImplicitDouble.
                if (childImplicitType == double.class) {
                    typedValue = root.child.executeDouble(frameValue);
                } else {
                    Object childValueObj = executeChild(frameValue);
                    typedValue = RubyTypesGen.expectImplicitDouble(childValueObj, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return root.cast(typedValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, childImplicitType)) {
                double typedValue = RubyTypesGen.asImplicitDouble(childValue, childImplicitType);
                return root.cast(typedValue);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, Object childValue) {
            return new Cast3Node(root, childValue);
        }
    }

    /**
     * Handles the nil object by calling castNil; any other value passes down the chain.
     */
    @GeneratedBy(methodName = "castNil(DynamicObject)", value = HashCastNode.class)
    private static final class CastNilNode extends BaseNode {

        CastNilNode(HashCastNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) childValue;
                if (root.isNil(dynamicValue)) {
                    return root.castNil(dynamicValue);
                }
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastNilNode(root);
        }
    }

    /**
     * Handles bignum objects by calling castBignum.
     */
    @GeneratedBy(methodName = "castBignum(DynamicObject)", value = HashCastNode.class)
    private static final class CastBignumNode extends BaseNode {

        CastBignumNode(HashCastNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) childValue;
                if (RubyGuards.isRubyBignum(dynamicValue)) {
                    return root.castBignum(dynamicValue);
                }
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastBignumNode(root);
        }
    }

    /**
     * Handles hash objects by calling castHash, the case where the value already has the target
     * kind.
     */
    @GeneratedBy(methodName = "castHash(DynamicObject)", value = HashCastNode.class)
    private static final class CastHashNode extends BaseNode {

        CastHashNode(HashCastNodeGen root) {
            super(root, 7);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) childValue;
                if (RubyGuards.isRubyHash(dynamicValue)) {
                    return root.castHash(dynamicValue);
                }
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastHashNode(root);
        }
    }

    /**
     * Covers every DynamicObject that is not nil, a bignum or a hash, passing the frame and this
     * node's error profile to the cast method.
     */
    @GeneratedBy(methodName = "cast(VirtualFrame, DynamicObject, BranchProfile)", value = HashCastNode.class)
    private static final class Cast4Node extends BaseNode {

        private final BranchProfile errorProfile;

        Cast4Node(HashCastNodeGen root, BranchProfile errorProfile) {
            super(root, 8);
            this.errorProfile = errorProfile;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicValue = (DynamicObject) childValue;
                // These three negations mirror the guards of the three nodes above, so this node
                // never takes a value one of them would match.
                if (!(root.isNil(dynamicValue)) && !RubyGuards.isRubyBignum(dynamicValue) && !RubyGuards.isRubyHash(dynamicValue)) {
                    return root.cast(frameValue, dynamicValue, errorProfile);
                }
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, BranchProfile errorProfile) {
            return new Cast4Node(root, errorProfile);
        }
    }
}
