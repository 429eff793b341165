/*
 * Skips unpack source bytes: either a fixed count checked against the source length, or straight
 * to the end with no check. It returns null because it produces no value.
 */
package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

/** Unpack {@code x}: skips bytes of the source ({@code x*}: to the end). */
public class AdvanceSourcePositionNode extends FormatNode {

    private final boolean toEnd;
    private final int count;

    public AdvanceSourcePositionNode(boolean toEnd, int count) {
        this.toEnd = toEnd;
        this.count = count;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // With toEnd the count is ignored, and the position becomes the length whatever it was.
        if (toEnd) {
            setSourcePosition(frame, getSourceLength(frame));
        } else {
            // Stopping exactly at the end is allowed. For example, with length 10, position 8 and
            // count 3, 11 > 10 throws.
            if (getSourcePosition(frame) + count > getSourceLength(frame)) {
                throw new InvalidFormatException("x outside of string");
            }
            setSourcePosition(frame, getSourcePosition(frame) + count);
        }
        return null;
    }

}
