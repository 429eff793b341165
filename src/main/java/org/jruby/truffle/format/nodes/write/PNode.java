/*
 * Consumes a source element without using its value: execute calls advanceSourcePosition on the
 * frame and always returns the long zero.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.frame.VirtualFrame;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

public class PNode extends PackNode {

    public PNode(RubyContext context) {
        super(context);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        advanceSourcePosition(frame);
        return 0L;
    }

}
