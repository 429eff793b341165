/*
 * Wraps a ReadStringNode in a self-rewriting chain of specialization nodes that calls the read
 * overload matching the runtime type of the source value. The value is taken from the source child
 * once per execution and handed to the chain head. Each link handles its type or forwards the
 * value, and the uninitialized tail builds new links through createNext. createNext tests, in
 * order, null, int[], long[], double[] and Object[]. A polymorphic head goes in front when several
 * cases are live. Unlike the other null links shown here, the null case returns read's result.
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

@GeneratedBy(ReadStringNode.class)
public final class ReadStringNodeGen extends ReadStringNode implements SpecializedNode {
    /**
     * The source child whose value selects the read overload; chain links read it through their
     * root field.
     */
    @Node.Child
    private SourceNode source_;
    /**
     * Current head of the chain; it begins as UninitializedNode_ and is swapped by the framework
     * as types are seen.
     */
    @Node.Child
    private BaseNode_ specialization_;

    private ReadStringNodeGen(RubyContext context, boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure, Object valueOnNil, SourceNode source) {
        // The four conversion options are handed to ReadStringNode unchanged; this class uses only
        // the source child itself.
        super(context, convertNumbersToStrings, conversionMethod, inspectOnConversionFailure, valueOnNil);
        this.source_ = source;
        // The chain is created after the source is set, with this wrapper as its root.
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        // Cost follows the head, so it tracks how far the node has specialized.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization_.execute(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Copied links would still point at the old wrapper, so updateRoot rebinds their root
        // fields via setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadStringNode create(RubyContext context, boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure, Object valueOnNil, SourceNode source) {
        return new ReadStringNodeGen(context, convertNumbersToStrings, conversionMethod, inspectOnConversionFailure, valueOnNil, source);
    }

    @GeneratedBy(ReadStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so compiled links can fold the wrapper as a constant.
         */
        @CompilerDirectives.CompilationFinal
        protected ReadStringNodeGen root;

        BaseNode_(ReadStringNodeGen root, int index) {
            // The polymorphic head is index 0, read cases are 1 to 5 in createNext order, and the
            // uninitialized tail is Integer.MAX_VALUE.
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReadStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.source_};
        }

        public final Object acceptAndExecute(Frame frame, Object input) {
            return this.execute_((VirtualFrame) frame, input);
        }

        public abstract Object execute_(VirtualFrame frame, Object input);

        public Object execute(VirtualFrame frame) {
            // Evaluates the source once per call, so each link tests the same value with no second
            // evaluation.
            Object typedInput = root.source_.execute(frame);
            return this.execute_(frame, typedInput);
        }

        protected final SpecializationNode createNext(Frame frame, Object arg1) {
            // Null is checked before any array type. A double[] value, for example, fails the
            // null, int[] and long[] tests and gets a Read3Node_.
            if (PackGuards.isNull(arg1)) {
                return Read0Node_.create(root);
            }
            if (arg1 instanceof int[]) {
                return Read1Node_.create(root);
            }
            if (arg1 instanceof long[]) {
                return Read2Node_.create(root);
            }
            if (arg1 instanceof double[]) {
                return Read3Node_.create(root);
            }
            if (arg1 instanceof Object[]) {
                return Read4Node_.create(root);
            }
            // Any other value type has no matching read overload, so no link is built.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ReadStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadStringNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Runs only when no link accepted arg1; the framework builds a link with createNext,
            // inserts it and executes it.
            return this.uninitialized(frame, arg1);
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ReadStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadStringNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            // polymorphicMerge keeps this head in front once the merged chain holds more than one
            // case.
            return polymorphicMerge(newNode, super.merge(newNode, frame, input));
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Makes no type test of its own; dispatch starts at the first specialized link.
            return this.getNext().execute_(frame, arg1);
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            if (PackGuards.isNull(arg1)) {
                // Null source case: the result of read is returned directly.
                return root.read(frame, arg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Typed links check and cast to their own array type, then call read; anything else is
            // passed on.
            if (arg1 instanceof int[]) {
                int[] typedArg1 = (int[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            if (arg1 instanceof long[]) {
                long[] typedArg1 = (long[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // The double[] case is tested before Object[], matching createNext.
            if (arg1 instanceof double[]) {
                double[] typedArg1 = (double[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Last link created by createNext; a value that fails here reaches the uninitialized
            // tail.
            if (arg1 instanceof Object[]) {
                Object[] typedArg1 = (Object[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
        }

        static BaseNode_ create(ReadStringNodeGen root) {
            return new Read4Node_(root);
        }

    }

}
