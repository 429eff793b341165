/*
 * Reads a named field from a DynamicObject through a self-rewriting chain of specialization nodes
 * whose head is kept in specialization_. The first execute reaches the uninitialized node. Its
 * createNext picks one of three nodes and links it into the chain: a node cached on the object's
 * shape, a shape-update node, or the uncached read. A cached node compares each object's shape
 * with the shape it captured and passes any other object down the chain. The two exclude flags on
 * the root are shared by every chain node; once they are set, no new cached or shape-update node
 * is built, and only the uncached read remains.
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
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

@GeneratedBy(ReadObjectFieldNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class ReadObjectFieldNodeGen extends ReadObjectFieldNode implements SpecializedNode {

    /**
     * Set together with excludeUpdateShapeAndRead when createNext settles on the uncached read;
     * from then on createNext never builds a ReadObjectFieldCachedNode_ for this root. It is
     * CompilationFinal, so compiled code treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeReadObjectFieldCached;
    @CompilerDirectives.CompilationFinal private boolean excludeUpdateShapeAndRead;

    private ReadObjectFieldNodeGen(Object name, Object defaultValue) {
        super(name, defaultValue);
    }



    /**
     * Reports the cost of whichever node currently heads the chain, so the value changes as the
     * chain is rewritten.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(DynamicObject object) {
        return specialization_.execute(object);
    }

    /**
     * Head of the dispatch chain; it starts as an uninitialized node that adds real
     * specializations on first use.
     */
    @Node.Child private BaseNode_ specialization_ = UninitializedNode_.create(this);

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied chain nodes hold a root field, which setRoot in BaseNode_ re-points; the copy
        // is passed to updateRoot for that reason.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadObjectFieldNode create(Object name, Object defaultValue) {
        return new ReadObjectFieldNodeGen(name, defaultValue);
    }

    @GeneratedBy(ReadObjectFieldNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ReadObjectFieldNodeGen root;

        BaseNode_(ReadObjectFieldNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            this.root = (ReadObjectFieldNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The object arrives as the execute argument rather than from a child node, so the
            // single supplied-child slot is null.
            return new Node[]{null};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object receiver) {
            // The cast relies on the receiver being a DynamicObject, the only kind createNext
            // builds a node for.
            return execute((DynamicObject) receiver);
        }

        public abstract Object execute(DynamicObject object);

        @Override
        protected final SpecializationNode createNext(Frame frame, Object receiver) {
            if (receiver instanceof DynamicObject) {
                DynamicObject other = (DynamicObject) receiver;
                Shape cachedShape = other.getShape();
                // The cached node is built only while cached reads have not been excluded, and
                // only if the shape's valid assumption still holds at this moment.
                if (other.getShape() == cachedShape && (!root.excludeReadObjectFieldCached)) {
                    Property cachedProperty = root.getProperty(cachedShape, root.name);
                    Assumption assumption0 = cachedShape.getValidAssumption();
                    if (isValid(assumption0)) {
                        SpecializationNode node = ReadObjectFieldCachedNode_.create(root, cachedShape, cachedProperty, assumption0);
                        // countSame counts nodes of this specialization already in the chain; with
                        // a cache limit of 3, the fourth distinct shape fails this test and falls
                        // through to the checks below.
                        if (countSame(node) < root.getCacheLimit()) {
                            return node;
                        }
                    }
                }
                if (ShapeCachingGuards.updateShape(other) && (!root.excludeUpdateShapeAndRead)) {
                    return UpdateShapeAndReadNode_.create(root);
                }
                // removeReadObjectFieldCached
                root.excludeReadObjectFieldCached = true;
                // removeUpdateShapeAndRead
                root.excludeUpdateShapeAndRead = true;
                return ReadObjectFieldUncachedNode_.create(root);
            }
            // No specialization accepts a receiver that is not a DynamicObject.
            return null;
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ReadObjectFieldNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadObjectFieldNodeGen root) {
            // Takes the largest index, above the 1 to 3 used by the real specializations.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(DynamicObject object) {
            return uninitialized(null, object);
        }

        static BaseNode_ create(ReadObjectFieldNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(methodName = "readObjectFieldCached(DynamicObject, Shape, Property)", value = ReadObjectFieldNode.class)
    private static final class ReadObjectFieldCachedNode_ extends BaseNode_ {

        /**
         * Identity-compared against each object's shape; only an identical shape is read through
         * the captured property.
         */
        private final Shape cachedShape;
        private final Property property;
        /**
         * Valid assumption of cachedShape, captured with it; once it is invalidated, execute
         * removes this node.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        ReadObjectFieldCachedNode_(ReadObjectFieldNodeGen root, Shape cachedShape1, Property property2, Assumption assumption3) {
            super(root, 1);
            this.cachedShape = cachedShape1;
            this.property = property2;
            this.assumption = assumption3;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object receiver) {
            // The uncached read accepts every DynamicObject, so when it joins the chain, nodes of
            // this kind are removed as redundant.
            if (newNode.getClass() == ReadObjectFieldUncachedNode_.class) {
                removeSame("Contained by readObjectFieldUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, receiver);
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frame, Object receiver) {
            if (receiver instanceof DynamicObject) {
                DynamicObject other1 = (DynamicObject) receiver;
                // Identical when the receiver already has this node's shape, so the chain reuses
                // this node instead of adding a duplicate for the same shape.
                if (other1.getShape() == cachedShape) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute(DynamicObject object) {
            try {
                // Checked before the shape comparison so that a node for an obsolete shape is
                // never used. removeThis drops the node and runs the object through the remaining
                // chain.
                check(assumption);
            } catch (InvalidAssumptionException ex) {
                return removeThis("Assumption [assumption0] invalidated", null, object);
            }
            if (object.getShape() == cachedShape) {
                return root.readObjectFieldCached(object, cachedShape, property);
            }
            // An object of another shape continues to the next node, which may be another cached
            // node, the shape-update node, the uncached read or the uninitialized end.
            return getNext().execute(object);
        }

        static BaseNode_ create(ReadObjectFieldNodeGen root, Shape cachedShape1, Property property2, Assumption assumption3) {
            return new ReadObjectFieldCachedNode_(root, cachedShape1, property2, assumption3);
        }

    }

    @GeneratedBy(methodName = "updateShapeAndRead(DynamicObject)", value = ReadObjectFieldNode.class)
    private static final class UpdateShapeAndReadNode_ extends BaseNode_ {

        UpdateShapeAndReadNode_(ReadObjectFieldNodeGen root) {
            super(root, 2);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object receiver) {
            if (newNode.getClass() == ReadObjectFieldUncachedNode_.class) {
                removeSame("Contained by readObjectFieldUncached(DynamicObject)");
            }
            return super.merge(newNode, frame, receiver);
        }

        @Override
        public Object execute(DynamicObject object) {
            // Only objects for which ShapeCachingGuards.updateShape holds are handled here; all
            // others go on down the chain.
            if (ShapeCachingGuards.updateShape(object)) {
                return root.updateShapeAndRead(object);
            }
            return getNext().execute(object);
        }

        static BaseNode_ create(ReadObjectFieldNodeGen root) {
            return new UpdateShapeAndReadNode_(root);
        }

    }

    @GeneratedBy(methodName = "readObjectFieldUncached(DynamicObject)", value = ReadObjectFieldNode.class)
    private static final class ReadObjectFieldUncachedNode_ extends BaseNode_ {

        ReadObjectFieldUncachedNode_(ReadObjectFieldNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(DynamicObject object) {
            // No guard: every DynamicObject is accepted, which makes this the final fallback once
            // both exclude flags are set.
            return root.readObjectFieldUncached(object);
        }

        static BaseNode_ create(ReadObjectFieldNodeGen root) {
            return new ReadObjectFieldUncachedNode_(root);
        }

    }
}
