/*
 * Defines how a Time object is stored: a shape with five hidden properties on top of the basic
 * object layout (a ZonedDateTime, a zone, an offset and two boolean flags), plus typed getters and
 * setters for them. createTimeShape builds the shape for a given logical class and metaclass and
 * returns a factory. build packs the initial values into an array in the same order the properties
 * were added, which is the order the factory fills them in. An object counts as a Time only by its
 * object type being a TimeType, and each accessor asserts that before touching a property.
 */
package org.jruby.truffle.core.time;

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

import java.time.ZonedDateTime;
import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(value = TimeLayout.class)
public class TimeLayoutImpl extends BasicObjectLayoutImpl implements TimeLayout {

    /**
     * Single shared layout instance; the constructor is protected, so other code uses this rather
     * than creating its own.
     */
    public static final TimeLayout INSTANCE = new TimeLayoutImpl();

    /**
     * Object type attached to every Time shape; isTime relies on this class to tell Time objects
     * apart from other objects.
     */
    public static class TimeType extends BasicObjectLayoutImpl.BasicObjectType {

        public TimeType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public TimeType setLogicalClass(DynamicObject value) {
            // Returns a new TimeType instead of changing this one, so shapes already using the old
            // type keep their old classes.
            return new TimeType(value, metaClass);
        }

        @Override
        public TimeType setMetaClass(DynamicObject value) {
            return new TimeType(logicalClass, value);
        }

    }

    protected TimeLayoutImpl() {
    }

    /**
     * All five locations below are allocated one after another from this single allocator, so each
     * property gets its own storage slot.
     */
    protected static final Shape.Allocator TIME_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey DATE_TIME_IDENTIFIER = new HiddenKey("dateTime");
    /**
     * The location is typed ZonedDateTime and marked NonNull, matching the null asserts in build
     * and setDateTime.
     */
    protected static final Property DATE_TIME_PROPERTY = Property.create(DATE_TIME_IDENTIFIER, TIME_ALLOCATOR.locationForType(ZonedDateTime.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey ZONE_IDENTIFIER = new HiddenKey("zone");
    /**
     * Zone and offset are typed Object, so they can hold any value, but they are still marked
     * NonNull.
     */
    protected static final Property ZONE_PROPERTY = Property.create(ZONE_IDENTIFIER, TIME_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey OFFSET_IDENTIFIER = new HiddenKey("offset");
    protected static final Property OFFSET_PROPERTY = Property.create(OFFSET_IDENTIFIER, TIME_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey RELATIVE_OFFSET_IDENTIFIER = new HiddenKey("relativeOffset");
    /**
     * The two flags use boolean-typed locations, which is why their getters cast the stored value
     * back to boolean.
     */
    protected static final Property RELATIVE_OFFSET_PROPERTY = Property.create(RELATIVE_OFFSET_IDENTIFIER, TIME_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey IS_UTC_IDENTIFIER = new HiddenKey("isUtc");
    protected static final Property IS_UTC_PROPERTY = Property.create(IS_UTC_IDENTIFIER, TIME_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);

    @Override
    public DynamicObjectFactory createTimeShape(DynamicObject logicalClass,
               DynamicObject metaClass) {
        // Properties are added in this exact order; build must return its values in the same order
        // so the factory places each one in the right slot.
        return LAYOUT.createShape(new TimeType(logicalClass, metaClass))
            .addProperty(DATE_TIME_PROPERTY)
            .addProperty(ZONE_PROPERTY)
            .addProperty(OFFSET_PROPERTY)
            .addProperty(RELATIVE_OFFSET_PROPERTY)
            .addProperty(IS_UTC_PROPERTY)
            .createFactory();
    }

    @Override
    public Object[] build(ZonedDateTime dateTime,
        Object zone,
        Object offset,
        boolean relativeOffset,
        boolean isUtc) {
        // These null checks run only when assertions are enabled.
        assert dateTime != null;
        assert zone != null;
        assert offset != null;
        // Order matches createTimeShape: dateTime, zone, offset, relativeOffset, isUtc; the two
        // booleans are boxed into the array.
        return new Object[]{dateTime, zone, offset, relativeOffset, isUtc};
    }

    @Override
    public boolean isTime(DynamicObject object) {
        // Checks only the object type, not the individual properties, so any object whose shape
        // type is a TimeType counts as a Time.
        return isTime(object.getShape().getObjectType());
    }

    private static boolean isTime(ObjectType objectType) {
        return objectType instanceof TimeType;
    }

    @Override
    public ZonedDateTime getDateTime(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(DATE_TIME_IDENTIFIER);
        // The isTime result is passed as the condition argument, telling the property read that
        // the object is known to be a Time; the cast relies on the ZonedDateTime-typed location.
        return (ZonedDateTime) DATE_TIME_PROPERTY.get(object, isTime(object));
    }

    @Override
    public void setDateTime(DynamicObject object, ZonedDateTime value) {
        assert isTime(object);
        assert object.getShape().hasProperty(DATE_TIME_IDENTIFIER);
        assert value != null;
        try {
            // The object's current shape is passed, so the value is written in place and no
            // property is added; a value the location cannot hold, or a final location, is
            // rethrown as UnsupportedOperationException.
            DATE_TIME_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getZone(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(ZONE_IDENTIFIER);
        // Returns the stored zone as a plain Object with no cast, since the location accepts any
        // non-null value.
        return ZONE_PROPERTY.get(object, isTime(object));
    }

    @Override
    public void setZone(DynamicObject object, Object value) {
        assert isTime(object);
        assert object.getShape().hasProperty(ZONE_IDENTIFIER);
        assert value != null;
        try {
            // Same in-place write as setDateTime; any non-null object fits this Object-typed
            // location.
            ZONE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getOffset(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(OFFSET_IDENTIFIER);
        // Read in the same way as getZone.
        return OFFSET_PROPERTY.get(object, isTime(object));
    }

    @Override
    public void setOffset(DynamicObject object, Object value) {
        assert isTime(object);
        assert object.getShape().hasProperty(OFFSET_IDENTIFIER);
        assert value != null;
        try {
            OFFSET_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public boolean getRelativeOffset(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(RELATIVE_OFFSET_IDENTIFIER);
        // The read yields a boxed value, and the cast unboxes it to a primitive boolean.
        return (boolean) RELATIVE_OFFSET_PROPERTY.get(object, isTime(object));
    }

    @Override
    public void setRelativeOffset(DynamicObject object, boolean value) {
        assert isTime(object);
        assert object.getShape().hasProperty(RELATIVE_OFFSET_IDENTIFIER);
        try {
            // The primitive flag is written into the boolean location in the current shape, with
            // no null assert because a primitive cannot be null.
            RELATIVE_OFFSET_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public boolean getIsUtc(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(IS_UTC_IDENTIFIER);
        // Read and unboxed in the same way as getRelativeOffset.
        return (boolean) IS_UTC_PROPERTY.get(object, isTime(object));
    }

    @Override
    public void setIsUtc(DynamicObject object, boolean value) {
        assert isTime(object);
        assert object.getShape().hasProperty(IS_UTC_IDENTIFIER);
        try {
            // Written in place like setRelativeOffset; a location failure becomes
            // UnsupportedOperationException.
            IS_UTC_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
