/*
 * Evaluates a child PackNode and hands its value to one of three decode overloads inherited from
 * DecodeInteger64BigNode: one for MissingValue, one for a DynamicObject that root.isNil accepts,
 * and one for byte[]. The root node keeps that child and the head of a chain of BaseNode
 * subclasses, and execute forwards each call to that head. At first the chain is just an
 * UninitializedNode, which calls createNext to pick the case matching the first value and adds it
 * to the chain. Each case node checks its type and guard and otherwise passes the value on to the
 * next node.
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
import org.jruby.truffle.format.runtime.MissingValue;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(DecodeInteger64BigNode.class)
public final class DecodeInteger64BigNodeGen extends DecodeInteger64BigNode implements SpecializedNode {

    /**
     * Input child. BaseNode.execute evaluates it, not the root, and getSuppliedChildren reports it
     * to the chain.
     */
    @Node.Child private PackNode bytes;

    /**
     * Current chain head. It begins as an UninitializedNode and is replaced as new input types
     * appear, so read it on each call rather than keeping a copy.
     */
    @Node.Child private BaseNode specialization;

    private DecodeInteger64BigNodeGen(RubyContext context, PackNode bytes) {
        super(context);
        this.bytes = bytes;
        // The chain reads bytes and calls decode through this root, so it is built after bytes is
        // set.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The reported cost depends on which cases the chain holds at the moment.
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    @Override
    public Node deepCopy() {
        // Without updateRoot, the copied chain nodes would still point at the original root.
        // updateRoot rebinds them on the copy by calling setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static DecodeInteger64BigNode create(RubyContext context, PackNode bytes) {
        return new DecodeInteger64BigNodeGen(context, bytes);
    }

    @GeneratedBy(DecodeInteger64BigNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final, so compiled code can fold the root, and through it bytes and decode,
         * as a constant. Only setRoot changes it.
         */
        @CompilerDirectives.CompilationFinal protected DecodeInteger64BigNodeGen root;

        BaseNode(DecodeInteger64BigNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DecodeInteger64BigNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The bytes child sits on the root rather than on a chain node, so it is listed here
            // for the chain's shared logic.
            return new Node[] { root.bytes };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object bytesValue) {
            // Used by the chain's shared logic once the value is known, so the child does not run
            // again.
            return this.executeSpecialization((VirtualFrame) frameValue, bytesValue);
        }

        public abstract Object executeSpecialization(VirtualFrame frame, Object bytes);

        public Object execute(VirtualFrame frame) {
            // The single evaluation of the child for this call; every chain node receives this
            // same value.
            return this.executeSpecialization(frame, root.bytes.execute(frame));
        }

        /**
         * Tests in order: MissingValue, then a DynamicObject accepted by isNil, then byte[]. A nil
         * DynamicObject passes the second test and gets Decode1Node. Anything that fails all three
         * tests, such as a non-nil DynamicObject, gives null.
         */
        protected final SpecializationNode createNext(Frame frame, Object bytesValue) {
            {
                if (bytesValue instanceof MissingValue) {
                    return Decode0Node.create(root);
                }
            }
            {
                if (bytesValue instanceof DynamicObject) {
                    DynamicObject bytes = (DynamicObject) bytesValue;
                    if (root.isNil(bytes)) {
                        return Decode1Node.create(root);
                    }
                }
            }
            {
                if (bytesValue instanceof byte[]) {
                    return Decode2Node.create(root);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(DecodeInteger64BigNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(DecodeInteger64BigNodeGen root) {
            // Integer.MAX_VALUE ranks this node after the cases with indexes 1 to 3, keeping it
            // last in the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytes) {
            // Runs the chain's uninitialized path, where createNext chooses a case for this value
            // and the case is added to the chain.
            return this.uninitialized(frame, bytes);
        }

        static BaseNode create(DecodeInteger64BigNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(DecodeInteger64BigNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(DecodeInteger64BigNodeGen root) {
            // Index 0 ranks this node in front of every decode case.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments) {
            return this.polymorphicMerge(newNode, super.merge(newNode, frame, arguments));
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytes) {
            // Decodes nothing itself; each value is forwarded to the next node.
            return getNext().executeSpecialization(frame, bytes);
        }

        static BaseNode create(DecodeInteger64BigNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeInteger64BigNode.class)
    private static final class Decode0Node extends BaseNode {

        Decode0Node(DecodeInteger64BigNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            // Any MissingValue matches here; there is no further guard.
            if (bytesValue instanceof MissingValue) {
                MissingValue bytes = (MissingValue) bytesValue;
                return root.decode(frame, bytes);
            }
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger64BigNodeGen root) {
            return new Decode0Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeInteger64BigNode.class)
    private static final class Decode1Node extends BaseNode {

        Decode1Node(DecodeInteger64BigNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            if (bytesValue instanceof DynamicObject) {
                DynamicObject bytes = (DynamicObject) bytesValue;
                // The value must be a DynamicObject and also pass isNil; otherwise it continues
                // down the chain.
                if (root.isNil(bytes)) {
                    return root.decode(frame, bytes);
                }
            }
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger64BigNodeGen root) {
            return new Decode1Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, byte[])", value = DecodeInteger64BigNode.class)
    private static final class Decode2Node extends BaseNode {

        Decode2Node(DecodeInteger64BigNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            if (bytesValue instanceof byte[]) {
                byte[] bytes = (byte[]) bytesValue;
                return root.decode(frame, bytes);
            }
            // For example, if the chain so far holds only Decode1Node and a byte[] arrives, the
            // value fails each check, reaches the uninitialized tail, and Decode2Node is added.
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger64BigNodeGen root) {
            return new Decode2Node(root);
        }

    }
}
