/*
 * Turns a BigInteger or a whole double into the narrowest Ruby Integer form: an int if it is in
 * int range, else a long, else a Bignum built through the core library's factory. BigInteger and
 * BigDecimal work sits in TruffleBoundary helpers, so compiled code calls them instead of inlining
 * them. The branch profile keeps the Bignum path out of compiled code until a value first needs
 * it. execute only throws.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Makes the Ruby Integer for a big-integer (or whole Float) result: an int or long when it fits
 * (the small form), otherwise a Bignum object. Nodes hold one as a child and call
 * {@link #fixnumOrBignum}.
 */
public class FixnumOrBignumNode extends RubyNode {

    /**
     * Bounds for fitsInLong, built once rather than on every call.
     */
    private static final BigInteger LONG_MIN_BIGINT = BigInteger.valueOf(Long.MIN_VALUE);
    private static final BigInteger LONG_MAX_BIGINT = BigInteger.valueOf(Long.MAX_VALUE);

    /**
     * Until entered, compiled code treats the Bignum path as never taken; the first enter
     * deoptimizes it.
     */
    private final BranchProfile bignumProfile = BranchProfile.create();

    public FixnumOrBignumNode() {
    }

    public FixnumOrBignumNode(SourceSection sourceSection) {
        super(sourceSection);
    }

    public static FixnumOrBignumNode create(SourceSection sourceSection) {
        return new FixnumOrBignumNode(sourceSection);
    }

    public Object fixnumOrBignum(BigInteger value) {
        // For example, 2^40 becomes the long 1099511627776, 2^31 - 1 becomes an int, and 2^63 goes
        // on to a Bignum.
        if (fitsInLong(value)) {
            return narrow(longValue(value));
        }
        bignumProfile.enter();
        return createBignum(value);
    }

    /** A whole Float value (for example after floor or round) as an Integer. */
    public Object fixnumOrBignum(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // Raising is rare, so it leaves compiled code; the message is "NaN", "Infinity" or
            // "-Infinity".
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().floatDomainError(Double.isNaN(value) ? "NaN"
                    : (value > 0 ? "Infinity" : "-Infinity"), this));
        }
        // The upper bound is strict because Long.MAX_VALUE as a double rounds to 2^63, and the
        // cast would clamp 2^63 to Long.MAX_VALUE; 2^63 itself therefore goes to the Bignum path.
        // Long.MIN_VALUE is exactly -2^63 as a double.
        if (value >= Long.MIN_VALUE && value < 0x1p63) {
            return narrow((long) value);
        }
        bignumProfile.enter();
        return createBignum(toBigInteger(value));
    }

    public static Object narrow(long value) {
        // For example, -5 becomes an int and 3000000000 stays a long.
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        return value;
    }

    @TruffleBoundary
    private static boolean fitsInLong(BigInteger value) {
        return value.compareTo(LONG_MIN_BIGINT) >= 0 && value.compareTo(LONG_MAX_BIGINT) <= 0;
    }

    @TruffleBoundary
    private static long longValue(BigInteger value) {
        return value.longValue();
    }

    @TruffleBoundary
    private static BigInteger toBigInteger(double value) {
        // Both this and the long cast above truncate toward zero, so a non-whole value is cut the
        // same way on either path.
        return new BigDecimal(value).toBigInteger();
    }

    @TruffleBoundary
    private Object createBignum(BigInteger value) {
        return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), value);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        throw new UnsupportedOperationException("FixnumOrBignumNode is called through fixnumOrBignum");
    }

}
