/*
 * Reads a local variable's frame slot through a chain of specialization nodes, each trying one
 * typed read and falling back when the slot holds another kind. executeRead forwards to the
 * current specialization_, which starts uninitialized. On first use, createNext picks the first
 * read kind not yet excluded, in the order boolean, integer, long, double, object, then doValue. A
 * failed typed read marks its kind excluded on the root, so later rewrites skip it and the chain
 * only moves toward more general reads.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotTypeException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(ReadFrameSlotNode.class)
public final class ReadFrameSlotNodeGen extends ReadFrameSlotNode implements SpecializedNode {

    /**
     * There is one flag per typed read. Each is set once its read throws FrameSlotTypeException
     * and is never cleared here, so createNext never picks that read again. CompilationFinal lets
     * compiled code treat the flags as constants.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeReadBoolean_;
    @CompilerDirectives.CompilationFinal private boolean excludeReadInteger_;
    @CompilerDirectives.CompilationFinal private boolean excludeReadLong_;
    @CompilerDirectives.CompilationFinal private boolean excludeReadDouble_;
    @CompilerDirectives.CompilationFinal private boolean excludeReadObject_;
    /**
     * Current head of the specialization chain. The constructor sets it to UninitializedNode_, and
     * it is replaced in place as reads rewrite.
     */
    @Child private BaseNode_ specialization_;

    private ReadFrameSlotNodeGen(final FrameSlot slot) {
        super(slot);
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is reported from whichever specialization is active, not from this wrapper.
        return specialization_.getNodeCost();
    }

    @Override
    public final Object executeRead(final Frame f) {
        return specialization_.execute(f);
    }

    @Override
    public final SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied specialization nodes at the new copy, so their reads and
        // exclude flags refer to the copy rather than to the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadFrameSlotNode create(final FrameSlot slot) {
        return new ReadFrameSlotNodeGen(slot);
    }

    @GeneratedBy(ReadFrameSlotNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ReadFrameSlotNodeGen root;

        BaseNode_(final ReadFrameSlotNodeGen root, final int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (ReadFrameSlotNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Read nodes take no child nodes, so the supplied children array is empty.
            final Node[] children = new Node[0];
            return children;
        }

        @Override
        public final Object acceptAndExecute(final Frame f) {
            return execute(f);
        }

        public abstract Object execute(Frame f);

        @Override
        protected final SpecializationNode createNext(final Frame f) {
            // Worked case: if readBoolean and readInteger both throw for a slot, the first two
            // flags are set and this reaches ReadLongNode_. If all five typed reads have been
            // excluded, doValue becomes the final choice, and it has no exception handler.
            if (!root.excludeReadBoolean_)
                return ReadBooleanNode_.create(root);
            if (!root.excludeReadInteger_)
                return ReadIntegerNode_.create(root);
            if (!root.excludeReadLong_)
                return ReadLongNode_.create(root);
            if (!root.excludeReadDouble_)
                return ReadDoubleNode_.create(root);
            if (!root.excludeReadObject_)
                return ReadObjectNode_.create(root);
            return ValueNode_.create(root);
        }
    }

    @GeneratedBy(ReadFrameSlotNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final ReadFrameSlotNodeGen root) {
            // Integer.MAX_VALUE ranks the uninitialized node after every concrete specialization,
            // whose indexes run 1 to 6 in the same order createNext tries them.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(final Frame f) {
            return this.uninitialized(f);
        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(methodName = "readBoolean(Frame)", value = ReadFrameSlotNode.class)
    private final static class ReadBooleanNode_ extends BaseNode_ {

        ReadBooleanNode_(final ReadFrameSlotNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(final Frame f) {
            try {
                return root.readBoolean(f);
            } catch (FrameSlotTypeException ex) {
                // The flag is set before remove so that any later createNext call skips boolean
                // reads. Whatever remove returns is handed back as the read value.
                root.excludeReadBoolean_ = true;
                return this.remove("threw rewrite exception", f);
            }
        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new ReadBooleanNode_(root);
        }
    }

    @GeneratedBy(methodName = "readInteger(Frame)", value = ReadFrameSlotNode.class)
    private final static class ReadIntegerNode_ extends BaseNode_ {

        ReadIntegerNode_(final ReadFrameSlotNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(final Frame f) {
            try {
                return root.readInteger(f);
            } catch (FrameSlotTypeException ex) {
                // Same rule as the boolean case: integer reads are excluded before this node is
                // removed.
                root.excludeReadInteger_ = true;
                return this.remove("threw rewrite exception", f);
            }
        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new ReadIntegerNode_(root);
        }
    }

    @GeneratedBy(methodName = "readLong(Frame)", value = ReadFrameSlotNode.class)
    private final static class ReadLongNode_ extends BaseNode_ {

        ReadLongNode_(final ReadFrameSlotNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(final Frame f) {
            try {
                return root.readLong(f);
            } catch (FrameSlotTypeException ex) {
                // Long reads are excluded before removal, so a later createNext moves on to
                // doubles.
                root.excludeReadLong_ = true;
                return this.remove("threw rewrite exception", f);
            }

        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new ReadLongNode_(root);
        }
    }

    @GeneratedBy(methodName = "readDouble(Frame)", value = ReadFrameSlotNode.class)
    private final static class ReadDoubleNode_ extends BaseNode_ {

        ReadDoubleNode_(final ReadFrameSlotNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute(final Frame f) {
            try {
                return root.readDouble(f);
            } catch (FrameSlotTypeException ex) {
                // Double reads are excluded before removal, leaving object reads or doValue.
                root.excludeReadDouble_ = true;
                return this.remove("threw rewrite exception", f);
            }

        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new ReadDoubleNode_(root);
        }
    }

    @GeneratedBy(methodName = "readObject(Frame)", value = ReadFrameSlotNode.class)
    private final static class ReadObjectNode_ extends BaseNode_ {

        ReadObjectNode_(final ReadFrameSlotNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute(final Frame f) {
            try {
                return root.readObject(f);
            } catch (FrameSlotTypeException ex) {
                // Once object reads are excluded, createNext can only choose ValueNode_.
                root.excludeReadObject_ = true;
                return this.remove("threw rewrite exception", f);
            }

        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new ReadObjectNode_(root);
        }
    }

    @GeneratedBy(methodName = "doValue(Frame)", value = ReadFrameSlotNode.class)
    private final static class ValueNode_ extends BaseNode_ {

        ValueNode_(final ReadFrameSlotNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute(final Frame f) {
            // There is no try here, so nothing past this node triggers a further rewrite.
            return root.doValue(f);
        }

        static BaseNode_ create(final ReadFrameSlotNodeGen root) {
            return new ValueNode_(root);
        }
    }
}
