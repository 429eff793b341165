/*
 * Contract for Ruby mutex objects, each holding one ReentrantLock. Shapes come from a logical
 * class and metaclass, and createMutex fills the lock slot when the object is made.
 */
package org.jruby.truffle.core.mutex;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import java.util.concurrent.locks.ReentrantLock;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * A {@link MutexLayout} represents an exclusive lock for a thread.
 */
@SuppressWarnings("unused")
public interface MutexLayout extends BasicObjectLayout {

    DynamicObjectFactory createMutexShape(DynamicObject logicalClass,
                                      DynamicObject metaClass);

    DynamicObject createMutex(DynamicObjectFactory factory,
                    ReentrantLock lock);

    boolean isMutex(DynamicObject object);

    /**
     * Returns the lock given to createMutex for this object.
     */
    ReentrantLock getLock(DynamicObject object);

}
