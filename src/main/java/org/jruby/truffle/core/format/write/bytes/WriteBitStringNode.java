package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

import java.nio.ByteOrder;

/**
 * Pack {@code B b}: a String of {@code 0}/{@code 1} characters (the low bit of each) as bits,
 * {@code length} of them (all with {@code *}), the first one in the highest bit of a byte
 * ({@code B}, big-endian) or the lowest.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteBitStringNode extends FormatNode {

    private final ByteOrder byteOrder;
    private final boolean star;
    private final int length;

    public WriteBitStringNode(ByteOrder byteOrder, boolean star, int length) {
        this.byteOrder = byteOrder;
        this.star = star;
        this.length = length;
    }

    @Specialization
    public Object write(VirtualFrame frame, byte[] bytes) {
        writeBytes(frame, encode(bytes));
        return null;
    }

    @TruffleBoundary
    private byte[] encode(byte[] bytes) {
        // Bits past the end of the string stay zero but still count toward the output size.
        final int bits = star ? bytes.length : length;
        // Rounds up to whole bytes, so 10 bits give 2 bytes.
        final byte[] result = new byte[(bits + 7) / 8];
        for (int n = 0; n < bits && n < bytes.length; n++) {
            if ((bytes[n] & 1) != 0) {
                // For "101", B sets bits 7 and 5 (0xA0) and b sets bits 0 and 2 (0x05).
                final int shift = byteOrder == ByteOrder.BIG_ENDIAN ? 7 - n % 8 : n % 8;
                result[n / 8] |= 1 << shift;
            }
        }
        return result;
    }

}
