/*
 * Converts a child node's value into a DynamicObject path value through a chain of specialization
 * links. The first value of each new kind makes createNext install one of two cases. A Ruby string
 * DynamicObject goes to coerceRubyString, and anything isRubyString rejects goes to coerceObject.
 * A PolymorphicNode heads the chain once both cases are in use. Unlike the int conversion, the
 * child is always evaluated generically, with no cached primitive type.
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

@GeneratedBy(ToPathNode.class)
public final class ToPathNodeGen extends ToPathNode implements SpecializedNode {

    @Node.Child
    private RubyNode child;
    /**
     * Head of the chain; execute and executeVoid forward to it, and it is rewritten as new kinds
     * of value appear.
     */
    @Node.Child
    private BaseNode specialization;

    private ToPathNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates the child and converts it; the result is typed as Object, although every link
        // produces a DynamicObject.
        return this.specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // Re-points the copied chain's root fields at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToPathNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToPathNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ToPathNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the enclosing node, used to reach the child and the coerce methods.
         */
        @CompilerDirectives.CompilationFinal
        protected ToPathNodeGen root;

        BaseNode(ToPathNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToPathNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child};
        }

        /**
         * Entry point for an already evaluated value; it assumes the Frame is a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return executeDynamicObject((VirtualFrame) frameValue, childValue);
        }

        public abstract DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue);

        /**
         * The child is read with the generic execute on every call; there is no typed fast path.
         */
        public Object execute(VirtualFrame frameValue) {
            Object childValue = this.root.child.execute(frameValue);
            return executeDynamicObject(frameValue, childValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The converted value is discarded, but the child and the coerce method still run.
            execute(frameValue);
        }

        /**
         * The string case is tested first, so a Ruby string DynamicObject goes to
         * coerceRubyString. The second test uses the Object overload of isRubyString, so values
         * that are not DynamicObjects can also reach coerceObject.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            /* Picks the first specialization whose guards accept the value. */
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(dynamicChild)) {
                    return CoerceRubyStringNode.create(root);
                }
            }
            if (!RubyGuards.isRubyString(childValue)) {
                return CoerceObjectNode.create(root);
            }
            // Reached only when isRubyString(Object) holds for a value that failed the
            // DynamicObject string test, leaving no case to install.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

    }

    /**
     * End of the chain. The value returned by the uninitialized handling is cast to DynamicObject,
     * the type every installed case returns.
     */
    @GeneratedBy(ToPathNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToPathNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue) {
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode create(ToPathNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * Chain head once both cases are installed; it forwards each value to the first link.
     */
    @GeneratedBy(ToPathNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToPathNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue) {
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode create(ToPathNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = ToPathNode.class)
    private static final class CoerceRubyStringNode extends BaseNode {

        CoerceRubyStringNode(ToPathNodeGen root) {
            super(root, 1);
        }

        /**
         * The guard repeats createNext's check, so only Ruby string DynamicObjects are handled
         * here and anything else moves on.
         */
        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject dynamicChild = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(dynamicChild)) {
                    return this.root.coerceRubyString(dynamicChild);
                }
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode create(ToPathNodeGen root) {
            return new CoerceRubyStringNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = ToPathNode.class)
    private static final class CoerceObjectNode extends BaseNode {

        CoerceObjectNode(ToPathNodeGen root) {
            super(root, 2);
        }

        /**
         * Accepts everything isRubyString rejects, including values that are not DynamicObjects,
         * and lets coerceObject produce the DynamicObject result.
         */
        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue) {
            if (!RubyGuards.isRubyString(childValue)) {
                return this.root.coerceObject(frameValue, childValue);
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode create(ToPathNodeGen root) {
            return new CoerceObjectNode(root);
        }

    }

}
