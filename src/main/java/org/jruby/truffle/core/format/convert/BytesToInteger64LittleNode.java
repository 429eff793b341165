/*
 * Turns the 8 bytes read for an unpack directive into a signed long, least significant byte first.
 * A MissingValue or nil from the read passes through unchanged, so later nodes see that no value
 * was read.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.MissingValue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Unpack: 8 bytes read to a long (little-endian). */
@NodeChildren({
        @NodeChild(value = "bytes", type = FormatNode.class),
})
public abstract class BytesToInteger64LittleNode extends FormatNode {

    @Specialization
    public MissingValue decode(MissingValue missingValue) {
        return missingValue;
    }

    // Only the nil object matches this guard; any other DynamicObject matches no specialization.
    @Specialization(guards = "isNil(nil)")
    public DynamicObject decode(DynamicObject nil) {
        return nil;
    }

    @Specialization
    public long decode(byte[] bytes) {
        // Reads the array's first 8 bytes, so it needs at least 8. For example, seven zero bytes
        // then 01 give 1L << 56, which is 72057594037927936.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

}
