/*
 * Formats sprintf's %c. A String argument gives its first character; anything else goes through
 * ToIntegerNode and must give a valid code point. The character is padded with String.format and
 * returned as UTF-8 bytes. A cache of up to three widths keeps their format strings, and more
 * distinct widths switch to building the string on every call.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.convert.ToIntegerNode;
import org.jruby.truffle.core.format.convert.ToIntegerNodeGen;
import org.jruby.truffle.core.format.exceptions.RangeException;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;

import java.nio.charset.StandardCharsets;

/**
 * sprintf {@code %c}: the character of an Integer code point, or the first character of a
 * String, padded to {@code width} (left-justified with {@code -} or a negative width).
 */
@NodeChildren({
        // The width is evaluated before the value.
        @NodeChild(value = "width", type = FormatNode.class),
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class FormatCharacterNode extends FormatNode {

    // The minus flag left-justifies regardless of the width's sign.
    private final boolean hasMinusFlag;

    // Created on the first non-String argument.
    @Child private ToIntegerNode toIntegerNode;

    public FormatCharacterNode(boolean hasMinusFlag) {
        this.hasMinusFlag = hasMinusFlag;
    }

    // Each distinct width seen, up to getLimit(), keeps its own prebuilt format string.
    @Specialization(guards = "width == cachedWidth", limit = "getLimit()")
    public byte[] formatCached(VirtualFrame frame, int width, Object value,
                               @Cached("width") int cachedWidth,
                               @Cached("makeFormatString(width)") String cachedFormatString) {
        return format(cachedFormatString, character(frame, value));
    }

    // Once more widths appear than the cache holds, this replaces the cached case and builds the
    // format string on every call.
    @Specialization(contains = "formatCached")
    public byte[] format(VirtualFrame frame, int width, Object value) {
        return format(makeFormatString(width), character(frame, value));
    }

    @TruffleBoundary
    protected String makeFormatString(int width) {
        // For example, width -5 gives "%-5s", width 3 with the flag gives "%-3s", and width 0
        // gives "%s" with no padding.
        final boolean leftJustified = hasMinusFlag || width < 0;
        final int absoluteWidth = Math.abs(width);
        return "%" + (leftJustified && absoluteWidth > 0 ? "-" : "") + (absoluteWidth > 0 ? Integer.toString(absoluteWidth) : "") + "s";
    }

    protected int getLimit() {
        return 3;
    }

    private String character(VirtualFrame frame, Object value) {
        if (RubyGuards.isRubyString(value)) {
            return firstCharacter(StringOperations.getString((DynamicObject) value));
        }
        if (toIntegerNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // The child is null because the value is passed straight into executeToInteger.
            toIntegerNode = insert(ToIntegerNodeGen.create(null));
        }
        final Object codePoint = toIntegerNode.executeToInteger(frame, value);
        // Bignums, negatives and values above 0x10FFFF raise RangeError, e.g. 1114112.
        if (!(codePoint instanceof Integer) || (int) codePoint < 0 || !Character.isValidCodePoint((int) codePoint)) {
            CompilerDirectives.transferToInterpreter();
            throw new RangeException(codePoint + " out of char range");
        }
        return codePointToString((int) codePoint);
    }

    @TruffleBoundary
    private static String firstCharacter(String string) {
        // offsetByCodePoints keeps a surrogate pair together; an empty String yields "" so only
        // padding is written.
        return string.isEmpty() ? "" : string.substring(0, string.offsetByCodePoints(0, 1));
    }

    @TruffleBoundary
    private static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    @TruffleBoundary
    private static byte[] format(String formatString, String character) {
        // Padding counts UTF-16 chars, not bytes, e.g. "é" at width 3 gives two spaces and two
        // UTF-8 bytes.
        return String.format(formatString, character).getBytes(StandardCharsets.UTF_8);
    }

}
