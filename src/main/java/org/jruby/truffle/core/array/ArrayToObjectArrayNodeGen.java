/*
 * Produces an Object[] for an array object by calling toObjectArrayOther with a storage strategy
 * cached in a chain of specialization nodes. The root holds the child expression that yields the
 * array and the head of that chain, and every execute path forwards to the head. The chain starts
 * as one uninitialized node, which on first use builds a node keyed to the strategy of the value
 * it sees and links it in. Later values are tested against each cached strategy in turn and fall
 * through to the tail on a miss.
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

@GeneratedBy(ArrayToObjectArrayNode.class)
public final class ArrayToObjectArrayNodeGen extends ArrayToObjectArrayNode implements SpecializedNode {

    /**
     * Child expression that yields the array when the node runs through execute;
     * executeToObjectArray skips it and takes the value directly.
     */
    @Node.Child private RubyNode array_;
    /**
     * Head of the specialization chain; every public execute method delegates to whatever node
     * currently sits here.
     */
    @Node.Child private BaseNode_ specialization_;

    private ArrayToObjectArrayNodeGen(RubyNode array) {
        this.array_ = array;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost reported is that of the current chain, so it changes as specializations are
        // added.
        return specialization_.getNodeCost();
    }

    @Override
    public Object[] executeToObjectArray(DynamicObject arrayValue) {
        // Entry for callers that already hold the array object; the typed chain method lets a
        // cached strategy node skip the instanceof test.
        return specialization_.executeObjectArray1(arrayValue);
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
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After a plain deep copy the specialization nodes still point at the old root; updateRoot
        // re-targets them through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayToObjectArrayNode create(RubyNode array) {
        return new ArrayToObjectArrayNodeGen(array);
    }

    @GeneratedBy(ArrayToObjectArrayNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach the child expression and toObjectArrayOther;
         * compilation-final because it only changes when a copy is re-rooted.
         */
        @CompilerDirectives.CompilationFinal protected ArrayToObjectArrayNodeGen root;

        BaseNode_(ArrayToObjectArrayNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayToObjectArrayNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return executeObjectArray_(arrayValue);
        }

        public abstract Object[] executeObjectArray_(Object array);

        public Object[] executeObjectArray1(DynamicObject arrayValue) {
            return executeObjectArray_(arrayValue);
        }

        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeObjectArray_(arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Builds the node for a value not yet covered. Only a DynamicObject whose strategy from
         * ArrayStrategy.of also passes its own matches check gets a node. Example: an array
         * reporting strategy S gets a node caching S, and a later array with strategy T gets a
         * second one. For a non-DynamicObject, or when countSame reports 25 or more nodes of this
         * kind, null is returned and no cached node is made.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                ArrayStrategy strategy1 = ArrayStrategy.of(arrayValue_);
                if (strategy1.matches(arrayValue_)) {
                    SpecializationNode s = ToObjectArrayOtherNode_.create(root, strategy1);
                    if (countSame(s) < 25) {
                        return s;
                    }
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

    @GeneratedBy(ArrayToObjectArrayNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayToObjectArrayNodeGen root) {
            // The largest index orders this node after every specialization, so it is reached only
            // on a cache miss.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object[] executeObjectArray_(Object array) {
            // The frame argument is null because acceptAndExecute in this chain never reads it.
            return (Object[]) (Object[]) uninitialized(null, array);
        }

        static BaseNode_ create(ArrayToObjectArrayNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(ArrayToObjectArrayNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayToObjectArrayNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public Object[] executeObjectArray_(Object array) {
            // Forwards every call to the first node behind it; this head does no checks of its
            // own.
            return getNext().executeObjectArray_(array);
        }

        static BaseNode_ create(ArrayToObjectArrayNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "toObjectArrayOther(DynamicObject, ArrayStrategy)", value = ArrayToObjectArrayNode.class)
    private static final class ToObjectArrayOtherNode_ extends BaseNode_ {

        private final ArrayStrategy strategy;

        ToObjectArrayOtherNode_(ArrayToObjectArrayNodeGen root, ArrayStrategy strategy) {
            super(root, 1);
            this.strategy = strategy;
        }

        @Override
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
        public Object[] executeObjectArray1(DynamicObject arrayValue) {
            // No instanceof check is needed since the caller already typed the value; on a
            // mismatch the value passes down the chain.
            if (strategy.matches(arrayValue)) {
                return root.toObjectArrayOther(arrayValue, strategy);
            }
            return getNext().executeObjectArray1(arrayValue);
        }

        @Override
        public Object[] executeObjectArray_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (strategy.matches(arrayValue_)) {
                    return root.toObjectArrayOther((arrayValue_), strategy);
                }
            }
            // Non-array values and other strategies continue to the next node, ending at the
            // uninitialized node, which may add a new specialization.
            return getNext().executeObjectArray_(arrayValue);
        }

        static BaseNode_ create(ArrayToObjectArrayNodeGen root, ArrayStrategy strategy) {
            return new ToObjectArrayOtherNode_(root, strategy);
        }

    }
}
