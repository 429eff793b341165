package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/**
 * The next value of the source for an integer directive: an int or long of a primitive store,
 * or the element of an Object[] as it is (an Integer, a Bignum, or a value the converting node
 * after this one, ToLongNode or ToIntegerNode, turns into one).
 */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadLongOrBigIntegerNode extends FormatNode {

    // Never returns, so void is enough; the position is advanced before raising.
    @Specialization(guards = "isNull(source)")
    public void read(VirtualFrame frame, Object source) {
        advanceSourcePosition(frame);
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    // Elements keep the width of their store: an int[] gives an int and a long[] gives a long.
    @Specialization
    public int read(VirtualFrame frame, int[] source) {
        return source[advanceSourcePosition(frame)];
    }

    @Specialization
    public long read(VirtualFrame frame, long[] source) {
        return source[advanceSourcePosition(frame)];
    }

    // No conversion here; the converting node after this one handles the element.
    @Specialization
    public Object read(VirtualFrame frame, Object[] source) {
        return source[advanceSourcePosition(frame)];
    }

}
