/*
 * Wraps a ReadUTF8CharacterNode in a self-rewriting chain of specialization nodes with two cases,
 * a null source and a byte[] source. The source child is evaluated once per execution and the
 * value is passed to the chain head. Each link either calls the matching read overload or forwards
 * the value. The uninitialized tail builds links through createNext, and a polymorphic head is
 * added when both cases are live.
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

@GeneratedBy(ReadUTF8CharacterNode.class)
public final class ReadUTF8CharacterNodeGen extends ReadUTF8CharacterNode implements SpecializedNode {
    /**
     * The child whose value chooses between the null and byte[] read overloads.
     */
    @Node.Child
    private SourceNode source_;
    /**
     * Chain head; it starts uninitialized and is replaced as cases are seen.
     */
    @Node.Child
    private BaseNode_ specialization_;

    private ReadUTF8CharacterNodeGen(RubyContext context, SourceNode source) {
        super(context);
        this.source_ = source;
        // The chain gets this wrapper as root, so links call read on it and evaluate its source.
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        // Cost reflects the current head, so it moves from uninitialized to monomorphic to
        // polymorphic.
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
        // updateRoot rebinds the copied links' root fields to the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReadUTF8CharacterNode create(RubyContext context, SourceNode source) {
        return new ReadUTF8CharacterNodeGen(context, source);
    }

    @GeneratedBy(ReadUTF8CharacterNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so the wrapper can be treated as a constant in compiled code.
         */
        @CompilerDirectives.CompilationFinal
        protected ReadUTF8CharacterNodeGen root;

        BaseNode_(ReadUTF8CharacterNodeGen root, int index) {
            // Indexes order the chain: 0 for the polymorphic head, 1 for null, 2 for byte[], and
            // Integer.MAX_VALUE for the tail.
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReadUTF8CharacterNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.source_};
        }

        public final Object acceptAndExecute(Frame frame, Object input) {
            return this.execute_((VirtualFrame) frame, input);
        }

        public abstract Object execute_(VirtualFrame frame, Object input);

        public Object execute(VirtualFrame frame) {
            // One evaluation of the source per call; the same value is then tested by each link in
            // turn.
            Object typedInput = root.source_.execute(frame);
            return this.execute_(frame, typedInput);
        }

        protected final SpecializationNode createNext(Frame frame, Object arg1) {
            // The null test comes before the byte[] test; a byte[] value gets a Read1Node_.
            if (PackGuards.isNull(arg1)) {
                return Read0Node_.create(root);
            }
            if (arg1 instanceof byte[]) {
                return Read1Node_.create(root);
            }
            // Any value that is neither null nor byte[] gets no link, because no read overload
            // takes it.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ReadUTF8CharacterNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadUTF8CharacterNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Reached only when no earlier link matched; the framework creates a link via
            // createNext, inserts it and runs it.
            return this.uninitialized(frame, arg1);
        }

        static BaseNode_ create(ReadUTF8CharacterNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ReadUTF8CharacterNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ReadUTF8CharacterNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object input) {
            // Keeps this polymorphic head in front of the merged chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, input));
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Does no test itself; dispatch begins at the first specialized link.
            return this.getNext().execute_(frame, arg1);
        }

        static BaseNode_ create(ReadUTF8CharacterNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "read(VirtualFrame, Object)", value = ReadUTF8CharacterNode.class)
    private static final class Read0Node_ extends BaseNode_ {

        Read0Node_(ReadUTF8CharacterNodeGen root) {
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

        static BaseNode_ create(ReadUTF8CharacterNodeGen root) {
            return new Read0Node_(root);
        }

    }

    @GeneratedBy(methodName = "read(VirtualFrame, byte[])", value = ReadUTF8CharacterNode.class)
    private static final class Read1Node_ extends BaseNode_ {

        Read1Node_(ReadUTF8CharacterNodeGen root) {
            super(root, 2);
        }

        public Object execute_(VirtualFrame frame, Object arg1) {
            // Casts after the byte[] check and calls the byte[] read overload; any other value
            // goes on to the next link.
            if (arg1 instanceof byte[]) {
                byte[] typedArg1 = (byte[]) arg1;
                return root.read(frame, typedArg1);
            } else {
                return this.getNext().execute_(frame, arg1);
            }
        }

        static BaseNode_ create(ReadUTF8CharacterNodeGen root) {
            return new Read1Node_(root);
        }

    }

}
