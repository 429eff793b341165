package org.jruby.truffle.stdlib.psych;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.emitter.Emitter;

/**
 * This class performs operations specific to the memory layout of Truffle Emitter objects.
 */
@GeneratedBy(EmitterLayout.class)
public class EmitterLayoutImpl extends BasicObjectLayoutImpl implements EmitterLayout {

    /**
     * A singleton that implements this layout version.
     */
    public static final EmitterLayout INSTANCE = new EmitterLayoutImpl();

    /**
     * This version of the layout uses a Java class of type
     * EmitterType which is a subclass of
     * BasicObjectType to embody the class hierarchy of the
     * Ruby objects stored in the instances of this shape. This
     * divides shapes into equivalence classes by Ruby class hierarchy.
     * An instanceof check on EmitterType distinguishes this class from
     * the other subclasses of BasicObjectType.
     */
    public static class EmitterType extends BasicObjectLayoutImpl.BasicObjectType {
        public EmitterType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public EmitterType setLogicalClass(DynamicObject logicalClass) {
            // Object types are not changed in place. Returning a new EmitterType keeps the emitter
            // check true for the resulting shape.
            return new EmitterType(logicalClass, metaClass);
        }

        @Override
        public EmitterType setMetaClass(DynamicObject metaClass) {
            return new EmitterType(logicalClass, metaClass);
        }
    }

    /**
     * Instances come from INSTANCE. The constructor is protected so that subclasses can extend
     * this layout.
     */
    protected EmitterLayoutImpl() {
    }

    /* Instance and Object type checking */

    private static boolean isEmitter(ObjectType objectType) {
        // Because this uses instanceof, object types that subclass EmitterType also count as
        // emitters.
        return objectType instanceof EmitterType;
    }

    /**
     * Creates a factory for Emitter objects whose shape uses an
     * EmitterType as its objectType and holds the emitter, options
     * and io properties.
     */
    @Override
    public DynamicObjectFactory createEmitterShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // Properties are added in the order emitter, options, io, and createEmitter passes its
        // values to newInstance in that same order. Reordering either side stores values in the
        // wrong slots.
        return LAYOUT.createShape(new EmitterType(logicalClass, metaClass)).addProperty(EMITTER_PROPERTY).addProperty(OPTIONS_PROPERTY).addProperty(IO_PROPERTY).createFactory();
    }

    /* Allocation and initialization */

    protected static final Shape.Allocator EMITTER_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * The getter for the ruby-instance variable emitter uses this hidden
     * property to avoid conflicts with the namespace of
     * normal ruby-instance variables.
     */
    protected static final HiddenKey EMITTER_IDENTIFIER = new HiddenKey("emitter");

    /**
     * The property used to set and get the ruby instance variable
     * emitter. The property is set by the constructor
     * createEmitter. */
    protected static final Property EMITTER_PROPERTY = Property.create(EMITTER_IDENTIFIER, EMITTER_ALLOCATOR.locationForType(Emitter.class), 0);
    /**
     * The getter for the ruby-instance variable options uses this hidden
     * property to avoid conflicts with the namespace of
     * normal ruby-instance variables.
     */
    protected static final HiddenKey OPTIONS_IDENTIFIER = new HiddenKey("options");

    /**
     * The property used to set and get the ruby instance variable
     * options. The property is set by the constructor
     * createEmitter. */
    protected static final Property OPTIONS_PROPERTY = Property.create(OPTIONS_IDENTIFIER, EMITTER_ALLOCATOR.locationForType(DumperOptions.class), 0);
    /**
     * The getter for the ruby-instance variable io uses this hidden
     * property to avoid conflicts with the namespace of
     * normal ruby-instance variables.
     */
    protected static final HiddenKey IO_IDENTIFIER = new HiddenKey("io");

    /**
     * The property used to set and get the ruby instance variable
     * io. The property is set by the constructor
     * createEmitter. */
    protected static final Property IO_PROPERTY = Property.create(IO_IDENTIFIER, EMITTER_ALLOCATOR.locationForType(Object.class), 0);
    @Override
    public DynamicObject createEmitter(DynamicObjectFactory factory, Emitter emitter, DumperOptions options, Object io) {
        assert factory != null;
        // The factory must be a compilation constant so the shape checks below and the allocation
        // specialise to a single shape.
        CompilerAsserts.partialEvaluationConstant(factory);
        // This rejects factories built for another object type. The three property checks that
        // follow ensure newInstance has a slot for each argument.
        assert createsEmitter(factory);
        assert factory.getShape().hasProperty(EMITTER_IDENTIFIER);
        assert factory.getShape().hasProperty(OPTIONS_IDENTIFIER);
        assert factory.getShape().hasProperty(IO_IDENTIFIER);
        return factory.newInstance(emitter, options, io);
    }

    /* Query methods */

    @Override
    public boolean isEmitter(DynamicObject object) {
        // This is decided by the shape's object type alone, not by whether the three properties
        // are present.
        return isEmitter(object.getShape().getObjectType());
    }

    private static boolean createsEmitter(DynamicObjectFactory factory) {
        return isEmitter(factory.getShape().getObjectType());
    }

    /* Properties */

    @Override
    public Emitter getEmitter(DynamicObject object) {
        assert isEmitter(object);
        assert object.getShape().hasProperty(EMITTER_IDENTIFIER);
        // The type check is passed as the condition under which the read may assume the location
        // belongs to this object's shape.
        return (Emitter) EMITTER_PROPERTY.get(object, isEmitter(object));
    }

    @Override
    public void setEmitter(DynamicObject object, Emitter value) {
        assert isEmitter(object);
        assert object.getShape().hasProperty(EMITTER_IDENTIFIER);
        try {
            EMITTER_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            // A value the typed location rejects, or a write to a final location, surfaces as an
            // unchecked error instead of moving the property to a new location.
            throw new UnsupportedOperationException(e);
        }
    }
    @Override
    public DumperOptions getOptions(DynamicObject object) {
        assert isEmitter(object);
        assert object.getShape().hasProperty(OPTIONS_IDENTIFIER);
        return (DumperOptions) OPTIONS_PROPERTY.get(object, isEmitter(object));
    }

    @Override
    public void setOptions(DynamicObject object, DumperOptions value) {
        assert isEmitter(object);
        assert object.getShape().hasProperty(OPTIONS_IDENTIFIER);
        try {
            OPTIONS_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }
    @Override
    public Object getIo(DynamicObject object) {
        assert isEmitter(object);
        assert object.getShape().hasProperty(IO_IDENTIFIER);
        // The io location is typed Object, so any Ruby value can be stored there, unlike the
        // emitter and options slots.
        return (Object) IO_PROPERTY.get(object, isEmitter(object));
    }

    @Override
    public void setIo(DynamicObject object, Object value) {
        assert isEmitter(object);
        assert object.getShape().hasProperty(IO_IDENTIFIER);
        try {
            IO_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
