package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatNode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * sprintf {@code %d %i %u}: an Integer in decimal, with a sign by the flags ({@code +}, space),
 * at least {@code precision} digits, padded to {@code width} (left-justified with {@code -}, with
 * zeros with {@code 0}). A negative width left-justifies; a negative precision means none.
 */
@NodeChildren({
        @NodeChild(value = "width", type = FormatNode.class),
        @NodeChild(value = "precision", type = FormatNode.class),
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class FormatIntegerNode extends FormatNode {

    private final char format;
    private final boolean hasSpaceFlag;
    private final boolean hasZeroFlag;
    private final boolean hasPlusFlag;
    private final boolean hasMinusFlag;
    private final boolean hasFSharp;

    public FormatIntegerNode(char format, boolean hasSpaceFlag, boolean hasZeroFlag, boolean hasPlusFlag,
                             boolean hasMinusFlag, boolean hasFSharp) {
        this.format = format;
        this.hasSpaceFlag = hasSpaceFlag;
        this.hasZeroFlag = hasZeroFlag;
        this.hasPlusFlag = hasPlusFlag;
        this.hasMinusFlag = hasMinusFlag;
        this.hasFSharp = hasFSharp;
    }

    @Specialization
    public byte[] format(int width, int precision, int value) {
        // The int is widened to long so that int and long share one path.
        return format(width, precision, (long) value);
    }

    @TruffleBoundary
    @Specialization
    public byte[] format(int width, int precision, long value) {
        // Dropping the '-' from the text, unlike Math.abs, also works for Long.MIN_VALUE, whose
        // magnitude does not fit in a long.
        final String digits = value < 0 ? Long.toString(value).substring(1) : Long.toString(value);
        return pad(digits, value < 0, width, precision);
    }

    @TruffleBoundary
    @Specialization(guards = "isRubyBignum(value)")
    public byte[] format(int width, int precision, DynamicObject value) {
        final BigInteger bigInteger = Layouts.BIGNUM.getValue(value);
        return pad(bigInteger.abs().toString(), bigInteger.signum() < 0, width, precision);
    }

    private byte[] pad(String digits, boolean negative, int width, int precision) {
        // A negative value always shows '-'. When both flags are given, + wins over space.
        return padNumber(digits, negative ? "-" : (hasPlusFlag ? "+" : (hasSpaceFlag ? " " : "")),
                width, precision, hasMinusFlag, hasZeroFlag, '0').getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Puts together sign, digits (with {@code precision} leading {@code fill} digits) and padding
     * to {@code width}: spaces before, or after when left-justified; zeros between the sign and
     * the digits with the zero flag and no precision.
     */
    public static String padNumber(String digits, String prefix, int width, int precision,
                                   boolean leftJustify, boolean zeroPad, char fill) {
        // A negative width acts like the minus flag, so the padding goes on the right.
        if (width < 0) {
            leftJustify = true;
            width = -width;
        }
        final StringBuilder body = new StringBuilder();
        // A precision at or below the digit count, or a negative one, adds nothing.
        for (int n = digits.length(); n < precision; n++) {
            body.append(fill);
        }
        body.append(digits);
        final int length = prefix.length() + body.length();
        final StringBuilder result = new StringBuilder();
        if (leftJustify) {
            result.append(prefix).append(body);
            // Left-justified output pads with spaces after the digits, and the zero flag is
            // ignored here.
            for (int n = length; n < width; n++) {
                result.append(' ');
            }
        } else if (zeroPad && precision < 0) {
            result.append(prefix);
            for (int n = length; n < width; n++) {
                result.append(fill);
            }
            result.append(body);
        } else {
            for (int n = length; n < width; n++) {
                result.append(' ');
            }
            result.append(prefix).append(body);
        }
        return result.toString();
    }

}
