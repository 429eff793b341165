/*
 * Evaluates one child expression and hands its value to the parent's doDefault when it is
 * NotProvided, or to doProvided when RubyGuards.wasProvided accepts it. The choice runs through a
 * chain of specialization nodes headed by specialization_. The chain starts uninitialized, and
 * createNext adds DefaultNode_ or ProvidedNode_ according to the value seen. PolymorphicNode_
 * leads the chain when more than one is present, and each node passes values failing its guard to
 * getNext().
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

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(DefaultValueNode.class)
public final class DefaultValueNodeGen extends DefaultValueNode implements SpecializedNode {

    @Child private RubyNode value_;
    @Child private BaseNode_ specialization_;

    private DefaultValueNodeGen(Object defaultValue, RubyNode value) {
        // defaultValue is handed to the parent's constructor; nothing in this node reads it
        // directly.
        super(defaultValue);
        this.value_ = value;
        // The first execution chooses the specialization from the actual value.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points the copied chain at the copy, so copied specializations read the
        // copy's value_ child rather than the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(DefaultValueNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected DefaultValueNodeGen root;

        BaseNode_(DefaultValueNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DefaultValueNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        /**
         * The child is evaluated once, and that single value is what every guard in the chain
         * tests.
         */
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * NotProvided is tested first, so a NotProvided instance always gets DefaultNode_ whatever
         * wasProvided would say. Returns null when neither guard matches.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof NotProvided) {
                return DefaultNode_.create(root);
            }
            if(RubyGuards.wasProvided(valueValue)) {
                return ProvidedNode_.create(root);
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

    @GeneratedBy(DefaultValueNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(DefaultValueNodeGen root) {
            // Its index is Integer.MAX_VALUE, above the 0 to 2 of the other nodes, so it orders
            // last.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Specializes the chain for this value and returns that specialization's result.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(DefaultValueNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(DefaultValueNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(DefaultValueNodeGen root) {
            // Its index is 0, so it orders ahead of DefaultNode_ (1) and ProvidedNode_ (2).
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Has no guard of its own and simply forwards to the first real specialization.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(DefaultValueNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "doDefault(NotProvided)", value = DefaultValueNode.class)
    private static final class DefaultNode_ extends BaseNode_ {

        DefaultNode_(DefaultValueNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if ((valueValue instanceof NotProvided)) {
                NotProvided valueValue_ = (NotProvided) valueValue;
                return root.doDefault(valueValue_);
            }
            // Values that are not NotProvided fall through so a ProvidedNode_ or the uninitialized
            // tail can take them.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(DefaultValueNodeGen root) {
            return new DefaultNode_(root);
        }
    }

    @GeneratedBy(methodName = "doProvided(Object)", value = DefaultValueNode.class)
    private static final class ProvidedNode_ extends BaseNode_ {

        ProvidedNode_(DefaultValueNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The guard is rechecked on each call, so a NotProvided arriving here after a provided
            // value moves on to the next node.
            if(RubyGuards.wasProvided(valueValue)) {
                return root.doProvided(valueValue);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(DefaultValueNodeGen root) {
            return new ProvidedNode_(root);
        }
    }

    public static DefaultValueNode create(Object defaultValue, RubyNode value) {
        return new DefaultValueNodeGen(defaultValue, value);
    }
}
