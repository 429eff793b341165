/*
 * Writes a value through a chain of specializations chosen by the value's type and, for byte
 * lists, by whether the list is empty. The root delegates execute to the current chain head, whose
 * base execute runs the value child once and dispatches the result. The chain starts as an
 * UninitializedNode, and as values arrive createNext builds a Long node, an empty-list node or a
 * non-empty-list node. Each specialization re-tests its guard, forwards anything else to its
 * successor, and calls one method on the shared root.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteUUStringNode.class)
public final class WriteUUStringNodeGen extends WriteUUStringNode implements SpecializedNode {

    @Child private PackNode valueNode_;
    @Child private BaseNode specialization;

    private WriteUUStringNodeGen(RubyContext context, int length, boolean ignoreStar, PackNode value) {
        // The superclass stores length and ignoreStar, and the specialization nodes reach them
        // only through the root's methods.
        super(context, length, ignoreStar);
        this.valueNode_ = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-targets the copied chain's root fields at the copy, which the setRoot
        // override below accepts, so copied specializations call the copy rather than the
        // original.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteUUStringNode create(RubyContext context, int length, boolean ignoreStar, PackNode value) {
        return new WriteUUStringNodeGen(context, length, ignoreStar, value);
    }

    @GeneratedBy(WriteUUStringNode.class)
    private static abstract class BaseNode extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected WriteUUStringNodeGen root;

        BaseNode(WriteUUStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node newRoot) {
            root = (WriteUUStringNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.valueNode_};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object arg0Value) {
            return executeSpecialized((VirtualFrame) frame, arg0Value);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object arg0Value);

        public Object execute(VirtualFrame frame) {
            // The child is evaluated once per call, and every chain entry sees that same value.
            Object value = root.valueNode_.execute(frame);
            return executeSpecialized(frame, value);
        }

        /**
         * Chooses by type in a fixed order. Any Long gets Write0Node. A ByteList gets
         * WriteEmptyNode when root.isEmpty reports it empty, and Write1Node otherwise. For
         * example, an empty list followed by a non-empty list leaves both list nodes in the chain.
         */
        protected final SpecializationNode createNext(Frame frame, Object arg0Value) {
            if (arg0Value instanceof Long) {
                return Write0Node.create(root);
            }
            if (arg0Value instanceof ByteList) {
                ByteList values = (ByteList) arg0Value;
                if (root.isEmpty(values)) {
                    return WriteEmptyNode.create(root);
                }
                return Write1Node.create(root);
            }
            // Any other type, null included, gets no specialization.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(WriteUUStringNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteUUStringNodeGen root) {
            // Uses the largest int as its index, above the polymorphic head's 0 and the
            // specializations' 1 to 3.
            super(root, 2147483647);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            // Hands the value to the library's uninitialized path, which consults createNext
            // before the value is written.
            return uninitialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUUStringNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(WriteUUStringNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(WriteUUStringNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0Value) {
            // Lets the default merge run first, then combines its result with this polymorphic
            // head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUUStringNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "write(long)", value = WriteUUStringNode.class)
    private static final class Write0Node extends BaseNode {

        Write0Node(WriteUUStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                // Ignores the frame and passes the long straight to write(long), with no range
                // check.
                return root.write(value);
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUUStringNodeGen root) {
            return new Write0Node(root);
        }

    }

    @GeneratedBy(methodName = "writeEmpty(VirtualFrame, ByteList)", value = WriteUUStringNode.class)
    private static final class WriteEmptyNode extends BaseNode {

        WriteEmptyNode(WriteUUStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof ByteList) {
                ByteList values = (ByteList) arg0Value;
                // isEmpty is re-evaluated on every call, so a list that is empty at one call but
                // not at the next is forwarded to the successor instead of being written as empty.
                if (root.isEmpty(values)) {
                    return root.writeEmpty(frameValue, values);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUUStringNodeGen root) {
            return new WriteEmptyNode(root);
        }

    }

    @GeneratedBy(methodName = "write(VirtualFrame, ByteList)", value = WriteUUStringNode.class)
    private static final class Write1Node extends BaseNode {

        Write1Node(WriteUUStringNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof ByteList) {
                ByteList values = (ByteList) arg0Value;
                // This is the negation of WriteEmptyNode's guard. Together the two guards cover
                // every ByteList, so once both nodes are linked, no list reaches the uninitialized
                // tail.
                if (!root.isEmpty(values)) {
                    return root.write(frameValue, values);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUUStringNodeGen root) {
            return new Write1Node(root);
        }

    }

}
