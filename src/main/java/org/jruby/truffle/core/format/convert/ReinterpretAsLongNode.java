package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.core.format.FormatNode;

/** Pack of floats: the bits of a float (in the low 32 bits) or of a double, as an integer. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ReinterpretAsLongNode extends FormatNode {

    @Specialization
    public long asLong(float object) {
        // The mask stops sign extension, so a negative float's bits stay in the low 32. For
        // example, -1.0f gives 0xBF800000.
        return Float.floatToRawIntBits(object) & 0xffffffffL;
    }

    @Specialization
    public long asLong(double object) {
        // The raw conversion keeps each NaN's bit pattern instead of folding all NaNs to one.
        return Double.doubleToRawLongBits(object);
    }

}
