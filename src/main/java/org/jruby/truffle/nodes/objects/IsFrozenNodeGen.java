/*
 * Answers whether a Ruby value is frozen by passing the child expression's value through a chain
 * of specialization nodes, each handling one kind of value: boolean, implicit int, implicit long,
 * implicit double or DynamicObject. The root node holds the child, a cached record of the child's
 * observed result type, and the head of the chain, and every execute entry point forwards to that
 * head. The chain starts as an UninitializedNode; createNext picks the node that matches the value
 * seen, and createPolymorphic supplies a node that forwards to the rest of the chain. A
 * specialized node that cannot handle a value passes it on through getNext, so a value is never
 * dropped. childType is set on the first executeChild call and widened to Object when a typed
 * child execution returns an unexpected type.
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

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.objectstorage.ReadHeadObjectFieldNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(IsFrozenNode.class)
public final class IsFrozenNodeGen extends IsFrozenNode implements SpecializedNode {

    /**
     * The expression whose value is tested; it is run either by executeChild or directly by the
     * typed fast paths in the specialized nodes.
     */
    @Child private RubyNode child;
    /**
     * Null until the first executeChild call, then one of boolean, double, int, long or Object;
     * compilation-final, so compiled code treats it as a constant until it is rewritten and
     * invalidated.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;
    /**
     * Head of the specialization chain, replaced as the chain specializes.
     */
    @Child private BaseNode specialization;

    private IsFrozenNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        // The chain must exist before any execute call, because every entry point below forwards
        // to it.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is read from the current chain head, so it follows whatever specialization state
        // the node has reached.
        return this.specialization.getNodeCost();
    }

    @Override
    public boolean executeIsFrozen(Object child) {
        // Takes an already evaluated value, so the child is not run; the value goes through the
        // chain's value-based path.
        return specialization.executeBoolean1(child);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        // Runs the child through the chain and returns the test result unboxed.
        return this.specialization.executeBoolean0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // After copying, SpecializationNode.updateRoot lets the copied chain nodes take the copy
        // as their root through setRoot, so they read the copy's child and childType rather than
        // the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static IsFrozenNode create(RubyContext context, SourceSection sourceSection, RubyNode child0) {
        return new IsFrozenNodeGen(context, sourceSection, child0);
    }

    @GeneratedBy(IsFrozenNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final back reference to the owning node, changed only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected IsFrozenNodeGen root;

        /**
         * The index values used here are MAX_VALUE for the uninitialized node, 0 for the
         * polymorphic node and 1 to 5 for the specializations in declaration order.
         */
        BaseNode(IsFrozenNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (IsFrozenNodeGen) root;
        }

        /**
         * The root has exactly one child expression, so this array has one entry.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {this.root.child};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object child0Value) {
            return this.executeBoolean1(child0Value);
        }

        public abstract boolean executeBoolean1(Object arg1Value);

        /**
         * Default path: evaluate the child generically, then let the value-based method choose the
         * handling; the specialized nodes override this with typed child calls.
         */
        public Object execute(VirtualFrame frameValue) {
            Object child0Value_ = this.executeChild(frameValue);
            return this.executeBoolean1(child0Value_);
        }

        /**
         * The child is still evaluated so its side effects happen even though the result is
         * discarded.
         */
        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        public boolean executeBoolean0(VirtualFrame frameValue) {
            // The cast unboxes the Boolean that execute produces from executeBoolean1 or
            // executeBoolean0.
            return ((boolean) this.execute(frameValue));
        }

        /**
         * Checks run in a fixed order, so the first match wins: an Integer passes
         * isImplicitInteger before isImplicitLong is tried, so it gets IsFrozen1Node. Null is
         * returned for a value of any other kind, meaning no specialization here fits it.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object child0Value) {
            if ((child0Value instanceof Boolean)) {
                return IsFrozen0Node.create(this.root);
            } else if (RubyTypesGen.isImplicitInteger(child0Value)) {
                return IsFrozen1Node.create(this.root, child0Value);
            } else if (RubyTypesGen.isImplicitLong(child0Value)) {
                return IsFrozen2Node.create(this.root, child0Value);
            } else if (RubyTypesGen.isImplicitDouble(child0Value)) {
                return IsFrozen3Node.create(this.root, child0Value);
            } else if ((child0Value instanceof DynamicObject)) {
                // One read node is made per DynamicObject specialization and kept as that node's
                // child, so it is reused across executions.
                ReadHeadObjectFieldNode readFrozenNode = this.root.createReadFrozenNode();
                return IsFrozen4Node.create(this.root, readFrozenNode);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            // The cast holds because every chain node created in this class extends BaseNode.
            return (BaseNode) (this.next);
        }

        /**
         * Picks the typed execute method matching the child type recorded so far and returns the
         * result boxed, so callers always receive an Object.
         */
        protected final Object executeChild(Frame frameValue) {
            Class<?> localChildType = this.root.childType;
            try {
                if (localChildType == boolean.class) {
                    return this.root.child.executeBoolean(((VirtualFrame) frameValue));
                } else if (localChildType == double.class) {
                    return this.root.child.executeDouble(((VirtualFrame) frameValue));
                } else if (localChildType == int.class) {
                    return this.root.child.executeInteger(((VirtualFrame) frameValue));
                } else if (localChildType == long.class) {
                    return this.root.child.executeLong(((VirtualFrame) frameValue));
                } else if (localChildType == null) {
                    // childType is about to be written, so compiled code that assumed its value is
                    // invalidated first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // First execution: record the child's result type for later executions
                    localChildType = Object.class;
                    try {
                        Object result = this.root.child.execute(((VirtualFrame) frameValue));
                        if ((result instanceof Boolean)) {
                            localChildType = boolean.class;
                            return result;
                        } else if ((result instanceof Double)) {
                            localChildType = double.class;
                            return result;
                        } else if ((result instanceof Integer)) {
                            localChildType = int.class;
                            return result;
                        } else if ((result instanceof Long)) {
                            localChildType = long.class;
                            return result;
                        } else {
                            localChildType = Object.class;
                            return result;
                        }
                    } finally {
                        // Runs on both return and exception, so childType is never left null after
                        // the first attempt.
                        this.root.childType = localChildType;
                    }
                } else {
                    // Object, or any recorded type without a typed method here, uses the generic
                    // execute.
                    return this.root.child.execute(((VirtualFrame) frameValue));
                }
            } catch (UnexpectedResultException ex) {
                this.root.childType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(IsFrozenNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(IsFrozenNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean1(Object arg1Value) {
            // The library's uninitialized handling specializes the chain for this value with no
            // frame available and returns its result, which is unboxed here.
            return (boolean) this.uninitialized(null, arg1Value);
        }

        static BaseNode create(IsFrozenNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(IsFrozenNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(IsFrozenNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child0Value) {
            // The library's own merge result is combined with the new node through
            // polymorphicMerge, so several specializations can stay in the chain at once.
            return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, child0Value));
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            // The child is evaluated once, generically, and its value is handed to the rest of the
            // chain, so no typed attempt re-runs it.
            Object child0Value = this.executeChild(frameValue);
            return this.getNext().executeBoolean1(child0Value);
        }

        @Override
        public boolean executeBoolean1(Object arg1Value) {
            return this.getNext().executeBoolean1(arg1Value);
        }

        static BaseNode create(IsFrozenNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "isFrozen(boolean)", value = IsFrozenNode.class)
    private static final class IsFrozen0Node extends BaseNode {

        IsFrozen0Node(IsFrozenNodeGen root) {
            super(root, 1);
        }

        public Object execute(VirtualFrame frameValue) {
            // Routed through the typed boolean path, avoiding the generic executeChild.
            return this.executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            boolean child0Value_;
            try {
                // If the child yields something other than a boolean, the exception carries the
                // actual value, which goes to the next node instead of re-running the child.
                child0Value_ = this.root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(child0Value_);
        }

        @Override
        public boolean executeBoolean1(Object child0Value) {
            // Boxed values are checked here because this path receives already evaluated objects.
            if ((child0Value instanceof Boolean)) {
                boolean value0 = (boolean) child0Value;
                return this.root.isFrozen(value0);
            }
            return this.getNext().executeBoolean1(child0Value);
        }

        static BaseNode create(IsFrozenNodeGen root) {
            return new IsFrozen0Node(root);
        }

    }

    @GeneratedBy(methodName = "isFrozen(int)", value = IsFrozenNode.class)
    private static final class IsFrozen1Node extends BaseNode {

        /**
         * Source class of the implicit int, fixed from the first value seen; isSame compares it,
         * so two IsFrozen1Nodes with different source classes count as different nodes.
         */
        private final Class<?> childImplicitType;

        IsFrozen1Node(IsFrozenNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsFrozen1Node) other).childImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            return this.executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            int child0Value_;
            try {
                // Fast path when the value arrived as a plain int.
                if (this.childImplicitType == int.class) {
                    child0Value_ = this.root.child.executeInteger(frameValue);
                } else {
                    // Otherwise the value is converted from its recorded source class;
                    // expectImplicitInteger throws UnexpectedResultException on a mismatch, which
                    // sends the value down the chain.
                    Object child0Value = this.executeChild(frameValue);
                    child0Value_ = RubyTypesGen.expectImplicitInteger(child0Value, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(child0Value_);
        }

        @Override
        public boolean executeBoolean1(Object child0Value) {
            // Both the check and the conversion use the recorded source class, so values of
            // another class fall through to the next node.
            if (RubyTypesGen.isImplicitInteger(child0Value, this.childImplicitType)) {
                int value0 = RubyTypesGen.asImplicitInteger(child0Value, this.childImplicitType);
                return this.root.isFrozen(value0);
            }
            return this.getNext().executeBoolean1(child0Value);
        }

        static BaseNode create(IsFrozenNodeGen root, Object childValue) {
            return new IsFrozen1Node(root, childValue);
        }

    }

    @GeneratedBy(methodName = "isFrozen(long)", value = IsFrozenNode.class)
    private static final class IsFrozen2Node extends BaseNode {

        /**
         * Same role as in IsFrozen1Node, for values usable as a long.
         */
        private final Class<?> childImplicitType;

        IsFrozen2Node(IsFrozenNodeGen root, Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsFrozen2Node) other).childImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            return this.executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            long child0Value_;
            try {
                if (this.childImplicitType == long.class) {
                    child0Value_ = this.root.child.executeLong(frameValue);
                } else if (this.childImplicitType == int.class) {
                    // An int child is widened before the long overload is called; for example int
                    // 5 becomes 5L.
                    child0Value_ = RubyTypes.promoteToLong(this.root.child.executeInteger(frameValue));
                } else {
                    Object child0Value = this.executeChild(frameValue);
                    child0Value_ = RubyTypesGen.expectImplicitLong(child0Value, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(child0Value_);
        }

        @Override
        public boolean executeBoolean1(Object child0Value) {
            // A value matching the recorded source class is converted to long; any other value is
            // passed on.
            if (RubyTypesGen.isImplicitLong(child0Value, this.childImplicitType)) {
                long value0 = RubyTypesGen.asImplicitLong(child0Value, this.childImplicitType);
                return this.root.isFrozen(value0);
            }
            return this.getNext().executeBoolean1(child0Value);
        }

        static BaseNode create(IsFrozenNodeGen root, Object childValue) {
            return new IsFrozen2Node(root, childValue);
        }

    }

    @GeneratedBy(methodName = "isFrozen(double)", value = IsFrozenNode.class)
    private static final class IsFrozen3Node extends BaseNode {

        /**
         * Same role as in IsFrozen1Node, for values usable as a double.
         */
        private final Class<?> childImplicitType;

        IsFrozen3Node(IsFrozenNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsFrozen3Node) other).childImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            return this.executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            double child0Value_;
            try {
                // Fast path when the value arrived as a plain double; other source classes go
                // through executeChild and expectImplicitDouble.
                if (this.childImplicitType == double.class) {
                    child0Value_ = this.root.child.executeDouble(frameValue);
                } else {
                    Object child0Value = this.executeChild(frameValue);
                    child0Value_ = RubyTypesGen.expectImplicitDouble(child0Value, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(child0Value_);
        }

        @Override
        public boolean executeBoolean1(Object child0Value) {
            if (RubyTypesGen.isImplicitDouble(child0Value, this.childImplicitType)) {
                double value0 = RubyTypesGen.asImplicitDouble(child0Value, this.childImplicitType);
                return this.root.isFrozen(value0);
            }
            return this.getNext().executeBoolean1(child0Value);
        }

        static BaseNode create(IsFrozenNodeGen root, Object childValue) {
            return new IsFrozen3Node(root, childValue);
        }

    }

    @GeneratedBy(methodName = "isFrozen(DynamicObject, ReadHeadObjectFieldNode)", value = IsFrozenNode.class)
    private static final class IsFrozen4Node extends BaseNode {

        /**
         * Field read node passed to isFrozen together with the object; it is a child so it stays
         * part of the tree.
         */
        @Child private ReadHeadObjectFieldNode readFrozenNode;

        IsFrozen4Node(IsFrozenNodeGen root, ReadHeadObjectFieldNode readFrozenNode) {
            super(root, 5);
            this.readFrozenNode = readFrozenNode;
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            DynamicObject child0Value_;
            try {
                // A result that is not a DynamicObject raises UnexpectedResultException, and that
                // value goes to the next node.
                child0Value_ = this.root.child.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(child0Value_, this.readFrozenNode);
        }

        @Override
        public boolean executeBoolean1(Object child0Value) {
            // Only DynamicObject values are handled here; anything else continues down the chain.
            if ((child0Value instanceof DynamicObject)) {
                DynamicObject value0 = (DynamicObject) child0Value;
                return this.root.isFrozen(value0, this.readFrozenNode);
            }
            return this.getNext().executeBoolean1(child0Value);
        }

        static BaseNode create(IsFrozenNodeGen root, ReadHeadObjectFieldNode readFrozenNode) {
            return new IsFrozen4Node(root, readFrozenNode);
        }

    }

}
