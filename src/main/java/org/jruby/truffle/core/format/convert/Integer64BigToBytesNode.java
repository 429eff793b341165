/*
 * Splits a long into eight bytes with the most significant byte first, for pack; the child node
 * supplies the value.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.core.format.FormatNode;

/** Pack: the low 8 bytes of an integer, big-endian. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class Integer64BigToBytesNode extends FormatNode {

    @Specialization
    public byte[] encode(long value) {
        final byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Byte i of the value, counted from the low end, goes to index 7 - i, so 0x0102 ends
            // with bytes 01 and 02 at indexes 6 and 7.
            bytes[8 - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

}
