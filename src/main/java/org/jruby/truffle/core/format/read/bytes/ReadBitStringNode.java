/*
 * Reads bits from the current source position and writes each one as an ASCII '0' or '1'. read
 * caps the requested count at the bits still left and calls bits to extract them. It then moves
 * the position past every byte it touched and wraps the result as a 7-bit US-ASCII String.
 * byteOrder decides whether each byte is read from its high bit or its low bit first.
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
 * Unpack {@code B b}: {@code length} bits (all that are left with {@code *}) as a String of
 * {@code 0} and {@code 1}, the highest bit of each byte first ({@code B}, big-endian) or the lowest.
 */
@NodeChildren({
        @NodeChild(value = "value", type = SourceNode.class),
})
public abstract class ReadBitStringNode extends FormatNode {

    private final ByteOrder byteOrder;
    private final boolean star;
    // The requested number of bits, taken from the directive count (default 1). It is ignored when
    // star is set.
    private final int length;

    public ReadBitStringNode(ByteOrder byteOrder, boolean star, int length) {
        this.byteOrder = byteOrder;
        this.star = star;
        this.length = length;
    }

    @Specialization
    public Object read(VirtualFrame frame, byte[] source) {
        final int position = getSourcePosition(frame);
        // Each remaining byte supplies 8 bits, so 3 bytes left gives 24.
        final int available = (getSourceLength(frame) - position) * 8;
        final int bits = star ? available : Math.min(length, available);
        final byte[] result = bits(source, position, bits);
        // Rounds up, so a partly read byte is consumed whole. For example, 10 bits advance the
        // position by 2.
        setSourcePosition(frame, position + (bits + 7) / 8);
        return StringOperations.createString(getContext(), RopeOperations.create(result, Encoding.US_ASCII, CodeRange.CR_7BIT));
    }

    @TruffleBoundary
    private byte[] bits(byte[] source, int position, int bits) {
        final byte[] result = new byte[bits];
        for (int n = 0; n < bits; n++) {
            final int b = source[position + n / 8];
            // For the byte 0x05 (00000101), BIG_ENDIAN takes bits 7..0 and gives "00000101". The
            // other order takes bits 0..7 and gives "10100000".
            final int bit = byteOrder == ByteOrder.BIG_ENDIAN ? (b >> (7 - n % 8)) & 1 : (b >> (n % 8)) & 1;
            result[n] = (byte) (bit == 1 ? '1' : '0');
        }
        return result;
    }

}
