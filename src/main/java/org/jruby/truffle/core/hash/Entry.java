package org.jruby.truffle.core.hash;

/**
 * One key-value pair of a bucket hash. An entry sits in two linked lists: the chain of its bucket
 * (nextInLookup) and the hash's insertion order (previousInSequence, nextInSequence).
 */
public final class Entry {

    /**
     * Set once when the entry is made and reused by resize and copyInto, so the key is never
     * hashed again there.
     */
    private final int hashed;
    private Object key;
    private Object value;

    /**
     * The next entry in the same bucket; null ends the chain.
     */
    private Entry nextInLookup;

    /**
     * These are null at the two ends of the insertion order.
     */
    private Entry nextInSequence;
    private Entry previousInSequence;

    public Entry(int hashed, Object key, Object value) {
        this.hashed = hashed;
        this.key = key;
        this.value = value;
    }

    public int getHashed() {
        return hashed;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Entry getNextInLookup() {
        return nextInLookup;
    }

    public void setNextInLookup(Entry nextInLookup) {
        this.nextInLookup = nextInLookup;
    }

    public Entry getNextInSequence() {
        return nextInSequence;
    }

    public void setNextInSequence(Entry nextInSequence) {
        this.nextInSequence = nextInSequence;
    }

    public Entry getPreviousInSequence() {
        return previousInSequence;
    }

    public void setPreviousInSequence(Entry previousInSequence) {
        this.previousInSequence = previousInSequence;
    }

}
