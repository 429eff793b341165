/*
 * Implements EncodingLayout with three hidden properties: a nullable, writable Encoding, a NonNull
 * Final name and a NonNull Final dummy flag. createEncodingShape builds a factory whose shape
 * carries an EncodingType. createEncoding allocates through it, with the values in the same order
 * the shape adds its properties, and the accessors assert type and shape before reading.
 * isEncoding accepts any Object and recognizes encodings only by their shape's object type.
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

import org.jcodings.Encoding;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;
import org.jruby.util.ByteList;

public class EncodingLayoutImpl extends BasicObjectLayoutImpl implements EncodingLayout {

    public static final EncodingLayout INSTANCE = new EncodingLayoutImpl();

    protected static class EncodingType extends BasicObjectLayoutImpl.BasicObjectType {

        public EncodingType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Builds a new EncodingType so an object whose class is changed still passes isEncoding.
         */
        @Override
        public EncodingType setLogicalClass(DynamicObject logicalClass) {
            return new EncodingType(logicalClass, metaClass);
        }

        @Override
        public EncodingType setMetaClass(DynamicObject metaClass) {
            return new EncodingType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator ENCODING_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey ENCODING_IDENTIFIER = new HiddenKey("encoding");
    protected static final Property ENCODING_PROPERTY;
    protected static final HiddenKey NAME_IDENTIFIER = new HiddenKey("name");
    protected static final Property NAME_PROPERTY;
    protected static final HiddenKey DUMMY_IDENTIFIER = new HiddenKey("dummy");
    protected static final Property DUMMY_PROPERTY;

    static {
        // No modifiers are given, which matches the @Nullable encoding parameter and leaves the
        // location writable for setEncoding.
        ENCODING_PROPERTY = Property.create(ENCODING_IDENTIFIER, ENCODING_ALLOCATOR.locationForType(Encoding.class), 0);
        // Name and dummy are NonNull and Final, so only createEncoding ever sets them.
        NAME_PROPERTY = Property.create(NAME_IDENTIFIER, ENCODING_ALLOCATOR.locationForType(ByteList.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
        DUMMY_PROPERTY = Property.create(DUMMY_IDENTIFIER, ENCODING_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    }

    protected EncodingLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createEncodingShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The order in which properties are added fixes the slot order (encoding, name, dummy),
        // and the array in createEncoding follows it.
        return LAYOUT.createShape(new EncodingLayoutImpl.EncodingType(logicalClass, metaClass))
                .addProperty(ENCODING_PROPERTY)
                .addProperty(NAME_PROPERTY)
                .addProperty(DUMMY_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createEncoding(DynamicObjectFactory factory, Encoding encoding, ByteList name, boolean dummy) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsEncoding(factory);
        assert factory.getShape().hasProperty(ENCODING_IDENTIFIER);
        assert factory.getShape().hasProperty(NAME_IDENTIFIER);
        assert factory.getShape().hasProperty(DUMMY_IDENTIFIER);
        // Only the name is checked; a null encoding is allowed.
        assert name != null;
        // The encoding goes to index 0, the name to 1 and dummy to 2, matching the add order.
        // Swapping two entries would put values into locations of the wrong type.
        return factory.newInstance(new Object[]{encoding, name, dummy});
    }

    @Override
    public boolean isEncoding(Object object) {
        // Null or any value that is not a DynamicObject yields false.
        return (object instanceof DynamicObject) && isEncoding((DynamicObject) object);
    }

    @Override
    public boolean isEncoding(DynamicObject object) {
        return isEncoding(object.getShape().getObjectType());
    }

    private boolean isEncoding(ObjectType objectType) {
        return objectType instanceof EncodingType;
    }

    private boolean createsEncoding(DynamicObjectFactory factory) {
        return isEncoding(factory.getShape().getObjectType());
    }

    @Override
    public Encoding getEncoding(DynamicObject object) {
        assert isEncoding(object);
        assert object.getShape().hasProperty(ENCODING_IDENTIFIER);
        return (Encoding) ENCODING_PROPERTY.get(object, true);
    }

    @Override
    public void setEncoding(DynamicObject object, Encoding value) {
        assert isEncoding(object);
        assert object.getShape().hasProperty(ENCODING_IDENTIFIER);
        try {
            // Stores the value against the current shape. The location is non-final and typed
            // Encoding, so either caught exception signals an inconsistent layout and is rethrown
            // unchecked.
            ENCODING_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public ByteList getName(DynamicObject object) {
        assert isEncoding(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        return (ByteList) NAME_PROPERTY.get(object, true);
    }

    @Override
    public boolean getDummy(DynamicObject object) {
        assert isEncoding(object);
        assert object.getShape().hasProperty(DUMMY_IDENTIFIER);
        // Unboxes the stored boolean. The location is NonNull, so for objects built by
        // createEncoding the stored value is never null.
        return (boolean) DUMMY_PROPERTY.get(object, true);
    }
}
