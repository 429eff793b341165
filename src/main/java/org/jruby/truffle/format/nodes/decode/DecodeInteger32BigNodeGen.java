/*
 * Sends the value produced by the bytes child to the matching decode overload of the parent class:
 * one for MissingValue, one for a DynamicObject that isNil accepts, one for byte arrays. The node
 * forwards execute to a Truffle specialization chain whose head is initially an uninitialized
 * node. That node builds the case fitting the first value it sees and inserts it into the chain.
 * When a value of a second kind arrives, its case joins too and a polymorphic node becomes the
 * head. Each case checks its guard on every call and forwards values it rejects.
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

@GeneratedBy(DecodeInteger32BigNode.class)
public final class DecodeInteger32BigNodeGen extends DecodeInteger32BigNode implements SpecializedNode {

    /**
     * Child computing the value to decode; evaluated in BaseNode.execute, once per call.
     */
    @Node.Child private PackNode bytes;
    /**
     * Chain head, replaced as cases are added: uninitialized, then one case, then a polymorphic
     * node.
     */
    @Node.Child private BaseNode specialization;

    private DecodeInteger32BigNodeGen(RubyContext context, PackNode bytes) {
        super(context);
        this.bytes = bytes;
        // Starts unspecialized so the first real value chooses the first case.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The reported cost follows the chain's state, uninitialized, single case or polymorphic.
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
        // Without updateRoot the copied cases would keep the original node as root; setRoot points
        // them at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Public factory; the constructor is private.
     */
    public static DecodeInteger32BigNode create(RubyContext context, PackNode bytes) {
        return new DecodeInteger32BigNodeGen(context, bytes);
    }

    @GeneratedBy(DecodeInteger32BigNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Link back to the owning node for the bytes child, isNil and decode; compilation-final,
         * so compiled code treats it as constant.
         */
        @CompilerDirectives.CompilationFinal protected DecodeInteger32BigNodeGen root;

        BaseNode(DecodeInteger32BigNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((DecodeInteger32BigNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.bytes};
        }

        @Override
        public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object bytesValue) {
            // Entry for running the chain on a value already in hand, so the child is not
            // evaluated twice.
            return executeBytes(((VirtualFrame) frameValue), bytesValue);
        }

        public abstract java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            // The single evaluation of the child per call; the result is then handed from node to
            // node.
            final java.lang.Object bytesValue_ = root.bytes.execute(frameValue);
            return executeBytes(frameValue, bytesValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object bytesValue) {
            {
                // Order of tests matters: MissingValue first, nil DynamicObject second, byte array
                // last.
                if (bytesValue instanceof org.jruby.truffle.format.runtime.MissingValue) {
                    return DecodeMissingNode.create(root);
                }
            }
            {
                if (bytesValue instanceof DynamicObject) {
                    DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                    // A DynamicObject must also pass isNil; otherwise it fails the later byte
                    // array check and yields null.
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
            // Null reports that none of the three cases matches this value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Requested once the chain must hold cases for two or more kinds of value.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(DecodeInteger32BigNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(DecodeInteger32BigNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the tail, behind all cases.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            // createNext is called through the base class, the resulting case is linked in, then
            // run on this value.
            return uninitialized(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger32BigNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(DecodeInteger32BigNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(DecodeInteger32BigNodeGen root) {
            // Index 0 puts this node before the cases indexed 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object bytesValue) {
            // Merges the new case into the chain already below this node rather than dropping
            // earlier cases.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, bytesValue));
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            // All matching happens in the cases after it.
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger32BigNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeInteger32BigNode.class)
    private static final class DecodeMissingNode extends BaseNode {

        DecodeMissingNode(DecodeInteger32BigNodeGen root) {
            // Index 1 makes this the first case tried, the same position it has in createNext.
            super(root, 1);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof org.jruby.truffle.format.runtime.MissingValue)) {
                org.jruby.truffle.format.runtime.MissingValue bytesValue_ = (org.jruby.truffle.format.runtime.MissingValue) bytesValue;
                return root.decode(frameValue, bytesValue_);
            }
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger32BigNodeGen root) {
            return new DecodeMissingNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeInteger32BigNode.class)
    private static final class DecodeNilNode extends BaseNode {

        DecodeNilNode(DecodeInteger32BigNodeGen root) {
            super(root, 2);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof DynamicObject)) {
                DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                // Re-tested on each call, because a non-nil DynamicObject passes the type test but
                // must not use this overload.
                if (root.isNil(bytesValue_)) {
                    return root.decode(frameValue, bytesValue_);
                }
            }
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger32BigNodeGen root) {
            return new DecodeNilNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, byte[])", value = DecodeInteger32BigNode.class)
    private static final class DecodeByteArrayNode extends BaseNode {

        DecodeByteArrayNode(DecodeInteger32BigNodeGen root) {
            // Index 3 leaves this case last before the uninitialized node.
            super(root, 3);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof byte[])) {
                byte[] bytesValue_ = (byte[]) bytesValue;
                return root.decode(frameValue, bytesValue_);
            }
            // A value that is not a byte array moves on and can reach the uninitialized node,
            // which may add a case.
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger32BigNodeGen root) {
            return new DecodeByteArrayNode(root);
        }
    }
}
