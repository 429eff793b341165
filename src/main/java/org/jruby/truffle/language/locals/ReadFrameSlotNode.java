package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.nodes.Node;

/**
 * Reads one slot of a given frame (a frame other than the current one, such as a binding's).
 * A slot never written reads as nil.
 */
public class ReadFrameSlotNode extends Node {

    private final FrameSlot frameSlot;
    private final Object nil;

    public ReadFrameSlotNode(FrameSlot frameSlot, Object nil) {
        this.frameSlot = frameSlot;
        this.nil = nil;
    }

    public Object executeRead(Frame frame) {
        final Object value = frame.getValue(frameSlot);
        return value == null ? nil : value;
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
