/*
 * Write barrier as a node: a DynamicObject value that is not yet shared is shared before it is
 * stored, and any other value passes through untouched. For each of up to eight cached shapes, it
 * records once whether the shape is already shared; if it is not, it holds a ShareObjectNode one
 * level deeper. Once depth reaches MAX_DEPTH, the cached case is refused and the value goes
 * through SharedObjects.writeBarrier, which bounds how deep a chain of nested share nodes can
 * grow.
 */
package org.jruby.truffle.language.objects.shared;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.language.objects.ShapeCachingGuards;

/**
 * Shares a value about to be stored into a shared object (nothing to do for values that are not
 * objects or are shared already). Create with {@code WriteBarrierNodeGen.create(depth)}.
 */
@ImportStatic(ShapeCachingGuards.class)
public abstract class WriteBarrierNode extends Node {

    /**
     * Counting from depth 0, barriers at depths 0, 1 and 2 may cache; from depth 3 on, every
     * object takes the uncached path.
     */
    protected static final int MAX_DEPTH = 3;

    protected final int depth;

    public WriteBarrierNode(int depth) {
        this.depth = depth;
    }

    public abstract void executeWriteBarrier(Object value);

    @Specialization(guards = { "value.getShape() == cachedShape", "depth < MAX_DEPTH" },
            assumptions = "cachedShape.getValidAssumption()", limit = "8")
    protected void writeBarrierCached(DynamicObject value,
                                      @Cached("value.getShape()") Shape cachedShape,
                                      @Cached("isShared(cachedShape)") boolean alreadyShared,
                                      @Cached("createShareObjectNode(alreadyShared)") ShareObjectNode shareObjectNode) {
        // alreadyShared is fixed per cached shape, and the identity guard plus the shape's valid
        // assumption keep it matching the value. shareObjectNode is null only when alreadyShared
        // is true, so it is never executed when null.
        if (!alreadyShared) {
            shareObjectNode.executeShare(value);
        }
    }

    @Specialization(guards = "updateShape(value)")
    protected void updateShapeAndWriteBarrier(DynamicObject value) {
        executeWriteBarrier(value);
    }

    @Specialization(contains = { "writeBarrierCached", "updateShapeAndWriteBarrier" })
    protected void writeBarrierUncached(DynamicObject value) {
        SharedObjects.writeBarrier(value);
    }

    /**
     * Values that are not DynamicObjects have no shape and nothing to share.
     */
    @Specialization(guards = "!isDynamicObject(value)")
    protected void noWriteBarrier(Object value) {
    }

    protected static boolean isShared(Shape shape) {
        return SharedObjects.isShared(shape);
    }

    protected static boolean isDynamicObject(Object value) {
        return value instanceof DynamicObject;
    }

    /**
     * Returns null for shapes that are already shared, so no share node is built for them.
     * Otherwise the share node is one level deeper than this barrier.
     */
    protected ShareObjectNode createShareObjectNode(boolean alreadyShared) {
        if (alreadyShared) {
            return null;
        }
        return ShareObjectNodeGen.create(depth + 1);
    }

}
