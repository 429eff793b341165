/*
 * Describes the storage layout for Ruby time objects: six hidden fields (a Joda DateTime, a
 * nanosecond count, a zone, an offset and two flags) that user code cannot reach by name.
 * createTimeShape builds a shape factory with these fields, and createTime fills them in through
 * that factory. The getters and setters then read and write one field each on an object whose
 * shape carries a TimeType. Every accessor asserts that the object is a time object and has the
 * field, so callers must pass only objects built from a factory made here.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CompilerAsserts;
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

import org.joda.time.DateTime;
import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;

public class TimeLayoutImpl extends BasicObjectLayoutImpl implements TimeLayout {

    public final static TimeLayout INSTANCE = new TimeLayoutImpl();

    /**
     * Object type that marks a shape as a time shape; isTime and createsTime test for this class.
     * The two setters return a new TimeType rather than changing this one, so an object whose
     * class is replaced still counts as a time object.
     */
    protected static class TimeType extends BasicObjectType {

        public TimeType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public TimeType setLogicalClass(DynamicObject logicalClass) {
            return new TimeType(logicalClass, metaClass);
        }

        @Override
        public TimeType setMetaClass(DynamicObject metaClass) {
            return new TimeType(logicalClass, metaClass);
        }

    }

    /**
     * All six locations come from this one allocator, which gives each field its own storage slot
     * within the shape.
     */
    protected final static Shape.Allocator TIME_ALLOCATOR = LAYOUT.createAllocator();

    protected final static HiddenKey DATE_TIME_IDENTIFIER = new HiddenKey("dateTime");
    /**
     * NonNull without Final leaves the location writable, which is what lets setDateTime and the
     * other setters exist; the trailing 0 is the property flags value.
     */
    protected final static Property DATE_TIME_PROPERTY = Property.create(DATE_TIME_IDENTIFIER, TIME_ALLOCATOR.locationForType(DateTime.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected final static HiddenKey N_SEC_IDENTIFIER = new HiddenKey("nSec");
    /**
     * A long location, so the value is kept as a primitive and the getter unboxes it with a cast.
     */
    protected final static Property N_SEC_PROPERTY = Property.create(N_SEC_IDENTIFIER, TIME_ALLOCATOR.locationForType(long.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected final static HiddenKey ZONE_IDENTIFIER = new HiddenKey("zone");
    /**
     * Zone and offset are typed as Object, so any non-null value fits; the setters' asserts reject
     * null before it reaches the location.
     */
    protected final static Property ZONE_PROPERTY = Property.create(ZONE_IDENTIFIER, TIME_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected final static HiddenKey OFFSET_IDENTIFIER = new HiddenKey("offset");
    protected final static Property OFFSET_PROPERTY = Property.create(OFFSET_IDENTIFIER, TIME_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected final static HiddenKey RELATIVE_OFFSET_IDENTIFIER = new HiddenKey("relativeOffset");
    /**
     * Both flags use boolean locations, so storing a Boolean here never needs a shape change.
     */
    protected final static Property RELATIVE_OFFSET_PROPERTY = Property.create(RELATIVE_OFFSET_IDENTIFIER, TIME_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected final static HiddenKey IS_UTC_IDENTIFIER = new HiddenKey("isUtc");
    protected final static Property IS_UTC_PROPERTY = Property.create(IS_UTC_IDENTIFIER, TIME_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected TimeLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createTimeShape(DynamicObject logicalClass,
                                                DynamicObject metaClass) {
        // The order of addProperty calls fixes the order of the values that factory.newInstance
        // expects, so createTime must pass its arguments in this same order: dateTime, nSec, zone,
        // offset, relativeOffset, isUtc. Reordering one side without the other would store values
        // in the wrong fields.
        return LAYOUT.createShape(new TimeType(logicalClass, metaClass))
                .addProperty(DATE_TIME_PROPERTY)
                .addProperty(N_SEC_PROPERTY)
                .addProperty(ZONE_PROPERTY)
                .addProperty(OFFSET_PROPERTY)
                .addProperty(RELATIVE_OFFSET_PROPERTY)
                .addProperty(IS_UTC_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createTime(DynamicObjectFactory factory,
                                    DateTime dateTime,
                                    long nSec,
                                    Object zone,
                                    Object offset,
                                    boolean relativeOffset,
                                    boolean isUtc) {
        assert factory != null;
        // Tells the partial evaluator that the factory must be a compile-time constant, so the
        // shape checks below and the allocation can fold away in compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        // The asserts state the preconditions: the factory must come from createTimeShape and the
        // reference fields must be non-null. They run only when Java assertions are enabled.
        assert createsTime(factory);
        assert factory.getShape().hasProperty(DATE_TIME_IDENTIFIER);
        assert factory.getShape().hasProperty(N_SEC_IDENTIFIER);
        assert factory.getShape().hasProperty(ZONE_IDENTIFIER);
        assert factory.getShape().hasProperty(OFFSET_IDENTIFIER);
        assert factory.getShape().hasProperty(RELATIVE_OFFSET_IDENTIFIER);
        assert factory.getShape().hasProperty(IS_UTC_IDENTIFIER);
        assert dateTime != null;
        assert zone != null;
        assert offset != null;
        // Arguments follow the property order set in createTimeShape.
        return factory.newInstance(dateTime,
                nSec,
                zone,
                offset,
                relativeOffset,
                isUtc);
    }

    @Override
    public boolean isTime(DynamicObject object) {
        // Decides by the shape's object type alone, so any object whose type is a TimeType counts,
        // whatever its logical class.
        return isTime(object.getShape().getObjectType());
    }

    private boolean isTime(com.oracle.truffle.api.object.ObjectType objectType) {
        return objectType instanceof TimeType;
    }

    private boolean createsTime(DynamicObjectFactory factory) {
        return isTime(factory.getShape().getObjectType());
    }

    @Override
    public DateTime getDateTime(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(DATE_TIME_IDENTIFIER);
        // The cast matches the DateTime location type. The asserts above are the only check that
        // the object is a time object, and they run only when assertions are on.
        return (DateTime) DATE_TIME_PROPERTY.get(object, true);
    }

    @Override
    public void setDateTime(DynamicObject object, DateTime value) {
        assert isTime(object);
        assert object.getShape().hasProperty(DATE_TIME_IDENTIFIER);
        assert value != null;
        try {
            // Passing the object's current shape keeps the write in place: the property is already
            // part of that shape, so no new shape is created.
            DATE_TIME_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            // Either checked exception here means the location refused a value the layout should
            // always accept, so it is rethrown unchecked.
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public long getNSec(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(N_SEC_IDENTIFIER);
        // The location returns a boxed Long, which the cast unboxes to a long.
        return (long) N_SEC_PROPERTY.get(object, true);
    }

    @Override
    public void setNSec(DynamicObject object, long value) {
        assert isTime(object);
        assert object.getShape().hasProperty(N_SEC_IDENTIFIER);
        try {
            // The long is boxed to a Long, which matches the long location, so
            // IncompatibleLocationException is not expected.
            N_SEC_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public Object getZone(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(ZONE_IDENTIFIER);
        // The cast to Object has no effect; the zone is returned as stored.
        return (Object) ZONE_PROPERTY.get(object, true);
    }

    @Override
    public void setZone(DynamicObject object, Object value) {
        assert isTime(object);
        assert object.getShape().hasProperty(ZONE_IDENTIFIER);
        assert value != null;
        try {
            ZONE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public Object getOffset(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(OFFSET_IDENTIFIER);
        return (Object) OFFSET_PROPERTY.get(object, true);
    }

    @Override
    public void setOffset(DynamicObject object, Object value) {
        assert isTime(object);
        assert object.getShape().hasProperty(OFFSET_IDENTIFIER);
        assert value != null;
        try {
            OFFSET_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public boolean getRelativeOffset(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(RELATIVE_OFFSET_IDENTIFIER);
        return (boolean) RELATIVE_OFFSET_PROPERTY.get(object, true);
    }

    @Override
    public void setRelativeOffset(DynamicObject object, boolean value) {
        assert isTime(object);
        assert object.getShape().hasProperty(RELATIVE_OFFSET_IDENTIFIER);
        try {
            // Same in-place write as the other setters, storing a boolean into the boolean
            // location.
            RELATIVE_OFFSET_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public boolean getIsUtc(DynamicObject object) {
        assert isTime(object);
        assert object.getShape().hasProperty(IS_UTC_IDENTIFIER);
        return (boolean) IS_UTC_PROPERTY.get(object, true);
    }

    @Override
    public void setIsUtc(DynamicObject object, boolean value) {
        assert isTime(object);
        assert object.getShape().hasProperty(IS_UTC_IDENTIFIER);
        try {
            // A failure here is wrapped in the same unchecked exception the other setters use.
            IS_UTC_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

}
