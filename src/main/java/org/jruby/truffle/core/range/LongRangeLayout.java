package org.jruby.truffle.core.range;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of ranges of Range itself whose ends are both long values. Immutable once made.
 */
public interface LongRangeLayout extends BasicObjectLayout {

    /**
     * Values go in the order excludedEnd, begin, end. The factory must come from
     * createLongRangeShape.
     */
    DynamicObjectFactory createLongRangeShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createLongRange(DynamicObjectFactory factory, boolean excludedEnd, long begin, long end);

    /**
     * False for anything that is not a DynamicObject.
     */
    boolean isLongRange(Object object);

    boolean isLongRange(DynamicObject object);

    boolean getExcludedEnd(DynamicObject object);

    long getBegin(DynamicObject object);

    long getEnd(DynamicObject object);

}
