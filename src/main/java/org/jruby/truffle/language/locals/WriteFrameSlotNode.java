package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotKind;
import com.oracle.truffle.api.nodes.Node;

/**
 * Writes one slot of a given frame (a frame other than the current one, such as a binding's).
 */
public class WriteFrameSlotNode extends Node {

    private final FrameSlot frameSlot;

    public WriteFrameSlotNode(FrameSlot frameSlot) {
        this.frameSlot = frameSlot;
    }

    public Object executeWrite(Frame frame, Object value) {
        if (frameSlot.getKind() != FrameSlotKind.Object) {
            frameSlot.setKind(FrameSlotKind.Object);
        }
        frame.setObject(frameSlot, value);
        return value;
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
