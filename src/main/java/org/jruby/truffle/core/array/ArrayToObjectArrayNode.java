/*
 * Exports an Array's elements as a fresh, boxed Object[] for Java code that needs plain objects.
 * The mirror of the matching strategy does the boxing, so int, long, double and Object stores all
 * give the same shape.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** The elements of {@code array}, boxed, in a new {@code Object[]} as long as the Array. */
@NodeChild(value = "array", type = RubyNode.class)
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayToObjectArrayNode extends RubyNode {

    public static ArrayToObjectArrayNode create() {
        return ArrayToObjectArrayNodeGen.create(null);
    }

    // The result's length is always the Array's size.
    public abstract Object[] executeToObjectArray(DynamicObject array);

    @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
    public Object[] toObjectArrayOther(DynamicObject array,
            @Cached("of(array)") ArrayStrategy strategy) {
        // The copy has the Array's size as its length, not the store's. For an int store of length
        // 16 that holds 3 elements, the result is an Object[3] of Integers.
        return strategy.newMirror(array).getBoxedCopy(Layouts.ARRAY.getSize(array));
    }

}
