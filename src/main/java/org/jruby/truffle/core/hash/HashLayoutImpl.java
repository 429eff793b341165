/*
 * Implements the hash object layout on Truffle's object model. Seven hidden properties (store,
 * size, first and last entry in sequence, default block, default value, compare-by-identity) get
 * locations from one allocator and are added to a shape built around a HashType. That shape's
 * factory creates hash objects. An object counts as a hash when its shape's object type is a
 * HashType. Each getter and setter asserts that the object is a hash and its shape has the
 * property, then reads or writes the property's fixed location, so objects must come from a
 * factory returned by createHashShape.
 */
package org.jruby.truffle.core.hash;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(HashLayout.class)
public class HashLayoutImpl extends BasicObjectLayoutImpl implements HashLayout {

    /**
     * Shared layout instance; the constructor is protected, so code outside the package or a
     * subclass reaches the layout through this field.
     */
    public static final HashLayout INSTANCE = new HashLayoutImpl();

    /**
     * Object type stored in each hash shape; isHash relies on an instanceof test against it.
     */
    public static class HashType extends BasicObjectType {

        public HashType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Overriding both setters makes a changed logical or meta class still yield a HashType, so
         * the object keeps passing isHash.
         */
        @Override
        public HashType setLogicalClass(DynamicObject logicalClass) {
            return new HashType(logicalClass, metaClass);
        }

        @Override
        public HashType setMetaClass(DynamicObject metaClass) {
            return new HashType(logicalClass, metaClass);
        }

    }

    protected HashLayoutImpl() {
    }

    /**
     * One allocator hands out a distinct location to each property below, and Java's textual
     * static initialization order guarantees it exists before the property fields that call it.
     */
    protected static final Shape.Allocator HASH_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey STORE_IDENTIFIER = new HiddenKey("store");
    /**
     * Flags of 0 on every property; the hidden key object itself is what the hasProperty asserts
     * look up.
     */
    protected static final Property STORE_PROPERTY = Property.create(STORE_IDENTIFIER, HASH_ALLOCATOR.locationForType(Object.class), 0);

    protected static final HiddenKey SIZE_IDENTIFIER = new HiddenKey("size");
    /**
     * Primitive int location marked NonNull, so size is stored unboxed and can never hold null.
     */
    protected static final Property SIZE_PROPERTY = Property.create(SIZE_IDENTIFIER, HASH_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected static final HiddenKey FIRST_IN_SEQUENCE_IDENTIFIER = new HiddenKey("firstInSequence");
    /**
     * Typed Entry locations for the two ends of the entry sequence; the matching getters cast back
     * to Entry.
     */
    protected static final Property FIRST_IN_SEQUENCE_PROPERTY = Property.create(FIRST_IN_SEQUENCE_IDENTIFIER, HASH_ALLOCATOR.locationForType(Entry.class), 0);

    protected static final HiddenKey LAST_IN_SEQUENCE_IDENTIFIER = new HiddenKey("lastInSequence");
    protected static final Property LAST_IN_SEQUENCE_PROPERTY = Property.create(LAST_IN_SEQUENCE_IDENTIFIER, HASH_ALLOCATOR.locationForType(Entry.class), 0);

    protected static final HiddenKey DEFAULT_BLOCK_IDENTIFIER = new HiddenKey("defaultBlock");
    /**
     * Without the NonNull modifier these locations may hold null as well as a value of their type.
     */
    protected static final Property DEFAULT_BLOCK_PROPERTY = Property.create(DEFAULT_BLOCK_IDENTIFIER, HASH_ALLOCATOR.locationForType(DynamicObject.class), 0);

    protected static final HiddenKey DEFAULT_VALUE_IDENTIFIER = new HiddenKey("defaultValue");
    protected static final Property DEFAULT_VALUE_PROPERTY = Property.create(DEFAULT_VALUE_IDENTIFIER, HASH_ALLOCATOR.locationForType(Object.class), 0);

    protected static final HiddenKey COMPARE_BY_IDENTITY_IDENTIFIER = new HiddenKey("compareByIdentity");
    /**
     * Boolean location, NonNull like size, so the flag is stored as a primitive.
     */
    protected static final Property COMPARE_BY_IDENTITY_PROPERTY = Property.create(COMPARE_BY_IDENTITY_IDENTIFIER, HASH_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);

    @Override
    public DynamicObjectFactory createHashShape(DynamicObject logicalClass,
            DynamicObject metaClass) {
        // Property order here must match the argument order of newInstance in createHash: store,
        // size, first, last, default block, default value, identity. Reordering either side would
        // put values into the wrong locations.
        return LAYOUT.createShape(new HashType(logicalClass, metaClass))
                .addProperty(STORE_PROPERTY)
                .addProperty(SIZE_PROPERTY)
                .addProperty(FIRST_IN_SEQUENCE_PROPERTY)
                .addProperty(LAST_IN_SEQUENCE_PROPERTY)
                .addProperty(DEFAULT_BLOCK_PROPERTY)
                .addProperty(DEFAULT_VALUE_PROPERTY)
                .addProperty(COMPARE_BY_IDENTITY_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createHash(DynamicObjectFactory factory,
            Object store,
            int size,
            Entry firstInSequence,
            Entry lastInSequence,
            DynamicObject defaultBlock,
            Object defaultValue,
            boolean compareByIdentity) {
        // These asserts run only with assertions enabled. partialEvaluationConstant requires the
        // factory to be a constant during Truffle partial evaluation, so callers should pass a
        // cached factory rather than one computed per call.
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        // Rejects factories from other layouts, whose shapes would not carry a HashType.
        assert createsHash(factory);
        assert factory.getShape().hasProperty(STORE_IDENTIFIER);
        assert factory.getShape().hasProperty(SIZE_IDENTIFIER);
        assert factory.getShape().hasProperty(FIRST_IN_SEQUENCE_IDENTIFIER);
        assert factory.getShape().hasProperty(LAST_IN_SEQUENCE_IDENTIFIER);
        assert factory.getShape().hasProperty(DEFAULT_BLOCK_IDENTIFIER);
        assert factory.getShape().hasProperty(DEFAULT_VALUE_IDENTIFIER);
        assert factory.getShape().hasProperty(COMPARE_BY_IDENTITY_IDENTIFIER);
        // For an empty hash a caller might pass null store, size 0, null first and last entries,
        // and false for identity comparison, each landing in the location added at the same
        // position in createHashShape.
        return factory.newInstance(store, size, firstInSequence, lastInSequence, defaultBlock, defaultValue, compareByIdentity);
    }

    @Override
    public boolean isHash(Object object) {
        // Null or non-DynamicObject arguments fail the instanceof test and return false without
        // touching a shape.
        return (object instanceof DynamicObject) && isHash((DynamicObject) object);
    }

    @Override
    public boolean isHash(DynamicObject object) {
        return isHash(object.getShape().getObjectType());
    }

    @Override
    public boolean isHash(ObjectType objectType) {
        return objectType instanceof HashType;
    }

    /**
     * Used only by the createHash assert, checking the shape the factory will stamp on new
     * objects.
     */
    private boolean createsHash(DynamicObjectFactory factory) {
        return isHash(factory.getShape().getObjectType());
    }

    @Override
    public Object getStore(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(STORE_IDENTIFIER);
        // The boolean passed to get is the condition Truffle's Property.get accepts about the
        // object's shape; here it is the result of the hash type test.
        return STORE_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setStore(DynamicObject object,
            Object value) {
        assert isHash(object);
        assert object.getShape().hasProperty(STORE_IDENTIFIER);
        try {
            // Writes into the existing location using the object's current shape, so the shape is
            // not changed. Truffle's checked exceptions for an incompatible or final location are
            // rethrown unchecked.
            STORE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public int getSize(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(SIZE_IDENTIFIER);
        // The location returns a boxed Object; the cast unboxes it back to int.
        return (int) SIZE_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setSize(DynamicObject object,
            int value) {
        assert isHash(object);
        assert object.getShape().hasProperty(SIZE_IDENTIFIER);
        try {
            // The int parameter is autoboxed here and must fit the int location created for
            // SIZE_PROPERTY.
            SIZE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Entry getFirstInSequence(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(FIRST_IN_SEQUENCE_IDENTIFIER);
        // Returns null when the slot was set to null, for example when no entries were given at
        // creation.
        return (Entry) FIRST_IN_SEQUENCE_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setFirstInSequence(DynamicObject object,
            Entry value) {
        assert isHash(object);
        assert object.getShape().hasProperty(FIRST_IN_SEQUENCE_IDENTIFIER);
        try {
            // Changes only the stored reference; linking entries to each other is left to the
            // caller.
            FIRST_IN_SEQUENCE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Entry getLastInSequence(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(LAST_IN_SEQUENCE_IDENTIFIER);
        // Same access pattern as the first entry, on its own location.
        return (Entry) LAST_IN_SEQUENCE_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setLastInSequence(DynamicObject object,
            Entry value) {
        assert isHash(object);
        assert object.getShape().hasProperty(LAST_IN_SEQUENCE_IDENTIFIER);
        try {
            // Any Entry or null fits this location, so the incompatible-location path is not
            // reached for well-typed arguments.
            LAST_IN_SEQUENCE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public DynamicObject getDefaultBlock(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(DEFAULT_BLOCK_IDENTIFIER);
        // Cast to DynamicObject matches the DynamicObject.class location created for this
        // property.
        return (DynamicObject) DEFAULT_BLOCK_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setDefaultBlock(DynamicObject object,
            DynamicObject value) {
        assert isHash(object);
        assert object.getShape().hasProperty(DEFAULT_BLOCK_IDENTIFIER);
        try {
            // Stores a DynamicObject or null in the default block slot without touching the
            // default value slot.
            DEFAULT_BLOCK_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getDefaultValue(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(DEFAULT_VALUE_IDENTIFIER);
        // Object location, so any value, including null, can be returned unchanged.
        return DEFAULT_VALUE_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setDefaultValue(DynamicObject object,
            Object value) {
        assert isHash(object);
        assert object.getShape().hasProperty(DEFAULT_VALUE_IDENTIFIER);
        try {
            // The Object-typed location accepts any value, so this write does not change the
            // shape.
            DEFAULT_VALUE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public boolean getCompareByIdentity(DynamicObject object) {
        assert isHash(object);
        assert object.getShape().hasProperty(COMPARE_BY_IDENTITY_IDENTIFIER);
        // Unboxes the stored flag; the NonNull boolean location never yields null here.
        return (boolean) COMPARE_BY_IDENTITY_PROPERTY.get(object, isHash(object));
    }

    @Override
    public void setCompareByIdentity(DynamicObject object,
            boolean value) {
        assert isHash(object);
        assert object.getShape().hasProperty(COMPARE_BY_IDENTITY_IDENTIFIER);
        try {
            // Writes the boolean into its primitive location; the rest of the hash's state is left
            // as it is.
            COMPARE_BY_IDENTITY_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
