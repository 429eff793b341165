/*
 * Writes a value into a local variable's frame slot by picking a typed write that matches both the
 * boxed value's class and the slot's current kind. executeWrite forwards to the chain head, which
 * starts uninitialized. createNext checks Boolean, Integer, Long and Double in that order, each
 * needing the matching kind predicate on the root, then accepts any value when the slot is of
 * object kind. Each specialization re-checks its guards on every call. When they fail, it passes
 * the frame and value to the next node in the chain.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

@GeneratedBy(WriteFrameSlotNode.class)
public final class WriteFrameSlotNodeGen extends WriteFrameSlotNode implements SpecializedNode {

    /**
     * Head of the specialization chain. The constructor starts it as UninitializedNode_.
     */
    @Child private BaseNode_ specialization_;

    private WriteFrameSlotNodeGen(final FrameSlot frameSlot) {
        super(frameSlot);
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost comes from the active specialization rather than from this wrapper.
        return specialization_.getNodeCost();
    }

    @Override
    public final Object executeWrite(final Frame f, final Object value) {
        return specialization_.execute(f, value);
    }

    @Override
    public final SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot makes the copied specialization nodes point at the new copy instead of the
        // node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteFrameSlotNode create(final FrameSlot frameSlot) {
        return new WriteFrameSlotNodeGen(frameSlot);
    }

    @GeneratedBy(WriteFrameSlotNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected WriteFrameSlotNodeGen root;

        BaseNode_(final WriteFrameSlotNodeGen root, final int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (WriteFrameSlotNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // This holds a single entry, left null, as no child node supplies the written value.
            final Node[] children = new Node[1];
            children[0] = null;
            return children;
        }

        @Override
        public final Object acceptAndExecute(final Frame f, final Object value) {
            return execute(f, value);
        }

        public abstract Object execute(Frame f, Object value);

        @Override
        protected final SpecializationNode createNext(final Frame f, final java.lang.Object value) {
            // Example: writing Integer 5 into a slot whose isIntegerKind is true fails the Boolean
            // test, passes the Integer test and yields WriteIntegerNode_. A Double written into a
            // slot that is neither double nor object kind matches no branch, and this returns null
            // with no specialization chosen.
            if (value instanceof Boolean && root.isBooleanKind(f)) {
                // Each branch invalidates compiled code before adding a specialization, because
                // the chain that compiled code was built on is about to change.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return WriteBooleanNode_.create(root);
            }
            if (value instanceof Integer && root.isIntegerKind(f)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return WriteIntegerNode_.create(root);
            }
            if (value instanceof Long && root.isLongKind(f)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return WriteLongNode_.create(root);
            }
            if (value instanceof Double && root.isDoubleKind(f)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return WriteDoubleNode_.create(root);
            }
            // There is no value type test here. Any value, including a boxed primitive whose typed
            // branch failed its kind check, goes to writeObject when the slot is of object kind.
            if (root.isObjectKind(f)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return WriteObjectNode_.create(root);
            }
            return null;
        }

        protected final BaseNode_ getNext() {
            // next is the following node in the chain. The cast holds because every node created
            // in this class extends BaseNode_.
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(WriteFrameSlotNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final WriteFrameSlotNodeGen root) {
            // Integer.MAX_VALUE keeps the uninitialized node last, behind the typed writes indexed
            // 1 to 5.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(final Frame f, final Object value) {
            return this.uninitialized(f, value);
        }

        static BaseNode_ create(final WriteFrameSlotNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeBoolean(Frame, boolean)", value = WriteFrameSlotNode.class)
    private final static class WriteBooleanNode_ extends BaseNode_ {

        WriteBooleanNode_(final WriteFrameSlotNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(final Frame f, final java.lang.Object value) {
            // Both the value class and the slot kind are checked on each call, so a mismatch falls
            // through instead of writing a boolean into a slot of another kind.
            if (value instanceof Boolean) {
                boolean unboxed;
                // The cast unboxes the Boolean checked above, so writeBoolean receives a
                // primitive.
                unboxed = (boolean) value;
                if (root.isBooleanKind(f)) {
                    return root.writeBoolean(f, unboxed);
                }

            }
            {
                // This is the fall-through path. It hands the same frame and value to the next
                // specialization, which may be another typed write or the uninitialized node.
                BaseNode_ next0 = this.getNext();
                return next0.execute(f, value);
            }
        }

        static BaseNode_ create(final WriteFrameSlotNodeGen root) {
            return new WriteBooleanNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeInteger(Frame, int)", value = WriteFrameSlotNode.class)
    private final static class WriteIntegerNode_ extends BaseNode_ {

        WriteIntegerNode_(final WriteFrameSlotNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(final Frame f, final java.lang.Object value) {
            if (value instanceof Integer) {
                int unboxed;
                unboxed = (int) value;
                // An Integer value alone is not enough; the slot must also currently be of integer
                // kind.
                if (root.isIntegerKind(f)) {
                    return root.writeInteger(f, unboxed);
                }

            }
            {
                // On a failed guard the value goes down the chain unchanged, still boxed.
                BaseNode_ next0 = this.getNext();
                return next0.execute(f, value);
            }
        }

        static BaseNode_ create(final WriteFrameSlotNodeGen root) {
            return new WriteIntegerNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeLong(Frame, long)", value = WriteFrameSlotNode.class)
    private final static class WriteLongNode_ extends BaseNode_ {

        WriteLongNode_(final WriteFrameSlotNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(final Frame f, final java.lang.Object value) {
            if (value instanceof Long) {
                long unboxed;
                unboxed = (long) value;
                // For example, a Long written to an object-kind slot fails here and falls through,
                // possibly reaching WriteObjectNode_ if one is in the chain.
                if (root.isLongKind(f)) {
                    return root.writeLong(f, unboxed);
                }

            }
            {
                BaseNode_ next0 = this.getNext();
                return next0.execute(f, value);
            }
        }

        static BaseNode_ create(final WriteFrameSlotNodeGen root) {
            return new WriteLongNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeDouble(Frame, double)", value = WriteFrameSlotNode.class)
    private final static class WriteDoubleNode_ extends BaseNode_ {

        WriteDoubleNode_(final WriteFrameSlotNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute(final Frame f, final java.lang.Object value) {
            if (value instanceof Double) {
                double unboxed;
                unboxed = (double) value;
                // The double kind is rechecked each call, since this node stays in the chain after
                // creation.
                if (root.isDoubleKind(f)) {
                    return root.writeDouble(f, unboxed);
                }

            }
            {
                BaseNode_ next0 = this.getNext();
                return next0.execute(f, value);
            }
        }

        static BaseNode_ create(final WriteFrameSlotNodeGen root) {
            return new WriteDoubleNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeObject(Frame, Object)", value = WriteFrameSlotNode.class)
    private final static class WriteObjectNode_ extends BaseNode_ {

        WriteObjectNode_(final WriteFrameSlotNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute(final Frame f, final java.lang.Object value) {
            // Only the slot kind is checked, so this accepts values of any class, including null.
            if (root.isObjectKind(f)) {
                return root.writeObject(f, value);
            }
            {
                // Reached only when the slot is no longer object kind.
                BaseNode_ next0 = this.getNext();
                return next0.execute(f, value);
            }
        }

        static BaseNode_ create(final WriteFrameSlotNodeGen root) {
            return new WriteObjectNode_(root);
        }
    }
}
