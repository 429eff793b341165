/*
 * Routes an outgoing call on a foreign TruffleObject receiver, with an Object[] of arguments,
 * through a chain of specialization nodes headed by specialization_. The chain starts as
 * UninitializedNode_. On first use, createNext builds either a CallCachedNode_ keyed on the
 * argument count or, once the cache limit is reached, a CallUncachedNode_. Cached entries pass
 * their per-arity helper, conversion and result nodes to callCached, while the uncached entry
 * passes only its result node to callUncached. Every entry reaches the shared excludeCallCached_
 * flag through root; once the flag is set, no further cached entries are built.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(OutgoingForeignCallNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class OutgoingForeignCallNodeGen extends OutgoingForeignCallNode implements SpecializedNode {

    /**
     * Evaluated only by execute0; executeCall receives an already evaluated receiver and argument
     * array and never runs these children.
     */
    @Node.Child private RubyNode receiver_;
    @Node.Child private RubyNode args_;
    /**
     * Set to true when createNext falls back to the uncached entry. Marked compilation-final, so
     * compiled code treats it as a constant, and once it is true every later createNext call skips
     * the cached branch.
     */
    @CompilerDirectives.CompilationFinal private boolean excludeCallCached_;

    /**
     * Head of the specialization chain; entries rewrite this field as they specialize, so callers
     * always dispatch through whatever it currently holds.
     */
    @Node.Child private BaseNode_ specialization_;

    private OutgoingForeignCallNodeGen(String name, RubyNode receiver, RubyNode args) {
        super(name);
        this.receiver_ = receiver;
        this.args_ = args;
        // The chain must start uninitialized so that the first execution runs createNext with the
        // real receiver and arguments.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object executeCall(VirtualFrame frameValue, TruffleObject receiverValue, Object[] argsValue) {
        // Enters through the typed execute1, so entries that override it can skip the instanceof
        // checks that execute_ performs.
        return this.specialization_.execute1(frameValue, receiverValue, argsValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot calls setRoot on every entry of the copied chain. Without it, the copied
        // entries would still call callCached and callUncached on the original node and read its
        // flag.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static OutgoingForeignCallNode create(String name, RubyNode receiver, RubyNode args) {
        return new OutgoingForeignCallNodeGen(name, receiver, args);
    }

    @GeneratedBy(OutgoingForeignCallNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected OutgoingForeignCallNodeGen root;

        BaseNode_(OutgoingForeignCallNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((OutgoingForeignCallNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            // Order matches the receiver-then-arguments parameters of execute_.
            return new Node[] {root.receiver_, root.args_, };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object receiverValue, Object argsValue) {
            return execute_((VirtualFrame) frameValue, receiverValue, argsValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object receiverValue, Object argsValue);

        /**
         * The default widens the typed values to the untyped execute_; CallCachedNode_ and
         * CallUncachedNode_ override it with cheaper checks.
         */
        public Object execute1(VirtualFrame frameValue, TruffleObject receiverValue, Object[] argsValue) {
            return this.execute_(frameValue, receiverValue, argsValue);
        }

        public Object execute0(VirtualFrame frameValue) {
            // The receiver is evaluated before the arguments, and both are evaluated before any
            // specialization guard is tested.
            Object receiverValue_ = this.root.receiver_.execute(frameValue);
            Object argsValue_ = this.root.args_.execute(frameValue);
            return this.execute_(frameValue, receiverValue_, argsValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute0(frameValue);
            return;
        }

        /**
         * Example: a first call with 2 arguments yields a cached entry for length 2, and a later
         * call with 3 arguments yields another for length 3. Each new cached entry is kept only
         * while countSame, which counts chain entries of the same kind as s, stays below
         * getCacheLimit; otherwise the uncached entry is returned instead.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object receiverValue, Object argsValue) {
            if ((receiverValue instanceof TruffleObject) && (argsValue instanceof Object[])) {
                Object[] argsValue_ = ((Object[]) argsValue);
                int cachedArgsLength = argsValue_.length;
                if (argsValue_.length == cachedArgsLength && !this.root.excludeCallCached_) {
                    // The helper and the conversion nodes are sized for this exact argument count,
                    // so a cached entry only serves calls of that arity.
                    OutgoingForeignCallNode.OutgoingNode outgoingNode = this.root.createHelperNode(cachedArgsLength);
                    RubyToForeignNode[] toForeignNodes = this.root.createToForeignNodes(cachedArgsLength);
                    ForeignToRubyNode toRubyNode = ForeignToRubyNode.create();
                    SpecializationNode s = CallCachedNode_.create(root, cachedArgsLength, outgoingNode, toForeignNodes, toRubyNode);
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
                // Reached when cached entries are excluded or the cache is full; the freshly built
                // cached entry s is discarded.
                ForeignToRubyNode toRubyNode = ForeignToRubyNode.create();
                // Set before returning so that later createNext calls go straight to the uncached
                // entry.
                this.root.excludeCallCached_ = true;
                return CallUncachedNode_.create(root, toRubyNode);
            }
            // Null means no specialization accepts a receiver that is not a TruffleObject, or
            // arguments that are not an Object[].
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(OutgoingForeignCallNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {
        UninitializedNode_(OutgoingForeignCallNodeGen root) {
            // The maximum index keeps the uninitialized entry at the end of the chain, behind
            // every specialized entry.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argsValue) {
            return uninitialized(frameValue, receiverValue, argsValue);
        }

        static BaseNode_ create(OutgoingForeignCallNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(OutgoingForeignCallNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {
        PolymorphicNode_(OutgoingForeignCallNodeGen root) {
            // Index 0 places the polymorphic entry ahead of all specialized entries.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object receiverValue, Object argsValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, receiverValue, argsValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argsValue) {
            // Holds no guard of its own and only forwards to the first specialized entry behind
            // it.
            return this.getNext().execute_(frameValue, receiverValue, argsValue);
        }

        static BaseNode_ create(OutgoingForeignCallNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "callCached(VirtualFrame, TruffleObject, Object[], int, OutgoingNode, RubyToForeignNode[], ForeignToRubyNode)", value = OutgoingForeignCallNode.class)
    private static final class CallCachedNode_ extends BaseNode_ {
        private final int cachedArgsLength;
        @Node.Child private OutgoingForeignCallNode.OutgoingNode outgoingNode;
        @Node.Children private final RubyToForeignNode[] toForeignNodes;
        @Node.Child private ForeignToRubyNode toRubyNode;

        CallCachedNode_(OutgoingForeignCallNodeGen root, int cachedArgsLength, OutgoingForeignCallNode.OutgoingNode outgoingNode, RubyToForeignNode[] toForeignNodes, ForeignToRubyNode toRubyNode) {
            // Index 1 orders cached entries ahead of the uncached entry, which has index 2.
            super(root, 1);
            this.cachedArgsLength = cachedArgsLength;
            this.outgoingNode = outgoingNode;
            this.toForeignNodes = toForeignNodes;
            this.toRubyNode = toRubyNode;
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object receiverValue, Object argsValue) {
            // When the uncached entry is installed, removeSame drops the cached entries from the
            // chain, because callUncached handles every arity they covered.
            if (newNode.getClass() == CallUncachedNode_.class) {
                this.removeSame("Contained by callUncached(VirtualFrame, TruffleObject, Object[], ForeignToRubyNode)");
            }
            return super.merge(newNode, frameValue, receiverValue, argsValue);
        }

        /**
         * Treats any entry with the same argument count as a duplicate, so a second 2-argument
         * call reuses the existing entry instead of adding another.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object receiverValue, Object argsValue) {
            if ((receiverValue instanceof TruffleObject) && (argsValue instanceof Object[])) {
                Object[] argsValue_ = ((Object[]) argsValue);
                if (argsValue_.length == this.cachedArgsLength) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, TruffleObject receiverValue, Object[] argsValue) {
            // Types are already guaranteed on this path, so only the arity is compared before
            // calling callCached.
            if (argsValue.length == this.cachedArgsLength) {
                return this.root.callCached(frameValue, receiverValue, argsValue, this.cachedArgsLength, this.outgoingNode, this.toForeignNodes, this.toRubyNode);
            }
            // An arity mismatch falls through to the next entry, which may be another cached
            // entry, the uncached entry or the uninitialized end of the chain.
            return this.getNext().execute1(frameValue, receiverValue, argsValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argsValue) {
            if ((receiverValue instanceof TruffleObject) && (argsValue instanceof Object[])) {
                TruffleObject receiverValue_ = (TruffleObject) receiverValue;
                Object[] argsValue_ = ((Object[]) argsValue);
                if (argsValue_.length == this.cachedArgsLength) {
                    return this.root.callCached(frameValue, receiverValue_, argsValue_, this.cachedArgsLength, this.outgoingNode, this.toForeignNodes, this.toRubyNode);
                }
            }
            return this.getNext().execute_(frameValue, receiverValue, argsValue);
        }

        static BaseNode_ create(OutgoingForeignCallNodeGen root, int cachedArgsLength, OutgoingForeignCallNode.OutgoingNode outgoingNode, RubyToForeignNode[] toForeignNodes, ForeignToRubyNode toRubyNode) {
            return new CallCachedNode_(root, cachedArgsLength, outgoingNode, toForeignNodes, toRubyNode);
        }
    }

    @GeneratedBy(methodName = "callUncached(VirtualFrame, TruffleObject, Object[], ForeignToRubyNode)", value = OutgoingForeignCallNode.class)
    private static final class CallUncachedNode_ extends BaseNode_ {
        @Node.Child private ForeignToRubyNode toRubyNode;

        CallUncachedNode_(OutgoingForeignCallNodeGen root, ForeignToRubyNode toRubyNode) {
            super(root, 2);
            this.toRubyNode = toRubyNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, TruffleObject receiverValue, Object[] argsValue) {
            // Accepts any argument count, and the typed parameters make a guard unnecessary here.
            return this.root.callUncached(frameValue, receiverValue, argsValue, this.toRubyNode);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object receiverValue, Object argsValue) {
            if ((receiverValue instanceof TruffleObject) && (argsValue instanceof Object[])) {
                TruffleObject receiverValue_ = (TruffleObject) receiverValue;
                Object[] argsValue_ = ((Object[]) argsValue);
                return this.root.callUncached(frameValue, receiverValue_, argsValue_, this.toRubyNode);
            }
            // Values of the wrong types pass down the chain, where the uninitialized end can try
            // to specialize again.
            return this.getNext().execute_(frameValue, receiverValue, argsValue);
        }

        static BaseNode_ create(OutgoingForeignCallNodeGen root, ForeignToRubyNode toRubyNode) {
            return new CallUncachedNode_(root, toRubyNode);
        }
    }
}
