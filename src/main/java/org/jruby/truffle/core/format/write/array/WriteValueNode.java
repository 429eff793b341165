/*
 * Appends one unpacked value to the Object[] output at the frame's output position, growing the
 * array when it is full; a MissingValue writes nothing. Values are normalized first, so Ruby sees
 * integers as ints and floats as doubles. The position stored in the frame advances by one for
 * each value stored.
 */
package org.jruby.truffle.core.format.write.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;
import org.jruby.truffle.core.format.write.OutputNode;

import java.util.Arrays;

/**
 * Unpack: appends a value to the output array, as a Ruby value (a byte or short as an int, a
 * long that fits as an int, a float as a double); a MissingValue adds nothing.
 */
@NodeChildren({
        @NodeChild(value = "output", type = OutputNode.class),
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class WriteValueNode extends FormatNode {

    // A MissingValue stands for a directive with nothing to store, so the output and the position
    // are left unchanged.
    @Specialization
    public Object doWrite(Object output, MissingValue value) {
        return null;
    }

    @Specialization(guards = "!isMissingValue(value)")
    public Object doWrite(VirtualFrame frame, Object[] output, Object value) {
        final int position = getOutputPosition(frame);
        Object[] store = output;
        // When the position has reached the end, the array is doubled and put back into the frame
        // so later writes and the final result see the new array; a full 4-slot array becomes 8
        // slots and keeps its first 4.
        if (position >= store.length) {
            CompilerDirectives.transferToInterpreter();
            store = Arrays.copyOf(store, store.length * 2);
            setOutput(frame, store);
        }
        store[position] = normalize(value);
        setOutputPosition(frame, position + 1);
        return null;
    }

    // Byte and Short widen to int, and Float widens to double. A Long becomes an int only inside
    // int range, so 5L gives 5 while 1L << 40 stays a Long. Any other object passes through
    // unchanged.
    private static Object normalize(Object value) {
        if (value instanceof Byte) {
            return (int) (byte) value;
        } else if (value instanceof Short) {
            return (int) (short) value;
        } else if (value instanceof Float) {
            return (double) (float) value;
        } else if (value instanceof Long) {
            final long l = (long) value;
            if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                return (int) l;
            }
        }
        return value;
    }

}
