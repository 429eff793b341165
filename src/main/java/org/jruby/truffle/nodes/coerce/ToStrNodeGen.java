/*
 * Converts a value into a Ruby String object, either from its child node's result or from a value
 * passed straight to executeToStr. There are two cases: a value that is already a String goes to
 * coerceRubyString, and anything else goes to coerceObject. The outer node holds the child and the
 * head of a chain of specialization nodes. That chain starts as one uninitialized node, which on
 * first use asks createNext for the matching case and has the SpecializationNode base insert it,
 * so later values of the same kind go straight to that case.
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

/**
 * Convert a value to a string by calling {@code to_str} if it's
 * not already a string.
 */
@GeneratedBy(ToStrNode.class)
public final class ToStrNodeGen extends ToStrNode implements SpecializedNode {

    /**
     * Used only by the execute path; executeToStr bypasses it and takes its value from the caller.
     */
    @Child private RubyNode child;
    /**
     * Head of the specialization chain; it is replaced as cases are added, and getCost reports its
     * cost.
     */
    @Child private BaseNode specialization;

    private ToStrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public DynamicObject executeToStr(VirtualFrame frame, Object param0) {
        // Enters the chain with a value the caller already has, so the child is not evaluated
        // here.
        return specialization.executeDynamicObject(frame, param0);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied specialization nodes still hold the old root, so updateRoot rebinds them to
        // the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToStrNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToStrNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ToStrNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        BaseNode(ToStrNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        /**
         * Compilation-final so compiled code treats it as a constant; only construction and
         * setRoot assign it.
         */
        @CompilerDirectives.CompilationFinal protected ToStrNodeGen root;

        protected final void setRoot(Node root) {
            this.root = (ToStrNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.child,
            };
        }

        public final Object acceptAndExecute(Frame frame, Object param0) {
            return executeDynamicObject((VirtualFrame) frame, param0);
        }

        public abstract DynamicObject executeDynamicObject(VirtualFrame frame, Object param0);

        public Object execute(VirtualFrame frame) {
            // The child runs exactly once, and each guard tests the same value.
            Object param0Value_ = this.root.child.execute(frame);
            return this.executeDynamicObject(frame, param0Value_);
        }

        public void executeVoid(VirtualFrame frame) {
            // The result is discarded, but the conversion still runs, so side effects of to_str
            // still happen.
            execute(frame);
            return;
        }

        /**
         * The String check comes first. A String object yields CoerceRubyStringNode. Any other
         * value, such as the Integer 5 or a non-String DynamicObject, fails that check and, not
         * being a String, yields CoerceObjectNode.
         */
        protected final SpecializationNode createNext(Frame frame, Object param0) {
            SpecializationNode result = null;
            do {
                if (param0 instanceof DynamicObject) {
                    DynamicObject param0_ = (DynamicObject) param0;
                    if (RubyGuards.isRubyString(param0_)) {
                        result = CoerceRubyStringNode.create(this.root);
                        break;
                    }
                }
                if (!RubyGuards.isRubyString(param0)) {
                    result = CoerceObjectNode.create(this.root);
                    break;
                }
            } while (false);
            return result;
        }

        /**
         * Used once more than one case is needed, to give the chain a head that forwards to the
         * cases behind it.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ToStrNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToStrNodeGen root) {
            // The largest depth keeps this node last, where values no earlier case accepts arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            // The base picks and inserts a case through createNext, then runs it on this value;
            // both cases return a DynamicObject, so the cast holds.
            return (DynamicObject) uninitialized(frame, param0);
        }

        static BaseNode create(ToStrNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ToStrNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToStrNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object param0) {
            // The base merge result is folded in by polymorphicMerge, so a new case joins behind
            // this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, param0));
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToStrNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = ToStrNode.class)
    private static final class CoerceRubyStringNode extends BaseNode {

        CoerceRubyStringNode(ToStrNodeGen root) {
            // Depth 1 places this case ahead of CoerceObjectNode at depth 2, matching the order of
            // checks in createNext.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            if (param0 instanceof DynamicObject) {
                DynamicObject param0_ = (DynamicObject) param0;
                if (RubyGuards.isRubyString(param0_)) {
                    return super.root.coerceRubyString(param0_);
                }
            }
            // Anything that is not a String object moves on to the next node.
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToStrNodeGen root) {
            return new CoerceRubyStringNode(root);
        }

    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = ToStrNode.class)
    private static final class CoerceObjectNode extends BaseNode {

        CoerceObjectNode(ToStrNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            // A String reaching this node is passed on, for example to a CoerceRubyStringNode
            // added behind it later.
            if (!RubyGuards.isRubyString(param0)) {
                return super.root.coerceObject(frame, param0);
            }
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToStrNodeGen root) {
            return new CoerceObjectNode(root);
        }

    }

}
