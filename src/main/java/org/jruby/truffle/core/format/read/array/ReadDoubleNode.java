/*
 * Reads the next source element as a double, advancing the source position once per read.
 * Primitive int, long and double stores widen directly; an Object[] element is returned as it is
 * when already a Double, and otherwise converted by a coercing child created on first need.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.convert.ToDoubleWithCoercionNode;
import org.jruby.truffle.core.format.convert.ToDoubleWithCoercionNodeGen;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.format.read.SourceNode;

/** The next value of the source as a double (pack's float directives, sprintf {@code %f %e %g}). */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadDoubleNode extends FormatNode {

    @Child private ToDoubleWithCoercionNode toDoubleNode;

    // A null source has no elements: the position still advances, then TooFewArgumentsException is
    // thrown.
    @Specialization(guards = "isNull(source)")
    public double read(VirtualFrame frame, Object source) {
        advanceSourcePosition(frame);
        CompilerDirectives.transferToInterpreter();
        throw new TooFewArgumentsException();
    }

    @Specialization
    public double read(VirtualFrame frame, int[] source) {
        // The index returned by advanceSourcePosition picks the element; ints and longs widen to
        // double.
        return source[advanceSourcePosition(frame)];
    }

    @Specialization
    public double read(VirtualFrame frame, long[] source) {
        return source[advanceSourcePosition(frame)];
    }

    @Specialization
    public double read(VirtualFrame frame, double[] source) {
        return source[advanceSourcePosition(frame)];
    }

    @Specialization
    public double read(VirtualFrame frame, Object[] source) {
        final Object value = source[advanceSourcePosition(frame)];
        if (value instanceof Double) {
            return (double) value;
        }
        // Created with no child, since it is called directly with the value rather than executed.
        if (toDoubleNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toDoubleNode = insert(ToDoubleWithCoercionNodeGen.create(null));
        }
        return (double) toDoubleNode.toDouble(frame, value);
    }

}
