/*
 * Turns an Array whose store holds primitives, or no store at all, into one backed by a boxed
 * Object[]. It can enlarge the store at the same time, and it returns the new store so that the
 * caller can write into it directly. ArrayWriteNormalizedNode relies on this when it writes nil
 * gaps that a primitive store cannot hold.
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
 * Replaces the store of {@code array} by an {@code Object[]} of at least
 * {@code requiredCapacity} holding the same elements, and returns it.
 */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "requiredCapacity", type = RubyNode.class)
})
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayGeneralizeNode extends RubyNode {

    public static ArrayGeneralizeNode create() {
        return ArrayGeneralizeNodeGen.create(null, null);
    }

    public abstract Object[] executeGeneralize(DynamicObject array, int requiredCapacity);

    @Specialization(guards = "strategy.matches(array)", limit = "ARRAY_STRATEGIES")
    public Object[] generalize(DynamicObject array, int requiredCapacity,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("createCountingProfile()") ConditionProfile extendProfile) {
        // A precondition: the Array must not already be backed by Object[]. Callers must choose
        // this node only for primitive or null stores.
        assert !ArrayGuards.isObjectArray(array);
        final ArrayMirror mirror = strategy.newMirror(array);
        final int capacity;
        // The store grows only when its length is short of requiredCapacity. Otherwise the boxed
        // copy keeps the current length, so no capacity is lost.
        if (extendProfile.profile(mirror.getLength() < requiredCapacity)) {
            capacity = ArrayOperations.capacity(mirror.getLength(), requiredCapacity);
        } else {
            capacity = mirror.getLength();
        }
        // Each element is boxed into the new Object[]. The Array's size is not changed, so callers
        // that write past it must set the size themselves.
        final Object[] store = mirror.getBoxedCopy(capacity);
        Layouts.ARRAY.setStore(array, store);
        return store;
    }

}
