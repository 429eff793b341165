/*
 * Turns a double into the text of Ruby's Float#to_s and returns it as US-ASCII bytes. The
 * isInteger guard splits the work between two specializations. Whole numbers below 1e16 in
 * magnitude take the short path: a long plus ".0". Every other value, including -0.0, NaN and the
 * infinities, goes through toS. toS gets the digits from Double.toString, turns them into a
 * BigDecimal, and picks plain or exponent notation from the decimal exponent of the leading digit.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.core.format.FormatNode;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * A Float as people read it ({@code Float#to_s}): the shortest digits that give the value back,
 * {@code 3.0} for a whole number, an exponent ({@code 1.0e+20}) from 1e16 on and below 1e-4.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class FormatFloatHumanReadableNode extends FormatNode {

    @TruffleBoundary
    @Specialization(guards = "isInteger(value)")
    public byte[] formatInteger(double value) {
        // The cast is exact because isInteger has already limited the magnitude to below 1e16,
        // well inside long range; 42.0 gives "42" + ".0".
        return (Long.toString((long) value) + ".0").getBytes(StandardCharsets.US_ASCII);
    }

    @TruffleBoundary
    @Specialization(guards = "!isInteger(value)")
    public byte[] format(double value) {
        return toS(value).getBytes(StandardCharsets.US_ASCII);
    }

    /** A whole number small enough to show without an exponent. */
    protected boolean isInteger(double value) {
        // Negative zero is excluded because (long) -0.0 is 0, which would print "0.0" and lose the
        // sign; 1 / -0.0 is -Infinity, so the test singles it out. NaN fails the rint comparison
        // and also goes to toS.
        return value == Math.rint(value) && Math.abs(value) < 1e16 && !(value == 0 && 1 / value < 0);
    }

    private static String toS(double value) {
        if (Double.isNaN(value)) {
            return "NaN";
        } else if (Double.isInfinite(value)) {
            return value < 0 ? "-Infinity" : "Infinity";
        } else if (value == 0) {
            return 1 / value < 0 ? "-0.0" : "0.0";
        }
        // Double.toString gives only as many digits as are needed to tell the double from its
        // neighbours. stripTrailingZeros then drops padding zeros, so 100.0 becomes 1E+2.
        final BigDecimal shortest = new BigDecimal(Double.toString(Math.abs(value))).stripTrailingZeros();
        final String sign = value < 0 ? "-" : "";
        // Decimal position of the leading digit. For 1.5e20, unscaled 15 with scale -19 gives 2 +
        // 19 - 1 = 20; for 0.00012, unscaled 12 with scale 5 gives 2 - 5 - 1 = -4, which stays
        // plain.
        final int exponent = shortest.precision() - shortest.scale() - 1;
        final String digits = shortest.unscaledValue().toString();
        if (exponent >= -4 && exponent < 16) {
            String plain = shortest.toPlainString();
            if (plain.indexOf('.') < 0) {
                plain += ".0";
            }
            return sign + plain;
        }
        // A single digit still gets a fraction, so 1e20 prints as "1.0e+20" and 1e-5 as "1.0e-05".
        final String fraction = digits.length() > 1 ? digits.substring(1) : "0";
        // The exponent always has a sign and at least two digits.
        return sign + digits.charAt(0) + "." + fraction + "e" + (exponent < 0 ? "-" : "+") +
                (Math.abs(exponent) < 10 ? "0" : "") + Math.abs(exponent);
    }

}
