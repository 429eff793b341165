/*
 * Converts the value produced by its child node into a Ruby Proc, choosing among three cases by
 * the kind of value: nil goes to doNil, a value that is already a Proc goes to doRubyProc, and
 * anything else goes to doObject along with a call node for dispatch. The outer node holds the
 * child and the head of a chain of specialization nodes, and execute evaluates the child once
 * before passing the value down that chain. The chain starts as one uninitialized node. On first
 * use it asks createNext for the matching case and has the SpecializationNode base insert it, so
 * later values of the same kind go straight to that case.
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
import org.jruby.truffle.nodes.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Convert a value to a {@code Proc} by calling {@code to_proc} if it's not a {@code Proc}.
 */
@GeneratedBy(ToProcNode.class)
public final class ToProcNodeGen extends ToProcNode implements SpecializedNode {

    /**
     * Evaluated once per execution in BaseNode.execute, and reported as the only supplied child by
     * getSuppliedChildren.
     */
    @Child private RubyNode child;
    /**
     * Head of the specialization chain; it is replaced as cases are added, and getCost reports its
     * cost.
     */
    @Child private BaseNode specialization;

    private ToProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
        // Starts uninitialized, so no case is chosen until a real value arrives.
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        return specialization.getNodeCost();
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
        // The copied specialization nodes still hold the old root in their root field, so
        // updateRoot rebinds them to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToProcNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToProcNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ToProcNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        BaseNode(ToProcNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        /**
         * Marked compilation-final so compiled code treats it as a constant; only construction and
         * setRoot assign it.
         */
        @CompilerDirectives.CompilationFinal protected ToProcNodeGen root;

        protected final void setRoot(Node root) {
            this.root = (ToProcNodeGen) root;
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

        /**
         * The child runs exactly once, and every guard down the chain tests that same value.
         */
        public Object execute(VirtualFrame frame) {
            Object param0Value_ = this.root.child.execute(frame);
            return this.executeDynamicObject(frame, param0Value_);
        }

        /**
         * The result is discarded, but the child and the conversion still run, so any side effects
         * of to_proc still happen.
         */
        public void executeVoid(VirtualFrame frame) {
            execute(frame);
            return;
        }

        /**
         * Checks run in a fixed order, and the first match wins. Tracing three inputs: nil matches
         * the first check and yields NilNode. A Proc object fails the nil check, passes both the
         * DynamicObject and Proc checks, and yields RubyProcNode. The Integer 5 fails the first
         * two checks and, not being a Proc, yields ObjectNode. Testing nil first keeps nil from
         * ever reaching doObject.
         */
        protected final SpecializationNode createNext(Frame frame, Object param0) {
            SpecializationNode result = null;
            do {
                if (this.root.isNil(param0)) {
                    result = NilNode.create(this.root);
                    break;
                }
                if (param0 instanceof DynamicObject) {
                    DynamicObject param0_ = (DynamicObject) param0;
                    if (RubyGuards.isRubyProc(param0_)) {
                        result = RubyProcNode.create(this.root);
                        break;
                    }
                }
                if (!RubyGuards.isRubyProc(param0)) {
                    // Each ObjectNode gets its own fresh call node when the case is chosen.
                    CallDispatchHeadNode toProcNode__ = super.root.createCallNode();
                    result = ObjectNode.create(this.root, toProcNode__);
                    break;
                }
            } while (false);
            return result;
        }

        /**
         * Used once the chain must hold more than one case, to give it a head that forwards to the
         * cases behind it.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ToProcNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToProcNodeGen root) {
            // The largest depth keeps this node last, where values that no earlier case accepts
            // arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            // The base picks and inserts a case through createNext, then runs it on this value;
            // every case returns a DynamicObject, so the cast holds.
            return (DynamicObject) uninitialized(frame, param0);
        }

        static BaseNode create(ToProcNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ToProcNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToProcNodeGen root) {
            // Depth 0 places this node ahead of every case.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object param0) {
            // The base merge result is folded in by polymorphicMerge, so the new case joins the
            // chain behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, param0));
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToProcNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "doNil(Object)", value = ToProcNode.class)
    private static final class NilNode extends BaseNode {

        NilNode(ToProcNodeGen root) {
            // Depths 1, 2 and 3 give the cases the same order that createNext tests them in: nil,
            // then Proc, then any other object.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            // The guard is checked again because a chain can serve several kinds of value; a
            // non-nil value falls through to the next node.
            if (this.root.isNil(param0)) {
                return super.root.doNil(param0);
            }
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToProcNodeGen root) {
            return new NilNode(root);
        }

    }

    @GeneratedBy(methodName = "doRubyProc(DynamicObject)", value = ToProcNode.class)
    private static final class RubyProcNode extends BaseNode {

        RubyProcNode(ToProcNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            if (param0 instanceof DynamicObject) {
                DynamicObject param0_ = (DynamicObject) param0;
                // A DynamicObject that is not a Proc, or a value that is not a DynamicObject at
                // all, moves on to the next node.
                if (RubyGuards.isRubyProc(param0_)) {
                    return super.root.doRubyProc(param0_);
                }
            }
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToProcNodeGen root) {
            return new RubyProcNode(root);
        }

    }

    @GeneratedBy(methodName = "doObject(VirtualFrame, Object, CallDispatchHeadNode)", value = ToProcNode.class)
    private static final class ObjectNode extends BaseNode {

        /**
         * Kept as a child of this case, so the same call node serves every conversion that reaches
         * doObject.
         */
        @Child private CallDispatchHeadNode toProc;

        ObjectNode(ToProcNodeGen root, CallDispatchHeadNode toProc) {
            super(root, 3);
            this.toProc = toProc;
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, Object param0) {
            // A Proc reaching this node is passed on, for example to a RubyProcNode added behind
            // it later.
            if (!RubyGuards.isRubyProc(param0)) {
                return super.root.doObject(frame, param0, this.toProc);
            }
            return getNext().executeDynamicObject(frame, param0);
        }

        static BaseNode create(ToProcNodeGen root, CallDispatchHeadNode toProc) {
            return new ObjectNode(root, toProc);
        }

    }

}
