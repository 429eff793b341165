/*
 * Declares the accessors for Method objects: a shape factory built from a logical class and a
 * metaclass, a constructor that fills the receiver and method slots, type tests, and getters for
 * the two slots.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * Layout of Method objects: the receiver the method is bound to and the method.
 */
public interface MethodLayout extends BasicObjectLayout {

    DynamicObjectFactory createMethodShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createMethod(DynamicObjectFactory factory, Object receiver, InternalMethod method);

    boolean isMethod(Object object);

    boolean isMethod(DynamicObject object);

    Object getReceiver(DynamicObject object);

    InternalMethod getMethod(DynamicObject object);

}
