/*
 * Evaluates the source child once per call and dispatches on the runtime type of its result to one
 * of five read overloads inherited from ReadValueNode: a value accepted by PackGuards.isNull, an
 * int[], a long[], a double[] or an Object[]. Dispatch runs through a chain of specialization
 * nodes held in the specialization field. The chain starts as an UninitializedNode; when it first
 * sees a value, createNext picks the matching case node and the SpecializationNode base class adds
 * it. createPolymorphic supplies the PolymorphicNode head for when cases are combined. Each case
 * node tests its own type and passes any other value on to next.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackGuards;
import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadValueNode.class)
public final class ReadValueNodeGen extends ReadValueNode implements SpecializedNode {

    @Child private SourceNode source;
    /**
     * This field holds the head of the dispatch chain and is replaced as cases are added. That is
     * why getCost asks it for its cost instead of returning a fixed value.
     */
    @Child private BaseNode specialization;

    private ReadValueNodeGen(RubyContext context, SourceNode source) {
        super(context);
        this.source = source;
        this.specialization = UninitializedNode.create(this);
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
        // After the copy, the chain nodes' root fields still point at the node that was copied.
        // updateRoot rebinds them to the copy; setRoot below accepts that root as a plain Node and
        // casts it.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadValueNode create(RubyContext context, SourceNode source) {
        return new ReadValueNodeGen(context, source);
    }

    @GeneratedBy(ReadValueNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach the source child and the read
         * overloads. It is compilation-final so compiled code can treat it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected ReadValueNodeGen root;

        BaseNode(ReadValueNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReadValueNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Reports source as the child whose value the chain dispatches on.
            return new Node[] {root.source};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object other) {
            return executeSpecialized((VirtualFrame) frameValue, other);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object other);

        public Object execute(VirtualFrame frameValue) {
            // Source is evaluated here, once, at the head of the chain. Each case node below
            // receives the value already read and does not execute source again.
            final Object other = root.source.execute(frameValue);
            return executeSpecialized(frameValue, other);
        }

        protected final SpecializationNode createNext(Frame frame, Object other) {
            // The tests run in this order and the first match wins. Primitive arrays are never
            // Object[], so only reference arrays reach the last case, for example an Object[] or a
            // String[]. A value that matches no test gets null, which leaves the unsupported type
            // to the base class.
            if (PackGuards.isNull(other)) {
                return Read0Node.create(root);
            } else if (other instanceof int[]) {
                return Read1Node.create(root);
            } else if (other instanceof long[]) {
                return Read2Node.create(root);
            } else if (other instanceof double[]) {
                return Read3Node.create(root);
            } else if (other instanceof Object[]) {
                return Read4Node.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ReadValueNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReadValueNodeGen root) {
            // Depth is Integer.MAX_VALUE here, 0 for PolymorphicNode and 1 to 5 for the case
            // nodes, in the order createNext tests them. The base class orders the chain by these
            // numbers.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            // Hands the value to the base class, which builds a case through createNext and runs
            // it.
            return uninitialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ReadValueNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReadValueNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object other) {
            // Runs the ordinary merge, then lets polymorphicMerge fold the new case node into the
            // chain below this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, other));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            // The head makes no type test of its own; dispatch starts at the first case node below
            // it.
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadValueNode.class)
    private static final class Read0Node extends BaseNode {

        Read0Node(ReadValueNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (PackGuards.isNull(other)) {
                // The read result is thrown away, so this case always yields null for a value that
                // passes isNull, whatever read returns.
                root.read(frameValue, other);
                return null;
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new Read0Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadValueNode.class)
    private static final class Read1Node extends BaseNode {

        Read1Node(ReadValueNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof int[]) {
                final int[] array = (int[]) other;
                // Each typed case casts once after its instanceof test and calls the matching
                // overload. A miss goes on to next, so that another case or the base class can
                // handle the value.
                return root.read(frameValue, array);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new Read1Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadValueNode.class)
    private static final class Read2Node extends BaseNode {

        Read2Node(ReadValueNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof long[]) {
                final long[] array = (long[]) other;
                return root.read(frameValue, array);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new Read2Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadValueNode.class)
    private static final class Read3Node extends BaseNode {

        Read3Node(ReadValueNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof double[]) {
                final double[] array = (double[]) other;
                return root.read(frameValue, array);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new Read3Node(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadValueNode.class)
    private static final class Read4Node extends BaseNode {

        Read4Node(ReadValueNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof Object[]) {
                final Object[] array = (Object[]) other;
                return root.read(frameValue, array);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(ReadValueNodeGen root) {
            return new Read4Node(root);
        }
    }
}
