/*
 * Turns a Ruby-style index into a plain one, then hands the read to an ArrayReadNormalizedNode
 * child, which does the element lookup. The child is created on first use.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** Reads the element at an index that may be negative (counting from the end). */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "index", type = RubyNode.class)
})
public abstract class ArrayReadDenormalizedNode extends RubyNode {

    @Child private ArrayReadNormalizedNode readNode;

    public static ArrayReadDenormalizedNode create() {
        return ArrayReadDenormalizedNodeGen.create(null, null);
    }

    public abstract Object executeRead(DynamicObject array, int index);

    @Specialization
    public Object read(DynamicObject array, int index,
            @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile) {
        // The child is built on the first execution. Compiled code that saw no child is
        // invalidated before the tree changes.
        if (readNode == null) {
            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
            readNode = insert(ArrayReadNormalizedNode.create());
        }
        // A negative index is added to the size. With size 5, index -1 becomes 4, but -6 becomes
        // -1, which is still negative and is passed on as is for the child to handle.
        final int normalizedIndex = negativeIndexProfile.profile(index < 0) ? Layouts.ARRAY.getSize(array) + index : index;
        return readNode.executeRead(array, normalizedIndex);
    }

}
