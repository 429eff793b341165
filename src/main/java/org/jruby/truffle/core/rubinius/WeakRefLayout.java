/*
 * Declares the operations on Ruby objects that carry one WeakReference slot. They build a shape
 * factory for a given logical class and metaclass, create instances through that factory, and read
 * or replace the stored reference.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import java.lang.ref.WeakReference;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

public interface WeakRefLayout extends BasicObjectLayout {

    DynamicObjectFactory createWeakRefShape(DynamicObject logicalClass,
            DynamicObject metaClass);

    DynamicObject createWeakRef(DynamicObjectFactory factory,
            WeakReference<Object> reference);

    WeakReference<Object> getReference(DynamicObject object);
    void setReference(DynamicObject object, WeakReference<Object> value);

}
