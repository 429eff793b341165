package org.jruby.truffle.core.array;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * The kind of store an Array holds: none ({@code null}, for an empty Array), {@code int[]},
 * {@code long[]}, {@code double[]} or {@code Object[]}. Specializations cache one strategy and
 * check it with {@link #matches}. Stores only ever move up: null to int to long to Object, and
 * null to double to Object.
 */
public abstract class ArrayStrategy {

    /**
     * The answer holds only while the Array keeps this store, because a write may swap in a more
     * general one.
     */
    public static ArrayStrategy of(DynamicObject array) {
        return ofStore(Layouts.ARRAY.getStore(array));
    }

    /**
     * Picks by the runtime class of the store. Any class other than the five listed throws instead
     * of falling back to Object.
     */
    public static ArrayStrategy ofStore(Object store) {
        if (store == null) {
            return NullArrayStrategy.INSTANCE;
        } else if (store instanceof int[]) {
            return IntArrayStrategy.INSTANCE;
        } else if (store instanceof long[]) {
            return LongArrayStrategy.INSTANCE;
        } else if (store instanceof double[]) {
            return DoubleArrayStrategy.INSTANCE;
        } else if (store instanceof Object[]) {
            return ObjectArrayStrategy.INSTANCE;
        } else {
            throw new UnsupportedOperationException("unknown array store " + store.getClass());
        }
    }

    /** The strategy that would best store this value. */
    public static ArrayStrategy forValue(Object value) {
        // Integer is tested before Long, so a boxed int maps to the int store even though a long
        // store would also accept it.
        if (value instanceof Integer) {
            return IntArrayStrategy.INSTANCE;
        } else if (value instanceof Long) {
            return LongArrayStrategy.INSTANCE;
        } else if (value instanceof Double) {
            return DoubleArrayStrategy.INSTANCE;
        } else {
            return ObjectArrayStrategy.INSTANCE;
        }
    }

    /** The Java class of the store, or null for the null store. */
    public abstract Class<?> type();

    /**
     * Compares classes exactly, so an int[] store never matches the long strategy. A null store
     * matches only the strategy whose type is null.
     */
    public boolean matches(DynamicObject array) {
        final Object store = Layouts.ARRAY.getStore(array);
        return store == null ? type() == null : store.getClass() == type();
    }

    /** Whether a store of this kind can hold the value. */
    public abstract boolean accepts(Object value);

    /** Whether this is the best kind of store for the value (the one {@link #forValue} gives). */
    public abstract boolean specializesFor(Object value);

    /**
     * True for the int, long and double stores. False for the Object store and for the null store.
     */
    public boolean isPrimitive() {
        return type() != null && type() != Object[].class;
    }

    /** The kind of store that can hold the values of this store and of the other. */
    public ArrayStrategy generalize(ArrayStrategy other) {
        // The order of the tests matters. The null store yields to either side, and int with long
        // gives long. Every other mix gives Object, including double with int or double with long:
        // int with double gives Object, not double.
        if (this == other) {
            return this;
        } else if (this == NullArrayStrategy.INSTANCE) {
            return other;
        } else if (other == NullArrayStrategy.INSTANCE) {
            return this;
        } else if ((this == IntArrayStrategy.INSTANCE && other == LongArrayStrategy.INSTANCE) ||
                (this == LongArrayStrategy.INSTANCE && other == IntArrayStrategy.INSTANCE)) {
            return LongArrayStrategy.INSTANCE;
        } else {
            return ObjectArrayStrategy.INSTANCE;
        }
    }

    /** The kind of store for a new Array made of elements of both (same as {@link #generalize}). */
    public ArrayStrategy generalizeNew(ArrayStrategy other) {
        return generalize(other);
    }

    /** A mirror over a new store of this kind; the null store has no capacity. */
    public abstract ArrayMirror newArray(int capacity);

    public ArrayMirror newMirror(DynamicObject array) {
        return newMirrorFromStore(Layouts.ARRAY.getStore(array));
    }

    public abstract ArrayMirror newMirrorFromStore(Object store);

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final class NullArrayStrategy extends ArrayStrategy {

        public static final ArrayStrategy INSTANCE = new NullArrayStrategy();

        @Override
        public Class<?> type() {
            return null;
        }

        @Override
        public boolean accepts(Object value) {
            // Nothing can be written into the null store, so any write to an empty Array must
            // generalize first.
            return false;
        }

        @Override
        public boolean specializesFor(Object value) {
            return false;
        }

        @Override
        public ArrayMirror newArray(int capacity) {
            // The null store has no array of its own, so asking it for room gives an Object store.
            // A capacity of 0 keeps the shared empty mirror.
            return capacity == 0 ? ArrayMirrors.EmptyArrayMirror.INSTANCE : new ArrayMirrors.ObjectArrayMirror(new Object[capacity]);
        }

        @Override
        public ArrayMirror newMirrorFromStore(Object store) {
            // The store argument is ignored, and the mirror is always the shared empty one.
            return ArrayMirrors.EmptyArrayMirror.INSTANCE;
        }

    }

    public static final class IntArrayStrategy extends ArrayStrategy {

        public static final ArrayStrategy INSTANCE = new IntArrayStrategy();

        @Override
        public Class<?> type() {
            return int[].class;
        }

        @Override
        public boolean accepts(Object value) {
            return value instanceof Integer;
        }

        @Override
        public boolean specializesFor(Object value) {
            return value instanceof Integer;
        }

        @Override
        public ArrayMirror newArray(int capacity) {
            return new ArrayMirrors.IntegerArrayMirror(new int[capacity]);
        }

        @Override
        public ArrayMirror newMirrorFromStore(Object store) {
            // The store must be an int[], as matches checks; any other store makes the cast throw.
            return new ArrayMirrors.IntegerArrayMirror((int[]) store);
        }

    }

    public static final class LongArrayStrategy extends ArrayStrategy {

        public static final ArrayStrategy INSTANCE = new LongArrayStrategy();

        @Override
        public Class<?> type() {
            return long[].class;
        }

        @Override
        public boolean accepts(Object value) {
            // An Integer fits here by widening, but only a Long is this store's best fit.
            return value instanceof Integer || value instanceof Long;
        }

        @Override
        public boolean specializesFor(Object value) {
            return value instanceof Long;
        }

        @Override
        public ArrayMirror newArray(int capacity) {
            return new ArrayMirrors.LongArrayMirror(new long[capacity]);
        }

        @Override
        public ArrayMirror newMirrorFromStore(Object store) {
            return new ArrayMirrors.LongArrayMirror((long[]) store);
        }

    }

    public static final class DoubleArrayStrategy extends ArrayStrategy {

        public static final ArrayStrategy INSTANCE = new DoubleArrayStrategy();

        @Override
        public Class<?> type() {
            return double[].class;
        }

        @Override
        public boolean accepts(Object value) {
            return value instanceof Double;
        }

        @Override
        public boolean specializesFor(Object value) {
            return value instanceof Double;
        }

        @Override
        public ArrayMirror newArray(int capacity) {
            return new ArrayMirrors.DoubleArrayMirror(new double[capacity]);
        }

        @Override
        public ArrayMirror newMirrorFromStore(Object store) {
            return new ArrayMirrors.DoubleArrayMirror((double[]) store);
        }

    }

    public static final class ObjectArrayStrategy extends ArrayStrategy {

        public static final ArrayStrategy INSTANCE = new ObjectArrayStrategy();

        @Override
        public Class<?> type() {
            return Object[].class;
        }

        @Override
        public boolean accepts(Object value) {
            // Every value fits an Object store, but it is the best fit only for values that are
            // not Integer, Long or Double.
            return true;
        }

        @Override
        public boolean specializesFor(Object value) {
            return !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Double);
        }

        @Override
        public ArrayMirror newArray(int capacity) {
            return new ArrayMirrors.ObjectArrayMirror(new Object[capacity]);
        }

        @Override
        public ArrayMirror newMirrorFromStore(Object store) {
            return new ArrayMirrors.ObjectArrayMirror((Object[]) store);
        }

    }

}
