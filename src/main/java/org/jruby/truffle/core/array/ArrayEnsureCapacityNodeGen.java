/*
 * Implements ArrayEnsureCapacityNode as a self-rewriting chain of specialization nodes hung off
 * specialization_, and every entry point (execute, executeVoid, executeBoolean,
 * executeEnsureCapacity) starts at the head of that chain. A fresh chain holds only an
 * uninitialized node. On first use, createNext reads the array's ArrayStrategy and installs an
 * EnsureCapacityNode_ bound to it. That node calls the parent's ensureCapacity while the strategy
 * still matches and otherwise passes the values down to the next node. Arrays with other
 * strategies add further such nodes behind a polymorphic head, while requiredCapacityType_
 * remembers whether the capacity child has so far produced ints so later evaluations can ask it
 * for an int directly.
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

@GeneratedBy(ArrayEnsureCapacityNode.class)
@SuppressWarnings("unused")
public final class ArrayEnsureCapacityNodeGen extends ArrayEnsureCapacityNode implements SpecializedNode {

    /**
     * Both children are stored before the chain is built, because the chain's nodes read them back
     * through root.
     */
    private ArrayEnsureCapacityNodeGen(RubyNode array, RubyNode requiredCapacity) {
        super();
        this.array_ = array;
        this.requiredCapacity_ = requiredCapacity;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of whichever node heads the chain at the moment, so the answer changes as
     * the chain is rewritten.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    /**
     * Entry for callers that already hold the array and an int capacity: the children are not run
     * and the values go straight into the chain.
     */
    @Override
    public Object executeEnsureCapacity(DynamicObject arrayValue, int requiredCapacityValue) {
        return specialization_.execute1(arrayValue, requiredCapacityValue);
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
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization_.executeBoolean(frameValue);
    }

    /**
     * Common parent of every node in the chain; each keeps root, the outer node, to reach the
     * children, the type cache and ensureCapacity.
     */
    @GeneratedBy(ArrayEnsureCapacityNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        protected @CompilationFinal ArrayEnsureCapacityNodeGen root;

        BaseNode_(ArrayEnsureCapacityNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Re-points this chain node at another outer node, such as a copy of the original.
         */
        protected final void setRoot(Node root) {
            this.root = (ArrayEnsureCapacityNodeGen) root;
        }

        /**
         * Lists the two children in the order they are evaluated: array first, then
         * requiredCapacity.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_, root.requiredCapacity_};
        }

        /**
         * The frame is ignored because both values have already been evaluated by the caller.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return executeBoolean_(arrayValue, requiredCapacityValue);
        }

        public abstract boolean executeBoolean_(Object arrayValue, Object requiredCapacityValue);

        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            return executeBoolean_(arrayValue, requiredCapacityValue);
        }

        /**
         * Generic path: both children run, array before requiredCapacity, and the boxed results go
         * through executeBoolean_ so every node's type and strategy checks apply.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue_ = this.root.array_.execute(frameValue);
            Object requiredCapacityValue_ = executeRequiredCapacity_(frameValue);
            return executeBoolean_(arrayValue_, requiredCapacityValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * execute0 ends in executeBoolean_, which returns a primitive boolean, so the boxed result
         * is always a Boolean and the cast holds.
         */
        public boolean executeBoolean(VirtualFrame frameValue) {
            return (Boolean) execute0(frameValue);
        }

        /**
         * Chooses what to add to the chain for values no current node accepted. Only a
         * DynamicObject array with a capacity that counts as an implicit integer gets a
         * specialization, bound to the strategy ArrayStrategy.of reports for that array and to a
         * fresh counting profile of its own; null means nothing fits.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(requiredCapacityValue))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                ArrayStrategy strategy__ = ArrayStrategy.of(arrayValue_);
                if (strategy__.matches(arrayValue_)) {
                    ConditionProfile extendProfile__ = ConditionProfile.createCountingProfile();
                    SpecializationNode s = EnsureCapacityNode_.create(this.root, requiredCapacityValue, strategy__, extendProfile__);
                    // Caps identical specializations: with 24 nodes that isSame treats as equal
                    // already present a 25th is added, but once 25 exist null is returned instead.
                    if (countSame(s) < 25) {
                        return s;
                    }
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Evaluates the requiredCapacity child using the type seen so far. With int.class cached
         * it asks for an int directly; with nothing cached it evaluates generically and records
         * int.class for an Integer or Object.class otherwise. Example: a first result of 5 caches
         * int.class; a later non-int value makes executeInteger throw, the cache drops to
         * Object.class and the thrown value is returned.
         */
        protected final Object executeRequiredCapacity_(Frame frameValue) {
            Class<?> requiredCapacityType_ = this.root.requiredCapacityType_;
            try {
                if (requiredCapacityType_ == int.class) {
                    return this.root.requiredCapacity_.executeInteger((VirtualFrame) frameValue);
                } else if (requiredCapacityType_ == null) {
                    // Compiled code treats requiredCapacityType_ as constant, so it is invalidated
                    // before that field is first written.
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
                        // Runs even when the child throws, storing Object.class in that case, so
                        // the null state is left after the first attempt either way.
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
     * Tail of a fresh chain, created with Integer.MAX_VALUE as its index, against 1 for a
     * specialization and 0 for the polymorphic head.
     */
    @GeneratedBy(ArrayEnsureCapacityNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayEnsureCapacityNodeGen root) {
            super(root, 2147483647);
        }

        @Override
        public boolean executeBoolean_(Object arrayValue, Object requiredCapacityValue) {
            // Hands the values to the inherited uninitialized logic of SpecializationNode, which
            // consults createNext to rewrite the chain; the cast relies on the result being a
            // boolean.
            return (boolean) this.uninitialized(null, arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayEnsureCapacityNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Head of the chain once it turns polymorphic; it does no work of its own and forwards to the
     * next node.
     */
    @GeneratedBy(ArrayEnsureCapacityNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayEnsureCapacityNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object requiredCapacityValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, requiredCapacityValue));
        }

        /**
         * Evaluates both children once at the head and hands the boxed values to the next node,
         * skipping the inherited execute0 path.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            Object arrayValue_ = this.root.array_.execute(frameValue);
            Object requiredCapacityValue_ = executeRequiredCapacity_(frameValue);
            return getNext().executeBoolean_(arrayValue_, requiredCapacityValue_);
        }

        @Override
        public boolean executeBoolean_(Object arrayValue, Object requiredCapacityValue) {
            return getNext().executeBoolean_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayEnsureCapacityNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Specialization for one array strategy and one source type of the capacity, both fixed at
     * creation; each instance owns its extendProfile, so branch counts are kept separately per
     * strategy.
     */
    @GeneratedBy(methodName = "ensureCapacity(DynamicObject, int, ArrayStrategy, ConditionProfile)", value = ArrayEnsureCapacityNode.class)
    private static final class EnsureCapacityNode_ extends BaseNode_ {

        private final ArrayStrategy strategy;
        private final ConditionProfile extendProfile;
        /**
         * The class the capacity value had when this node was made, per getImplicitIntegerClass;
         * the fast paths convert from it to int.
         */
        private final Class<?> requiredCapacityImplicitType;

        EnsureCapacityNode_(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue, ArrayStrategy strategy__, ConditionProfile extendProfile__) {
            super(root, 1);
            this.requiredCapacityImplicitType = org.jruby.truffle.language.RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
            this.strategy = strategy__;
            this.extendProfile = extendProfile__;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes count as the same only if their capacity source types also match, which is
            // what the cap of 25 in createNext counts.
            return (super.isSame(other) && (this.requiredCapacityImplicitType == ((EnsureCapacityNode_) other).requiredCapacityImplicitType));
        }

        /**
         * Tells whether this existing node already accepts the values: a DynamicObject array whose
         * strategy still matches, and a capacity convertible from the recorded source type.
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
        public Object execute0(VirtualFrame frameValue) {
            return executeBoolean(frameValue);
        }

        /**
         * Fast path. Each failed expectation falls back to the next node with the values evaluated
         * so far; when the array is not a DynamicObject the capacity child is still evaluated, so
         * both children run once, in order, before the fallback.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = this.root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = executeRequiredCapacity_(frameValue);
                return getNext().executeBoolean_(ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue_;
            try {
                // With int as the recorded source type the child is asked for an int; otherwise
                // the value is fetched generically and expectImplicitInteger converts it or throws
                // UnexpectedResultException carrying the value.
                if (this.requiredCapacityImplicitType == int.class) {
                    requiredCapacityValue_ = this.root.requiredCapacity_.executeInteger(frameValue);
                } else {
                    Object requiredCapacityValue__ = executeRequiredCapacity_(frameValue);
                    requiredCapacityValue_ = org.jruby.truffle.language.RubyTypesGen.expectImplicitInteger(requiredCapacityValue__, this.requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean_(arrayValue_, ex.getResult());
            }
            // The strategy guard is tested only after both children have run, and an array whose
            // strategy no longer matches goes to the next node.
            if (this.strategy.matches(arrayValue_)) {
                return this.root.ensureCapacity(arrayValue_, requiredCapacityValue_, this.strategy, this.extendProfile);
            }
            return getNext().executeBoolean_(arrayValue_, requiredCapacityValue_);
        }

        /**
         * Direct entry from executeEnsureCapacity: the types are already right, so only the
         * strategy guard is tested before falling through.
         */
        @Override
        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            if (this.strategy.matches(arrayValue)) {
                return this.root.ensureCapacity(arrayValue, requiredCapacityValue, this.strategy, this.extendProfile);
            }
            return getNext().execute1(arrayValue, requiredCapacityValue);
        }

        @Override
        public boolean executeBoolean_(Object arrayValue, Object requiredCapacityValue) {
            // Boxed entry used by other nodes in the chain: checks the types, converts the
            // capacity with asImplicitInteger, then tests the strategy; any miss passes the
            // original boxed values on.
            if (arrayValue instanceof DynamicObject && (org.jruby.truffle.language.RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType))) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = org.jruby.truffle.language.RubyTypesGen.asImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType);
                if (this.strategy.matches(arrayValue_)) {
                    return this.root.ensureCapacity(arrayValue_, requiredCapacityValue_, this.strategy, this.extendProfile);
                }
            }
            return getNext().executeBoolean_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayEnsureCapacityNodeGen root, Object requiredCapacityValue, ArrayStrategy strategy__, ConditionProfile extendProfile__) {
            return new EnsureCapacityNode_(root, requiredCapacityValue, strategy__, extendProfile__);
        }
    }

    /**
     * Children evaluated for the array and the capacity; chain nodes reach them through root.
     */
    private @Child RubyNode array_;
    private @Child RubyNode requiredCapacity_;
    /**
     * Type cache for the capacity child: null before the first evaluation, then int.class or
     * Object.class; once Object.class it never changes back.
     */
    private @CompilationFinal Class<?> requiredCapacityType_;
    /**
     * Current head of the specialization chain; every execute method starts here.
     */
    @SuppressWarnings("unused") private @Child BaseNode_ specialization_;

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot is applied to the copy so that the copied chain's nodes, which cache root,
        // refer to the copy and not to this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayEnsureCapacityNode create(RubyNode array, RubyNode requiredCapacity) {
        return new ArrayEnsureCapacityNodeGen(array, requiredCapacity);
    }
}
