/*
 * Routes the value produced by a child FormatNode to one of three decode overloads on the parent
 * class, chosen by the value's runtime type: a MissingValue, a DynamicObject for which isNil
 * holds, or a byte[]. The routing is a chain of specialization nodes held in the specialization
 * field. The chain starts as a lone UninitializedNode, and each new input type makes it add a
 * matching Decode node, so later values of a type already seen go straight to decode. A value
 * matching none of the three kinds gets no specialization.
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

@GeneratedBy(BytesToInteger32BigNode.class)
public final class BytesToInteger32BigNodeGen extends BytesToInteger32BigNode implements SpecializedNode {

    /**
     * Input child; BaseNode.execute runs it once per execution, before any type test.
     */
    @Child private FormatNode bytes;
    /**
     * Current head of the dispatch chain; execute, getCost and getSpecializationNode all go
     * through this field.
     */
    @Child private BytesToInteger32BigNodeGen.BaseNode specialization;

    private BytesToInteger32BigNodeGen(FormatNode bytes) {
        this.bytes = bytes;
        // Starting with only the uninitialized node means the first execution always reaches
        // createNext.
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        // The cost is taken from the current chain head rather than fixed, so it follows whatever
        // the chain has grown into.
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
        // updateRoot walks the copied chain and calls setRoot on each node; without it the copy's
        // nodes would still read the bytes child and call decode on the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The constructor is private, so this is the only way to build the node.
     */
    public static BytesToInteger32BigNode create(FormatNode bytes) {
        return new BytesToInteger32BigNodeGen(bytes);
    }

    @GeneratedBy(BytesToInteger32BigNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-pointer used to reach the bytes child, isNil and the decode overloads;
         * compilation-final lets compiled code treat it as a constant, and only the constructor
         * and setRoot write it.
         */
        @CompilerDirectives.CompilationFinal protected BytesToInteger32BigNodeGen root;

        BaseNode(BytesToInteger32BigNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (BytesToInteger32BigNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.bytes };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object bytesValue) {
            // Entry for callers that already hold the input value; the child is not run again
            // here.
            return execute_((VirtualFrame) frame, bytesValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object bytesValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated once and the same object is passed down the chain, so each
            // Decode node tests it without re-running the child.
            Object bytesValue = this.root.bytes.execute(frameValue);
            return execute_(frameValue, bytesValue);
        }

        /**
         * Picks the node to add for a value no existing node took. Example: a non-nil
         * DynamicObject fails isNil and is not a byte[], so it falls through to the null result
         * and no specialization covers it.
         */
        protected final SpecializationNode createNext(Frame frame, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                return BytesToInteger32BigNodeGen.DecodeMissingValueNode.create(this.root);
            }

            if (bytesValue instanceof DynamicObject) {
                DynamicObject castValue2 = (DynamicObject) bytesValue;
                if (root.isNil(castValue2)) {
                    return BytesToInteger32BigNodeGen.DecodeNilNode.create(this.root);
                }
            }

            if (bytesValue instanceof byte[]) {
                return BytesToInteger32BigNodeGen.DecodeBytesNode.create(this.root);
            }

            return null;
        }

        /**
         * Supplies the PolymorphicNode that the specialization machinery uses as head when the
         * chain goes polymorphic.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            // Successors live in the inherited next field; every node kind declared in this class
            // extends BaseNode.
            return (BaseNode) this.next;
        }

    }

    @GeneratedBy(BytesToInteger32BigNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(BytesToInteger32BigNodeGen root) {
            // The index sets a node's place in the chain ordering.
            super(root, Integer.MAX_VALUE /* always be last */);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            // Reaching this node means no earlier node accepted the value; uninitialized asks
            // createNext which node to add.
            return uninitialized(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32BigNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(BytesToInteger32BigNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(BytesToInteger32BigNodeGen root) {
            // Index 0 ranks it ahead of the Decode nodes, which use 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object bytesValue) {
            // The ordinary merge result is handed to polymorphicMerge together with the new node,
            // which settles the final chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, bytesValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            // Holds no decode logic; every value is forwarded to its successor.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32BigNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(MissingValue)", value = BytesToInteger32BigNode.class)
    private static final class DecodeMissingValueNode extends BaseNode {

        DecodeMissingValueNode(BytesToInteger32BigNodeGen root) {
            // Indexes 1, 2 and 3 order the Decode nodes as MissingValue, nil, byte[].
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                MissingValue castValue = (MissingValue) bytesValue;
                return this.root.decode(castValue);
            }

            // A value of any other type moves on; the uninitialized node at the end handles types
            // not yet seen.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32BigNodeGen root) {
            return new DecodeMissingValueNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = BytesToInteger32BigNode.class)
    private static final class DecodeNilNode extends BaseNode {

        DecodeNilNode(BytesToInteger32BigNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof DynamicObject) {
                DynamicObject castValue2 = (DynamicObject) bytesValue;
                // A DynamicObject alone is not enough: only nil objects are decoded here, the rest
                // continue down the chain.
                if (root.isNil(castValue2)) {
                    return this.root.decode(castValue2);
                }
            }

            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32BigNodeGen root) {
            return new DecodeNilNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(byte[])", value = BytesToInteger32BigNode.class)
    private static final class DecodeBytesNode extends BaseNode {

        DecodeBytesNode(BytesToInteger32BigNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object bytesValue) {
            if (bytesValue instanceof byte[]) {
                byte[] castValue3 = (byte[]) bytesValue;
                return this.root.decode(castValue3);
            }

            // Example: with the chain DecodeBytes then Uninitialized, a MissingValue misses here
            // and reaches the uninitialized node, which adds a DecodeMissingValueNode.
            return this.getNext().execute_(frameValue, bytesValue);
        }

        static BaseNode create(BytesToInteger32BigNodeGen root) {
            return new DecodeBytesNode(root);
        }

    }

}
