/*
 * Reads one byte at the source position as a Java byte and advances the position by one. A null
 * source raises TooFewArgumentsException. UnpackCompiler wraps this node in
 * ReinterpretByteAsIntegerNodeGen to turn the byte into its signed or unsigned integer value.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/** Unpack {@code c C}: the next byte, or nil past the end. */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadByteNode extends FormatNode {

    @Specialization(guards = "isNull(source)")
    public void read(VirtualFrame frame, Object source) {
        // Leaves compiled code before throwing, so this rare path is not compiled.
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    @Specialization
    public Object read(VirtualFrame frame, byte[] source) {
        // Returns the index of the byte to read, or -1 when no byte is left. The false argument is
        // the same consumePartial setting that ReadBytesNode passes, so nothing is consumed at the
        // end.
        final int index = advanceSourcePositionNoThrow(frame, 1, false);
        if (index == -1) {
            return nil();
        }
        return source[index];
    }

}
