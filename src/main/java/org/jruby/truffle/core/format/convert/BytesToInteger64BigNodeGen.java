/*
 * Sends the value from a child FormatNode to the decode overload matching its type, MissingValue,
 * a DynamicObject that isNil accepts, or byte[], all defined on the parent class. A chain of
 * specialization nodes does the dispatch, starting from one UninitializedNode held in the
 * specialization field. When a value of a kind not yet handled arrives, createNext picks a Decode
 * node and the chain grows by it, so later values of that kind need only a type test. A value of
 * none of the three kinds matches no specialization.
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

@GeneratedBy(BytesToInteger64BigNode.class)
public final class BytesToInteger64BigNodeGen extends BytesToInteger64BigNode implements SpecializedNode {

    /**
     * Input child, evaluated once per execution in BaseNode.execute before the type tests.
     */
    @Child private FormatNode bytes;
    /**
     * Dispatch chain head; execute, getCost and getSpecializationNode read it.
     */
    @Child private BytesToInteger64BigNodeGen.BaseNode specialization;

    private BytesToInteger64BigNodeGen(FormatNode bytes) {
        this.bytes = bytes;
        // The chain starts with only the uninitialized node, so the first execution always
        // consults createNext.
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        // Taken from the chain head, so the reported cost tracks the chain's current shape.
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
        // After the copy, updateRoot uses setRoot to repoint every copied chain node at the copy;
        // skipped, they would keep calling into the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static BytesToInteger64BigNode create(FormatNode bytes) {
        // Only entry point for construction; the constructor is private.
        return new BytesToInteger64BigNodeGen(bytes);
    }

    @GeneratedBy(BytesToInteger64BigNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Lets chain nodes reach the bytes child, isNil and decode; compilation-final so compiled
         * code can treat it as constant, and only the constructor and setRoot assign it.
         */
        @CompilerDirectives.CompilationFinal protected BytesToInteger64BigNodeGen root;

        BaseNode(BytesToInteger64BigNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (BytesToInteger64BigNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Names the bytes child as the source of this node's input.
            return new Node[] { this.root.bytes };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object bytesValue) {
            // For callers holding an already computed input; the child is not evaluated again.
            return execute_((VirtualFrame) frame, bytesValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object bytesValue);

        public Object execute(VirtualFrame frameValue) {
            // One evaluation of the child feeds the whole chain, so each Decode node tests the
            // same object.
            Object bytesValue = this.root.bytes.execute(frameValue);
            return execute_(frameValue, bytesValue);
        }

        /**
         * Decides which node to add for a value nothing in the chain accepted. Example: a
         * MissingValue matches the first test and yields a DecodeMissingValueNode, while a non-nil
         * DynamicObject fails isNil, is no byte[], and gets null.
         */
        protected final SpecializationNode createNext(Frame frame, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                return BytesToInteger64BigNodeGen.DecodeMissingValueNode.create(this.root);
            }

            if (bytesValue instanceof DynamicObject) {
                DynamicObject castValue2 = (DynamicObject) bytesValue;
                if (root.isNil(castValue2)) {
                    return BytesToInteger64BigNodeGen.DecodeNilNode.create(this.root);
                }
            }

            if (bytesValue instanceof byte[]) {
                return BytesToInteger64BigNodeGen.DecodeBytesNode.create(this.root);
            }

            return null;
        }

        /**
         * Hands the specialization machinery a PolymorphicNode to use as chain head when needed.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            // The successor sits in the inherited next field; every node kind in this class is a
            // BaseNode.
            return (BaseNode) this.next;
        }

    }

    @GeneratedBy(BytesToInteger64BigNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(BytesToInteger64BigNodeGen root) {
            // The index places a node within the chain order.
            super(root, Integer.MAX_VALUE /* always be last */);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            // Only values rejected by every earlier node arrive here; uninitialized lets
            // createNext choose what to add.
            return uninitialized(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger64BigNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(BytesToInteger64BigNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(BytesToInteger64BigNodeGen root) {
            // Index 0 orders it ahead of the Decode nodes, which take 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object bytesValue) {
            // polymorphicMerge receives the new node and the ordinary merge result and produces
            // the resulting chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, bytesValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            // No decoding here; values pass straight to the successor.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger64BigNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(MissingValue)", value = BytesToInteger64BigNode.class)
    private static final class DecodeMissingValueNode extends BaseNode {

        DecodeMissingValueNode(BytesToInteger64BigNodeGen root) {
            // Together with 2 for nil and 3 for byte[], this index orders the Decode nodes.
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                MissingValue castValue = (MissingValue) bytesValue;
                return this.root.decode(castValue);
            }

            // Other types continue; the trailing uninitialized node covers types not yet seen.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger64BigNodeGen root) {
            return new DecodeMissingValueNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = BytesToInteger64BigNode.class)
    private static final class DecodeNilNode extends BaseNode {

        DecodeNilNode(BytesToInteger64BigNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof DynamicObject) {
                DynamicObject castValue2 = (DynamicObject) bytesValue;
                // The DynamicObject type test is not enough on its own: only nil objects are
                // decoded here.
                if (root.isNil(castValue2)) {
                    return this.root.decode(castValue2);
                }
            }

            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger64BigNodeGen root) {
            return new DecodeNilNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(byte[])", value = BytesToInteger64BigNode.class)
    private static final class DecodeBytesNode extends BaseNode {

        DecodeBytesNode(BytesToInteger64BigNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof byte[]) {
                byte[] castValue3 = (byte[]) bytesValue;
                return this.root.decode(castValue3);
            }

            // Example: with the chain DecodeNil then Uninitialized, a byte[] misses the nil test,
            // reaches this point in no node yet, and the uninitialized node adds a
            // DecodeBytesNode.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger64BigNodeGen root) {
            return new DecodeBytesNode(root);
        }

    }

}
