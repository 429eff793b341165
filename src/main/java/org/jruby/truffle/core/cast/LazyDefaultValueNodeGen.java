/*
 * Evaluates a child value and, when it is NotProvided, substitutes a default through doDefault,
 * using the Supplier handed to the superclass at construction. Any value that
 * RubyGuards.wasProvided accepts goes through doProvided instead. Dispatch uses a chain of
 * specialization nodes: the uninitialized node specializes on the first value via createNext into
 * DefaultNode or ProvidedNode. A polymorphic head forwards to the installed nodes once more than
 * one case has been seen. Each installed node rechecks its own guard and passes non-matching
 * values to getNext().
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.function.Supplier;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(LazyDefaultValueNode.class)
public final class LazyDefaultValueNodeGen extends LazyDefaultValueNode implements SpecializedNode {

    /**
     * The argument expression whose value may be absent. It is evaluated once per execution before
     * dispatch.
     */
    @Child private RubyNode valueNode;
    /**
     * Head of the specialization chain, replaced as specializations are installed.
     */
    @Child private BaseNode specialization;

    private LazyDefaultValueNodeGen(Supplier<Object> defaultValueProducer, RubyNode value) {
        // The supplier is kept by the superclass, so the default is produced only when doDefault
        // runs.
        super(defaultValueProducer);
        this.valueNode = value;
        // Starting uninitialized makes the first value decide which case is installed.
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
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LazyDefaultValueNode create(Supplier<Object> defaultValueProducer, RubyNode value) {
        return new LazyDefaultValueNodeGen(defaultValueProducer, value);
    }

    @GeneratedBy(LazyDefaultValueNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected LazyDefaultValueNodeGen root;

        BaseNode(LazyDefaultValueNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            this.root = (LazyDefaultValueNodeGen) newRoot;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.valueNode};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
            // Unlike the plain Frame parameter, doExecute needs a VirtualFrame, so the frame is
            // cast here.
            return doExecute((VirtualFrame) frameValue, arg0Value);
        }

        public abstract Object doExecute(VirtualFrame frame, Object value1);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated before dispatch, so each specialization node only inspects
            // the resulting value.
            Object arg0Value = root.valueNode.execute(frameValue);
            return this.doExecute(frameValue, arg0Value);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frame, Object arg0Value) {
            // NotProvided is tested before wasProvided, so an absent value always selects the
            // default node. If neither test passes, null is returned.
            if (arg0Value instanceof NotProvided) {
                return DefaultNode.create(root);
            } else if (RubyGuards.wasProvided(arg0Value)) {
                return ProvidedNode.create(root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(LazyDefaultValueNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(LazyDefaultValueNodeGen root) {
            // The largest index keeps the uninitialized node at the end of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object arg0Value) {
            // Installs the matching node for this value and returns that node's result.
            return uninitialized(frame, arg0Value);
        }

        static BaseNode create(LazyDefaultValueNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(LazyDefaultValueNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(LazyDefaultValueNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0Value) {
            // Once the chain is polymorphic, new nodes are merged into it so that both default and
            // provided cases stay available.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value));
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object arg0Value) {
            // Forwards to the first real node, which handles the value or passes it further along.
            return getNext().doExecute(frame, arg0Value);
        }

        static BaseNode create(LazyDefaultValueNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "doDefault(NotProvided)", value = LazyDefaultValueNode.class)
    private static final class DefaultNode extends BaseNode {

        DefaultNode(LazyDefaultValueNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object arg0Value) {
            // The guard is rechecked on every call because this node can sit in a polymorphic
            // chain and see other values.
            if (arg0Value instanceof NotProvided) {
                NotProvided arg0Value_ = (NotProvided) arg0Value;
                return this.root.doDefault(arg0Value_);
            }
            // A provided value falls through to the next node, for example ProvidedNode.
            return getNext().doExecute(frame, arg0Value);
        }

        static BaseNode create(LazyDefaultValueNodeGen root) {
            return new DefaultNode(root);
        }

    }

    @GeneratedBy(methodName = "doProvided(Object)", value = LazyDefaultValueNode.class)
    private static final class ProvidedNode extends BaseNode {

        ProvidedNode(LazyDefaultValueNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object doExecute(VirtualFrame frame, Object arg0Value) {
            // Values failing wasProvided continue down the chain, eventually reaching the
            // uninitialized node at its end.
            if (RubyGuards.wasProvided(arg0Value)) {
                return this.root.doProvided(arg0Value);
            }
            return getNext().doExecute(frame, arg0Value);
        }

        static BaseNode create(LazyDefaultValueNodeGen root) {
            return new ProvidedNode(root);
        }

    }
}
