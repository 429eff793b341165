/*
 * Runs the child value node and hands its result to one of two doWrite overloads: one for
 * MissingValue results, one for every other value that passes isMissingValue. The choice is made
 * by a chain of specialization nodes that starts uninitialized and grows as new kinds of values
 * arrive. The outer node only forwards execute, cost and the specialization accessor to the head
 * of that chain. Each chain node keeps a back-reference to the outer node, which it uses to reach
 * the child and the doWrite methods.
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
import org.jruby.truffle.format.runtime.MissingValue;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(WriteValueNode.class)
public final class WriteValueNodeGen extends WriteValueNode implements SpecializedNode {

    /**
     * Child that produces the value to write; BaseNode_.execute runs it once per execution, before
     * the value is dispatched down the chain.
     */
    @Child private PackNode value_;
    /**
     * Head of the specialization chain; it begins as UninitializedNode_, and getCost, execute and
     * getSpecializationNode all read whatever node it currently holds.
     */
    @Child private BaseNode_ specialization_;

    private WriteValueNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost follows the current chain head, so it changes as specializations are added.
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
        // The plain copy also copies the chain, and updateRoot re-points the copied chain nodes at
        // the new copy through setRoot, so they do not call back into the node that was copied.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteValueNode create(RubyContext context, PackNode value) {
        return new WriteValueNodeGen(context, value);
    }

    @GeneratedBy(WriteValueNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node; compilation-final because it changes only through
         * setRoot after a copy.
         */
        @CompilerDirectives.CompilationFinal protected WriteValueNodeGen root;

        BaseNode_(WriteValueNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteValueNodeGen) root;
        }

        /**
         * Lists the children whose values feed the specialization guards, here only the value
         * child.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The child runs only at this level, and its result is passed on through execute_.
            // Each link therefore tests the same value without evaluating the child again.
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Guards are tried in the same order as the chain indices. A MissingValue instance
            // gets Write0Node_, and any other value that isMissingValue rejects gets Write1Node_.
            // Null means neither guard accepted the value.
            if ((valueValue instanceof MissingValue)) {
                return Write0Node_.create(root);
            } else if (!root.isMissingValue(valueValue)) {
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

    @GeneratedBy(WriteValueNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteValueNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the tail of the chain. A value that no
            // installed specialization accepts falls through to it and reaches uninitialized,
            // which builds the next link through createNext.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteValueNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteValueNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteValueNodeGen root) {
            // Index 0 places this node at the head, ahead of both write specializations.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteValueNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, MissingValue)", value = WriteValueNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteValueNodeGen root) {
            // Index 1 puts this link ahead of Write1Node_ at index 2, so the MissingValue test
            // runs first.
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // A value that fails this instanceof test, such as a plain integer, moves on to
            // Write1Node_ if it is installed, or else to the uninitialized tail.
            if ((valueValue instanceof MissingValue)) {
                MissingValue valueValue_ = (MissingValue) valueValue;
                return root.doWrite(frameValue, valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteValueNodeGen root) {
            return new Write0Node_(root);
        }
    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, Object)", value = WriteValueNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteValueNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Same guard as the second branch of createNext; values it rejects continue down the
            // chain.
            if (!root.isMissingValue(valueValue)) {
                return root.doWrite(frameValue, valueValue);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteValueNodeGen root) {
            return new Write1Node_(root);
        }
    }
}
