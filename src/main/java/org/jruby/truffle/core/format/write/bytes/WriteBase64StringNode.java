/*
 * Encodes a String's bytes with the standard Base64 alphabet and padding and writes the text to
 * the output; an Integer raises NoImplicitConversionException instead. A length of 0 gives the
 * whole input as one line with no newline. Any other length cuts the input into lines, and each
 * encoded line ends with a newline.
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
import java.util.Base64;

/**
 * Pack {@code m}: a String in Base64, in lines of {@code length} bytes (rounded down to a multiple
 * of 3; 45 by default) each ending in a newline; {@code m0} gives one line and no newline.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteBase64StringNode extends FormatNode {

    private final int length;
    private final boolean ignoreStar;

    public WriteBase64StringNode(int length, boolean ignoreStar) {
        this.length = length;
        this.ignoreStar = ignoreStar;
    }

    // An integer argument cannot be taken as a String, so it raises instead of writing.
    @Specialization
    public Object write(long bytes) {
        CompilerDirectives.transferToInterpreter();
        throw new NoImplicitConversionException(bytes, "String");
    }

    @Specialization
    public Object write(VirtualFrame frame, byte[] bytes) {
        writeBytes(frame, encode(bytes));
        return null;
    }

    @TruffleBoundary
    private byte[] encode(byte[] bytes) {
        // With length 0 the whole input becomes one unbroken encoding, so "abc" gives "YWJj" with
        // no trailing newline.
        if (length == 0) {
            return Base64.getEncoder().encode(bytes);
        }
        // Each line takes a multiple of 3 bytes, so only the last line can carry '=' padding;
        // length 10 gives 9 bytes (12 characters) a line, and any length under 3 falls back to 45
        // bytes (60 characters).
        final int lineBytes = length < 0 || length < 3 ? 45 : length / 3 * 3;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input runs no iterations, so nothing is written, not even a newline.
        for (int start = 0; start < bytes.length; start += lineBytes) {
            final int end = Math.min(start + lineBytes, bytes.length);
            final byte[] line = new byte[end - start];
            System.arraycopy(bytes, start, line, 0, line.length);
            final byte[] encoded = Base64.getEncoder().encode(line);
            out.write(encoded, 0, encoded.length);
            out.write('\n');
        }
        return out.toByteArray();
    }

}
