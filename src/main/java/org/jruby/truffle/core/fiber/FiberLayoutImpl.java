/*
 * Implements FiberLayout on the Truffle object model. Seven hidden-key properties get locations
 * from one allocator of the shared LAYOUT. createFiberShape adds them to a shape whose object type
 * is FiberType, and createFiber fills them in the same order. Every getter and setter asserts the
 * object is a fiber, then reads its slot with that same test as the property's guard; setters
 * change the content of the holder, never the slot.
 */
package org.jruby.truffle.core.fiber;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

/**
 * The fiber layout. Every slot is final; the fields that change (alive, last resumer, transferred,
 * Java thread) hold an atomic holder made once per fiber, so the shape never changes and a write
 * on one Java thread is seen by the others.
 */
public class FiberLayoutImpl extends BasicObjectLayoutImpl implements FiberLayout {

    /**
     * Marks a shape as a fiber shape; isFiber tests for this type. The setters return a new
     * FiberType instead of changing this one, so other shapes holding the old type keep their
     * class and metaclass.
     */
    public static class FiberType extends BasicObjectType {

        public FiberType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public FiberType setLogicalClass(DynamicObject logicalClass) {
            return new FiberType(logicalClass, metaClass);
        }

        @Override
        public FiberType setMetaClass(DynamicObject metaClass) {
            return new FiberType(logicalClass, metaClass);
        }
    }

    /**
     * The one instance; the constructor is protected, so callers go through this field.
     */
    public static final FiberLayout INSTANCE = new FiberLayoutImpl();

    /**
     * Static fields are initialised in text order, so this allocator and FINAL_NON_NULL must stay
     * above the properties that use them, or those properties would be built from null.
     */
    protected static final Shape.Allocator FIBER_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * Slots with these modifiers never hold null and are never rewritten after creation. That is
     * why the nullable last resumer and Java thread are wrapped in an AtomicReference: the holder
     * is non-null even when its content is null.
     */
    private static final EnumSet<LocationModifier> FINAL_NON_NULL = EnumSet.of(LocationModifier.NonNull, LocationModifier.Final);

    protected static final HiddenKey FIBER_LOCALS_IDENTIFIER = new HiddenKey("fiberLocals");
    /**
     * The trailing 0 is the property's flags.
     */
    protected static final Property FIBER_LOCALS_PROPERTY = Property.create(FIBER_LOCALS_IDENTIFIER, FIBER_ALLOCATOR.locationForType(DynamicObject.class, FINAL_NON_NULL), 0);
    protected static final HiddenKey RUBY_THREAD_IDENTIFIER = new HiddenKey("rubyThread");
    protected static final Property RUBY_THREAD_PROPERTY = Property.create(RUBY_THREAD_IDENTIFIER, FIBER_ALLOCATOR.locationForType(DynamicObject.class, FINAL_NON_NULL), 0);
    protected static final HiddenKey MESSAGE_QUEUE_IDENTIFIER = new HiddenKey("messageQueue");
    /**
     * The location is typed by the raw BlockingQueue class, so getMessageQueue needs an unchecked
     * cast to restore the element type.
     */
    protected static final Property MESSAGE_QUEUE_PROPERTY = Property.create(MESSAGE_QUEUE_IDENTIFIER, FIBER_ALLOCATOR.locationForType(BlockingQueue.class, FINAL_NON_NULL), 0);
    protected static final HiddenKey ALIVE_IDENTIFIER = new HiddenKey("alive");
    /**
     * A per-fiber AtomicBoolean lets setAlive change the value without writing the final slot, and
     * its get and set act as volatile accesses across Java threads.
     */
    protected static final Property ALIVE_PROPERTY = Property.create(ALIVE_IDENTIFIER, FIBER_ALLOCATOR.locationForType(AtomicBoolean.class, FINAL_NON_NULL), 0);
    protected static final HiddenKey LAST_RESUMED_BY_FIBER_IDENTIFIER = new HiddenKey("lastResumedByFiber");
    protected static final Property LAST_RESUMED_BY_FIBER_PROPERTY = Property.create(LAST_RESUMED_BY_FIBER_IDENTIFIER, FIBER_ALLOCATOR.locationForType(AtomicReference.class, FINAL_NON_NULL), 0);
    protected static final HiddenKey TRANSFERRED_IDENTIFIER = new HiddenKey("transferred");
    protected static final Property TRANSFERRED_PROPERTY = Property.create(TRANSFERRED_IDENTIFIER, FIBER_ALLOCATOR.locationForType(AtomicBoolean.class, FINAL_NON_NULL), 0);
    protected static final HiddenKey THREAD_IDENTIFIER = new HiddenKey("thread");
    protected static final Property THREAD_PROPERTY = Property.create(THREAD_IDENTIFIER, FIBER_ALLOCATOR.locationForType(AtomicReference.class, FINAL_NON_NULL), 0);

    protected FiberLayoutImpl() {
    }

    /**
     * FiberManager.fiberFields also builds a value array in this order for allocate, so reordering
     * the properties here means changing both that method and createFiber.
     */
    @Override
    public DynamicObjectFactory createFiberShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The properties are in the order of the values given to newInstance in createFiber
        return LAYOUT.createShape(new FiberType(logicalClass, metaClass))
                     .addProperty(FIBER_LOCALS_PROPERTY)
                     .addProperty(RUBY_THREAD_PROPERTY)
                     .addProperty(MESSAGE_QUEUE_PROPERTY)
                     .addProperty(ALIVE_PROPERTY)
                     .addProperty(LAST_RESUMED_BY_FIBER_PROPERTY)
                     .addProperty(TRANSFERRED_PROPERTY)
                     .addProperty(THREAD_PROPERTY)
                     .createFactory();
    }

    @Override
    public DynamicObject createFiber(DynamicObjectFactory factory,
                                     DynamicObject fiberLocals,
                                     DynamicObject rubyThread,
                                     BlockingQueue<FiberManager.FiberMessage> messageQueue,
                                     boolean alive,
                                     DynamicObject lastResumedByFiber,
                                     boolean transferred,
                                     Thread thread) {
        // These asserts run only with assertions enabled, and lastResumedByFiber and thread are
        // deliberately unchecked because null is allowed for them.
        assert factory != null;
        // When compiled, factory must be a constant of the compilation.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isFiber(factory.getShape().getObjectType());
        assert fiberLocals != null;
        assert rubyThread != null;
        assert messageQueue != null;
        // Fresh holders per call, so no two fibers share alive, resumer, transferred or thread
        // state.
        return factory.newInstance(fiberLocals,
                                   rubyThread,
                                   messageQueue,
                                   new AtomicBoolean(alive),
                                   new AtomicReference<>(lastResumedByFiber),
                                   new AtomicBoolean(transferred),
                                   new AtomicReference<>(thread));
    }

    @Override
    public boolean isFiber(DynamicObject object) {
        return isFiber(object.getShape().getObjectType());
    }

    @Override
    public boolean isFiber(ObjectType objectType) {
        // An instanceof test, so a subclass of FiberType would count as a fiber too.
        return objectType instanceof FiberType;
    }

    @Override
    public DynamicObject getFiberLocals(DynamicObject object) {
        assert isFiber(object);
        // The second argument of Property.get is the guard that the object has the expected shape;
        // every getter passes its own isFiber result.
        return (DynamicObject) FIBER_LOCALS_PROPERTY.get(object, isFiber(object));
    }

    @Override
    public DynamicObject getRubyThread(DynamicObject object) {
        assert isFiber(object);
        return (DynamicObject) RUBY_THREAD_PROPERTY.get(object, isFiber(object));
    }

    @SuppressWarnings("unchecked")
    @Override
    public BlockingQueue<FiberManager.FiberMessage> getMessageQueue(DynamicObject object) {
        assert isFiber(object);
        return (BlockingQueue<FiberManager.FiberMessage>) MESSAGE_QUEUE_PROPERTY.get(object, isFiber(object));
    }

    @Override
    public boolean getAlive(DynamicObject object) {
        assert isFiber(object);
        return ((AtomicBoolean) ALIVE_PROPERTY.get(object, isFiber(object))).get();
    }

    @Override
    public void setAlive(DynamicObject object, boolean value) {
        // Changes the holder in place; the slot still refers to the holder made by createFiber.
        assert isFiber(object);
        ((AtomicBoolean) ALIVE_PROPERTY.get(object, isFiber(object))).set(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public DynamicObject getLastResumedByFiber(DynamicObject object) {
        assert isFiber(object);
        return ((AtomicReference<DynamicObject>) LAST_RESUMED_BY_FIBER_PROPERTY.get(object, isFiber(object))).get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setLastResumedByFiber(DynamicObject object, DynamicObject value) {
        // Null may be stored, as Fiber.yield does to clear the resumer.
        assert isFiber(object);
        ((AtomicReference<DynamicObject>) LAST_RESUMED_BY_FIBER_PROPERTY.get(object, isFiber(object))).set(value);
    }

    @Override
    public boolean getTransferred(DynamicObject object) {
        assert isFiber(object);
        return ((AtomicBoolean) TRANSFERRED_PROPERTY.get(object, isFiber(object))).get();
    }

    @Override
    public void setTransferred(DynamicObject object, boolean value) {
        assert isFiber(object);
        ((AtomicBoolean) TRANSFERRED_PROPERTY.get(object, isFiber(object))).set(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Thread getThread(DynamicObject object) {
        assert isFiber(object);
        // Null until a Java thread is set, for example before FiberManager.start or initialize
        // runs for this fiber.
        return ((AtomicReference<Thread>) THREAD_PROPERTY.get(object, isFiber(object))).get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setThread(DynamicObject object, Thread value) {
        assert isFiber(object);
        ((AtomicReference<Thread>) THREAD_PROPERTY.get(object, isFiber(object))).set(value);
    }

}
