/*
 * Sends a pack value to one of three doWrite overloads, for int, long or a Ruby Bignum object, by
 * way of a chain of specialization links. The root holds the value child and the head link;
 * execute evaluates the child once and passes the result down the chain, where each write link
 * either handles its own type or forwards the value to the next link. The chain starts as a single
 * uninitialized link, and createNext chooses the link for a newly met type; createPolymorphic
 * supplies a delegating head for when more than one type is in play.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.format.nodes.PackGuards;
import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(WriteBERNode.class)
public final class WriteBERNodeGen extends WriteBERNode implements SpecializedNode {

    /**
     * Evaluated once per execute; its result is the only input the chain sees.
     */
    @Child private PackNode value_;
    /**
     * Head link of the chain; getCost and execute both defer to whichever link is stored here.
     */
    @Child private BaseNode_ specialization_;

    private WriteBERNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return this.specialization_.execute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Copying the tree also copies the chain, whose links still point at the old root;
        // updateRoot is given the copy so they can be re-pointed through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBERNode create(RubyContext context, PackNode value) {
        return new WriteBERNodeGen(context, value);
    }

    @GeneratedBy(WriteBERNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference that links use to reach the value child and the doWrite overloads;
         * compilation-final so compiled code can treat it as constant.
         */
        @CompilerDirectives.CompilationFinal protected WriteBERNodeGen root;

        BaseNode_(WriteBERNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteBERNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            // Entry point for a value that has already been evaluated; the Frame is cast on the
            // assumption that it is a VirtualFrame.
            return execute_((VirtualFrame) frame, value);
        }

        public abstract Object execute_(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            Object value_ = root.value_.execute(frame);
            return execute_(frame, value_);
        }

        /**
         * Chooses a link by testing Integer, then Long, then Bignum: Integer 7 yields a
         * Write0Node_ and 7L a Write1Node_, so ints keep the int overload.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (value instanceof Integer) {
                return Write0Node_.create(root);
            }
            if (value instanceof Long) {
                return Write1Node_.create(root);
            }
            if (value instanceof DynamicObject) {
                DynamicObject bignum = (DynamicObject) value;
                if (PackGuards.isRubyBignum(bignum)) {
                    return Write2Node_.create(root);
                }
            }
            // When nothing matches, such as a Double or a DynamicObject that fails isRubyBignum,
            // the result is null and SpecializationNode decides what happens.
            return null;

        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(WriteBERNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteBERNodeGen root) {
            // Depth values: MAX_VALUE here, 0 for the polymorphic head, and 1 to 3 for the write
            // links, following createNext's test order.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Values that no link has handled go to SpecializationNode's uninitialized path, which
            // draws on createNext.
            return uninitialized(frame, value);
        }

        static BaseNode_ create(WriteBERNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(WriteBERNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteBERNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Adds a new link by running the base merge and then passing its result through
            // polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Makes no type test of its own; every value goes to the links behind it.
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(WriteBERNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, int)", value = WriteBERNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteBERNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            // Each write link tests its type on every call and passes a miss to the next link, so
            // the order of the chain decides which link matches first.
            if (value instanceof Integer) {
                int value_ = (int) value;
                return root.doWrite(frame, value_);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(WriteBERNodeGen root) {
            return new Write0Node_(root);
        }

    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, long)", value = WriteBERNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteBERNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            if (value instanceof Long) {
                long value_ = (long) value;
                return root.doWrite(frame, value_);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(WriteBERNodeGen root) {
            return new Write1Node_(root);
        }

    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, DynamicObject)", value = WriteBERNode.class)
    private static final class Write2Node_ extends BaseNode_ {

        Write2Node_(WriteBERNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject bignum = (DynamicObject) value;
                // Being a DynamicObject is not enough: one that fails isRubyBignum falls through
                // to the next link.
                if (PackGuards.isRubyBignum(bignum)) {
                    return root.doWrite(frame, bignum);
                }
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(WriteBERNodeGen root) {
            return new Write2Node_(root);
        }

    }
}
