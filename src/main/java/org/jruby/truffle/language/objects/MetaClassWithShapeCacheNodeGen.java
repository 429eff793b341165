/*
 * Finds the metaclass of a value by running it through a chain of specialization nodes headed by
 * the specialization field. Each node handles one kind of input (true, false, int, long, double, a
 * DynamicObject of one cached shape, a DynamicObject whose shape needs updating, or any
 * DynamicObject) and passes anything else to the next node. The chain starts as a single
 * uninitialized node. The first time a value is seen, createNext chooses a node for it and the
 * library links that node into the chain, adding a polymorphic head once more than one is present.
 * The child expression is evaluated through executeObject, which records its primitive type in
 * objectType so later runs can use the matching typed execute method.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.RubyContext;

@GeneratedBy(MetaClassWithShapeCacheNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class MetaClassWithShapeCacheNodeGen extends MetaClassWithShapeCacheNode implements SpecializedNode {

    /**
     * Child expression whose value's metaclass is wanted; each specialization reaches it through
     * its root field.
     */
    @Node.Child private RubyNode object;
    /**
     * Null until the child is first evaluated, then one of boolean, double, int, long or Object.
     * Once it is set to Object after an UnexpectedResultException it stays there, so this type
     * only widens.
     */
    @CompilerDirectives.CompilationFinal private Class<?> objectType;
    /**
     * Set to true in createNext, together with the next flag, when the generic MetaClassNode is
     * installed. From then on createNext never builds a CachedMetaClassNode.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeCachedMetaClass;
    /**
     * Same rule as the flag above, but this one stops createNext from adding
     * UpdateShapeAndMetaClassNode.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeUpdateShapeAndMetaClass;
    /**
     * Current head of the chain. Every execute method of this node delegates to it, and it is
     * replaced as the chain is rewritten.
     */
    @Node.Child private BaseNode specialization;

    private MetaClassWithShapeCacheNodeGen(RubyContext context, SourceSection sourceSection, RubyNode object) {
        super(context, sourceSection);
        this.object = object;
        // The chain starts with only the uninitialized node, so the first execution always
        // specializes.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The reported cost is that of the current chain head, so it changes as specializations
        // are added or removed.
        return specialization.getNodeCost();
    }

    @Override
    public DynamicObject executeMetaClass(Object objectValue) {
        // Entry point for callers that already hold the value; the object child is not evaluated
        // on this path.
        return specialization.executeDynamicObject1(objectValue);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frame) {
        return specialization.executeDynamicObject0(frame);
    }

    @Override
    public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A plain deep copy would leave each specialization's root pointing at the original node.
        // updateRoot points them at the copy through setRoot.
        return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
    }

    public static MetaClassWithShapeCacheNode create(RubyContext context, SourceSection sourceSection, RubyNode object) {
        return new MetaClassWithShapeCacheNodeGen(context, sourceSection, object);
    }

    @GeneratedBy(MetaClassWithShapeCacheNode.class)
    private abstract static class BaseNode extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

        /**
         * Back pointer to the owning node, used to reach the child, the exclusion flags and the
         * specialization methods. It is replaced only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected MetaClassWithShapeCacheNodeGen root;

        BaseNode(MetaClassWithShapeCacheNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (MetaClassWithShapeCacheNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The object child is the only child supplied to the specialization machinery.
            return new Node[] {root.object};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object arg0Value) {
            return executeDynamicObject1(arg0Value);
        }

        public abstract DynamicObject executeDynamicObject1(Object arg0Value);

        /**
         * Default path: evaluate the child as a boxed value, then dispatch on it. The boolean and
         * numeric nodes override this to read the child unboxed instead.
         */
        public Object execute(VirtualFrame frame) {
            Object arg0Value_ = executeObject(frame);
            return executeDynamicObject1(arg0Value_);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
            return;
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            // The cast holds because executeDynamicObject1 is declared to return a DynamicObject.
            return (DynamicObject) execute(frame);
        }

        /**
         * Called when no node in the chain accepts a value; it chooses the node to add. The checks
         * run in a fixed order: boolean, then implicit int, long, double, and finally
         * DynamicObject. For example, true gives MetaClassClassTrueNode and an Integer 5 gives
         * MetaClassIntNode. A value matching none of these gives null.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frame, Object arg0Value) {
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if (arg0Value_) {
                    return MetaClassClassTrueNode.create(root);
                }
                return MetaClassClassFalseNode.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(arg0Value)) {
                return MetaClassIntNode.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitLong(arg0Value)) {
                return MetaClassLongNode.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitDouble(arg0Value)) {
                return MetaClassDoubleNode.create(root, arg0Value);
            }
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                // The shape is read from this same object, so the equality test on the next line
                // holds here. Only the exclusion flag decides whether the cached case is tried.
                Shape cachedShape_ = arg0Value_.getShape();
                if (arg0Value_.getShape() == cachedShape_ && !root.excludeCachedMetaClass) {
                    DynamicObject metaClass__ = MetaClassWithShapeCacheNode.getMetaClass(cachedShape_);
                    Assumption objectShape__ = (cachedShape_).getValidAssumption();
                    // Caches only a shape whose valid assumption still holds. A node built on an
                    // invalid shape would fail its check on the first call.
                    if ((isValid(objectShape__))) {
                        com.oracle.truffle.api.dsl.internal.SpecializationNode s = CachedMetaClassNode.create(root, cachedShape_, metaClass__, objectShape__);
                        // Accepts the new node only while countSame finds fewer than one matching
                        // node in the chain. Past that limit the value falls through to the update
                        // or generic case below.
                        if ((countSame(s) < (1))) {
                            return s;
                        }
                    }
                }
                // Tried when caching was not chosen. It requires the updateShape guard to hold for
                // this object and the node not to be excluded yet.
                if (ShapeCachingGuards.updateShape(arg0Value_) && !root.excludeUpdateShapeAndMetaClass) {
                    return UpdateShapeAndMetaClassNode.create(root);
                }
                // Neither narrow case fits, so the generic node is installed and both flags are
                // set. Later specialization then never adds cached or update nodes again, and the
                // merge overrides in those nodes remove the ones already present.
                root.excludeCachedMetaClass = true;
                root.excludeUpdateShapeAndMetaClass = true;
                return MetaClassNode.create(root);
            }
            return null;
        }

        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Evaluates the child with the typed execute method recorded in objectType. For example,
         * if the child first returns Integer 3, objectType becomes int.class and later calls use
         * executeInteger. If executeInteger then throws UnexpectedResultException, objectType
         * becomes Object and the boxed result is returned.
         */
        protected final Object executeObject(Frame frame) {
            Class<?> objectType = root.objectType;
            try {
                if (objectType == boolean.class) {
                    return root.object.executeBoolean((VirtualFrame) frame);
                }
                if (objectType == double.class) {
                    return root.object.executeDouble((VirtualFrame) frame);
                }
                if (objectType == int.class) {
                    return root.object.executeInteger((VirtualFrame) frame);
                }
                if (objectType == long.class) {
                    return root.object.executeLong((VirtualFrame) frame);
                }
                if (objectType == null) {
                    // objectType is compilation-final, so compiled code must be invalidated before
                    // it changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object objectValue = root.object.execute((VirtualFrame) frame);
                        if (objectValue instanceof Boolean) {
                            type = boolean.class;
                        } else if (objectValue instanceof Double) {
                            type = double.class;
                        } else if (objectValue instanceof Integer) {
                            type = int.class;
                        } else if (objectValue instanceof Long) {
                            type = long.class;
                        } else {
                            type = Object.class;
                        }
                        return objectValue;
                    } finally {
                        // Set in finally, so if execute throws, objectType becomes Object rather
                        // than staying null.
                        root.objectType = type;
                    }
                }
                return root.object.execute((VirtualFrame) frame);
            } catch (UnexpectedResultException ex) {
                // Widening to Object is permanent; later calls always use the generic execute.
                root.objectType = Object.class;
                return ex.getResult();
            }
        }

    }
    @GeneratedBy(MetaClassWithShapeCacheNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(MetaClassWithShapeCacheNodeGen root) {
            // Takes the largest possible index, above the 0 to 8 used by the other nodes.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // No frame is passed; the value alone drives specialization through createNext.
            return (DynamicObject) uninitialized(null, arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root) {
            return new UninitializedNode(root);
        }

    }
    @GeneratedBy(MetaClassWithShapeCacheNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(MetaClassWithShapeCacheNodeGen root) {
            // Index 0, lower than every specialization it heads.
            super(root, 0);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frame, Object arg0Value) {
            // Combines the library's ordinary merge result with the polymorphic handling.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value));
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Matches nothing itself; every value goes straight to the first specialization below
            // it.
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root) {
            return new PolymorphicNode(root);
        }

    }
    @GeneratedBy(methodName = "metaClassClassTrue(boolean)", value = MetaClassWithShapeCacheNode.class)
    private static final class MetaClassClassTrueNode extends BaseNode {

        MetaClassClassTrueNode(MetaClassWithShapeCacheNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        /**
         * Reads the child unboxed. A non-boolean result arrives boxed inside the exception and is
         * passed down the chain. A false value is also passed down, where MetaClassClassFalseNode
         * may handle it.
         */
        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            boolean arg0Value_;
            try {
                // Uses executeBoolean rather than executeObject, so objectType is neither read nor
                // updated on this path.
                arg0Value_ = root.object.executeBoolean(frame);
            } catch (UnexpectedResultException ex0) {
                return getNext().executeDynamicObject1(ex0.getResult());
            }
            if (arg0Value_) {
                return root.metaClassClassTrue(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            // Boxed path: only Boolean.TRUE is accepted; every other value continues down the
            // chain.
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if (arg0Value_) {
                    return root.metaClassClassTrue(arg0Value_);
                }
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root) {
            return new MetaClassClassTrueNode(root);
        }

    }
    @GeneratedBy(methodName = "metaClassClassFalse(boolean)", value = MetaClassWithShapeCacheNode.class)
    private static final class MetaClassClassFalseNode extends BaseNode {

        MetaClassClassFalseNode(MetaClassWithShapeCacheNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        /**
         * Mirror of the true node: a boolean false is handled here, and a true value or a
         * non-boolean goes down the chain.
         */
        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            boolean arg0Value_;
            try {
                arg0Value_ = root.object.executeBoolean(frame);
            } catch (UnexpectedResultException ex0) {
                return getNext().executeDynamicObject1(ex0.getResult());
            }
            if (!arg0Value_) {
                return root.metaClassClassFalse(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                if (!arg0Value_) {
                    return root.metaClassClassFalse(arg0Value_);
                }
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root) {
            return new MetaClassClassFalseNode(root);
        }

    }
    @GeneratedBy(methodName = "metaClassInt(int)", value = MetaClassWithShapeCacheNode.class)
    private static final class MetaClassIntNode extends BaseNode {

        /**
         * Boxed class of the value this node was built for, taken from getImplicitIntegerClass. It
         * lets the expect and as conversions treat later values the same way, and int.class allows
         * a direct executeInteger.
         */
        private final Class<?> objectImplicitType;

        MetaClassIntNode(MetaClassWithShapeCacheNodeGen root, Object arg0Value) {
            super(root, 3);
            objectImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            // Two int nodes are the same only if their implicit source classes also match, so
            // values of different implicit types get separate nodes.
            return super.isSame(other) && (objectImplicitType == ((MetaClassIntNode) other).objectImplicitType);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            int arg0Value_;
            try {
                // Fast path when the original value was a plain int. Otherwise the value goes
                // through executeObject and is converted, and a conversion failure sends the boxed
                // value down the chain.
                if (objectImplicitType == int.class) {
                    arg0Value_ = root.object.executeInteger(frame);
                } else {
                    Object arg0Value_1 = executeObject(frame);
                    arg0Value_ = RubyTypesGen.expectImplicitInteger(arg0Value_1, objectImplicitType);
                }
            } catch (UnexpectedResultException ex0) {
                return getNext().executeDynamicObject1(ex0.getResult());
            }
            return root.metaClassInt(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (RubyTypesGen.isImplicitInteger(arg0Value, objectImplicitType)) {
                int arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, objectImplicitType);
                return root.metaClassInt(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root, Object arg0Value) {
            return new MetaClassIntNode(root, arg0Value);
        }

    }
    @GeneratedBy(methodName = "metaClassLong(long)", value = MetaClassWithShapeCacheNode.class)
    private static final class MetaClassLongNode extends BaseNode {

        /**
         * Same role as in the int node, except the source class may be int as well as long.
         */
        private final Class<?> objectImplicitType;

        MetaClassLongNode(MetaClassWithShapeCacheNodeGen root, Object arg0Value) {
            super(root, 4);
            objectImplicitType = RubyTypesGen.getImplicitLongClass(arg0Value);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            return super.isSame(other) && (objectImplicitType == ((MetaClassLongNode) other).objectImplicitType);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            long arg0Value_;
            try {
                if (objectImplicitType == long.class) {
                    arg0Value_ = root.object.executeLong(frame);
                } else if (objectImplicitType == int.class) {
                    // The child yields an int here, and promoteToLong widens it before dispatching
                    // to metaClassLong.
                    arg0Value_ = RubyTypes.promoteToLong(root.object.executeInteger(frame));
                } else {
                    Object arg0Value_1 = executeObject(frame);
                    arg0Value_ = RubyTypesGen.expectImplicitLong(arg0Value_1, objectImplicitType);
                }
            } catch (UnexpectedResultException ex0) {
                return getNext().executeDynamicObject1(ex0.getResult());
            }
            return root.metaClassLong(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (RubyTypesGen.isImplicitLong(arg0Value, objectImplicitType)) {
                long arg0Value_ = RubyTypesGen.asImplicitLong(arg0Value, objectImplicitType);
                return root.metaClassLong(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root, Object arg0Value) {
            return new MetaClassLongNode(root, arg0Value);
        }

    }
    @GeneratedBy(methodName = "metaClassDouble(double)", value = MetaClassWithShapeCacheNode.class)
    private static final class MetaClassDoubleNode extends BaseNode {

        /**
         * Same role as in the int node, for values converted implicitly to double.
         */
        private final Class<?> objectImplicitType;

        MetaClassDoubleNode(MetaClassWithShapeCacheNodeGen root, Object arg0Value) {
            super(root, 5);
            objectImplicitType = RubyTypesGen.getImplicitDoubleClass(arg0Value);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            return super.isSame(other) && (objectImplicitType == ((MetaClassDoubleNode) other).objectImplicitType);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            double arg0Value_;
            try {
                // Fast path when the original value was a plain double. Otherwise it goes through
                // executeObject and expectImplicitDouble.
                if (objectImplicitType == double.class) {
                    arg0Value_ = root.object.executeDouble(frame);
                } else {
                    Object arg0Value_1 = executeObject(frame);
                    arg0Value_ = RubyTypesGen.expectImplicitDouble(arg0Value_1, objectImplicitType);
                }
            } catch (UnexpectedResultException ex0) {
                return getNext().executeDynamicObject1(ex0.getResult());
            }
            return root.metaClassDouble(arg0Value_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (RubyTypesGen.isImplicitDouble(arg0Value, objectImplicitType)) {
                double arg0Value_ = RubyTypesGen.asImplicitDouble(arg0Value, objectImplicitType);
                return root.metaClassDouble(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root, Object arg0Value) {
            return new MetaClassDoubleNode(root, arg0Value);
        }

    }
    @GeneratedBy(methodName = "cachedMetaClass(DynamicObject, Shape, DynamicObject)", value = MetaClassWithShapeCacheNode.class)
    private static final class CachedMetaClassNode extends BaseNode {

        /**
         * Shape this node was built for; a value is accepted only if its shape is this identical
         * object.
         */
        private final Shape cachedShape;
        /**
         * Result of getMetaClass for cachedShape, computed once when the node is created and
         * reused for every matching object.
         */
        private final DynamicObject metaClass;
        /**
         * The shape's valid assumption, checked on every hit so the node stops serving a shape
         * once that shape is invalidated.
         */
        @CompilerDirectives.CompilationFinal private final Assumption assumption;

        CachedMetaClassNode(MetaClassWithShapeCacheNodeGen root, Shape cachedShape, DynamicObject metaClass, Assumption assumption) {
            super(root, 6);
            this.cachedShape = cachedShape;
            this.metaClass = metaClass;
            this.assumption = assumption;
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frame, Object arg0Value) {
            // The generic MetaClassNode accepts every DynamicObject, so when it joins the chain,
            // nodes the same as this one are removed.
            if (newNode.getClass() == MetaClassNode.class) {
                removeSame("Contained by metaClass(DynamicObject)");
            }
            return super.merge(newNode, frame, arg0Value);
        }

        @Override
        public boolean isIdentical(com.oracle.truffle.api.dsl.internal.SpecializationNode other, Frame frame, Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (arg0Value_.getShape() == cachedShape) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                Shape cachedShape = this.cachedShape;
                if (arg0Value_.getShape() == cachedShape) {
                    try {
                        // If the assumption no longer holds, this node removes itself and the
                        // value is dispatched again, with the given reason passed to removeThis.
                        check(assumption);
                    } catch (InvalidAssumptionException ae) {
                        return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, arg0Value_);
                    }
                    // Only objects with the identical cached shape reach this call, so the
                    // precomputed metaClass is passed with the object.
                    return root.cachedMetaClass(arg0Value_, cachedShape, metaClass);
                }
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root, Shape cachedShape, DynamicObject metaClass, Assumption assumption) {
            return new CachedMetaClassNode(root, cachedShape, metaClass, assumption);
        }

    }
    @GeneratedBy(methodName = "updateShapeAndMetaClass(DynamicObject)", value = MetaClassWithShapeCacheNode.class)
    private static final class UpdateShapeAndMetaClassNode extends BaseNode {

        UpdateShapeAndMetaClassNode(MetaClassWithShapeCacheNodeGen root) {
            super(root, 7);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frame, Object arg0Value) {
            if (newNode.getClass() == MetaClassNode.class) {
                removeSame("Contained by metaClass(DynamicObject)");
            }
            return super.merge(newNode, frame, arg0Value);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                // The guard is checked again on every call; objects for which it fails continue
                // down the chain.
                if (ShapeCachingGuards.updateShape(arg0Value_)) {
                    return root.updateShapeAndMetaClass(arg0Value_);
                }
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root) {
            return new UpdateShapeAndMetaClassNode(root);
        }

    }
    @GeneratedBy(methodName = "metaClass(DynamicObject)", value = MetaClassWithShapeCacheNode.class)
    private static final class MetaClassNode extends BaseNode {

        MetaClassNode(MetaClassWithShapeCacheNodeGen root) {
            super(root, 8);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                // Accepts any DynamicObject with no shape test; it is the last of the object cases
                // and replaces the cached and update nodes.
                return root.metaClass(arg0Value_);
            }
            return getNext().executeDynamicObject1(arg0Value);
        }

        static BaseNode create(MetaClassWithShapeCacheNodeGen root) {
            return new MetaClassNode(root);
        }

    }
}
