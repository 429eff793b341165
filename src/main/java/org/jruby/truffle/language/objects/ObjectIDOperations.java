package org.jruby.truffle.language.objects;

import java.math.BigInteger;

/**
 * The object ids of the program: false 0, true 2, nil 4; an Integer n that fits in a long after
 * doubling has the odd id 2n+1, a larger one the odd Bignum 2n+1; every other object an even
 * id (ObjectNodes gives them out, from 16 up); a Float the Bignum id {@link #floatToID(double)}.
 */
public abstract class ObjectIDOperations {

    public static final long FALSE = 0;
    public static final long TRUE = 2;
    public static final long NIL = 4;

    /** Float ids are 2^66 + (bits << 2) + 2: Bignums (never a long), even, bit 1 set. */
    private static final BigInteger FLOAT_MARK = BigInteger.ONE.shiftLeft(66);
    /**
     * Masks the raw double bits to 64 unsigned bits so a negative pattern stays below bit 66. For
     * -0.0, the bits 0x8000000000000000 become 2^63, not -2^63.
     */
    private static final BigInteger LONG_MASK = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    public static boolean isSmallFixnumID(long id) {
        return (id & 1) != 0;
    }

    /** The Integer of an odd id. */
    public static long toFixnum(long id) {
        // The arithmetic shift keeps the sign. Id -1 comes from n = -1 and gives (-2) >> 1 = -1.
        return (id - 1) >> 1;
    }

    /** Any other even id than false's, true's and nil's is an object's (or no one's). */
    public static boolean isBasicObjectID(long id) {
        return (id & 1) == 0 && id != FALSE && id != TRUE && id != NIL;
    }

    public static boolean isLargeFixnumID(BigInteger id) {
        return id.testBit(0);
    }

    public static BigInteger largeFixnumID(long value) {
        return BigInteger.valueOf(value).shiftLeft(1).add(BigInteger.ONE);
    }

    public static long toFixnum(BigInteger id) {
        return id.subtract(BigInteger.ONE).shiftRight(1).longValue();
    }

    public static boolean isFloatID(BigInteger id) {
        // A bit length of exactly 67 means bit 66 is the top bit. Shifted double bits reach bit 65
        // at most, so only float ids have this length.
        return !id.testBit(0) && id.testBit(1) && id.bitLength() == 67;
    }

    public static BigInteger floatToID(double value) {
        final BigInteger bits = BigInteger.valueOf(Double.doubleToRawLongBits(value)).and(LONG_MASK);
        return FLOAT_MARK.or(bits.shiftLeft(2)).or(BigInteger.valueOf(2));
    }

    public static double toDouble(BigInteger id) {
        // longValue keeps the low 64 bits, so a sign bit that was masked away on the way in comes
        // back as a negative long.
        return Double.longBitsToDouble(id.andNot(FLOAT_MARK).shiftRight(2).longValue());
    }

}
