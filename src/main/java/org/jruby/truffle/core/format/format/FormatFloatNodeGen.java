/*
 * Formats a double with an int width and an int precision taken from three child nodes; the format
 * character and flags are fixed at construction. The root evaluates width, precision and value in
 * that order and passes them to a chain of specialization nodes that starts uninitialized.
 * createNext offers a single specialization, FormatInfiniteNode_, which takes any arguments whose
 * width and precision are implicit integers and whose value is an implicit double, and calls the
 * root's formatInfinite. Other argument types yield null. Each node records the source class of
 * all three arguments, so a new combination of classes adds another FormatInfiniteNode_.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(FormatFloatNode.class)
@SuppressWarnings("unused")
public final class FormatFloatNodeGen extends FormatFloatNode implements SpecializedNode {

    /**
     * Supplies the width; it must convert under RubyTypesGen's implicit-integer rule.
     */
    @Child private FormatNode width_;
    /**
     * Supplies the precision, under the same implicit-integer rule as the width.
     */
    @Child private FormatNode precision_;
    /**
     * Supplies the value, which must convert under the implicit-double rule.
     */
    @Child private FormatNode value_;

    @Child private BaseNode_ specialization_;

    private FormatFloatNodeGen(char format, boolean hasSpaceFlag, boolean hasZeroFlag, boolean hasPlusFlag, boolean hasMinusFlag, boolean hasFSharpFlag, FormatNode width, FormatNode precision, FormatNode value) {
        // Format character and the space, zero, plus, minus and sharp flags go to the superclass;
        // only the three operands are children here.
        super(format, hasSpaceFlag, hasZeroFlag, hasPlusFlag, hasMinusFlag, hasFSharpFlag);
        this.width_ = width;
        this.precision_ = precision;
        this.value_ = value;
        // Starts uninitialized, so the first execute builds the specialization from the argument
        // classes actually seen.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public com.oracle.truffle.api.nodes.NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public com.oracle.truffle.api.nodes.Node deepCopy() {
        // updateRoot resets each copied specialization, through setRoot, to the new root rather
        // than the original.
        return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
    }

    public static FormatFloatNode create(char format, boolean hasSpaceFlag, boolean hasZeroFlag, boolean hasPlusFlag, boolean hasMinusFlag, boolean hasFSharpFlag, FormatNode width, FormatNode precision, FormatNode value) {
        return new FormatFloatNodeGen(format, hasSpaceFlag, hasZeroFlag, hasPlusFlag, hasMinusFlag, hasFSharpFlag, width, precision, value);
    }

    /**
     * Shared base for all chain links: holds the root reference, evaluates the three children, and
     * in createNext decides whether the arguments can be specialized at all.
     */
    @GeneratedBy(FormatFloatNode.class)
    private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

        protected @CompilerDirectives.CompilationFinal FormatFloatNodeGen root;

        BaseNode_(FormatFloatNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (FormatFloatNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            // Order is width, precision, value, the same order acceptAndExecute and
            // executeByteArray_ take them.
            return new com.oracle.truffle.api.nodes.Node[] {root.width_, root.precision_, root.value_};
        }

        public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object precisionValue, Object valueValue) {
            return executeByteArray_((VirtualFrame) frameValue, widthValue, precisionValue, valueValue);
        }

        public abstract byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object precisionValue, Object valueValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            // The children run in a fixed order: width, then precision, then value.
            Object widthValue_ = this.root.width_.execute(frameValue);
            Object precisionValue_ = this.root.precision_.execute(frameValue);
            Object valueValue_ = this.root.value_.execute(frameValue);
            return executeByteArray_(frameValue, widthValue_, precisionValue_, valueValue_);
        }

        /**
         * All three conversions must succeed together; if any argument has an unsupported type the
         * method returns null and no specialization is added.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object precisionValue, Object valueValue) {
            if ((RubyTypesGen.isImplicitInteger(widthValue)) && (RubyTypesGen.isImplicitInteger(precisionValue)) && (RubyTypesGen.isImplicitDouble(valueValue))) {
                return FormatInfiniteNode_.create(this.root, widthValue, precisionValue, valueValue);
            }
            return null;
        }

        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
            // Needed once the chain holds more than one FormatInfiniteNode_, for example when the
            // width first arrives as one implicit-integer class and later as another.
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    /**
     * Tail of the chain; executing it passes the arguments to the library's uninitialized
     * handling, which consults createNext.
     */
    @GeneratedBy(FormatFloatNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FormatFloatNodeGen root) {
            super(root, 0x7fffffff);
        }

        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object precisionValue, Object valueValue) {
            // The cast holds because the only specialization returns byte[].
            return (byte[]) uninitialized(frameValue, widthValue, precisionValue, valueValue);
        }

        static BaseNode_ create(FormatFloatNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Head of the chain when it has several links; it checks nothing and forwards to the first of
     * them.
     */
    @GeneratedBy(FormatFloatNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FormatFloatNodeGen root) {
            super(root, 0);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object precisionValue, Object valueValue) {
            // polymorphicMerge wraps the usual merge so this head remains in front of the other
            // links.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, widthValue, precisionValue, valueValue));
        }

        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object precisionValue, Object valueValue) {
            return getNext().executeByteArray_(frameValue, widthValue, precisionValue, valueValue);
        }

        static BaseNode_ create(FormatFloatNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Sole specialization: converts all three arguments using the classes recorded at creation and
     * calls formatInfinite, whatever their numeric values.
     */
    @GeneratedBy(methodName = "formatInfinite(int, int, double)", value = FormatFloatNode.class)
    private static final class FormatInfiniteNode_ extends BaseNode_ {

        /**
         * Source class of each argument when this node was made; later arguments must match all
         * three to be converted here.
         */
        private final Class<?> widthImplicitType;
        private final Class<?> precisionImplicitType;
        private final Class<?> valueImplicitType;

        FormatInfiniteNode_(FormatFloatNodeGen root, Object widthValue, Object precisionValue, Object valueValue) {
            super(root, 1);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(widthValue);
            this.precisionImplicitType = RubyTypesGen.getImplicitIntegerClass(precisionValue);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            // Two nodes are the same kind only when all three recorded classes match, so a change
            // in any one leads to a separate node.
            return super.isSame(other) && widthImplicitType == ((FormatInfiniteNode_) other).widthImplicitType && precisionImplicitType == ((FormatInfiniteNode_) other).precisionImplicitType && valueImplicitType == ((FormatInfiniteNode_) other).valueImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object precisionValue, Object valueValue) {
            // No guard on the numbers themselves: every combination whose three classes match is
            // handled here.
            if (RubyTypesGen.isImplicitInteger(widthValue, widthImplicitType) && RubyTypesGen.isImplicitInteger(precisionValue, precisionImplicitType) && RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                int widthValue_ = RubyTypesGen.asImplicitInteger(widthValue, widthImplicitType);
                int precisionValue_ = RubyTypesGen.asImplicitInteger(precisionValue, precisionImplicitType);
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                return root.formatInfinite(widthValue_, precisionValue_, valueValue_);
            }
            // A class mismatch in any argument falls down the chain, eventually reaching the
            // uninitialized tail, which may add a node for the new combination.
            return getNext().executeByteArray_(frameValue, widthValue, precisionValue, valueValue);
        }

        static BaseNode_ create(FormatFloatNodeGen root, Object widthValue, Object precisionValue, Object valueValue) {
            return new FormatInfiniteNode_(root, widthValue, precisionValue, valueValue);
        }
    }
}
