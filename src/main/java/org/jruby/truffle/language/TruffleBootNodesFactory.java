/*
 * Supplies Truffle NodeFactory objects for the nine boot-time core method nodes declared in
 * TruffleBootNodes. Each factory builds a concrete subclass whose execute methods forward to a
 * method inherited from that node class. getFactories gathers one shared factory per node type,
 * and a caller builds nodes through createNode with either no arguments or a single RubyNode
 * array, as each factory's signature lists declare. Most nodes report a fixed MONOMORPHIC cost and
 * keep no state of their own. The main node differs: it holds a replaceable specialization child
 * that starts uninitialized and is swapped on first run for one that owns an IndirectCallNode and
 * calls main with it.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreMethodNode;

@GeneratedBy(TruffleBootNodes.class)
public final class TruffleBootNodesFactory {

    /**
     * Returns nine factories in a fixed order, each taken from its getInstance, so after the first
     * call repeated calls hand back the same factory objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // Arrays.asList gives a fixed-size list, so a caller that tries to add or remove a factory
        // gets UnsupportedOperationException; replacing an entry with set is allowed.
        return Arrays.asList(RubyHomeNodeFactory.getInstance(), ContextNodeFactory.getInstance(), MainNodeFactory.getInstance(), OriginalArgvNodeFactory.getInstance(), OriginalInputFileNodeFactory.getInstance(), OriginalLoadPathNodeFactory.getInstance(), RubygemsEnabledNodeFactory.getInstance(), SourceOfCallerNodeFactory.getInstance(), InnerCheckSyntaxNodeFactory.getInstance());
    }

    /**
     * Factory for a node with no constructor parameters: no executed children and one empty
     * constructor form.
     */
    @GeneratedBy(TruffleBootNodes.RubyHomeNode.class)
    public static final class RubyHomeNodeFactory implements NodeFactory<TruffleBootNodes.RubyHomeNode> {

        /**
         * Private, so instances come only from getInstance below.
         */
        private RubyHomeNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.RubyHomeNode> getNodeClass() {
            return TruffleBootNodes.RubyHomeNode.class;
        }

        /**
         * Empty because the node evaluates no child values before running its body.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TruffleBootNodes.RubyHomeNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Holds the shared factory; it stays null until the first getInstance call and is reused
         * after that.
         */
        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.RubyHomeNode> rubyHomeNodeFactoryInstance;

        /**
         * Creates the factory on the first call and returns that same object on later calls.
         */
        public static NodeFactory<TruffleBootNodes.RubyHomeNode> getInstance() {
            if (rubyHomeNodeFactoryInstance == null) {
                rubyHomeNodeFactoryInstance = new RubyHomeNodeFactory();
            }
            return rubyHomeNodeFactoryInstance;
        }

        /**
         * Builds a new node on every call, so each tree position gets its own instance.
         */
        public static TruffleBootNodes.RubyHomeNode create() {
            return new RubyHomeNodeFactory.RubyHomeNodeGen();
        }

        /**
         * Concrete node that forwards to ruby_home inherited from RubyHomeNode; the frame is not
         * read.
         */
        @GeneratedBy(TruffleBootNodes.RubyHomeNode.class)
        public static final class RubyHomeNodeGen extends TruffleBootNodes.RubyHomeNode {

            private RubyHomeNodeGen() {
                super();
            }

            /**
             * No specialization exists to rewrite, so the reported cost is fixed at MONOMORPHIC.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return ruby_home();
            }

            /**
             * Runs the full execute path and drops the value, so any side effects of ruby_home
             * still happen.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
    /**
     * Factory for a node whose single constructor form takes one RubyNode array.
     */
    @GeneratedBy(TruffleBootNodes.ContextNode.class)
    public static final class ContextNodeFactory implements NodeFactory<TruffleBootNodes.ContextNode> {

        private ContextNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.ContextNode> getNodeClass() {
            return TruffleBootNodes.ContextNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        /**
         * One constructor form with one RubyNode[] parameter, which is the shape createNode checks
         * for.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Requires exactly one argument that is null or a RubyNode array; a null passes the check
         * and reaches create as null. For example createNode(new RubyNode[0]) builds a node, while
         * createNode() or createNode("x") throws IllegalArgumentException.
         */
        @Override
        public TruffleBootNodes.ContextNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.ContextNode> contextNodeFactoryInstance;

        public static NodeFactory<TruffleBootNodes.ContextNode> getInstance() {
            if (contextNodeFactoryInstance == null) {
                contextNodeFactoryInstance = new ContextNodeFactory();
            }
            return contextNodeFactoryInstance;
        }

        /**
         * Hands the array to the node constructor, which accepts it without keeping a reference.
         */
        public static TruffleBootNodes.ContextNode create(RubyNode[] arguments) {
            return new ContextNodeFactory.ContextNodeGen(arguments);
        }

        @GeneratedBy(TruffleBootNodes.ContextNode.class)
        public static final class ContextNodeGen extends TruffleBootNodes.ContextNode {

            /**
             * The array is not stored; the node has no children to execute.
             */
            private ContextNodeGen(RubyNode[] arguments) {
                super();
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The Object entry delegates to the typed method so both entries share one body.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeRubyContext_(frameValue);
            }

            /**
             * Typed entry returning the RubyContext from context() directly, so callers needing a
             * context avoid the Object path and a cast.
             */
            public RubyContext executeRubyContext_(VirtualFrame frameValue) {
                return context();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeRubyContext_(frameValue);
            }

        }
    }
    /**
     * Factory for the one node here that carries a specialization chain instead of a direct
     * forwarding body.
     */
    @GeneratedBy(TruffleBootNodes.MainNode.class)
    public static final class MainNodeFactory implements NodeFactory<TruffleBootNodes.MainNode> {

        private MainNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.MainNode> getNodeClass() {
            return TruffleBootNodes.MainNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleBootNodes.MainNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.MainNode> mainNodeFactoryInstance;

        public static NodeFactory<TruffleBootNodes.MainNode> getInstance() {
            if (mainNodeFactoryInstance == null) {
                mainNodeFactoryInstance = new MainNodeFactory();
            }
            return mainNodeFactoryInstance;
        }

        /**
         * Like the other array forms, the argument is passed on but not kept by the node.
         */
        public static TruffleBootNodes.MainNode create(RubyNode[] arguments) {
            return new MainNodeFactory.MainNodeGen(arguments);
        }

        @GeneratedBy(TruffleBootNodes.MainNode.class)
        public static final class MainNodeGen extends TruffleBootNodes.MainNode implements SpecializedNode {

            /**
             * Replaceable child holding the current specialization; it starts as
             * UninitializedNode_ and becomes MainNode_ after the first run, so its class depends
             * on when it is read.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Installs the uninitialized specialization before any execution; without it the first
             * execute would dereference null.
             */
            private MainNodeGen(RubyNode[] arguments) {
                super();
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost comes from whichever specialization is installed, so the value can change after
             * the first execution.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Every execution goes through the specialization child, which in the end calls main
             * on this node.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            
            /**
             * Exposes the chain to the SpecializedNode interface used by the Truffle DSL runtime.
             */
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }
            
            /**
             * After the copy, updateRoot walks the copied chain and re-points each
             * specialization's root at the copy through setRoot; without it a copied tree would
             * keep calling main on the original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            
            @GeneratedBy(TruffleBootNodes.MainNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant; setRoot changes it
                 * only when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected MainNodeGen root;

                BaseNode_(MainNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }
                
                /**
                 * Cast is to MainNodeGen because each chain belongs to exactly one such node.
                 */
                protected final void setRoot(Node root) {
                    this.root = (MainNodeGen) root;
                }
                
                /**
                 * Empty because the main node has no executed child nodes to hand to the
                 * specialization runtime.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[0];
                }

                /**
                 * Generic entry from SpecializationNode; it casts the frame to VirtualFrame and
                 * runs the subclass's execute.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue) {
                    return execute((VirtualFrame) frameValue);
                }

                public abstract Object execute(VirtualFrame frameValue);

                /**
                 * Default void path just runs execute and discards the value.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Called when the uninitialized specialization needs a replacement. It builds a
                 * new IndirectCallNode and wraps it in MainNode_, so each installed MainNode_ owns
                 * its own call node. The frame is not read because there is only one
                 * specialization to choose.
                 */
                protected final SpecializationNode createNext(Frame originalFrame) {
                    IndirectCallNode callNode = IndirectCallNode.create(); return MainNode_.create(root, callNode); 
                }

            }
            @GeneratedBy(TruffleBootNodes.MainNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Uses the largest possible depth, unlike MainNode_ at depth 1, marking this as
                 * the chain's open end that gets rewritten.
                 */
                UninitializedNode_(MainNodeGen root) {
                    super(root, Integer.MAX_VALUE);

                }
                
                /**
                 * Delegates to the inherited uninitialized handling, which obtains a
                 * specialization through createNext, installs it in place of this node and runs it
                 * for the current frame.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return uninitialized(frameValue);
                }

                static BaseNode_ create(MainNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * The only active specialization: it keeps the IndirectCallNode from createNext and
             * reuses it on every later execution.
             */
            @GeneratedBy(methodName = "main(VirtualFrame, IndirectCallNode)", value = TruffleBootNodes.MainNode.class)
            private static final class MainNode_ extends BaseNode_ {

                /**
                 * Marked as a child so the call node is adopted into the tree and copied with it.
                 */
                @Node.Child private IndirectCallNode callNode;

                MainNode_(MainNodeGen root, IndirectCallNode callNode) {
                    super(root, 1);
                    this.callNode = callNode;
                }
                
                /**
                 * Passes the frame and this node's call node to main on the current root, which
                 * after a deep copy is the copy.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.root.main(frameValue, this.callNode);
                }

                static BaseNode_ create(MainNodeGen root, IndirectCallNode callNode) {
                    return new MainNode_(root, callNode);
                }

            }
        }
    }
    /**
     * Zero-argument factory of the same shape as the ruby_home one; its node forwards to
     * originalArgv.
     */
    @GeneratedBy(TruffleBootNodes.OriginalArgvNode.class)
    public static final class OriginalArgvNodeFactory implements NodeFactory<TruffleBootNodes.OriginalArgvNode> {

        private OriginalArgvNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.OriginalArgvNode> getNodeClass() {
            return TruffleBootNodes.OriginalArgvNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Accepts only an empty argument list; any argument at all causes
         * IllegalArgumentException.
         */
        @Override
        public TruffleBootNodes.OriginalArgvNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.OriginalArgvNode> originalArgvNodeFactoryInstance;

        /**
         * Lazily creates the shared factory and reuses it on later calls.
         */
        public static NodeFactory<TruffleBootNodes.OriginalArgvNode> getInstance() {
            if (originalArgvNodeFactoryInstance == null) {
                originalArgvNodeFactoryInstance = new OriginalArgvNodeFactory();
            }
            return originalArgvNodeFactoryInstance;
        }

        public static TruffleBootNodes.OriginalArgvNode create() {
            return new OriginalArgvNodeFactory.OriginalArgvNodeGen();
        }

        @GeneratedBy(TruffleBootNodes.OriginalArgvNode.class)
        public static final class OriginalArgvNodeGen extends TruffleBootNodes.OriginalArgvNode {

            private OriginalArgvNodeGen() {
                super();
            }

            /**
             * Fixed MONOMORPHIC cost, since the node has no specialization to rewrite.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return originalArgv();
            }

            /**
             * Runs execute and drops the value, keeping any side effects of originalArgv.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
    /**
     * Zero-argument factory whose node forwards to originalInputFile.
     */
    @GeneratedBy(TruffleBootNodes.OriginalInputFileNode.class)
    public static final class OriginalInputFileNodeFactory implements NodeFactory<TruffleBootNodes.OriginalInputFileNode> {

        private OriginalInputFileNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.OriginalInputFileNode> getNodeClass() {
            return TruffleBootNodes.OriginalInputFileNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Any non-empty argument list is rejected with IllegalArgumentException.
         */
        @Override
        public TruffleBootNodes.OriginalInputFileNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.OriginalInputFileNode> originalInputFileNodeFactoryInstance;

        /**
         * Same lazy shared-instance pattern as the other factories.
         */
        public static NodeFactory<TruffleBootNodes.OriginalInputFileNode> getInstance() {
            if (originalInputFileNodeFactoryInstance == null) {
                originalInputFileNodeFactoryInstance = new OriginalInputFileNodeFactory();
            }
            return originalInputFileNodeFactoryInstance;
        }

        public static TruffleBootNodes.OriginalInputFileNode create() {
            return new OriginalInputFileNodeFactory.OriginalInputFileNodeGen();
        }

        @GeneratedBy(TruffleBootNodes.OriginalInputFileNode.class)
        public static final class OriginalInputFileNodeGen extends TruffleBootNodes.OriginalInputFileNode {

            private OriginalInputFileNodeGen() {
                super();
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Returns originalInputFile from the inherited class without reading the frame.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return originalInputFile();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
    /**
     * Zero-argument factory whose node forwards to originalLoadPath.
     */
    @GeneratedBy(TruffleBootNodes.OriginalLoadPathNode.class)
    public static final class OriginalLoadPathNodeFactory implements NodeFactory<TruffleBootNodes.OriginalLoadPathNode> {

        private OriginalLoadPathNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.OriginalLoadPathNode> getNodeClass() {
            return TruffleBootNodes.OriginalLoadPathNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * Only createNode() with no arguments builds a node; anything else throws.
         */
        @Override
        public TruffleBootNodes.OriginalLoadPathNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.OriginalLoadPathNode> originalLoadPathNodeFactoryInstance;

        /**
         * Creates the factory on first use and returns the same object afterwards.
         */
        public static NodeFactory<TruffleBootNodes.OriginalLoadPathNode> getInstance() {
            if (originalLoadPathNodeFactoryInstance == null) {
                originalLoadPathNodeFactoryInstance = new OriginalLoadPathNodeFactory();
            }
            return originalLoadPathNodeFactoryInstance;
        }

        public static TruffleBootNodes.OriginalLoadPathNode create() {
            return new OriginalLoadPathNodeFactory.OriginalLoadPathNodeGen();
        }

        @GeneratedBy(TruffleBootNodes.OriginalLoadPathNode.class)
        public static final class OriginalLoadPathNodeGen extends TruffleBootNodes.OriginalLoadPathNode {

            private OriginalLoadPathNodeGen() {
                super();
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Returns originalLoadPath from the inherited class; the frame is unused.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return originalLoadPath();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
    /**
     * Zero-argument factory whose node returns a boolean from isRubygemsEnabled.
     */
    @GeneratedBy(TruffleBootNodes.RubygemsEnabledNode.class)
    public static final class RubygemsEnabledNodeFactory implements NodeFactory<TruffleBootNodes.RubygemsEnabledNode> {

        private RubygemsEnabledNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.RubygemsEnabledNode> getNodeClass() {
            return TruffleBootNodes.RubygemsEnabledNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList());
        }

        /**
         * As with the other zero-argument factories, any argument causes IllegalArgumentException.
         */
        @Override
        public TruffleBootNodes.RubygemsEnabledNode createNode(Object... arguments) {
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.RubygemsEnabledNode> rubygemsEnabledNodeFactoryInstance;

        /**
         * Lazily creates and then reuses the shared factory.
         */
        public static NodeFactory<TruffleBootNodes.RubygemsEnabledNode> getInstance() {
            if (rubygemsEnabledNodeFactoryInstance == null) {
                rubygemsEnabledNodeFactoryInstance = new RubygemsEnabledNodeFactory();
            }
            return rubygemsEnabledNodeFactoryInstance;
        }

        public static TruffleBootNodes.RubygemsEnabledNode create() {
            return new RubygemsEnabledNodeFactory.RubygemsEnabledNodeGen();
        }

        @GeneratedBy(TruffleBootNodes.RubygemsEnabledNode.class)
        public static final class RubygemsEnabledNodeGen extends TruffleBootNodes.RubygemsEnabledNode {

            private RubygemsEnabledNodeGen() {
                super();
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the boolean from executeBoolean into an Object for generic callers.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            /**
             * Calls the primitive path directly, so the discarded result is never boxed.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * Primitive entry returning isRubygemsEnabled directly, letting typed callers avoid
             * boxing.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return isRubygemsEnabled();
            }

        }
    }
    /**
     * Factory whose single constructor form takes one RubyNode array; its node forwards to
     * sourceOfCaller.
     */
    @GeneratedBy(TruffleBootNodes.SourceOfCallerNode.class)
    public static final class SourceOfCallerNodeFactory implements NodeFactory<TruffleBootNodes.SourceOfCallerNode> {

        private SourceOfCallerNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.SourceOfCallerNode> getNodeClass() {
            return TruffleBootNodes.SourceOfCallerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Needs one argument that is null or a RubyNode array; createNode() or a non-array
         * argument throws IllegalArgumentException.
         */
        @Override
        public TruffleBootNodes.SourceOfCallerNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.SourceOfCallerNode> sourceOfCallerNodeFactoryInstance;

        /**
         * Shared factory created on the first call and reused afterwards.
         */
        public static NodeFactory<TruffleBootNodes.SourceOfCallerNode> getInstance() {
            if (sourceOfCallerNodeFactoryInstance == null) {
                sourceOfCallerNodeFactoryInstance = new SourceOfCallerNodeFactory();
            }
            return sourceOfCallerNodeFactoryInstance;
        }

        public static TruffleBootNodes.SourceOfCallerNode create(RubyNode[] arguments) {
            return new SourceOfCallerNodeFactory.SourceOfCallerNodeGen(arguments);
        }

        @GeneratedBy(TruffleBootNodes.SourceOfCallerNode.class)
        public static final class SourceOfCallerNodeGen extends TruffleBootNodes.SourceOfCallerNode {

            /**
             * The array is accepted to fit the constructor form but not stored.
             */
            private SourceOfCallerNodeGen(RubyNode[] arguments) {
                super();
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Returns sourceOfCaller from the inherited class; the frame is not passed along.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return sourceOfCaller();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
    /**
     * Factory whose single constructor form takes one RubyNode array; its node forwards to
     * innerCheckSyntax.
     */
    @GeneratedBy(TruffleBootNodes.InnerCheckSyntaxNode.class)
    public static final class InnerCheckSyntaxNodeFactory implements NodeFactory<TruffleBootNodes.InnerCheckSyntaxNode> {

        private InnerCheckSyntaxNodeFactory() {
            super();
        }

        @Override
        public Class<TruffleBootNodes.InnerCheckSyntaxNode> getNodeClass() {
            return TruffleBootNodes.InnerCheckSyntaxNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Same check as the other array forms: exactly one argument, null or a RubyNode array,
         * otherwise IllegalArgumentException.
         */
        @Override
        public TruffleBootNodes.InnerCheckSyntaxNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @SuppressWarnings("UnusedDeclaration")
        private static NodeFactory<TruffleBootNodes.InnerCheckSyntaxNode> innerCheckSyntaxNodeFactoryInstance;

        /**
         * Lazily creates the shared factory and returns it on every later call.
         */
        public static NodeFactory<TruffleBootNodes.InnerCheckSyntaxNode> getInstance() {
            if (innerCheckSyntaxNodeFactoryInstance == null) {
                innerCheckSyntaxNodeFactoryInstance = new InnerCheckSyntaxNodeFactory();
            }
            return innerCheckSyntaxNodeFactoryInstance;
        }

        public static TruffleBootNodes.InnerCheckSyntaxNode create(RubyNode[] arguments) {
            return new InnerCheckSyntaxNodeFactory.InnerCheckSyntaxNodeGen(arguments);
        }

        @GeneratedBy(TruffleBootNodes.InnerCheckSyntaxNode.class)
        public static final class InnerCheckSyntaxNodeGen extends TruffleBootNodes.InnerCheckSyntaxNode {

            /**
             * The array is accepted but not stored; the node executes no children.
             */
            private InnerCheckSyntaxNodeGen(RubyNode[] arguments) {
                super();
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Returns innerCheckSyntax from the inherited class without reading the frame.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return innerCheckSyntax();
            }

            /**
             * Runs execute and drops the value, so innerCheckSyntax still runs for its effects.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }
}
