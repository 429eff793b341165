/*
 * Reads one argument at a fixed index from an Object[] source for %N$ directives, without moving
 * the sequential read position.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/** sprintf {@code %N$...}: the value at an absolute (0-based) index of the arguments. */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadArgumentIndexValueNode extends FormatNode {

    private final int index;

    public ReadArgumentIndexValueNode(int index) {
        this.index = index;
    }

    @Specialization
    public Object read(VirtualFrame frame, Object[] source) {
        // Checks against the source length from the frame, not the array's length; an index at or
        // past it raises TooFewArgumentsException, e.g. "%3$d" with two arguments.
        if (index >= getSourceLength(frame)) {
            CompilerDirectives.transferToInterpreter();
            throw new TooFewArgumentsException();
        }
        return source[index];
    }

}
