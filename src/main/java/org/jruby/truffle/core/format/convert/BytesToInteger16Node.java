package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

import java.nio.ByteOrder;

/**
 * Unpack: 2 bytes read to a short in either byte order (a MissingValue or nil read passes
 * through). The tree has 32- and 64-bit forms of this node only; this one serves {@code S s n v}.
 */
public class BytesToInteger16Node extends FormatNode {

    private final boolean bigEndian;

    @Child private FormatNode bytes;

    public BytesToInteger16Node(ByteOrder byteOrder, FormatNode bytes) {
        this.bigEndian = byteOrder == ByteOrder.BIG_ENDIAN;
        this.bytes = bytes;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The read gives at least 2 bytes, or a MissingValue or nil, which pass through unchanged.
        final Object value = bytes.execute(frame);
        if (value instanceof byte[]) {
            final byte[] b = (byte[]) value;
            if (bigEndian) {
                // The masks stop sign extension before the shift. Bytes 12 34 give 0x1234, and FF
                // FE give -2 as a short.
                return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
            } else {
                // Bytes 34 12 give 0x1234.
                return (short) (((b[1] & 0xff) << 8) | (b[0] & 0xff));
            }
        }
        return value;
    }

}
