/*
 * Defines the object shape of a Regexp and the typed accessors over it. A RegexpType object type
 * marks a shape as a Regexp and carries its logical class and metaclass. createRegexpShape builds
 * a factory whose shapes hold four hidden properties, in the order regex, source, options, extra.
 * createRegexp then fills these positionally through factory.newInstance. The getters cast each
 * stored value back to its type. The setters go through set, which turns Truffle's location
 * exceptions into UnsupportedOperationException.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.joni.Regex;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.core.rope.Rope;

import java.util.EnumSet;

/**
 * The Regexp layout, written in the form of the generated MatchDataLayoutImpl (the tree holds no
 * generated copy of it). Regex and source are null until the Regexp is initialized; the options
 * are never null. The extra value is stored but has no accessor.
 */
public class RegexpLayoutImpl extends BasicObjectLayoutImpl implements RegexpLayout {

    /**
     * The single instance used for Regexp layout access; the constructor is protected.
     */
    public static final RegexpLayout INSTANCE = new RegexpLayoutImpl();

    /**
     * Changing the logical class or metaclass returns a new type instead of altering this one, so
     * the shapes that share this type are left as they are.
     */
    public static class RegexpType extends BasicObjectType {

        public RegexpType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public RegexpType setLogicalClass(DynamicObject newLogicalClass) {
            return new RegexpType(newLogicalClass, metaClass);
        }

        @Override
        public RegexpType setMetaClass(DynamicObject newMetaClass) {
            return new RegexpType(logicalClass, newMetaClass);
        }

    }

    /**
     * All four property locations come from this one allocator, so they are laid out together in
     * the same shape.
     */
    protected static final Shape.Allocator REGEXP_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey REGEX_IDENTIFIER = new HiddenKey("regex");
    protected static final Property REGEX_PROPERTY = Property.create(REGEX_IDENTIFIER, REGEXP_ALLOCATOR.locationForType(Regex.class), 0);
    protected static final HiddenKey SOURCE_IDENTIFIER = new HiddenKey("source");
    protected static final Property SOURCE_PROPERTY = Property.create(SOURCE_IDENTIFIER, REGEXP_ALLOCATOR.locationForType(Rope.class), 0);
    protected static final HiddenKey OPTIONS_IDENTIFIER = new HiddenKey("options");
    /**
     * The NonNull modifier makes the location refuse null, and createRegexp and setOptions also
     * assert a non-null value.
     */
    protected static final Property OPTIONS_PROPERTY = Property.create(OPTIONS_IDENTIFIER, REGEXP_ALLOCATOR.locationForType(RegexpOptions.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey EXTRA_IDENTIFIER = new HiddenKey("extra");
    protected static final Property EXTRA_PROPERTY = Property.create(EXTRA_IDENTIFIER, REGEXP_ALLOCATOR.locationForType(Object.class), 0);

    protected RegexpLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createRegexpShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The order of the addProperty calls fixes the argument order of newInstance in
        // createRegexp: regex, source, options, extra.
        return LAYOUT.createShape(new RegexpType(logicalClass, metaClass))
                .addProperty(REGEX_PROPERTY)
                .addProperty(SOURCE_PROPERTY)
                .addProperty(OPTIONS_PROPERTY)
                .addProperty(EXTRA_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createRegexp(DynamicObjectFactory factory, Regex regex, Rope source, RegexpOptions options, Object extra) {
        assert factory != null;
        // The factory must be a partial-evaluation constant so that compiled code can treat the
        // allocation's shape as fixed.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isRegexp(factory.getShape().getObjectType());
        assert options != null;
        return factory.newInstance(regex, source, options, extra);
    }

    @Override
    public boolean isRegexp(Object object) {
        return object instanceof DynamicObject && isRegexp((DynamicObject) object);
    }

    @Override
    public boolean isRegexp(DynamicObject object) {
        return isRegexp(object.getShape().getObjectType());
    }

    private static boolean isRegexp(ObjectType objectType) {
        return objectType instanceof RegexpType;
    }

    @Override
    public Regex getRegex(DynamicObject object) {
        assert isRegexp(object);
        // The result of isRegexp is passed as the condition argument of Property.get, alongside
        // the assertion above.
        return (Regex) REGEX_PROPERTY.get(object, isRegexp(object));
    }

    @Override
    public void setRegex(DynamicObject object, Regex value) {
        assert isRegexp(object);
        set(REGEX_PROPERTY, object, value);
    }

    @Override
    public Rope getSource(DynamicObject object) {
        assert isRegexp(object);
        return (Rope) SOURCE_PROPERTY.get(object, isRegexp(object));
    }

    @Override
    public void setSource(DynamicObject object, Rope value) {
        assert isRegexp(object);
        set(SOURCE_PROPERTY, object, value);
    }

    @Override
    public RegexpOptions getOptions(DynamicObject object) {
        assert isRegexp(object);
        return (RegexpOptions) OPTIONS_PROPERTY.get(object, isRegexp(object));
    }

    @Override
    public void setOptions(DynamicObject object, RegexpOptions value) {
        assert isRegexp(object);
        assert value != null;
        set(OPTIONS_PROPERTY, object, value);
    }

    /**
     * Writes against the object's current shape; a value the location cannot hold, or a write to a
     * final location, ends in UnsupportedOperationException instead of a shape change.
     */
    private static void set(Property property, DynamicObject object, Object value) {
        try {
            property.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
