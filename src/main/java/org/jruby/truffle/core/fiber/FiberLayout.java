package org.jruby.truffle.core.fiber;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;

import java.util.concurrent.BlockingQueue;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * The layout for an instance of the class {@code Fiber}: its fiber-local variables, the Ruby
 * thread it belongs to, the queue of messages that switch control to it, whether it is alive, the
 * fiber that last resumed it (to which {@code Fiber.yield} goes back), whether it was entered by
 * {@code transfer}, and the Java thread running it.
 */
public interface FiberLayout extends BasicObjectLayout {

    /**
     * Builds the shape and factory for fibers of the given class; the factory's newInstance takes
     * the slot values in the order createFiber lists them.
     */
    DynamicObjectFactory createFiberShape(DynamicObject logicalClass,
                                          DynamicObject metaClass);

    /**
     * fiberLocals, rubyThread and messageQueue must not be null; lastResumedByFiber and thread may
     * be null.
     */
    DynamicObject createFiber(DynamicObjectFactory factory,
                              DynamicObject fiberLocals,
                              DynamicObject rubyThread,
                              BlockingQueue<FiberManager.FiberMessage> messageQueue,
                              boolean alive,
                              DynamicObject lastResumedByFiber,
                              boolean transferred,
                              Thread thread);

    boolean isFiber(DynamicObject object);

    boolean isFiber(ObjectType objectType);

    DynamicObject getFiberLocals(DynamicObject object);

    DynamicObject getRubyThread(DynamicObject object);

    BlockingQueue<FiberManager.FiberMessage> getMessageQueue(DynamicObject object);

    boolean getAlive(DynamicObject object);

    void setAlive(DynamicObject object, boolean value);

    /** The fiber that resumed this one and that {@code Fiber.yield} goes back to; null if none. */
    DynamicObject getLastResumedByFiber(DynamicObject object);

    void setLastResumedByFiber(DynamicObject object, DynamicObject value);

    /**
     * Set by transfer; a transferred fiber can no longer be resumed, and resume raises FiberError
     * for it.
     */
    boolean getTransferred(DynamicObject object);

    void setTransferred(DynamicObject object, boolean value);

    /**
     * The Java thread running the fiber: for the root fiber the one given to FiberManager.start,
     * for others the one started by FiberManager.initialize; null before either.
     */
    Thread getThread(DynamicObject object);

    void setThread(DynamicObject object, Thread value);

}
