/*
 * Converts the value of one child node through ArrayCastNode's cast methods, choosing the method
 * by the value's runtime kind: boolean, int, long, double, Bignum, Array, nil, or any other
 * DynamicObject. ArrayCastNodeGen owns the child and the head of a chain of specialization nodes,
 * and every execute entry point delegates to that head. Each chain node evaluates the child or
 * receives its value, tests its own guard, calls the matching cast method, and otherwise passes
 * the value to the next node. The uninitialized node sits at the end; it hands unmatched values to
 * the library's uninitialized handling, which uses createNext to pick a new specialization and
 * createPolymorphic once more than one is active. The chain nodes also share childType_ on the
 * root, which caches which typed execute method executeChild_ should call on the child.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayCastNode.class)
public final class ArrayCastNodeGen extends ArrayCastNode implements SpecializedNode {

    /**
     * The single child whose result is cast; specialization nodes reach it through their root
     * reference and report it from getSuppliedChildren.
     */
    @Child private RubyNode child_;
    /**
     * Null until the child has been evaluated once, then boolean, double, int or long when the
     * child returned that boxed type, or Object.class after any other value or a typed-execute
     * mismatch. Compiled code treats it as a constant, so every change to it has to be paired with
     * invalidation.
     */
    @CompilationFinal private Class<?> childType_;
    /**
     * Head of the specialization chain; it starts as an uninitialized node and is replaced as
     * specializations are added.
     */
    @Child private BaseNode_ specialization_;

    /**
     * Both constructors start the chain with an uninitialized node, so the first execution always
     * goes through specialization selection.
     */
    private ArrayCastNodeGen(RubyNode child) {
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Same as the one-argument constructor, but passes nilBehavior up to ArrayCastNode, which
     * governs how the nil case is cast.
     */
    private ArrayCastNodeGen(SplatCastNode.NilBehavior nilBehavior, RubyNode child) {
        super(nilBehavior);
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    protected RubyNode getChild() {
        return child_;
    }

    /**
     * Reports the cost of whichever specialization currently heads the chain.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    /**
     * Throws UnexpectedResultException carrying the actual result when the active specialization
     * produced something other than a DynamicObject.
     */
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeDynamicObject(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    /**
     * After the tree is copied, updateRoot re-points the copied specialization nodes at the copy
     * instead of at this node.
     */
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Narrows a result to DynamicObject; any other value travels inside the exception so callers
     * can still return it boxed.
     */
    private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ArrayCastNode create(RubyNode child) {
        return new ArrayCastNodeGen(child);
    }

    public static ArrayCastNode create(SplatCastNode.NilBehavior nilBehavior, RubyNode child) {
        return new ArrayCastNodeGen(nilBehavior, child);
    }

    @GeneratedBy(ArrayCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach child_, childType_, isNil and the cast
         * methods; setRoot replaces it when the tree is copied.
         */
        @CompilationFinal protected ArrayCastNodeGen root;

        BaseNode_(ArrayCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayCastNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.child_ };
        }

        /**
         * Entry used when the library already has the child's value and only needs the chain to
         * run on it.
         */
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            return execute_((VirtualFrame) frameValue, childValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object childValue);

        /**
         * The child is evaluated exactly once here, and the same value is then passed along the
         * chain, so side effects in the child are not repeated by guard failures.
         */
        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = executeChild_(frameValue);
            return execute_(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Reuses the generic path and narrows afterwards, so subclasses only need to override
         * execute_.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDynamicObject(execute(frameValue));
        }

        /**
         * Guards are tested in the same order as the specialization indices 1 to 8, and the first
         * match wins. For example, an Integer 5 fails the Boolean test and passes
         * isImplicitInteger, so it gets Cast1Node_. Bignum and Array are tested before nil and the
         * generic DynamicObject case. Returns null when no guard holds.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if ((childValue instanceof Boolean)) {
                return Cast0Node_.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return Cast1Node_.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return Cast2Node_.create(root, childValue);
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return Cast3Node_.create(root, childValue);
            }
            if ((childValue instanceof DynamicObject) && (RubyGuards.isRubyBignum((DynamicObject) childValue))) {
                return CastBignumNode_.create(root);
            }
            if ((childValue instanceof DynamicObject) && (RubyGuards.isRubyArray((DynamicObject) childValue))) {
                return CastArrayNode_.create(root);
            }
            if (root.isNil(childValue)) {
                return Cast4Node_.create(root);
            }
            // This generic DynamicObject guard repeats the exclusions of nil, Bignum and Array, so
            // those values never take this path even when it is reached directly.
            if ((childValue instanceof DynamicObject) && (!root.isNil((DynamicObject) childValue)) && (!RubyGuards.isRubyBignum((DynamicObject) childValue)) && (!RubyGuards.isRubyArray((DynamicObject) childValue))) {
                // Each new generic node gets its own BranchProfile, so its error-branch profiling
                // is kept separate from that of other nodes.
                BranchProfile errorProfile = BranchProfile.create();
                return Cast5Node_.create(root, errorProfile);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Picks the typed execute method recorded in childType_ so primitive results need not be
         * boxed by the child. On the first call it executes generically and records the boxed
         * type. For example, a first result of Integer 3 sets int.class, and later calls use
         * executeInteger.
         */
        protected final Object executeChild_(Frame frameValue) {
            Class<?> childType_ = root.childType_;
            try {
                if (childType_ == boolean.class) {
                    return this.root.child_.executeBoolean((VirtualFrame) frameValue);
                } else if (childType_ == double.class) {
                    return this.root.child_.executeDouble((VirtualFrame) frameValue);
                } else if (childType_ == int.class) {
                    return this.root.child_.executeInteger((VirtualFrame) frameValue);
                } else if (childType_ == long.class) {
                    return this.root.child_.executeLong((VirtualFrame) frameValue);
                } else {
                    if (childType_ == null) {
                        // childType_ is about to change, and compiled code assumed it was
                        // constant, so execution drops to the interpreter and that code is
                        // invalidated.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = this.root.child_.execute((VirtualFrame) frameValue);
                            if (_value instanceof Boolean) {
                                _type = boolean.class;
                            } else if (_value instanceof Double) {
                                _type = double.class;
                            } else if (_value instanceof Integer) {
                                _type = int.class;
                            } else if (_value instanceof Long) {
                                _type = long.class;
                            } else {
                                _type = Object.class;
                            }
                            return _value;
                        } finally {
                            // Written in finally so the field is set even if the child throws; in
                            // that case it stays Object.class and the generic path is used from
                            // then on.
                            root.childType_ = _type;
                        }
                    } else {
                        return this.root.child_.execute((VirtualFrame) frameValue);
                    }
                }
            } catch (UnexpectedResultException ex) {
                // A typed execute returned an unexpected type, so the node falls back to generic
                // execution for good and still returns the actual value.
                root.childType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(ArrayCastNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayCastNodeGen root) {
            // Integer.MAX_VALUE gives it the highest index, keeping it at the end of the chain
            // behind every real specialization.
            super(root, 2147483647);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            return uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ArrayCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayCastNodeGen root) {
            // Index 0 keeps the polymorphic node at the head, in front of the specializations it
            // dispatches to.
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Lets the library fold the newly created node into the existing chain behind this
            // head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        /**
         * Holds no guard of its own; it simply forwards to the first real specialization.
         */
        public Object execute_(VirtualFrame frameValue, Object childValue) {
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "cast(boolean)")
    private static final class Cast0Node_ extends BaseNode_ {

        Cast0Node_(ArrayCastNodeGen root) {
            super(root, 1);
        }

        /**
         * Tries the unboxed boolean path first; when the result is not a DynamicObject, the
         * exception still carries it, so it is returned as is.
         */
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            boolean childValue_;
            try {
                // The child is asked directly for a boolean; if it yields something else, the
                // actual value is passed down the chain, and that result must in turn be a
                // DynamicObject for this typed path.
                childValue_ = this.root.child_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return this.root.cast(childValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if ((childValue instanceof Boolean)) {
                boolean childValue_ = (boolean) (Boolean) childValue;
                return this.root.cast(childValue_);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root) {
            return new Cast0Node_(root);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "cast(int)")
    private static final class Cast1Node_ extends BaseNode_ {

        /**
         * The source class the int value was accepted from; only values of that same class pass
         * this node's guard, and isSame compares it so that nodes for different source classes
         * count as different specializations.
         */
        private final Class<?> childImplicitType;

        Cast1Node_(ArrayCastNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Cast1Node_) other).childImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            int childValue_;
            try {
                // When the source is a plain int, the child's typed method avoids boxing; other
                // source classes go through executeChild_ and an implicit conversion that throws
                // on mismatch.
                if (this.childImplicitType == int.class) {
                    childValue_ = this.root.child_.executeInteger(frameValue);
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitInteger(childValue__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return this.root.cast(childValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitInteger(childValue, this.childImplicitType)) {
                // Converts from the recorded source class rather than from whatever class the
                // value happens to have.
                int childValue_ = (int) RubyTypesGen.asImplicitInteger(childValue, this.childImplicitType);
                return this.root.cast(childValue_);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root, Object childValue) {
            return new Cast1Node_(root, childValue);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "cast(long)")
    private static final class Cast2Node_ extends BaseNode_ {

        /**
         * As in the int case, this pins the source class that a long is accepted from.
         */
        private final Class<?> childImplicitType;

        Cast2Node_(ArrayCastNodeGen root, Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Cast2Node_) other).childImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            long childValue_;
            try {
                if (this.childImplicitType == long.class) {
                    childValue_ = this.root.child_.executeLong(frameValue);
                } else if (this.childImplicitType == int.class) {
                    // An int source is widened to long through promoteToLong, so an int child can
                    // satisfy the long specialization without boxing.
                    childValue_ = RubyTypes.promoteToLong(this.root.child_.executeInteger(frameValue));
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitLong(childValue__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return this.root.cast(childValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitLong(childValue, this.childImplicitType)) {
                long childValue_ = (long) RubyTypesGen.asImplicitLong(childValue, this.childImplicitType);
                return this.root.cast(childValue_);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root, Object childValue) {
            return new Cast2Node_(root, childValue);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "cast(double)")
    private static final class Cast3Node_ extends BaseNode_ {

        /**
         * As in the int case, this pins the source class that a double is accepted from.
         */
        private final Class<?> childImplicitType;

        Cast3Node_(ArrayCastNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((Cast3Node_) other).childImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
            double childValue_;
            try {
                // A double source uses the typed method; any other source class is converted from
                // the generic result and throws when it does not fit.
                if (this.childImplicitType == double.class) {
                    childValue_ = this.root.child_.executeDouble(frameValue);
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitDouble(childValue__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
            }
            return this.root.cast(childValue_);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, this.childImplicitType)) {
                double childValue_ = (double) RubyTypesGen.asImplicitDouble(childValue, this.childImplicitType);
                return this.root.cast(childValue_);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root, Object childValue) {
            return new Cast3Node_(root, childValue);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "castBignum(DynamicObject)")
    private static final class CastBignumNode_ extends BaseNode_ {

        CastBignumNode_(ArrayCastNodeGen root) {
            super(root, 5);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // Bignums are DynamicObjects, so this node has to check that the value is a Bignum
            // before it claims the value.
            if ((childValue instanceof DynamicObject) && (RubyGuards.isRubyBignum((DynamicObject) childValue))) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                return this.root.castBignum(childValue_);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root) {
            return new CastBignumNode_(root);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "castArray(DynamicObject)")
    private static final class CastArrayNode_ extends BaseNode_ {

        CastArrayNode_(ArrayCastNodeGen root) {
            super(root, 6);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // Array values go to castArray, and any other DynamicObject falls through to the later
            // nodes.
            if ((childValue instanceof DynamicObject) && (RubyGuards.isRubyArray((DynamicObject) childValue))) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                return this.root.castArray(childValue_);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root) {
            return new CastArrayNode_(root);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "cast(Object)")
    private static final class Cast4Node_ extends BaseNode_ {

        Cast4Node_(ArrayCastNodeGen root) {
            super(root, 7);
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // isNil is tested on the plain Object, so the nil value reaches cast(Object) without
            // being narrowed.
            if (root.isNil(childValue)) {
                return this.root.cast(childValue);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root) {
            return new Cast4Node_(root);
        }

    }

    @GeneratedBy(value = ArrayCastNode.class, methodName = "cast(VirtualFrame, DynamicObject, BranchProfile)")
    private static final class Cast5Node_ extends BaseNode_ {

        /**
         * Created once per node in createNext and passed to every cast call made by this
         * specialization.
         */
        private final BranchProfile errorProfile;

        Cast5Node_(ArrayCastNodeGen root, BranchProfile errorProfile) {
            super(root, 8);
            this.errorProfile = errorProfile;
        }

        public Object execute_(VirtualFrame frameValue, Object childValue) {
            // Values that are nil, a Bignum or an Array fail this guard and continue down the
            // chain, so those kinds are never handled here.
            if ((childValue instanceof DynamicObject) && (!root.isNil((DynamicObject) childValue)) && (!RubyGuards.isRubyBignum((DynamicObject) childValue)) && (!RubyGuards.isRubyArray((DynamicObject) childValue))) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                return this.root.cast(frameValue, childValue_, this.errorProfile);
            }
            return getNext().execute_(frameValue, childValue);
        }

        static BaseNode_ create(ArrayCastNodeGen root, BranchProfile errorProfile) {
            return new Cast5Node_(root, errorProfile);
        }

    }
}
