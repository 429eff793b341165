/*
 * Grows an Array's backing store, not its size, so that later writes up to requiredCapacity fit.
 * The store is swapped in place on the same Array object. Writers such as ArrayWriteNormalizedNode
 * call this before they fill slots past the current size.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * Makes the store of {@code array} (of the same kind) at least {@code requiredCapacity} long;
 * true if it had to grow it.
 */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "requiredCapacity", type = RubyNode.class)
})
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayEnsureCapacityNode extends RubyNode {

    public static ArrayEnsureCapacityNode create() {
        return ArrayEnsureCapacityNodeGen.create(null, null);
    }

    // The result is the boxed boolean from the specialization: true only when a new store was
    // installed.
    public abstract Object executeEnsureCapacity(DynamicObject array, int requiredCapacity);

    @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
    public boolean ensureCapacity(DynamicObject array, int requiredCapacity,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("createCountingProfile()") ConditionProfile extendProfile) {
        final ArrayMirror mirror = strategy.newMirror(array);
        // The test is against the store's length, its capacity, and not the Array's size. Writes
        // between size and capacity therefore never grow the store. A counting profile tracks how
        // often the store has to grow.
        if (extendProfile.profile(mirror.getLength() < requiredCapacity)) {
            // ArrayOperations.capacity picks the new length from the current length and the
            // required one.
            final int capacity = ArrayOperations.capacity(mirror.getLength(), requiredCapacity);
            // An Array under NullArrayStrategy has no store to copy. It is given a new Object
            // store of the chosen capacity, so here the store's kind changes.
            final ArrayMirror extended = strategy == ArrayStrategy.NullArrayStrategy.INSTANCE
                    ? ArrayStrategy.ObjectArrayStrategy.INSTANCE.newArray(capacity)
                    : mirror.copyArrayAndMirror(capacity);
            // Only the store is replaced. The size stays as it was, and the slots beyond it are
            // left for the caller to fill.
            Layouts.ARRAY.setStore(array, extended.getArray());
            return true;
        }
        return false;
    }

}
