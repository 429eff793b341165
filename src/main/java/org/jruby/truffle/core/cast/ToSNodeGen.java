/*
 * Converts the value produced by one child Ruby node to a string object through a self-rewriting
 * chain of specialization nodes. Each execution evaluates child_ and hands its value to the head
 * node in specialization_, which either handles the value or passes it down the chain. A value no
 * node accepts reaches the uninitialized tail, whose createNext picks a specialization and inserts
 * it. Ruby strings go to toS(DynamicObject); other values go to toS(VirtualFrame, Object) while
 * excludeToS1 is false, and to toSFallback once it is true.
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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ToSNode.class)
public final class ToSNodeGen extends ToSNode implements SpecializedNode {

    /**
     * Evaluated in BaseNode_.execute before any specialization sees the value.
     */
    @Child private RubyNode child_;

    /**
     * Becomes true once toS(VirtualFrame, Object) throws UnexpectedResultException, and is never
     * reset here. From then on createNext stops offering ToS1Node_, so values that are not Ruby
     * strings take the fallback specialization. CompilationFinal lets compiled code read the flag
     * as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeToS1;

    /**
     * Head of the specialization chain. It starts as the uninitialized node and is replaced as
     * specializations are added, so every execute method reads it on each call instead of caching
     * it.
     */
    @Child private BaseNode_ specialization_;

    private ToSNodeGen(RubyNode child) {
        this.child_ = child;
        // The chain must exist before the first execute, because execute delegates to it
        // immediately.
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
        // The copied tree still holds chain nodes whose root fields point at this node. updateRoot
        // rebinds them to the copy through setRoot; without it the copy would read this node's
        // child_ and excludeToS1.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToSNode create(RubyNode child) { return new ToSNodeGen(child); }

    @GeneratedBy(ToSNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-pointer to the owning node. Chain nodes use it to reach child_, excludeToS1 and the
         * conversion methods, and only setRoot reassigns it.
         */
        @CompilerDirectives.CompilationFinal protected ToSNodeGen root;

        /**
         * index orders the node within the chain: 0 for the polymorphic head, 1 to 3 for the
         * specializations, and Integer.MAX_VALUE for the uninitialized tail.
         */
        BaseNode_(final ToSNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(final Node root) {
            this.root = (ToSNodeGen) root;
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
            // The child runs before dispatch, so it is evaluated even when the chain then rewrites
            // itself.
            final Object childValue_ = root.child_.execute(frameValue);
            return executeDynamicObject(frameValue, childValue_);
        }

        public void executeVoid(final VirtualFrame frameValue) {
            // Runs the full conversion and discards the result, so the child and the conversion
            // still take place.
            execute(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(final Frame frameValue, final Object childValue) {
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return ToS0Node_.create(root);
                }
            }
            // excludeToS1 is read only here, so setting it affects only specializations created
            // afterwards. An existing ToS1Node_ is taken out by its own catch block.
            if (!(RubyGuards.isRubyString(childValue)) && root.excludeToS1 == false) {
                return ToS1Node_.create(root);
            }
            if (!(RubyGuards.isRubyString(childValue))) {
                return ToSFallbackNode_.create(root);
            }
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            // Becomes the chain head once the chain holds more than one specialization, and simply
            // forwards to the next node.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ToSNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final ToSNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the end of the chain, so a value that every
            // specialization rejects ends up here.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // uninitialized consults createNext, installs the chosen node and returns its result.
            // The cast holds because every specialization here returns a DynamicObject.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(final ToSNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToSNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(final ToSNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(final SpecializationNode newNode, final Frame frameValue, final Object childValue) {
            // super.merge folds newNode into the existing chain, and polymorphicMerge keeps this
            // node at its head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toS(DynamicObject)", value = ToSNode.class)
    private static final class ToS0Node_ extends BaseNode_ {

        ToS0Node_(final ToSNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // Repeats the guard from createNext, so a value of another kind falls through to the
            // next node.
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyString(childValue_)) {
                    return root.toS(childValue_);
                }
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSNodeGen root) {
            return new ToS0Node_(root);
        }
    }

    @GeneratedBy(methodName = "toS(VirtualFrame, Object)", value = ToSNode.class)
    private static final class ToS1Node_ extends BaseNode_ {

        ToS1Node_(final ToSNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            if (!RubyGuards.isRubyString(childValue)) {
                try {
                    return root.toS(frameValue, childValue);
                } catch (UnexpectedResultException ex) {
                    // The flag must be set before remove. remove drops this node and dispatches
                    // the value again, and createNext must then choose ToSFallbackNode_ rather
                    // than rebuild this node.
                    root.excludeToS1 = true;
                    return (DynamicObject) remove("threw rewrite exception", frameValue, childValue);
                }
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSNodeGen root) {
            return new ToS1Node_(root);
        }
    }

    @GeneratedBy(methodName = "toSFallback(VirtualFrame, Object)", value = ToSNode.class)
    private static final class ToSFallbackNode_ extends BaseNode_ {

        ToSFallbackNode_(final ToSNodeGen root) {
            // Index 3 places the fallback after both toS specializations in the chain.
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject(final VirtualFrame frameValue, final Object childValue) {
            // Uses the same guard as ToS1Node_, so the fallback also leaves Ruby strings to
            // ToS0Node_.
            if (!RubyGuards.isRubyString(childValue)) {
                return root.toSFallback(frameValue, childValue);
            }
            return getNext().executeDynamicObject(frameValue, childValue);
        }

        static BaseNode_ create(final ToSNodeGen root) {
            return new ToSFallbackNode_(root);
        }
    }
}
