/*
 * Describes ranges with any begin and end objects. Unlike the int and long layouts it has a setter
 * for each field, so a range can be allocated empty and filled in afterwards.
 */
package org.jruby.truffle.core.range;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of ranges whose ends are any objects (and of instances of Range subclasses).
 */
public interface ObjectRangeLayout extends BasicObjectLayout {

    DynamicObjectFactory createObjectRangeShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createObjectRange(DynamicObjectFactory factory, boolean excludedEnd, Object begin, Object end);

    boolean isObjectRange(Object object);

    boolean isObjectRange(DynamicObject object);

    boolean getExcludedEnd(DynamicObject object);

    /**
     * Used together with setBegin and setEnd to fill in a range after allocate.
     */
    void setExcludedEnd(DynamicObject object, boolean value);

    Object getBegin(DynamicObject object);

    void setBegin(DynamicObject object, Object value);

    Object getEnd(DynamicObject object);

    void setEnd(DynamicObject object, Object value);

}
