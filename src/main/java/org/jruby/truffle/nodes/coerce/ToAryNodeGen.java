/*
 * Converts the value of one child node to a Ruby array object through a chain of specialization
 * nodes held in specialization_, and every execute call on the root goes to that chain's head. The
 * chain starts as a single uninitialized node. When a value reaches that node, createNext picks
 * the fitting case: a Ruby array goes to coerceRubyArray and any other value goes to coerceObject.
 * createPolymorphic supplies the head used when the chain holds several cases, and each concrete
 * node either handles the value or passes it to its next node.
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToAryNode.class)
public final class ToAryNodeGen extends ToAryNode implements SpecializedNode {

    /**
     * The operand being coerced; chain nodes read it through root.child_ instead of keeping their
     * own reference.
     */
    @Node.Child private RubyNode child_;

    /**
     * Head of the specialization chain; starts as an UninitializedNode and receives execute,
     * executeVoid and getCost.
     */
    @Node.Child private BaseNode specialization_;

    private ToAryNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        // The chain must exist before the first execute, because every execute method forwards to
        // it with no null check.
        this.specialization_ = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is read from the current chain head, so it follows the chain as it is rewritten.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(final VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied tree carries a copied chain whose nodes still point at the old root;
        // updateRoot repoints them at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToAryNode create(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        return new ToAryNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ToAryNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back pointer used to reach child_ and the coerce methods; compilation-final, so compiled
         * code can treat it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected ToAryNodeGen root;

        BaseNode(final ToAryNodeGen root, final int id) {
            super(id);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (ToAryNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Exposes the single operand to the specialization framework as this node's children.
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object childValue) {
            // Takes an already evaluated child value, so child_ is not evaluated again.
            return executeDynamicObject_((VirtualFrame) frameValue, childValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue);

        public Object execute(@SuppressWarnings("unused") VirtualFrame frameValue) {
            // Evaluates the child once and sends the value through the chain, starting at this
            // node.
            final Object value_ = root.child_.execute(frameValue);
            return executeDynamicObject_(frameValue, value_);
        }

        public void executeVoid(@SuppressWarnings("unused") VirtualFrame frameValue) {
            // Runs the full conversion for its side effects and drops the resulting array.
            execute(frameValue);
            return;
        }

        @Override
        protected final SpecializationNode createNext(@SuppressWarnings("unused") final Frame frameValue, final Object childValue) {
            // Cases are tried in order: a DynamicObject that is a Ruby array gets
            // CoerceRubyArrayNode, and any value that is not a Ruby array, such as an Integer,
            // gets CoerceObjectNode.
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyArray(childValue_)) {
                    return CoerceRubyArrayNode.create(root);
                }
            }
            if (!RubyGuards.isRubyArray(childValue)) {
                return CoerceObjectNode.create(root);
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

    @GeneratedBy(ToAryNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(final ToAryNodeGen root) {
            // Integer.MAX_VALUE gives this node the highest id in the chain, above 0 for the
            // polymorphic head and 1 and 2 for the two cases.
            super(root, Integer.MAX_VALUE);
        }

        @SuppressWarnings("unused")
        @Override
        public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object childValue) {
            // uninitialized hands the value to the framework, which builds a case with createNext
            // and runs it; its result arrives as Object, hence the cast.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode create(final ToAryNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ToAryNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(final ToAryNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object childValue) {
            // The framework merges the new node into the chain first; polymorphicMerge then keeps
            // this node at the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object childValue) {
            // Handles no value itself and passes it straight to the first case.
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode create(final ToAryNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceRubyArray(DynamicObject)", value = ToAryNode.class)
    private static final class CoerceRubyArrayNode extends BaseNode {

        CoerceRubyArrayNode(final ToAryNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object childValue) {
            // The guard is checked on every call; a value that is no longer a Ruby array falls to
            // the next node, which can grow the chain.
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyArray(childValue_)) {
                    return root.coerceRubyArray(childValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode create(final ToAryNodeGen root) {
            return new CoerceRubyArrayNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = ToAryNode.class)
    private static final class CoerceObjectNode extends BaseNode {

        CoerceObjectNode(final ToAryNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject_(final VirtualFrame frameValue, final Object childValue) {
            // Any non-array value is coerced here; an array arriving here is passed further down
            // the chain.
            if (!RubyGuards.isRubyArray(childValue)) {
                return root.coerceObject(frameValue, childValue);
            }
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode create(final ToAryNodeGen root) {
            return new CoerceObjectNode(root);
        }

    }
}
