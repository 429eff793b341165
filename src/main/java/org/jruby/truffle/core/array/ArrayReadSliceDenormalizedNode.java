/*
 * Normalizes only the start of an index-and-length slice. It passes the array, the new start and
 * the unchanged length to an ArrayReadSliceNormalizedNode child, created on first use, which
 * builds the resulting Array.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** {@code array[index, length]} for an index that may be negative (counting from the end). */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "index", type = RubyNode.class),
        @NodeChild(value = "length", type = RubyNode.class)
})
public abstract class ArrayReadSliceDenormalizedNode extends RubyNode {

    @Child private ArrayReadSliceNormalizedNode readNode;

    public static ArrayReadSliceDenormalizedNode create() {
        return ArrayReadSliceDenormalizedNodeGen.create(null, null, null);
    }

    public abstract DynamicObject executeReadSlice(DynamicObject array, int index, int length);

    @Specialization
    public DynamicObject read(DynamicObject array, int index, int length,
            @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile) {
        // The child is inserted on the first execution, after invalidating compiled code that was
        // built without it.
        if (readNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            readNode = insert(ArrayReadSliceNormalizedNode.create());
        }
        // Only the start moves: with size 5, index -2 and length 3 reach the child as start 3 and
        // length 3. The length is not clipped here, so reading past the end is left to the child.
        final int normalizedIndex = negativeIndexProfile.profile(index < 0) ? Layouts.ARRAY.getSize(array) + index : index;
        return readNode.executeReadSlice(array, normalizedIndex, length);
    }

}
