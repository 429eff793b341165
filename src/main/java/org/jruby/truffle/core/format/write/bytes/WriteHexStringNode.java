package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

import java.nio.ByteOrder;

/**
 * Pack {@code H h}: a String of hex digits as nibbles, {@code length} of them (-1: all), the first
 * in the high nibble of a byte ({@code H}, big-endian) or the low one.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteHexStringNode extends FormatNode {

    private final ByteOrder byteOrder;
    private final int length;

    public WriteHexStringNode(ByteOrder byteOrder, int length) {
        this.byteOrder = byteOrder;
        this.length = length;
    }

    @Specialization
    public Object write(VirtualFrame frame, byte[] bytes) {
        writeBytes(frame, encode(bytes));
        return null;
    }

    @TruffleBoundary
    private byte[] encode(byte[] bytes) {
        // Nibbles past the end of the string stay zero. An odd count rounds up to a byte whose
        // other half stays zero.
        final int nibbles = length < 0 ? bytes.length : length;
        final byte[] result = new byte[(nibbles + 1) / 2];
        for (int n = 0; n < nibbles && n < bytes.length; n++) {
            final int c = bytes[n] & 0xff;
            final int value;
            if (Character.isLetter(c)) {
                // Letters take their low 3 bits plus 9, so 'a' and 'A' give 10 and 'f' and 'F'
                // give 15. Other bytes give their low 4 bits, so '0' to '9' give 0 to 9.
                value = ((c & 7) + 9) & 15;
            } else {
                value = c & 15;
            }
            // Even positions take the high nibble for H and the low one for h. "a1" packs to 0xA1
            // with H and to 0x1A with h.
            final boolean high = (n % 2 == 0) == (byteOrder == ByteOrder.BIG_ENDIAN);
            result[n / 2] |= high ? value << 4 : value;
        }
        return result;
    }

}
