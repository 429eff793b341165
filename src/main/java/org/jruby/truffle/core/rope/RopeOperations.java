/*
 * Builds ropes from Java strings, byte arrays, slices and concatenations, each going through
 * create, which resolves an unknown code range by scanning the bytes and then counts characters.
 * UTF-8 content is validated character by character, while any other ASCII-compatible encoding is
 * taken as valid once a non-ASCII byte is seen. UTF-16 is counted in two-byte units.
 * characterLength steps over one character, byteIndex and characterIndex convert between byte and
 * character positions by walking from the start with it, and decodeRope turns a rope back into a
 * Java string through the encoding's charset.
 */
package org.jruby.truffle.core.rope;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import org.jcodings.Encoding;

import java.nio.charset.StandardCharsets;

/**
 * Making ropes from Java strings and bytes, and decoding them back.
 */
public class RopeOperations {

    /**
     * CR_7BIT is given directly, so create skips the scan, and the character length comes out as
     * 0.
     */
    public static final Rope EMPTY_UTF8_ROPE = create(new byte[]{}, Encoding.UTF8, CodeRange.CR_7BIT);

    /** A UTF-8 rope of a Java string (US-ASCII compatible content stays 7-bit). */
    @TruffleBoundary
    public static Rope create(String string) {
        return create(string.getBytes(StandardCharsets.UTF_8), Encoding.UTF8, CodeRange.CR_UNKNOWN);
    }

    @TruffleBoundary
    public static Rope create(String string, Encoding encoding) {
        return create(string.getBytes(encoding.getCharset()), encoding, CodeRange.CR_UNKNOWN);
    }

    /** A rope of the given bytes; an unknown code range is computed. */
    @TruffleBoundary
    public static Rope create(byte[] bytes, Encoding encoding, CodeRange codeRange) {
        // Example: the UTF-8 bytes C3 A9 41 with CR_UNKNOWN contain a negative byte, and validUtf8
        // accepts them, giving CR_VALID; that is neither 7-bit nor single-byte, so countCharacters
        // returns 2.
        CodeRange range = codeRange;
        if (range == CodeRange.CR_UNKNOWN) {
            range = computeCodeRange(bytes, encoding);
        }
        final int characterLength;
        // 7-bit content, or any single-byte encoding, has one character per byte, so the byte
        // count serves as the length without a scan.
        if (range == CodeRange.CR_7BIT || encoding.isSingleByte()) {
            characterLength = bytes.length;
        } else {
            characterLength = countCharacters(bytes, encoding);
        }
        return new Rope(bytes, encoding, range, characterLength);
    }

    public static CodeRange computeCodeRange(byte[] bytes, Encoding encoding) {
        // Encodings that are not ASCII compatible are reported as CR_VALID without looking at the
        // bytes.
        if (!encoding.isAsciiCompatible()) {
            return CodeRange.CR_VALID;
        }
        boolean ascii = true;
        for (byte b : bytes) {
            // Java bytes are signed, so a byte of 0x80 or above is negative, and the first such
            // byte ends the scan.
            if (b < 0) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            return CodeRange.CR_7BIT;
        }
        // Once a non-ASCII byte is present, US-ASCII is broken, UTF-8 is checked in full, and any
        // other ASCII-compatible encoding is reported valid.
        if (encoding == Encoding.US_ASCII) {
            return CodeRange.CR_BROKEN;
        }
        if (encoding == Encoding.UTF8) {
            return validUtf8(bytes) ? CodeRange.CR_VALID : CodeRange.CR_BROKEN;
        }
        return CodeRange.CR_VALID;
    }

    private static boolean validUtf8(byte[] bytes) {
        int n = 0;
        while (n < bytes.length) {
            final int length = utf8CharLength(bytes, n);
            if (length < 0) {
                return false;
            }
            n += length;
        }
        return true;
    }

    /** The length of the UTF-8 character at {@code index}, or -1 if broken there. */
    public static int utf8CharLength(byte[] bytes, int index) {
        // The mask gives 0..255, so the lead-byte ranges compare as unsigned values.
        final int b = bytes[index] & 0xff;
        final int length;
        if (b < 0x80) {
            return 1;
        } else if (b >= 0xc2 && b <= 0xdf) {
            length = 2;
        } else if (b >= 0xe0 && b <= 0xef) {
            length = 3;
        } else if (b >= 0xf0 && b <= 0xf4) {
            length = 4;
        } else {
            // Lead bytes 0x80..0xC1 and 0xF5..0xFF fall through to here and are rejected.
            return -1;
        }
        // A sequence cut off by the end of the array counts as broken instead of reading past it;
        // for example, E2 82 at the very end returns -1.
        if (index + length > bytes.length) {
            return -1;
        }
        // Each following byte must have the form 10xxxxxx; for example, E2 41 41 fails at index +
        // 1.
        for (int n = 1; n < length; n++) {
            if ((bytes[index + n] & 0xc0) != 0x80) {
                return -1;
            }
        }
        return length;
    }

    private static int countCharacters(byte[] bytes, Encoding encoding) {
        if (encoding != Encoding.UTF8) {
            if (encoding.isSingleByte() || encoding.isFixedWidth()) {
                // Rounds up, so a trailing partial unit counts as one character: 6 bytes with
                // minLength 4 give (6 + 3) / 4 = 2.
                return (bytes.length + encoding.minLength() - 1) / encoding.minLength();
            }
            // UTF-16: two bytes a unit, a high surrogate starts a four-byte character
            final boolean bigEndian = encoding == Encoding.UTF_16BE || encoding == Encoding.UTF_16;
            int units = 0;
            for (int n = 0; n + 1 < bytes.length; n += 2) {
                // Picks the more significant byte of each unit by byte order, and plain UTF-16 is
                // read as big-endian.
                final int high = bytes[bigEndian ? n : n + 1] & 0xff;
                // A high byte of 0xDC..0xDF marks a low surrogate, the second half of a pair,
                // which is skipped so the pair counts once.
                if (!(high >= 0xdc && high <= 0xdf)) {
                    units++;
                }
            }
            // An odd trailing byte counts as one more character; big-endian D8 3D DE 00 00 41 has
            // units D8, DE and 00, skips DE, and returns 2.
            return units + (bytes.length % 2);
        }
        int count = 0;
        int n = 0;
        while (n < bytes.length) {
            final int length = utf8CharLength(bytes, n);
            // A broken position advances one byte and still counts, so invalid UTF-8 adds one
            // character per bad byte.
            n += length < 0 ? 1 : length;
            count++;
        }
        return count;
    }

    /** The bytes {@code [byteOffset, byteOffset + byteLength)} of a rope, in its encoding. */
    @TruffleBoundary
    public static Rope substring(Rope base, int byteOffset, int byteLength) {
        final byte[] bytes = java.util.Arrays.copyOfRange(base.getBytes(), byteOffset, byteOffset + byteLength);
        // A slice of 7-bit content is itself 7-bit; otherwise the cut may split a character, so
        // the range is scanned again.
        return create(bytes, base.getEncoding(), base.getCodeRange() == CodeRange.CR_7BIT ? CodeRange.CR_7BIT : CodeRange.CR_UNKNOWN);
    }

    /** The same bytes seen in another encoding. */
    public static Rope withEncoding(Rope rope, Encoding encoding) {
        // The same encoding instance returns the rope itself; otherwise the same byte array goes
        // to create, which recomputes code range and length for the new encoding.
        if (rope.getEncoding() == encoding) {
            return rope;
        }
        return create(rope.getBytes(), encoding, CodeRange.CR_UNKNOWN);
    }

    /** The byte length of the character at {@code index} (1 where the bytes are broken). */
    public static int characterLength(Rope rope, int index) {
        final Encoding encoding = rope.getEncoding();
        if (rope.getCodeRange() == CodeRange.CR_7BIT || encoding.isSingleByte()) {
            return 1;
        }
        if (encoding == Encoding.UTF8) {
            final int length = utf8CharLength(rope.getBytes(), index);
            return length < 0 ? 1 : length;
        }
        if (encoding.isFixedWidth()) {
            // Clamped so that a partial unit at the end reaches only to the last byte.
            return Math.min(encoding.minLength(), rope.byteLength() - index);
        }
        // UTF-16: a surrogate pair takes four bytes
        final boolean bigEndian = encoding == Encoding.UTF_16BE || encoding == Encoding.UTF_16;
        // A high byte of 0xD8..0xDB is a high surrogate, and the pair counts as four bytes only
        // when all four are present; otherwise the step is two bytes, or the one remaining byte.
        if (index + 1 < rope.byteLength()) {
            final int high = rope.get(bigEndian ? index : index + 1) & 0xff;
            if (high >= 0xd8 && high <= 0xdb && index + 3 < rope.byteLength()) {
                return 4;
            }
        }
        return Math.min(2, rope.byteLength() - index);
    }

    /** The byte offset of the character at {@code characterIndex}, or -1 past the end. */
    public static int byteIndex(Rope rope, int characterIndex) {
        if (rope.getCodeRange() == CodeRange.CR_7BIT || rope.getEncoding().isSingleByte()) {
            // Here the character index is the byte offset, and an index equal to byteLength is the
            // end position, which is allowed.
            return characterIndex <= rope.byteLength() ? characterIndex : -1;
        }
        int byteIndex = 0;
        // Walks characterIndex characters from the start, so the cost is linear. For UTF-8 bytes
        // 41 C3 A9 42 and characterIndex 2, the offset goes 0, 1, 3 and returns 3.
        for (int n = 0; n < characterIndex; n++) {
            if (byteIndex >= rope.byteLength()) {
                return -1;
            }
            byteIndex += characterLength(rope, byteIndex);
        }
        return byteIndex <= rope.byteLength() ? byteIndex : -1;
    }

    /** The character index of the character starting at or containing {@code byteIndex}. */
    public static int characterIndex(Rope rope, int byteIndex) {
        if (rope.getCodeRange() == CodeRange.CR_7BIT || rope.getEncoding().isSingleByte()) {
            return byteIndex;
        }
        int n = 0;
        int characters = 0;
        // Counts only whole characters ending at or before byteIndex, so an offset inside a
        // character gives that character's index: for 41 C3 A9 42 and byteIndex 2 it stops after
        // 41 and returns 1.
        while (n < rope.byteLength() && n + characterLength(rope, n) <= byteIndex) {
            n += characterLength(rope, n);
            characters++;
        }
        return characters;
    }

    /** The rope's characters as a Java string. */
    @TruffleBoundary
    public static String decodeRope(Rope rope) {
        return new String(rope.getBytes(), rope.getEncoding().getCharset());
    }

    @TruffleBoundary
    public static Rope concat(Rope left, Rope right, Encoding encoding) {
        final byte[] bytes = new byte[left.byteLength() + right.byteLength()];
        System.arraycopy(left.getBytes(), 0, bytes, 0, left.byteLength());
        System.arraycopy(right.getBytes(), 0, bytes, left.byteLength(), right.byteLength());
        // The result is 7-bit only when both sides are; otherwise create rescans, because joined
        // bytes can form or break multibyte characters. The result takes the encoding passed in,
        // not either side's.
        CodeRange codeRange = CodeRange.CR_UNKNOWN;
        if (left.getCodeRange() == CodeRange.CR_7BIT && right.getCodeRange() == CodeRange.CR_7BIT) {
            codeRange = CodeRange.CR_7BIT;
        }
        return create(bytes, encoding, codeRange);
    }

}
