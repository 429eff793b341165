/*
 * Decodes the value produced by the child bytes node through a Truffle DSL specialization chain.
 * execute evaluates the child once, then the head of the chain tests that value against each
 * installed case and falls through to the next node when a test fails. The chain starts as a
 * single UninitializedNode; its first run asks createNext for a case matching the value's runtime
 * type (MissingValue, a nil object, or byte[]) and installs it. A PolymorphicNode heads the chain
 * once several cases coexist, and every case hands the value to the matching decode overload on
 * the enclosing node.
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

@GeneratedBy(BytesToInteger64LittleNode.class)
public final class BytesToInteger64LittleNodeGen extends BytesToInteger64LittleNode implements SpecializedNode {

    /**
     * Child whose result is the input to decode; it is evaluated anew on every execute.
     */
    @Node.Child private FormatNode bytes;
    /**
     * Head of the specialization chain; it is replaced as cases are added, so dispatch always
     * reads this field rather than a cached node.
     */
    @Node.Child private BaseNode specialization;

    private BytesToInteger64LittleNodeGen(FormatNode bytes) {
        this.bytes = bytes;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whichever specialization currently heads the chain.
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        Object result = this.specialization.execute(frame);
        return result;
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // After the tree is copied, updateRoot re-points the root field of each copied
        // specialization node at the new copy through setRoot; otherwise the copy would keep
        // dispatching into the original node's child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static BytesToInteger64LittleNode create(FormatNode bytes) {
        return new BytesToInteger64LittleNodeGen(bytes);
    }

    @GeneratedBy(BytesToInteger64LittleNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to reach the child and the decode methods; compilation-final so
         * compiled code treats it as a constant, while setRoot can still reassign it after a deep
         * copy.
         */
        @CompilerDirectives.CompilationFinal protected BytesToInteger64LittleNodeGen root;

        BaseNode(BytesToInteger64LittleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (BytesToInteger64LittleNodeGen) root;
        }

        /**
         * Names the one child whose value is the specialization argument.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.bytes};
        }

        /**
         * Entry used when the caller already holds the child's value; the cast assumes the frame
         * is a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frame, Object bytesValue) {
            return executeSpecialized((VirtualFrame) frame, bytesValue);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object bytesValue);

        public Object execute(VirtualFrame frame) {
            // The child runs here once, and the same value is passed down the whole chain, so
            // falling through between cases never evaluates it again.
            Object bytesValue = root.bytes.execute(frame);
            return executeSpecialized(frame, bytesValue);
        }

        /**
         * Chooses a case for a value no installed node handled, testing in the same order as the
         * case nodes: MissingValue, then a DynamicObject for which isNil holds, then byte[]. A
         * non-nil DynamicObject or any other type returns null, meaning no case applies.
         */
        protected final SpecializationNode createNext(Frame frame, Object bytesValue) {
            if (bytesValue instanceof MissingValue) {
                return Decode0Node.create(root);
            }
            if (bytesValue instanceof DynamicObject) {
                DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                if (root.isNil(bytesValue_)) {
                    return Decode1Node.create(root);
                }
            }
            if (bytesValue instanceof byte[]) {
                return Decode2Node.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        /**
         * Fall-through target used when this node's own test fails.
         */
        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }
    }

    @GeneratedBy(BytesToInteger64LittleNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(BytesToInteger64LittleNodeGen root) {
            // The largest index keeps this node behind every concrete case.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object bytesValue) {
            // Delegates to the inherited handling, which calls createNext with this value and
            // installs the resulting case.
            return uninitialized(frame, bytesValue);
        }

        static BaseNode create(BytesToInteger64LittleNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(BytesToInteger64LittleNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(BytesToInteger64LittleNodeGen root) {
            // Index 0 ranks it ahead of the concrete cases, whose indexes run from 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object bytesValue) {
            // Wraps the regular merge in a polymorphic merge so a newly created case joins the
            // chain behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, bytesValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object bytesValue) {
            // Makes no test of its own and simply forwards to the first case.
            return getNext().executeSpecialized(frame, bytesValue);
        }

        static BaseNode create(BytesToInteger64LittleNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(MissingValue)", value = BytesToInteger64LittleNode.class)
    private static final class Decode0Node extends BaseNode {

        Decode0Node(BytesToInteger64LittleNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object bytesValue) {
            // Matches only MissingValue; anything else goes on to the next case.
            if (bytesValue instanceof MissingValue) {
                MissingValue bytesValue_ = (MissingValue) bytesValue;
                return root.decode(bytesValue_);
            }
            return getNext().executeSpecialized(frame, bytesValue);
        }

        static BaseNode create(BytesToInteger64LittleNodeGen root) {
            return new Decode0Node(root);
        }
    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = BytesToInteger64LittleNode.class)
    private static final class Decode1Node extends BaseNode {

        Decode1Node(BytesToInteger64LittleNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object bytesValue) {
            // A DynamicObject passes only when isNil holds, so a non-nil object still falls
            // through even though its type matches.
            if (bytesValue instanceof DynamicObject) {
                DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                if (root.isNil(bytesValue_)) {
                    return root.decode(bytesValue_);
                }
            }
            return getNext().executeSpecialized(frame, bytesValue);
        }

        static BaseNode create(BytesToInteger64LittleNodeGen root) {
            return new Decode1Node(root);
        }
    }

    @GeneratedBy(methodName = "decode(byte[])", value = BytesToInteger64LittleNode.class)
    private static final class Decode2Node extends BaseNode {

        Decode2Node(BytesToInteger64LittleNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object bytesValue) {
            // Matches any byte[] and passes the array to decode as is.
            if (bytesValue instanceof byte[]) {
                byte[] bytesValue_ = (byte[]) bytesValue;
                return root.decode(bytesValue_);
            }
            return getNext().executeSpecialized(frame, bytesValue);
        }

        static BaseNode create(BytesToInteger64LittleNodeGen root) {
            return new Decode2Node(root);
        }
    }
}
