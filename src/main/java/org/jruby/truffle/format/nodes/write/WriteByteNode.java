/*
 * Appends one byte, fixed when the node is built, to the output each time it runs, and returns
 * null as its result.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.frame.VirtualFrame;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

public class WriteByteNode extends PackNode {

    private final byte value;

    public WriteByteNode(RubyContext context, byte value) {
        super(context);
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        writeByte(frame, value);

        return null;
    }

}
