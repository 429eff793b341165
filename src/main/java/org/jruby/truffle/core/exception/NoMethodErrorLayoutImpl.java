/*
 * Implements the NoMethodError layout on the Truffle object model by extending the name-error
 * layout with one more hidden property, args. A separate allocator reserves locations for the four
 * inherited properties first, so that args takes the next location after them.
 * createNoMethodErrorShape builds the five-property shape and its factory, and createNoMethodError
 * fills that shape by position. getArgs and setArgs reach args directly through its Property, and
 * their type and shape checks exist only as assertions.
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

@GeneratedBy(NoMethodErrorLayout.class)
public class NoMethodErrorLayoutImpl extends NameErrorLayoutImpl implements NoMethodErrorLayout {

    /**
     * A single shared instance. The constructor is protected, so subclasses can still extend the
     * layout.
     */
    public final static NoMethodErrorLayout INSTANCE = new NoMethodErrorLayoutImpl();

    /**
     * This object type marks shapes as NoMethodError shapes, and the isNoMethodError checks test
     * for exactly this class.
     */
    public static class NoMethodErrorType extends NameErrorType {

        public NoMethodErrorType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public NoMethodErrorType setLogicalClass(DynamicObject logicalClass) {
            // Returns a new type that keeps the current metaclass, rather than changing this one.
            return new NoMethodErrorType(logicalClass, metaClass);
        }

        @Override
        public NoMethodErrorType setMetaClass(DynamicObject metaClass) {
            // Like setLogicalClass, this keeps the logical class and leaves the receiver object
            // unchanged.
            return new NoMethodErrorType(logicalClass, metaClass);
        }
    }

    /**
     * The allocator hands out storage locations in request order, so the order of the calls in the
     * static block below fixes where each property lives.
     */
    protected final static Shape.Allocator NO_METHOD_ERROR_ALLOCATOR =
          LAYOUT.createAllocator();

    protected final static HiddenKey ARGS_IDENTIFIER;
    protected final static Property ARGS_PROPERTY;

    static {
        // Reserve the locations of the inherited properties before allocating the args location
        NO_METHOD_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull));
        // Together with the first reservation above, these calls follow, in order, the properties
        // added before args in createNoMethodErrorShape: message, backtrace, receiver and name.
        // The first and fourth are NonNull, which matches the null assertions on message and name.
        NO_METHOD_ERROR_ALLOCATOR.locationForType(Backtrace.class);
        NO_METHOD_ERROR_ALLOCATOR.locationForType(Object.class);
        NO_METHOD_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull));
        ARGS_IDENTIFIER = new HiddenKey("args");
        // The fifth location is NonNull, so args may never be null; the final 0 is the property's
        // flags value.
        ARGS_PROPERTY = Property.create(ARGS_IDENTIFIER, NO_METHOD_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull)), 0);
    }

    protected NoMethodErrorLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createNoMethodErrorShape(DynamicObject logicalClass,
                                                         DynamicObject metaClass) {
        // Properties are added in a fixed order: message, backtrace, receiver, name, args. The
        // argument order of newInstance depends on this order.
        return LAYOUT.createShape(new NoMethodErrorType(logicalClass, metaClass))
                .addProperty(MESSAGE_PROPERTY)
                .addProperty(BACKTRACE_PROPERTY)
                .addProperty(RECEIVER_PROPERTY)
                .addProperty(NAME_PROPERTY)
                .addProperty(ARGS_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createNoMethodError(DynamicObjectFactory factory,
                                                Object message,
                                                Backtrace backtrace,
                                                Object receiver,
                                                Object name,
                                                Object args) {
        assert factory != null;
        // The factory has to be a constant in partially evaluated code, so that compiled instance
        // creation can rely on its single shape.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsNoMethodError(factory);
        assert factory.getShape().hasProperty(MESSAGE_IDENTIFIER);
        assert factory.getShape().hasProperty(BACKTRACE_IDENTIFIER);
        assert factory.getShape().hasProperty(RECEIVER_IDENTIFIER);
        assert factory.getShape().hasProperty(NAME_IDENTIFIER);
        assert factory.getShape().hasProperty(ARGS_IDENTIFIER);
        // Only message, name and args are checked for null; backtrace and receiver may be null.
        assert message != null;
        assert name != null;
        assert args != null;
        // Values are stored by position. For example, (msg, bt, recv, name, argsArray) goes into
        // message, backtrace, receiver, name and args in that order.
        return factory.newInstance(message, backtrace, receiver, name, args);
    }


    private static boolean isNoMethodError(DynamicObject object) {
        // An object counts as a NoMethodError when its shape's object type is NoMethodErrorType.
        return isNoMethodError(object.getShape().getObjectType());
    }

    private static boolean isNoMethodError(ObjectType objectType) {
        return objectType instanceof NoMethodErrorType;
    }

    private static boolean createsNoMethodError(DynamicObjectFactory factory) {
        return isNoMethodError(factory.getShape().getObjectType());
    }


    @Override
    public Object getArgs(DynamicObject object) {
        assert isNoMethodError(object);
        assert object.getShape().hasProperty(ARGS_IDENTIFIER);
        // The boolean passed to Property.get is the condition argument, here the result of the
        // same type check that the assertion makes.
        return ARGS_PROPERTY.get(object, isNoMethodError(object));
    }

    @Override
    public void setArgs(DynamicObject object, Object value) {
        assert isNoMethodError(object);
        assert object.getShape().hasProperty(ARGS_IDENTIFIER);
        assert value != null;
        try {
            // The current shape is passed as the expected shape. A location that rejects the
            // value, or a final location, is rethrown as an unchecked
            // UnsupportedOperationException.
            ARGS_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
