/*
 * Evaluates three child nodes for width, precision and value on every execution and passes the
 * results to one of the parent class's format overloads, which produce the output bytes. The
 * overload is chosen by the runtime types: an int value or a Bignum object, with width and
 * precision always converted to int. The choice lives in a chain of specialization nodes headed by
 * specialization_. The chain starts as a single uninitialized node; on first use it inspects the
 * values, builds a matching specialization and links it in, so later calls with the same kinds of
 * value reach format directly. Every chain node reaches the children and the formatter through a
 * shared root reference, which must be re-pointed whenever the tree is copied.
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

@GeneratedBy(FormatIntegerBinaryNode.class)
public final class FormatIntegerBinaryNodeGen extends FormatIntegerBinaryNode implements SpecializedNode {

    /**
     * Width source. It, precision_ and value_ are evaluated in this order by BaseNode_.execute and
     * returned in the same order by getSuppliedChildren.
     */
    @Node.Child private FormatNode width_;
    @Node.Child private FormatNode precision_;
    @Node.Child private FormatNode value_;

    /**
     * Head of the specialization chain. Every execute call passes through it, and the chain
     * replaces this field as specializations are added or a polymorphic node takes the head.
     */
    @Node.Child private BaseNode_ specialization_;

    private FormatIntegerBinaryNodeGen(char format, boolean hasPlusFlag, boolean useAlternativeFormat, boolean hasMinusFlag, boolean hasSpaceFlag, boolean hasZeroFlag, FormatNode width, FormatNode precision, FormatNode value) {
        super(format, hasPlusFlag, useAlternativeFormat, hasMinusFlag, hasSpaceFlag, hasZeroFlag);
        this.width_ = width;
        this.precision_ = precision;
        this.value_ = value;
        // Starting with the uninitialized node means the first execution always inspects the
        // values before any format overload is picked.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of the current chain rather than a fixed value, so it follows the chain
        // as specializations are added.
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
        // A plain copy would leave the copied chain nodes pointing their root at the original
        // node; updateRoot re-points them through setRoot so the copy uses its own children and
        // flags.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static FormatIntegerBinaryNode create(char format, boolean hasPlusFlag, boolean useAlternativeFormat, boolean hasMinusFlag, boolean hasSpaceFlag, boolean hasZeroFlag, FormatNode width, FormatNode precision, FormatNode value) {
        return new FormatIntegerBinaryNodeGen(format, hasPlusFlag, useAlternativeFormat, hasMinusFlag, hasSpaceFlag, hasZeroFlag, width, precision, value);
    }

    @GeneratedBy(FormatIntegerBinaryNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked compilation-final so compiled code can treat it as a constant; only setRoot
         * changes it, which is why deepCopy must call updateRoot.
         */
        @CompilerDirectives.CompilationFinal protected FormatIntegerBinaryNodeGen root;

        BaseNode_(FormatIntegerBinaryNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            this.root = (FormatIntegerBinaryNodeGen) newRoot;
        }

        protected final Node[] getSuppliedChildren() {
            // The array order matches the width, precision, value parameter order of
            // executeByteArray_.
            Node[] nextChildren = new Node[3];
            nextChildren[0] = root.width_;
            nextChildren[1] = root.precision_;
            nextChildren[2] = root.value_;
            return nextChildren;
        }

        /**
         * Lets the chain run a node on values that were already computed, so the children are not
         * evaluated a second time.
         */
        public final Object acceptAndExecute(Frame frameValue, Object width, Object precision, Object value) {
            return executeByteArray_((VirtualFrame) frameValue, width, precision, value);
        }

        public abstract byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value);

        public Object execute(VirtualFrame frameValue) {
            // Each child is evaluated exactly once, before any type check, and the specializations
            // then work only on these three values.
            Object width = root.width_.execute(frameValue);
            Object precision = root.precision_.execute(frameValue);
            Object value = root.value_.execute(frameValue);

            return executeByteArray_((VirtualFrame) frameValue, width, precision, value);
        }

        /**
         * Chooses a specialization for values that no node in the chain accepted. Width and
         * precision must both convert implicitly to int. Then a value that also converts to int
         * selects Format0Node_, and a DynamicObject that FormatGuards accepts as a Bignum selects
         * Format1Node_. Example: width 5 and precision 0 with a Bignum value fail the int test and
         * yield Format1Node_. Any other combination, such as a width that is not an integer,
         * returns null, meaning no specialization fits.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object width, Object precision, Object value) {
            {
                if (RubyTypesGen.isImplicitInteger(width)) {
                    if (RubyTypesGen.isImplicitInteger(precision)) {
                        if (RubyTypesGen.isImplicitInteger(value)) {
                            return Format0Node_.create(root, width, precision, value);
                        } else if (value instanceof DynamicObject) {
                            DynamicObject verifiedBignum = (DynamicObject) value;
                            if (FormatGuards.isRubyBignum(verifiedBignum)) {
                                // Only width and precision are passed on, because the Bignum path
                                // checks the value by its DynamicObject kind and records no source
                                // class for it.
                                return Format1Node_.create(root, width, precision);
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Used once the chain holds more than one specialization; this node then sits at the head
         * and forwards each call to the rest.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(FormatIntegerBinaryNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FormatIntegerBinaryNodeGen root) {
            // Integer.MAX_VALUE ranks this node after every specialization, so it runs only when
            // all of them reject the values.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            // Hands the values to the chain machinery, which calls createNext, links the new node
            // in and runs it. The cast holds because every format overload reached here returns
            // byte[].
            return (byte[]) uninitialized(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerBinaryNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(FormatIntegerBinaryNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FormatIntegerBinaryNodeGen root) {
            // Index 0 keeps this node ahead of the specializations it forwards to.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object width, Object precision, Object value) {
            // polymorphicMerge keeps this node at the head while newly created specializations are
            // linked in behind it.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, width, precision, value));
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            // Makes no type checks of its own; each following node tests its own guards.
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerBinaryNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "format(int, int, int)", value = FormatIntegerBinaryNode.class)
    private static final class Format0Node_ extends BaseNode_ {

        /**
         * Records the class each value had when this node was built. Later guards test exactly
         * these classes rather than every type that converts to int.
         */
        private final Class<?> widthImplicitType;
        private final Class<?> precisionImplicitType;
        private final Class<?> valueImplicitType;

        Format0Node_(FormatIntegerBinaryNodeGen root, Object exception0, Object exception1, Object exception2) {
            // Index 1 ranks the all-int case ahead of the Bignum case, which uses index 2.
            super(root, 1);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(exception0);
            this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(exception1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(exception2);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two int specializations built from different source classes count as different
            // nodes. A new source type therefore adds a node instead of being merged with this
            // one.
            return super.isSame(other) && this.widthImplicitType == ((Format0Node_) other).widthImplicitType && this.precisionImplicitType == ((Format0Node_) other).precisionImplicitType && this.valueImplicitType == ((Format0Node_) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            // Each value must still have its recorded class. If width first arrived as one class
            // and later as another, this guard fails and the call moves on, so the uninitialized
            // end can add a second Format0Node_.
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
            // Any failing guard passes all three values unchanged to the next node in the chain.
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerBinaryNodeGen root, Object exception0, Object exception1, Object exception2) {
            return new Format0Node_(root, exception0, exception1, exception2);
        }

    }

    @GeneratedBy(methodName = "format(int, int, DynamicObject)", value = FormatIntegerBinaryNode.class)
    private static final class Format1Node_ extends BaseNode_ {

        /**
         * No class is kept for the value, because the value is accepted by the DynamicObject and
         * Bignum test rather than by conversion.
         */
        private final Class<?> widthImplicitType;
        private final Class<?> precisionImplicitType;

        Format1Node_(FormatIntegerBinaryNodeGen root, Object exception0, Object exception1) {
            super(root, 2);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(exception0);
            this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(exception1);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.widthImplicitType == ((Format1Node_) other).widthImplicitType && this.precisionImplicitType == ((Format1Node_) other).precisionImplicitType;
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object width, Object precision, Object value) {
            if (RubyTypesGen.isImplicitInteger(width, this.widthImplicitType)) {
                int width0 = RubyTypesGen.asImplicitInteger(width, this.widthImplicitType);
                if (RubyTypesGen.isImplicitInteger(precision, this.precisionImplicitType)) {
                    int precision0 = RubyTypesGen.asImplicitInteger(precision, this.precisionImplicitType);
                    // Unlike width and precision, the value is not converted. It must be a
                    // DynamicObject that FormatGuards classifies as a Bignum, or the call falls
                    // through.
                    if (value instanceof DynamicObject) {
                        DynamicObject verifiedBignum = (DynamicObject) value;
                        if (FormatGuards.isRubyBignum(verifiedBignum)) {
                            return root.format(width0, precision0, verifiedBignum);
                        }
                    }
                }
            }
            return getNext().executeByteArray_(frameValue, width, precision, value);
        }

        static BaseNode_ create(FormatIntegerBinaryNodeGen root, Object exception0, Object exception1) {
            return new Format1Node_(root, exception0, exception1);
        }

    }

}
