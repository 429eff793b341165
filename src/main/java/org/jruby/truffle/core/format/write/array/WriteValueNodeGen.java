/*
 * Writes a value into an output slot by running a chain of specialization nodes. The root
 * evaluates its output child, then its value child, and hands both results to the head of the
 * chain. An uninitialized head asks createNext for a matching case and rewrites the chain with it.
 * Once more than one case is installed, a polymorphic head forwards to the cached cases in order,
 * and each case falls through to the next node when its guard fails. MissingValue goes to one
 * doWrite overload; any other value with an Object[] output goes to the other.
 */
package org.jruby.truffle.core.format.write.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;
import org.jruby.truffle.core.format.write.OutputNode;

@GeneratedBy(WriteValueNode.class)
public final class WriteValueNodeGen extends WriteValueNode implements SpecializedNode {

    @Child private OutputNode output;
    @Child private FormatNode value;

    /**
     * Head of the specialization chain. It starts uninitialized and is replaced as cases are
     * learned, and getCost reports whatever it currently holds.
     */
    @Child private BaseNode specialization;

    private WriteValueNodeGen(OutputNode output, FormatNode value) {
        this.output = output;
        this.value = value;
        specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied tree's chain nodes still hold the old root; updateRoot points them at the
        // copy, which is what setRoot exists for.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteValueNode create(OutputNode output, FormatNode value) {
        return new WriteValueNodeGen(output, value);
    }

    @GeneratedBy(WriteValueNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference through which every case reaches the children and doWrite. It is
         * compilation-final, so compiled code folds it to a constant, and only setRoot changes it.
         */
        @CompilerDirectives.CompilationFinal protected WriteValueNodeGen root;

        BaseNode(WriteValueNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteValueNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.output, this.root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object outputValue, Object value) {
            return executeSpecialized((VirtualFrame) frame, outputValue, value);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object outputValue, Object value);

        public Object execute(VirtualFrame frame) {
            // Children always run in this order, output first and then value, so their side
            // effects happen in that order.
            Object output = root.output.execute(frame);
            Object value = root.value.execute(frame);
            return executeSpecialized(frame, output, value);
        }

        /**
         * Cases are tried in index order, so MissingValue wins even when the output is an
         * Object[]. Example: output Object[] with a MissingValue goes to Write0Node. Output that
         * is not an Object[] with a non-missing value matches nothing, and the method returns
         * null.
         */
        protected final SpecializationNode createNext(Frame frame, Object outputValue, Object value) {
            if (value instanceof MissingValue) {
                return Write0Node.create(root);
            }

            if (outputValue instanceof Object[] && !FormatGuards.isMissingValue(value)) {
                return Write1Node.create(root);
            }

            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(WriteValueNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteValueNodeGen root) {
            // Integer.MAX_VALUE sorts this node after every real case, so it stays at the tail and
            // catches any values no cached case accepts.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object outputValue, Object value) {
            return uninitialized(frame, outputValue, value);
        }

        static BaseNode create(WriteValueNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(WriteValueNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(WriteValueNodeGen root) {
            // Index 0 keeps this node at the head, in front of all cached cases.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object outputValue, Object value) {
            // Lets the library fold a newly created case into the chain behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, outputValue, value));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object outputValue, Object value) {
            // Performs no check of its own; it only starts the walk down the cached cases.
            return getNext().executeSpecialized(frame, outputValue, value);
        }

        static BaseNode create(WriteValueNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "doWrite(Object, MissingValue)", value = WriteValueNode.class)
    private static final class Write0Node extends BaseNode {

        Write0Node(WriteValueNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object outputValue, Object value) {
            // The guard is rechecked on every call because all values reaching the root pass
            // through this chain; a mismatch falls through to the next node.
            if (value instanceof MissingValue) {
                MissingValue missingValue = (MissingValue) value;
                return root.doWrite(outputValue, missingValue);
            }

            return getNext().executeSpecialized(frame, outputValue, value);
        }

        static BaseNode create(WriteValueNodeGen root) {
            return new Write0Node(root);
        }
    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, Object[], Object)", value = WriteValueNode.class)
    private static final class Write1Node extends BaseNode {

        Write1Node(WriteValueNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object outputValue, Object value) {
            // Both conditions must hold: an Object[] output and a value that is not missing.
            // Otherwise control moves to the next node.
            if (outputValue instanceof Object[]) {
                Object[] outputArray = (Object[]) outputValue;

                if (!FormatGuards.isMissingValue(value)) {
                    return root.doWrite(frame, outputArray, value);
                }
            }

            return getNext().executeSpecialized(frame, outputValue, value);
        }

        static BaseNode create(WriteValueNodeGen root) {
            return new Write1Node(root);
        }
    }
}
