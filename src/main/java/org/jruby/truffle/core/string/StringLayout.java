/*
 * Declares the accessors for a string object's two fields, a rope and a frozen flag. A factory
 * from createStringShape is what createString expects, and each getter or setter takes an object
 * that isString accepts.
 */
package org.jruby.truffle.core.string;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.core.rope.Rope;

/**
 * Layout of Ruby strings: a mutable reference to an immutable rope, and the frozen flag.
 */
public interface StringLayout extends BasicObjectLayout {

    DynamicObjectFactory createStringShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createString(DynamicObjectFactory factory, Rope rope, boolean frozen);

    boolean isString(Object object);

    boolean isString(DynamicObject object);

    Rope getRope(DynamicObject object);

    void setRope(DynamicObject object, Rope value);

    boolean getFrozen(DynamicObject object);

    void setFrozen(DynamicObject object, boolean value);

}
