/*
 * Declares the layout for Ruby mutex objects: a shape factory bound to a logical class and
 * metaclass, creation of an instance around a ReentrantLock, a type test, and read access to that
 * lock.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import java.util.concurrent.locks.ReentrantLock;

import org.jruby.truffle.om.dsl.api.Layout;

@Layout
public interface MutexLayout extends BasicObjectLayout {

    DynamicObjectFactory createMutexShape(DynamicObject logicalClass,
                                           DynamicObject metaClass);

    DynamicObject createMutex(DynamicObjectFactory factory,
                               ReentrantLock lock);

    boolean isMutex(DynamicObject object);

    ReentrantLock getLock(DynamicObject object);

}
