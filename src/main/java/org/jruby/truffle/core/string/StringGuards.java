/*
 * Each predicate reads the string's current rope through the private rope helper and tests either
 * its code range or a flag of its encoding; none of them changes the string. The argument must be
 * a Ruby string, because the rope read asserts that. A string's rope can be replaced, so a result
 * holds only for the rope present at the time of the call.
 */
package org.jruby.truffle.core.string;

import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;

/**
 * Guards on the rope of a Ruby string: its code range and the shape of its encoding.
 */
public class StringGuards {

    private static Rope rope(DynamicObject string) {
        return Layouts.STRING.getRope(string);
    }

    /** Each byte is one character: a single-byte encoding, or only 7-bit characters. */
    public static boolean isSingleByteOptimizable(DynamicObject string) {
        final Rope rope = rope(string);
        return rope.getCodeRange() == CodeRange.CR_7BIT || rope.getEncoding().isSingleByte();
    }

    /**
     * Gives exactly the result of isSingleByteOptimizable.
     */
    public static boolean isSingleByteOptimizableOrAsciiOnly(DynamicObject string) {
        return isSingleByteOptimizable(string);
    }

    public static boolean isSingleByte(DynamicObject string) {
        return rope(string).getEncoding().isSingleByte();
    }

    public static boolean is7Bit(DynamicObject string) {
        return rope(string).getCodeRange() == CodeRange.CR_7BIT;
    }

    public static boolean isAsciiCompatible(DynamicObject string) {
        return rope(string).getEncoding().isAsciiCompatible();
    }

    public static boolean isBrokenCodeRange(DynamicObject string) {
        return rope(string).getCodeRange() == CodeRange.CR_BROKEN;
    }

    public static boolean isFixedWidthEncoding(DynamicObject string) {
        return rope(string).getEncoding().isFixedWidth();
    }

    /**
     * True only when both hold: the encoding is the UTF-8 encoding object itself, compared by
     * identity, and the code range is CR_VALID. A UTF-8 string whose code range is CR_7BIT
     * therefore gives false.
     */
    public static boolean isValidUtf8(DynamicObject string) {
        final Rope rope = rope(string);
        return rope.getEncoding() == Encoding.UTF8 && rope.getCodeRange() == CodeRange.CR_VALID;
    }

    /**
     * True for these two code ranges only, so CR_BROKEN or any other value gives false.
     */
    public static boolean isValidOr7BitEncoding(DynamicObject string) {
        final CodeRange codeRange = rope(string).getCodeRange();
        return codeRange == CodeRange.CR_7BIT || codeRange == CodeRange.CR_VALID;
    }

}
