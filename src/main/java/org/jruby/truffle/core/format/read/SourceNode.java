package org.jruby.truffle.core.format.read;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/** The source that read nodes take values from: an Object[], a primitive array store, byte[] or null. */
public class SourceNode extends FormatNode {

    /**
     * As a node child, the source lets read nodes choose a specialization by its runtime type.
     */
    @Override
    public Object execute(VirtualFrame frame) {
        return getSource(frame);
    }

}
