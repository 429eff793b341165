/*
 * Runs a format's directives in order against the shared frame, so each one reads and writes from
 * where the previous one stopped.
 */
package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import org.jruby.truffle.core.format.FormatNode;

/** The directives of a format, one after another. */
public class SequenceNode extends FormatNode {

    @Children private final FormatNode[] children;

    public SequenceNode(FormatNode[] children) {
        this.children = children;
    }

    /**
     * The children array is fixed when the node is built, which lets this loop be unrolled into
     * one call per directive.
     */
    @ExplodeLoop
    @Override
    public Object execute(VirtualFrame frame) {
        // Order matters: swapping two children changes which source values and output offsets each
        // one sees.
        for (FormatNode child : children) {
            child.execute(frame);
        }
        return null;
    }

}
