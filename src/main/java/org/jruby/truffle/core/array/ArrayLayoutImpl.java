/*
 * Implements ArrayLayout on the object model by giving a shape with an ArrayType object type two
 * hidden properties: store, of any Object type, and size, a non-null int. createArrayShape builds
 * the factory, createArray fills both slots through it, and the accessors read and write those
 * properties directly. An object counts as an array only when its shape's object type is an
 * ArrayType, so the checks never inspect the fields.
 */
package org.jruby.truffle.core.array;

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

@GeneratedBy(ArrayLayout.class)
public class ArrayLayoutImpl extends BasicObjectLayoutImpl implements ArrayLayout {

    /**
     * Immutable: both setters return a new ArrayType instead of changing this one, so other shapes
     * holding this type are unaffected.
     */
    public static class ArrayType extends BasicObjectLayoutImpl.BasicObjectType {

        public ArrayType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public ArrayType setLogicalClass(DynamicObject logicalClass) {
            return new ArrayType(logicalClass, metaClass);
        }

        @Override
        public ArrayType setMetaClass(DynamicObject metaClass) {
            return new ArrayType(logicalClass, metaClass);
        }

    }

    /**
     * Shared instance; the constructor is protected, so other code goes through this field or a
     * subclass.
     */
    public static final ArrayLayout INSTANCE = new ArrayLayoutImpl();

    /**
     * Allocator from the shared base LAYOUT; it hands out the storage locations for both
     * properties below.
     */
    protected static final Shape.Allocator ARRAY_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey STORE_IDENTIFIER = new HiddenKey("store");
    protected static final Property STORE_PROPERTY = Property.create(STORE_IDENTIFIER, ARRAY_ALLOCATOR.locationForType(Object.class), 0);

    protected static final HiddenKey SIZE_IDENTIFIER = new HiddenKey("size");
    /**
     * The NonNull modifier on an int location means size always holds a plain int and never null.
     */
    protected static final Property SIZE_PROPERTY = Property.create(SIZE_IDENTIFIER, ARRAY_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected ArrayLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createArrayShape(DynamicObject logicalClass,
                                                 DynamicObject metaClass) {
        // Store is added before size, matching the positional order of newInstance(store, size) in
        // createArray.
        return LAYOUT.createShape(new ArrayType(logicalClass, metaClass))
                .addProperty(STORE_PROPERTY)
                .addProperty(SIZE_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createArray(DynamicObjectFactory factory,
                                     Object store,
                                     int size) {
        assert factory != null;
        // The factory must be a constant during partial evaluation, so callers are expected to
        // pass a cached factory instead of building one per call.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsArray(factory);

        assert factory.getShape().hasProperty(STORE_IDENTIFIER);
        assert factory.getShape().hasProperty(SIZE_IDENTIFIER);

        return factory.newInstance(
                store,
                size);
    }

    @Override
    public boolean isArray(Object value) {
        // Any value that is not a DynamicObject, null included, is not an array.
        return value instanceof DynamicObject && isArray((DynamicObject) value);
    }

    @Override
    public boolean isArray(DynamicObject object) {
        return isArray(object.getShape().getObjectType());
    }

    @Override
    public boolean isArray(ObjectType objectType) {
        return objectType instanceof ArrayType;
    }

    private boolean createsArray(DynamicObjectFactory factory) {
        return isArray(factory.getShape().getObjectType());
    }

    @Override
    public Object getStore(DynamicObject object) {
        assert isArray(object);
        assert object.getShape().hasProperty(STORE_IDENTIFIER);

        // Passes the result of isArray as the get's condition argument; with assertions off this
        // is the only check made here.
        return STORE_PROPERTY.get(object, isArray(object));
    }

    @Override
    public void setStore(DynamicObject object, Object value) {
        assert isArray(object);
        assert object.getShape().hasProperty(STORE_IDENTIFIER);

        // Failed sets are rethrown as unchecked UnsupportedOperationException, so callers need not
        // handle the checked property exceptions.
        try {
            STORE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException|FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public int getSize(DynamicObject object) {
        assert isArray(object);
        assert object.getShape().hasProperty(SIZE_IDENTIFIER);

        // The cast holds because the size location was allocated for int.
        return (int) SIZE_PROPERTY.get(object, isArray(object));
    }

    @Override
    public void setSize(DynamicObject object, int value) {
        assert isArray(object);
        assert object.getShape().hasProperty(SIZE_IDENTIFIER);

        try {
            // Same wrapping of property exceptions as setStore.
            SIZE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException|FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
