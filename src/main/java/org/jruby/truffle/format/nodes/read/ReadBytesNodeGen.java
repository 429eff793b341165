/*
 * Reads from a source child through a chain of specialization nodes, choosing between
 * ReadBytesNode's two read overloads according to the value. When PackGuards.isNull accepts the
 * value, the Object overload runs and null is returned. When the value is a byte[], the byte[]
 * overload runs and its result is returned. The count and consumePartial settings go to the
 * superclass constructor, and every chain node reaches them, the source child and the read methods
 * through its root pointer. The chain starts uninitialized and extends itself as new kinds of
 * value arrive.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackGuards;
import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadBytesNode.class)
public final class ReadBytesNodeGen extends ReadBytesNode implements SpecializedNode {
    /**
     * Supplies the value handled on each execution; BaseNode.execute evaluates it once per call.
     */
    @com.oracle.truffle.api.nodes.Node.Child
    private SourceNode source;
    /**
     * Entry point of the specialization chain; swapped out as the chain grows, and execute and
     * getCost always delegate to whatever it currently holds.
     */
    @com.oracle.truffle.api.nodes.Node.Child
    private ReadBytesNodeGen.BaseNode specialization;

    private ReadBytesNodeGen(RubyContext context, int count, boolean consumePartial, SourceNode source) {
        super(context, count, consumePartial);
        this.source = source;
        // The uninitialized chain is created after source is set, because the chain reads
        // root.source when it first runs.
        specialization = ReadBytesNodeGen.UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        // The cost follows the chain head, so it reflects how far specialization has progressed
        // instead of a constant.
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public com.oracle.truffle.api.nodes.Node deepCopy() {
        // Without updateRoot the copied chain would keep calling read on the original node and
        // evaluating that node's source; updateRoot repoints it at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadBytesNode create(RubyContext context, int count, boolean consumePartial, SourceNode source) {
        return new ReadBytesNodeGen(context, count, consumePartial, source);
    }

    @GeneratedBy(ReadBytesNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Constant for compilation; every chain node reaches count, consumePartial and the read
         * overloads through it.
         */
        @CompilerDirectives.CompilationFinal
        protected ReadBytesNodeGen root;

        BaseNode(ReadBytesNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (ReadBytesNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            // Names the source as the single child whose value the chain consumes.
            return new com.oracle.truffle.api.nodes.Node[]{root.source};
        }

        public final Object acceptAndExecute(Frame frame, Object value) {
            return doExecute((VirtualFrame) frame, value);
        }

        public abstract Object doExecute(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            // The source is evaluated once, and the same value is offered to each chain node in
            // order.
            Object value = root.source.execute(frame);
            return doExecute(frame, value);
        }

        /**
         * The isNull check runs before the byte[] check, so it decides the case for any value both
         * could match; a value matching neither produces null and no specialization.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (PackGuards.isNull(value)) {
                return Read0Node.create(root);
            } else if (value instanceof byte[]) {
                return Read1Node.create(root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final ReadBytesNodeGen.BaseNode getNext() {
            return (ReadBytesNodeGen.BaseNode) next;
        }
    }

    @GeneratedBy(ReadBytesNode.class)
    private static final class UninitializedNode extends ReadBytesNodeGen.BaseNode {
        UninitializedNode(ReadBytesNodeGen root) {
            // The largest possible depth keeps this node at the tail as the catch-all for kinds of
            // value not yet specialized.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // Passes control to the specialization machinery, which builds a node through
            // createNext and executes it.
            return uninitialized(frame, value);
        }

        static ReadBytesNodeGen.BaseNode create(ReadBytesNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ReadBytesNode.class)
    private static final class PolymorphicNode extends ReadBytesNodeGen.BaseNode {
        PolymorphicNode(ReadBytesNodeGen root) {
            // At depth 0 this node heads the chain once more than one specialization exists.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // Only forwards; the specialization nodes after it perform the type checks.
            return getNext().doExecute(frame, value);
        }

        static ReadBytesNodeGen.BaseNode create(ReadBytesNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadBytesNode.class)
    private static final class Read0Node extends ReadBytesNodeGen.BaseNode {
        Read0Node(ReadBytesNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            if (PackGuards.isNull(value)) {
                // read runs for its effect only; its result is discarded and null is returned.
                root.read(frame, value);
                return null;
            } else {
                return getNext().doExecute(frame, value);
            }
        }

        static ReadBytesNodeGen.BaseNode create(ReadBytesNodeGen root) {
            return new Read0Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, byte[])", value = ReadBytesNode.class)
    private static final class Read1Node extends ReadBytesNodeGen.BaseNode {
        Read1Node(ReadBytesNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            if (value instanceof byte[]) {
                byte[] arg0Value_ = (byte[]) value;
                // The cast is safe under the instanceof guard, and the result of the byte[]
                // overload is returned as is.
                return root.read(frame, arg0Value_);
            } else {
                return getNext().doExecute(frame, value);
            }
        }

        static ReadBytesNodeGen.BaseNode create(ReadBytesNodeGen root) {
            return new Read1Node(root);
        }
    }
}
