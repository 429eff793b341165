/*
 * Appends one value to the end of an Array in place and returns that same Array, choosing a path
 * from its store's Java type and the value's type. A null store becomes a one-element store of the
 * value's kind. A store of the value's own kind is written directly and copied only when full. An
 * int store meeting a long is rewritten as a long store, and other mismatches box every element
 * into an Object store. Each path ends by setting store and size together through
 * ArrayOperations.setStoreAndSize.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.nodes.core.array.ArrayAppendOneNodeGen;

import java.util.Arrays;

/**
 * Appends one value to an Array ({@code push}, {@code <<}), moving its store to a more general
 * kind when the value does not fit: int to long to Object, double to Object. Its specialized
 * form is the older generated {@link ArrayAppendOneNodeGen}.
 */
@NodeChildren({
        @NodeChild("array"),
        @NodeChild("value"),
})
public abstract class ArrayAppendOneNode extends RubyNode {

    public static ArrayAppendOneNode create() {
        return ArrayAppendOneNodeGen.create(null, null, null, null);
    }

    public ArrayAppendOneNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    // Entry point taking the array and value directly; every path returns the array it was given.
    public abstract DynamicObject executeAppendOne(DynamicObject array, Object value);

    // Empty array

    @Specialization(guards = "isNullArray(array)")
    public DynamicObject appendOneEmpty(DynamicObject array, int value) {
        // A null store has no slots, so a new one-element array of the value's kind replaces it
        // and the size becomes 1.
        setStoreAndSize(array, new int[]{ value }, 1);
        return array;
    }

    @Specialization(guards = "isNullArray(array)")
    public DynamicObject appendOneEmpty(DynamicObject array, long value) {
        setStoreAndSize(array, new long[]{ value }, 1);
        return array;
    }

    @Specialization(guards = "isNullArray(array)")
    public DynamicObject appendOneEmpty(DynamicObject array, double value) {
        setStoreAndSize(array, new double[]{ value }, 1);
        return array;
    }

    // Catches the values that the int, long and double forms above do not, as specializations are
    // tried in declaration order.
    @Specialization(guards = "isNullArray(array)")
    public DynamicObject appendOneEmpty(DynamicObject array, Object value) {
        setStoreAndSize(array, new Object[]{ value }, 1);
        return array;
    }

    // Same type

    @Specialization(guards = "isIntArray(array)")
    public DynamicObject appendOneSameType(DynamicObject array, int value, @Cached("createBinaryProfile()") ConditionProfile extendProfile) {
        int[] store = (int[]) Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        // Size equal to store length means there is no free slot: for length 4 and size 4 the
        // store is copied to capacity(4, 5), while for length 8 and size 4 slot 4 is written in
        // place. The profile records which branch is taken.
        if (extendProfile.profile(size == store.length)) {
            store = Arrays.copyOf(store, ArrayOperations.capacity(store.length, size + 1));
        }
        store[size] = value;
        setStoreAndSize(array, store, size + 1);
        return array;
    }

    @Specialization(guards = "isLongArray(array)")
    public DynamicObject appendOneSameType(DynamicObject array, long value, @Cached("createBinaryProfile()") ConditionProfile extendProfile) {
        long[] store = (long[]) Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        if (extendProfile.profile(size == store.length)) {
            store = Arrays.copyOf(store, ArrayOperations.capacity(store.length, size + 1));
        }
        store[size] = value;
        setStoreAndSize(array, store, size + 1);
        return array;
    }

    @Specialization(guards = "isDoubleArray(array)")
    public DynamicObject appendOneSameType(DynamicObject array, double value, @Cached("createBinaryProfile()") ConditionProfile extendProfile) {
        double[] store = (double[]) Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        if (extendProfile.profile(size == store.length)) {
            store = Arrays.copyOf(store, ArrayOperations.capacity(store.length, size + 1));
        }
        store[size] = value;
        setStoreAndSize(array, store, size + 1);
        return array;
    }

    @Specialization(guards = "isObjectArray(array)")
    public DynamicObject appendOneSameType(DynamicObject array, Object value, @Cached("createBinaryProfile()") ConditionProfile extendProfile) {
        Object[] store = (Object[]) Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        if (extendProfile.profile(size == store.length)) {
            store = Arrays.copyOf(store, ArrayOperations.capacity(store.length, size + 1));
        }
        store[size] = value;
        setStoreAndSize(array, store, size + 1);
        return array;
    }

    // Generalizations

    @Specialization(guards = "isIntArray(array)")
    public DynamicObject appendOneLongIntoInteger(DynamicObject array, long value) {
        final int[] oldStore = (int[]) Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        // Ints widen to long without loss, so this path skips boxing: int store {1, 2, 3} with
        // size 3 and value 5L becomes a long store of capacity(3, 4) holding 1, 2, 3, 5 with size
        // 4.
        final long[] store = new long[ArrayOperations.capacity(oldStore.length, size + 1)];
        for (int n = 0; n < size; n++) {
            store[n] = oldStore[n];
        }
        store[size] = value;
        setStoreAndSize(array, store, size + 1);
        return array;
    }

    // Int and long values are left to the paths above, so a double or any object sends an int
    // store to Object.
    @Specialization(guards = { "isIntArray(array)", "!isInteger(value)", "!isLong(value)" })
    public DynamicObject appendOneGeneralizeInteger(DynamicObject array, Object value) {
        return appendOneGeneralize(array, value);
    }

    @Specialization(guards = { "isLongArray(array)", "!isInteger(value)", "!isLong(value)" })
    public DynamicObject appendOneGeneralizeLong(DynamicObject array, Object value) {
        return appendOneGeneralize(array, value);
    }

    // Any non-double, including an int or long, moves a double store to Object; there is no
    // double-to-long path.
    @Specialization(guards = { "isDoubleArray(array)", "!isDouble(value)" })
    public DynamicObject appendOneGeneralizeDouble(DynamicObject array, Object value) {
        return appendOneGeneralize(array, value);
    }

    private DynamicObject appendOneGeneralize(DynamicObject array, Object value) {
        final ArrayMirror mirror = ArrayStrategy.of(array).newMirror(array);
        final int size = Layouts.ARRAY.getSize(array);
        // Boxes the old elements into an Object array of capacity(store length, size + 1); a long
        // store's values that fit in 32 bits come back as Integer, and slot size then takes the
        // value.
        final Object[] store = mirror.getBoxedCopy(ArrayOperations.capacity(mirror.getLength(), size + 1));
        store[size] = value;
        setStoreAndSize(array, store, size + 1);
        return array;
    }

    private static void setStoreAndSize(DynamicObject array, Object store, int size) {
        ArrayOperations.setStoreAndSize(array, store, size);
    }

}
