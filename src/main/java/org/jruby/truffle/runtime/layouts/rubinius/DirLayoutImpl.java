/*
 * Implements the directory layout with two hidden slots, contents and position, both writable
 * after creation. createDirShape adds them in that order, and createDir passes initial values to
 * the factory in the same order, so the two must stay in step. Getters read straight from the
 * properties. Setters write through Property.set and turn the checked location exceptions into an
 * unchecked layout refusal.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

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

import java.util.EnumSet;

import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

public class DirLayoutImpl extends BasicObjectLayoutImpl implements DirLayout {

    public static final DirLayout INSTANCE = new DirLayoutImpl();

    /**
     * Type tag for directory shapes, which isDir and createsDir check for. Changing a class builds
     * a new DirType.
     */
    protected static class DirType extends BasicObjectType {

        public DirType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public DirType setLogicalClass(DynamicObject logicalClass) {
            return new DirType(logicalClass, metaClass);
        }

        @Override
        public DirType setMetaClass(DynamicObject metaClass) {
            return new DirType(logicalClass, metaClass);
        }
    }

    protected static final Shape.Allocator DIR_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey CONTENTS_IDENTIFIER = new HiddenKey("contents");
    protected static final Property CONTENTS_PROPERTY = Property.create(CONTENTS_IDENTIFIER, DIR_ALLOCATOR.locationForType(Object.class), 0);

    protected static final HiddenKey POSITION_IDENTIFIER = new HiddenKey("position");
    /**
     * An int location; getPosition unboxes the stored value back to int.
     */
    protected static final Property POSITION_PROPERTY = Property.create(POSITION_IDENTIFIER, DIR_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected DirLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createDirShape(DynamicObject logicalClass,
                                               DynamicObject metaClass) {
        return LAYOUT.createShape(new DirType(logicalClass, metaClass))
                .addProperty(CONTENTS_PROPERTY)
                .addProperty(POSITION_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createDir(DynamicObjectFactory factory,
                            Object contents,
                            int position) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsDir(factory);
        assert factory.getShape().hasProperty(CONTENTS_IDENTIFIER);
        assert factory.getShape().hasProperty(POSITION_IDENTIFIER);
        // Contents gets no null check, unlike the non-null fields of the other layouts. Position
        // arrives as an int, so it cannot be null.
        return factory.newInstance(contents, position);
    }

    private boolean isDir(DynamicObject object) {
        return isDir(object.getShape().getObjectType());
    }

    private boolean isDir(ObjectType objectType) {
        return objectType instanceof DirType;
    }

    private boolean createsDir(DynamicObjectFactory factory) {
        return isDir(factory.getShape().getObjectType());
    }

    @Override
    public Object getContents(DynamicObject object) {
        assert isDir(object);
        assert object.getShape().hasProperty(CONTENTS_IDENTIFIER);
        return CONTENTS_PROPERTY.get(object, true);
    }

    @Override
    public void setContents(DynamicObject object, Object value) {
        assert isDir(object);
        assert object.getShape().hasProperty(CONTENTS_IDENTIFIER);
        // Sets against the object's current shape and writes in place when the location accepts
        // the value. A rejection surfaces as UnexpectedLayoutRefusalException instead of a checked
        // exception, which keeps the interface method free of throws clauses.
        try {
            CONTENTS_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        } catch (FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public int getPosition(DynamicObject object) {
        assert isDir(object);
        assert object.getShape().hasProperty(POSITION_IDENTIFIER);
        // The cast unboxes the Object that get returns. Passing true as the condition relies on
        // the shape asserts.
        return (int) POSITION_PROPERTY.get(object, true);
    }

    @Override
    public void setPosition(DynamicObject object, int value) {
        assert isDir(object);
        assert object.getShape().hasProperty(POSITION_IDENTIFIER);
        // Same exception wrapping as setContents. No range check is made, so any int, negatives
        // included, is stored as given.
        try {
            POSITION_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        } catch (FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }
}
