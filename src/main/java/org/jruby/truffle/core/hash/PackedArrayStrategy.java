/*
 * Fixed-size array storage for small hashes, plus the move to bucket storage. Entry n occupies
 * slots 3n, 3n+1 and 3n+2, so every accessor is index arithmetic on that layout. HashOperations
 * and SetNode scan entries 0 to size-1 themselves and call promoteToBuckets when a new key would
 * exceed MAX_ENTRIES.
 */
package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * Storage of small hashes: an Object[] of up to {@link #MAX_ENTRIES} entries, each three slots
 * (the key's hash code as an Integer, the key, the value), in insertion order. A hash that needs
 * more entries moves to buckets ({@link #promoteToBuckets}).
 */
public abstract class PackedArrayStrategy {

    public static final int ELEMENTS_PER_ENTRY = 3;
    public static final int MAX_ENTRIES = 3;
    /**
     * 3 entries of 3 slots: a 9-slot array.
     */
    public static final int TOTAL_ELEMENTS = ELEMENTS_PER_ENTRY * MAX_ENTRIES;

    public static Object[] createStore() {
        return new Object[TOTAL_ELEMENTS];
    }

    /**
     * The new entry takes slot group 0, as the store's first entry.
     */
    public static Object[] createStore(int hashed, Object key, Object value) {
        final Object[] store = createStore();
        setHashedKeyValue(store, 0, hashed, key, value);
        return store;
    }

    public static Object[] copyStore(Object[] store) {
        final Object[] copy = createStore();
        // Copies every slot, including unused null ones.
        System.arraycopy(store, 0, copy, 0, TOTAL_ELEMENTS);
        return copy;
    }

    public static int getHashed(Object[] store, int n) {
        // Unboxes the Integer written by setHashedKeyValue; only slots below size hold one.
        return (int) store[n * ELEMENTS_PER_ENTRY];
    }

    public static Object getKey(Object[] store, int n) {
        return store[n * ELEMENTS_PER_ENTRY + 1];
    }

    public static Object getValue(Object[] store, int n) {
        return store[n * ELEMENTS_PER_ENTRY + 2];
    }

    /**
     * Leaves the hash code unchanged, so the replacement key must hash as the old one did.
     */
    public static void setKey(Object[] store, int n, Object key) {
        store[n * ELEMENTS_PER_ENTRY + 1] = key;
    }

    public static void setValue(Object[] store, int n, Object value) {
        store[n * ELEMENTS_PER_ENTRY + 2] = value;
    }

    public static void setHashedKeyValue(Object[] store, int n, int hashed, Object key, Object value) {
        store[n * ELEMENTS_PER_ENTRY] = hashed;
        store[n * ELEMENTS_PER_ENTRY + 1] = key;
        store[n * ELEMENTS_PER_ENTRY + 2] = value;
    }

    /** Removes entry n of a store holding size entries, moving the later entries down. */
    public static void removeEntry(Object[] store, int n, int size) {
        // For size 3 and n 0: start 0, end 9, the six slots from 3 move to 0, then slots 6 to 8
        // are nulled; for n 2 the copy length is 0 and only the nulling happens.
        final int start = n * ELEMENTS_PER_ENTRY;
        final int end = size * ELEMENTS_PER_ENTRY;
        System.arraycopy(store, start + ELEMENTS_PER_ENTRY, store, start, end - start - ELEMENTS_PER_ENTRY);
        // Clearing the vacated last entry drops references to the removed key and value.
        for (int i = end - ELEMENTS_PER_ENTRY; i < end; i++) {
            store[i] = null;
        }
    }

    /** Moves the size entries of the packed store into buckets, keeping their order. */
    @TruffleBoundary
    public static void promoteToBuckets(DynamicObject hash, Object[] store, int size) {
        // Capacity for size+1 entries, since both callers add the new entry right after promotion.
        final Entry[] buckets = new Entry[BucketsStrategy.capacityGreaterThan(size + 1)];
        Entry firstInSequence = null;
        Entry lastInSequence = null;
        for (int n = 0; n < size; n++) {
            final int hashed = getHashed(store, n);
            final Entry entry = new Entry(hashed, getKey(store, n), getValue(store, n));
            // The first entry starts the sequence; each later one is linked after the previous
            // tail, keeping packed order.
            if (lastInSequence == null) {
                firstInSequence = entry;
            } else {
                lastInSequence.setNextInSequence(entry);
                entry.setPreviousInSequence(lastInSequence);
            }
            lastInSequence = entry;
            final int index = BucketsStrategy.getBucketIndex(hashed, buckets.length);
            // Prepends to the bucket chain, so within a bucket later entries are found first.
            entry.setNextInLookup(buckets[index]);
            buckets[index] = entry;
        }
        // The store, size and both sequence ends are set together after the loop, so the hash
        // switches from packed to buckets in one step.
        Layouts.HASH.setStore(hash, buckets);
        Layouts.HASH.setSize(hash, size);
        Layouts.HASH.setFirstInSequence(hash, firstInSequence);
        Layouts.HASH.setLastInSequence(hash, lastInSequence);
    }

}
