/*
 * Decodes one UTF-8 sequence at the source position into an int code point and advances the
 * position by its length. At the end of the source it returns nil and leaves the position
 * unchanged. The lead byte fixes the length (1 to 6 bytes) and the payload bits it contributes.
 * Each continuation byte then appends 6 bits. A bad lead byte, a truncated sequence or a bad
 * continuation byte raises InvalidFormatException before the position moves.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/** Unpack {@code U}: the code point of the next UTF-8 character, or nil past the end. */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadUTF8CharacterNode extends FormatNode {

    @Specialization(guards = "isNull(source)")
    public void read(VirtualFrame frame, Object source) {
        // Leaves compiled code before throwing, so this rare path is not compiled.
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    @Specialization
    public Object read(VirtualFrame frame, byte[] source,
                       @Cached("create()") BranchProfile errorProfile) {
        final int index = getSourcePosition(frame);
        final int length = getSourceLength(frame);
        if (index >= length) {
            return nil();
        }
        final int first = source[index] & 0xff;
        final int count;
        int codePoint;
        // Each pattern matches the lead byte's high bits and keeps the remaining payload bits. For
        // example, 0xE2 matches 1110xxxx, so count is 3 and the payload is 0x02.
        if (first < 0x80) {
            count = 1;
            codePoint = first;
        } else if ((first & 0xe0) == 0xc0) {
            count = 2;
            codePoint = first & 0x1f;
        } else if ((first & 0xf0) == 0xe0) {
            count = 3;
            codePoint = first & 0x0f;
        } else if ((first & 0xf8) == 0xf0) {
            count = 4;
            codePoint = first & 0x07;
        } else if ((first & 0xfc) == 0xf8) {
            count = 5;
            codePoint = first & 0x03;
        } else if ((first & 0xfe) == 0xfc) {
            count = 6;
            codePoint = first & 0x01;
        } else {
            errorProfile.enter();
            throw new InvalidFormatException("malformed UTF-8 character");
        }
        // For example, a 3-byte lead with only 2 bytes left gives "expected 3 bytes, given 2
        // bytes".
        if (index + count > length) {
            errorProfile.enter();
            throw new InvalidFormatException("malformed UTF-8 character (expected " + count + " bytes, given " +
                    (length - index) + " bytes)");
        }
        // Each continuation byte must match 10xxxxxx. For E2 82 AC: 0x02, then (2<<6)|0x02=130,
        // then (130<<6)|0x2C=8364, which is 0x20AC.
        for (int n = 1; n < count; n++) {
            final int b = source[index + n] & 0xff;
            if ((b & 0xc0) != 0x80) {
                errorProfile.enter();
                throw new InvalidFormatException("malformed UTF-8 character");
            }
            codePoint = (codePoint << 6) | (b & 0x3f);
        }
        // The position moves only after the whole sequence has been checked.
        setSourcePosition(frame, index + count);
        return codePoint;
    }

}
