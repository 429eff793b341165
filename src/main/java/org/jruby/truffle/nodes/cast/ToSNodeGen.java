/*
 * Turns the value of one operand node into a Ruby string object, picking the conversion route from
 * the values actually seen and caching that choice. execute evaluates child_ once and hands the
 * value to a chain of specialization links headed by specialization_. Each link checks its guard
 * and either calls the matching conversion on the root or passes the value on. The chain starts as
 * one uninitialized link, which asks createNext for a link that fits the value and installs it.
 * Ruby strings go to toS(DynamicObject) and other values to toS(VirtualFrame, Object), and
 * toSFallback takes over once that route throws UnexpectedResultException.
 */
package org.jruby.truffle.nodes.cast;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToSNode.class)
public final class ToSNodeGen extends ToSNode implements SpecializedNode {

    /**
     * Operand node whose value is converted; the chain head evaluates it once per execute call,
     * before any dispatch.
     */
    @Node.Child private RubyNode child_;
    /**
     * Set to true when toS(VirtualFrame, Object) throws UnexpectedResultException, and never reset
     * here, so createNext stops offering that route and installs the fallback instead. Being
     * compilation-final, compiled code treats its current value as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeToS1_;
    /**
     * Head of the specialization chain; every execute call goes through it, and it is replaced as
     * links are installed or removed.
     */
    @Node.Child private BaseNode_ specialization_;

    private ToSNodeGen(final RubyContext context, final SourceSection sourceSection, final RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        // Only the uninitialized link exists at first, so the first executed value decides which
        // conversion is installed.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the chain head, so it reflects whether the node is still uninitialized,
        // specialized to one route or polymorphic.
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
        // The copied tree still holds links whose root points at the original; updateRoot
        // re-points them to the copy through setRoot, otherwise the copy would read the original's
        // child_ and flag.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToSNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(ToSNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ToSNodeGen root;

        /**
         * index orders links within the chain: polymorphic head 0, the three conversions 1 to 3,
         * and uninitialized Integer.MAX_VALUE so it sits behind every real link.
         */
        BaseNode_(final ToSNodeGen uninitializedRoot, final int index) {
            super(index);
            this.root = uninitializedRoot;
        }

        protected final void setRoot(final Node root) {
            this.root = (ToSNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(final Frame frameValue, final Object child) {
            return executeDynamicObject_((VirtualFrame) frameValue, child);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object child);

        public Object execute(VirtualFrame frameValue) {
            // The operand is evaluated only here, so a value that triggers respecialization is not
            // computed a second time.
            final Object childValue_ = root.child_.execute(frameValue);
            return executeDynamicObject_(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The conversion, and the child's side effects, still happen; only the result is
            // dropped.
            execute(frameValue);
        }

        protected final SpecializationNode createNext(final Frame frameValue, final Object child) {
            // Guards are tried in order and the first match picks the new link: a Ruby string gets
            // ToS0Node_, any other value gets ToS1Node_ while excludeToS1_ is false and
            // ToSFallbackNode_ after it flips.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubyString(child_)) {
                    return ToS0Node_.create(root);
                }
            }
            if (!RubyGuards.isRubyString(child) && !root.excludeToS1_) {
                return ToS1Node_.create(root);
            } else {
                if (!RubyGuards.isRubyString(child)) {
                    return ToSFallbackNode_.create(root);
                }
                // Reached only when isRubyString accepts a value that is not a DynamicObject; null
                // tells the caller that no link accepts it.
                return null;
            }
        }

        /**
         * Used once two different links are in the chain, so that a dispatching head fronts them.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ToSNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(final ToSNodeGen uninitializedRoot) {
            super(uninitializedRoot, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object child) {
            return (DynamicObject) uninitialized(frameValue, child);
        }

        static BaseNode_ create(ToSNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToSNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(final ToSNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child) {
            // Keeps this polymorphic head in front when another link is merged into the chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, child));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object child) {
            // Holds no conversion of its own; each call goes straight to the first real link.
            return getNext().executeDynamicObject_(frameValue, child);
        }

        static BaseNode_ create(ToSNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toS(DynamicObject)", value = ToSNode.class)
    private final static class ToS0Node_ extends BaseNode_ {

        ToS0Node_(final ToSNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object child) {
            // Anything but a Ruby string falls through to later links and finally to the
            // uninitialized one, which can install another route.
            if (child instanceof DynamicObject) {
                final DynamicObject child_ = (DynamicObject) child;
                if (RubyGuards.isRubyString(child_)) {
                    return root.toS(child_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, child);
        }

        static BaseNode_ create(ToSNodeGen root) {
            return new ToS0Node_(root);
        }
    }

    @GeneratedBy(methodName = "toS(VirtualFrame, Object)", value = ToSNode.class)
    private final static class ToS1Node_ extends BaseNode_ {

        ToS1Node_(final ToSNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object child) {
            if (!RubyGuards.isRubyString(child)) {
                try {
                    // On UnexpectedResultException the flag is set before remove, so when remove
                    // re-dispatches the value, createNext picks ToSFallbackNode_ instead of
                    // rebuilding this link.
                    return root.toS(frameValue, child);
                } catch (UnexpectedResultException ex) {
                    root.excludeToS1_ = true;
                    return (DynamicObject) remove("threw rewrite exception", frameValue, child);
                }
            } else {
                // A Ruby string is left to later links in the chain, ending at the uninitialized
                // one.
                return getNext().executeDynamicObject_(frameValue, child);
            }
        }

        static BaseNode_ create(ToSNodeGen root) {
            return new ToS1Node_(root);
        }
    }

    @GeneratedBy(methodName = "toSFallback(VirtualFrame, Object)", value = ToSNode.class)
    private final static class ToSFallbackNode_ extends BaseNode_ {

        ToSFallbackNode_(final ToSNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object child) {
            // Same guard as ToS1Node_, so once installed this handles every non-string value
            // without trying toS(VirtualFrame, Object) again.
            if (!RubyGuards.isRubyString(child)) {
                return root.toSFallback(frameValue, child);
            } else {
                return getNext().executeDynamicObject_(frameValue, child);
            }
        }

        static BaseNode_ create(ToSNodeGen root) {
            return new ToSFallbackNode_(root);
        }
    }
}
