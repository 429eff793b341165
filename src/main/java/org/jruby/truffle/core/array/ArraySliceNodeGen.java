/*
 * Evaluates a single array operand and returns a slice of it for the from and to bounds fixed at
 * construction. Dispatch goes through a specialization chain that starts uninitialized and adds
 * one ReadInBoundsNode_ per ArrayStrategy seen, up to 25 such nodes. Each of these nodes checks
 * whether its cached strategy matches the incoming array. A match calls the parent's readInBounds
 * with the strategy and an empty-array ConditionProfile; otherwise the array goes to the next
 * node.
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

@GeneratedBy(ArraySliceNode.class)
public final class ArraySliceNodeGen extends ArraySliceNode implements SpecializedNode {

    /**
     * The only child; from and to are fixed values held by the parent class.
     */
    @Child private RubyNode array_;

    @Child private BaseNode_ specialization_;

    private ArraySliceNodeGen(int from, int to, RubyNode array) {
        super(from, to);
        this.array_ = array;
        // The chain begins with the uninitialized node, which builds specializations on demand.
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization_.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // Re-points the copied chain's root fields at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArraySliceNode create(int from, int to, RubyNode array) {
        return new ArraySliceNodeGen(from, to, array);
    }

    @GeneratedBy(ArraySliceNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ArraySliceNodeGen root;

        BaseNode_(ArraySliceNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((ArraySliceNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // Unlike the frameless variant, the frame is forwarded here because the uninitialized
            // path passes it on.
            return this.executeDynamicObject_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue);

        public Object execute(VirtualFrame frameValue) {
            // The array child is evaluated once, then its value is dispatched along the chain.
            Object arrayValue_ = root.array_.execute(frameValue);
            return this.executeDynamicObject_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // The strategy is derived from the array itself and then checked against it before
                // it is cached in a new node.
                ArrayStrategy strategy1 = ArrayStrategy.of(arrayValue_);
                if (strategy1.matches(arrayValue_)) {
                    ConditionProfile emptyArray1 = ConditionProfile.createBinaryProfile();
                    SpecializationNode s = ReadInBoundsNode_.create(root, strategy1, emptyArray1);
                    // Caps the number of cached strategy specializations in the chain
                    if (countSame(s) < 25) {
                        return s;
                    }
                }
            }
            // Null when the value is not a DynamicObject, its strategy does not match it, or the
            // cap is reached.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }
    @GeneratedBy(ArraySliceNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArraySliceNodeGen root) {
            // 2147483647 is Integer.MAX_VALUE, the largest order value, against 1 for
            // ReadInBoundsNode_ and 0 for the polymorphic node.
            super(root, 2147483647);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            return (DynamicObject) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(ArraySliceNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArraySliceNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            // Uses the library's standard merge, then applies polymorphic handling when several
            // strategy nodes exist.
            return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            return this.getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "readInBounds(DynamicObject, ArrayStrategy, ConditionProfile)", value = ArraySliceNode.class)
    private static final class ReadInBoundsNode_ extends BaseNode_ {

        /**
         * Strategy captured from the first array this node accepted; each later array must match
         * it.
         */
        private final ArrayStrategy strategy;
        /**
         * Binary profile handed to readInBounds for its empty-array branch, kept separately for
         * each strategy node.
         */
        private final ConditionProfile emptyArray;

        ReadInBoundsNode_(ArraySliceNodeGen root, ArrayStrategy strategy, ConditionProfile emptyArray) {
            super(root, 1);
            this.strategy = strategy;
            this.emptyArray = emptyArray;
        }

        /**
         * Any array that matches this node's strategy makes a new node count as identical, so no
         * duplicate entry is added for that strategy.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (this.strategy.matches(arrayValue_)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Guard: handles only DynamicObject arrays whose strategy matches the cached one.
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (this.strategy.matches(arrayValue_)) {
                    return root.readInBounds(arrayValue_, this.strategy, this.emptyArray);
                }
            }
            // Non-matching values move down the chain and, if nothing matches, reach the
            // uninitialized node.
            return this.getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root, ArrayStrategy strategy, ConditionProfile emptyArray) {
            return new ReadInBoundsNode_(root, strategy, emptyArray);
        }

    }
}
