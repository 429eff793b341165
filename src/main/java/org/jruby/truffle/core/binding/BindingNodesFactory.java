/*
 * Builds the executable nodes for the Binding core methods: one factory per operation, each
 * creating a node subclass that evaluates its child RubyNode operands and passes the values to the
 * method it inherits from BindingNodes. The duplicate, local-variables, receiver and allocate
 * nodes take a single operand that must evaluate to a DynamicObject and raise
 * UnsupportedSpecializationException for anything else. The defined, get and set nodes keep a
 * chain of specialization nodes behind a root node; the chain starts with one uninitialized node
 * and grows as execution meets new argument shapes. The choice between nodes depends on the
 * argument types and on root.isLastLine for the name. Get and set can also cache a frame slot per
 * name, up to getCacheLimit entries. Every chain node reaches the shared operands through its root
 * field, which deepCopy rewires to the copied root.
 */
package org.jruby.truffle.core.binding;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.binding.BindingNodes.FrameSlotAndDepth;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.locals.ReadFrameSlotNode;
import org.jruby.truffle.language.locals.WriteFrameSlotNode;

/**
 * Holds one static nested factory per Binding operation; the outer class itself only gathers those
 * factories.
 */
@GeneratedBy(BindingNodes.class)
public final class BindingNodesFactory {

    /**
     * Returns the seven factory singletons in a fixed order, so a caller can set up every Binding
     * operation from a single list.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(DupNodeFactory.getInstance(), LocalVariableDefinedNodeFactory.getInstance(), LocalVariableGetNodeFactory.getInstance(), LocalVariableSetNodeFactory.getInstance(), LocalVariablesNodeFactory.getInstance(), ReceiverNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Makes DupNode instances through DupNodeGen, which takes a single RubyNode operand.
     */
    @GeneratedBy(BindingNodes.DupNode.class)
    public static final class DupNodeFactory implements NodeFactory<BindingNodes.DupNode> {

        /**
         * Set on the first getInstance call and reused afterward.
         */
        private static DupNodeFactory dupNodeFactoryInstance;

        /**
         * Private so the only way to get an instance is getInstance.
         */
        private DupNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.DupNode> getNodeClass() {
            return BindingNodes.DupNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public BindingNodes.DupNode createNode(Object... arguments) {
            // Accepts exactly one argument that is either null or a RubyNode, so createNode(null)
            // builds a node with a null operand while createNode(a, b) or a non-node argument
            // falls through to the exception.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create(
                    ((RubyNode) arguments[0]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the factory on first use and returns the same instance on later calls.
         */
        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        /**
         * Direct entry that skips the argument checks of createNode.
         */
        public static BindingNodes.DupNode create(RubyNode operand) {
            return new DupNodeGen(operand);
        }

        /**
         * Node with a single specialization: it requires the operand to be a DynamicObject and
         * calls dup on it.
         */
        @GeneratedBy(BindingNodes.DupNode.class)
        public static final class DupNodeGen extends BindingNodes.DupNode {

            /**
             * Evaluated once per execute, before dup runs.
             */
            @Child
            private RubyNode operand_;
            /**
             * Records whether a non-DynamicObject operand has been seen; compiled code treats it
             * as a constant.
             */
            @CompilationFinal
            private boolean seenUnsupported0;

            private DupNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }

            /**
             * Always reports MONOMORPHIC because the node never rewrites into other shapes.
             */
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // executeDynamicObject throws UnexpectedResultException carrying the actual
                    // value when the operand yields something else; that value becomes the error's
                    // payload.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return dup(operandValue_);
            }

            /**
             * Still runs dup for its effects and only discards the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the error for a value dup cannot accept; the caller throws it, so this method
             * returns instead of throwing.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    // The first failure leaves compiled code and invalidates it, because the flag
                    // is compilation-final and compiled code would not see the change otherwise;
                    // later failures skip this step.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Reports this node, the operand node and the offending value so the error message
                // can name what was passed.
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }

    /**
     * Makes LocalVariableDefinedNode instances that take a binding child and a name child.
     */
    @GeneratedBy(BindingNodes.LocalVariableDefinedNode.class)
    public static final class LocalVariableDefinedNodeFactory implements NodeFactory<BindingNodes.LocalVariableDefinedNode> {

        private static LocalVariableDefinedNodeFactory localVariableDefinedNodeFactoryInstance;

        private LocalVariableDefinedNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.LocalVariableDefinedNode> getNodeClass() {
            return BindingNodes.LocalVariableDefinedNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BindingNodes.LocalVariableDefinedNode createNode(Object... arguments) {
            // Requires exactly two arguments, each null or a RubyNode; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create(
                    ((RubyNode) arguments[0]),
                    ((RubyNode) arguments[1]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily creates the single factory instance and returns it on later calls.
         */
        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.LocalVariableDefinedNode> getInstance() {
            if (localVariableDefinedNodeFactoryInstance == null) {
                localVariableDefinedNodeFactoryInstance = new LocalVariableDefinedNodeFactory();
            }
            return localVariableDefinedNodeFactoryInstance;
        }

        /**
         * Argument order matters: the first node yields the binding and the second yields the
         * name.
         */
        public static BindingNodes.LocalVariableDefinedNode create(RubyNode binding, RubyNode name) {
            return new LocalVariableDefinedNodeGen(binding, name);
        }

        /**
         * Root of a specialization chain; execute calls go to specialization_, which holds the
         * chain's first node.
         */
        @GeneratedBy(BindingNodes.LocalVariableDefinedNode.class)
        public static final class LocalVariableDefinedNodeGen extends BindingNodes.LocalVariableDefinedNode implements SpecializedNode {

            /**
             * Evaluated first on each call, then name_, so the binding's effects always happen
             * before the name's.
             */
            @Child
            private RubyNode binding_;
            @Child
            private RubyNode name_;
            /**
             * Head of the chain; the specialization machinery replaces it when new nodes are
             * inserted.
             */
            @Child
            private BaseNode_ specialization_;

            private LocalVariableDefinedNodeGen(RubyNode binding, RubyNode name) {
                this.binding_ = binding;
                // The name child is not stored directly but passed through coerceToString, and
                // name_ holds whatever node that returns.
                this.name_ = coerceToString(name);
                // Every chain begins with a single uninitialized node, which selects real
                // specializations on first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost follows the current chain, so it changes as specializations are added.
             */
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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

            /**
             * Lets a caller ask for a primitive boolean; the chain throws
             * UnexpectedResultException when the result is not a Boolean.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeBoolean(frameValue);
            }

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * After copying the tree, updateRoot points the copied chain's root fields at the
             * copy; otherwise the copy's specializations would read the original node's children.
             */
            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Casts to String when possible; otherwise throws UnexpectedResultException with the
             * value, so a caller can continue on the generic path with it.
             */
            private static String expectString(Object value) throws UnexpectedResultException {
                if (value instanceof String) {
                    return (String) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes a Boolean result, or throws UnexpectedResultException carrying the
             * non-Boolean value.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Common base of every node in the defined chain: it evaluates the root's children and
             * dispatches the values through execute_, and each subclass either handles them or
             * passes them to getNext.
             */
            @GeneratedBy(BindingNodes.LocalVariableDefinedNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * Compilation-final because only setRoot changes it, and setRoot only runs while a
                 * copy is being made.
                 */
                @CompilationFinal
                protected LocalVariableDefinedNodeGen root;

                /**
                 * The index ranks this node among the specializations in the chain.
                 */
                BaseNode_(LocalVariableDefinedNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called while a copied tree is being fixed up; the cast assumes the new root is
                 * the same generated type.
                 */
                protected final void setRoot(Node root) {
                    this.root = (LocalVariableDefinedNodeGen) root;
                }

                /**
                 * Lists the root's operand nodes in argument order, binding then name, for the
                 * specialization machinery.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.binding_, this.root.name_};
                }

                /**
                 * Lets the machinery re-run the chain with values it has already evaluated, so
                 * children are not evaluated twice after a rewrite.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object bindingValue, Object nameValue) {
                    return execute_((VirtualFrame) frameValue, bindingValue, nameValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue);

                /**
                 * Evaluates each child exactly once, in binding-then-name order, before any
                 * specialization sees the values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object bindingValue_ = this.root.binding_.execute(frameValue);
                    Object nameValue_ = this.root.name_.execute(frameValue);
                    return execute_(frameValue, bindingValue_, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Any non-Boolean result turns into an UnexpectedResultException holding that
                 * result.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectBoolean(execute(frameValue));
                }

                /**
                 * Picks the node to insert for the given values: a DynamicObject binding with a
                 * String name gets the uncached node unless isLastLine accepts the name, in which
                 * case it gets the last-line node. For example, a name that isLastLine rejects
                 * yields LocalVariableDefinedUncachedNode_.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        String nameValue_ = (String) nameValue;
                        if (!root.isLastLine(nameValue_)) {
                            return LocalVariableDefinedUncachedNode_.create(root);
                        } else {
                            return LocalVariableDefinedLastLineNode_.create(root);
                        }
                    } else {
                        // Null means no specialization accepts these values, such as a non-String
                        // name.
                        return null;
                    }
                }

                /**
                 * The machinery asks for this node once the chain holds more than one
                 * specialization.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The cast holds because every node in this chain extends this BaseNode_.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Placeholder that ends the chain and triggers specialization whenever the values
             * reach it.
             */
            @GeneratedBy(BindingNodes.LocalVariableDefinedNode.class)
            private static final class UninitializedNode_ extends LocalVariableDefinedNodeGen.BaseNode_ {

                UninitializedNode_(LocalVariableDefinedNodeGen root) {
                    // The largest index keeps this node after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    return uninitialized(frameValue, bindingValue, nameValue);
                }

                static LocalVariableDefinedNodeGen.BaseNode_ create(LocalVariableDefinedNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Marks a chain with several specializations; it only forwards to the next node.
             */
            @GeneratedBy(BindingNodes.LocalVariableDefinedNode.class)
            private static final class PolymorphicNode_ extends LocalVariableDefinedNodeGen.BaseNode_ {

                PolymorphicNode_(LocalVariableDefinedNodeGen root) {
                    // Index 0 places it ahead of all specializations in the chain.
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object bindingValue, Object nameValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, bindingValue, nameValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableDefinedNodeGen.BaseNode_ create(LocalVariableDefinedNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a DynamicObject binding with a String name that isLastLine rejects, by
             * calling localVariableDefinedUncached.
             */
            @GeneratedBy(methodName = "localVariableDefinedUncached(DynamicObject, String)", value = BindingNodes.LocalVariableDefinedNode.class)
            private static final class LocalVariableDefinedUncachedNode_ extends LocalVariableDefinedNodeGen.BaseNode_ {

                LocalVariableDefinedUncachedNode_(LocalVariableDefinedNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject bindingValue_;
                    try {
                        bindingValue_ = root.binding_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The binding had the wrong type, so the name is evaluated here to keep
                        // both evaluations, and the pair goes to the next node as plain values.
                        Object nameValue = root.name_.execute(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), nameValue));
                    }
                    String nameValue_;
                    try {
                        // A non-String name is handed on with the binding that was already
                        // evaluated, so the binding child is not run again.
                        nameValue_ = expectString(root.name_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, bindingValue_, ex.getResult()));
                    }
                    // Handled here only when isLastLine rejects the name; otherwise the next node
                    // is tried.
                    if (!root.isLastLine(nameValue_)) {
                        return root.localVariableDefinedUncached(bindingValue_, nameValue_);
                    } else {
                        // A last-line name goes down the chain, and its result is unboxed or
                        // reported through UnexpectedResultException.
                        return expectBoolean(getNext().execute_(frameValue, bindingValue_, nameValue_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        if (!root.isLastLine(nameValue_)) {
                            return root.localVariableDefinedUncached(bindingValue_, nameValue_);
                        }
                    }
                    // Anything these guards reject continues down the chain, ending at the
                    // uninitialized node if nothing else matches.
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableDefinedNodeGen.BaseNode_ create(LocalVariableDefinedNodeGen root) {
                    return new LocalVariableDefinedUncachedNode_(root);
                }
            }

            /**
             * Handles a DynamicObject binding with a String name that isLastLine accepts, by
             * calling localVariableDefinedLastLine.
             */
            @GeneratedBy(methodName = "localVariableDefinedLastLine(DynamicObject, String)", value = BindingNodes.LocalVariableDefinedNode.class)
            private static final class LocalVariableDefinedLastLineNode_ extends LocalVariableDefinedNodeGen.BaseNode_ {

                LocalVariableDefinedLastLineNode_(LocalVariableDefinedNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        if (root.isLastLine(nameValue_)) {
                            return root.localVariableDefinedLastLine(bindingValue_, nameValue_);
                        }
                    }
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableDefinedNodeGen.BaseNode_ create(LocalVariableDefinedNodeGen root) {
                    return new LocalVariableDefinedLastLineNode_(root);
                }
            }
        }
    }

    /**
     * Makes LocalVariableGetNode instances that take a binding child and a name child.
     */
    @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
    public static final class LocalVariableGetNodeFactory implements NodeFactory<BindingNodes.LocalVariableGetNode> {

        private static LocalVariableGetNodeFactory localVariableGetNodeFactoryInstance;

        private LocalVariableGetNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.LocalVariableGetNode> getNodeClass() {
            return BindingNodes.LocalVariableGetNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public BindingNodes.LocalVariableGetNode createNode(Object... arguments) {
            // Same two-argument check as the other factories: a wrong count or type throws
            // IllegalArgumentException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create(
                    ((RubyNode) arguments[0]),
                    ((RubyNode) arguments[1]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.LocalVariableGetNode> getInstance() {
            if (localVariableGetNodeFactoryInstance == null) {
                localVariableGetNodeFactoryInstance = new LocalVariableGetNodeFactory();
            }
            return localVariableGetNodeFactoryInstance;
        }

        /**
         * First node yields the binding, second yields the name.
         */
        public static BindingNodes.LocalVariableGetNode create(RubyNode binding, RubyNode name) {
            return new LocalVariableGetNodeGen(binding, name);
        }

        /**
         * The cached path in createNext compares the name with a copy of itself; the annotation
         * silences the warning about that self-comparison.
         */
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
        public static final class LocalVariableGetNodeGen extends BindingNodes.LocalVariableGetNode implements SpecializedNode {

            @Child
            private RubyNode binding_;
            @Child
            private RubyNode name_;
            @Child
            private BaseNode_ specialization_;

            /**
             * Like the defined node, the name goes through coerceToString and the chain starts
             * with one uninitialized node.
             */
            private LocalVariableGetNodeGen(RubyNode binding, RubyNode name) {
                this.binding_ = binding;
                this.name_ = coerceToString(name);
                this.specialization_ = UninitializedNode_.create(this);
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every node in the get chain, sharing the root's binding and name children
             * through root.
             */
            @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilationFinal
                protected LocalVariableGetNodeGen root;

                BaseNode_(LocalVariableGetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LocalVariableGetNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.binding_, this.root.name_};
                }

                /**
                 * Re-enters the chain with values that are already evaluated, casting the frame to
                 * VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object bindingValue, Object nameValue) {
                    return execute_((VirtualFrame) frameValue, bindingValue, nameValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue);

                /**
                 * Evaluates binding, then name, once each per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object bindingValue_ = this.root.binding_.execute(frameValue);
                    Object nameValue_ = this.root.name_.execute(frameValue);
                    return execute_(frameValue, bindingValue_, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Prefers a cached read: it looks up the frame slot for the name in this binding
                 * and, if all guards pass and the cache has room, builds a
                 * LocalVariableGetCachedNode_ holding that slot and a read node. Otherwise it
                 * falls back to the uncached or last-line node according to isLastLine.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        {
                            // The cached name and binding are the current values, so the identity
                            // check nameValue_ == cachedName1 below always holds when the node is
                            // built.
                            String cachedName1 = nameValue_;
                            DynamicObject cachedBinding1 = bindingValue_;
                            // May return null, for example when no slot holds the name; the null
                            // check below then skips caching.
                            FrameSlotAndDepth cachedFrameSlot1 = BindingNodes.findFrameSlotOrNull(bindingValue_, nameValue_);
                            // Caching needs a name that isLastLine rejects, a binding that
                            // compatibleFrames accepts against itself and a slot that was found;
                            // failing any of these leads to the uncached or last-line choice.
                            if (nameValue_ == cachedName1 && !root.isLastLine(cachedName1) && root.compatibleFrames(bindingValue_, cachedBinding1) && (cachedFrameSlot1 != null)) {
                                // The read node is built once here and kept as the cached node's
                                // child, so later reads reuse it.
                                ReadFrameSlotNode readLocalVariableNode1 = root.createReadNode(cachedFrameSlot1);
                                {
                                    com.oracle.truffle.api.dsl.internal.SpecializationNode s = LocalVariableGetCachedNode_.create(root, cachedName1, cachedBinding1, cachedFrameSlot1, readLocalVariableNode1);
                                    // countSame counts cached nodes of this kind already in the
                                    // chain; with a limit of 3 and three present, 3 < 3 fails and
                                    // the code falls through to the uncached node, which stops the
                                    // chain growing without bound.
                                    if (countSame(s) < root.getCacheLimit()) {
                                        return s;
                                    }
                                }
                            }
                        }
                        // Reached when caching was not possible or the cache is full; isLastLine
                        // alone chooses between the two remaining nodes.
                        if (!root.isLastLine(nameValue_)) {
                            return LocalVariableGetUncachedNode_.create(root);
                        } else {
                            return LocalVariableGetLastLineNode_.create(root);
                        }
                    } else {
                        // Null tells the machinery that no specialization accepts these values.
                        return null;
                    }
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Chain terminator that specializes on the values that reach it.
             */
            @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
            private static final class UninitializedNode_ extends LocalVariableGetNodeGen.BaseNode_ {

                UninitializedNode_(LocalVariableGetNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    return uninitialized(frameValue, bindingValue, nameValue);
                }

                static LocalVariableGetNodeGen.BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head node used once the chain holds several specializations; it only forwards.
             */
            @GeneratedBy(BindingNodes.LocalVariableGetNode.class)
            private static final class PolymorphicNode_ extends LocalVariableGetNodeGen.BaseNode_ {

                PolymorphicNode_(LocalVariableGetNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object bindingValue, Object nameValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, bindingValue, nameValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableGetNodeGen.BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * One cache entry: a name, the binding it was found in, that binding's slot for the
             * name and a read node for the slot.
             */
            @GeneratedBy(methodName = "localVariableGetCached(DynamicObject, String, String, DynamicObject, FrameSlotAndDepth, ReadFrameSlotNode)", value = BindingNodes.LocalVariableGetNode.class)
            private static final class LocalVariableGetCachedNode_ extends LocalVariableGetNodeGen.BaseNode_ {

                /**
                 * Compared by reference identity, so an equal name held in a different String
                 * object does not match this entry.
                 */
                private final String cachedName;
                /**
                 * Matched against later bindings through compatibleFrames, not through identity.
                 */
                private final DynamicObject cachedBinding;
                private final FrameSlotAndDepth cachedFrameSlot;
                /**
                 * Child node, so it is adopted into the tree and copied with it.
                 */
                @Child
                private ReadFrameSlotNode readLocalVariableNode;

                LocalVariableGetCachedNode_(LocalVariableGetNodeGen root, String cachedName, DynamicObject cachedBinding, FrameSlotAndDepth cachedFrameSlot, ReadFrameSlotNode readLocalVariableNode) {
                    // Index 1 ranks cached entries ahead of the uncached node (2) and the
                    // last-line node (3).
                    super(root, 1);
                    this.cachedName = cachedName;
                    this.cachedBinding = cachedBinding;
                    this.cachedFrameSlot = cachedFrameSlot;
                    this.readLocalVariableNode = readLocalVariableNode;
                }

                /**
                 * Lets the machinery see that an entry matching these values already exists, so
                 * merging does not insert a duplicate.
                 */
                public boolean isIdentical(com.oracle.truffle.api.dsl.internal.SpecializationNode other, Frame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        if (nameValue_ == cachedName && root.compatibleFrames(bindingValue_, cachedBinding)) {
                            // Assertions restate what createNext checked before building the
                            // entry; they only run with assertions enabled.
                            assert !root.isLastLine(cachedName);
                            assert cachedFrameSlot != null;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        if (nameValue_ == cachedName && root.compatibleFrames(bindingValue_, cachedBinding)) {
                            assert !root.isLastLine(cachedName);
                            assert cachedFrameSlot != null;
                            return root.localVariableGetCached(bindingValue_, nameValue_, cachedName, cachedBinding, cachedFrameSlot, readLocalVariableNode);
                        }
                    }
                    // A miss, such as a different name object, tries the next entry and eventually
                    // the uncached node.
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableGetNodeGen.BaseNode_ create(LocalVariableGetNodeGen root, String cachedName, DynamicObject cachedBinding, FrameSlotAndDepth cachedFrameSlot, ReadFrameSlotNode readLocalVariableNode) {
                    return new LocalVariableGetCachedNode_(root, cachedName, cachedBinding, cachedFrameSlot, readLocalVariableNode);
                }
            }

            /**
             * Reads by name without a cached slot, for names that isLastLine rejects.
             */
            @GeneratedBy(methodName = "localVariableGetUncached(DynamicObject, String)", value = BindingNodes.LocalVariableGetNode.class)
            private static final class LocalVariableGetUncachedNode_ extends LocalVariableGetNodeGen.BaseNode_ {

                LocalVariableGetUncachedNode_(LocalVariableGetNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        // Handles any DynamicObject with such a name, so it serves every binding
                        // that no cached entry matched.
                        if (!root.isLastLine(nameValue_)) {
                            return root.localVariableGetUncached(bindingValue_, nameValue_);
                        }
                    }
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableGetNodeGen.BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new LocalVariableGetUncachedNode_(root);
                }
            }

            /**
             * Reads names that isLastLine accepts through localVariableGetLastLine.
             */
            @GeneratedBy(methodName = "localVariableGetLastLine(DynamicObject, String)", value = BindingNodes.LocalVariableGetNode.class)
            private static final class LocalVariableGetLastLineNode_ extends LocalVariableGetNodeGen.BaseNode_ {

                LocalVariableGetLastLineNode_(LocalVariableGetNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        // The opposite guard to the uncached node, so a DynamicObject and String
                        // pair always finds one of the two.
                        if (root.isLastLine(nameValue_)) {
                            return root.localVariableGetLastLine(bindingValue_, nameValue_);
                        }
                    }
                    return getNext().execute_(frameValue, bindingValue, nameValue);
                }

                static LocalVariableGetNodeGen.BaseNode_ create(LocalVariableGetNodeGen root) {
                    return new LocalVariableGetLastLineNode_(root);
                }
            }
        }
    }

    /**
     * Makes LocalVariableSetNode instances that take binding, name and value children.
     */
    @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
    public static final class LocalVariableSetNodeFactory implements NodeFactory<BindingNodes.LocalVariableSetNode> {

        private static LocalVariableSetNodeFactory localVariableSetNodeFactoryInstance;

        private LocalVariableSetNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.LocalVariableSetNode> getNodeClass() {
            return BindingNodes.LocalVariableSetNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Three operands, in the order binding, name, value.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class));
        }

        @Override
        public BindingNodes.LocalVariableSetNode createNode(Object... arguments) {
            // Requires exactly three arguments, each null or a RubyNode.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create(
                    ((RubyNode) arguments[0]),
                    ((RubyNode) arguments[1]),
                    ((RubyNode) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.LocalVariableSetNode> getInstance() {
            if (localVariableSetNodeFactoryInstance == null) {
                localVariableSetNodeFactoryInstance = new LocalVariableSetNodeFactory();
            }
            return localVariableSetNodeFactoryInstance;
        }

        /**
         * Argument order is binding, name, then the value to store.
         */
        public static BindingNodes.LocalVariableSetNode create(RubyNode binding, RubyNode name, RubyNode value) {
            return new LocalVariableSetNodeGen(binding, name, value);
        }

        /**
         * As with get, createNext compares the name with itself, and this annotation silences the
         * warning that comparison raises.
         */
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
        public static final class LocalVariableSetNodeGen extends BindingNodes.LocalVariableSetNode implements SpecializedNode {

            @Child
            private RubyNode binding_;
            @Child
            private RubyNode name_;
            @Child
            private RubyNode value_;
            @Child
            private BaseNode_ specialization_;

            /**
             * The value child is stored as given; only the name goes through coerceToString.
             */
            private LocalVariableSetNodeGen(RubyNode binding, RubyNode name, RubyNode value) {
                this.binding_ = binding;
                this.name_ = coerceToString(name);
                this.value_ = value;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return com.oracle.truffle.api.dsl.internal.SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every node in the set chain; each node receives the value together with the
             * binding and name.
             */
            @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilationFinal
                protected LocalVariableSetNodeGen root;

                BaseNode_(LocalVariableSetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LocalVariableSetNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.binding_, this.root.name_, this.root.value_};
                }

                /**
                 * Re-runs the chain with values that are already evaluated, so a rewrite does not
                 * evaluate the value child a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    return execute_((VirtualFrame) frameValue, bindingValue, nameValue, valueValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue, Object valueValue);

                /**
                 * Evaluates binding, name and value in that order, once each, before dispatching.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object bindingValue_ = this.root.binding_.execute(frameValue);
                    Object nameValue_ = this.root.name_.execute(frameValue);
                    Object valueValue_ = this.root.value_.execute(frameValue);
                    return execute_(frameValue, bindingValue_, nameValue_, valueValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tries to build a cached write keyed on the binding's frame descriptor and the
                 * name; otherwise it falls back to the uncached or last-line node as isLastLine
                 * decides.
                 */
                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createNext(Frame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        {
                            String cachedName1 = nameValue_;
                            // Read from the current binding, so the descriptor comparison on the
                            // next line is against a value just taken from the same binding.
                            FrameDescriptor cachedFrameDescriptor1 = BindingNodes.getFrameDescriptor(bindingValue_);
                            // Caching needs only a name that isLastLine rejects; unlike get, there
                            // is no null check on the slot here.
                            if (!root.isLastLine(nameValue_) && BindingNodes.getFrameDescriptor(bindingValue_) == cachedFrameDescriptor1 && nameValue_ == cachedName1) {
                                // Slot lookup goes through root.findFrameSlot instead of
                                // BindingNodes.findFrameSlotOrNull, which the get node uses.
                                FrameSlotAndDepth cachedFrameSlot1 = root.findFrameSlot(bindingValue_, nameValue_);
                                // The write node is made once for the slot and kept as the cached
                                // node's child.
                                WriteFrameSlotNode writeLocalVariableNode1 = root.createWriteNode(cachedFrameSlot1);
                                {
                                    com.oracle.truffle.api.dsl.internal.SpecializationNode s = LocalVariableSetCachedNode_.create(root, cachedName1, cachedFrameDescriptor1, cachedFrameSlot1, writeLocalVariableNode1);
                                    // Once countSame reaches getCacheLimit, new names or
                                    // descriptors get the uncached node instead of another entry.
                                    if (countSame(s) < root.getCacheLimit()) {
                                        return s;
                                    }
                                }
                            }
                        }
                        // With caching skipped or full, isLastLine picks between the uncached and
                        // last-line writers.
                        if (!root.isLastLine(nameValue_)) {
                            return LocalVariableSetUncachedNode_.create(root);
                        } else {
                            return LocalVariableSetLastLineNode_.create(root);
                        }
                    } else {
                        return null;
                    }
                }

                protected final com.oracle.truffle.api.dsl.internal.SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Chain terminator that specializes the set node on the values that reach it.
             */
            @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
            private static final class UninitializedNode_ extends LocalVariableSetNodeGen.BaseNode_ {

                UninitializedNode_(LocalVariableSetNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    return uninitialized(frameValue, bindingValue, nameValue, valueValue);
                }

                static LocalVariableSetNodeGen.BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Forwarding head used when the set chain holds several specializations.
             */
            @GeneratedBy(BindingNodes.LocalVariableSetNode.class)
            private static final class PolymorphicNode_ extends LocalVariableSetNodeGen.BaseNode_ {

                PolymorphicNode_(LocalVariableSetNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, bindingValue, nameValue, valueValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    return getNext().execute_(frameValue, bindingValue, nameValue, valueValue);
                }

                static LocalVariableSetNodeGen.BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * One cache entry for writes: a name, a frame descriptor, the slot found for that pair
             * and a write node.
             */
            @GeneratedBy(methodName = "localVariableSetCached(DynamicObject, String, Object, String, FrameDescriptor, FrameSlotAndDepth, WriteFrameSlotNode)", value = BindingNodes.LocalVariableSetNode.class)
            private static final class LocalVariableSetCachedNode_ extends LocalVariableSetNodeGen.BaseNode_ {

                private final String cachedName;
                /**
                 * Matched by reference against each later binding's frame descriptor, so bindings
                 * sharing a descriptor share this entry.
                 */
                private final FrameDescriptor cachedFrameDescriptor;
                private final FrameSlotAndDepth cachedFrameSlot;
                @Child
                private WriteFrameSlotNode writeLocalVariableNode;

                LocalVariableSetCachedNode_(LocalVariableSetNodeGen root, String cachedName, FrameDescriptor cachedFrameDescriptor, FrameSlotAndDepth cachedFrameSlot, WriteFrameSlotNode writeLocalVariableNode) {
                    super(root, 1);
                    this.cachedName = cachedName;
                    this.cachedFrameDescriptor = cachedFrameDescriptor;
                    this.cachedFrameSlot = cachedFrameSlot;
                    this.writeLocalVariableNode = writeLocalVariableNode;
                }

                /**
                 * Reports a match when the name is the same object, the descriptor is the same
                 * object and isLastLine rejects the name, so merging does not duplicate the entry.
                 */
                public boolean isIdentical(com.oracle.truffle.api.dsl.internal.SpecializationNode other, Frame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        if (!root.isLastLine(nameValue_) && BindingNodes.getFrameDescriptor(bindingValue_) == cachedFrameDescriptor && nameValue_ == cachedName) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        // The guard is checked in full on every call, including isLastLine, before
                        // the cached slot and write node are used.
                        if (!root.isLastLine(nameValue_) && BindingNodes.getFrameDescriptor(bindingValue_) == cachedFrameDescriptor && nameValue_ == cachedName) {
                            return root.localVariableSetCached(bindingValue_, nameValue_, valueValue, cachedName, cachedFrameDescriptor, cachedFrameSlot, writeLocalVariableNode);
                        }
                    }
                    // A miss passes the value along with the binding and name to the next node.
                    return getNext().execute_(frameValue, bindingValue, nameValue, valueValue);
                }

                static LocalVariableSetNodeGen.BaseNode_ create(LocalVariableSetNodeGen root, String cachedName, FrameDescriptor cachedFrameDescriptor, FrameSlotAndDepth cachedFrameSlot, WriteFrameSlotNode writeLocalVariableNode) {
                    return new LocalVariableSetCachedNode_(root, cachedName, cachedFrameDescriptor, cachedFrameSlot, writeLocalVariableNode);
                }
            }

            /**
             * Writes by name without a cached slot, for names that isLastLine rejects.
             */
            @GeneratedBy(methodName = "localVariableSetUncached(DynamicObject, String, Object)", value = BindingNodes.LocalVariableSetNode.class)
            private static final class LocalVariableSetUncachedNode_ extends LocalVariableSetNodeGen.BaseNode_ {

                LocalVariableSetUncachedNode_(LocalVariableSetNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        if (!root.isLastLine(nameValue_)) {
                            return root.localVariableSetUncached(bindingValue_, nameValue_, valueValue);
                        }
                    }
                    return getNext().execute_(frameValue, bindingValue, nameValue, valueValue);
                }

                static LocalVariableSetNodeGen.BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new LocalVariableSetUncachedNode_(root);
                }
            }

            /**
             * Writes names that isLastLine accepts through localVariableSetLastLine.
             */
            @GeneratedBy(methodName = "localVariableSetLastLine(DynamicObject, String, Object)", value = BindingNodes.LocalVariableSetNode.class)
            private static final class LocalVariableSetLastLineNode_ extends LocalVariableSetNodeGen.BaseNode_ {

                LocalVariableSetLastLineNode_(LocalVariableSetNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object bindingValue, Object nameValue, Object valueValue) {
                    if (bindingValue instanceof DynamicObject && nameValue instanceof String) {
                        DynamicObject bindingValue_ = (DynamicObject) bindingValue;
                        String nameValue_ = (String) nameValue;
                        // Exact opposite of the uncached guard, so a DynamicObject and String pair
                        // always lands in one of the two.
                        if (root.isLastLine(nameValue_)) {
                            return root.localVariableSetLastLine(bindingValue_, nameValue_, valueValue);
                        }
                    }
                    return getNext().execute_(frameValue, bindingValue, nameValue, valueValue);
                }

                static LocalVariableSetNodeGen.BaseNode_ create(LocalVariableSetNodeGen root) {
                    return new LocalVariableSetLastLineNode_(root);
                }
            }
        }
    }

    /**
     * Makes LocalVariablesNode instances from an array of argument nodes.
     */
    @GeneratedBy(BindingNodes.LocalVariablesNode.class)
    public static final class LocalVariablesNodeFactory implements NodeFactory<BindingNodes.LocalVariablesNode> {

        private static LocalVariablesNodeFactory localVariablesNodeFactoryInstance;

        private LocalVariablesNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.LocalVariablesNode> getNodeClass() {
            return BindingNodes.LocalVariablesNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // One value is evaluated at run time, even though the constructor takes an array.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            // The constructor signature is a single RubyNode array, not separate nodes.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BindingNodes.LocalVariablesNode createNode(Object... arguments) {
            // Accepts one argument that is null or a RubyNode array; a bare RubyNode is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(
                    ((RubyNode[]) arguments[0]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.LocalVariablesNode> getInstance() {
            if (localVariablesNodeFactoryInstance == null) {
                localVariablesNodeFactoryInstance = new LocalVariablesNodeFactory();
            }
            return localVariablesNodeFactoryInstance;
        }

        /**
         * Only the array's first element is used by the node.
         */
        public static BindingNodes.LocalVariablesNode create(RubyNode[] arguments) {
            return new LocalVariablesNodeGen(arguments);
        }

        /**
         * Single-specialization node that requires its first argument to be a DynamicObject and
         * calls localVariables on it.
         */
        @GeneratedBy(BindingNodes.LocalVariablesNode.class)
        public static final class LocalVariablesNodeGen extends BindingNodes.LocalVariablesNode {

            /**
             * The sole child; any further elements of the constructor array are not kept.
             */
            @Child
            private RubyNode arguments0_;
            @CompilationFinal
            private boolean seenUnsupported0;

            private LocalVariablesNodeGen(RubyNode[] arguments) {
                // Takes element 0 when the array is non-null and non-empty; for a null or empty
                // array the child is null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject result ends in UnsupportedSpecializationException
                    // carrying that value.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return localVariables(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first failure invalidates compiled code so the compilation-final flag change
             * takes effect; the caller throws the returned error.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Makes ReceiverNode instances with a single RubyNode operand.
     */
    @GeneratedBy(BindingNodes.ReceiverNode.class)
    public static final class ReceiverNodeFactory implements NodeFactory<BindingNodes.ReceiverNode> {

        private static ReceiverNodeFactory receiverNodeFactoryInstance;

        private ReceiverNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.ReceiverNode> getNodeClass() {
            return BindingNodes.ReceiverNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public BindingNodes.ReceiverNode createNode(Object... arguments) {
            // Exactly one argument, null or a RubyNode, is accepted.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create(
                    ((RubyNode) arguments[0]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily creates and then reuses the single factory.
         */
        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.ReceiverNode> getInstance() {
            if (receiverNodeFactoryInstance == null) {
                receiverNodeFactoryInstance = new ReceiverNodeFactory();
            }
            return receiverNodeFactoryInstance;
        }

        public static BindingNodes.ReceiverNode create(RubyNode operand) {
            return new ReceiverNodeGen(operand);
        }

        /**
         * Single-specialization node that evaluates the operand as a DynamicObject and returns
         * receiver applied to it.
         */
        @GeneratedBy(BindingNodes.ReceiverNode.class)
        public static final class ReceiverNodeGen extends BindingNodes.ReceiverNode {

            @Child
            private RubyNode operand_;
            /**
             * Set on the first unsupported operand and treated as a constant by compiled code.
             */
            @CompilationFinal
            private boolean seenUnsupported0;

            private ReceiverNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // Asks for a DynamicObject directly; any other type throws with the actual
                    // value attached.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return receiver(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only the first time, then builds the error naming the
             * operand node and value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }

    /**
     * Makes AllocateNode instances with a single RubyNode operand.
     */
    @GeneratedBy(BindingNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<BindingNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {}

        @Override
        public java.lang.Class<BindingNodes.AllocateNode> getNodeClass() {
            return BindingNodes.AllocateNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public BindingNodes.AllocateNode createNode(Object... arguments) {
            // Same one-argument check as the other single-operand factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create(
                    ((RubyNode) arguments[0]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily creates and then reuses the single factory.
         */
        public static com.oracle.truffle.api.dsl.NodeFactory<BindingNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static BindingNodes.AllocateNode create(RubyNode operand) {
            return new AllocateNodeGen(operand);
        }

        /**
         * Single-specialization node that evaluates the operand as a DynamicObject and passes it
         * to allocate.
         */
        @GeneratedBy(BindingNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BindingNodes.AllocateNode {

            @Child
            private RubyNode operand_;
            /**
             * Compilation-final flag for the first operand of the wrong type.
             */
            @CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }

            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // A non-DynamicObject operand leads to UnsupportedSpecializationException with
                    // the value that was received.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code once, on the first failure, then returns the error for the
             * caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }
}
