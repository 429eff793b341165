package org.jruby.truffle.core.basicobject;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;

/**
 * Layout of every Ruby object: the shape's object type holds the logical class and the metaclass
 * (the singleton class once there is one).
 */
public interface BasicObjectLayout {

    /**
     * Logical class and metaclass live in the shape's object type, so every object made by this
     * factory shares them.
     */
    DynamicObjectFactory createBasicObjectShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createBasicObject(DynamicObjectFactory factory);

    boolean isBasicObject(Object object);

    DynamicObject getLogicalClass(ObjectType objectType);

    DynamicObject getLogicalClass(DynamicObject object);

    /**
     * Gives a factory whose objects have the new logical class.
     */
    DynamicObjectFactory setLogicalClass(DynamicObjectFactory factory, DynamicObject value);

    void setLogicalClass(DynamicObject object, DynamicObject value);

    DynamicObject getMetaClass(ObjectType objectType);

    DynamicObject getMetaClass(DynamicObject object);

    DynamicObjectFactory setMetaClass(DynamicObjectFactory factory, DynamicObject value);

    /**
     * Sets the metaclass of this object alone, for instance when it gets a singleton class.
     */
    void setMetaClass(DynamicObject object, DynamicObject value);

}
