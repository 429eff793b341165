/*
 * Implements ExceptionLayout with two hidden properties, message and backtrace, neither of them
 * final or non-null. createExceptionShape builds a factory whose shape carries an ExceptionType.
 * createException allocates through it with the message first and the backtrace second. The
 * getters and setters assert type and shape before touching a property. The setters write in place
 * against the current shape and turn the object model's refusal exceptions into an unchecked one.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.language.backtrace.Backtrace;

public class ExceptionLayoutImpl extends BasicObjectLayoutImpl implements ExceptionLayout {

    public static final ExceptionLayout INSTANCE = new ExceptionLayoutImpl();

    protected static class ExceptionType extends BasicObjectLayoutImpl.BasicObjectType {

        public ExceptionType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Builds a new ExceptionType so an object whose class is changed is still recognized by
         * isException.
         */
        @Override
        public ExceptionType setLogicalClass(DynamicObject logicalClass) {
            return new ExceptionType(logicalClass, metaClass);
        }

        @Override
        public ExceptionType setMetaClass(DynamicObject metaClass) {
            return new ExceptionType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator EXCEPTION_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey MESSAGE_IDENTIFIER = new HiddenKey("message");
    protected static final Property MESSAGE_PROPERTY;
    protected static final HiddenKey BACKTRACE_IDENTIFIER = new HiddenKey("backtrace");
    protected static final Property BACKTRACE_PROPERTY;

    static {
        // The location is typed Object, so the message can hold any value, including null.
        MESSAGE_PROPERTY = Property.create(MESSAGE_IDENTIFIER, EXCEPTION_ALLOCATOR.locationForType(Object.class), 0);
        // The location has no modifiers, so the backtrace may be null and can be replaced by
        // setBacktrace.
        BACKTRACE_PROPERTY = Property.create(BACKTRACE_IDENTIFIER, EXCEPTION_ALLOCATOR.locationForType(Backtrace.class), 0);
    }

    protected ExceptionLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createExceptionShape(DynamicObject logicalClass, DynamicObject metaClass) {
        return LAYOUT.createShape(new ExceptionLayoutImpl.ExceptionType(logicalClass, metaClass))
                .addProperty(MESSAGE_PROPERTY)
                .addProperty(BACKTRACE_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createException(DynamicObjectFactory factory, Object message, Backtrace backtrace) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsException(factory);
        assert factory.getShape().hasProperty(MESSAGE_IDENTIFIER);
        assert factory.getShape().hasProperty(BACKTRACE_IDENTIFIER);
        // The message lands in slot 0 and the backtrace in slot 1 because createExceptionShape
        // adds them in that order; neither value is checked for null.
        return factory.newInstance(new Object[]{message, backtrace});
    }

    @Override
    public boolean isException(DynamicObject object) {
        // There is no Object overload, so a null argument fails at getShape.
        return isException(object.getShape().getObjectType());
    }

    private boolean isException(ObjectType objectType) {
        return objectType instanceof ExceptionType;
    }

    private boolean createsException(DynamicObjectFactory factory) {
        return isException(factory.getShape().getObjectType());
    }

    @Override
    public Object getMessage(DynamicObject object) {
        assert isException(object);
        assert object.getShape().hasProperty(MESSAGE_IDENTIFIER);
        // No cast is needed because the location is typed Object.
        return MESSAGE_PROPERTY.get(object, true);
    }

    @Override
    public void setMessage(DynamicObject object, Object value) {
        assert isException(object);
        assert object.getShape().hasProperty(MESSAGE_IDENTIFIER);
        try {
            // The location accepts any Object and is not final, so the caught exceptions should
            // not occur for a correctly shaped object.
            MESSAGE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public Backtrace getBacktrace(DynamicObject object) {
        assert isException(object);
        assert object.getShape().hasProperty(BACKTRACE_IDENTIFIER);
        return (Backtrace) BACKTRACE_PROPERTY.get(object, true);
    }

    @Override
    public void setBacktrace(DynamicObject object, Backtrace value) {
        assert isException(object);
        assert object.getShape().hasProperty(BACKTRACE_IDENTIFIER);
        try {
            // The backtrace location is non-final and typed Backtrace, so a caught exception would
            // mean a layout mismatch rather than a bad value.
            BACKTRACE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }
}
