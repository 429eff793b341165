/*
 * Writes an integer code point as UTF-8, and the specialization guards on the value choose the
 * byte count. The guards split all long values into contiguous ranges, so every value reaches
 * exactly one method. Values 0 to 0x7f take one byte, and each further range up to 0x7fffffff
 * takes one more byte, up to six. Negative or larger values raise RangeException. Values past the
 * Unicode range, up to 0x7fffffff, are still encoded with the same bit layout.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.RangeException;

/** Pack {@code U}: an integer code point as a UTF-8 character of 1 to 6 bytes. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteUTF8CharacterNode extends FormatNode {

    // A value from 0 to 0x7f is written as the byte itself.
    @Specialization(guards = { "value >= 0", "value <= 0x7f" })
    public Object writeSingleByte(VirtualFrame frame, long value,
                                  @Cached("createBinaryProfile()") ConditionProfile rangeProfile) {
        writeByte(frame, (byte) value);
        return null;
    }

    // Two bytes: the lead is 110 plus the top 5 bits, then 10 plus the low 6 bits; 0xE9 gives 0xC0
    // | 3 = 0xC3 and 0x80 | 0x29 = 0xA9.
    @Specialization(guards = { "value > 0x7f", "value <= 0x7ff" })
    public Object writeTwoBytes(VirtualFrame frame, long value,
                                @Cached("createBinaryProfile()") ConditionProfile rangeProfile) {
        writeBytes(frame,
                (byte) (((value >>> 6) & 0xff) | 0xc0),
                (byte) ((value & 0x3f) | 0x80));
        return null;
    }

    // Three bytes: the lead is 1110 plus the top 4 bits, followed by two continuation bytes of 6
    // bits each; 0x20AC gives 0xE2 0x82 0xAC.
    @Specialization(guards = { "value > 0x7ff", "value <= 0xffff" })
    public Object writeThreeBytes(VirtualFrame frame, long value,
                                  @Cached("createBinaryProfile()") ConditionProfile rangeProfile) {
        writeBytes(frame,
                (byte) (((value >>> 12) & 0xff) | 0xe0),
                (byte) (((value >>> 6) & 0x3f) | 0x80),
                (byte) ((value & 0x3f) | 0x80));
        return null;
    }

    // Four bytes carry 3 + 6 + 6 + 6 = 21 bits, hence the 0x1fffff upper bound.
    @Specialization(guards = { "value > 0xffff", "value <= 0x1fffff" })
    public Object writeFourBytes(VirtualFrame frame, long value,
                                 @Cached("createBinaryProfile()") ConditionProfile rangeProfile) {
        writeBytes(frame,
                (byte) (((value >>> 18) & 0xff) | 0xf0),
                (byte) (((value >>> 12) & 0x3f) | 0x80),
                (byte) (((value >>> 6) & 0x3f) | 0x80),
                (byte) ((value & 0x3f) | 0x80));
        return null;
    }

    // Five bytes carry 2 + 4 * 6 = 26 bits, up to 0x3ffffff, behind the lead marker 0xf8.
    @Specialization(guards = { "value > 0x1fffff", "value <= 0x3ffffff" })
    public Object writeFiveBytes(VirtualFrame frame, long value,
                                 @Cached("createBinaryProfile()") ConditionProfile rangeProfile) {
        writeBytes(frame,
                (byte) (((value >>> 24) & 0xff) | 0xf8),
                (byte) (((value >>> 18) & 0x3f) | 0x80),
                (byte) (((value >>> 12) & 0x3f) | 0x80),
                (byte) (((value >>> 6) & 0x3f) | 0x80),
                (byte) ((value & 0x3f) | 0x80));
        return null;
    }

    // Six bytes carry 1 + 5 * 6 = 31 bits, so the lead byte is 0xFC or 0xFD; 0x7fffffff gives 0xFD
    // followed by five 0xBF bytes.
    @Specialization(guards = { "value > 0x3ffffff", "value <= 0x7fffffff" })
    public Object writeSixBytes(VirtualFrame frame, long value,
                                @Cached("createBinaryProfile()") ConditionProfile rangeProfile) {
        writeBytes(frame,
                (byte) (((value >>> 30) & 0xff) | 0xfc),
                (byte) (((value >>> 24) & 0x3f) | 0x80),
                (byte) (((value >>> 18) & 0x3f) | 0x80),
                (byte) (((value >>> 12) & 0x3f) | 0x80),
                (byte) (((value >>> 6) & 0x3f) | 0x80),
                (byte) ((value & 0x3f) | 0x80));
        return null;
    }

    // Negative values have no encoding and raise before any byte is written; control leaves
    // compiled code first because this path is exceptional.
    @Specialization(guards = "value < 0")
    public Object writeNegative(long value) {
        CompilerDirectives.transferToInterpreter();
        throw new RangeException("pack(U): value out of range");
    }

    // Values above 0x7fffffff would need more than the 31 bits of the six-byte form, so they raise
    // the same error.
    @Specialization(guards = "value > 0x7fffffff")
    public Object writeOutOfRange(long value) {
        CompilerDirectives.transferToInterpreter();
        throw new RangeException("pack(U): value out of range");
    }

}
