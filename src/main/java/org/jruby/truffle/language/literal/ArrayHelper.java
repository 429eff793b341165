package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * What the translated nodes need of Arrays: their elements as an {@code Object[]} whatever the
 * store holds ({@code null}, {@code int[]}, {@code long[]}, {@code double[]} or {@code Object[]}).
 */
public abstract class ArrayHelper {

    public static Object[] toObjectArray(DynamicObject array) {
        final Object store = Layouts.ARRAY.getStore(array);
        // Only the first size elements are used; the store may be longer.
        final int size = Layouts.ARRAY.getSize(array);
        final Object[] values = new Object[size];
        // Any other store, including null, matches no branch, leaving size null entries.
        if (store instanceof Object[]) {
            System.arraycopy(store, 0, values, 0, size);
        } else if (store instanceof int[]) {
            final int[] ints = (int[]) store;
            for (int n = 0; n < size; n++) {
                // Primitive elements are boxed: an int[] {1, 2} gives Integer 1 and 2.
                values[n] = ints[n];
            }
        } else if (store instanceof long[]) {
            final long[] longs = (long[]) store;
            for (int n = 0; n < size; n++) {
                values[n] = longs[n];
            }
        } else if (store instanceof double[]) {
            final double[] doubles = (double[]) store;
            for (int n = 0; n < size; n++) {
                values[n] = doubles[n];
            }
        }
        return values;
    }

}
