/*
 * Moves the unpack source position back by a fixed count, so bytes already read can be read again.
 */
package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

/** Unpack {@code X}: goes back bytes of the source. */
public class ReverseSourcePositionNode extends FormatNode {

    private final int count;

    public ReverseSourcePositionNode(int count) {
        this.count = count;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // For example, position 4 with count 2 gives 2, while count 5 gives -1 and throws before
        // the position changes.
        final int position = getSourcePosition(frame) - count;
        if (position < 0) {
            throw new InvalidFormatException("X outside of string");
        }
        setSourcePosition(frame, position);
        return null;
    }

}
