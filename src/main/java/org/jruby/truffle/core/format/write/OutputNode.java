package org.jruby.truffle.core.format.write;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/** The output that write nodes write to: byte[] (sprintf, pack) or Object[] (unpack). */
public class OutputNode extends FormatNode {

    @Override
    public Object execute(VirtualFrame frame) {
        // Read from the frame on every use, since WriteValueNode swaps in a larger array when
        // full.
        return getOutput(frame);
    }

}
