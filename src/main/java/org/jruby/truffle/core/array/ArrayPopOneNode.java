/*
 * Removes the last element of an Array in place by reading it through the store's mirror and then
 * shrinking the Array's size. An empty Array has its own specialization, which needs no strategy.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** Removes and returns the last element of {@code array} (nil if it is empty). */
@NodeChild(value = "array", type = RubyNode.class)
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayPopOneNode extends RubyNode {

    public abstract Object executePopOne(DynamicObject array);

    // This guard is tested independently of any strategy, so the empty case never reads the store.
    @Specialization(guards = "isEmptyArray(array)")
    public DynamicObject popOneEmpty(DynamicObject array) {
        return nil();
    }

    @Specialization(guards = { "strategy.matches(array)", "!isEmptyArray(array)" }, limit = "ARRAY_STRATEGIES")
    public Object popOne(DynamicObject array,
            @Cached("of(array)") ArrayStrategy strategy) {
        final int size = Layouts.ARRAY.getSize(array);
        final ArrayMirror mirror = strategy.newMirror(array);
        final Object value = mirror.get(size - 1);
        // Slots in a store of references are cleared so that the store no longer keeps the popped
        // object reachable. Primitive stores hold no references and are left as they are.
        if (!strategy.isPrimitive()) {
            mirror.set(size - 1, null);
        }
        // Only the size shrinks and the store keeps its length, so a later push can reuse the
        // slot. For size 3, element 2 is read and the size becomes 2.
        Layouts.ARRAY.setSize(array, size - 1);
        return value;
    }

}
