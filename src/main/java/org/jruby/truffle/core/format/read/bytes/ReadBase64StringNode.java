/*
 * Decodes Base64 from the current source position to the end of the source and returns the result
 * as a binary String. execute moves the position to the end before decoding, then passes the byte
 * range to decode. decode gathers 6-bit values into a bit buffer and writes out a byte each time
 * eight bits are ready. value maps one byte to its 6-bit value. The strict flag decides whether
 * stray characters, data after '=' and bad lengths raise InvalidFormatException or are passed
 * over.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jcodings.Encoding;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;

import java.io.ByteArrayOutputStream;

/**
 * Unpack {@code m}: the rest of the source decoded from Base64 as a binary String; characters
 * outside the alphabet are skipped, except with {@code m0} (strict: ArgumentError "invalid
 * base64"). The tree has no node for it (only the writing one), so it is written out here.
 */
public class ReadBase64StringNode extends FormatNode {

    /**
     * True only for the m0 form. In that form every check in decode throws instead of skipping.
     */
    private final boolean strict;

    public ReadBase64StringNode(boolean strict) {
        this.strict = strict;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final byte[] source = (byte[]) getSource(frame);
        final int position = getSourcePosition(frame);
        final int end = getSourceLength(frame);
        // The position reaches the end before decoding starts, so it has already moved even when
        // decode throws.
        setSourcePosition(frame, end);
        return createString(decode(source, position, end), Encoding.ASCII_8BIT);
    }

    @TruffleBoundary
    private byte[] decode(byte[] source, int start, int end) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the low bitCount bits of bits are still pending, and the & 0xff drops older bits.
        // For example, "QU" gives Q=16 and then U=20, so bits is 16<<6|20=1044 and bitCount is 12,
        // which drops to 4. The byte written is (1044>>4)&0xff=65, the letter A.
        int bits = 0;
        int bitCount = 0;
        // Counts alphabet characters and '=' together, for the strict length check after the loop.
        int characters = 0;
        int padding = 0;
        for (int n = start; n < end; n++) {
            final int c = source[n] & 0xff;
            final int value = value(c);
            if (value < 0) {
                // '=' counts toward characters as well as padding, so "QQ==" gives 4 characters
                // and 2 padding.
                if (c == '=') {
                    padding++;
                    characters++;
                    continue;
                }
                if (strict) {
                    throw new InvalidFormatException("invalid base64");
                }
                continue;
            }
            // An alphabet character after any '=' makes strict mode throw. In lenient mode it ends
            // decoding, and the rest of the source is ignored.
            if (padding > 0) {
                if (strict) {
                    throw new InvalidFormatException("invalid base64");
                }
                break;
            }
            characters++;
            bits = bits << 6 | value;
            bitCount += 6;
            if (bitCount >= 8) {
                bitCount -= 8;
                out.write((bits >> bitCount) & 0xff);
            }
        }
        // In strict mode the total must be a multiple of four with at most two '='. For example,
        // "QQ" without padding gives 2 characters and throws.
        if (strict && (characters % 4 != 0 || padding > 2)) {
            throw new InvalidFormatException("invalid base64");
        }
        return out.toByteArray();
    }

    /**
     * Maps the standard alphabet A-Z, a-z, 0-9, '+', '/' to 0..63. Every other byte, including
     * '=', gives -1.
     */
    private static int value(int c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        } else if (c == '+') {
            return 62;
        } else if (c == '/') {
            return 63;
        }
        return -1;
    }

}
