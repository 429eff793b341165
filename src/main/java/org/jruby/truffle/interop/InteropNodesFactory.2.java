package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.InvokeNode.class)
    public static final class InvokeNodeFactory implements NodeFactory<InteropNodes.InvokeNode> {
        private static InvokeNodeFactory invokeNodeFactoryInstance;
    
        private InvokeNodeFactory() {}
    
        @Override
        public Class<InteropNodes.InvokeNode> getNodeClass() {
            return org.jruby.truffle.interop.InteropNodes.InvokeNode.class;
        }
    
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }
    
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }
    
        @Override
        public InteropNodes.InvokeNode createNode(Object... arguments) {
            // Exactly one argument is accepted. A null array passes the check and reaches the
            // constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        public static NodeFactory<InteropNodes.InvokeNode> getInstance() {
            // Lazily creates the single shared factory on first use.
            if (invokeNodeFactoryInstance == null) {
                invokeNodeFactoryInstance = new InvokeNodeFactory();
            }
            return invokeNodeFactoryInstance;
        }

        public static InteropNodes.InvokeNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.interop.InteropNodesFactory.InvokeNodeFactory.InvokeNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.InvokeNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class InvokeNodeGen extends InteropNodes.InvokeNode implements SpecializedNode {
        
            /**
             * The receiver, the name and the argument array, in execution order.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Becomes true once the uncached path has been chosen; it is never reset.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeInvokeCached_;
            @Child private BaseNode_ specialization_;
        
            private InvokeNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null. execute dereferences all
                // three, so callers must supply at least three nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
                return this.specialization_;
            }
        
            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes are re-pointed at the copy. Otherwise
                // they would keep reading children and flags from the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            @GeneratedBy(InteropNodes.InvokeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
        
                /**
                 * Shared back-reference used to reach the children and the specialization methods.
                 * It is compilation-final, so it changes only via setRoot after a copy.
                 */
                @CompilerDirectives.CompilationFinal protected InvokeNodeGen root;
        
                BaseNode_(InvokeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
        
                protected final void setRoot(Node root) {
                    this.root = (InvokeNodeGen) root;
                }
        
                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution signature: receiver, name, arguments.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }
        
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);
        
                public Object execute(VirtualFrame frameValue) {
                    // All three children are evaluated left to right, before any type check, on
                    // every call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }
        
                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the children are still evaluated for their side
                    // effects.
                    execute(frameValue);
                }
        
                @SuppressWarnings("unused")
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        int cachedArgsLength1 = (arguments2Value_.length);
                        // The length comparison always holds here, because the cached length was
                        // just read from this same array. The real per-call check is in
                        // InvokeCachedNode_.execute_, which compares each call's argument count
                        // against the stored value.
                        if (((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) && (arguments2Value_.length == cachedArgsLength1) && !(root.excludeInvokeCached_)) {
                            // Each cached entry gets its own interop node built for exactly this
                            // many arguments. Calls with a different count therefore need a
                            // separate entry.
                            Node invokeNode1 = root.createInvokeNode(cachedArgsLength1);
                            NameToJavaStringNode toJavaStringNode1 = NameToJavaStringNode.create();
                            BranchProfile exceptionProfile1 = BranchProfile.create();
                            // Candidate node; it is only returned if the cache limit still has
                            // room.
                            SpecializationNode s = InvokeCachedNode_.create(root, cachedArgsLength1, invokeNode1, toJavaStringNode1, exceptionProfile1);
                            // Caps how many cached variants, one per distinct argument count, can
                            // sit in the chain. Once countSame reaches the cache limit, this node
                            // is dropped and control falls through to the uncached case below.
                            if (countSame(s) < root.getCacheLimit()) {
                                return s;
                            }
                        }
                        if ((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) {
                            // Set once and never cleared. Because the field is compilation-final,
                            // compiled code treats it as a constant. From then on, createNext
                            // never builds another cached variant.
                            root.excludeInvokeCached_ = true;
                            return InvokeUncachedNode_.create(root);
                        }
                    }
                    // Null means no specialization accepts these values, for example a receiver
                    // that is not a TruffleObject or a name that is neither a Ruby string nor a
                    // symbol.
                    return null;
                }
        
                @SuppressWarnings("unused")
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
        
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
        
            }
        
            @GeneratedBy(InteropNodes.InvokeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
        
                UninitializedNode_(InvokeNodeGen root) {
                    // The largest index keeps this node at the tail of the chain, so every
                    // specialized node is tried before it.
                    super(root, Integer.MAX_VALUE);
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root) {
                    return new UninitializedNode_(root);
                }
        
            }
        
            @GeneratedBy(InteropNodes.InvokeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
        
                PolymorphicNode_(InvokeNodeGen root) {
                    // Index 0 places this node at the head of the chain once more than one
                    // specialization is active.
                    super(root, 0);
                }
        
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new node and then lets the polymorphic head re-link the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Holds no guard of its own; it only forwards to the first real
                    // specialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
        
            }
        
            @GeneratedBy(methodName = "invokeCached(VirtualFrame, TruffleObject, DynamicObject, Object[], int, Node, NameToJavaStringNode, BranchProfile)", value = InteropNodes.InvokeNode.class)
            private static final class InvokeCachedNode_ extends BaseNode_ {
        
                private final int cachedArgsLength;
                @Child private Node invokeNode;
                @Child private NameToJavaStringNode toJavaStringNode;
                private final BranchProfile exceptionProfile;
        
                InvokeCachedNode_(InvokeNodeGen root, int cachedArgsLength, Node invokeNode, NameToJavaStringNode toJavaStringNode, BranchProfile exceptionProfile) {
                    // Index 1 orders cached entries ahead of the uncached one at index 2.
                    super(root, 1);
                    this.cachedArgsLength = cachedArgsLength;
                    this.invokeNode = invokeNode;
                    this.toJavaStringNode = toJavaStringNode;
                    this.exceptionProfile = exceptionProfile;
                }
        
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The uncached specialization accepts every input a cached one does. So when
                    // it joins the chain, existing cached entries are removed rather than kept in
                    // front of it.
                    if (newNode.getClass() == InvokeUncachedNode_.class) {
                        removeSame("Contained by invokeUncached(VirtualFrame, TruffleObject, DynamicObject, Object[])");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                /**
                 * Matches the guard of invokeCached without the exclusion flag. A call whose name
                 * kind and argument count fit this node is treated as already covered, so no
                 * duplicate entry is added.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        if (((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) && (arguments2Value_.length == cachedArgsLength)) {
                            return true;
                        }
                    }
                    return false;
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The guards are re-checked on every call, since this node can see values that
                    // no longer match.
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        if (((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) && (arguments2Value_.length == cachedArgsLength)) {
                            return this.root.invokeCached(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, cachedArgsLength, invokeNode, toJavaStringNode, exceptionProfile);
                        }
                    }
                    // Values that fail these guards go on to the next node in the chain, which can
                    // reach the uninitialized tail and trigger respecialization.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root, int cachedArgsLength, Node invokeNode, NameToJavaStringNode toJavaStringNode, BranchProfile exceptionProfile) {
                    return new InvokeCachedNode_(root, cachedArgsLength, invokeNode, toJavaStringNode, exceptionProfile);
                }
        
            }
        
            @GeneratedBy(methodName = "invokeUncached(VirtualFrame, TruffleObject, DynamicObject, Object[])", value = InteropNodes.InvokeNode.class)
            private static final class InvokeUncachedNode_ extends BaseNode_ {
        
                InvokeUncachedNode_(InvokeNodeGen root) {
                    super(root, 2);
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        // Only the name kind is checked; any argument count is accepted here.
                        if ((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) {
                            return this.root.invokeUncached(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    // Reached for a non-TruffleObject receiver or a non-string, non-symbol name.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root) {
                    return new InvokeUncachedNode_(root);
                }
        
            }
        }

    }

    @GeneratedBy(InteropNodes.HasSizeNode.class)
    public static final class HasSizeNodeFactory implements NodeFactory<InteropNodes.HasSizeNode> {
        private static HasSizeNodeFactory hasSizeNodeFactoryInstance;
    
        private HasSizeNodeFactory() {}
    
        @Override
        public Class<InteropNodes.HasSizeNode> getNodeClass() {
            return org.jruby.truffle.interop.InteropNodes.HasSizeNode.class;
        }
    
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }
    
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }
    
        @Override
        public InteropNodes.HasSizeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        public static NodeFactory<InteropNodes.HasSizeNode> getInstance() {
            if (hasSizeNodeFactoryInstance == null) {
                hasSizeNodeFactoryInstance = new HasSizeNodeFactory();
            }
            return hasSizeNodeFactoryInstance;
        }

        public static InteropNodes.HasSizeNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.interop.InteropNodesFactory.HasSizeNodeFactory.HasSizeNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.HasSizeNode.class)
        public static final class HasSizeNodeGen extends InteropNodes.HasSizeNode implements SpecializedNode {
        
            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;
        
            private HasSizeNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and execute would then dereference
                // it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }
        
            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }
        
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            /**
             * Raises UnexpectedResultException carrying the value, so the caller can reuse it
             * instead of evaluating the child again.
             */
            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        
            @GeneratedBy(InteropNodes.HasSizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
        
                @CompilerDirectives.CompilationFinal protected HasSizeNodeGen root;
        
                BaseNode_(HasSizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
        
                protected final void setRoot(Node root) {
                    this.root = (HasSizeNodeGen) root;
                }
        
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }
        
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The boolean result is boxed to fit the generic accept signature.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }
        
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);
        
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }
        
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
        
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Assumes the chain always yields a boolean.
                    return (boolean) execute(frameValue);
                }
        
                @SuppressWarnings("unused")
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // TruffleObject is the only accepted type. There is no uncached or polymorphic
                    // fallback, so the chain holds at most this one specialization before the
                    // tail.
                    if (arguments0Value instanceof TruffleObject) {
                        Node hasSizeNode1 = root.createHasSizeNode();
                        return HasSizeNode_.create(root, hasSizeNode1);
                    }
                    return null;
                }
        
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
        
            }
        
            @GeneratedBy(InteropNodes.HasSizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
        
                UninitializedNode_(HasSizeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }
        
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Whatever the respecialization returns is cast to boolean, so the selected
                    // specialization must produce one.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }
        
                static BaseNode_ create(HasSizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
        
            }
        
            @GeneratedBy(methodName = "hasSize(VirtualFrame, TruffleObject, Node)", value = InteropNodes.HasSizeNode.class)
            private static final class HasSizeNode_ extends BaseNode_ {
        
                @Child private Node hasSizeNode;
        
                HasSizeNode_(HasSizeNodeGen root, Node hasSizeNode) {
                    super(root, 1);
                    this.hasSizeNode = hasSizeNode;
                }
        
                /**
                 * Fast path that evaluates the child itself. If the value is not a TruffleObject,
                 * the already computed result is passed on, so the child is not run twice.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    TruffleObject arguments0Value_;
                    try {
                        arguments0Value_ = expectTruffleObject(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.hasSize(frameValue, arguments0Value_, hasSizeNode);
                }
        
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return this.root.hasSize(frameValue, arguments0Value_, hasSizeNode);
                    }
                    // Non-TruffleObject values go down the chain, to the uninitialized tail, which
                    // may respecialize.
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }
        
                static BaseNode_ create(HasSizeNodeGen root, Node hasSizeNode) {
                    return new HasSizeNode_(root, hasSizeNode);
                }
        
            }
        }

    }
}
