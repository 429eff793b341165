/*
 * Reads a single element at an index that the caller has already made non-negative. The in-bounds
 * and out-of-bounds cases are separate specializations, each cached per storage strategy. Bounds
 * are checked against the Array's size, never against the length of its store.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** Reads the element at a non-negative index: nil past the end. */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "index", type = RubyNode.class)
})
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayReadNormalizedNode extends RubyNode {

    public static ArrayReadNormalizedNode create() {
        return ArrayReadNormalizedNodeGen.create(null, null);
    }

    // Both the Array and the index are supplied directly by the caller instead of by child nodes.
    // This is why create() passes nulls for the children.
    public abstract Object executeRead(DynamicObject array, int index);

    @Specialization(guards = { "strategy.matches(array)", "isInBounds(array, index, strategy)" }, limit = "ARRAY_STRATEGIES")
    public Object readInBounds(DynamicObject array, int index,
            @Cached("of(array)") ArrayStrategy strategy) {
        // The mirror reads from the strategy's store, so a primitive element comes back boxed as
        // an Object.
        return strategy.newMirror(array).get(index);
    }

    @Specialization(guards = { "strategy.matches(array)", "!isInBounds(array, index, strategy)" }, limit = "ARRAY_STRATEGIES")
    public DynamicObject readOutOfBounds(DynamicObject array, int index,
            @Cached("of(array)") ArrayStrategy strategy) {
        // With size 3, an index of 3 or more lands here and gives nil. A negative index lands here
        // too, because the guard fails on index >= 0.
        return nil();
    }

    protected static boolean isInBounds(DynamicObject array, int index, ArrayStrategy strategy) {
        // Slots from size up to the store's length may hold stale or default values, so they count
        // as out of bounds.
        return index >= 0 && index < Layouts.ARRAY.getSize(array);
    }

}
