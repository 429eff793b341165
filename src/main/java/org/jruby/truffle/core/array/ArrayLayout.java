/*
 * Declares the layout of Ruby array objects: building a shape factory for a logical class and
 * metaclass, allocating an array from a store and size, recognising arrays, and reading or writing
 * both fields.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

public interface ArrayLayout extends BasicObjectLayout {

    DynamicObjectFactory createArrayShape(DynamicObject logicalClass,
                                          DynamicObject metaClass);

    /**
     * The factory is expected to come from createArrayShape, whose shape holds the store and size
     * fields.
     */
    DynamicObject createArray(DynamicObjectFactory factory,
                              Object store,
                              int size);

    boolean isArray(ObjectType objectType);

    boolean isArray(DynamicObject object);

    boolean isArray(Object value);

    Object getStore(DynamicObject object);

    void setStore(DynamicObject object, Object value);

    int getSize(DynamicObject object);

    void setSize(DynamicObject object, int value);

}
