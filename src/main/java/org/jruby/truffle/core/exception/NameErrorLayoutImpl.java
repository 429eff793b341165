/*
 * Implements the NameError layout on the Truffle object model. NameErrorType marks a shape as a
 * NameError, one allocator shared by all NameError shapes hands out four slot locations, and fixed
 * Property objects read and write the receiver and name slots. createNameErrorShape builds the
 * factory that createNameError expects, with message, backtrace, receiver and name added in the
 * same order newInstance takes its arguments. The accessors only assert the object's type and
 * properties, so they depend on objects having come from such a factory.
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

@GeneratedBy(NameErrorLayout.class)
public class NameErrorLayoutImpl extends ExceptionLayoutImpl implements NameErrorLayout {

    /**
     * Shared instance through which callers reach this layout.
     */
    public final static NameErrorLayout INSTANCE = new NameErrorLayoutImpl();

    public static class NameErrorType extends ExceptionType {

        public NameErrorType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Both setters return a NameErrorType rather than the parent type, so an object whose
         * class is changed is still recognised by isNameError.
         */
        @Override
        public NameErrorType setLogicalClass(DynamicObject logicalClass) {
            return new NameErrorType(logicalClass, metaClass);
        }

        @Override
        public NameErrorType setMetaClass(DynamicObject metaClass) {
            return new NameErrorType(logicalClass, metaClass);
        }
    }

    /**
     * One allocator for all NameError shapes; each locationForType call takes the next free
     * location.
     */
    protected final static Shape.Allocator NAME_ERROR_ALLOCATOR = LAYOUT.createAllocator();

    protected final static HiddenKey RECEIVER_IDENTIFIER = new HiddenKey("receiver");
    protected final static Property RECEIVER_PROPERTY;
    protected final static HiddenKey NAME_IDENTIFIER = new HiddenKey("name");
    protected final static Property NAME_PROPERTY;

    static {
        // Reserve the locations of the inherited properties (message, backtrace) before
        // allocating the receiver and name locations
        NAME_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull));
        // No NonNull modifier here, so the backtrace slot may hold null as @Nullable allows.
        NAME_ERROR_ALLOCATOR.locationForType(Backtrace.class);
        // The receiver location also accepts null, for errors without a receiver, while the name
        // location is NonNull, matching the asserts in createNameError and setName.
        RECEIVER_PROPERTY = Property.create(RECEIVER_IDENTIFIER, NAME_ERROR_ALLOCATOR.locationForType(Object.class), 0);
        NAME_PROPERTY = Property.create(NAME_IDENTIFIER, NAME_ERROR_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull)), 0);
    }

    protected NameErrorLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createNameErrorShape(DynamicObject logicalClass,
                                                     DynamicObject metaClass) {
        // Properties are added in the order message, backtrace, receiver, name, the same order as
        // the newInstance arguments in createNameError.
        return LAYOUT.createShape(new NameErrorType(logicalClass, metaClass))
                .addProperty(MESSAGE_PROPERTY)
                .addProperty(BACKTRACE_PROPERTY)
                .addProperty(RECEIVER_PROPERTY)
                .addProperty(NAME_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createNameError(DynamicObjectFactory factory,
                                         Object message,
                                         Backtrace backtrace,
                                         Object receiver,
                                         Object name) {
        assert factory != null;
        // The factory must be a partial-evaluation constant so the shape checks below fold away in
        // compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsNameError(factory);
        assert factory.getShape().hasProperty(MESSAGE_IDENTIFIER);
        assert factory.getShape().hasProperty(BACKTRACE_IDENTIFIER);
        assert factory.getShape().hasProperty(RECEIVER_IDENTIFIER);
        assert factory.getShape().hasProperty(NAME_IDENTIFIER);
        assert message != null;
        assert name != null;
        // Arguments are taken by position, which is why the asserts above check the factory's type
        // and all four properties first.
        return factory.newInstance(message, backtrace, receiver, name);
    }

    private static boolean isNameError(DynamicObject object) {
        return isNameError(object.getShape().getObjectType());
    }

    /**
     * A NameError is recognised by its shape's object type, not by its Ruby class.
     */
    private static boolean isNameError(ObjectType objectType) {
        return objectType instanceof NameErrorType;
    }

    private static boolean createsNameError(DynamicObjectFactory factory) {
        return isNameError(factory.getShape().getObjectType());
    }

    @Override
    public Object getReceiver(DynamicObject object) {
        assert isNameError(object);
        assert object.getShape().hasProperty(RECEIVER_IDENTIFIER);
        return RECEIVER_PROPERTY.get(object, isNameError(object));
    }

    @Override
    public void setReceiver(DynamicObject object, Object value) {
        assert isNameError(object);
        assert object.getShape().hasProperty(RECEIVER_IDENTIFIER);
        try {
            // Set against the object's current shape; location errors are rethrown unchecked so
            // callers need no throws clause.
            RECEIVER_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Object getName(DynamicObject object) {
        assert isNameError(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        return NAME_PROPERTY.get(object, isNameError(object));
    }

    @Override
    public void setName(DynamicObject object, Object value) {
        assert isNameError(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        // Null is refused before the write, since the name location is NonNull.
        assert value != null;
        try {
            NAME_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
