/*
 * Calls a Ruby block through a chain of specialization nodes held in specialization_, which
 * rewrites itself as new blocks are seen. The chain starts as a single uninitialized node. On
 * first use it builds, through createNext, one of two entries: a cached entry bound to the block's
 * call target with a direct call node, or an uncached entry that calls through an
 * IndirectCallNode. Each cached entry compares the incoming block's call target by reference and
 * passes a block that doesn't match down the chain. Child nodes are evaluated only on the execute
 * path; executeCallBlock receives values its caller has already computed.
 */
package org.jruby.truffle.language.yield;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.RubyContext;

@GeneratedBy(CallBlockNode.class)
@SuppressWarnings("unused")
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class CallBlockNodeGen extends CallBlockNode implements SpecializedNode {

    /**
     * Child that yields the block object; execute0 evaluates it first, before self, the block
     * argument and the arguments.
     */
    @Child private RubyNode block_;
    @Child private RubyNode self_;
    @Child private RubyNode blockArgument_;
    /**
     * Holds only the first element of the arguments array given to the constructor, or null when
     * that array is null or empty; execute0 expects it to produce an Object[].
     */
    @Child private RubyNode arguments0_;
    /**
     * Head of the specialization chain; every execute entry point delegates here, and the chain
     * swaps out its own nodes as new call targets arrive.
     */
    @Child private BaseNode_ specialization_;

    private CallBlockNodeGen(RubyContext context, SourceSection sourceSection, DeclarationContext declarationContext, RubyNode block, RubyNode self, RubyNode blockArgument, RubyNode[] arguments) {
        super(context, sourceSection, declarationContext);
        this.block_ = block;
        this.self_ = self;
        this.blockArgument_ = blockArgument;
        // For example, an array of three nodes keeps only arguments[0], and a zero-length array
        // leaves the field null.
        this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
        this.specialization_ = UninitializedNode_.create(this);
    }


    /**
     * Cost is read from the current chain head, so it changes as the node specializes.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeCallBlock(VirtualFrame frameValue, com.oracle.truffle.api.object.DynamicObject blockValue, Object selfValue, com.oracle.truffle.api.object.DynamicObject blockArgumentValue, Object[] argumentsValue) {
        // Typed entry whose values are already evaluated, so no child node runs here.
        return specialization_.execute1(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates the four child nodes, then dispatches the results through the chain.
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot calls setRoot so that each specialization in the copy points
        // at the copied node rather than at this one.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static CallBlockNode create(RubyContext context, SourceSection sourceSection, DeclarationContext declarationContext, RubyNode block, RubyNode self, RubyNode blockArgument, RubyNode[] arguments) {
        return new CallBlockNodeGen(context, sourceSection, declarationContext, block, self, blockArgument, arguments);
    }

    @GeneratedBy(CallBlockNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, marked compilation-final so compiled code treats it as a constant; only
         * setRoot reassigns it, during a deep copy.
         */
        protected @CompilerDirectives.CompilationFinal CallBlockNodeGen root;

        BaseNode_(CallBlockNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (CallBlockNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Order matches both the evaluation order in execute0 and the parameter order of
            // execute_.
            return (new Node[] {root.block_, root.self_, root.blockArgument_, root.arguments0_});
        }

        /**
         * Re-entry point that the specialization machinery uses after rewriting the chain; the
         * frame is cast back to VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            return execute_((VirtualFrame) frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue);

        public Object execute1(VirtualFrame frameValue, com.oracle.truffle.api.object.DynamicObject blockValue, Object selfValue, com.oracle.truffle.api.object.DynamicObject blockArgumentValue, Object[] argumentsValue) {
            return execute_(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
        }

        /**
         * Children run in a fixed order (block, self, block argument, arguments), so any side
         * effects they have happen in that order.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object blockValue_ = root.block_.execute(frameValue);
            Object selfValue_ = root.self_.execute(frameValue);
            Object blockArgumentValue_ = root.blockArgument_.execute(frameValue);
            Object argumentsValue_ = root.arguments0_.execute(frameValue);
            return execute_(frameValue, blockValue_, selfValue_, blockArgumentValue_, argumentsValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Chooses an entry for values that no existing entry handled. It needs a DynamicObject
         * block and an Object[] arguments value; otherwise it returns null, meaning no
         * specialization accepts them. The call target is read once and the guard is checked
         * against it before a direct call node is built for that target.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            SpecializationNode s;
            if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject
                        && argumentsValue instanceof Object[]) {
                com.oracle.truffle.api.object.DynamicObject blockValue_ = (com.oracle.truffle.api.object.DynamicObject) blockValue;
                CallTarget cachedCallTarget = CallBlockNode.getBlockCallTarget(blockValue_);
                if (CallBlockNode.getBlockCallTarget(blockValue_) == cachedCallTarget) {
                    CallNodeWrapperNode callNode = root.createBlockCallNode(cachedCallTarget);
                    s = CallBlockNode_.create(root, cachedCallTarget, callNode);
                    // The cached entry is kept only while countSame stays below the cache limit.
                    // For example, with a limit of 2 and two cached targets already present, a
                    // third distinct target falls through to the uncached entry.
                    if (countSame(s) < root.getCacheLimit()) {
                        return s;
                    }
                }
                // The uncached entry handles any block by calling its target indirectly, so it
                // does not grow with the number of call targets.
                IndirectCallNode uncachedCallNode = IndirectCallNode.create();
                return CallBlockUncachedNode_.create(root, uncachedCallNode);
            }
            return null;
        }

        /**
         * Placed at the head of the chain once it holds more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(CallBlockNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(CallBlockNodeGen root) {
            // Index Integer.MAX_VALUE sorts this node after all others, so it stays the last link
            // and catches values no earlier entry handled.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            // uninitialized builds an entry through createNext, inserts it into the chain and runs
            // it with these values.
            return uninitialized(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
        }

        static BaseNode_ create(CallBlockNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(CallBlockNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(CallBlockNodeGen root) {
            // Index 0 keeps this node at the front of the chain.
            super(root, 0);

        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            // Merges the new node into the chain that follows this head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            // Only forwards the call; the entries that do the work follow it.
            return getNext().execute_(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
        }

        static BaseNode_ create(CallBlockNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "callBlock(VirtualFrame, DynamicObject, Object, Object, Object[], CallTarget, CallNodeWrapperNode)", value = CallBlockNode.class)
    private static final class CallBlockNode_ extends BaseNode_ {

        /**
         * Call target this entry was built for, compared by reference on each call.
         */
        private final CallTarget cachedCallTarget;
        @Child private CallNodeWrapperNode callNode_;

        CallBlockNode_(CallBlockNodeGen root, CallTarget cachedCallTarget, CallNodeWrapperNode callNode) {
            super(root, 1);
            this.cachedCallTarget = cachedCallTarget;
            this.callNode_ = callNode;
        }

        /**
         * Reports whether these values would hit this entry, so a merge can detect an entry that
         * already covers the same call target.
         */
        public boolean isIdentical(SpecializationNode other_, Frame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject
                        && argumentsValue instanceof Object[]) {
                com.oracle.truffle.api.object.DynamicObject blockValue_ = (com.oracle.truffle.api.object.DynamicObject) blockValue;
                if (CallBlockNode.getBlockCallTarget(blockValue_) == cachedCallTarget) {

                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, com.oracle.truffle.api.object.DynamicObject blockValue, Object selfValue, com.oracle.truffle.api.object.DynamicObject blockArgumentValue, Object[] argumentsValue) {
            // Typed fast path: the types are already known, so only the call target's identity is
            // checked; a block with a different target moves to the next link.
            if (CallBlockNode.getBlockCallTarget(blockValue) == cachedCallTarget) {
                return root.callBlock(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue, cachedCallTarget, callNode_);
            } else {
                return getNext().execute1(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
            }
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            // Generic path repeats the type checks before the call target check. Anything that
            // fails goes to the next link, ending at the uninitialized node, which may add a new
            // entry.
            if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject
                        && argumentsValue instanceof Object[]) {
                com.oracle.truffle.api.object.DynamicObject blockValue_ = (com.oracle.truffle.api.object.DynamicObject) blockValue;
                Object[] argumentsValue_ = (Object[]) argumentsValue;
                if (CallBlockNode.getBlockCallTarget(blockValue_) == cachedCallTarget) {
                    return root.callBlock(frameValue, blockValue_, selfValue, blockArgumentValue, argumentsValue_, cachedCallTarget, callNode_);
                }
            }
            return getNext().execute_(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
        }

        static BaseNode_ create(CallBlockNodeGen root, CallTarget cachedCallTarget, CallNodeWrapperNode callNode) {
            return new CallBlockNode_(root, cachedCallTarget, callNode);
        }
    }

    @GeneratedBy(methodName = "callBlockUncached(VirtualFrame, DynamicObject, Object, Object, Object[], IndirectCallNode)", value = CallBlockNode.class)
    private static final class CallBlockUncachedNode_ extends BaseNode_ {

        @Child private IndirectCallNode callNode_;

        CallBlockUncachedNode_(CallBlockNodeGen root, IndirectCallNode callNode) {
            super(root, 2);
            this.callNode_ = callNode;
        }

        @Override
        public Object execute1(VirtualFrame frameValue, com.oracle.truffle.api.object.DynamicObject blockValue, Object selfValue, com.oracle.truffle.api.object.DynamicObject blockArgumentValue, Object[] argumentsValue) {
            // No guard here: any block is called through the indirect call node.
            return root.callBlockUncached(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue, callNode_);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object blockValue, Object selfValue, Object blockArgumentValue, Object argumentsValue) {
            // Only the value types are checked here, never the call target.
            if (blockValue instanceof com.oracle.truffle.api.object.DynamicObject
                        && argumentsValue instanceof Object[]) {
                com.oracle.truffle.api.object.DynamicObject blockValue_ = (com.oracle.truffle.api.object.DynamicObject) blockValue;
                Object[] argumentsValue_ = (Object[]) argumentsValue;
                return root.callBlockUncached(frameValue, blockValue_, selfValue, blockArgumentValue, argumentsValue_, callNode_);
            }
            return getNext().execute_(frameValue, blockValue, selfValue, blockArgumentValue, argumentsValue);
        }

        static BaseNode_ create(CallBlockNodeGen root, IndirectCallNode callNode) {
            return new CallBlockUncachedNode_(root, callNode);
        }
    }
}
