/*
 * Evaluates one child value and writes it with whichever of the node's own write methods fits its
 * runtime type. The dispatch goes through a chain of specialization nodes that starts with only an
 * uninitialized node. The first time a kind of value arrives, createNext adds a matching
 * specialization to the chain. A value convertible to long goes to write(long). A byte array goes
 * to writeEmpty or write(VirtualFrame, byte[]), depending on root.isEmpty. Each specialization
 * rechecks its guard on every call and hands anything else to the next node in the chain.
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

@GeneratedBy(WriteUUStringNode.class)
public final class WriteUUStringNodeGen extends WriteUUStringNode implements SpecializedNode {
    /**
     * Child that yields the value to write; it is evaluated once per execute call, before
     * dispatch.
     */
    @Child private FormatNode valueNode;
    /**
     * Head of the specialization chain; it starts as an UninitializedNode and is replaced as new
     * value kinds are seen, and getCost reports its cost.
     */
    @Child private BaseNode specialization;

    private WriteUUStringNodeGen(int length,boolean ignoreStar,FormatNode valueNode) {
        super(length,ignoreStar);
        this.valueNode = valueNode;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
    }

    @Override
    public Object execute(final VirtualFrame frameValue) {
        return this.specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copy's chain still points at the old root, so updateRoot rebinds it and copied
        // specializations call the copy's write methods.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(WriteUUStringNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Compilation-final, so compiled code treats the root as a constant; setRoot is the only
         * path that changes it, used when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected WriteUUStringNodeGen root;

        BaseNode(WriteUUStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node value) {
            this.root = (WriteUUStringNodeGen) value;
        }

        protected final Node[] getSuppliedChildren() {
            // Only valueNode is exposed as a child of the chain, matching the single value
            // argument every executeSpecialized takes.
            return new Node[] {root.valueNode};
        }

        public final Object acceptAndExecute(Frame frameValue, Object value) {
            return executeSpecialized((VirtualFrame) frameValue, value);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object value);

        public Object execute(final VirtualFrame frameValue) {
            final Object value = root.valueNode.execute(frameValue);
            return executeSpecialized(frameValue, value);
        }

        /**
         * Chooses the specialization for a value no node in the chain accepted yet; the long check
         * comes first, so a value that is both an implicit long and something else becomes
         * Write0Node.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (RubyTypesGen.isImplicitLong(value)) {
                return Write0Node.create(root, value);
            } else if (value instanceof byte[]) {
                final byte[] assignableValue = (byte[]) value;
                // The emptiness test is made once here to pick the node, but both byte-array nodes
                // repeat it per call, so a later array of the other kind falls through.
                if (root.isEmpty(assignableValue)) {
                    return WriteEmptyNode.create(root);
                } else {
                    return Write1Node.create(root);
                }
            } else {
                // Any other type gets no specialization.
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

    @GeneratedBy(WriteUUStringNode.class)
    private static final class UninitializedNode extends BaseNode {
        UninitializedNode(WriteUUStringNodeGen root) {
            // Integer.MAX_VALUE is the highest index, which keeps this node after every
            // specialization in the chain.
            super(root, 2147483647);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object value) {
            return uninitialized(frameValue, value);
        }

        static BaseNode create(WriteUUStringNodeGen currentRoot) {
            return new UninitializedNode(currentRoot);
        }
    }

    @GeneratedBy(WriteUUStringNode.class)
    private static final class PolymorphicNode extends BaseNode {
        PolymorphicNode(WriteUUStringNodeGen root) {
            // Index 0 places the polymorphic node ahead of the specializations it fronts.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object value) {
            // Forwards unchanged to the first real specialization; all guard checks happen further
            // down the chain.
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, value);
        }

        static BaseNode create(WriteUUStringNodeGen currentRoot) {
            return new PolymorphicNode(currentRoot);
        }
    }

    @GeneratedBy(methodName = "write(long)", value = WriteUUStringNode.class)
    private static final class Write0Node extends BaseNode {
        /**
         * The concrete class converted to long when this node was created; only values of that
         * same class take the fast path, and others fall through to later nodes.
         */
        private final Class<?> valueImplicitType;

        Write0Node(WriteUUStringNodeGen root, Object value) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode otherNode) {
            // Two Write0Nodes count as the same only if they convert from the same source class,
            // so a second implicit-long type gets its own node.
            return super.isSame(otherNode) && this.valueImplicitType == ((Write0Node) otherNode).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object value) {
            if (RubyTypesGen.isImplicitLong(value, this.valueImplicitType)) {
                final long assignableValue = RubyTypesGen.asImplicitLong(value, this.valueImplicitType);
                return root.write(assignableValue);
            } else {
                final BaseNode currentResult = this.getNext();
                return currentResult.executeSpecialized(frameValue, value);
            }
        }

        static BaseNode create(WriteUUStringNodeGen currentRoot, Object value) {
            return new Write0Node(currentRoot, value);
        }
    }

    @GeneratedBy(methodName = "writeEmpty(VirtualFrame, byte[])", value = WriteUUStringNode.class)
    private static final class WriteEmptyNode extends BaseNode {
        WriteEmptyNode(WriteUUStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object value) {
            if (value instanceof byte[]) {
                final byte[] assignableValue = (byte[]) value;
                // Non-empty arrays fail here and continue to the next node, normally Write1Node
                // once one has been created.
                if (root.isEmpty(assignableValue)) {
                    return root.writeEmpty(frameValue, assignableValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, value);
        }

        static BaseNode create(WriteUUStringNodeGen currentRoot) {
            return new WriteEmptyNode(currentRoot);
        }
    }

    @GeneratedBy(methodName = "write(VirtualFrame, byte[])", value = WriteUUStringNode.class)
    private static final class Write1Node extends BaseNode {
        Write1Node(WriteUUStringNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(final VirtualFrame frameValue, final Object value) {
            if (value instanceof byte[]) {
                final byte[] assignableValue = (byte[]) value;
                // The inverse guard of WriteEmptyNode, so for any byte array at most one of the
                // two nodes takes it.
                if (!root.isEmpty(assignableValue)) {
                    return root.write(frameValue, assignableValue);
                }
            }
            final BaseNode currentResult = this.getNext();
            return currentResult.executeSpecialized(frameValue, value);
        }

        static BaseNode create(WriteUUStringNodeGen currentRoot) {
            return new Write1Node(currentRoot);
        }
    }

    public static WriteUUStringNode create(int length,boolean ignoreStar,FormatNode valueNode) {
        return new WriteUUStringNodeGen(length,ignoreStar,valueNode);
    }
}
