/*
 * Implements PointerLayout on top of the basic object layout. Each pointer shape has a PointerType
 * object type and one property, under a hidden key, that holds a non-null jnr-ffi Pointer.
 * createPointerShape builds a factory for a class, and createPointer fills the property from it.
 * isPointer recognises pointers by their object type, and getPointer and setPointer read and write
 * the property.
 */
package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import jnr.ffi.Pointer;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

import java.util.EnumSet;

/** The pointer layout: the jnr-ffi pointer under a hidden key. */
public class PointerLayoutImpl extends BasicObjectLayoutImpl implements PointerLayout {

    public static final PointerLayout INSTANCE = new PointerLayoutImpl();

    /**
     * Recognising pointers depends only on this type, so both setters return a new PointerType
     * rather than a plain BasicObjectType; changing the class keeps the object a pointer.
     */
    protected static class PointerType extends BasicObjectType {

        public PointerType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public PointerType setLogicalClass(DynamicObject logicalClass) {
            return new PointerType(logicalClass, metaClass);
        }

        @Override
        public PointerType setMetaClass(DynamicObject metaClass) {
            return new PointerType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator POINTER_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey POINTER_IDENTIFIER = new HiddenKey("pointer");
    /**
     * The HiddenKey is not a Ruby-level name, so Ruby code cannot read the pointer as an instance
     * variable. The NonNull location matches the asserts that reject null.
     */
    protected static final Property POINTER_PROPERTY = Property.create(POINTER_IDENTIFIER,
            POINTER_ALLOCATOR.locationForType(Pointer.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected PointerLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createPointerShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // Shapes from this factory carry the pointer property, so newInstance takes the pointer as
        // its one value.
        return LAYOUT.createShape(new PointerType(logicalClass, metaClass)).addProperty(POINTER_PROPERTY).createFactory();
    }

    @Override
    public DynamicObject createPointer(DynamicObjectFactory factory, Pointer pointer) {
        assert isPointer(factory.getShape().getObjectType());
        assert pointer != null;
        return factory.newInstance(pointer);
    }

    @Override
    public boolean isPointer(DynamicObject object) {
        return isPointer(object.getShape().getObjectType());
    }

    @Override
    public boolean isPointer(Object object) {
        // Anything else, such as a boxed Integer, gives false without a cast.
        return object instanceof DynamicObject && isPointer((DynamicObject) object);
    }

    private static boolean isPointer(ObjectType objectType) {
        return objectType instanceof PointerType;
    }

    @Override
    public Pointer getPointer(DynamicObject object) {
        assert isPointer(object);
        return (Pointer) POINTER_PROPERTY.get(object, true);
    }

    @Override
    public void setPointer(DynamicObject object, Pointer value) {
        assert isPointer(object);
        assert value != null;
        try {
            // Writes through the object's current shape. Location exceptions are checked, so they
            // are rethrown as an unchecked UnsupportedOperationException.
            POINTER_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
