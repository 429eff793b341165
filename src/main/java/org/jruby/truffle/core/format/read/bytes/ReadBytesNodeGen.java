/*
 * Reads a value from a source node and dispatches it through a chain of specialization nodes under
 * the specialization child, using the count and consumePartial settings passed to the superclass.
 * The chain starts uninitialized. On first sight of an input kind, createNext builds Read0Node for
 * values that FormatGuards.isNull accepts, or Read1Node for byte[] values. Each specialization
 * passes unmatched inputs to the next node. When more than one specialization must coexist,
 * createPolymorphic provides a PolymorphicNode. Every specialization calls the inherited read
 * overloads through its root back-reference.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.read.SourceNode;

@GeneratedBy(ReadBytesNode.class)
public final class ReadBytesNodeGen extends ReadBytesNode implements SpecializedNode {

    @Node.Child private SourceNode source;
    /**
     * The current head of the specialization chain. execute, getCost and getSpecializationNode
     * read it on every call, so they follow whichever node heads the chain at that moment.
     */
    @Node.Child private BaseNode specialization;

    private ReadBytesNodeGen(int count, boolean consumePartial, SourceNode source) {
        // count and consumePartial are stored by the superclass, and the read overloads called by
        // the specializations use them from there.
        super(count, consumePartial);
        this.source = source;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost tracks the current chain head instead of being fixed, since the chain grows as
        // inputs of new kinds are seen.
        return this.specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A copy's chain would still point its root fields at the original node. updateRoot
        // re-points them to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Executes the specializations assigned to this node.
     */
    @GeneratedBy(ReadBytesNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * A back-reference to the owning node, through which source, count-dependent reads and
         * consumePartial-dependent reads are reached. It is compilation-final so compiled code can
         * fold it.
         */
        @CompilerDirectives.CompilationFinal protected ReadBytesNodeGen root;

        BaseNode(ReadBytesNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            // The cast holds because this chain only ever belongs to a ReadBytesNodeGen.
            this.root = (ReadBytesNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // source is the one child whose value feeds executeSpecialized.
            return new Node[] {
                    root.source
            };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object executeValue) {
            return executeSpecialized((VirtualFrame) frame, executeValue);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object sourceValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated exactly once per execution, and its value travels down the
            // chain, so specializations never re-run it.
            Object sourceValue = this.root.source.execute(frameValue);
            return executeSpecialized(frameValue, sourceValue);
        }

        protected final SpecializationNode createNext(Frame frame, Object sourceValue) {
            // Order matters: a null value is tested before the byte[] test. Returning null means
            // no specialization fits the value.
            if (FormatGuards.isNull(sourceValue)) {
                return Read0Node.create(root);
            } else if (sourceValue instanceof byte[]) {
                return Read1Node.create(root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    /**
     * The uninitialized case. Picks a specialization on first execution.
     */
    @GeneratedBy(ReadBytesNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReadBytesNodeGen root) {
            // The index Integer.MAX_VALUE is the highest possible, which ranks this node after
            // every real specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            // Hands the value to the inherited uninitialized handler, which uses createNext to
            // pick a specialization.
            return uninitialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadBytesNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * The generic polymorphic case. Here we do nothing just call the next one.
     */
    @GeneratedBy(ReadBytesNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReadBytesNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object executeValue) {
            // The standard merge runs first, then polymorphicMerge folds the new node into its
            // result.
            return polymorphicMerge(newNode, super.merge(newNode, frame, executeValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            // Has no guard and passes every input on unchanged.
            return getNext().executeSpecialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadBytesNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * <pre>
     * Specialization 'read(VirtualFrame, Object)'.
     * </pre>
     */
    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadBytesNode.class)
    private static final class Read0Node extends BaseNode {

        Read0Node(ReadBytesNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            if (FormatGuards.isNull(sourceValue)) {
                // read is called for its effect only. Its result is dropped and null is returned.
                root.read(frameValue, sourceValue);
                return null;
            }
            // Values that are not null in the FormatGuards sense go on to the next node.
            return getNext().executeSpecialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadBytesNodeGen root) {
            return new Read0Node(root);
        }

    }

    /**
     * <pre>
     * Specialization 'read(VirtualFrame, byte[])'.
     * </pre>
     */
    @GeneratedBy(methodName = "read(VirtualFrame, byte[])", value = ReadBytesNode.class)
    private static final class Read1Node extends BaseNode {

        Read1Node(ReadBytesNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            if (sourceValue instanceof byte[]) {
                byte[] sourceValue_ = (byte[]) sourceValue;
                // The byte[] overload of read gets the cast array, and its result becomes this
                // node's result.
                return root.read(frameValue, sourceValue_);
            }
            // Anything that is not a byte[] is forwarded down the chain.
            return getNext().executeSpecialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadBytesNodeGen root) {
            return new Read1Node(root);
        }

    }

    public static ReadBytesNode create(int count, boolean consumePartial, SourceNode source) {
        return new ReadBytesNodeGen(count, consumePartial, source);
    }
}
