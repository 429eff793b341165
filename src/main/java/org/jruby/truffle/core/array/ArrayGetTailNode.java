/*
 * Builds a new Array from the suffix of an Array that starts at an index fixed when the node is
 * built. The source keeps its elements. One specialization is cached per storage strategy.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** A new Array of the elements of {@code array} from {@code index} on. */
@NodeChild(value = "array", type = RubyNode.class)
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayGetTailNode extends RubyNode {

    final int index;

    public ArrayGetTailNode(int index) {
        this.index = index;
    }

    @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
    public DynamicObject getTail(DynamicObject array,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("createBinaryProfile()") ConditionProfile indexLargerThanSize) {
        final int size = Layouts.ARRAY.getSize(array);
        // An index at or past the end gives an empty Array: size 3 with index 3 or index 7 both
        // return [] with a null store.
        if (indexLargerThanSize.profile(index >= size)) {
            return createArray(null, 0);
        }
        // For size 5 and index 2, extractRange(2, 5) takes elements 2, 3 and 4, so the new size is
        // 3.
        return createArray(strategy.newMirror(array).extractRange(index, size).getArray(), size - index);
    }

}
