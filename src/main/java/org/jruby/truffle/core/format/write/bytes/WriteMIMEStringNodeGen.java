/*
 * Evaluates the child value node and routes the result to one of two write methods of
 * WriteMIMEStringNode. A value for which isNil holds goes to write(Object), which takes no frame;
 * a byte array goes to write(VirtualFrame, byte[]). The length given at creation goes to the
 * superclass. Routing goes through a chain of specialization links held in specialization_. It
 * starts with an UninitializedNode_, which asks createNext for a Write0Node_ or Write1Node_ on an
 * unmatched value, and a PolymorphicNode_ heads the chain once both exist.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatNode;

@GeneratedBy(WriteMIMEStringNode.class)
public final class WriteMIMEStringNodeGen extends WriteMIMEStringNode implements SpecializedNode {

    /**
     * Child whose result is routed. Only BaseNode_.execute evaluates it.
     */
    @Child private FormatNode value_;
    /**
     * Current head of the chain. execute, getCost and getSpecializationNode delegate to it, so the
     * node's behaviour follows whatever link sits here.
     */
    @Child private BaseNode_ specialization_;

    private WriteMIMEStringNodeGen(int length, FormatNode value) {
        super(length);
        value_ = value;
        // With an uninitialized head, the first execution picks the specialization from the value
        // actually produced.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Copied links would otherwise still hold the original root. updateRoot calls setRoot on
        // them so the copy evaluates its own value_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteMIMEStringNode create(int length, FormatNode value) {
        return new WriteMIMEStringNodeGen(length, value);
    }

    @GeneratedBy(WriteMIMEStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code treat root as constant. setRoot is the only
         * reassignment.
         */
        @CompilerDirectives.CompilationFinal protected WriteMIMEStringNodeGen root;

        BaseNode_(WriteMIMEStringNodeGen root, int idx) {
            super(idx);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteMIMEStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.value_
            };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Re-runs the chain with an already evaluated value, so value_ is not executed twice.
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child runs once before any guard is tested, however many links then reject the
            // result.
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Nil is tested before byte[], so a nil value always takes write(Object). Anything
            // else returns null, meaning no specialization applies.
            if (root.isNil(valueValue)) {
                return Write0Node_.create(root);
            }
            if (valueValue instanceof byte[]) {
                return Write1Node_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(WriteMIMEStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteMIMEStringNodeGen root) {
            // Integer.MAX_VALUE keeps this link at the tail, so it is reached only after all
            // specialized links have declined the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Takes the library's uninitialized path, which builds a link for this value with
            // createNext, adds it to the chain and executes it.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(WriteMIMEStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteMIMEStringNodeGen root) {
            // Index 0 places this link ahead of the specialized links at 1 and 2.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Has no guard and forwards straight to the first specialized link.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "write(Object)", value = WriteMIMEStringNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteMIMEStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Unlike the byte[] case, the nil case calls write without the frame. A non-nil value
            // moves on to the next link.
            if (root.isNil(valueValue)) {
                return root.write(valueValue);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new Write0Node_(root);
        }

    }

    @GeneratedBy(methodName = "write(VirtualFrame, byte[])", value = WriteMIMEStringNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteMIMEStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The cast follows the instanceof test. On a mismatch the value continues down the
            // chain, ending at UninitializedNode_ if nothing matches.
            if (valueValue instanceof byte[]) {
                byte[] valueValue_ = (byte[]) valueValue;
                return root.write(frameValue, valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new Write1Node_(root);
        }

    }

}
