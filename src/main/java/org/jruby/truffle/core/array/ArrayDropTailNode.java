/*
 * Builds a new Array that holds a prefix of the input Array and leaves the source untouched. The
 * number of trailing elements to drop is fixed when the node is built. One specialization is
 * cached per storage strategy, up to ARRAY_STRATEGIES of them.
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

/** A new Array of the elements of {@code array} except its last {@code count}. */
@NodeChild(value = "array", type = RubyNode.class)
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayDropTailNode extends RubyNode {

    final int count;

    public ArrayDropTailNode(int count) {
        this.count = count;
    }

    @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
    public DynamicObject dropTail(DynamicObject array,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("createBinaryProfile()") ConditionProfile indexLargerThanSize) {
        final int size = Layouts.ARRAY.getSize(array);
        // This covers dropping as many elements as there are, or more: size 3 with count 3 or
        // count 5 both give an empty Array with a null store.
        if (indexLargerThanSize.profile(count >= size)) {
            return createArray(null, 0);
        }
        final int newSize = size - count;
        // For size 5 and count 2, newSize is 3, and extractRange(0, 3) supplies the store for the
        // first three elements.
        return createArray(strategy.newMirror(array).extractRange(0, newSize).getArray(), newSize);
    }

}
