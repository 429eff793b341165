/*
 * Writes the bytes of a String, or writes for nil, for the binary string directives. The
 * construction flags choose between copying every byte and fitting the bytes to a fixed width.
 * Padding bytes are written only when pad (for strings) or padOnNil (for nil) is set.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/**
 * Pack {@code a A Z}: the bytes of a String, cut or padded with {@code padding} to {@code width}
 * ({@code takeAll}: all of them, with a NUL after them when {@code appendNull}); nil as no bytes.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteBinaryStringNode extends FormatNode {

    private final boolean pad;
    private final boolean padOnNil;
    private final int width;
    private final byte padding;
    private final boolean takeAll;
    private final boolean appendNull;

    public WriteBinaryStringNode(boolean pad, boolean padOnNil, int width, byte padding, boolean takeAll, boolean appendNull) {
        this.pad = pad;
        this.padOnNil = padOnNil;
        this.width = width;
        this.padding = padding;
        this.takeAll = takeAll;
        this.appendNull = appendNull;
    }

    // For nil, padOnNil writes width padding bytes; otherwise appendNull writes a single NUL, and
    // with neither flag set nothing is written.
    @Specialization(guards = "isNil(nil)")
    public Object write(VirtualFrame frame, Object nil) {
        if (padOnNil) {
            for (int n = 0; n < width; n++) {
                writeByte(frame, padding);
            }
        } else if (appendNull) {
            writeByte(frame, (byte) 0);
        }
        return null;
    }

    @Specialization
    public Object write(VirtualFrame frame, byte[] bytes) {
        // takeAll ignores width and writes every byte, then the NUL terminator when appendNull is
        // set.
        if (takeAll) {
            writeBytes(frame, bytes);
            if (appendNull) {
                writeByte(frame, (byte) 0);
            }
            return null;
        }
        // Otherwise the string is cut to width and, with pad, filled up to it; width 5 and "ab"
        // give "ab" plus three padding bytes, while "abcdefg" with width 3 gives "abc".
        final int count = Math.min(width, bytes.length);
        writeBytes(frame, bytes, 0, count);
        if (pad) {
            for (int n = count; n < width; n++) {
                writeByte(frame, padding);
            }
        }
        return null;
    }

}
