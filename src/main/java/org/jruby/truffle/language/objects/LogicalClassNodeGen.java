/*
 * Finds the logical class of a Ruby value by building a chain of specialization links, each
 * covering one kind of input: true, false, int, long, double, a DynamicObject with a cached shape,
 * a DynamicObject whose shape needs updating, any DynamicObject, or anything else. Every execute
 * call on the root goes to the head link in specialization_. Each type-specific link either
 * answers by calling the matching logicalClass method on the root or passes the value on through
 * getNext(). The chain starts as one uninitialized link, and createNext picks the link to add for
 * a value that no link takes yet. The root holds the shared state: the result type seen from the
 * child in objectType_, and two flags that stop cached-shape and shape-update links from being
 * chosen again.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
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

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(LogicalClassNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LogicalClassNodeGen extends LogicalClassNode implements SpecializedNode {

    /**
     * Operand whose value is classified. executeObject_ reads it with the typed execute method
     * that objectType_ selects.
     */
    @Child private RubyNode object_;

    /**
     * Null until executeObject_ first evaluates the child. It then holds boolean, double, int or
     * long class, or Object.class. For example, a first result of Integer 3 sets int.class, so
     * later reads use executeInteger. If that later yields a non-int, the catch in executeObject_
     * widens it to Object.class, and no branch ever narrows it again.
     */
    @CompilationFinal private Class<?> objectType_;
    /**
     * Set only in createNext, together with the next flag, when a DynamicObject falls through to
     * the uncached link. After that, no new cached-shape link is chosen for later values.
     */
    @CompilationFinal private boolean excludeLogicalClassCached_;
    /**
     * Paired with the flag above. Once set, createNext no longer chooses the shape-update link and
     * goes straight to the uncached one.
     */
    @CompilationFinal private boolean excludeUpdateShapeAndLogicalClass_;

    /**
     * Head of the specialization chain. All execute paths below delegate to it, so replacing it
     * changes how every later call is dispatched.
     */
    @Child private BaseNode_ specialization_;

    private LogicalClassNodeGen(RubyNode object) {
        this.object_ = object;
        // A fresh node starts with only the uninitialized link, so the first value that arrives
        // decides the first real specialization.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Cost is read from the head link, so it reflects whatever the chain has become, not a fixed
     * value.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeLogicalClass(Object objectValue) {
        return specialization_.executeDynamicObject1(objectValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        return specialization_.executeDynamicObject0(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy is passed to SpecializationNode.updateRoot so that the copied links can have
        // their root field reassigned through setRoot to refer to the copy instead of this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LogicalClassNode create(RubyNode object) {
        return new LogicalClassNodeGen(object);
    }

    @GeneratedBy(LogicalClassNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilationFinal protected LogicalClassNodeGen root;

        BaseNode_(LogicalClassNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (LogicalClassNodeGen) root;
        }

        /**
         * Reports the single child, object_, as the node's supplied child.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.object_ };
        }

        /**
         * The frame is ignored because the value has already been evaluated. Only the value-based
         * dispatch runs.
         */
        public final Object acceptAndExecute(Frame frameValue, Object objectValue) {
            return executeDynamicObject1(objectValue);
        }

        /**
         * Value-based entry point that every link implements. A link returns its answer when its
         * guard holds and otherwise forwards the value to getNext().
         */
        public abstract DynamicObject executeDynamicObject1(Object objectValue);

        /**
         * Default generic path: evaluate the child as a boxed value, then dispatch on it. The
         * typed links override execute so they can read a primitive without boxing it.
         */
        public Object execute(VirtualFrame frameValue) {
            Object objectValue_ = executeObject_(frameValue);
            return executeDynamicObject1(objectValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The cast holds because every branch of every link returns the DynamicObject produced by
         * a logicalClass method on the root.
         */
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            return (DynamicObject) execute(frameValue);
        }

        /**
         * Picks the link for a value no existing link accepted, testing in a fixed order: boolean,
         * implicit int, implicit long, implicit double, then DynamicObject. Booleans split by
         * value, so true gets LogicalClassTrueNode_ and false gets LogicalClassFalseNode_. A
         * DynamicObject tries a cached-shape link first, then the shape-update link, and finally
         * the uncached link.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object objectValue) {
            if (objectValue instanceof Boolean) {
                boolean objectValue_ = (boolean) objectValue;
                if (objectValue_) {
                    return LogicalClassTrueNode_.create(root);
                }
                return LogicalClassFalseNode_.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(objectValue)) {
                return LogicalClassIntNode_.create(root, objectValue);
            }
            if (RubyTypesGen.isImplicitLong(objectValue)) {
                return LogicalClassLongNode_.create(root, objectValue);
            }
            if (RubyTypesGen.isImplicitDouble(objectValue)) {
                return LogicalClassDoubleNode_.create(root, objectValue);
            }
            if (objectValue instanceof DynamicObject) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                Shape cachedShape = objectValue_.getShape();
                // The cached-shape link is considered only while excludeLogicalClassCached_ is
                // still false.
                if (objectValue_.getShape() == cachedShape && !root.excludeLogicalClassCached_) {
                    DynamicObject logicalClass = LogicalClassNode.getLogicalClass(cachedShape);
                    Assumption assumption = cachedShape.getValidAssumption();
                    // The class is read once from the shape here and kept in the link. A shape
                    // whose valid assumption has already failed gets no cached link.
                    if (isValid(assumption)) {
                        SpecializationNode specializationNode = LogicalClassCachedNode_.create(root, cachedShape, logicalClass, assumption);
                        // countSame counts links that are already equal to the new one. When the
                        // count reaches root.getCacheLimit(), for example the limit number of
                        // distinct shapes already cached, this value falls through to the
                        // shape-update or uncached choice.
                        if (countSame(specializationNode) < root.getCacheLimit()) {
                            return specializationNode;
                        }
                    }
                }
                // Used only when ShapeCachingGuards.updateShape says this object's shape needs
                // updating and the shape-update link has not been excluded.
                if (ShapeCachingGuards.updateShape(objectValue_) && !root.excludeUpdateShapeAndLogicalClass_) {
                    return UpdateShapeAndLogicalClassNode_.create(root);
                }
                // Both flags are set before the uncached link is returned, so no later
                // DynamicObject creates cached-shape or shape-update links again. Existing ones
                // are dropped by their merge methods when this uncached link arrives.
                root.excludeLogicalClassCached_ = true;
                root.excludeUpdateShapeAndLogicalClass_ = true;
                return LogicalClassUncachedNode_.create(root);
            }
            // Null means no specialization accepts the value. FallbackNode_.guardFallback relies
            // on exactly this result.
            return null;
        }

        protected final SpecializationNode createFallback() {
            return FallbackNode_.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Evaluates the child with the typed execute method that matches the type seen so far.
         * This avoids boxing on the common path, while the return value is always a boxed Object.
         */
        protected final Object executeObject_(Frame frameValue) {
            Class<?> objectType_ = root.objectType_;
            try {
                if (objectType_ == boolean.class) {
                    return root.object_.executeBoolean((VirtualFrame) frameValue);
                } else if (objectType_ == double.class) {
                    return root.object_.executeDouble((VirtualFrame) frameValue);
                } else if (objectType_ == int.class) {
                    return root.object_.executeInteger((VirtualFrame) frameValue);
                } else if (objectType_ == long.class) {
                    return root.object_.executeLong((VirtualFrame) frameValue);
                } else if (objectType_ == null) {
                    // This branch writes the compilation-final objectType_, so compiled code that
                    // relied on the old value is discarded before the write.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> valueType = Object.class;
                    try {
                        Object value = root.object_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            valueType = boolean.class;
                        } else if (value instanceof Double) {
                            valueType = double.class;
                        } else if (value instanceof Integer) {
                            valueType = int.class;
                        } else if (value instanceof Long) {
                            valueType = long.class;
                        } else {
                            valueType = Object.class;
                        }
                        return value;
                    } finally {
                        root.objectType_ = valueType;
                    }
                } else {
                    return root.object_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.objectType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    @GeneratedBy(LogicalClassNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(LogicalClassNodeGen root) {
            super(root, Integer.MAX_VALUE
            );
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            // A null frame is passed because only the already-evaluated value is needed to choose
            // the next link.
            return (DynamicObject) uninitialized(null, objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(LogicalClassNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(LogicalClassNodeGen root) {
            super(root, 0
            );
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, objectValue));
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "logicalClassTrue(boolean)", value = LogicalClassNode.class)
    private static final class LogicalClassTrueNode_ extends BaseNode_ {

        LogicalClassTrueNode_(LogicalClassNodeGen root) {
            super(root, 1
            );
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            boolean objectValue_;
            try {
                objectValue_ = root.object_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            if (objectValue_) {
                return root.logicalClassTrue(objectValue_);
            }
            return getNext().executeDynamicObject1(objectValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (objectValue instanceof Boolean) {
                boolean objectValue_ = (boolean) objectValue;
                if (objectValue_) {
                    return root.logicalClassTrue(objectValue_);
                }
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new LogicalClassTrueNode_(root);
        }

    }
    @GeneratedBy(methodName = "logicalClassFalse(boolean)", value = LogicalClassNode.class)
    private static final class LogicalClassFalseNode_ extends BaseNode_ {

        LogicalClassFalseNode_(LogicalClassNodeGen root) {
            super(root, 2
            );
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            boolean objectValue_;
            try {
                objectValue_ = root.object_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            if (!objectValue_) {
                return root.logicalClassFalse(objectValue_);
            }
            return getNext().executeDynamicObject1(objectValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (objectValue instanceof Boolean) {
                boolean objectValue_ = (boolean) objectValue;
                if (!objectValue_) {
                    return root.logicalClassFalse(objectValue_);
                }
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new LogicalClassFalseNode_(root);
        }

    }
    @GeneratedBy(methodName = "logicalClassInt(int)", value = LogicalClassNode.class)
    private static final class LogicalClassIntNode_ extends BaseNode_ {

        private final Class<?> objectImplicitType;

        LogicalClassIntNode_(LogicalClassNodeGen root, Object objectValue) {
            super(root, 3
            );
            this.objectImplicitType = RubyTypesGen.getImplicitIntegerClass(objectValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && objectImplicitType == ((LogicalClassIntNode_) other).objectImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            int objectValue_;
            try {
                // When the source class is int, the child is read directly as an int. Otherwise it
                // is read generically and converted by expectImplicitInteger, whose
                // UnexpectedResultException sends the value down the chain.
                if (objectImplicitType == int.class) {
                    objectValue_ = root.object_.executeInteger(frameValue);
                } else {
                    Object objectValue__ = executeObject_(frameValue);
                    objectValue_ = RubyTypesGen.expectImplicitInteger(objectValue__, objectImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.logicalClassInt(objectValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            // The value-based path uses the same recorded source class for both the test and the
            // conversion, so a value of another class goes to the next link.
            if (RubyTypesGen.isImplicitInteger(objectValue, objectImplicitType)) {
                int objectValue_ = RubyTypesGen.asImplicitInteger(objectValue, objectImplicitType);
                return root.logicalClassInt(objectValue_);
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root, Object objectValue) {
            return new LogicalClassIntNode_(root, objectValue);
        }

    }
    @GeneratedBy(methodName = "logicalClassLong(long)", value = LogicalClassNode.class)
    private static final class LogicalClassLongNode_ extends BaseNode_ {

        private final Class<?> objectImplicitType;

        LogicalClassLongNode_(LogicalClassNodeGen root, Object objectValue) {
            super(root, 4
            );
            this.objectImplicitType = RubyTypesGen.getImplicitLongClass(objectValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && objectImplicitType == ((LogicalClassLongNode_) other).objectImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            long objectValue_;
            try {
                if (objectImplicitType == long.class) {
                    objectValue_ = root.object_.executeLong(frameValue);
                } else if (objectImplicitType == int.class) {
                    objectValue_ = RubyTypes.promoteToLong(root.object_.executeInteger(frameValue));
                } else {
                    Object objectValue__ = executeObject_(frameValue);
                    objectValue_ = RubyTypesGen.expectImplicitLong(objectValue__, objectImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.logicalClassLong(objectValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (RubyTypesGen.isImplicitLong(objectValue, objectImplicitType)) {
                long objectValue_ = RubyTypesGen.asImplicitLong(objectValue, objectImplicitType);
                return root.logicalClassLong(objectValue_);
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root, Object objectValue) {
            return new LogicalClassLongNode_(root, objectValue);
        }

    }
    @GeneratedBy(methodName = "logicalClassDouble(double)", value = LogicalClassNode.class)
    private static final class LogicalClassDoubleNode_ extends BaseNode_ {

        private final Class<?> objectImplicitType;

        LogicalClassDoubleNode_(LogicalClassNodeGen root, Object objectValue) {
            super(root, 5
            );
            this.objectImplicitType = RubyTypesGen.getImplicitDoubleClass(objectValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && objectImplicitType == ((LogicalClassDoubleNode_) other).objectImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            double objectValue_;
            try {
                if (objectImplicitType == double.class) {
                    objectValue_ = root.object_.executeDouble(frameValue);
                } else {
                    Object objectValue__ = executeObject_(frameValue);
                    objectValue_ = RubyTypesGen.expectImplicitDouble(objectValue__, objectImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDynamicObject1(ex.getResult());
            }
            return root.logicalClassDouble(objectValue_);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (RubyTypesGen.isImplicitDouble(objectValue, objectImplicitType)) {
                double objectValue_ = RubyTypesGen.asImplicitDouble(objectValue, objectImplicitType);
                return root.logicalClassDouble(objectValue_);
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root, Object objectValue) {
            return new LogicalClassDoubleNode_(root, objectValue);
        }

    }
    @GeneratedBy(methodName = "logicalClassCached(DynamicObject, Shape, DynamicObject)", value = LogicalClassNode.class)
    private static final class LogicalClassCachedNode_ extends BaseNode_ {

        private final Shape cachedShape;
        private final DynamicObject logicalClass;

        @CompilationFinal private final Assumption assumption;

        LogicalClassCachedNode_(LogicalClassNodeGen root, Shape cachedShape, DynamicObject logicalClass, Assumption assumption) {
            super(root, 6
            );
            this.cachedShape = cachedShape;
            this.logicalClass = logicalClass;
            this.assumption = assumption;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue) {
            // An uncached link handles every DynamicObject, so adding one removes links like this
            // one.
            if (newNode.getClass() == LogicalClassUncachedNode_.class) {
                removeSame("Contained by logicalClassUncached(DynamicObject)");
            }
            return super.merge(newNode, frameValue, objectValue);
        }

        /**
         * Any DynamicObject with the cached shape counts as identical, so a second link is not
         * built for a shape that already has one.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object objectValue) {
            if (objectValue instanceof DynamicObject) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                if (objectValue_.getShape() == cachedShape) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            try {
                // The assumption is checked before the shape test. Once it has failed, removeThis
                // takes this link out of the chain and the value is dispatched again without it.
                check(assumption);
            } catch (InvalidAssumptionException ae) {
                return (DynamicObject) removeThis("Assumption [assumption0] invalidated", null, objectValue);
            }
            if (objectValue instanceof DynamicObject) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                if (objectValue_.getShape() == cachedShape) {
                    return root.logicalClassCached(objectValue_, cachedShape, logicalClass);
                }
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root, Shape cachedShape, DynamicObject logicalClass, Assumption assumption) {
            return new LogicalClassCachedNode_(root, cachedShape, logicalClass, assumption);
        }

    }
    @GeneratedBy(methodName = "updateShapeAndLogicalClass(DynamicObject)", value = LogicalClassNode.class)
    private static final class UpdateShapeAndLogicalClassNode_ extends BaseNode_ {

        UpdateShapeAndLogicalClassNode_(LogicalClassNodeGen root) {
            super(root, 7
            );
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object objectValue) {
            if (newNode.getClass() == LogicalClassUncachedNode_.class) {
                removeSame("Contained by logicalClassUncached(DynamicObject)");
            }
            return super.merge(newNode, frameValue, objectValue);
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (objectValue instanceof DynamicObject) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                if (ShapeCachingGuards.updateShape(objectValue_)) {
                    return root.updateShapeAndLogicalClass(objectValue_);
                }
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new UpdateShapeAndLogicalClassNode_(root);
        }

    }
    @GeneratedBy(methodName = "logicalClassUncached(DynamicObject)", value = LogicalClassNode.class)
    private static final class LogicalClassUncachedNode_ extends BaseNode_ {

        LogicalClassUncachedNode_(LogicalClassNodeGen root) {
            super(root, 8
            );
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (objectValue instanceof DynamicObject) {
                DynamicObject objectValue_ = (DynamicObject) objectValue;
                return root.logicalClassUncached(objectValue_);
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new LogicalClassUncachedNode_(root);
        }

    }
    @GeneratedBy(methodName = "logicalClassFallback(Object)", value = LogicalClassNode.class)
    private static final class FallbackNode_ extends BaseNode_ {

        FallbackNode_(LogicalClassNodeGen root) {
            super(root, Integer.MAX_VALUE-1
            );
        }

        @TruffleBoundary
        private boolean guardFallback(Object objectValue) {
            return createNext(null, objectValue) == null;
        }

        @Override
        public DynamicObject executeDynamicObject1(Object objectValue) {
            if (guardFallback(objectValue)) {
                return root.logicalClassFallback(objectValue);
            }
            return getNext().executeDynamicObject1(objectValue);
        }

        static BaseNode_ create(LogicalClassNodeGen root) {
            return new FallbackNode_(root);
        }

    }
}
