package org.jruby.truffle.core.hash;

/**
 * Where a key is, or would go, in a bucket hash: its bucket index, the entry holding it (null if
 * absent) and the entry before it in the bucket chain (null if it is first).
 */
public final class HashLookupResult {

    /**
     * The key's hash code as computed for the lookup; the index is derived from it and the bucket
     * count.
     */
    private final int hashed;
    private final int index;
    /**
     * When entry is null this is the last entry of the chain, or null if the bucket is empty.
     */
    private final Entry previousEntry;
    private final Entry entry;

    public HashLookupResult(int hashed, int index, Entry previousEntry, Entry entry) {
        this.hashed = hashed;
        this.index = index;
        this.previousEntry = previousEntry;
        this.entry = entry;
    }

    public int getHashed() {
        return hashed;
    }

    public int getIndex() {
        return index;
    }

    public Entry getPreviousEntry() {
        return previousEntry;
    }

    public Entry getEntry() {
        return entry;
    }

}
