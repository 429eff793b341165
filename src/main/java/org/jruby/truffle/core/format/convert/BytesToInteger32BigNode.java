/*
 * Turns the 4 bytes read for an unpack directive into a signed int, most significant byte first. A
 * MissingValue or nil from the read passes through unchanged, so later nodes see that no value was
 * read.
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

/** Unpack: 4 bytes read to a int (big-endian). */
@NodeChildren({
        @NodeChild(value = "bytes", type = FormatNode.class),
})
public abstract class BytesToInteger32BigNode extends FormatNode {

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
    public int decode(byte[] bytes) {
        // Reads the array's first 4 bytes, so it needs at least 4. For example, {00, 00, 01, 02}
        // gives 258, and four 0xFF bytes give -1.
        return ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).getInt();
    }

}
