/*
 * Routes a share request for a DynamicObject to one of several handler methods inherited from
 * ShareInternalFieldsNode, choosing by the object's shape and remembering that choice in a chain
 * of specialization links. executeShare hands the object to the head of the chain held in
 * specialization. Each cached link checks its shape assumption and guard, runs its handler on a
 * match, and otherwise passes the object to the next link. When nothing matches, the uninitialized
 * link calls createNext, which tries the cases in order: object array, other array, queue, basic
 * object, shape update, then the uncached fallback. The root's exclude flags are state shared by
 * all links: picking the fallback sets every flag, so no cached case is built afterwards.
 */
package org.jruby.truffle.language.objects.shared;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.core.array.ArrayGuards;
import org.jruby.truffle.language.objects.ShapeCachingGuards;

/**
 * The suppressed FindBugs warning is about the shape-with-itself comparisons in createNext.
 */
@GeneratedBy(ShareInternalFieldsNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class ShareInternalFieldsNodeGen extends ShareInternalFieldsNode implements SpecializedNode {

    /**
     * These five flags are only ever set together, just before the uncached fallback is installed,
     * and each then makes createNext skip its case. CompilationFinal lets compiled code treat the
     * current value as a constant.
     */
    @CompilationFinal private boolean excludeShareCachedObjectArray;
    @CompilationFinal private boolean excludeShareCachedOtherArray;
    @CompilationFinal private boolean excludeShareCachedQueue;
    @CompilationFinal private boolean excludeShareCachedBasicObject;
    @CompilationFinal private boolean excludeUpdateShapeAndShare;
    /**
     * Head of the specialization chain. It starts as an uninitialized link bound to this root and
     * is rewritten in place as links are added or removed.
     */
    @Child private BaseNode specialization = UninitializedNode.create(this);

    private ShareInternalFieldsNodeGen(int depth) {
        super(depth);
    }

    /**
     * The cost reported for this node is that of the current chain head, so it changes as the
     * chain specializes.
     */
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public void executeShare(DynamicObject arg0Value) {
        // Every share request enters through the chain head; a miss at each cached link eventually
        // reaches the uninitialized link, which extends the chain.
        specialization.executeVoid(arg0Value);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot rebinds the copied chain so each link's root field points at
        // the copy and not at the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The depth is passed straight to the superclass constructor and is not used in this class.
     */
    public static ShareInternalFieldsNode create(int depth) {
        return new ShareInternalFieldsNodeGen(depth);
    }

    @GeneratedBy(ShareInternalFieldsNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference through which links reach the handler methods, createWriteBarrierNode and
         * the shared exclude flags; setRoot replaces it when the tree is copied.
         */
        @CompilationFinal protected ShareInternalFieldsNodeGen root;

        BaseNode(ShareInternalFieldsNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ShareInternalFieldsNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The single argument is not produced by a child node, so one null entry stands for
            // it.
            return new Node[] {null};
        }

        /**
         * Used when a link is run on a value passed as Object. The cast throws ClassCastException
         * for anything other than a DynamicObject, and null is returned because sharing produces
         * no result.
         */
        public final Object acceptAndExecute(Frame frame, Object value) {
            executeVoid((DynamicObject) value);
            return null;
        }

        public abstract void executeVoid(DynamicObject arg0Value);

        /**
         * Picks the link for a value that no existing link accepted, testing the cases in a fixed
         * order and returning the first that applies. Each cached case is capped by countSame(s) <
         * 8: with eight object-array links already present, a ninth object-array shape fails that
         * test and falls through to the later checks. If no check applies, the uncached fallback
         * is returned.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) value;
                Shape objectArrayShape_;
                // The shape comparison with itself is always true; it only assigns the local so
                // the following guards can use it.
                if ((((arg0Value_.getShape() == (objectArrayShape_ = (arg0Value_.getShape()))) && ShapeCachingGuards.isArrayShape(objectArrayShape_)) && (ArrayGuards.isObjectArray(arg0Value_)))) {
                    if (!root.excludeShareCachedObjectArray) {
                        // The write barrier node is created before the assumption test and is
                        // discarded if no link is returned.
                        WriteBarrierNode writeBarrierNode_ = (WriteBarrierNode) (root.createWriteBarrierNode());
                        Assumption objectArrayAssumption_ = (objectArrayShape_.getValidAssumption());
                        // A link built on an already invalid assumption would remove itself on its
                        // first call, so none is built and the next case is tried.
                        if (isValid(objectArrayAssumption_)) {
                            SpecializationNode s = ShareCachedObjectArrayNode.create(root, objectArrayShape_, writeBarrierNode_, objectArrayAssumption_);
                            if (countSame(s) < 8) {
                                return s;
                            }
                        }
                    }
                }
                Shape otherArrayShape_;
                // The only difference from the object-array guard is the negated storage test, so
                // one array shape can get two links, one for object storage and one for other
                // storage.
                if ((((arg0Value_.getShape() == (otherArrayShape_ = (arg0Value_.getShape()))) && ShapeCachingGuards.isArrayShape(otherArrayShape_)) && (!(ArrayGuards.isObjectArray(arg0Value_))))) {
                    if (!root.excludeShareCachedOtherArray) {
                        Assumption otherArrayAssumption_ = (otherArrayShape_.getValidAssumption());
                        if (isValid(otherArrayAssumption_)) {
                            SpecializationNode s = ShareCachedOtherArrayNode.create(root, otherArrayShape_, otherArrayAssumption_);
                            if (countSame(s) < 8) {
                                return s;
                            }
                        }
                    }
                }
                Shape queueShape_;
                if (((arg0Value_.getShape() == (queueShape_ = (arg0Value_.getShape()))) && ShapeCachingGuards.isQueueShape(queueShape_))) {
                    if (!root.excludeShareCachedQueue) {
                        // The new profile is owned only by the queue link returned here and is
                        // handed to shareCachedQueue on every call.
                        ConditionProfile profileEmpty_ = (ConditionProfile.createBinaryProfile());
                        WriteBarrierNode writeBarrierNode_ = (WriteBarrierNode) (root.createWriteBarrierNode());
                        Assumption queueAssumption_ = (queueShape_.getValidAssumption());
                        if (isValid(queueAssumption_)) {
                            SpecializationNode s = ShareCachedQueueNode.create(root, queueShape_, profileEmpty_, writeBarrierNode_, queueAssumption_);
                            if (countSame(s) < 8) {
                                return s;
                            }
                        }
                    }
                }
                Shape basicObjectShape_;
                if (((arg0Value_.getShape() == (basicObjectShape_ = (arg0Value_.getShape()))) && ShapeCachingGuards.isBasicObjectShape(basicObjectShape_))) {
                    if (!root.excludeShareCachedBasicObject) {
                        Assumption basicObjectAssumption_ = (basicObjectShape_.getValidAssumption());
                        if (isValid(basicObjectAssumption_)) {
                            SpecializationNode s = ShareCachedBasicObjectNode.create(root, basicObjectShape_, basicObjectAssumption_);
                            if (countSame(s) < 8) {
                                return s;
                            }
                        }
                    }
                }
                // This case has no cache limit and no shape assumption; it is taken whenever
                // updateShape returns true for the value.
                if (ShapeCachingGuards.updateShape(arg0Value_)) {
                    if (!root.excludeUpdateShapeAndShare) {
                        return UpdateShapeAndShareNode.create(root);
                    }
                }
                // Once these flags are set, later calls to createNext can only return the uncached
                // fallback. The merge overrides of the cached links then drop them, leaving the
                // fallback to handle every object.
                root.excludeShareCachedObjectArray = true;
                root.excludeShareCachedOtherArray = true;
                root.excludeShareCachedQueue = true;
                root.excludeShareCachedBasicObject = true;
                root.excludeUpdateShapeAndShare = true;
                return ShareUncachedNode.create(root);
            }
            // A value that is not a DynamicObject gets no new link.
            return null;
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ShareInternalFieldsNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ShareInternalFieldsNodeGen root) {
            // The highest possible index places this link after every case, whose indexes run from
            // 1 to 6 in the order createNext tests them.
            super(root, Integer.MAX_VALUE);
        }

        public void executeVoid(DynamicObject arg0Value) {
            // uninitialized asks createNext for a link for this value and splices it into the
            // chain; no frame is used, so null is passed.
            uninitialized(null, arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(methodName = "shareCachedObjectArray(DynamicObject, Shape, WriteBarrierNode)", value = ShareInternalFieldsNode.class)
    private static final class ShareCachedObjectArrayNode extends BaseNode {

        /**
         * Only objects with exactly this shape take this link; the shape's valid assumption is
         * stored alongside it.
         */
        private final Shape cachedShape;
        @Child private WriteBarrierNode writeBarrierNode;
        @CompilationFinal private final Assumption assumption;

        ShareCachedObjectArrayNode(ShareInternalFieldsNodeGen root, Shape cachedShape, WriteBarrierNode writeBarrierNode, Assumption assumption) {
            super(root, 1);
            this.cachedShape = cachedShape;
            this.writeBarrierNode = writeBarrierNode;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // The uncached fallback accepts every DynamicObject, so when it arrives all links of
            // this kind are removed as redundant.
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, value);
        }

        /**
         * Reports whether this link already covers value, using the same shape and storage test as
         * executeVoid.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) value;
                if ((arg0Value_.getShape() == cachedShape && (ArrayGuards.isObjectArray(arg0Value_)))) {
                    assert ShapeCachingGuards.isArrayShape(cachedShape);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject arg0Value) {
            // The assumption is checked before the guard: once the cached shape is invalidated,
            // this link removes itself and returns without calling the handler.
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                removeThis("Assumption [assumption0] invalidated", null, arg0Value);
                return;
            }
            // The guard repeats createNext's test except the array-shape check, which already held
            // for the cached shape and is only asserted here.
            if ((arg0Value.getShape() == cachedShape && (ArrayGuards.isObjectArray(arg0Value)))) {
                assert ShapeCachingGuards.isArrayShape(cachedShape);
                root.shareCachedObjectArray(arg0Value, cachedShape, writeBarrierNode);
                return;
            }
            // On a miss the object moves down the chain; the last link is the uninitialized one,
            // which adds a new case.
            getNext().executeVoid(arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root, Shape cachedShape, WriteBarrierNode writeBarrierNode, Assumption assumption) {
            return new ShareCachedObjectArrayNode(root, cachedShape, writeBarrierNode, assumption);
        }
    }

    @GeneratedBy(methodName = "shareCachedOtherArray(DynamicObject, Shape)", value = ShareInternalFieldsNode.class)
    private static final class ShareCachedOtherArrayNode extends BaseNode {

        private final Shape cachedShape;
        @CompilationFinal private final Assumption assumption;

        ShareCachedOtherArrayNode(ShareInternalFieldsNodeGen root, Shape cachedShape, Assumption assumption) {
            super(root, 2);
            this.cachedShape = cachedShape;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, value);
        }

        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) value;
                // Matches the same shape only when storage is not an object array, mirroring
                // createNext's second case.
                if ((arg0Value_.getShape() == cachedShape && (!(ArrayGuards.isObjectArray(arg0Value_))))) {
                    assert ShapeCachingGuards.isArrayShape(cachedShape);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject arg0Value) {
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                removeThis("Assumption [assumption0] invalidated", null, arg0Value);
                return;
            }
            // An array with this shape but object storage fails here and goes on to the next link.
            if ((arg0Value.getShape() == cachedShape && (!(ArrayGuards.isObjectArray(arg0Value))))) {
                assert ShapeCachingGuards.isArrayShape(cachedShape);
                root.shareCachedOtherArray(arg0Value, cachedShape);
                return;
            }
            getNext().executeVoid(arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root, Shape cachedShape, Assumption assumption) {
            return new ShareCachedOtherArrayNode(root, cachedShape, assumption);
        }
    }

    @GeneratedBy(methodName = "shareCachedQueue(DynamicObject, Shape, ConditionProfile, WriteBarrierNode)", value = ShareInternalFieldsNode.class)
    private static final class ShareCachedQueueNode extends BaseNode {

        private final Shape cachedShape;
        /**
         * Created per link in createNext and never replaced, so its recorded branch history covers
         * only objects of the cached shape.
         */
        private final ConditionProfile profileEmpty;
        @Child private WriteBarrierNode writeBarrierNode;
        @CompilationFinal private final Assumption assumption;

        ShareCachedQueueNode(ShareInternalFieldsNodeGen root, Shape cachedShape, ConditionProfile profileEmpty, WriteBarrierNode writeBarrierNode, Assumption assumption) {
            super(root, 3);
            this.cachedShape = cachedShape;
            this.profileEmpty = profileEmpty;
            this.writeBarrierNode = writeBarrierNode;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, value);
        }

        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) value;
                // The queue link guards on shape alone, with no storage test.
                if (arg0Value_.getShape() == cachedShape) {
                    assert ShapeCachingGuards.isQueueShape(cachedShape);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject arg0Value) {
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                removeThis("Assumption [assumption0] invalidated", null, arg0Value);
                return;
            }
            // Same order as the other cached links: assumption first, then shape, then handler or
            // the next link.
            if (arg0Value.getShape() == cachedShape) {
                assert ShapeCachingGuards.isQueueShape(cachedShape);
                root.shareCachedQueue(arg0Value, cachedShape, profileEmpty, writeBarrierNode);
                return;
            }
            getNext().executeVoid(arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root, Shape cachedShape, ConditionProfile profileEmpty, WriteBarrierNode writeBarrierNode, Assumption assumption) {
            return new ShareCachedQueueNode(root, cachedShape, profileEmpty, writeBarrierNode, assumption);
        }
    }

    @GeneratedBy(methodName = "shareCachedBasicObject(DynamicObject, Shape)", value = ShareInternalFieldsNode.class)
    private static final class ShareCachedBasicObjectNode extends BaseNode {

        private final Shape cachedShape;
        @CompilationFinal private final Assumption assumption;

        ShareCachedBasicObjectNode(ShareInternalFieldsNodeGen root, Shape cachedShape, Assumption assumption) {
            super(root, 4);
            this.cachedShape = cachedShape;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, value);
        }

        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) value;
                // Basic-object links also guard on shape alone; the basic-object shape test held
                // when the link was built and is only asserted.
                if (arg0Value_.getShape() == cachedShape) {
                    assert ShapeCachingGuards.isBasicObjectShape(cachedShape);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void executeVoid(DynamicObject arg0Value) {
            try {
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                removeThis("Assumption [assumption0] invalidated", null, arg0Value);
                return;
            }
            // A different shape falls through; a ninth new basic-object shape reaches the update
            // or uncached cases in createNext.
            if (arg0Value.getShape() == cachedShape) {
                assert ShapeCachingGuards.isBasicObjectShape(cachedShape);
                root.shareCachedBasicObject(arg0Value, cachedShape);
                return;
            }
            getNext().executeVoid(arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root, Shape cachedShape, Assumption assumption) {
            return new ShareCachedBasicObjectNode(root, cachedShape, assumption);
        }
    }

    @GeneratedBy(methodName = "updateShapeAndShare(DynamicObject)", value = ShareInternalFieldsNode.class)
    private static final class UpdateShapeAndShareNode extends BaseNode {

        UpdateShapeAndShareNode(ShareInternalFieldsNodeGen root) {
            super(root, 5);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            if (newNode.getClass() == ShareUncachedNode.class) {
                removeSame("Contained by shareUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, value);
        }

        @Override
        public void executeVoid(DynamicObject arg0Value) {
            // Having no cached shape or assumption, this link re-tests updateShape on every call
            // and never removes itself on invalidation.
            if (ShapeCachingGuards.updateShape(arg0Value)) {
                root.updateShapeAndShare(arg0Value);
                return;
            }
            getNext().executeVoid(arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root) {
            return new UpdateShapeAndShareNode(root);
        }
    }

    @GeneratedBy(methodName = "shareUncached(DynamicObject)", value = ShareInternalFieldsNode.class)
    private static final class ShareUncachedNode extends BaseNode {

        ShareUncachedNode(ShareInternalFieldsNodeGen root) {
            super(root, 6);
        }

        @Override
        public void executeVoid(DynamicObject arg0Value) {
            // No guard at all: this link accepts every DynamicObject, which is why it comes last
            // and why cached links drop themselves when it is merged in.
            root.shareUncached(arg0Value);
        }

        static BaseNode create(ShareInternalFieldsNodeGen root) {
            return new ShareUncachedNode(root);
        }
    }
}
