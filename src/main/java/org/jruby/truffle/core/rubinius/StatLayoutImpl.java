/*
 * Gives Ruby objects that wrap a jnr-posix FileStat their own object type and one hidden slot
 * holding that record. createStatShape builds a StatType shape carrying STAT_PROPERTY and returns
 * a factory for it. createStat fills the slot through that factory, and getStat and setStat read
 * and replace it on objects whose shape type is StatType. The shared INSTANCE keeps no per-object
 * state; each object's record lives in its own DynamicObject.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import jnr.posix.FileStat;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(StatLayout.class)
public class StatLayoutImpl extends BasicObjectLayoutImpl implements StatLayout {

    public static final StatLayout INSTANCE = new StatLayoutImpl();

    /**
     * Its setters return a fresh StatType rather than changing this one, so the type of an
     * existing shape stays fixed for the objects that use it.
     */
    public static class StatType extends BasicObjectType {

        public StatType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public StatType setLogicalClass(DynamicObject newLogicalClass) {
            return new StatType(newLogicalClass, metaClass);
        }

        @Override
        public StatType setMetaClass(DynamicObject newMetaClass) {
            return new StatType(logicalClass, newMetaClass);
        }

    }

    protected static final Shape.Allocator STAT_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * A HiddenKey rather than a string name, which keeps this slot apart from string-keyed
     * properties on the same object.
     */
    protected static final HiddenKey STAT_IDENTIFIER = new HiddenKey("stat");

    /**
     * Location typed for FileStat and created without a NonNull modifier, so createStat and
     * setStat do not assert that the record is non-null.
     */
    protected static final Property STAT_PROPERTY = Property.create(STAT_IDENTIFIER, STAT_ALLOCATOR.locationForType(FileStat.class), 0);

    protected StatLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createStatShape(DynamicObject logicalClass,
                                                DynamicObject metaClass) {
        final Shape shape = LAYOUT.createShape(new StatType(logicalClass, metaClass))
                .addProperty(STAT_PROPERTY);
        return shape.createFactory();
    }

    @Override
    public DynamicObject createStat(DynamicObjectFactory factory,
                                                  FileStat stat) {
        assert factory != null;
        // The factory must be a constant during partial evaluation, so callers should pass a
        // cached factory and not pick one per call.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsStat(factory);
        assert factory.getShape().hasProperty(STAT_IDENTIFIER);

        // newInstance takes the slot values in shape order, and STAT_PROPERTY is the only added
        // property, so stat is the sole value.
        return factory.newInstance(stat);
    }

    private static boolean isStat(DynamicObject object) {
        return isStat(object.getShape().getObjectType());
    }

    private static boolean isStat(ObjectType objectType) {
        return objectType instanceof StatType;
    }

    private static boolean createsStat(DynamicObjectFactory factory) {
        return isStat(factory.getShape().getObjectType());
    }

    @Override
    public FileStat getStat(DynamicObject object) {
        assert isStat(object);
        assert object.getShape().hasProperty(STAT_IDENTIFIER);

        // The isStat result is passed as the access condition; the asserts above run only when
        // assertions are enabled.
        return (FileStat) STAT_PROPERTY.get(object, isStat(object));
    }

    @Override
    public void setStat(DynamicObject object, FileStat value) {
        assert isStat(object);
        assert object.getShape().hasProperty(STAT_IDENTIFIER);

        try {
            // The location exceptions are rethrown as the unchecked UnsupportedOperationException,
            // because this method declares no checked exceptions.
            STAT_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
