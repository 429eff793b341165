/*
 * Routes the value returned by the bytes child to one of the parent class's decode overloads,
 * chosen by kind: MissingValue, a DynamicObject for which isNil holds, or byte array. execute is
 * forwarded to a Truffle specialization chain that begins with a single uninitialized node. On the
 * first call that node creates the case matching the value and inserts it. A later value of a
 * different kind inserts a second case, and a polymorphic node then heads the chain. Every case
 * re-checks its guard and passes anything it rejects to the next node.
 */
package org.jruby.truffle.format.nodes.decode;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(DecodeInteger16LittleNode.class)
public final class DecodeInteger16LittleNodeGen extends DecodeInteger16LittleNode implements SpecializedNode {

    /**
     * Source of the value to decode; only BaseNode.execute evaluates it, once per call.
     */
    @Node.Child private PackNode bytes;
    /**
     * Current head of the chain; it starts uninitialized and later becomes a case or a polymorphic
     * node.
     */
    @Node.Child private BaseNode specialization;

    private DecodeInteger16LittleNodeGen(RubyContext context, PackNode bytes) {
        super(context);
        this.bytes = bytes;
        // Nothing is specialized at construction; the first executed value decides the first case.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Lets tools see whether the chain is still uninitialized, holds one case, or is
        // polymorphic.
        return specialization.getNodeCost();
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot calls setRoot on the copied chain so its cases refer to the copy, not to the
        // node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Factory behind the private constructor; the caller supplies the child that yields the value.
     */
    public static DecodeInteger16LittleNode create(RubyContext context, PackNode bytes) {
        return new DecodeInteger16LittleNodeGen(context, bytes);
    }

    @GeneratedBy(DecodeInteger16LittleNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Owning node, read for the bytes child, isNil and decode; marked compilation-final so
         * compiled code can fold it.
         */
        @CompilerDirectives.CompilationFinal protected DecodeInteger16LittleNodeGen root;

        BaseNode(DecodeInteger16LittleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((DecodeInteger16LittleNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.bytes};
        }

        @Override
        public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object bytesValue) {
            // Lets the base class run the chain on an already computed value, avoiding a second
            // evaluation of the child.
            return executeBytes(((VirtualFrame) frameValue), bytesValue);
        }

        public abstract java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            // Evaluating the child here, once, means cases that decline the value only forward it
            // and never re-run the child.
            final java.lang.Object bytesValue_ = root.bytes.execute(frameValue);
            return executeBytes(frameValue, bytesValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object bytesValue) {
            {
                // MissingValue is checked first; for a byte array input both earlier tests fail
                // and the third returns its case.
                if (bytesValue instanceof org.jruby.truffle.format.runtime.MissingValue) {
                    return DecodeMissingNode.create(root);
                }
            }
            {
                if (bytesValue instanceof DynamicObject) {
                    DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                    // A DynamicObject that is not nil skips this case, fails the byte array check
                    // and ends at null.
                    if (root.isNil(bytesValue_)) {
                        return DecodeNilNode.create(root);
                    }
                }
            }
            {
                if (bytesValue instanceof byte[]) {
                    return DecodeByteArrayNode.create(root);
                }
            }
            // No case accepts the value, which the base class learns from this null.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Used when a second kind of value arrives while one case is already in the chain.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(DecodeInteger16LittleNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(DecodeInteger16LittleNodeGen root) {
            // The largest index keeps this node behind every case in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            // The base class builds a case via createNext, links it in, and executes it on this
            // same value.
            return uninitialized(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16LittleNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(DecodeInteger16LittleNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(DecodeInteger16LittleNodeGen root) {
            // Index 0 keeps it in front of the three cases.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object bytesValue) {
            // Adds the new case to the chain behind this node instead of discarding the cases
            // already present.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, bytesValue));
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            // Has no guard of its own; matching is left to the cases after it.
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16LittleNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeInteger16LittleNode.class)
    private static final class DecodeMissingNode extends BaseNode {

        DecodeMissingNode(DecodeInteger16LittleNodeGen root) {
            // Index 1 puts this case first, in line with the order of tests in createNext.
            super(root, 1);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof org.jruby.truffle.format.runtime.MissingValue)) {
                org.jruby.truffle.format.runtime.MissingValue bytesValue_ = (org.jruby.truffle.format.runtime.MissingValue) bytesValue;
                return root.decode(frameValue, bytesValue_);
            }
            // A rejected value continues down the chain, finally reaching the uninitialized node.
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16LittleNodeGen root) {
            return new DecodeMissingNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeInteger16LittleNode.class)
    private static final class DecodeNilNode extends BaseNode {

        DecodeNilNode(DecodeInteger16LittleNodeGen root) {
            super(root, 2);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof DynamicObject)) {
                DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                // Checked on each call since any DynamicObject passes the instanceof test, but
                // only nil ones may use this overload.
                if (root.isNil(bytesValue_)) {
                    return root.decode(frameValue, bytesValue_);
                }
            }
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16LittleNodeGen root) {
            return new DecodeNilNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, byte[])", value = DecodeInteger16LittleNode.class)
    private static final class DecodeByteArrayNode extends BaseNode {

        DecodeByteArrayNode(DecodeInteger16LittleNodeGen root) {
            // Index 3 places this case last among the three.
            super(root, 3);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof byte[])) {
                byte[] bytesValue_ = (byte[]) bytesValue;
                return root.decode(frameValue, bytesValue_);
            }
            // Anything but a byte array is passed on to the next node.
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16LittleNodeGen root) {
            return new DecodeByteArrayNode(root);
        }
    }
}
