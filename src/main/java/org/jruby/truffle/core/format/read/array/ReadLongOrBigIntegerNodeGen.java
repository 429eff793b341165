/*
 * Reads one value from the format source and sends it to the ReadLongOrBigIntegerNode.read
 * overload for its runtime shape: a value FormatGuards.isNull accepts, or an int[], long[] or
 * Object[] array. Unlike the integer and string readers, this node has no branch for double[]. The
 * public node owns the source child and the head of a specialization chain; execute delegates to
 * that head, which evaluates the source once and passes the value along the chain. The chain
 * starts as one uninitialized node that adds a matching read node on demand, and gains a
 * polymorphic head once several shapes occur. For a null-guarded value, the result is null rather
 * than a read value.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.read.SourceNode;

@GeneratedBy(ReadLongOrBigIntegerNode.class)
public final class ReadLongOrBigIntegerNodeGen extends ReadLongOrBigIntegerNode implements SpecializedNode {

    /**
     * Yields the value to be read; only BaseNode_.execute evaluates it, once per execution.
     */
    @Child private SourceNode source_;
    /**
     * Current head of the specialization chain, replaced as specializations are added; execute and
     * getCost always read it from this field.
     */
    @Child private BaseNode_ specialization_;

    private ReadLongOrBigIntegerNodeGen(SourceNode source) {
        this.source_ = source;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the chain head, so it reflects how many value shapes have been specialized
        // so far.
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @GeneratedBy(ReadLongOrBigIntegerNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Links each specialization back to this node so it can read source_ and call the read
         * overloads; setRoot is the only method here that reassigns it.
         */
        @CompilerDirectives.CompilationFinal protected ReadLongOrBigIntegerNodeGen root;

        BaseNode_(ReadLongOrBigIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((ReadLongOrBigIntegerNodeGen) root);
        }

        /**
         * The framework sees exactly one supplied child, matching the single value parameter of
         * execute_.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.source_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            // The cast narrows the framework's Frame to the VirtualFrame type that the read
            // overloads expect.
            return this.execute_((com.oracle.truffle.api.frame.VirtualFrame) frame, value);
        }

        public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            // Evaluating the source here, before any guard runs, means each node down the chain
            // tests the same value without re-reading it.
            Object value = root.source_.execute(frame);
            return execute_(frame, value);
        }

        protected final SpecializationNode createNext(Frame frame, Object value) {
            // The order is null test, then int[], long[] and Object[]. A double[] value matches
            // none of these branches, so null comes back and no specialization is built for it.
            // For example, a long[] value yields a Read2Node_ with index 3.
            if (FormatGuards.isNull(value)) {
                return Read0Node_.create(root);
            } else if (value instanceof int[]) {
                return Read1Node_.create(root);
            } else if (value instanceof long[]) {
                return Read2Node_.create(root);
            } else if (value instanceof Object[]) {
                return Read3Node_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // Safe to cast, since every node this class creates is a BaseNode_.
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ReadLongOrBigIntegerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadLongOrBigIntegerNodeGen root) {
            // The highest possible index keeps this node at the tail, behind every read node.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // On a value no earlier node accepted, this asks createNext for a matching node, links
            // it into the chain, and runs the value through it.
            return this.uninitialized(frame, value);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ReadLongOrBigIntegerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadLongOrBigIntegerNodeGen root) {
            // Index 0 ranks this node before the read nodes, which use indices 1 to 4.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Folds a newly created specialization into the chain under this polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // With no guard of its own, this node simply forwards to the first read node behind
            // it.
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadLongOrBigIntegerNode.class)
    private static final class Read0Node_ extends BaseNode_ {

        Read0Node_(ReadLongOrBigIntegerNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            if (FormatGuards.isNull(value)) {
                // The read call on this path runs for its effect only; whatever it yields is
                // discarded, and the node returns null for such values.
                root.read(frame, value);
                return null;
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new Read0Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadLongOrBigIntegerNode.class)
    private static final class Read1Node_ extends BaseNode_ {

        Read1Node_(ReadLongOrBigIntegerNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // Values that are not int[] skip this node and go on down the chain with no change.
            if (value instanceof int[]) {
                int[] array = (int[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new Read1Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadLongOrBigIntegerNode.class)
    private static final class Read2Node_ extends BaseNode_ {

        Read2Node_(ReadLongOrBigIntegerNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            if (value instanceof long[]) {
                long[] array = (long[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new Read2Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadLongOrBigIntegerNode.class)
    private static final class Read3Node_ extends BaseNode_ {

        Read3Node_(ReadLongOrBigIntegerNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // Last array shape here; a value rejected by this guard continues down the chain
            // toward the uninitialized tail.
            if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new Read3Node_(root);
        }
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot uses setRoot so the copied specializations refer to the new
        // node instead of the one it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadLongOrBigIntegerNode create(SourceNode source) {
        // Builds a node whose chain always starts uninitialized, whatever source is given.
        return new ReadLongOrBigIntegerNodeGen(source);
    }
}
