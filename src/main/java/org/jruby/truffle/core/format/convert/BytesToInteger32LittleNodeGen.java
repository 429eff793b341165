/*
 * Dispatches the result of a child FormatNode to a decode overload on the parent class according
 * to its type: a MissingValue, a nil DynamicObject (checked with isNil), or a byte[]. The
 * specialization field heads a chain of nodes that begins as a single UninitializedNode. Each time
 * a value of a new kind arrives, that node has createNext choose a Decode node to add, so repeated
 * kinds are handled by a type test and a direct decode call. Values of any other kind, such as a
 * non-nil DynamicObject, get no specialization.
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
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;

@GeneratedBy(BytesToInteger32LittleNode.class)
public final class BytesToInteger32LittleNodeGen extends BytesToInteger32LittleNode implements SpecializedNode {

    /**
     * Supplies the input; it runs once per execution inside BaseNode.execute.
     */
    @Child private FormatNode bytes;
    /**
     * Head of the dispatch chain, read by execute, getCost and getSpecializationNode.
     */
    @Child private BytesToInteger32LittleNodeGen.BaseNode specialization;

    private BytesToInteger32LittleNodeGen(FormatNode bytes) {
        this.bytes = bytes;
        // With only the uninitialized node in place, the first execution always goes through
        // createNext.
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        // Cost comes from the chain head, so it changes as the chain changes instead of being a
        // constant.
        return specialization.getNodeCost();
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
        // The copy's specialization nodes must point at the copy; updateRoot does this through
        // setRoot, otherwise they would keep using the original node's child and decode methods.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static BytesToInteger32LittleNode create(FormatNode bytes) {
        // Sole way to construct the node, since the constructor is private.
        return new BytesToInteger32LittleNodeGen(bytes);
    }

    @GeneratedBy(BytesToInteger32LittleNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Gives each chain node access to the bytes child, isNil and decode; compilation-final so
         * compiled code may fold it as a constant, written only by the constructor and setRoot.
         */
        @CompilerDirectives.CompilationFinal protected BytesToInteger32LittleNodeGen root;

        BaseNode(BytesToInteger32LittleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (BytesToInteger32LittleNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Reports the bytes child as the node supplying this node's input.
            return new Node[] { this.root.bytes };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object bytesValue) {
            // Used when the input has already been computed; the value goes straight into the
            // chain without running the child.
            return execute_((VirtualFrame) frame, bytesValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object bytesValue);

        public Object execute(VirtualFrame frameValue) {
            // Evaluating the child here, once, and passing the object down lets each Decode node
            // test the same value.
            Object bytesValue = this.root.bytes.execute(frameValue);
            return execute_(frameValue, bytesValue);
        }

        /**
         * Chooses the node to add for a value the existing chain rejected. Example: a byte[] skips
         * the first two tests and yields a DecodeBytesNode; a DynamicObject that is not nil passes
         * neither its test nor the byte[] one and ends at null, so no node is added for it.
         */
        protected final SpecializationNode createNext(Frame frame, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                return BytesToInteger32LittleNodeGen.DecodeMissingValueNode.create(this.root);
            }

            if (bytesValue instanceof DynamicObject) {
                DynamicObject castValue2 = (DynamicObject) bytesValue;
                if (root.isNil(castValue2)) {
                    return BytesToInteger32LittleNodeGen.DecodeNilNode.create(this.root);
                }
            }

            if (bytesValue instanceof byte[]) {
                return BytesToInteger32LittleNodeGen.DecodeBytesNode.create(this.root);
            }

            return null;
        }

        /**
         * Provides the polymorphic head node when the specialization machinery asks for one.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            // The successor is kept in the inherited next field; all chain node kinds here extend
            // BaseNode.
            return (BaseNode) this.next;
        }

    }

    @GeneratedBy(BytesToInteger32LittleNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(BytesToInteger32LittleNodeGen root) {
            // Indexes rank nodes within the chain.
            super(root, Integer.MAX_VALUE /* always be last */);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            // Only values no earlier node accepted get here; uninitialized relies on createNext to
            // pick the node to add.
            return uninitialized(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32LittleNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(BytesToInteger32LittleNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(BytesToInteger32LittleNodeGen root) {
            // Index 0 ranks it before the Decode nodes at 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object bytesValue) {
            // The base merge result and the new node are given to polymorphicMerge, which yields
            // the resulting chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, bytesValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            // Pure forwarder with no type test of its own.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32LittleNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(MissingValue)", value = BytesToInteger32LittleNode.class)
    private static final class DecodeMissingValueNode extends BaseNode {

        DecodeMissingValueNode(BytesToInteger32LittleNodeGen root) {
            // Index 1, with 2 for nil and 3 for byte[], fixes the order among the Decode nodes.
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                MissingValue castValue = (MissingValue) bytesValue;
                return this.root.decode(castValue);
            }

            // Values of any other type continue; the uninitialized node at the end deals with
            // types not yet seen.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32LittleNodeGen root) {
            return new DecodeMissingValueNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = BytesToInteger32LittleNode.class)
    private static final class DecodeNilNode extends BaseNode {

        DecodeNilNode(BytesToInteger32LittleNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof DynamicObject) {
                DynamicObject castValue2 = (DynamicObject) bytesValue;
                // Being a DynamicObject is not sufficient; only nil objects are decoded, others
                // are passed on.
                if (root.isNil(castValue2)) {
                    return this.root.decode(castValue2);
                }
            }

            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32LittleNodeGen root) {
            return new DecodeNilNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(byte[])", value = BytesToInteger32LittleNode.class)
    private static final class DecodeBytesNode extends BaseNode {

        DecodeBytesNode(BytesToInteger32LittleNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof byte[]) {
                byte[] castValue3 = (byte[]) bytesValue;
                return this.root.decode(castValue3);
            }

            // Example: with the chain DecodeBytes then Uninitialized, a nil object misses here and
            // reaches the uninitialized node, which adds a DecodeNilNode.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32LittleNodeGen root) {
            return new DecodeBytesNode(root);
        }

    }

}
