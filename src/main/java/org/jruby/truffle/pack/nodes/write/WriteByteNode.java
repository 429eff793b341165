/*
 * Each time it executes, writes the single byte fixed at construction through writeByte and
 * returns null, since it yields no value.
 */
package org.jruby.truffle.pack.nodes.write;

import com.oracle.truffle.api.frame.VirtualFrame;

import org.jruby.truffle.pack.nodes.PackNode;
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
