/*
 * Computes a tail result for a Ruby array by dispatching on how the array stores its elements. A
 * child node evaluates the array, and a chain of specialization nodes chooses which of the root's
 * getTail methods handles it. The chain starts as a single uninitialized node. The first value to
 * reach that node is tested against the ArrayGuards checks in a fixed order, and a matching
 * specialization is linked in ahead of it, so later values with the same storage kind go straight
 * to that method. Once several kinds are seen, a polymorphic node heads the chain, and each link
 * tests its own guard and forwards to the next link on a miss.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayGetTailNode.class)
public final class ArrayGetTailNodeGen extends ArrayGetTailNode implements SpecializedNode {

    /**
     * Shared behaviour for every link in the chain: evaluating the array child, choosing a
     * specialization for a new value and forwarding along next. The root field lets each link
     * reach the child and the getTail methods of the node that owns the chain.
     */
    @GeneratedBy(ArrayGetTailNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        protected final ArrayGetTailNodeGen root;

        BaseNode_(ArrayGetTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_};
        }

        /**
         * Re-runs the chain with a value that was already evaluated, so the child is not executed
         * again. The frame is cast, so this must only receive VirtualFrame instances.
         */
        public final Object acceptAndExecute(Frame frame, Object arrayValue) {
            return executeRubyArray_((VirtualFrame) frame, arrayValue);
        }

        public abstract RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue);

        /**
         * Evaluates the array child exactly once and passes the result down the chain. Every link
         * sees the same value, so a guard miss never re-runs the child.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeRubyArray_(frameValue, arrayValue_);
        }

        /**
         * Runs the full evaluation and drops the result, so the child is still evaluated for its
         * effects.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Picks the specialization for a value no existing link accepted. Guards are tried in the
         * order null, int, long, float, object, and the first match wins, so an array passing two
         * guards gets the earlier one. A value that is not a RubyArray, or an array passing none
         * of the five guards, yields null, meaning no specialization accepts it.
         */
        protected final SpecializationNode createNext(Frame frame, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return GetTailNullNode_.create(root);
                }
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return GetTailIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return GetTailLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return GetTailFloatNode_.create(root);
                }
                if (ArrayGuards.isObject(arrayValue_)) {
                    return GetTailObjectNode_.create(root);
                }
            }
            return null;
        }

        /**
         * Supplies the node that heads the chain once it holds more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * next is typed as SpecializationNode in the base class. The cast holds because every link
         * created here is a BaseNode_.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ArrayGetTailNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayGetTailNodeGen root) {
            // The largest int as index keeps this node at the end of the chain, behind every
            // specialization, so it only sees values that no earlier link accepted.
            super(root, 2147483647);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Hands the value to the base class, which builds a link through createNext, inserts
            // it into the chain and runs it. The result is cast because every specialization
            // returns a RubyArray.
            return (RubyArray) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArrayGetTailNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayGetTailNodeGen root) {
            // Index 0 places this node ahead of all specializations, at the head of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue) {
            // Merges the new link as the base class does, then lets polymorphicMerge adjust the
            // resulting chain for the polymorphic state.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue));
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Has no guard of its own and only forwards to the first specialization behind it.
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Link for arrays passing ArrayGuards.isNull. Index 1 puts it first among the specializations,
     * matching the order in which createNext tests the guards. On a miss the value moves on
     * through later links and ends at the uninitialized node, which may add another
     * specialization.
     */
    @GeneratedBy(methodName="getTailNull(RubyArray)", value=ArrayGetTailNode.class)
    private static final class GetTailNullNode_ extends BaseNode_ {

        GetTailNullNode_(ArrayGetTailNodeGen root) {
            super(root, 1);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return root.getTailNull(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailNullNode_(root);
        }
    }

    /**
     * Link for int storage at index 2. It rechecks the type and the guard on every call because
     * the chain can receive any value the child produces.
     */
    @GeneratedBy(methodName="getTailIntegerFixnum(RubyArray)", value=ArrayGetTailNode.class)
    private static final class GetTailIntegerFixnumNode_ extends BaseNode_ {

        GetTailIntegerFixnumNode_(ArrayGetTailNodeGen root) {
            super(root, 2);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return root.getTailIntegerFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailIntegerFixnumNode_(root);
        }
    }

    /**
     * Link for long storage at index 3, calling getTailLongFixnum when isLongFixnum holds.
     */
    @GeneratedBy(methodName="getTailLongFixnum(RubyArray)", value=ArrayGetTailNode.class)
    private static final class GetTailLongFixnumNode_ extends BaseNode_ {

        GetTailLongFixnumNode_(ArrayGetTailNodeGen root) {
            super(root, 3);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return root.getTailLongFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailLongFixnumNode_(root);
        }
    }

    /**
     * Link for float storage at index 4. A value that fails here continues to the object link or
     * to the uninitialized tail.
     */
    @GeneratedBy(methodName="getTailFloat(RubyArray)", value=ArrayGetTailNode.class)
    private static final class GetTailFloatNode_ extends BaseNode_ {

        GetTailFloatNode_(ArrayGetTailNodeGen root) {
            super(root, 4);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return root.getTailFloat(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailFloatNode_(root);
        }
    }

    /**
     * Link for object storage at index 5, the last specialization ahead of the uninitialized node.
     */
    @GeneratedBy(methodName="getTailObject(RubyArray)", value=ArrayGetTailNode.class)
    private static final class GetTailObjectNode_ extends BaseNode_ {

        GetTailObjectNode_(ArrayGetTailNodeGen root) {
            super(root, 5);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isObject(arrayValue_)) {
                    return root.getTailObject(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailObjectNode_(root);
        }
    }


    /**
     * Supplies the array value, evaluated once per execution by the chain's execute.
     */
    @Child private RubyNode array_;

    /**
     * Head of the chain. It starts as the uninitialized node and is replaced as links are added,
     * which is why every call goes through this field rather than through a fixed link.
     */
    @Child private BaseNode_ specialization_;

    /**
     * index goes to the superclass unchanged. The chain is created last so it can capture this
     * node as its root.
     */
    private ArrayGetTailNodeGen(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
        super(context, sourceSection, index);
        this.array_ = array;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is taken from the current head of the chain, so it changes as specialization
        // proceeds.
        return specialization_.getNodeCost();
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
        // A copied tree would still hold links whose root points at the original node. updateRoot
        // re-points them at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The only way to build this node, since the constructor is private.
     */
    public static ArrayGetTailNode create(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
        return new ArrayGetTailNodeGen(context, sourceSection, index, array);
    }
}
