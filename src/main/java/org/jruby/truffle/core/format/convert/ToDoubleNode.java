/*
 * Widens an int, long or double argument to a double; any other kind of value has no
 * specialization here.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.core.format.FormatNode;

/** A number (Integer or Float) as a double. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ToDoubleNode extends FormatNode {

    // Lets other nodes convert a value they already hold, without running the child.
    public abstract double executeToDouble(VirtualFrame frame, Object object);

    @Specialization
    public double toDouble(int value) {
        return value;
    }

    @Specialization
    public double toDouble(long value) {
        // Longs beyond 2^53 in magnitude round to the nearest double, e.g. 2^53 + 1 becomes 2^53.
        return value;
    }

    @Specialization
    public double toDouble(double value) {
        return value;
    }

}
