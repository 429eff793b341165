/*
 * Decodes uuencoded text line by line, from the current source position to the end of the source,
 * into a binary String. The position moves to the end first. Each line starts with a length
 * character, whose value minus space (masked to 6 bits) gives how many bytes the line holds.
 * Groups of four characters then give up to three bytes each until that count is reached. Whatever
 * remains of the line up to '\n' is skipped.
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
 * Unpack {@code u}: the rest of the source decoded from uuencoded lines (a length character, then
 * groups of four characters for three bytes), as a binary String.
 */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadUUStringNode extends FormatNode {

    @Specialization
    public Object encode(VirtualFrame frame, byte[] source) {
        final int position = getSourcePosition(frame);
        final int end = getSourceLength(frame);
        setSourcePosition(frame, end);
        return createString(decode(source, position, end), Encoding.ASCII_8BIT);
    }

    @TruffleBoundary
    private static byte[] decode(byte[] source, int start, int end) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = start;
        while (n < end) {
            // The mask keeps the value in 0..63, so both ' ' and '`' give a length of 0.
            final int lineLength = (source[n] - ' ') & 0x3f;
            n++;
            int written = 0;
            // written stops the groups once the line's byte count is reached, even if more
            // characters follow.
            while (written < lineLength && n < end) {
                final int[] c = new int[4];
                for (int i = 0; i < 4; i++) {
                    // A position past the end or on '\n' counts as 0, so a short last group still
                    // decodes.
                    c[i] = n + i < end && source[n + i] != '\n' ? (source[n + i] - ' ') & 0x3f : 0;
                }
                // For "86)C" the values are 24, 22, 9 and 35. 24<<2|22>>4 = 97, (22<<4|9>>2)&0xff
                // = 98, and (9<<6|35)&0xff = 99, which spell "abc".
                final int[] bytes = { c[0] << 2 | c[1] >> 4, (c[1] << 4 | c[2] >> 2) & 0xff, (c[2] << 6 | c[3]) & 0xff };
                // Only as many of the three bytes as the line length still allows are written.
                for (int i = 0; i < 3 && written < lineLength; i++) {
                    out.write(bytes[i]);
                    written++;
                }
                n += 4;
            }
            // Skips any characters left on the line, then the '\n' itself.
            while (n < end && source[n] != '\n') {
                n++;
            }
            n++;
        }
        return out.toByteArray();
    }

}
