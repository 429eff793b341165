package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/** A directive with {@code *}: the directive as long as the source has values (or bytes) left. */
public class StarNode extends FormatNode {

    @Child private FormatNode child;

    public StarNode(FormatNode child) {
        this.child = child;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The child must move the source position forward on every run, or this loop never ends.
        while (getSourcePosition(frame) < getSourceLength(frame)) {
            child.execute(frame);
        }
        return null;
    }

}
