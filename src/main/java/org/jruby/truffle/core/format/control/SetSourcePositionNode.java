/*
 * Sets the unpack source position to an absolute byte offset, checked only against the source
 * length.
 */
package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

/** Unpack {@code @}: moves to an absolute byte position of the source. */
public class SetSourcePositionNode extends FormatNode {

    private final int position;

    public SetSourcePositionNode(int position) {
        this.position = position;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Equal to the length is allowed and leaves nothing to read. With a length of 4, @4
        // succeeds and @5 throws.
        if (position > getSourceLength(frame)) {
            throw new InvalidFormatException("@ outside of string");
        }
        setSourcePosition(frame, position);
        return null;
    }

}
