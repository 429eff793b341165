/*
 * Caches writes per object shape in two kinds of entries. One kind is for a field the shape
 * already has, in a location that can hold the value. The other kind adds or re-types the field,
 * and caches both the old shape and the shape after the change. Each entry also caches whether its
 * shape is shared, plus a validLocation assumption that a failed store invalidates so the entry is
 * removed. Obsolete shapes are migrated before dispatch, and when the caches overflow,
 * writeUncached with the static write takes over.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.language.objects.shared.SharedObjects;
import org.jruby.truffle.language.objects.shared.WriteBarrierNode;
import org.jruby.truffle.language.objects.shared.WriteBarrierNodeGen;

/**
 * Writes a field (an instance variable or a hidden field) of an object, adding it if the object
 * has none yet. Create with {@code WriteObjectFieldNodeGen.create(name)}. An object shared between
 * threads is written under its lock, and the value is shared first (write barrier).
 */
public abstract class WriteObjectFieldNode extends Node {

    protected static final int CACHE_LIMIT = 8;

    private final Object name;

    public WriteObjectFieldNode(Object name) {
        this.name = name;
    }

    public Object getName() {
        return name;
    }

    public abstract void execute(DynamicObject object, Object value);

    /**
     * A non-null location means the cached shape already has the field in storage that accepted
     * this value when the entry was built.
     */
    @Specialization(guards = { "location != null", "object.getShape() == cachedShape" },
            assumptions = { "cachedShape.getValidAssumption()", "validLocation" }, limit = "getCacheLimit()")
    protected void writeExistingField(DynamicObject object, Object value,
                                      @Cached("getLocation(object, value)") Location location,
                                      @Cached("object.getShape()") Shape cachedShape,
                                      @Cached("createAssumption()") Assumption validLocation,
                                      @Cached("isShared(cachedShape)") boolean shared,
                                      @Cached("createWriteBarrierNode(shared)") WriteBarrierNode writeBarrierNode) {
        // shared is fixed per entry because it is derived from the cached shape; the barrier
        // shares the value before it becomes reachable from the shared object.
        if (shared) {
            writeBarrierNode.executeWriteBarrier(value);
            synchronized (object) {
                // Another thread may have changed the shape between the guard and taking the lock,
                // so the shape is checked again inside the lock, and a mismatch falls back to the
                // generic write.
                if (object.getShape() != cachedShape) {
                    writeUncached(object, value);
                    return;
                }
                setExisting(object, value, location, cachedShape, validLocation);
            }
        } else {
            setExisting(object, value, location, cachedShape, validLocation);
        }
    }

    private void setExisting(DynamicObject object, Object value, Location location, Shape cachedShape, Assumption validLocation) {
        try {
            location.set(object, value, cachedShape);
        } catch (IncompatibleLocationException | FinalLocationException e) {
            // The field's storage cannot hold this value: drop this cache entry and redefine it
            CompilerDirectives.transferToInterpreterAndInvalidate();
            // Invalidating the assumption removes this entry, so the next write builds a fresh
            // one.
            validLocation.invalidate();
            writeUncached(object, value);
        }
    }

    /**
     * location is null both when the shape lacks the field and when its current location cannot
     * hold the value, e.g. an int-typed slot given a String; defineProperty then yields the shape
     * with the field added or redefined.
     */
    @Specialization(guards = { "location == null", "object.getShape() == oldShape" },
            assumptions = { "oldShape.getValidAssumption()", "newShape.getValidAssumption()", "validLocation" },
            limit = "getCacheLimit()")
    protected void writeNewField(DynamicObject object, Object value,
                                 @Cached("getLocation(object, value)") Location location,
                                 @Cached("object.getShape()") Shape oldShape,
                                 @Cached("defineProperty(oldShape, value)") Shape newShape,
                                 @Cached("getNewLocation(newShape)") Location newLocation,
                                 @Cached("createAssumption()") Assumption validLocation,
                                 @Cached("isShared(oldShape)") boolean shared,
                                 @Cached("createWriteBarrierNode(shared)") WriteBarrierNode writeBarrierNode) {
        if (shared) {
            writeBarrierNode.executeWriteBarrier(value);
            synchronized (object) {
                if (object.getShape() != oldShape) {
                    writeUncached(object, value);
                    return;
                }
                setNew(object, value, oldShape, newShape, newLocation, validLocation);
            }
        } else {
            setNew(object, value, oldShape, newShape, newLocation, validLocation);
        }
    }

    private void setNew(DynamicObject object, Object value, Shape oldShape, Shape newShape, Location newLocation, Assumption validLocation) {
        try {
            // This set stores the value and moves the object from oldShape to newShape in one
            // step.
            newLocation.set(object, value, oldShape, newShape);
        } catch (IncompatibleLocationException e) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            validLocation.invalidate();
            writeUncached(object, value);
        }
    }

    @Specialization(guards = "updateShape(object)")
    protected void updateShapeAndWrite(DynamicObject object, Object value) {
        // The object now has its current shape, so executing again picks or builds an entry for
        // it.
        execute(object, value);
    }

    /**
     * Because it contains the other three specializations, once used it replaces them and every
     * later write goes through define.
     */
    @Specialization(contains = { "writeExistingField", "writeNewField", "updateShapeAndWrite" })
    protected void writeUncached(DynamicObject object, Object value) {
        write(object, name, value);
    }

    /** Writes a field outside any node. */
    @TruffleBoundary
    public static void write(DynamicObject object, Object name, Object value) {
        // The static path follows the same order as the cached ones: share the value first, then
        // define the field under the object's lock.
        if (SharedObjects.isShared(object)) {
            SharedObjects.writeBarrier(value);
            synchronized (object) {
                object.define(name, value, 0);
            }
        } else {
            object.define(name, value, 0);
        }
    }

    /** The location of the field if the object has it and it can hold {@code value}, else null. */
    protected Location getLocation(DynamicObject object, Object value) {
        final Property property = object.getShape().getProperty(name);
        // canSet is checked against this value, so a cached existing-field entry is only built for
        // values the location accepts at that time.
        if (property != null && property.getLocation().canSet(object, value)) {
            return property.getLocation();
        }
        return null;
    }

    protected Shape defineProperty(Shape oldShape, Object value) {
        return oldShape.defineProperty(name, value, 0);
    }

    protected Location getNewLocation(Shape newShape) {
        return newShape.getProperty(name).getLocation();
    }

    protected Assumption createAssumption() {
        return Truffle.getRuntime().createAssumption("object field location is valid");
    }

    protected boolean isShared(Shape shape) {
        return SharedObjects.isShared(shape);
    }

    protected WriteBarrierNode createWriteBarrierNode(boolean shared) {
        // Unshared shapes need no barrier, so no node is made for them.
        return shared ? WriteBarrierNodeGen.create(0) : null;
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
