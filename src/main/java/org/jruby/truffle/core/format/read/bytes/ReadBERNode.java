package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;

import java.math.BigInteger;

/**
 * Unpack {@code w}: a BER-compressed integer (7 bits a byte, high bit set on all bytes but the
 * last); nothing when the source has no complete one left. The tree has no node for it (only the
 * writing one), so it is written out here.
 */
public class ReadBERNode extends FormatNode {

    @Override
    public Object execute(VirtualFrame frame) {
        final byte[] source = (byte[]) getSource(frame);
        final int start = getSourcePosition(frame);
        final int length = getSourceLength(frame);
        int end = start;
        // The scan stops at the first byte with the high bit clear, the last byte of the number.
        while (end < length && (source[end] & 0x80) != 0) {
            end++;
        }
        // With no terminating byte, the whole rest of the source is consumed and MissingValue is
        // returned.
        if (end >= length) {
            setSourcePosition(frame, length);
            return MissingValue.INSTANCE;
        }
        // The position moves past the terminating byte. For bytes 0x81 0x00 it moves by 2 and the
        // value is 1<<7 | 0 = 128.
        setSourcePosition(frame, end + 1);
        return decode(source, start, end + 1);
    }

    @TruffleBoundary
    private Object decode(byte[] source, int start, int end) {
        BigInteger value = BigInteger.ZERO;
        for (int n = start; n < end; n++) {
            // Each byte adds its low 7 bits below the value read so far.
            value = value.shiftLeft(7).or(BigInteger.valueOf(source[n] & 0x7f));
        }
        // Up to 63 bits fits a signed long (at most 2^63-1). From 2^63 on, the value becomes a
        // Bignum.
        if (value.bitLength() < 64) {
            return value.longValue();
        }
        return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), value);
    }

}
