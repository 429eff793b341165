/*
 * Converts a value to a path string, with one route for Ruby strings and another for every other
 * value. The outer node holds the child and the head of a specialization chain, and every execute
 * entry forwards to that chain. On first sight of a value, createNext installs
 * CoerceRubyStringNode_ for strings; for anything else it installs CoerceObjectNode_ with a new
 * SnippetNode. Each installed node rechecks its guard on every call and passes failures to
 * getNext.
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
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(ToPathNode.class)
public final class ToPathNodeGen extends ToPathNode implements SpecializedNode {

    /**
     * Evaluated by the chain's execute to supply the value to convert.
     */
    @Child private RubyNode child_;
    /**
     * Head of the specialization chain; starts uninitialized and decides which coercion runs.
     */
    @Child private BaseNode_ specialization_;

    private ToPathNodeGen(RubyNode child) {
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points every chain node's root at the copy, so the copy calls
        // coerceRubyString and coerceObject on itself.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToPathNode create(RubyNode child) {
        return new ToPathNodeGen(child);
    }

    @GeneratedBy(ToPathNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ToPathNodeGen root;

        BaseNode_(ToPathNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToPathNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            // Runs the generic dispatch on the value that caused a new node to be installed.
            return executeDynamicObject_((VirtualFrame) frameValue, childValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue);

        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = root.child_.execute(frameValue);
            // The child is evaluated before dispatch, and executeVoid relies on this too.
            return executeDynamicObject_(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * A string is checked first so it never takes the object route; the negated guard below
         * accepts any other value, including values that are not DynamicObject.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return CoerceRubyStringNode_.create(root);
                }
            }
            if (!RubyGuards.isRubyString(childValue)) {
                // A new SnippetNode is made per object specialization and then held as that node's
                // child.
                SnippetNode snippetNode = new SnippetNode();
                return CoerceObjectNode_.create(root, snippetNode);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ToPathNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToPathNodeGen root) {
            // Integer.MAX_VALUE is above the other indices used here (0 to 2).
            super(root, 2147483647);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // Lets the library select and install a case, then returns its result as a
            // DynamicObject.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(ToPathNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ToPathNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToPathNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Merges a new case into the chain while this node stays at its head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // Does no test of its own and forwards to the first installed case.
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToPathNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = ToPathNode.class)
    private static final class CoerceRubyStringNode_ extends BaseNode_ {

        CoerceRubyStringNode_(ToPathNodeGen root) {
            // Index 1 puts the string case ahead of the object case at index 2.
            super(root, 1);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return root.coerceRubyString(childValue_);
                }
            }
            // Values that are not strings pass to the next node, which may be the object case or
            // the uninitialized node.
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToPathNodeGen root) {
            return new CoerceRubyStringNode_(root);
        }

    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object, SnippetNode)", value = ToPathNode.class)
    private static final class CoerceObjectNode_ extends BaseNode_ {

        /**
         * Kept as a child so the snippet is part of the tree and is reused on every call through
         * this node.
         */
        @Child private SnippetNode snippetNode;

        CoerceObjectNode_(ToPathNodeGen root, SnippetNode snippetNode) {
            super(root, 2);
            this.snippetNode = snippetNode;
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // The guard is the inverse of the string case, so primitives and other objects all
            // land here.
            if (!RubyGuards.isRubyString(childValue)) {
                return root.coerceObject(frameValue, childValue, snippetNode);
            }
            // A string falls through so the string case can handle it.
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToPathNodeGen root, SnippetNode snippetNode) {
            return new CoerceObjectNode_(root, snippetNode);
        }

    }

}
