package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // The order of this list is the order in which the factories are reported. Each entry is
        // the lazily built singleton for its node.
        return Arrays.asList(ImportFileNodeFactory.getInstance(), IsExecutableNodeFactory.getInstance(), ExecuteNodeFactory.getInstance(), InvokeNodeFactory.getInstance(), HasSizeNodeFactory.getInstance(), SizeNodeFactory.getInstance(), BoxedNodeFactory.getInstance(), UnboxNodeFactory.getInstance(), NullNodeFactory.getInstance(), ReadNodeFactory.getInstance(), WriteNodeFactory.getInstance(), KeysNodeFactory.getInstance(), ExportNodeFactory.getInstance(), ImportNodeFactory.getInstance(), MimeTypeSupportedNodeFactory.getInstance(), EvalNodeFactory.getInstance(), InteropToJavaStringNodeFactory.getInstance(), InteropFromJavaStringNodeFactory.getInstance());
    }

    @GeneratedBy(InteropNodes.ImportFileNode.class)
    public static final class ImportFileNodeFactory implements NodeFactory<InteropNodes.ImportFileNode> {

        private ImportFileNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ImportFileNode> getNodeClass() {
            return InteropNodes.ImportFileNode.class;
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
        public InteropNodes.ImportFileNode createNode(Object... arguments) {
            // A null array is accepted and handed to create, which tolerates it when picking
            // children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.ImportFileNode> getInstance() {
            // The factory is built on the first call and then reused from the static field.
            if (importFileNodeFactoryInstance == null) {
                importFileNodeFactoryInstance = new ImportFileNodeFactory();
            }
            return importFileNodeFactoryInstance;
        }

        public static InteropNodes.ImportFileNode create(RubyNode[] arguments) {
            return new ImportFileNodeGen(arguments);
        }

        private static ImportFileNodeFactory importFileNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ImportFileNode.class)
        public static final class ImportFileNodeGen extends InteropNodes.ImportFileNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ImportFileNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. The factory passes null through
                // unchanged.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is a single specialization and no chain to rewrite, so the cost never
                // changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The child produced something other than a DynamicObject. The actual value is
                    // reported in the exception rather than a cast error.
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings are accepted. Any other DynamicObject reaches the same
                // unsupported exception as a non-DynamicObject.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return importFile(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Compiled code is invalidated only on the first failure. seenUnsupported0 is
                // compilation-final, so code compiled after that treats the failure path as
                // already seen and does not deoptimize again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries this node, the child that produced the value, and the
                // rejected value itself.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(InteropNodes.IsExecutableNode.class)
    public static final class IsExecutableNodeFactory implements NodeFactory<InteropNodes.IsExecutableNode> {

        private IsExecutableNodeFactory() {
        }

        @Override
        public Class<InteropNodes.IsExecutableNode> getNodeClass() {
            return InteropNodes.IsExecutableNode.class;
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
        public InteropNodes.IsExecutableNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.IsExecutableNode> getInstance() {
            if (isExecutableNodeFactoryInstance == null) {
                isExecutableNodeFactoryInstance = new IsExecutableNodeFactory();
            }
            return isExecutableNodeFactoryInstance;
        }

        public static InteropNodes.IsExecutableNode create(RubyNode[] arguments) {
            return new IsExecutableNodeGen(arguments);
        }

        private static IsExecutableNodeFactory isExecutableNodeFactoryInstance;

        @GeneratedBy(InteropNodes.IsExecutableNode.class)
        public static final class IsExecutableNodeGen extends InteropNodes.IsExecutableNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private IsExecutableNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost follows whichever specialization node currently heads the chain.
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
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the tree is copied, the specialization chain's root fields are pointed at
                // the copy. Without this, copied nodes would read children from the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(InteropNodes.IsExecutableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is replaced only through setRoot, when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected IsExecutableNodeGen root;

                BaseNode_(IsExecutableNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IsExecutableNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Values that the framework re-dispatches after a rewrite enter here and skip
                    // re-evaluating the child.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated exactly once per call. The result is then matched
                    // against the specialization guards.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // execute_ always returns the result of executeBoolean_, so the unboxing cast
                    // cannot fail on a null.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {

                    // Returning null tells the caller that no specialization accepts this value,
                    // so non-TruffleObject receivers are reported as unsupported.
                    if (arguments0Value instanceof TruffleObject) {
                        Node isExecutableNode1 = this.root.createIsExecutableNode();
                        return IsExecutableNode_.create(root, isExecutableNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    // next is the following node in the chain, and it is always a BaseNode_ of
                    // this class.
                    return (BaseNode_)next;
                }

            }

            @GeneratedBy(InteropNodes.IsExecutableNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsExecutableNodeGen root) {
                    // Integer.MAX_VALUE gives the uninitialized node the highest index, so it
                    // always stays at the end of the chain. It catches values that no earlier
                    // specialization accepted.
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsExecutableNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "isExecutable(VirtualFrame, TruffleObject, Node)", value = InteropNodes.IsExecutableNode.class)
            private static final class IsExecutableNode_ extends BaseNode_ {

                @Node.Child private Node isExecutableNode;

                IsExecutableNode_(IsExecutableNodeGen root, Node isExecutableNode) {
                    super(root, 1);
                    this.isExecutableNode = isExecutableNode;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    TruffleObject arguments0Value_;
                    try {
                        // The fast path assumes a TruffleObject. Any other value is passed to the
                        // next node, which is the uninitialized node in this two-entry chain.
                        arguments0Value_ = expectTruffleObject(this.root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isExecutable(frameValue, arguments0Value_, isExecutableNode);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return this.root.isExecutable(frameValue, arguments0Value_, isExecutableNode);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsExecutableNodeGen root, Node isExecutableNode) {
                    return new IsExecutableNode_(root, isExecutableNode);
                }

            }
        }
    }

    @GeneratedBy(InteropNodes.ExecuteNode.class)
    public static final class ExecuteNodeFactory implements NodeFactory<InteropNodes.ExecuteNode> {

        private ExecuteNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ExecuteNode> getNodeClass() {
            return InteropNodes.ExecuteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.ExecuteNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.ExecuteNode> getInstance() {
            if (executeNodeFactoryInstance == null) {
                executeNodeFactoryInstance = new ExecuteNodeFactory();
            }
            return executeNodeFactoryInstance;
        }

        public static InteropNodes.ExecuteNode create(RubyNode[] arguments) {
            return new ExecuteNodeGen(arguments);
        }

        private static ExecuteNodeFactory executeNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ExecuteNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ExecuteNodeGen extends InteropNodes.ExecuteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * This is set once the cache limit is reached and is never cleared. createNext then
             * skips the cached branch and only ever adds the uncached node.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeExecuteForeignCached_;
            @Node.Child private BaseNode_ specialization_;

            private ExecuteNodeGen(RubyNode[] arguments) {
                // Missing entries in a null or short array leave the matching child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.ExecuteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ExecuteNodeGen root;

                BaseNode_(ExecuteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExecuteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children are evaluated in order before any guard is checked, so the
                    // receiver's side effects happen before the argument array's.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {

                    // Both guards must hold: a TruffleObject receiver and an Object[] of
                    // arguments. Anything else reaches the null return and is reported as
                    // unsupported.
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

                        // The argument count is fixed per cached node. The execute node created
                        // below is built for exactly this count.
                        int cachedArgsLength1 = arguments1Value_.length;

                        // The length check always holds here, because cachedArgsLength1 was just
                        // read from the same array. It mirrors the guard that
                        // ExecuteForeignCachedNode_ checks on every later call, which is why the
                        // class suppresses the self-comparison warning.
                        if (arguments1Value_.length == cachedArgsLength1 && !this.root.excludeExecuteForeignCached_) {
                            Node executeNode1 = this.root.createExecuteNode(cachedArgsLength1);
                            // Each cached node has its own branch profile, so an exception seen
                            // for one argument count does not affect the others.
                            BranchProfile exceptionProfile1 = BranchProfile.create();
                            SpecializationNode s = ExecuteForeignCachedNode_.create(root, cachedArgsLength1, executeNode1, exceptionProfile1);
                            // Each distinct argument count gets its own cached node carrying an
                            // execute node built for that count. countSame counts the cached nodes
                            // already in the chain. For example, with a limit of 2, calls with 3
                            // and then 5 arguments each install a cached node, and a call with 4
                            // arguments falls through to the uncached specialization.
                            if (countSame(s) < this.root.getCacheLimit()) {
                                return s;
                            }
                        }
                        // Past the cache limit, fall back to the uncached specialization for good
                        this.root.excludeExecuteForeignCached_ = true;
                        return ExecuteForeignUncachedNode_.create(root);
                    }
                    return null;
                }

                /**
                 * The polymorphic head is installed once the chain holds more than one
                 * specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

            }

            @GeneratedBy(InteropNodes.ExecuteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExecuteNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain, behind the polymorphic
                    // (0), cached (1) and uncached (2) nodes.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExecuteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(InteropNodes.ExecuteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExecuteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // polymorphicMerge re-evaluates the head after the chain changes, so getCost
                    // reflects the number of active specializations.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work itself. Every call passes straight to the
                    // first real specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExecuteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "executeForeignCached(VirtualFrame, TruffleObject, Object[], int, Node, BranchProfile)", value = InteropNodes.ExecuteNode.class)
            private static final class ExecuteForeignCachedNode_ extends BaseNode_ {

                private final int cachedArgsLength;
                @Node.Child private Node executeNode;
                private final BranchProfile exceptionProfile;

                ExecuteForeignCachedNode_(ExecuteNodeGen root, int cachedArgsLength, Node executeNode, BranchProfile exceptionProfile) {
                    super(root, 1);
                    this.cachedArgsLength = cachedArgsLength;
                    this.executeNode = executeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adding the uncached node drops every cached node from the chain, because the
                    // uncached specialization accepts any argument count those nodes handled.
                    if (newNode.getClass() == ExecuteForeignUncachedNode_.class) {
                        removeSame("Contained by executeForeignUncached(VirtualFrame, TruffleObject, Object[])");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {

                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

                        if (arguments1Value_.length == this.cachedArgsLength) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {

                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

                        // An array of a different length is passed to the next node in the chain.
                        // That may be another cached length, the uncached node, or the
                        // uninitialized node, which extends the chain.
                        if (arguments1Value_.length == this.cachedArgsLength) {
                            return this.root.executeForeignCached(frameValue, arguments0Value_, arguments1Value_, this.cachedArgsLength, this.executeNode, this.exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExecuteNodeGen root, int cachedArgsLength, Node executeNode, BranchProfile exceptionProfile) {
                    return new ExecuteForeignCachedNode_(root, cachedArgsLength, executeNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "executeForeignUncached(VirtualFrame, TruffleObject, Object[])", value = InteropNodes.ExecuteNode.class)
            private static final class ExecuteForeignUncachedNode_ extends BaseNode_ {

                ExecuteForeignUncachedNode_(ExecuteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {

                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

                        // The uncached path accepts any argument count, so it is the last stop
                        // before the uninitialized node.
                        return this.root.executeForeignUncached(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExecuteNodeGen root) {
                    return new ExecuteForeignUncachedNode_(root);
                }

            }
        }
    }
}
