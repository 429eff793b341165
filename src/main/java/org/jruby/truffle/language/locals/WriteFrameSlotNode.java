/*
 * Writes a value into a slot of a caller-supplied frame and returns it. A typed write is chosen
 * only when both the value's Java type and the slot's current kind match. Otherwise isObjectKind,
 * the last guard, widens the slot to Object and the boxed value is stored. The kind lives on the
 * FrameSlot, so widening affects every frame that shares that slot, and this code never narrows it
 * back.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotKind;
import com.oracle.truffle.api.nodes.Node;

/**
 * Writes one slot of a given frame (a frame other than the current one, such as a binding's),
 * typed while the slot's kind allows it. Create with {@code WriteFrameSlotNodeGen.create(slot)}.
 */
public abstract class WriteFrameSlotNode extends Node {

    private final FrameSlot frameSlot;

    public WriteFrameSlotNode(FrameSlot frameSlot) {
        this.frameSlot = frameSlot;
    }

    public abstract Object executeWrite(Frame frame, Object value);

    @Specialization(guards = "isBooleanKind(frame)")
    protected boolean writeBoolean(Frame frame, boolean value) {
        frame.setBoolean(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isIntegerKind(frame)")
    protected int writeInteger(Frame frame, int value) {
        frame.setInt(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isLongKind(frame)")
    protected long writeLong(Frame frame, long value) {
        frame.setLong(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isDoubleKind(frame)")
    protected double writeDouble(Frame frame, double value) {
        frame.setDouble(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isObjectKind(frame)")
    protected Object writeObject(Frame frame, Object value) {
        frame.setObject(frameSlot, value);
        return value;
    }

    /**
     * The guards ignore their frame argument and test only the slot's kind.
     */
    protected boolean isBooleanKind(Frame frame) {
        return frameSlot.getKind() == FrameSlotKind.Boolean;
    }

    protected boolean isIntegerKind(Frame frame) {
        return frameSlot.getKind() == FrameSlotKind.Int;
    }

    protected boolean isLongKind(Frame frame) {
        return frameSlot.getKind() == FrameSlotKind.Long;
    }

    protected boolean isDoubleKind(Frame frame) {
        return frameSlot.getKind() == FrameSlotKind.Double;
    }

    /** Any value may go into an object slot; a slot of another kind becomes one. */
    protected boolean isObjectKind(Frame frame) {
        // For example, an Int slot given a double fails writeInteger's parameter type and
        // writeDouble's guard, so its kind is reset to Object here. The invalidation discards
        // compiled code that assumed the old kind, and later int writes also go to writeObject.
        if (frameSlot.getKind() != FrameSlotKind.Object) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            frameSlot.setKind(FrameSlotKind.Object);
        }
        return true;
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
