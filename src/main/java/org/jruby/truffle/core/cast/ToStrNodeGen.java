/*
 * Coerces a value to a Ruby string through a self-rewriting chain of specialization nodes rooted
 * at specialization_. A value arrives in one of two ways: execute evaluates child_ and dispatches
 * its result, while executeToStr dispatches a value the caller already holds without running
 * child_. A Ruby string goes to coerceRubyString. Any other value goes to coerceObject, along with
 * a BranchProfile kept by that specialization node. A value no chain node accepts reaches the
 * uninitialized tail, whose createNext chooses and inserts a specialization.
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
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ToStrNode.class)
public final class ToStrNodeGen extends ToStrNode implements SpecializedNode {

    /**
     * Evaluated only on the execute path; executeToStr leaves it unevaluated.
     */
    @Child private RubyNode child_;

    /**
     * Head of the specialization chain. It is replaced as nodes are added, which is why each
     * execute method reads it on every call.
     */
    @Child private BaseNode_ specialization_;

    private ToStrNodeGen(RubyNode child) {
        this.child_ = child;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeToStr(VirtualFrame frameValue, Object childValue) {
        return specialization_.executeDynamicObject(frameValue, childValue);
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
        // Rebinds the root of each copied chain node to the copy through setRoot, so the copy does
        // not keep using this node's child_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToStrNode create(RubyNode child) { return new ToStrNodeGen(child); }

    @GeneratedBy(ToStrNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-pointer to the owning node, through which chain nodes reach child_ and the coercion
         * methods.
         */
        @CompilerDirectives.CompilationFinal protected ToStrNodeGen root;

        /**
         * index orders the node within the chain: 0 for the polymorphic head, 1 and 2 for the
         * specializations, and Integer.MAX_VALUE for the tail.
         */
        BaseNode_(final ToStrNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (ToStrNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object childValue) {
            return executeDynamicObject((VirtualFrame) frameValue, childValue);
        }


        public abstract DynamicObject executeDynamicObject(VirtualFrame frameValue, Object childValue);

        public Object execute(final VirtualFrame frameValue) {
            // The child runs before the chain decides anything about its value.
            final Object childValue_ = root.child_.execute(frameValue);
            return executeDynamicObject(frameValue, childValue_);
        }

        public void executeVoid(final VirtualFrame frameValue) {
            execute(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(final Frame frameValue, final Object childValue) {
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return CoerceRubyStringNode_.create(root);
                }
            }
            if (!(RubyGuards.isRubyString(childValue))) {
                // The profile is created once here and stored in the new node, so every later call
                // through that node shares it instead of creating one per call.
                final BranchProfile errorProfile = BranchProfile.create();
                return CoerceObjectNode_.create(root, errorProfile);
            }
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ToStrNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final ToStrNodeGen root) {
            // Integer.MAX_VALUE keeps this node last, where values rejected by every
            // specialization arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // uninitialized asks createNext for a node, installs it and returns its result; every
            // specialization returns a DynamicObject, so the cast holds.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(final ToStrNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToStrNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(final ToStrNodeGen root) {
            // Index 0 places this node ahead of all specializations, at the head of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object childValue) {
            // super.merge adds newNode to the chain, and polymorphicMerge keeps this node in
            // front.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToStrNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceRubyString(DynamicObject)", value = ToStrNode.class)
    private static final class CoerceRubyStringNode_ extends BaseNode_ {

        CoerceRubyStringNode_(final ToStrNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // Repeats the guard from createNext, so other values fall through to the next node.
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return root.coerceRubyString(childValue_);
                }
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToStrNodeGen root) {
            return new CoerceRubyStringNode_(root);
        }
    }

    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object, BranchProfile)", value = ToStrNode.class)
    private static final class CoerceObjectNode_ extends BaseNode_ {

        /**
         * Fixed when createNext builds this node and passed to coerceObject on every call, so its
         * recorded state belongs to this node alone.
         */
        private final BranchProfile errorProfile;

        CoerceObjectNode_(final ToStrNodeGen root, final BranchProfile errorProfile) {
            super(root, 2);
            this.errorProfile = errorProfile;
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // Rejects Ruby strings, so they move on to CoerceRubyStringNode_ or to the
            // uninitialized tail.
            if (!RubyGuards.isRubyString(childValue)) {
                return root.coerceObject(frameValue, childValue, errorProfile);
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToStrNodeGen root, final BranchProfile errorProfile) {
            return new CoerceObjectNode_(root, errorProfile);
        }
    }
}
