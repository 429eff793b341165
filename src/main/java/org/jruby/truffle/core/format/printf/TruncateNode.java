/*
 * Cuts the byte string from its value child to at most precision characters, counting a character
 * at each byte that is not a UTF-8 continuation byte.
 */
package org.jruby.truffle.core.format.printf;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

import java.util.Arrays;

/** sprintf {@code %.Ns}: the bytes of the string cut to the precision (in characters of UTF-8). */
public class TruncateNode extends FormatNode {

    @Child private FormatNode precision;
    @Child private FormatNode value;

    public TruncateNode(FormatNode precision, FormatNode value) {
        this.precision = precision;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final int limit = (int) precision.execute(frame);
        final byte[] bytes = (byte[]) value.execute(frame);
        // A negative precision, the -1 default from PrintfCompiler, means no cut.
        if (limit < 0) {
            return bytes;
        }
        int characters = 0;
        int end = 0;
        while (end < bytes.length) {
            // Bytes of the form 10xxxxxx continue a character; any other byte starts one. The loop
            // stops at the start of character limit+1, so for "héllo" with limit 2 end is 3 and
            // "hé" is kept.
            if ((bytes[end] & 0xc0) != 0x80) {
                if (characters == limit) {
                    break;
                }
                characters++;
            }
            end++;
        }
        // The input array comes back unchanged when nothing is cut.
        return end == bytes.length ? bytes : Arrays.copyOf(bytes, end);
    }

}
