/*
 * Formats an Integer (int or Bignum) in base 16, 8 or 2 and returns US-ASCII bytes. Both
 * specializations widen the value to BigInteger and share the private format. A negative value
 * without the + or space flag is written as two's-complement digits. The value is added to a power
 * of the radix, the leading all-ones digits are folded down to one, and ".." goes in front. Every
 * other case pads like a decimal number through FormatIntegerNode.padNumber.
 */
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
 * sprintf {@code %x %X %o %b %B}: an Integer in base 16, 8 or 2. A negative number is shown as
 * {@code -digits} with the {@code +} or space flag, else in two's complement after {@code ..}
 * ({@code "%x" % -255} is {@code "..f01"}), padded with the digit of -1. {@code #} adds the
 * prefix ({@code 0x 0X 0 0b 0B}).
 */
@NodeChildren({
        @NodeChild(value = "width", type = FormatNode.class),
        @NodeChild(value = "precision", type = FormatNode.class),
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class FormatIntegerBinaryNode extends FormatNode {

    private final char format;
    private final boolean hasPlusFlag;
    private final boolean useAlternativeFormat;
    private final boolean hasMinusFlag;
    private final boolean hasSpaceFlag;
    private final boolean hasZeroFlag;

    public FormatIntegerBinaryNode(char format, boolean hasPlusFlag, boolean useAlternativeFormat,
                                   boolean hasMinusFlag, boolean hasSpaceFlag, boolean hasZeroFlag) {
        this.format = format;
        this.hasPlusFlag = hasPlusFlag;
        this.useAlternativeFormat = useAlternativeFormat;
        this.hasMinusFlag = hasMinusFlag;
        this.hasSpaceFlag = hasSpaceFlag;
        this.hasZeroFlag = hasZeroFlag;
    }

    @Specialization
    public byte[] format(int width, int precision, int value) {
        return format(width, precision, BigInteger.valueOf(value));
    }

    @Specialization(guards = "isRubyBignum(value)")
    public byte[] format(int width, int precision, DynamicObject value) {
        return format(width, precision, Layouts.BIGNUM.getValue(value));
    }

    @TruffleBoundary
    private byte[] format(int width, int precision, BigInteger value) {
        // o uses 3 bits per digit (radix 8), b and B use 1 (radix 2), x and X use 4 (radix 16).
        final int bitsPerDigit = format == 'o' ? 3 : (format == 'b' || format == 'B' ? 1 : 4);
        final int radix = 1 << bitsPerDigit;
        final boolean negative = value.signum() < 0;
        final boolean twosComplement = negative && !hasPlusFlag && !hasSpaceFlag;

        String digits;
        if (twosComplement) {
            // enough digits for the value, plus one all-ones digit in front, then only one of those kept
            final int digitCount = value.bitLength() / bitsPerDigit + 2;
            final BigInteger modulus = BigInteger.ONE.shiftLeft(digitCount * bitsPerDigit);
            digits = value.add(modulus).toString(radix);
            final char onesDigit = Character.forDigit(radix - 1, radix);
            int start = 0;
            // The loop stops while one ones-digit is left, so the result still shows that the
            // value is negative.
            while (start + 1 < digits.length() && digits.charAt(start) == onesDigit && digits.charAt(start + 1) == onesDigit) {
                start++;
            }
            digits = digits.substring(start);
        } else {
            digits = value.abs().toString(radix);
        }
        if (format == 'X') {
            digits = digits.toUpperCase();
        }

        // In two's complement the prefix starts empty, since that case excludes both + and space.
        String prefix = negative && !twosComplement ? "-" : (hasPlusFlag ? "+" : (hasSpaceFlag ? " " : ""));
        // Zero gets no base prefix even with #, so it prints as "0".
        if (useAlternativeFormat && value.signum() != 0) {
            switch (format) {
                case 'x': prefix += "0x"; break;
                case 'X': prefix += "0X"; break;
                case 'b': prefix += "0b"; break;
                case 'B': prefix += "0B"; break;
                case 'o': prefix += "0"; break;
                default: break;
            }
        }

        if (!twosComplement) {
            return FormatIntegerNode.padNumber(digits, prefix, width, precision, hasMinusFlag, hasZeroFlag, '0')
                    .getBytes(StandardCharsets.US_ASCII);
        }

        // two's complement: ".." before the digits; zero padding and precision fill with the all-ones digit
        final boolean leftJustify = hasMinusFlag || width < 0;
        final int absoluteWidth = Math.abs(width);
        int fillTo = precision;
        if (fillTo < 0 && hasZeroFlag && !leftJustify) {
            // Without a precision, the zero flag becomes a precision that fills the width less the
            // prefix and the two dots. "%08x" % -1 gets fillTo 6, giving "..ffffff".
            fillTo = absoluteWidth - prefix.length() - 2;
        }
        // Character.forDigit yields lowercase, so %X needs 'F'; octal fills with '7' and binary
        // with '1'.
        final char onesDigit = format == 'X' ? 'F' : Character.forDigit(radix - 1, radix);
        // zeroPad is false because the zero fill has already become fillTo; any width left over is
        // padded with spaces.
        return FormatIntegerNode.padNumber(digits, prefix + "..", width, fillTo, hasMinusFlag, false, onesDigit)
                .getBytes(StandardCharsets.US_ASCII);
    }

}
