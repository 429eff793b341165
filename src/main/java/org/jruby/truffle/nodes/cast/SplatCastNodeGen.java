/*
 * Prepares a value for splatting by routing it through specialization nodes chosen by the kind of
 * value: nil goes to splatNil, a Ruby array to splat(VirtualFrame, DynamicObject) and any other
 * value to splat(VirtualFrame, Object), all in SplatCastNode. The nil behaviour and useToAry flag
 * given to create go up to SplatCastNode unchanged, and nothing in this class reads them. execute
 * evaluates child_ once and hands the value to the chain head; an uninitialized node at the end
 * asks createNext for a fitting node, and a node whose guard fails forwards to the next one.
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(SplatCastNode.class)
public final class SplatCastNodeGen extends SplatCastNode implements SpecializedNode {

    /**
     * Expression whose value is splatted.
     */
    @Child private RubyNode child_;
    /**
     * Head of the specialization chain, starting as an uninitialized node.
     */
    @Child private BaseNode_ specialization_;

    private SplatCastNodeGen(RubyContext context, SourceSection sourceSection, SplatCastNode.NilBehavior nilBehavior, boolean useToAry, RubyNode child) {
        // nilBehavior and useToAry are handed to SplatCastNode; the splat methods chosen below run
        // there.
        super(context, sourceSection, nilBehavior, useToAry);
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public RubyNode getChild_2() {
        // Implements the accessor SplatCastNode declares for its child, returning the same node
        // the chain evaluates.
        return child_;
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The chain head evaluates child_ and runs the splat that fits its value.
        return specialization_.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        // The result is dropped, but the child and the splat still run for their side effects.
        specialization_.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Re-points the root field of every specialization node at the copy instead of at this
        // node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static SplatCastNode create(RubyContext context, SourceSection sourceSection, SplatCastNode.NilBehavior nilBehavior, boolean useToAry, RubyNode child) {
        return new SplatCastNodeGen(context, sourceSection, nilBehavior, useToAry, child);
    }

    @GeneratedBy(SplatCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, treated as constant by compiled code and changed only
         * through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected SplatCastNodeGen root;

        BaseNode_(SplatCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SplatCastNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.child_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object values) {
            // Re-entry used by the library; the frame is cast because the splat methods take a
            // VirtualFrame.
            return execute_((VirtualFrame) frame, values);
        }

        public abstract Object execute_(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            // The child is evaluated once, and only this value goes down the chain.
            Object child0Value_ = root.child_.execute(frame);
            return execute_(frame, child0Value_);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        /**
         * Guards are tried in a fixed order with nil first: nil gives SplatNilNode_, a Ruby array
         * gives Splat0Node_, and a value such as an Integer gives Splat1Node_.
         */
        protected final SpecializationNode createNext(Frame frame, Object values) {

            if (specialize0(values)) {
                return SplatNilNode_.create(root);
            }

            if (specialize1(values)) {
                return Splat0Node_.create(root);
            }

            if (specialize2(values)) {
                return Splat1Node_.create(root);
            }

            // No guard held for the value, so no node is offered.
            return null;
        }

        private boolean specialize0(Object value) {
            return (root.isNil(value));
        }

        private boolean specialize1(Object value) {
            // The instanceof check comes first because the array test here is applied to a
            // DynamicObject.
            return (value instanceof DynamicObject && RubyGuards.isRubyArray((DynamicObject) value));
        }

        private boolean specialize2(Object value) {
            // Excludes both earlier cases, so a value that reaches this guard is neither nil nor a
            // Ruby array.
            return (!root.isNil(value) && !RubyGuards.isRubyArray(value));
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(SplatCastNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(SplatCastNodeGen root) {
            // Integer.MAX_VALUE keeps this node behind every specialization in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Hands the frame and value to the library's specialization step, which can call
            // createNext.
            return uninitialized(frame, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(SplatCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(SplatCastNodeGen root) {
            // Index 0 ranks it ahead of the specializations numbered 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // The superclass merges the new node first, and polymorphicMerge then settles the
            // polymorphic head around that result.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "splatNil(VirtualFrame, Object)", value = SplatCastNode.class)
    private static final class SplatNilNode_ extends BaseNode_ {

        SplatNilNode_(SplatCastNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Same isNil test that createNext used to pick this node; other values go to next.
            if (root.isNil(value)) {
                return root.splatNil(frame, value);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new SplatNilNode_(root);
        }

    }

    @GeneratedBy(methodName = "splat(VirtualFrame, DynamicObject)", value = SplatCastNode.class)
    private static final class Splat0Node_ extends BaseNode_ {

        Splat0Node_(SplatCastNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // The type test must come first so the cast cannot fail; a DynamicObject that is not
            // an array moves on to next.
            if (value instanceof DynamicObject) {
                final DynamicObject array = (DynamicObject) value;
                if (RubyGuards.isRubyArray(array)) {
                    return root.splat(frame, array);
                }
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new Splat0Node_(root);
        }

    }

    @GeneratedBy(methodName = "splat(VirtualFrame, Object)", value = SplatCastNode.class)
    private static final class Splat1Node_ extends BaseNode_ {

        Splat1Node_(SplatCastNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Tests both exclusions again, so nil or an array reaching this node goes to next
            // instead of into the Object overload.
            if (!root.isNil(value) && !RubyGuards.isRubyArray(value)) {
                return root.splat(frame, value);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(SplatCastNodeGen root) {
            return new Splat1Node_(root);
        }

    }
}
