package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * Sets a key of a hash to a value, for each storage: an empty hash gets a packed store (buckets if
 * it compares by identity), a packed hash moves to buckets when it outgrows
 * {@link PackedArrayStrategy#MAX_ENTRIES}. A new key goes last in the insertion order; an existing
 * key keeps its place. The key is stored as given (string keys are copied and frozen before, by
 * {@link FreezeHashKeyIfNeededNode}).
 */
@ImportStatic(HashGuards.class)
@NodeChildren({
        @NodeChild("hash"),
        @NodeChild("key"),
        @NodeChild("value"),
        @NodeChild("byIdentity")
})
public abstract class SetNode extends RubyNode {

    public static SetNode create() {
        // No child nodes: used through executeSet with values in hand.
        return SetNodeGen.create(null, null, null, null);
    }

    public abstract Object executeSet(VirtualFrame frame, DynamicObject hash, Object key, Object value, boolean byIdentity);

    @Specialization(guards = "isNullHash(hash)")
    public Object setNull(VirtualFrame frame, DynamicObject hash, Object key, Object value, boolean byIdentity,
                          ConditionProfile byIdentityProfile) {
        // Hashed before the store is chosen, since both stores keep the code.
        final int hashed = HashOperations.hashKey(getContext(), key, byIdentity);
        if (byIdentityProfile.profile(byIdentity)) {
            // A compare_by_identity hash keeps its entries in buckets (the packed paths of delete
            // and merge are for hashes comparing with eql?)
            BucketsStrategy.useEmptyBuckets(hash);
            BucketsStrategy.addNewEntry(hash, hashed, key, value);
            return value;
        }
        Layouts.HASH.setStore(hash, PackedArrayStrategy.createStore(hashed, key, value));
        Layouts.HASH.setSize(hash, 1);
        // Null because a packed store's order is its array order.
        Layouts.HASH.setFirstInSequence(hash, null);
        Layouts.HASH.setLastInSequence(hash, null);
        assert HashOperations.verifyStore(hash);
        return value;
    }

    @Specialization(guards = "isPackedHash(hash)")
    public Object setPackedArray(VirtualFrame frame, DynamicObject hash, Object key, Object value, boolean byIdentity,
                                 ConditionProfile byIdentityProfile, ConditionProfile strategyProfile,
                                 BranchProfile extendProfile) {
        final boolean compareByIdentity = byIdentityProfile.profile(byIdentity);
        final int hashed = HashOperations.hashKey(getContext(), key, compareByIdentity);
        final Object[] store = (Object[]) Layouts.HASH.getStore(hash);
        final int size = Layouts.HASH.getSize(hash);

        // An existing key keeps its place; only the value is replaced.
        for (int n = 0; n < size; n++) {
            if (hashed == PackedArrayStrategy.getHashed(store, n)
                    && HashOperations.areKeysEqual(getContext(), key, PackedArrayStrategy.getKey(store, n), compareByIdentity)) {
                PackedArrayStrategy.setValue(store, n, value);
                assert HashOperations.verifyStore(hash);
                return value;
            }
        }

        // From here the key is new to the hash.
        extendProfile.enter();

        // True while the packed store has a free entry, i.e. size below MAX_ENTRIES.
        if (strategyProfile.profile(size + 1 <= PackedArrayStrategy.MAX_ENTRIES)) {
            PackedArrayStrategy.setHashedKeyValue(store, size, hashed, key, value);
            Layouts.HASH.setSize(hash, size + 1);
        } else {
            // The old entries keep their order in the buckets, so the new key goes after them.
            PackedArrayStrategy.promoteToBuckets(hash, store, size);
            BucketsStrategy.addNewEntry(hash, hashed, key, value);
        }

        assert HashOperations.verifyStore(hash);
        return value;
    }

    @Specialization(guards = "isBucketHash(hash)")
    public Object setBuckets(VirtualFrame frame, DynamicObject hash, Object key, Object value, boolean byIdentity,
                             ConditionProfile byIdentityProfile, ConditionProfile foundProfile,
                             ConditionProfile bucketCollisionProfile, ConditionProfile appendingProfile,
                             ConditionProfile resizeProfile) {
        final boolean compareByIdentity = byIdentityProfile.profile(byIdentity);
        final int hashed = HashOperations.hashKey(getContext(), key, compareByIdentity);
        final HashLookupResult result = HashOperations.lookupInBuckets(getContext(), hash, key, hashed, compareByIdentity);
        final Entry entry = result.getEntry();

        if (foundProfile.profile(entry == null)) {
            // A new key: into its bucket (first in the chain) and last in the sequence; the
            // buckets grow when the hash passes the load factor.
            BucketsStrategy.addNewEntry(hash, hashed, key, value);
        } else {
            // The existing entry keeps its key object and its place in the sequence.
            entry.setValue(value);
        }

        assert HashOperations.verifyStore(hash);
        return value;
    }

}
