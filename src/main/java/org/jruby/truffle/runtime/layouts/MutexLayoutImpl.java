/*
 * Implements the mutex layout on the Truffle object model: createMutexShape builds a shape tagged
 * with a MutexType that holds one hidden, final, non-null lock slot, and turns that shape into a
 * factory. createMutex must be given such a factory and stores the lock at creation. Because the
 * slot is final, getLock is the only accessor and the lock is never replaced afterwards. Type
 * tests look only at whether the shape's object type is a MutexType.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;
import java.util.concurrent.locks.ReentrantLock;

public class MutexLayoutImpl extends BasicObjectLayoutImpl implements MutexLayout {

    public static final MutexLayout INSTANCE = new MutexLayoutImpl();

    protected MutexLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createMutexShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass) {
        // The factory's newInstance takes values in the order the properties were added here, so
        // the single lock argument in createMutex lands in LOCK_PROPERTY.
        return LAYOUT.createShape(new MutexType(logicalClass, metaClass))
                .addProperty(LOCK_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createMutex(DynamicObjectFactory factory, ReentrantLock lock) {
        assert factory != null;
        // Requires the factory to be a constant during partial evaluation, so compiled code
        // allocates from a fixed shape.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsMutex(factory);
        assert factory.getShape().hasProperty(LOCK_IDENTIFIER);
        assert lock != null;
        return factory.newInstance(lock);
    }

    @Override
    public boolean isMutex(DynamicObject object) {
        return isMutex(object.getShape().getObjectType());
    }

    private boolean isMutex(ObjectType objectType) {
        return objectType instanceof MutexType;
    }

    private boolean createsMutex(DynamicObjectFactory factory) {
        return isMutex(factory.getShape().getObjectType());
    }

    @Override
    public ReentrantLock getLock(DynamicObject object) {
        assert isMutex(object);
        assert object.getShape().hasProperty(LOCK_IDENTIFIER);
        // The cast holds because the location was allocated for ReentrantLock, and createMutex
        // asserts the lock it stores is non-null.
        return (ReentrantLock) LOCK_PROPERTY.get(object, true);
    }

    protected static class MutexType extends BasicObjectType {

        public MutexType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        @Override
        public MutexType setLogicalClass(DynamicObject logicalClass) {
            // Returns a fresh type instead of changing this one, so the existing type, which
            // shapes may already hold, is never mutated.
            return new MutexType(logicalClass, metaClass);
        }

        @Override
        public MutexType setMetaClass(DynamicObject metaClass) {
            return new MutexType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator MUTEX_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * A hidden key keeps the lock out of the properties a Ruby program can reach by name.
     */
    protected static final HiddenKey LOCK_IDENTIFIER = new HiddenKey("lock");

    protected static final Property LOCK_PROPERTY;

    static {
        Location location;
        location = MUTEX_ALLOCATOR.locationForType(ReentrantLock.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final));
        LOCK_PROPERTY = Property.create(LOCK_IDENTIFIER, location, 0);
    }

}
