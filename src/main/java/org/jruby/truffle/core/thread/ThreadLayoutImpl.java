/*
 * Builds and reads Ruby thread objects as Truffle dynamic objects whose shape carries fourteen
 * properties under hidden keys. createThreadShape adds those properties to a shape tagged with
 * ThreadType and returns a factory, and createThread then fills one instance from that factory,
 * wrapping most changing fields in atomic holders. Each getter and setter first asserts that the
 * object is a thread and that its shape has the property, then reads the property's location
 * directly. Fields kept in an AtomicReference or AtomicInteger are changed by setting the holder's
 * contents, so the object's shape is untouched. abortOnException, threadGroup and name are instead
 * written through Property.set, and location failures there surface as
 * UnsupportedOperationException.
 */
package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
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
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import org.jruby.truffle.nodes.core.InterruptMode;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.core.fiber.FiberManager;

/**
 * The layout for Ruby thread objects.
 */
@GeneratedBy(ThreadLayout.class)
public class ThreadLayoutImpl extends BasicObjectLayoutImpl implements ThreadLayout {

    /**
     * Object type that marks a shape as a thread shape; isThread decides by testing for this type,
     * not by looking at properties.
     */
    public static class ThreadType extends BasicObjectType {

        public ThreadType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public ThreadType setLogicalClass(DynamicObject logicalClass) {
            // Returns a new type carrying the same metaclass instead of changing this one, so
            // shapes already holding this instance keep their class.
            return new ThreadType(logicalClass, metaClass);
        }

        @Override
        public ThreadType setMetaClass(DynamicObject metaClass) {
            return new ThreadType(logicalClass, metaClass);
        }
    }

    /**
     * Single shared layout; the constructor is protected, so other code reaches it through this
     * field or a subclass.
     */
    public static final ThreadLayout INSTANCE = new ThreadLayoutImpl();

    /**
     * Every property location below is allocated from this one allocator, which is created from
     * the inherited LAYOUT.
     */
    protected static final Shape.Allocator THREAD_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey THREAD_LOCALS_IDENTIFIER = new HiddenKey("threadLocals");
    /**
     * NonNull and Final: the locals object is fixed when the thread is created, and this class
     * offers no setter for it.
     */
    protected static final Property THREAD_LOCALS_PROPERTY = Property.create(THREAD_LOCALS_IDENTIFIER, THREAD_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected static final HiddenKey INTERRUPT_MODE_IDENTIFIER = new HiddenKey("interruptMode");
    /**
     * The location holds an AtomicReference holder rather than the mode itself; reads and writes
     * go through that holder, and nothing here replaces it.
     */
    protected static final Property INTERRUPT_MODE_PROPERTY = Property.create(INTERRUPT_MODE_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey STATUS_IDENTIFIER = new HiddenKey("status");
    protected static final Property STATUS_PROPERTY = Property.create(STATUS_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey OWNED_LOCKS_IDENTIFIER = new HiddenKey("ownedLocks");
    protected static final Property OWNED_LOCKS_PROPERTY = Property.create(OWNED_LOCKS_IDENTIFIER, THREAD_ALLOCATOR.locationForType(List.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected static final HiddenKey FIBER_MANAGER_IDENTIFIER = new HiddenKey("fiberManager");
    /**
     * Final but not NonNull, so a thread may be created with a null fiber manager;
     * setFiberManagerUnsafe is the only writer.
     */
    protected static final Property FIBER_MANAGER_PROPERTY = Property.create(FIBER_MANAGER_IDENTIFIER, THREAD_ALLOCATOR.locationForType(FiberManager.class, EnumSet.of(LocationModifier.Final)), 0);
    protected static final HiddenKey FINISHED_LATCH_IDENTIFIER = new HiddenKey("finishedLatch");
    protected static final Property FINISHED_LATCH_PROPERTY = Property.create(FINISHED_LATCH_IDENTIFIER, THREAD_ALLOCATOR.locationForType(CountDownLatch.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected static final HiddenKey ABORT_ON_EXCEPTION_IDENTIFIER = new HiddenKey("abortOnException");
    /**
     * Plain boolean location that is not final, so setAbortOnException stores a new value with
     * Property.set.
     */
    protected static final Property ABORT_ON_EXCEPTION_PROPERTY = Property.create(ABORT_ON_EXCEPTION_IDENTIFIER, THREAD_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey THREAD_IDENTIFIER = new HiddenKey("thread");
    /**
     * Thread, exception and value have no modifiers; createThread always stores a fresh holder,
     * but the holder's contents may be null.
     */
    protected static final Property THREAD_PROPERTY = Property.create(THREAD_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class), 0);
    protected static final HiddenKey EXCEPTION_IDENTIFIER = new HiddenKey("exception");
    protected static final Property EXCEPTION_PROPERTY = Property.create(EXCEPTION_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class), 0);
    protected static final HiddenKey VALUE_IDENTIFIER = new HiddenKey("value");
    protected static final Property VALUE_PROPERTY = Property.create(VALUE_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class), 0);
    protected static final HiddenKey WAKE_UP_IDENTIFIER = new HiddenKey("wakeUp");
    /**
     * Final AtomicBoolean passed in by the caller; there is no setter, and callers flip the flag
     * through the object that getWakeUp returns.
     */
    protected static final Property WAKE_UP_PROPERTY = Property.create(WAKE_UP_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicBoolean.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    protected static final HiddenKey PRIORITY_IDENTIFIER = new HiddenKey("priority");
    protected static final Property PRIORITY_PROPERTY = Property.create(PRIORITY_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicInteger.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey THREAD_GROUP_IDENTIFIER = new HiddenKey("threadGroup");
    /**
     * Group and name are NonNull but not final, so their setters replace the stored object
     * outright.
     */
    protected static final Property THREAD_GROUP_PROPERTY = Property.create(THREAD_GROUP_IDENTIFIER, THREAD_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull)), 0);
    protected static final HiddenKey NAME_IDENTIFIER = new HiddenKey("name");
    protected static final Property NAME_PROPERTY = Property.create(NAME_IDENTIFIER, THREAD_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected ThreadLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createThreadShape(DynamicObject logicalClass,
                                                  DynamicObject metaClass) {
        // The order of addProperty calls matters, because createThread passes its values to
        // newInstance positionally in this same order; adding, dropping or moving a property needs
        // the same change there.
        return LAYOUT.createShape(new ThreadType(logicalClass, metaClass))
                     .addProperty(THREAD_LOCALS_PROPERTY)
                     .addProperty(INTERRUPT_MODE_PROPERTY)
                     .addProperty(STATUS_PROPERTY)
                     .addProperty(OWNED_LOCKS_PROPERTY)
                     .addProperty(FIBER_MANAGER_PROPERTY)
                     .addProperty(FINISHED_LATCH_PROPERTY)
                     .addProperty(ABORT_ON_EXCEPTION_PROPERTY)
                     .addProperty(THREAD_PROPERTY)
                     .addProperty(EXCEPTION_PROPERTY)
                     .addProperty(VALUE_PROPERTY)
                     .addProperty(WAKE_UP_PROPERTY)
                     .addProperty(PRIORITY_PROPERTY)
                     .addProperty(THREAD_GROUP_PROPERTY)
                     .addProperty(NAME_PROPERTY)
                     .createFactory();
    }

    /**
     * Nullable arguments are fiberManager, thread, exception and value, and all other references
     * are asserted non-null. Interrupt mode, status, thread, exception, value and priority get new
     * holders here, so each thread owns its own. ownedLocks, finishedLatch and wakeUp are stored
     * as passed, so the caller's references stay aliased with the object.
     */
    @Override
    public DynamicObject createThread(DynamicObjectFactory factory,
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
                                            DynamicObject name) {
        assert factory != null;
        // Under Truffle compilation this checks that the factory is a constant during partial
        // evaluation, so the allocated shape is known in compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        // These checks run only with Java assertions on; without them a factory from another
        // layout is not caught here.
        assert createsThread(factory);
        assert factory.getShape().hasProperty(THREAD_LOCALS_IDENTIFIER);
        assert factory.getShape().hasProperty(INTERRUPT_MODE_IDENTIFIER);
        assert factory.getShape().hasProperty(STATUS_IDENTIFIER);
        assert factory.getShape().hasProperty(OWNED_LOCKS_IDENTIFIER);
        assert factory.getShape().hasProperty(FIBER_MANAGER_IDENTIFIER);
        assert factory.getShape().hasProperty(FINISHED_LATCH_IDENTIFIER);
        assert factory.getShape().hasProperty(ABORT_ON_EXCEPTION_IDENTIFIER);
        assert factory.getShape().hasProperty(THREAD_IDENTIFIER);
        assert factory.getShape().hasProperty(EXCEPTION_IDENTIFIER);
        assert factory.getShape().hasProperty(VALUE_IDENTIFIER);
        assert factory.getShape().hasProperty(WAKE_UP_IDENTIFIER);
        assert factory.getShape().hasProperty(PRIORITY_IDENTIFIER);
        assert factory.getShape().hasProperty(THREAD_GROUP_IDENTIFIER);
        assert factory.getShape().hasProperty(NAME_IDENTIFIER);
        assert threadLocals != null;
        assert interruptMode != null;
        assert status != null;
        assert ownedLocks != null;
        assert finishedLatch != null;
        assert wakeUp != null;
        assert threadGroup != null;
        assert name != null;
        // The arguments follow the property order of createThreadShape: the primitive priority
        // becomes an AtomicInteger, and the reference fields become AtomicReferences.
        return factory.newInstance(threadLocals,
                                   new AtomicReference<>(interruptMode),
                                   new AtomicReference<>(status),
                                   ownedLocks,
                                   fiberManager,
                                   finishedLatch,
                                   abortOnException,
                                   new AtomicReference<>(thread),
                                   new AtomicReference<>(exception),
                                   new AtomicReference<>(value),
                                   wakeUp,
                                   new AtomicInteger(priority),
                                   threadGroup,
                                   name);
    }

    @Override
    public boolean isThread(DynamicObject object) {
        // Decides by the shape's object type, so an object whose shape has the same keys but
        // another type is not a thread.
        return isThread(object.getShape().getObjectType());
    }

    @Override
    public boolean isThread(ObjectType objectType) {
        // An instanceof test, so shapes typed with a subclass of ThreadType also count as threads.
        return objectType instanceof ThreadType;
    }

    /**
     * Called only from createThread's assertion, to check that the factory's shape is a thread
     * shape.
     */
    private boolean createsThread(DynamicObjectFactory factory) {
        return isThread(factory.getShape().getObjectType());
    }

    @Override
    public DynamicObject getThreadLocals(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_LOCALS_IDENTIFIER);
        // The result of the thread test is passed as get's condition argument, the same pattern
        // every getter below follows.
        return (DynamicObject) THREAD_LOCALS_PROPERTY.get(object, isThread(object));
    }

    @Override
    public InterruptMode getInterruptMode(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(INTERRUPT_MODE_IDENTIFIER);
        // Reads the holder, then its current contents; a mode set by another Java thread through
        // setInterruptMode is visible here by AtomicReference semantics.
        return ((AtomicReference<InterruptMode>) INTERRUPT_MODE_PROPERTY.get(object, isThread(object))).get();
    }

    /**
     * Writes into the existing holder, so the shape stays the same and no location exception can
     * arise, unlike the Property.set setters further down.
     */
    @Override
    public void setInterruptMode(DynamicObject object, InterruptMode value) {
        assert isThread(object);
        assert object.getShape().hasProperty(INTERRUPT_MODE_IDENTIFIER);
        assert value != null;
        ((AtomicReference<InterruptMode>) INTERRUPT_MODE_PROPERTY.get(object, isThread(object))).set(value);
    }

    @Override
    public ThreadStatus getStatus(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(STATUS_IDENTIFIER);
        // Returns the current status held by the AtomicReference, one of the four ThreadStatus
        // constants, since both creation and setStatus assert non-null.
        return ((AtomicReference<ThreadStatus>) STATUS_PROPERTY.get(object, isThread(object))).get();
    }

    @Override
    public void setStatus(DynamicObject object, ThreadStatus value) {
        assert isThread(object);
        assert object.getShape().hasProperty(STATUS_IDENTIFIER);
        assert value != null;
        ((AtomicReference<ThreadStatus>) STATUS_PROPERTY.get(object, isThread(object))).set(value);
    }

    @Override
    public List<Lock> getOwnedLocks(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(OWNED_LOCKS_IDENTIFIER);
        // Returns the stored list itself, so adding or removing locks through the result changes
        // the thread's own record.
        return (List<Lock>) OWNED_LOCKS_PROPERTY.get(object, isThread(object));
    }

    @Override
    public FiberManager getFiberManager(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(FIBER_MANAGER_IDENTIFIER);
        // May return null, since the location is not NonNull and createThread does not check this
        // argument.
        return (FiberManager) FIBER_MANAGER_PROPERTY.get(object, isThread(object));
    }

    @Override
    public void setFiberManagerUnsafe(DynamicObject object, FiberManager value) {
        assert isThread(object);
        assert object.getShape().hasProperty(FIBER_MANAGER_IDENTIFIER);
        // setInternal is used because the location is final, where Property.set would refuse the
        // write; it is also the only path that changes the fiber manager after creation.
        FIBER_MANAGER_PROPERTY.setInternal(object, value);
    }

    @Override
    public CountDownLatch getFinishedLatch(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(FINISHED_LATCH_IDENTIFIER);
        // Returns the latch given at creation; there is no setter, so every caller shares that
        // same latch.
        return (CountDownLatch) FINISHED_LATCH_PROPERTY.get(object, isThread(object));
    }

    @Override
    public boolean getAbortOnException(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(ABORT_ON_EXCEPTION_IDENTIFIER);
        // The stored value comes back as an Object, and this cast unboxes it to boolean.
        return (boolean) ABORT_ON_EXCEPTION_PROPERTY.get(object, isThread(object));
    }

    @Override
    public void setAbortOnException(DynamicObject object, boolean value) {
        assert isThread(object);
        assert object.getShape().hasProperty(ABORT_ON_EXCEPTION_IDENTIFIER);
        try {
            // Stores the value for the object's current shape; an incompatible or final location
            // is rethrown unchecked as UnsupportedOperationException.
            ABORT_ON_EXCEPTION_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public Thread getThread(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_IDENTIFIER);
        // May return null when no Java thread has been stored, because neither creation nor
        // setThread checks for null.
        return ((AtomicReference<Thread>) THREAD_PROPERTY.get(object, isThread(object))).get();
    }

    @Override
    public void setThread(DynamicObject object, Thread value) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_IDENTIFIER);
        ((AtomicReference<Thread>) THREAD_PROPERTY.get(object, isThread(object))).set(value);
    }

    @Override
    public DynamicObject getException(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(EXCEPTION_IDENTIFIER);
        return ((AtomicReference<DynamicObject>) EXCEPTION_PROPERTY.get(object, isThread(object))).get();
    }

    /**
     * Null is accepted, which clears the stored exception; the write goes into the holder, so the
     * shape does not change.
     */
    @Override
    public void setException(DynamicObject object, DynamicObject value) {
        assert isThread(object);
        assert object.getShape().hasProperty(EXCEPTION_IDENTIFIER);
        ((AtomicReference<Object>) EXCEPTION_PROPERTY.get(object, isThread(object))).set(value);
    }

    @Override
    public Object getValue(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        // Returns the holder's current contents, which may be null when none was given at
        // creation.
        return ((AtomicReference<Object>) VALUE_PROPERTY.get(object, isThread(object))).get();
    }

    @Override
    public void setValue(DynamicObject object, Object value) {
        assert isThread(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        ((AtomicReference<Object>) VALUE_PROPERTY.get(object, isThread(object))).set(value);
    }

    @Override
    public AtomicBoolean getWakeUp(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(WAKE_UP_IDENTIFIER);
        // Hands out the shared flag itself, so setting or clearing it is seen by every holder of
        // the same AtomicBoolean.
        return (AtomicBoolean) WAKE_UP_PROPERTY.get(object, isThread(object));
    }

    @Override
    public int getPriority(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(PRIORITY_IDENTIFIER);
        // Any int is accepted and returned; neither creation nor setPriority checks a range.
        return ((AtomicInteger) PRIORITY_PROPERTY.get(object, isThread(object))).get();
    }

    @Override
    public void setPriority(DynamicObject object, int value) {
        assert isThread(object);
        assert object.getShape().hasProperty(PRIORITY_IDENTIFIER);
        ((AtomicInteger) PRIORITY_PROPERTY.get(object, isThread(object))).set(value);
    }

    @Override
    public DynamicObject getThreadGroup(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_GROUP_IDENTIFIER);
        return (DynamicObject) THREAD_GROUP_PROPERTY.get(object, isThread(object));
    }

    @Override
    public void setThreadGroup(DynamicObject object, DynamicObject value) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_GROUP_IDENTIFIER);
        assert value != null;
        try {
            // The value is asserted non-null to match the NonNull location; location failures are
            // wrapped the same way as in setAbortOnException.
            THREAD_GROUP_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @Override
    public DynamicObject getName(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        return (DynamicObject) NAME_PROPERTY.get(object, isThread(object));
    }

    @Override
    public void setName(DynamicObject object, DynamicObject value) {
        assert isThread(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        assert value != null;
        try {
            // Replaces the stored name object through Property.set; like setThreadGroup, it
            // rejects null only when assertions are on.
            NAME_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
