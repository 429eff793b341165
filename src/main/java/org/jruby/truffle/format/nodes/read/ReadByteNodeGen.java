/*
 * Evaluates a source child and sends its value to one of ReadByteNode's two read methods through a
 * chain of specialization nodes. Values that PackGuards.isNull accepts go to the Object overload,
 * whose result is discarded in favour of null. Byte arrays go to the byte[] overload, whose result
 * is returned. The chain begins uninitialized and grows as new kinds of value appear, with a
 * polymorphic head once more than one kind is present. Each chain node reaches the source child
 * and read methods through a root pointer to this outer node.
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

@GeneratedBy(ReadByteNode.class)
public final class ReadByteNodeGen extends ReadByteNode implements SpecializedNode {
    /**
     * The value source for every execution; it is read once per call by BaseNode.execute.
     */
    @com.oracle.truffle.api.nodes.Node.Child
    private SourceNode source;
    /**
     * Current head of the specialization chain, replaced as specializations are added; execution
     * and cost reporting both delegate to it.
     */
    @com.oracle.truffle.api.nodes.Node.Child
    private ReadByteNodeGen.BaseNode specialization;

    private ReadByteNodeGen(RubyContext context, SourceNode source) {
        super(context);
        this.source = source;
        // Building the uninitialized chain here lets the first execute specialize lazily on
        // whatever value actually arrives.
        specialization = ReadByteNodeGen.UninitializedNode.create(this);
    }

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
        // The copied chain still refers to the original root until updateRoot repoints each node's
        // root field at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadByteNode create(RubyContext context, SourceNode source) {
        return new ReadByteNodeGen(context, source);
    }

    @GeneratedBy(ReadByteNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Compiler-constant back pointer used to reach the source child and the read overloads.
         */
        @CompilerDirectives.CompilationFinal
        protected ReadByteNodeGen root;

        BaseNode(ReadByteNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (ReadByteNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            // Lists the source as the child whose value feeds doExecute, letting the
            // specialization machinery describe failures and rewrites in terms of it.
            return new com.oracle.truffle.api.nodes.Node[]{root.source};
        }

        public final Object acceptAndExecute(Frame frame, Object value) {
            return doExecute((VirtualFrame) frame, value);
        }

        public abstract Object doExecute(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            // One evaluation per call; the value travels down the chain rather than being
            // recomputed by each node.
            Object value = root.source.execute(frame);
            return doExecute(frame, value);
        }

        /**
         * The order of checks decides which node a value gets: the isNull test wins over the
         * byte[] test, and a value matching neither gets null, leaving no specialization to
         * install.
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

        protected final ReadByteNodeGen.BaseNode getNext() {
            return (ReadByteNodeGen.BaseNode) next;
        }
    }

    @GeneratedBy(ReadByteNode.class)
    private static final class UninitializedNode extends ReadByteNodeGen.BaseNode {
        UninitializedNode(ReadByteNodeGen root) {
            // The maximal depth pins this node to the end of the chain as the fallback for
            // unhandled values.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // Defers to the specialization machinery, which uses createNext to build and link a
            // handler and then runs it.
            return uninitialized(frame, value);
        }

        static ReadByteNodeGen.BaseNode create(ReadByteNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ReadByteNode.class)
    private static final class PolymorphicNode extends ReadByteNodeGen.BaseNode {
        PolymorphicNode(ReadByteNodeGen root) {
            // Depth 0 puts this node in front of the specializations it forwards to.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // Does no type check itself; the nodes after it each test the value in turn.
            return getNext().doExecute(frame, value);
        }

        static ReadByteNodeGen.BaseNode create(ReadByteNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadByteNode.class)
    private static final class Read0Node extends ReadByteNodeGen.BaseNode {
        Read0Node(ReadByteNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            if (PackGuards.isNull(value)) {
                // The return value of read is ignored and the node yields null.
                root.read(frame, value);
                return null;
            } else {
                return getNext().doExecute(frame, value);
            }
        }

        static ReadByteNodeGen.BaseNode create(ReadByteNodeGen root) {
            return new Read0Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, byte[])", value = ReadByteNode.class)
    private static final class Read1Node extends ReadByteNodeGen.BaseNode {
        Read1Node(ReadByteNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object value) {
            // A non-byte[] value falls through to the next node, which ends at the uninitialized
            // tail for kinds not yet seen.
            if (value instanceof byte[]) {
                byte[] arg0Value_ = (byte[]) value;
                return root.read(frame, arg0Value_);
            } else {
                return getNext().doExecute(frame, value);
            }
        }

        static ReadByteNodeGen.BaseNode create(ReadByteNodeGen root) {
            return new Read1Node(root);
        }
    }
}
