/*
 * Builds the node that evaluates a Ruby range literal and chooses at run time which doRange
 * overload of RangeLiteralNode receives the two operands. The factory validates reflective
 * arguments and constructs RangeLiteralNodeGen. That node owns the begin and end child nodes and a
 * specialization chain that starts as one UninitializedNode. Each execution runs begin, then end,
 * and feeds both values into the chain; when no node accepts them, createNext inspects their types
 * and supplies a matching node. Typed nodes take only their own int/long pair and pass anything
 * else on through next, while Range4Node takes any pair.
 */
package org.jruby.truffle.nodes.literal;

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

/**
 * Offers RangeLiteralNode construction both as the static create method and, through getInstance,
 * as a NodeFactory that receives its arguments as an Object array.
 */
@GeneratedBy(RangeLiteralNode.class)
public final class RangeLiteralNodeFactory extends NodeFactoryBase<RangeLiteralNode> {

    /**
     * Filled by getInstance on its first call and returned unchanged on every later call.
     */
    private static RangeLiteralNodeFactory instance;

    private RangeLiteralNodeFactory() {
        // The first array lists the child node types in execution order (begin, end); the second
        // holds the single accepted create signature, whose five types createNode checks one by
        // one.
        super(RangeLiteralNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, boolean.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class } });
    }

    @Override
    public RangeLiteralNode createNode(Object... arguments) {
        // Accepts exactly five arguments; reference arguments may be null, but the third must be a
        // non-null Boolean because it is unboxed into the primitive excludeEnd parameter. For
        // example (context, section, Boolean.TRUE, beginNode, endNode) passes, while a null in the
        // third slot falls through to the exception.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && arguments[2] instanceof Boolean && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (Boolean) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
        } else {
            // Also reached for a wrong count, such as four arguments, before any type is examined.
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<RangeLiteralNode> getInstance() {
        if (instance == null) {
            instance = new RangeLiteralNodeFactory();
        }
        return instance;
    }

    /**
     * Shared by createNode and direct callers; the returned node starts with no specialization
     * chosen.
     */
    public static RangeLiteralNode create(RubyContext context, SourceSection sourceSection, boolean excludeEnd, RubyNode begin, RubyNode end) {
        return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen(context, sourceSection, excludeEnd, begin, end);
    }

    @GeneratedBy(RangeLiteralNode.class)
    public static final class RangeLiteralNodeGen extends RangeLiteralNode implements SpecializedNode {

        /**
         * Begin and end operands, evaluated again on every execution by BaseNode.executeGeneric
         * through root; getSuppliedChildren reports them in this order.
         */
        @Child private RubyNode begin;
        @Child private RubyNode end;
        /**
         * Head of the specialization chain that execute, getCost and getSpecializationNode all
         * read.
         */
        @Child private org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode specialization;

        private RangeLiteralNodeGen(RubyContext context, SourceSection sourceSection, boolean excludeEnd, RubyNode begin, RubyNode end) {
            super(context, sourceSection, excludeEnd);
            this.begin = begin;
            this.end = end;
            // Starting with an UninitializedNode means the first execution picks a specialization
            // from the actual operand types rather than from a type fixed at construction.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // All evaluation, including running the begin and end children, happens inside the
            // specialization chain.
            return specialization.executeGeneric(frame);
        }

        @Override
        public NodeCost getCost() {
            // Cost comes from whichever specialization currently heads the chain.
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // Each specialization node holds a final root field, so a plain deep copy would leave
            // the copied chain pointing at the node it was copied from; the copy is therefore
            // passed through SpecializationNode.updateRoot before it is returned.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(RangeLiteralNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            /**
             * The outer node whose children and doRange methods every chain node uses; being
             * final, it never changes after construction.
             */
            protected final RangeLiteralNodeFactory.RangeLiteralNodeGen root;

            BaseNode(RangeLiteralNodeFactory.RangeLiteralNodeGen root, int index) {
                // Each subclass passes a fixed index: 0 for PolymorphicNode, 1 to 5 for the typed
                // nodes in the order createNext tests them, and Integer.MAX_VALUE for
                // UninitializedNode.
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Returns the operand nodes in the same begin, end order as the child types given
                // to the factory constructor.
                return new Node[] { root.begin, root.end };
            }

            @Override
            public Object executeGeneric(Frame frame) {
                // Begin runs before end, so side effects in the operands happen left to right, and
                // both values exist before any type check is made.
                Object beginValue = root.begin.execute((VirtualFrame) frame);
                Object endValue = root.end.execute((VirtualFrame) frame);
                return this.acceptAndExecute(frame, beginValue, endValue);
            }

            /**
             * Picks a node from the runtime classes of both values, testing begin first; for
             * example begin 1 (Integer) with end 10L (Long) yields Range1Node, and begin 2L with
             * end 3 yields Range2Node.
             */
            protected final SpecializationNode createNext(Frame frame, Object beginValue, Object endValue) {
                if (beginValue instanceof Integer) {
                    if (endValue instanceof Integer) {
                        // transferToInterpreterAndInvalidate leaves compiled code and invalidates
                        // it before the chain gains a node that the compiled code did not assume.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Range0Node.create(root);
                    } else if (endValue instanceof Long) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Range1Node.create(root);
                    }
                }
                if (beginValue instanceof Long) {
                    if (endValue instanceof Integer) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Range2Node.create(root);
                    } else if (endValue instanceof Long) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return Range3Node.create(root);
                    }
                }
                // Any pair that is not two Integer or Long values, such as a String begin or a
                // Double end, lands on Range4Node, so createNext never returns null.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return Range4Node.create(root);
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }
        }

        @GeneratedBy(RangeLiteralNode.class)
        private static final class UninitializedNode extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            UninitializedNode(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                // Integer.MAX_VALUE is larger than every other index used in this class (0 to 5).
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // Reaching this node means no earlier node accepted the values; uninitialized then
                // relies on createNext to choose one for them.
                return uninitialized(frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.UninitializedNode(root);
            }
        }

        @GeneratedBy(RangeLiteralNode.class)
        private static final class PolymorphicNode extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            PolymorphicNode(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object beginValue, Object endValue) {
                // Runs the inherited merge first and hands its result, together with the new node,
                // to polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frame, beginValue, endValue));
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // Performs no type check itself; every pair goes straight to the node behind it.
                return next.acceptAndExecute(frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.PolymorphicNode(root);
            }
        }

        @GeneratedBy(value = RangeLiteralNode.class, methodName = "doRange(int, int)")
        private static final class Range0Node extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            Range0Node(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // Both instanceof tests must pass; a Long in either slot, such as begin 1 with end
                // 5L, skips this node and goes to next.
                if (beginValue instanceof Integer && endValue instanceof Integer) {
                    int begin = (int) beginValue;
                    int end = (int) endValue;
                    return root.doRange(begin, end);
                }
                // Unmatched pairs continue down the chain toward UninitializedNode.
                return next.acceptAndExecute(frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.Range0Node(root);
            }
        }

        @GeneratedBy(value = RangeLiteralNode.class, methodName = "doRange(int, long)")
        private static final class Range1Node extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            Range1Node(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // Matches only an Integer begin with a Long end; the int reaches doRange(int,
                // long) without being widened first.
                if (beginValue instanceof Integer && endValue instanceof Long) {
                    int begin = (int) beginValue;
                    long end = (long) endValue;
                    return root.doRange(begin, end);
                }
                return next.acceptAndExecute(frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.Range1Node(root);
            }
        }

        @GeneratedBy(value = RangeLiteralNode.class, methodName = "doRange(long, int)")
        private static final class Range2Node extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            Range2Node(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // The mirror of Range1Node: a Long begin with an Integer end, handled by
                // doRange(long, int).
                if (beginValue instanceof Long && endValue instanceof Integer) {
                    long begin = (long) beginValue;
                    int end = (int) endValue;
                    return root.doRange(begin, end);
                }
                return next.acceptAndExecute(frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.Range2Node(root);
            }
        }

        @GeneratedBy(value = RangeLiteralNode.class, methodName = "doRange(long, long)")
        private static final class Range3Node extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            Range3Node(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // Both operands must be Long; a pair of Integers belongs to Range0Node instead.
                if (beginValue instanceof Long && endValue instanceof Long) {
                    long begin = (long) beginValue;
                    long end = (long) endValue;
                    return root.doRange(begin, end);
                }
                return next.acceptAndExecute(frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.Range3Node(root);
            }
        }

        @GeneratedBy(value = RangeLiteralNode.class, methodName = "doRange(VirtualFrame, Object, Object)")
        private static final class Range4Node extends org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode {

            Range4Node(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object beginValue, Object endValue) {
                // No type check and no call to next: any pair that reaches this node, even one a
                // typed node could take, is handled here together with the frame.
                return root.doRange((VirtualFrame) frame, beginValue, endValue);
            }

            static org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.BaseNode create(RangeLiteralNodeFactory.RangeLiteralNodeGen root) {
                return new org.jruby.truffle.nodes.literal.RangeLiteralNodeFactory.RangeLiteralNodeGen.Range4Node(root);
            }
        }
    }
}
