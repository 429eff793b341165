/*
 * Contract for Ruby objects holding an arbitrary-precision integer as a BigInteger. Shapes come
 * from a logical class and metaclass, and objects get their value through createBignum.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import java.math.BigInteger;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * An {@link BignumLayout} represents an arbitrary length integer.
 */
@SuppressWarnings("unused")
public interface BignumLayout extends BasicObjectLayout {

    DynamicObjectFactory createBignumShape(DynamicObject logicalClass,
                              DynamicObject metaClass);

    DynamicObject createBignum(DynamicObjectFactory factory,
                    BigInteger value);

    /**
     * Takes any Object, unlike the DynamicObject overload below, so callers need not check the
     * type first.
     */
    boolean isBignum(Object object);

    boolean isBignum(DynamicObject object);

    /**
     * Reads back the BigInteger given when the object was created.
     */
    BigInteger getValue(DynamicObject object);

}
