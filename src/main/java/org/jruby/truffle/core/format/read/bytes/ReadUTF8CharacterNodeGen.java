/*
 * Reads a value from a source node and dispatches it through a chain of specialization nodes held
 * in the specialization child. The chain starts as an UninitializedNode. On first sight of an
 * input kind, createNext picks Read0Node for values that FormatGuards.isNull accepts. For byte[]
 * input it creates a Read1Node together with a new BranchProfile that the node keeps for every
 * later byte[] read. Each specialization forwards unmatched inputs to the next node.
 * createPolymorphic supplies the PolymorphicNode used when several specializations coexist.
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
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.read.SourceNode;

@GeneratedBy(ReadUTF8CharacterNode.class)
public final class ReadUTF8CharacterNodeGen extends ReadUTF8CharacterNode implements SpecializedNode {

    @Node.Child private SourceNode source;
    /**
     * The head of the specialization chain, starting uninitialized. execute, getCost and
     * getSpecializationNode all read this field, so they follow the node that heads the chain at
     * the time of the call.
     */
    @Node.Child private BaseNode specialization;

    private ReadUTF8CharacterNodeGen(SourceNode source) {
        this.source = source;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost follows the current chain head instead of being fixed, since the chain changes
        // as inputs of new kinds are seen.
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
        // The copy's chain would still hold root fields pointing at the original node. updateRoot
        // re-points them to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Executes the specializations assigned to this node.
     */
    @GeneratedBy(ReadUTF8CharacterNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * A back-reference to the owning node, used to reach source and the read overloads. It is
         * compilation-final so compiled code can fold it.
         */
        @CompilerDirectives.CompilationFinal protected ReadUTF8CharacterNodeGen root;

        BaseNode(ReadUTF8CharacterNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            // The cast holds because this chain only ever belongs to a ReadUTF8CharacterNodeGen.
            this.root = (ReadUTF8CharacterNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // source is the only child whose value is passed to executeSpecialized.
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
            // The source is executed once here and its value is handed down the chain, so no
            // specialization evaluates the child again.
            Object sourceValue = this.root.source.execute(frameValue);
            return executeSpecialized(frameValue, sourceValue);
        }

        protected final SpecializationNode createNext(Frame frame, Object sourceValue) {
            // The null test precedes the byte[] test. Any other value gets null back, meaning no
            // specialization can take it.
            if (FormatGuards.isNull(sourceValue)) {
                return Read0Node.create(root);
            } else if (sourceValue instanceof byte[]) {
                // A new profile is made only when a byte[] specialization is created. It is then
                // owned by that Read1Node, so profiling is not shared with any other node.
                BranchProfile errorProfile = BranchProfile.create();
                return Read1Node.create(root, errorProfile);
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
    @GeneratedBy(ReadUTF8CharacterNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReadUTF8CharacterNodeGen root) {
            // Integer.MAX_VALUE is the largest possible index, so this node ranks after every real
            // specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            // Forwards to the inherited uninitialized handler, which relies on createNext to build
            // the right specialization.
            return uninitialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadUTF8CharacterNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    /**
     * The generic polymorphic case. Here we do nothing just call the next one.
     */
    @GeneratedBy(ReadUTF8CharacterNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReadUTF8CharacterNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object executeValue) {
            // Runs the ordinary merge first, then polymorphicMerge combines the new node with its
            // result.
            return polymorphicMerge(newNode, super.merge(newNode, frame, executeValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            // Has no guard of its own and passes each input to the next node.
            return getNext().executeSpecialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadUTF8CharacterNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * <pre>
     * Specialization 'read(VirtualFrame, Object)'.
     * </pre>
     */
    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadUTF8CharacterNode.class)
    private static final class Read0Node extends BaseNode {

        Read0Node(ReadUTF8CharacterNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            if (FormatGuards.isNull(sourceValue)) {
                // read is called only for its effect. Its result is discarded, and this
                // specialization returns null.
                root.read(frameValue, sourceValue);
                return null;
            }
            // Values that FormatGuards.isNull rejects move on to the next node.
            return getNext().executeSpecialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadUTF8CharacterNodeGen root) {
            return new Read0Node(root);
        }

    }

    /**
     * <pre>
     * Specialization 'read(VirtualFrame, byte[], BranchProfile)'.
     * </pre>
     */
    @GeneratedBy(methodName = "read(VirtualFrame, byte[], BranchProfile)", value = ReadUTF8CharacterNode.class)
    private static final class Read1Node extends BaseNode {

        /**
         * Created once in createNext and reused on each byte[] read. It is handed to read, which
         * receives it as its third argument.
         */
        private final BranchProfile errorProfile;

        Read1Node(ReadUTF8CharacterNodeGen root, BranchProfile errorProfile) {
            super(root, 2);
            this.errorProfile = errorProfile;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object sourceValue) {
            if (sourceValue instanceof byte[]) {
                byte[] sourceValue_ = (byte[]) sourceValue;
                // The byte[] overload of read receives the array and this node's own profile, and
                // its result is returned unchanged.
                return root.read(frameValue, sourceValue_, this.errorProfile);
            }
            // Anything other than a byte[] continues down the chain.
            return getNext().executeSpecialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadUTF8CharacterNodeGen root, BranchProfile errorProfile) {
            return new Read1Node(root, errorProfile);
        }

    }

    public static ReadUTF8CharacterNode create(SourceNode source) {
        return new ReadUTF8CharacterNodeGen(source);
    }
}
