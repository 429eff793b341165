/*
 * Implements SystemCallErrorLayout on the inherited LAYOUT and message and backtrace properties,
 * adding a hidden errno property. createSystemCallErrorShape yields a factory whose shape holds
 * message, backtrace and errno in that order, and createSystemCallError passes its values to
 * newInstance in the same order. SystemCallErrorType tags shapes so the assertions can confirm
 * that an object or factory belongs to this layout. Static blocks run top to bottom, so the
 * allocator reserves its first locations before ERRNO_PROPERTY takes the next one.
 */
package org.jruby.truffle.core.exception;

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

import org.jruby.truffle.language.backtrace.Backtrace;
import org.jruby.truffle.runtime.layouts.ExceptionLayoutImpl;

@GeneratedBy(SystemCallErrorLayout.class)
public class SystemCallErrorLayoutImpl extends ExceptionLayoutImpl implements SystemCallErrorLayout {

    /**
     * A single shared instance; the protected constructor leaves room only for subclasses.
     */
    public final static SystemCallErrorLayout INSTANCE = new SystemCallErrorLayoutImpl();

    public static class SystemCallErrorType extends ExceptionType {

        public SystemCallErrorType(DynamicObject logicalClass,
                                   DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public SystemCallErrorType setLogicalClass(DynamicObject logicalClass) {
            // Each setter returns a new type object carrying the other class unchanged, so an
            // existing shape's type is never modified.
            return new SystemCallErrorType(logicalClass, this.metaClass);
        }

        @Override
        public SystemCallErrorType setMetaClass(DynamicObject metaClass) {
            return new SystemCallErrorType(this.logicalClass, metaClass);
        }

    }

    protected final static Shape.Allocator SYSTEM_CALL_ERROR_ALLOCATOR = LAYOUT.createAllocator();

    static {
        // These two calls are made only to reserve an Object location and a Backtrace location, so
        // errno, placed in the later static block, lands after them.
        SYSTEM_CALL_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull));
        SYSTEM_CALL_ERROR_ALLOCATOR.locationForType(Backtrace.class);
    }

    protected SystemCallErrorLayoutImpl() {
    }

    /*
     * Create a SystemCallErrorShape.
     */

    @Override
    public DynamicObjectFactory createSystemCallErrorShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass) {
        // The property order must match the argument order of newInstance in
        // createSystemCallError; reordering one without the other would store values in the wrong
        // slots.
        return LAYOUT.createShape(new SystemCallErrorType(logicalClass, metaClass))
            .addProperty(MESSAGE_PROPERTY)
            .addProperty(BACKTRACE_PROPERTY)
                .addProperty(ERRNO_PROPERTY)
            .createFactory();
    }

    @Override
    public DynamicObject createSystemCallError(DynamicObjectFactory factory,
                                             Object message, Backtrace backtrace, Object errno) {
        assert factory != null;
        // The factory has to be a partial-evaluation constant, so that in compiled code the shape
        // checks below fold to constants.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsSystemCallError(factory);
        assert factory.getShape().hasProperty(MESSAGE_IDENTIFIER);
        assert factory.getShape().hasProperty(BACKTRACE_IDENTIFIER);
        assert factory.getShape().hasProperty(ERRNO_IDENTIFIER);

        // Message and errno must be non-null, matching errno's NonNull location, but backtrace is
        // not checked and may be null.
        assert message != null;
        assert errno != null;

        return factory.newInstance(message, backtrace, errno);
    }

    // Type check

    private static boolean isSystemCallError(DynamicObject object) {
        return isSystemCallError(object.getShape().getObjectType());
    }

    private static boolean isSystemCallError(ObjectType objectType) {
        // The check uses instanceof, so shapes typed with a subclass of SystemCallErrorType also
        // pass.
        return objectType instanceof SystemCallErrorType;
    }

    private static boolean createsSystemCallError(DynamicObjectFactory factory) {
        return isSystemCallError(factory.getShape().getObjectType());
    }

    /**
     * A HiddenKey, not a string, so this slot cannot clash with properties keyed by name.
     */
    protected final static HiddenKey ERRNO_IDENTIFIER = new HiddenKey("errno");
    protected final static Property ERRNO_PROPERTY;

    static {
        ERRNO_PROPERTY = Property.create(ERRNO_IDENTIFIER, SYSTEM_CALL_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet
                .of(LocationModifier.NonNull)), 0);
    }

    @Override
    public Object getErrno(DynamicObject object) {
        assert isSystemCallError(object);
        assert object.getShape().hasProperty(ERRNO_IDENTIFIER);
        // The type-check result is passed to get as its condition argument.
        return ERRNO_PROPERTY.get(object, isSystemCallError(object));
    }

    @Override
    public void setErrno(DynamicObject object, Object value) {
        assert isSystemCallError(object);
        assert object.getShape().hasProperty(ERRNO_IDENTIFIER);
        assert value != null;

        try {
            // The write uses the object's current shape, and any location failure is rethrown
            // unchecked as UnsupportedOperationException.
            ERRNO_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
