/*
 * Uuencodes a String's bytes and writes the text. Each line starts with a character giving its
 * byte count, then every 3 bytes become 4 characters of 6 bits each, and a newline ends the line.
 * Guards on the argument send an Integer to NoImplicitConversionException and an empty String to a
 * path that writes nothing.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.NoImplicitConversionException;

import java.io.ByteArrayOutputStream;

/**
 * Pack {@code u}: a String uuencoded, in lines of {@code length} bytes (rounded down to a
 * multiple of 3; 45 by default), each a length character, groups of four characters and a newline.
 */
@NodeChildren({
        @NodeChild(value = "valueNode", type = FormatNode.class),
})
public abstract class WriteUUStringNode extends FormatNode {

    private final int length;
    private final boolean ignoreStar;

    public WriteUUStringNode(int length, boolean ignoreStar) {
        this.length = length;
        this.ignoreStar = ignoreStar;
    }

    @Specialization
    public Object write(long bytes) {
        CompilerDirectives.transferToInterpreter();
        throw new NoImplicitConversionException(bytes, "String");
    }

    // Empty input is split off by its guard, so nothing is written, not even a count character and
    // a newline.
    @Specialization(guards = "isEmpty(bytes)")
    public Object writeEmpty(VirtualFrame frame, byte[] bytes) {
        return null;
    }

    @Specialization(guards = "!isEmpty(bytes)")
    public Object write(VirtualFrame frame, byte[] bytes) {
        writeBytes(frame, encode(bytes));
        return null;
    }

    protected boolean isEmpty(byte[] bytes) {
        return bytes.length == 0;
    }

    @TruffleBoundary
    private byte[] encode(byte[] bytes) {
        // Bytes per line are length rounded down to a multiple of 3 and capped at 63, or 45 when
        // length is below 3; length 100 gives 63 and length 10 gives 9.
        final int lineBytes = length < 3 ? 45 : Math.min(length / 3 * 3, 63);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int start = 0; start < bytes.length; start += lineBytes) {
            final int end = Math.min(start + lineBytes, bytes.length);
            // The count character uses the bytes actually on the line, so a final short line of 4
            // bytes starts with '$' (4 + 32).
            out.write(character(end - start));
            for (int n = start; n < end; n += 3) {
                final int b0 = bytes[n] & 0xff;
                // Missing bytes of a final partial group are read as zero, and the group still
                // writes four characters.
                final int b1 = n + 1 < end ? bytes[n + 1] & 0xff : 0;
                final int b2 = n + 2 < end ? bytes[n + 2] & 0xff : 0;
                // "Cat" (0x43 0x61 0x74) splits into 16, 54, 5 and 52, written as "0V%T", so its
                // line is "#0V%T".
                out.write(character(b0 >> 2));
                out.write(character((b0 << 4 | b1 >> 4) & 0x3f));
                out.write(character((b1 << 2 | b2 >> 6) & 0x3f));
                out.write(character(b2 & 0x3f));
            }
            out.write('\n');
        }
        return out.toByteArray();
    }

    // Values map to characters by adding a space (32), except that zero becomes a backquote
    // instead of a space.
    private static int character(int value) {
        return value == 0 ? '`' : value + ' ';
    }

}
