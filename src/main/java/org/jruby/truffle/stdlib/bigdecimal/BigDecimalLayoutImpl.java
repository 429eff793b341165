/*
 * Implements BigDecimalLayout directly on the Truffle object model: one layout allocator places
 * two hidden properties in each shape, the java BigDecimal value and its BigDecimalType.
 * createBigDecimalShape builds a shape and factory for a class pair, and createBigDecimal fills
 * both properties through that factory. The test, get and set methods recognise these objects by
 * the ObjectType of their shape.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

import java.math.BigDecimal;

/** {@link BigDecimalLayout} in the form of the other layouts: an object type and two hidden properties. */
public class BigDecimalLayoutImpl extends BasicObjectLayoutImpl implements BigDecimalLayout {

    /**
     * The single instance; the constructor is protected, so only this class and its subclasses can
     * make more.
     */
    public static final BigDecimalLayout INSTANCE = new BigDecimalLayoutImpl();

    /**
     * The ObjectType that marks a shape as a BigDecimal's; both setters return a new type rather
     * than changing this one, because one type is shared by every object of its shape.
     */
    public static class BigDecimalType extends BasicObjectLayoutImpl.BasicObjectType {

        public BigDecimalType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public BigDecimalType setLogicalClass(DynamicObject logicalClass) {
            return new BigDecimalType(logicalClass, metaClass);
        }

        @Override
        public BigDecimalType setMetaClass(DynamicObject metaClass) {
            return new BigDecimalType(logicalClass, metaClass);
        }

    }

    /**
     * Both locations come from this one allocator, so the value and the type get separate slots.
     */
    protected static final Shape.Allocator BIG_DECIMAL_ALLOCATOR = LAYOUT.createAllocator();
    protected static final HiddenKey VALUE_IDENTIFIER = new HiddenKey("value");
    protected static final Property VALUE_PROPERTY = Property.create(VALUE_IDENTIFIER, BIG_DECIMAL_ALLOCATOR.locationForType(BigDecimal.class), 0);
    protected static final HiddenKey TYPE_IDENTIFIER = new HiddenKey("type");
    protected static final Property TYPE_PROPERTY = Property.create(TYPE_IDENTIFIER, BIG_DECIMAL_ALLOCATOR.locationForType(org.jruby.truffle.stdlib.bigdecimal.BigDecimalType.class), 0);

    protected BigDecimalLayoutImpl() {
    }

    private static boolean isBigDecimal(ObjectType objectType) {
        return objectType instanceof BigDecimalType;
    }

    @Override
    public DynamicObjectFactory createBigDecimalShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The value property is added before the type property, and the factory's newInstance
        // takes its arguments in that order.
        return LAYOUT.createShape(new BigDecimalType(logicalClass, metaClass)).addProperty(VALUE_PROPERTY).addProperty(TYPE_PROPERTY).createFactory();
    }

    @Override
    public DynamicObject createBigDecimal(DynamicObjectFactory factory, BigDecimal value, org.jruby.truffle.stdlib.bigdecimal.BigDecimalType type) {
        // The checks require a factory made by createBigDecimalShape that is a compilation
        // constant, so the allocation can be specialized.
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isBigDecimal(factory.getShape().getObjectType());
        // Value first, then type, matching the order in which the shape added the properties.
        return factory.newInstance(value, type);
    }

    @Override
    public boolean isBigDecimal(Object object) {
        return object instanceof DynamicObject && isBigDecimal((DynamicObject) object);
    }

    @Override
    public boolean isBigDecimal(DynamicObject object) {
        return isBigDecimal(object.getShape().getObjectType());
    }

    @Override
    public BigDecimal getValue(DynamicObject object) {
        assert isBigDecimal(object);
        // The boolean tells the property whether the object's shape is known to hold it, which the
        // assertion above has just checked.
        return (BigDecimal) VALUE_PROPERTY.get(object, isBigDecimal(object));
    }

    @Override
    public void setValue(DynamicObject object, BigDecimal value) {
        assert isBigDecimal(object);
        try {
            // The property is set against the object's current shape; a location that cannot take
            // the value, or is final, makes set throw, and that is rethrown as
            // UnsupportedOperationException.
            VALUE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public org.jruby.truffle.stdlib.bigdecimal.BigDecimalType getType(DynamicObject object) {
        assert isBigDecimal(object);
        return (org.jruby.truffle.stdlib.bigdecimal.BigDecimalType) TYPE_PROPERTY.get(object, isBigDecimal(object));
    }

    @Override
    public void setType(DynamicObject object, org.jruby.truffle.stdlib.bigdecimal.BigDecimalType value) {
        assert isBigDecimal(object);
        try {
            TYPE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
