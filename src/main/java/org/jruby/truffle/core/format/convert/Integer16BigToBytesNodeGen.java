/*
 * Encodes the value from the child value node into a byte[] through a Truffle DSL specialization
 * chain. execute evaluates the child once and hands the result to the chain head. On the first run
 * that head is UninitializedNode, which asks createNext for a case and installs it. The only case
 * is EncodeNode, which accepts values RubyTypesGen reports as implicitly long, converts them and
 * calls encode. Each EncodeNode is tied to one source class, so values of different implicit
 * classes can produce several EncodeNodes under a PolymorphicNode.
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

@GeneratedBy(Integer16BigToBytesNode.class)
public final class Integer16BigToBytesNodeGen extends Integer16BigToBytesNode implements SpecializedNode {

    /**
     * Child whose result is converted and encoded on each execute.
     */
    @Node.Child private FormatNode value;
    @Node.Child private BaseNode specialization;

    private Integer16BigToBytesNodeGen(FormatNode value) {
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
        // Re-points the root back-reference of every copied specialization node at the new copy
        // through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static Integer16BigToBytesNode create(FormatNode value) {
        return new Integer16BigToBytesNodeGen(value);
    }

    @GeneratedBy(Integer16BigToBytesNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final back-reference to the owning node, reassigned through setRoot after a
         * deep copy.
         */
        @CompilerDirectives.CompilationFinal protected Integer16BigToBytesNodeGen root;

        BaseNode(Integer16BigToBytesNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (Integer16BigToBytesNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        /**
         * Casts the frame to VirtualFrame and runs the typed byte[] path.
         */
        public final Object acceptAndExecute(Frame frame, Object valueValue) {
            return executeByteArray((VirtualFrame) frame, valueValue);
        }

        public abstract byte[] executeByteArray(VirtualFrame frame, Object valueValue);

        public Object execute(VirtualFrame frame) {
            // Evaluated once; every node in the chain then tests this same value.
            Object valueValue = root.value.execute(frame);
            return executeByteArray(frame, valueValue);
        }

        /**
         * Accepts anything RubyTypesGen.isImplicitLong allows; otherwise it returns null, meaning
         * no case exists for the value.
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

    @GeneratedBy(Integer16BigToBytesNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(Integer16BigToBytesNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // The inherited handling returns Object; the cast matches the byte[] that the
            // installed EncodeNode returns from encode.
            return (byte[]) uninitialized(frame, valueValue);
        }

        static BaseNode create(Integer16BigToBytesNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(Integer16BigToBytesNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(Integer16BigToBytesNodeGen root) {
            // Index 0 puts this dispatcher ahead of EncodeNode, which has index 1.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, valueValue));
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // Forwards the value unchanged to the first EncodeNode in the chain.
            return getNext().executeByteArray(frame, valueValue);
        }

        static BaseNode create(Integer16BigToBytesNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "encode(long)", value = Integer16BigToBytesNode.class)
    private static final class EncodeNode extends BaseNode {

        /**
         * Concrete class the value had when this node was created; later values must match it to
         * use this node.
         */
        private final Class<?> valueImplicitType;

        EncodeNode(Integer16BigToBytesNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two EncodeNodes count as the same only when they were built for the same source
            // class, so a value of a new implicit class yields an additional node instead of being
            // merged away.
            return super.isSame(other) && valueImplicitType == ((EncodeNode) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // A value of another implicit class fails here and falls through toward
            // UninitializedNode, which can add a second EncodeNode.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                // Converts using the recorded class, so the conversion matches the check just
                // made.
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return root.encode(valueValue_);
            }
            return getNext().executeByteArray(frame, valueValue);
        }

        static BaseNode create(Integer16BigToBytesNodeGen root, Object valueValue) {
            return new EncodeNode(root, valueValue);
        }
    }
}
