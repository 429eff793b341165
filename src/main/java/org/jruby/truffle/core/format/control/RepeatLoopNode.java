/*
 * Runs one child directive a fixed number of times; every run shares the frame, so each run
 * continues from the positions the previous one left.
 */
package org.jruby.truffle.core.format.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/** A directive with a count: the directive that many times. */
public class RepeatLoopNode extends FormatNode {

    private final int count;

    @Child private FormatNode child;

    public RepeatLoopNode(int count, FormatNode child) {
        this.count = count;
        this.child = child;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // A count of zero or less never runs the child.
        for (int i = 0; i < count; i++) {
            child.execute(frame);
        }
        return null;
    }

}
