/*
 * Widens a decoded signed value to its unsigned reading so unpack yields non-negative integers. A
 * short becomes an int, an int becomes a long, and a negative long becomes a Bignum. Missing
 * values and nil pass through unchanged.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;

import java.math.BigInteger;

/** Unpack of unsigned integers: a decoded 16-, 32- or 64-bit value read as unsigned. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ReinterpretAsUnsignedNode extends FormatNode {

    @Specialization
    public MissingValue asUnsigned(MissingValue missingValue) {
        return missingValue;
    }

    @Specialization(guards = "isNil(nil)")
    public DynamicObject asUnsigned(DynamicObject nil) {
        return nil;
    }

    @Specialization
    public int asUnsigned(short value) {
        // Masking keeps the low 16 bits without sign extension, e.g. (short) -1 becomes 65535.
        return value & 0xffff;
    }

    @Specialization
    public long asUnsigned(int value) {
        // The long mask keeps all 32 bits, e.g. -1 becomes 4294967295, which does not fit an int.
        return value & 0xffffffffL;
    }

    @Specialization
    public Object asUnsigned(long value) {
        // A non-negative long already equals its unsigned reading, so it stays a long.
        if (value >= 0) {
            return value;
        }
        return unsignedBignum(value);
    }

    @TruffleBoundary
    private DynamicObject unsignedBignum(long value) {
        // Adding 2^64 gives the unsigned value of a negative long, e.g. -1 becomes
        // 18446744073709551615.
        final BigInteger unsigned = BigInteger.valueOf(value).add(BigInteger.ONE.shiftLeft(64));
        return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), unsigned);
    }

}
