/*
 * Evaluates a child PackNode and dispatches its value to one of three decode overloads inherited
 * from DecodeInteger64LittleNode: one for MissingValue, one for a DynamicObject that root.isNil
 * accepts, and one for byte[]. The root node owns that child and the head of a chain of BaseNode
 * subclasses, and execute delegates each call to the chain head. The chain begins as a single
 * UninitializedNode, which calls createNext for the first value seen and adds the matching case to
 * the chain. Each case node tests its type and guard and otherwise hands the value to the next
 * node.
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

@GeneratedBy(DecodeInteger64LittleNode.class)
public final class DecodeInteger64LittleNodeGen extends DecodeInteger64LittleNode implements SpecializedNode {

    /**
     * Produces the value to decode. BaseNode.execute evaluates it, not the root, and
     * getSuppliedChildren exposes it to the chain.
     */
    @Node.Child private PackNode bytes;

    /**
     * Entry to the specialization chain. It starts as an UninitializedNode and is swapped as cases
     * are added, so it must be read on each call rather than cached.
     */
    @Node.Child private BaseNode specialization;

    private DecodeInteger64LittleNodeGen(RubyContext context, PackNode bytes) {
        super(context);
        this.bytes = bytes;
        // Chain nodes use the root to reach bytes and decode, so the chain is made only once bytes
        // has been assigned.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost reflects the cases currently in the chain, not a constant.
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
        // A copy made by super.deepCopy would keep chain nodes bound to the old root. updateRoot
        // rebinds them to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static DecodeInteger64LittleNode create(RubyContext context, PackNode bytes) {
        return new DecodeInteger64LittleNodeGen(context, bytes);
    }

    @GeneratedBy(DecodeInteger64LittleNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final, so compiled code can treat the root, and bytes and decode through it,
         * as constant. setRoot is the only writer.
         */
        @CompilerDirectives.CompilationFinal protected DecodeInteger64LittleNodeGen root;

        BaseNode(DecodeInteger64LittleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DecodeInteger64LittleNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The child lives on the root, not on a chain node, so it is supplied here for the
            // chain's shared logic.
            return new Node[] { root.bytes };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object bytesValue) {
            // Path for an already evaluated value, so the bytes child is not run twice.
            return this.executeSpecialization((VirtualFrame) frameValue, bytesValue);
        }

        public abstract Object executeSpecialization(VirtualFrame frame, Object bytes);

        public Object execute(VirtualFrame frame) {
            // Evaluates the child once for this call and passes that value through the whole
            // chain.
            return this.executeSpecialization(frame, root.bytes.execute(frame));
        }

        /**
         * Checks in order: MissingValue, then a DynamicObject that isNil accepts, then byte[]. A
         * MissingValue input returns Decode0Node at the first check. A non-nil DynamicObject, or a
         * type outside the three, returns null.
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

    @GeneratedBy(DecodeInteger64LittleNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(DecodeInteger64LittleNodeGen root) {
            // Integer.MAX_VALUE ranks this node after the cases numbered 1 to 3, so it remains the
            // tail of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytes) {
            // Takes the chain's uninitialized path, which gets a case from createNext and adds it
            // to the chain.
            return this.uninitialized(frame, bytes);
        }

        static BaseNode create(DecodeInteger64LittleNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(DecodeInteger64LittleNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(DecodeInteger64LittleNodeGen root) {
            // Index 0 ranks this node ahead of all decode cases.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments) {
            return this.polymorphicMerge(newNode, super.merge(newNode, frame, arguments));
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytes) {
            // Has no case of its own and forwards every value down the chain.
            return getNext().executeSpecialization(frame, bytes);
        }

        static BaseNode create(DecodeInteger64LittleNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeInteger64LittleNode.class)
    private static final class Decode0Node extends BaseNode {

        Decode0Node(DecodeInteger64LittleNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            // Only the type is checked, so any MissingValue is decoded here.
            if (bytesValue instanceof MissingValue) {
                MissingValue bytes = (MissingValue) bytesValue;
                return root.decode(frame, bytes);
            }
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger64LittleNodeGen root) {
            return new Decode0Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeInteger64LittleNode.class)
    private static final class Decode1Node extends BaseNode {

        Decode1Node(DecodeInteger64LittleNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            if (bytesValue instanceof DynamicObject) {
                DynamicObject bytes = (DynamicObject) bytesValue;
                // Needs both a DynamicObject and a passing isNil; a non-nil object moves on to the
                // next node.
                if (root.isNil(bytes)) {
                    return root.decode(frame, bytes);
                }
            }
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger64LittleNodeGen root) {
            return new Decode1Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, byte[])", value = DecodeInteger64LittleNode.class)
    private static final class Decode2Node extends BaseNode {

        Decode2Node(DecodeInteger64LittleNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialization(VirtualFrame frame, Object bytesValue) {
            if (bytesValue instanceof byte[]) {
                byte[] bytes = (byte[]) bytesValue;
                return root.decode(frame, bytes);
            }
            // Suppose the first call saw a MissingValue and a later call brings a byte[]. The
            // Decode0Node check fails, the value reaches the uninitialized tail, and this node is
            // added.
            return this.getNext().executeSpecialization(frame, bytesValue);
        }

        static BaseNode create(DecodeInteger64LittleNodeGen root) {
            return new Decode2Node(root);
        }

    }
}
