package org.jruby.truffle.core.tracepoint;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of TracePoint objects: the event tags it listens to, the current event, path, line and
 * binding, the block it calls, the instrument binding while enabled (or null), and whether the
 * block is running (events inside it are not reported).
 */
public interface TracePointLayout extends BasicObjectLayout {

    DynamicObjectFactory createTracePointShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * The arguments follow the field order. eventBinding is null while the TracePoint is disabled.
     */
    DynamicObject createTracePoint(DynamicObjectFactory factory, Object[] tags, DynamicObject event, DynamicObject path,
                                   int line, DynamicObject binding, DynamicObject proc, Object eventBinding, boolean insideProc);

    boolean isTracePoint(DynamicObject object);

    Object[] getTags(DynamicObject object);

    void setTags(DynamicObject object, Object[] value);

    DynamicObject getEvent(DynamicObject object);

    void setEvent(DynamicObject object, DynamicObject value);

    DynamicObject getPath(DynamicObject object);

    void setPath(DynamicObject object, DynamicObject value);

    int getLine(DynamicObject object);

    void setLine(DynamicObject object, int value);

    DynamicObject getBinding(DynamicObject object);

    void setBinding(DynamicObject object, DynamicObject value);

    DynamicObject getProc(DynamicObject object);

    void setProc(DynamicObject object, DynamicObject value);

    /**
     * This is an Object rather than a DynamicObject because it holds the instrument binding while
     * enabled and null otherwise.
     */
    Object getEventBinding(DynamicObject object);

    void setEventBinding(DynamicObject object, Object value);

    /**
     * This is true while the block runs; events raised inside the block are not reported.
     */
    boolean getInsideProc(DynamicObject object);

    void setInsideProc(DynamicObject object, boolean value);

}
