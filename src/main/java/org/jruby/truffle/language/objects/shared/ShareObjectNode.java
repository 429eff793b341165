/*
 * Shares one object and what it reaches, specialised on the object's shape. For up to eight
 * shapes, shareCached builds its helpers once per shape: computing the cached shape shares the
 * shape's classes, and the per-property nodes are built from that shape's property list. On each
 * run it moves the object onto the cached shared shape, then shares its internal references, then
 * reads and shares each field value. When the updateShape guard holds, the node runs again on the
 * resulting shape. Otherwise, or after the cache is replaced, SharedObjects.shareObject walks the
 * object graph with a worklist.
 */
package org.jruby.truffle.language.objects.shared;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

import java.util.List;

/**
 * Makes an object shared: its classes first, then the object (its shape marked shared), then its
 * internal references and the values of its fields. Create with {@code ShareObjectNodeGen.create(depth)}.
 */
public abstract class ShareObjectNode extends Node {

    /**
     * Nesting level of this node, handed unchanged to every internal-fields and field node it
     * creates.
     */
    protected final int depth;

    public ShareObjectNode(int depth) {
        this.depth = depth;
    }

    public abstract void executeShare(DynamicObject object);

    /**
     * cachedShape is computed once per cache entry, and ensureSharedClasses shares the logical
     * class and metaclass while computing it, so the classes are shared before any object of that
     * shape is marked. Because the field nodes come from cachedShape's property list, the identity
     * guard keeps them matching the object's layout. An invalidated shape assumption drops the
     * entry. ExplodeLoop unrolls the field loop, whose length is fixed for each entry.
     */
    @ExplodeLoop
    @Specialization(guards = "object.getShape() == cachedShape", assumptions = "cachedShape.getValidAssumption()", limit = "8")
    protected void shareCached(DynamicObject object,
                               @Cached("ensureSharedClasses(object.getShape())") Shape cachedShape,
                               @Cached("createShareInternalFieldsNode()") ShareInternalFieldsNode shareInternalFieldsNode,
                               @Cached("createReadAndShareFieldNodes(getObjectProperties(cachedShape))") ReadAndShareFieldNode[] readAndShareFieldNodes,
                               @Cached("createSharedShape(object)") Shape sharedShape) {
        // Mark the object first, so that cycles back to it stop here
        object.setShapeAndGrow(cachedShape, sharedShape);
        // References held outside the object's properties are shared only after the object carries
        // its shared shape.
        shareInternalFieldsNode.executeShare(object);
        // There is one node per property of cachedShape, in property-list order. Each node reads
        // its field from the object and shares the value it finds.
        for (ReadAndShareFieldNode readAndShareFieldNode : readAndShareFieldNodes) {
            readAndShareFieldNode.executeReadFieldAndShare(object);
        }
    }

    /**
     * Runs when the updateShape(object) guard holds. Executing again dispatches on whatever shape
     * the object has after the guard.
     */
    @Specialization(guards = "updateShape(object)")
    protected void updateShapeAndShare(DynamicObject object) {
        executeShare(object);
    }

    /**
     * Generic path that replaces both specialisations. It shares through
     * SharedObjects.shareObject, which does not use depth and follows classes, fields and array
     * store elements to any depth.
     */
    @Specialization(contains = { "shareCached", "updateShapeAndShare" })
    protected void shareUncached(DynamicObject object) {
        SharedObjects.shareObject(object);
    }

    /** Shares the classes named by the shape (they are not in the object's fields). */
    @TruffleBoundary
    protected static Shape ensureSharedClasses(Shape shape) {
        // Only basic-object types carry a logical class and metaclass. For any other object type,
        // nothing is shared and the shape is returned as given. Returning the shape lets this
        // method act as the @Cached initialiser of cachedShape.
        final ObjectType type = shape.getObjectType();
        if (type instanceof BasicObjectLayoutImpl.BasicObjectType) {
            SharedObjects.writeBarrier(Layouts.BASIC_OBJECT.getLogicalClass(type));
            SharedObjects.writeBarrier(Layouts.BASIC_OBJECT.getMetaClass(type));
        }
        return shape;
    }

    protected static List<Property> getObjectProperties(Shape shape) {
        return shape.getPropertyList();
    }

    /**
     * Builds one node per property, at this node's depth, in list order. An empty list gives an
     * empty array, so shareCached then shares only the internal fields.
     */
    protected ReadAndShareFieldNode[] createReadAndShareFieldNodes(List<Property> properties) {
        final ReadAndShareFieldNode[] nodes = new ReadAndShareFieldNode[properties.size()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new ReadAndShareFieldNode(properties.get(i), depth);
        }
        return nodes;
    }

    /**
     * Called while the object still has cachedShape, since the cached guard requires it, so the
     * result is the shared form of cachedShape.
     */
    @TruffleBoundary
    protected static Shape createSharedShape(DynamicObject object) {
        return object.getShape().makeSharedShape();
    }

    protected ShareInternalFieldsNode createShareInternalFieldsNode() {
        return ShareInternalFieldsNodeGen.create(depth);
    }

}
