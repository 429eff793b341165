/*
 * Converts the value produced by a child RubyNode into a Java double (a Ruby float) through a
 * chain of specialization links, one per kind of child value: int, long, double, boolean or
 * DynamicObject. The public execute methods forward to the head link held in specialization_. Each
 * link converts values of its own type and passes any other value to getNext(). The chain starts
 * as UninitializedNode_, whose uninitialized call picks a new link through createNext, and it can
 * turn into a PolymorphicNode_ head once several types are seen. Every link reads the root's
 * child_ and shares the root's cached childType_, which executeChild_ sets on the first generic
 * read and widens to Object when a typed read fails.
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
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ToFNode.class)
public final class ToFNodeGen extends ToFNode implements SpecializedNode {

    /**
     * The single operand being converted; every link reaches it through its root field instead of
     * holding its own copy.
     */
    @Child private RubyNode child_;
    /**
     * Type that executeChild_ uses to choose a typed execute call: null before the first generic
     * read, then boolean, double, int or long, or Object once widened. It is CompilationFinal, so
     * each write to it is preceded by transferToInterpreterAndInvalidate.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType_;
    /**
     * Head of the specialization chain; all public entry points delegate to it, so replacing it
     * changes behaviour for every caller at once.
     */
    @Child private ToFNodeGen.BaseNode_ specialization_;

    private ToFNodeGen(RubyNode child) {
        this.child_ = child;
        // Starting uninitialized means the first value actually seen decides which conversion link
        // gets built.
        specialization_ = ToFNodeGen.UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost comes from the current head, so it changes as the chain specializes or goes
        // polymorphic.
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeDouble(VirtualFrame frameValue, Object childValue) {
        // Entry for a value the caller has already computed; child_ is not executed again on this
        // path.
        return specialization_.execute1(frameValue, childValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) {
        return specialization_.executeDouble(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After the copy, updateRoot is applied so the copied links can be bound to the new root
        // through setRoot instead of the node they were copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(methodName = "coerceBoolean(VirtualFrame, boolean, BranchProfile)", value = ToFNode.class)
    private static final class CoerceBooleanNode_ extends ToFNodeGen.BaseNode_ {
        private final BranchProfile errorProfile;

        CoerceBooleanNode_(ToFNodeGen root, BranchProfile errorProfile) {
            super(root, 4);
            this.errorProfile = errorProfile;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) {
            boolean childValue_;
            try {
                // Asking the child for a boolean directly avoids boxing; if the child produced
                // something else, the exception carries that value, so it is passed down the chain
                // without re-running the child.
                childValue_ = root.child_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceBoolean(frameValue, childValue_, errorProfile);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            // Path for a value that was already computed: the boxed type is tested instead of
            // executing the child.
            if (childValue instanceof Boolean) {
                boolean childValue_ = (boolean) childValue;
                return root.coerceBoolean(frameValue, childValue_, errorProfile);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root, BranchProfile errorProfile) {
            return new CoerceBooleanNode_(root, errorProfile);
        }
    }

    @GeneratedBy(methodName = "coerceLong(long)", value = ToFNode.class)
    private static final class CoerceLongNode_ extends ToFNodeGen.BaseNode_ {
        private final Class<?> childImplicitType;

        CoerceLongNode_(ToFNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two long links count as the same only when they were built for the same source
            // class, so links for different source types can stay side by side in the chain.
            return super.isSame(other) && childImplicitType == ((ToFNodeGen.CoerceLongNode_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) {
            long childValue_;
            try {
                // The recorded source class selects the cheapest read: a direct long, an int
                // widened by promoteToLong, or a generic read that expectImplicitLong converts or
                // rejects with UnexpectedResultException.
                if (childImplicitType == long.class) {
                    childValue_ = root.child_.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    childValue_ = RubyTypes.promoteToLong(root.child_.executeInteger(frameValue));
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitLong(childValue__, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceLong(childValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            // Only values of the recorded source class are accepted here; a long-convertible value
            // of another class still goes to the next link.
            if (RubyTypesGen.isImplicitLong(childValue, childImplicitType)) {
                long childValue_ = RubyTypesGen.asImplicitLong(childValue, childImplicitType);
                return root.coerceLong(childValue_);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root, Object childValue) {
            return new CoerceLongNode_(root, childValue);
        }
    }

    @GeneratedBy(ToFNode.class)
    private static final class PolymorphicNode_ extends ToFNodeGen.BaseNode_ {
        PolymorphicNode_(ToFNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // The ordinary merge result is wrapped by polymorphicMerge so that this node stays at
            // the head of the chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) {
            // The child is read through executeChild_, so the cached childType_ still avoids
            // boxing where possible before dispatching.
            Object childValue_ = executeChild_(frameValue);
            return getNext().executeDouble_(frameValue, childValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            return getNext().executeDouble_(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceDouble(double)", value = ToFNode.class)
    private static final class CoerceDoubleNode_ extends ToFNodeGen.BaseNode_ {
        private final Class<?> childImplicitType;

        CoerceDoubleNode_(ToFNodeGen root, Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((ToFNodeGen.CoerceDoubleNode_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) {
            double childValue_;
            try {
                // A child recorded as producing double is read unboxed; any other source class is
                // read generically and converted by expectImplicitDouble.
                if (childImplicitType == double.class) {
                    childValue_ = root.child_.executeDouble(frameValue);
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitDouble(childValue__, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceDouble(childValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, childImplicitType)) {
                double childValue_ = RubyTypesGen.asImplicitDouble(childValue, childImplicitType);
                return root.coerceDouble(childValue_);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root, Object childValue) {
            return new CoerceDoubleNode_(root, childValue);
        }
    }

    @GeneratedBy(methodName = "coerceInt(int)", value = ToFNode.class)
    private static final class CoerceIntNode_ extends ToFNodeGen.BaseNode_ {
        private final Class<?> childImplicitType;

        CoerceIntNode_(ToFNodeGen root, Object childValue) {
            super(root, 1);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((ToFNodeGen.CoerceIntNode_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            return executeDouble(frameValue);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) {
            int childValue_;
            try {
                // A direct executeInteger is used when the recorded source is int; otherwise the
                // generic value is converted by expectImplicitInteger or, if it cannot be, sent
                // down the chain.
                if (childImplicitType == int.class) {
                    childValue_ = root.child_.executeInteger(frameValue);
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitInteger(childValue__, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceInt(childValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue, childImplicitType)) {
                int childValue_ = RubyTypesGen.asImplicitInteger(childValue, childImplicitType);
                return root.coerceInt(childValue_);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root, Object childValue) {
            return new CoerceIntNode_(root, childValue);
        }
    }

    @GeneratedBy(methodName = "coerceDynamicObject(VirtualFrame, DynamicObject, BranchProfile)", value = ToFNode.class)
    private static final class CoerceDynamicObjectNode_ extends ToFNodeGen.BaseNode_ {
        private final BranchProfile errorProfile;

        CoerceDynamicObjectNode_(ToFNodeGen root, BranchProfile errorProfile) {
            super(root, 5);
            this.errorProfile = errorProfile;
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) {
            DynamicObject childValue_;
            try {
                // A non-DynamicObject result surfaces as UnexpectedResultException, and its value
                // continues down the chain.
                childValue_ = root.child_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeDouble_(frameValue, ex.getResult());
            }
            return root.coerceDynamicObject(frameValue, childValue_, errorProfile);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return executeDouble_(frameValue, childValue);
        }

        @Override
        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                return root.coerceDynamicObject(frameValue, childValue_, errorProfile);
            }
            return getNext().executeDouble_(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root, BranchProfile errorProfile) {
            return new CoerceDynamicObjectNode_(root, errorProfile);
        }
    }

    public static ToFNode create(RubyNode child) {
        return new ToFNodeGen(child);
    }

    @GeneratedBy(ToFNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        /**
         * Back-reference to the owning node; it is CompilationFinal and is rebound only through
         * setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ToFNodeGen root;

        BaseNode_(ToFNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToFNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The root's child is the only child these links report.
            return new Node[] { root.child_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            // Generic re-entry point that runs the chain on a value that has already been
            // evaluated.
            return execute1((VirtualFrame) frameValue, childValue);
        }

        public abstract Object execute1(VirtualFrame frameValue, Object childValue);

        public double executeDouble_(VirtualFrame frameValue, Object childValue) {
            // Default used by links that only implement execute1, such as the uninitialized one;
            // its boxed result is unboxed by the cast.
            return (double) execute1(frameValue, childValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // Default generic path: evaluate the child once, then convert the value through
            // executeDouble_.
            Object childValue_ = executeChild_(frameValue);
            return executeDouble_(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        public double executeDouble(VirtualFrame frameValue) {
            return (double) execute0(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return CoerceIntNode_.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return CoerceLongNode_.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return CoerceDoubleNode_.create(root, childValue);
            }
            if (childValue instanceof Boolean) {
                // Each boolean or DynamicObject link gets a fresh BranchProfile, so error branches
                // are profiled per link.
                BranchProfile errorProfile = BranchProfile.create();
                return CoerceBooleanNode_.create(root, errorProfile);
            }
            if (childValue instanceof DynamicObject) {
                BranchProfile errorProfile = BranchProfile.create();
                return CoerceDynamicObjectNode_.create(root, errorProfile);
            }
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final ToFNodeGen.BaseNode_ getNext() {
            // The chain holds only BaseNode_ links, so the cast is needed to reach executeDouble_
            // on the next link.
            return (ToFNodeGen.BaseNode_) next;
        }

        protected final Object executeChild_(Frame frameValue) {
            // The field is read into a local once, so one call follows a single branch even if
            // another path rewrites the field.
            Class<?> childType_ = root.childType_;
            try {
                if (childType_ == boolean.class) {
                    return root.child_.executeBoolean((VirtualFrame) frameValue);
                } else if (childType_ == double.class) {
                    return root.child_.executeDouble((VirtualFrame) frameValue);
                } else if (childType_ == int.class) {
                    return root.child_.executeInteger((VirtualFrame) frameValue);
                } else if (childType_ == long.class) {
                    return root.child_.executeLong((VirtualFrame) frameValue);
                } else if (childType_ == null) {
                    // First read: leave compiled code, run the child generically and record the
                    // boxed type of the result. For example, an Integer result sets int.class, so
                    // later reads call executeInteger. The finally block records the type even if
                    // the child throws, and in that case it stays Object.class.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.child_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            type = boolean.class;
                        } else if (value instanceof Double) {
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
                        root.childType_ = type;
                    }
                } else {
                    // Object.class, or any other recorded type, means the child is always read
                    // generically from now on.
                    return root.child_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // A typed read returned a different type: compiled code is invalidated and the
                // cache is widened to Object for good, and the value carried by the exception is
                // returned so the child is not run twice.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                root.childType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(ToFNode.class)
    private static final class UninitializedNode_ extends ToFNodeGen.BaseNode_ {
        UninitializedNode_(ToFNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object childValue) {
            return uninitialized(frameValue, childValue);
        }

        static ToFNodeGen.BaseNode_ create(ToFNodeGen root) {
            return new UninitializedNode_(root);
        }
    }
}
