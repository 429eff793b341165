package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of Ruby hashes. The store is null (empty hash), an Object[] of packed entries
 * ({@link PackedArrayStrategy}) or an {@link Entry}[] of buckets ({@link BucketsStrategy}); bucket
 * hashes also chain their entries in insertion order from firstInSequence to lastInSequence.
 * defaultBlock and defaultValue are null when the hash has none.
 */
public interface HashLayout extends BasicObjectLayout {

    DynamicObjectFactory createHashShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * The size must match the entries held in store. The sequence ends apply only to Entry[]
     * stores.
     */
    DynamicObject createHash(DynamicObjectFactory factory, Object store, int size, Entry firstInSequence,
                             Entry lastInSequence, DynamicObject defaultBlock, Object defaultValue,
                             boolean compareByIdentity);

    boolean isHash(Object object);

    boolean isHash(DynamicObject object);

    boolean isHash(ObjectType objectType);

    /**
     * The store is null, an Object[] or an Entry[]; check it with HashGuards before casting.
     */
    Object getStore(DynamicObject object);

    void setStore(DynamicObject object, Object value);

    /**
     * The entry count; the bucket code updates it on every add and remove.
     */
    int getSize(DynamicObject object);

    void setSize(DynamicObject object, int value);

    /**
     * Used only by bucket stores, and null when there are no entries.
     */
    Entry getFirstInSequence(DynamicObject object);

    void setFirstInSequence(DynamicObject object, Entry value);

    Entry getLastInSequence(DynamicObject object);

    void setLastInSequence(DynamicObject object, Entry value);

    DynamicObject getDefaultBlock(DynamicObject object);

    void setDefaultBlock(DynamicObject object, DynamicObject value);

    Object getDefaultValue(DynamicObject object);

    void setDefaultValue(DynamicObject object, Object value);

    /**
     * When true, string keys are stored without a frozen copy.
     */
    boolean getCompareByIdentity(DynamicObject object);

    void setCompareByIdentity(DynamicObject object, boolean value);

}
