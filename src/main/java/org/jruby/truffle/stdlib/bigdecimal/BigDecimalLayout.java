package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

import java.math.BigDecimal;

/**
 * Objects of this layout (Ruby BigDecimals) carry a java.math.BigDecimal value and its
 * {@link BigDecimalType} in hidden slots. The value of a special one is zero.
 */
public interface BigDecimalLayout extends BasicObjectLayout {

    DynamicObjectFactory createBigDecimalShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * value and type go together: a special type is stored with a zero value.
     */
    DynamicObject createBigDecimal(DynamicObjectFactory factory, BigDecimal value, BigDecimalType type);

    boolean isBigDecimal(Object object);

    boolean isBigDecimal(DynamicObject object);

    /**
     * For NaN, the infinities and -0 this is zero; getType tells whether it is the real value.
     */
    BigDecimal getValue(DynamicObject object);

    void setValue(DynamicObject object, BigDecimal value);

    BigDecimalType getType(DynamicObject object);

    void setType(DynamicObject object, BigDecimalType value);

}
