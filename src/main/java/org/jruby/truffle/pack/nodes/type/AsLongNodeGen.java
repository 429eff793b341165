/*
 * Converts the value of a child PackNode to a long, dispatching on whether that value is a Float
 * or a Double. execute evaluates the child and passes the value to a chain of specialization nodes
 * that starts as an UninitializedNode. From there createNext installs AsLong0Node for a Float or
 * AsLong1Node for a Double. Each of these unboxes the value and calls the matching asLong overload
 * on the root, or passes the value on to its next node. createNext returns null for any other
 * type.
 */
package org.jruby.truffle.pack.nodes.type;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.pack.nodes.PackNode;

@GeneratedBy(AsLongNode.class)
public final class AsLongNodeGen extends AsLongNode implements SpecializedNode {

    /**
     * Evaluated by BaseNode.execute on each run; its result is the value every specialization
     * tests.
     */
    @Node.Child private PackNode value;
    /**
     * Head of the chain; getCost, execute and getSpecializationNode delegate to it.
     */
    @Node.Child private BaseNode specialization;

    private AsLongNodeGen(PackNode value) {
        this.value = value;
        specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Chain nodes hold a final root reference, so updateRoot makes the copy's chain refer to
        // the copy rather than to this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static AsLongNode create(PackNode value) {
        return new AsLongNodeGen(value);
    }

    @GeneratedBy(AsLongNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        protected final AsLongNodeGen root;

        BaseNode(AsLongNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Names the value child as the source of the argument each specialization receives.
            return new Node[] { this.root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return executeLong((VirtualFrame) frameValue, valueValue);
        }

        public abstract long executeLong(VirtualFrame frameValue, Object valueValue);

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = this.root.value.execute(frameValue);
            return executeLong(frameValue, valueValue_);
        }

        /**
         * Neither boxed type is a subtype of the other, so the order of tests decides nothing: a
         * Double 2.5 yields AsLong1Node, a Float yields AsLong0Node, and an Integer 3 or any Long
         * yields null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if(valueValue instanceof Float) {
                return AsLong0Node.create(this.root);
            } else if(valueValue instanceof Double) {
                return AsLong1Node.create(this.root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        /**
         * The node this specialization falls through to when its test fails.
         */
        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(AsLongNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(AsLongNodeGen root) {
            super(root, 2147483647);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object valueValue) {
            // Passes the value to uninitialized to install a node; the Object result is cast to
            // long, so anything but a boxed Long throws ClassCastException.
            return (long) uninitialized(frameValue, valueValue);
        }

        static BaseNode create(AsLongNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(AsLongNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(AsLongNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // Lets super.merge combine the new node with the chain, then hands both to
            // polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object valueValue) {
            // Makes no test of its own and forwards to the node behind it.
            return getNext().executeLong(frameValue, valueValue);
        }

        static BaseNode create(AsLongNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "asLong(float)", value = AsLongNode.class)
    private static final class AsLong0Node extends BaseNode {

        AsLong0Node(AsLongNodeGen root) {
            super(root, 1);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof Float) {
                // The cast from Object to float unboxes the Float that the instanceof test has
                // just confirmed.
                float valueValue_ = (float) valueValue;
                return root.asLong(valueValue_);
            } else {
                return getNext().executeLong(frameValue, valueValue);
            }
        }

        static BaseNode create(AsLongNodeGen root) {
            return new AsLong0Node(root);
        }
    }

    @GeneratedBy(methodName = "asLong(double)", value = AsLongNode.class)
    private static final class AsLong1Node extends BaseNode {

        AsLong1Node(AsLongNodeGen root) {
            super(root, 2);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof Double) {
                double valueValue_ = (double) valueValue;
                return root.asLong(valueValue_);
            } else {
                // A value that is not a Double passes unchanged to the next node in the chain.
                return getNext().executeLong(frameValue, valueValue);
            }
        }

        static BaseNode create(AsLongNodeGen root) {
            return new AsLong1Node(root);
        }
    }
}
