/*
 * Formats one value as a character padded to a width from a child node, choosing at run time
 * between a path that reuses a format string built once per width and a general path that takes
 * any width. The root evaluates its width and value children and hands both to a linked chain of
 * specialization nodes, which starts uninitialized and grows through createNext as new widths
 * arrive. Cached nodes are added per width until getLimit is reached. After that,
 * excludeFormatCached_ sends every further width to the general path, and the cached nodes remove
 * themselves when it is merged in.
 */
package org.jruby.truffle.core.format.format;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.VirtualFrame;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(FormatCharacterNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
@SuppressWarnings("unused")
public final class FormatCharacterNodeGen extends FormatCharacterNode implements SpecializedNode {

    /**
     * Supplies the width, which must convert to an int under RubyTypesGen's implicit-integer rule
     * for any specialization here to accept it.
     */
    @Child private FormatNode width_;
    @Child private FormatNode value_;

    /**
     * Set once the cached path is given up; being compilation-final, compiled code may treat it as
     * a constant, and once true every later createNext goes straight to FormatNode_.
     */
    private @CompilerDirectives.CompilationFinal boolean excludeFormatCached_;

    /**
     * Head of the specialization chain; cost reporting, execution and getSpecializationNode all
     * read it.
     */
    @Child private BaseNode_ specialization_;

    private FormatCharacterNodeGen(boolean hasMinusFlag, FormatNode width, FormatNode value) {
        super(hasMinusFlag);
        this.width_ = width;
        this.value_ = value;
        // Starts uninitialized, so the first execute picks the first specialization from the
        // arguments actually seen.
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
        // Each copied specialization still points at the old root, and updateRoot resets them,
        // through setRoot, to the new copy.
        return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
    }

    public static FormatCharacterNode create(boolean hasMinusFlag, FormatNode width, FormatNode value) {
        return new FormatCharacterNodeGen(hasMinusFlag, width, value);
    }

    /**
     * Common base for every link in the chain: holds the back-reference to the root, evaluates the
     * children, and in createNext decides which specialization to add for arguments no existing
     * link accepts.
     */
    @GeneratedBy(FormatCharacterNode.class)
    private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

        protected @CompilerDirectives.CompilationFinal FormatCharacterNodeGen root;

        BaseNode_(FormatCharacterNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
            this.root = (FormatCharacterNodeGen) root;
        }

        protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
            // Children are listed in argument order, width then value, matching acceptAndExecute's
            // parameters.
            return new com.oracle.truffle.api.nodes.Node[] {root.width_, root.value_};
        }

        public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object valueValue) {
            return executeByteArray_((VirtualFrame) frameValue, widthValue, valueValue);
        }

        public abstract byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object valueValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            // Width is evaluated before value, so the children run in that order.
            Object widthValue_ = this.root.width_.execute(frameValue);
            Object valueValue_ = this.root.value_.execute(frameValue);
            return executeByteArray_(frameValue, widthValue_, valueValue_);
        }

        /**
         * Returns the specialization to insert, or null when the width is not an implicit integer,
         * in which case no specialization here applies.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object valueValue) {
            if ((RubyTypesGen.isImplicitInteger(widthValue))) {
                int widthValue_ = (RubyTypesGen.asImplicitInteger(widthValue));
                int cachedWidth1 = widthValue_;
                if (widthValue_ == cachedWidth1 && this.root.excludeFormatCached_ == false) {
                    // The format string is built once per distinct width and kept in the new node,
                    // so later calls with that width do not rebuild it.
                    String cachedFormatString1 = this.root.makeFormatString(widthValue_);
                    com.oracle.truffle.api.dsl.internal.SpecializationNode s = FormatCachedNode_.create(this.root, widthValue, cachedWidth1, cachedFormatString1);
                    // Caps the number of cached nodes: with a limit of 3 and widths 5, 10 and 15
                    // already cached, a fourth width 20 finds three same nodes, fails this test
                    // and takes the general path below.
                    if (countSame(s) < root.getLimit()) {
                        return s;
                    }
                }
                // Setting the flag makes the switch permanent for this node, so widths never
                // return to caching.
                this.root.excludeFormatCached_ = true;
                return FormatNode_.create(this.root, widthValue);
            }
            return null;
        }

        /**
         * The polymorphic node heads the chain once more than one specialization is present.
         */
        protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    /**
     * Tail of a chain with no specialization yet; executing it hands the arguments to the
     * library's uninitialized handling, which consults createNext.
     */
    @GeneratedBy(FormatCharacterNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FormatCharacterNodeGen root) {
            super(root, 0x7fffffff);
        }

        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            // The cast holds because every specialization here returns byte[].
            return (byte[]) uninitialized(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(FormatCharacterNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Head used once the chain holds several specializations; it performs no checks and forwards
     * to the first real link.
     */
    @GeneratedBy(FormatCharacterNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FormatCharacterNodeGen root) {
            super(root, 0);
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, widthValue, valueValue));
        }

        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            return getNext().executeByteArray_(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(FormatCharacterNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Fast path for one width: matches only that exact int and passes formatCached the string
     * prepared in createNext.
     */
    @GeneratedBy(methodName = "formatCached(VirtualFrame, int, Object, int, String)", value = FormatCharacterNode.class)
    private static final class FormatCachedNode_ extends BaseNode_ {

        private final int cachedWidth;
        private final String cachedFormatString;
        /**
         * Class the width arrived as when this node was made; later widths must share it to
         * convert the same way.
         */
        private final Class<?> widthImplicitType;

        FormatCachedNode_(FormatCharacterNodeGen root, Object widthValue, int cachedWidth, String cachedFormatString) {
            super(root, 1);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(widthValue);
            this.cachedWidth = cachedWidth;
            this.cachedFormatString = cachedFormatString;
        }

        @Override
        public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object valueValue) {
            // A general FormatNode_ covers every width this node does, so when one is merged in
            // the cached nodes are removed rather than kept beside it.
            if (newNode.getClass() == FormatNode_.class) {
                removeSame("Contained by format(VirtualFrame, int, Object)");
            }
            return super.merge(newNode, frameValue, widthValue, valueValue);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            // Cached nodes count as the same kind only if their width source classes also match;
            // countSame in createNext depends on this.
            return super.isSame(other) && widthImplicitType == ((FormatCachedNode_) other).widthImplicitType;
        }

        /**
         * Judges a match by width alone, meaning the same source class and equal to cachedWidth;
         * the value is not examined.
         */
        @Override
        @SuppressWarnings("unused")
        public boolean isIdentical(com.oracle.truffle.api.dsl.internal.SpecializationNode other, com.oracle.truffle.api.frame.Frame frameValue, Object widthValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(widthValue, widthImplicitType)) {
                int widthValue_ = RubyTypesGen.asImplicitInteger(widthValue, widthImplicitType);
                if (widthValue_ == cachedWidth)
                    return true;
            }
            return false;
        }

        @Override
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(widthValue, widthImplicitType)) {
                int widthValue_ = RubyTypesGen.asImplicitInteger(widthValue, widthImplicitType);
                // A node built for width 5 serves width 5; width 7 fails here and is passed down
                // the chain.
                if (widthValue_ == cachedWidth) {
                    return root.formatCached(frameValue, widthValue_, valueValue, cachedWidth, cachedFormatString);
                }
            }
            return getNext().executeByteArray_(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(FormatCharacterNodeGen root, Object widthValue, int cachedWidth, String cachedFormatString) {
            return new FormatCachedNode_(root, widthValue, cachedWidth, cachedFormatString);
        }
    }

    /**
     * General path after caching is abandoned: accepts any width of the recorded source class and
     * calls format with no prepared string.
     */
    @GeneratedBy(methodName = "format(VirtualFrame, int, Object)", value = FormatCharacterNode.class)
    private static final class FormatNode_ extends BaseNode_ {

        private final Class<?> widthImplicitType;

        FormatNode_(FormatCharacterNodeGen root, Object widthValue) {
            super(root, 2);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(widthValue);
        }

        @Override
        public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
            return super.isSame(other) && widthImplicitType == ((FormatNode_) other).widthImplicitType;
        }

        @Override
        @SuppressWarnings("unused")
        public byte[] executeByteArray_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(widthValue, widthImplicitType)) {
                int widthValue_ = RubyTypesGen.asImplicitInteger(widthValue, widthImplicitType);
                return root.format(frameValue, widthValue_, valueValue);
            }
            return getNext().executeByteArray_(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(FormatCharacterNodeGen root, Object widthValue) {
            return new FormatNode_(root, widthValue);
        }
    }
}
