/*
 * Defines how trace point objects are stored in Truffle's dynamic object model. Eight fields sit
 * under hidden keys, and each field's storage location comes from one shared allocator.
 * createTracePointShape builds a shape from these properties for a given logical class and
 * metaclass and returns its factory. createTracePoint hands the field values to that factory by
 * position, in the order the properties were added. The typed getters and setters then read and
 * write through the same static Property objects. Any setter failure is rethrown as an unchecked
 * UnsupportedOperationException.
 */
package org.jruby.truffle.core.tracepoint;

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

/**
 * Extends the basic-object layout, which supplies the LAYOUT used unqualified below and the base
 * object type that TracePointType builds on.
 */
@GeneratedBy(TracePointLayout.class)
public class TracePointLayoutImpl extends BasicObjectLayoutImpl implements TracePointLayout {

    /**
     * One shared instance serves every caller; the constructor is protected rather than private,
     * so subclasses of this layout can still call it.
     */
    public static final TracePointLayout INSTANCE = new TracePointLayoutImpl();

    protected TracePointLayoutImpl() {
    }

    /**
     * Marks a shape as holding a trace point: isTracePoint tests the shape's object type with
     * instanceof, so any subclass of this type also counts.
     */
    public static class TracePointType extends org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl.BasicObjectType {

        public TracePointType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Returns a fresh type instead of changing this one, keeping the current metaclass. The
         * result is still a TracePointType, so objects whose class is changed this way still pass
         * isTracePoint.
         */
        @Override
        public TracePointLayoutImpl.TracePointType setLogicalClass(DynamicObject logicalClass) {
            return new TracePointLayoutImpl.TracePointType(logicalClass, metaClass);
        }

        /**
         * Mirror of setLogicalClass: builds a new type that keeps the current logical class and
         * replaces only the metaclass.
         */
        @Override
        public TracePointLayoutImpl.TracePointType setMetaClass(DynamicObject metaClass) {
            return new TracePointLayoutImpl.TracePointType(logicalClass, metaClass);
        }
    }

    /**
     * All eight locations are taken from this single allocator so that each property gets its own
     * slot within one object layout.
     */
    protected static final Shape.Allocator TRACE_POINT_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey TAGS_IDENTIFIER = new HiddenKey("tags");
    /**
     * Tags are kept as an Object[] location; the getter casts back to Object[].
     */
    protected static final Property TAGS_PROPERTY = Property.create(TAGS_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(Object[].class), 0);
    protected static final HiddenKey EVENT_IDENTIFIER = new HiddenKey("event");
    protected static final Property EVENT_PROPERTY = Property.create(EVENT_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(DynamicObject.class), 0);
    protected static final HiddenKey PATH_IDENTIFIER = new HiddenKey("path");
    protected static final Property PATH_PROPERTY = Property.create(PATH_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(DynamicObject.class), 0);
    protected static final HiddenKey LINE_IDENTIFIER = new HiddenKey("line");
    /**
     * The NonNull modifier lets the line be held as a primitive int, so this location never holds
     * null.
     */
    protected static final Property LINE_PROPERTY = Property.create(LINE_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey BINDING_IDENTIFIER = new HiddenKey("binding");
    protected static final Property BINDING_PROPERTY = Property.create(BINDING_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(DynamicObject.class), 0);
    protected static final HiddenKey PROC_IDENTIFIER = new HiddenKey("proc");
    protected static final Property PROC_PROPERTY = Property.create(PROC_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(DynamicObject.class), 0);
    protected static final HiddenKey EVENT_BINDING_IDENTIFIER = new HiddenKey("eventBinding");
    /**
     * Unlike binding, which is typed DynamicObject, eventBinding has an Object location and
     * accepts any value.
     */
    protected static final Property EVENT_BINDING_PROPERTY = Property.create(EVENT_BINDING_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(Object.class), 0);
    protected static final HiddenKey INSIDE_PROC_IDENTIFIER = new HiddenKey("insideProc");
    /**
     * Like line, a NonNull primitive location, so the flag is always true or false.
     */
    protected static final Property INSIDE_PROC_PROPERTY = Property.create(INSIDE_PROC_IDENTIFIER, TRACE_POINT_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);

    /**
     * The order of the addProperty calls fixes the order of the positional values that
     * createTracePoint passes to newInstance. Reordering, adding or removing a property here means
     * changing that call to match.
     */
    @Override
    public com.oracle.truffle.api.object.DynamicObjectFactory createTracePointShape(DynamicObject logicalClass, DynamicObject metaClass) {
        return LAYOUT.createShape(new TracePointLayoutImpl.TracePointType(logicalClass, metaClass))
                .addProperty(TAGS_PROPERTY)
                .addProperty(EVENT_PROPERTY)
                .addProperty(PATH_PROPERTY)
                .addProperty(LINE_PROPERTY)
                .addProperty(BINDING_PROPERTY)
                .addProperty(PROC_PROPERTY)
                .addProperty(EVENT_BINDING_PROPERTY)
                .addProperty(INSIDE_PROC_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createTracePoint(com.oracle.truffle.api.object.DynamicObjectFactory factory, Object[] tags, DynamicObject event, DynamicObject path, int line, DynamicObject binding, DynamicObject proc, Object eventBinding, boolean insideProc) {
        // These checks run only when Java assertions are enabled. partialEvaluationConstant
        // requires the factory to be a compile-time constant when the code is partially evaluated,
        // so callers should pass a cached factory.
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsTracePoint(factory);
        assert factory.getShape().hasProperty(TAGS_IDENTIFIER);
        assert factory.getShape().hasProperty(EVENT_IDENTIFIER);
        assert factory.getShape().hasProperty(PATH_IDENTIFIER);
        assert factory.getShape().hasProperty(LINE_IDENTIFIER);
        assert factory.getShape().hasProperty(BINDING_IDENTIFIER);
        assert factory.getShape().hasProperty(PROC_IDENTIFIER);
        assert factory.getShape().hasProperty(EVENT_BINDING_IDENTIFIER);
        assert factory.getShape().hasProperty(INSIDE_PROC_IDENTIFIER);
        // Values map by position to the properties in the order createTracePointShape added them:
        // tags, event, path, line, binding, proc, eventBinding, insideProc.
        return factory.newInstance(tags, event, path, line, binding, proc, eventBinding, insideProc);
    }

    @Override
    public boolean isTracePoint(DynamicObject object) {
        return isTracePoint(object.getShape().getObjectType());
    }

    /**
     * Shared by the public check and createsTracePoint so that objects and factories are
     * classified the same way.
     */
    private static boolean isTracePoint(ObjectType objectType) {
        return objectType instanceof TracePointLayoutImpl.TracePointType;
    }

    /**
     * Used only by the assertion in createTracePoint to reject factories built for some other
     * object type.
     */
    private static boolean createsTracePoint(DynamicObjectFactory factory) {
        return isTracePoint(factory.getShape().getObjectType());
    }

    @Override
    public Object[] getTags(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(TAGS_IDENTIFIER);
        // The second argument to get is the result of the trace point type check, passed to the
        // property as the condition for the read.
        return (Object[]) TAGS_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setTags(DynamicObject object, Object[] value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(TAGS_IDENTIFIER);
        try {
            // Writes into the location fixed by the object's current shape. If that location
            // cannot take the value, or is final, the checked exception is wrapped so callers do
            // not have to declare it.
            TAGS_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public DynamicObject getEvent(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(EVENT_IDENTIFIER);
        return (DynamicObject) EVENT_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setEvent(DynamicObject object, DynamicObject value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(EVENT_IDENTIFIER);
        try {
            // Same write path as setTags, for the event location; it fails the same way on an
            // incompatible or final location.
            EVENT_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public DynamicObject getPath(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(PATH_IDENTIFIER);
        return (DynamicObject) PATH_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setPath(DynamicObject object, DynamicObject value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(PATH_IDENTIFIER);
        try {
            PATH_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public int getLine(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(LINE_IDENTIFIER);
        // The NonNull int location yields a boxed Integer here, which the cast unboxes back to
        // int.
        return (int) LINE_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setLine(DynamicObject object, int value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(LINE_IDENTIFIER);
        try {
            // The int value is boxed for the call to set; a location that rejects it ends in
            // UnsupportedOperationException, as in the other setters.
            LINE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public DynamicObject getBinding(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(BINDING_IDENTIFIER);
        return (DynamicObject) BINDING_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setBinding(DynamicObject object, DynamicObject value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(BINDING_IDENTIFIER);
        try {
            BINDING_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public DynamicObject getProc(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(PROC_IDENTIFIER);
        return (DynamicObject) PROC_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setProc(DynamicObject object, DynamicObject value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(PROC_IDENTIFIER);
        try {
            PROC_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getEventBinding(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(EVENT_BINDING_IDENTIFIER);
        // No cast is needed, because both the location and the return type are Object.
        return EVENT_BINDING_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setEventBinding(DynamicObject object, Object value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(EVENT_BINDING_IDENTIFIER);
        try {
            // Any Object value fits this location's declared type, but the wrapping of location
            // exceptions is kept as in the other setters.
            EVENT_BINDING_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public boolean getInsideProc(DynamicObject object) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(INSIDE_PROC_IDENTIFIER);
        // Unboxes the stored Boolean; the NonNull location means the value is never null.
        return (boolean) INSIDE_PROC_PROPERTY.get(object, isTracePoint(object));
    }

    @Override
    public void setInsideProc(DynamicObject object, boolean value) {
        assert isTracePoint(object);
        assert object.getShape().hasProperty(INSIDE_PROC_IDENTIFIER);
        try {
            // Writes the flag through the primitive boolean location fixed by the object's current
            // shape.
            INSIDE_PROC_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
