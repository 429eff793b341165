/*
 * Moves the pack output position back by a fixed count and refuses to go below zero.
 */
package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

/** Pack {@code X}: takes back bytes already written. */
public class ReverseOutputPositionNode extends FormatNode {

    private final int count;

    public ReverseOutputPositionNode(int count) {
        this.count = count;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // For example, position 5 with count 2 gives 3, while count 6 gives -1 and throws, leaving
        // the position unchanged.
        final int position = getOutputPosition(frame) - count;
        if (position < 0) {
            throw new InvalidFormatException("X outside of string");
        }
        // Bytes past the new position are not cleared; later writes overwrite them, and the root
        // trims the output at the final position.
        setOutputPosition(frame, position);
        return null;
    }

}
