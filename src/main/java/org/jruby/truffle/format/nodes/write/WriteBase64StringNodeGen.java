/*
 * Evaluates a child pack node and passes its result to one of two write methods on the parent
 * class. A Long goes to write(long) and a ByteList goes to write(VirtualFrame, ByteList). The
 * choice is made by a chain of specialization nodes kept in specialization_. The chain starts as a
 * single uninitialized node and gains a node for each value type the first time that type is seen,
 * through createNext. execute and getCost always read the current head of the chain.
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

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteBase64StringNode.class)
public final class WriteBase64StringNodeGen extends WriteBase64StringNode implements SpecializedNode {

    /**
     * Child whose result is the value to encode; BaseNode_.execute evaluates it exactly once per
     * call.
     */
    @Child private PackNode value_;
    /**
     * Head of the specialization chain, which begins as an UninitializedNode_.
     */
    @Child private BaseNode_ specialization_;

    private WriteBase64StringNodeGen(RubyContext context, int length, boolean ignoreStar, PackNode value) {
        super(context, length, ignoreStar);
        this.value_ = value;
        // The chain must exist before the first call, since execute, getCost and
        // getSpecializationNode all dereference it without a null check.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost comes from the chain rather than being fixed, so it reflects which value types
        // have been seen so far.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot runs on the copy so that the copied chain's root fields, which setRoot
        // reassigns, refer to the copy and not to this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBase64StringNode create(RubyContext context, int length, boolean ignoreStar, PackNode value) {
        return new WriteBase64StringNodeGen(context, length, ignoreStar, value);
    }

    @GeneratedBy(WriteBase64StringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked compilation-final so compiled code can treat the owning node as a constant;
         * setRoot is the only place it changes after construction.
         */
        @CompilerDirectives.CompilationFinal protected WriteBase64StringNodeGen root;

        BaseNode_(WriteBase64StringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteBase64StringNodeGen) root;
        }

        /**
         * Reports the single value child that feeds every specialization in the chain.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.value_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        /**
         * The child runs here, once, and the same value is then handed down the chain, so no
         * specialization re-evaluates it.
         */
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = this.root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        /**
         * Long is tested before ByteList; any other value, such as a Double, matches neither case
         * and yields null, meaning no write method accepts it.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof Long) {
                return Write0Node_.create(this.root);
            } else if (valueValue instanceof ByteList) {
                return Write1Node_.create(this.root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        /**
         * Every node this file creates extends BaseNode_, so the downcast of the inherited next
         * link holds for them.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) this.next;
        }
    }

    @GeneratedBy(WriteBase64StringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteBase64StringNodeGen root) {
            // Integer.MAX_VALUE orders this node after the specialization indices 1 and 2, keeping
            // it at the tail of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Forwards to the inherited uninitialized routine, which consults createNext to add a
            // node for this value's type.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBase64StringNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteBase64StringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteBase64StringNodeGen root) {
            // Index 0 places this node ahead of the specializations it fronts; merge folds each
            // newly created node into the chain through polymorphicMerge.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Does no type test itself, and relies on the nodes behind it to pick the matching
            // write.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBase64StringNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "write(long)", value = WriteBase64StringNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteBase64StringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // A value such as 3L is unboxed to a primitive long before the call; any other type
            // falls through to the next node in the chain.
            if (valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                return this.root.write(valueValue_);
            } else {
                return getNext().execute_(frameValue, valueValue);
            }
        }

        static BaseNode_ create(WriteBase64StringNodeGen root) {
            return new Write0Node_(root);
        }
    }

    @GeneratedBy(methodName = "write(VirtualFrame, ByteList)", value = WriteBase64StringNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteBase64StringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Only a ByteList reaches write together with the frame; anything else is passed
            // further down the chain.
            if (valueValue instanceof ByteList) {
                ByteList valueValue_ = (ByteList) valueValue;
                return this.root.write(frameValue, valueValue_);
            } else {
                return getNext().execute_(frameValue, valueValue);
            }
        }

        static BaseNode_ create(WriteBase64StringNodeGen root) {
            return new Write1Node_(root);
        }
    }
}
