/*
 * Evaluates a child node to get an array and returns its tail from a fixed index, picking among
 * cached specializations keyed by the array's storage strategy. The root holds a chain of
 * specialization nodes that starts uninitialized. On a call the chain cannot handle, createNext
 * adds a GetTailNode_ bound to that array's strategy and to its own branch profile, so the chain
 * grows as new strategies appear. Each GetTailNode_ checks that its strategy matches and otherwise
 * hands the value to the next node. The tail itself is computed by getTail on the parent class.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayGetTailNode.class)
public final class ArrayGetTailNodeGen extends ArrayGetTailNode implements SpecializedNode {

    /**
     * Node evaluated on every execute to produce the array; specialization nodes reach it through
     * their root field.
     */
    @SuppressWarnings("unused")
    @Child private RubyNode array_;
    /**
     * Head of the specialization chain; it is replaced as the chain rewrites itself, and cost
     * reporting reads it.
     */
    @Child private BaseNode_ specialization_;

    /**
     * The index goes to the superclass, and the chain starts uninitialized so that the first
     * execution builds a specialization.
     */
    private ArrayGetTailNodeGen(int index, RubyNode array) {
        super(index);
        this.array_ = array;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Still evaluates the array child and computes the tail, because BaseNode_.executeVoid
        // calls execute; only the result is dropped.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points each specialization in the copied chain at the copy through setRoot,
        // so the copy does not call getTail on the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayGetTailNode create(int index, RubyNode array) {
        return new ArrayGetTailNodeGen(index, array);
    }

    @GeneratedBy(ArrayGetTailNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final, so compiled code treats the root as a constant; only setRoot changes
         * it.
         */
        @CompilerDirectives.CompilationFinal protected ArrayGetTailNodeGen root;

        BaseNode_(ArrayGetTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayGetTailNodeGen) root;
        }
        protected final Node[] getSuppliedChildren() {
            return new Node[]{ root.array_ };
        }

        /**
         * Entry used when the chain is rewritten with a value already evaluated, so the array
         * child is not run a second time; the frame must be a VirtualFrame for the cast to
         * succeed.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return executeDynamicObject_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue);

        /**
         * Evaluates the child once per call before dispatching, so falling through several
         * specializations never repeats the child's side effects.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeDynamicObject_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Only a DynamicObject whose own strategy matches it gets an entry; any other value yields
         * null. Example: a first call with an array of strategy S adds GetTailNode_(S); later S
         * arrays hit that node, and an array of strategy T falls through it to the uninitialized
         * end, which adds a second node for T.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                ArrayStrategy strategy1 = ArrayStrategy.of(arrayValue_);
                if (strategy1.matches(arrayValue_)) {
                    // Each entry gets its own binary profile, so each strategy records separately
                    // whether the index exceeded the array size.
                    ConditionProfile indexLargerThanSize1 = ConditionProfile.createBinaryProfile();
                    SpecializationNode s = GetTailNode_.create(root, strategy1, indexLargerThanSize1);
                    // Caps entries of this kind: once countSame reports 25 matching nodes, a new
                    // strategy yields null instead of another entry.
                    if (countSame(s) < 25) return s;
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ArrayGetTailNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        /**
         * Index Integer.MAX_VALUE, against 0 for the polymorphic head and 1 for GetTailNode_,
         * ranks this node after the others.
         */
        UninitializedNode_(ArrayGetTailNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // uninitialized rewrites the chain for this value and returns its result; the cast
            // holds because getTail returns a DynamicObject.
            return (DynamicObject) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ArrayGetTailNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayGetTailNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Does no work of its own and only forwards to the first real entry.
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "getTail(DynamicObject, ArrayStrategy, ConditionProfile)", value = ArrayGetTailNode.class)
    private static final class GetTailNode_ extends BaseNode_ {

        /**
         * Strategy this entry was built for; every incoming array is tested against it before
         * getTail runs.
         */
        private final ArrayStrategy strategy;
        private final ConditionProfile indexLargerThanSize;

        GetTailNode_(ArrayGetTailNodeGen root, ArrayStrategy strategy, ConditionProfile indexLargerThanSize) {
            super(root, 1);
            this.strategy = strategy;
            this.indexLargerThanSize = indexLargerThanSize;
        }

        /**
         * Tells the chain that this entry already covers the value, so no duplicate entry is
         * added; true only for a DynamicObject that matches the strategy.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (strategy.matches(arrayValue_)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (strategy.matches(arrayValue_)) {
                    return root.getTail(arrayValue_, strategy, indexLargerThanSize);
                }
            }
            // Non-arrays and arrays of another strategy pass on down the chain.
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root, ArrayStrategy strategy, ConditionProfile indexLargerThanSize) {
            return new GetTailNode_(root, strategy, indexLargerThanSize);
        }

    }

}
