/*
 * Encodes an integer for pack as a new 4-byte array, most significant byte first.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.core.format.FormatNode;

/** Pack: the low 4 bytes of an integer, big-endian. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class Integer32BigToBytesNode extends FormatNode {

    @Specialization
    public byte[] encode(long value) {
        final byte[] bytes = new byte[4];
        // Byte i holds bits 8i to 8i+7, stored from the end. For example, 258 gives {00, 00, 01,
        // 02}, and bits above 32 are dropped.
        for (int i = 0; i < 4; i++) {
            bytes[4 - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

}
