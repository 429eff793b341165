package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * A new Array of the elements of {@code array} from {@code from} up to {@code size + to}
 * ({@code to} is zero or negative: how many elements to leave off the end).
 */
@NodeChild(value = "array", type = RubyNode.class)
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArraySliceNode extends RubyNode {

    final int from;
    final int to;

    public ArraySliceNode(int from, int to) {
        assert from >= 0;
        assert to <= 0;
        this.from = from;
        this.to = to;
    }

    @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
    public DynamicObject readInBounds(DynamicObject array,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("createBinaryProfile()") ConditionProfile emptyArray) {
        final int end = Layouts.ARRAY.getSize(array) + to;
        if (emptyArray.profile(from >= end)) {
            return createArray(null, 0);
        }
        return createArray(strategy.newMirror(array).extractRange(from, end).getArray(), end - from);
    }

}
