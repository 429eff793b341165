/*
 * Defines the layout for encoding converter objects, which carry a single jcodings EConv.
 * createEncodingConverterShape builds a factory whose shape has an EncodingConverterType and the
 * one econv property. createEncodingConverter allocates through that factory. getEconv and
 * setEconv read and replace the value after asserting the object's type and shape. Membership is
 * decided only by whether the shape's object type is an EncodingConverterType.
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

import org.jcodings.transcode.EConv;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;

public class EncodingConverterLayoutImpl extends BasicObjectLayoutImpl implements EncodingConverterLayout {

    public static final EncodingConverterLayout INSTANCE = new EncodingConverterLayoutImpl();

    protected static class EncodingConverterType extends BasicObjectLayoutImpl.BasicObjectType {

        public EncodingConverterType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Builds a new EncodingConverterType so an object whose class is changed is still
         * recognized by isEncodingConverter.
         */
        @Override
        public EncodingConverterType setLogicalClass(DynamicObject logicalClass) {
            return new EncodingConverterType(logicalClass, metaClass);
        }

        @Override
        public EncodingConverterType setMetaClass(DynamicObject metaClass) {
            return new EncodingConverterType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator ENCODING_CONVERTER_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey ECONV_IDENTIFIER = new HiddenKey("econv");
    protected static final Property ECONV_PROPERTY;

    static {
        // No location modifiers are given, so the econv slot may hold null and stays writable,
        // which setEconv depends on.
        ECONV_PROPERTY = Property.create(ECONV_IDENTIFIER, ENCODING_CONVERTER_ALLOCATOR.locationForType(EConv.class), 0);
    }

    protected EncodingConverterLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createEncodingConverterShape(DynamicObject logicalClass, DynamicObject metaClass) {
        return LAYOUT.createShape(new EncodingConverterLayoutImpl.EncodingConverterType(logicalClass, metaClass))
                .addProperty(ECONV_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createEncodingConverter(DynamicObjectFactory factory, EConv econv) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsEncodingConverter(factory);
        assert factory.getShape().hasProperty(ECONV_IDENTIFIER);
        // The single-element array fills the econv property, the only one that
        // createEncodingConverterShape adds; econv is not checked for null.
        return factory.newInstance(new Object[]{econv});
    }

    /**
     * There is no Object overload here, so a null argument fails with a NullPointerException at
     * getShape.
     */
    @Override
    public boolean isEncodingConverter(DynamicObject object) {
        return isEncodingConverter(object.getShape().getObjectType());
    }

    private boolean isEncodingConverter(ObjectType objectType) {
        return objectType instanceof EncodingConverterType;
    }

    private boolean createsEncodingConverter(DynamicObjectFactory factory) {
        return isEncodingConverter(factory.getShape().getObjectType());
    }

    @Override
    public EConv getEconv(DynamicObject object) {
        assert isEncodingConverter(object);
        assert object.getShape().hasProperty(ECONV_IDENTIFIER);
        return (EConv) ECONV_PROPERTY.get(object, true);
    }

    @Override
    public void setEconv(DynamicObject object, EConv value) {
        assert isEncodingConverter(object);
        assert object.getShape().hasProperty(ECONV_IDENTIFIER);
        try {
            // Writes in place against the current shape. The location is neither final nor
            // narrower than EConv, so either caught exception means the layout itself is
            // inconsistent, and it is rethrown unchecked.
            ECONV_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }
}
