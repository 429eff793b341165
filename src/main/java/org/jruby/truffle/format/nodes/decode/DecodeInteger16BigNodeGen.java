/*
 * Decides, for each execution, which of the parent class's decode overloads receives the value
 * computed by the bytes child: a MissingValue, a DynamicObject the parent reports as nil, or a
 * byte array. The outer node does no decoding itself and forwards execute to a chain of Truffle
 * specialization nodes that starts as one uninitialized node. The first value seen makes that node
 * build the matching case and link it in. A value of another kind later adds its case and puts a
 * polymorphic node at the head.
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

@GeneratedBy(DecodeInteger16BigNode.class)
public final class DecodeInteger16BigNodeGen extends DecodeInteger16BigNode implements SpecializedNode {

    /**
     * Produces the value to decode; it is evaluated once per call in BaseNode.execute and never by
     * the cases.
     */
    @Node.Child private PackNode bytes;
    /**
     * Head of the specialization chain; it changes from the uninitialized node to a case, and to a
     * polymorphic node once two kinds of value have been seen.
     */
    @Node.Child private BaseNode specialization;

    private DecodeInteger16BigNodeGen(RubyContext context, PackNode bytes) {
        super(context);
        this.bytes = bytes;
        // A new instance commits to no case until a real value has arrived.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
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
        // The plain copy's chain still points its root fields at the original node; updateRoot
        // re-points them through setRoot so the copy uses its own bytes child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The constructor is private, so this is the only way to build the node.
     */
    public static DecodeInteger16BigNode create(RubyContext context, PackNode bytes) {
        return new DecodeInteger16BigNodeGen(context, bytes);
    }

    @GeneratedBy(DecodeInteger16BigNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to reach the bytes child, isNil and the decode overloads;
         * compilation-final so compiled code treats it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected DecodeInteger16BigNodeGen root;

        BaseNode(DecodeInteger16BigNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((DecodeInteger16BigNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.bytes};
        }

        @Override
        public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object bytesValue) {
            // Runs the chain with a value the base class already holds, so the child is not
            // evaluated again after a rewrite.
            return executeBytes(((VirtualFrame) frameValue), bytesValue);
        }

        public abstract java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            // The child's result is passed down the chain as a parameter; a case that declines it
            // hands it on instead of re-evaluating.
            final java.lang.Object bytesValue_ = root.bytes.execute(frameValue);
            return executeBytes(frameValue, bytesValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object bytesValue) {
            {
                // Tests run in this order: a byte array, for example, fails the first two checks
                // and matches the third.
                if (bytesValue instanceof org.jruby.truffle.format.runtime.MissingValue) {
                    return DecodeMissingNode.create(root);
                }
            }
            {
                if (bytesValue instanceof DynamicObject) {
                    DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                    // Only a nil DynamicObject qualifies; any other one falls through, fails the
                    // byte array test, and reaches the null return.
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
            // Null tells the base class that none of the three cases accepts the value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Needed once more than one case is live, e.g. a byte array seen first and a
            // MissingValue later.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(DecodeInteger16BigNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(DecodeInteger16BigNodeGen root) {
            // Integer.MAX_VALUE keeps this node last, after every case with a smaller index.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            // The base class calls createNext here, links the new case into the chain, then runs
            // it with this value.
            return uninitialized(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16BigNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(DecodeInteger16BigNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(DecodeInteger16BigNodeGen root) {
            // Index 0 places it at the head, ahead of the cases at 1 to 3.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object bytesValue) {
            // Folds the newly created case into the existing chain instead of replacing the cases
            // already there.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, bytesValue));
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16BigNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeInteger16BigNode.class)
    private static final class DecodeMissingNode extends BaseNode {

        DecodeMissingNode(DecodeInteger16BigNodeGen root) {
            // Index 1 keeps this case first among the three, matching the order createNext tests
            // them.
            super(root, 1);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof org.jruby.truffle.format.runtime.MissingValue)) {
                org.jruby.truffle.format.runtime.MissingValue bytesValue_ = (org.jruby.truffle.format.runtime.MissingValue) bytesValue;
                return root.decode(frameValue, bytesValue_);
            }
            // Unmatched values move on, ending at the uninitialized node, which may add a case.
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16BigNodeGen root) {
            return new DecodeMissingNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeInteger16BigNode.class)
    private static final class DecodeNilNode extends BaseNode {

        DecodeNilNode(DecodeInteger16BigNodeGen root) {
            super(root, 2);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof DynamicObject)) {
                DynamicObject bytesValue_ = (DynamicObject) bytesValue;
                // Repeated on every call because a non-nil DynamicObject passes the type check but
                // must not reach this overload.
                if (root.isNil(bytesValue_)) {
                    return root.decode(frameValue, bytesValue_);
                }
            }
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16BigNodeGen root) {
            return new DecodeNilNode(root);
        }
    }

    @GeneratedBy(methodName = "decode(VirtualFrame, byte[])", value = DecodeInteger16BigNode.class)
    private static final class DecodeByteArrayNode extends BaseNode {

        DecodeByteArrayNode(DecodeInteger16BigNodeGen root) {
            // Index 3 makes this the last case tried before the uninitialized node.
            super(root, 3);
        }

        @Override
        public java.lang.Object executeBytes(VirtualFrame frameValue, java.lang.Object bytesValue) {
            if ((bytesValue instanceof byte[])) {
                byte[] bytesValue_ = (byte[]) bytesValue;
                return root.decode(frameValue, bytesValue_);
            }
            return getNext().executeBytes(frameValue, bytesValue);
        }

        static BaseNode create(DecodeInteger16BigNodeGen root) {
            return new DecodeByteArrayNode(root);
        }
    }
}
