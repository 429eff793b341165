/*
 * Implements Ruby's Hash core methods as Truffle nodes, each a class whose specializations are
 * chosen by guards on the receiver's storage: no store, a packed array of hashed/key/value slots,
 * or a bucket table whose entries are also linked in insertion order. Most reads and writes go
 * through HashOperations and the two strategy classes. Layouts holds each hash's shared state:
 * store, size, default value, default block and compare-by-identity flag. Nodes that run Ruby code
 * (default blocks, each, map, merge, delete) extend the yielding base node, and the static helpers
 * at the end freeze String keys and convert values with to_enum and to_hash.
 */
package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.utilities.BranchProfile;
import com.oracle.truffle.api.utilities.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.array.ArrayBuilderNode;
import org.jruby.truffle.core.hash.BucketsStrategy;
import org.jruby.truffle.core.hash.Entry;
import org.jruby.truffle.core.hash.FreezeHashKeyIfNeededNode;
import org.jruby.truffle.core.hash.HashGuards;
import org.jruby.truffle.core.hash.HashLookupResult;
import org.jruby.truffle.core.hash.HashOperations;
import org.jruby.truffle.core.hash.PackedArrayStrategy;
import org.jruby.truffle.core.hash.SetNode;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;

import java.util.List;

/**
 * The Ruby methods of Hash, for the older generated {@code HashNodesFactory} (the tree's only Hash
 * methods), written against the program's hash storage in {@code core.hash}: an empty hash has no
 * store, a small one a packed array, a larger one buckets; every path keeps insertion order.
 * A missing key reads the default block's value (called with the hash and key), else the default
 * value, else nil.
 */
@CoreClass("Hash")
public abstract class HashNodes {

    /**
     * Hash.allocate builds an empty hash through the receiver class's instance factory, so
     * allocating on a subclass gives an instance of that subclass.
     */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        public AllocateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            return HashOperations.createEmptyHash(Layouts.CLASS.getInstanceFactory(rubyClass));
        }

    }

    /** {@code Hash[key, value, ...]}, {@code Hash[[[key, value], ...]]} and {@code Hash[hash]}. */
    @CoreMethod(names = "[]", constructor = true, rest = true)
    @ImportStatic(HashGuards.class)
    public abstract static class ConstructNode extends CoreMethodArrayArgumentsNode {

        public ConstructNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** A single array of up to a packed store's worth of pairs: built straight into a packed store. */
        @Specialization(guards = "isSmallArrayOfPairs(args)")
        public Object construct(VirtualFrame frame, DynamicObject hashClass, Object[] args) {
            // The guard has already proved that args[0] is an Array with an Object[] store of at
            // most PackedArrayStrategy.MAX_ENTRIES elements, each a two-element Array with an
            // Object[] store, so none of these casts can fail.
            final DynamicObject array = (DynamicObject) args[0];
            final Object[] store = (Object[]) Layouts.ARRAY.getStore(array);
            final int size = Layouts.ARRAY.getSize(array);
            final DynamicObject hash = HashOperations.createEmptyHash(Layouts.CLASS.getInstanceFactory(hashClass));
            // Pairs are set in array order. Each key goes through freezeKey first, so an unfrozen
            // String key is stored as a frozen copy and later changes to the caller's string do
            // not reach the stored key.
            for (int n = 0; n < size; n++) {
                final DynamicObject pair = (DynamicObject) store[n];
                final Object[] pairStore = (Object[]) Layouts.ARRAY.getStore(pair);
                HashOperations.set(getContext(), hash, freezeKey(pairStore[0]), pairStore[1], false);
            }
            return hash;
        }

        /**
         * Handles three call shapes in turn: one Hash argument is copied, one Array argument is
         * read as a list of [key] or [key, value] arrays, and anything else must be a flat key,
         * value, key, value list of even length.
         */
        @Specialization(guards = "!isSmallArrayOfPairs(args)")
        public Object constructFallback(VirtualFrame frame, DynamicObject hashClass, Object[] args) {
            final DynamicObject hash = HashOperations.createEmptyHash(Layouts.CLASS.getInstanceFactory(hashClass));
            // The Hash and Array tests come before the odd-count test, so a single Hash or Array
            // argument never raises the odd-number error even though one argument is an odd count.
            if (args.length == 1 && RubyGuards.isRubyHash(args[0])) {
                HashOperations.copyStoreInto((DynamicObject) args[0], hash);
            } else if (args.length == 1 && RubyGuards.isRubyArray(args[0])) {
                final DynamicObject array = (DynamicObject) args[0];
                final int size = Layouts.ARRAY.getSize(array);
                for (int n = 0; n < size; n++) {
                    // java.lang.reflect.Array.get reads from any store kind, including primitive
                    // arrays, and boxes the element. This is how the fallback handles arrays that
                    // the fast-path guard rejected for their store type.
                    final Object pair = java.lang.reflect.Array.get(Layouts.ARRAY.getStore(array), n);
                    if (!RubyGuards.isRubyArray(pair)) {
                        throw new RaiseException(coreExceptions().argumentError("wrong element type (expected array)", this));
                    }
                    final int pairSize = Layouts.ARRAY.getSize((DynamicObject) pair);
                    // A one-element pair such as [:a] maps its key to nil. An empty pair or a
                    // longer one raises, e.g. [[1, 2, 3]] gives "invalid number of elements (3 for
                    // 1..2)".
                    if (pairSize < 1 || pairSize > 2) {
                        throw new RaiseException(coreExceptions().argumentError("invalid number of elements (" + pairSize + " for 1..2)", this));
                    }
                    final Object pairStore = Layouts.ARRAY.getStore((DynamicObject) pair);
                    final Object value = pairSize == 2 ? java.lang.reflect.Array.get(pairStore, 1) : nil();
                    HashOperations.set(getContext(), hash, freezeKey(java.lang.reflect.Array.get(pairStore, 0)), value, false);
                }
            } else if (args.length % 2 != 0) {
                throw new RaiseException(coreExceptions().argumentError("odd number of arguments for Hash", this));
            } else {
                // Steps by two: args[n] is a key and args[n + 1] its value. The even-length test
                // above keeps n + 1 inside the array.
                for (int n = 0; n < args.length; n += 2) {
                    HashOperations.set(getContext(), hash, freezeKey(args[n]), args[n + 1], false);
                }
            }
            return hash;
        }

        /**
         * Fast-path guard, evaluated on every call. It is true only for one Array argument with an
         * Object[] store and at most MAX_ENTRIES elements, each of them an Array of exactly two
         * elements with an Object[] store. Any other shape, including a one-element pair or a pair
         * with a primitive store, goes to the fallback, which also does the error checks.
         */
        public boolean isSmallArrayOfPairs(Object[] args) {
            if (args.length != 1 || !RubyGuards.isRubyArray(args[0])) {
                return false;
            }
            final DynamicObject array = (DynamicObject) args[0];
            final Object store = Layouts.ARRAY.getStore(array);
            final int size = Layouts.ARRAY.getSize(array);
            // The store kind is tested before the cast used in the loop, which keeps that cast
            // safe. The size bound caps the per-call scan this guard performs.
            if (!(store instanceof Object[]) || size > PackedArrayStrategy.MAX_ENTRIES) {
                return false;
            }
            for (int n = 0; n < size; n++) {
                final Object pair = ((Object[]) store)[n];
                if (!RubyGuards.isRubyArray(pair) || Layouts.ARRAY.getSize((DynamicObject) pair) != 2
                        || !(Layouts.ARRAY.getStore((DynamicObject) pair) instanceof Object[])) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Delegates to the shared static freezeKey so that both construct paths convert keys the
         * same way.
         */
        private Object freezeKey(Object key) {
            return HashNodes.freezeKey(key);
        }

    }

    /**
     * hash[key]. Every specialization ends in useDefault when the key is absent. executeGet is the
     * typed entry point that the DSL implements over these specializations.
     */
    @CoreMethod(names = "[]", required = 1)
    @ImportStatic(HashGuards.class)
    public abstract static class GetIndexNode extends YieldingCoreMethodNode {

        public GetIndexNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public abstract Object executeGet(VirtualFrame frame, DynamicObject hash, Object key);

        /**
         * A hash with no store holds no keys, so lookup goes straight to the default.
         */
        @Specialization(guards = "isNullHash(hash)")
        public Object getNull(VirtualFrame frame, DynamicObject hash, Object key) {
            return useDefault(frame, hash, key);
        }

        /** The key was found at a fixed index when this was specialized; checked again each time. */
        @Specialization(guards = {
                "isPackedHash(hash)",
                "!isCompareByIdentity(hash)",
                "cachedIndex >= 0",
                "cachedIndex < getSize(hash)",
                "hash(frame, key) == getHashedAt(hash, cachedIndex)",
                "eql(frame, key, getKeyAt(hash, cachedIndex))"
        }, limit = "1")
        public Object getConstantIndexPackedArray(VirtualFrame frame, DynamicObject hash, Object key, int cachedIndex) {
            // The guards have already checked that the index is below the size and that the key's
            // hash and eql match that slot, so the value is read without any scan. hash() and
            // eql() both compare with identity off, which matches the !isCompareByIdentity guard.
            return PackedArrayStrategy.getValue((Object[]) Layouts.HASH.getStore(hash), cachedIndex);
        }

        /**
         * contains means that once this general scan is in use on a node, the constant-index
         * specialization is no longer used there.
         */
        @Specialization(guards = "isPackedHash(hash)", contains = "getConstantIndexPackedArray")
        public Object getPackedArray(VirtualFrame frame, DynamicObject hash, Object key, ConditionProfile byIdentityProfile,
                                     BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
            // The profile records which flag values have been seen, so compiled code can fold the
            // test when only one value occurs.
            final boolean byIdentity = byIdentityProfile.profile(Layouts.HASH.getCompareByIdentity(hash));
            final int hashed = HashOperations.hashKey(getContext(), key, byIdentity);
            final Object[] store = (Object[]) Layouts.HASH.getStore(hash);
            final int size = Layouts.HASH.getSize(hash);
            // Linear scan of the first size slots. A slot matches only when its stored hash equals
            // the key's hash and the keys compare equal, so the cheap int compare rejects most
            // slots before the equality call. E.g. with size 3 and the key in slot 2, slots 0 and
            // 1 are rejected and slot 2's value is returned.
            for (int n = 0; n < size; n++) {
                if (hashed == PackedArrayStrategy.getHashed(store, n)
                        && HashOperations.areKeysEqual(getContext(), key, PackedArrayStrategy.getKey(store, n), byIdentity)) {
                    return PackedArrayStrategy.getValue(store, n);
                }
            }
            // Entering the profiles marks the miss path as taken, so compiled code includes it
            // only once a miss has actually happened.
            notInHashProfile.enter();
            useDefaultProfile.enter();
            return useDefault(frame, hash, key);
        }

        @Specialization(guards = "isBucketHash(hash)")
        public Object getBuckets(VirtualFrame frame, DynamicObject hash, Object key, BranchProfile notInHashProfile,
                                 BranchProfile useDefaultProfile) {
            final boolean byIdentity = Layouts.HASH.getCompareByIdentity(hash);
            final int hashed = HashOperations.hashKey(getContext(), key, byIdentity);
            // lookupInBuckets returns a result whose entry is null when no entry matches the key.
            final Entry entry = HashOperations.lookupInBuckets(getContext(), hash, key, hashed, byIdentity).getEntry();
            if (entry != null) {
                return entry.getValue();
            }
            notInHashProfile.enter();
            useDefaultProfile.enter();
            return useDefault(frame, hash, key);
        }

        /**
         * The default block takes priority over the default value, and it is yielded both the hash
         * and the key, so a block such as { |h, k| h[k] = [] } can store into the hash. A null
         * default value stands for none, so with neither set the result is nil.
         */
        private Object useDefault(VirtualFrame frame, DynamicObject hash, Object key) {
            final DynamicObject defaultBlock = Layouts.HASH.getDefaultBlock(hash);
            if (defaultBlock != null) {
                return yield(frame, defaultBlock, hash, key);
            }
            final Object defaultValue = Layouts.HASH.getDefaultValue(hash);
            return defaultValue == null ? nil() : defaultValue;
        }

        /** The index of the key in a packed hash (-1 if absent), for the constant-index specialization. */
        public int index(VirtualFrame frame, DynamicObject hash, Object key) {
            if (!HashGuards.isPackedHash(hash)) {
                return -1;
            }
            return HashOperations.indexInPacked(getContext(), hash, key, hash(frame, key));
        }

        public int getSize(DynamicObject hash) {
            return Layouts.HASH.getSize(hash);
        }

        /**
         * Always hashes with identity off, matching the identity-excluding guard of the
         * constant-index specialization.
         */
        public int hash(VirtualFrame frame, Object key) {
            return HashOperations.hashKey(getContext(), key, false);
        }

        /**
         * Reads a slot's stored hash. The guard list checks cachedIndex < getSize(hash) before
         * this is called, so the slot is in use.
         */
        public int getHashedAt(DynamicObject hash, int index) {
            return PackedArrayStrategy.getHashed((Object[]) Layouts.HASH.getStore(hash), index);
        }

        public Object getKeyAt(DynamicObject hash, int index) {
            return PackedArrayStrategy.getKey((Object[]) Layouts.HASH.getStore(hash), index);
        }

        public boolean eql(VirtualFrame frame, Object key1, Object key2) {
            return HashOperations.areKeysEqual(getContext(), key1, key2, false);
        }

    }

    /** The value of a key, or NotProvided (the undefined value) if the hash has no such key. */
    @Primitive(name = "hash_get_or_undefined")
    public abstract static class GetOrUndefinedNode extends CoreMethodArrayArgumentsNode {

        public GetOrUndefinedNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object getOrUndefined(VirtualFrame frame, DynamicObject hash, Object key) {
            // HashOperations.get gives null for a missing key, and no default is consulted.
            // Returning NotProvided lets Ruby-side callers tell a missing key apart from a key
            // mapped to nil.
            final Object value = HashOperations.get(getContext(), hash, key);
            return value == null ? NotProvided.INSTANCE : value;
        }

    }

    /** {@code hash[key] = value}: a string key is stored as a frozen copy. */
    @CoreMethod(names = { "[]=", "store" }, required = 2)
    public abstract static class SetIndexNode extends CoreMethodArrayArgumentsNode {

        // Takes the compare-by-identity flag as input, so how the key is converted can depend on
        // the hash's comparison mode.
        @Child private FreezeHashKeyIfNeededNode freezeHashKeyIfNeededNode = FreezeHashKeyIfNeededNode.create();
        // Performs the store with the converted key, using the same comparison flag.
        @Child private SetNode setNode = SetNode.create();

        public SetIndexNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object set(VirtualFrame frame, DynamicObject hash, Object key, Object value) {
            // The flag is read once and passed to both children so that key conversion and
            // insertion agree on the mode.
            final boolean compareByIdentity = Layouts.HASH.getCompareByIdentity(hash);
            final Object frozenKey = freezeHashKeyIfNeededNode.executeFreezeIfNeeded(frame, key, compareByIdentity);
            return setNode.executeSet(frame, hash, frozenKey, value, compareByIdentity);
        }

    }

    /**
     * A hash with no store is already empty and is returned untouched. Otherwise
     * HashOperations.clear empties it. Both paths return the receiver.
     */
    @CoreMethod(names = "clear")
    @ImportStatic(HashGuards.class)
    public abstract static class ClearNode extends CoreMethodArrayArgumentsNode {

        public ClearNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isNullHash(hash)")
        public DynamicObject emptyNull(DynamicObject hash) {
            return hash;
        }

        @Specialization(guards = "!isNullHash(hash)")
        public DynamicObject empty(DynamicObject hash) {
            HashOperations.clear(hash);
            return hash;
        }

    }

    @CoreMethod(names = "compare_by_identity")
    public abstract static class CompareByIdentityNode extends CoreMethodArrayArgumentsNode {

        public CompareByIdentityNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject compareByIdentity(DynamicObject hash) {
            // The flag is set before the rehash because rehash receives only the hash. It must see
            // identity mode so that stored hashes are recomputed the way later identity lookups
            // compute them. In the opposite order, keys would be rehashed under the old mode.
            Layouts.HASH.setCompareByIdentity(hash, true);
            HashOperations.rehash(getContext(), hash);
            return hash;
        }

    }

    @CoreMethod(names = "compare_by_identity?")
    public abstract static class IsCompareByIdentityNode extends CoreMethodArrayArgumentsNode {

        public IsCompareByIdentityNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean compareByIdentity(DynamicObject hash) {
            return Layouts.HASH.getCompareByIdentity(hash);
        }

    }

    @CoreMethod(names = "default_proc")
    public abstract static class DefaultProcNode extends CoreMethodArrayArgumentsNode {

        public DefaultProcNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object defaultProc(DynamicObject hash) {
            // The layout uses null for no block, and Ruby sees that as nil.
            final DynamicObject defaultBlock = Layouts.HASH.getDefaultBlock(hash);
            return defaultBlock == null ? nil() : defaultBlock;
        }

    }

    /** {@code delete(key) { |key| ... }}: the removed value, else the block's value, else nil. */
    @CoreMethod(names = "delete", required = 1, needsBlock = true)
    @ImportStatic(HashGuards.class)
    public abstract static class DeleteNode extends YieldingCoreMethodNode {

        public DeleteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * A hash with no store has nothing to delete. Without a block the answer is nil; the
         * overload below handles a block.
         */
        @Specialization(guards = "isNullHash(hash)")
        public Object deleteNull(VirtualFrame frame, DynamicObject hash, Object key, NotProvided block) {
            return nil();
        }

        /**
         * With a block, the missing key is yielded to it and the block's value is returned.
         */
        @Specialization(guards = "isNullHash(hash)")
        public Object deleteNull(VirtualFrame frame, DynamicObject hash, Object key, DynamicObject block) {
            return yield(frame, block, key);
        }

        /**
         * Hashes and compares with identity off, matching the !isCompareByIdentity guard.
         */
        @Specialization(guards = { "isPackedHash(hash)", "!isCompareByIdentity(hash)" })
        public Object deletePackedArray(VirtualFrame frame, DynamicObject hash, Object key, Object maybeBlock) {
            final Object[] store = (Object[]) Layouts.HASH.getStore(hash);
            final int size = Layouts.HASH.getSize(hash);
            final int hashed = HashOperations.hashKey(getContext(), key, false);
            for (int n = 0; n < size; n++) {
                if (hashed == PackedArrayStrategy.getHashed(store, n)
                        && HashOperations.areKeysEqual(getContext(), key, PackedArrayStrategy.getKey(store, n), false)) {
                    // The value is read before the slot is removed. The size is lowered right
                    // after, so later scans, which stop at size, no longer reach the last slot.
                    final Object value = PackedArrayStrategy.getValue(store, n);
                    PackedArrayStrategy.removeEntry(store, n, size);
                    Layouts.HASH.setSize(hash, size - 1);
                    return value;
                }
            }
            return notFound(frame, key, maybeBlock);
        }

        @Specialization(guards = "isBucketHash(hash)")
        public Object delete(VirtualFrame frame, DynamicObject hash, Object key, Object maybeBlock) {
            final boolean byIdentity = Layouts.HASH.getCompareByIdentity(hash);
            final int hashed = HashOperations.hashKey(getContext(), key, byIdentity);
            // The lookup result carries the bucket index and the previous entry in the chain,
            // which BucketsStrategy.removeEntry uses to unlink the entry without searching again.
            final HashLookupResult lookup = HashOperations.lookupInBuckets(getContext(), hash, key, hashed, byIdentity);
            if (lookup.getEntry() == null) {
                return notFound(frame, key, maybeBlock);
            }
            BucketsStrategy.removeEntry(hash, lookup);
            // The Entry object still holds its value after being unlinked, so it is read after
            // removal.
            return lookup.getEntry().getValue();
        }

        private Object notFound(VirtualFrame frame, Object key, Object maybeBlock) {
            // NotProvided marks a call without a block. Any other value is the block, passed in
            // through the Object parameter and cast here.
            if (maybeBlock == NotProvided.INSTANCE) {
                return nil();
            }
            return yield(frame, (DynamicObject) maybeBlock, key);
        }

    }

    /** {@code each { |key, value| ... }}: yields each [key, value] pair in insertion order. */
    @CoreMethod(names = { "each", "each_pair" }, needsBlock = true)
    @ImportStatic(HashGuards.class)
    public abstract static class EachNode extends YieldingCoreMethodNode {

        public EachNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        // No store means no pairs, so the block is never called and the receiver is returned.
        @Specialization(guards = "isNullHash(hash)")
        public DynamicObject eachNull(DynamicObject hash, DynamicObject block) {
            return hash;
        }

        @Specialization(guards = "isPackedHash(hash)")
        public DynamicObject eachPackedArray(VirtualFrame frame, DynamicObject hash, DynamicObject block) {
            return eachPair(frame, hash, block);
        }

        @Specialization(guards = "isBucketHash(hash)")
        public DynamicObject eachBuckets(VirtualFrame frame, DynamicObject hash, DynamicObject block) {
            return eachPair(frame, hash, block);
        }

        @Specialization
        public Object each(VirtualFrame frame, DynamicObject hash, NotProvided block) {
            // Without a block, each returns the result of to_enum(:each).
            return toEnum(getContext(), hash, "each");
        }

        private DynamicObject eachPair(VirtualFrame frame, DynamicObject hash, DynamicObject block) {
            // Yields each pair as one new two-element Array, so a block taking |key, value|
            // receives it destructured and a block taking |pair| receives the array.
            for (HashOperations.KeyValue keyValue : HashOperations.keyValues(hash)) {
                yield(frame, block, createArray(new Object[]{ keyValue.getKey(), keyValue.getValue() }));
            }
            return hash;
        }

    }

    @CoreMethod(names = "empty?")
    @ImportStatic(HashGuards.class)
    public abstract static class EmptyNode extends CoreMethodArrayArgumentsNode {

        public EmptyNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * No store means no pairs. Otherwise the size field decides, whatever the store kind.
         */
        @Specialization(guards = "isNullHash(hash)")
        public boolean emptyNull(DynamicObject hash) {
            return true;
        }

        @Specialization(guards = "!isNullHash(hash)")
        public boolean emptyPackedArray(DynamicObject hash) {
            return Layouts.HASH.getSize(hash) == 0;
        }

    }

    /** {@code Hash.new}, {@code Hash.new(default)}, {@code Hash.new { |hash, key| ... }}. */
    @CoreMethod(names = "initialize", needsBlock = true, optional = 1)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        public InitializeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject initialize(DynamicObject hash, NotProvided defaultValue, NotProvided block) {
            // Each form clears existing pairs and sets both default fields, so calling initialize
            // again on a used hash resets it fully.
            HashOperations.clear(hash);
            Layouts.HASH.setDefaultValue(hash, null);
            Layouts.HASH.setDefaultBlock(hash, null);
            return hash;
        }

        @Specialization
        public DynamicObject initialize(DynamicObject hash, NotProvided defaultValue, DynamicObject block) {
            // The block becomes the default, and the default value is cleared, so a missing key
            // calls the block with the hash and key.
            HashOperations.clear(hash);
            Layouts.HASH.setDefaultValue(hash, null);
            Layouts.HASH.setDefaultBlock(hash, block);
            return hash;
        }

        /**
         * wasProvided separates a real argument, even nil, from NotProvided, so Hash.new(nil)
         * takes this path and stores nil as the default value.
         */
        @Specialization(guards = "wasProvided(defaultValue)")
        public DynamicObject initialize(DynamicObject hash, Object defaultValue, NotProvided block) {
            HashOperations.clear(hash);
            Layouts.HASH.setDefaultValue(hash, defaultValue);
            Layouts.HASH.setDefaultBlock(hash, null);
            return hash;
        }

        @Specialization(guards = "wasProvided(defaultValue)")
        public Object initialize(DynamicObject hash, Object defaultValue, DynamicObject block) {
            // A default value together with a block raises ArgumentError built from the counts 1
            // and 0. The hash is left unchanged because no clear has run.
            throw new RaiseException(coreExceptions().argumentError(1, 0, this));
        }

    }

    /** {@code replace(other)} (and initialize_copy for dup): the other's pairs, default and comparison. */
    @CoreMethod(names = { "replace", "initialize_copy" }, required = 1)
    @ImportStatic(HashGuards.class)
    public abstract static class InitializeCopyNode extends CoreMethodArrayArgumentsNode {

        public InitializeCopyNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = { "isRubyHash(from)", "isNullHash(from)" })
        public DynamicObject replaceNull(DynamicObject self, DynamicObject from) {
            // The three Hash cases all call replace and differ only in the guard on the source's
            // storage.
            return replace(self, from);
        }

        @Specialization(guards = { "isRubyHash(from)", "isPackedHash(from)" })
        public DynamicObject replacePackedArray(DynamicObject self, DynamicObject from) {
            return replace(self, from);
        }

        @Specialization(guards = { "isRubyHash(from)", "isBucketHash(from)" })
        public DynamicObject replaceBuckets(DynamicObject self, DynamicObject from) {
            return replace(self, from);
        }

        @Specialization(guards = "!isRubyHash(from)")
        public Object replaceBuckets(VirtualFrame frame, DynamicObject self, Object from) {
            // A non-Hash source is converted with to_hash first, which raises TypeError when it
            // has none.
            return replace(self, toHash(getContext(), from, this));
        }

        private DynamicObject replace(DynamicObject self, DynamicObject from) {
            // Replacing a hash with itself is a no-op and returns before any copying.
            if (self == from) {
                return self;
            }
            // The store is copied first, then the default block, default value and identity flag
            // are taken from the source, so the receiver ends up matching the source in all four.
            HashOperations.copyStoreInto(from, self);
            Layouts.HASH.setDefaultBlock(self, Layouts.HASH.getDefaultBlock(from));
            Layouts.HASH.setDefaultValue(self, Layouts.HASH.getDefaultValue(from));
            Layouts.HASH.setCompareByIdentity(self, Layouts.HASH.getCompareByIdentity(from));
            return self;
        }

    }

    /** {@code map { |key, value| ... }}: an Array of the block's values, in insertion order. */
    @CoreMethod(names = { "map", "collect" }, needsBlock = true)
    @ImportStatic(HashGuards.class)
    public abstract static class MapNode extends YieldingCoreMethodNode {

        public MapNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isNullHash(hash)")
        public DynamicObject mapNull(VirtualFrame frame, DynamicObject hash, DynamicObject block) {
            // A hash with no store maps to a new empty Array without calling the block.
            return createArray(new Object[0]);
        }

        @Specialization(guards = "isPackedHash(hash)")
        public DynamicObject mapPackedArray(VirtualFrame frame, DynamicObject hash, DynamicObject block, ArrayBuilderNode arrayBuilder) {
            return mapPairs(frame, hash, block);
        }

        @Specialization(guards = "isBucketHash(hash)")
        public DynamicObject mapBuckets(VirtualFrame frame, DynamicObject hash, DynamicObject block, ArrayBuilderNode arrayBuilder) {
            return mapPairs(frame, hash, block);
        }

        private DynamicObject mapPairs(VirtualFrame frame, DynamicObject hash, DynamicObject block) {
            final List<HashOperations.KeyValue> keyValues = HashOperations.keyValues(hash);
            // The result is sized from the pair count up front. E.g. {a: 1, b: 2}.map { |k, v| v *
            // 10 } fills two slots with 10 and 20, in the order keyValues gives.
            final Object[] result = new Object[keyValues.size()];
            for (int n = 0; n < result.length; n++) {
                final HashOperations.KeyValue keyValue = keyValues.get(n);
                result[n] = yield(frame, block, createArray(new Object[]{ keyValue.getKey(), keyValue.getValue() }));
            }
            return createArray(result);
        }

    }

    /**
     * {@code merge(other) { |key, old, new| ... }}: a copy of the hash (its class, default and
     * comparison) updated with the other's pairs; the block decides the value of a key in both.
     */
    @CoreMethod(names = "merge", required = 1, needsBlock = true)
    @ImportStatic(HashGuards.class)
    public abstract static class MergeNode extends YieldingCoreMethodNode {

        public MergeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * The block-less specializations are chosen by the storage of both sides. When the other
         * hash is empty, the result is just a copy of the receiver. When the receiver is empty,
         * the other's pairs are set into a copy of the receiver, which keeps the receiver's class
         * and defaults.
         */
        @Specialization(guards = { "isNullHash(hash)", "isRubyHash(other)", "isNullHash(other)" })
        public Object mergeEmptyEmpty(DynamicObject hash, DynamicObject other, NotProvided block) {
            return copyOf(hash);
        }

        @Specialization(guards = { "isEmptyHash(hash)", "isRubyHash(other)", "isPackedHash(other)" })
        public Object mergeEmptyPacked(DynamicObject hash, DynamicObject other, NotProvided block) {
            // frame is null here. mergeInto uses the frame only when yielding, and no block is
            // passed.
            return mergeInto(null, copyOf(hash), other, null);
        }

        @Specialization(guards = { "isPackedHash(hash)", "isRubyHash(other)", "isEmptyHash(other)" })
        public Object mergePackedEmpty(DynamicObject hash, DynamicObject other, NotProvided block) {
            return copyOf(hash);
        }

        @Specialization(guards = { "isEmptyHash(hash)", "isRubyHash(other)", "isBucketHash(other)" })
        public Object mergeEmptyBuckets(DynamicObject hash, DynamicObject other, NotProvided block) {
            return mergeInto(null, copyOf(hash), other, null);
        }

        @Specialization(guards = { "isBucketHash(hash)", "isRubyHash(other)", "isEmptyHash(other)" })
        public Object mergeBucketsEmpty(DynamicObject hash, DynamicObject other, NotProvided block) {
            return copyOf(hash);
        }

        @Specialization(guards = { "isPackedHash(hash)", "!isEmptyHash(hash)", "isRubyHash(other)", "isPackedHash(other)", "!isEmptyHash(other)", "!isCompareByIdentity(hash)" })
        public Object mergePackedPacked(VirtualFrame frame, DynamicObject hash, DynamicObject other, NotProvided block) {
            // Both sides are packed and non-empty: the other's pairs are set into the copy one at
            // a time, and the receiver itself is never changed.
            return mergeInto(frame, copyOf(hash), other, null);
        }

        @Specialization(guards = { "isBucketHash(hash)", "!isEmptyHash(hash)", "isRubyHash(other)", "isBucketHash(other)", "!isEmptyHash(other)" })
        public Object mergeBucketsBuckets(VirtualFrame frame, DynamicObject hash, DynamicObject other, NotProvided block) {
            return mergeInto(frame, copyOf(hash), other, null);
        }

        @Specialization(guards = { "isPackedHash(hash)", "!isEmptyHash(hash)", "isRubyHash(other)", "isBucketHash(other)", "!isEmptyHash(other)" })
        public Object mergePackedBuckets(VirtualFrame frame, DynamicObject hash, DynamicObject other, NotProvided block) {
            return mergeInto(frame, copyOf(hash), other, null);
        }

        @Specialization(guards = { "isBucketHash(hash)", "!isEmptyHash(hash)", "isRubyHash(other)", "isPackedHash(other)", "!isEmptyHash(other)" })
        public Object mergeBucketsPacked(VirtualFrame frame, DynamicObject hash, DynamicObject other, NotProvided block) {
            return mergeInto(frame, copyOf(hash), other, null);
        }

        @Specialization(guards = { "isRubyHash(other)", "!isCompareByIdentity(hash)" })
        public Object merge(VirtualFrame frame, DynamicObject hash, DynamicObject other, DynamicObject block) {
            // With a block, each of the other's keys that is already in the copy is passed to the
            // block with its old and new value, and the block's result is stored.
            return mergeInto(frame, copyOf(hash), other, block);
        }

        /** A non-Hash argument is converted with to_hash (TypeError if it has none). */
        @Specialization(guards = "!isRubyHash(other)")
        public Object merge(VirtualFrame frame, DynamicObject hash, Object other, Object maybeBlock) {
            final DynamicObject otherHash = toHash(getContext(), other, this);
            // A missing block is NotProvided here, and it becomes null for mergeInto.
            return mergeInto(frame, copyOf(hash), otherHash, maybeBlock == NotProvided.INSTANCE ? null : (DynamicObject) maybeBlock);
        }

        private DynamicObject copyOf(DynamicObject hash) {
            // The copy is created from the receiver's logical class, so merge on a subclass
            // instance returns that subclass. Store, default block, default value and identity
            // flag all come from the receiver.
            final DynamicObject copy = HashOperations.createEmptyHash(Layouts.CLASS.getInstanceFactory(Layouts.BASIC_OBJECT.getLogicalClass(hash)));
            HashOperations.copyStoreInto(hash, copy);
            Layouts.HASH.setDefaultBlock(copy, Layouts.HASH.getDefaultBlock(hash));
            Layouts.HASH.setDefaultValue(copy, Layouts.HASH.getDefaultValue(hash));
            Layouts.HASH.setCompareByIdentity(copy, Layouts.HASH.getCompareByIdentity(hash));
            return copy;
        }

        private DynamicObject mergeInto(VirtualFrame frame, DynamicObject result, DynamicObject other, DynamicObject block) {
            // The copy's identity flag, taken from the receiver, decides how the other's keys are
            // hashed and compared when they are stored.
            final boolean byIdentity = Layouts.HASH.getCompareByIdentity(result);
            for (HashOperations.KeyValue keyValue : HashOperations.keyValues(other)) {
                Object value = keyValue.getValue();
                if (block != null) {
                    // Only looked up when there is a block. get's null means the key is absent, so
                    // the block runs only for keys in both hashes. E.g. {a: 1}.merge({a: 2, b: 3})
                    // { |k, o, n| o + n } yields once, for :a, storing 3, and stores :b => 3
                    // directly.
                    final Object existing = HashOperations.get(getContext(), result, keyValue.getKey());
                    if (existing != null) {
                        value = yield(frame, block, keyValue.getKey(), existing, value);
                    }
                }
                HashOperations.set(getContext(), result, keyValue.getKey(), value, byIdentity);
            }
            return result;
        }

    }

    /** {@code default = value}: also drops a default block. */
    @CoreMethod(names = "default=", required = 1)
    public abstract static class SetDefaultNode extends CoreMethodArrayArgumentsNode {

        public SetDefaultNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object setDefault(DynamicObject hash, Object defaultValue) {
            Layouts.HASH.setDefaultValue(hash, defaultValue);
            // Clearing the block matters because useDefault checks the block first, and a leftover
            // block would hide the new value.
            Layouts.HASH.setDefaultBlock(hash, null);
            // Returns the argument, as an assignment method does.
            return defaultValue;
        }

    }

    /** {@code shift}: removes the first pair and returns it as [key, value]; on an empty hash, the default. */
    @CoreMethod(names = "shift")
    @ImportStatic(HashGuards.class)
    public abstract static class ShiftNode extends CoreMethodArrayArgumentsNode {

        public ShiftNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * On an empty hash, the three guard combinations pick the result: nil with no default, the
         * default value, or the default proc.
         */
        @Specialization(guards = { "isEmptyHash(hash)", "!hasDefaultValue(hash)", "!hasDefaultBlock(hash)" })
        public Object shiftEmpty(DynamicObject hash) {
            return nil();
        }

        @Specialization(guards = { "isEmptyHash(hash)", "hasDefaultValue(hash)", "!hasDefaultBlock(hash)" })
        public Object shiftEmptyDefaultValue(DynamicObject hash) {
            return Layouts.HASH.getDefaultValue(hash);
        }

        @Specialization(guards = { "isEmptyHash(hash)", "!hasDefaultValue(hash)", "hasDefaultBlock(hash)" })
        public Object shiftEmptyDefaultProc(DynamicObject hash) {
            // The default proc gets the hash and nil as its key, since shift has no key to pass.
            return ProcOperations.rootCall(Layouts.HASH.getDefaultBlock(hash), hash, nil());
        }

        @Specialization(guards = { "!isEmptyHash(hash)", "isPackedHash(hash)" })
        public DynamicObject shiftPackedArray(DynamicObject hash) {
            final Object[] store = (Object[]) Layouts.HASH.getStore(hash);
            final int size = Layouts.HASH.getSize(hash);
            // Slot 0 is the first pair in the packed store's order, so shift returns and removes
            // it.
            final Object key = PackedArrayStrategy.getKey(store, 0);
            final Object value = PackedArrayStrategy.getValue(store, 0);
            PackedArrayStrategy.removeEntry(store, 0, size);
            // The size is lowered after removeEntry, which was given the old size.
            Layouts.HASH.setSize(hash, size - 1);
            return createArray(new Object[]{ key, value });
        }

        @Specialization(guards = { "!isEmptyHash(hash)", "isBucketHash(hash)" })
        public DynamicObject shiftBuckets(DynamicObject hash) {
            // getFirstInSequence is the head of the hash's insertion-order list, so shift takes
            // the oldest entry.
            final Entry first = Layouts.HASH.getFirstInSequence(hash);
            // The key is looked up with its stored hash value to obtain the bucket index and
            // previous entry that removeEntry needs.
            final HashLookupResult lookup = HashOperations.lookupInBuckets(getContext(), hash, first.getKey(), first.getHashed(),
                    Layouts.HASH.getCompareByIdentity(hash));
            // If the lookup finds a different entry, or none, the key no longer leads back to this
            // entry. In that case it is unlinked by scanning its bucket chain instead.
            if (lookup.getEntry() == first) {
                BucketsStrategy.removeEntry(hash, lookup);
            } else {
                removeByScan(hash, first);
            }
            // The key and value are read from the Entry object after it has been unlinked.
            return createArray(new Object[]{ first.getKey(), first.getValue() });
        }

        /** Unlinks an entry whose key no longer finds it (a key changed after insertion). */
        @TruffleBoundary
        private void removeByScan(DynamicObject hash, Entry entry) {
            // The bucket is chosen from the entry's stored hash value, not from a fresh hash of
            // the key, and the chain is walked comparing entries by reference. previous holds the
            // entry before the match, or null when the match heads the chain. If the entry is not
            // in that chain, nothing is removed.
            final Entry[] buckets = (Entry[]) Layouts.HASH.getStore(hash);
            final int index = BucketsStrategy.getBucketIndex(entry.getHashed(), buckets.length);
            Entry previous = null;
            for (Entry e = buckets[index]; e != null; previous = e, e = e.getNextInLookup()) {
                if (e == entry) {
                    BucketsStrategy.removeEntry(hash, new HashLookupResult(entry.getHashed(), index, previous, entry));
                    return;
                }
            }
        }

    }

    @CoreMethod(names = { "size", "length" })
    @ImportStatic(HashGuards.class)
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        public SizeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        // No store counts as zero. Otherwise the size field is read for both store kinds.
        @Specialization(guards = "isNullHash(hash)")
        public int sizeNull(DynamicObject hash) {
            return 0;
        }

        @Specialization(guards = "!isNullHash(hash)")
        public int sizePackedArray(DynamicObject hash) {
            return Layouts.HASH.getSize(hash);
        }

    }

    /** {@code rehash}: hashes every key again (after keys changed), keeping the order. */
    @CoreMethod(names = "rehash")
    @ImportStatic(HashGuards.class)
    public abstract static class RehashNode extends CoreMethodArrayArgumentsNode {

        public RehashNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * There is nothing to rehash without a store. The packed and bucket cases both call
         * HashOperations.rehash and differ only in their guards.
         */
        @Specialization(guards = "isNullHash(hash)")
        public DynamicObject rehashNull(DynamicObject hash) {
            return hash;
        }

        @Specialization(guards = "isPackedHash(hash)")
        public DynamicObject rehashPackedArray(VirtualFrame frame, DynamicObject hash) {
            HashOperations.rehash(getContext(), hash);
            return hash;
        }

        @Specialization(guards = "isBucketHash(hash)")
        public DynamicObject rehashBuckets(DynamicObject hash) {
            HashOperations.rehash(getContext(), hash);
            return hash;
        }

    }

    /** {@code default}: the default value (nil if none). */
    @CoreMethod(names = "default")
    @NodeChild("self")
    public abstract static class DefaultValueNode extends CoreMethodNode {

        public DefaultValueNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object defaultValue(DynamicObject hash) {
            // Returns only the stored value. A default block, if set, is not called here.
            final Object value = Layouts.HASH.getDefaultValue(hash);
            return value == null ? nil() : value;
        }

    }

    /** Sets the default value only (the default block stays). */
    @Primitive(name = "hash_set_default_value")
    @NodeChildren({ @NodeChild("self"), @NodeChild("defaultValue") })
    public abstract static class SetDefaultValueNode extends CoreMethodNode {

        public SetDefaultValueNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object setDefaultValue(DynamicObject hash, Object defaultValue) {
            // Unlike default=, this keeps the default block, so while both are set useDefault
            // still prefers the block over this value.
            Layouts.HASH.setDefaultValue(hash, defaultValue);
            return defaultValue;
        }

    }

    /** {@code default_proc = proc_or_nil}: also drops a default value. */
    @CoreMethod(names = "default_proc=", required = 1)
    @NodeChildren({ @NodeChild("self"), @NodeChild("defaultProc") })
    public abstract static class SetDefaultProcNode extends CoreMethodNode {

        public SetDefaultProcNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyProc(defaultProc)")
        public DynamicObject setDefaultProc(DynamicObject hash, DynamicObject defaultProc) {
            // Setting a Proc replaces the block and clears the default value, so missing keys then
            // call the proc.
            Layouts.HASH.setDefaultValue(hash, null);
            Layouts.HASH.setDefaultBlock(hash, defaultProc);
            return defaultProc;
        }

        // Matches only nil, which clears the block. Any stored default value stays, and it is null
        // if a Proc was set earlier.
        @Specialization(guards = "isNil(nil)")
        public DynamicObject setDefaultProc(DynamicObject hash, Object nil) {
            Layouts.HASH.setDefaultBlock(hash, null);
            return nil();
        }

        // Forwards to the base class's isNil, which the guard expression above calls.
        @Override
        public boolean isNil(Object value) {
            return super.isNil(value);
        }

    }

    // Shared helpers

    /** A string key as a frozen copy (as hash[key] = value stores it); other keys as they are. */
    static Object freezeKey(Object key) {
        // An unfrozen String becomes a new frozen String of the same logical class over the same
        // rope. Frozen strings and all non-strings pass through unchanged.
        if (RubyGuards.isRubyString(key) && !Layouts.STRING.getFrozen((DynamicObject) key)) {
            final DynamicObject logicalClass = Layouts.BASIC_OBJECT.getLogicalClass((DynamicObject) key);
            return Layouts.STRING.createString(Layouts.CLASS.getInstanceFactory(logicalClass), Layouts.STRING.getRope((DynamicObject) key), true);
        }
        return key;
    }

    /** An enumerator over a method of the hash, via {@code to_enum}. */
    @TruffleBoundary
    static Object toEnum(RubyContext context, DynamicObject hash, String method) {
        // Sends to_enum with the method name as a Symbol and no block, e.g. toEnum(context, h,
        // "each") gives h.to_enum(:each). The boundary keeps this dynamic send out of compiled
        // code.
        return context.send(hash, "to_enum", null, context.getSymbol(method));
    }

    /** The value's {@code to_hash}; TypeError if it has none or it gives no Hash. */
    @TruffleBoundary
    static DynamicObject toHash(RubyContext context, Object value, com.oracle.truffle.api.nodes.Node currentNode) {
        // The method is looked up on the value's metaclass before anything is sent, so a value
        // without to_hash raises TypeError rather than the NoMethodError that sending it would
        // raise.
        if (org.jruby.truffle.core.module.ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(value), "to_hash") != null) {
            final Object converted = context.send(value, "to_hash", null);
            // A to_hash result that is not a Hash also falls through to the TypeError below.
            if (RubyGuards.isRubyHash(converted)) {
                return (DynamicObject) converted;
            }
        }
        throw new RaiseException(context.getCoreExceptions().typeErrorNoImplicitConversion(value, "Hash", currentNode));
    }

}
