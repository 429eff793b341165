/*
 * Creates the executable nodes behind a set of interop core methods. Each nested NodeFactory hands
 * out one lazily made instance from getInstance, and its create wraps the given child nodes in a
 * node subclass. Most of these node classes route every execute call through specialization_, the
 * head of a chain that starts as UninitializedNode_. When no node in the chain accepts the values,
 * createNext picks a case from type and guard tests; from then on each case handles what it can
 * and passes the rest to getNext(). Cached cases are capped by countSame against three or
 * getCacheLimit(); past the cap a CompilationFinal exclude flag on the root sends later shapes to
 * an uncached case, which on merge removes the cached cases it covers. ImportFile, Export and
 * MimeTypeSupported have no chain and throw UnsupportedSpecializationException for values outside
 * their single case.
 */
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
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.language.SnippetNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node.Child;
import org.jruby.truffle.interop.InteropNodes.EvalNode;
import org.jruby.truffle.interop.InteropNodes.InteropFromJavaStringNode;
import org.jruby.truffle.interop.InteropNodes.InteropToJavaStringNode;
import static org.jruby.truffle.core.string.StringCachingGuards.privatizeRope;
import static org.jruby.truffle.core.string.StringCachingGuards.ropesEqual;
import static org.jruby.truffle.language.RubyGuards.isRubyString;

/**
 * Groups the nested factories and holds no fields of its own; getFactories is its only behaviour,
 * and all state lives in the nested factories' static instance fields and in the nodes they build.
 */
@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    /**
     * Returns the eighteen factories in a fixed order, from ImportFile to InteropFromJavaString.
     * Each call builds a new fixed-size list with Arrays.asList, but the elements are shared
     * instances, so this call is also what first creates any factory not requested before.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(ImportFileNodeFactory.getInstance(), IsExecutableNodeFactory.getInstance(), ExecuteNodeFactory.getInstance(), InvokeNodeFactory.getInstance(), HasSizeNodeFactory.getInstance(), SizeNodeFactory.getInstance(), BoxedNodeFactory.getInstance(), UnboxNodeFactory.getInstance(), NullNodeFactory.getInstance(), ReadNodeFactory.getInstance(), WriteNodeFactory.getInstance(), KeysNodeFactory.getInstance(), ExportNodeFactory.getInstance(), ImportNodeFactory.getInstance(), MimeTypeSupportedNodeFactory.getInstance(), EvalNodeFactory.getInstance(), InteropToJavaStringNodeFactory.getInstance(), InteropFromJavaStringNodeFactory.getInstance());
    }

    /**
     * Makes the node for importing a file. ImportFileNodeGen has exactly one case, for a Ruby
     * string, and no specialization chain, so its cost never changes and any other input is
     * rejected with an exception.
     */
    @GeneratedBy(InteropNodes.ImportFileNode.class)
    public static final class ImportFileNodeFactory implements NodeFactory<InteropNodes.ImportFileNode> {

        /**
         * Private so that getInstance is the only way to obtain this factory from outside.
         */
        private ImportFileNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ImportFileNode> getNodeClass() {
            return InteropNodes.ImportFileNode.class;
        }

        /**
         * One RubyNode child is evaluated when the node runs, matching the single slot that the
         * node reads from its argument array.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * Declares one constructor shape, a single RubyNode[] parameter; createNode accepts
         * exactly that shape and nothing else.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.ImportFileNode createNode(Object... arguments) {
            // Accepts one argument that is null or a RubyNode[]. A null array is let through and
            // yields a node whose child is null. Two arguments, or one of another type such as a
            // lone RubyNode, throw IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance on every later
         * call, so all callers share one factory.
         */
        public static NodeFactory<InteropNodes.ImportFileNode> getInstance() {
            if (importFileNodeFactoryInstance == null) {
                importFileNodeFactoryInstance = new ImportFileNodeFactory();
            }
            return importFileNodeFactoryInstance;
        }

        /**
         * Builds a new node on each call; of the array, only its first element is kept, as the
         * node's child.
         */
        public static InteropNodes.ImportFileNode create(RubyNode[] arguments) {
            return new ImportFileNodeGen(arguments);
        }

        private static ImportFileNodeFactory importFileNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ImportFileNode.class)
        public static final class ImportFileNodeGen extends InteropNodes.ImportFileNode {

            /**
             * Child whose value is the file argument; execute asks it for a DynamicObject directly
             * rather than for a generic Object.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Starts false and is set by the first rejected value, so the deoptimization in
             * unsupported() happens at most once for this node. CompilationFinal lets compiled
             * code treat the current value as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ImportFileNodeGen(RubyNode[] arguments) {
                // Uses element 0 when the array has one; a null or empty array stores null here
                // instead of failing during construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed at MONOMORPHIC because this node has exactly one case and never rewrites
                // itself into a different shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The typed execute call saves a later cast: a value of another type arrives
                    // inside UnexpectedResultException, whose getResult() is the value the child
                    // actually produced, and that value is reported as unsupported.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings reach importFile. Any other DynamicObject, for example an
                // array, is rejected with the same exception type as a value that was not a
                // DynamicObject at all.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return importFile(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute, including its type checks and any exception they throw,
                // and drops the result.
                execute(frameValue);
            }

            /**
             * Builds the exception instead of throwing it, so call sites read throw
             * unsupported(...). The exception records this node, its one child and the rejected
             * value, which is what an error report can show.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // Deoptimizes only on the first failure; later rejected values find the flag
                    // set and skip straight to building the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Makes the node that asks an interop object whether it can be executed. IsExecutableNodeGen
     * keeps a chain with a single real case, for TruffleObject values, plus the uninitialized
     * tail.
     */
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
            // Same accepted shape as the other array-based factories: exactly one argument, null
            // or a RubyNode[], otherwise IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates and then keeps returning the one factory held in
         * isExecutableNodeFactoryInstance.
         */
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

            /**
             * Child that yields the object being asked about; it is evaluated generically and then
             * type-tested by the chain.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Head of the specialization chain, replaced as cases are added. It starts as
             * UninitializedNode_, so the first execute is what builds the real case.
             */
            @Node.Child private BaseNode_ specialization_;

            private IsExecutableNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain is given this root so every chain node can reach the child arguments0_
                // and the isExecutable method.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Delegates to the chain head, so the reported cost follows the chain as its cases
                // change.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every entry point forwards to the chain head; this node holds no dispatch logic
                // of its own.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Boolean entry for parents that want an unboxed result. The real case overrides
                // executeBoolean so its fast path does not box.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head through the SpecializedNode interface, which the base
                // class uses to find the chain from the root.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy clones the chain nodes with root still pointing at the original
                // node; updateRoot walks the copied chain and rebinds each node's root, through
                // setRoot, to the new copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Casts the value to TruffleObject or throws UnexpectedResultException carrying it, so
             * the caller can pass the value down the chain instead of failing.
             */
            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(InteropNodes.IsExecutableNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, used to reach its children and node methods.
                 * CompilationFinal lets compiled code fold the reads; it is reassigned only
                 * through setRoot after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected IsExecutableNodeGen root;

                /**
                 * The index orders this node in the chain: 1 for the real case and
                 * Integer.MAX_VALUE for the uninitialized tail, so the real case is tried first.
                 */
                BaseNode_(IsExecutableNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is attached to a copied root; the cast requires that root
                 * to be an IsExecutableNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (IsExecutableNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the children whose values feed this chain, here only arguments0_, for
                    // use by the base class.
                    return new Node[] {this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry for callers that already hold the child's value; the frame is cast to
                    // VirtualFrame because the node method needs one.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Per-node handler for a value already evaluated; each case either handles it or
                 * passes it on through getNext().
                 */
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the child once and hands the value on, so no later node in the
                    // chain runs the child a second time.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // execute returns the boolean from executeBoolean_ boxed, so this cast to
                    // Boolean always succeeds and only unboxes it again.
                    return (Boolean) execute(frameValue);
                }

                /**
                 * Chooses the case to add for a value no existing node accepted. A TruffleObject
                 * gets an IsExecutableNode_ holding a new interop node from
                 * createIsExecutableNode; any other value yields null, meaning no case fits it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {

                    if (arguments0Value instanceof TruffleObject) {
                        // Each created case gets its own interop node, kept as a child for all its
                        // later calls.
                        Node isExecutableNode1 = this.root.createIsExecutableNode();
                        return IsExecutableNode_.create(root, isExecutableNode1);
                    }
                    return null;
                }

                /**
                 * The next node in the chain, cast to this chain's base type. The uninitialized
                 * tail handles values itself and never calls this.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

            }

            @GeneratedBy(InteropNodes.IsExecutableNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IsExecutableNodeGen root) {
                    // Index 2147483647, which is Integer.MAX_VALUE, keeps this node last, so any
                    // real case in front of it is tried first.
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the value to the base class's uninitialized step, which consults
                    // createNext and runs the case it gets back; that step returns an Object, cast
                    // back to boolean here.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(IsExecutableNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "isExecutable(VirtualFrame, TruffleObject, Node)", value = InteropNodes.IsExecutableNode.class)
            private static final class IsExecutableNode_ extends BaseNode_ {

                /**
                 * Interop node built for this case by createIsExecutableNode and passed to
                 * isExecutable on each call.
                 */
                @Node.Child private Node isExecutableNode;

                IsExecutableNode_(IsExecutableNodeGen root, Node isExecutableNode) {
                    super(root, 1);
                    this.isExecutableNode = isExecutableNode;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    TruffleObject arguments0Value_;
                    try {
                        arguments0Value_ = expectTruffleObject(this.root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Passing the stored interop node lets repeated calls reuse the same node
                    // instead of building one per call.
                    return this.root.isExecutable(frameValue, arguments0Value_, isExecutableNode);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Slow path for a value evaluated by an earlier node; the type test is
                    // repeated before the cast.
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

    /**
     * Makes the node that executes an interop object with an array of arguments. ExecuteNodeGen
     * caches one case per argument count and switches to a single uncached case once the cache is
     * full.
     */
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
            // Two children, in order: the object to execute and its argument array.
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

            /**
             * Child that yields the object to execute; cases need it to be a TruffleObject.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Child that yields the arguments; cases accept only an Object[] here.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * Starts false and is set when the uncached case is first created; after that
             * createNext builds no further cached cases for this node.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeExecuteForeignCached_;
            /**
             * Head of the specialization chain, starting as UninitializedNode_.
             */
            @Node.Child private BaseNode_ specialization_;

            private ExecuteNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Element 1 becomes the second child only if the array holds at least two
                // elements; otherwise the child is null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Forwards to the chain head, which evaluates both children and dispatches on
                // their values.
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
                // Rebinds every copied chain node's root to the copy via setRoot, so the copy does
                // not reach back into the original through root.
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
                    // Both children, in the order their values are passed to execute_.
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Takes the two already evaluated values; the frame is cast to VirtualFrame
                    // for the node methods.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the receiver before the arguments, then dispatches; each child runs
                 * once per call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {

                    // Only a TruffleObject receiver with an Object[] argument array gets a case;
                    // any other pair of values returns null.
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

                        // The cached count is read from this very array, so the length test on the
                        // next line holds when the case is made and only filters later calls
                        // inside ExecuteForeignCachedNode_. Example: a call with three arguments
                        // builds a case whose cachedArgsLength is 3.
                        int cachedArgsLength1 = arguments1Value_.length;

                        // Once excludeExecuteForeignCached_ is true this block is skipped, so
                        // every new argument count goes straight to the uncached case.
                        if (arguments1Value_.length == cachedArgsLength1 && !this.root.excludeExecuteForeignCached_) {
                            // The interop node is made for this argument count, so each cached
                            // case holds one matched to its own arity.
                            Node executeNode1 = this.root.createExecuteNode(cachedArgsLength1);
                            BranchProfile exceptionProfile1 = BranchProfile.create();
                            SpecializationNode s = ExecuteForeignCachedNode_.create(root, cachedArgsLength1, executeNode1, exceptionProfile1);
                            // countSame counts cached cases already in the chain. With
                            // getCacheLimit() returning 3 and cases for counts 1, 2 and 3 present,
                            // a call with 4 arguments gets 3 < 3 false and falls through to the
                            // uncached case.
                            if (countSame(s) < this.root.getCacheLimit()) {
                                return s;
                            }
                        }
                        // Past the cache limit, fall back to the uncached specialization for good
                        this.root.excludeExecuteForeignCached_ = true;
                        // Also reached directly when the exclude flag was already set. The
                        // returned case accepts any argument count, so once it is merged no
                        // further cases are needed for array receivers.
                        return ExecuteForeignUncachedNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies PolymorphicNode_, the head the base class uses when the chain holds
                    // more than one case.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)next;
                }

            }

            @GeneratedBy(InteropNodes.ExecuteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExecuteNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain,
                    // behind every cached and uncached case.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base class's uninitialized step picks a case through createNext and runs
                    // it with these two values.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExecuteNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(InteropNodes.ExecuteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExecuteNodeGen root) {
                    // Index 0 puts this head in front of every case in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the inherited merge for the new case and passes its result through
                    // polymorphicMerge, which completes the update for a polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no work itself; the values go straight to the first case behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ExecuteNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "executeForeignCached(VirtualFrame, TruffleObject, Object[], int, Node, BranchProfile)", value = InteropNodes.ExecuteNode.class)
            private static final class ExecuteForeignCachedNode_ extends BaseNode_ {

                /**
                 * Argument count this case was built for; only arrays of exactly this length are
                 * executed here.
                 */
                private final int cachedArgsLength;
                /**
                 * Interop node made for cachedArgsLength, kept as a child so calls with that count
                 * reuse it.
                 */
                @Node.Child private Node executeNode;
                /**
                 * Branch profile owned by this case and passed to executeForeignCached on each
                 * call.
                 */
                private final BranchProfile exceptionProfile;

                ExecuteForeignCachedNode_(ExecuteNodeGen root, int cachedArgsLength, Node executeNode, BranchProfile exceptionProfile) {
                    super(root, 1);
                    this.cachedArgsLength = cachedArgsLength;
                    this.executeNode = executeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When the uncached case is merged in, every cached execute case is removed
                    // with removeSame, because the uncached case accepts all the same values; the
                    // string only labels the removal.
                    if (newNode.getClass() == ExecuteForeignUncachedNode_.class) {
                        removeSame("Contained by executeForeignUncached(VirtualFrame, TruffleObject, Object[])");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Tells the base class that a new case for these values would duplicate this one.
                 * Example: a case built for two arguments is identical for a later call with a
                 * two-element array, but not for one with three.
                 */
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

                    // Types and length are checked again on every call, because a value may reach
                    // any node in the chain.
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

                        // Example: this case has cachedArgsLength 3; a four-element array fails
                        // here and goes to the next node, which may be another cached case or the
                        // uncached one.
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
                    // Index 2 places the uncached case after all cached cases, which sit at index
                    // 1.
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {

                    // Accepts any array length, so once this case exists only a non-TruffleObject
                    // receiver or a non-array argument is passed on.
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof Object[]) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;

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

    /**
     * Makes the node that invokes a named member of an interop object with an argument array. Like
     * ExecuteNodeGen it caches by argument count, and each cached case also keeps a converter for
     * the member name.
     */
    @GeneratedBy(InteropNodes.InvokeNode.class)
    public static final class InvokeNodeFactory implements NodeFactory<InteropNodes.InvokeNode> {
        /**
         * Instance returned by getInstance, made on first request.
         */
        private static InvokeNodeFactory invokeNodeFactoryInstance;
    
        private InvokeNodeFactory() {}
    
        @Override
        public Class<InteropNodes.InvokeNode> getNodeClass() {
            return org.jruby.truffle.interop.InteropNodes.InvokeNode.class;
        }
    
        @Override
        public List getExecutionSignature() {
            // Three children, in order: receiver, member name and argument array.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }
    
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }
    
        @Override
        public InteropNodes.InvokeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }
    
        public static NodeFactory<InteropNodes.InvokeNode> getInstance() {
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
             * Child that yields the receiver; cases need a TruffleObject.
             */
            @Child private RubyNode arguments0_;
            /**
             * Child that yields the member name; cases need a Ruby string or symbol.
             */
            @Child private RubyNode arguments1_;
            /**
             * Child that yields the argument array; cases need an Object[].
             */
            @Child private RubyNode arguments2_;
            /**
             * Set once the uncached case is created; from then on createNext skips the cached
             * branch entirely.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeInvokeCached_;
            @Child private BaseNode_ specialization_;
        
            private InvokeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts uninitialized, so the first execute builds the first case.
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }
        
            @GeneratedBy(InteropNodes.InvokeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
        
                @CompilerDirectives.CompilationFinal protected InvokeNodeGen root;
        
                BaseNode_(InvokeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
        
                protected final void setRoot(Node root) {
                    this.root = (InvokeNodeGen) root;
                }
        
                protected final Node[] getSuppliedChildren() {
                    // The three children, in the order their values reach execute_.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }
        
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);
        
                public Object execute(VirtualFrame frameValue) {
                    // Children are evaluated in the order receiver, name, arguments, once each per
                    // call, before any case is chosen.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }
        
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
        
                @SuppressWarnings("unused")
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Requires a TruffleObject receiver, a DynamicObject name and an Object[] of
                    // arguments; any other combination returns null.
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        // Taken from the same array, so the length comparison that follows holds
                        // now and only filters later calls.
                        int cachedArgsLength1 = (arguments2Value_.length);
                        // The cached case is keyed by argument count alone, not by the name, so
                        // one case serves every string or symbol name called with that many
                        // arguments. Example: invoking foo and then bar with two arguments each
                        // uses the same case.
                        if (((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) && (arguments2Value_.length == cachedArgsLength1) && !(root.excludeInvokeCached_)) {
                            // Invoke interop node sized for the cached argument count.
                            Node invokeNode1 = root.createInvokeNode(cachedArgsLength1);
                            // Each case keeps its own converter for turning the string or symbol
                            // name into a Java string.
                            NameToJavaStringNode toJavaStringNode1 = NameToJavaStringNode.create();
                            BranchProfile exceptionProfile1 = BranchProfile.create();
                            SpecializationNode s = InvokeCachedNode_.create(root, cachedArgsLength1, invokeNode1, toJavaStringNode1, exceptionProfile1);
                            // With getCacheLimit() returning 3 and three counts already cached, a
                            // fourth count fails 3 < 3 and drops to the uncached step below.
                            if (countSame(s) < root.getCacheLimit()) {
                                return s;
                            }
                        }
                        // Reached past the limit or once excluded; a name that is neither a string
                        // nor a symbol passes neither test and gets null.
                        if ((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) {
                            // Closing the cache here stops later calls with new counts from
                            // building more cached cases.
                            root.excludeInvokeCached_ = true;
                            return InvokeUncachedNode_.create(root);
                        }
                    }
                    return null;
                }
        
                @SuppressWarnings("unused")
                protected final SpecializationNode createPolymorphic() {
                    // Head node for a polymorphic chain; it only forwards to the cases behind it.
                    return PolymorphicNode_.create(root);
                }
        
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
        
            }
        
            @GeneratedBy(InteropNodes.InvokeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
        
                UninitializedNode_(InvokeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the base class build and run a case for the three values.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root) {
                    return new UninitializedNode_(root);
                }
        
            }
        
            @GeneratedBy(InteropNodes.InvokeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
        
                PolymorphicNode_(InvokeNodeGen root) {
                    // Index 0 keeps this head before every case.
                    super(root, 0);
                }
        
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Inherited merge first, then polymorphicMerge applied to its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
        
            }
        
            @GeneratedBy(methodName = "invokeCached(VirtualFrame, TruffleObject, DynamicObject, Object[], int, Node, NameToJavaStringNode, BranchProfile)", value = InteropNodes.InvokeNode.class)
            private static final class InvokeCachedNode_ extends BaseNode_ {
        
                /**
                 * Argument count this case handles; other lengths go to the next node.
                 */
                private final int cachedArgsLength;
                /**
                 * Invoke interop node kept for cachedArgsLength.
                 */
                @Child private Node invokeNode;
                /**
                 * Converter from the Ruby name to a Java string, passed to invokeCached on each
                 * call.
                 */
                @Child private NameToJavaStringNode toJavaStringNode;
                private final BranchProfile exceptionProfile;
        
                InvokeCachedNode_(InvokeNodeGen root, int cachedArgsLength, Node invokeNode, NameToJavaStringNode toJavaStringNode, BranchProfile exceptionProfile) {
                    // Index 1, ahead of the uncached case at 2.
                    super(root, 1);
                    this.cachedArgsLength = cachedArgsLength;
                    this.invokeNode = invokeNode;
                    this.toJavaStringNode = toJavaStringNode;
                    this.exceptionProfile = exceptionProfile;
                }
        
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging the uncached case removes all cached invoke cases, since it accepts
                    // every input they accept.
                    if (newNode.getClass() == InvokeUncachedNode_.class) {
                        removeSame("Contained by invokeUncached(VirtualFrame, TruffleObject, DynamicObject, Object[])");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                /**
                 * A new case would duplicate this one when the name is a string or symbol and the
                 * array has cachedArgsLength elements, whatever the name's content.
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
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        // Name kind and length are checked again on each call; a call with a
                        // different count goes to the next node.
                        if (((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) && (arguments2Value_.length == cachedArgsLength)) {
                            return this.root.invokeCached(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, cachedArgsLength, invokeNode, toJavaStringNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root, int cachedArgsLength, Node invokeNode, NameToJavaStringNode toJavaStringNode, BranchProfile exceptionProfile) {
                    return new InvokeCachedNode_(root, cachedArgsLength, invokeNode, toJavaStringNode, exceptionProfile);
                }
        
            }
        
            @GeneratedBy(methodName = "invokeUncached(VirtualFrame, TruffleObject, DynamicObject, Object[])", value = InteropNodes.InvokeNode.class)
            private static final class InvokeUncachedNode_ extends BaseNode_ {
        
                InvokeUncachedNode_(InvokeNodeGen root) {
                    // Index 2, after the cached cases.
                    super(root, 2);
                }
        
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof TruffleObject && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof Object[])) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        // Any string or symbol name with any argument count is handled here; other
                        // names go on to the next node.
                        if ((RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_))) {
                            return this.root.invokeUncached(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }
        
                static BaseNode_ create(InvokeNodeGen root) {
                    return new InvokeUncachedNode_(root);
                }
        
            }
        }

    }

    /**
     * Makes the node that asks an interop object whether it has a size. It has one case, for
     * TruffleObject values, with its own interop node.
     */
    @GeneratedBy(InteropNodes.HasSizeNode.class)
    public static final class HasSizeNodeFactory implements NodeFactory<InteropNodes.HasSizeNode> {
        /**
         * Instance returned by getInstance, made on first request.
         */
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
                // Boolean entry forwarded to the chain head; the real case overrides it to skip
                // boxing.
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
             * Casts to TruffleObject or throws UnexpectedResultException with the value, which the
             * caller passes down the chain.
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
                    // The one child whose value feeds this chain.
                    return new Node[] {root.arguments0_};
                }
        
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }
        
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);
        
                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the child once before dispatch.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }
        
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
        
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The value from execute is the boxed result of executeBoolean_, so this cast
                    // always succeeds.
                    return (boolean) execute(frameValue);
                }
        
                @SuppressWarnings("unused")
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A TruffleObject gets a HasSizeNode_ with a fresh interop node from
                    // createHasSizeNode; any other value gets null, meaning no case applies.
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
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }
        
                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Returns the base class's Object result as a boolean.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }
        
                static BaseNode_ create(HasSizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
        
            }
        
            @GeneratedBy(methodName = "hasSize(VirtualFrame, TruffleObject, Node)", value = InteropNodes.HasSizeNode.class)
            private static final class HasSizeNode_ extends BaseNode_ {
        
                /**
                 * Interop node from createHasSizeNode, reused on every call of this case.
                 */
                @Child private Node hasSizeNode;
        
                HasSizeNode_(HasSizeNodeGen root, Node hasSizeNode) {
                    super(root, 1);
                    this.hasSizeNode = hasSizeNode;
                }
        
                /**
                 * Fast path that evaluates the child directly; a non-TruffleObject value moves on
                 * to the next node.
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
                    // Slow path for a value evaluated earlier, with the type test repeated.
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return this.root.hasSize(frameValue, arguments0Value_, hasSizeNode);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }
        
                static BaseNode_ create(HasSizeNodeGen root, Node hasSizeNode) {
                    return new HasSizeNode_(root, hasSizeNode);
                }
        
            }
        }

    }

    /**
     * Makes the node that reports a size. Its chain has a case for Java String values and a case
     * for other TruffleObject values, so it can hold both behind a polymorphic head.
     */
    @GeneratedBy(InteropNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<InteropNodes.SizeNode> {

        private SizeNodeFactory() {
        }

        @Override
        public Class<InteropNodes.SizeNode> getNodeClass() {
            return InteropNodes.SizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The same one-child signature as elsewhere, written with an explicit Class array.
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public InteropNodes.SizeNode createNode(Object... arguments) {
            // Same shape check as the other factories, with its two tests in the opposite order.
            if (arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Instance returned by getInstance, made on first request.
         */
        private static SizeNodeFactory sizeNodeFactoryInstance;

        public static NodeFactory<InteropNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static InteropNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.SizeNode.class)
        public static final class SizeNodeGen extends InteropNodes.SizeNode implements SpecializedNode {

            /**
             * Child that yields the value whose size is asked for.
             */
            @Child private RubyNode arguments0_;

            /**
             * Head of the chain, which can hold both cases behind a polymorphic head.
             */
            @Child private BaseNode_ specialization_;

            private SizeNodeGen(RubyNode[] arguments) {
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.SizeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Only arguments0_ feeds this chain.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // One evaluation of the child per call, then dispatch.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // java.lang.String is tested before TruffleObject, so a Java string gets the
                    // String case and only other interop objects get the second case.
                    if (arguments0Value instanceof String) {
                        return Size0Node_.create(root);
                    } else if (arguments0Value instanceof TruffleObject) {
                        // Only the TruffleObject case needs an interop node and a branch profile;
                        // the String case carries neither.
                        Node getSizeNode2 = root.createGetSizeNode();
                        BranchProfile exceptionProfile2 = BranchProfile.create();
                        return Size1Node_.create(root, getSizeNode2, exceptionProfile2);
                    }
                    // Any other value, such as an Integer, gets null; this chain has no fallback
                    // case.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Head used once both cases are present.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(InteropNodes.SizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The base class builds the matching case and runs it.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    // Index 0, so this head precedes both cases.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Inherited merge, then polymorphicMerge on its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Pure forwarder to the first case.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "size(String)", value = InteropNodes.SizeNode.class)
            private static final class Size0Node_ extends BaseNode_ {

                Size0Node_(SizeNodeGen root) {
                    // Index 1, ahead of the TruffleObject case at 2.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof String) {
                        String arguments0Value_ = (String) arguments0Value;
                        // Calls the String overload of size, which takes no frame or interop node.
                        return root.size(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new Size0Node_(root);
                }
            }

            @GeneratedBy(methodName = "size(VirtualFrame, TruffleObject, Node, BranchProfile)", value = InteropNodes.SizeNode.class)
            private static final class Size1Node_ extends BaseNode_ {

                /**
                 * Interop node from createGetSizeNode, kept for this case.
                 */
                @Child private Node getSizeNode;
                /**
                 * Profile passed to the TruffleObject size method on each call.
                 */
                private final BranchProfile exceptionProfile;

                Size1Node_(SizeNodeGen root, Node getSizeNode, BranchProfile exceptionProfile) {
                    // Index 2, after the String case.
                    super(root, 2);
                    this.getSizeNode = getSizeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Calls the overload that takes the frame, the interop node and the
                        // profile.
                        return root.size(frameValue, arguments0Value_, getSizeNode, exceptionProfile);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SizeNodeGen root, Node getSizeNode, BranchProfile exceptionProfile) {
                    return new Size1Node_(root, getSizeNode, exceptionProfile);
                }
            }
        }
    }

    /**
     * Makes the node that reports whether a value is boxed. Its chain has nine typed cases plus a
     * fallback, and the node also remembers which primitive type its child produces so later reads
     * can avoid boxing.
     */
    @GeneratedBy(InteropNodes.BoxedNode.class)
    public static final class BoxedNodeFactory implements NodeFactory<InteropNodes.BoxedNode> {

        private BoxedNodeFactory() {
        }

        @Override
        public Class<InteropNodes.BoxedNode> getNodeClass() {
            return InteropNodes.BoxedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public InteropNodes.BoxedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] instanceof RubyNode[] || arguments[0] == null)) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static BoxedNodeFactory boxedNodeFactoryInstance;

        public static NodeFactory<InteropNodes.BoxedNode> getInstance() {
            if (boxedNodeFactoryInstance == null) {
                boxedNodeFactoryInstance = new BoxedNodeFactory();
            }
            return boxedNodeFactoryInstance;
        }

        public static InteropNodes.BoxedNode create(RubyNode[] arguments) {
            return new BoxedNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.BoxedNode.class)
        public static final class BoxedNodeGen extends InteropNodes.BoxedNode implements SpecializedNode {

            /**
             * Child whose value is tested; the chain reads it through executeArguments0_ so a
             * primitive can be fetched without boxing.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Head of the specialization chain.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Primitive type the child produced on its first run: boolean, double, int or long, or
             * Object for anything else; null until that run. executeArguments0_ reads it to pick a
             * typed execute method.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private BoxedNodeGen(RubyNode[] arguments) {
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
                // Boolean entry forwarded to the chain head.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Cast-or-throw helper for the CharSequence case.
             */
            private static CharSequence expectCharSequence(Object value) throws UnexpectedResultException {
                if (value instanceof CharSequence) {
                    return (CharSequence) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Cast-or-throw helper for the TruffleObject case.
             */
            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Unboxes a Byte after the instanceof test; other values throw
             * UnexpectedResultException carrying the value.
             */
            private static byte expectByte(Object value) throws UnexpectedResultException {
                if (value instanceof Byte) {
                    return (byte) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Works as expectByte does, for Float values.
             */
            private static float expectFloat(Object value) throws UnexpectedResultException {
                if (value instanceof Float) {
                    return (float) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Works as expectByte does, for Short values.
             */
            private static short expectShort(Object value) throws UnexpectedResultException {
                if (value instanceof Short) {
                    return (short) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(InteropNodes.BoxedNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, rebound by setRoot after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected BoxedNodeGen root;

                BaseNode_(BoxedNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (BoxedNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Only arguments0_ feeds this chain.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Uses executeArguments0_ rather than a plain execute so the recorded child
                    // type decides how the child is run.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // execute returns the boxed result of executeBoolean_, unboxed here.
                    return (boolean) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Cases are tried from narrow to broad: Boolean, Byte, Short, implicit int,
                    // implicit long, Float, implicit double, CharSequence, TruffleObject. Order
                    // matters where tests overlap: an Integer passes the implicit int test first,
                    // although the long case could also take it, since IsBoxed4Node_ can widen an
                    // int.
                    if (arguments0Value instanceof Boolean) {
                        return IsBoxed0Node_.create(root);
                    } else if (arguments0Value instanceof Byte) {
                        return IsBoxed1Node_.create(root);
                    } else if (arguments0Value instanceof Short) {
                        return IsBoxed2Node_.create(root);
                    } else if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        // The value is passed so the new case can record which source class it
                        // converts to int.
                        return IsBoxed3Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return IsBoxed4Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof Float) {
                        return IsBoxed5Node_.create(root);
                    } else if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return IsBoxed6Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof CharSequence) {
                        return IsBoxed7Node_.create(root);
                    } else if (arguments0Value instanceof TruffleObject) {
                        // Only the TruffleObject case needs an interop node and a branch profile.
                        Node isBoxedNode9 = root.createIsBoxedNode();
                        BranchProfile exceptionProfile9 = BranchProfile.create();
                        return IsBoxed8Node_.create(root, isBoxedNode9, exceptionProfile9);
                    }
                    // Null means no typed case claims the value; the fallback case from
                    // createFallback then answers with isBoxed(Object).
                    return null;
                }

                @Override
                protected final SpecializationNode createFallback() {
                    // Supplies the fallback case, whose guard is that createNext returns null for
                    // the value.
                    return FallbackNode_.create(root);
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Head used once the chain holds more than one case.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the child according to arguments0Type_. Example: after a first run
                 * that produced an Integer, the type is int.class, and later runs call
                 * executeInteger and get a primitive without boxing.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == boolean.class) {
                            return this.root.arguments0_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First run only: leave compiled code so the type can be recorded
                            // while interpreting.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Object is the default, so if execute throws, the finally block still
                            // records Object.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                // The first run returns the generic value; only later runs use a
                                // typed path.
                                return _value;
                            } finally {
                                // Recorded in finally so the type is set whether or not the
                                // evaluation completes.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            // The remaining recorded type, Object, means the generic execute.
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed call that got a value of another type, say executeInteger
                        // meeting a Long, demotes the recorded type to Object for good and still
                        // returns the value carried by the exception.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(InteropNodes.BoxedNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BoxedNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Reads the child through the recorded-type path before the base class builds
                    // a case.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return (Boolean) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Unboxes the base class's Object result.
                    return (Boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.BoxedNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BoxedNodeGen root) {
                    // Index 0, ahead of every case.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Inherited merge, then polymorphicMerge on its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child once, then lets the first case take the value.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(boolean)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed0Node_ extends BaseNode_ {

                IsBoxed0Node_(BoxedNodeGen root) {
                    // Index 1, the first typed case in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute is routed through executeBoolean so the child is asked for a
                    // primitive boolean.
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    boolean arguments0Value_;
                    try {
                        // Asks the child for a boolean directly; any other value arrives in the
                        // exception and goes to the next node.
                        arguments0Value_ = this.root.arguments0_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Boolean) {
                        // Unboxes the Boolean for the primitive overload of isBoxed.
                        boolean arguments0Value_ = (boolean) arguments0Value;
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed0Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(byte)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed1Node_ extends BaseNode_ {

                IsBoxed1Node_(BoxedNodeGen root) {
                    // Index 2, after the boolean case.
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    byte arguments0Value_;
                    try {
                        // No byte-typed execute is used; the generic result is checked with
                        // expectByte.
                        arguments0Value_ = expectByte(this.root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Byte) {
                        byte arguments0Value_ = (byte) arguments0Value;
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed1Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(short)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed2Node_ extends BaseNode_ {

                IsBoxed2Node_(BoxedNodeGen root) {
                    // Index 3, after the byte case.
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    short arguments0Value_;
                    try {
                        // The generic result is checked with expectShort.
                        arguments0Value_ = expectShort(this.root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Short) {
                        short arguments0Value_ = (short) arguments0Value;
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed2Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(int)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed3Node_ extends BaseNode_ {

                /**
                 * Source class of the value that created this case, from getImplicitIntegerClass;
                 * it fixes how this case reads and converts its input to int.
                 */
                private final Class<?> arguments0ImplicitType;

                IsBoxed3Node_(BoxedNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    // Fixed at creation, so a later value of another source class fails this
                    // case's test and moves on.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int cases count as the same only if their source classes match too, so
                    // countSame and merging treat cases for different source types as distinct.
                    return super.isSame(other) && this.arguments0ImplicitType == ((IsBoxed3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute goes through executeBoolean to use the typed read.
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source class is int itself, the child's executeInteger is used;
                        // otherwise the value is read through executeArguments0_ and converted
                        // with expectImplicitInteger.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return this.root.isBoxed(arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks the value against this case's own source class, not against every
                    // implicit int type.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.isBoxed(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BoxedNodeGen root, Object arguments0Value) {
                    return new IsBoxed3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "isBoxed(long)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed4Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                IsBoxed4Node_(BoxedNodeGen root, Object arguments0Value) {
                    // Index 5, after the int case.
                    super(root, 5);
                    // Source class from getImplicitLongClass; it fixes how input becomes a long.
                    arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Same-ness includes the source class, as for the int case.
                    return super.isSame(other) && this.arguments0ImplicitType == ((IsBoxed4Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return this.executeBoolean(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // Three read paths: executeLong for a long source, executeInteger widened
                        // by promoteToLong for an int source, or the generic read with
                        // expectImplicitLong. Example: a case made from an Integer has source int,
                        // so 7 is read by executeInteger and widened to 7L.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The value test is restricted to this case's source class.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root, Object arguments0Value) {
                    return new IsBoxed4Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "isBoxed(float)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed5Node_ extends BaseNode_ {

                IsBoxed5Node_(BoxedNodeGen root) {
                    // Index 6, after the long case.
                    super(root, 6);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    float arguments0Value_;
                    try {
                        // The generic result is checked with expectFloat.
                        arguments0Value_ = BoxedNodeGen.expectFloat(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Float) {
                        float arguments0Value_ = (float) arguments0Value;
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed5Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(double)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed6Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                IsBoxed6Node_(BoxedNodeGen root, Object arguments0Value) {
                    // Index 7, after the float case.
                    super(root, 7);
                    // Source class from getImplicitDoubleClass.
                    arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Same-ness includes the source class, as for the int and long cases.
                    return super.isSame(other) && this.arguments0ImplicitType == ((IsBoxed6Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return this.executeBoolean(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // executeDouble when the source is double; otherwise the generic read,
                        // converted by expectImplicitDouble.
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root, Object arguments0Value) {
                    return new IsBoxed6Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "isBoxed(CharSequence)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed7Node_ extends BaseNode_ {

                IsBoxed7Node_(BoxedNodeGen root) {
                    // Index 8, after the numeric cases.
                    super(root, 8);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    CharSequence arguments0Value_;
                    try {
                        // The generic result is checked with expectCharSequence.
                        arguments0Value_ = BoxedNodeGen.expectCharSequence(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        CharSequence arguments0Value_ = (CharSequence) arguments0Value;
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed7Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(VirtualFrame, TruffleObject, Node, BranchProfile)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed8Node_ extends BaseNode_ {

                /**
                 * Interop node from createIsBoxedNode, kept for this case.
                 */
                @Node.Child private Node isBoxedNode;
                private final BranchProfile exceptionProfile;

                IsBoxed8Node_(BoxedNodeGen root, Node isBoxedNode, BranchProfile exceptionProfile) {
                    // Index 9, the last typed case.
                    super(root, 9);
                    this.isBoxedNode = isBoxedNode;
                    this.exceptionProfile = exceptionProfile;
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    TruffleObject arguments0Value_;
                    try {
                        arguments0Value_ = BoxedNodeGen.expectTruffleObject(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Passes the frame, interop node and profile to the TruffleObject overload.
                    return root.isBoxed(frameValue, arguments0Value_, this.isBoxedNode, this.exceptionProfile);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.isBoxed(frameValue, arguments0Value_, this.isBoxedNode, this.exceptionProfile);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root, Node isBoxedNode, BranchProfile exceptionProfile) {
                    return new IsBoxed8Node_(root, isBoxedNode, exceptionProfile);
                }
            }

            @GeneratedBy(methodName = "isBoxed(Object)", value = InteropNodes.BoxedNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(BoxedNodeGen root) {
                    // Index 2147483646, Integer.MAX_VALUE minus one: after every typed case and
                    // just before the uninitialized tail.
                    super(root, 2147483646);
                }

                /**
                 * Runs createNext with a null frame only to ask whether a typed case would claim
                 * the value; null means none would. createNext may build nodes, so TruffleBoundary
                 * keeps this call out of compiled code.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return createNext(null, arguments0Value) == null;
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value1 = this.executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value1)) {
                        // Values no typed case takes are answered by the Object overload of
                        // isBoxed.
                        return root.isBoxed(arguments0Value1);
                    } else {
                        // Values a typed case does claim go further down the chain.
                        return getNext().executeBoolean_(frameValue, arguments0Value1);
                    }
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.isBoxed(arguments0Value);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new FallbackNode_(root);
                }
            }

        }
    }
    /**
     * Makes the node that unboxes a value: a case for CharSequence, a case for TruffleObject, and
     * a fallback for everything else.
     */
    @GeneratedBy(InteropNodes.UnboxNode.class)
    public static final class UnboxNodeFactory implements NodeFactory<InteropNodes.UnboxNode> {

        /**
         * Instance for getInstance; the explicit null is the field's default value anyway.
         */
        private static UnboxNodeFactory unboxNodeFactoryInstance = null;

        private UnboxNodeFactory() {
            super();
        }

        @Override
        public Class<InteropNodes.UnboxNode> getNodeClass() {
            return InteropNodes.UnboxNode.class;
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
        public InteropNodes.UnboxNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.UnboxNode> getInstance() {
            if (unboxNodeFactoryInstance == null) {
                unboxNodeFactoryInstance = new UnboxNodeFactory();
            }
            return unboxNodeFactoryInstance;
        }

        public static InteropNodes.UnboxNode create(RubyNode[] arguments) {
            return new UnboxNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.UnboxNode.class)
        public static final class UnboxNodeGen extends InteropNodes.UnboxNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UnboxNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain starts uninitialized.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost follows the chain head.
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            public Node deepCopy() {
                // Rebinds copied chain nodes to the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.UnboxNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected UnboxNodeGen root;

                BaseNode_(UnboxNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UnboxNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // One evaluation of the child per call.
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // CharSequence is tested first, so a value that is both a CharSequence and a
                    // TruffleObject gets the CharSequence case.
                    if (arguments0Value instanceof CharSequence) {
                        return Unbox0Node_.create(root);
                    } else if (arguments0Value instanceof TruffleObject) {
                        // Interop node and branch profile for the TruffleObject case.
                        Node unboxNode2 = root.createUnboxNode();
                        BranchProfile exceptionProfile2 = BranchProfile.create();
                        return Unbox1Node_.create(root, unboxNode2, exceptionProfile2);
                    } else {
                        // Null hands the value to the fallback case.
                        return null;
                    }
                }

                protected final SpecializationNode createFallback() {
                    // Fallback case, used when createNext finds no typed case.
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(InteropNodes.UnboxNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UnboxNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, 2147483647);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.UnboxNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UnboxNodeGen root) {
                    // Index 0, at the head of the chain.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Inherited merge, then polymorphicMerge on its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "unbox(CharSequence)", value = InteropNodes.UnboxNode.class)
            private static final class Unbox0Node_ extends BaseNode_ {

                Unbox0Node_(UnboxNodeGen root) {
                    // Index 1, before the TruffleObject case.
                    super(root, 1);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        CharSequence arguments0Value_ = (CharSequence) arguments0Value;
                        // CharSequence overload of unbox, which needs no interop node.
                        return root.unbox(arguments0Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new Unbox0Node_(root);
                }
            }

            @GeneratedBy(methodName = "unbox(VirtualFrame, TruffleObject, Node, BranchProfile)", value = InteropNodes.UnboxNode.class)
            private static final class Unbox1Node_ extends BaseNode_ {

                @Node.Child private Node unboxNode;
                private final BranchProfile exceptionProfile;

                Unbox1Node_(UnboxNodeGen root, Node unboxNode, BranchProfile exceptionProfile) {
                    // Index 2, after the CharSequence case.
                    super(root, 2);
                    this.unboxNode = unboxNode;
                    this.exceptionProfile = exceptionProfile;
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // TruffleObject overload with frame, interop node and profile.
                        return root.unbox(frameValue, arguments0Value_, this.unboxNode, this.exceptionProfile);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxNodeGen root, Node unboxNode, BranchProfile exceptionProfile) {
                    return new Unbox1Node_(root, unboxNode, exceptionProfile);
                }
            }

            @GeneratedBy(methodName = "unbox(Object)", value = InteropNodes.UnboxNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(UnboxNodeGen root) {
                    // Integer.MAX_VALUE minus one, just before the uninitialized tail.
                    super(root, 2147483646);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // Asks createNext whether a typed case would claim the value; null means none
                    // would. Kept out of compiled code by TruffleBoundary since createNext may
                    // build nodes.
                    return createNext(null, arguments0Value) == null;
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        // Object overload for values neither typed case accepts, such as an
                        // Integer.
                        return root.unbox(arguments0Value);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }

    /**
     * Makes the node that asks whether a value is null in interop terms: a TruffleObject case with
     * its own interop node and a fallback for other values.
     */
    @GeneratedBy(InteropNodes.NullNode.class)
    public static final class NullNodeFactory implements NodeFactory<InteropNodes.NullNode> {

        private NullNodeFactory() {
        }

        public Class<InteropNodes.NullNode> getNodeClass() {
            return InteropNodes.NullNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            // The explicit List type argument makes the result a list of lists.
            return Arrays.<List>asList(Arrays.asList(RubyNode[].class));
        }

        public InteropNodes.NullNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static NullNodeFactory nullNodeFactoryInstance;

        public static NodeFactory<InteropNodes.NullNode> getInstance() {
            if (nullNodeFactoryInstance == null) {
                nullNodeFactoryInstance = new NullNodeFactory();
            }
            return nullNodeFactoryInstance;
        }

        public static InteropNodes.NullNode create(RubyNode[] arguments) {
            return new NullNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.NullNode.class)
        public static final class NullNodeGen extends InteropNodes.NullNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private NullNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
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
                // Boolean entry forwarded to the chain head.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Cast-or-throw helper used by the fast path of IsNullNode_.
             */
            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(InteropNodes.NullNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NullNodeGen root;

                BaseNode_(NullNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NullNodeGen)root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame)frameValue, arguments0Value);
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
                    // Unboxes the boxed result of executeBoolean_.
                    return (boolean) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A TruffleObject gets an IsNullNode_ with a new interop node from
                    // createIsNullNode; anything else returns null and is handled by the fallback
                    // case.
                    if (arguments0Value instanceof TruffleObject) {
                        Node isNullNode1 = root.createIsNullNode();
                        return IsNullNode_.create(root, isNullNode1);
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createFallback() {
                    // Fallback case used when createNext returns null.
                    return FallbackNode_.create(root );
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root );
                }

                @SuppressWarnings("unchecked") protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(InteropNodes.NullNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NullNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child here because this override bypasses execute; the base
                    // class then builds a case.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return (boolean) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root ) {
                    return new UninitializedNode_(root );
                }
            }

            @GeneratedBy(InteropNodes.NullNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NullNodeGen root) {
                    // Index 0, the head.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates once, then forwards to the first case.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root ) {
                    return new PolymorphicNode_(root );
                }
            }

            @GeneratedBy(methodName = "isNull(VirtualFrame, TruffleObject, Node)", value = InteropNodes.NullNode.class)
            private static final class IsNullNode_ extends BaseNode_ {

                @Child private Node isNullNode;

                IsNullNode_(NullNodeGen root, Node isNullNode) {
                    // Index 1, before the fallback.
                    super(root, 1);
                    this.isNullNode = isNullNode;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates generically, then casts; a non-TruffleObject value goes to the
                    // next node.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    TruffleObject arguments0Value__;
                    try {
                        arguments0Value__ = NullNodeGen.expectTruffleObject(arguments0Value_);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isNull(frameValue, arguments0Value__, isNullNode);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Slow path with the type test repeated.
                        return root.isNull(frameValue, arguments0Value_, isNullNode);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root, Node isNullNode) {
                    return new IsNullNode_(root, isNullNode);
                }
            }

            @GeneratedBy(methodName = "isNull(Object)", value = InteropNodes.NullNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(NullNodeGen root) {
                    // Just before the uninitialized tail.
                    super(root, Integer.MAX_VALUE - 1);
                }

                @CompilerDirectives.TruffleBoundary private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies when createNext would give no typed case.
                    return (createNext(null, arguments0Value) == null);
                } 

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Non-TruffleObject values, such as an Integer, are answered by the Object
                        // overload of isNull.
                        return root.isNull(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.isNull(arguments0Value);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root ) {
                    return new FallbackNode_(root );
                }
            }
        }
    }

    // Factory for the read node, and the chain of specialization nodes that choose how a read
    // is performed for each kind of receiver and identifier.
    @GeneratedBy(InteropNodes.ReadNode.class)
    public static final class ReadNodeFactory implements NodeFactory<InteropNodes.ReadNode> {

        /**
         * Instance returned by getInstance, made on first request.
         */
        private static ReadNodeFactory readNodeFactoryInstance;

        private ReadNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ReadNode> getNodeClass() {
            return InteropNodes.ReadNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, in order: receiver and identifier.
            return Arrays.asList(new Class[]{
                    RubyNode.class,
                    RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // One constructor shape, a single RubyNode[].
            return Arrays.asList(new List[]{
                    Arrays.asList(new Class[]{
                            RubyNode[].class})});
        }

        @Override
        public InteropNodes.ReadNode createNode(Object... arguments) {
            // One argument, null or a RubyNode[]; anything else throws IllegalArgumentException
            // below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) arguments[0]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<InteropNodes.ReadNode> getInstance() {
            if (readNodeFactoryInstance == null) {
                readNodeFactoryInstance = new ReadNodeFactory();
            }
            return readNodeFactoryInstance;
        }

        public static InteropNodes.ReadNode create(RubyNode[] arguments) {
            return new ReadNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.ReadNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ReadNodeGen extends InteropNodes.ReadNode implements SpecializedNode {

            /**
             * Child that yields the receiver.
             */
            @Node.Child
            private RubyNode arguments0_;
            /**
             * Child that yields the identifier, which may be a symbol, a string or some other
             * value such as an index.
             */
            @Node.Child
            private RubyNode arguments1_;
            /**
             * Set when the uncached case is created; after that no new cached string case is made,
             * though symbol cases do not test this flag.
             */
            @CompilerDirectives.CompilationFinal
            private boolean excludeReadCached_;

            /**
             * Head of the specialization chain.
             */
            @Node.Child
            private BaseNode_ specialization_;

            private ReadNodeGen(RubyNode[] arguments) {
                // Written as the negation of the usual test but with the same outcome: element 0
                // when present, otherwise null.
                this.arguments0_ = arguments == null || 0 >= arguments.length ? null : arguments[0];
                this.arguments1_ = arguments == null || 1 >= arguments.length ? null : arguments[1];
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
                // Rebinds copied chain nodes' root to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.ReadNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected ReadNodeGen root;

                BaseNode_(ReadNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((ReadNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // Both children, in the order their values reach execute_.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_(((VirtualFrame) frameValue), arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated before the identifier, once each per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The order of the checks sets the priority: non-symbol, non-string identifiers
                 * first, then cached symbols, then cached strings, then any string or symbol.
                 * Returns null when no case applies, that is when the receiver is not a
                 * TruffleObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        // Identifiers that are neither symbols nor strings, such as an Integer
                        // index 0, get the general read case.
                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value))) {
                            // Read interop node and profile for the general case.
                            Node readNode1 = InteropNodes.ReadNode.createReadNode();
                            BranchProfile exceptionProfile1 = BranchProfile.create();
                            return Read0Node_.create(root, readNode1, exceptionProfile1);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = ((DynamicObject) arguments1Value);
                            // The cached identifier is the current object itself, so the identity
                            // test below holds now; it matters later in Read1Node_, where a
                            // different symbol object fails it.
                            DynamicObject cachedIdentifier2 = arguments1Value_;
                            if (arguments1Value_ == cachedIdentifier2 && RubyGuards.isRubySymbol(cachedIdentifier2)) {
                                // Java string form of the symbol, computed once and stored in the
                                // case.
                                String identifierString2 = cachedIdentifier2.toString();
                                Node readNode2 = InteropNodes.ReadNode.createReadNode();
                                BranchProfile exceptionProfile2 = BranchProfile.create();
                                SpecializationNode s = Read1Node_.create(root, cachedIdentifier2, identifierString2, readNode2, exceptionProfile2);
                                // A literal cap of three symbol cases, separate from
                                // getCacheLimit(). Example: with :a, :b and :c cached, :d sees
                                // countSame 3, fails 3 < 3, and continues to the checks below,
                                // where as a symbol it ends in the uncached case.
                                if (countSame(s) < 3) {
                                    return s;
                                }
                            }
                            // privatizeRope is called before the string test, for symbols too; the
                            // rope becomes the cached key of a string case.
                            Rope cachedIdentifier3 = StringCachingGuards.privatizeRope(arguments1Value_);
                            // String cases match by ropesEqual against the stored rope rather than
                            // by identity, so another string object with the same content reuses
                            // the case; the test holds at creation since the rope came from this
                            // string.
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier3) && !root.excludeReadCached_) {
                                // Java string form computed once for the case.
                                String identifierString3 = cachedIdentifier3.toString();
                                Node readNode3 = InteropNodes.ReadNode.createReadNode();
                                BranchProfile exceptionProfile3 = BranchProfile.create();
                                SpecializationNode s = ReadCachedNode_.create(root, cachedIdentifier3, identifierString3, readNode3, exceptionProfile3);
                                // Capped by getCacheLimit(); past it, the string falls to the
                                // uncached case.
                                if (countSame(s) < root.getCacheLimit()) {
                                    return s;
                                }
                            }
                            // Reached by a symbol past its cap, a string past the limit, or a
                            // string once excluded.
                            if (RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_)) {
                                Node readNode4 = InteropNodes.ReadNode.createReadNode();
                                BranchProfile exceptionProfile4 = BranchProfile.create();
                                // Closes the string cache for this node before the uncached case
                                // is returned.
                                root.excludeReadCached_ = true;
                                return ReadUncachedNode_.create(root, readNode4, exceptionProfile4);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

            }

            @GeneratedBy(InteropNodes.ReadNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReadNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(InteropNodes.ReadNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReadNodeGen root) {
                    // Index 0, the head.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Inherited merge, then polymorphicMerge on its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Pure forwarder to the first case.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "read(VirtualFrame, TruffleObject, Object, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class Read0Node_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                /**
                 * Profile passed to read on each call.
                 */
                private final BranchProfile exceptionProfile;

                Read0Node_(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    // Index 1, the first case.
                    super(root, 1);
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Symbols and strings are passed on, so the cached and uncached cases
                        // handle them.
                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value))) {
                            return root.read(frameValue, arguments0Value_, arguments1Value, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    return new Read0Node_(root, readNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "read(VirtualFrame, TruffleObject, DynamicObject, DynamicObject, String, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class Read1Node_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;
                /**
                 * The symbol object this case was built for; matched by identity.
                 */
                private final DynamicObject cachedIdentifier;
                /**
                 * Java string form of cachedIdentifier, made once at creation.
                 */
                private final String identifierString;

                Read1Node_(ReadNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    // Index 2, after the general case.
                    super(root, 2);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Identity check: only the exact symbol object cached here matches.
                        if (arguments1Value_ == cachedIdentifier) {
                            // Holds because createNext builds this case only for symbols.
                            assert RubyGuards.isRubySymbol(cachedIdentifier);
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (arguments1Value_ == cachedIdentifier) {
                            assert RubyGuards.isRubySymbol(cachedIdentifier);
                            // Passes both the incoming identifier and the cached symbol with its
                            // precomputed string.
                            return root.read(frameValue, arguments0Value_, arguments1Value_, cachedIdentifier, identifierString, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    return new Read1Node_(root, cachedIdentifier, identifierString, readNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "readCached(VirtualFrame, TruffleObject, DynamicObject, Rope, String, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class ReadCachedNode_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;
                /**
                 * Rope of the string this case was built for; compared with ropesEqual.
                 */
                private final Rope cachedIdentifier;
                /**
                 * Java string form of the rope, made once.
                 */
                private final String identifierString;

                ReadCachedNode_(ReadNodeGen root, Rope cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    // Index 3, after the symbol cases.
                    super(root, 3);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (newNode.getClass() == ReadUncachedNode_.class) {
                        // Merging the uncached case removes the cached string cases; symbol cases
                        // are left, since Read1Node_ has no such merge.
                        removeSame("Contained by readUncached(VirtualFrame, TruffleObject, DynamicObject, Node, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A new case would duplicate this one when the identifier is a string
                        // whose rope equals the cached rope.
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Content is compared on every call; a string with different content goes
                        // to the next node.
                        if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier)) {
                            return root.readCached(frameValue, arguments0Value_, arguments1Value_, cachedIdentifier, identifierString, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, Rope cachedIdentifier, String identifierString, Node readNode, BranchProfile exceptionProfile) {
                    return new ReadCachedNode_(root, cachedIdentifier, identifierString, readNode, exceptionProfile);
                }

            }

            @GeneratedBy(methodName = "readUncached(VirtualFrame, TruffleObject, DynamicObject, Node, BranchProfile)", value = InteropNodes.ReadNode.class)
            private static final class ReadUncachedNode_ extends BaseNode_ {

                @Node.Child
                private Node readNode;
                private final BranchProfile exceptionProfile;

                ReadUncachedNode_(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    // Index 4, the last case before the tail.
                    super(root, 4);
                    this.readNode = readNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof TruffleObject && arguments1Value instanceof DynamicObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Any String or Symbol is accepted here; other identifiers fall through to
                        // the nodes after it.
                        if (RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.readUncached(frameValue, arguments0Value_, arguments1Value_, readNode, exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ReadNodeGen root, Node readNode, BranchProfile exceptionProfile) {
                    return new ReadUncachedNode_(root, readNode, exceptionProfile);
                }

            }

        }

    }

    @GeneratedBy(InteropNodes.WriteNode.class)
    public static final class WriteNodeFactory implements NodeFactory<InteropNodes.WriteNode> {

        /**
         * Instance returned by getInstance, made on first request.
         */
        private static WriteNodeFactory writeNodeFactoryInstance;

        private WriteNodeFactory() {}

        @Override
        public Class<InteropNodes.WriteNode> getNodeClass() {
            return InteropNodes.WriteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, in order: receiver, identifier and value.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.WriteNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.WriteNode> getInstance() {
            if (writeNodeFactoryInstance == null) {
                writeNodeFactoryInstance = new WriteNodeFactory();
            }
            return writeNodeFactoryInstance;
        }

        public static InteropNodes.WriteNode create(RubyNode[] arguments) {
            return new WriteNodeGen(arguments);
        }


        @GeneratedBy(InteropNodes.WriteNode.class)
        @SuppressFBWarnings(value = {"SA_LOCAL_SELF_COMPARISON"})
        public static final class WriteNodeGen extends InteropNodes.WriteNode implements SpecializedNode {

            // Child that yields the receiver.
            @Child private RubyNode arguments0_;
            // Child that yields the identifier.
            @Child private RubyNode arguments1_;
            // Child that yields the value to write; no case tests its type.
            @Child private RubyNode arguments2_;
            // Set when the uncached case is created; symbol cases do not test it.
            @CompilerDirectives.CompilationFinal private boolean excludeWriteCached_;
            @Child private BaseNode_ specialization_;

            private  WriteNodeGen(RubyNode[] arguments) {
                // Each slot is read only if the array is long enough; a missing one stays null.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = (arguments != null && 2 < arguments.length) ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.WriteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected WriteNodeGen root;

                BaseNode_(WriteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (WriteNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The three children, in the order their values reach execute_.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Children are evaluated receiver, identifier, value, once each per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Candidates are tried in the order Write0, Write1, WriteCached, WriteUncached,
                 * and the first match wins. This returns null when the first value is not a
                 * TruffleObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        {
                            if ((arguments0Value instanceof TruffleObject)) {
                                    {
                                        // The locals start null and are filled only once the guard
                                        // passes.
                                        Node writeNode1 = null;
                                        BranchProfile exceptionProfile1 = null;
                                        // Keys that are neither symbols nor strings, such as an
                                        // Integer index, get the general write case.
                                        if (!(RubyGuards.isRubySymbol(arguments1Value)) && !(RubyGuards.isRubyString(arguments1Value))) {
                                            writeNode1 = InteropNodes.WriteNode.createWriteNode();
                                            exceptionProfile1 = BranchProfile.create();
                                            {
                                                SpecializationNode node__ = Write0Node_.create(root, writeNode1, exceptionProfile1);
                                                return node__;
                                            }
                                        }
                                    }
                                    if ((arguments1Value instanceof DynamicObject)) {
                                        {
                                            Node writeNode2 = null;
                                            BranchProfile exceptionProfile2 = null;
                                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                            // The cached identifier is the current object, so the
                                            // identity test below holds at creation.
                                            DynamicObject cachedIdentifier2 = ((DynamicObject) arguments1Value_);
                                            String identifierString2 = null;
                                            if (arguments1Value_ == cachedIdentifier2 && RubyGuards.isRubySymbol(cachedIdentifier2)) {
                                                // Java string form of the symbol, made once for the
                                                // case.
                                                identifierString2 = ((Object) cachedIdentifier2).toString();
                                                writeNode2 = InteropNodes.WriteNode.createWriteNode();
                                                exceptionProfile2 = BranchProfile.create();
                                                SpecializationNode node__1 = Write1Node_.create(root, cachedIdentifier2, identifierString2, writeNode2, exceptionProfile2);
                                                // A literal cap of three symbol cases; a fourth
                                                // symbol continues to the checks below.
                                                if (countSame(node__1) < 3) {
                                                    return node__1;
                                                }
                                            }
                                        }
                                        {
                                            Rope cachedIdentifier3 = null;
                                            String identifierString3 = null;
                                            Node writeNode3 = null;
                                            BranchProfile exceptionProfile3 = null;
                                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                            // privatizeRope runs before the string test, on
                                            // symbols too.
                                            cachedIdentifier3 = StringCachingGuards.privatizeRope(arguments1Value_);
                                            // String cases match on rope content, not identity,
                                            // and none are made once excludeWriteCached_ is set.
                                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, cachedIdentifier3) && !(root.excludeWriteCached_)) {
                                                identifierString3 = cachedIdentifier3.toString();
                                                writeNode3 = InteropNodes.WriteNode.createWriteNode();
                                                exceptionProfile3 = BranchProfile.create();
                                                SpecializationNode node__2 = WriteCachedNode_.create(root, cachedIdentifier3, identifierString3, writeNode3, exceptionProfile3);
                                                // Capped by getCacheLimit(); beyond it the key goes
                                                // to the uncached case.
                                                if (countSame(node__2) < root.getCacheLimit()) {
                                                    return node__2;
                                                }
                                            }
                                        }
                                        {
                                            Node writeNode4 = null;
                                            BranchProfile exceptionProfile4 = null;
                                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                            // Any string or symbol reaching here, whether past a
                                            // cap or after exclusion, gets the uncached case.
                                            if (RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_)) {
                                                writeNode4 = InteropNodes.WriteNode.createWriteNode();
                                                exceptionProfile4 = BranchProfile.create();
                                                // Stops new cached string cases for this node.
                                                root.excludeWriteCached_ = true;
                                                {
                                                    SpecializationNode node__3 = WriteUncachedNode_.create(root, writeNode4, exceptionProfile4);
                                                    return node__3;
                                                }
                                            }
                                        }
                                    }
                            }
                        }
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

            @GeneratedBy(InteropNodes.WriteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(WriteNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.WriteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(WriteNodeGen root) {
                    // Index 0, the head.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Inherited merge, then polymorphicMerge on its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = InteropNodes.WriteNode.class, methodName = "write(VirtualFrame, TruffleObject, Object, Object, Node, BranchProfile)")
            private static final class Write0Node_ extends BaseNode_ {

                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                Write0Node_(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    // Index 1, the first case.
                    super(root, 1);
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // The two empty branches pass symbols and strings to the next node; only
                        // other keys are written here.
                        if ((RubyGuards.isRubySymbol(arguments1Value))) {
                            // check next specialization
                        } else if ((RubyGuards.isRubyString(arguments1Value))) {
                            // check next specialization
                        } else {
                            // Writes through the general key path with this case's own node and
                            // profile.
                            return root.write(frameValue, arguments0Value_, arguments1Value, arguments2Value, this.writeNode, this.exceptionProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    return new Write0Node_(root, writeNode, exceptionProfile);
                }
            }

            @GeneratedBy(value = InteropNodes.WriteNode.class, methodName = "write(VirtualFrame, TruffleObject, DynamicObject, Object, DynamicObject, String, Node, BranchProfile)")
            private static final class Write1Node_ extends BaseNode_ {

                /**
                 * Symbol object this case matches by identity.
                 */
                private final DynamicObject cachedIdentifier;
                /**
                 * Java string of the symbol, made once.
                 */
                private final String identifierString;
                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                Write1Node_(WriteNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    // Index 2, after the general case.
                    super(root, 2);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Only this exact symbol object matches.
                            if (arguments1Value_ == this.cachedIdentifier) {
                                // Holds since the case is created only for symbols.
                                assert RubyGuards.isRubySymbol(cachedIdentifier);
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments1Value_ == this.cachedIdentifier) {
                                assert RubyGuards.isRubySymbol(cachedIdentifier);
                                // Passes both the incoming key and the cached symbol with its
                                // string.
                                return root.write(frameValue, arguments0Value_, arguments1Value_, arguments2Value, this.cachedIdentifier, this.identifierString, this.writeNode, this.exceptionProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, DynamicObject cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    return new Write1Node_(root, cachedIdentifier, identifierString, writeNode, exceptionProfile);
                }
            }

            @GeneratedBy(value = InteropNodes.WriteNode.class, methodName = "writeCached(VirtualFrame, TruffleObject, DynamicObject, Object, Rope, String, Node, BranchProfile)")
            private static final class WriteCachedNode_ extends BaseNode_ {

                /**
                 * Rope of the string key this case was built for.
                 */
                private final Rope cachedIdentifier;
                private final String identifierString;
                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                WriteCachedNode_(WriteNodeGen root, Rope cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    // Index 3, after the symbol cases.
                    super(root, 3);
                    this.cachedIdentifier = cachedIdentifier;
                    this.identifierString = identifierString;
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (newNode.getClass() == WriteUncachedNode_.class) {
                        // Merging the uncached case removes cached string cases; symbol cases
                        // stay, since Write1Node_ has no such merge.
                        removeSame("Contained by writeUncached(VirtualFrame, TruffleObject, DynamicObject, Object, Node, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // A duplicate when the key is a string whose rope equals the cached
                            // one.
                            if (RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, this.cachedIdentifier)) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Checked on every call; a different string goes to the next node.
                            if ((RubyGuards.isRubyString(arguments1Value_) && StringCachingGuards.ropesEqual(arguments1Value_, this.cachedIdentifier))) {
                                return root.writeCached(frameValue, arguments0Value_, arguments1Value_, arguments2Value, this.cachedIdentifier, this.identifierString, this.writeNode, this.exceptionProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, Rope cachedIdentifier, String identifierString, Node writeNode, BranchProfile exceptionProfile) {
                    return new WriteCachedNode_(root, cachedIdentifier, identifierString, writeNode, exceptionProfile);
                }
            }

            @GeneratedBy(value = InteropNodes.WriteNode.class, methodName = "writeUncached(VirtualFrame, TruffleObject, DynamicObject, Object, Node, BranchProfile)")
            private static final class WriteUncachedNode_ extends BaseNode_ {

                @Child private Node writeNode;
                private final BranchProfile exceptionProfile;

                WriteUncachedNode_(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    // Index 4, the last case.
                    super(root, 4);
                    this.writeNode = writeNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof TruffleObject)) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Any Ruby string or symbol key is accepted here, whatever its content;
                            // the key is passed on uncached on each call.
                            if (RubyGuards.isRubyString(arguments1Value_) || RubyGuards.isRubySymbol(arguments1Value_)) {
                                return root.writeUncached(frameValue, arguments0Value_, arguments1Value_, arguments2Value, this.writeNode, this.exceptionProfile);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WriteNodeGen root, Node writeNode, BranchProfile exceptionProfile) {
                    return new WriteUncachedNode_(root, writeNode, exceptionProfile);
                }
            }
        }
    }

    /**
     * Makes the node that lists an interop object's keys; its one case, for TruffleObject, holds
     * an interop node, a SnippetNode and a profile.
     */
    @GeneratedBy(InteropNodes.KeysNode.class)
    public static final class KeysNodeFactory implements NodeFactory<InteropNodes.KeysNode> {

        private KeysNodeFactory() {
        }

        @Override
        public Class<InteropNodes.KeysNode> getNodeClass() {
            return InteropNodes.KeysNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Explicit Class type argument; the signature is one RubyNode child.
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.KeysNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.KeysNode> getInstance() {
            if (keysNodeFactoryInstance == null) {
                keysNodeFactoryInstance = new KeysNodeFactory();
            }
            return keysNodeFactoryInstance;
        }

        public static InteropNodes.KeysNode create(RubyNode[] arguments) {
            return new KeysNodeGen(arguments);
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static KeysNodeFactory keysNodeFactoryInstance;

        @GeneratedBy(InteropNodes.KeysNode.class)
        public static final class KeysNodeGen extends InteropNodes.KeysNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private KeysNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain starts uninitialized.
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

            @GeneratedBy(InteropNodes.KeysNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected KeysNodeGen root;

                BaseNode_(KeysNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (KeysNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Only arguments0_ feeds this chain.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frame, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // One evaluation of the child per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // TruffleObject values get a KeysNode_; anything else returns null and no case
                    // applies, as this chain has no fallback.
                    if (arguments0Value instanceof TruffleObject) {
                        Node keysNode1 = root.createKeysNode();
                        // A new SnippetNode per case, made with its constructor rather than a
                        // factory.
                        SnippetNode snippetNode1 = new SnippetNode();
                        BranchProfile exceptionProfile1 = BranchProfile.create();
                        return KeysNode_.create(root, keysNode1, snippetNode1, exceptionProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)this.next;
                }

            }

            @GeneratedBy(InteropNodes.KeysNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(KeysNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(KeysNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "keys(VirtualFrame, TruffleObject, Node, SnippetNode, BranchProfile)", value = InteropNodes.KeysNode.class)
            private static final class KeysNode_ extends BaseNode_ {

                @Node.Child private Node keysNode;
                @Node.Child private SnippetNode snippetNode;
                private final BranchProfile exceptionProfile;

                KeysNode_(KeysNodeGen root, Node keysNode, SnippetNode snippetNode, BranchProfile exceptionProfile) {
                    // Index 1, the only real case.
                    super(root,
                            1);
                    this.keysNode = keysNode;
                    this.snippetNode = snippetNode;
                    this.exceptionProfile = exceptionProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // Passes the frame, interop node, snippet node and profile to keys.
                        return root.keys(frameValue,
                                arguments0Value_,
                                keysNode,
                                snippetNode,
                                exceptionProfile);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(KeysNodeGen root, Node keysNode, SnippetNode snippetNode, BranchProfile exceptionProfile) {
                    return new KeysNode_(root, keysNode, snippetNode, exceptionProfile);
                }

            }
        }
    }

    /**
     * Makes the node that exports a value under a name; ExportNodeGen has one case and no chain,
     * and rejects other inputs with UnsupportedSpecializationException.
     */
    @GeneratedBy(InteropNodes.ExportNode.class)
    public static final class ExportNodeFactory implements NodeFactory<InteropNodes.ExportNode> {

        private ExportNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ExportNode> getNodeClass() {
            return InteropNodes.ExportNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, in order: name and value.
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.ExportNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.ExportNode> getInstance() {
            if (exportNodeFactoryInstance == null) {
                exportNodeFactoryInstance = new ExportNodeFactory();
            }
            return exportNodeFactoryInstance;
        }

        public static InteropNodes.ExportNode create(RubyNode[] arguments) {
            return new ExportNodeGen(arguments);
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static ExportNodeFactory exportNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ExportNode.class)
        public static final class ExportNodeGen extends InteropNodes.ExportNode {

            /**
             * Child that yields the name.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Child that yields the value to export.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * Set on the first rejected input, so deoptimization happens at most once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ExportNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost: there is one case and no rewriting.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The name is asked for as a DynamicObject; anything else arrives through the
                    // exception.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Even when the name is rejected, the value child is still evaluated so the
                    // exception can report both values; its side effects therefore happen on this
                    // path too.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                TruffleObject arguments1Value_;
                try {
                    // The value must be a TruffleObject.
                    arguments1Value_ = expectTruffleObject(arguments1_.execute(frameValue));
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Only a Ruby string or symbol name is exported; any other DynamicObject is
                // rejected together with the value.
                if ((RubyGuards.isRubyString(arguments0Value_) || RubyGuards.isRubySymbol(arguments0Value_))) {
                    return export(arguments0Value_, arguments1Value_);
                } else {
                    throw unsupported(arguments0Value_, arguments1Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Records this node, both children and both values.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }

            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }
        }
    }

    /**
     * Makes the node that imports an object by name; unlike the other factories, it takes a single
     * RubyNode rather than an array.
     */
    @GeneratedBy(InteropNodes.ImportNode.class)
    public static final class ImportNodeFactory implements NodeFactory<InteropNodes.ImportNode> {

        private ImportNodeFactory() {
        }

        @Override
        public Class<InteropNodes.ImportNode> getNodeClass() {
            return InteropNodes.ImportNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The constructor shape is one RubyNode, not a RubyNode[].
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode.class));
        }

        @Override
        public InteropNodes.ImportNode createNode(Object... arguments) {
            // One argument, null or a RubyNode; an array here is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.ImportNode> getInstance() {
            if (importNodeFactoryInstance == null) {
                importNodeFactoryInstance = new ImportNodeFactory();
            }
            return importNodeFactoryInstance;
        }

        /**
         * Builds a node around the given name child.
         */
        public static InteropNodes.ImportNode create(RubyNode name) {
            return new ImportNodeGen(name);
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static ImportNodeFactory importNodeFactoryInstance;

        @GeneratedBy(InteropNodes.ImportNode.class)
        public static final class ImportNodeGen extends InteropNodes.ImportNode implements SpecializedNode {

            /**
             * Child that yields the name, after coercion.
             */
            @Node.Child private RubyNode name_;
            @Node.Child private BaseNode_ specialization_;

            private ImportNodeGen(RubyNode name) {
                // The name child is stored as returned by coerceNameToString, not as passed in.
                this.name_ = coerceNameToString(name);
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

            @GeneratedBy(InteropNodes.ImportNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ImportNodeGen root;

                BaseNode_(ImportNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ImportNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The coerced name child feeds the chain.
                    return new Node[] {root.name_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object nameValue) {
                    return execute_((VirtualFrame) frameValue, nameValue);
                }

                public abstract Object execute_(VirtualFrame frame, Object name);

                public Object execute(VirtualFrame frameValue) {
                    // One evaluation per call.
                    Object nameValue_ = root.name_.execute(frameValue);
                    return execute_(frameValue, nameValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object nameValue) {
                    // Only a java.lang.String name gets a case, so the coerced child must produce
                    // one; any other value returns null and no case applies.
                    if (nameValue instanceof String) {
                        // Profile the case passes to importObject.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return ImportObjectNode_.create(root, errorProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_)this.next;
                }

            }

            @GeneratedBy(InteropNodes.ImportNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ImportNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object nameValue) {
                    return uninitialized(frameValue, nameValue);
                }

                static BaseNode_ create(ImportNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "importObject(String, BranchProfile)", value = InteropNodes.ImportNode.class)
            private static final class ImportObjectNode_ extends BaseNode_ {

                /**
                 * Profile passed to importObject on each call.
                 */
                private final BranchProfile errorProfile;

                ImportObjectNode_(ImportNodeGen root, BranchProfile errorProfile) {
                    super(root,
                            1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object nameValue) {
                    if (nameValue instanceof String) {
                        String nameValue_ = (String) nameValue;
                        // Calls importObject with the Java string name and the profile; the frame
                        // is not passed.
                        return root.importObject(nameValue_,
                                errorProfile);
                    } else {
                        return getNext().execute_(frameValue, nameValue);
                    }
                }

                static BaseNode_ create(ImportNodeGen root, BranchProfile errorProfile) {
                    return new ImportObjectNode_(root, errorProfile);
                }

            }
        }
    }

    /**
     * Makes the node that reports whether a MIME type is supported; it has one Ruby-string case
     * and no chain.
     */
    @GeneratedBy(InteropNodes.MimeTypeSupportedNode.class)
    public static final class MimeTypeSupportedNodeFactory implements NodeFactory<InteropNodes.MimeTypeSupportedNode> {

        private MimeTypeSupportedNodeFactory() {
        }

        @Override
        public Class<InteropNodes.MimeTypeSupportedNode> getNodeClass() {
            return InteropNodes.MimeTypeSupportedNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public InteropNodes.MimeTypeSupportedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<InteropNodes.MimeTypeSupportedNode> getInstance() {
            if (mimeTypeSupportedNodeFactoryInstance == null) {
                mimeTypeSupportedNodeFactoryInstance = new MimeTypeSupportedNodeFactory();
            }
            return mimeTypeSupportedNodeFactoryInstance;
        }

        public static InteropNodes.MimeTypeSupportedNode create(RubyNode[] arguments) {
            return new MimeTypeSupportedNodeGen(arguments);
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static MimeTypeSupportedNodeFactory mimeTypeSupportedNodeFactoryInstance;

        @GeneratedBy(InteropNodes.MimeTypeSupportedNode.class)
        public static final class MimeTypeSupportedNodeGen extends InteropNodes.MimeTypeSupportedNode {

            /**
             * Child that yields the MIME type.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Set on the first rejected input, so deoptimization happens once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MimeTypeSupportedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute goes through executeBoolean, which boxes its result.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the same checks and discards the result.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asked for a DynamicObject; a value of another type arrives through the
                    // exception and is rejected.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings are tested; other DynamicObjects are rejected.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return isMimeTypeSupported(arguments0Value_);
                } else {
                    throw unsupported(arguments0Value_);
                }
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Records this node, its child and the value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    /**
     * Makes the node that evaluates source text for a MIME type. EvalNodeGen caches parsed code
     * per pair of MIME type and source, up to getCacheLimit(), and then evaluates uncached.
     */
    @GeneratedBy(InteropNodes.EvalNode.class)
    public static final class EvalNodeFactory implements NodeFactory<EvalNode> {

        private EvalNodeFactory() {
        }

        @Override
        public Class<EvalNode> getNodeClass() {
            return EvalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, in order: MIME type and source.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public EvalNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static EvalNodeFactory evalNodeFactoryInstance;

        public static NodeFactory<EvalNode> getInstance() {
            if (evalNodeFactoryInstance == null) {
                evalNodeFactoryInstance = new EvalNodeFactory();
            }
            return evalNodeFactoryInstance;
        }

        public static EvalNode create(RubyNode[] arguments) {
            return new EvalNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.EvalNode.class)
        public static final class EvalNodeGen extends EvalNode implements SpecializedNode {

            /**
             * Child that yields the MIME type string.
             */
            @Child private RubyNode arguments0_;
            /**
             * Child that yields the source string.
             */
            @Child private RubyNode arguments1_;

            /**
             * Set when the uncached case is created; after that no new cached case is made.
             */
            @CompilationFinal private boolean excludeEvalCached_;
            @Child private BaseNode_ specialization_;

            private EvalNodeGen(RubyNode[] arguments) {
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.EvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected EvalNodeGen root;

                BaseNode_(EvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EvalNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Both children, in the order their values reach execute_.
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue_, Object arguments0Value_, Object arguments1Value_);

                public Object execute(VirtualFrame frameValue) {
                    // The MIME type is evaluated before the source, once each.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values must be DynamicObjects; other pairs return null.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Both ropes are privatized before the string tests and become the keys of
                        // a cached case.
                        Rope cachedMimeType = privatizeRope(arguments0Value_);
                        Rope cachedSource = privatizeRope(arguments1Value_);
                        // Cached cases match by rope content of both the MIME type and the source;
                        // the content tests hold at creation since the ropes came from these
                        // strings.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_) && ropesEqual(arguments0Value_, cachedMimeType) && ropesEqual(arguments1Value_, cachedSource) && !root.excludeEvalCached_) {
                            // Parsing happens when the case is created; the result is bound to a
                            // DirectCallNode, so later calls with equal MIME type and source call
                            // it without parsing again.
                            DirectCallNode directCallNode = DirectCallNode.create(root.parse(arguments0Value_, arguments1Value_));
                            SpecializationNode evalCachedNode = EvalCachedNode_.create(root, cachedMimeType, cachedSource, directCallNode);
                            // Capped by getCacheLimit(). Example: with a limit of 3 and three
                            // source texts cached, a fourth fails 3 < 3 and goes to the uncached
                            // case.
                            if (countSame(evalCachedNode) < root.getCacheLimit()) {
                                return evalCachedNode;
                            }
                        }
                        // Reached past the limit or once excluded; non-string pairs get null.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_)) {
                            // An IndirectCallNode can call a different target on each call, which
                            // the uncached case needs.
                            IndirectCallNode indirectCallNode = IndirectCallNode.create();
                            // Closes the cache for later pairs.
                            root.excludeEvalCached_ = true;
                            return EvalUncachedNode_.create(root, indirectCallNode);
                        }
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

            @GeneratedBy(InteropNodes.EvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EvalNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(InteropNodes.EvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Inherited merge, then polymorphicMerge on its result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                PolymorphicNode_(EvalNodeGen root) {
                    // Index 0, the head.
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "evalCached(VirtualFrame, DynamicObject, DynamicObject, Rope, Rope, DirectCallNode)", value = InteropNodes.EvalNode.class)
            private static final class EvalCachedNode_ extends BaseNode_ {

                /**
                 * Rope of the MIME type this case was built for.
                 */
                private final Rope cachedMimeType;
                /**
                 * Rope of the source this case was built for.
                 */
                private final Rope cachedSource;
                /**
                 * Call node bound to the code parsed from the cached pair.
                 */
                @Child private DirectCallNode callNode;

                EvalCachedNode_(EvalNodeGen root, Rope cachedMimeType, Rope cachedSource, DirectCallNode callNode) {
                    // Index 1, before the uncached case.
                    super(root, 1);
                    this.cachedMimeType = cachedMimeType;
                    this.cachedSource = cachedSource;
                    this.callNode = callNode;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging the uncached case removes every cached eval case.
                    if (newNode.getClass() == EvalUncachedNode_.class) {
                        removeSame("Contained by evalUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A duplicate when both strings match the cached ropes.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_) && ropesEqual(arguments0Value_, cachedMimeType) && ropesEqual(arguments1Value_, cachedSource)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Checked on each call; a change to either string sends the values to the
                        // next node.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_) && ropesEqual(arguments0Value_, cachedMimeType) && ropesEqual(arguments1Value_, cachedSource)) {
                            return root.evalCached(frameValue, arguments0Value_, arguments1Value_, cachedMimeType, cachedSource, callNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root, Rope cachedMimeType, Rope cachedSource, DirectCallNode callNode) {
                    return new EvalCachedNode_(root, cachedMimeType, cachedSource, callNode);
                }

            }

            @GeneratedBy(methodName = "evalUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)", value = InteropNodes.EvalNode.class)
            private static final class EvalUncachedNode_ extends BaseNode_ {

                /**
                 * Indirect call node used by evalUncached.
                 */
                @Child private IndirectCallNode callNode;

                EvalUncachedNode_(EvalNodeGen root, IndirectCallNode callNode) {
                    // Index 2, the last case.
                    super(root, 2);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Any pair of Ruby strings is handled here.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_)) {
                            return root.evalUncached(frameValue, arguments0Value_, arguments1Value_, callNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root, IndirectCallNode callNode) {
                    return new EvalUncachedNode_(root, callNode);
                }

            }
        }
    }

    /**
     * Makes the node that converts a value to a Java string through NameToJavaStringNode; its one
     * case accepts any value.
     */
    @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
    public static final class InteropToJavaStringNodeFactory implements NodeFactory<InteropToJavaStringNode> {

        private InteropToJavaStringNodeFactory() {
        }

        @Override
        public Class<InteropToJavaStringNode> getNodeClass() {
            return InteropToJavaStringNode.class;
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
        public InteropToJavaStringNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static InteropToJavaStringNodeFactory interopToJavaStringNodeFactoryInstance;

        public static NodeFactory<InteropToJavaStringNode> getInstance() {
            if (interopToJavaStringNodeFactoryInstance == null) {
                interopToJavaStringNodeFactoryInstance = new InteropToJavaStringNodeFactory();
            }
            return interopToJavaStringNodeFactoryInstance;
        }

        public static InteropToJavaStringNode create(RubyNode[] arguments) {
            return new InteropToJavaStringNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
        public static final class InteropToJavaStringNodeGen extends InteropToJavaStringNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private InteropToJavaStringNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain starts uninitialized.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected InteropToJavaStringNodeGen root;

                BaseNode_(InteropToJavaStringNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InteropToJavaStringNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The only child feeding the chain.
                    return new Node[] {
                        root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue_, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    // One evaluation of the child per call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * There is no test at all: any value gets a ToJavaStringNode_ with a new
                 * NameToJavaStringNode, so createNext never returns null and the chain holds a
                 * single case.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    NameToJavaStringNode toJavaStringNode = NameToJavaStringNode.create();
                    return ToJavaStringNode_.create(root, toJavaStringNode);
                }

            }

            @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InteropToJavaStringNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InteropToJavaStringNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "toJavaString(VirtualFrame, Object, NameToJavaStringNode)", value = InteropNodes.InteropToJavaStringNode.class)
            private static final class ToJavaStringNode_ extends BaseNode_ {

                @Child private NameToJavaStringNode toJavaStringNode;

                ToJavaStringNode_(InteropToJavaStringNodeGen root, NameToJavaStringNode toJavaStringNode) {
                    // Index 1, the only case.
                    super(root, 1);
                    this.toJavaStringNode = toJavaStringNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // No type test; every value goes to toJavaString with the stored converter.
                    return root.toJavaString(frameValue, arguments0Value, toJavaStringNode);
                }

                static BaseNode_ create(InteropToJavaStringNodeGen root, NameToJavaStringNode toJavaStringNode) {
                    return new ToJavaStringNode_(root, toJavaStringNode);
                }

            }
        }
    }

    /**
     * Makes the node that converts a value back for Ruby through a ForeignToRubyNode; its one case
     * accepts any value.
     */
    @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
    public static final class InteropFromJavaStringNodeFactory implements NodeFactory<InteropFromJavaStringNode> {

        private InteropFromJavaStringNodeFactory() {
        }

        @Override
        public Class<InteropFromJavaStringNode> getNodeClass() {
            return InteropFromJavaStringNode.class;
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
        public InteropFromJavaStringNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Instance for getInstance, made on first request.
         */
        private static InteropFromJavaStringNodeFactory interopFromJavaStringNodeFactoryInstance;

        public static NodeFactory<InteropFromJavaStringNode> getInstance() {
            if (interopFromJavaStringNodeFactoryInstance == null) {
                interopFromJavaStringNodeFactoryInstance = new InteropFromJavaStringNodeFactory();
            }
            return interopFromJavaStringNodeFactoryInstance;
        }

        public static InteropFromJavaStringNode create(RubyNode[] arguments) {
            return new InteropFromJavaStringNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
        public static final class InteropFromJavaStringNodeGen extends InteropFromJavaStringNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private InteropFromJavaStringNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain starts uninitialized.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected InteropFromJavaStringNodeGen root;

                BaseNode_(InteropFromJavaStringNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InteropFromJavaStringNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue_, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * There is no test: any value gets a FromJavaStringNode_ with a ForeignToRubyNode
                 * from createForeignToRubyNode, so createNext never returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    ForeignToRubyNode foreignToRubyNode = root.createForeignToRubyNode();
                    return FromJavaStringNode_.create(root, foreignToRubyNode);
                }

            }

            @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InteropFromJavaStringNodeGen root) {
                    // Integer.MAX_VALUE places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InteropFromJavaStringNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "fromJavaString(VirtualFrame, Object, ForeignToRubyNode)", value = InteropNodes.InteropFromJavaStringNode.class)
            private static final class FromJavaStringNode_ extends BaseNode_ {

                @Child private ForeignToRubyNode foreignToRubyNode;

                FromJavaStringNode_(InteropFromJavaStringNodeGen root, ForeignToRubyNode foreignToRubyNode) {
                    // Index 1, the only case.
                    super(root, 1);
                    this.foreignToRubyNode = foreignToRubyNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Every value goes to fromJavaString with the stored converter.
                    return root.fromJavaString(frameValue, arguments0Value, foreignToRubyNode);
                }

                static BaseNode_ create(InteropFromJavaStringNodeGen root, ForeignToRubyNode foreignToRubyNode) {
                    return new FromJavaStringNode_(root, foreignToRubyNode);
                }

            }
        }
    }
}
