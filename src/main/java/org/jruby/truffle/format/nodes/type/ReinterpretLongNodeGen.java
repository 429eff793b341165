/*
 * Converts the value produced by the child node into a long using a self-rewriting chain of
 * specialization nodes: the root evaluates the child, and then the current head of the chain
 * dispatches on whether the value is a Float or a Double. Each chain node tests its own type and
 * hands anything else to the next node. Unmatched values end at the uninitialized node, which
 * picks and links a new node through createNext. The root and every chain node share the root
 * reference, which deepCopy re-targets.
 */
package org.jruby.truffle.format.nodes.type;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReinterpretLongNode.class)
public final class ReinterpretLongNodeGen extends ReinterpretLongNode implements SpecializedNode {

    /**
     * Operand node evaluated on each execute; its result is the value whose type picks the
     * specialization.
     */
    @Node.Child private PackNode value_;
    /**
     * Head of the specialization chain; starts as the uninitialized node and is replaced as value
     * types are seen, so it must be read on every call rather than cached.
     */
    @Node.Child private BaseNode_ specialization_;

    private ReinterpretLongNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of whichever chain node is currently installed, so it moves from
     * uninitialized to monomorphic or polymorphic as specializations are added.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // The chain head evaluates value_ itself and boxes the long result, so callers of execute
        // receive an Object.
        return specialization_.execute(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot re-points each chain node's root field at the copy through
        // setRoot, so copied nodes do not call the node they were copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReinterpretLongNode create(RubyContext context, PackNode value) {
        return new ReinterpretLongNodeGen(context, value);
    }

    @GeneratedBy(ReinterpretLongNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked compilation-final so compiled code can treat the root as a constant; it changes
         * only through setRoot during a copy.
         */
        protected @CompilerDirectives.CompilationFinal ReinterpretLongNodeGen root;

        BaseNode_(ReinterpretLongNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReinterpretLongNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        /**
         * Bridges the framework's untyped entry into the typed long path; the Frame is assumed to
         * be a VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeLong_((VirtualFrame) frame, value);
        }

        public abstract long executeLong_(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = root.value_.execute(frameValue);
            return executeLong_(frameValue, valueValue_);
        }

        /**
         * Chooses the specialization for a value that no current node accepted: a Float gets the
         * asLong(float) node and a Double gets the asLong(double) node. Any other type yields
         * null, meaning no specialization fits.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (value instanceof Float) {
                return AsLong0Node_.create(root);
            }
            if (value instanceof Double) {
                return AsLong1Node_.create(root);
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

    @GeneratedBy(ReinterpretLongNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReinterpretLongNodeGen root) {
            // The largest index keeps this node at the end of the chain, so it is reached only
            // after every specialized node has declined the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public long executeLong_(VirtualFrame frameValue, Object value) {
            // Specializes on first use, for example a Float 1.5f installs AsLong0Node_ and runs
            // it; the Object result is unboxed back to long.
            return (long)uninitialized(frameValue, value);
        }

        static BaseNode_ create(ReinterpretLongNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ReinterpretLongNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReinterpretLongNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Merges a newly created specialization into an already polymorphic chain instead of
            // replacing the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public long executeLong_(VirtualFrame frameValue, Object value) {
            return getNext().executeLong_(frameValue, value);
        }

        static BaseNode_ create(ReinterpretLongNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "asLong(float)", value = ReinterpretLongNode.class)
    private static final class AsLong0Node_ extends BaseNode_ {

        AsLong0Node_(ReinterpretLongNodeGen root) {
            super(root, 1);
        }

        @Override
        public long executeLong_(VirtualFrame frameValue, Object value) {
            // The type is checked again because the chain may hold several nodes; a Double
            // reaching this Float node falls through to the next node.
            if (value instanceof Float) {
                float value_ = (float) value;
                return root.asLong(value_);
            }
            return getNext().executeLong_(frameValue, value);
        }

        static BaseNode_ create(ReinterpretLongNodeGen root) {
            return new AsLong0Node_(root);
        }
    }

    @GeneratedBy(methodName = "asLong(double)", value = ReinterpretLongNode.class)
    private static final class AsLong1Node_ extends BaseNode_ {

        AsLong1Node_(ReinterpretLongNodeGen root) {
            super(root, 2);
        }

        @Override
        public long executeLong_(VirtualFrame frameValue, Object value) {
            if (value instanceof Double) {
                double value_ = (double) value;
                return root.asLong(value_);
            }
            return getNext().executeLong_(frameValue, value);
        }

        static BaseNode_ create(ReinterpretLongNodeGen root) {
            return new AsLong1Node_(root);
        }
    }
}
