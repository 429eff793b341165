/*
 * Evaluates a child PackNode and sends its value to one of three decode overloads inherited from
 * DecodeInteger32LittleNode: one for MissingValue, one for a DynamicObject that root.isNil
 * accepts, and one for byte[]. The root node holds the child and the head of a chain of BaseNode
 * subclasses, and execute passes each call to that chain head. The chain starts as a lone
 * UninitializedNode, which uses createNext to choose the case that matches the first value seen
 * and adds it to the chain. Each case node tests its own type and guard and otherwise passes the
 * value to the next node.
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

@GeneratedBy(DecodeInteger32LittleNode.class)
public final class DecodeInteger32LittleNodeGen extends DecodeInteger32LittleNode implements SpecializedNode {

    /**
     * Supplies the input value. BaseNode.execute evaluates it, not the root, and
     * getSuppliedChildren exposes it to the chain.
     */
    @Node.Child private PackNode bytes;

    /**
     * Head of the specialization chain. It starts as an UninitializedNode and is replaced as the
     * chain learns new input types, so read it fresh on each call rather than holding on to it.
     */
    @Node.Child private BaseNode specialization;

    private DecodeInteger32LittleNodeGen(RubyContext context, PackNode bytes) {
        super(context);
        this.bytes = bytes;
        // Chain nodes reach bytes and decode through the root, so the chain is created only after
        // bytes is assigned.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost follows whichever cases the chain currently holds rather than being a fixed
        // value.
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
        // A plain copy would leave the copied chain's root fields pointing at the original node.
        // updateRoot resets them on the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static DecodeInteger32LittleNode create(RubyContext context, PackNode bytes) {
        return new DecodeInteger32LittleNodeGen(context, bytes);
    }

    @GeneratedBy(DecodeInteger32LittleNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final, so compiled code can treat the root, and through it bytes and decode,
         * as a constant. It changes only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected DecodeInteger32LittleNodeGen root;

        BaseNode(DecodeInteger32LittleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DecodeInteger32LittleNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The bytes child belongs to the root, not to any chain node, so it is reported here
            // for the chain's shared logic.
            return new Node[] { root.bytes };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object bytesValue) {
            // Entry for the chain's shared logic when the value is already evaluated, so the bytes
            // child is not run a second time.
            return this.executeSpecialization((VirtualFrame) frameValue, bytesValue);
        }

        public abstract Object executeSpecialization(VirtualFrame frame, Object bytes);

        public Object execute(VirtualFrame frame) {
            // The child runs once per call here, and that single value is passed down through
            // every node of the chain.
            return this.executeSpecialization(frame, root.bytes.execute(frame));
        }

        /**
         * Tests in declaration order: MissingValue, then a DynamicObject that isNil accepts, then
         * byte[]. A byte[] input fails the first two tests and gets Decode2Node. A non-nil
         * DynamicObject or any other type matches nothing and yields null.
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

    @GeneratedBy(DecodeInteger32LittleNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(DecodeInteger32LittleNodeGen root) {
            // Index Integer.MAX_VALUE ranks this node after the real cases (indexes 1 to 3), so it
            // stays at the tail of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytes) {
            // Takes the chain's uninitialized path, which asks createNext for a matching case and
            // adds it.
            return this.uninitialized(frame, bytes);
        }

        static BaseNode create(DecodeInteger32LittleNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(DecodeInteger32LittleNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(DecodeInteger32LittleNodeGen root) {
            // Index 0 ranks this node ahead of every decode case.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments) {
            return this.polymorphicMerge(newNode, super.merge(newNode, frame, arguments));
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytes) {
            // Holds no case of its own; every value goes straight to the next node.
            return getNext().executeSpecialization(frame, bytes);
        }

        static BaseNode create(DecodeInteger32LittleNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeInteger32LittleNode.class)
    private static final class Decode0Node extends BaseNode {

        Decode0Node(DecodeInteger32LittleNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            // The type check is the whole guard, so any MissingValue is decoded here.
            if (bytesValue instanceof MissingValue) {
                MissingValue bytes = (MissingValue) bytesValue;
                return root.decode(frame, bytes);
            }
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger32LittleNodeGen root) {
            return new Decode0Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeInteger32LittleNode.class)
    private static final class Decode1Node extends BaseNode {

        Decode1Node(DecodeInteger32LittleNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            if (bytesValue instanceof DynamicObject) {
                DynamicObject bytes = (DynamicObject) bytesValue;
                // Both the type check and isNil must pass; a non-nil DynamicObject falls through
                // to the next node.
                if (root.isNil(bytes)) {
                    return root.decode(frame, bytes);
                }
            }
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger32LittleNodeGen root) {
            return new Decode1Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, byte[])", value = DecodeInteger32LittleNode.class)
    private static final class Decode2Node extends BaseNode {

        Decode2Node(DecodeInteger32LittleNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            if (bytesValue instanceof byte[]) {
                byte[] bytes = (byte[]) bytesValue;
                return root.decode(frame, bytes);
            }
            // Suppose the first call saw a byte[] and a later call brings a MissingValue. This
            // check then fails and the value reaches the uninitialized tail, which adds
            // Decode0Node.
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger32LittleNodeGen root) {
            return new Decode2Node(root);
        }

    }
}
