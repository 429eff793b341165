/*
 * Evaluates a child node to a RubyArray and returns the result of one of five getHead methods on
 * the superclass, chosen by the array's storage kind as ArrayGuards tests it. The root node holds
 * the array child and a chain of specialization nodes. execute evaluates the child once and passes
 * the value down the chain, where each node either handles it or forwards it to its next node. The
 * chain starts as a single uninitialized node. That node builds and inserts a matching
 * specialization the first time a storage kind arrives, so later calls of that kind stop at the
 * inserted node.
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

@GeneratedBy(ArrayDropTailNode.class)
public final class ArrayDropTailNodeGen extends ArrayDropTailNode implements SpecializedNode {

    /**
     * Child evaluated by the head of the specialization chain each time execute runs; the root's
     * own methods do not read it.
     */
    @Child private RubyNode array_;
    /**
     * Head of the specialization chain; the head changes as specializations are added, so every
     * entry point below reads this field on each call instead of holding on to a node.
     */
    @Child private BaseNode_ specialization_;

    private ArrayDropTailNodeGen(RubyContext context, SourceSection sourceSection, int drop, RubyNode array) {
        super(context, sourceSection, drop);
        this.array_ = array;
        // Starting with the uninitialized node means the first call decides the first
        // specialization from the value actually seen.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whichever node currently heads the chain, so the value moves from
        // uninitialized to monomorphic or polymorphic as specializations are inserted.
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
        // The copied tree still carries specialization nodes whose root field points at the node
        // that was copied; updateRoot points them at the copy, so the copy runs its own array
        // child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Factory standing in for the private constructor; drop is passed unchanged to the superclass
     * constructor.
     */
    public static ArrayDropTailNode create(RubyContext context, SourceSection sourceSection, int drop, RubyNode array) {
        return new ArrayDropTailNodeGen(context, sourceSection, drop, array);
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference shared by every node in the chain, used to reach the array child and the
         * getHead methods.
         */
        protected final ArrayDropTailNodeGen root;

        BaseNode_(ArrayDropTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Exposes the array child to the SpecializationNode base class; a new one-element
            // array is built on each call.
            return new Node[]{root.array_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // Entry the base class uses to run a newly created node on a value it has already
            // evaluated, so the child is not executed a second time.
            return executeRubyArray_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue);

        public Object execute(VirtualFrame frameValue) {
            // The child runs here once per call, and only the raw Object is passed down; each
            // specialization repeats its own type and guard test on it.
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeRubyArray_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            // Returns the first specialization whose guard accepts the array, testing null, int,
            // long, float, then object storage in that order; for an int-storage array the null
            // test fails and the int test returns GetHeadIntegerFixnumNode_.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return GetHeadNullNode_.create(root);
                }
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return GetHeadIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return GeHeadLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return GetHeadFloatNode_.create(root);
                }
                if (ArrayGuards.isObject(arrayValue_)) {
                    return GetHeadObjectNode_.create(root);
                }
            }
            // A value that is not a RubyArray, or one that no guard accepts, gets null, which
            // tells the base class that no specialization applies.
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            // Supplies the node the base class puts at the head once the chain holds more than one
            // specialization.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayDropTailNodeGen root) {
            // Index Integer.MAX_VALUE keeps this node last, so any value rejected by every
            // specialization ahead of it ends up here.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // uninitialized asks createNext for a matching node, inserts it into the chain and
            // runs it on this value; the cast holds because every specialization returns a
            // RubyArray.
            return (RubyArray) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArrayDropTailNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayDropTailNodeGen root) {
            // Index 0 sorts this node ahead of the specializations, which use 1 to 5 in the order
            // createNext tests them.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Tests no guard of its own; it passes the value to the first node behind it.
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadNull(RubyArray)", value = ArrayDropTailNode.class)
    private static final class GetHeadNullNode_ extends BaseNode_ {

        GetHeadNullNode_(ArrayDropTailNodeGen root) {
            super(root, 1);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Type test and guard are both repeated on every call because the chain may receive
            // arrays of any storage kind; a failed test forwards the value to the next node.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return root.getHeadNull(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadNullNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadIntegerFixnum(RubyArray)", value = ArrayDropTailNode.class)
    private static final class GetHeadIntegerFixnumNode_ extends BaseNode_ {

        GetHeadIntegerFixnumNode_(ArrayDropTailNodeGen root) {
            super(root, 2);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return root.getHeadIntegerFixnum(arrayValue_);
                }
            }
            // A long-storage array fails here and continues down the chain, to
            // GeHeadLongFixnumNode_ if the chain already holds it, or else to the uninitialized
            // node, which adds it.
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadIntegerFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "geHeadLongFixnum(RubyArray)", value = ArrayDropTailNode.class)
    private static final class GeHeadLongFixnumNode_ extends BaseNode_ {

        GeHeadLongFixnumNode_(ArrayDropTailNodeGen root) {
            super(root, 3);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return root.geHeadLongFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GeHeadLongFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadFloat(RubyArray)", value = ArrayDropTailNode.class)
    private static final class GetHeadFloatNode_ extends BaseNode_ {

        GetHeadFloatNode_(ArrayDropTailNodeGen root) {
            super(root, 4);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return root.getHeadFloat(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadFloatNode_(root);
        }
    }

    @GeneratedBy(methodName = "getHeadObject(RubyArray)", value = ArrayDropTailNode.class)
    private static final class GetHeadObjectNode_ extends BaseNode_ {

        GetHeadObjectNode_(ArrayDropTailNodeGen root) {
            // Index 5 places this node last among the specializations, just ahead of the
            // uninitialized node.
            super(root, 5);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isObject(arrayValue_)) {
                    return root.getHeadObject(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDropTailNodeGen root) {
            return new GetHeadObjectNode_(root);
        }
    }
}
