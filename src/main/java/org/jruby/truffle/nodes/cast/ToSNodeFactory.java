/*
 * Builds ToSNode instances and provides the node that evaluates one child expression and sends its
 * value to ToSNode's toS or toSFallback methods through a self-rewriting chain of specialization
 * entries. A new node starts with only an uninitialized entry. The first value seen makes
 * createNext pick a specialization, which is linked into the chain. Later values that no entry
 * accepts extend the chain or put a polymorphic head in front of it. The child and the chain head
 * are both @Child fields of the node, and every entry reaches them through its root reference.
 */
package org.jruby.truffle.nodes.cast;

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

@GeneratedBy(ToSNode.class)
public final class ToSNodeFactory extends NodeFactoryBase<ToSNode> {

    /**
     * Creates the shared factory on the first call and returns that same instance on every later
     * call.
     */
    public static NodeFactory<ToSNode> getInstance() {
        if (instance == null) {
            instance = new ToSNodeFactory();
        }
        return instance;
    }

    private static ToSNodeFactory instance;

    public static ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode child0) {
            return new ToSNodeGen(context, sourceSection, child0);
    }

    /**
     * Registers the node class, one RubyNode child and the single constructor signature (context,
     * source section, child). createNode checks its arguments against that signature.
     */
    private ToSNodeFactory() {
        super(ToSNode.class, new Class[] {RubyNode.class},
                new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    /**
     * Accepts exactly three arguments in the order context, source section, child. Each may be
     * null but otherwise must have the matching type. For example, (ctx, null, node) builds a
     * node, while two arguments or a String as the third argument throws IllegalArgumentException.
     */
    public ToSNode createNode(Object... arguments) {
        if (arguments.length == 3 &&
            (arguments[0] == null || arguments[0] instanceof RubyContext) &&
            (arguments[1] == null || arguments[1] instanceof SourceSection) &&
            (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    @GeneratedBy(ToSNode.class)
    public static final class ToSNodeGen extends ToSNode implements SpecializedNode {

        /**
         * Expression whose value is converted. It is evaluated again on every executeGeneric.
         */
        @Child private RubyNode child_;
        /**
         * Starts false and is set once toS(VirtualFrame, Object) throws UnexpectedResultException.
         * From then on createNext sends non-string values to toSFallback. Being compilation-final,
         * it is treated as a constant by compiled code until that code is invalidated.
         */
        @CompilerDirectives.CompilationFinal private boolean excludeToS1_;
        /**
         * Head of the specialization chain. It is replaced whenever the chain is rewritten.
         */
        @Child private BaseNode_ specialization_;

        private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // The chain must exist before the first execute, so it starts with an entry whose only
            // job is to trigger specialization.
            this.specialization_ = UninitializedNode_.create(this);
        }

        /** @see com.oracle.truffle.api.dsl.internal.SpecializedNode#getSpecializationNode() */
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        public RubyString executeRubyString(VirtualFrame frame_) {
            // Runs the whole chain. An UnexpectedResultException from it is not expected here, so
            // it is rethrown as an AssertionError and callers never handle it.
            try { return specialization_.executeRubyString(frame_); } catch (UnexpectedResultException ex) { throw new AssertionError(); }
        }

        /** @see com.oracle.truffle.api.nodes.Node#getCost() */
        public NodeCost getCost() {
            // Reports the current chain head's cost, which changes as the chain moves from
            // uninitialized to specialized or polymorphic.
            return specialization_.getNodeCost();
        }

        /** @see com.oracle.truffle.api.nodes.Node#deepCopy() */
        public Node deepCopy() {
            // updateRoot rebinds the copied chain entries to the new node, so their root field
            // does not still point at the node that was copied.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(ToSNode.class)
        private static abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node, through which every entry reads the child and calls the conversion
             * methods.
             */
            protected final ToSNodeGen root;

            /**
             * Each subclass passes a fixed state: Integer.MAX_VALUE for the uninitialized entry, 0
             * for the polymorphic one, and 1 to 3 for the specializations in their declared order.
             */
            BaseNode_(ToSNodeGen root, int state) {
                super(state);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }

            public Object executeGeneric(Frame frame_) {
                // The child is evaluated once here and its value is passed down the chain, so
                // entries that forward to next never run it again.
                Object child0Value_ = root.child_.execute((VirtualFrame) frame_);
                return acceptAndExecute(frame_, child0Value_);
            }

            /**
             * Chooses an entry for a value that no current entry accepted, testing in order. A
             * RubyString gets ToS0; any other value gets ToS1, or ToSFallback once excludeToS1_ is
             * set. For example, a first Integer yields ToS1, and after ToS1 has thrown its rewrite
             * exception the same Integer yields ToSFallback. Each branch invalidates compiled code
             * before the chain changes; null means no entry fits.
             */
            protected final SpecializationNode createNext(Frame frame_, Object child0Value_) {
                if (child0Value_ instanceof RubyString) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ToS0Node_.create(root);
                } else if (!root.isRubyString(child0Value_) && !root.excludeToS1_) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ToS1Node_.create(root);
                } else if (!root.isRubyString(child0Value_)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return ToSFallbackNode_.create(root);
                } else {
                    return null;
                }
            }

            /** @see com.oracle.truffle.api.dsl.internal.SpecializationNode#createPolymorphic() */
            protected final SpecializationNode createPolymorphic() {
                // Supplies the head placed in front of the entries once the chain holds more than
                // one specialization.
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(ToSNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ToSNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            /**
             * Any value that reaches this entry starts specialization through createNext.
             */
            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                return uninitialized(frame_, child0Value_);
            }

            static BaseNode_ create(ToSNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(ToSNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ToSNodeGen root) {
                super(root, 0);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Has no guard of its own and hands each value to the entry after it.
                return next.acceptAndExecute(frame_, child0Value_);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frame_, Object child0Value_) {
                // Merges a new entry into the existing chain instead of replacing the chain.
                return polymorphicMerge(newNode, super.merge(newNode, frame_, child0Value_));
            }

            static BaseNode_ create(ToSNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "toS(RubyString)", value = ToSNode.class)
        private static final class ToS0Node_ extends BaseNode_ {

            ToS0Node_(ToSNodeGen root) {
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Guard for toS(RubyString). Values that fail it go on to the next entry.
                if (child0Value_ instanceof RubyString) {
                    org.jruby.truffle.runtime.core.RubyString value0_ = (RubyString) child0Value_;
                    return root.toS(value0_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(ToSNodeGen root) {
                return new ToS0Node_(root);
            }

        }

        @GeneratedBy(methodName = "toS(VirtualFrame, Object)", value = ToSNode.class)
        private static final class ToS1Node_ extends BaseNode_ {

            ToS1Node_(ToSNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                // Uses the same guard createNext used to create this entry, so a string reaching
                // here goes on to the next entry.
                if (!root.isRubyString(child0Value_)) {
                    try {
                        return root.toS((VirtualFrame) frame_, child0Value_);
                    } catch (UnexpectedResultException ex) {
                        // The flag is set before remove so createNext never chooses this entry
                        // again. remove then takes the entry out of the chain and re-executes with
                        // the same value, which for a non-string lands on toSFallback.
                        root.excludeToS1_ = true;
                        return remove("threw rewrite exception", frame_, child0Value_);
                    }
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(ToSNodeGen root) {
                return new ToS1Node_(root);
            }

        }

        @GeneratedBy(methodName = "toSFallback(VirtualFrame, Object)", value = ToSNode.class)
        private static final class ToSFallbackNode_ extends BaseNode_ {

            ToSFallbackNode_(ToSNodeGen root) {
                super(root, 3);
            }

            public Object acceptAndExecute(Frame frame_, Object child0Value_) {
                if (!root.isRubyString(child0Value_)) {
                    // This entry is created only after ToS1 has been excluded, so every non-string
                    // value ends up here.
                    return root.toSFallback((VirtualFrame) frame_, child0Value_);
                } else {
                    return next.acceptAndExecute(frame_, child0Value_);
                }
            }

            static BaseNode_ create(ToSNodeGen root) {
                return new ToSFallbackNode_(root);
            }

        }

    }

}
