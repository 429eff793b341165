package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * Storage of larger hashes: an {@link Entry}[] of buckets chained through nextInLookup, and the
 * entries also chained in insertion order from the hash's firstInSequence to its lastInSequence.
 */
public abstract class BucketsStrategy {

    public static final int INITIAL_CAPACITY = 8;
    // The table grows when size reaches three quarters of the buckets
    private static final int LOAD_NUMERATOR = 3;
    private static final int LOAD_DENOMINATOR = 4;
    /**
     * Clears the sign bit so that a negative hash still gives an index from 0 to the bucket count
     * minus one.
     */
    private static final int SIGN_BIT_MASK = ~(1 << 31);

    /** A bucket count (a power of two) that holds size entries within the load factor. */
    public static int capacityGreaterThan(int size) {
        // For size 6, 8 buckets hold 6, which is not more than the size, so the result is 16. Size
        // 5 stays at 8.
        int capacity = INITIAL_CAPACITY;
        while (capacity * LOAD_NUMERATOR / LOAD_DENOMINATOR <= size) {
            capacity *= 2;
        }
        return capacity;
    }

    /** Gives the hash an empty bucket store (identity hashes use buckets from their first entry). */
    public static void useEmptyBuckets(DynamicObject hash) {
        Layouts.HASH.setStore(hash, new Entry[INITIAL_CAPACITY]);
        Layouts.HASH.setSize(hash, 0);
        Layouts.HASH.setFirstInSequence(hash, null);
        Layouts.HASH.setLastInSequence(hash, null);
    }

    public static int getBucketIndex(int hashed, int bucketsCount) {
        return (hashed & SIGN_BIT_MASK) % bucketsCount;
    }

    /** Appends a new entry (whose key is not in the hash yet), growing the buckets if needed. */
    @TruffleBoundary
    public static void addNewEntry(DynamicObject hash, int hashed, Object key, Object value) {
        // Nothing here checks for the key, so a key already present would end up in two entries.
        final Entry entry = new Entry(hashed, key, value);
        final Entry[] buckets = (Entry[]) Layouts.HASH.getStore(hash);
        final int index = getBucketIndex(hashed, buckets.length);
        // The new entry goes at the head of its bucket chain.
        entry.setNextInLookup(buckets[index]);
        buckets[index] = entry;

        // In an empty sequence the entry becomes both first and last.
        final Entry last = Layouts.HASH.getLastInSequence(hash);
        if (last == null) {
            Layouts.HASH.setFirstInSequence(hash, entry);
        } else {
            last.setNextInSequence(entry);
            entry.setPreviousInSequence(last);
        }
        Layouts.HASH.setLastInSequence(hash, entry);

        final int newSize = Layouts.HASH.getSize(hash) + 1;
        Layouts.HASH.setSize(hash, newSize);
        // The table grows once size passes three quarters of the buckets: with 8 buckets, the 7th
        // entry resizes it to 16.
        if (newSize * LOAD_DENOMINATOR > buckets.length * LOAD_NUMERATOR) {
            resize(hash, newSize);
        }
    }

    /** Rebuilds the buckets for size entries, from the sequence (so hashes stay as stored). */
    @TruffleBoundary
    public static void resize(DynamicObject hash, int size) {
        final Entry[] buckets = new Entry[capacityGreaterThan(size)];
        // Each entry's nextInLookup is replaced. The sequence order and its links are left
        // untouched.
        for (Entry entry = Layouts.HASH.getFirstInSequence(hash); entry != null; entry = entry.getNextInSequence()) {
            final int index = getBucketIndex(entry.getHashed(), buckets.length);
            entry.setNextInLookup(buckets[index]);
            buckets[index] = entry;
        }
        Layouts.HASH.setStore(hash, buckets);
    }

    /** Unlinks an entry found by a lookup from its bucket chain and from the sequence. */
    @TruffleBoundary
    public static void removeEntry(DynamicObject hash, HashLookupResult lookup) {
        final Entry entry = lookup.getEntry();
        final Entry[] buckets = (Entry[]) Layouts.HASH.getStore(hash);
        // A null previous entry means the entry heads its bucket, at the index the lookup found.
        if (lookup.getPreviousEntry() == null) {
            buckets[lookup.getIndex()] = entry.getNextInLookup();
        } else {
            lookup.getPreviousEntry().setNextInLookup(entry.getNextInLookup());
        }
        // Size drops here. removeFromSequence alone leaves size and buckets unchanged.
        removeFromSequence(hash, entry);
        Layouts.HASH.setSize(hash, Layouts.HASH.getSize(hash) - 1);
    }

    /**
     * Unlinks from the insertion order only. The entry's own sequence links are left as they are.
     */
    public static void removeFromSequence(DynamicObject hash, Entry entry) {
        final Entry previous = entry.getPreviousInSequence();
        final Entry next = entry.getNextInSequence();
        // Removing the first or last entry moves the hash's firstInSequence or lastInSequence.
        if (previous == null) {
            Layouts.HASH.setFirstInSequence(hash, next);
        } else {
            previous.setNextInSequence(next);
        }
        if (next == null) {
            Layouts.HASH.setLastInSequence(hash, previous);
        } else {
            next.setPreviousInSequence(previous);
        }
    }

    /** Copies the entries of a bucket hash into another hash (its old contents dropped). */
    @TruffleBoundary
    public static void copyInto(DynamicObject from, DynamicObject to) {
        // Same bucket count as the source, so each copy lands at the same index as its original.
        final Entry[] newBuckets = new Entry[((Entry[]) Layouts.HASH.getStore(from)).length];
        Entry firstInSequence = null;
        Entry lastInSequence = null;
        for (Entry entry = Layouts.HASH.getFirstInSequence(from); entry != null; entry = entry.getNextInSequence()) {
            // New entries mean later changes to either hash do not reach the other. The key and
            // value objects are the same ones.
            final Entry copy = new Entry(entry.getHashed(), entry.getKey(), entry.getValue());
            final int index = getBucketIndex(copy.getHashed(), newBuckets.length);
            copy.setNextInLookup(newBuckets[index]);
            newBuckets[index] = copy;
            if (lastInSequence == null) {
                firstInSequence = copy;
            } else {
                lastInSequence.setNextInSequence(copy);
                copy.setPreviousInSequence(lastInSequence);
            }
            lastInSequence = copy;
        }
        Layouts.HASH.setStore(to, newBuckets);
        Layouts.HASH.setSize(to, Layouts.HASH.getSize(from));
        Layouts.HASH.setFirstInSequence(to, firstInSequence);
        Layouts.HASH.setLastInSequence(to, lastInSequence);
    }

}
