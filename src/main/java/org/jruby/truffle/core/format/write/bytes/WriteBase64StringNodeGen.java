/*
 * Passes the value child's result to one of two write overloads on the superclass. One takes a
 * long alone; the other takes the frame and a byte array. length and ignoreStar go straight to the
 * superclass constructor, and this class never reads them. Dispatch uses the same chain as the
 * other writers: uninitialized head, optional polymorphic head, and cases that fall through on
 * mismatch.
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
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(WriteBase64StringNode.class)
public final class WriteBase64StringNodeGen extends WriteBase64StringNode implements SpecializedNode {

    @Child private FormatNode value;

    /**
     * Head of the chain, swapped by the library as cases are learned, and the source of getCost.
     */
    @Child private BaseNode specialization;

    private WriteBase64StringNodeGen(int length, boolean ignoreStar, FormatNode value) {
        super(length, ignoreStar);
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
        // After copying, updateRoot repoints each chain node's root at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBase64StringNode create(int length, boolean ignoreStar, FormatNode value) {
        return new WriteBase64StringNodeGen(length, ignoreStar, value);
    }

    @GeneratedBy(WriteBase64StringNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final link to the owning node; every case reads the value child and the
         * write overloads through it.
         */
        @CompilerDirectives.CompilationFinal protected WriteBase64StringNodeGen root;

        BaseNode(WriteBase64StringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteBase64StringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeSpecialized((VirtualFrame) frame, value);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            Object value = root.value.execute(frame);
            return executeSpecialized(frame, value);
        }

        protected final SpecializationNode createNext(Frame frame, Object value) {
            // Implicit longs are tried before byte arrays. A value that is neither gets null,
            // meaning no case applies.
            if (RubyTypesGen.isImplicitLong(value)) {
                return Write0Node.create(root, value);
            }

            if (value instanceof byte[]) {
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

    @GeneratedBy(WriteBase64StringNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteBase64StringNodeGen root) {
            // The maximum index sorts this node after every cached case, so it remains the tail.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            return uninitialized(frame, value);
        }

        static BaseNode create(WriteBase64StringNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(WriteBase64StringNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(WriteBase64StringNodeGen root) {
            // Index 0 puts this node at the head, ahead of every cached case.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBase64StringNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "write(long)", value = WriteBase64StringNode.class)
    private static final class Write0Node extends BaseNode {

        /**
         * Records the class implicitly converted to long when this case was built. Only values of
         * that class pass the guard later, and a different class gets its own Write0Node.
         */
        private final Class<?> valueImplicitType;

        Write0Node(WriteBase64StringNodeGen root, Object value) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Comparing the cached class keeps long cases built from different source classes from
            // being treated as the same entry.
            return super.isSame(other) && valueImplicitType == ((Write0Node) other).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            if (RubyTypesGen.isImplicitLong(value, valueImplicitType)) {
                long longValue = RubyTypesGen.asImplicitLong(value, valueImplicitType);
                // This overload takes only the converted long, not the frame.
                return root.write(longValue);
            }

            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBase64StringNodeGen root, Object value) {
            return new Write0Node(root, value);
        }
    }

    @GeneratedBy(methodName = "write(VirtualFrame, byte[])", value = WriteBase64StringNode.class)
    private static final class Write1Node extends BaseNode {

        Write1Node(WriteBase64StringNodeGen root) {
            // No cached class is needed, because a plain instanceof byte[] test decides the match.
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                // Unlike the long case, the byte-array overload also receives the frame.
                return root.write(frame, bytes);
            }

            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBase64StringNodeGen root) {
            return new Write1Node(root);
        }
    }
}
