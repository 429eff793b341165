/*
 * Converts the child value node's result into a byte[] using a Truffle DSL specialization chain.
 * execute evaluates the child once and gives the result to the chain head. The head starts as
 * UninitializedNode, whose first run calls createNext to install an EncodeNode for values
 * RubyTypesGen treats as implicit longs. EncodeNode converts the value to long and passes it to
 * encode. Each EncodeNode is keyed to one source class, so values of several implicit classes
 * produce several EncodeNodes with a PolymorphicNode in front.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(Integer32BigToBytesNode.class)
public final class Integer32BigToBytesNodeGen extends Integer32BigToBytesNode implements SpecializedNode {

    /**
     * Child evaluated on each execute to supply the value to encode.
     */
    @Node.Child private FormatNode value;
    @Node.Child private BaseNode specialization;

    private Integer32BigToBytesNodeGen(FormatNode value) {
        this.value = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        Object result = this.specialization.execute(frame);
        return result;
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // Fixes up the copied tree: updateRoot calls setRoot on each copied specialization node so
        // it points at this copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static Integer32BigToBytesNode create(FormatNode value) {
        return new Integer32BigToBytesNodeGen(value);
    }

    @GeneratedBy(Integer32BigToBytesNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final reference back to the owning node, updated by setRoot when the tree is
         * deep-copied.
         */
        @CompilerDirectives.CompilationFinal protected Integer32BigToBytesNodeGen root;

        BaseNode(Integer32BigToBytesNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (Integer32BigToBytesNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        /**
         * Runs the byte[] path for a value already in hand, casting the frame to VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frame, Object valueValue) {
            return executeByteArray((VirtualFrame) frame, valueValue);
        }

        public abstract byte[] executeByteArray(VirtualFrame frame, Object valueValue);

        public Object execute(VirtualFrame frame) {
            // The child is evaluated only here, and the same value is then tested by each case in
            // turn.
            Object valueValue = root.value.execute(frame);
            return executeByteArray(frame, valueValue);
        }

        /**
         * Yields an EncodeNode whenever RubyTypesGen.isImplicitLong accepts the value, and null
         * when no case can handle it.
         */
        protected final SpecializationNode createNext(Frame frame, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                return EncodeNode.create(root, valueValue);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }
    }

    @GeneratedBy(Integer32BigToBytesNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(Integer32BigToBytesNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // The cast to byte[] fits what encode returns in the EncodeNode that this call
            // installs.
            return (byte[]) uninitialized(frame, valueValue);
        }

        static BaseNode create(Integer32BigToBytesNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(Integer32BigToBytesNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(Integer32BigToBytesNodeGen root) {
            // Index 0 orders this node before EncodeNode, whose index is 1.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object valueValue) {
            // Adds polymorphic rewriting to the regular merge so new cases are linked in behind
            // this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, valueValue));
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // Has no test of its own and forwards directly to the first EncodeNode.
            return getNext().executeByteArray(frame, valueValue);
        }

        static BaseNode create(Integer32BigToBytesNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "encode(long)", value = Integer32BigToBytesNode.class)
    private static final class EncodeNode extends BaseNode {

        /**
         * Records the concrete class of the value that created this node; only values of that
         * class are handled here.
         */
        private final Class<?> valueImplicitType;

        EncodeNode(Integer32BigToBytesNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Matching on the recorded class as well keeps an EncodeNode built for another source
            // class as its own case.
            return super.isSame(other) && valueImplicitType == ((EncodeNode) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // A value of a different implicit class fails this check and continues down the chain,
            // where UninitializedNode can add an EncodeNode for it.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                // Uses the recorded class for the conversion, consistent with the check above.
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return root.encode(valueValue_);
            }
            return getNext().executeByteArray(frame, valueValue);
        }

        static BaseNode create(Integer32BigToBytesNodeGen root, Object valueValue) {
            return new EncodeNode(root, valueValue);
        }
    }
}
