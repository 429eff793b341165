/*
 * Builds SymbolOrToStrNode instances and provides the node that evaluates one child expression and
 * turns its value into a Java String. A RubySymbol goes to coerceRubySymbol, a RubyString to
 * coerceRubyString, and anything else to coerceObject. The choice is made by a self-rewriting
 * chain of specialization entries that starts uninitialized. The first value seen makes createNext
 * choose an entry, and values no existing entry accepts add more entries behind a polymorphic
 * head. The child and the chain head are @Child fields of the node, and each entry reaches them
 * and the conversion methods through its root reference.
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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyString;
import org.jruby.truffle.runtime.core.RubySymbol;

@GeneratedBy(SymbolOrToStrNode.class)
public final class SymbolOrToStrNodeFactory extends NodeFactoryBase<SymbolOrToStrNode> {

    /**
     * Creates the shared factory on the first call; every later call returns that same instance.
     */
    public static NodeFactory<SymbolOrToStrNode> getInstance() {
        if (instance == null) {
            instance = new SymbolOrToStrNodeFactory();
        }
        return instance;
    }

    private static SymbolOrToStrNodeFactory instance;

    public static SymbolOrToStrNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
            return new SymbolOrToStrNodeGen(context, sourceSection, child);
    }

    /**
     * Declares one RubyNode child and the single constructor signature (context, source section,
     * child) that createNode accepts.
     */
    private SymbolOrToStrNodeFactory() {
        super(SymbolOrToStrNode.class, new Class[] {RubyNode.class},
                new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    /**
     * Accepts exactly three arguments, each either null or of the matching type. For example,
     * (ctx, section, null) still builds a node, while a wrong count or a non-RubyNode third
     * argument throws IllegalArgumentException.
     */
    public SymbolOrToStrNode createNode(Object... arguments) {
        if (arguments.length == 3 &&
            (arguments[0] == null || arguments[0] instanceof RubyContext) &&
            (arguments[1] == null || arguments[1] instanceof SourceSection) &&
            (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    @GeneratedBy(SymbolOrToStrNode.class)
    public static final class SymbolOrToStrNodeGen extends SymbolOrToStrNode implements SpecializedNode {

        /**
         * Expression whose value is coerced. It is evaluated once per executeGeneric.
         */
        @Child private RubyNode child_;
        /**
         * Head of the specialization chain, swapped out whenever the chain is rewritten.
         */
        @Child private BaseNode_ specialization_;

        private SymbolOrToStrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // Starting with the uninitialized entry lets the first execution pick the real
            // conversion from the value it sees.
            this.specialization_ = UninitializedNode_.create(this);
        }

        /** @see com.oracle.truffle.api.dsl.internal.SpecializedNode#getSpecializationNode() */
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public String executeString(VirtualFrame frame_) {
            // The result comes from running the chain. An UnexpectedResultException there is
            // treated as impossible and rethrown as an AssertionError, so this method declares no
            // checked exception.
            try { return specialization_.executeString(frame_); } catch (UnexpectedResultException ex) { throw new AssertionError(); }
        }

        /** @see com.oracle.truffle.api.nodes.Node#getCost() */
        public NodeCost getCost() {
            // Reports the current chain head's cost, which changes as the chain specializes.
            return specialization_.getNodeCost();
        }

        /** @see com.oracle.truffle.api.nodes.Node#deepCopy() */
        public Node deepCopy() {
            // updateRoot points the copied chain's entries at the copy instead of at the node it
            // was copied from.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(SymbolOrToStrNode.class)
        private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node, giving every entry access to the child and the coerce methods.
             */
            protected final SymbolOrToStrNodeGen root;

            /**
             * States in use: Integer.MAX_VALUE for uninitialized, 0 for polymorphic, 1 for symbol,
             * 2 for string, 3 for any other object.
             */
            BaseNode_(SymbolOrToStrNodeGen root, int state) {
                super(state);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }

            public Object executeGeneric(Frame frame_) {
                // The child runs once here, and the value then travels down the chain so
                // forwarding entries never evaluate it again.
                Object child0Value_ = root.child_.execute((VirtualFrame) frame_);
                return acceptAndExecute(frame_, child0Value_);
            }

            /**
             * Tests the value in order: RubySymbol first, then RubyString, then the object case
             * only if isRubySymbol and isRubyString both reject the value. For example, a symbol
             * yields CoerceRubySymbolNode_, a string yields CoerceRubyStringNode_, and an integer
             * yields CoerceObjectNode_. Compiled code is invalidated before a new entry is
             * returned. Null is returned when the instanceof checks fail but one of the is-methods
             * still accepts the value.
             */
            protected final SpecializationNode createNext(Frame frame_, Object child0Value_) {
                if (child0Value_ instanceof RubySymbol) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceRubySymbolNode_.create(root);
                } else if (child0Value_ instanceof RubyString) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceRubyStringNode_.create(root);
                } else if (!root.isRubySymbol(child0Value_) && !root.isRubyString(child0Value_)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceObjectNode_.create(root);
                } else {
                    return null;
                }
            }

            /** @see com.oracle.truffle.api.dsl.internal.SpecializationNode#createPolymorphic() */
            protected final SpecializationNode createPolymorphic() {
                // Supplies the head used once the chain holds more than one specialization.
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(SymbolOrToStrNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(SymbolOrToStrNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Any value that reaches this entry triggers createNext.
                return uninitialized(frame_, child0Value_);
            }

            static BaseNode_ create(SymbolOrToStrNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(SymbolOrToStrNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(SymbolOrToStrNodeGen root) {
                super(root, 0);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Has no guard of its own, so each value goes straight to the next entry.
                return next.acceptAndExecute(frame_, child0Value_);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frame_, Object child0Value_) {
                // Adds the new entry to the existing polymorphic chain instead of replacing it.
                return polymorphicMerge(newNode, super.merge(newNode, frame_, child0Value_));
            }

            static BaseNode_ create(SymbolOrToStrNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceRubySymbol(RubySymbol)", value = SymbolOrToStrNode.class)
        private static final class CoerceRubySymbolNode_ extends BaseNode_ {

            CoerceRubySymbolNode_(SymbolOrToStrNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Values that are not symbols fall through to the next entry.
                if (child0Value_ instanceof RubySymbol) {
                    org.jruby.truffle.runtime.core.RubySymbol value0_ = (RubySymbol) child0Value_;
                    return root.coerceRubySymbol(value0_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(SymbolOrToStrNodeGen root) {
                return new CoerceRubySymbolNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceRubyString(RubyString)", value = SymbolOrToStrNode.class)
        private static final class CoerceRubyStringNode_ extends BaseNode_ {

            CoerceRubyStringNode_(SymbolOrToStrNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Values that are not strings fall through to the next entry.
                if (child0Value_ instanceof RubyString) {
                    org.jruby.truffle.runtime.core.RubyString value0_ = (RubyString) child0Value_;
                    return root.coerceRubyString(value0_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(SymbolOrToStrNodeGen root) {
                return new CoerceRubyStringNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = SymbolOrToStrNode.class)
        private static final class CoerceObjectNode_ extends BaseNode_ {

            CoerceObjectNode_(SymbolOrToStrNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Uses the same guard as createNext, so symbols and strings reaching this entry go
                // on to the next one.
                if (!root.isRubySymbol(child0Value_) && !root.isRubyString(child0Value_)) {
                    return root.coerceObject((VirtualFrame) frame_, child0Value_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(SymbolOrToStrNodeGen root) {
                return new CoerceObjectNode_(root);
            }

        }

    }

}
