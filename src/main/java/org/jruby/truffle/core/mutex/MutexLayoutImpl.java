/*
 * Builds and reads mutex objects on Truffle's object model, following the same pattern as other
 * layouts on the base LAYOUT. createMutexShape adds a single lock property to a MutexType-tagged
 * shape, and its factory is then handed to createMutex with the lock. Checks look only at whether
 * the shape's object type is a MutexType.
 */
package org.jruby.truffle.core.mutex;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;
import java.util.concurrent.locks.ReentrantLock;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(MutexLayout.class)
public class MutexLayoutImpl extends BasicObjectLayoutImpl implements MutexLayout {

    /**
     * Marks a shape as a mutex. Its setters return a fresh MutexType so the existing type is never
     * mutated.
     */
    public static class MutexType extends BasicObjectType {
        public MutexType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        
        @Override
        public MutexType setLogicalClass(DynamicObject logicalClass) {
            return new MutexType(logicalClass, metaClass);
        }
        
        @Override
        public MutexType setMetaClass(DynamicObject metaClass) {
            return new MutexType(logicalClass, metaClass);
        }
    }

    protected static final Shape.Allocator MUTEX_ALLOCATOR = LAYOUT.createAllocator();
    
    protected static final HiddenKey LOCK_IDENTIFIER = new HiddenKey("lock");
    /**
     * Non-null and final: every mutex gets its lock at creation and keeps that same lock object
     * for its lifetime.
     */
    protected static final Property LOCK_PROPERTY = Property.create(LOCK_IDENTIFIER, MUTEX_ALLOCATOR.locationForType(ReentrantLock.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected MutexLayoutImpl() {
    }
    
    public static final MutexLayout INSTANCE = new MutexLayoutImpl();
    
    @Override
    public DynamicObjectFactory createMutexShape(DynamicObject logicalClass, DynamicObject metaClass) {
        return LAYOUT.createShape(new MutexType(logicalClass, metaClass)).addProperty(LOCK_PROPERTY).createFactory();
    }

    @Override
    public DynamicObject createMutex(DynamicObjectFactory factory, ReentrantLock lock) {
        assert factory != null;
        // The factory must be a constant under partial evaluation, so compiled code can fold its
        // shape.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsMutex(factory);
        assert factory.getShape().hasProperty(LOCK_IDENTIFIER);
        assert lock != null;
        return factory.newInstance(lock);
    }

    @Override
    public boolean isMutex(DynamicObject object) {
        // Unlike the module layout there is no Object overload. Callers must already hold a
        // DynamicObject, and passing null fails on getShape.
        return isMutex(object.getShape().getObjectType());

    }
    
    private static boolean isMutex(ObjectType objectType) {
        return objectType instanceof MutexType;
    }
    
    private static boolean createsMutex(DynamicObjectFactory factory) {
        return isMutex(factory.getShape().getObjectType());
    }

    @Override
    public ReentrantLock getLock(DynamicObject object) {
        assert isMutex(object);
        assert object.getShape().hasProperty(LOCK_IDENTIFIER);
        // The isMutex result serves as the read's condition argument; the preceding asserts are
        // skipped when assertions are off.
        return (ReentrantLock) LOCK_PROPERTY.get(object, isMutex(object));
    }
    
}
