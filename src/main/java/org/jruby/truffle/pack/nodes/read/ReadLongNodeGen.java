/*
 * Reads a long from a pack source by dispatching on the runtime type of the value that the source
 * child produces. execute evaluates the source, then passes that value to a chain of
 * specialization nodes held in the specialization child. The chain starts as a single
 * UninitializedNode. For a value no installed node handles, createNext picks the node whose test
 * matches: the PackGuards.isNull guard, int[], long[], double[] or Object[]. Each such node either
 * calls the matching read overload on the root or hands the value to its next node, and
 * createPolymorphic supplies a node that heads the chain and forwards to the node behind it.
 */
package org.jruby.truffle.pack.nodes.read;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.pack.nodes.PackGuards;
import org.jruby.truffle.pack.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadLongNode.class)
public final class ReadLongNodeGen extends ReadLongNode implements SpecializedNode {

    /**
     * Evaluated by BaseNode.execute on each run; its result is the value that every node in the
     * chain tests.
     */
    @Node.Child private SourceNode source;
    /**
     * Head of the specialization chain; getCost, execute and getSpecializationNode all delegate to
     * it, and the constructor sets it to an UninitializedNode rooted at this node.
     */
    @Node.Child private BaseNode specialization;

    private ReadLongNodeGen(RubyContext context, SourceNode source) {
        super(context);
        this.source = source;
        specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Every chain node keeps a final root reference, so the copy is passed through
        // SpecializationNode.updateRoot, which makes its chain refer to the copy rather than to
        // this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The only way to build the node, since the constructor is private; callers see only the
     * ReadLongNode type.
     */
    public static ReadLongNode create(RubyContext context, SourceNode source) {
        return new ReadLongNodeGen(context, source);
    }

    @GeneratedBy(ReadLongNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back reference to the owning node, used to reach the source child and the read
         * overloads.
         */
        protected final ReadLongNodeGen root;

        BaseNode(ReadLongNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        /**
         * Names the source child as the node whose result is the value each specialization
         * receives.
         */
        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.source };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object sourceValue) {
            return executeLong((VirtualFrame) frameValue, sourceValue);
        }

        public abstract long executeLong(VirtualFrame frameValue, Object sourceValue);

        @Override
        public Object execute(VirtualFrame frameValue) {
            Object sourceValue_ = this.root.source.execute(frameValue);
            return executeLong(frameValue, sourceValue_);
        }

        /**
         * Chooses the node for a value not yet handled, testing in the same order as the chain
         * nodes; for example a long[] yields a Read2Node, while a String or an Integer matches no
         * case and gets null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object sourceValue) {
            if(PackGuards.isNull(sourceValue)) {
                return Read0Node.create(this.root);
            } else if(sourceValue instanceof int[]) {
                return Read1Node.create(this.root);
            } else if(sourceValue instanceof long[]) {
                return Read2Node.create(this.root);
            } else if(sourceValue instanceof double[]) {
                return Read3Node.create(this.root);
            } else if(sourceValue instanceof Object[]) {
                return Read4Node.create(this.root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        /**
         * The node a specialization falls through to when its own test fails.
         */
        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(ReadLongNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReadLongNodeGen root) {
            super(root, 2147483647);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            // Passes the value to uninitialized, which installs a fitting node; the result is cast
            // to long, so it must be a boxed Long or the cast throws ClassCastException.
            return (long) uninitialized(frameValue, sourceValue);
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ReadLongNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReadLongNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object sourceValue) {
            // Lets super.merge combine the new node with the chain first, then hands the new node
            // and that result to polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, sourceValue));
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            // Makes no type test of its own; dispatch starts at the node behind it.
            return getNext().executeLong(frameValue, sourceValue);
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadLongNode.class)
    private static final class Read0Node extends BaseNode {

        Read0Node(ReadLongNodeGen root) {
            super(root, 1);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            // The only case that uses a guard method rather than an instanceof test.
            if (PackGuards.isNull(sourceValue)) {
                return root.read(frameValue, sourceValue);
            } else {
                return getNext().executeLong(frameValue, sourceValue);
            }
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new Read0Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadLongNode.class)
    private static final class Read1Node extends BaseNode {

        Read1Node(ReadLongNodeGen root) {
            super(root, 2);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            if (sourceValue instanceof int[]) {
                int[] sourceValue_ = (int[]) sourceValue;
                return root.read(frameValue, sourceValue_);
            } else {
                // A mismatch passes the value on unchanged, so each installed case is tried in
                // turn until one matches.
                return getNext().executeLong(frameValue, sourceValue);
            }
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new Read1Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadLongNode.class)
    private static final class Read2Node extends BaseNode {

        Read2Node(ReadLongNodeGen root) {
            super(root, 3);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            if (sourceValue instanceof long[]) {
                long[] sourceValue_ = (long[]) sourceValue;
                return root.read(frameValue, sourceValue_);
            } else {
                return getNext().executeLong(frameValue, sourceValue);
            }
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new Read2Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadLongNode.class)
    private static final class Read3Node extends BaseNode {

        Read3Node(ReadLongNodeGen root) {
            super(root, 4);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            if (sourceValue instanceof double[]) {
                double[] sourceValue_ = (double[]) sourceValue;
                return root.read(frameValue, sourceValue_);
            } else {
                return getNext().executeLong(frameValue, sourceValue);
            }
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new Read3Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadLongNode.class)
    private static final class Read4Node extends BaseNode {

        Read4Node(ReadLongNodeGen root) {
            super(root, 5);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object sourceValue) {
            // Primitive arrays are not Object[], so this matches only reference arrays, never the
            // int[], long[] or double[] values of the earlier cases.
            if (sourceValue instanceof Object[]) {
                Object[] sourceValue_ = (Object[]) sourceValue;
                return root.read(frameValue, sourceValue_);
            } else {
                return getNext().executeLong(frameValue, sourceValue);
            }
        }

        static BaseNode create(ReadLongNodeGen root) {
            return new Read4Node(root);
        }
    }
}
