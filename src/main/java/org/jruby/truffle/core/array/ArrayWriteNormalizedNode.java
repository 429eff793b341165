/*
 * Writes one element at a non-negative index and picks among five cases. A value the store accepts
 * is written in place. A value it does not accept is written after moving the store to a
 * generalized kind. An index equal to the size is an append. A gap past the end is filled with
 * nil, after the store is first boxed to Object[] if it cannot hold nil. Each case returns the
 * written value, as Ruby assignment does.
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
 * {@code array[index] = value} for a non-negative index: within the Array, just past its end, or
 * further on (the gap is filled with nil). The store moves to a more general kind if the value
 * does not fit it.
 */
@NodeChildren({
        @NodeChild(value = "array", type = RubyNode.class),
        @NodeChild(value = "index", type = RubyNode.class),
        @NodeChild(value = "value", type = RubyNode.class)
})
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayWriteNormalizedNode extends RubyNode {

    public static ArrayWriteNormalizedNode create() {
        return ArrayWriteNormalizedNodeGen.create(null, null, null);
    }

    // The caller supplies all three inputs directly, so create() passes no children.
    public abstract Object executeWrite(DynamicObject array, int index, Object value);

    @Specialization(guards = { "isInBounds(array, index)", "strategy.matches(array)", "strategy.accepts(value)" },
            limit = "ARRAY_STRATEGIES")
    public Object writeWithin(DynamicObject array, int index, Object value,
            @Cached("of(array)") ArrayStrategy strategy) {
        // The store's kind already holds the value, so the write needs neither a copy nor a size
        // change.
        strategy.newMirror(array).set(index, value);
        return value;
    }

    @Specialization(guards = { "isInBounds(array, index)", "currentStrategy.matches(array)",
            "!currentStrategy.accepts(value)", "valueStrategy.specializesFor(value)" }, limit = "ARRAY_STRATEGIES")
    public Object writeWithinGeneralize(DynamicObject array, int index, Object value,
            @Cached("of(array)") ArrayStrategy currentStrategy,
            @Cached("forValue(value)") ArrayStrategy valueStrategy,
            @Cached("currentStrategy.generalize(valueStrategy)") ArrayStrategy generalizedStrategy) {
        // For example, an int store given a String value: generalize picks a store kind that can
        // hold both the existing elements and the new one.
        final int size = Layouts.ARRAY.getSize(array);
        final ArrayMirror currentMirror = currentStrategy.newMirror(array);
        // The new store keeps the old store's length, so spare capacity survives. Only the first
        // size elements are copied, because slots past the size hold nothing that needs keeping.
        final ArrayMirror newMirror = generalizedStrategy.newArray(currentMirror.getLength());
        currentMirror.copyTo(newMirror, 0, 0, size);
        newMirror.set(index, value);
        // The value is set in the new store before the store is installed, so the Array never sees
        // a store that lacks it.
        Layouts.ARRAY.setStore(array, newMirror.getArray());
        return value;
    }

    @Specialization(guards = "isExtendingByOne(array, index)")
    public Object writeExtendByOne(DynamicObject array, int index, Object value,
            @Cached("create()") ArrayAppendOneNode appendNode) {
        // Growing the store and changing its kind for an append are left to ArrayAppendOneNode.
        appendNode.executeAppendOne(array, value);
        return value;
    }

    // Because the index is neither in bounds nor equal to the size, it lies past the end. The gap
    // between them must then hold nil, which a primitive store cannot store.
    @Specialization(guards = { "!isInBounds(array, index)", "!isExtendingByOne(array, index)",
            "strategy.matches(array)", "!strategy.accepts(nil())" }, limit = "ARRAY_STRATEGIES")
    public Object writeBeyondPrimitive(DynamicObject array, int index, Object value,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("create()") ArrayGeneralizeNode generalizeNode) {
        final int size = Layouts.ARRAY.getSize(array);
        // The store returned is the Array's new Object[], of at least index + 1 slots, so the
        // writes below go straight into it.
        final Object[] store = generalizeNode.executeGeneralize(array, index + 1);
        // For size 2 and index 5, slots 2, 3 and 4 become nil and slot 5 gets the value, so the
        // size becomes 6. Any value fits here because the store is now Object[].
        for (int n = size; n < index; n++) {
            store[n] = nil();
        }
        store[index] = value;
        Layouts.ARRAY.setSize(array, index + 1);
        return value;
    }

    @Specialization(guards = { "!isInBounds(array, index)", "!isExtendingByOne(array, index)",
            "strategy.matches(array)", "strategy.accepts(nil())" }, limit = "ARRAY_STRATEGIES")
    public Object writeBeyondObject(DynamicObject array, int index, Object value,
            @Cached("of(array)") ArrayStrategy strategy,
            @Cached("create()") ArrayEnsureCapacityNode ensureCapacityNode) {
        final int size = Layouts.ARRAY.getSize(array);
        // The mirror is taken only after this call, because ensureCapacity may have installed a
        // new store. A mirror taken earlier would write into the old one.
        ensureCapacityNode.executeEnsureCapacity(array, index + 1);
        final ArrayMirror mirror = strategy.newMirror(array);
        for (int n = size; n < index; n++) {
            mirror.set(n, nil());
        }
        mirror.set(index, value);
        // The size is raised last, once every slot up to the index has been written.
        Layouts.ARRAY.setSize(array, index + 1);
        return value;
    }

    // Compares with the size, so writes into spare capacity beyond the size take the extend or
    // beyond paths, which keep the size in step.
    protected static boolean isInBounds(DynamicObject array, int index) {
        return index >= 0 && index < Layouts.ARRAY.getSize(array);
    }

    // Exactly one past the last element counts as an append, which writeExtendByOne handles.
    protected static boolean isExtendingByOne(DynamicObject array, int index) {
        return index == Layouts.ARRAY.getSize(array);
    }

}
