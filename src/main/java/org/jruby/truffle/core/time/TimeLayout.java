package org.jruby.truffle.core.time;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import java.time.ZonedDateTime;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of Ruby Time objects, in hidden fields:
 * <ul>
 * <li>dateTime: the instant, in the zone the Time shows it in (UTC, the local zone, or a fixed
 * offset);</li>
 * <li>zone: the zone's name as a Ruby String ("UTC", "JST", ...), or nil for a fixed offset;</li>
 * <li>offset: the fixed offset in seconds (an Integer) when relativeOffset is set, else nil;</li>
 * <li>relativeOffset: the Time shows a fixed offset (localtime(offset));</li>
 * <li>isUtc: the Time is in UTC (gmtime / Time.gm).</li>
 * </ul>
 * Instances are made with {@code AllocateObjectNode.allocate(klass, Layouts.TIME.build(...))}.
 */
public interface TimeLayout extends BasicObjectLayout {

    /**
     * The shape is made per Time class and metaclass pair, and instances of that class are built
     * on it.
     */
    DynamicObjectFactory createTimeShape(DynamicObject logicalClass,
                                         DynamicObject metaClass);

    /**
     * The arguments give the fields in the order listed above. offset is an Integer only when
     * relativeOffset is true, and nil otherwise.
     */
    Object[] build(ZonedDateTime dateTime,
                   Object zone,
                   Object offset,
                   boolean relativeOffset,
                   boolean isUtc);

    boolean isTime(DynamicObject object);

    ZonedDateTime getDateTime(DynamicObject object);

    /**
     * The zone of this value must match what zone, offset, relativeOffset and isUtc describe.
     * Change them together.
     */
    void setDateTime(DynamicObject object, ZonedDateTime value);

    Object getZone(DynamicObject object);

    void setZone(DynamicObject object, Object value);

    Object getOffset(DynamicObject object);

    /**
     * Keep this in step with setRelativeOffset: the offset is an Integer only while relativeOffset
     * is set.
     */
    void setOffset(DynamicObject object, Object value);

    boolean getRelativeOffset(DynamicObject object);

    void setRelativeOffset(DynamicObject object, boolean value);

    boolean getIsUtc(DynamicObject object);

    void setIsUtc(DynamicObject object, boolean value);

}
