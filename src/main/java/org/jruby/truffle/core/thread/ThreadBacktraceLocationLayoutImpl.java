/*
 * Lays out Ruby Thread::Backtrace::Location objects as Truffle dynamic objects that hold one
 * hidden Activation. createThreadBacktraceLocationShape builds a factory for a shape tagged with
 * ThreadBacktraceLocationType. createThreadBacktraceLocation stores the activation through that
 * factory, and getActivation reads it back after checking the object type. The type checks are
 * private, so callers cannot ask this layout whether an object is a location.
 */
package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.language.backtrace.Activation;

/**
 * The layout for an instance of the class {@code Thread::Backtrace::Location}.
 */
@GeneratedBy(ThreadBacktraceLocationLayout.class)
public class ThreadBacktraceLocationLayoutImpl extends BasicObjectLayoutImpl implements ThreadBacktraceLocationLayout {

    /**
     * Tags the shapes of location objects. The instanceof checks below identify these objects by
     * this type alone.
     */
    public static class ThreadBacktraceLocationType extends BasicObjectLayoutImpl.BasicObjectType {
        public ThreadBacktraceLocationType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        
        /**
         * Returns a new type rather than mutating this one, so existing shapes keep their classes.
         */
        @Override
        public ThreadBacktraceLocationType setLogicalClass(DynamicObject logicalClass) {
            return new ThreadBacktraceLocationType(logicalClass, metaClass);
        }
        
        @Override
        public ThreadBacktraceLocationType setMetaClass(DynamicObject metaClass) {
            return new ThreadBacktraceLocationType(logicalClass, metaClass);
        }
    }

    /**
     * The instance of this class.
     */
    public static final ThreadBacktraceLocationLayout INSTANCE = new ThreadBacktraceLocationLayoutImpl();

    protected ThreadBacktraceLocationLayoutImpl() {
    }

    protected static final Shape.Allocator THREAD_BACKTRACE_LOCATION_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey ACTIVATION_IDENTIFIER = new HiddenKey("activation");
    /**
     * The hidden key keeps the activation apart from ordinary named properties. NonNull and Final
     * declare that it is set once, at creation, and is never null.
     */
    protected static final Property ACTIVATION_PROPERTY = Property.create(ACTIVATION_IDENTIFIER, THREAD_BACKTRACE_LOCATION_ALLOCATOR.locationForType(Activation.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    @Override
    public DynamicObjectFactory createThreadBacktraceLocationShape(DynamicObject logicalClass,
            DynamicObject metaClass) {
        // The shape has exactly one property, so newInstance below takes exactly one value.
        return LAYOUT.createShape(new ThreadBacktraceLocationType(logicalClass, metaClass))
                .addProperty(ACTIVATION_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createThreadBacktraceLocation(DynamicObjectFactory factory, Activation activation) {
        assert factory != null;
        // Asserts that the factory is constant under partial evaluation, so its shape can fold to
        // a constant.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsThreadBacktraceLocation(factory);
        assert factory.getShape().hasProperty(ACTIVATION_IDENTIFIER);
        // Null is rejected here only when assertions are enabled. The location itself is declared
        // NonNull.
        assert activation != null;
        return factory.newInstance(activation);
    }

    private static boolean isThreadBacktraceLocation(DynamicObject object) {
        return isThreadBacktraceLocation(object.getShape().getObjectType());
    }

    private static boolean isThreadBacktraceLocation(ObjectType objectType) {
        return objectType instanceof ThreadBacktraceLocationType;
    }

    private static boolean createsThreadBacktraceLocation(DynamicObjectFactory factory) {
        return isThreadBacktraceLocation(factory.getShape().getObjectType());
    }

    @Override
    public Activation getActivation(DynamicObject object) {
        assert isThreadBacktraceLocation(object);
        assert object.getShape().hasProperty(ACTIVATION_IDENTIFIER);
        // The result of the type check doubles as the condition argument for get, stating that the
        // object has the expected kind of shape.
        return (Activation) ACTIVATION_PROPERTY.get(object, isThreadBacktraceLocation(object));
    }

}
