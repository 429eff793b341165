/*
 * Builds and reads long ranges, the 64-bit counterpart of the int range layout. The shape is
 * marked by LongRangeType and holds excludedEnd, begin and end in final, non-null locations.
 * createLongRangeShape builds the factory, createLongRange fills it, and the getters read the
 * fields back after an ObjectType test.
 */
package org.jruby.truffle.core.range;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

import java.util.EnumSet;

/**
 * The long range layout, written in the form of the generated ObjectRangeLayoutImpl (the tree holds
 * no generated copy of it). The three fields are final: a long range never changes.
 */
public class LongRangeLayoutImpl extends BasicObjectLayoutImpl implements LongRangeLayout {

    /**
     * The one instance used through the layout interface; the protected constructor keeps others
     * from making their own.
     */
    public static final LongRangeLayout INSTANCE = new LongRangeLayoutImpl();

    /**
     * Its presence on a shape is the whole test behind isLongRange.
     */
    public static class LongRangeType extends BasicObjectType {

        public LongRangeType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Builds a new type carrying the current metaclass instead of changing this one in place.
         */
        @Override
        public LongRangeType setLogicalClass(DynamicObject newLogicalClass) {
            return new LongRangeType(newLogicalClass, metaClass);
        }

        @Override
        public LongRangeType setMetaClass(DynamicObject newMetaClass) {
            return new LongRangeType(logicalClass, newMetaClass);
        }

    }

    /**
     * The allocator that hands out the three field locations of this shape.
     */
    protected static final Shape.Allocator LONG_RANGE_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey EXCLUDED_END_IDENTIFIER = new HiddenKey("excludedEnd");
    protected static final Property EXCLUDED_END_PROPERTY = Property.create(EXCLUDED_END_IDENTIFIER, LONG_RANGE_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.Final, LocationModifier.NonNull)), 0);
    protected static final HiddenKey BEGIN_IDENTIFIER = new HiddenKey("begin");
    /**
     * Stored as a primitive long location, so begin is read back as a long with no Integer or Long
     * choice involved.
     */
    protected static final Property BEGIN_PROPERTY = Property.create(BEGIN_IDENTIFIER, LONG_RANGE_ALLOCATOR.locationForType(long.class, EnumSet.of(LocationModifier.Final, LocationModifier.NonNull)), 0);
    protected static final HiddenKey END_IDENTIFIER = new HiddenKey("end");
    protected static final Property END_PROPERTY = Property.create(END_IDENTIFIER, LONG_RANGE_ALLOCATOR.locationForType(long.class, EnumSet.of(LocationModifier.Final, LocationModifier.NonNull)), 0);

    protected LongRangeLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createLongRangeShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // newInstance takes its arguments in this property order: excludedEnd first, then begin,
        // then end.
        return LAYOUT.createShape(new LongRangeType(logicalClass, metaClass))
                .addProperty(EXCLUDED_END_PROPERTY)
                .addProperty(BEGIN_PROPERTY)
                .addProperty(END_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createLongRange(DynamicObjectFactory factory, boolean excludedEnd, long begin, long end) {
        assert factory != null;
        // In compiled code the factory is required to be constant; the shape check after it runs
        // only with assertions enabled.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isLongRange(factory.getShape().getObjectType());
        return factory.newInstance(excludedEnd, begin, end);
    }

    @Override
    public boolean isLongRange(Object object) {
        // Non-DynamicObject values fail the first test and are never cast.
        return object instanceof DynamicObject && isLongRange((DynamicObject) object);
    }

    @Override
    public boolean isLongRange(DynamicObject object) {
        return isLongRange(object.getShape().getObjectType());
    }

    private static boolean isLongRange(ObjectType objectType) {
        return objectType instanceof LongRangeType;
    }

    @Override
    public boolean getExcludedEnd(DynamicObject object) {
        assert isLongRange(object);
        // The cast is needed because Property.get returns Object; the type test doubles as its
        // condition flag.
        return (boolean) EXCLUDED_END_PROPERTY.get(object, isLongRange(object));
    }

    @Override
    public long getBegin(DynamicObject object) {
        assert isLongRange(object);
        return (long) BEGIN_PROPERTY.get(object, isLongRange(object));
    }

    @Override
    public long getEnd(DynamicObject object) {
        assert isLongRange(object);
        return (long) END_PROPERTY.get(object, isLongRange(object));
    }

}
