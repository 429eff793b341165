/*
 * Reads a fixed-width run of count bytes at the source position and returns it as a new byte
 * array. UnpackCompiler feeds this array into its integer and float converters.
 * advanceSourcePositionNoThrow moves the position and returns the start index, or -1 when too few
 * bytes are left. consumePartial decides what happens to a short tail.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

import java.util.Arrays;

/**
 * Unpack of a value of {@code count} bytes: those bytes. When fewer are left: nil, or, when
 * {@code consumePartial} (the {@code *} form), the rest is consumed and nothing is given.
 */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadBytesNode extends FormatNode {

    // The width in bytes that UnpackCompiler passes in, such as 2, 4 or 8.
    private final int count;
    // True for the star form of the directive, as passed by readInteger and readFloat.
    private final boolean consumePartial;

    public ReadBytesNode(int count, boolean consumePartial) {
        this.count = count;
        this.consumePartial = consumePartial;
    }

    @Specialization(guards = "isNull(source)")
    public void read(VirtualFrame frame, Object source) {
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    @Specialization
    public Object read(VirtualFrame frame, byte[] source) {
        // Gives the index of the first of the count bytes, and the position moves past them.
        final int index = advanceSourcePositionNoThrow(frame, count, consumePartial);
        if (index == -1) {
            if (consumePartial) {
                // For example, with count 2 and one byte left, that byte is consumed and
                // MissingValue is returned instead of nil.
                return MissingValue.INSTANCE;
            }
            return nil();
        }
        // Always in bounds, because a non-negative index means count bytes were available. The
        // copy belongs to the converter node above.
        return Arrays.copyOfRange(source, index, index + count);
    }

}
