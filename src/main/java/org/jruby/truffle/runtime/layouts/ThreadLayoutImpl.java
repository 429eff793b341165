/*
 * Describes how Ruby thread objects are laid out and accessed on top of the Truffle object model.
 * The static block builds one hidden property per thread field from a shared allocator.
 * createThreadShape adds those properties to a shape whose object type is a ThreadType and returns
 * a factory for it. createThread checks that factory and fills a new object in the same property
 * order. The getters and setters then read or update the fields, and most mutable fields sit
 * inside atomic holders, so updates change the holder rather than the object's shape.
 */
package org.jruby.truffle.runtime.layouts;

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
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import org.jruby.RubyThread;
import org.jruby.truffle.nodes.core.InterruptMode;
import org.jruby.truffle.om.dsl.api.UnexpectedLayoutRefusalException;
import org.jruby.truffle.runtime.subsystems.FiberManager;

/**
 * Implements ThreadLayout by adding thread-specific hidden properties on top of the basic object
 * layout it extends, which also supplies the shared LAYOUT.
 */
public class ThreadLayoutImpl extends BasicObjectLayoutImpl implements ThreadLayout {

    /**
     * Single shared instance; the constructor is protected, so callers use this instead of
     * building their own.
     */
    public final static ThreadLayout INSTANCE = new ThreadLayoutImpl();

    /**
     * Object type that marks a shape as a thread shape; isThread relies on an instanceof test
     * against this class, so any subclass also counts as a thread.
     */
    protected static class ThreadType extends BasicObjectLayoutImpl.BasicObjectType {

        public ThreadType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Returns a new type instead of mutating this one, keeping the current meta class; for
         * example, setLogicalClass(L2) on a type holding (L, M) gives a fresh type holding (L2,
         * M).
         */
        @Override
        public ThreadType setLogicalClass(DynamicObject logicalClass) {
            return new ThreadType(logicalClass, metaClass);
        }

        /**
         * Mirror of setLogicalClass: keeps the logical class and swaps only the meta class, again
         * as a new instance.
         */
        @Override
        public ThreadType setMetaClass(DynamicObject metaClass) {
            return new ThreadType(logicalClass, metaClass);
        }

    }

    /**
     * Allocator from the shared LAYOUT; every thread property location below comes from it, so
     * they are laid out together in one object.
     */
    protected static final Shape.Allocator THREAD_ALLOCATOR = LAYOUT.createAllocator();

    protected final static HiddenKey THREAD_LOCALS_IDENTIFIER = new HiddenKey("threadLocals");
    /**
     * Each HiddenKey and Property pair names one thread field; hidden keys keep these fields apart
     * from any user-visible instance variables.
     */
    protected final static Property THREAD_LOCALS_PROPERTY;

    protected final static HiddenKey INTERRUPT_MODE_IDENTIFIER = new HiddenKey("interruptMode");
    protected final static Property INTERRUPT_MODE_PROPERTY;

    protected final static HiddenKey STATUS_IDENTIFIER = new HiddenKey("status");
    protected final static Property STATUS_PROPERTY;

    protected final static HiddenKey OWNED_LOCKS_IDENTIFIER = new HiddenKey("ownedLocks");
    protected final static Property OWNED_LOCKS_PROPERTY;

    protected final static HiddenKey FIBER_MANAGER_IDENTIFIER = new HiddenKey("fiberManager");
    protected final static Property FIBER_MANAGER_PROPERTY;

    protected final static HiddenKey NAME_IDENTIFIER = new HiddenKey("name");
    protected final static Property NAME_PROPERTY;

    protected final static HiddenKey FINISHED_LATCH_IDENTIFIER = new HiddenKey("finishedLatch");
    protected final static Property FINISHED_LATCH_PROPERTY;

    protected final static HiddenKey ABORT_ON_EXCEPTION_IDENTIFIER = new HiddenKey("abortOnException");
    protected final static Property ABORT_ON_EXCEPTION_PROPERTY;

    protected final static HiddenKey THREAD_IDENTIFIER = new HiddenKey("thread");
    protected final static Property THREAD_PROPERTY;

    protected final static HiddenKey EXCEPTION_IDENTIFIER = new HiddenKey("exception");
    protected final static Property EXCEPTION_PROPERTY;

    protected final static HiddenKey VALUE_IDENTIFIER = new HiddenKey("value");
    protected final static Property VALUE_PROPERTY;

    protected final static HiddenKey WAKE_UP_IDENTIFIER = new HiddenKey("wakeUp");
    protected final static Property WAKE_UP_PROPERTY;

    protected final static HiddenKey PRIORITY_IDENTIFIER = new HiddenKey("priority");
    protected final static Property PRIORITY_PROPERTY;

    static {
        // Final locations (threadLocals, ownedLocks, fiberManager, name, finishedLatch, wakeUp)
        // are meant to be written once at creation; NonNull ones match the null asserts in
        // createThread.
        THREAD_LOCALS_PROPERTY = Property.create(THREAD_LOCALS_IDENTIFIER, THREAD_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
        // Interrupt mode and status are held in an AtomicReference, so setters replace the
        // holder's content and leave the object and its shape unchanged.
        INTERRUPT_MODE_PROPERTY = Property.create(INTERRUPT_MODE_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class, EnumSet.of(LocationModifier.NonNull)), 0);
        STATUS_PROPERTY = Property.create(STATUS_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class, EnumSet.of(LocationModifier.NonNull)), 0);
        OWNED_LOCKS_PROPERTY = Property.create(OWNED_LOCKS_IDENTIFIER, THREAD_ALLOCATOR.locationForType(List.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
        // Fiber manager and name are Final but not NonNull, so they may start out null and are
        // later written through the setInternal-based setters.
        FIBER_MANAGER_PROPERTY = Property.create(FIBER_MANAGER_IDENTIFIER, THREAD_ALLOCATOR.locationForType(FiberManager.class, EnumSet.of(LocationModifier.Final)), 0);
        NAME_PROPERTY = Property.create(NAME_IDENTIFIER, THREAD_ALLOCATOR.locationForType(String.class, EnumSet.of(LocationModifier.Final)), 0);
        FINISHED_LATCH_PROPERTY = Property.create(FINISHED_LATCH_IDENTIFIER, THREAD_ALLOCATOR.locationForType(CountDownLatch.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
        // The abort flag is a plain boolean stored directly, unlike the other mutable fields, so
        // its setter must go through a checked Property.set.
        ABORT_ON_EXCEPTION_PROPERTY = Property.create(ABORT_ON_EXCEPTION_IDENTIFIER, THREAD_ALLOCATOR.locationForType(boolean.class, EnumSet.of(LocationModifier.NonNull)), 0);
        // Thread, exception and value locations carry no modifiers, so their AtomicReference
        // holders are always present but may hold null.
        THREAD_PROPERTY = Property.create(THREAD_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class), 0);
        EXCEPTION_PROPERTY = Property.create(EXCEPTION_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class), 0);
        VALUE_PROPERTY = Property.create(VALUE_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicReference.class), 0);
        WAKE_UP_PROPERTY = Property.create(WAKE_UP_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicBoolean.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
        // Priority lives in an AtomicInteger; for example, creating with priority 0 and then
        // calling setPriority(obj, 3) makes getPriority return 3 without any shape change.
        PRIORITY_PROPERTY = Property.create(PRIORITY_IDENTIFIER, THREAD_ALLOCATOR.locationForType(AtomicInteger.class, EnumSet.of(LocationModifier.NonNull)), 0);
    }

    protected ThreadLayoutImpl() {
    }

    /**
     * Builds a new shape for each logical and meta class pair; the order of addProperty calls
     * fixes the order in which createThread must pass initial values to newInstance.
     */
    @Override
    public DynamicObjectFactory createThreadShape(DynamicObject logicalClass,
                                                  DynamicObject metaClass) {
        return LAYOUT.createShape(new ThreadType(logicalClass, metaClass))
                .addProperty(THREAD_LOCALS_PROPERTY)
                .addProperty(INTERRUPT_MODE_PROPERTY)
                .addProperty(STATUS_PROPERTY)
                .addProperty(OWNED_LOCKS_PROPERTY)
                .addProperty(FIBER_MANAGER_PROPERTY)
                .addProperty(NAME_PROPERTY)
                .addProperty(FINISHED_LATCH_PROPERTY)
                .addProperty(ABORT_ON_EXCEPTION_PROPERTY)
                .addProperty(THREAD_PROPERTY)
                .addProperty(EXCEPTION_PROPERTY)
                .addProperty(VALUE_PROPERTY)
                .addProperty(WAKE_UP_PROPERTY)
                .addProperty(PRIORITY_PROPERTY)
                .createFactory();
    }

    /**
     * Takes raw values and wraps interrupt mode, status, thread, exception and value in fresh
     * AtomicReference objects and priority in a fresh AtomicInteger; threadLocals, ownedLocks,
     * finishedLatch and wakeUp are stored as passed in, so the caller's objects become shared
     * state.
     */
    @Override
    public DynamicObject createThread(
                                      DynamicObjectFactory factory,
    DynamicObject threadLocals,
    InterruptMode interruptMode,
    RubyThread.Status status,
    List<Lock> ownedLocks,
    FiberManager fiberManager,
    String name,
    CountDownLatch finishedLatch,
    boolean abortOnException,
    Thread thread,
    DynamicObject exception,
    Object value,
    AtomicBoolean wakeUp,
    int priority) {

        assert factory != null;
        // Requires the factory to be a constant during partial evaluation, so compiled callers
        // should pass a cached factory rather than one computed per call.
        CompilerAsserts.partialEvaluationConstant(factory);
        // These asserts run only when assertions are enabled, and they catch a factory from a
        // different layout or a shape missing any of the thirteen properties.
        assert createsThread(factory);
        assert factory.getShape().hasProperty(THREAD_LOCALS_IDENTIFIER);
        assert factory.getShape().hasProperty(INTERRUPT_MODE_IDENTIFIER);
        assert factory.getShape().hasProperty(STATUS_IDENTIFIER);
        assert factory.getShape().hasProperty(OWNED_LOCKS_IDENTIFIER);
        assert factory.getShape().hasProperty(FIBER_MANAGER_IDENTIFIER);
        assert factory.getShape().hasProperty(NAME_IDENTIFIER);
        assert factory.getShape().hasProperty(FINISHED_LATCH_IDENTIFIER);
        assert factory.getShape().hasProperty(ABORT_ON_EXCEPTION_IDENTIFIER);
        assert factory.getShape().hasProperty(THREAD_IDENTIFIER);
        assert factory.getShape().hasProperty(EXCEPTION_IDENTIFIER);
        assert factory.getShape().hasProperty(VALUE_IDENTIFIER);
        assert factory.getShape().hasProperty(WAKE_UP_IDENTIFIER);
        assert factory.getShape().hasProperty(PRIORITY_IDENTIFIER);

        // Only the fields whose locations are NonNull are checked here; fiberManager, name,
        // thread, exception and value may be null.
        assert threadLocals != null;
        assert interruptMode != null;
        assert status != null;
        assert ownedLocks != null;
        assert finishedLatch != null;
        assert wakeUp != null;
        // Arguments are positional and must stay in exactly the order used in createThreadShape;
        // reordering either list would store values in the wrong slots.
        return factory.newInstance(
            threadLocals,
            new AtomicReference<>(interruptMode),
            new AtomicReference<>(status),
            ownedLocks,
            fiberManager,
            name,
            finishedLatch,
            abortOnException,
            new AtomicReference<>(thread),
            new AtomicReference<>(exception),
            new AtomicReference<>(value),
            wakeUp,
            new AtomicInteger(priority));
    }

    /**
     * Decides by the object's shape type only, so it works for any DynamicObject and returns false
     * for non-thread objects rather than failing.
     */
    @Override
    public boolean isThread(DynamicObject object) {
        return isThread(object.getShape().getObjectType());
    }

    @Override
    public boolean isThread(ObjectType objectType) {
        return objectType instanceof ThreadType;
    }

    /**
     * Used only by the createThread assert to reject factories built for other layouts.
     */
    private boolean createsThread(DynamicObjectFactory factory) {
        return isThread(factory.getShape().getObjectType());
    }

    /**
     * Each accessor first asserts that the object is a thread and that the property is in its
     * shape; with assertions off, a wrong object fails only at the cast or the property read.
     */
    @Override
    public DynamicObject getThreadLocals(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_LOCALS_IDENTIFIER);
        return (DynamicObject) THREAD_LOCALS_PROPERTY.get(object, true);
    }

    @Override
    public InterruptMode getInterruptMode(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(INTERRUPT_MODE_IDENTIFIER);
        // Unwraps the holder made by createThread; the raw cast is unchecked, so a holder
        // containing some other type would fail here with ClassCastException.
        return (InterruptMode) ((AtomicReference) INTERRUPT_MODE_PROPERTY.get(object, true)).get();
    }

    @Override
    public void setInterruptMode(DynamicObject object, InterruptMode value) {
        assert isThread(object);
        assert object.getShape().hasProperty(INTERRUPT_MODE_IDENTIFIER);
        // Null is rejected so the holder keeps the non-null interrupt mode that createThread
        // required.
        assert value != null;
        ((AtomicReference)INTERRUPT_MODE_PROPERTY.get(object, true)).set(value);
    }

    @Override
    public RubyThread.Status getStatus(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(STATUS_IDENTIFIER);
        return (RubyThread.Status) ((AtomicReference) STATUS_PROPERTY.get(object, true)).get();
    }

    @Override
    public void setStatus(DynamicObject object, RubyThread.Status value) {
        assert isThread(object);
        assert object.getShape().hasProperty(STATUS_IDENTIFIER);
        // Same rule as interrupt mode: the status holder should never contain null.
        assert value != null;
        ((AtomicReference)STATUS_PROPERTY.get(object, true)).set(value);
    }

    @Override
    public List<Lock> getOwnedLocks(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(OWNED_LOCKS_IDENTIFIER);
        // Returns the stored list itself, so callers add and remove locks on it directly; there is
        // no setter because the location is Final.
        return (List<Lock>) OWNED_LOCKS_PROPERTY.get(object, true);
    }

    @Override
    public FiberManager getFiberManager(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(FIBER_MANAGER_IDENTIFIER);
        return (FiberManager) FIBER_MANAGER_PROPERTY.get(object, true);
    }

    @Override
    public void setFiberManagerUnsafe(DynamicObject object, FiberManager value) {
        assert isThread(object);
        assert object.getShape().hasProperty(FIBER_MANAGER_IDENTIFIER);
        // Writes with setInternal rather than the checked set used for the abort flag, which lets
        // a value be stored into this Final location after creation.
        FIBER_MANAGER_PROPERTY.setInternal(object, value);
    }

    @Override
    public String getName(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        return (String) NAME_PROPERTY.get(object, true);
    }

    @Override
    public void setNameUnsafe(DynamicObject object, String value) {
        assert isThread(object);
        assert object.getShape().hasProperty(NAME_IDENTIFIER);
        // Like setFiberManagerUnsafe, this writes the Final name location directly through
        // setInternal.
        NAME_PROPERTY.setInternal(object, value);
    }

    @Override
    public CountDownLatch getFinishedLatch(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(FINISHED_LATCH_IDENTIFIER);
        // No setter exists; callers count down or wait on the latch they got back.
        return (CountDownLatch) FINISHED_LATCH_PROPERTY.get(object, true);
    }

    @Override
    public boolean getAbortOnException(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(ABORT_ON_EXCEPTION_IDENTIFIER);
        return (boolean) ABORT_ON_EXCEPTION_PROPERTY.get(object, true);
    }

    @Override
    public void setAbortOnException(DynamicObject object, boolean value) {
        assert isThread(object);
        assert object.getShape().hasProperty(ABORT_ON_EXCEPTION_IDENTIFIER);
        try {
            // Passes the current shape as both old and new because the property already exists; a
            // refused write is rethrown unchecked as UnexpectedLayoutRefusalException.
            ABORT_ON_EXCEPTION_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException|FinalLocationException e) {
            throw new UnexpectedLayoutRefusalException(e);
        }
    }

    @Override
    public Thread getThread(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_IDENTIFIER);
        // May return null, since createThread allows a null thread and setThread accepts null.
        return (Thread) ((AtomicReference) THREAD_PROPERTY.get(object, true)).get();
    }

    @Override
    public void setThread(DynamicObject object, Thread value) {
        assert isThread(object);
        assert object.getShape().hasProperty(THREAD_IDENTIFIER);
        ((AtomicReference)THREAD_PROPERTY.get(object, true)).set(value);
    }

    @Override
    public DynamicObject getException(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(EXCEPTION_IDENTIFIER);
        return (DynamicObject) ((AtomicReference) EXCEPTION_PROPERTY.get(object, true)).get();
    }

    @Override
    public void setException(DynamicObject object, DynamicObject value) {
        assert isThread(object);
        assert object.getShape().hasProperty(EXCEPTION_IDENTIFIER);
        ((AtomicReference)EXCEPTION_PROPERTY.get(object, true)).set(value);
    }

    @Override
    public Object getValue(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        // Returns the holder's content as is; no cast is needed because the field holds any
        // object.
        return ((AtomicReference) VALUE_PROPERTY.get(object, true)).get();
    }

    @Override
    public void setValue(DynamicObject object, Object value) {
        assert isThread(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        ((AtomicReference)VALUE_PROPERTY.get(object, true)).set(value);
    }

    @Override
    public AtomicBoolean getWakeUp(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(WAKE_UP_IDENTIFIER);
        // Returns the shared flag itself; there is no setter, so wake-up state is changed through
        // this object.
        return (AtomicBoolean) WAKE_UP_PROPERTY.get(object, true);
    }

    @Override
    public int getPriority(DynamicObject object) {
        assert isThread(object);
        assert object.getShape().hasProperty(PRIORITY_IDENTIFIER);
        return ((AtomicInteger) PRIORITY_PROPERTY.get(object, true)).get();
    }

    @Override
    public void setPriority(DynamicObject object, int value) {
        assert isThread(object);
        assert object.getShape().hasProperty(PRIORITY_IDENTIFIER);
        ((AtomicInteger)PRIORITY_PROPERTY.get(object, true)).set(value);
    }
}
