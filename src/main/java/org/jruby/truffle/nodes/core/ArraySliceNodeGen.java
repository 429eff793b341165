/*
 * Produces a slice of a Ruby array by dispatching on the array's element storage to one of the
 * root's slice methods. A child node yields the array, and a chain of specialization links decides
 * which method runs. The chain begins as one uninitialized link. Each value no link accepts is
 * matched against the ArrayGuards checks in order null, int, long, float, object, and the matching
 * specialization is inserted so that later values of that kind take the direct path. With more
 * than one kind seen, a polymorphic link leads the chain, and each link checks its guard before
 * passing a miss along.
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

@GeneratedBy(ArraySliceNode.class)
public final class ArraySliceNodeGen extends ArraySliceNode implements SpecializedNode {

    /**
     * Common base for the chain's links: it evaluates the array child, creates a link for an
     * unmatched value and walks next. Each link keeps root to reach the child and the slice
     * methods.
     */
    @GeneratedBy(ArraySliceNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        protected final ArraySliceNodeGen root;

        BaseNode_(ArraySliceNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_};
        }

        /**
         * Entry for a value that has already been computed. It bypasses the child and casts the
         * frame, so a non-VirtualFrame would fail the cast.
         */
        public final Object acceptAndExecute(Frame frame, Object arrayValue) {
            return executeRubyArray_((VirtualFrame) frame, arrayValue);
        }

        public abstract RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue);

        /**
         * The child runs once here, and its value is threaded through every link, so no guard miss
         * causes a second evaluation.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeRubyArray_(frameValue, arrayValue_);
        }

        /**
         * Evaluates as normal and ignores the result, so the child is still executed.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Decides which link to add for an uncovered value. The first passing guard in the order
         * null, int, long, float, object decides the link. Anything that is not a RubyArray, or an
         * array passing no guard, returns null, meaning no specialization fits.
         */
        protected final SpecializationNode createNext(Frame frame, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return SliceNullNode_.create(root);
                }
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return SliceIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return SliceLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return SliceFloatNode_.create(root);
                }
                if (ArrayGuards.isObject(arrayValue_)) {
                    return SliceObjectNode_.create(root);
                }
            }
            return null;
        }

        /**
         * Provides the head link used once the chain carries more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * next is stored as a SpecializationNode, and the cast is valid because every link built
         * here extends BaseNode_.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ArraySliceNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArraySliceNodeGen root) {
            // An index of the largest int pins this link to the end of the chain, so it only
            // receives values that all specializations rejected.
            super(root, 2147483647);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // The base class creates and links a new specialization through createNext and runs
            // it. The cast is valid because each specialization returns a RubyArray.
            return (RubyArray) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArraySliceNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArraySliceNodeGen root) {
            // Index 0 keeps this link at the front of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue) {
            // Performs the ordinary merge, then passes the new link and the merged chain to
            // polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue));
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            // Only forwards; the guards live in the links behind it.
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Link for arrays passing isNull, with index 1, the earliest specialization, in line with the
     * order in which createNext tries guards. A miss passes the value on, eventually reaching the
     * uninitialized tail.
     */
    @GeneratedBy(methodName="sliceNull(RubyArray)", value=ArraySliceNode.class)
    private static final class SliceNullNode_ extends BaseNode_ {

        SliceNullNode_(ArraySliceNodeGen root) {
            super(root, 1);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return root.sliceNull(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceNullNode_(root);
        }
    }

    /**
     * Link for int storage at index 2. The type and guard are checked again on each call because
     * any value can arrive from the child.
     */
    @GeneratedBy(methodName="sliceIntegerFixnum(RubyArray)", value=ArraySliceNode.class)
    private static final class SliceIntegerFixnumNode_ extends BaseNode_ {

        SliceIntegerFixnumNode_(ArraySliceNodeGen root) {
            super(root, 2);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return root.sliceIntegerFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceIntegerFixnumNode_(root);
        }
    }

    /**
     * Link for long storage at index 3, calling sliceLongFixnum when isLongFixnum holds.
     */
    @GeneratedBy(methodName="sliceLongFixnum(RubyArray)", value=ArraySliceNode.class)
    private static final class SliceLongFixnumNode_ extends BaseNode_ {

        SliceLongFixnumNode_(ArraySliceNodeGen root) {
            super(root, 3);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return root.sliceLongFixnum(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceLongFixnumNode_(root);
        }
    }

    /**
     * Link for float storage at index 4. A rejected value moves on to the object link or the
     * uninitialized tail.
     */
    @GeneratedBy(methodName="sliceFloat(RubyArray)", value=ArraySliceNode.class)
    private static final class SliceFloatNode_ extends BaseNode_ {

        SliceFloatNode_(ArraySliceNodeGen root) {
            super(root, 4);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return root.sliceFloat(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceFloatNode_(root);
        }
    }

    /**
     * Link for object storage at index 5, the final specialization before the uninitialized link.
     */
    @GeneratedBy(methodName="sliceObject(RubyArray)", value=ArraySliceNode.class)
    private static final class SliceObjectNode_ extends BaseNode_ {

        SliceObjectNode_(ArraySliceNodeGen root) {
            super(root, 5);
        }

        @Override
        public RubyArray executeRubyArray_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isObject(arrayValue_)) {
                    return root.sliceObject(arrayValue_);
                }
            }
            return getNext().executeRubyArray_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceObjectNode_(root);
        }
    }


    /**
     * Yields the array to slice and is evaluated once per call by the chain.
     */
    @Child private RubyNode array_;

    /**
     * Current first link of the chain, swapped as specialization adds links, so calls always go
     * through this field.
     */
    @Child private BaseNode_ specialization_;

    /**
     * from and to go to the superclass constructor unchanged, and the specializations pass only
     * the array to the slice methods. The chain is built after the fields are set so it can use
     * this node as its root.
     */
    private ArraySliceNodeGen(RubyContext context, SourceSection sourceSection, int from, int to, RubyNode array) {
        super(context, sourceSection, from, to);
        this.array_ = array;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whichever link currently heads the chain.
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
        // Without updateRoot, the links in a copied tree would keep pointing at the original node
        // as root.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Public factory for the private constructor.
     */
    public static ArraySliceNode create(RubyContext context, SourceSection sourceSection, int from, int to, RubyNode array) {
        return new ArraySliceNodeGen(context, sourceSection, from, to, array);
    }
}
