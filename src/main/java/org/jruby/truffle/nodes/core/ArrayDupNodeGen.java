/*
 * Returns the result of one of five dup methods on the superclass, chosen by the array's storage
 * kind as ArrayGuards tests it. The RubyArray comes either from evaluating a child node or
 * straight from the caller. A chain of specialization nodes hangs off the root: the first node
 * whose type test and guard accept the value runs its dup method, and any other value moves on to
 * the next node. The chain starts as one uninitialized node, which creates and inserts the
 * matching specialization the first time a storage kind is seen. execute evaluates the array child
 * first, while executeDup skips the child and uses a RubyArray the caller already holds.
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

@GeneratedBy(ArrayDupNode.class)
public final class ArrayDupNodeGen extends ArrayDupNode implements SpecializedNode {

    /**
     * Evaluated only on the execute path; executeDup never runs it.
     */
    @Child private RubyNode array_;
    /**
     * Head of the specialization chain; the head changes as specializations are added, so each
     * entry point reads this field on every call.
     */
    @Child private BaseNode_ specialization_;

    private ArrayDupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array) {
        super(context, sourceSection);
        this.array_ = array;
        // Until the first call the chain holds only the uninitialized node, so the first array
        // seen decides the first specialization.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost of the current head node, which changes as the chain grows from uninitialized to
        // one or more specializations.
        return specialization_.getNodeCost();
    }

    @Override
    public RubyArray executeDup(VirtualFrame frameValue, RubyArray arrayValue) {
        // Lets a caller dup an array it already holds without running the array_ child; the value
        // enters the chain through the typed executeRubyArray1 path.
        return specialization_.executeRubyArray1(frameValue, arrayValue);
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
        // updateRoot points the copied specialization nodes at the new root, so the copy evaluates
        // its own array child and not the one of the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayDupNode create(RubyContext context, SourceSection sourceSection, RubyNode array) {
        // Factory standing in for the private constructor.
        return new ArrayDupNodeGen(context, sourceSection, array);
    }

    @GeneratedBy(ArrayDupNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference shared by every node in the chain, used to reach the array child and the
         * dup methods.
         */
        protected final ArrayDupNodeGen root;

        BaseNode_(ArrayDupNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.array_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // Entry the base class uses to run a newly created node on a value it has already
            // evaluated, so the child is not executed again.
            return executeRubyArray_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue);

        public RubyArray executeRubyArray1(VirtualFrame frameValue, RubyArray arrayValue) {
            // Default typed entry widens to the Object path; the uninitialized and polymorphic
            // nodes rely on it, so a RubyArray passed to executeDup still reaches uninitialized or
            // the specializations through executeRubyArray_.
            return executeRubyArray_(frameValue, arrayValue);
        }

        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            // The child is evaluated once per call, and the raw Object goes down the chain, where
            // each specialization repeats its own type and guard test.
            return executeRubyArray_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Still evaluates the child and makes the copy, then discards the result.
            execute(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            // Returns the first specialization whose guard accepts the array, testing null, int,
            // long, float, then object storage; a float-storage array fails the first three tests
            // and gets DupFloatNode_.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return DupNullNode_.create(root);
                }
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return DupIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return DupLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return DupFloatNode_.create(root);
                }
                if (ArrayGuards.isObject(arrayValue_)) {
                    return DupObjectNode_.create(root);
                }
            }
            // A value that is not a RubyArray, or one that every guard rejects, gets null, telling
            // the base class that no specialization applies.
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

    @GeneratedBy(ArrayDupNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayDupNodeGen root) {
            // Index Integer.MAX_VALUE keeps this node at the end of the chain, behind every
            // specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // uninitialized asks createNext for a node, inserts it and runs it on this value; the
            // cast holds because every dup method returns a RubyArray.
            return (RubyArray) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArrayDupNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayDupNodeGen root) {
            // Index 0 sorts this node ahead of the specializations at 1 to 5.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Forwards along the Object path even when entered through executeRubyArray1, since
            // this node does not override the typed entry.
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "dupNull(RubyArray)", value = ArrayDupNode.class)
    private static final class DupNullNode_ extends BaseNode_ {

        DupNullNode_(ArrayDupNodeGen root) {
            super(root, 1);
        }

        @Override
        public RubyArray executeRubyArray1(VirtualFrame frameValue, RubyArray arrayValue) {
            // On the typed path the parameter is already a RubyArray, so only the guard is tested,
            // without the instanceof check the Object path needs.
            if (ArrayGuards.isNull(arrayValue)) {
                return root.dupNull(arrayValue);
            }
            // Failing over on the typed path keeps the value's static type for the next node.
            return getNext().executeRubyArray1(frameValue, arrayValue);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Object path used by execute and by the base class; both the type test and the guard
            // must pass before dupNull runs.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return root.dupNull(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new DupNullNode_(root);
        }
    }

    @GeneratedBy(methodName = "dupIntegerFixnum(RubyArray)", value = ArrayDupNode.class)
    private static final class DupIntegerFixnumNode_ extends BaseNode_ {

        DupIntegerFixnumNode_(ArrayDupNodeGen root) {
            // Indexes 1 to 5 follow the order of the tests in createNext, and the chain keeps its
            // specializations in that order.
            super(root, 2);
        }

        @Override
        public RubyArray executeRubyArray1(VirtualFrame frameValue, RubyArray arrayValue) {
            if (ArrayGuards.isIntegerFixnum(arrayValue)) {
                return root.dupIntegerFixnum(arrayValue);
            }
            // A long-storage array reaching this node fails the int guard and continues to
            // DupLongFixnumNode_ if the chain already holds it, or else to the uninitialized node,
            // which adds it.
            return getNext().executeRubyArray1(frameValue, arrayValue);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return root.dupIntegerFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new DupIntegerFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "dupLongFixnum(RubyArray)", value = ArrayDupNode.class)
    private static final class DupLongFixnumNode_ extends BaseNode_ {

        DupLongFixnumNode_(ArrayDupNodeGen root) {
            super(root, 3);
        }

        @Override
        public RubyArray executeRubyArray1(VirtualFrame frameValue, RubyArray arrayValue) {
            if (ArrayGuards.isLongFixnum(arrayValue)) {
                return root.dupLongFixnum(arrayValue);
            }
            return getNext().executeRubyArray1(frameValue, arrayValue);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return root.dupLongFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new DupLongFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "dupFloat(RubyArray)", value = ArrayDupNode.class)
    private static final class DupFloatNode_ extends BaseNode_ {

        DupFloatNode_(ArrayDupNodeGen root) {
            super(root, 4);
        }

        @Override
        public RubyArray executeRubyArray1(VirtualFrame frameValue, RubyArray arrayValue) {
            if (ArrayGuards.isFloat(arrayValue)) {
                return root.dupFloat(arrayValue);
            }
            return getNext().executeRubyArray1(frameValue, arrayValue);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isFloat(arrayValue_)) {
                    // Runs only for float storage; anything else moves on to DupObjectNode_ or to
                    // the uninitialized node.
                    return root.dupFloat(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new DupFloatNode_(root);
        }
    }

    @GeneratedBy(methodName = "dupObject(RubyArray)", value = ArrayDupNode.class)
    private static final class DupObjectNode_ extends BaseNode_ {

        DupObjectNode_(ArrayDupNodeGen root) {
            super(root, 5);
        }

        @Override
        public RubyArray executeRubyArray1(VirtualFrame frameValue, RubyArray arrayValue) {
            if (ArrayGuards.isObject(arrayValue)) {
                // Object storage is the last guard createNext tries, and index 5 puts this node
                // last among the specializations.
                return root.dupObject(arrayValue);
            }
            return getNext().executeRubyArray1(frameValue, arrayValue);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isObject(arrayValue_)) {
                    return root.dupObject(arrayValue_);
                }
            }
            // A RubyArray rejected by every guard reaches the uninitialized node, where createNext
            // returns null for it.
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayDupNodeGen root) {
            return new DupObjectNode_(root);
        }
    }
}
