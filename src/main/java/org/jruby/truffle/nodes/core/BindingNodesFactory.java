/*
 * Builds the Truffle nodes behind six Binding core methods: dup, local variable get, local
 * variable set, local variables, receiver and allocate. getFactories hands out one lazily created
 * factory per node, and each factory checks a three-element argument array of context, source
 * section and child node or nodes before building a concrete node. The four single-child nodes
 * evaluate their child as a DynamicObject and pass it to the matching superclass method, raising
 * UnsupportedSpecializationException for any other value. The get and set nodes instead keep a
 * chain of specialization nodes that starts uninitialized; on first use createNext picks a cached,
 * uncached or last-line variant, and later combinations extend the chain up to a polymorphic form.
 * Cached variants key on symbol identity plus the binding's frame, bounded by getCacheLimit.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.locals.ReadFrameSlotNode;
import org.jruby.truffle.nodes.locals.WriteFrameSlotNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Container with no instance state: only static members and nested factories, one per Binding
 * node.
 */
@GeneratedBy(BindingNodes.class)
@SuppressWarnings("unused")
public final class BindingNodesFactory {

    /**
     * Returns the six factories in a fixed order: dup, local variable get, local variable set,
     * local variables, receiver, allocate. Each getInstance call creates its factory on first use,
     * so after this call all six static instance fields are set.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>> asList(BindingNodesFactory.DupNodeFactory.getInstance(), BindingNodesFactory.LocalVariableGetNodeFactory.getInstance(), BindingNodesFactory.LocalVariableSetNodeFactory.getInstance(), BindingNodesFactory.LocalVariablesNodeFactory.getInstance(), BindingNodesFactory.ReceiverNodeFactory.getInstance(), BindingNodesFactory.AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate node, which has one RubyNode child, the operand, and is built from
     * a context, a source section and that operand.
     */
    @GeneratedBy(BindingNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<BindingNodes.AllocateNode> {

        /**
         * Created on the first getInstance call and reused by every later call.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Registers the node class, its child types (here a single RubyNode) and the one
            // constructor signature accepted by createNode: context, source section, operand.
            super(BindingNodes.AllocateNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        public static NodeFactory<BindingNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new BindingNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        @Override
        public BindingNodes.AllocateNode createNode(Object... arguments) {
            // Untyped entry point: there must be exactly three arguments, in the order context,
            // source section, operand. Null passes each type check, so a null context, section or
            // operand reaches the constructor as is; a RubyNode[] in third place fails, because an
            // array is not an instance of RubyNode, and throws IllegalArgumentException.
            if (!(arguments.length == 3)) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[0] == null || arguments[0] instanceof RubyContext))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[1] == null || arguments[1] instanceof SourceSection))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[2] == null || arguments[2] instanceof RubyNode))) throw new IllegalArgumentException("Invalid create signature.");
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        }

        /**
         * Typed path to the same node; it skips the argument checks done in createNode.
         */
        public static BindingNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new BindingNodesFactory.AllocateNodeFactory.AllocateNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(BindingNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BindingNodes.AllocateNode {

            /**
             * Marked as a child so the operand is adopted into this node's tree and can be
             * replaced by Truffle like any other node.
             */
            @Node.Child private RubyNode operand_;
            /**
             * Set on the first operand value that is not a DynamicObject. Compiled code treats a
             * CompilationFinal field as a constant, so the first write must be preceded by
             * invalidating that code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                // Exposes the stored child to the superclass, which declares getOperand.
                return this.operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject operandValue_;
                try {
                    // Requests the typed result directly; a child that produces something other
                    // than a DynamicObject throws UnexpectedResultException carrying the actual
                    // value, and that value is wrapped into the exception thrown here.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // allocate comes from BindingNodes.AllocateNode and receives the operand already
                // typed, so it does no cast of its own.
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The operand is still evaluated and allocate still runs; only the returned value
                // is dropped.
                execute(frameValue);
            }

            /**
             * Only the first failure pays for deoptimization: transferToInterpreterAndInvalidate
             * discards compiled code before the flag is set, and later failures see the flag and
             * skip it. The exception is returned rather than thrown so the caller can write throw
             * unsupported(...) and keep control flow explicit.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Names this node, its operand child and the offending value, so the error shows
                // which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[]{this.operand_}, operandValue);
            }

        }
    }
    /**
     * Factory for the receiver node; same signature as the allocate factory: context, source
     * section and one RubyNode operand.
     */
    @GeneratedBy(BindingNodes.ReceiverNode.class)
    public static final class ReceiverNodeFactory extends NodeFactoryBase<BindingNodes.ReceiverNode> {

        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private static ReceiverNodeFactory receiverNodeFactoryInstance;

        private ReceiverNodeFactory() {
            super(BindingNodes.ReceiverNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        public static NodeFactory<BindingNodes.ReceiverNode> getInstance() {
            if (receiverNodeFactoryInstance == null) {
                receiverNodeFactoryInstance = new BindingNodesFactory.ReceiverNodeFactory();
            }
            return receiverNodeFactoryInstance;
        }

        @Override
        public BindingNodes.ReceiverNode createNode(Object... arguments) {
            // Same checks as the other single-operand factories: exactly three arguments, each
            // null or of the listed type, otherwise IllegalArgumentException.
            if (!(arguments.length == 3)) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[0] == null || arguments[0] instanceof RubyContext))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[1] == null || arguments[1] instanceof SourceSection))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[2] == null || arguments[2] instanceof RubyNode))) throw new IllegalArgumentException("Invalid create signature.");
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        }

        public static BindingNodes.ReceiverNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new BindingNodesFactory.ReceiverNodeFactory.ReceiverNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(BindingNodes.ReceiverNode.class)
        public static final class ReceiverNodeGen extends BindingNodes.ReceiverNode {

            @Node.Child private RubyNode operand_;
            /**
             * Flips once, on the first non-DynamicObject operand, after compiled code has been
             * invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ReceiverNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject operandValue_;
                try {
                    // A non-DynamicObject result arrives as UnexpectedResultException and is
                    // rethrown as UnsupportedSpecializationException.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The typed operand goes to receiver from BindingNodes.ReceiverNode.
                return receiver(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates operand and receiver for their effects and ignores the result.
                execute(frameValue);
            }

            /**
             * Deoptimizes only on the first unsupported value; every call still builds a fresh
             * exception naming the operand child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.operand_}, operandValue);
            }

        }
    }
    /**
     * Factory for the local variables node, which has one RubyNode child but is built from a
     * RubyNode array.
     */
    @GeneratedBy(BindingNodes.LocalVariablesNode.class)
    public static final class LocalVariablesNodeFactory extends NodeFactoryBase<BindingNodes.LocalVariablesNode> {

        private static LocalVariablesNodeFactory localVariablesNodeFactoryInstance;

        private LocalVariablesNodeFactory() {
            // The child list holds one RubyNode while the constructor signature takes RubyNode[],
            // so createNode checks the third argument against the array type.
            super(BindingNodes.LocalVariablesNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public static NodeFactory<BindingNodes.LocalVariablesNode> getInstance() {
            if (localVariablesNodeFactoryInstance == null) {
                localVariablesNodeFactoryInstance = new BindingNodesFactory.LocalVariablesNodeFactory();
            }
            return localVariablesNodeFactoryInstance;
        }

        @Override
        public BindingNodes.LocalVariablesNode createNode(Object... arguments) {
            if (!(arguments.length == 3)) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[0] == null || arguments[0] instanceof RubyContext))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[1] == null || arguments[1] instanceof SourceSection))) throw new IllegalArgumentException("Invalid create signature.");
            // An array is required here; a bare RubyNode in third place fails this check and
            // throws IllegalArgumentException.
            if (!((arguments[2] == null || arguments[2] instanceof RubyNode[]))) throw new IllegalArgumentException("Invalid create signature.");
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static BindingNodes.LocalVariablesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BindingNodesFactory.LocalVariablesNodeFactory.LocalVariablesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BindingNodes.LocalVariablesNode.class)
        public static final class LocalVariablesNodeGen extends BindingNodes.LocalVariablesNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private LocalVariablesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only element 0 is kept: an array of three nodes uses the first and ignores the
                // rest, while a null or empty array leaves the child null, so execute needs a
                // non-empty array at construction.
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    // The binding argument must evaluate to a DynamicObject; any other value ends
                    // in UnsupportedSpecializationException.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // localVariables comes from BindingNodes.LocalVariablesNode and gets the typed
                // first argument.
                return localVariables(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same one-time deoptimization as the other single-child nodes, reporting arguments0_
             * as the child that produced the value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }
    /**
     * Factory for the local variable set node, with three RubyNode children: the binding, the name
     * symbol and the value to store.
     */
    @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
    public static final class LocalVariableSetNodeFactory extends NodeFactoryBase<BindingNodes.LocalVariableSetNode> {

        private static LocalVariableSetNodeFactory localVariableSetNodeFactoryInstance;

        private LocalVariableSetNodeFactory() {
            // Three child types but one array parameter in the constructor, so createNode again
            // requires RubyNode[] as its third argument.
            super(BindingNodes.LocalVariableSetNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public static NodeFactory<BindingNodes.LocalVariableSetNode> getInstance() {
            if (localVariableSetNodeFactoryInstance == null) {
                localVariableSetNodeFactoryInstance = new BindingNodesFactory.LocalVariableSetNodeFactory();
            }
            return localVariableSetNodeFactoryInstance;
        }

        @Override
        public BindingNodes.LocalVariableSetNode createNode(Object... arguments) {
            if (!(arguments.length == 3)) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[0] == null || arguments[0] instanceof RubyContext))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[1] == null || arguments[1] instanceof SourceSection))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[2] == null || arguments[2] instanceof RubyNode[]))) throw new IllegalArgumentException("Invalid create signature.");
            // The array's length is not checked here; the node constructor fills missing positions
            // with null.
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static BindingNodes.LocalVariableSetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BindingNodesFactory.LocalVariableSetNodeFactory.LocalVariableSetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class LocalVariableSetNodeGen extends BindingNodes.LocalVariableSetNode implements SpecializedNode {

            /**
             * Children by position: index 0 is the binding, index 1 the symbol naming the
             * variable, index 2 the value to assign.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and is replaced by
             * the SpecializationNode machinery as new argument combinations are seen.
             */
            @Node.Child private LocalVariableSetNodeGen.BaseNode_ specialization_;

            private LocalVariableSetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each child is taken from its array position when present; a shorter array leaves
                // later children null, and BaseNode_.execute reads all three.
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
                this.arguments1_ = (((arguments != null) && (1 < arguments.length)) ? arguments[1] : null);
                this.arguments2_ = (((arguments != null) && (2 < arguments.length)) ? arguments[2] : null);
                // The chain has to exist before the first execute, and UninitializedNode_ defers
                // every choice until real argument values are available.
                this.specialization_ = LocalVariableSetNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Delegates so the reported cost follows the current state of the chain instead of
                // a fixed value.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All work happens in the chain; the head evaluates the children and picks a link.
                return this.specialization_.execute(frameValue);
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
                // super.deepCopy copies the chain together with the children; updateRoot then
                // points each copied link's root at the new node through setRoot, so the copy does
                // not read the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal because it only changes when the tree is copied, so compiled
                 * code can treat reads of it as constants.
                 */
                @CompilerDirectives.CompilationFinal protected LocalVariableSetNodeGen root;

                BaseNode_(LocalVariableSetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Called when the tree is copied; the cast holds because only
                    // LocalVariableSetNodeGen owns these links.
                    this.root = (LocalVariableSetNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the three children in the same order as the values passed to execute_.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Entry for callers that already hold the evaluated values; the cast to
                    // VirtualFrame is needed because every execute_ takes one.
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The children run exactly once per call, in the order binding, symbol, value,
                    // and their results travel down the chain so no link evaluates them again;
                    // reordering these lines would reorder any side effects of the child
                    // expressions.
                    final Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    final Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    // No void-specific path: the full execute runs and its result is discarded.
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The binding and the symbol must both be DynamicObjects or no specialization
                    // applies and null is returned. The value is never checked, because every set
                    // variant accepts any Object.
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return null;
                    }
                    if (!(arguments1Value instanceof DynamicObject)) {
                        return null;
                    }
                    {
                        SpecializationNode s = null;
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The cache key is taken from this very call: the symbol object and the
                        // binding's frame descriptor. Comparing the values against themselves in
                        // the guard below always holds, so on this path only the symbol test and
                        // the last-line test can fail.
                        DynamicObject cachedSymbol1 = (DynamicObject) (arguments1Value_);
                        FrameDescriptor cachedFrameDescriptor1 = BindingNodes.getFrameDescriptor(arguments0Value_);
                        if ((RubyGuards.isRubySymbol(arguments1Value_)) && ((!root.isLastLine(arguments1Value_))) && ((BindingNodes.getFrameDescriptor(arguments0Value_) == cachedFrameDescriptor1) && (arguments1Value_ == cachedSymbol1))) {
                            // Slot lookup and write-node creation happen once per cached entry,
                            // and every later hit reuses them.
                            BindingNodes.FrameSlotAndDepth cachedFrameSlot1 = root.findFrameSlot(arguments0Value_, arguments1Value_);
                            WriteFrameSlotNode writeLocalVariableNode1 = root.createWriteNode(cachedFrameSlot1);
                            s = LocalVariableSetNodeGen.LocalVariableSetCachedNode_.create(root, cachedSymbol1, cachedFrameDescriptor1, cachedFrameSlot1, writeLocalVariableNode1);
                            // countSame counts chain entries of the same kind. With a cache limit
                            // of 3 and three cached set entries already present, a fourth symbol
                            // gets a count of 3, which is not below 3, so this entry is dropped
                            // and the uncached case below is tried.
                            boolean countguardTrue = (countSame(s) < root.getCacheLimit());
                            if (countguardTrue) {
                                return s;
                            }
                        }
                        {
                            // Reached when the cached guard failed or the cache is full; any
                            // symbol for which isLastLine is false is then handled by the uncached
                            // variant.
                            boolean guardTrue = (RubyGuards.isRubySymbol(arguments1Value_)) && ((!root.isLastLine(arguments1Value_)));
                            if (guardTrue) {
                                return LocalVariableSetNodeGen.LocalVariableSetUncachedNode_.create(root);
                            }
                        }
                        {
                            // The only case accepting a symbol for which isLastLine holds. A
                            // DynamicObject that is not a Ruby symbol matches none of the three
                            // cases and leads to the final null.
                            boolean guardTrue = (RubyGuards.isRubySymbol(arguments1Value_)) && ((root.isLastLine(arguments1Value_)));
                            if (guardTrue) {
                                return LocalVariableSetNodeGen.LocalVariableSetLastLineNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Builds the index-0 head used once the chain holds more than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds because every link in this chain is a BaseNode_.
                    return (BaseNode_) super.next;
                }

            }

            @GeneratedBy(methodName = "localVariableSetCached(DynamicObject, DynamicObject, Object, DynamicObject, FrameDescriptor, FrameSlotAndDepth, WriteFrameSlotNode)", value = BindingNodes.LocalVariableSetNode.class)
            private static final class LocalVariableSetCachedNode_ extends BaseNode_ {

                /**
                 * These final fields and the write node below form the cache key and its
                 * precomputed result; none of them changes after construction.
                 */
                private final DynamicObject cachedSymbol;
                private final FrameDescriptor cachedFrameDescriptor;
                private final BindingNodes.FrameSlotAndDepth cachedFrameSlot;
                /**
                 * A child so the write node is adopted into the tree and can specialize itself.
                 */
                @Node.Child private WriteFrameSlotNode writeLocalVariableNode;

                LocalVariableSetCachedNode_(LocalVariableSetNodeGen root, DynamicObject cachedSymbol, FrameDescriptor cachedFrameDescriptor, BindingNodes.FrameSlotAndDepth cachedFrameSlot, WriteFrameSlotNode writeLocalVariableNode) {
                    super(root, 1);
                    this.cachedSymbol = cachedSymbol;
                    this.cachedFrameDescriptor = cachedFrameDescriptor;
                    this.cachedFrameSlot = cachedFrameSlot;
                    this.writeLocalVariableNode = writeLocalVariableNode;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return false;
                    }
                    if (!(arguments1Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    if (!((RubyGuards.isRubySymbol(arguments1Value_) && (!root.isLastLine(arguments1Value_)) && BindingNodes.getFrameDescriptor(arguments0Value_) == this.cachedFrameDescriptor && arguments1Value_ == this.cachedSymbol))) {
                        return false;
                    }
                    return true;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The symbol is compared with ==, so only the same symbol object hits;
                            // the frame descriptor check is what makes the cached slot valid for
                            // this binding.
                            if ((RubyGuards.isRubySymbol(arguments1Value_)) && ((!root.isLastLine(arguments1Value_))) && ((BindingNodes.getFrameDescriptor(arguments0Value_) == this.cachedFrameDescriptor) && (arguments1Value_ == this.cachedSymbol))) {
                                // The cached slot and write node are passed along so
                                // localVariableSetCached does no lookup of its own.
                                return root.localVariableSetCached(arguments0Value_, arguments1Value_, arguments2Value, this.cachedSymbol, this.cachedFrameDescriptor, this.cachedFrameSlot, this.writeLocalVariableNode);
                            }
                        }
                    }
                    // On any miss the call falls through to the next link, ending at the
                    // uninitialized tail, which may add a new specialization.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(LocalVariableSetNodeGen root, DynamicObject cachedSymbol, FrameDescriptor cachedFrameDescriptor, BindingNodes.FrameSlotAndDepth cachedFrameSlot, WriteFrameSlotNode writeLocalVariableNode) {
                    return new BindingNodesFactory.LocalVariableSetNodeFactory.LocalVariableSetNodeGen.LocalVariableSetCachedNode_(root, cachedSymbol, cachedFrameDescriptor, cachedFrameSlot, writeLocalVariableNode);
                }

            }

            @GeneratedBy(methodName = "localVariableSetLastLine(DynamicObject, DynamicObject, Object)", value = BindingNodes.LocalVariableSetNode.class)
            private static final class LocalVariableSetLastLineNode_ extends BaseNode_ {

                LocalVariableSetLastLineNode_(LocalVariableSetNodeGen root) {
                    // Index 3 places it after the cached and uncached variants.
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The guard is the opposite of the last-line test used by the cached
                            // and uncached variants, so a given symbol matches either this link or
                            // those, never both.
                            if ((RubyGuards.isRubySymbol(arguments1Value_)) && (root.isLastLine(arguments1Value_))) {
                                return root.localVariableSetLastLine(arguments0Value_, arguments1Value_, arguments2Value);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableSetNodeFactory.LocalVariableSetNodeGen.LocalVariableSetLastLineNode_(root);
                }

            }

            @GeneratedBy(methodName = "localVariableSetUncached(DynamicObject, DynamicObject, Object)", value = BindingNodes.LocalVariableSetNode.class)
            private static final class LocalVariableSetUncachedNode_ extends BaseNode_ {

                LocalVariableSetUncachedNode_(LocalVariableSetNodeGen root) {
                    // Index 2, between the cached entries and the last-line variant.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Accepts every Ruby symbol that is not the last line, including ones
                            // the cached entries already cover.
                            if ((RubyGuards.isRubySymbol(arguments1Value_)) && ((!root.isLastLine(arguments1Value_)))) {
                                // localVariableSetUncached receives only the three values and must
                                // find the slot itself on each call.
                                return root.localVariableSetUncached(arguments0Value_, arguments1Value_, arguments2Value);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableSetNodeFactory.LocalVariableSetNodeGen.LocalVariableSetUncachedNode_(root);
                }

            }

            @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LocalVariableSetNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Does no work itself: each call walks the links behind it until one's guard
                    // matches.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableSetNodeFactory.LocalVariableSetNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LocalVariableSetNodeGen root) {
                    // Integer.MAX_VALUE keeps it behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized runs createNext with these values, inserts the link it gets
                    // back and executes it; when createNext returns null, the arguments are
                    // reported as unsupported.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableSetNodeFactory.LocalVariableSetNodeGen.UninitializedNode_(root);
                }

            }

        }
    }
    /**
     * Factory for the local variable get node, with two RubyNode children: the binding and the
     * name symbol.
     */
    @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
    public static final class LocalVariableGetNodeFactory extends NodeFactoryBase<BindingNodes.LocalVariableGetNode> {

        private static LocalVariableGetNodeFactory localVariableGetNodeFactoryInstance;

        private LocalVariableGetNodeFactory() {
            // Two child types and one RubyNode[] constructor parameter, hence the array check in
            // createNode.
            super(BindingNodes.LocalVariableGetNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public static NodeFactory<BindingNodes.LocalVariableGetNode> getInstance() {
            if (localVariableGetNodeFactoryInstance == null) {
                localVariableGetNodeFactoryInstance = new BindingNodesFactory.LocalVariableGetNodeFactory();
            }
            return localVariableGetNodeFactoryInstance;
        }

        @Override
        public BindingNodes.LocalVariableGetNode createNode(Object... arguments) {
            if (!(arguments.length == 3)) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[0] == null || arguments[0] instanceof RubyContext))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[1] == null || arguments[1] instanceof SourceSection))) throw new IllegalArgumentException("Invalid create signature.");
            // The array must still be the third argument even though only two children are kept.
            if (!((arguments[2] == null || arguments[2] instanceof RubyNode[]))) throw new IllegalArgumentException("Invalid create signature.");
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static BindingNodes.LocalVariableGetNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BindingNodesFactory.LocalVariableGetNodeFactory.LocalVariableGetNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class LocalVariableGetNodeGen extends BindingNodes.LocalVariableGetNode implements SpecializedNode {

            /**
             * Index 0 is the binding, index 1 the symbol; there is no value child.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private LocalVariableGetNodeGen.BaseNode_ specialization_;

            private LocalVariableGetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (((arguments != null) && (0 < arguments.length)) ? arguments[0] : null);
                // A single-element array leaves the symbol child null, and BaseNode_.execute reads
                // both children.
                this.arguments1_ = (((arguments != null) && (1 < arguments.length)) ? arguments[1] : null);
                // The chain starts uninitialized; nothing about the arguments is known until the
                // first execute.
                this.specialization_ = LocalVariableGetNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Follows the current head of the chain rather than a fixed cost.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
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
                // Re-points each copied link's root at the copy, so the copy reads its own two
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal, written only when the tree is copied through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected LocalVariableGetNodeGen root;

                BaseNode_(LocalVariableGetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // The cast holds because only LocalVariableGetNodeGen owns these links.
                    this.root = (LocalVariableGetNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Two children, in the same order as the values passed to execute_.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // The frame arrives untyped and is cast because every execute_ takes a
                    // VirtualFrame.
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Binding first, then symbol, each evaluated once and handed down the chain.
                    final Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObjects, otherwise no get specialization applies
                    // and null is returned.
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return null;
                    }
                    if (!(arguments1Value instanceof DynamicObject)) {
                        return null;
                    }
                    {
                        SpecializationNode s = null;
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject cachedSymbol1 = (DynamicObject) (arguments1Value_);
                        // Here the cache key is the binding object itself, later compared with
                        // compatibleFrames instead of frame descriptor identity as the set path
                        // does.
                        DynamicObject cachedBinding1 = (DynamicObject) (arguments0Value_);
                        // The lookup runs before any guard, so it also runs for values that turn
                        // out not to be symbols. It may return null, for instance when the binding
                        // has no variable with this name; the cached guard then fails on the null
                        // test and the uncached variant takes the call.
                        BindingNodes.FrameSlotAndDepth cachedFrameSlot1 = BindingNodes.findFrameSlotOrNull(arguments0Value_, arguments1Value_);
                        // The symbol and binding comparisons against the values just captured
                        // always hold, so the deciding tests are the symbol check, the last-line
                        // check and whether a slot was found.
                        if ((RubyGuards.isRubySymbol(arguments1Value_)) && ((arguments1Value_ == cachedSymbol1) && (!root.isLastLine(cachedSymbol1)) && (root.compatibleFrames(arguments0Value_, cachedBinding1)) && (cachedFrameSlot1 != null))) {
                            // The read node is built only after all guards pass, once per cached
                            // entry.
                            ReadFrameSlotNode readLocalVariableNode1 = root.createReadNode(cachedFrameSlot1);
                            s = LocalVariableGetNodeGen.LocalVariableGetCachedNode_.create(root, cachedSymbol1, cachedBinding1, cachedFrameSlot1, readLocalVariableNode1);
                            // Same bound as the set path: once getCacheLimit cached get entries
                            // exist, further symbols go to the uncached variant.
                            boolean countguardTrue = (countSame(s) < root.getCacheLimit());
                            if (countguardTrue) {
                                return s;
                            }
                        }
                        {
                            // Covers non-last-line symbols that missed the cache, either because
                            // no slot was found or because the cache is full.
                            boolean guardTrue = (RubyGuards.isRubySymbol(arguments1Value_)) && ((!root.isLastLine(arguments1Value_)));
                            if (guardTrue) {
                                return LocalVariableGetNodeGen.LocalVariableGetUncachedNode_.create(root);
                            }
                        }
                        {
                            // The only case for last-line symbols; a DynamicObject that is not a
                            // Ruby symbol falls to the final null.
                            boolean guardTrue = (RubyGuards.isRubySymbol(arguments1Value_)) && ((root.isLastLine(arguments1Value_)));
                            if (guardTrue) {
                                return LocalVariableGetNodeGen.LocalVariableGetLastLineNode_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Index-0 head used once more than one get specialization is active.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds because every link here is a BaseNode_.
                    return (BaseNode_) super.next;
                }

            }

            @GeneratedBy(methodName = "localVariableGetCached(DynamicObject, DynamicObject, DynamicObject, DynamicObject, FrameSlotAndDepth, ReadFrameSlotNode)", value = BindingNodes.LocalVariableGetNode.class)
            private static final class LocalVariableGetCachedNode_ extends BaseNode_ {

                private final DynamicObject cachedSymbol;
                /**
                 * The binding seen when the entry was made; later bindings hit when
                 * compatibleFrames accepts them with this one.
                 */
                private final DynamicObject cachedBinding;
                /**
                 * Never null: the entry is only built after findFrameSlotOrNull returned a slot.
                 */
                private final BindingNodes.FrameSlotAndDepth cachedFrameSlot;
                /**
                 * A child so the read node is adopted into the tree.
                 */
                @Node.Child private ReadFrameSlotNode readLocalVariableNode;

                LocalVariableGetCachedNode_(LocalVariableGetNodeGen root, DynamicObject cachedSymbol, DynamicObject cachedBinding, BindingNodes.FrameSlotAndDepth cachedFrameSlot, ReadFrameSlotNode readLocalVariableNode) {
                    super(root, 1);
                    this.cachedSymbol = cachedSymbol;
                    this.cachedBinding = cachedBinding;
                    this.cachedFrameSlot = cachedFrameSlot;
                    this.readLocalVariableNode = readLocalVariableNode;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return false;
                    }
                    if (!(arguments1Value instanceof DynamicObject)) {
                        return false;
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    if (!((RubyGuards.isRubySymbol(arguments1Value_)) && (arguments1Value_ == this.cachedSymbol) && (root.compatibleFrames(arguments0Value_, this.cachedBinding)))) {
                        return false;
                    }
                    // Assertions instead of tests: both conditions held when createNext built the
                    // entry and the fields are final, so they are not repeated on the fast path.
                    assert !root.isLastLine(this.cachedSymbol);
                    assert this.cachedFrameSlot != null;
                    return true;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The symbol is compared with ==; the cached slot is reused for any
                            // binding that compatibleFrames accepts with the cached one.
                            if ((RubyGuards.isRubySymbol(arguments1Value_)) && ((arguments1Value_ == this.cachedSymbol) && (root.compatibleFrames(arguments0Value_, this.cachedBinding)))) {
                                assert !root.isLastLine(this.cachedSymbol);
                                assert this.cachedFrameSlot != null;
                                // The cached slot and read node go to localVariableGetCached so no
                                // lookup happens on a hit.
                                return root.localVariableGetCached(arguments0Value_, arguments1Value_, this.cachedSymbol, this.cachedBinding, this.cachedFrameSlot, this.readLocalVariableNode);
                            }
                        }
                    }
                    // On a miss the call falls through, ending at the uninitialized tail.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalVariableGetNodeGen root, DynamicObject cachedSymbol, DynamicObject cachedBinding, BindingNodes.FrameSlotAndDepth cachedFrameSlot, ReadFrameSlotNode readLocalVariableNode) {
                    return new BindingNodesFactory.LocalVariableGetNodeFactory.LocalVariableGetNodeGen.LocalVariableGetCachedNode_(root, cachedSymbol, cachedBinding, cachedFrameSlot, readLocalVariableNode);
                }

            }

            @GeneratedBy(methodName = "localVariableGetLastLine(DynamicObject, DynamicObject)", value = BindingNodes.LocalVariableGetNode.class)
            private static final class LocalVariableGetLastLineNode_ extends BaseNode_ {

                LocalVariableGetLastLineNode_(LocalVariableGetNodeGen root) {
                    // Index 3, after the cached and uncached get variants.
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // The opposite of the last-line test used by the cached and uncached
                            // variants, so each symbol matches only one side.
                            if ((RubyGuards.isRubySymbol(arguments1Value_)) && (root.isLastLine(arguments1Value_))) {
                                return root.localVariableGetLastLine(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableGetNodeFactory.LocalVariableGetNodeGen.LocalVariableGetLastLineNode_(root);
                }

            }

            @GeneratedBy(methodName = "localVariableGetUncached(DynamicObject, DynamicObject)", value = BindingNodes.LocalVariableGetNode.class)
            private static final class LocalVariableGetUncachedNode_ extends BaseNode_ {

                LocalVariableGetUncachedNode_(LocalVariableGetNodeGen root) {
                    // Index 2, between the cached entries and the last-line variant.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Accepts every Ruby symbol that is not the last line; the lookup is
                            // repeated inside localVariableGetUncached on each call.
                            if ((RubyGuards.isRubySymbol(arguments1Value_)) && ((!root.isLastLine(arguments1Value_)))) {
                                return root.localVariableGetUncached(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableGetNodeFactory.LocalVariableGetNodeGen.LocalVariableGetUncachedNode_(root);
                }

            }

            @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LocalVariableGetNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards every call along the chain until some link's guard accepts the
                    // values.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableGetNodeFactory.LocalVariableGetNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LocalVariableGetNodeGen root) {
                    // Integer.MAX_VALUE keeps it behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs createNext for these values and executes the link it yields; when none
                    // applies, the arguments are reported as unsupported.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new BindingNodesFactory.LocalVariableGetNodeFactory.LocalVariableGetNodeGen.UninitializedNode_(root);
                }

            }

        }
    }
    /**
     * Factory for the dup node; same three-argument signature as the allocate and receiver
     * factories.
     */
    @GeneratedBy(BindingNodes.DupNode.class)
    public static final class DupNodeFactory extends NodeFactoryBase<BindingNodes.DupNode> {

        /**
         * Created on the first getInstance call and then reused.
         */
        private static DupNodeFactory dupNodeFactoryInstance;

        private DupNodeFactory() {
            super(BindingNodes.DupNode.class, new Class[]{RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        public static NodeFactory<BindingNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new BindingNodesFactory.DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        @Override
        public BindingNodes.DupNode createNode(Object... arguments) {
            // Exactly three arguments, each null or of the listed type; anything else throws
            // IllegalArgumentException.
            if (!(arguments.length == 3)) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[0] == null || arguments[0] instanceof RubyContext))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[1] == null || arguments[1] instanceof SourceSection))) throw new IllegalArgumentException("Invalid create signature.");
            if (!((arguments[2] == null || arguments[2] instanceof RubyNode))) throw new IllegalArgumentException("Invalid create signature.");
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        }

        public static BindingNodes.DupNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new BindingNodesFactory.DupNodeFactory.DupNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(BindingNodes.DupNode.class)
        public static final class DupNodeGen extends BindingNodes.DupNode {

            @Node.Child private RubyNode operand_;
            /**
             * Written once, after invalidating compiled code, on the first operand that is not a
             * DynamicObject.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject operandValue_;
                try {
                    // A non-DynamicObject operand surfaces as UnexpectedResultException and is
                    // rethrown as UnsupportedSpecializationException.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // dup comes from BindingNodes.DupNode and gets the operand already typed as a
                // DynamicObject.
                return dup(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The operand and dup still run; only the result is dropped.
                execute(frameValue);
            }

            /**
             * Deoptimizes on the first unsupported value only; every failure still builds its own
             * exception naming the operand child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.operand_}, operandValue);
            }

        }
    }
}
