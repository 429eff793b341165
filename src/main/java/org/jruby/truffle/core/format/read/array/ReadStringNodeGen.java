/*
 * Reads one value from the format source and sends it to the ReadStringNode.read overload that
 * matches its runtime shape: a value FormatGuards.isNull accepts, or an int[], long[], double[] or
 * Object[] array. Four construction settings pass straight through to ReadStringNode; the dispatch
 * here never looks at them. The public node holds the source child and the head of a
 * specialization chain, and execute hands each call to that head. The head evaluates the source
 * once and passes the value down until a guard accepts it. The chain starts uninitialized, adds
 * read nodes for new shapes on demand, and becomes polymorphic once several shapes have been seen.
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

@GeneratedBy(ReadStringNode.class)
public final class ReadStringNodeGen extends ReadStringNode implements SpecializedNode {

    /**
     * Value producer for each read; BaseNode_.execute evaluates it exactly once per call.
     */
    @Child private SourceNode source_;
    /**
     * Head of the specialization chain; it starts uninitialized and is replaced as the chain
     * rewrites, so it is read through this field on every call.
     */
    @Child private BaseNode_ specialization_;

    private ReadStringNodeGen(boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure, Object valueOnNil, SourceNode source) {
        // The four settings go unchanged to the ReadStringNode constructor before the chain is set
        // up; nothing in this class reads them afterwards.
        super(convertNumbersToStrings, conversionMethod, inspectOnConversionFailure, valueOnNil);
        this.source_ = source;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost mirrors the current chain head: uninitialized at first, then monomorphic or
        // polymorphic as value shapes arrive.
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

    @GeneratedBy(ReadStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used by every specialization to reach source_, the settings and the read
         * overloads; CompilationFinal treats it as constant in compiled code, and only setRoot
         * changes it.
         */
        @CompilerDirectives.CompilationFinal protected ReadStringNodeGen root;

        BaseNode_(ReadStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((ReadStringNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            // The single child named here corresponds to the single value that execute_ receives.
            return new Node[] { root.source_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            // The cast converts the framework's Frame into the VirtualFrame type that execute_ and
            // the read overloads require.
            return this.execute_((com.oracle.truffle.api.frame.VirtualFrame) frame, value);
        }

        public abstract Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            // Running the source at the head means the value is computed once and shared by every
            // guard below, no matter how many nodes reject it.
            Object value = root.source_.execute(frame);
            return execute_(frame, value);
        }

        protected final SpecializationNode createNext(Frame frame, Object value) {
            // Branches are tried in this order, so the isNull test outranks every array test. For
            // example, a double[] value yields a Read3Node_ with index 4, while a value of any
            // other type returns null, meaning no specialization handles it. Primitive arrays are
            // never Object[] instances, so the last branch does not overlap them.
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

        protected final BaseNode_ getNext() {
            // The cast holds because every node this class creates, including the uninitialized
            // and polymorphic nodes, extends BaseNode_.
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ReadStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadStringNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the end of the chain, so it runs only after
            // every other node has rejected the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // Creates the matching read node through createNext, links it into the chain, and
            // executes the value with it.
            return this.uninitialized(frame, value);
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ReadStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadStringNodeGen root) {
            // Index 0 ranks the polymorphic head before the read nodes, which use indices 1 to 5.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Merges a newly created specialization into the chain behind this head when another
            // value shape turns up.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // This node performs no type test; it hands the value to the first read node behind
            // it.
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadStringNode.class)
    private static final class Read0Node_ extends BaseNode_ {

        Read0Node_(ReadStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // A value the guard rejects continues down the chain; if no node accepts it, it ends
            // at the uninitialized tail, which may extend the chain.
            if (FormatGuards.isNull(value)) {
                return root.read(frame, value);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new Read0Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, int[])", value = ReadStringNode.class)
    private static final class Read1Node_ extends BaseNode_ {

        Read1Node_(ReadStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // Same steps as the other read nodes: type test, cast, and call the overload for
            // int[]; otherwise forward the value.
            if (value instanceof int[]) {
                int[] array = (int[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new Read1Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, long[])", value = ReadStringNode.class)
    private static final class Read2Node_ extends BaseNode_ {

        Read2Node_(ReadStringNodeGen root) {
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

        static BaseNode_ create(ReadStringNodeGen root) {
            return new Read2Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, double[])", value = ReadStringNode.class)
    private static final class Read3Node_ extends BaseNode_ {

        Read3Node_(ReadStringNodeGen root) {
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

        static BaseNode_ create(ReadStringNodeGen root) {
            return new Read3Node_(root);
        }
    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object[])", value = ReadStringNode.class)
    private static final class Read4Node_ extends BaseNode_ {

        Read4Node_(ReadStringNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute_(com.oracle.truffle.api.frame.VirtualFrame frame, Object value) {
            // Final array shape in the chain; a rejected value falls through toward the
            // uninitialized node.
            if (value instanceof Object[]) {
                Object[] array = (Object[]) value;
                return root.read(frame, array);
            }
            return getNext().execute_(frame, value);
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new Read4Node_(root);
        }
    }

    @Override
    public Node deepCopy() {
        // updateRoot walks the copied chain and re-points each root field, through setRoot, to
        // this copy rather than to the node it came from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadStringNode create(boolean convertNumbersToStrings, java.lang.String conversionMethod, boolean inspectOnConversionFailure, Object valueOnNil, SourceNode source) {
        // The constructor is private, so this factory is the only entry point; it forwards the
        // four settings and the source, and the chain starts uninitialized.
        return new ReadStringNodeGen(convertNumbersToStrings, conversionMethod, inspectOnConversionFailure, valueOnNil, source);
    }
}
