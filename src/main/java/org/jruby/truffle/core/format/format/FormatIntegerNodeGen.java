/*
 * Evaluates width, precision and value child nodes on every execution and passes them to one of
 * three format overloads of the parent class, which return the output bytes. Width and precision
 * are always converted to int. The value selects an int overload, a long overload, or a Bignum
 * overload, tried in that order. A chain of specialization nodes headed by specialization_
 * remembers which overloads have been needed. It starts as one uninitialized node that inspects
 * the first values, links in a matching specialization and re-executes. All chain nodes share a
 * root reference to this node for its children and formatter, and that reference must be updated
 * whenever the tree is copied.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(FormatIntegerNode.class)
public final class FormatIntegerNodeGen extends FormatIntegerNode implements SpecializedNode {

    /**
     * Width source. It, precision_ and value_ are evaluated in this order by BaseNode_.execute and
     * returned in the same order by getSuppliedChildren.
     */
    @Node.Child private FormatNode width_;
    @Node.Child private FormatNode precision_;
    @Node.Child private FormatNode value_;

    /**
     * Head of the specialization chain. Every execution passes through it, and the chain replaces
     * this field as it grows.
     */
    @Node.Child private BaseNode_ specialization_;

    /**
     * The flag parameters run space, zero, plus, minus, then hasFSharp. This differs from
     * FormatIntegerBinaryNodeGen, so callers of create must keep this order.
     */
    private FormatIntegerNodeGen(char format, boolean hasSpaceFlag, boolean hasZeroFlag, boolean hasPlusFlag, boolean hasMinusFlag, boolean hasFSharp, FormatNode width, FormatNode precision, FormatNode value) {
        super(format, hasSpaceFlag, hasZeroFlag, hasPlusFlag, hasMinusFlag, hasFSharp);
        this.width_ = width;
        this.precision_ = precision;
        this.value_ = value;
        // Starting uninitialized means the first execution always inspects the values before an
        // overload is picked.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of the current chain, so it changes as specializations are added.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied chain nodes at the copy through setRoot. Without it,
        // they would keep formatting with the original node's children and flags.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static FormatIntegerNode create(char format, boolean hasSpaceFlag, boolean hasZeroFlag, boolean hasPlusFlag, boolean hasMinusFlag, boolean hasFSharp, FormatNode width, FormatNode precision, FormatNode value) {
        return new FormatIntegerNodeGen(format, hasSpaceFlag, hasZeroFlag, hasPlusFlag, hasMinusFlag, hasFSharp, width, precision, value);
    }

    @GeneratedBy(FormatIntegerNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so compiled code can treat it as constant; setRoot is the only writer.
         */
        @CompilerDirectives.CompilationFinal protected FormatIntegerNodeGen root;

        BaseNode_(FormatIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            this.root = (FormatIntegerNodeGen) newRoot;
        }

        protected final Node[] getSuppliedChildren() {
            // The array order matches the width, precision, value order of executeByteArray_ and
            // of execute.
            Node[] nextChildren = new Node[3];
            nextChildren[0] = root.width_;
            nextChildren[1] = root.precision_;
            nextChildren[2] = root.value_;
            return nextChildren;
        }

        /**
         * Lets the chain re-run a node on values already computed, so the children are not
         * evaluated again.
         */
        public final Object acceptAndExecute(Frame frameValue, Object width, Object precision, Object value) {
            return executeByteArray_((VirtualFrame) frameValue, width, precision, value);
        }

        public abstract byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value);

        public Object execute(VirtualFrame frameValue) {
            // Each child runs exactly once per execution, before any type check, and every
            // specialization works only on these values.
            Object width = root.width_.execute(frameValue);
            Object precision = root.precision_.execute(frameValue);
            Object value = root.value_.execute(frameValue);

            return executeByteArray_((VirtualFrame) frameValue, width, precision, value);
        }

        /**
         * Picks a specialization for values that no node in the chain accepted. Width and
         * precision must convert implicitly to int. The value is then tested as int, then as long,
         * then as a Bignum DynamicObject, and the first match wins. Example: width 10 and
         * precision 2 with a long value too large for int fail the int test and pass the long
         * test, yielding Format1Node_. A non-integer width, or a value matching none of the three
         * tests, returns null, meaning no specialization fits.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object width, Object precision, Object value) {
            {
                if (RubyTypesGen.isImplicitInteger(width)) {
                    if (RubyTypesGen.isImplicitInteger(precision)) {
                        if (RubyTypesGen.isImplicitInteger(value)) {
                            return Format0Node_.create(root, width, precision, value);
                        } else if (RubyTypesGen.isImplicitLong(value)) {
                            return Format1Node_.create(root, width, precision, value);
                        } else if (value instanceof DynamicObject) {
                            DynamicObject verifiedBignum = (DynamicObject) value;
                            if (FormatGuards.isRubyBignum(verifiedBignum)) {
                                // Only width and precision are passed on, because the Bignum case
                                // records no source class for the value.
                                return Format2Node_.create(root, width, precision);
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Used once the chain holds more than one specialization; this node then heads the chain
         * and forwards to the rest.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(FormatIntegerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FormatIntegerNodeGen root) {
            // Integer.MAX_VALUE ranks this node after every specialization, so it runs only when
            // all of them reject the values.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            // Hands the values to the chain machinery, which calls createNext, links in the new
            // node and runs it. The cast holds because each format overload used here returns
            // byte[].
            return (byte[]) uninitialized(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(FormatIntegerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FormatIntegerNodeGen root) {
            // Index 0 keeps this node ahead of every specialization it forwards to.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object width, Object precision, Object value) {
            // polymorphicMerge keeps this node at the head while new specializations are linked
            // behind it.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, width, precision, value));
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            // Performs no guard itself; each following node checks its own.
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "format(int, int, int)", value = FormatIntegerNode.class)
    private static final class Format0Node_ extends BaseNode_ {

        /**
         * Holds the class width had when this node was built, so later guards test only that
         * class.
         */
        private final Class<?> widthImplicitType;
        private final Class<?> precisionImplicitType;
        private final Class<?> valueImplicitType;

        Format0Node_(FormatIntegerNodeGen root, Object exception0, Object exception1, Object exception2) {
            // Indices 1, 2 and 3 rank the int, long and Bignum cases in the same order createNext
            // tries them.
            super(root, 1);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(exception0);
            this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(exception1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(exception2);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Nodes for the same overload but with different recorded source classes count as
            // distinct. A new source type adds a node rather than merging with this one.
            return super.isSame(other) && this.widthImplicitType == ((Format0Node_) other).widthImplicitType && this.precisionImplicitType == ((Format0Node_) other).precisionImplicitType && this.valueImplicitType == ((Format0Node_) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            // If any value now arrives with a class other than the recorded one, the guard fails
            // and the call moves to the next node, possibly ending at the uninitialized node,
            // which adds another specialization.
            if (RubyTypesGen.isImplicitInteger(width, this.widthImplicitType)) {
                int width0 = RubyTypesGen.asImplicitInteger(width, this.widthImplicitType);
                if (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType)) {
                    int precision0 = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                    if (RubyTypesGen.isImplicitInteger(value, this.valueImplicitType)) {
                        int value0 = RubyTypesGen.asImplicitInteger(value, this.valueImplicitType);
                        return root.format(width0, precision0, value0);
                    }
                }
            }
            // Any failed guard passes all three values unchanged down the chain.
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerNodeGen root, Object exception0, Object exception1, Object exception2) {
            return new Format0Node_(root, exception0, exception1, exception2);
        }

    }

    @GeneratedBy(methodName = "format(int, int, long)", value = FormatIntegerNode.class)
    private static final class Format1Node_ extends BaseNode_ {

        private final Class<?> widthImplicitType;
        private final Class<?> precisionImplicitType;
        /**
         * Records the class the value had when it was converted to long. A later value of a
         * different class falls through even if it would also convert to long.
         */
        private final Class<?> valueImplicitType;

        Format1Node_(FormatIntegerNodeGen root, Object exception0, Object exception1, Object exception2) {
            super(root, 2);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(exception0);
            this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(exception1);
            // The value's class is recorded through the long conversion, while width and precision
            // still use the int conversion.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(exception2);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.widthImplicitType == ((Format1Node_) other).widthImplicitType && this.precisionImplicitType == ((Format1Node_) other).precisionImplicitType && this.valueImplicitType == ((Format1Node_) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            if (RubyTypesGen.isImplicitInteger(width, this.widthImplicitType)) {
                int width0 = RubyTypesGen.asImplicitInteger(width, this.widthImplicitType);
                if (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType)) {
                    int precision0 = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                    // Checks only the recorded class, so an int value reaching this node passes
                    // only if the recorded class matches it.
                    if (RubyTypesGen.isImplicitLong(value, this.valueImplicitType)) {
                        long value0 = RubyTypesGen.asImplicitLong(value, this.valueImplicitType);
                        // Calls the long overload, so the value keeps its full range without
                        // narrowing to int.
                        return root.format(width0, precision0, value0);
                    }
                }
            }
            // Falling through here leads on to the Bignum node or the uninitialized end, depending
            // on the chain's current contents.
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerNodeGen root, Object exception0, Object exception1, Object exception2) {
            return new Format1Node_(root, exception0, exception1, exception2);
        }

    }

    @GeneratedBy(methodName = "format(int, int, DynamicObject)", value = FormatIntegerNode.class)
    private static final class Format2Node_ extends BaseNode_ {

        private final Class<?> widthImplicitType;
        /**
         * No class is kept for the value, because it is accepted by the DynamicObject and Bignum
         * test rather than by conversion.
         */
        private final Class<?> precisionImplicitType;

        Format2Node_(FormatIntegerNodeGen root, Object exception0, Object exception1) {
            super(root, 3);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(exception0);
            this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(exception1);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.widthImplicitType == ((Format2Node_) other).widthImplicitType && this.precisionImplicitType == ((Format2Node_) other).precisionImplicitType;
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            if (RubyTypesGen.isImplicitInteger(width, this.widthImplicitType)) {
                int width0 = RubyTypesGen.asImplicitInteger(width, this.widthImplicitType);
                if (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType)) {
                    int precision0 = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                    // The value is not converted. It must be a DynamicObject that FormatGuards
                    // classifies as a Bignum, or the call falls through.
                    if (value instanceof DynamicObject) {
                        DynamicObject verifiedBignum = (DynamicObject) value;
                        if (FormatGuards.isRubyBignum(verifiedBignum)) {
                            return root.format(width0, precision0, verifiedBignum);
                        }
                    }
                }
            }
            // On failure all three values move to the next node, ending at the uninitialized node,
            // which may add a further specialization or report that none fits.
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerNodeGen root, Object exception0, Object exception1) {
            return new Format2Node_(root, exception0, exception1);
        }

    }

}
