/*
 * Builds IndexLabelToRubyNode instances whose behaviour is chosen at run time from the type of the
 * value produced by one child node. The factory turns a context, a source section and a child
 * RubyNode into an IndexLabelToRubyNodeGen, which holds a chain of specialization nodes that
 * starts as UninitializedNode_. Each execution evaluates the child and passes its result down the
 * chain. When no entry handles the value, the chain rewrites itself: a java.lang.String value
 * installs StringNode_, which calls doString, and any other value installs ObjectNode_, which
 * calls doObject. PolymorphicNode_ can head the chain and forwards each value to the entries
 * behind it.
 */
package org.jruby.truffle.nodes.interop;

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

@GeneratedBy(IndexLabelToRubyNode.class)
public final class IndexLabelToRubyNodeFactory extends NodeFactoryBase<IndexLabelToRubyNode> {

    /**
     * Shared factory, created by the first getInstance call and returned by every later one.
     */
    private static IndexLabelToRubyNodeFactory instance;

    private IndexLabelToRubyNodeFactory() {
        // Declares one child type, RubyNode, and one constructor signature of context, source
        // section and child, which createNode checks its arguments against.
        super(IndexLabelToRubyNode.class,
            new Class<?>[] {
                RubyNode.class
            },
            new Class<?>[][] {
                {
                    RubyContext.class, SourceSection.class, RubyNode.class
                }
            });
    }

    @SuppressWarnings("cast")
    public IndexLabelToRubyNode createNode(Object... arguments) {
        // Needs exactly three arguments in signature order, each either null or of its declared
        // type; (ctx, null, child) passes, while two arguments or a swapped order throws.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        } else {
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<IndexLabelToRubyNode> getInstance() {
        if (instance == null) {
            instance = new IndexLabelToRubyNodeFactory();
        }
        return instance;
    }

    public static IndexLabelToRubyNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new IndexLabelToRubyNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(IndexLabelToRubyNode.class)
    public static final class IndexLabelToRubyNodeGen extends IndexLabelToRubyNode implements SpecializedNode {

        /**
         * Child evaluated on each execute; its value picks which specialization runs.
         */
        @Child private RubyNode value_;
        /**
         * Head of the specialization chain; it starts uninitialized so the first value decides,
         * and it is replaced as new value types appear.
         */
        @Child private BaseNode_ specialization_;

        private IndexLabelToRubyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.value_ = value;
            this.specialization_ = UninitializedNode_.create(this);
        }

        public Object execute(VirtualFrame frameValue) {
            // Evaluates the child, then dispatches the result through the chain.
            return specialization_.executeGeneric(frameValue);
        }

        public Object executeWithTarget(VirtualFrame frameValue, Object valueValue) {
            // Skips the child and dispatches a value the caller has already computed.
            return specialization_.acceptAndExecute(frameValue, valueValue);
        }

        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @Override
        public Node deepCopy() {
            // Re-points the copied chain at the copy, since each entry's final root field would
            // otherwise still refer to the original node and its child.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(IndexLabelToRubyNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final IndexLabelToRubyNodeGen root;

            BaseNode_(IndexLabelToRubyNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Exposes the single child node to the specialization chain.
                return new Node[] { root.value_ };
            }

            public Object executeGeneric(Frame frameValue) {
                // The chain's signature takes a plain Frame, so it is cast back to the
                // VirtualFrame that the child and the do-methods need.
                Object valueValue_ = root.value_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, valueValue_);
            }

            protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
                // Picks the entry for a value the chain could not handle: a String gets
                // StringNode_; anything else, null included because instanceof is false for it,
                // gets ObjectNode_.
                if (valueValue instanceof String) {
                    // Invalidates compiled code before the rewrite so that no compiled version
                    // keeps using the old chain.
                    CompilerDirectives.transferToInterpreterAndInvalidate();

                    return StringNode_.create(root);
                }
                CompilerDirectives.transferToInterpreterAndInvalidate();

                return ObjectNode_.create(root);
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }
        }

        @GeneratedBy(IndexLabelToRubyNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(IndexLabelToRubyNodeGen root) {
                // Integer.MAX_VALUE ranks this entry after every real specialization.
                super(root, Integer.MAX_VALUE);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Hands the value to the uninitialized path, which calls createNext and installs
                // the chosen node before executing it.
                return uninitialized(frameValue, valueValue);
            }

            static BaseNode_ create(IndexLabelToRubyNodeGen root) {
                return new UninitializedNode_(root);
            }
        }

        @GeneratedBy(IndexLabelToRubyNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(IndexLabelToRubyNodeGen root) {
                super(root, 0);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
                // Merges the new node into the existing chain instead of replacing what is already
                // there.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Does no work of its own; the real entries follow it.
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static BaseNode_ create(IndexLabelToRubyNodeGen root) {
                return new PolymorphicNode_(root);
            }
        }

        @GeneratedBy(methodName="doString(VirtualFrame, String)", value=IndexLabelToRubyNode.class)
        private static final class StringNode_ extends BaseNode_ {

            StringNode_(IndexLabelToRubyNodeGen root) {
                // Index 1 ranks this entry before ObjectNode_ at index 2.
                super(root, 1);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // Non-String values go on to next, so a later entry or a fresh specialization
                // handles them.
                if (valueValue instanceof String) {
                    String valueValue_ = (String) valueValue;
                    return root.doString((VirtualFrame) frameValue, valueValue_);
                }
                return next.acceptAndExecute(frameValue, valueValue);
            }

            static BaseNode_ create(IndexLabelToRubyNodeGen root) {
                return new StringNode_(root);
            }
        }

        @GeneratedBy(methodName="doObject(VirtualFrame, Object)", value=IndexLabelToRubyNode.class)
        private static final class ObjectNode_ extends BaseNode_ {

            ObjectNode_(IndexLabelToRubyNodeGen root) {
                super(root, 2);
            }

            public Object acceptAndExecute(Frame frameValue, Object valueValue) {
                // No type guard: every value, null included, goes to doObject, so a search that
                // reaches this entry ends here.
                return root.doObject((VirtualFrame) frameValue, valueValue);
            }

            static BaseNode_ create(IndexLabelToRubyNodeGen root) {
                return new ObjectNode_(root);
            }
        }
    }
}
