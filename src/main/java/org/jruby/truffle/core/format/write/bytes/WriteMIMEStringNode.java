/*
 * Writes a String's bytes in quoted-printable form, escaping bytes that cannot appear literally
 * and inserting soft line breaks; nil writes nothing. The encoder keeps a running column count to
 * decide where a line breaks.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

import java.io.ByteArrayOutputStream;

/**
 * Pack {@code M}: a String in quoted-printable, lines kept under {@code length} characters (72 by
 * default) with soft breaks {@code =\n}, ending with {@code =\n} unless the text ends in a newline.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteMIMEStringNode extends FormatNode {

    // Upper-case hex digits for the two characters that follow '=' in an escape.
    private static final byte[] HEX = "0123456789ABCDEF".getBytes();

    private final int length;

    public WriteMIMEStringNode(int length) {
        this.length = length;
    }

    @Specialization(guards = "isNil(nil)")
    public Object write(Object nil) {
        return null;
    }

    @Specialization
    public Object write(VirtualFrame frame, byte[] bytes) {
        writeBytes(frame, encode(bytes));
        return null;
    }

    @TruffleBoundary
    private byte[] encode(byte[] bytes) {
        // A length of 0 or 1 falls back to 72 characters a line.
        final int lineLength = length <= 1 ? 72 : length;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int column = 0;
        for (int n = 0; n < bytes.length; n++) {
            final int c = bytes[n] & 0xff;
            // Bytes above 126, control bytes other than newline and tab, and '=' itself become '='
            // plus two hex digits; '=' (0x3D) becomes "=3D" and adds 3 to the column.
            if (c > 126 || (c < 32 && c != '\n' && c != '\t') || c == '=') {
                out.write('=');
                out.write(HEX[c >> 4]);
                out.write(HEX[c & 15]);
                column += 3;
            } else if (c == '\n') {
                // A newline right after a space or tab is preceded by "=\n". The newline itself is
                // kept and the column reset, and continue skips the width check below.
                if (n > 0 && (bytes[n - 1] == ' ' || bytes[n - 1] == '\t')) {
                    out.write('=');
                    out.write('\n');
                }
                out.write('\n');
                column = 0;
                continue;
            } else {
                out.write(c);
                column++;
            }
            // The break comes only once the column passes lineLength, so with 72 a line holds 73
            // characters (75 when an escape pushes it over) before the "=\n".
            if (column > lineLength) {
                out.write('=');
                out.write('\n');
                column = 0;
            }
        }
        // Output that does not end at the start of a line gets a final soft break, so "abc"
        // becomes "abc=\n" while "abc\n" stays as it is; empty input writes nothing.
        if (column > 0) {
            out.write('=');
            out.write('\n');
        }
        return out.toByteArray();
    }

}
