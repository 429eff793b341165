package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * Layout of UnboundMethod objects: the module the method was taken from (its origin) and the
 * method itself.
 */
public interface UnboundMethodLayout extends BasicObjectLayout {

    DynamicObjectFactory createUnboundMethodShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * origin is the module the method was taken from; there are no setters, so both are fixed once
     * created.
     */
    DynamicObject createUnboundMethod(DynamicObjectFactory factory, DynamicObject origin, InternalMethod method);

    boolean isUnboundMethod(Object object);

    boolean isUnboundMethod(DynamicObject object);

    DynamicObject getOrigin(DynamicObject object);

    InternalMethod getMethod(DynamicObject object);

}
