/*
 * Formats a double for human-readable output, sending values that pass the root's isInteger test
 * to formatInteger and all others to format. The root evaluates its single value child and passes
 * the result to a chain of specialization nodes that starts uninitialized. createNext adds
 * FormatIntegerNode_ or FormatNode_ according to the first value it sees of each kind. Because the
 * two nodes use opposite isInteger guards, a value of a recorded class is taken by at most one of
 * them, and a chain that has seen both kinds holds both behind a polymorphic head.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.VirtualFrame;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(FormatFloatHumanReadableNode.class)
@SuppressWarnings("unused")
public final class FormatFloatHumanReadableNodeGen extends FormatFloatHumanReadableNode implements SpecializedNode {

    /**
     * Supplies the value; only values convertible under RubyTypesGen's implicit-double rule are
     * accepted by any specialization.
     */
    @Child private FormatNode value_;

    @Child private BaseNode_ specialization_;

    private FormatFloatHumanReadableNodeGen(FormatNode value) {
        this.value_ = value;
        // Starts uninitialized, so the first execute picks a specialization from the first value
        // seen.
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
        // updateRoot points each copied specialization, through setRoot, at the new copy instead
        // of the original root.
        return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
    }

    public static FormatFloatHumanReadableNode create(FormatNode value) {
        return new FormatFloatHumanReadableNodeGen(value);
    }

    /**
     * Shared base of the chain links: keeps the root reference, evaluates the child, and chooses
     * new specializations in createNext.
     */
    @GeneratedBy(FormatFloatHumanReadableNode.class)
    private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

        protected @CompilerDirectives.CompilationFinal FormatFloatHumanReadableNodeGen root;

        BaseNode_(FormatFloatHumanReadableNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (FormatFloatHumanReadableNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            return new com.oracle.truffle.api.nodes.Node[] {root.value_};
        }

        /**
         * Entry for a value already evaluated elsewhere; the frame is cast to VirtualFrame.
         */
        public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object valueValue) {
            return executeByteArray_((VirtualFrame) frameValue, valueValue);
        }

        public abstract byte[] executeByteArray_(VirtualFrame frameValue, Object valueValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            Object valueValue_ = this.root.value_.execute(frameValue);
            return executeByteArray_(frameValue, valueValue_);
        }

        /**
         * Returns null when the value is not an implicit double, so no specialization applies to
         * it.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object valueValue) {
            if ((RubyTypesGen.isImplicitDouble(valueValue))) {
                double valueValue_ = (RubyTypesGen.asImplicitDouble(valueValue));
                // The isInteger result decides which of the two nodes is created; the other kind
                // is added only when a value of that kind later reaches the uninitialized tail.
                if ((root.isInteger(valueValue_))) {
                    return FormatIntegerNode_.create(this.root, valueValue);
                } else {
                    return FormatNode_.create(this.root, valueValue);
                }
            }
            return null;
        }

        /**
         * Used once the chain needs more than one link, for example after values on both sides of
         * isInteger have been seen.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    /**
     * Tail of the chain; reaching it means no existing link accepted the value, and the library's
     * uninitialized handling then consults createNext.
     */
    @GeneratedBy(FormatFloatHumanReadableNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FormatFloatHumanReadableNodeGen root) {
            super(root, 0x7fffffff);
        }

        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object valueValue) {
            // The cast holds because both specializations return byte[].
            return (byte[]) uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(FormatFloatHumanReadableNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Chain head once both specializations exist; it checks nothing and forwards to the first real
     * link.
     */
    @GeneratedBy(FormatFloatHumanReadableNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FormatFloatHumanReadableNodeGen root) {
            super(root, 0);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object valueValue) {
            // polymorphicMerge wraps the usual merge so the polymorphic head stays in front.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object valueValue) {
            return getNext().executeByteArray_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatFloatHumanReadableNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Handles values that pass root.isInteger, re-checking that guard on every call since one
     * value's result says nothing about the next.
     */
    @GeneratedBy(methodName = "formatInteger(double)", value = FormatFloatHumanReadableNode.class)
    private static final class FormatIntegerNode_ extends BaseNode_ {

        /**
         * Class the value arrived as when this node was made; values of another class fall
         * through, and isSame keeps nodes for different classes apart.
         */
        private final Class<?> valueImplicitType;

        FormatIntegerNode_(FormatFloatHumanReadableNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((FormatIntegerNode_) other).valueImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                // A value that now fails isInteger is not converted here but goes down the chain,
                // where FormatNode_ or the uninitialized tail handles it.
                if (root.isInteger(valueValue_)) {
                    return root.formatInteger(valueValue_);
                }
            }
            return getNext().executeByteArray_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatFloatHumanReadableNodeGen root, Object valueValue) {
            return new FormatIntegerNode_(root, valueValue);
        }
    }

    /**
     * Complement of FormatIntegerNode_: takes values of the recorded class that fail
     * root.isInteger and calls format.
     */
    @GeneratedBy(methodName = "format(double)", value = FormatFloatHumanReadableNode.class)
    private static final class FormatNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        FormatNode_(FormatFloatHumanReadableNodeGen root, Object valueValue) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((FormatNode_) other).valueImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                // The negated guard keeps this node from ever handling a value that
                // FormatIntegerNode_ would take.
                if (!root.isInteger(valueValue_)) {
                    return root.format(valueValue_);
                }
            }
            // Mismatches in class or guard move on down the chain, ending at the uninitialized
            // tail, which may add the missing specialization.
            return getNext().executeByteArray_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatFloatHumanReadableNodeGen root, Object valueValue) {
            return new FormatNode_(root, valueValue);
        }
    }
}
