/*
 * Declares the object shape of a Ruby Thread: a shape factory, a constructor taking every field,
 * type tests, and accessors for the fields. Fields with no setter (thread-locals, owned locks,
 * finished latch, wake-up flag) keep the object they were created with for the thread's whole
 * life. ThreadManager.threadFields supplies the initial values in the constructor's field order.
 */
package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.core.fiber.FiberManager;
import org.jruby.truffle.nodes.core.InterruptMode;

/**
 * The layout for an instance of the class {@code Thread}: its thread-local variables, interrupt
 * mode, status, the locks it holds, its fibers, the latch counted down when it finishes, the Java
 * thread running it, the exception it died of or the value of its block, the wake-up flag, its
 * priority, group and name.
 */
public interface ThreadLayout extends BasicObjectLayout {

    /**
     * Builds the factory for instances of a Thread class, given that class and its metaclass.
     */
    DynamicObjectFactory createThreadShape(DynamicObject logicalClass,
                                           DynamicObject metaClass);

    /**
     * The parameters after the factory follow the field order of the shape.
     * ThreadManager.threadFields lists its values in this same order and passes null for
     * fiberManager, so a reordering here must be mirrored there.
     */
    DynamicObject createThread(DynamicObjectFactory factory,
                               DynamicObject threadLocals,
                               InterruptMode interruptMode,
                               ThreadStatus status,
                               List<Lock> ownedLocks,
                               FiberManager fiberManager,
                               CountDownLatch finishedLatch,
                               boolean abortOnException,
                               Thread thread,
                               DynamicObject exception,
                               Object value,
                               AtomicBoolean wakeUp,
                               int priority,
                               DynamicObject threadGroup,
                               DynamicObject name);

    boolean isThread(DynamicObject object);

    boolean isThread(ObjectType objectType);

    /**
     * The thread-local variables live as instance variables of this one object.
     */
    DynamicObject getThreadLocals(DynamicObject object);

    InterruptMode getInterruptMode(DynamicObject object);

    void setInterruptMode(DynamicObject object, InterruptMode value);

    ThreadStatus getStatus(DynamicObject object);

    void setStatus(DynamicObject object, ThreadStatus value);

    /**
     * The same list for the thread's life. ThreadManager unlocks and clears it when the thread
     * ends.
     */
    List<Lock> getOwnedLocks(DynamicObject object);

    FiberManager getFiberManager(DynamicObject object);

    /**
     * Used right after allocation by ThreadManager.finishCreation, because the FiberManager needs
     * the finished thread object.
     */
    void setFiberManagerUnsafe(DynamicObject object, FiberManager value);

    /**
     * Starts at count 1 and is counted down once, after the thread has ended. Join and the
     * end-of-program wait block on it.
     */
    CountDownLatch getFinishedLatch(DynamicObject object);

    boolean getAbortOnException(DynamicObject object);

    void setAbortOnException(DynamicObject object, boolean value);

    /**
     * Null until the thread is started or adopted as current. Thread#initialize treats a non-null
     * value as already started.
     */
    Thread getThread(DynamicObject object);

    void setThread(DynamicObject object, Thread value);

    /**
     * Null unless the thread died of an exception. Status and join read it.
     */
    DynamicObject getException(DynamicObject object);

    void setException(DynamicObject object, DynamicObject value);

    Object getValue(DynamicObject object);

    void setValue(DynamicObject object, Object value);

    /**
     * Set by wakeup and consumed (reset to false) by ThreadManager.sleep.
     */
    AtomicBoolean getWakeUp(DynamicObject object);

    int getPriority(DynamicObject object);

    /**
     * The thread_set_priority primitive clamps values to -3..3 before storing.
     */
    void setPriority(DynamicObject object, int value);

    DynamicObject getThreadGroup(DynamicObject object);

    void setThreadGroup(DynamicObject object, DynamicObject value);

    DynamicObject getName(DynamicObject object);

    /**
     * The thread_set_name primitive only stores a String or nil.
     */
    void setName(DynamicObject object, DynamicObject value);

}
