package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

import java.util.Arrays;

/** Pack {@code @}: cuts the output at, or fills it with NUL bytes up to, an absolute position. */
public class SetOutputPositionNode extends FormatNode {

    private final int position;

    public SetOutputPositionNode(int position) {
        this.position = position;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final int current = getOutputPosition(frame);
        // Moving forward fills the gap with NUL. The gap may still hold bytes taken back earlier
        // by X or @.
        if (position > current) {
            final byte[] output = ensureCapacity(frame, position);
            Arrays.fill(output, current, position, (byte) 0);
        }
        // Moving back only shortens the output, because the result is cut at the output position.
        setOutputPosition(frame, position);
        return null;
    }

}
