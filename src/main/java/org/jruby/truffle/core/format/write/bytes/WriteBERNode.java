/*
 * Writes a non-negative Integer (int, long or Bignum) as a BER-compressed integer and refuses
 * negatives with an InvalidFormatException. Each specialization converts its value to a
 * BigInteger, so one encoder serves all sizes.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

import java.math.BigInteger;

/** Pack {@code w}: a BER-compressed integer (7 bits a byte, high bit set on all bytes but the last). */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteBERNode extends FormatNode {

    // An int is widened and handled by the long case, which also does its sign check.
    @Specialization
    public Object doWrite(VirtualFrame frame, int value) {
        return doWrite(frame, (long) value);
    }

    @Specialization
    public Object doWrite(VirtualFrame frame, long value) {
        // Negatives cannot be represented in this encoding, so they raise before anything is
        // written; leaving compiled code first keeps the throw off the fast path.
        if (value < 0) {
            CompilerDirectives.transferToInterpreter();
            throw new InvalidFormatException("can't compress negative numbers");
        }
        writeBytes(frame, encode(BigInteger.valueOf(value)));
        return null;
    }

    @Specialization(guards = "isRubyBignum(value)")
    public Object doWrite(VirtualFrame frame, DynamicObject value) {
        final BigInteger bigInteger = Layouts.BIGNUM.getValue(value);
        if (bigInteger.signum() < 0) {
            CompilerDirectives.transferToInterpreter();
            throw new InvalidFormatException("can't compress negative numbers");
        }
        writeBytes(frame, encode(bigInteger));
        return null;
    }

    @TruffleBoundary
    private static byte[] encode(BigInteger value) {
        // The byte count is the bit length divided by 7 and rounded up, but at least 1, so zero
        // writes a single 0x00 byte; 300 has 9 bits, so (9 + 6) / 7 = 2 bytes.
        final int count = Math.max(1, (value.bitLength() + 6) / 7);
        final byte[] bytes = new byte[count];
        BigInteger rest = value;
        // Bytes are filled from the last one backwards, taking the low 7 bits each time and
        // shifting them off; for 300 the last byte is 300 & 0x7f = 0x2C and the first is 2 | 0x80
        // = 0x82, giving 0x82 0x2C.
        for (int n = count - 1; n >= 0; n--) {
            bytes[n] = (byte) (rest.intValue() & 0x7f | (n == count - 1 ? 0 : 0x80));
            rest = rest.shiftRight(7);
        }
        return bytes;
    }

}
