/*
 * Dispatches on the object's shape. Arrays with an Object[] store pass each element to a cached
 * WriteBarrierNode, while arrays with other stores and plain objects do nothing. Obsolete shapes
 * are migrated and re-dispatched. Each shape-keyed case caches up to eight shapes; after that,
 * shareUncached walks SharedObjects.internalReferences through the static write barrier.
 */
package org.jruby.truffle.language.objects.shared;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;

/**
 * Shares what an object references outside its fields: the elements of an array's object store.
 * Other arrays (primitive stores) and plain objects have nothing more to share.
 * Create with {@code ShareInternalFieldsNodeGen.create(depth)}.
 */
public abstract class ShareInternalFieldsNode extends Node {

    /**
     * Handed to every WriteBarrierNode this node creates.
     */
    protected final int depth;

    public ShareInternalFieldsNode(int depth) {
        this.depth = depth;
    }

    public abstract void executeShare(DynamicObject object);

    /**
     * isObjectArray tests the current store, not the shape, so one array shape can have both an
     * Object[] entry and an other-store entry.
     */
    @Specialization(guards = { "array.getShape() == cachedShape", "isArrayShape(cachedShape)", "isObjectArray(array)" },
            assumptions = "cachedShape.getValidAssumption()", limit = "8")
    protected void shareCachedObjectArray(DynamicObject array,
                                          @Cached("array.getShape()") Shape cachedShape,
                                          @Cached("createWriteBarrierNode()") WriteBarrierNode writeBarrierNode) {
        final Object[] store = (Object[]) Layouts.ARRAY.getStore(array);
        // Only the first size slots hold elements: for size 3 and a store of length 8, just
        // indexes 0 to 2 are shared, and the min keeps the loop inside the store.
        final int size = Math.min(Layouts.ARRAY.getSize(array), store.length);
        for (int i = 0; i < size; i++) {
            writeBarrierNode.executeWriteBarrier(store[i]);
        }
    }

    @Specialization(guards = { "array.getShape() == cachedShape", "isArrayShape(cachedShape)", "!isObjectArray(array)" },
            assumptions = "cachedShape.getValidAssumption()", limit = "8")
    protected void shareCachedOtherArray(DynamicObject array,
                                         @Cached("array.getShape()") Shape cachedShape) {
        // Primitive (or empty) stores hold no objects
    }

    @Specialization(guards = { "object.getShape() == cachedShape", "isQueueShape(cachedShape)" },
            assumptions = "cachedShape.getValidAssumption()", limit = "8")
    protected void shareCachedQueue(DynamicObject object,
                                    @Cached("object.getShape()") Shape cachedShape,
                                    @Cached("createBinaryProfile()") ConditionProfile profileEmpty,
                                    @Cached("createWriteBarrierNode()") WriteBarrierNode writeBarrierNode) {
        // No queue layout in this build (isQueueShape is never true): share like any object
        for (Object element : SharedObjects.internalReferences(object)) {
            writeBarrierNode.executeWriteBarrier(element);
        }
    }

    /**
     * Plain objects are matched by the exact class of their object type, so a shape whose type is
     * a subclass of BasicObjectType does not come here.
     */
    @Specialization(guards = { "object.getShape() == cachedShape", "isBasicObjectShape(cachedShape)" },
            assumptions = "cachedShape.getValidAssumption()", limit = "8")
    protected void shareCachedBasicObject(DynamicObject object,
                                          @Cached("object.getShape()") Shape cachedShape) {
        // A plain object has only its fields, shared by ShareObjectNode
    }

    @Specialization(guards = "updateShape(object)")
    protected void updateShapeAndShare(DynamicObject object) {
        // updateShape has already moved the object to its current shape, so this picks or builds
        // an entry for that shape.
        executeShare(object);
    }

    @Specialization(contains = { "shareCachedObjectArray", "shareCachedOtherArray", "shareCachedQueue",
            "shareCachedBasicObject", "updateShapeAndShare" })
    protected void shareUncached(DynamicObject object) {
        // Used past the caches or for shapes that no other case matches; it shares whatever
        // internalReferences returns, one element at a time.
        for (Object element : SharedObjects.internalReferences(object)) {
            SharedObjects.writeBarrier(element);
        }
    }

    protected WriteBarrierNode createWriteBarrierNode() {
        return WriteBarrierNodeGen.create(depth);
    }

}
