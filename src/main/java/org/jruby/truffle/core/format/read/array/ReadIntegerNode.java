/*
 * Reads the next source element as an int for '*' widths and precisions, advancing the source
 * position once. Ints pass through, longs and doubles cut to long are range-checked by toInt, and
 * Object[] elements go through a lazily created ToIntegerNode whose result must be an Integer.
 * Values outside int range raise RangeException.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.convert.ToIntegerNode;
import org.jruby.truffle.core.format.convert.ToIntegerNodeGen;
import org.jruby.truffle.core.format.exceptions.RangeException;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/** The next value of the source as an int (sprintf's {@code *} width and precision). */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadIntegerNode extends FormatNode {

    @Child private ToIntegerNode toIntegerNode;

    // Empty source: advance, then raise TooFewArgumentsException.
    @Specialization(guards = "isNull(source)")
    public Object read(VirtualFrame frame, Object source) {
        advanceSourcePosition(frame);
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    @Specialization
    public int read(VirtualFrame frame, int[] source) {
        return source[advanceSourcePosition(frame)];
    }

    @Specialization
    public int read(VirtualFrame frame, long[] source) {
        return toInt(source[advanceSourcePosition(frame)]);
    }

    @Specialization
    public int read(VirtualFrame frame, double[] source) {
        // The double is cut toward zero to a long first, so 3.9 gives 3 and -3.9 gives -3.
        return toInt((long) source[advanceSourcePosition(frame)]);
    }

    @Specialization
    public int read(VirtualFrame frame, Object[] source) {
        final Object value = source[advanceSourcePosition(frame)];
        if (toIntegerNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toIntegerNode = insert(ToIntegerNodeGen.create(null));
        }
        final Object integer = toIntegerNode.executeToInteger(frame, value);
        // Any result that is not an Integer, such as a Bignum, is outside int range here.
        if (integer instanceof Integer) {
            return (int) integer;
        }
        CompilerDirectives.transferToInterpreter();
        throw new RangeException("bignum too big to convert into `int'");
    }

    private int toInt(long value) {
        // E.g. 3000000000 raises "integer 3000000000 too big to convert to `int'".
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            CompilerDirectives.transferToInterpreter();
            throw new RangeException("integer " + value + " too big to convert to `int'");
        }
        return (int) value;
    }

}
