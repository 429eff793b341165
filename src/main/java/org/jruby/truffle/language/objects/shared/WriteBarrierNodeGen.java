/*
 * Applies a write barrier to a value being stored. For each value it chooses one of four paths:
 * share a DynamicObject by its shape, update its shape first, share it without a cache, or do
 * nothing for values that are not dynamic objects. WriteBarrierNodeGen holds the head of a
 * specialization chain that begins as an UninitializedNode and grows through createNext on each
 * miss. Per-shape entries are capped at eight and are made only while the root's depth is below 3;
 * each keeps a ShareObjectNode built for its shape and that shape's valid assumption. Choosing the
 * uncached path sets both exclude flags and removes the per-shape and update-shape entries, while
 * the no-barrier entry stays alongside it.
 */
package org.jruby.truffle.language.objects.shared;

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
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.language.objects.ShapeCachingGuards;

@GeneratedBy(WriteBarrierNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class WriteBarrierNodeGen extends WriteBarrierNode implements SpecializedNode {

    /**
     * Set together when createNext first falls to the uncached path; after that, no miss creates a
     * per-shape or update-shape entry.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeWriteBarrierCached;
    @CompilerDirectives.CompilationFinal private boolean excludeUpdateShapeAndWriteBarrier;

    /**
     * Head of the chain that executeWriteBarrier and getCost go through; it starts as an
     * UninitializedNode.
     */
    @Child private BaseNode specialization;

    private WriteBarrierNodeGen(int depth) {
        super(depth);
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public void executeWriteBarrier(Object object) {
        // Any Object can arrive here; values that are not dynamic objects are meant for the
        // no-barrier entry.
        specialization.executeVoid(object);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied chain nodes still refer to the old root; updateRoot re-points them to the
        // copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBarrierNode create(int depth) {
        return new WriteBarrierNodeGen(depth);
    }

    @GeneratedBy(WriteBarrierNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-pointer every entry uses to read depth and the exclude flags and to call the
         * barrier methods.
         */
        @CompilerDirectives.CompilationFinal protected WriteBarrierNodeGen root;

        BaseNode(WriteBarrierNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            root = (WriteBarrierNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // One empty slot: the value arrives as the execute argument rather than from an
            // evaluated child node.
            return new Node[] { null };
        }

        public final Object acceptAndExecute(Frame frame, Object input) {
            // There is no cast here, unlike the sharing node, because any Object is valid input.
            executeVoid(input);
            return null;
        }

        public abstract void executeVoid(Object object);

        @Override
        protected final SpecializationNode createNext(Frame frame, Object input) {
            if (input instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) input;
                // The shape is taken as it is, so the equality test below always holds; only depth
                // and the exclude flag decide this path.
                final Shape cachedShape = arg0Value.getShape();
                // At depth 3 or more, as for a barrier made with create(3), no per-shape entry is
                // ever made, and the object goes to the update-shape or uncached path.
                if (arg0Value.getShape() == cachedShape && root.depth < 3 && !root.excludeWriteBarrierCached) {
                    // Generated from writeBarrierCached
                    final boolean alreadyShared = WriteBarrierNode.isShared(cachedShape);
                    final ShareObjectNode shareObjectNode = root.createShareObjectNode(alreadyShared);
                    final Assumption assumption0 = cachedShape.getValidAssumption();
                    if (isValid(assumption0)) {
                        SpecializationNode node = WriteBarrierCachedNode.create(root, cachedShape, alreadyShared, shareObjectNode, assumption0);
                        // Caps the per-shape entries at eight; a ninth shape falls through to the
                        // update-shape or uncached path.
                        if (countSame(node) < 8) {
                            return node;
                        }
                    }
                }
                // An object that updateShape reports as needing a shape update gets an entry that
                // updates the shape before the barrier, instead of caching an outdated shape.
                if (ShapeCachingGuards.updateShape(arg0Value) && !root.excludeUpdateShapeAndWriteBarrier) {
                    // Generated from updateShapeAndWriteBarrier
                    return UpdateShapeAndWriteBarrierNode.create(root);
                }
                // Reached when neither path above applies or the cache is full; the flags make the
                // uncached entry the lasting answer for every later DynamicObject.
                root.excludeWriteBarrierCached = true;
                root.excludeUpdateShapeAndWriteBarrier = true;
                // Generated from writeBarrierUncached
                return WriteBarrierUncachedNode.create(root);
            } else if (!WriteBarrierNode.isDynamicObject(input)) {
                // Generated from noWriteBarrier
                return NoWriteBarrierNode.create(root);
            }
            // Input that is not a DynamicObject instance but for which isDynamicObject is true
            // gets no specialization.
            return null;
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(WriteBarrierNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteBarrierNodeGen root) {
            // Integer.MAX_VALUE keeps this node behind the real entries (indexes 1 to 4), so a
            // value reaches it only when none of them accepts it.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public void executeVoid(Object object) {
            uninitialized(null, object);
        }

        static BaseNode create(WriteBarrierNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(methodName = "writeBarrierCached(DynamicObject, Shape, boolean, ShareObjectNode)", value = WriteBarrierNode.class)
    private static final class WriteBarrierCachedNode extends BaseNode {

        private final Shape cachedShape;
        /**
         * Computed once from cachedShape when the entry was made, so it describes that shape
         * rather than the object's current state.
         */
        private final boolean alreadyShared;
        /**
         * Sharing node built for this shape alone; each per-shape entry owns its own.
         */
        @Child private ShareObjectNode shareObjectNode;
        @CompilerDirectives.CompilationFinal private final Assumption assumption0;

        WriteBarrierCachedNode(WriteBarrierNodeGen root, Shape cachedShape, boolean alreadyShared, ShareObjectNode shareObjectNode, Assumption assumption0) {
            super(root, 1);
            this.cachedShape = cachedShape;
            this.alreadyShared = alreadyShared;
            this.shareObjectNode = shareObjectNode;
            this.assumption0 = assumption0;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            // The uncached entry covers every DynamicObject, so when it joins, all per-shape
            // entries are removed.
            if (newNode.getClass() == WriteBarrierUncachedNode.class) {
                removeSame("Contained by writeBarrierUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, input);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frame, Object input) {
            if (input instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) input;
                // An input with the cached shape is already covered, so no duplicate entry is
                // made; such an entry exists only because depth was below 3.
                if (arg0Value.getShape() == cachedShape) {
                    assert root.depth < 3;
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(Object object) {
            try {
                // The shape's assumption is checked before anything else; if it is invalid, this
                // entry is removed and does no barrier work.
                check(assumption0);
            } catch (InvalidAssumptionException e) {
                removeThis("Assumption [assumption0] invalidated", null, object);
                return;
            }
            // Values that are not DynamicObjects, and objects with other shapes, go on down the
            // chain.
            if (object instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) object;
                if (arg0Value.getShape() == cachedShape) {
                    assert root.depth < 3;
                    // Generated by specialization 'writeBarrierCached'.
                    root.writeBarrierCached(arg0Value, cachedShape, alreadyShared, shareObjectNode);
                    return;
                }
            }
            getNext().executeVoid(object);
        }

        static BaseNode create(WriteBarrierNodeGen root, Shape cachedShape, boolean alreadyShared, ShareObjectNode shareObjectNode, Assumption assumption0) {
            return new WriteBarrierCachedNode(root, cachedShape, alreadyShared, shareObjectNode, assumption0);
        }
    }

    @GeneratedBy(methodName = "updateShapeAndWriteBarrier(DynamicObject)", value = WriteBarrierNode.class)
    private static final class UpdateShapeAndWriteBarrierNode extends BaseNode {

        UpdateShapeAndWriteBarrierNode(WriteBarrierNodeGen root) {
            super(root, 2);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            if (newNode.getClass() == WriteBarrierUncachedNode.class) {
                removeSame("Contained by writeBarrierUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, input);
        }

        @Override
        public void executeVoid(Object object) {
            if (object instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) object;
                // The check is repeated on each call because the object's shape can change after
                // this entry was built.
                if (ShapeCachingGuards.updateShape(arg0Value)) {
                    // Generated by specialization 'updateShapeAndWriteBarrier'.
                    root.updateShapeAndWriteBarrier(arg0Value);
                    return;
                }
            }
            getNext().executeVoid(object);
        }

        static BaseNode create(WriteBarrierNodeGen root) {
            return new UpdateShapeAndWriteBarrierNode(root);
        }
    }

    @GeneratedBy(methodName = "writeBarrierUncached(DynamicObject)", value = WriteBarrierNode.class)
    private static final class WriteBarrierUncachedNode extends BaseNode {

        WriteBarrierUncachedNode(WriteBarrierNodeGen root) {
            super(root, 3);
        }

        @Override
        public void executeVoid(Object object) {
            // Only DynamicObjects are handled here; any other value moves to the next entry, such
            // as the no-barrier entry.
            if (object instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) object;
                // Generated by specialization 'writeBarrierUncached'.
                root.writeBarrierUncached(arg0Value);
                return;
            }
            getNext().executeVoid(object);
        }

        static BaseNode create(WriteBarrierNodeGen root) {
            return new WriteBarrierUncachedNode(root);
        }
    }

    @GeneratedBy(methodName = "noWriteBarrier(Object)", value = WriteBarrierNode.class)
    private static final class NoWriteBarrierNode extends BaseNode {

        NoWriteBarrierNode(WriteBarrierNodeGen root) {
            super(root, 4);
        }

        @Override
        public void executeVoid(Object object) {
            // Values for which isDynamicObject is false go to noWriteBarrier; any other value
            // moves on down the chain.
            if (!WriteBarrierNode.isDynamicObject(object)) {
                // Generated by specialization 'noWriteBarrier'.
                root.noWriteBarrier(object);
                return;
            }
            getNext().executeVoid(object);
        }

        static BaseNode create(WriteBarrierNodeGen root) {
            return new NoWriteBarrierNode(root);
        }
    }
}
