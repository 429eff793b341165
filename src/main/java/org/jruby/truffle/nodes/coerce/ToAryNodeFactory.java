/*
 * Builds ToAryNode instances and provides the node that evaluates one child expression. The value
 * goes to coerceRubyArray when it is a RubyArray and to coerceObject otherwise. The choice is made
 * by a self-rewriting chain of specialization entries that begins uninitialized. createNext picks
 * an entry for the first value seen, and a later value of the other kind adds a second entry
 * behind a polymorphic head. The node keeps the child and the chain head as @Child fields, and
 * each entry calls back into them through its root reference.
 */
package org.jruby.truffle.nodes.coerce;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ToAryNode.class)
public final class ToAryNodeFactory extends NodeFactoryBase<ToAryNode> {

    /**
     * Creates the shared factory on the first call and returns that same instance afterwards.
     */
    public static NodeFactory<ToAryNode> getInstance() {
        if (instance == null) {
            instance = new ToAryNodeFactory();
        }
        return instance;
    }

    private static ToAryNodeFactory instance;

    public static ToAryNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
            return new ToAryNodeGen(context, sourceSection, child);
    }

    /**
     * Declares one RubyNode child and the single (context, source section, child) constructor
     * signature.
     */
    private ToAryNodeFactory() {
        super(ToAryNode.class, new Class[] {RubyNode.class},
                new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    /**
     * Accepts three arguments only, each null or of the expected type. Any other shape throws
     * IllegalArgumentException.
     */
    public ToAryNode createNode(Object... arguments) {
        if (arguments.length == 3 &&
            (arguments[0] == null || arguments[0] instanceof RubyContext) &&
            (arguments[1] == null || arguments[1] instanceof SourceSection) &&
            (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    @GeneratedBy(ToAryNode.class)
    public static final class ToAryNodeGen extends ToAryNode implements SpecializedNode {

        /**
         * Expression whose value is coerced to an array. It is evaluated once per executeGeneric.
         */
        @Child private RubyNode child_;
        /**
         * Head of the specialization chain, replaced as the chain is rewritten.
         */
        @Child private BaseNode_ specialization_;

        private ToAryNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // The first execution goes through this uninitialized entry, which picks a real
            // specialization from the value.
            this.specialization_ = UninitializedNode_.create(this);
        }

        /** @see com.oracle.truffle.api.dsl.internal.SpecializedNode#getSpecializationNode() */
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public Object execute(VirtualFrame frame_) {
            // The chain's result is returned as a plain Object, so unlike the typed execute
            // methods no UnexpectedResultException has to be caught.
            return specialization_.executeGeneric(frame_);
        }

        /** @see com.oracle.truffle.api.nodes.Node#getCost() */
        public NodeCost getCost() {
            // Reports the current chain head's cost, which changes as the chain specializes.
            return specialization_.getNodeCost();
        }

        /** @see com.oracle.truffle.api.nodes.Node#deepCopy() */
        public Node deepCopy() {
            // updateRoot rebinds the copied entries' root field to the copy rather than to the
            // node it came from.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ToAryNode.class)
        private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final ToAryNodeGen root;

            /**
             * States in use: Integer.MAX_VALUE for uninitialized, 0 for polymorphic, 1 for array,
             * 2 for any other object.
             */
            BaseNode_(ToAryNodeGen root, int state) {
                super(state);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }

            public Object executeGeneric(Frame frame_) {
                // The child runs once here, and its value is handed down the chain without being
                // evaluated again.
                Object child0Value_ = root.child_.execute((VirtualFrame) frame_);
                return acceptAndExecute(frame_, child0Value_);
            }

            /**
             * A RubyArray gets CoerceRubyArrayNode_, and any value isRubyArray rejects gets
             * CoerceObjectNode_. For example, an array followed by a string yields both entries,
             * which the chain then holds together. Compiled code is invalidated before a new entry
             * is returned; null means neither test matched.
             */
            protected final SpecializationNode createNext(Frame frame_, Object child0Value_) {
                if (child0Value_ instanceof RubyArray) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceRubyArrayNode_.create(root);
                } else if (!root.isRubyArray(child0Value_)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceObjectNode_.create(root);
                } else {
                    return null;
                }
            }

            /** @see com.oracle.truffle.api.dsl.internal.SpecializationNode#createPolymorphic() */
            protected final SpecializationNode createPolymorphic() {
                // Supplies the head placed in front of the entries once both specializations are
                // needed.
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(ToAryNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ToAryNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Any value that reaches this entry starts specialization through createNext.
                return uninitialized(frame_, child0Value_);
            }

            static BaseNode_ create(ToAryNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(ToAryNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ToAryNodeGen root) {
                super(root, 0);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Has no guard of its own and forwards each value to the next entry.
                return next.acceptAndExecute(frame_, child0Value_);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frame_, Object child0Value_) {
                // Merges a new entry into the existing chain instead of replacing the chain.
                return polymorphicMerge(newNode, super.merge(newNode, frame_, child0Value_));
            }

            static BaseNode_ create(ToAryNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceRubyArray(RubyArray)", value = ToAryNode.class)
        private static final class CoerceRubyArrayNode_ extends BaseNode_ {

            CoerceRubyArrayNode_(ToAryNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Non-arrays fall through to the next entry.
                if (child0Value_ instanceof RubyArray) {
                    org.jruby.truffle.runtime.core.RubyArray value0_ = (RubyArray) child0Value_;
                    return root.coerceRubyArray(value0_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(ToAryNodeGen root) {
                return new CoerceRubyArrayNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = ToAryNode.class)
        private static final class CoerceObjectNode_ extends BaseNode_ {

            CoerceObjectNode_(ToAryNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Uses the same guard as createNext, so an array reaching this entry is passed on
                // to the next one.
                if (!root.isRubyArray(child0Value_)) {
                    return root.coerceObject((VirtualFrame) frame_, child0Value_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(ToAryNodeGen root) {
                return new CoerceObjectNode_(root);
            }

        }

    }

}
