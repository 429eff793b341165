/*
 * Defines the object layout for big integers: a shape whose object type is BignumType and which
 * carries one hidden, final, non-null BigInteger property. createBignumShape builds a factory for
 * a given logical class and metaclass. createBignum uses that factory's shape to build the object.
 * isBignum recognises bignums by their shape's object type, not by their Java class.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.runtime.core.RubyBignum;

import java.math.BigInteger;
import java.util.EnumSet;

/**
 * Layout of Ruby big integers: an object holding a BigInteger. Its objects are instances of
 * {@link RubyBignum}, so that the older Integer arithmetic (which tests for that class) and the
 * program's (which tests the layout) both recognise them.
 */
public class BignumLayoutImpl extends BasicObjectLayoutImpl implements BignumLayout {

    /**
     * Single instance through which callers reach these layout operations; the constructor is
     * protected.
     */
    public static final BignumLayout INSTANCE = new BignumLayoutImpl();

    /**
     * Marker object type that isBignum tests for. Its setters return new instances rather than
     * mutating, so a type already used in a shape never changes.
     */
    public static class BignumType extends BasicObjectType {

        public BignumType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public BignumType setLogicalClass(DynamicObject logicalClass) {
            return new BignumType(logicalClass, metaClass);
        }

        @Override
        public BignumType setMetaClass(DynamicObject metaClass) {
            return new BignumType(logicalClass, metaClass);
        }

    }

    /**
     * Allocator from the inherited base layout, used here only to choose the storage location of
     * the value property.
     */
    protected static final Shape.Allocator BIGNUM_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * A HiddenKey rather than a plain name, so the value cannot collide with an ordinary named
     * property.
     */
    protected static final HiddenKey VALUE_IDENTIFIER = new HiddenKey("value");
    /**
     * NonNull and Final: the value is set once at creation and is never null; the asserts in
     * createBignum check the null part when assertions are enabled.
     */
    protected static final Property VALUE_PROPERTY = Property.create(VALUE_IDENTIFIER,
            BIGNUM_ALLOCATOR.locationForType(BigInteger.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected BignumLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createBignumShape(DynamicObject logicalClass, DynamicObject metaClass) {
        return LAYOUT.createShape(new BignumType(logicalClass, metaClass)).addProperty(VALUE_PROPERTY).createFactory();
    }

    @Override
    public DynamicObject createBignum(DynamicObjectFactory factory, BigInteger value) {
        assert factory != null;
        assert value != null;
        // The factory must come from createBignumShape, or the new object would not be recognised
        // by isBignum.
        assert isBignum(factory.getShape().getObjectType());
        return RubyBignum.create(factory.getShape(), VALUE_PROPERTY, value);
    }

    @Override
    public boolean isBignum(Object object) {
        return object instanceof DynamicObject && isBignum((DynamicObject) object);
    }

    @Override
    public boolean isBignum(DynamicObject object) {
        return isBignum(object.getShape().getObjectType());
    }

    private static boolean isBignum(ObjectType objectType) {
        return objectType instanceof BignumType;
    }

    @Override
    public BigInteger getValue(DynamicObject object) {
        assert isBignum(object);
        return (BigInteger) VALUE_PROPERTY.get(object, true);
    }

}
