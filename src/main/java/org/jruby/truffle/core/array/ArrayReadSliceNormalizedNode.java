/*
 * Implements array[index, length] for a normalized index. Out-of-range indices and negative
 * lengths give nil. A slice that would run past the end is cut at the size. Any other slice copies
 * the exact range. Each result is a new Array built from a range of the source's mirror, and the
 * source is never changed.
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

/**
 * {@code array[index, length]} for a non-negative index: a new Array, or nil if the index is past
 * the end or the length negative.
 */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "index", type = RubyNode.class),
        @NodeChild(value = "length", type = RubyNode.class)
})
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayReadSliceNormalizedNode extends RubyNode {

    public static ArrayReadSliceNormalizedNode create() {
        return ArrayReadSliceNormalizedNodeGen.create(null, null, null);
    }

    public abstract DynamicObject executeReadSlice(DynamicObject array, int index, int length);

    // This guard is tested first, so [1, 2][3, 1] gives nil even when the length is valid.
    @Specialization(guards = "!indexInBounds(array, index)")
    public DynamicObject readIndexOutOfBounds(DynamicObject array, int index, int length) {
        return nil();
    }

    // Zero passes lengthPositive, so a zero length does not land here. [1, 2][1, 0] goes to
    // readInBounds and returns an empty Array.
    @Specialization(guards = "!lengthPositive(length)")
    public DynamicObject readNegativeLength(DynamicObject array, int index, int length) {
        return nil();
    }

    @Specialization(guards = { "indexInBounds(array, index)", "lengthPositive(length)", "endInBounds(array, index, length)",
            "strategy.matches(array)" }, limit = "ARRAY_STRATEGIES")
    public DynamicObject readInBounds(DynamicObject array, int index, int length,
            @Cached("of(array)") ArrayStrategy strategy) {
        // For size 5 and array[1, 3], extractRange(1, 4) yields three elements, and the result's
        // size is the requested length.
        return createArray(strategy.newMirror(array).extractRange(index, index + length).getArray(), length);
    }

    @Specialization(guards = { "indexInBounds(array, index)", "lengthPositive(length)", "!endInBounds(array, index, length)",
            "strategy.matches(array)" }, limit = "ARRAY_STRATEGIES")
    public DynamicObject readOutOfBounds(DynamicObject array, int index, int length,
            @Cached("of(array)") ArrayStrategy strategy) {
        final int end = Layouts.ARRAY.getSize(array);
        // The end is cut down to the size: for size 5 and array[3, 10], extractRange(3, 5) yields
        // two elements.
        return createArray(strategy.newMirror(array).extractRange(index, end).getArray(), end - index);
    }

    /** The index may be the size itself: {@code [1, 2][2, 1]} is {@code []}. */
    protected static boolean indexInBounds(DynamicObject array, int index) {
        // With index equal to the size, a positive length fails endInBounds. The slice goes to
        // readOutOfBounds, where extractRange(2, 2) on [1, 2] gives the empty Array.
        return index >= 0 && index <= Layouts.ARRAY.getSize(array);
    }

    protected static boolean lengthPositive(int length) {
        return length >= 0;
    }

    protected static boolean endInBounds(DynamicObject array, int index, int length) {
        // This decides between the exact and the cut-down copy. For size 5: index 1 with length 4
        // gives 5, which is in bounds, while length 5 gives 6, which is not.
        return index + length <= Layouts.ARRAY.getSize(array);
    }

}
