/*
 * Drops a fixed number of trailing elements from a Ruby array object, choosing a code path by the
 * array's storage strategy. The root node evaluates its array child and hands the value to a chain
 * of specialization nodes. The chain starts with an uninitialized node; on first use it builds a
 * strategy-specific node through createNext and links it into the chain. Each strategy node calls
 * dropTail on the root when its strategy matches the array, and otherwise passes the value down
 * the chain. Chain nodes reach the array child and dropTail through the root reference each one
 * keeps.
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

@GeneratedBy(ArrayDropTailNode.class)
@SuppressWarnings({"unused", "cast", "unchecked", "unused", "static-method"})
public final class ArrayDropTailNodeGen extends ArrayDropTailNode implements SpecializedNode {

    @Child private RubyNode array_;
    // Head of the specialization chain that every execute call enters.
    @Child private BaseNode_ specialization_;

    private ArrayDropTailNodeGen(int count, RubyNode array) {
        super(count);
        this.array_ = array;
        // Starting uninitialized means the strategy is picked from the first real array seen, not
        // fixed at construction.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is read from the current chain head, so it changes as the node specializes.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Still evaluates the child and drops the tail; only the result is discarded.
        this.specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy's chain nodes still refer to the old root through their root field; updateRoot
        // points them at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayDropTailNode create(int count, RubyNode array) {
        return new ArrayDropTailNodeGen(count, array);
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach the array child and dropTail; being
         * compilation-final, it is changed only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ArrayDropTailNodeGen root;

        BaseNode_(ArrayDropTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayDropTailNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Exposes the array child to the SpecializationNode base class.
            return new Node[] {root.array_, };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object array) {
            // Runs the chain on a child value that has already been evaluated.
            return executeDynamicObject_((VirtualFrame) frameValue, array);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated once here, and the raw value, not yet checked to be a
            // DynamicObject, goes down the chain.
            Object array = root.array_.execute(frameValue);
            return executeDynamicObject_(frameValue, array);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Builds the node for a value that no existing entry handled: for a DynamicObject the
         * strategy is taken from the array itself, and matches is checked again before a
         * DropTailNode_ with a fresh binary profile is made.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                ArrayStrategy newStrategy = ArrayStrategy.of(arrayObject);
                if (newStrategy.matches(arrayObject)) {
                    ConditionProfile profile = ConditionProfile.createBinaryProfile();
                    SpecializationNode node = DropTailNode_.create(root, newStrategy, profile);
                    // Caps the chain: if countSame reports 25 or more equal nodes, null is
                    // returned and no node is added.
                    if (countSame(node) < 25) {
                        return node;
                    }
                }
            }
            // Reached for any value that is not a DynamicObject or whose derived strategy does not
            // match it.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return ((BaseNode_) this.next);
        }
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayDropTailNodeGen root) {
            // The largest index orders this node after the polymorphic node (0) and the strategy
            // nodes (1), so it stays at the end of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array) {
            // uninitialized specializes from this value and returns the result of the new path,
            // cast to DynamicObject.
            return (DynamicObject) uninitialized(frameValue, array);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayDropTailNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode next, Frame frameValue, Object array) {
            return polymorphicMerge(next, super.merge(next, frameValue, array));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array) {
            // Holds no strategy of its own and forwards every call to the next node.
            return this.getNext().executeDynamicObject_(frameValue, array);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "dropTail(DynamicObject, ArrayStrategy, ConditionProfile)", value = ArrayDropTailNode.class)
    private final static class DropTailNode_ extends BaseNode_ {

        private final ArrayStrategy strategy;
        /**
         * Binary profile handed to dropTail; each strategy node gets its own, so branch statistics
         * are kept per strategy.
         */
        private final ConditionProfile indexLargerThanSize;

        DropTailNode_(ArrayDropTailNodeGen root, ArrayStrategy strategy, ConditionProfile indexLargerThanSize) {
            super(root, 1);
            this.strategy = strategy;
            this.indexLargerThanSize = indexLargerThanSize;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object array) {
            // Any node whose strategy matches the same array counts as a duplicate, so a second
            // entry for one strategy is not added.
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (strategy.matches(arrayObject)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (strategy.matches(arrayObject)) {
                    return root.dropTail(arrayObject, strategy, indexLargerThanSize);
                }
            }
            // A mismatch, such as an array whose storage strategy has changed, falls through to
            // later nodes and finally to the uninitialized node, which can add a node for the new
            // strategy.
            return this.getNext().executeDynamicObject_(frameValue, array);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root, ArrayStrategy strategy, ConditionProfile indexLargerThanSize) {
            return new DropTailNode_(root, strategy, indexLargerThanSize);
        }
    }
}
