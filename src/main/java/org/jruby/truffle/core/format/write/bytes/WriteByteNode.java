package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/** Pack {@code c C} (the low 8 bits of an integer) and {@code x} (a NUL byte): one byte. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteByteNode extends FormatNode {

    @Specialization
    public Object doWrite(VirtualFrame frame, byte value) {
        writeByte(frame, value);
        return null;
    }

    @Specialization
    public Object doWrite(VirtualFrame frame, long value) {
        // The cast keeps the low 8 bits, so 257 writes 0x01 and -1 writes 0xFF.
        writeByte(frame, (byte) value);
        return null;
    }

}
