/*
 * Turns the child value node's result into a byte[] by way of a Truffle DSL specialization chain.
 * Each execute runs the child once and passes the result to the current chain head. Initially that
 * head is UninitializedNode, whose first run calls createNext and installs an EncodeNode when
 * RubyTypesGen treats the value as an implicit long. EncodeNode converts the value to long and
 * calls encode. Because each EncodeNode is bound to the class it first saw, a mix of implicit
 * classes leads to several EncodeNodes behind a PolymorphicNode.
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

@GeneratedBy(Integer16LittleToBytesNode.class)
public final class Integer16LittleToBytesNodeGen extends Integer16LittleToBytesNode implements SpecializedNode {

    /**
     * Child producing the value to encode; it runs on every execute.
     */
    @Node.Child private FormatNode value;
    @Node.Child private BaseNode specialization;

    private Integer16LittleToBytesNodeGen(FormatNode value) {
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
        // updateRoot walks the copied specialization nodes and calls setRoot so they refer to this
        // copy, not the original.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static Integer16LittleToBytesNode create(FormatNode value) {
        return new Integer16LittleToBytesNodeGen(value);
    }

    @GeneratedBy(Integer16LittleToBytesNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final link to the owning node, giving access to the child and to encode.
         */
        @CompilerDirectives.CompilationFinal protected Integer16LittleToBytesNodeGen root;

        BaseNode(Integer16LittleToBytesNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (Integer16LittleToBytesNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        /**
         * Entry point for a value already computed; it requires the frame to be a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frame, Object valueValue) {
            return executeByteArray((VirtualFrame) frame, valueValue);
        }

        public abstract byte[] executeByteArray(VirtualFrame frame, Object valueValue);

        public Object execute(VirtualFrame frame) {
            // The single evaluation of the child; the value then flows through each case
            // unchanged.
            Object valueValue = root.value.execute(frame);
            return executeByteArray(frame, valueValue);
        }

        /**
         * Returns an EncodeNode for any value RubyTypesGen.isImplicitLong accepts; null signals
         * that no case fits.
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

    @GeneratedBy(Integer16LittleToBytesNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(Integer16LittleToBytesNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // Casts the inherited Object result to byte[], the type encode produces in the
            // EncodeNode installed here.
            return (byte[]) uninitialized(frame, valueValue);
        }

        static BaseNode create(Integer16LittleToBytesNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(Integer16LittleToBytesNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(Integer16LittleToBytesNodeGen root) {
            // With index 0 this node ranks before EncodeNode at index 1.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object valueValue) {
            // Combines the normal merge with polymorphic rewriting so a new EncodeNode is chained
            // behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, valueValue));
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // Only dispatches; the first EncodeNode performs the actual test.
            return getNext().executeByteArray(frame, valueValue);
        }

        static BaseNode create(Integer16LittleToBytesNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "encode(long)", value = Integer16LittleToBytesNode.class)
    private static final class EncodeNode extends BaseNode {

        /**
         * The value's concrete class when this node was built; it restricts the node to values of
         * that class.
         */
        private final Class<?> valueImplicitType;

        EncodeNode(Integer16LittleToBytesNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Equality also needs the same recorded class, so an EncodeNode for a different source
            // class is kept as a separate case.
            return super.isSame(other) && valueImplicitType == ((EncodeNode) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frame, Object valueValue) {
            // A value whose class differs from the recorded one skips this node and moves along
            // the chain, where another EncodeNode can be created for it.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                // Converts through the recorded class, matching the check above.
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return root.encode(valueValue_);
            }
            return getNext().executeByteArray(frame, valueValue);
        }

        static BaseNode create(Integer16LittleToBytesNodeGen root, Object valueValue) {
            return new EncodeNode(root, valueValue);
        }
    }
}
