/*
 * Defines the object layout for Ruby match results: a DynamicObject carrying the source, the
 * regexp, the joni Region of match positions, an array of values, the pre and post objects, a
 * global object, and an optional character-offset Region. createMatchDataShape builds a factory
 * for a class and metaclass, and createMatchData fills every slot at allocation. Seven of the
 * slots are final and non-null and have only getters. charOffsets may start as null and is the
 * only slot that can be written later, through setCharOffsets.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.joni.Region;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(MatchDataLayout.class)
public class MatchDataLayoutImpl extends BasicObjectLayoutImpl implements MatchDataLayout {

    /**
     * A single shared instance serves every caller; the protected constructor keeps the layout
     * stateless.
     */
    public static final MatchDataLayout INSTANCE = new MatchDataLayoutImpl();

    /**
     * isMatchData recognises match objects by this ObjectType on their shape, so every match shape
     * must use it.
     */
    public static class MatchDataType extends BasicObjectType {

        public MatchDataType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Returns a new type with the replaced logical class, leaving this instance and its
         * metaclass untouched.
         */
        @Override
        public MatchDataType setLogicalClass(DynamicObject newLogicalClass) {
            return new MatchDataType(newLogicalClass, metaClass);
        }

        @Override
        public MatchDataType setMetaClass(DynamicObject newMetaClass) {
            return new MatchDataType(logicalClass, newMetaClass);
        }

    }

    /**
     * Each property below takes its location from this one allocator, giving all eight slots their
     * own storage in the shape.
     */
    protected final static Shape.Allocator MATCH_DATA_ALLOCATOR = LAYOUT.createAllocator();

    protected final static HiddenKey SOURCE_IDENTIFIER = new HiddenKey("source");
    /**
     * Final plus NonNull locations mean these values are fixed when the object is created; the
     * layout offers no setters for them.
     */
    protected final static Property SOURCE_PROPERTY = Property.create(SOURCE_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey REGEXP_IDENTIFIER = new HiddenKey("regexp");
    protected final static Property REGEXP_PROPERTY = Property.create(REGEXP_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey REGION_IDENTIFIER = new HiddenKey("region");
    /**
     * The match Region is held as a joni Region object and, like the slots above, is final and
     * non-null.
     */
    protected final static Property REGION_PROPERTY = Property.create(REGION_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(Region.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey VALUES_IDENTIFIER = new HiddenKey("values");
    /**
     * The values array reference is final, but the array itself is not copied here.
     */
    protected final static Property VALUES_PROPERTY = Property.create(VALUES_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(Object[].class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey PRE_IDENTIFIER = new HiddenKey("pre");
    protected final static Property PRE_PROPERTY = Property.create(PRE_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey POST_IDENTIFIER = new HiddenKey("post");
    protected final static Property POST_PROPERTY = Property.create(POST_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey GLOBAL_IDENTIFIER = new HiddenKey("global");
    protected final static Property GLOBAL_PROPERTY = Property.create(GLOBAL_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected final static HiddenKey CHAR_OFFSETS_IDENTIFIER = new HiddenKey("charOffsets");
    /**
     * Unlike every other slot, charOffsets has no modifiers, so it can start out null and be
     * replaced later through setCharOffsets.
     */
    protected final static Property CHAR_OFFSETS_PROPERTY = Property.create(CHAR_OFFSETS_IDENTIFIER, MATCH_DATA_ALLOCATOR.locationForType(Region.class), 0);

    protected MatchDataLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createMatchDataShape(DynamicObject logicalClass,
            DynamicObject metaClass) {
        // Properties are added in the same order that createMatchData passes values to
        // newInstance; reordering one side without the other would put values into the wrong
        // slots.
        return LAYOUT.createShape(new MatchDataType(logicalClass, metaClass))
                .addProperty(SOURCE_PROPERTY)
                .addProperty(REGEXP_PROPERTY)
                .addProperty(REGION_PROPERTY)
                .addProperty(VALUES_PROPERTY)
                .addProperty(PRE_PROPERTY)
                .addProperty(POST_PROPERTY)
                .addProperty(GLOBAL_PROPERTY)
                .addProperty(CHAR_OFFSETS_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createMatchData(DynamicObjectFactory factory,
            DynamicObject source,
            DynamicObject regexp,
            Region region,
            Object[] values,
            DynamicObject pre,
            DynamicObject post,
            DynamicObject global,
            Region charOffsets) {
        assert factory != null;
        // The factory must be a partial-evaluation constant so compiled code can fold its fixed
        // shape.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert MatchDataLayoutImpl.createsMatchData(factory);
        assert factory.getShape().hasProperty(SOURCE_IDENTIFIER);
        assert factory.getShape().hasProperty(REGEXP_IDENTIFIER);
        assert factory.getShape().hasProperty(REGION_IDENTIFIER);
        assert factory.getShape().hasProperty(VALUES_IDENTIFIER);
        assert factory.getShape().hasProperty(PRE_IDENTIFIER);
        assert factory.getShape().hasProperty(POST_IDENTIFIER);
        assert factory.getShape().hasProperty(GLOBAL_IDENTIFIER);
        assert factory.getShape().hasProperty(CHAR_OFFSETS_IDENTIFIER);
        // Only the seven final slots are checked for null; charOffsets is allowed to be null,
        // matching its unmodified location.
        assert source != null;
        assert regexp != null;
        assert region != null;
        assert values != null;
        assert pre != null;
        assert post != null;
        assert global != null;
        // Positional order: source, regexp, region, values, pre, post, global, charOffsets,
        // exactly as added in createMatchDataShape.
        return factory.newInstance(source,
                regexp,
                region,
                values,
                pre,
                post,
                global,
                charOffsets);
    }

    @Override
    public boolean isMatchData(Object object) {
        // A value that is not a DynamicObject, such as a Java String, yields false before any
        // cast.
        return object instanceof DynamicObject && isMatchData((DynamicObject) object);
    }

    @Override
    public boolean isMatchData(DynamicObject object) {
        return isMatchData(object.getShape().getObjectType());
    }

    private static boolean isMatchData(ObjectType objectType) {
        // Subclasses of MatchDataType also pass this instanceof check.
        return objectType instanceof MatchDataType;
    }

    private static boolean createsMatchData(DynamicObjectFactory factory) {
        return isMatchData(factory.getShape().getObjectType());
    }

    @Override
    public DynamicObject getSource(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(SOURCE_IDENTIFIER);
        // The match check result is passed as the condition argument to Property.get, indicating
        // the shape has already been verified.
        return (DynamicObject) SOURCE_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public DynamicObject getRegexp(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(REGEXP_IDENTIFIER);
        return (DynamicObject) REGEXP_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public Region getRegion(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(REGION_IDENTIFIER);
        return (Region) REGION_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public Object[] getValues(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(VALUES_IDENTIFIER);
        return (Object[]) VALUES_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public DynamicObject getPre(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(PRE_IDENTIFIER);
        return (DynamicObject) PRE_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public DynamicObject getPost(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(POST_IDENTIFIER);
        return (DynamicObject) POST_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public DynamicObject getGlobal(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(GLOBAL_IDENTIFIER);
        return (DynamicObject) GLOBAL_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public Region getCharOffsets(DynamicObject object) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(CHAR_OFFSETS_IDENTIFIER);
        // May return null when the object was created without character offsets and none have been
        // set since.
        return (Region) CHAR_OFFSETS_PROPERTY.get(object, isMatchData(object));
    }

    @Override
    public void setCharOffsets(DynamicObject object, Region value) {
        assert isMatchData(object);
        assert object.getShape().hasProperty(CHAR_OFFSETS_IDENTIFIER);
        try {
            // Writes in place against the current shape, which works because this location is not
            // final; location exceptions are wrapped in UnsupportedOperationException.
            CHAR_OFFSETS_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
