package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jcodings.Encoding;
import org.jruby.truffle.core.format.FormatNode;

import java.util.Arrays;

/**
 * Unpack {@code a A Z}: {@code count} bytes (the rest with {@code readToEnd}) as a binary String;
 * {@code A} drops trailing spaces and NULs, {@code Z} ends at the first NUL ({@code Z*} consumes
 * up to and including it). The tree holds this node only in an older form with an older base
 * (format/nodes/read/ReadBinaryStringNodeGen), so it is written out here.
 */
public class ReadBinaryStringNode extends FormatNode {

    private final boolean readToEnd;
    private final boolean readToNull;
    private final int count;
    private final boolean trimTrailingSpaces;
    private final boolean trimTrailingNulls;
    private final boolean trimToFirstNull;

    public ReadBinaryStringNode(boolean readToEnd, boolean readToNull, int count, boolean trimTrailingSpaces,
                                boolean trimTrailingNulls, boolean trimToFirstNull) {
        this.readToEnd = readToEnd;
        this.readToNull = readToNull;
        this.count = count;
        this.trimTrailingSpaces = trimTrailingSpaces;
        this.trimTrailingNulls = trimTrailingNulls;
        this.trimToFirstNull = trimToFirstNull;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final byte[] source = (byte[]) getSource(frame);
        final int start = getSourcePosition(frame);
        final int length = getSourceLength(frame);

        int end;
        int next;
        // Z* scans to the first NUL; next steps past it, so the NUL is consumed but left out of
        // the string. With no NUL, everything up to the end is read.
        if (readToNull) {
            end = start;
            while (end < length && source[end] != 0) {
                end++;
            }
            next = end < length ? end + 1 : end;
        } else if (readToEnd) {
            end = length;
            next = length;
        } else {
            // The count is clamped to what is left, so a short source gives a shorter string, not
            // an error: start 4, count 10, length 8 reads bytes 4 to 7.
            end = Math.min(start + count, length);
            next = end;
        }

        // Z with a count cuts the string at the first NUL in the window, but next is already the
        // window's end, so all count bytes are still consumed.
        if (trimToFirstNull) {
            for (int n = start; n < end; n++) {
                if (source[n] == 0) {
                    end = n;
                    break;
                }
            }
        }
        // A strips any mix of trailing spaces and NULs. It stops at start, so the result can be
        // empty.
        while (end > start && ((trimTrailingSpaces && source[end - 1] == ' ') || (trimTrailingNulls && source[end - 1] == 0))) {
            end--;
        }

        setSourcePosition(frame, next);
        return createString(Arrays.copyOfRange(source, start, end), Encoding.ASCII_8BIT);
    }

}
