/*
 * Implements ArrayGeneralizeNode, which turns an array and a required capacity into an Object[]
 * through the parent's generalize method, using a self-rewriting chain of specialization nodes
 * headed by specialization_. Calls through execute, executeVoid, executeObjectArray or
 * executeGeneralize all run that chain. A fresh chain holds only an uninitialized node, and the
 * first call makes createNext install a GeneralizeNode_ bound to the array's ArrayStrategy and its
 * own counting profile. Arrays with other strategies add further such nodes behind a polymorphic
 * head, and requiredCapacityType_ records whether the capacity child has yielded ints, so later
 * evaluations can request an int directly.
 */
package org.jruby.truffle.core.array;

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
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayGeneralizeNode.class)
@SuppressWarnings("unused")
public final class ArrayGeneralizeNodeGen extends ArrayGeneralizeNode implements SpecializedNode {

    /**
     * Children are stored before the chain is created, since chain nodes fetch them through root.
     */
    private ArrayGeneralizeNodeGen(RubyNode array, RubyNode requiredCapacity) {
        super();
        this.array_ = array;
        this.requiredCapacity_ = requiredCapacity;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Cost follows the node now at the head of the chain, so it changes as specializations are
     * added.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    /**
     * Entry for callers holding the array and an int capacity already; the children are bypassed
     * and the values enter the chain directly.
     */
    @Override
    public Object[] executeGeneralize(DynamicObject arrayValue, int requiredCapacityValue) {
        return specialization_.executeObjectArray1(arrayValue, requiredCapacityValue);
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
    public Object[] executeObjectArray(VirtualFrame frameValue) {
        return specialization_.executeObjectArray0(frameValue);
    }

    /**
     * Shared base of all chain nodes; root gives each one access to the children, the capacity
     * type cache and generalize.
     */
    @GeneratedBy(ArrayGeneralizeNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        protected @CompilationFinal ArrayGeneralizeNodeGen root;

        BaseNode_(ArrayGeneralizeNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Re-points this chain node at another outer node, such as a copy.
         */
        protected final void setRoot(Node root) {
            this.root = (ArrayGeneralizeNodeGen) root;
        }

        /**
         * The children in evaluation order, array then requiredCapacity.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_, root.requiredCapacity_};
        }

        /**
         * The frame is ignored because both values have already been evaluated.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return executeObjectArray_(arrayValue, requiredCapacityValue);
        }

        public abstract Object[] executeObjectArray_(Object arrayValue, Object requiredCapacityValue);

        public Object[] executeObjectArray1(DynamicObject arrayValue, int requiredCapacityValue) {
            return executeObjectArray_(arrayValue, requiredCapacityValue);
        }

        /**
         * Generic path: evaluates array, then requiredCapacity, and passes both boxed into
         * executeObjectArray_ so each node's type and strategy checks apply.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = this.root.array_.execute(frameValue);
            Object requiredCapacityValue_ = executeRequiredCapacity_(frameValue);
            return executeObjectArray_(arrayValue_, requiredCapacityValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * execute ends in executeObjectArray_, which returns an Object[], so this cast holds.
         */
        public Object[] executeObjectArray0(VirtualFrame frameValue) {
            return (Object[]) execute(frameValue);
        }

        /**
         * Builds a node for values the chain could not handle. A specialization is made only for a
         * DynamicObject array and a capacity that is an implicit integer, fixed to the strategy
         * ArrayStrategy.of gives for that array plus a new counting profile; null reports that
         * nothing applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(requiredCapacityValue))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                ArrayStrategy strategy__ = ArrayStrategy.of(arrayValue_);
                if (strategy__.matches(arrayValue_)) {
                    ConditionProfile extendProfile__ = ConditionProfile.createCountingProfile();
                    SpecializationNode s = GeneralizeNode_.create(this.root, requiredCapacityValue, strategy__, extendProfile__);
                    // Limits identical nodes: a new one is returned while fewer than 25 that
                    // isSame treats as equal exist, so a 26th is refused and null returned.
                    if (countSame(s) < 25) {
                        return s;
                    }
                }
            }
            return null;
        }

        /**
         * Supplies the head node used once the chain turns polymorphic.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Evaluates requiredCapacity according to the cached type. int.class asks for an int
         * directly, Object.class evaluates generically, and null evaluates generically in the
         * interpreter and then caches int.class for an Integer or Object.class otherwise. Example:
         * a first result of 7 caches int.class; if a later evaluation yields a non-int,
         * executeInteger throws, the cache becomes Object.class and the carried value is returned.
         */
        protected final Object executeRequiredCapacity_(Frame frameValue) {
            Class<?> requiredCapacityType_ = this.root.requiredCapacityType_;
            try {
                if (requiredCapacityType_ == int.class) {
                    return this.root.requiredCapacity_.executeInteger((VirtualFrame) frameValue);
                } else if (requiredCapacityType_ == null) {
                    // requiredCapacityType_ is constant to compiled code, so that code is
                    // invalidated before the field changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type__ = Object.class;
                    try {
                        Object value__ = this.root.requiredCapacity_.execute((VirtualFrame) frameValue);
                        if (value__ instanceof Integer) {
                            type__ = int.class;
                        } else {
                            type__ = Object.class;
                        }
                        return value__;
                    } finally {
                        // Written in finally so that an exception from the child still leaves
                        // Object.class cached instead of null.
                        this.root.requiredCapacityType_ = type__;
                    }
                } else {
                    return this.root.requiredCapacity_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                this.root.requiredCapacityType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    /**
     * Starting tail of the chain, indexed with Integer.MAX_VALUE, against 1 for a specialization
     * and 0 for the polymorphic head.
     */
    @GeneratedBy(ArrayGeneralizeNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayGeneralizeNodeGen root) {
            super(root, 2147483647);
        }

        @Override
        public Object[] executeObjectArray_(Object arrayValue, Object requiredCapacityValue) {
            // Delegates to SpecializationNode's uninitialized logic, which consults createNext to
            // rewrite the chain; the result is cast on the expectation that it is an Object[].
            return (Object[]) this.uninitialized(null, arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Polymorphic head: holds no guards itself and forwards every call to the next node.
     */
    @GeneratedBy(ArrayGeneralizeNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayGeneralizeNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
        }

        @Override
        public Object[] executeObjectArray_(Object arrayValue, Object requiredCapacityValue) {
            // Frame-based calls reach this through the inherited execute, which has already run
            // both children, so only the boxed values are passed on.
            return getNext().executeObjectArray_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Specialization for one array strategy and one capacity source type, both fixed at creation;
     * its own extendProfile keeps branch counts per strategy.
     */
    @GeneratedBy(methodName = "generalize(DynamicObject, int, ArrayStrategy, ConditionProfile)", value = ArrayGeneralizeNode.class)
    private static final class GeneralizeNode_ extends BaseNode_ {

        private final ArrayStrategy strategy;
        private final ConditionProfile extendProfile;
        /**
         * Class of the capacity value seen at creation, from getImplicitIntegerClass; the fast
         * paths convert values of this class to int.
         */
        private final Class<?> requiredCapacityImplicitType;

        GeneralizeNode_(ArrayGeneralizeNodeGen root, Object requiredCapacityValue, ArrayStrategy strategy__, ConditionProfile extendProfile__) {
            super(root, 1);
            this.requiredCapacityImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
            this.strategy = strategy__;
            this.extendProfile = extendProfile__;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Nodes with different capacity source types are not the same, so each type has its
            // own allowance under the limit of 25.
            return (super.isSame(other) && (this.requiredCapacityImplicitType == ((GeneralizeNode_) other).requiredCapacityImplicitType));
        }

        /**
         * True when this node already accepts the values: a DynamicObject array still matching the
         * strategy and a capacity convertible from the recorded type.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (this.strategy.matches(arrayValue_)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Routed through executeObjectArray0 so that the generic entry uses the typed fast
            // path.
            return executeObjectArray0(frameValue);
        }

        /**
         * Typed fast path. When the array is not a DynamicObject the capacity is still evaluated
         * before falling back, keeping both children evaluated once and in order; any failed
         * expectation hands the values obtained so far to the next node.
         */
        @Override
        public Object[] executeObjectArray0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = this.root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity_(frameValue);
                return getNext().executeObjectArray_(ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue_;
            try {
                // With int as the recorded type the child yields an int directly; otherwise the
                // generic value goes through expectImplicitInteger, which converts or throws with
                // the value attached.
                if (this.requiredCapacityImplicitType == int.class) {
                    requiredCapacityValue_ = this.root.requiredCapacity_.executeInteger(frameValue);
                } else {
                    Object requiredCapacityValue__ = executeRequiredCapacity_(frameValue);
                    requiredCapacityValue_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitInteger(requiredCapacityValue__, this.requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeObjectArray_(arrayValue_, ex.getResult());
            }
            // The strategy guard is tested after both children have run; an array whose strategy
            // no longer matches goes to the next node.
            if (this.strategy.matches(arrayValue_)) {
                return this.root.generalize(arrayValue_, requiredCapacityValue_, this.strategy, this.extendProfile);
            }
            return getNext().executeObjectArray_(arrayValue_, requiredCapacityValue_);
        }

        /**
         * Direct entry from executeGeneralize: types are known, so only the strategy guard decides
         * whether to call generalize or fall through.
         */
        @Override
        public Object[] executeObjectArray1(DynamicObject arrayValue, int requiredCapacityValue) {
            if (this.strategy.matches(arrayValue)) {
                return this.root.generalize(arrayValue, requiredCapacityValue, this.strategy, this.extendProfile);
            }
            return getNext().executeObjectArray1(arrayValue, requiredCapacityValue);
        }

        @Override
        public Object[] executeObjectArray_(Object arrayValue, Object requiredCapacityValue) {
            // Boxed entry used by other chain nodes: checks types, converts with
            // asImplicitInteger, then tests the strategy; on any miss the original boxed values go
            // to the next node.
            if (arrayValue instanceof DynamicObject && (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = org.jruby.truffle.language.RubyTypesGen.asImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType);
                if (this.strategy.matches(arrayValue_)) {
                    return this.root.generalize(arrayValue_, requiredCapacityValue_, this.strategy, this.extendProfile);
                }
            }
            return getNext().executeObjectArray_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root, Object requiredCapacityValue, ArrayStrategy strategy__, ConditionProfile extendProfile__) {
            return new GeneralizeNode_(root, requiredCapacityValue, strategy__, extendProfile__);
        }
    }

    /**
     * The two children, reached by chain nodes through root.
     */
    private @Child RubyNode array_;
    private @Child RubyNode requiredCapacity_;
    /**
     * Capacity type cache: null until the first evaluation, then int.class or Object.class;
     * Object.class is final once set.
     */
    private @CompilationFinal Class<?> requiredCapacityType_;
    /**
     * Current head of the chain; all execute methods begin here.
     */
    @SuppressWarnings("unused") private @Child BaseNode_ specialization_;

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot is applied to the copy so the copied chain nodes point their cached root at
        // the copy, not at this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayGeneralizeNode create(RubyNode array, RubyNode requiredCapacity) {
        return new ArrayGeneralizeNodeGen(array, requiredCapacity);
    }
}
