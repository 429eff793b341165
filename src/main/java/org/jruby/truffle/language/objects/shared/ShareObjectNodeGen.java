/*
 * Routes each share request for a DynamicObject through a self-rewriting chain of specialization
 * nodes rooted at ShareObjectNodeGen. The chain starts as a single UninitializedNode; the first
 * time it runs, it asks createNext to pick one of three paths and adds that path to the chain, and
 * later objects that no entry accepts fall through to it and cause another pick. The per-shape
 * path keeps up to eight entries, each holding nodes built for one shape and guarded by that
 * shape's valid assumption. The update-shape path is tried next, and the uncached path is the
 * fallback. Once the uncached path is picked, the two exclude flags on the root stop the other
 * paths from being built again, and merge drops those already in the chain.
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

@GeneratedBy(ShareObjectNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class ShareObjectNodeGen extends ShareObjectNode implements SpecializedNode {

    /**
     * Both flags are set together the first time createNext falls through to the uncached path,
     * and only createNext reads them, so after that no new per-shape or update-shape entries are
     * made.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeShareCached;
    @CompilerDirectives.CompilationFinal private boolean excludeUpdateShapeAndShare;

    /**
     * Head of the chain that executeShare and getCost go through; it starts as an
     * UninitializedNode.
     */
    @Child private BaseNode specialization;

    private ShareObjectNodeGen(int depth) {
        super(depth);
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whatever chain is installed, so the value changes as entries are
        // added or removed.
        return specialization.getNodeCost();
    }

    @Override
    public void executeShare(DynamicObject object) {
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

    public static ShareObjectNode create(int depth) {
        return new ShareObjectNodeGen(depth);
    }

    @GeneratedBy(ShareObjectNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-pointer every entry uses to reach the exclude flags, the child-node factories and
         * the share methods.
         */
        @CompilerDirectives.CompilationFinal protected ShareObjectNodeGen root;

        BaseNode(ShareObjectNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            root = (ShareObjectNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // One empty slot: the object arrives as the execute argument rather than from an
            // evaluated child node.
            return new Node[] { null };
        }

        public final Object acceptAndExecute(Frame frame, Object input) {
            // The cast fails for anything that is not a DynamicObject; executeShare only ever
            // passes DynamicObjects.
            executeVoid((DynamicObject) input);
            return null;
        }

        public abstract void executeVoid(DynamicObject object);

        @Override
        protected final SpecializationNode createNext(Frame frame, Object input) {
            if (input instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) input;
                // The shape is normalised first, and the per-shape path applies only if the object
                // already has the normalised shape; an object whose shape ensureSharedClasses
                // returns unchanged qualifies, while one that gets a different shape back skips to
                // the checks below.
                final Shape cachedShape = ShareObjectNode.ensureSharedClasses(arg0Value.getShape());
                if (arg0Value.getShape() == cachedShape && !root.excludeShareCached) {
                    // Generated from shareCached
                    final ShareInternalFieldsNode shareInternalFieldsNode = root.createShareInternalFieldsNode();
                    // The field-sharing children are built once, from the properties of the cached
                    // shape, so later matches reuse them without walking the shape again.
                    final ReadAndShareFieldNode[] thisReadAndShareFieldNode = root.createReadAndShareFieldNodes(ShareObjectNode.getObjectProperties(cachedShape));
                    final Shape sharedShape = ShareObjectNode.createSharedShape(arg0Value);
                    final Assumption assumption0 = cachedShape.getValidAssumption();
                    // A shape whose assumption is already invalid gets no entry, since the entry
                    // would be removed on its first use.
                    if (isValid(assumption0)) {
                        SpecializationNode node = ShareCachedNode.create(root, cachedShape, shareInternalFieldsNode, thisReadAndShareFieldNode, sharedShape, assumption0);
                        // Caps the per-shape entries at eight: with eight already in the chain, a
                        // ninth shape falls through to the update-shape or uncached path.
                        if (countSame(node) < 8) {
                            return node;
                        }
                    }
                }
                // An object that updateShape reports as needing a shape update gets a node that
                // updates the shape and then shares, instead of caching an outdated shape.
                if (ShapeCachingGuards.updateShape(arg0Value) && !root.excludeUpdateShapeAndShare) {
                    // Generated from updateShapeAndShare
                    return UpdateShapeAndShareNode.create(root);
                }
                // Reached when neither path above applies or the cache is full; setting both flags
                // before returning makes the uncached node the lasting answer for every later
                // shape.
                root.excludeShareCached = true;
                root.excludeUpdateShapeAndShare = true;
                // Generated from shareUncached
                return ShareUncachedNode.create(root);
            }
            // Input that is not a DynamicObject gets no specialization.
            return null;
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ShareObjectNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ShareObjectNodeGen root) {
            // Integer.MAX_VALUE keeps this node behind the real entries (indexes 1 to 3), so an
            // object reaches it only when none of them accepts it.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public void executeVoid(DynamicObject object) {
            // Hands the object to the chain, which runs createNext for it, inserts the result and
            // executes it.
            uninitialized(null, object);
        }

        static BaseNode create(ShareObjectNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(methodName = "shareCached(DynamicObject, Shape, ShareInternalFieldsNode, ReadAndShareFieldNode[], Shape)", value = ShareObjectNode.class)
    private static final class ShareCachedNode extends BaseNode {

        private final Shape cachedShape;
        @Child private ShareInternalFieldsNode shareInternalFieldsNode;
        @Children private final ReadAndShareFieldNode[] readAndShareFieldNodes;
        private final Shape sharedShape;
        /**
         * The valid assumption of the cached shape; it is checked before the shape test on every
         * call.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption0;

        ShareCachedNode(ShareObjectNodeGen root, Shape cachedShape, ShareInternalFieldsNode shareInternalFieldsNode, ReadAndShareFieldNode[] readAndShareFieldNodes, Shape sharedShape, Assumption assumption0) {
            super(root, 1);
            this.cachedShape = cachedShape;
            this.shareInternalFieldsNode = shareInternalFieldsNode;
            this.readAndShareFieldNodes = readAndShareFieldNodes;
            this.sharedShape = sharedShape;
            this.assumption0 = assumption0;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            // The uncached node handles every object this entry does, so when it joins, every
            // per-shape entry is removed.
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, input);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frame, Object input) {
            if (input instanceof DynamicObject) {
                final DynamicObject arg0Value = (DynamicObject) input;
                // An input with the same cached shape is already covered by this entry, so no
                // duplicate entry is created for it.
                if (arg0Value.getShape() == cachedShape) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject object) {
            try {
                check(assumption0);
            } catch (InvalidAssumptionException e) {
                // An invalidated shape removes this entry from the chain before any sharing is
                // done through it.
                removeThis("Assumption [assumption0] invalidated", null, object);
                return;
            }
            if (object.getShape() == cachedShape) {
                // Generated by specialization 'shareCached'.
                root.shareCached(object, cachedShape, shareInternalFieldsNode, readAndShareFieldNodes, sharedShape);
                return;
            }
            // Objects with other shapes go down the chain and end at the uninitialized node if
            // nothing matches.
            getNext().executeVoid(object);
        }

        static BaseNode create(ShareObjectNodeGen root, Shape cachedShape, ShareInternalFieldsNode shareInternalFieldsNode, ReadAndShareFieldNode[] readAndShareFieldNodes, Shape sharedShape, Assumption assumption0) {
            return new ShareCachedNode(root, cachedShape, shareInternalFieldsNode, readAndShareFieldNodes, sharedShape, assumption0);
        }
    }

    @GeneratedBy(methodName = "updateShapeAndShare(DynamicObject)", value = ShareObjectNode.class)
    private static final class UpdateShapeAndShareNode extends BaseNode {

        UpdateShapeAndShareNode(ShareObjectNodeGen root) {
            super(root, 2);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, input);
        }

        @Override
        public void executeVoid(DynamicObject object) {
            // The check is repeated on each call because an object's shape can change after this
            // node was built.
            if (ShapeCachingGuards.updateShape(object)) {
                // Generated by specialization 'updateShapeAndShare'.
                root.updateShapeAndShare(object);
                return;
            }
            getNext().executeVoid(object);
        }

        static BaseNode create(ShareObjectNodeGen root) {
            return new UpdateShapeAndShareNode(root);
        }
    }

    @GeneratedBy(methodName = "shareUncached(DynamicObject)", value = ShareObjectNode.class)
    private static final class ShareUncachedNode extends BaseNode {

        ShareUncachedNode(ShareObjectNodeGen root) {
            super(root, 3);
        }

        /**
         * Shares any DynamicObject without checking its shape, and has no next entry to fall back
         * to.
         */
        @Override
        public void executeVoid(DynamicObject object) {
            // Generated by specialization 'shareUncached'.
            root.shareUncached(object);
        }

        static BaseNode create(ShareObjectNodeGen root) {
            return new ShareUncachedNode(root);
        }
    }
}
