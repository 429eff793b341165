/*
 * Gives the BigDecimal core methods guards on an object's value and type, rounding settings read
 * from BigDecimal.mode, and arithmetic that follows IEEE-style rules for the special values. Each
 * object holds a java.math.BigDecimal plus a BigDecimalType, read through type, sign and num,
 * where num reads every special value as zero. The add, sub, mult and div helpers first settle
 * NaN, infinity and zero cases from the types alone, and only then compute with java.math and
 * restore a negative zero through result. createBigDecimal wraps whatever they answer through a
 * lazily inserted CreateBigDecimalNode.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.IntegerCastNode;
import org.jruby.truffle.core.cast.IntegerCastNodeGen;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The base of the BigDecimal core methods: the guards the generated code calls, and the
 * arithmetic of values that may be special (NaN, +/-Infinity, -0). An operation answers a
 * java.math.BigDecimal or a {@link BigDecimalType} for a special result; {@link #createBigDecimal}
 * makes the Ruby object (raising if BigDecimal.mode asks for it).
 */
public abstract class BigDecimalCoreMethodNode extends CoreMethodNode {

    @Child private CreateBigDecimalNode createBigDecimal;

    // Guards

    public static boolean isNormal(DynamicObject value) {
        return Layouts.BIG_DECIMAL.getType(value) == BigDecimalType.NORMAL;
    }

    public static boolean isNormalRubyBigDecimal(DynamicObject value) {
        return RubyGuards.isRubyBigDecimal(value) && isNormal(value);
    }

    public static boolean isNormalRubyBigDecimal(Object value) {
        // The type check runs before the cast, so a value that is not a DynamicObject fails the
        // first test and never reaches the cast.
        return RubyGuards.isRubyBigDecimal(value) && isNormal((DynamicObject) value);
    }

    public static boolean isSpecialRubyBigDecimal(DynamicObject value) {
        return RubyGuards.isRubyBigDecimal(value) && !isNormal(value);
    }

    /**
     * Reads only the stored value, so the value must be known to be normal; a special value also
     * stores zero and would count as zero here.
     */
    public static boolean isNormalZero(DynamicObject value) {
        return Layouts.BIG_DECIMAL.getValue(value).signum() == 0;
    }

    public static boolean isNan(DynamicObject value) {
        return Layouts.BIG_DECIMAL.getType(value) == BigDecimalType.NAN;
    }

    protected IntegerCastNode createIntegerCastNode() {
        return IntegerCastNodeGen.create(null);
    }

    // Making results

    protected DynamicObject createBigDecimal(VirtualFrame frame, Object value) {
        // The creating node is inserted on first use; transferToInterpreterAndInvalidate drops
        // compiled code before the tree changes.
        if (createBigDecimal == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            createBigDecimal = insert(CreateBigDecimalNodeFactory.create(null, null, null));
        }
        // The object starts as a normal zero placeholder, and executeInitialize stores the real
        // value and type into it.
        final DynamicObject object = Layouts.BIG_DECIMAL.createBigDecimal(coreLibrary().getBigDecimalFactory(),
                BigDecimal.ZERO, BigDecimalType.NORMAL);
        return createBigDecimal.executeInitialize(frame, value, object, NotProvided.INSTANCE);
    }

    /** The rounding mode that BigDecimal.mode(BigDecimal::ROUND_MODE) names (ROUND_HALF_UP by default). */
    @TruffleBoundary
    protected RoundingMode getRoundMode() {
        // Dispatches a real call to BigDecimal.mode with 256 as the selector, so a Ruby-level mode
        // setting is seen; an answer that is not an Integer falls back to 3, which is HALF_UP.
        final Object mode = DispatchOperations.send(getContext(), coreLibrary().getBigDecimalClass(), "mode", null, 256);
        return toRoundingMode(mode instanceof Integer ? (int) mode : 3);
    }

    protected RoundingMode toRoundingMode(int mode) {
        // Codes 1 to 7 follow BigDecimal's ROUND_UP through ROUND_HALF_EVEN constants in order,
        // e.g. 6 (ROUND_FLOOR) maps to FLOOR; any other code raises ArgumentError.
        switch (mode) {
            case 1: return RoundingMode.UP;
            case 2: return RoundingMode.DOWN;
            case 3: return RoundingMode.HALF_UP;
            case 4: return RoundingMode.HALF_DOWN;
            case 5: return RoundingMode.CEILING;
            case 6: return RoundingMode.FLOOR;
            case 7: return RoundingMode.HALF_EVEN;
            default:
                throw new RaiseException(coreExceptions().argumentError("invalid rounding mode", this));
        }
    }

    /** Significant digits (0: exact); ArgumentError for a negative count. */
    protected MathContext digitsContext(int digits) {
        if (digits < 0) {
            throw new RaiseException(coreExceptions().argumentError("negative precision", this));
        }
        // With UNLIMITED, results stay exact, and java.math throws ArithmeticException if a
        // quotient does not terminate.
        return digits == 0 ? MathContext.UNLIMITED : new MathContext(digits, getRoundMode());
    }

    // Reading values

    protected static BigDecimalType type(DynamicObject value) {
        return Layouts.BIG_DECIMAL.getType(value);
    }

    protected static boolean nan(DynamicObject value) {
        return type(value) == BigDecimalType.NAN;
    }

    protected static boolean infinite(DynamicObject value) {
        return type(value) == BigDecimalType.POSITIVE_INFINITY || type(value) == BigDecimalType.NEGATIVE_INFINITY;
    }

    protected static boolean zero(DynamicObject value) {
        // -0 has its own type while +0 is a normal value equal to zero, so both cases are tested.
        return type(value) == BigDecimalType.NEGATIVE_ZERO || (isNormal(value) && isNormalZero(value));
    }

    /** The sign bit as 1 or -1 (+0 is 1, -0 is -1); 0 for NaN. */
    protected static int sign(DynamicObject value) {
        switch (type(value)) {
            case NAN: return 0;
            case POSITIVE_INFINITY: return 1;
            case NEGATIVE_INFINITY: return -1;
            case NEGATIVE_ZERO: return -1;
            default:
                final int signum = Layouts.BIG_DECIMAL.getValue(value).signum();
                // A normal zero counts as positive, so the signed-zero rules below can use sign <
                // 0 to mean negative.
                return signum == 0 ? 1 : signum;
        }
    }

    protected static BigDecimal num(DynamicObject value) {
        // Specials read as zero, which gives the right magnitude for -0; the arithmetic helpers
        // settle NaN and infinities before they call this.
        return isNormal(value) ? Layouts.BIG_DECIMAL.getValue(value) : BigDecimal.ZERO;
    }

    protected static Object infinity(int sign) {
        return sign < 0 ? BigDecimalType.NEGATIVE_INFINITY : BigDecimalType.POSITIVE_INFINITY;
    }

    protected static Object signedZero(boolean negative) {
        return negative ? BigDecimalType.NEGATIVE_ZERO : BigDecimal.ZERO;
    }

    /**
     * java.math has no negative zero, so a zero result becomes NEGATIVE_ZERO when the caller's
     * sign rule says so.
     */
    protected static Object result(BigDecimal value, boolean negativeIfZero) {
        return value.signum() == 0 ? signedZero(negativeIfZero) : value;
    }

    // Arithmetic

    @TruffleBoundary
    protected static Object addValues(DynamicObject a, DynamicObject b, MathContext mc) {
        if (nan(a) || nan(b)) {
            return BigDecimalType.NAN;
        }
        if (infinite(a) && infinite(b)) {
            // Infinities of the same sign stay as they are; opposite signs, e.g. +Infinity +
            // -Infinity, give NaN.
            return sign(a) == sign(b) ? type(a) : BigDecimalType.NAN;
        }
        if (infinite(a)) {
            return type(a);
        }
        if (infinite(b)) {
            return type(b);
        }
        // Both signs are negative on a zero sum only for -0 + -0, which stays -0; -0 + 0 gives +0.
        return result(num(a).add(num(b), mc), sign(a) < 0 && sign(b) < 0);
    }

    @TruffleBoundary
    protected static Object subValues(DynamicObject a, DynamicObject b, MathContext mc) {
        if (nan(a) || nan(b)) {
            return BigDecimalType.NAN;
        }
        if (infinite(a) && infinite(b)) {
            // Infinity - -Infinity keeps a's infinity; infinities of the same sign cancel to NaN.
            return sign(a) != sign(b) ? type(a) : BigDecimalType.NAN;
        }
        if (infinite(a)) {
            return type(a);
        }
        if (infinite(b)) {
            // Subtracting an infinity flips its sign, e.g. 1 - Infinity gives -Infinity.
            return infinity(-sign(b));
        }
        // Only -0 - +0 gives -0; any other zero difference is +0.
        return result(num(a).subtract(num(b), mc), sign(a) < 0 && sign(b) > 0);
    }

    @TruffleBoundary
    protected static Object multValues(DynamicObject a, DynamicObject b, MathContext mc) {
        if (nan(a) || nan(b)) {
            return BigDecimalType.NAN;
        }
        if (infinite(a) || infinite(b)) {
            // Zero of either sign times an infinity is NaN; otherwise the signs multiply, e.g. -2
            // * Infinity gives -Infinity.
            return zero(a) || zero(b) ? BigDecimalType.NAN : infinity(sign(a) * sign(b));
        }
        // A zero product takes the sign of the signs' product, e.g. -0 * 5 gives -0.
        return result(num(a).multiply(num(b), mc), sign(a) * sign(b) < 0);
    }

    /** The precision of a division without one given: at least 18 digits, more for long operands. */
    protected static MathContext divisionContext(DynamicObject a, DynamicObject b, RoundingMode mode) {
        final int digits = num(a).precision() + num(b).precision();
        // Rounds the operands' digit total up to a multiple of nine and adds nine more: 2 digits
        // gives (10 / 9 + 1) * 9 = 18, and 20 digits gives (28 / 9 + 1) * 9 = 36.
        return new MathContext(Math.max(18, ((digits + 8) / 9 + 1) * 9), mode);
    }

    @TruffleBoundary
    protected static Object divValues(DynamicObject a, DynamicObject b, MathContext mc) {
        // NaN on either side, or an infinity over an infinity, gives NaN.
        if (nan(a) || nan(b) || (infinite(a) && infinite(b))) {
            return BigDecimalType.NAN;
        }
        if (infinite(a)) {
            return infinity(sign(a) * sign(b));
        }
        if (infinite(b)) {
            // A finite value over an infinity is a zero carrying the quotient's sign, e.g. -1 /
            // Infinity gives -0.
            return signedZero(sign(a) * sign(b) < 0);
        }
        if (zero(b)) {
            // 0 / 0 is NaN, and x / 0 is a signed infinity, e.g. -3 / -0 gives +Infinity because
            // sign -1 times sign -1 is 1.
            return zero(a) ? BigDecimalType.NAN : infinity(sign(a) * sign(b));
        }
        // stripTrailingZeros removes zeros that come from the operands' scales, e.g. 1.00 / 1
        // yields 1 rather than 1.00.
        return result(num(a).divide(num(b), mc).stripTrailingZeros(), sign(a) * sign(b) < 0);
    }

    /** a / b rounded toward negative infinity to a whole number (both finite, b not zero). */
    @TruffleBoundary
    protected static BigDecimal floorQuotient(BigDecimal a, BigDecimal b) {
        // Scale 0 with FLOOR rounds toward negative infinity, e.g. -7 / 2 gives -4 rather than the
        // truncated -3.
        return a.divide(b, 0, RoundingMode.FLOOR);
    }

    protected RaiseException floatDomainError(DynamicObject value) {
        // The message comes from the special type: NaN first, otherwise the sign picks positive or
        // negative infinity.
        return new RaiseException(coreExceptions().floatDomainError(nan(value)
                ? "Computation results to 'NaN'(Not a Number)"
                : (sign(value) > 0 ? "Computation results to 'Infinity'" : "Computation results to '-Infinity'"), this));
    }

    protected RaiseException zeroDivision() {
        return new RaiseException(coreExceptions().zeroDivisionError(this));
    }

    @TruffleBoundary
    protected static BigInteger toBigInteger(BigDecimal value) {
        return value.toBigInteger();
    }

    /** The square root to the given number of significant digits (value > 0), by Newton's method. */
    @TruffleBoundary
    protected static BigDecimal squareRoot(BigDecimal value, int digits) {
        // Working at five more digits than asked keeps the iterations' rounding error out of the
        // final rounding.
        final MathContext mc = new MathContext(digits + 5, RoundingMode.HALF_EVEN);
        final double estimate = Math.sqrt(value.doubleValue());
        BigDecimal x;
        // A double gives a close start; for values outside double range the estimate is 0 or
        // infinite, so ten to half the number of integer digits is used instead.
        if (estimate > 0 && !Double.isInfinite(estimate)) {
            x = new BigDecimal(estimate);
        } else {
            x = BigDecimal.ONE.scaleByPowerOfTen((value.precision() - value.scale()) / 2);
        }
        final BigDecimal two = BigDecimal.valueOf(2);
        // Each Newton step sets x to (x + value / x) / 2 at working precision; the loop stops once
        // a step leaves x unchanged, and never runs more than 1000 times.
        for (int n = 0; n < 1000; n++) {
            final BigDecimal next = x.add(value.divide(x, mc), mc).divide(two, mc);
            if (next.compareTo(x) == 0) {
                break;
            }
            x = next;
        }
        // Rounds to the requested digits half up and drops trailing zeros, e.g. the root of 4 to
        // 10 digits gives 2.
        return x.round(new MathContext(digits, RoundingMode.HALF_UP)).stripTrailingZeros();
    }

}
