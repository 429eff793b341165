/*
 * Decodes quoted-printable text from the current source position to the end of the source and
 * returns it as a binary String. The position moves to the end before decoding. decode scans byte
 * by byte. It drops soft line breaks, turns each valid =XX escape into one byte, and copies every
 * other byte unchanged.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jcodings.Encoding;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.read.SourceNode;

import java.io.ByteArrayOutputStream;

/**
 * Unpack {@code M}: the rest of the source decoded from quoted-printable ({@code =XX} escapes, soft
 * line breaks {@code =\n}), as a binary String.
 */
@NodeChildren({
        @NodeChild(value = "value", type = SourceNode.class),
})
public abstract class ReadMIMEStringNode extends FormatNode {

    @Specialization
    public Object read(VirtualFrame frame, byte[] source) {
        final int position = getSourcePosition(frame);
        final int end = getSourceLength(frame);
        setSourcePosition(frame, end);
        return createString(decode(source, position, end), Encoding.ASCII_8BIT);
    }

    @TruffleBoundary
    private static byte[] decode(byte[] source, int start, int end) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The loop advances n by 1, 2 or 3 depending on what starts at n, and never reads past
        // end.
        int n = start;
        while (n < end) {
            final byte b = source[n];
            if (b == '=') {
                // "=\n" is a soft line break and produces no output.
                if (n + 1 < end && source[n + 1] == '\n') {
                    n += 2;
                    continue;
                }
                // The CRLF form of the soft break, "=\r\n", also produces no output.
                if (n + 2 < end && source[n + 1] == '\r' && source[n + 2] == '\n') {
                    n += 3;
                    continue;
                }
                // An escape needs two more bytes, and Character.digit accepts both upper and lower
                // case. For example, "=4A" writes 0x4A.
                if (n + 2 < end) {
                    final int high = Character.digit(source[n + 1], 16);
                    final int low = Character.digit(source[n + 2], 16);
                    if (high >= 0 && low >= 0) {
                        out.write(high << 4 | low);
                        n += 3;
                        continue;
                    }
                }
            }
            // Any byte that is not part of a break or an escape is copied as is. This includes an
            // '=' with invalid digits, such as "=G1", and a trailing '='.
            out.write(b);
            n++;
        }
        return out.toByteArray();
    }

}
