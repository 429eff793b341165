/*
 * Writes a value into a field of a DynamicObject, picking one of four strategies through a chain
 * of specialization nodes that grows as new object shapes are seen. The root starts with an
 * UninitializedNode; the first write to reach the end of the chain calls createNext, which
 * installs a cached node keyed on the object's shape. Cached nodes check their shape and
 * assumptions, then either write or pass the call to the next node in the chain. When caching is
 * exhausted, or a shape needs updating, the chain falls back to an update-shape node or a single
 * uncached node.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.language.objects.shared.WriteBarrierNode;

@GeneratedBy(WriteObjectFieldNode.class)
@SuppressWarnings("unused")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class WriteObjectFieldNodeGen extends WriteObjectFieldNode implements SpecializedNode {

    /**
     * These three flags are set together, just before the uncached node is installed. Once set,
     * createNext never builds the matching cached variants again. Being compilation-final,
     * compiled code treats them as constants.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeWriteExistingField;
    @CompilerDirectives.CompilationFinal private boolean excludeWriteNewField;
    @CompilerDirectives.CompilationFinal private boolean excludeUpdateShapeAndWrite;

    /**
     * Head of the specialization chain. Every write enters the chain here, and Truffle rewrites
     * the head as specializations are added or removed.
     */
    @Child private BaseNode specialization;

    private WriteObjectFieldNodeGen(Object name) {
        super(name);
        // A new node always starts uninitialized, so the first execute goes through createNext.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The reported cost follows whatever specialization the chain currently holds.
        return specialization.getNodeCost();
    }

    @Override
    public void execute(DynamicObject object, Object value) {
        specialization.executeVoid(object, value);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A copied tree still has chain nodes whose root points at the source node, so updateRoot
        // rebinds them to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteObjectFieldNode create(Object name) {
        return new WriteObjectFieldNodeGen(name);
    }

    @GeneratedBy(WriteObjectFieldNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to call the specialization bodies and to read or set the exclude
         * flags on the owning node.
         */
        @CompilerDirectives.CompilationFinal protected WriteObjectFieldNodeGen root;

        BaseNode(WriteObjectFieldNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteObjectFieldNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Both slots are null because object and value arrive as arguments, not from evaluated
            // child nodes.
            return new Node[] { null, null };
        }

        /**
         * Generic entry used during rewriting. arg0 is cast straight to DynamicObject, so any
         * other type throws a ClassCastException here.
         */
        public final Object acceptAndExecute(Frame frame, Object arg0, Object arg1) {
            executeVoid((DynamicObject) arg0, arg1);
            return null;
        }

        public abstract void executeVoid(DynamicObject object, Object value);

        @SuppressWarnings("deprecation")
        protected final SpecializationNode createNext(Frame frame, Object object, Object value) {
            if (object instanceof DynamicObject) {
                DynamicObject dynamicObject = (DynamicObject) object;
                {
                    // A non-null location means the field already exists in the object's current
                    // shape, which is the precondition for overwriting in place.
                    Location location = root.getLocation(dynamicObject, value);
                    Shape cachedShape = dynamicObject.getShape();
                    Assumption validLocation = root.createAssumption();
                    if (location != null && dynamicObject.getShape() == cachedShape && !root.excludeWriteExistingField) {
                        boolean shared = root.isShared(cachedShape);
                        WriteBarrierNode writeBarrierNode = root.createWriteBarrierNode(shared);
                        Assumption cachedShapeAssumption = cachedShape.getValidAssumption();
                        Assumption validLocation1 = validLocation;
                        // Both assumptions must hold at install time. Otherwise the node would
                        // drop itself on its first execution.
                        if (isValid(cachedShapeAssumption) && isValid(validLocation1)) {
                            SpecializationNode node = WriteExistingFieldNode.create(root, location, cachedShape, validLocation, shared, writeBarrierNode, cachedShapeAssumption, validLocation1);
                            // This caps how many same-kind entries the chain holds. With a limit
                            // of 3 and two existing-field entries, countSame is 2, so a third is
                            // installed. With three already present, the next option is tried.
                            if (countSame(node) < root.getCacheLimit()) {
                                return node;
                            }
                        }
                    }
                }
                {
                    // A null location means the field is absent. defineProperty produces the shape
                    // the object will have once the field is added.
                    Location newFieldLocation = root.getLocation(dynamicObject, value);
                    Shape oldShape = dynamicObject.getShape();
                    Shape newShape = root.defineProperty(oldShape, value);
                    Assumption newFieldValidLocation = root.createAssumption();
                    if (newFieldLocation == null && dynamicObject.getShape() == oldShape && !root.excludeWriteNewField) {
                        Location newLocation = root.getNewLocation(newShape);
                        boolean newFieldShared = root.isShared(oldShape);
                        WriteBarrierNode newFieldWriteBarrierNode = root.createWriteBarrierNode(newFieldShared);
                        Assumption oldShapeAssumption = oldShape.getValidAssumption();
                        Assumption newShapeAssumption = newShape.getValidAssumption();
                        Assumption newFieldValidLocation1 = newFieldValidLocation;
                        // The old shape, the new shape and the location assumption must all be
                        // valid. An invalid one would force immediate removal after the shape
                        // transition is cached.
                        if (isValid(oldShapeAssumption) && isValid(newShapeAssumption) && isValid(newFieldValidLocation1)) {
                            SpecializationNode node = WriteNewFieldNode.create(root, newFieldLocation, oldShape, newShape, newLocation, newFieldValidLocation, newFieldShared, newFieldWriteBarrierNode, oldShapeAssumption, newShapeAssumption, newFieldValidLocation1);
                            if (countSame(node) < root.getCacheLimit()) {
                                return node;
                            }
                        }
                    }
                }
                // This covers objects whose shape needs migrating before a write. The node
                // re-checks this guard on each call, so it is installed without a cache count.
                if (ShapeCachingGuards.updateShape(dynamicObject) && !root.excludeUpdateShapeAndWrite) {
                    return UpdateShapeAndWriteNode.create(root);
                }
                // Reached when no cached option fits. Setting all flags stops future caching, and
                // the merge methods below remove the existing cached entries once the uncached
                // node arrives.
                root.excludeWriteExistingField = true;
                root.excludeWriteNewField = true;
                root.excludeUpdateShapeAndWrite = true;
                return WriteUncachedNode.create(root);
            }
            // Returning null means no specialization matched, because the object is not a
            // DynamicObject.
            return null;
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(WriteObjectFieldNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteObjectFieldNodeGen root) {
            // Integer.MAX_VALUE as the index keeps the uninitialized node at the tail, behind
            // every real specialization (indices 1 to 4).
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // Hands off to the DSL's rewrite path, which calls createNext, links the result into
            // the chain and performs this write.
            uninitialized(null, object, value);
        }

        static BaseNode create(WriteObjectFieldNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    /**
     * Caches one shape whose field location is known, so the write goes directly to that location.
     */
    @GeneratedBy(methodName = "writeExistingField(DynamicObject, Object, Location, Shape, Assumption, boolean, WriteBarrierNode)", value = WriteObjectFieldNode.class)
    private static final class WriteExistingFieldNode extends BaseNode {

        private final Location location;
        private final Shape cachedShape;
        private final Assumption validLocation;
        private final boolean shared;
        @Child private WriteBarrierNode writeBarrierNode;
        /**
         * Checked on every call. If either is invalidated, the entry is discarded instead of
         * writing to a possibly stale location.
         */
        @CompilerDirectives.CompilationFinal private final Assumption cachedShapeAssumption;
        @CompilerDirectives.CompilationFinal private final Assumption validLocationAssumption;

        WriteExistingFieldNode(WriteObjectFieldNodeGen root, Location location, Shape cachedShape, Assumption validLocation, boolean shared, WriteBarrierNode writeBarrierNode, Assumption cachedShapeAssumption, Assumption validLocationAssumption) {
            super(root, 1);
            this.location = location;
            this.cachedShape = cachedShape;
            this.validLocation = validLocation;
            this.shared = shared;
            this.writeBarrierNode = writeBarrierNode;
            this.cachedShapeAssumption = cachedShapeAssumption;
            this.validLocationAssumption = validLocationAssumption;
        }

        @SuppressWarnings({ "unused" })
        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object object, Object value) {
            // The uncached node handles every case this one does, so all same-class entries are
            // removed when it is merged in.
            if (newNode.getClass() == WriteUncachedNode.class) {
                removeSame("Contained by writeUncached(DynamicObject, Object)");
            }
            return super.merge(newNode, frame, object, value);
        }

        /**
         * Two requests for the same cached shape reuse this entry rather than adding a duplicate
         * to the chain.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object object, Object value) {
            if (object instanceof DynamicObject) {
                DynamicObject dynamicObject = (DynamicObject) object;
                if (dynamicObject.getShape() == cachedShape) {
                    assert location != null;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            try {
                check(cachedShapeAssumption);
                check(validLocationAssumption);
            } catch (InvalidAssumptionException e) {
                // This removes the entry from the chain and hands the write back to the remaining
                // chain, so the value is still written, though by another path.
                removeThis("Assumption [assumption0, assumption1] invalidated", null, object, value);
                return;
            }
            // Shape identity is the cache key. An object of any other shape is passed to the next
            // node.
            if (object.getShape() == cachedShape) {
                assert location != null;
                root.writeExistingField(object, value, location, cachedShape, validLocation, shared, writeBarrierNode);
                return;
            } else {
                getNext().executeVoid(object, value);
            }
        }

        static BaseNode create(WriteObjectFieldNodeGen root, Location location, Shape cachedShape, Assumption validLocation, boolean shared, WriteBarrierNode writeBarrierNode, Assumption cachedShapeAssumption, Assumption validLocationAssumption) {
            return new WriteExistingFieldNode(root, location, cachedShape, validLocation, shared, writeBarrierNode, cachedShapeAssumption, validLocationAssumption);
        }
    }

    /**
     * Caches a shape transition for adding a field. Objects of oldShape move to newShape and the
     * value goes into newLocation.
     */
    @GeneratedBy(methodName = "writeNewField(DynamicObject, Object, Location, Shape, Shape, Location, Assumption, boolean, WriteBarrierNode)", value = WriteObjectFieldNode.class)
    private static final class WriteNewFieldNode extends BaseNode {

        private final Location location;
        private final Shape oldShape;
        private final Shape newShape;
        private final Location newLocation;
        private final Assumption validLocation;
        private final boolean shared;
        @Child private WriteBarrierNode writeBarrierNode;
        /**
         * oldShape and newShape must both still be valid shapes, and validLocation must hold, for
         * the cached transition to be reused.
         */
        @CompilerDirectives.CompilationFinal private final Assumption oldShapeAssumption;
        @CompilerDirectives.CompilationFinal private final Assumption newShapeAssumption;
        @CompilerDirectives.CompilationFinal private final Assumption validLocationAssumption;

        WriteNewFieldNode(WriteObjectFieldNodeGen root, Location location, Shape oldShape, Shape newShape, Location newLocation, Assumption validLocation, boolean shared, WriteBarrierNode writeBarrierNode, Assumption oldShapeAssumption, Assumption newShapeAssumption, Assumption validLocationAssumption) {
            super(root, 2);
            this.location = location;
            this.oldShape = oldShape;
            this.newShape = newShape;
            this.newLocation = newLocation;
            this.validLocation = validLocation;
            this.shared = shared;
            this.writeBarrierNode = writeBarrierNode;
            this.oldShapeAssumption = oldShapeAssumption;
            this.newShapeAssumption = newShapeAssumption;
            this.validLocationAssumption = validLocationAssumption;
        }

        @SuppressWarnings({ "unused" })
        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object object, Object value) {
            if (newNode.getClass() == WriteUncachedNode.class) {
                removeSame("Contained by writeUncached(DynamicObject, Object)");
            }
            return super.merge(newNode, frame, object, value);
        }

        public boolean isIdentical(SpecializationNode other, Frame frame, Object object, Object value) {
            if (object instanceof DynamicObject) {
                DynamicObject dynamicObject = (DynamicObject) object;
                if (dynamicObject.getShape() == oldShape) {
                    // This entry is built only when the field was absent from oldShape, so the
                    // cached location is always null.
                    assert location == null;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            try {
                check(oldShapeAssumption);
                check(newShapeAssumption);
                check(validLocationAssumption);
            } catch (InvalidAssumptionException e) {
                // Any of the three failing drops this transition from the chain and re-dispatches
                // the write.
                removeThis("Assumption [assumption0, assumption1, assumption2] invalidated", null, object, value);
                return;
            }
            if (object.getShape() == oldShape) {
                assert location == null;
                // Passes both shapes and the precomputed newLocation, so the body can write
                // without looking up the property again.
                root.writeNewField(object, value, location, oldShape, newShape, newLocation, validLocation, shared, writeBarrierNode);
                return;
            } else {
                getNext().executeVoid(object, value);
            }
        }

        static BaseNode create(WriteObjectFieldNodeGen root, Location location, Shape oldShape, Shape newShape, Location newLocation, Assumption validLocation, boolean shared, WriteBarrierNode writeBarrierNode, Assumption oldShapeAssumption, Assumption newShapeAssumption, Assumption validLocationAssumption) {
            return new WriteNewFieldNode(root, location, oldShape, newShape, newLocation, validLocation, shared, writeBarrierNode, oldShapeAssumption, newShapeAssumption, validLocationAssumption);
        }
    }

    /**
     * Handles objects whose shape must first be updated. There is no shape cache, so one instance
     * serves every such object.
     */
    @GeneratedBy(methodName = "updateShapeAndWrite(DynamicObject, Object)", value = WriteObjectFieldNode.class)
    private static final class UpdateShapeAndWriteNode extends BaseNode {

        UpdateShapeAndWriteNode(WriteObjectFieldNodeGen root) {
            super(root, 3);
        }

        @SuppressWarnings({ "unused" })
        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object object, Object value) {
            if (newNode.getClass() == WriteUncachedNode.class) {
                removeSame("Contained by writeUncached(DynamicObject, Object)");
            }
            return super.merge(newNode, frame, object, value);
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // This guard is evaluated per call. When it is false, the write falls through to later
            // nodes.
            if (ShapeCachingGuards.updateShape(object)) {
                root.updateShapeAndWrite(object, value);
                return;
            } else {
                getNext().executeVoid(object, value);
            }
        }

        static BaseNode create(WriteObjectFieldNodeGen root) {
            return new UpdateShapeAndWriteNode(root);
        }
    }

    /**
     * Terminal fallback that handles any DynamicObject. It never delegates, so it ends the chain.
     */
    @GeneratedBy(methodName = "writeUncached(DynamicObject, Object)", value = WriteObjectFieldNode.class)
    private static final class WriteUncachedNode extends BaseNode {

        WriteUncachedNode(WriteObjectFieldNodeGen root) {
            super(root, 4);
        }

        @Override
        public void executeVoid(DynamicObject object, Object value) {
            // Performs the write without any cached shape or location.
            root.writeUncached(object, value);
        }

        static BaseNode create(WriteObjectFieldNodeGen root) {
            return new WriteUncachedNode(root);
        }
    }
}
