/*
 * Lays out I/O buffer objects with four slots: a write-synced flag, a storage object, and used and
 * total counts. Unlike the other layouts here, the slots are keyed by plain strings with an @
 * prefix rather than hidden keys. The asserts look the slots up by those same strings, so each key
 * and its asserts must match exactly. createIOBufferShape builds the shape and createIOBuffer
 * fills it through its factory. Each getter and setter then works on one slot, and the setters
 * write through Property.set against the object's current shape.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

public class IOBufferLayoutImpl extends BasicObjectLayoutImpl implements IOBufferLayout {

    public static final IOBufferLayout INSTANCE = new IOBufferLayoutImpl();

    protected static class IOBufferType extends BasicObjectType {

        public IOBufferType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public IOBufferType setLogicalClass(DynamicObject logicalClass) {
            return new IOBufferType(logicalClass, metaClass);
        }

        @Override
        public IOBufferType setMetaClass(DynamicObject metaClass) {
            return new IOBufferType(logicalClass, metaClass);
        }
    }

    protected static final Shape.Allocator I_O_BUFFER_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * String keys, not HiddenKey, so each property is found by name. All four locations are
     * NonNull, and only storage, being a reference, needs an explicit null assert, since the
     * others are primitives.
     */
    protected static final Property WRITE_SYNCED_PROPERTY = Property.create("@write_synced", I_O_BUFFER_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final Property STORAGE_PROPERTY = Property.create("@storage", I_O_BUFFER_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final Property USED_PROPERTY = Property.create("@used", I_O_BUFFER_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final Property TOTAL_PROPERTY = Property.create("@total", I_O_BUFFER_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected IOBufferLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createIOBufferShape(DynamicObject logicalClass,
                                             DynamicObject metaClass) {
        // Properties are added in the order write_synced, storage, used, total, which is the order
        // newInstance in createIOBuffer expects its arguments. Reordering either side would put
        // values into the wrong slots.
        return LAYOUT.createShape(new IOBufferType(logicalClass, metaClass))
                     .addProperty(WRITE_SYNCED_PROPERTY)
                     .addProperty(STORAGE_PROPERTY)
                     .addProperty(USED_PROPERTY)
                     .addProperty(TOTAL_PROPERTY)
                     .createFactory();
    }

    @Override
    public DynamicObject createIOBuffer(DynamicObjectFactory factory,
                                 boolean writeSynced,
                                 DynamicObject storage,
                                 int used,
                                 int total) {
        assert factory != null;
        // The factory must be a partial-evaluation constant so compiled code can treat its shape
        // as fixed.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsIOBuffer(factory);
        assert factory.getShape().hasProperty("@write_synced");
        assert factory.getShape().hasProperty("@storage");
        assert factory.getShape().hasProperty("@used");
        assert factory.getShape().hasProperty("@total");
        // Storage is the only argument that can be null, and its location is NonNull, so it is
        // checked. No relation between used and total is checked; for example, used 10 with total
        // 4 is accepted.
        assert storage != null;
        return factory.newInstance(writeSynced, storage, used, total);
    }

    /**
     * These private is-checks serve only the asserts. They test the shape's object type, not its
     * slots.
     */
    private boolean isIOBuffer(DynamicObject object) {
        return isIOBuffer(object.getShape().getObjectType());
    }

    private boolean isIOBuffer(ObjectType objectType) {
        return objectType instanceof IOBufferType;
    }

    private boolean createsIOBuffer(DynamicObjectFactory factory) {
        return isIOBuffer(factory.getShape().getObjectType());
    }

    @Override
    public boolean getWriteSynced(DynamicObject object) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@write_synced");
        // Unboxes the stored Boolean. Passing true as the condition relies on the two asserts
        // confirming the shape.
        return (boolean) WRITE_SYNCED_PROPERTY.get(object, true);
    }

    @Override
    public void setWriteSynced(DynamicObject object, boolean value) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@write_synced");
        // A rejected write is rethrown as the unchecked UnexpectedLayoutRefusalException, so
        // callers need not handle location exceptions.
        try {
            WRITE_SYNCED_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        } catch (FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public DynamicObject getStorage(DynamicObject object) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@storage");
        return (DynamicObject) STORAGE_PROPERTY.get(object, true);
    }

    @Override
    public void setStorage(DynamicObject object, DynamicObject value) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@storage");
        // Null is refused before the write because the storage location is NonNull.
        assert value != null;
        try {
            STORAGE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        } catch (FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public int getUsed(DynamicObject object) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@used");
        // Returns the count as stored; nothing here keeps it within total.
        return (int) USED_PROPERTY.get(object, true);
    }

    @Override
    public void setUsed(DynamicObject object, int value) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@used");
        // Any int is written as given, with the same exception wrapping as setWriteSynced.
        try {
            USED_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        } catch (FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public int getTotal(DynamicObject object) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@total");
        // Unboxes the stored int; no relation to used is enforced.
        return (int) TOTAL_PROPERTY.get(object, true);
    }

    @Override
    public void setTotal(DynamicObject object, int value) {
        assert isIOBuffer(object);
        assert object.getShape().hasProperty("@total");
        // Written through the same path as the other setters, passing the object's current shape.
        try {
            TOTAL_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        } catch (FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }
}
