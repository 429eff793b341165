/*
 * Reads a slot of a frame passed in by the caller, specializing on the type the frame currently
 * holds in that slot. The DSL tries the typed reads in declaration order, and a read whose
 * accessor throws FrameSlotTypeException is dropped for good. The generic doValue contains all
 * five typed reads and replaces them once it is reached.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotTypeException;
import com.oracle.truffle.api.nodes.Node;

/**
 * Reads one slot of a given frame (a frame other than the current one, such as a binding's).
 * A slot never written reads as the frame descriptor's default value.
 * Create with {@code ReadFrameSlotNodeGen.create(slot)}.
 */
public abstract class ReadFrameSlotNode extends Node {

    private final FrameSlot frameSlot;

    public ReadFrameSlotNode(FrameSlot frameSlot) {
        this.frameSlot = frameSlot;
    }

    public abstract Object executeRead(Frame frame);

    /**
     * If the slot holds anything but a boolean, getBoolean throws and this specialization is
     * rewritten away; for example, a slot holding an int falls through to readInteger.
     */
    @Specialization(rewriteOn = FrameSlotTypeException.class)
    protected boolean readBoolean(Frame frame) throws FrameSlotTypeException {
        return frame.getBoolean(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    protected int readInteger(Frame frame) throws FrameSlotTypeException {
        return frame.getInt(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    protected long readLong(Frame frame) throws FrameSlotTypeException {
        return frame.getLong(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    protected double readDouble(Frame frame) throws FrameSlotTypeException {
        return frame.getDouble(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    protected Object readObject(Frame frame) throws FrameSlotTypeException {
        return frame.getObject(frameSlot);
    }

    /**
     * Because it contains the typed reads, activating this boxed read removes them, so a slot
     * whose stored type keeps changing settles here.
     */
    @Specialization(contains = { "readBoolean", "readInteger", "readLong", "readDouble", "readObject" })
    protected Object doValue(Frame frame) {
        return frame.getValue(frameSlot);
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
