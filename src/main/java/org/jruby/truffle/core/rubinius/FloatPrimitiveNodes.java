package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.language.control.RaiseException;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The primitives that Float's printing and rounding rest on: the shortest decimal digits of a
 * double in Ruby's notation, the sign bit, and rounding half away from zero to an Integer.
 */
public abstract class FloatPrimitiveNodes {

    /**
     * {@code float_dtoa(f)}: the String Ruby shows for a Float, made from the shortest digits that
     * read back as the same double ("1.5", "0.1", "100.0", "1.0e+16", "1.0e-05", "-0.0", "NaN").
     */
    @Primitive(name = "float_dtoa")
    public static abstract class FloatDToAPrimitiveNode extends RubiniusPrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject dToA(double value) {
            return createString(toRubyString(value));
        }

        /** Below this many integer digits a Float is shown in fixed notation (DBL_DIG + 1). */
        private static final int FIXED_NOTATION_DIGITS = 16;

        @TruffleBoundary
        public static String toRubyString(double value) {
            if (Double.isNaN(value)) {
                return "NaN";
            }
            if (Double.isInfinite(value)) {
                return value > 0 ? "Infinity" : "-Infinity";
            }
            // Taken from the sign bit rather than a comparison, so -0.0 prints as "-0.0".
            final String sign = FloatSignBitNode.signBit(value) ? "-" : "";
            if (value == 0.0) {
                return sign + "0.0";
            }
            final BigDecimal shortest = shortestDigits(Math.abs(value));
            final String digits = shortest.unscaledValue().toString();
            final int count = digits.length();
            // The position of the decimal point relative to the first digit. For example, 1.5 has
            // digits "15" and scale 1, so it is 1; 100.0 has digits "1" and scale -2, so it is 3
            // and prints "100.0".
            final int decimalPoint = count - shortest.scale();
            final StringBuilder builder = new StringBuilder(sign);
            // Up to 16 integer digits print in fixed notation: 1.0e15 prints as
            // "1000000000000000.0", while 1.0e16 has 17 and goes to exponent form.
            if (decimalPoint > 0 && decimalPoint <= FIXED_NOTATION_DIGITS) {
                if (decimalPoint >= count) {
                    builder.append(digits);
                    appendZeros(builder, decimalPoint - count);
                    builder.append(".0");
                } else {
                    builder.append(digits, 0, decimalPoint).append('.').append(digits, decimalPoint, count);
                }
            } else if (decimalPoint <= 0 && decimalPoint > -4) {
                builder.append("0.");
                appendZeros(builder, -decimalPoint);
                builder.append(digits);
            } else {
                builder.append(digits.charAt(0)).append('.');
                builder.append(count > 1 ? digits.substring(1) : "0");
                // The exponent is one less than decimalPoint, always signed and at least two
                // digits wide: "e+16" or "e-05".
                builder.append(String.format("e%+03d", decimalPoint - 1));
            }
            return builder.toString();
        }

        /** The fewest significant decimal digits that read back as {@code value}, trailing zeros stripped. */
        private static BigDecimal shortestDigits(double value) {
            final BigDecimal exact = new BigDecimal(value);
            // Tries increasing precision, so the first match is the shortest. Seventeen
            // significant digits always identify a double, which makes the fallback exact enough.
            for (int precision = 1; precision < 17; precision++) {
                final BigDecimal rounded = exact.round(new MathContext(precision, RoundingMode.HALF_EVEN));
                if (rounded.doubleValue() == value) {
                    // Stripped so that the unscaled value carries no trailing zeros and the digit
                    // count above is the significant one.
                    return rounded.stripTrailingZeros();
                }
            }
            return exact.round(new MathContext(17, RoundingMode.HALF_EVEN)).stripTrailingZeros();
        }

        private static void appendZeros(StringBuilder builder, int count) {
            for (int n = 0; n < count; n++) {
                builder.append('0');
            }
        }

    }

    /** {@code float_signbit_p(f)}: whether the sign bit is set (true for -0.0 and negative values). */
    @Primitive(name = "float_signbit_p")
    public static abstract class FloatSignBitNode extends RubiniusPrimitiveArrayArgumentsNode {

        @Specialization
        public boolean floatSignBit(double value) {
            return signBit(value);
        }

        public static boolean signBit(double value) {
            return (Double.doubleToRawLongBits(value) & Long.MIN_VALUE) != 0;
        }

    }

    /**
     * {@code float_round(f)}: the nearest Integer, halves away from zero (2.5 -> 3, -2.5 -> -3);
     * NaN and the infinities raise FloatDomainError.
     */
    @Primitive(name = "float_round")
    public static abstract class FloatRoundPrimitiveNode extends RubiniusPrimitiveArrayArgumentsNode {

        @Child private FixnumOrBignumNode fixnumOrBignumNode = new FixnumOrBignumNode();

        public FloatRoundPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object round(double value) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                // Leaves compiled code before building the exception; NaN and the infinities take
                // the slow path only.
                CompilerDirectives.transferToInterpreter();
                throw new RaiseException(coreExceptions().floatDomainError(FloatDToAPrimitiveNode.toRubyString(value), this));
            }
            return fixnumOrBignumNode.fixnumOrBignum(roundHalfAwayFromZero(value));
        }

        public static double roundHalfAwayFromZero(double value) {
            final double magnitude = Math.abs(value);
            double rounded = Math.floor(magnitude);
            // Only the fraction of the magnitude is compared, so halves go away from zero for both
            // signs (Math.round would give -2 for -2.5). Above 2^52 the fraction is always 0.
            if (magnitude - rounded >= 0.5) {
                rounded += 1.0;
            }
            // copySign keeps the sign of small negatives: -0.3 gives -0.0.
            return Math.copySign(rounded, value);
        }

    }

}
