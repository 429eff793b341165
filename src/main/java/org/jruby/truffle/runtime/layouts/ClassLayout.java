package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.core.module.ModuleLayout;

/**
 * Layout of Ruby classes: a module that also knows whether it is a singleton class, the object it
 * is attached to, and the factory that allocates its instances.
 */
public interface ClassLayout extends ModuleLayout {

    DynamicObjectFactory createClassShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * attached is the object a singleton class belongs to, so it goes with isSingleton.
     */
    DynamicObject createClass(DynamicObjectFactory factory, ModuleFields fields, boolean isSingleton,
                              DynamicObject attached, DynamicObjectFactory instanceFactory);

    boolean isClass(Object object);

    boolean isClass(DynamicObject object);

    boolean getIsSingleton(DynamicObject object);

    DynamicObject getAttached(DynamicObject object);

    DynamicObjectFactory getInstanceFactory(DynamicObject object);

    /**
     * Replaces the factory for later instances; objects already allocated are not changed by it.
     */
    void setInstanceFactoryUnsafe(DynamicObject object, DynamicObjectFactory value);

}
