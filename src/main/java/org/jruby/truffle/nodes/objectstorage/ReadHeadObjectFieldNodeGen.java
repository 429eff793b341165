/*
 * Reads one named field from a DynamicObject by picking, at run time, one of three read strategies
 * of ReadHeadObjectFieldNode. The strategies are kept as a chain of specialization nodes headed by
 * specialization_. On a miss, the uninitialized tail calls createNext, which tries three options
 * in order. It first prefers a read cached per object shape, up to getCacheLimit entries. Failing
 * that, it takes a read after ShapeCachingGuards.updateShape, and as a last resort an uncached
 * read. Choosing the uncached read sets both exclude flags on the root, and merging it drops the
 * other entries, so the chain ends as that one node.
 */
package org.jruby.truffle.nodes.objectstorage;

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
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.nodes.ShapeCachingGuards;

@GeneratedBy(ReadHeadObjectFieldNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class ReadHeadObjectFieldNodeGen extends ReadHeadObjectFieldNode implements SpecializedNode {
    /**
     * Set only when createNext falls back to the uncached read; after that, no cached-read entries
     * are made. CompilationFinal lets compiled code treat the flag as a constant.
     */
    @CompilerDirectives.CompilationFinal
    private boolean excludeReadObjectFieldCached_;
    /**
     * Set together with the flag above, so the update-shape branch of createNext is skipped once
     * the uncached read exists.
     */
    @CompilerDirectives.CompilationFinal
    private boolean excludeUpdateShapeAndRead_;
    /**
     * Every execute enters here. It starts as the uninitialized node, so the first call is what
     * picks a real specialization.
     */
    @Child
    private BaseNode_ specialization_ = UninitializedNode_.create(this);

    private ReadHeadObjectFieldNodeGen(Object name, Object defaultValue) {
        super(name, defaultValue);
    }

    @Override
    public NodeCost getCost() {
        // The cost follows whatever the chain currently holds, so it changes as entries are added
        // or collapsed to the uncached read.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(DynamicObject object) {
        return specialization_.execute(object);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot calls setRoot on each specialization in the copy, so they call back into the
        // copied node instead of the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadHeadObjectFieldNode create(Object name, Object defaultValue) {
        return new ReadHeadObjectFieldNodeGen(name, defaultValue);
    }

    @GeneratedBy(ReadHeadObjectFieldNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        @CompilerDirectives.CompilationFinal
        protected ReadHeadObjectFieldNodeGen root;

        BaseNode_(ReadHeadObjectFieldNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReadHeadObjectFieldNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // One slot for the single execute argument; the object arrives through execute rather
            // than from a child node, so the slot is null.
            return new Node[]{null};
        }

        public final Object acceptAndExecute(Frame frame, Object arg0) {
            // The cast is unchecked, so a non-DynamicObject argument here throws
            // ClassCastException.
            return execute((DynamicObject) arg0);
        }

        public abstract Object execute(DynamicObject object);

        @SuppressWarnings("unused")
        protected final SpecializationNode createNext(Frame frame, Object arg0) {
            Object arg0Cast0;
            if (arg0 instanceof DynamicObject) {
                DynamicObject arg0Cast0_ = (DynamicObject) arg0;
                arg0Cast0 = arg0Cast0_;
            } else {
                // No specialization is offered for anything but a DynamicObject.
                return null;
            }
            Shape cachedShape1_;
            cachedShape1_ = ((DynamicObject) arg0Cast0).getShape();
            // The shape is compared with the value just read from the same object, so it holds
            // here; only the exclude flag decides. The comparison becomes a real test in
            // ReadObjectFieldCachedNode_.execute.
            if (((DynamicObject) arg0Cast0).getShape() == cachedShape1_ && !root.excludeReadObjectFieldCached_) {
                Property property1_;
                // The property is looked up once per shape when the entry is made, so cached reads
                // skip that lookup.
                property1_ = cachedShape1_.getProperty(root.name);
                Assumption assumption0_1;
                assumption0_1 = cachedShape1_.getValidAssumption();
                // A shape whose valid assumption is already invalidated is not cached; control
                // falls through to the later branches.
                if (isValid(assumption0_1)) {
                    SpecializationNode s = ReadObjectFieldCachedNode_.create(root, cachedShape1_, property1_, assumption0_1);
                    // countSame counts entries of the same kind. For example, with getCacheLimit()
                    // returning 3 and three shapes already cached, 3 < 3 fails, and a fourth shape
                    // falls through to the update-shape or uncached branch.
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
            }
            if (ShapeCachingGuards.updateShape((DynamicObject) arg0Cast0) && !root.excludeUpdateShapeAndRead_) {
                return UpdateShapeAndReadNode_.create(root);
            }
            // Reaching here means no better option applied. Both flags make every later createNext
            // go straight to the uncached read.
            root.excludeReadObjectFieldCached_ = true;
            root.excludeUpdateShapeAndRead_ = true;
            return ReadObjectFieldUncachedNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ReadHeadObjectFieldNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadHeadObjectFieldNodeGen root) {
            // Integer.MAX_VALUE ranks this node after the indices 1 to 3 of the real
            // specializations, keeping it at the tail where misses end up.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(DynamicObject object) {
            // Runs the library's specializing path, which calls createNext, installs the chosen
            // node and returns that node's result for this object.
            return uninitialized(null, object);
        }

        static BaseNode_ create(ReadHeadObjectFieldNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(methodName = "readObjectFieldCached(DynamicObject, Shape, Property)", value = ReadHeadObjectFieldNode.class)
    private static final class ReadObjectFieldCachedNode_ extends BaseNode_ {
        /**
         * The one shape this entry serves; an object of any other shape is passed down the chain.
         */
        private final Shape cachedShape;
        private final Property property;

        @CompilerDirectives.CompilationFinal
        private final Assumption assumption0_;

        ReadObjectFieldCachedNode_(ReadHeadObjectFieldNodeGen root, Shape cachedShape, Property property, Assumption assumption0_) {
            super(root, 1);
            this.cachedShape = cachedShape;
            this.property = property;
            this.assumption0_ = assumption0_;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0) {
            // The uncached read covers every object this entry covers, so once it is merged in,
            // all entries of this kind are removed.
            if (newNode.getClass() == ReadObjectFieldUncachedNode_.class) {
                removeSame("Contained by readObjectFieldUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, arg0);
        }

        /**
         * A candidate counts as a duplicate when the object already has this entry's shape, so one
         * shape never gets two entries.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object arg0) {
            Object arg0Cast0;
            if (arg0 instanceof DynamicObject) {
                DynamicObject arg0Cast0_ = (DynamicObject) arg0;
                arg0Cast0 = arg0Cast0_;
            } else {
                return false;
            }
            if (((DynamicObject) arg0Cast0).getShape() == cachedShape) {
                return true;
            }
            return false;
        }

        @Override
        public Object execute(DynamicObject object) {
            if (object.getShape() == cachedShape) {
                try {
                    check(assumption0_);
                } catch (InvalidAssumptionException ex) {
                    // If the shape's valid assumption was invalidated, removeThis drops this entry
                    // and handles the object with the remaining chain, and that result is
                    // returned.
                    return removeThis("Assumption [assumption0] invalidated", null, object);
                }
                return root.readObjectFieldCached(object, cachedShape, property);
            } else {
                // On a shape miss the next node handles the object. The last node is the
                // uninitialized one, which may add another cached entry.
                return getNext().execute(object);
            }
        }

        static BaseNode_ create(ReadHeadObjectFieldNodeGen root, Shape cachedShape, Property property, Assumption assumption0_) {
            return new ReadObjectFieldCachedNode_(root, cachedShape, property, assumption0_);
        }
    }

    @GeneratedBy(methodName = "updateShapeAndRead(DynamicObject)", value = ReadHeadObjectFieldNode.class)
    private static final class UpdateShapeAndReadNode_ extends BaseNode_ {

        UpdateShapeAndReadNode_(ReadHeadObjectFieldNodeGen root) {
            super(root, 2);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0) {
            if (newNode.getClass() == ReadObjectFieldUncachedNode_.class) {
                removeSame("Contained by readObjectFieldUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, arg0);
        }

        @Override
        public Object execute(DynamicObject object) {
            // The guard is checked on every call; when it fails, the object goes on down the
            // chain.
            if (ShapeCachingGuards.updateShape(object)) {
                return root.updateShapeAndRead(object);
            } else {
                return getNext().execute(object);
            }
        }

        static BaseNode_ create(ReadHeadObjectFieldNodeGen root) {
            return new UpdateShapeAndReadNode_(root);
        }
    }

    @GeneratedBy(methodName = "readObjectFieldUncached(DynamicObject)", value = ReadHeadObjectFieldNode.class)
    private static final class ReadObjectFieldUncachedNode_ extends BaseNode_ {

        ReadObjectFieldUncachedNode_(ReadHeadObjectFieldNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(DynamicObject object) {
            // There is no guard, so this read takes any DynamicObject; that is why createNext
            // reaches it last and then stops specializing.
            return root.readObjectFieldUncached(object);
        }

        static BaseNode_ create(ReadHeadObjectFieldNodeGen root) {
            return new ReadObjectFieldUncachedNode_(root);
        }
    }
}
