/*
 * Pairs a child that yields an array with ArraySliceNode's slice methods, choosing one by the
 * array's storage kind as reported by ArrayGuards. ArraySliceNodeGen passes the from and to bounds
 * to its superclass and keeps the array_ child and a specialization_ chain that starts
 * uninitialized. On the first run, createNext finds the slice node matching the array's storage.
 * Later runs walk the chain: each node tests its guard and either calls its slice method on the
 * shared root or defers to next.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArraySliceNode.class)
public final class ArraySliceNodeFactory extends NodeFactoryBase<ArraySliceNode> {

    /**
     * Lazily built singleton returned by getInstance.
     */
    private static ArraySliceNodeFactory instance;

    /**
     * Polymorphic head: it adds no guard and just delegates to the rest of the chain.
     */
    @GeneratedBy(ArraySliceNode.class)
    private static final class PolymorphicNode_ extends ArraySliceNodeFactory.BaseNode_ {

        PolymorphicNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            // Index 0 places this node ahead of the slice specializations, indexed 1 through 5.
            super(root, 0);
        }

        /**
         * Does the base merge first, then applies polymorphicMerge to the chain that merge
         * produced, which now holds newNode.
         */
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.PolymorphicNode_(root);
        }
    }
    /**
     * Object-storage slice, index 5; this is the last guard createNext tries.
     */
    @GeneratedBy(methodName = "sliceObject(RubyArray)", value = ArraySliceNode.class)
    private static final class SliceObjectNode_ extends ArraySliceNodeFactory.BaseNode_ {

        SliceObjectNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            super(root, 5);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // Both a non-array value and a failed isObject check fall through to next instead of
            // calling sliceObject.
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isObject(arrayValue_)) {
                    return this.root.sliceObject(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.SliceObjectNode_(root);
        }
    }
    /**
     * Float-storage slice, index 4.
     */
    @GeneratedBy(methodName = "sliceFloat(RubyArray)", value = ArraySliceNode.class)
    private static final class SliceFloatNode_ extends ArraySliceNodeFactory.BaseNode_ {

        SliceFloatNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            super(root, 4);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return this.root.sliceFloat(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.SliceFloatNode_(root);
        }
    }
    /**
     * Long-fixnum slice, index 3; reached in createNext only after the null and integer fixnum
     * guards fail.
     */
    @GeneratedBy(methodName = "sliceLongFixnum(RubyArray)", value = ArraySliceNode.class)
    private static final class SliceLongFixnumNode_ extends ArraySliceNodeFactory.BaseNode_ {

        SliceLongFixnumNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            super(root, 3);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return this.root.sliceLongFixnum(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.SliceLongFixnumNode_(root);
        }
    }
    /**
     * Integer-fixnum slice, index 2.
     */
    @GeneratedBy(methodName = "sliceIntegerFixnum(RubyArray)", value = ArraySliceNode.class)
    private static final class SliceIntegerFixnumNode_ extends ArraySliceNodeFactory.BaseNode_ {

        SliceIntegerFixnumNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            super(root, 2);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return this.root.sliceIntegerFixnum(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.SliceIntegerFixnumNode_(root);
        }
    }
    /**
     * Null-storage slice, index 1, matching the first test in createNext.
     */
    @GeneratedBy(methodName = "sliceNull(RubyArray)", value = ArraySliceNode.class)
    private static final class SliceNullNode_ extends ArraySliceNodeFactory.BaseNode_ {

        SliceNullNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            super(root, 1);
        }

        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return this.root.sliceNull(arrayValue_);
                }
            }
            return this.next.acceptAndExecute(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.SliceNullNode_(root);
        }
    }
    /**
     * Initial chain node set up in the ArraySliceNodeGen constructor.
     */
    @GeneratedBy(ArraySliceNode.class)
    private static final class UninitializedNode_ extends ArraySliceNodeFactory.BaseNode_ {

        UninitializedNode_(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            // Integer.MAX_VALUE as the index keeps this node after every concrete slice node.
            super(root, 2147483647);
        }

        /**
         * Routes into the base class's uninitialized handling, which asks createNext for the node
         * to install for this value.
         */
        public Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return uninitialized(frameValue, arrayValue);
        }

        static ArraySliceNodeFactory.BaseNode_ create(ArraySliceNodeFactory.ArraySliceNodeGen root) {
            return new ArraySliceNodeFactory.UninitializedNode_(root);
        }
    }
    /**
     * Shared logic for the slice chain: it owns the root link, runs the array child, and maps a
     * value to its slice specialization.
     */
    @GeneratedBy(ArraySliceNode.class)
    private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

        /**
         * Owner reached by every chain node, for both array_ and the slice methods.
         */
        protected final ArraySliceNodeFactory.ArraySliceNodeGen root;

        BaseNode_(ArraySliceNodeFactory.ArraySliceNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        /**
         * Only one child, array_, supplies values to this node.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{this.root.array_};
        }

        public Object executeGeneric(Frame frameValue) {
            // Each execution evaluates the child exactly once before the chain inspects the
            // result; executeGeneric expects a frame that can be cast to VirtualFrame.
            Object arrayValue_ = this.root.array_.execute((VirtualFrame) frameValue);
            return acceptAndExecute(frameValue, arrayValue_);
        }

        /**
         * Picks the first guard that holds, in the order null, integer fixnum, long fixnum, float,
         * object; an array whose storage passes only isFloat yields a SliceFloatNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof RubyArray) {
                RubyArray arrayValue_ = (RubyArray) arrayValue;
                if (ArrayGuards.isNull(arrayValue_)) {
                    return ArraySliceNodeFactory.SliceNullNode_.create(this.root);
                }
                if (ArrayGuards.isIntegerFixnum(arrayValue_)) {
                    return ArraySliceNodeFactory.SliceIntegerFixnumNode_.create(this.root);
                }
                if (ArrayGuards.isLongFixnum(arrayValue_)) {
                    return ArraySliceNodeFactory.SliceLongFixnumNode_.create(this.root);
                }
                if (ArrayGuards.isFloat(arrayValue_)) {
                    return ArraySliceNodeFactory.SliceFloatNode_.create(this.root);
                }
                if (ArrayGuards.isObject(arrayValue_)) {
                    return ArraySliceNodeFactory.SliceObjectNode_.create(this.root);
                }
            }
            // Returned when the value is not a RubyArray or fits none of the five storage kinds,
            // meaning no slice specialization applies.
            return null;
        }

        /**
         * Builds the polymorphic head for this root when the base class asks for one.
         */
        protected final SpecializationNode createPolymorphic() {
            return ArraySliceNodeFactory.PolymorphicNode_.create(this.root);
        }

    }
    @GeneratedBy(ArraySliceNode.class)
    public static final class ArraySliceNodeGen extends ArraySliceNode implements SpecializedNode {

        /**
         * Evaluates to the array that is sliced.
         */
        @Child
        private RubyNode array_;
        /**
         * Chain head used by execute and reported through getCost and getSpecializationNode.
         */
        @Child
        private ArraySliceNodeFactory.BaseNode_ specialization_;

        /**
         * from and to go to the ArraySliceNode constructor; the chain starts uninitialized and is
         * chosen on the first run.
         */
        private ArraySliceNodeGen(RubyContext context, SourceSection sourceSection, int from, int to, RubyNode array) {
            super(context, sourceSection, from, to);
            this.array_ = array;
            this.specialization_ = ArraySliceNodeFactory.UninitializedNode_.create(this);
        }

        /**
         * Delegates the whole evaluation, child included, to the current chain head.
         */
        public Object execute(VirtualFrame frameValue) {
            return this.specialization_.executeGeneric(frameValue);
        }

        /**
         * Reports the chain's cost, so it changes as the node specializes.
         */
        public NodeCost getCost() {
            return this.specialization_.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return this.specialization_;
        }

        /**
         * The deep copy is handed to SpecializationNode.updateRoot, which handles the root
         * references inside the copied chain.
         */
        public Node deepCopy() {
            return SpecializationNode.updateRoot(super.deepCopy());
        }

    }
    public static NodeFactory<ArraySliceNode> getInstance() {
        if (instance == null) {
            instance = new ArraySliceNodeFactory();
        }
        return instance;
    }

    /**
     * Declares RubyNode as the only child type and one constructor shape: context, source section,
     * two ints and a child.
     */
    private ArraySliceNodeFactory() {
        super(ArraySliceNode.class,
            new Class[] {
                RubyNode.class,
            },
            new Class[][] {
                {RubyContext.class, SourceSection.class, int.class, int.class, RubyNode.class},
            });
    }

    public ArraySliceNode createNode(Object... arguments) {
        // Requires exactly five arguments, with Integers in the from and to slots; the context,
        // source section and child may be null. So createNode(ctx, src, 1, 3, child) works, while
        // a null in either int slot throws.
        if (arguments.length == 5 && (arguments[0] == null ||
            arguments[0] instanceof RubyContext) && (arguments[1] == null ||
            arguments[1] instanceof SourceSection) && arguments[2] instanceof Integer && arguments[3] instanceof Integer && (arguments[4] == null ||
            arguments[4] instanceof RubyNode)) {
            // Both Integers are unboxed into create's int parameters.
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (Integer) arguments[2], (Integer) arguments[3], (RubyNode) arguments[4]);
        }
        throw new IllegalArgumentException("Invalid create signature.");
    }

    /**
     * Direct typed creation; each call returns a new ArraySliceNodeGen with a fresh chain.
     */
    public static ArraySliceNode create(RubyContext context, SourceSection sourceSection,
        int from, int to, RubyNode array) {
        return new ArraySliceNodeFactory.ArraySliceNodeGen(context, sourceSection, from, to, array);
    }

}
