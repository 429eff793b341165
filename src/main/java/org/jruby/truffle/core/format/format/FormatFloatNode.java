/*
 * Formats a double for the sprintf float conversions and returns US-ASCII bytes. formatInfinite is
 * the only specialization. It works out the sign prefix, writes NaN or Inf as a word, or formats
 * the absolute value through formatFinite, and then pads through FormatIntegerNode.padNumber.
 * formatFinite converts the double to its exact BigDecimal and switches on the conversion letter
 * to fixed or scientific. For %g it first rounds to find the exponent, then picks one of the two
 * forms, and removes trailing zeros unless the # flag is set.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.core.format.FormatNode;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/**
 * sprintf {@code %f %e %E %g %G}: a Float with {@code precision} digits (6 when none is given),
 * rounded half to even on its exact binary value; Inf and NaN as words. Flags as for integers;
 * {@code #} keeps the point (and the trailing zeros of {@code %g}).
 */
@NodeChildren({
        @NodeChild(value = "width", type = FormatNode.class),
        @NodeChild(value = "precision", type = FormatNode.class),
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class FormatFloatNode extends FormatNode {

    private final char format;
    private final boolean hasSpaceFlag;
    private final boolean hasZeroFlag;
    private final boolean hasPlusFlag;
    private final boolean hasMinusFlag;
    private final boolean hasFSharpFlag;

    public FormatFloatNode(char format, boolean hasSpaceFlag, boolean hasZeroFlag, boolean hasPlusFlag,
                           boolean hasMinusFlag, boolean hasFSharpFlag) {
        this.format = format;
        this.hasSpaceFlag = hasSpaceFlag;
        this.hasZeroFlag = hasZeroFlag;
        this.hasPlusFlag = hasPlusFlag;
        this.hasMinusFlag = hasMinusFlag;
        this.hasFSharpFlag = hasFSharpFlag;
    }

    @TruffleBoundary
    @Specialization
    public byte[] formatInfinite(int width, int precision, double value) {
        // Negative zero counts as negative, so "%f" % -0.0 gives "-0.000000".
        final boolean negative = value < 0 || (value == 0 && 1 / value < 0);
        final String prefix = negative ? "-" : (hasPlusFlag ? "+" : (hasSpaceFlag ? " " : ""));
        final String body;
        boolean zeroPad = hasZeroFlag;
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            body = Double.isNaN(value) ? "NaN" : "Inf";
            // NaN and Inf are never zero-padded; with width 6 they pad with spaces, e.g. "   Inf".
            zeroPad = false;
        } else {
            // A negative precision means none was given, so 6 is used. The sign is handled
            // outside, which is why only the absolute value is formatted.
            body = formatFinite(Math.abs(value), precision < 0 ? 6 : precision);
        }
        // Precision -1 is passed because the digit count is already fixed in body, so padNumber
        // adds no leading fill digits.
        return FormatIntegerNode.padNumber(body, Double.isNaN(value) ? (hasPlusFlag ? "+" : (hasSpaceFlag ? " " : "")) : prefix,
                width, -1, hasMinusFlag, zeroPad, '0').getBytes(StandardCharsets.US_ASCII);
    }

    private String formatFinite(double value, int precision) {
        // The BigDecimal holds the exact binary value, so rounding acts on what is stored. 2.675
        // is stored slightly below, so %.2f gives "2.67". 0.125 is exact, so half-even gives
        // "0.12".
        final BigDecimal exact = new BigDecimal(value);
        switch (format) {
            case 'f':
                return fixed(exact, precision);
            case 'e':
            case 'E':
                return scientific(exact, precision, format == 'E');
            case 'g':
            case 'G': {
                // A %g precision of 0 still shows one significant digit.
                final int significant = precision == 0 ? 1 : precision;
                // The exponent is taken after rounding. 999999.5 at 6 significant digits rounds to
                // 1.00000e6, exponent 6, so it goes scientific as "1e+06".
                final int exponent = exponentAfterRounding(exact, significant);
                String result;
                // Scientific when the exponent is below -4 or not below the digit count. For
                // 1234567.0 the exponent is 6 with 6 digits, giving "1.23457e+06". For 0.0001 the
                // exponent is -4, so it is fixed with 6 - 1 + 4 = 9 decimals and stripped to
                // "0.0001".
                if (exponent < -4 || exponent >= significant) {
                    result = scientific(exact, significant - 1, format == 'G');
                    if (!hasFSharpFlag) {
                        final int e = result.indexOf(format == 'G' ? 'E' : 'e');
                        // Only the mantissa before the exponent letter is stripped, so the
                        // exponent digits keep their zeros.
                        result = stripZeros(result.substring(0, e)) + result.substring(e);
                    }
                } else {
                    result = fixed(exact, significant - 1 - exponent);
                    if (!hasFSharpFlag) {
                        result = stripZeros(result);
                    }
                }
                return result;
            }
            default:
                throw new UnsupportedOperationException("format " + format);
        }
    }

    private String fixed(BigDecimal value, int precision) {
        final String digits = value.setScale(precision, RoundingMode.HALF_EVEN).toPlainString();
        // With # and precision 0 the point stays: 3.0 gives "3.".
        return precision == 0 && hasFSharpFlag ? digits + "." : digits;
    }

    private String scientific(BigDecimal value, int precision, boolean upper) {
        final String mantissa;
        final int exponent;
        if (value.signum() == 0) {
            // Zero has no leading digit to round on, so the mantissa is precision zeros and the
            // exponent is 0: "0.000000e+00".
            mantissa = BigDecimal.ZERO.setScale(precision).toPlainString();
            exponent = 0;
        } else {
            // Rounding to precision + 1 significant digits before the exponent is read lets a
            // carry move it. 9.99 at %.1e rounds to 10, exponent 1, mantissa "1.0", giving
            // "1.0e+01".
            final BigDecimal rounded = value.round(new MathContext(precision + 1, RoundingMode.HALF_EVEN));
            exponent = rounded.precision() - rounded.scale() - 1;
            mantissa = rounded.movePointLeft(exponent).setScale(precision, RoundingMode.HALF_EVEN).toPlainString();
        }
        final String point = precision == 0 && hasFSharpFlag ? "." : "";
        final String exponentDigits = Math.abs(exponent) < 10 ? "0" + Math.abs(exponent) : Integer.toString(Math.abs(exponent));
        return mantissa + point + (upper ? "E" : "e") + (exponent < 0 ? "-" : "+") + exponentDigits;
    }

    private static int exponentAfterRounding(BigDecimal value, int significant) {
        if (value.signum() == 0) {
            return 0;
        }
        final BigDecimal rounded = value.round(new MathContext(significant, RoundingMode.HALF_EVEN));
        return rounded.precision() - rounded.scale() - 1;
    }

    private static String stripZeros(String digits) {
        // A string without a point, such as fixed output at precision 0, is returned as it is;
        // otherwise the zeros of "100" would be eaten.
        if (digits.indexOf('.') < 0) {
            return digits;
        }
        int end = digits.length();
        while (digits.charAt(end - 1) == '0') {
            end--;
        }
        // A point left bare is dropped as well, so "1.000000" becomes "1".
        if (digits.charAt(end - 1) == '.') {
            end--;
        }
        return digits.substring(0, end);
    }

}
