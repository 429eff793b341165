package org.jruby.truffle.core.range;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of ranges of Range itself whose ends are both int values. Immutable once made.
 */
public interface IntRangeLayout extends BasicObjectLayout {

    DynamicObjectFactory createIntRangeShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * Values go in the order excludedEnd, begin, end. The factory must come from
     * createIntRangeShape.
     */
    DynamicObject createIntRange(DynamicObjectFactory factory, boolean excludedEnd, int begin, int end);

    /**
     * False for anything that is not a DynamicObject.
     */
    boolean isIntRange(Object object);

    boolean isIntRange(DynamicObject object);

    boolean getExcludedEnd(DynamicObject object);

    int getBegin(DynamicObject object);

    int getEnd(DynamicObject object);

}
