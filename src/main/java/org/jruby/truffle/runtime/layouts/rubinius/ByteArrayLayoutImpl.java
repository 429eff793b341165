/*
 * Implements the byte-array layout by storing a ByteList in one hidden slot that is non-null and
 * final. createByteArrayShape builds a shape carrying that slot, and createByteArray uses the
 * shape's factory to allocate. getBytes reads the slot back. Because the slot is final and no
 * setter exists, an object keeps the same ByteList reference for its whole life.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.util.ByteList;

public class ByteArrayLayoutImpl extends BasicObjectLayoutImpl implements ByteArrayLayout {

    public static final ByteArrayLayout INSTANCE = new ByteArrayLayoutImpl();

    protected static class ByteArrayType extends BasicObjectType {

        public ByteArrayType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public ByteArrayType setLogicalClass(DynamicObject logicalClass) {
            return new ByteArrayType(logicalClass, metaClass);
        }

        @Override
        public ByteArrayType setMetaClass(DynamicObject metaClass) {
            return new ByteArrayType(logicalClass, metaClass);
        }
    }

    protected static final Shape.Allocator BYTE_ARRAY_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey BYTES_IDENTIFIER = new HiddenKey("bytes");
    /**
     * Final means the slot is written only at allocation, which is why the class offers no
     * setBytes.
     */
    protected static final Property BYTES_PROPERTY = Property.create(BYTES_IDENTIFIER, BYTE_ARRAY_ALLOCATOR.locationForType(ByteList.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected ByteArrayLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createByteArrayShape(DynamicObject logicalClass,
                                              DynamicObject metaClass) {
        return LAYOUT.createShape(new ByteArrayType(logicalClass, metaClass))
                     .addProperty(BYTES_PROPERTY)
                     .createFactory();
    }

    @Override
    public DynamicObject createByteArray(DynamicObjectFactory factory,
                                  ByteList bytes) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsByteArray(factory);
        assert factory.getShape().hasProperty(BYTES_IDENTIFIER);
        assert bytes != null;
        // The ByteList itself is stored, not wrapped, so the factory's single initial value fills
        // the one slot.
        return factory.newInstance(bytes);
    }

    /**
     * Public here, unlike the private is-checks of the other layouts. Any object whose shape's
     * type is a ByteArrayType, or a subclass of it, passes.
     */
    @Override
    public boolean isByteArray(DynamicObject object) {
        return isByteArray(object.getShape().getObjectType());
    }

    private boolean isByteArray(ObjectType objectType) {
        return objectType instanceof ByteArrayType;
    }

    private boolean createsByteArray(DynamicObjectFactory factory) {
        return isByteArray(factory.getShape().getObjectType());
    }

    @Override
    public ByteList getBytes(DynamicObject object) {
        assert isByteArray(object);
        assert object.getShape().hasProperty(BYTES_IDENTIFIER);
        // The cast holds because the location was created for ByteList. Passing true as the
        // condition relies on the shape assert above.
        return (ByteList) BYTES_PROPERTY.get(object, true);
    }
}
