/*
 * Converts the value produced by one child Ruby node by picking among HashCastNode's cast,
 * castNil, castBignum and castHash methods according to the runtime kind of that value: boolean,
 * int, long or double (each possibly reached through an implicit conversion), nil, a bignum, a
 * hash, or any other DynamicObject. The root holds the child and the head of a chain of
 * specialization nodes, and every execute variant on the root just delegates to that head. Each
 * specialization tests its guard and either calls the matching method on the root or passes the
 * value to its next node. An uninitialized node at the end hands unmatched values to the base
 * class's uninitialized handling, which uses createNext to build a new specialization for them.
 * The root also remembers in childType which primitive the child last produced, so that
 * executeChild can call the child's typed execute methods.
 */
package org.jruby.truffle.nodes.cast;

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

@GeneratedBy(HashCastNode.class)
public final class HashCastNodeGen extends HashCastNode implements SpecializedNode {

    /**
     * The single operand; its result is evaluated once per execution and then routed through the
     * specialization chain.
     */
    @Node.Child private RubyNode child;
    /**
     * Starts as null, meaning no value seen yet; executeChild sets it to boolean, double, int or
     * long after the first value and widens it to Object whenever a typed call fails. Marked
     * compilation-final, so each change must come with invalidating compiled code.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;

    /**
     * Head of the specialization chain, starting as an UninitializedNode; all execute calls and
     * the reported cost come from whatever node is currently here.
     */
    @Node.Child private BaseNode specialization;

    private HashCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    protected RubyNode getChild_2() {
        return child;
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization.executeDynamicObject(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    /**
     * Passes the copy to SpecializationNode.updateRoot, which points the copied chain's root
     * fields (see setRoot) at the copy instead of at this node.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Narrows a result for the typed executeDynamicObject path: a DynamicObject is returned as is,
     * while any other value, for example a boxed Integer 3, is thrown back inside an
     * UnexpectedResultException so the caller still gets the value.
     */
    private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * The only way to build the node, since the constructor is private; the chain always starts
     * uninitialized.
     */
    public static HashCastNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new HashCastNodeGen(context, sourceSection, child);
    }

    /**
     * Shared behaviour of every chain element: reading the child, routing an already computed
     * value through executeCast, and choosing which specialization handles a new value.
     */
    @GeneratedBy(HashCastNode.class)
    private static abstract class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the owning node, used for the child, the cached child type and the
         * cast methods; updated through setRoot when the tree is copied.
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
            return new Node[] {root.child};
        }

        /**
         * Entry used by the specialization framework when it already holds the child's value, so
         * the child is not executed a second time.
         */
        @Override
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return executeCast((VirtualFrame) frameValue, childValue);
        }

        public abstract Object executeCast(VirtualFrame frameValue, Object childValue);

        /**
         * Default path: evaluate the child once, then route the value; the typed Cast nodes
         * override this to read the child directly as their primitive.
         */
        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = executeChild(frameValue);
            return executeCast(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDynamicObject(execute(frameValue));
        }

        /**
         * Tests the cases in the same order as the specialization indices 1 to 8, so a value
         * matching several guards gets the earliest one. For example, a DynamicObject that is nil
         * gets CastNilNode and never reaches the hash or object checks. A value that fits none of
         * the listed kinds yields null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                return CastBooleanNode.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return CastIntegerNode.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return CastLongNode.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return CastDoubleNode.create(root, childValue);
            }
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (root.isNil(dynamicChild)) {
                    return CastNilNode.create(root);
                }
                if (RubyGuards.isRubyBignum(dynamicChild)) {
                    return CastBignumNode.create(root);
                }
                if (RubyGuards.isRubyHash(dynamicChild)) {
                    return CastHashNode.create(root);
                }
                // Repeats CastObjectNode's own guard; because of the three returns above, the
                // negated checks all hold by the time control gets here.
                if (!root.isNil(dynamicChild) && !RubyGuards.isRubyBignum(dynamicChild) && !RubyGuards.isRubyHash(dynamicChild)) {
                    return CastObjectNode.create(root);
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
         * Chooses the child's execute method from the cached childType. Example: the first call
         * sees null, runs the generic execute, gets Integer 7 and records int.class. Later calls
         * use executeInteger; if that ever returns a long, the exception carries the actual value,
         * childType becomes Object.class for good, and the value is still returned.
         */
        protected final Object executeChild(Frame frameValue) {
            Class<?> childType_ = root.childType;
            try {
                if (childType_ == boolean.class) {
                    return root.child.executeBoolean((VirtualFrame) frameValue);
                } else if (childType_ == double.class) {
                    return root.child.executeDouble((VirtualFrame) frameValue);
                } else if (childType_ == int.class) {
                    return root.child.executeInteger((VirtualFrame) frameValue);
                } else if (childType_ == long.class) {
                    return root.child.executeLong((VirtualFrame) frameValue);
                } else if (childType_ == null) {
                    // childType is compilation-final, so changing it requires dropping compiled
                    // code and going back to the interpreter before the write.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.child.execute((VirtualFrame) frameValue);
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
     * Tail of the chain; the maximum index keeps it after every real specialization.
     */
    @GeneratedBy(HashCastNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(HashCastNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            // Defers to the base class's uninitialized handling, which is where createNext is
            // consulted for the unmatched value.
            return uninitialized(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * Placed at index 0, in front of the specialized nodes; it forwards each value down the chain
     * it fronts.
     */
    @GeneratedBy(HashCastNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(HashCastNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Lets the base merge run first and then combines its result with the polymorphic
            // state through polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "cast(boolean)", value = HashCastNode.class)
    private static final class CastBooleanNode extends BaseNode {

        CastBooleanNode(HashCastNodeGen root) {
            super(root, 1);
        }

        /**
         * Any non-DynamicObject result produced by the fallback in executeDynamicObject arrives
         * here inside the exception and is returned unchanged.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            boolean childValue_;
            try {
                // Reads the child as a primitive boolean without boxing; if the child yields
                // something else, that value is sent down the rest of the chain instead.
                childValue_ = root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().executeCast(frameValue, ex.getResult()));
            }
            return root.cast(childValue_);
        }

        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                boolean childValue_ = (Boolean) childValue;
                return root.cast(childValue_);
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastBooleanNode(root);
        }

    }

    @GeneratedBy(methodName = "cast(int)", value = HashCastNode.class)
    private static final class CastIntegerNode extends BaseNode {

        /**
         * The class the int was obtained from through the implicit-conversion rules, fixed when
         * the node is built from the first matching value; every later check and conversion is
         * restricted to that same source class.
         */
        private final Class<?> childImplicitType;

        CastIntegerNode(HashCastNodeGen root, Object childValue) {
            super(root, 2);
            childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Adds the recorded source class to the comparison, so two integer nodes built from
            // different source classes are not treated as the same specialization.
            return super.isSame(other) && (childImplicitType == ((CastIntegerNode) other).childImplicitType);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            int childValue_;
            try {
                // When the source is a plain int the child's typed call avoids boxing; any other
                // source class goes through executeChild and is converted, throwing if the value
                // no longer fits.
                if (childImplicitType == int.class) {
                    childValue_ = root.child.executeInteger(frameValue);
                } else {
                    Object childValue_1 = executeChild(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitInteger(childValue_1, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().executeCast(frameValue, ex.getResult()));
            }
            return root.cast(childValue_);
        }

        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue, childImplicitType)) {
                int childValue_ = RubyTypesGen.asImplicitInteger(childValue, childImplicitType);
                return root.cast(childValue_);
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, Object childValue) {
            return new CastIntegerNode(root, childValue);
        }

    }

    @GeneratedBy(methodName = "cast(long)", value = HashCastNode.class)
    private static final class CastLongNode extends BaseNode {

        /**
         * Same role as in the integer node, but for values accepted as long, which may come from a
         * different class.
         */
        private final Class<?> childImplicitType;

        CastLongNode(HashCastNodeGen root, Object childValue) {
            super(root, 3);
            childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (childImplicitType == ((CastLongNode) other).childImplicitType);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            long childValue_;
            try {
                if (childImplicitType == long.class) {
                    childValue_ = root.child.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    childValue_ = RubyTypes.promoteToLong(root.child.executeInteger(frameValue));
                } else {
                    Object childValue_1 = executeChild(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitLong(childValue_1, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // A mismatched value is passed down the chain, and the result must be a
                // DynamicObject to satisfy this method's return type.
                return expectDynamicObject(getNext().executeCast(frameValue, ex.getResult()));
            }
            return root.cast(childValue_);
        }

        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitLong(childValue, childImplicitType)) {
                long childValue_ = RubyTypesGen.asImplicitLong(childValue, childImplicitType);
                return root.cast(childValue_);
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, Object childValue) {
            return new CastLongNode(root, childValue);
        }

    }

    @GeneratedBy(methodName = "cast(double)", value = HashCastNode.class)
    private static final class CastDoubleNode extends BaseNode {

        /**
         * Records which class the double came from, with the same role as in the integer and long
         * nodes.
         */
        private final Class<?> childImplicitType;

        CastDoubleNode(HashCastNodeGen root, Object childValue) {
            super(root, 4);
            childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && (childImplicitType == ((CastDoubleNode) other).childImplicitType);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            double childValue_;
            try {
                // Only a plain double source uses the child's typed call; other implicit sources
                // are read generically and converted.
                if (childImplicitType == double.class) {
                    childValue_ = root.child.executeDouble(frameValue);
                } else {
                    Object childValue_1 = executeChild(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitDouble(childValue_1, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().executeCast(frameValue, ex.getResult()));
            }
            return root.cast(childValue_);
        }

        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, childImplicitType)) {
                double childValue_ = RubyTypesGen.asImplicitDouble(childValue, childImplicitType);
                return root.cast(childValue_);
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root, Object childValue) {
            return new CastDoubleNode(root, childValue);
        }

    }

    @GeneratedBy(methodName = "castNil(DynamicObject)", value = HashCastNode.class)
    private static final class CastNilNode extends BaseNode {

        CastNilNode(HashCastNodeGen root) {
            super(root, 5);
        }

        /**
         * Guards on the value's runtime identity as nil, checked through the root, before
         * delegating to castNil.
         */
        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (root.isNil(dynamicChild)) {
                    return root.castNil(dynamicChild);
                }
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastNilNode(root);
        }

    }

    @GeneratedBy(methodName = "castBignum(DynamicObject)", value = HashCastNode.class)
    private static final class CastBignumNode extends BaseNode {

        CastBignumNode(HashCastNodeGen root) {
            super(root, 6);
        }

        /**
         * Routes DynamicObjects that RubyGuards reports as bignums to castBignum; anything else
         * continues down the chain.
         */
        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (RubyGuards.isRubyBignum(dynamicChild)) {
                    return root.castBignum(dynamicChild);
                }
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastBignumNode(root);
        }

    }

    @GeneratedBy(methodName = "castHash(DynamicObject)", value = HashCastNode.class)
    private static final class CastHashNode extends BaseNode {

        CastHashNode(HashCastNodeGen root) {
            super(root, 7);
        }

        /**
         * Routes DynamicObjects that RubyGuards reports as hashes to castHash; anything else
         * continues down the chain.
         */
        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (RubyGuards.isRubyHash(dynamicChild)) {
                    return root.castHash(dynamicChild);
                }
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastHashNode(root);
        }

    }

    @GeneratedBy(methodName = "cast(VirtualFrame, DynamicObject)", value = HashCastNode.class)
    private static final class CastObjectNode extends BaseNode {

        CastObjectNode(HashCastNodeGen root) {
            super(root, 8);
        }

        /**
         * Catch-all for DynamicObjects that are not nil, bignums or hashes; the frame is passed on
         * because this cast variant takes it.
         */
        @Override
        public Object executeCast(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                // The negated guards keep this node disjoint from the nil, bignum and hash nodes,
                // so a value matching one of those never reaches cast(VirtualFrame, DynamicObject)
                // here.
                if (!root.isNil(dynamicChild) && !RubyGuards.isRubyBignum(dynamicChild) && !RubyGuards.isRubyHash(dynamicChild)) {
                    return root.cast(frameValue, dynamicChild);
                }
            }
            return getNext().executeCast(frameValue, childValue);
        }

        static BaseNode create(HashCastNodeGen root) {
            return new CastObjectNode(root);
        }

    }
}
