/*
 * Reads a double from whatever the source child yields, choosing by its runtime shape among the
 * parent's read overloads for null, int[], long[], double[] and Object[]. The root only delegates
 * to a chain of specialization nodes held in specialization_, which begins as a single
 * uninitialized node. On a call with a new shape, createNext picks the case node for it. Each case
 * node tests its own type and otherwise forwards the same value to the next link.
 * createPolymorphic supplies a node that only forwards, for when several shapes are in play.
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

@GeneratedBy(ReadDoubleNode.class)
public final class ReadDoubleNodeGen extends ReadDoubleNode implements SpecializedNode {

    @Child private SourceNode source_;
    /**
     * Head of the specialization chain that execute and getCost delegate to; it starts as
     * UninitializedNode_.
     */
    @Child private BaseNode_ specialization_;

    private ReadDoubleNodeGen(SourceNode source) {
        this.source_ = source;
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Each chain node stores its root in a field, so the copy is handed to
        // SpecializationNode.updateRoot; setRoot is the hook that accepts a new root.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadDoubleNode create(SourceNode source) {
        return new ReadDoubleNodeGen(source);
    }

    @GeneratedBy(ReadDoubleNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node: case nodes call its read overloads, and execute reaches the source child
         * through it.
         */
        @CompilerDirectives.CompilationFinal protected ReadDoubleNodeGen root;

        BaseNode_(ReadDoubleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            // Callers must pass a ReadDoubleNodeGen; any other Node fails this cast.
            this.root = (ReadDoubleNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Gives the base class the one child whose value the chain dispatches on.
            return new Node[] {root.source_};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object sourceValue) {
            // Entry used when the base class already holds the evaluated source value; the frame
            // is cast back to VirtualFrame and the double result is boxed on return.
            return executeDouble_((VirtualFrame) frame, sourceValue);
        }

        public abstract double executeDouble_(VirtualFrame frame, Object sourceValue);

        public Object execute(VirtualFrame frame) {
            // The source child runs once per execution, and that same value is handed down the
            // chain, so a failed type test in one link never evaluates it again.
            Object sourceValue = root.source_.execute(frame);
            return executeDouble_(frame, sourceValue);
        }

        protected final SpecializationNode createNext(Frame frame, Object sourceValue) {
            // Checks run in this order: null, int[], long[], double[], Object[]. For example a
            // long[] source yields Read2Node_, while a value matching none of them, such as a
            // String, gets null, meaning no case applies.
            if (FormatGuards.isNull(sourceValue)) {
                return Read0Node_.create(root);
            } else if (sourceValue instanceof int[]) {
                return Read1Node_.create(root);
            } else if (sourceValue instanceof long[]) {
                return Read2Node_.create(root);
            } else if (sourceValue instanceof double[]) {
                return Read3Node_.create(root);
            } else if (sourceValue instanceof Object[]) {
                return Read4Node_.create(root);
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

    @GeneratedBy(ReadDoubleNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadDoubleNodeGen root) {
            // Index Integer.MAX_VALUE, against 0 for the polymorphic node and 1 to 5 for the case
            // nodes in createNext's check order.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            // The base class's uninitialized handling returns an Object, which is unboxed here to
            // double.
            return (double) uninitialized(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ReadDoubleNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadDoubleNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object sourceValue) {
            // Runs the base merge first, then passes its result to polymorphicMerge together with
            // the new case node.
            return polymorphicMerge(newNode, super.merge(newNode, frame, sourceValue));
        }

        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            // Does no type test itself; the case nodes behind it decide.
            return getNext().executeDouble_(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadDoubleNode.class)
    private static final class Read0Node_ extends BaseNode_ {

        Read0Node_(ReadDoubleNodeGen root) {
            super(root, 1);
        }

        @Override
        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            // FormatGuards.isNull decides this case, and the raw value goes to read(VirtualFrame,
            // Object) without a cast.
            if (FormatGuards.isNull(sourceValue)) {
                return root.read(frame, sourceValue);
            }
            // Not this link's type: the same value goes to the next link unchanged.
            return getNext().executeDouble_(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new Read0Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadDoubleNode.class)
    private static final class Read1Node_ extends BaseNode_ {

        Read1Node_(ReadDoubleNodeGen root) {
            super(root, 2);
        }

        @Override
        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            if (sourceValue instanceof int[]) {
                int[] intArray = (int[]) sourceValue;
                return root.read(frame, intArray);
            }
            return getNext().executeDouble_(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new Read1Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadDoubleNode.class)
    private static final class Read2Node_ extends BaseNode_ {

        Read2Node_(ReadDoubleNodeGen root) {
            super(root, 3);
        }

        @Override
        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            if (sourceValue instanceof long[]) {
                long[] longArray = (long[]) sourceValue;
                return root.read(frame, longArray);
            }
            return getNext().executeDouble_(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new Read2Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadDoubleNode.class)
    private static final class Read3Node_ extends BaseNode_ {

        Read3Node_(ReadDoubleNodeGen root) {
            super(root, 4);
        }

        @Override
        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            if (sourceValue instanceof double[]) {
                double[] doubleArray = (double[]) sourceValue;
                return root.read(frame, doubleArray);
            }
            return getNext().executeDouble_(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new Read3Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadDoubleNode.class)
    private static final class Read4Node_ extends BaseNode_ {

        Read4Node_(ReadDoubleNodeGen root) {
            super(root, 5);
        }

        @Override
        public double executeDouble_(VirtualFrame frame, Object sourceValue) {
            if (sourceValue instanceof Object[]) {
                Object[] objectArray = (Object[]) sourceValue;
                return root.read(frame, objectArray);
            }
            return getNext().executeDouble_(frame, sourceValue);
        }

        static BaseNode_ create(ReadDoubleNodeGen root) {
            return new Read4Node_(root);
        }
    }
}
