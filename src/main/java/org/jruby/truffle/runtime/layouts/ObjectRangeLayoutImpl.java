/*
 * Implements the layout for Ruby ranges whose endpoints are arbitrary objects: a shape tagged with
 * ObjectRangeType holds three hidden slots, an exclusive-end flag and the begin and end values.
 * The shape factory fixes their order, createObjectRange fills them in that order, and the getters
 * and setters reach each slot through a shared static Property. None of these slots is final, so a
 * range can be changed in place after creation. Type tests accept any object and check only that
 * its shape's object type is an ObjectRangeType.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;

public class ObjectRangeLayoutImpl extends BasicObjectLayoutImpl implements ObjectRangeLayout {

    public static final ObjectRangeLayout INSTANCE = new ObjectRangeLayoutImpl();

    protected ObjectRangeLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createObjectRangeShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass) {
        // Property order here is the argument order of factory.newInstance, so createObjectRange
        // must pass excludedEnd, begin and end in this sequence; reordering one side without the
        // other would store values in the wrong slots.
        return LAYOUT.createShape(new ObjectRangeType(logicalClass, metaClass))
                .addProperty(EXCLUDED_END_PROPERTY)
                .addProperty(BEGIN_PROPERTY)
                .addProperty(END_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createObjectRange(DynamicObjectFactory factory, boolean excludedEnd, Object begin, Object end) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        // These asserts run only with assertions enabled; they catch a factory for another layout,
        // whose slots would not line up with the three values passed below.
        assert createsObjectRange(factory);
        assert factory.getShape().hasProperty(EXCLUDED_END_IDENTIFIER);
        assert factory.getShape().hasProperty(BEGIN_IDENTIFIER);
        assert factory.getShape().hasProperty(END_IDENTIFIER);
        return factory.newInstance(excludedEnd, begin, end);
    }

    @Override
    public boolean isObjectRange(Object object) {
        // Accepts any value, so callers can test Ruby values that may be boxed primitives; a
        // non-DynamicObject such as an Integer gives false without a cast.
        return object instanceof DynamicObject && isObjectRange((DynamicObject) object);
    }

    @Override
    public boolean isObjectRange(DynamicObject object) {
        return isObjectRange(object.getShape().getObjectType());
    }

    private boolean isObjectRange(ObjectType objectType) {
        return objectType instanceof ObjectRangeType;
    }

    private boolean createsObjectRange(DynamicObjectFactory factory) {
        return isObjectRange(factory.getShape().getObjectType());
    }

    @Override
    public boolean getExcludedEnd(DynamicObject object) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(EXCLUDED_END_IDENTIFIER);
        // The slot is a boolean location, so the value comes back as an Object and the cast
        // unboxes it.
        return (boolean) EXCLUDED_END_PROPERTY.get(object, true);
    }

    @Override
    public void setExcludedEnd(DynamicObject object, boolean value) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(EXCLUDED_END_IDENTIFIER);
        try {
            // Writes against the object's current shape; the checked exceptions for an
            // incompatible value type or a final slot are rethrown unchecked, since this slot is
            // not final and only ever receives a boolean.
            EXCLUDED_END_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public Object getBegin(DynamicObject object) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(BEGIN_IDENTIFIER);
        return BEGIN_PROPERTY.get(object, true);
    }

    @Override
    public void setBegin(DynamicObject object, Object value) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(BEGIN_IDENTIFIER);
        try {
            // Begin and end locations are typed as Object, so any value fits here and the catch
            // only wraps the checked exceptions the API declares.
            BEGIN_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public Object getEnd(DynamicObject object) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(END_IDENTIFIER);
        return END_PROPERTY.get(object, true);
    }

    @Override
    public void setEnd(DynamicObject object, Object value) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(END_IDENTIFIER);
        try {
            END_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    protected static class ObjectRangeType extends BasicObjectType {

        public ObjectRangeType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        @Override
        public ObjectRangeType setLogicalClass(DynamicObject logicalClass) {
            return new ObjectRangeType(logicalClass, metaClass);
        }

        @Override
        public ObjectRangeType setMetaClass(DynamicObject metaClass) {
            return new ObjectRangeType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator OBJECT_RANGE_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey EXCLUDED_END_IDENTIFIER = new HiddenKey("excludedEnd");

    protected static final Property EXCLUDED_END_PROPERTY;

    static {
        Location location;
        // Marked NonNull but not Final, so setExcludedEnd can overwrite the flag, and it never
        // holds null since callers can only pass a primitive boolean.
        location = OBJECT_RANGE_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull));
        EXCLUDED_END_PROPERTY = Property.create(EXCLUDED_END_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey BEGIN_IDENTIFIER = new HiddenKey("begin");

    protected static final Property BEGIN_PROPERTY;

    static {
        Location location;
        // Begin and end take any object, null included, because these locations carry no
        // modifiers; each locationForType call reserves a separate location on the same allocator.
        location = OBJECT_RANGE_ALLOCATOR.locationForType(Object.class);
        BEGIN_PROPERTY = Property.create(BEGIN_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey END_IDENTIFIER = new HiddenKey("end");

    protected static final Property END_PROPERTY;

    static {
        Location location;
        location = OBJECT_RANGE_ALLOCATOR.locationForType(Object.class);
        END_PROPERTY = Property.create(END_IDENTIFIER, location, 0);
    }

}
