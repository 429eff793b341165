package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/**
 * sprintf {@code %s %p}: bytes padded with spaces to {@code width} characters (left-justified, or
 * by a negative width).
 */
@NodeChildren({
        @NodeChild(value = "width", type = FormatNode.class),
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WritePaddedBytesNode extends FormatNode {

    private final boolean leftJustified;

    public WritePaddedBytesNode(boolean leftJustified) {
        this.leftJustified = leftJustified;
    }

    @Specialization
    public Object write(VirtualFrame frame, int width, byte[] bytes) {
        // A negative width left-justifies, and its magnitude is the width.
        final boolean left = leftJustified || width < 0;
        // Counted in characters, not bytes: width 4 and "é" (2 bytes) give 3 spaces. Text wider
        // than the width gives a negative padding, and then no spaces are written.
        final int padding = Math.abs(width) - characters(bytes);
        if (!left) {
            writeSpaces(frame, padding);
        }
        writeBytes(frame, bytes);
        if (left) {
            writeSpaces(frame, padding);
        }
        return null;
    }

    /** The characters of the bytes, read as UTF-8 (a byte that does not continue a character starts one). */
    private static int characters(byte[] bytes) {
        int count = 0;
        for (byte b : bytes) {
            // A byte of the form 10xxxxxx continues a character and is not counted.
            if ((b & 0xc0) != 0x80) {
                count++;
            }
        }
        return count;
    }

    private void writeSpaces(VirtualFrame frame, int count) {
        for (int n = 0; n < count; n++) {
            writeByte(frame, (byte) ' ');
        }
    }

}
