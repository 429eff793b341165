/*
 * Wraps each kind of Array store behind ArrayMirror, so code can read, write, copy and slice a
 * store without knowing its element type. BaseMirror builds the generic operations from each
 * mirror's get, set and getLength, so copying between kinds boxes element by element. The Object
 * mirror overrides copying with System.arraycopy where both sides hold objects. EmptyArrayMirror
 * stands for a null store: it is one shared instance, has length 0 and reports null as its array.
 * The typed mirrors write through to the array they were given.
 */
package org.jruby.truffle.core.array;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The {@link ArrayMirror}s over each kind of store. {@code get} boxes: a long that fits an int
 * comes back as an Integer, as Ruby Integers are everywhere else.
 */
public abstract class ArrayMirrors {

    private abstract static class BaseMirror implements ArrayMirror {

        @Override
        public void copyTo(ArrayMirror destination, int sourceIndex, int destinationIndex, int length) {
            // This generic path reads each element boxed and writes it with destination.set, so
            // the destination must accept that boxed type; an IntegerArrayMirror destination, for
            // example, needs Integer values.
            for (int n = 0; n < length; n++) {
                destination.set(destinationIndex + n, get(sourceIndex + n));
            }
        }

        @Override
        public void copyTo(Object[] newStore, int start, int sourceStart, int length) {
            for (int n = 0; n < length; n++) {
                newStore[start + n] = get(sourceStart + n);
            }
        }

        @Override
        public ArrayMirror copyArrayAndMirror() {
            return copyArrayAndMirror(getLength());
        }

        @Override
        public Object[] getBoxedCopy() {
            return getBoxedCopy(getLength());
        }

        @Override
        public Object[] getBoxedCopy(int newLength) {
            final Object[] boxed = new Object[newLength];
            // Copies only as many elements as both lengths allow: with length 3 and newLength 5,
            // slots 3 and 4 stay null, and with newLength 2 the third element is dropped.
            copyTo(boxed, 0, 0, Math.min(getLength(), newLength));
            return boxed;
        }

        @Override
        public Iterable<Object> iterableUntil(final int until) {
            // The iterator is bounded by until alone, not by getLength, so an until past the store
            // length makes get throw an index exception.
            return new Iterable<Object>() {
                @Override
                public Iterator<Object> iterator() {
                    return new Iterator<Object>() {
                        private int index = 0;

                        @Override
                        public boolean hasNext() {
                            return index < until;
                        }

                        @Override
                        public Object next() {
                            if (index >= until) {
                                throw new NoSuchElementException();
                            }
                            return get(index++);
                        }
                    };
                }
            };
        }

    }

    public static final class EmptyArrayMirror extends BaseMirror {

        /**
         * One shared instance serves every empty mirror, since it holds no state.
         */
        public static final ArrayMirror INSTANCE = new EmptyArrayMirror();

        @Override
        public int getLength() {
            return 0;
        }

        @Override
        public Object get(int index) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public void set(int index, Object value) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public ArrayMirror copyArrayAndMirror(int newLength) {
            // A zero length keeps the shared empty mirror; any other length gets an Object store
            // of nulls, as there are no values to pick a narrower kind from.
            return newLength == 0 ? this : new ObjectArrayMirror(new Object[newLength]);
        }

        @Override
        public ArrayMirror extractRange(int start, int valuesEnd) {
            // With no elements every range is empty, so start and valuesEnd are not checked.
            return this;
        }

        @Override
        public Object getArray() {
            // Null matches the null store that ArrayGuards.isNullArray tests for.
            return null;
        }

    }

    public static final class IntegerArrayMirror extends BaseMirror {

        private final int[] array;

        public IntegerArrayMirror(int[] array) {
            this.array = array;
        }

        @Override
        public int getLength() {
            return array.length;
        }

        @Override
        public Object get(int index) {
            return array[index];
        }

        @Override
        public void set(int index, Object value) {
            // The cast unboxes only an Integer; any other value type throws ClassCastException.
            array[index] = (int) value;
        }

        @Override
        public ArrayMirror copyArrayAndMirror(int newLength) {
            return new IntegerArrayMirror(Arrays.copyOf(array, newLength));
        }

        @Override
        public ArrayMirror extractRange(int start, int valuesEnd) {
            // valuesEnd is exclusive, as in Arrays.copyOfRange: start 1 and valuesEnd 3 on {4, 5,
            // 6} give {5, 6}.
            return new IntegerArrayMirror(Arrays.copyOfRange(array, start, valuesEnd));
        }

        @Override
        public Object getArray() {
            return array;
        }

    }

    public static final class LongArrayMirror extends BaseMirror {

        private final long[] array;

        public LongArrayMirror(long[] array) {
            this.array = array;
        }

        @Override
        public int getLength() {
            return array.length;
        }

        @Override
        public Object get(int index) {
            final long value = array[index];
            // For example, 5L returns Integer 5, while 4294967296L, outside the int range, returns
            // a Long.
            if ((int) value == value) {
                return (int) value;
            }
            return value;
        }

        @Override
        public void set(int index, Object value) {
            // Accepts any Number and stores its longValue, so an Integer is widened and a Long
            // kept, while a Double would be truncated.
            array[index] = ((Number) value).longValue();
        }

        @Override
        public ArrayMirror copyArrayAndMirror(int newLength) {
            return new LongArrayMirror(Arrays.copyOf(array, newLength));
        }

        @Override
        public ArrayMirror extractRange(int start, int valuesEnd) {
            return new LongArrayMirror(Arrays.copyOfRange(array, start, valuesEnd));
        }

        @Override
        public Object getArray() {
            return array;
        }

    }

    public static final class DoubleArrayMirror extends BaseMirror {

        private final double[] array;

        public DoubleArrayMirror(double[] array) {
            this.array = array;
        }

        @Override
        public int getLength() {
            return array.length;
        }

        @Override
        public Object get(int index) {
            return array[index];
        }

        @Override
        public void set(int index, Object value) {
            // The cast needs a Double; an Integer value throws ClassCastException rather than
            // widening.
            array[index] = (double) value;
        }

        @Override
        public ArrayMirror copyArrayAndMirror(int newLength) {
            return new DoubleArrayMirror(Arrays.copyOf(array, newLength));
        }

        @Override
        public ArrayMirror extractRange(int start, int valuesEnd) {
            return new DoubleArrayMirror(Arrays.copyOfRange(array, start, valuesEnd));
        }

        @Override
        public Object getArray() {
            return array;
        }

    }

    public static final class ObjectArrayMirror extends BaseMirror {

        private final Object[] array;

        public ObjectArrayMirror(Object[] array) {
            this.array = array;
        }

        @Override
        public int getLength() {
            return array.length;
        }

        @Override
        public Object get(int index) {
            return array[index];
        }

        @Override
        public void set(int index, Object value) {
            array[index] = value;
        }

        @Override
        public ArrayMirror copyArrayAndMirror(int newLength) {
            return new ObjectArrayMirror(Arrays.copyOf(array, newLength));
        }

        @Override
        public void copyTo(ArrayMirror destination, int sourceIndex, int destinationIndex, int length) {
            // Both sides are Object arrays, so a bulk System.arraycopy replaces the per-element
            // get and set; other destinations fall back to the generic loop.
            if (destination instanceof ObjectArrayMirror) {
                System.arraycopy(array, sourceIndex, ((ObjectArrayMirror) destination).array, destinationIndex, length);
            } else {
                super.copyTo(destination, sourceIndex, destinationIndex, length);
            }
        }

        @Override
        public void copyTo(Object[] newStore, int start, int sourceStart, int length) {
            // Object elements need no boxing, so the copy is a single System.arraycopy.
            System.arraycopy(array, sourceStart, newStore, start, length);
        }

        @Override
        public ArrayMirror extractRange(int start, int valuesEnd) {
            return new ObjectArrayMirror(Arrays.copyOfRange(array, start, valuesEnd));
        }

        @Override
        public Object getArray() {
            return array;
        }

    }

}
