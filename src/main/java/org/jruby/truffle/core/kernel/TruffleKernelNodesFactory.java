/*
 * Builds the Truffle nodes for two Ruby core methods declared in TruffleKernelNodes: an at-exit
 * node and a load node. getFactories hands out one lazily created factory for each, and each
 * factory checks the raw argument array given to createNode against its single signature before
 * constructing the concrete node. The at-exit node evaluates its two children as a boolean and a
 * DynamicObject, calls atExit, and raises UnsupportedSpecializationException for any other types.
 * The load node runs through a replaceable chain of specialization nodes that starts
 * uninitialized; the first run inserts the load specialization when the file value is a Ruby
 * string and the wrap value is a Boolean. The owning node and its chain share the children and a
 * cached type for the wrap child.
 */
package org.jruby.truffle.core.kernel;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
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

@GeneratedBy(TruffleKernelNodes.class)
public final class TruffleKernelNodesFactory {

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // The list puts the at-exit factory first and the load factory second; it is built from a
        // raw array, so the element type is unchecked.
        return Arrays.asList(new NodeFactory[] { AtExitSystemNodeFactory.getInstance(), LoadNodeFactory.getInstance() });
    }

    @GeneratedBy(TruffleKernelNodes.AtExitSystemNode.class)
    public static final class AtExitSystemNodeFactory implements NodeFactory<TruffleKernelNodes.AtExitSystemNode> {

        private AtExitSystemNodeFactory() {
        }

        @Override
        public TruffleKernelNodes.AtExitSystemNode createNode(Object... arguments) {
            // Exactly one argument that is null or a RubyNode[] is accepted: createNode(new
            // RubyNode[]{a, b}) succeeds, while createNode(a, b) has length 2 and throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TruffleKernelNodes.AtExitSystemNode> getNodeClass() {
            return TruffleKernelNodes.AtExitSystemNode.class;
        }

        @Override
        public List getNodeSignatures() {
            // The one accepted constructor shape is a single RubyNode[] parameter, matching create
            // below.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // Execution consumes two child values, which correspond to firstNode and secondNode.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public static NodeFactory<TruffleKernelNodes.AtExitSystemNode> getInstance() {
            // The instance is created on the first call and the same object is returned
            // afterwards.
            if (atExitSystemNodeFactoryInstance == null) {
                atExitSystemNodeFactoryInstance = new AtExitSystemNodeFactory();
            }
            return atExitSystemNodeFactoryInstance;
        }

        public static TruffleKernelNodes.AtExitSystemNode create(RubyNode[] arguments) {
            return new AtExitSystemNodeFactory.AtExitSystemNodeGen(arguments);
        }

        private static AtExitSystemNodeFactory atExitSystemNodeFactoryInstance;

        @GeneratedBy(TruffleKernelNodes.AtExitSystemNode.class)
        public static final class AtExitSystemNodeGen extends TruffleKernelNodes.AtExitSystemNode {

            /**
             * Taken from position 0 of the constructor array and evaluated as a boolean.
             */
            @Node.Child private RubyNode firstNode;
            /**
             * Taken from position 1 of the constructor array and evaluated as a DynamicObject.
             */
            @Node.Child private RubyNode secondNode;

            /**
             * Set on the first unsupported type; CompilationFinal lets compiled code treat it as a
             * constant until invalidated.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AtExitSystemNodeGen(RubyNode[] arguments) {
                // A null array, or one shorter than two, leaves the matching child null.
                this.firstNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.secondNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                // There is only one specialization and no chain to rewrite, so the cost is fixed.
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                boolean firstValue;
                try {
                    // When the first child yields a non-boolean, the second child is still
                    // evaluated so the exception can report both actual values.
                    firstValue = firstNode.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    {
                        Object secondValue = secondNode.execute(frameValue);
                        throw unsupported(ex.getResult(), secondValue);
                    }
                }
                DynamicObject secondDynamicValue;
                try {
                    // The first value is already known here, so only the second child's unexpected
                    // result needs reporting.
                    secondDynamicValue = secondNode.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    {
                        throw unsupported(firstValue, ex.getResult());
                    }
                }
                return atExit(firstValue, secondDynamicValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Returns the exception instead of throwing it, so callers write throw
             * unsupported(...) and the compiler sees the path end.
             */
            private UnsupportedSpecializationException unsupported(Object firstValue, Object secondValue) {
                if (!seenUnsupported) {
                    // The first occurrence deoptimizes and invalidates compiled code so that this
                    // slow path is not compiled in.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { firstNode, secondNode }, new Object[] { firstValue, secondValue });
            }
        }
    }

    @GeneratedBy(TruffleKernelNodes.LoadNode.class)
    public static final class LoadNodeFactory implements NodeFactory<TruffleKernelNodes.LoadNode> {

        private LoadNodeFactory() {
        }

        @Override
        public TruffleKernelNodes.LoadNode createNode(Object... arguments) {
            // Exactly two arguments are accepted, each null or a RubyNode, in the order file then
            // wrap.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<TruffleKernelNodes.LoadNode> getNodeClass() {
            return TruffleKernelNodes.LoadNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        public static NodeFactory<TruffleKernelNodes.LoadNode> getInstance() {
            if (loadNodeFactoryInstance == null) {
                loadNodeFactoryInstance = new LoadNodeFactory();
            }
            return loadNodeFactoryInstance;
        }

        public static TruffleKernelNodes.LoadNode create(RubyNode file, RubyNode wrap) {
            return new LoadNodeFactory.LoadNodeGen(file, wrap);
        }

        private static LoadNodeFactory loadNodeFactoryInstance;

        @GeneratedBy(TruffleKernelNodes.LoadNode.class)
        public static final class LoadNodeGen extends TruffleKernelNodes.LoadNode implements SpecializedNode {

            /**
             * Head of the specialization chain; it starts as UninitializedNode and is replaced as
             * argument types are observed.
             */
            @Node.Child private BaseNode specialization;
            @Node.Child private RubyNode fileNode;
            @Node.Child private RubyNode wrapNode;

            /**
             * Cached result type of the wrap child: null before its first run, boolean.class while
             * it has produced Booleans, Object.class once it has not.
             */
            @CompilerDirectives.CompilationFinal private Class<?> wrapType;

            private LoadNodeGen(RubyNode file, RubyNode wrap) {
                this.fileNode = file;
                // The wrap child is stored as returned by coerceToBoolean rather than as given.
                this.wrapNode = coerceToBoolean(wrap);
                this.specialization = BaseNode.UninitializedNode.create(this);
            }

            public NodeCost getCost() {
                // The reported cost follows whatever node currently heads the chain.
                return specialization.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                specialization.executeVoid(frameValue);
            }

            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization.executeBoolean(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization;
            }

            @Override
            public Node deepCopy() {
                // The copy still holds specializations whose root points at the original node;
                // updateRoot repoints them, using setRoot, so the copy reads its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleKernelNodes.LoadNode.class)
            private abstract static class BaseNode extends SpecializationNode {

                /**
                 * Back-reference through which each specialization reaches fileNode, wrapNode,
                 * wrapType and load on the owning node.
                 */
                @CompilerDirectives.CompilationFinal protected LoadNodeGen root;

                BaseNode(LoadNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LoadNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order must match the file, wrap order of the execution values.
                    return new Node[] { root.fileNode, root.wrapNode };
                }

                /**
                 * Lets the chain rerun with values already evaluated instead of executing the
                 * children again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object fileValue, Object wrapValue) {
                    return executeBoolean((VirtualFrame) frameValue, fileValue, wrapValue);
                }

                public abstract boolean executeBoolean(VirtualFrame frameValue, Object fileValue, Object wrapValue);

                /**
                 * Generic path: the file child runs untyped, the wrap child runs through the type
                 * cache, and then the values are dispatched.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object fileValue = root.fileNode.execute(frameValue);
                    Object wrapValue = executeWrap(frameValue);
                    return executeBoolean(frameValue, fileValue, wrapValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The base execute returns the boxed result of the typed executeBoolean, so
                    // this cast unboxes a Boolean.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses the specialization to insert for the observed values; only a
                 * DynamicObject file that is a Ruby string with a Boolean wrap qualifies, and null
                 * means none applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object fileValue, Object wrapValue) {
                    if ((fileValue instanceof DynamicObject) && (wrapValue instanceof Boolean)) {
                        DynamicObject fileDynamicValue = (DynamicObject) fileValue;
                        if (RubyGuards.isRubyString(fileDynamicValue)) {
                            // Each inserted load specialization receives its own call node and
                            // error profile.
                            IndirectCallNode callNode = IndirectCallNode.create();
                            BranchProfile errorProfile = BranchProfile.create();
                            return LoadNode.create(root, callNode, errorProfile);
                        }
                    }
                    return null;
                }

                @GeneratedBy(TruffleKernelNodes.LoadNode.class)
                private static final class UninitializedNode extends BaseNode {

                    UninitializedNode(LoadNodeGen root) {
                        // Index Integer.MAX_VALUE, against 1 for the load specialization, places
                        // this node after every other specialization in the chain order.
                        super(root, Integer.MAX_VALUE);
                    }

                    public boolean executeBoolean(VirtualFrame frameValue, Object fileValue, Object wrapValue) {
                        // Hands the values to the inherited uninitialized routine to specialize
                        // the chain; the cast relies on its result being a Boolean.
                        return (boolean) uninitialized(frameValue, fileValue, wrapValue);
                    }

                    static BaseNode create(LoadNodeGen root) {
                        return new UninitializedNode(root);
                    }

                }

                protected final BaseNode getNext() {
                    return (BaseNode) next;
                }

                /**
                 * Runs the wrap child using the cached type so that, once it is known to be
                 * boolean, no boxing occurs on the fast path.
                 */
                protected final Object executeWrap(Frame frameValue) {
                    Class<?> wrapType = root.wrapType;
                    try {
                        if (wrapType == boolean.class) {
                            return root.wrapNode.executeBoolean((VirtualFrame) frameValue);
                        } else if (wrapType == null) {
                            // First run: deoptimize, evaluate generically and record the type; for
                            // example a first result of true caches boolean.class, so later runs
                            // take the executeBoolean branch.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object result = root.wrapNode.execute((VirtualFrame) frameValue);
                                valueType = (result instanceof Boolean) ? (boolean.class) : (Object.class);
                                return result;
                            } finally {
                                root.wrapType = valueType;
                            }
                        } else {
                            return root.wrapNode.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Speculation failed: fall back to the generic type from now on and return
                        // the value the child actually produced.
                        root.wrapType = Object.class;
                        return ex.getResult();
                    }
                }

                @GeneratedBy(methodName = "load(VirtualFrame, DynamicObject, boolean, IndirectCallNode, BranchProfile)", value = TruffleKernelNodes.LoadNode.class)
                private static final class LoadNode extends BaseNode {

                    /**
                     * Call node created in createNext and reused for every load through this
                     * specialization.
                     */
                    @Node.Child private IndirectCallNode callNode;
                    /**
                     * Profile created alongside the call node and passed unchanged to load.
                     */
                    private final BranchProfile errorProfile;

                    LoadNode(LoadNodeGen root, IndirectCallNode callNode, BranchProfile errorProfile) {
                        super(root, 1);
                        this.callNode = callNode;
                        this.errorProfile = errorProfile;
                    }

                    public Object execute(VirtualFrame frameValue) {
                        return executeBoolean(frameValue);
                    }

                    public boolean executeBoolean(VirtualFrame frameValue) {
                        DynamicObject fileDynamicValue;
                        try {
                            // Speculates that the file value is a DynamicObject; if not, the wrap
                            // child is still evaluated and both values go to the next node in the
                            // chain.
                            fileDynamicValue = root.fileNode.executeDynamicObject(frameValue);
                        } catch (UnexpectedResultException ex) {
                            {
                                Object wrapValue = executeWrap(frameValue);
                                return getNext().executeBoolean(frameValue, ex.getResult(), wrapValue);
                            }
                        }
                        boolean wrapBooleanValue;
                        try {
                            // Calls executeBoolean on the wrap child directly, so the wrapType
                            // cache is not updated on this path.
                            wrapBooleanValue = root.wrapNode.executeBoolean(frameValue);
                        } catch (UnexpectedResultException ex) {
                            {
                                return getNext().executeBoolean(frameValue, fileDynamicValue, ex.getResult());
                            }
                        }
                        // A DynamicObject that is not a Ruby string fails the guard and falls
                        // through to the next node.
                        if (RubyGuards.isRubyString(fileDynamicValue)) {
                            return root.load(frameValue, fileDynamicValue, wrapBooleanValue, callNode, errorProfile);
                        } else {
                            return getNext().executeBoolean(frameValue, fileDynamicValue, wrapBooleanValue);
                        }
                    }

                    public boolean executeBoolean(VirtualFrame frameValue, Object fileValue, Object wrapValue) {
                        // Same guards as createNext, applied to values that have already been
                        // evaluated; any mismatch passes them down the chain.
                        if ((fileValue instanceof DynamicObject) && (wrapValue instanceof Boolean)) {
                            DynamicObject fileDynamicValue = (DynamicObject) fileValue;
                            boolean wrapBooleanValue = (boolean) wrapValue;
                            if (RubyGuards.isRubyString(fileDynamicValue)) {
                                return root.load(frameValue, fileDynamicValue, wrapBooleanValue, callNode, errorProfile);
                            }
                        }
                        return getNext().executeBoolean(frameValue, fileValue, wrapValue);
                    }

                    static BaseNode create(LoadNodeGen root, IndirectCallNode callNode, BranchProfile errorProfile) {
                        return new LoadNode(root, callNode, errorProfile);
                    }

                }
            }
        }
    }
}
