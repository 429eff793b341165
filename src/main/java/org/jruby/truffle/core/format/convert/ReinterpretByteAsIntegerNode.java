/*
 * Turns one decoded byte into an int. Depending on the flag given at construction it either keeps
 * the sign or reads the byte as 0 to 255; nil passes through.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.format.FormatNode;

/** Unpack {@code c} / {@code C}: a byte as a signed or unsigned integer. */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ReinterpretByteAsIntegerNode extends FormatNode {

    // When true the byte keeps its sign, giving -128..127; when false it gives 0..255.
    private final boolean signed;

    public ReinterpretByteAsIntegerNode(boolean signed) {
        this.signed = signed;
    }

    @Specialization(guards = "isNil(nil)")
    public DynamicObject decode(DynamicObject nil) {
        return nil;
    }

    @Specialization
    public int decode(byte value) {
        if (signed) {
            return value;
        } else {
            // The mask drops sign extension, e.g. (byte) -1 gives 255 instead of -1.
            return value & 0xff;
        }
    }

}
