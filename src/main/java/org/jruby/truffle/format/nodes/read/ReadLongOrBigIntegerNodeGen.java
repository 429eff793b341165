/*
 * Wraps a ReadLongOrBigIntegerNode in a self-rewriting chain of specialization nodes that calls
 * the read overload matching the runtime type of the source value. Each execution evaluates the
 * source child once and hands the value to the head of the chain. Each link either handles its own
 * type or forwards the value to the next link. The uninitialized tail asks the specialization
 * framework to build a new link through createNext, which tests null, then int[], then long[],
 * then Object[]. When several cases are live, a polymorphic head is put in front.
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

@GeneratedBy(ReadLongOrBigIntegerNode.class)
public final class ReadLongOrBigIntegerNodeGen extends ReadLongOrBigIntegerNode implements SpecializedNode {
    /**
     * Produces the value whose type picks the read overload; chain links reach it through their
     * root field.
     */
    @Node.Child
    private SourceNode source_;
    /**
     * Head of the specialization chain: it starts as UninitializedNode_ and is replaced as new
     * types are seen, so execute and getCost always go through the current head.
     */
    @Node.Child
    private BaseNode_ specialization_;

    private ReadLongOrBigIntegerNodeGen(RubyContext context, SourceNode source) {
        super(context);
        this.source_ = source;
        // The chain is given this wrapper as its root so that every link calls read on this node
        // and evaluates this node's source child.
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        // Reports the cost of the current head, so the figure changes from uninitialized to
        // monomorphic or polymorphic as the chain grows.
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
        // A plain deep copy would leave the copied links with root fields pointing at the old
        // wrapper; updateRoot re-points them through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadLongOrBigIntegerNode create(RubyContext context, SourceNode source) {
        return new ReadLongOrBigIntegerNodeGen(context, source);
    }

    @GeneratedBy(ReadLongOrBigIntegerNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Marked compilation-final so compiled code can treat the wrapper as a constant; it
         * changes only through setRoot after a copy.
         */
        @CompilerDirectives.CompilationFinal
        protected ReadLongOrBigIntegerNodeGen root;

        /**
         * The index orders links in the chain: the polymorphic head uses 0, read cases use 1 to 4
         * in createNext order, and the uninitialized tail uses Integer.MAX_VALUE so it stays last.
         */
        BaseNode_(ReadLongOrBigIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            // The cast holds because updateRoot is only used on copies of this wrapper.
            this.root = (ReadLongOrBigIntegerNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Exposes the single source child to the framework, matching the one argument that
            // execute_ receives.
            return new Node[] {root.source_};
        }

        public final Object acceptAndExecute(Frame frame, Object input) {
            return this.execute_((VirtualFrame) frame, input);
        }

        public abstract Object execute_(VirtualFrame frame, Object input);

        public Object execute(VirtualFrame frame) {
            // The source is evaluated here, once per call, and the value is then passed down the
            // links. A source with side effects therefore runs once, however many links test the
            // value.
            Object typedInput = root.source_.execute(frame);
            return this.execute_(frame, typedInput);
        }

        protected final SpecializationNode createNext(Frame frame, Object arg1) {
            // Null is tested first, so a null source never reaches the array checks. For example,
            // an Object[] value fails the first three tests and gets a Read3Node_.
            if (PackGuards.isNull(arg1)) {
                return Read0Node_.create(root);
            }
            if (arg1 instanceof int[]) {
                return Read1Node_.create(root);
            }
            if (arg1 instanceof long[]) {
                return Read2Node_.create(root);
            }
            if (arg1 instanceof Object[]) {
                return Read3Node_.create(root);
            }
            // No read overload takes any other type, so no link is built for it.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ReadLongOrBigIntegerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadLongOrBigIntegerNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the end of the chain, behind every specialized
            // link.
            super(root, Integer.MAX_VALUE);
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Reaching the tail means no earlier link accepted arg1, so the framework builds a
            // link with createNext, inserts it and runs it for this value.
            return this.uninitialized(frame, arg1);
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ReadLongOrBigIntegerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadLongOrBigIntegerNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            // Merges the new link and then lets polymorphicMerge keep this polymorphic head in
            // front of the resulting chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, input));
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // The polymorphic head tests nothing itself and simply starts the walk down the
            // specialized links.
            return this.getNext().execute_(frame, arg1);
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Null source case: read runs for its effects and the caller receives null.
            if (PackGuards.isNull(arg1)) {
                root.read(frame, arg1);
                return null;
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Each typed link checks its own array type and casts before calling the matching read
            // overload; any other value goes to the next link.
            if (arg1 instanceof int[]) {
                int[] typedArg1 = (int[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Same pattern as the int[] link, for long[] values.
            if (arg1 instanceof long[]) {
                long[] typedArg1 = (long[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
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

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Same pattern, for Object[] values; this is the last type tested in createNext.
            if (arg1 instanceof Object[]) {
                Object[] typedArg1 = (Object[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
        }

        static BaseNode_ create(ReadLongOrBigIntegerNodeGen root) {
            return new Read3Node_(root);
        }

    }

}
