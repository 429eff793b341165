/*
 * Static, uncached counterparts of the hash nodes. hashKey and areKeysEqual define key identity
 * for every store. get, set and delete then dispatch on the store kind: a null store is empty, a
 * packed Object[] is scanned linearly, and an Entry[] is searched by bucket chain. Mutators keep
 * store, size and the insertion-order chain consistent, which verifyStore checks under assertions.
 */
package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyGuards;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hash operations shared by the hash nodes: creation, the hash code and equality of keys
 * ({@code hash} and {@code eql?}, or identity for compare_by_identity hashes), and lookup,
 * insertion and removal over the packed and bucket stores.
 */
public abstract class HashOperations {

    public static DynamicObject createEmptyHash(RubyContext context) {
        return createEmptyHash(context.getCoreLibrary().getHashFactory());
    }

    public static DynamicObject createEmptyHash(com.oracle.truffle.api.object.DynamicObjectFactory factory) {
        // The store is null, so the first set chooses packed or bucket storage.
        return Layouts.HASH.createHash(factory, null, 0, null, null, null, null, false);
    }

    // Keys

    /** The hash code of a key: its {@code hash} (computed here for core values), or its identity. */
    @TruffleBoundary
    public static int hashKey(RubyContext context, Object key, boolean byIdentity) {
        // Integer and Long share Long.hashCode, so Integer 5 and Long 5 both hash to 5, matching
        // areKeysEqual, which compares them by long value.
        if (key instanceof Integer || key instanceof Long) {
            return Long.hashCode(((Number) key).longValue());
        } else if (key instanceof Double) {
            final double value = (double) key;
            // The comparison maps -0.0 to 0.0 (they are ==), so both zeros hash alike, as
            // areKeysEqual treats them as equal.
            return Double.hashCode(value == 0.0 ? 0.0 : value);
        } else if (key instanceof Boolean) {
            return Boolean.hashCode((boolean) key);
        } else if (byIdentity) {
            return System.identityHashCode(key);
        } else if (RubyGuards.isRubyString(key)) {
            return Arrays.hashCode(Layouts.STRING.getRope((DynamicObject) key).getBytes());
        } else if (RubyGuards.isRubyBignum(key)) {
            return Layouts.BIGNUM.getValue((DynamicObject) key).hashCode();
        } else if (RubyGuards.isRubyArray(key)) {
            // Seeded with 31 times the size, then folded element by element; for [1, 2]: 62, then
            // 62*31+1 = 1923, then 1923*31+2 = 59615.
            int hashed = 31 * Layouts.ARRAY.getSize((DynamicObject) key);
            for (Object element : arrayElements((DynamicObject) key)) {
                hashed = 31 * hashed + hashKey(context, element, false);
            }
            return hashed;
        } else if (key instanceof DynamicObject && !RubyGuards.isRubySymbol(key) && key != context.getCoreLibrary().getNilObject()
                && ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(key), "hash") != null) {
            // A user-defined hash method runs only when lookupMethod finds one; symbols and nil
            // are excluded from that path.
            final Object hashed = context.send(key, "hash", null);
            if (hashed instanceof Integer || hashed instanceof Long) {
                return Long.hashCode(((Number) hashed).longValue());
            } else if (RubyGuards.isRubyBignum(hashed)) {
                return Layouts.BIGNUM.getValue((DynamicObject) hashed).hashCode();
            }
            // A result that is neither Integer, Long nor Bignum is ignored and identity is used.
            return System.identityHashCode(key);
        } else {
            return System.identityHashCode(key);
        }
    }

    /** Whether two keys are the same key: {@code eql?} (computed here for core values), or identity. */
    @TruffleBoundary
    public static boolean areKeysEqual(RubyContext context, Object a, Object b, boolean byIdentity) {
        // Same reference wins first, which also covers identity hashes for non-primitive keys.
        if (a == b) {
            return true;
        } else if ((a instanceof Integer || a instanceof Long) && (b instanceof Integer || b instanceof Long)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        } else if (a instanceof Double && b instanceof Double) {
            return (double) a == (double) b;
        } else if (a instanceof Boolean && b instanceof Boolean) {
            return a.equals(b);
        } else if (byIdentity) {
            // Past the primitive cases, distinct objects never match by identity.
            return false;
        } else if (RubyGuards.isRubyString(a) && RubyGuards.isRubyString(b)) {
            // Strings compare by rope bytes, the same bytes hashKey hashes, so equal strings get
            // equal codes.
            return Arrays.equals(Layouts.STRING.getRope((DynamicObject) a).getBytes(), Layouts.STRING.getRope((DynamicObject) b).getBytes());
        } else if (RubyGuards.isRubyBignum(a) && RubyGuards.isRubyBignum(b)) {
            final BigInteger x = Layouts.BIGNUM.getValue((DynamicObject) a);
            return x.equals(Layouts.BIGNUM.getValue((DynamicObject) b));
        } else if (RubyGuards.isRubyArray(a) && RubyGuards.isRubyArray(b)) {
            final List<Object> x = arrayElements((DynamicObject) a);
            final List<Object> y = arrayElements((DynamicObject) b);
            // Lengths differ: unequal without comparing elements.
            if (x.size() != y.size()) {
                return false;
            }
            for (int n = 0; n < x.size(); n++) {
                // Elements compare with eql? semantics even if the outer comparison was by
                // identity, mirroring hashKey's recursive call with false.
                if (!areKeysEqual(context, x.get(n), y.get(n), false)) {
                    return false;
                }
            }
            return true;
        } else if (a instanceof DynamicObject && !RubyGuards.isRubyString(a) && !RubyGuards.isRubySymbol(a)
                && !RubyGuards.isRubyBignum(a) && !RubyGuards.isRubyArray(a) && a != context.getCoreLibrary().getNilObject()
                && ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(a), "eql?") != null) {
            // The eql? result goes through Ruby truthiness, so any value but nil and false counts
            // as equal.
            return context.getCoreLibrary().isTruthy(context.send(a, "eql?", null, b));
        } else {
            return false;
        }
    }

    /**
     * Copies the first size elements into a list; Array.get reads any array type and boxes
     * primitive elements, so int[], long[] and Object[] stores alike become boxed values.
     */
    private static List<Object> arrayElements(DynamicObject array) {
        final Object store = Layouts.ARRAY.getStore(array);
        final int size = Layouts.ARRAY.getSize(array);
        final List<Object> elements = new ArrayList<>(size);
        for (int n = 0; n < size; n++) {
            elements.add(Array.get(store, n));
        }
        return elements;
    }

    // Lookup, insertion, removal

    /** The index of a key in a packed hash, or -1. */
    @TruffleBoundary
    public static int indexInPacked(RubyContext context, DynamicObject hash, Object key, int hashed) {
        // Callers call this only on a packed store; the cast fails otherwise.
        final Object[] store = (Object[]) Layouts.HASH.getStore(hash);
        final boolean byIdentity = Layouts.HASH.getCompareByIdentity(hash);
        final int size = Layouts.HASH.getSize(hash);
        for (int n = 0; n < size; n++) {
            // Cheap hash-code comparison first; areKeysEqual, which may call Ruby code, runs only
            // on a code match.
            if (PackedArrayStrategy.getHashed(store, n) == hashed
                    && areKeysEqual(context, key, PackedArrayStrategy.getKey(store, n), byIdentity)) {
                return n;
            }
        }
        return -1;
    }

    /** Where a key is in a bucket hash (the result's entry is null if it is absent). */
    @TruffleBoundary
    public static HashLookupResult lookupInBuckets(RubyContext context, DynamicObject hash, Object key, int hashed, boolean byIdentity) {
        // The store must be buckets here.
        final Entry[] buckets = (Entry[]) Layouts.HASH.getStore(hash);
        final int index = BucketsStrategy.getBucketIndex(hashed, buckets.length);
        // previous trails entry so a removal can unlink the found entry from its chain.
        Entry previous = null;
        Entry entry = buckets[index];
        while (entry != null) {
            if (entry.getHashed() == hashed && areKeysEqual(context, key, entry.getKey(), byIdentity)) {
                return new HashLookupResult(hashed, index, previous, entry);
            }
            previous = entry;
            entry = entry.getNextInLookup();
        }
        // When absent, the index and the last chain entry are still returned, so a caller knows
        // where the key would go.
        return new HashLookupResult(hashed, index, previous, null);
    }

    /** The value of a key, or null if the hash has no such key. */
    @TruffleBoundary
    public static Object get(RubyContext context, DynamicObject hash, Object key) {
        final Object store = Layouts.HASH.getStore(hash);
        // Empty hash: no lookup or hashing needed.
        if (store == null) {
            return null;
        }
        // The hash's own flag decides comparison here, unlike set, which takes it as a parameter.
        final boolean byIdentity = Layouts.HASH.getCompareByIdentity(hash);
        final int hashed = hashKey(context, key, byIdentity);
        if (HashGuards.isPackedStore(store)) {
            final int index = indexInPacked(context, hash, key, hashed);
            return index == -1 ? null : PackedArrayStrategy.getValue((Object[]) store, index);
        } else {
            final Entry entry = lookupInBuckets(context, hash, key, hashed, byIdentity).getEntry();
            return entry == null ? null : entry.getValue();
        }
    }

    /** Sets a key (the key object as given: freezing string keys is up to the caller). */
    @TruffleBoundary
    public static void set(RubyContext context, DynamicObject hash, Object key, Object value, boolean byIdentity) {
        final int hashed = hashKey(context, key, byIdentity);
        final Object store = Layouts.HASH.getStore(hash);
        // An empty identity hash starts in buckets, matching SetNode.setNull.
        if (store == null && byIdentity) {
            BucketsStrategy.useEmptyBuckets(hash);
            BucketsStrategy.addNewEntry(hash, hashed, key, value);
        } else if (store == null) {
            Layouts.HASH.setStore(hash, PackedArrayStrategy.createStore(hashed, key, value));
            Layouts.HASH.setSize(hash, 1);
            // Packed storage has no sequence chain, so these links are cleared.
            Layouts.HASH.setFirstInSequence(hash, null);
            Layouts.HASH.setLastInSequence(hash, null);
        } else if (HashGuards.isPackedStore(store)) {
            final Object[] packed = (Object[]) store;
            final int size = Layouts.HASH.getSize(hash);
            for (int n = 0; n < size; n++) {
                // An existing key keeps its slot and only its value changes, so insertion order is
                // kept.
                if (PackedArrayStrategy.getHashed(packed, n) == hashed
                        && areKeysEqual(context, key, PackedArrayStrategy.getKey(packed, n), byIdentity)) {
                    PackedArrayStrategy.setValue(packed, n, value);
                    return;
                }
            }
            // Room left: append in slot size. With MAX_ENTRIES of 3, a fourth new key instead
            // promotes the three packed entries and then adds itself to the buckets.
            if (size < PackedArrayStrategy.MAX_ENTRIES) {
                PackedArrayStrategy.setHashedKeyValue(packed, size, hashed, key, value);
                Layouts.HASH.setSize(hash, size + 1);
            } else {
                PackedArrayStrategy.promoteToBuckets(hash, packed, size);
                BucketsStrategy.addNewEntry(hash, hashed, key, value);
            }
        } else {
            // Buckets: overwrite in place or add a new entry; a found entry keeps its place in the
            // order.
            final HashLookupResult lookup = lookupInBuckets(context, hash, key, hashed, byIdentity);
            if (lookup.getEntry() != null) {
                lookup.getEntry().setValue(value);
            } else {
                BucketsStrategy.addNewEntry(hash, hashed, key, value);
            }
        }
        // Runs only with assertions enabled.
        assert verifyStore(hash);
    }

    /** Removes a key; its value, or null if the hash had no such key. */
    @TruffleBoundary
    public static Object delete(RubyContext context, DynamicObject hash, Object key) {
        final Object store = Layouts.HASH.getStore(hash);
        // Nothing to remove from an empty hash.
        if (store == null) {
            return null;
        }
        final boolean byIdentity = Layouts.HASH.getCompareByIdentity(hash);
        final int hashed = hashKey(context, key, byIdentity);
        if (HashGuards.isPackedStore(store)) {
            final int index = indexInPacked(context, hash, key, hashed);
            if (index == -1) {
                return null;
            }
            final Object value = PackedArrayStrategy.getValue((Object[]) store, index);
            final int size = Layouts.HASH.getSize(hash);
            // Later entries shift down one place, so packed order stays insertion order.
            PackedArrayStrategy.removeEntry((Object[]) store, index, size);
            Layouts.HASH.setSize(hash, size - 1);
            return value;
        } else {
            final HashLookupResult lookup = lookupInBuckets(context, hash, key, hashed, byIdentity);
            if (lookup.getEntry() == null) {
                return null;
            }
            // Uses the lookup's previous entry to unlink the entry from its bucket chain.
            BucketsStrategy.removeEntry(hash, lookup);
            // The entry object is still held by the lookup after unlinking, so its value can be
            // read here.
            return lookup.getEntry().getValue();
        }
    }

    /** Empties a hash, keeping its default and comparison. */
    public static void clear(DynamicObject hash) {
        // Default value, default block and compare-by-identity flag are untouched.
        Layouts.HASH.setStore(hash, null);
        Layouts.HASH.setSize(hash, 0);
        Layouts.HASH.setFirstInSequence(hash, null);
        Layouts.HASH.setLastInSequence(hash, null);
    }

    /** Makes {@code to} hold copies of the entries of {@code from} (not its default or comparison). */
    @TruffleBoundary
    public static void copyStoreInto(DynamicObject from, DynamicObject to) {
        final Object store = Layouts.HASH.getStore(from);
        if (store == null) {
            // An empty source leaves the target empty as well.
            clear(to);
        } else if (HashGuards.isPackedStore(store)) {
            // A fresh array, so later changes to either hash's slots do not affect the other; keys
            // and values are shared references.
            Layouts.HASH.setStore(to, PackedArrayStrategy.copyStore((Object[]) store));
            Layouts.HASH.setSize(to, Layouts.HASH.getSize(from));
            Layouts.HASH.setFirstInSequence(to, null);
            Layouts.HASH.setLastInSequence(to, null);
        } else {
            BucketsStrategy.copyInto(from, to);
        }
    }

    /** Computes every key's hash code again (after keys were changed), merging keys now equal. */
    @TruffleBoundary
    public static void rehash(RubyContext context, DynamicObject hash) {
        // Snapshot taken before clear, which drops the store the entries live in.
        final List<KeyValue> entries = keyValues(hash);
        final boolean byIdentity = Layouts.HASH.getCompareByIdentity(hash);
        clear(hash);
        // Re-inserting in the old order means, when two keys now compare equal, the first keeps
        // its place and the later value wins.
        for (KeyValue entry : entries) {
            set(context, hash, entry.getKey(), entry.getValue(), byIdentity);
        }
    }

    // Iteration

    /** The key-value pairs in insertion order (a snapshot: the hash may change while iterating it). */
    @TruffleBoundary
    public static List<KeyValue> keyValues(DynamicObject hash) {
        final Object store = Layouts.HASH.getStore(hash);
        final int size = Layouts.HASH.getSize(hash);
        final List<KeyValue> entries = new ArrayList<>(size);
        // Packed slots 0 to size-1 are already in insertion order.
        if (HashGuards.isPackedStore(store)) {
            for (int n = 0; n < size; n++) {
                entries.add(new KeyValue(PackedArrayStrategy.getKey((Object[]) store, n), PackedArrayStrategy.getValue((Object[]) store, n)));
            }
        } else if (store instanceof Entry[]) {
            // Buckets are followed by the sequence chain, not bucket order, to keep insertion
            // order.
            for (Entry entry = Layouts.HASH.getFirstInSequence(hash); entry != null; entry = entry.getNextInSequence()) {
                entries.add(new KeyValue(entry.getKey(), entry.getValue()));
            }
        }
        // A null store gives an empty list.
        return entries;
    }

    public static Iterable<KeyValue> iterableKeyValues(DynamicObject hash) {
        return keyValues(hash);
    }

    /**
     * Consistency check used in assert statements; true when store and size agree.
     */
    public static boolean verifyStore(DynamicObject hash) {
        final Object store = Layouts.HASH.getStore(hash);
        final int size = Layouts.HASH.getSize(hash);
        if (store == null) {
            return size == 0;
        } else if (HashGuards.isPackedStore(store)) {
            // A packed store must be exactly TOTAL_ELEMENTS long with at most MAX_ENTRIES in use.
            return ((Object[]) store).length == PackedArrayStrategy.TOTAL_ELEMENTS && size <= PackedArrayStrategy.MAX_ENTRIES;
        } else if (store instanceof Entry[]) {
            int count = 0;
            // Counts the sequence chain; it must hold exactly size entries.
            for (Entry entry = Layouts.HASH.getFirstInSequence(hash); entry != null; entry = entry.getNextInSequence()) {
                count++;
            }
            return count == size;
        }
        // Any other store object is invalid.
        return false;
    }

    /** A key and its value. */
    public static final class KeyValue {

        /**
         * Key as stored, after any freezing done at insertion.
         */
        private final Object key;
        private final Object value;

        public KeyValue(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

    }

}
