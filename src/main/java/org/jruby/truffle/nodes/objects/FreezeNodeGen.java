/*
 * Routes a freeze operation to the FreezeNode method that suits the runtime kind of the value
 * produced by one child node. The root node holds the child, a cached primitive type hint for that
 * child, and a chain of specialization nodes. Every execute entry point delegates to the head of
 * that chain. Each specialization tests its guard and either calls freeze, freezeBignum or
 * freezeSymbol on the root, or passes the value to the next node. The chain starts as an
 * uninitialized node, which hands unseen values to the SpecializationNode base class; that class
 * builds new links through createNext and createPolymorphic.
 */
package org.jruby.truffle.nodes.objects;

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

@GeneratedBy(FreezeNode.class)
public final class FreezeNodeGen extends FreezeNode implements SpecializedNode {

    /**
     * The single operand. getSuppliedChildren exposes it to the base class, and executeChild and
     * the typed specializations run it.
     */
    @Node.Child private RubyNode child;
    /**
     * The Java type the child is expected to produce. It is null until executeChild first runs the
     * child, then becomes a primitive class or Object.class. Once set to Object.class, no path in
     * this class changes it again. Compiled code treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;
    /**
     * The head of the specialization chain. It is replaced as specializations are added, so every
     * entry point reads it afresh rather than caching it.
     */
    @Node.Child private BaseNode specialization;

    private FreezeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        // A new node has no specialization yet. The first value that reaches the head decides
        // which specialization is built.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is taken from whichever node currently heads the chain, so it changes as the
        // chain is rewritten.
        return this.specialization.getNodeCost();
    }

    @Override
    public Object executeFreeze(Object childValue) {
        // The value has already been computed here, so the child is not run. Only the guard
        // dispatch happens.
        return this.specialization.execute1(childValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // This path runs the child first through the head's execute0, then dispatches on the
        // result.
        return this.specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The result is dropped, but the child still runs and freeze is still applied.
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // The copy's specialization nodes would still point at the original root. updateRoot
        // re-points them through setRoot, so a copy reads its own child and calls its own freeze
        // methods.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static FreezeNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new FreezeNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(FreezeNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * A back reference used by every specialization to read child and childType and to call
         * isNil and the freeze methods.
         */
        @CompilerDirectives.CompilationFinal protected FreezeNodeGen root;

        /**
         * The index ranks this node against the others in the chain. Specializations use 1 to 8 in
         * the order createNext tests them, the polymorphic node uses 0, and the uninitialized node
         * uses Integer.MAX_VALUE.
         */
        BaseNode(FreezeNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (FreezeNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child};
        }

        /**
         * The frame is ignored because the value is already at hand.
         */
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return execute1(childValue);
        }

        public abstract Object execute1(Object childValue);

        /**
         * The generic path boxes the child's result. The boolean, int, long and double
         * specializations override this to ask the child for a primitive directly.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object childValue = executeChild(frameValue);
            return execute1(childValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Chooses the specialization for a value that no existing link accepted. The guards are
         * tested in a fixed order: Boolean, implicit int, implicit long, implicit double, nil,
         * then DynamicObject as bignum, symbol or other. It returns null when no guard matches.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                return FreezeBooleanNode.create(root);
            } else if (RubyTypesGen.isImplicitInteger(childValue)) {
                return FreezeIntegerNode.create(root, childValue);
            } else if (RubyTypesGen.isImplicitLong(childValue)) {
                return FreezeLongNode.create(root, childValue);
            } else if (RubyTypesGen.isImplicitDouble(childValue)) {
                return FreezeDoubleNode.create(root, childValue);
            } else if (root.isNil(childValue)) {
                return FreezeNilNode.create(root);
            } else if (childValue instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) childValue;
                if (RubyGuards.isRubyBignum(typedValue)) {
                    return FreezeBignumNode.create(root);
                } else if (RubyGuards.isRubySymbol(typedValue)) {
                    return FreezeSymbolNode.create(root);
                } else if (!root.isNil(typedValue) && !RubyGuards.isRubyBignum(typedValue)
                        && !RubyGuards.isRubySymbol(typedValue)) {
                    return FreezeObjectNode.create(root);
                }
            }
            return null;
        }

        /**
         * Builds the head used once more than one specialization is active.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        /**
         * next is maintained by the SpecializationNode base class as links are added.
         */
        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

        /**
         * Runs the child using the cached childType. On the first call childType is null; if the
         * child returns Integer 3, childType becomes int.class and later calls use executeInteger.
         * If a typed call later throws because the child produced another kind of value, childType
         * drops to Object.class and the value carried by the exception is returned, so the child
         * is not run twice.
         */
        protected final Object executeChild(Frame frameValue) {
            Class<?> childType = this.root.childType;
            try {
                if (childType == boolean.class) {
                    return this.root.child.executeBoolean((VirtualFrame) frameValue);
                } else if (childType == double.class) {
                    return this.root.child.executeDouble((VirtualFrame) frameValue);
                } else if (childType == int.class) {
                    return this.root.child.executeInteger((VirtualFrame) frameValue);
                } else if (childType == long.class) {
                    return this.root.child.executeLong((VirtualFrame) frameValue);
                } else if (childType == null) {
                    // childType is compilation-final, so compiled code is invalidated before this
                    // branch writes it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // The type starts as Object.class so that the finally block still leaves a
                    // non-null type if execute throws.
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
                        // The write sits in finally, so a child that throws still moves childType
                        // off null and the probing branch runs only once.
                        this.root.childType = type;
                    }
                } else {
                    return this.root.child.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // Widening to Object.class means later calls take the generic execute path instead
                // of failing the same typed call again.
                this.root.childType = Object.class;
                return ex.getResult();
            }
        }
    }
    @GeneratedBy(FreezeNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(FreezeNodeGen root) {
            // Integer.MAX_VALUE ranks this node after every real specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(Object childValue) {
            // The base class's uninitialized handling receives no frame, since the value is
            // already computed.
            return this.uninitialized(null, childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new UninitializedNode(root);
        }

    }
    @GeneratedBy(FreezeNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(FreezeNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // The base merge result is passed to polymorphicMerge, which folds the new node into
            // the chain under this head.
            return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public Object execute1(Object childValue) {
            // This head tests nothing itself. Every value goes straight to the first
            // specialization behind it.
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new PolymorphicNode(root);
        }

    }
    @GeneratedBy(methodName = "freeze(boolean)", value = FreezeNode.class)
    private static final class FreezeBooleanNode extends BaseNode {

        FreezeBooleanNode(FreezeNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            boolean childValue;
            try {
                // The child is asked for a boolean without boxing. If it yields something else,
                // the exception carries that value to the next link, so the child is not run
                // again.
                childValue = this.root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().execute1(ex.getResult());
            }
            return this.root.freeze(childValue);
        }

        @Override
        public Object execute1(Object childValue) {
            // This is the same guard createNext used to choose this node, so re-dispatched values
            // keep the first match.
            if (childValue instanceof Boolean) {
                boolean typedValue = (Boolean) childValue;
                return this.root.freeze(typedValue);
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new FreezeBooleanNode(root);
        }

    }
    @GeneratedBy(methodName = "freeze(int)", value = FreezeNode.class)
    private static final class FreezeIntegerNode extends BaseNode {

        /**
         * The Java class that the first accepted value arrived as. It is fixed for this node and
         * decides both the guard and the fast path.
         */
        private final Class<?> childImplicitType;

        FreezeIntegerNode(FreezeNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two int specializations with different source classes count as different links, so
            // both can stay in the chain.
            return super.isSame(other) && this.childImplicitType == ((FreezeIntegerNode) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            int childValue;
            try {
                // The direct executeInteger call is used only when the value came as a plain int.
                // Other source classes go through executeChild and expectImplicitInteger, which
                // throws when the value no longer matches.
                if (this.childImplicitType == int.class) {
                    childValue = this.root.child.executeInteger(frameValue);
                } else {
                    Object untypedValue = executeChild(frameValue);
                    childValue = RubyTypesGen.expectImplicitInteger(untypedValue, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().execute1(ex.getResult());
            }
            return this.root.freeze(childValue);
        }

        @Override
        public Object execute1(Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue, this.childImplicitType)) {
                int typedValue = RubyTypesGen.asImplicitInteger(childValue, this.childImplicitType);
                return this.root.freeze(typedValue);
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root, Object childValue) {
            return new FreezeIntegerNode(root, childValue);
        }

    }
    @GeneratedBy(methodName = "freeze(long)", value = FreezeNode.class)
    private static final class FreezeLongNode extends BaseNode {

        /**
         * This can be long.class, int.class or another implicit class, and execute0 picks how to
         * read the child from it.
         */
        private final Class<?> childImplicitType;

        FreezeLongNode(FreezeNodeGen root, Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((FreezeLongNode) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            long childValue;
            try {
                if (this.childImplicitType == long.class) {
                    childValue = this.root.child.executeLong(frameValue);
                } else if (this.childImplicitType == int.class) {
                    // An int produced by the child is passed through RubyTypes.promoteToLong to
                    // obtain the long that freeze(long) takes.
                    childValue = RubyTypes.promoteToLong(this.root.child.executeInteger(frameValue));
                } else {
                    Object untypedValue = executeChild(frameValue);
                    childValue = RubyTypesGen.expectImplicitLong(untypedValue, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().execute1(ex.getResult());
            }
            return this.root.freeze(childValue);
        }

        @Override
        public Object execute1(Object childValue) {
            // Both the guard and the conversion use the recorded class, so values of another
            // implicit source class fall through to the next link.
            if (RubyTypesGen.isImplicitLong(childValue, this.childImplicitType)) {
                long typedValue = RubyTypesGen.asImplicitLong(childValue, this.childImplicitType);
                return this.root.freeze(typedValue);
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root, Object childValue) {
            return new FreezeLongNode(root, childValue);
        }

    }
    @GeneratedBy(methodName = "freeze(double)", value = FreezeNode.class)
    private static final class FreezeDoubleNode extends BaseNode {

        /**
         * As with the int and long nodes, this fixes the source class that the guard and the fast
         * path accept.
         */
        private final Class<?> childImplicitType;

        FreezeDoubleNode(FreezeNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((FreezeDoubleNode) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double childValue;
            try {
                // The unboxed executeDouble call is used only when the value came as a double.
                if (this.childImplicitType == double.class) {
                    childValue = this.root.child.executeDouble(frameValue);
                } else {
                    Object untypedValue = executeChild(frameValue);
                    childValue = RubyTypesGen.expectImplicitDouble(untypedValue, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().execute1(ex.getResult());
            }
            return this.root.freeze(childValue);
        }

        @Override
        public Object execute1(Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, this.childImplicitType)) {
                double typedValue = RubyTypesGen.asImplicitDouble(childValue, this.childImplicitType);
                return this.root.freeze(typedValue);
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root, Object childValue) {
            return new FreezeDoubleNode(root, childValue);
        }

    }
    @GeneratedBy(methodName = "freeze(Object)", value = FreezeNode.class)
    private static final class FreezeNilNode extends BaseNode {

        FreezeNilNode(FreezeNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute1(Object childValue) {
            // Nil is sent to the freeze(Object) overload rather than to the DynamicObject one.
            if (this.root.isNil(childValue)) {
                return this.root.freeze(childValue);
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new FreezeNilNode(root);
        }

    }
    @GeneratedBy(methodName = "freezeBignum(DynamicObject)", value = FreezeNode.class)
    private static final class FreezeBignumNode extends BaseNode {

        FreezeBignumNode(FreezeNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute1(Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) childValue;
                // Bignums go to freezeBignum and never to freeze(DynamicObject), because the
                // object guard excludes them.
                if (RubyGuards.isRubyBignum(typedValue)) {
                    return this.root.freezeBignum(typedValue);
                }
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new FreezeBignumNode(root);
        }

    }
    @GeneratedBy(methodName = "freezeSymbol(DynamicObject)", value = FreezeNode.class)
    private static final class FreezeSymbolNode extends BaseNode {

        FreezeSymbolNode(FreezeNodeGen root) {
            super(root, 7);
        }

        @Override
        public Object execute1(Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) childValue;
                // Symbols go to freezeSymbol for the same reason.
                if (RubyGuards.isRubySymbol(typedValue)) {
                    return this.root.freezeSymbol(typedValue);
                }
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new FreezeSymbolNode(root);
        }

    }
    @GeneratedBy(methodName = "freeze(DynamicObject)", value = FreezeNode.class)
    private static final class FreezeObjectNode extends BaseNode {

        FreezeObjectNode(FreezeNodeGen root) {
            super(root, 8);
        }

        @Override
        public Object execute1(Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) childValue;
                // This excludes nil, bignum and symbol, so each of those reaches only its own
                // method even when a value falls through the chain to this link.
                if (!this.root.isNil(typedValue) && !RubyGuards.isRubyBignum(typedValue)
                        && !RubyGuards.isRubySymbol(typedValue)) {
                    return this.root.freeze(typedValue);
                }
            }
            return this.getNext().execute1(childValue);
        }

        static BaseNode create(FreezeNodeGen root) {
            return new FreezeObjectNode(root);
        }

    }
}
