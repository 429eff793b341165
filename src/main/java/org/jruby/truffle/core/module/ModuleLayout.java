/*
 * Contract for building and recognising Ruby module objects. A shape factory is made from a
 * logical class and metaclass, and createModule then stamps out objects carrying one ModuleFields.
 * The isModule overloads and getFields inspect them later.
 */
package org.jruby.truffle.core.module;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of objects in Truffle that represent the Ruby {@code ::Module}
 * class and any subclasses.
 */
@SuppressWarnings("unused")
public interface ModuleLayout extends BasicObjectLayout {

    DynamicObjectFactory createModuleShape(DynamicObject logicalClass,
                                     DynamicObject metaClass);

    DynamicObject createModule(DynamicObjectFactory factory,
                    ModuleFields fields);
    
    boolean isModule(Object object);

    boolean isModule(DynamicObject object);

    boolean isModule(ObjectType objectType);

    /**
     * Returns the ModuleFields stored when the object was created through createModule.
     */
    ModuleFields getFields(DynamicObject object);

}
