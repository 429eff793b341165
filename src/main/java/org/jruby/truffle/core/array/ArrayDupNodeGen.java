/*
 * Copies a Ruby array object, choosing a code path by its storage strategy. The root either
 * evaluates its array child or, through executeDup, takes an array the caller already holds, and
 * hands it to a chain of specialization nodes. The chain starts uninitialized; on first use
 * createNext builds a strategy node. That node calls dup on the root when its strategy matches the
 * array and otherwise passes the array to the next node. Each chain node reaches the child and dup
 * through its root field.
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

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayDupNode.class)
@SuppressWarnings({"unused", "cast", "unchecked", "unused", "static-method"})
public final class ArrayDupNodeGen extends ArrayDupNode implements SpecializedNode {

    @Child private RubyNode array_;
    // Head of the specialization chain that every execute and executeDup call enters.
    @Child private BaseNode_ specialization_;

    private ArrayDupNodeGen(RubyNode array) {
        this.array_ = array;
        // Starting uninitialized lets the first real array decide which strategy node is built.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeDup(VirtualFrame frameValue, DynamicObject array) {
        // Bypasses the array child, so nothing is evaluated again; the typed entry lets strategy
        // nodes skip the instanceof check.
        return specialization_.executeDynamicObject1(frameValue, array);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Still evaluates the child and copies it; only the copy is thrown away.
        this.specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points the copied chain's root fields at the new copy instead of the old
        // node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayDupNode create(RubyNode array) {
        return new ArrayDupNodeGen(array);
    }

    @GeneratedBy(ArrayDupNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, used to reach the array child and dup; changed only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ArrayDupNodeGen root;

        BaseNode_(ArrayDupNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayDupNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_, };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object array) {
            return executeDynamicObject_((VirtualFrame) frameValue, array);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array);

        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject array) {
            // Default typed entry just widens to the generic path; DupNode_ overrides it to skip
            // the type test.
            return executeDynamicObject_(frameValue, array);
        }

        public Object execute(VirtualFrame frameValue) {
            // The raw child value goes down the chain unchecked; nodes that cannot handle it pass
            // it on.
            Object array = root.array_.execute(frameValue);
            return executeDynamicObject_(frameValue, array);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Builds a DupNode_ only for a DynamicObject whose own derived strategy matches it; no
         * profile is needed for the copy path.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                ArrayStrategy newStrategy = ArrayStrategy.of(arrayObject);
                if (newStrategy.matches(arrayObject)) {
                    SpecializationNode node = DupNode_.create(root, newStrategy);
                    // Chain limit: when countSame reports 25 or more, null is returned and no node
                    // is added.
                    if (countSame(node) < 25) {
                        return node;
                    }
                }
            }
            // Any value that is not a DynamicObject, or one whose derived strategy fails matches,
            // ends here.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return ((BaseNode_) this.next);
        }
    }

    @GeneratedBy(ArrayDupNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayDupNodeGen root) {
            // The largest index orders this node after the polymorphic node (0) and the strategy
            // nodes (1), leaving it at the chain's end.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array) {
            // Specializes from this value and returns the new path's result, cast to
            // DynamicObject.
            return (DynamicObject) uninitialized(frameValue, array);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArrayDupNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayDupNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode next, Frame frameValue, Object array) {
            return polymorphicMerge(next, super.merge(next, frameValue, array));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array) {
            // Keeps no strategy and forwards every call to the next node.
            return this.getNext().executeDynamicObject_(frameValue, array);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "dup(DynamicObject, ArrayStrategy)", value = ArrayDupNode.class)
    private final static class DupNode_ extends BaseNode_ {

        /**
         * Fixed when the node is created; each distinct strategy seen gets its own DupNode_.
         */
        private final ArrayStrategy strategy;

        DupNode_(ArrayDupNodeGen root, ArrayStrategy strategy) {
            super(root, 1);
            this.strategy = strategy;
        }

        @Override
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object array) {
            // A matching strategy marks this node as already covering the array, so no duplicate
            // entry is added.
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (strategy.matches(arrayObject)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject array) {
            // Example: an array whose storage changed after this node was built fails matches here
            // and moves on to the next node's typed entry.
            if (strategy.matches(array)) {
                return root.dup(array, strategy);
            }
            return this.getNext().executeDynamicObject1(frameValue, array);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (strategy.matches(arrayObject)) {
                    return root.dup(arrayObject, strategy);
                }
            }
            // Falls through the chain to the uninitialized node, which can add a node for the new
            // strategy.
            return this.getNext().executeDynamicObject_(frameValue, array);
        }

        static BaseNode_ create(ArrayDupNodeGen root, ArrayStrategy strategy) {
            return new DupNode_(root, strategy);
        }
    }
}
