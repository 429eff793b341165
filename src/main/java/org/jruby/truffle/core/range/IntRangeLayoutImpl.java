/*
 * Builds and reads int ranges, whose three fields are stored in final, non-null locations of a
 * shape marked by IntRangeType. createIntRangeShape makes the factory, and createIntRange fills
 * its fields in the order the shape declares them. The isIntRange tests and getters identify these
 * objects only by the ObjectType of their shape.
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
 * The int range layout, written in the form of the generated ObjectRangeLayoutImpl (the tree holds
 * no generated copy of it). The three fields are final: a int range never changes.
 */
public class IntRangeLayoutImpl extends BasicObjectLayoutImpl implements IntRangeLayout {

    /**
     * The single shared instance; the constructor is protected so callers go through it.
     */
    public static final IntRangeLayout INSTANCE = new IntRangeLayoutImpl();

    /**
     * Marks a shape as an int range, and is what every isIntRange test checks for.
     */
    public static class IntRangeType extends BasicObjectType {

        public IntRangeType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Returns a new type that keeps the other class instead of changing this one, so shapes
         * built on the old type are unaffected.
         */
        @Override
        public IntRangeType setLogicalClass(DynamicObject newLogicalClass) {
            return new IntRangeType(newLogicalClass, metaClass);
        }

        @Override
        public IntRangeType setMetaClass(DynamicObject newMetaClass) {
            return new IntRangeType(logicalClass, newMetaClass);
        }

    }

    /**
     * All three locations come from this one allocator, so they are laid out together in the same
     * object.
     */
    protected static final Shape.Allocator INT_RANGE_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey EXCLUDED_END_IDENTIFIER = new HiddenKey("excludedEnd");
    /**
     * The Final and NonNull modifiers let the locations be treated as constant once an object is
     * made, which is why this layout has no setters.
     */
    protected static final Property EXCLUDED_END_PROPERTY = Property.create(EXCLUDED_END_IDENTIFIER, INT_RANGE_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.Final, LocationModifier.NonNull)), 0);
    protected static final HiddenKey BEGIN_IDENTIFIER = new HiddenKey("begin");
    protected static final Property BEGIN_PROPERTY = Property.create(BEGIN_IDENTIFIER, INT_RANGE_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.Final, LocationModifier.NonNull)), 0);
    protected static final HiddenKey END_IDENTIFIER = new HiddenKey("end");
    protected static final Property END_PROPERTY = Property.create(END_IDENTIFIER, INT_RANGE_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.Final, LocationModifier.NonNull)), 0);

    protected IntRangeLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createIntRangeShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The order of the addProperty calls fixes the argument order for newInstance:
        // excludedEnd, begin, end.
        return LAYOUT.createShape(new IntRangeType(logicalClass, metaClass))
                .addProperty(EXCLUDED_END_PROPERTY)
                .addProperty(BEGIN_PROPERTY)
                .addProperty(END_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createIntRange(DynamicObjectFactory factory, boolean excludedEnd, int begin, int end) {
        // The factory must be a compilation constant, and its shape must carry an IntRangeType;
        // both are checked only as assertions.
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isIntRange(factory.getShape().getObjectType());
        return factory.newInstance(excludedEnd, begin, end);
    }

    @Override
    public boolean isIntRange(Object object) {
        // Any value that is not a DynamicObject, such as a boxed Integer, gives false without
        // touching a shape.
        return object instanceof DynamicObject && isIntRange((DynamicObject) object);
    }

    @Override
    public boolean isIntRange(DynamicObject object) {
        return isIntRange(object.getShape().getObjectType());
    }

    private static boolean isIntRange(ObjectType objectType) {
        return objectType instanceof IntRangeType;
    }

    @Override
    public boolean getExcludedEnd(DynamicObject object) {
        assert isIntRange(object);
        // The result of the type test is also passed as the condition flag of Property.get,
        // besides being asserted.
        return (boolean) EXCLUDED_END_PROPERTY.get(object, isIntRange(object));
    }

    @Override
    public int getBegin(DynamicObject object) {
        assert isIntRange(object);
        return (int) BEGIN_PROPERTY.get(object, isIntRange(object));
    }

    @Override
    public int getEnd(DynamicObject object) {
        assert isIntRange(object);
        return (int) END_PROPERTY.get(object, isIntRange(object));
    }

}
