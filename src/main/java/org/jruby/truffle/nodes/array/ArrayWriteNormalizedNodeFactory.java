/*
 * Stores a value at an integer index of a RubyArray, picking a write routine from three things:
 * the array's storage kind as ArrayGuards reports it, the value's Java type, and where the index
 * falls as ArrayWriteNormalizedNode's index guards judge it. ArrayWriteNormalizedNodeGen holds the
 * array, index and value child nodes and a chain of specialization links, and the chain starts as
 * one UninitializedNode. On a call, the chain head either evaluates the three children or receives
 * values already computed through executeWrite. Each specialized link then checks types and
 * guards, calls the matching ArrayWriteNormalizedNode method, and passes anything it rejects to
 * the next link. When no link accepts the values, BaseNode.createNext tests the cases in a fixed
 * order to choose a new link, and it invalidates compiled code before doing so.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.CompilerDirectives;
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
import org.jruby.truffle.nodes.core.ArrayGuards;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;
import org.jruby.truffle.runtime.core.RubyBasicObject;

/**
 * The factory side keeps one lazily built instance. It reports the node class, the node's three
 * RubyNode children and its single constructor signature, and it turns untyped argument arrays
 * into nodes through createNode.
 */
@GeneratedBy(ArrayWriteNormalizedNode.class)
public final class ArrayWriteNormalizedNodeFactory extends NodeFactoryBase<ArrayWriteNormalizedNode> {

    /**
     * Holds the shared factory after getInstance has built it. It is null until the first call.
     */
    private static ArrayWriteNormalizedNodeFactory instance;

    private ArrayWriteNormalizedNodeFactory() {
        // Declares the three execution children (array, index and value, all RubyNode) and the
        // only accepted creation signature: context, source section, then the same three children
        // in the order create takes them.
        super(ArrayWriteNormalizedNode.class, new Class<?>[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][]{new Class<?>[]{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class}});
    }

    @Override
    public ArrayWriteNormalizedNode createNode(Object... arguments) {
        // Accepts exactly five arguments whose runtime types fit that signature slot by slot. A
        // null entry satisfies its slot's test, so nulls are allowed and reach create unchanged.
        // For example, four arguments fail the length test, and a String in slot 1 fails the
        // SourceSection test.
        if (arguments.length == 5 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode)) {
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4]);
        } else {
            // Any other count or type mix is rejected rather than coerced.
            throw new IllegalArgumentException("Invalid create signature.");
        }
    }

    public static NodeFactory<ArrayWriteNormalizedNode> getInstance() {
        // The instance is built on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new ArrayWriteNormalizedNodeFactory();
        }
        return instance;
    }

    /**
     * Typed way to build a node. The nested class's constructor is private, so code outside this
     * factory builds one here or through createNode.
     */
    public static ArrayWriteNormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        return new org.jruby.truffle.nodes.array.ArrayWriteNormalizedNodeFactory.ArrayWriteNormalizedNodeGen(context, sourceSection, array, index, value);
    }

    /**
     * The concrete node. It owns the three children and the head of the specialization chain, and
     * it forwards every entry point (execute, executeWrite, cost queries) to whatever link
     * currently heads the chain.
     */
    @GeneratedBy(ArrayWriteNormalizedNode.class)
    public static final class ArrayWriteNormalizedNodeGen extends ArrayWriteNormalizedNode implements SpecializedNode {

        /**
         * Produces the RubyArray to write into. BaseNode.executeGeneric evaluates it first.
         */
        @Child private RubyNode array;
        /**
         * Produces the index. Only an Integer result can match any case in createNext or in the
         * links.
         */
        @Child private RubyNode index;
        /**
         * Produces the value to store. It is evaluated last, after array and index.
         */
        @Child private RubyNode value;

        /**
         * Head of the specialization chain. It starts as an UninitializedNode and is replaced as
         * new cases are learned, so every call reads this field instead of holding on to a fixed
         * link.
         */
        @Child private BaseNode specialization;

        private ArrayWriteNormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
            super(context, sourceSection);
            this.array = array;
            this.index = index;
            this.value = value;
            // Starting with an uninitialized link means the first call, not construction, picks
            // the first real specialization, based on the values that call actually sees.
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Full evaluation path. The chain head runs the three children itself and then
            // dispatches on their results.
            return this.specialization.executeGeneric(frameValue);
        }

        @Override
        public Object executeWrite(VirtualFrame frame, RubyArray arguments0, int arguments1, Object arguments2) {
            // Path for callers that already hold the array, index and value, so the children are
            // skipped. The int index is boxed to an Integer on the way in, so it still passes the
            // Integer tests in the links.
            return this.specialization.acceptAndExecute(frame, arguments0, arguments1, arguments2);
        }

        @Override
        public NodeCost getCost() {
            // Reports the cost of the current chain head, so the reported cost follows the node as
            // it specializes.
            return specialization.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // A plain deep copy leaves the copied links' root fields pointing at this node.
            // SpecializationNode.updateRoot re-binds the copied chain to the copy, so the copy's
            // links read the copy's children.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Common base of every link in the chain. Each link reaches the children, the write
         * methods and the value tests (isInteger, isLong, isDouble) through root.
         */
        @GeneratedBy(ArrayWriteNormalizedNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            /**
             * Owning node, shared by all links of one chain. It is fixed at construction and never
             * reassigned.
             */
            protected final ArrayWriteNormalizedNodeGen root;

            BaseNode(ArrayWriteNormalizedNodeGen root, int index) {
                // The index ranks this kind of link. The specialized links use 1 to 24, in the
                // same order createNext tests them; PolymorphicNode uses 0 and UninitializedNode
                // uses Integer.MAX_VALUE.
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                // Supplies the three children in evaluation order: array, index, value.
                return new Node[]{root.array, root.index, root.value};
            }

            @Override
            public Object executeGeneric(Frame frame) {
                // Children run in a fixed left-to-right order (array, then index, then value), so
                // any side effects they have happen in that order before any link sees the
                // results.
                Object arguments0Value_ = root.array.execute(((VirtualFrame) frame));
                Object arguments1Value_ = root.index.execute(((VirtualFrame) frame));
                Object arguments2Value_ = root.value.execute(((VirtualFrame) frame));
                // Dispatch starts at the current link, whatever kind it is. An uninitialized head
                // specializes, and a specialized head tests its guards.
                return acceptAndExecute(frame, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            /**
             * Chooses a link for values that no current link accepted. The tests run in a fixed
             * order and the first match wins, so a narrow case has to come before a wider one that
             * would also match it. A null return means no case fits these values.
             */
            protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Every case needs a RubyArray and an Integer index. Anything else, such as a Long
                // index or a null array value, goes straight to the null return in the else
                // branch.
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    // The index is unboxed once here, so every guard below receives a primitive
                    // int.
                    int arguments1Value_ = (int) arguments1Value;
                    // A null-storage array written at index 0 has five cases, one per value type:
                    // Boolean, Integer, Long, Double and RubyBasicObject. Each reaches its own
                    // writeNull0 overload.
                    if (arguments2Value instanceof Boolean && ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        // The chain is about to change, so compiled code that assumed the old
                        // chain is invalidated and execution moves to the interpreter. Every
                        // branch below does the same before it returns.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteNull00Node.create(root);
                    }
                    if (arguments2Value instanceof Integer && ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteNull01Node.create(root);
                    }
                    if (arguments2Value instanceof Long && ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteNull02Node.create(root);
                    }
                    if (arguments2Value instanceof Double && ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteNull03Node.create(root);
                    }
                    if (arguments2Value instanceof RubyBasicObject && ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteNull04Node.create(root);
                    }
                    // A null-storage array at any index other than 0 has one case for every value
                    // type. A value that is none of the five types above, written at index 0,
                    // matches none of the null cases and goes on to the storage tests below.
                    if (ArrayGuards.isNullArray(arguments0Value_) && !(ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteNullBeyondNode.create(root);
                    }
                    // An in-bounds Boolean into object storage is tested before the catch-all
                    // object case at rank 12, which would also accept it. Being earlier, it gets
                    // the boolean-typed writeWithin.
                    if (arguments2Value instanceof Boolean && ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithin0Node.create(root);
                    }
                    // An Integer value has two in-bounds cases split by storage kind. Int storage
                    // uses the int overload of writeWithin, and long storage uses
                    // writeWithinIntIntoLong.
                    if (arguments2Value instanceof Integer) {
                        if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return WriteWithin1Node.create(root);
                        }
                    }
                    if (arguments2Value instanceof Integer) {
                        if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return WriteWithinIntIntoLongNode.create(root);
                        }
                    }
                    // A Long value into long storage and a Double value into double storage each
                    // get their own typed writeWithin overload.
                    if (arguments2Value instanceof Long && ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithin2Node.create(root);
                    }
                    if (arguments2Value instanceof Double && ArrayGuards.isDoubleArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithin3Node.create(root);
                    }
                    // Object storage in bounds accepts a value of any type. Booleans were already
                    // claimed at rank 7 above.
                    if (ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithin4Node.create(root);
                    }
                    // A Long value into int storage goes to the long-typed overload of
                    // writeWithinInt.
                    if (arguments2Value instanceof Long && ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithinInt0Node.create(root);
                    }
                    // Covers other values written into int storage. Integer and Long are excluded
                    // so this case never overlaps the two int-storage cases above it. For example,
                    // 7 fails root.isInteger's negation, while 2.5 passes both negations.
                    if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_) && !(root.isInteger(arguments2Value)) && !(root.isLong(arguments2Value))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithinInt1Node.create(root);
                    }
                    // Same pattern for long storage. Integer and Long already have their own
                    // cases, so any other value, such as a Double or a RubyBasicObject, goes to
                    // writeWithinLong.
                    if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_) && !(root.isInteger(arguments2Value)) && !(root.isLong(arguments2Value))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithinLongNode.create(root);
                    }
                    // Double storage with a value that isDouble rejects goes to writeWithinDouble.
                    // For example, an Integer 1 lands here, while 1.0 was taken by the Double case
                    // above.
                    if (ArrayGuards.isDoubleArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_) && !(root.isDouble(arguments2Value))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteWithinDoubleNode.create(root);
                    }
                    // The extend-by-one group applies when isExtendingByOne accepts the index. It
                    // mirrors the in-bounds ordering: Boolean into object storage first, then the
                    // typed cases.
                    if (arguments2Value instanceof Boolean && ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteExtendByOne0Node.create(root);
                    }
                    // An Integer value extending storage again splits by storage kind: int storage
                    // to writeExtendByOne, long storage to writeExtendByOneIntIntoLong.
                    if (arguments2Value instanceof Integer) {
                        if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return WriteExtendByOne1Node.create(root);
                        }
                    }
                    if (arguments2Value instanceof Integer) {
                        if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return WriteExtendByOneIntIntoLongNode.create(root);
                        }
                    }
                    // Long into long storage and Double into double storage have their own
                    // writeExtendByOne overloads.
                    if (arguments2Value instanceof Long && ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteExtendByOne2Node.create(root);
                    }
                    if (arguments2Value instanceof Double && ArrayGuards.isDoubleArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteExtendByOne3Node.create(root);
                    }
                    // RubyBasicObject extending object storage. Unlike the in-bounds group, this
                    // group has no case that takes every value type.
                    if (arguments2Value instanceof RubyBasicObject && ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteExtendByOne4Node.create(root);
                    }
                    // Covers indexes that are neither in bounds nor extending by one. Non-object
                    // storage goes to writeBeyondPrimitive and object storage to
                    // writeBeyondObject, and both take any value type.
                    if (!(ArrayGuards.isObjectArray(arguments0Value_)) && !(ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) && !(ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteBeyondPrimitiveNode.create(root);
                    }
                    if (ArrayGuards.isObjectArray(arguments0Value_) && !(ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) && !(ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_))) {
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return WriteBeyondObjectNode.create(root);
                    }
                    // The array and index had the right types, but no storage, index and value
                    // combination above matched.
                    return null;
                } else {
                    return null;
                }
            }

            protected final SpecializationNode createPolymorphic() {
                // Builds the polymorphic link for the SpecializationNode machinery. It has rank 0
                // and forwards every call down the chain.
                return PolymorphicNode.create(root);
            }
        }

        /**
         * Placeholder link with no case learned yet. It accepts every call and hands it to
         * uninitialized.
         */
        @GeneratedBy(ArrayWriteNormalizedNode.class)
        private static final class UninitializedNode extends BaseNode {

            UninitializedNode(ArrayWriteNormalizedNodeGen root) {
                // Takes the largest possible rank, above the 0 to 24 used by the other links.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // uninitialized is inherited from SpecializationNode. It turns these values into a
                // new link through createNext and then runs it.
                return uninitialized(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new UninitializedNode(root);
            }
        }

        /**
         * Head link for the polymorphic state. It tests nothing itself.
         */
        @GeneratedBy(ArrayWriteNormalizedNode.class)
        private static final class PolymorphicNode extends BaseNode {

            PolymorphicNode(ArrayWriteNormalizedNodeGen root) {
                // Rank 0 puts it ahead of the 1 to 24 of the specialized links.
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // The superclass merges the new link in first, and its result is then passed with
                // the new link to polymorphicMerge.
                return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // No guards here. The links after this one decide which write runs.
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new PolymorphicNode(root);
            }
        }

        /**
         * Writes a boolean at index 0 of a null-storage array. It is the first case createNext
         * tests.
         */
        @GeneratedBy(methodName = "writeNull0(RubyArray, int, boolean)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteNull00Node extends BaseNode {

            WriteNull00Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // The Java types are tested first, so the casts and unboxing below cannot throw.
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Boolean) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    boolean arguments2Value_ = (boolean) arguments2Value;
                    // The guards are retested on every call, because the array's storage kind and
                    // the index can differ from call to call even when the Java types match.
                    if (ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        return root.writeNull0(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                // Anything rejected, whether by type or by guard, goes to the next link, so one
                // chain can hold several cases side by side.
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteNull00Node(root);
            }
        }

        /**
         * Writes an int at index 0 of a null-storage array. It has the same shape as the boolean
         * link with an Integer test.
         */
        @GeneratedBy(methodName = "writeNull0(RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteNull01Node extends BaseNode {

            WriteNull01Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    int arguments2Value_ = (int) arguments2Value;
                    if (ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        return root.writeNull0(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteNull01Node(root);
            }
        }

        /**
         * Writes a long at index 0 of a null-storage array.
         */
        @GeneratedBy(methodName = "writeNull0(RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteNull02Node extends BaseNode {

            WriteNull02Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Long) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    long arguments2Value_ = (long) arguments2Value;
                    if (ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        return root.writeNull0(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteNull02Node(root);
            }
        }

        /**
         * Writes a double at index 0 of a null-storage array.
         */
        @GeneratedBy(methodName = "writeNull0(RubyArray, int, double)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteNull03Node extends BaseNode {

            WriteNull03Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Double) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    double arguments2Value_ = (double) arguments2Value;
                    if (ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        return root.writeNull0(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteNull03Node(root);
            }
        }

        /**
         * Writes a RubyBasicObject at index 0 of a null-storage array. A Java value of any other
         * class, such as a String, is not accepted here.
         */
        @GeneratedBy(methodName = "writeNull0(RubyArray, int, RubyBasicObject)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteNull04Node extends BaseNode {

            WriteNull04Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof RubyBasicObject) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    RubyBasicObject arguments2Value_ = (RubyBasicObject) arguments2Value;
                    if (ArrayGuards.isNullArray(arguments0Value_) && ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_)) {
                        return root.writeNull0(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteNull04Node(root);
            }
        }

        /**
         * Handles a null-storage array at any index except 0. The value passes through as an
         * Object.
         */
        @GeneratedBy(methodName = "writeNullBeyond(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteNullBeyondNode extends BaseNode {

            WriteNullBeyondNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                // Only the array and the index are type-tested. The value may be of any type, null
                // included.
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    if (ArrayGuards.isNullArray(arguments0Value_) && !(ArrayWriteNormalizedNode.isIndex0(arguments0Value_, arguments1Value_))) {
                        return root.writeNullBeyond(arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteNullBeyondNode(root);
            }
        }

        /**
         * Writes a boolean in bounds into object storage.
         */
        @GeneratedBy(methodName = "writeWithin(RubyArray, int, boolean)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithin0Node extends BaseNode {

            WriteWithin0Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 7);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Boolean) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    boolean arguments2Value_ = (boolean) arguments2Value;
                    if (ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithin(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithin0Node(root);
            }
        }

        /**
         * Writes an int in bounds into int storage.
         */
        @GeneratedBy(methodName = "writeWithin(RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithin1Node extends BaseNode {

            WriteWithin1Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 8);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    int arguments2Value_ = (int) arguments2Value;
                    if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithin(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithin1Node(root);
            }
        }

        /**
         * Writes an int in bounds into long storage. It shares the Integer test with the
         * int-storage link and differs only in the storage guard.
         */
        @GeneratedBy(methodName = "writeWithinIntIntoLong(RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithinIntIntoLongNode extends BaseNode {

            WriteWithinIntIntoLongNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 9);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    int arguments2Value_ = (int) arguments2Value;
                    if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithinIntIntoLong(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithinIntIntoLongNode(root);
            }
        }

        /**
         * Writes a long in bounds into long storage.
         */
        @GeneratedBy(methodName = "writeWithin(RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithin2Node extends BaseNode {

            WriteWithin2Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 10);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Long) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    long arguments2Value_ = (long) arguments2Value;
                    if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithin(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithin2Node(root);
            }
        }

        /**
         * Writes a double in bounds into double storage.
         */
        @GeneratedBy(methodName = "writeWithin(RubyArray, int, double)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithin3Node extends BaseNode {

            WriteWithin3Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 11);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Double) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    double arguments2Value_ = (double) arguments2Value;
                    if (ArrayGuards.isDoubleArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithin(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithin3Node(root);
            }
        }

        /**
         * Writes any value in bounds into object storage. The value's type is not tested.
         */
        @GeneratedBy(methodName = "writeWithin(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithin4Node extends BaseNode {

            WriteWithin4Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 12);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    if (ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithin(arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithin4Node(root);
            }
        }

        /**
         * Writes a long in bounds into int storage, using the long-typed writeWithinInt.
         */
        @GeneratedBy(methodName = "writeWithinInt(RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithinInt0Node extends BaseNode {

            WriteWithinInt0Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 13);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Long) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    long arguments2Value_ = (long) arguments2Value;
                    if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) {
                        return root.writeWithinInt(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithinInt0Node(root);
            }
        }

        /**
         * Handles an in-bounds write into int storage of a value that is neither an Integer nor a
         * Long, passed as an Object.
         */
        @GeneratedBy(methodName = "writeWithinInt(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithinInt1Node extends BaseNode {

            WriteWithinInt1Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 14);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    // root.isInteger and root.isLong exclude exactly the values owned by the
                    // int-to-int and long-to-int links, so the three int-storage links never both
                    // accept one call. For example, 3 (Integer) and 3L (Long) fail here, while a
                    // RubyBasicObject passes.
                    if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_) && !(root.isInteger(arguments2Value)) && !(root.isLong(arguments2Value))) {
                        return root.writeWithinInt(arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithinInt1Node(root);
            }
        }

        /**
         * Handles an in-bounds write into long storage of a value that is neither an Integer nor a
         * Long.
         */
        @GeneratedBy(methodName = "writeWithinLong(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithinLongNode extends BaseNode {

            WriteWithinLongNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 15);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    // Both negated tests are needed. Without them, an Integer or a Long could
                    // reach writeWithinLong instead of its own typed link.
                    if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_) && !(root.isInteger(arguments2Value)) && !(root.isLong(arguments2Value))) {
                        return root.writeWithinLong(arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithinLongNode(root);
            }
        }

        /**
         * Handles an in-bounds write into double storage of a value that isDouble rejects.
         */
        @GeneratedBy(methodName = "writeWithinDouble(RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteWithinDoubleNode extends BaseNode {

            WriteWithinDoubleNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 16);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    // A Double value fails the negated isDouble test and is left to the
                    // double-typed link. An Integer 1 passes.
                    if (ArrayGuards.isDoubleArray(arguments0Value_) && ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_) && !(root.isDouble(arguments2Value))) {
                        return root.writeWithinDouble(arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteWithinDoubleNode(root);
            }
        }

        /**
         * Writes a boolean into object storage when isExtendingByOne accepts the index. Unlike the
         * in-bounds links, it passes the frame to the write method.
         */
        @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, boolean)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteExtendByOne0Node extends BaseNode {

            WriteExtendByOne0Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 17);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Boolean) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    boolean arguments2Value_ = (boolean) arguments2Value;
                    if (ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        // The frame arrives typed as Frame and is cast back to VirtualFrame, which
                        // writeExtendByOne takes. It started as a VirtualFrame in execute or
                        // executeWrite.
                        return root.writeExtendByOne(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteExtendByOne0Node(root);
            }
        }

        /**
         * Writes an int into int storage when isExtendingByOne accepts the index.
         */
        @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteExtendByOne1Node extends BaseNode {

            WriteExtendByOne1Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 18);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    int arguments2Value_ = (int) arguments2Value;
                    if (ArrayGuards.isIntArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        return root.writeExtendByOne(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteExtendByOne1Node(root);
            }
        }

        /**
         * Writes an int into long storage when isExtendingByOne accepts the index, through
         * writeExtendByOneIntIntoLong.
         */
        @GeneratedBy(methodName = "writeExtendByOneIntIntoLong(VirtualFrame, RubyArray, int, int)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteExtendByOneIntIntoLongNode extends BaseNode {

            WriteExtendByOneIntIntoLongNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 19);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    int arguments2Value_ = (int) arguments2Value;
                    if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        return root.writeExtendByOneIntIntoLong(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteExtendByOneIntIntoLongNode(root);
            }
        }

        /**
         * Writes a long into long storage when isExtendingByOne accepts the index.
         */
        @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, long)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteExtendByOne2Node extends BaseNode {

            WriteExtendByOne2Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 20);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Long) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    long arguments2Value_ = (long) arguments2Value;
                    if (ArrayGuards.isLongArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        return root.writeExtendByOne(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteExtendByOne2Node(root);
            }
        }

        /**
         * Writes a double into double storage when isExtendingByOne accepts the index.
         */
        @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, double)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteExtendByOne3Node extends BaseNode {

            WriteExtendByOne3Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 21);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof Double) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    double arguments2Value_ = (double) arguments2Value;
                    if (ArrayGuards.isDoubleArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        return root.writeExtendByOne(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteExtendByOne3Node(root);
            }
        }

        /**
         * Writes a RubyBasicObject into object storage when isExtendingByOne accepts the index.
         */
        @GeneratedBy(methodName = "writeExtendByOne(VirtualFrame, RubyArray, int, RubyBasicObject)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteExtendByOne4Node extends BaseNode {

            WriteExtendByOne4Node(ArrayWriteNormalizedNodeGen root) {
                super(root, 22);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer && arguments2Value instanceof RubyBasicObject) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    RubyBasicObject arguments2Value_ = (RubyBasicObject) arguments2Value;
                    if (ArrayGuards.isObjectArray(arguments0Value_) && ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_)) {
                        return root.writeExtendByOne(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteExtendByOne4Node(root);
            }
        }

        /**
         * Handles non-object storage with an index that neither isInBounds nor isExtendingByOne
         * accepts. Any value type is allowed, and the frame is passed on.
         */
        @GeneratedBy(methodName = "writeBeyondPrimitive(VirtualFrame, RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteBeyondPrimitiveNode extends BaseNode {

            WriteBeyondPrimitiveNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 23);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    // All three guards are needed. Without the two negated index tests, this link
                    // would also take writes that belong to the in-bounds and extend-by-one links.
                    if (!(ArrayGuards.isObjectArray(arguments0Value_)) && !(ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) && !(ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_))) {
                        return root.writeBeyondPrimitive(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteBeyondPrimitiveNode(root);
            }
        }

        /**
         * Handles object storage with an index that neither isInBounds nor isExtendingByOne
         * accepts. Any value type is allowed.
         */
        @GeneratedBy(methodName = "writeBeyondObject(VirtualFrame, RubyArray, int, Object)", value = ArrayWriteNormalizedNode.class)
        private static final class WriteBeyondObjectNode extends BaseNode {

            WriteBeyondObjectNode(ArrayWriteNormalizedNodeGen root) {
                super(root, 24);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (arguments0Value instanceof RubyArray && arguments1Value instanceof Integer) {
                    RubyArray arguments0Value_ = (RubyArray) arguments0Value;
                    int arguments1Value_ = (int) arguments1Value;
                    // Uses the same negated index tests as the primitive beyond link with the
                    // storage test flipped, so for a given array and index at most one of the two
                    // accepts.
                    if (ArrayGuards.isObjectArray(arguments0Value_) && !(ArrayWriteNormalizedNode.isInBounds(arguments0Value_, arguments1Value_)) && !(ArrayWriteNormalizedNode.isExtendingByOne(arguments0Value_, arguments1Value_))) {
                        return root.writeBeyondObject(((VirtualFrame) frame), arguments0Value_, arguments1Value_, arguments2Value);
                    }
                }
                return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
            }

            static BaseNode create(ArrayWriteNormalizedNodeGen root) {
                return new WriteBeyondObjectNode(root);
            }
        }
    }
}
