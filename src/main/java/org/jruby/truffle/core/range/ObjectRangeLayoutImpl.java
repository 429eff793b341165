/*
 * Defines the object layout for Ruby ranges over arbitrary objects: each such range is a
 * DynamicObject holding an excluded-end flag, a begin value and an end value in hidden properties.
 * Callers first build a factory with createObjectRangeShape for a given logical class and
 * metaclass, then pass that factory to createObjectRange to allocate instances. The getters and
 * setters read and write the three slots in place, and the isObjectRange checks recognise these
 * objects by the ObjectType on their shape.
 */
package org.jruby.truffle.core.range;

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

@GeneratedBy(ObjectRangeLayout.class)
public class ObjectRangeLayoutImpl extends BasicObjectLayoutImpl implements ObjectRangeLayout {

    /**
     * One shared instance serves all callers, since the layout keeps no per-object state and its
     * constructor is protected.
     */
    public static final ObjectRangeLayout INSTANCE = new ObjectRangeLayoutImpl();

    /**
     * Shapes whose ObjectType is an ObjectRangeType are what isObjectRange accepts, so every range
     * shape must be built with this type.
     */
    public static class ObjectRangeType extends BasicObjectType {

        public ObjectRangeType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Changing the class yields a fresh type object and leaves this one unchanged; the
         * metaclass is carried over as is.
         */
        @Override
        public ObjectRangeType setLogicalClass(DynamicObject newLogicalClass) {
            return new ObjectRangeType(newLogicalClass, metaClass);
        }

        @Override
        public ObjectRangeType setMetaClass(DynamicObject newMetaClass) {
            return new ObjectRangeType(logicalClass, newMetaClass);
        }

    }

    /**
     * A single allocator hands out the locations for all three properties below, so they get
     * distinct storage slots within the same shape.
     */
    protected final static Shape.Allocator OBJECT_RANGE_ALLOCATOR = LAYOUT.createAllocator();

    protected final static HiddenKey EXCLUDED_END_IDENTIFIER = new HiddenKey("excludedEnd");
    /**
     * The flag lives in a primitive boolean location marked NonNull, while begin and end use
     * general Object locations and may hold any Ruby value.
     */
    protected final static Property EXCLUDED_END_PROPERTY = Property.create(EXCLUDED_END_IDENTIFIER, OBJECT_RANGE_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected final static HiddenKey BEGIN_IDENTIFIER = new HiddenKey("begin");
    protected final static Property BEGIN_PROPERTY = Property.create(BEGIN_IDENTIFIER, OBJECT_RANGE_ALLOCATOR.locationForType(Object.class), 0);
    protected final static HiddenKey END_IDENTIFIER = new HiddenKey("end");
    protected final static Property END_PROPERTY = Property.create(END_IDENTIFIER, OBJECT_RANGE_ALLOCATOR.locationForType(Object.class), 0);

    protected ObjectRangeLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createObjectRangeShape(DynamicObject logicalClass,
            DynamicObject metaClass) {
        // The order of addProperty calls fixes the positional order that factory.newInstance
        // expects in createObjectRange.
        return LAYOUT.createShape(new ObjectRangeType(logicalClass, metaClass))
                .addProperty(EXCLUDED_END_PROPERTY)
                .addProperty(BEGIN_PROPERTY)
                .addProperty(END_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createObjectRange(DynamicObjectFactory factory,
            boolean excludedEnd,
            Object begin,
            Object end) {
        assert factory != null;
        // Requiring the factory to be a partial-evaluation constant lets compiled code treat the
        // shape as fixed at each allocation site.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert ObjectRangeLayoutImpl.createsObjectRange(factory);
        assert factory.getShape().hasProperty(EXCLUDED_END_IDENTIFIER);
        assert factory.getShape().hasProperty(BEGIN_IDENTIFIER);
        assert factory.getShape().hasProperty(END_IDENTIFIER);
        // Arguments are positional and must follow the property order of createObjectRangeShape:
        // excludedEnd, then begin, then end.
        return factory.newInstance(excludedEnd,
                begin,
                end);
    }

    @Override
    public boolean isObjectRange(Object object) {
        // Anything that is not a DynamicObject, for example a boxed Integer, gives false without
        // attempting the cast.
        return object instanceof DynamicObject && isObjectRange((DynamicObject) object);
    }

    @Override
    public boolean isObjectRange(DynamicObject object) {
        return isObjectRange(object.getShape().getObjectType());
    }

    private static boolean isObjectRange(ObjectType objectType) {
        // The instanceof test also accepts any subclass of ObjectRangeType.
        return objectType instanceof ObjectRangeType;
    }

    private static boolean createsObjectRange(DynamicObjectFactory factory) {
        return isObjectRange(factory.getShape().getObjectType());
    }

    @Override
    public boolean getExcludedEnd(DynamicObject object) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(EXCLUDED_END_IDENTIFIER);
        // The result of the range check is passed as the condition argument to Property.get,
        // telling it the object's shape has already been checked.
        return (boolean) EXCLUDED_END_PROPERTY.get(object, isObjectRange(object));
    }

    @Override
    public void setExcludedEnd(DynamicObject object, boolean value) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(EXCLUDED_END_IDENTIFIER);
        try {
            // The value is written against the object's current shape, so the property must
            // already exist; location failures are rethrown as unchecked
            // UnsupportedOperationException.
            EXCLUDED_END_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getBegin(DynamicObject object) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(BEGIN_IDENTIFIER);
        return (Object) BEGIN_PROPERTY.get(object, isObjectRange(object));
    }

    @Override
    public void setBegin(DynamicObject object, Object value) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(BEGIN_IDENTIFIER);
        try {
            BEGIN_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getEnd(DynamicObject object) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(END_IDENTIFIER);
        return (Object) END_PROPERTY.get(object, isObjectRange(object));
    }

    @Override
    public void setEnd(DynamicObject object, Object value) {
        assert isObjectRange(object);
        assert object.getShape().hasProperty(END_IDENTIFIER);
        try {
            END_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
