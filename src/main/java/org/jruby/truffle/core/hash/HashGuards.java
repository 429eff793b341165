/*
 * Static predicates over a hash's store field, used as Truffle specialization guards (SetNode
 * imports them) and as plain tests in HashOperations. The three store tests split every hash by
 * store kind: null, exactly Object[], or Entry[].
 */
package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * Guards on the storage strategy and state of a hash.
 */
public abstract class HashGuards {

    /**
     * A null store means no entries; the size is kept at zero alongside it.
     */
    public static boolean isNullHash(DynamicObject hash) {
        return Layouts.HASH.getStore(hash) == null;
    }

    public static boolean isPackedHash(DynamicObject hash) {
        return isPackedStore(Layouts.HASH.getStore(hash));
    }

    /** Exactly an Object[] (an Entry[] of buckets is an Object[] too). */
    public static boolean isPackedStore(Object store) {
        return store != null && store.getClass() == Object[].class;
    }

    /**
     * An instanceof test suffices here because isPackedStore rejects Entry[] by its exact-class
     * check.
     */
    public static boolean isBucketHash(DynamicObject hash) {
        return Layouts.HASH.getStore(hash) instanceof Entry[];
    }

    public static boolean isCompareByIdentity(DynamicObject hash) {
        return Layouts.HASH.getCompareByIdentity(hash);
    }

    public static boolean isEmptyHash(DynamicObject hash) {
        return Layouts.HASH.getSize(hash) == 0;
    }

    public static boolean hasDefaultValue(DynamicObject hash) {
        return Layouts.HASH.getDefaultValue(hash) != null;
    }

    public static boolean hasDefaultBlock(DynamicObject hash) {
        return Layouts.HASH.getDefaultBlock(hash) != null;
    }

}
