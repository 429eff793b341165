package org.jruby.truffle.core.rope;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import org.jcodings.Encoding;

import java.nio.charset.StandardCharsets;

/**
 * Making ropes from Java strings and bytes, and decoding them back.
 */
public class RopeOperations {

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
        CodeRange range = codeRange;
        if (range == CodeRange.CR_UNKNOWN) {
            range = computeCodeRange(bytes, encoding);
        }
        final int characterLength;
        if (range == CodeRange.CR_7BIT || encoding.isSingleByte()) {
            characterLength = bytes.length;
        } else {
            characterLength = countCharacters(bytes, encoding);
        }
        return new Rope(bytes, encoding, range, characterLength);
    }

    public static CodeRange computeCodeRange(byte[] bytes, Encoding encoding) {
        boolean ascii = true;
        for (byte b : bytes) {
            if (b < 0) {
                ascii = false;
                break;
            }
        }
        if (ascii) {
            return CodeRange.CR_7BIT;
        }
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
            return -1;
        }
        if (index + length > bytes.length) {
            return -1;
        }
        for (int n = 1; n < length; n++) {
            if ((bytes[index + n] & 0xc0) != 0x80) {
                return -1;
            }
        }
        return length;
    }

    private static int countCharacters(byte[] bytes, Encoding encoding) {
        if (encoding != Encoding.UTF8) {
            return bytes.length;
        }
        int count = 0;
        int n = 0;
        while (n < bytes.length) {
            final int length = utf8CharLength(bytes, n);
            n += length < 0 ? 1 : length;
            count++;
        }
        return count;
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
        CodeRange codeRange = CodeRange.CR_UNKNOWN;
        if (left.getCodeRange() == CodeRange.CR_7BIT && right.getCodeRange() == CodeRange.CR_7BIT) {
            codeRange = CodeRange.CR_7BIT;
        }
        return create(bytes, encoding, codeRange);
    }

}
