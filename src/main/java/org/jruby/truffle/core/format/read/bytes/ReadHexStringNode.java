/*
 * Reads nibbles from the current source position and writes each one as a lowercase hex digit.
 * read caps the requested count at the nibbles still left and calls nibbles to extract them. It
 * then moves the position past every byte it touched and wraps the digits as a 7-bit US-ASCII
 * String. byteOrder decides which half of each byte comes first.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jcodings.Encoding;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.read.SourceNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;

import java.nio.ByteOrder;

/**
 * Unpack {@code H h}: {@code length} nibbles (all that are left with {@code *}) as a String of hex
 * digits, the high nibble of each byte first ({@code H}, big-endian) or the low one.
 */
@NodeChildren({
        @NodeChild(value = "value", type = SourceNode.class),
})
public abstract class ReadHexStringNode extends FormatNode {

    // Lowercase digits, indexed by nibble value 0..15.
    private static final byte[] DIGITS = "0123456789abcdef".getBytes();

    private final ByteOrder byteOrder;
    private final boolean star;
    // The requested number of nibbles, taken from the directive count (default 1). It is ignored
    // when star is set.
    private final int length;

    public ReadHexStringNode(ByteOrder byteOrder, boolean star, int length) {
        this.byteOrder = byteOrder;
        this.star = star;
        this.length = length;
    }

    @Specialization
    public Object read(VirtualFrame frame, byte[] source) {
        final int position = getSourcePosition(frame);
        // Each remaining byte supplies two nibbles.
        final int available = (getSourceLength(frame) - position) * 2;
        final int nibbles = star ? available : Math.min(length, available);
        final byte[] result = nibbles(source, position, nibbles);
        // Rounds up, so reading 3 nibbles consumes 2 bytes, including the unused half of the last
        // byte.
        setSourcePosition(frame, position + (nibbles + 1) / 2);
        return StringOperations.createString(getContext(), RopeOperations.create(result, Encoding.US_ASCII, CodeRange.CR_7BIT));
    }

    @TruffleBoundary
    private byte[] nibbles(byte[] source, int position, int nibbles) {
        final byte[] result = new byte[nibbles];
        for (int n = 0; n < nibbles; n++) {
            final int b = source[position + n / 2];
            // For BIG_ENDIAN the even positions take the high nibble; for the other order the odd
            // positions do. For the byte 0x4f, H gives "4f" and h gives "f4".
            final boolean high = (n % 2 == 0) == (byteOrder == ByteOrder.BIG_ENDIAN);
            result[n] = DIGITS[high ? (b >> 4) & 0xf : b & 0xf];
        }
        return result;
    }

}
