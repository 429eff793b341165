/*
 * Evaluates a source child and sends its value through a chain of specialization nodes to one of
 * ReadBinaryStringNode's two read methods: the Object overload for values PackGuards.isNull
 * accepts, and the byte[] overload for byte arrays. The chain starts as one uninitialized node.
 * The first time a new kind of value arrives, that node asks createNext for a matching
 * specialization and links it in, and once several kinds have been seen a polymorphic head
 * forwards along the chain. Every specialization node holds a root pointer back to this outer
 * node, which owns the source child, the trimming and counting settings, and the read logic.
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

@GeneratedBy(ReadBinaryStringNode.class)
public final class ReadBinaryStringNodeGen extends ReadBinaryStringNode implements SpecializedNode {
    /**
     * Produces the value each execution reads from; BaseNode.execute evaluates it once per call,
     * and getSuppliedChildren exposes it to the specialization machinery.
     */
    @com.oracle.truffle.api.nodes.Node.Child
    private SourceNode source;
    @com.oracle.truffle.api.nodes.Node.Child
    private ReadBinaryStringNodeGen.BaseNode specialization;

    private ReadBinaryStringNodeGen(RubyContext context, boolean readToEnd, boolean readToNull, int count, boolean trimTrailingSpaces, boolean trimTrailingNulls, boolean trimToFirstNull, SourceNode source) {
        super(context, readToEnd, readToNull, count, trimTrailingSpaces, trimTrailingNulls, trimToFirstNull);
        this.source = source;
        // The chain has to exist before the first execute, because execute delegates to it without
        // a check.
        specialization = ReadBinaryStringNodeGen.UninitializedNode.create(this);
    }

    /**
     * Reports the cost of the current chain head rather than a fixed value, so the reported cost
     * changes as specializations are added.
     */
    public NodeCost getCost() {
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
        // super.deepCopy copies the chain with root fields that still point at the original node;
        // updateRoot repoints them at the copy so that the copy reads through its own source child
        // and settings.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadBinaryStringNode create(RubyContext context, boolean readToEnd, boolean readToNull, int count, boolean trimTrailingSpaces, boolean trimTrailingNulls, boolean trimToFirstNull, SourceNode source) {
        return new ReadBinaryStringNodeGen(context, readToEnd, readToNull, count, trimTrailingSpaces, trimTrailingNulls, trimToFirstNull, source);
    }

    @GeneratedBy(ReadBinaryStringNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Treated as a constant by the compiler; setRoot rewrites it when a copied tree is
         * repointed.
         */
        @CompilerDirectives.CompilationFinal
        protected ReadBinaryStringNodeGen root;

        BaseNode(ReadBinaryStringNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (ReadBinaryStringNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            return new com.oracle.truffle.api.nodes.Node[]{root.source};
        }

        public final Object acceptAndExecute(Frame frame, Object value) {
            return doExecute((VirtualFrame) frame, value);
        }

        public abstract Object doExecute(VirtualFrame frame, Object value);

        /**
         * Evaluates the source exactly once, then passes the value down the chain, where each node
         * either handles it or hands it on through getNext.
         */
        public Object execute(VirtualFrame frame) {
            Object value = root.source.execute(frame);
            return doExecute(frame, value);
        }

        /**
         * Chooses a specialization for a value no existing node accepted. The isNull check runs
         * first, so any value that passes it gets Read0Node; a byte[] gets Read1Node; anything
         * else returns null, meaning no specialization accepts it.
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

        protected final ReadBinaryStringNodeGen.BaseNode getNext() {
            return (ReadBinaryStringNodeGen.BaseNode) next;
        }
    }

    @GeneratedBy(ReadBinaryStringNode.class)
    private static final class UninitializedNode extends ReadBinaryStringNodeGen.BaseNode {
        UninitializedNode(ReadBinaryStringNodeGen root) {
            // A depth of Integer.MAX_VALUE keeps this node at the tail, so it is reached only
            // after every earlier node has passed the value on.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // Hands the value to the specialization machinery, which builds a node through
            // createNext and runs it.
            return uninitialized(frame, value);
        }

        static ReadBinaryStringNodeGen.BaseNode create(ReadBinaryStringNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ReadBinaryStringNode.class)
    private static final class PolymorphicNode extends ReadBinaryStringNodeGen.BaseNode {
        PolymorphicNode(ReadBinaryStringNodeGen root) {
            // A depth of 0 places this node at the head once the chain holds more than one
            // specialization.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            return getNext().doExecute(frame, value);
        }

        static ReadBinaryStringNodeGen.BaseNode create(ReadBinaryStringNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadBinaryStringNode.class)
    private static final class Read0Node extends ReadBinaryStringNodeGen.BaseNode {
        Read0Node(ReadBinaryStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // The result of read is dropped and null is returned for this case; a value that fails
            // the guard moves on to the next node.
            if (PackGuards.isNull(value)) {
                root.read(frame, value);
                return null;
            } else {
                return getNext().doExecute(frame, value);
            }
        }

        static ReadBinaryStringNodeGen.BaseNode create(ReadBinaryStringNodeGen root) {
            return new Read0Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, byte[])", value = ReadBinaryStringNode.class)
    private static final class Read1Node extends ReadBinaryStringNodeGen.BaseNode {
        Read1Node(ReadBinaryStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            if (value instanceof byte[]) {
                byte[] arg0Value_ = (byte[]) value;
                // The cast is covered by the instanceof guard, and the byte[] overload's result is
                // returned unchanged.
                return root.read(frame, arg0Value_);
            } else {
                return getNext().doExecute(frame, value);
            }
        }

        static ReadBinaryStringNodeGen.BaseNode create(ReadBinaryStringNodeGen root) {
            return new Read1Node(root);
        }
    }
}
