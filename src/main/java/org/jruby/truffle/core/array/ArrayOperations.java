package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;

/** Helpers on Arrays used by the array nodes and by other parts. */
public abstract class ArrayOperations {

    /** The capacity a store grows to when it must hold {@code length} elements. */
    public static int capacity(int current, int length) {
        // Below 16 elements the result is always 16, whatever the current capacity.
        if (length < 16) {
            return 16;
        }
        int capacity = current;
        while (capacity < length) {
            // Doubles under 1024, then grows by half. For example, current 16 and length 40 gives
            // 32, then 64; 1024 grows to 1536.
            capacity = capacity < 1024 ? capacity * 2 : capacity + capacity / 2;
            // Catches int overflow, and also a current capacity of 0, where doubling never grows.
            // Either way the exact length is returned.
            if (capacity <= 0) {
                return length;
            }
        }
        return capacity;
    }

    public static DynamicObject createArray(RubyContext context, Object store, int size) {
        return Layouts.ARRAY.createArray(context.getCoreLibrary().getArrayFactory(), store, size);
    }

    public static void setStoreAndSize(DynamicObject array, Object store, int size) {
        Layouts.ARRAY.setStore(array, store);
        Layouts.ARRAY.setSize(array, size);
    }

    /** A copy of the elements, boxed, exactly as long as the Array. */
    public static Object[] toObjectArray(DynamicObject array) {
        return ArrayStrategy.of(array).newMirror(array).getBoxedCopy(Layouts.ARRAY.getSize(array));
    }

    @TruffleBoundary
    public static Iterable<Object> toIterable(DynamicObject array) {
        return ArrayStrategy.of(array).newMirror(array).iterableUntil(Layouts.ARRAY.getSize(array));
    }

    /**
     * The tightest store for these values: {@code int[]} if all are Integers that fit an int,
     * {@code long[]} if all are Integers, {@code double[]} if all are Floats, else the values.
     */
    public static Object specializedStore(Object[] values, int size) {
        if (size == 0) {
            return null;
        }
        ArrayStrategy strategy = ArrayStrategy.forValue(values[0]);
        // Stops early once the Object strategy is reached, since it cannot generalize any further.
        for (int n = 1; n < size && strategy != ArrayStrategy.ObjectArrayStrategy.INSTANCE; n++) {
            strategy = strategy.generalize(ArrayStrategy.forValue(values[n]));
        }
        if (strategy == ArrayStrategy.ObjectArrayStrategy.INSTANCE) {
            // The given array itself becomes the store, not a copy.
            return values;
        }
        // Sized to values.length rather than size, so spare capacity past size is kept.
        final ArrayMirror mirror = strategy.newArray(values.length);
        for (int n = 0; n < size; n++) {
            mirror.set(n, values[n]);
        }
        return mirror.getArray();
    }

}
