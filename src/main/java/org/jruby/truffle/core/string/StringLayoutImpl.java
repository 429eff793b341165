/*
 * Builds string shapes whose object type is StringType and which carry two hidden properties, the
 * rope and the frozen flag. An object counts as a string exactly when its shape's object type is a
 * StringType, and every accessor asserts this before it touches a property.
 */
package org.jruby.truffle.core.string;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.core.rope.Rope;

import java.util.EnumSet;

/**
 * The string layout, written out in the manner of the generated layouts.
 */
public class StringLayoutImpl extends BasicObjectLayoutImpl implements StringLayout {

    /**
     * The one shared instance; the constructor is protected, so callers use this.
     */
    public static final StringLayout INSTANCE = new StringLayoutImpl();

    public static class StringType extends BasicObjectType {

        public StringType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Returns a new StringType and leaves this one unchanged, so shapes already built on it
         * keep their classes.
         */
        @Override
        public StringType setLogicalClass(DynamicObject logicalClass) {
            return new StringType(logicalClass, metaClass);
        }

        /**
         * Like setLogicalClass, this builds a new type rather than changing this one.
         */
        @Override
        public StringType setMetaClass(DynamicObject metaClass) {
            return new StringType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator STRING_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey ROPE_IDENTIFIER = new HiddenKey("rope");
    /**
     * NonNull: a string always has a rope, and setRope asserts the same.
     */
    protected static final Property ROPE_PROPERTY = Property.create(ROPE_IDENTIFIER,
            STRING_ALLOCATOR.locationForType(Rope.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey FROZEN_IDENTIFIER = new HiddenKey("frozen");
    protected static final Property FROZEN_PROPERTY = Property.create(FROZEN_IDENTIFIER,
            STRING_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected StringLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createStringShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The order of the addProperty calls sets the argument order of newInstance in
        // createString: rope first, then frozen.
        return LAYOUT.createShape(new StringType(logicalClass, metaClass))
                .addProperty(ROPE_PROPERTY)
                .addProperty(FROZEN_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createString(DynamicObjectFactory factory, Rope rope, boolean frozen) {
        assert factory != null;
        assert rope != null;
        // Holds only for a factory whose shape has a StringType, as made by createStringShape.
        assert isString(factory.getShape().getObjectType());
        return factory.newInstance(rope, frozen);
    }

    @Override
    public boolean isString(Object object) {
        // A value that is not a DynamicObject, such as a boxed integer, gives false rather than
        // failing the cast.
        return object instanceof DynamicObject && isString((DynamicObject) object);
    }

    @Override
    public boolean isString(DynamicObject object) {
        return isString(object.getShape().getObjectType());
    }

    private static boolean isString(ObjectType objectType) {
        return objectType instanceof StringType;
    }

    @Override
    public Rope getRope(DynamicObject object) {
        assert isString(object);
        // The true flag tells the property that the shape is already known to hold it, which the
        // assert above backs.
        return (Rope) ROPE_PROPERTY.get(object, true);
    }

    @Override
    public void setRope(DynamicObject object, Rope value) {
        assert isString(object);
        assert value != null;
        ROPE_PROPERTY.setInternal(object, value);
    }

    @Override
    public boolean getFrozen(DynamicObject object) {
        assert isString(object);
        return (boolean) FROZEN_PROPERTY.get(object, true);
    }

    @Override
    public void setFrozen(DynamicObject object, boolean value) {
        assert isString(object);
        FROZEN_PROPERTY.setInternal(object, value);
    }

}
