/*
 * Turns the value of one child node into a RubyString, either through the RubyString case or
 * through a general object coercion. A ToStrNodeGen evaluates its child or takes a caller-supplied
 * value and passes it down a chain of specialization nodes. The chain starts uninitialized and
 * gains a case the first time each kind of value is seen. Each case tests the value and either
 * calls the root's coerce method or forwards it, and a polymorphic node can head the chain. The
 * factory validates reflective arguments and builds nodes through create.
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

@GeneratedBy(ToStrNode.class)
public final class ToStrNodeFactory extends NodeFactoryBase<ToStrNode> {

    /**
     * Built by the first getInstance call and reused afterwards.
     */
    private static ToStrNodeFactory instance;

    @GeneratedBy(ToStrNode.class)
    public static final class ToStrNodeGen extends ToStrNode implements SpecializedNode {

        @Child private RubyNode child_;
        /**
         * Current head of the specialization chain, replaced by the runtime as new cases are
         * added.
         */
        @Child private BaseNode_ specialization_;

        private ToStrNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public RubyString executeRubyString(VirtualFrame frameValue) {
            try {
                // A non-RubyString result raises UnexpectedResultException, which becomes an
                // AssertionError here instead of being rethrown.
                return specialization_.executeRubyString(frameValue);
            } catch (UnexpectedResultException ex) {
                throw new AssertionError();
            }
        }

        @Override
        public RubyString executeRubyString(VirtualFrame frameValue, Object value) {
            // Skips the child; the cast fails with ClassCastException unless the chosen coerce
            // method returned a RubyString.
            return (RubyString) specialization_.acceptAndExecute(frameValue, value);
        }

        @Override
        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Node deepCopy() {
            // Rebinds each chain node's final root to the copy, so the copy never calls back into
            // the original node.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Base of the chain nodes; index 0 is the polymorphic head, 1 the string case, 2 the
         * object case, Integer.MAX_VALUE the uninitialized tail.
         */
        @GeneratedBy(ToStrNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final ToStrNodeGen root;

            BaseNode_(ToStrNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The child is evaluated once, and that single value flows through every node in
                // the chain.
                Object value_ = root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, value_);
            }

            /**
             * Checks RubyString first, so a string value gets CoerceRubyStringNode_ rather than
             * the object case.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object value) {
                if (value instanceof RubyString) {
                    // Invalidates compiled code that assumed the old chain before a new case is
                    // added.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceRubyStringNode_.create(root);
                }
                // Any value isRubyString rejects goes to the general coercion; CoerceObjectNode_
                // applies the same test.
                if (!(root.isRubyString(value))) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceObjectNode_.create(root);
                }
                // Reached only if isRubyString accepts a value that is not a RubyString instance;
                // no case is created.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(ToStrNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ToStrNodeGen root) {
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                 // The runtime asks createNext for a case, links it into the chain and runs it on
                 // this value.
                 return this.uninitialized(frameValue, value);
            }

            static BaseNode_ create(ToStrNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(ToStrNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ToStrNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
                // Merges the new case the base way, then polymorphicMerge places it under this
                // head.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                // Performs no test; every value goes on to the first case node.
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToStrNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceRubyString(RubyString)", value = ToStrNode.class)
        private static final class CoerceRubyStringNode_ extends BaseNode_ {

            CoerceRubyStringNode_(ToStrNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof RubyString) {
                    RubyString value_ = (RubyString) value;
                    return root.coerceRubyString(value_);
                }
                // Not a RubyString: the next node tries it, down to the uninitialized tail.
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToStrNodeGen root) {
                return new CoerceRubyStringNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = ToStrNode.class)
        private static final class CoerceObjectNode_ extends BaseNode_ {

            CoerceObjectNode_(ToStrNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                // The inverse of the string test, so together with CoerceRubyStringNode_ every
                // value has a case unless isRubyString disagrees with instanceof.
                if (!(root.isRubyString(value))) {
                    return root.coerceObject((VirtualFrame) frameValue, value);
                }
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToStrNodeGen root) {
                return new CoerceObjectNode_(root);
            }

        }
    }

    private ToStrNodeFactory() {
        // Declares one RubyNode child and the single (context, source section, child) signature.
        super(ToStrNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public ToStrNode createNode(Object... arguments) {
        // Exactly three arguments, each null or of its declared type; anything else throws
        // IllegalArgumentException.
        if (arguments.length != 3 || (!(arguments[0] == null || arguments[0] instanceof RubyContext)) || (!(arguments[1] == null || arguments[1] instanceof SourceSection)) || (!(arguments[2] == null || arguments[2] instanceof RubyNode))) {
            throw new IllegalArgumentException("Invalid create signature.");
        }
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
    }

    public static NodeFactory<ToStrNode> getInstance() {
        if (instance == null) {
            instance = new ToStrNodeFactory();
        }
        return instance;
    }

    public static ToStrNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToStrNodeGen(context, sourceSection, child);
    }

}
