/*
 * Converts a duration value into a long by dispatching it to one of the conversion methods of
 * DurationToMillisecondsNode, depending on whether the value is not provided, an integer, a long,
 * a double, nil or another object. The outer node holds the child that yields the value and the
 * head of a chain of specialization nodes, and every execute entry delegates to that head. The
 * chain starts as a single uninitialized node. On first use, createNext picks a specialization
 * matching the value, and the chain becomes polymorphic when several kinds have been met. Each
 * specialization converts the values its guard accepts and hands any other value to the next node.
 * The child's first observed primitive type is cached in durationType so that later evaluations
 * can read it unboxed.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(DurationToMillisecondsNode.class)
public final class DurationToMillisecondsNodeGen extends DurationToMillisecondsNode implements SpecializedNode {
    /**
     * Child expression that yields the duration. The specializations evaluate it through typed
     * execute calls or through executeDuration, never directly by callers of this node.
     */
    @Child private RubyNode duration;
    /**
     * Stays null until executeDuration first runs, and is then set to double, int, long or Object.
     * No path narrows Object again, so once the child has produced a non-primitive or unexpected
     * value, every later read is boxed.
     */
    @CompilerDirectives.CompilationFinal private Class<?> durationType;
    /**
     * Current head of the specialization chain. It is replaced as the chain rewrites, so entry
     * points must read it on every call rather than keep it.
     */
    @Child private BaseNode specialization;

    private DurationToMillisecondsNodeGen(boolean acceptsNil, RubyNode duration) {
        super(acceptsNil);
        this.duration = duration;
        // The chain has to begin uninitialized so that the first real value decides which
        // specialization is installed.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whatever chain is currently installed, so it tracks the move from
        // uninitialized to specialized to polymorphic.
        return specialization.getNodeCost();
    }

    @Override
    public long executeDurationToMillis(VirtualFrame frameValue, Object durationValue) {
        // Takes a value that has already been evaluated, so the child node is not executed on this
        // path.
        return specialization.executeLongWithDuration(frameValue, durationValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) {
        // Goes through executeLongCached, which the specializations override to evaluate the child
        // with a typed call instead of boxing it.
        return specialization.executeLongCached(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points the copied chain's root fields at the new copy. Without this step, the
        // copy's specializations would read the original node's child and durationType.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static DurationToMillisecondsNode create(boolean acceptsNil, RubyNode duration) {
        return new DurationToMillisecondsNodeGen(acceptsNil, duration);
    }

    @GeneratedBy(DurationToMillisecondsNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Back-reference through which a specialization reaches the child, the cached type and the
         * conversion methods; updateRoot resets it through setRoot after a copy.
         */
        @CompilerDirectives.CompilationFinal protected DurationToMillisecondsNodeGen root;

        BaseNode(DurationToMillisecondsNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DurationToMillisecondsNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.duration };
        }

        /**
         * Entry through which an already evaluated value is dispatched; the frame is narrowed to
         * VirtualFrame because every specialization works on one.
         */
        public final Object acceptAndExecute(Frame frameValue, Object durationValue) {
            return executeLongWithDuration((VirtualFrame) frameValue, durationValue);
        }

        public abstract long executeLongWithDuration(VirtualFrame frameValue, Object durationValue);

        /**
         * Default path: evaluate the child generically using the cached type, then dispatch the
         * resulting value through this node's guards.
         */
        public Object execute(VirtualFrame frameValue) {
            Object genericDuration = this.executeDuration(frameValue);
            return executeLongWithDuration(frameValue, genericDuration);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Relies on execute returning a boxed Long. The specializations override this with a typed
         * fast path that avoids the cast.
         */
        public long executeLongCached(VirtualFrame frameValue) {
            return (long) execute(frameValue);
        }

        /**
         * The order of checks decides the specialization. NotProvided is tested first, then
         * integer before long, so a plain Integer 5 gets DurationIntNode even though it could also
         * widen to long. Double comes next, then DynamicObject split by nil. Any other value
         * returns null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object durationValue) {
            if (durationValue instanceof NotProvided) {
                return NoDurationNode.create(root);
            }

            if (RubyTypesGen.isImplicitInteger(durationValue)) {
                return DurationIntNode.create(root, durationValue);
            }

            if (RubyTypesGen.isImplicitLong(durationValue)) {
                return DurationLongNode.create(root, durationValue);
            }

            if (RubyTypesGen.isImplicitDouble(durationValue)) {
                return DurationDoubleNode.create(root, durationValue);
            }

            if (durationValue instanceof DynamicObject) {
                DynamicObject dynamicDuration = (DynamicObject) durationValue;
                // Nil and non-nil objects get separate specializations, whose isNil guards are
                // exact opposites, so a given object matches only one of them.
                if (root.isNil(dynamicDuration)) {
                    return DurationNilNode.create(root);
                }

                return DurationObjectNode.create(root);
            }

            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

        // Executes the child, remembering the first observed primitive type for later executions.
        protected final Object executeDuration(Frame frameValue) {
            // Read once into a local so that every branch below tests the same snapshot of the
            // field.
            Class<?> durationType = root.durationType;
            try {
                if (durationType == double.class) {
                    return root.duration.executeDouble((VirtualFrame) frameValue);
                }
                if (durationType == int.class) {
                    return root.duration.executeInteger((VirtualFrame) frameValue);
                }
                if (durationType == long.class) {
                    return root.duration.executeLong((VirtualFrame) frameValue);
                }
                if (durationType == null) {
                    // Writing the CompilationFinal field requires leaving compiled code and
                    // invalidating it, which is done only on this first evaluation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object so that if the child throws, the finally block records
                    // Object and no primitive fast path is assumed.
                    Class<?> type = Object.class;
                    try {
                        Object value = root.duration.execute((VirtualFrame) frameValue);
                        // Boxed type decides the cached primitive: for example, a child returning
                        // Integer 3 sets durationType to int, and later calls use executeInteger.
                        if (value instanceof Double) {
                            type = double.class;
                        } else if (value instanceof Integer) {
                            type = int.class;
                        } else if (value instanceof Long) {
                            type = long.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.durationType = type;
                    }
                }
                return root.duration.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                root.durationType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(DurationToMillisecondsNode.class)
    private static final class UninitializedNode extends BaseNode {
        UninitializedNode(DurationToMillisecondsNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            // uninitialized triggers the rewrite of the chain with this value and returns the
            // value computed by the newly installed nodes, which is then cast to long.
            return (long) uninitialized(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(DurationToMillisecondsNode.class)
    private static final class PolymorphicNode extends BaseNode {
        PolymorphicNode(DurationToMillisecondsNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object durationValue) {
            // Merges the new specialization into the existing chain in polymorphic form instead of
            // replacing it.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, durationValue));
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            // The child is evaluated only once here and the value is then walked down the chain;
            // each specialization's typed fast path is bypassed in this state.
            Object genericDuration = this.executeDuration(frameValue);
            return getNext().executeLongWithDuration(frameValue, genericDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "noDuration(NotProvided)", value = DurationToMillisecondsNode.class)
    private static final class NoDurationNode extends BaseNode {
        NoDurationNode(DurationToMillisecondsNodeGen root) {
            super(root, 1);
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            NotProvided typedDuration;
            try {
                // A typed read that fails yields the actual value in the exception, which is
                // passed down the chain rather than lost.
                typedDuration = root.duration.executeNotProvided((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeLongWithDuration(frameValue, ex.getResult());
            }
            return root.noDuration(typedDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            // Only the NotProvided marker is accepted; every other value falls through to the next
            // specialization.
            if (durationValue instanceof NotProvided) {
                NotProvided typedDuration = (NotProvided) durationValue;
                return root.noDuration(typedDuration);
            }
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root) {
            return new NoDurationNode(root);
        }
    }

    @GeneratedBy(methodName = "duration(int)", value = DurationToMillisecondsNode.class)
    private static final class DurationIntNode extends BaseNode {
        /**
         * Concrete class of the value that created this node, used both as the guard and by
         * isSame, so integer sources of different classes get distinct nodes.
         */
        private final Class<?> durationImplicitType;
        DurationIntNode(DurationToMillisecondsNodeGen root, Object durationValue) {
            super(root, 2);
            this.durationImplicitType = RubyTypesGen.getImplicitIntegerClass(durationValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && durationImplicitType == ((DurationIntNode) other).durationImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeLongCached(frameValue);
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            int typedDuration;
            try {
                // Fast path when the value was an int itself; otherwise the value is evaluated
                // generically and converted from its recorded class.
                if (durationImplicitType == int.class) {
                    typedDuration = root.duration.executeInteger((VirtualFrame) frameValue);
                } else {
                    Object genericDuration = this.executeDuration(frameValue);
                    // In this branch, a mismatch can only surface as UnexpectedResultException
                    // from this call, because executeDuration catches its own.
                    typedDuration = RubyTypesGen.expectImplicitInteger(genericDuration, durationImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeLongWithDuration(frameValue, ex.getResult());
            }
            return root.duration(typedDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            // The guard checks the value against the recorded class only, not against every class
            // that converts to int.
            if (RubyTypesGen.isImplicitInteger(durationValue, durationImplicitType)) {
                int typedDuration = RubyTypesGen.asImplicitInteger(durationValue, durationImplicitType);
                return root.duration(typedDuration);
            }
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root, Object durationValue) {
            return new DurationIntNode(root, durationValue);
        }
    }

    @GeneratedBy(methodName = "duration(long)", value = DurationToMillisecondsNode.class)
    private static final class DurationLongNode extends BaseNode {
        /**
         * Same role as in DurationIntNode, for values that convert to long.
         */
        private final Class<?> durationImplicitType;
        DurationLongNode(DurationToMillisecondsNodeGen root, Object durationValue) {
            super(root, 3);
            this.durationImplicitType = RubyTypesGen.getImplicitLongClass(durationValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && durationImplicitType == ((DurationLongNode) other).durationImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeLongCached(frameValue);
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            long typedDuration;
            try {
                // Three ways in: a long read directly, an int read as int and widened with
                // promoteToLong, or any other recorded class through the generic path.
                if (durationImplicitType == long.class) {
                    typedDuration = root.duration.executeLong((VirtualFrame) frameValue);
                } else if (durationImplicitType == int.class) {
                    typedDuration = RubyTypes.promoteToLong(root.duration.executeInteger((VirtualFrame) frameValue));
                } else {
                    Object genericDuration = this.executeDuration(frameValue);
                    typedDuration = RubyTypesGen.expectImplicitLong(genericDuration, durationImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeLongWithDuration(frameValue, ex.getResult());
            }
            return root.duration(typedDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            // Values that match a narrower rule earlier in the chain never reach this check; this
            // one covers long-convertible values of the recorded class.
            if (RubyTypesGen.isImplicitLong(durationValue, durationImplicitType)) {
                long typedDuration = RubyTypesGen.asImplicitLong(durationValue, durationImplicitType);
                return root.duration(typedDuration);
            }
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root, Object durationValue) {
            return new DurationLongNode(root, durationValue);
        }
    }

    @GeneratedBy(methodName = "duration(double)", value = DurationToMillisecondsNode.class)
    private static final class DurationDoubleNode extends BaseNode {
        /**
         * Recorded class for values that convert to double; it is compared in isSame just as in
         * the integer and long nodes.
         */
        private final Class<?> durationImplicitType;
        DurationDoubleNode(DurationToMillisecondsNodeGen root, Object durationValue) {
            super(root, 4);
            this.durationImplicitType = RubyTypesGen.getImplicitDoubleClass(durationValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && durationImplicitType == ((DurationDoubleNode) other).durationImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeLongCached(frameValue);
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            double typedDuration;
            try {
                // Reads an unboxed double only when the recorded class is double itself; any other
                // recorded class goes through executeDuration.
                if (durationImplicitType == double.class) {
                    typedDuration = root.duration.executeDouble((VirtualFrame) frameValue);
                } else {
                    Object genericDuration = this.executeDuration(frameValue);
                    typedDuration = RubyTypesGen.expectImplicitDouble(genericDuration, durationImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeLongWithDuration(frameValue, ex.getResult());
            }
            return root.duration(typedDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            // A value failing this guard, such as an object, moves on down the chain.
            if (RubyTypesGen.isImplicitDouble(durationValue, durationImplicitType)) {
                double typedDuration = RubyTypesGen.asImplicitDouble(durationValue, durationImplicitType);
                return root.duration(typedDuration);
            }
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root, Object durationValue) {
            return new DurationDoubleNode(root, durationValue);
        }
    }

    @GeneratedBy(methodName = "durationNil(DynamicObject)", value = DurationToMillisecondsNode.class)
    private static final class DurationNilNode extends BaseNode {
        DurationNilNode(DurationToMillisecondsNodeGen root) {
            super(root, 5);
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            DynamicObject typedDuration;
            try {
                // Reads the child as a DynamicObject; a non-object result is passed on through the
                // exception.
                typedDuration = root.duration.executeDynamicObject((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeLongWithDuration(frameValue, ex.getResult());
            }
            // Only nil is converted here. A non-nil object is handed down the chain, where
            // DurationObjectNode can take it.
            if ((root.isNil(typedDuration))) {
                return root.durationNil(typedDuration);
            }
            return getNext().executeLongWithDuration(frameValue, typedDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            // Non-DynamicObject values and non-nil objects both fall through.
            if (durationValue instanceof DynamicObject) {
                DynamicObject typedDuration = (DynamicObject) durationValue;
                if ((root.isNil(typedDuration))) {
                    return root.durationNil(typedDuration);
                }
            }
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root) {
            return new DurationNilNode(root);
        }
    }

    @GeneratedBy(methodName = "duration(VirtualFrame, DynamicObject)", value = DurationToMillisecondsNode.class)
    private static final class DurationObjectNode extends BaseNode {
        DurationObjectNode(DurationToMillisecondsNodeGen root) {
            super(root, 6);
        }

        @Override
        public long executeLongCached(VirtualFrame frameValue) {
            DynamicObject typedDuration;
            try {
                // Same typed read as in the nil node, so both object specializations handle a
                // non-object result in the same way.
                typedDuration = root.duration.executeDynamicObject((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeLongWithDuration(frameValue, ex.getResult());
            }
            if (!(root.isNil(typedDuration))) {
                // This conversion takes the frame as well, unlike the primitive ones.
                return root.duration(frameValue, typedDuration);
            }
            return getNext().executeLongWithDuration(frameValue, typedDuration);
        }

        @Override
        public long executeLongWithDuration(VirtualFrame frameValue, Object durationValue) {
            if (durationValue instanceof DynamicObject) {
                DynamicObject typedDuration = (DynamicObject) durationValue;
                // Exact opposite of the nil guard, so nil values pass to the next node.
                if (!(root.isNil(typedDuration))) {
                    return root.duration(frameValue, typedDuration);
                }
            }
            return getNext().executeLongWithDuration(frameValue, durationValue);
        }

        static BaseNode create(DurationToMillisecondsNodeGen root) {
            return new DurationObjectNode(root);
        }
    }
}
