/*
 * Builds a self-specializing Truffle node that evaluates a width child and a value child, then
 * passes an int width and a byte[] value to the inherited write method. Execution goes through a
 * chain of SpecializationNode objects whose head is held in specialization_. The chain starts as a
 * single uninitialized node, which on first use asks createNext for a WriteNode_ suited to the
 * observed width class. Each chain node keeps a back-reference to this outer node so it can read
 * the children and call write.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(WritePaddedBytesNode.class)
public final class WritePaddedBytesNodeGen extends WritePaddedBytesNode implements SpecializedNode {

    /**
     * Evaluated first on every execution, before value_; its result must be integer-like for the
     * write case to apply.
     */
    @Child private FormatNode width_;
    @Child private FormatNode value_;
    /**
     * Head of the specialization chain; every execute and cost query goes through it, and it is
     * replaced as the chain specializes.
     */
    @Child private BaseNode_ specialization_;

    private WritePaddedBytesNodeGen(boolean leftJustified, FormatNode width, FormatNode value) {
        super(leftJustified);
        this.width_ = width;
        this.value_ = value;
        // Every new node starts unspecialized, so the first execution decides which case to
        // install.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is taken from the chain head, so it tracks the current specialization state rather
        // than a fixed value.
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied tree still holds chain nodes whose root points at the original; updateRoot
        // repoints them at the copy so the copy reads its own children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WritePaddedBytesNode create(boolean leftJustified, FormatNode width, FormatNode value) {
        return new WritePaddedBytesNodeGen(leftJustified, width, value);
    }

    @GeneratedBy(WritePaddedBytesNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked CompilationFinal so compiled code can treat it as constant; it changes only
         * through setRoot when a tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected WritePaddedBytesNodeGen root;

        BaseNode_(WritePaddedBytesNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WritePaddedBytesNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Order is width then value, matching the argument order of execute_ and
            // acceptAndExecute.
            return new Node[]{root.width_, root.value_};
        }

        @SuppressWarnings("unused")
        public final Object acceptAndExecute(Frame frameValue, Object widthValue, Object valueValue) {
            // Entry point for callers that already hold the evaluated child values, so the
            // children are not run a second time.
            return execute_((VirtualFrame) frameValue, widthValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object widthValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // Width is evaluated before value, so any side effects of the children happen in that
            // order.
            Object widthValue_ = root.width_.execute(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, widthValue_, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object widthValue, Object valueValue) {
            // The only case needs a width RubyTypesGen accepts as an implicit integer and a byte[]
            // value; any other pair, such as a non-numeric width, gets null, meaning no case fits.
            if (RubyTypesGen.isImplicitInteger(widthValue)) {
                if (valueValue instanceof byte[]) {
                    return WriteNode_.create(root, widthValue);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(WritePaddedBytesNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WritePaddedBytesNodeGen root) {
            // Integer.MAX_VALUE depth keeps this node at the end of the chain, where values
            // rejected by every installed case land.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            return uninitialized(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(WritePaddedBytesNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WritePaddedBytesNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WritePaddedBytesNodeGen root) {
            // Depth 0 places it at the head, ahead of every concrete case.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object widthValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, widthValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            // Holds no logic of its own; it forwards to the first concrete case in the chain.
            return getNext().execute_(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(WritePaddedBytesNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "write(VirtualFrame, int, byte[])", value = WritePaddedBytesNode.class)
    private static final class WriteNode_ extends BaseNode_ {

        /**
         * Class the width arrived as on first use; the guard checks only this class and converts
         * from it, so a width of another class falls through.
         */
        private final Class<?> widthImplicitType;

        WriteNode_(WritePaddedBytesNodeGen root, Object widthValue) {
            super(root, 1);
            this.widthImplicitType = RubyTypesGen.getImplicitIntegerClass(widthValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two write nodes count as the same only when their width classes match, so each
            // source class of width gets its own chain entry.
            return super.isSame(other) && this.widthImplicitType == ((WriteNode_) other).widthImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object widthValue, Object valueValue) {
            // On a failed guard the values go to the next chain node instead of being converted,
            // which avoids a failing cast.
            if (RubyTypesGen.isImplicitInteger(widthValue, widthImplicitType)) {
                if (valueValue instanceof byte[]) {
                    int widthValue_ = RubyTypesGen.asImplicitInteger(widthValue, widthImplicitType);
                    byte[] valueValue_ = (byte[]) valueValue;
                    return root.write(frameValue, widthValue_, valueValue_);
                }
            }
            return getNext().execute_(frameValue, widthValue, valueValue);
        }

        static BaseNode_ create(WritePaddedBytesNodeGen root, Object widthValue) {
            return new WriteNode_(root, widthValue);
        }
    }
}
