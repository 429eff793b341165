/*
 * Reads one value from the format source and sends it to the ReadIntegerNode.read overload that
 * matches its runtime shape: a value FormatGuards.isNull accepts, or an int[], long[], double[] or
 * Object[] array. The public node holds the source child and the head of a chain of specialization
 * nodes, and execute hands each call to that head. The head evaluates the source once and passes
 * the value down the chain until a node's guard accepts it. The chain starts as a single
 * uninitialized node, which adds a matching read node when a new shape first arrives; once several
 * shapes have been seen, a polymorphic node leads the chain.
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

@GeneratedBy(ReadIntegerNode.class)
public final class ReadIntegerNodeGen extends ReadIntegerNode implements SpecializedNode {

    /**
     * Produces the value to be read; BaseNode_.execute evaluates it once per call, and the
     * specialization nodes never evaluate it themselves.
     */
    @Child private SourceNode source_;
    /**
     * Head of the specialization chain; it starts as an UninitializedNode_ and is replaced as the
     * chain rewrites itself, so callers go through this field each time instead of keeping a
     * reference.
     */
    @Child private BaseNode_ specialization_;

    private ReadIntegerNodeGen(SourceNode source) {
        this.source_ = source;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whatever node currently heads the chain, so the value moves from
        // uninitialized to monomorphic or polymorphic as value shapes are seen.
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

    @GeneratedBy(ReadIntegerNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, through which specializations reach source_ and the
         * read overloads; CompilationFinal lets compiled code treat it as a constant, and only
         * setRoot changes it.
         */
        @CompilerDirectives.CompilationFinal protected ReadIntegerNodeGen root;

        BaseNode_(ReadIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((ReadIntegerNodeGen) root);
        }

        /**
         * Gives the specialization framework the one child whose value execute_ receives.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.source_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            // The framework supplies a plain Frame, and the cast turns it into the VirtualFrame
            // type that execute_ and the read overloads take.
            return this.execute_((com.oracle.truffle.api.frame.VirtualFrame) frame, value);
        }

        public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            // The source runs here, once, at the chain head; every node further down receives this
            // same value, so a failed guard never triggers a second read from the source.
            Object value = root.source_.execute(frame);
            return execute_(frame, value);
        }

        protected final SpecializationNode createNext(Frame frame, Object value) {
            // Branches are tried in order, so the isNull test takes precedence over every array
            // test. For example, an int[] value yields a Read1Node_, while a String matches
            // nothing and null is returned, meaning no specialization handles it. Primitive arrays
            // are not Object[] instances, so the final branch cannot capture them.
            if (FormatGuards.isNull(value)) {
                return Read0Node_.create(root);
            } else if (value instanceof int[]) {
                return Read1Node_.create(root);
            } else if (value instanceof long[]) {
                return Read2Node_.create(root);
            } else if (value instanceof double[]) {
                return Read3Node_.create(root);
            } else if (value instanceof Object[]) {
                return Read4Node_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * Every node this class creates extends BaseNode_, so the cast from the framework's next
         * field is valid for all of them.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ReadIntegerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadIntegerNodeGen root) {
            // Integer.MAX_VALUE ranks this node after every other node, so it is reached only when
            // no earlier node's guard accepted the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // uninitialized builds a node with createNext, links it into the chain, and then
            // executes the value through that new node.
            return this.uninitialized(frame, value);
        }

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ReadIntegerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadIntegerNodeGen root) {
            // Index 0 places this node ahead of the read nodes, whose indices run from 1 to 5.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // When a further value shape appears, this folds the newly created specialization into
            // the chain behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // This node has no guard of its own, so it passes the value unchanged to the first
            // specialization behind it.
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadIntegerNode.class)
    private static final class Read0Node_ extends BaseNode_ {

        Read0Node_(ReadIntegerNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // This guard matches createNext's first branch. A value it rejects moves on down the
            // chain and, if nothing accepts it, reaches the uninitialized node, which may add
            // another specialization.
            if (FormatGuards.isNull(value)) {
                return root.read(frame, value);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new Read0Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadIntegerNode.class)
    private static final class Read1Node_ extends BaseNode_ {

        Read1Node_(ReadIntegerNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // Each read node follows the same steps: test the runtime type, cast, and call the
            // read overload for that type. On a mismatch, the value moves on unchanged.
            if (value instanceof int[]) {
                int[] array = (int[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new Read1Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadIntegerNode.class)
    private static final class Read2Node_ extends BaseNode_ {

        Read2Node_(ReadIntegerNodeGen root) {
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

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new Read2Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadIntegerNode.class)
    private static final class Read3Node_ extends BaseNode_ {

        Read3Node_(ReadIntegerNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            if (value instanceof double[]) {
                double[] array = (double[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new Read3Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadIntegerNode.class)
    private static final class Read4Node_ extends BaseNode_ {

        Read4Node_(ReadIntegerNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadIntegerNodeGen root) {
            return new Read4Node_(root);
        }
    }

    @Override
    public Node deepCopy() {
        // A plain copy leaves the copied chain's root fields pointing at the node that was copied;
        // updateRoot re-points them to the new copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * This factory is the only way to build the node, since the constructor is private, and every
     * new node starts with an uninitialized chain.
     */
    public static ReadIntegerNode create(SourceNode source) {
        return new ReadIntegerNodeGen(source);
    }
}
