/*
 * Builds the Truffle nodes behind seventeen Stat primitives and exposes them through NodeFactory
 * objects that a caller can look up, list with getFactories, and turn into nodes from a RubyNode[]
 * of argument nodes. Most nodes take one child, evaluate it as a DynamicObject and call the
 * primitive's own method, throwing UnsupportedSpecializationException for any other value. The
 * atime, ctime, mtime, stat, fstat and lstat nodes instead keep a chain of SpecializationNode
 * links rooted in specialization_. That chain starts as a single uninitialized link and gains
 * specializations as argument types are seen at run time. Each factory is created lazily and then
 * cached in a static field of its own class.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.NlinkPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.RdevPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatAllocatePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatAtimePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatBlksizePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatBlocksPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatCtimePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatDevPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatFStatPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatGIDPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatInoPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatLStatPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatModePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatMtimePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatSizePrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatStatPrimitiveNode;
import org.jruby.truffle.core.rubinius.StatPrimitiveNodes.StatUIDPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

/**
 * Groups one nested factory class per primitive; the outer class holds no instances and no fields
 * of its own, only the nested factories and the getFactories list at the bottom.
 */
@GeneratedBy(StatPrimitiveNodes.class)
public final class StatPrimitiveNodesFactory {

    /**
     * Factory for the allocate primitive; the other factories in this class follow the same
     * layout: the node class, two signature lists, a checked createNode, a lazily cached instance
     * and a typed static create.
     */
    @GeneratedBy(StatPrimitiveNodes.StatAllocatePrimitiveNode.class)
    public static final class StatAllocatePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatAllocatePrimitiveNode> {

        /**
         * Private so that outside code cannot construct this factory; getInstance is the only
         * place an instance is made.
         */
        private StatAllocatePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatAllocatePrimitiveNode> getNodeClass() {
            // Reports the abstract node type this factory produces, not the concrete
            // StatAllocatePrimitiveNodeGen subclass that create actually returns.
            return StatAllocatePrimitiveNode.class;
        }

        /**
         * One entry per child the node evaluates at run time; allocate evaluates exactly one
         * RubyNode, so the list has size 1.
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        /**
         * The outer list holds one entry per constructor shape, and the only shape is a single
         * RubyNode[] that carries every argument node together.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode[]. For example, createNode(new
         * RubyNode[] {node}) builds a node, while createNode(nodeA, nodeB) or a bare RubyNode
         * throws IllegalArgumentException. A null array passes the check and yields a node whose
         * child is null.
         */
        @Override
        public StatPrimitiveNodes.StatAllocatePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Null until the first getInstance call; after that it holds the one factory this class
         * hands out.
         */
        private static NodeFactory<StatPrimitiveNodes.StatAllocatePrimitiveNode> statAllocatePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatAllocatePrimitiveNode> getInstance() {
            // Only the first call reaches the constructor; later calls find the field set and
            // return the cached object.
            if (statAllocatePrimitiveNodeFactoryInstance == null) {
                statAllocatePrimitiveNodeFactoryInstance = new StatAllocatePrimitiveNodeFactory();
            }
            return statAllocatePrimitiveNodeFactoryInstance;
        }

        /**
         * Typed shortcut that skips createNode's argument check when the caller already holds a
         * RubyNode[]; getFactories callers go through the factory, direct callers can use this.
         */
        public static StatPrimitiveNodes.StatAllocatePrimitiveNode create(RubyNode[] arguments) {
            return new StatAllocatePrimitiveNodeGen(arguments);
        }

        /**
         * Concrete allocate node. It has no specialization chain: each execute evaluates the child
         * as a DynamicObject and calls allocate, with no fallback for other types.
         */
        @GeneratedBy(StatPrimitiveNodes.StatAllocatePrimitiveNode.class)
        public static final class StatAllocatePrimitiveNodeGen extends StatAllocatePrimitiveNode {

            /**
             * The single argument node, evaluated on every execute before allocate is called.
             */
            @Node.Child
            private RubyNode arguments0_;

            /**
             * Marks that an unsupported argument type has already been met, so the deoptimizing
             * step in unsupported runs only once per node; CompilationFinal lets compiled code
             * treat the flag as a constant.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private StatAllocatePrimitiveNodeGen(RubyNode[] arguments) {
                // Takes element 0 only when the array is non-null and non-empty; a null or empty
                // array leaves the child null, and any elements past index 0 are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            /**
             * Fixed at MONOMORPHIC because this node keeps a single path and never rewrites itself
             * into another form.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The child is asked for a DynamicObject directly. If it produces some other value,
             * UnexpectedResultException carries that value out, and it is rethrown as
             * UnsupportedSpecializationException, because allocate has no path for other types.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            /**
             * Performs the whole evaluation and drops the result, so the child and allocate still
             * run for their side effects when the value is not needed.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * On the first unsupported value it leaves compiled code and invalidates it before
             * setting the flag, so the code is rebuilt with the flag true; later unsupported
             * values only build the exception. The exception names this node, its child and the
             * offending value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the atime primitive; same factory layout as allocate, but its node uses a
     * specialization chain instead of a fixed single path.
     */
    @GeneratedBy(StatPrimitiveNodes.StatAtimePrimitiveNode.class)
    public static final class StatAtimePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatAtimePrimitiveNode> {

        private StatAtimePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatAtimePrimitiveNode> getNodeClass() {
            return StatAtimePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Same single-argument check as the allocate factory; anything but one null or RubyNode[]
         * argument is rejected with IllegalArgumentException.
         */
        @Override
        public StatPrimitiveNodes.StatAtimePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached atime factory, created on first getInstance call and reused afterwards.
         */
        private static NodeFactory<StatPrimitiveNodes.StatAtimePrimitiveNode> statAtimePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatAtimePrimitiveNode> getInstance() {
            if (statAtimePrimitiveNodeFactoryInstance == null) {
                statAtimePrimitiveNodeFactoryInstance = new StatAtimePrimitiveNodeFactory();
            }
            return statAtimePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatAtimePrimitiveNode create(RubyNode[] arguments) {
            return new StatAtimePrimitiveNodeGen(arguments);
        }

        /**
         * Node for atime that routes every execute through the specialization_ chain. The chain
         * decides at run time whether the argument suits the atime method and builds the link that
         * handles it.
         */
        @GeneratedBy(StatPrimitiveNodes.StatAtimePrimitiveNode.class)
        public static final class StatAtimePrimitiveNodeGen extends StatAtimePrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            /**
             * Head of the specialization chain; execute, executeVoid and getCost all delegate to
             * whatever link currently sits here.
             */
            @Node.Child
            private BaseNode_ specialization_;

            private StatAtimePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // The chain has to exist before the first execute, so the constructor installs the
                // uninitialized link, which builds real specializations on demand.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost is read from the current chain head, so it can change as links are added,
             * unlike the fixed MONOMORPHIC of the allocate node.
             */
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

            /**
             * Gives the SpecializationNode machinery access to the chain head, which it needs when
             * inserting new links.
             */
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * A plain deep copy would leave each copied link's root field pointing at the original
             * node; updateRoot walks the copied chain and resets root through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every link in the atime chain. It evaluates the child generically and passes
             * the value to execute_. execute_ either handles the value or forwards it to the next
             * link. createNext picks a specialization for a value that no link accepted.
             */
            @GeneratedBy(StatPrimitiveNodes.StatAtimePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-pointer to the owning node, used to reach the child and the atime method;
                 * CompilationFinal so compiled code reads it as a constant, and changed only by
                 * setRoot after copying.
                 */
                @CompilerDirectives.CompilationFinal protected StatAtimePrimitiveNodeGen root;
                BaseNode_(StatAtimePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called by SpecializationNode.updateRoot during deepCopy so each link of a copied
                 * chain points at its new owner.
                 */
                @Override
                protected final void setRoot(Node root) {
                    this.root = (StatAtimePrimitiveNodeGen) root;
                }

                /**
                 * Lists the child nodes whose values feed the chain, in argument order, for the
                 * machinery to use, for example when reporting an unsupported value.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Generic re-entry point used by the SpecializationNode base, for instance after
                 * it rewrites the chain; the frame is cast back to VirtualFrame before dispatching
                 * to execute_.
                 */
                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * The child is evaluated once per call in its boxed form and handed to execute_;
                 * type checks happen only afterwards, inside the links.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only a DynamicObject gets a specialization, and each new AtimeNode_ receives its
                 * own new SnippetNode. Returning null for any other value means no specialization
                 * is added for it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        SnippetNode snippetNode1 = new SnippetNode();
                        return AtimeNode_.create(this.root, snippetNode1);
                    }
                    return null;
                }

                /**
                 * The inherited next field has a general type; this cast gives access to execute_
                 * on the following link.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            /**
             * Tail of the chain with index Integer.MAX_VALUE, so real specializations are placed
             * ahead of it. Reaching it means no earlier link accepted the value, and uninitialized
             * then consults createNext.
             */
            @GeneratedBy(StatPrimitiveNodes.StatAtimePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatAtimePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(StatAtimePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * The only real atime specialization, index 1. It checks for a DynamicObject and calls
             * atime with the frame, the cast argument and its own SnippetNode.
             */
            @GeneratedBy(methodName = "atime(VirtualFrame, DynamicObject, SnippetNode)", value = StatPrimitiveNodes.StatAtimePrimitiveNode.class)
            private static final class AtimeNode_ extends BaseNode_ {

                /**
                 * Child of this link only; createNext makes a new SnippetNode for every
                 * AtimeNode_, so two links never share one.
                 */
                @Node.Child private SnippetNode snippetNode;

                AtimeNode_(StatAtimePrimitiveNodeGen root, SnippetNode snippetNode) {
                    super(root, 1);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Example: a DynamicObject argument goes straight to atime; an Integer fails
                    // the instanceof test and is passed to the next link, so a value that matched
                    // once can still fall through later.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.atime(frameValue, arguments0Value_, this.snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(StatAtimePrimitiveNodeGen root, SnippetNode snippetNode) {
                    return new AtimeNode_(root, snippetNode);
                }

            }
        }
    }

    /**
     * Factory for the ctime primitive, laid out like the atime factory and producing a chain-based
     * node around the ctime method.
     */
    @GeneratedBy(StatPrimitiveNodes.StatCtimePrimitiveNode.class)
    public static final class StatCtimePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatCtimePrimitiveNode> {

        private StatCtimePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatCtimePrimitiveNode> getNodeClass() {
            return StatCtimePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Rejects any call that does not pass exactly one argument that is a RubyNode[] or null.
         */
        @Override
        public StatPrimitiveNodes.StatCtimePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Holds the ctime factory once getInstance has built it; null before that.
         */
        private static NodeFactory<StatPrimitiveNodes.StatCtimePrimitiveNode> statCtimePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatCtimePrimitiveNode> getInstance() {
            if (statCtimePrimitiveNodeFactoryInstance == null) {
                statCtimePrimitiveNodeFactoryInstance = new StatCtimePrimitiveNodeFactory();
            }
            return statCtimePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatCtimePrimitiveNode create(RubyNode[] arguments) {
            return new StatCtimePrimitiveNodeGen(arguments);
        }

        /**
         * Chain-based ctime node; its flow matches the atime node, with CtimeNode_ as its only
         * real specialization and UninitializedNode_ as the tail.
         */
        @GeneratedBy(StatPrimitiveNodes.StatCtimePrimitiveNode.class)
        public static final class StatCtimePrimitiveNodeGen extends StatCtimePrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private BaseNode_ specialization_;

            private StatCtimePrimitiveNodeGen(RubyNode[] arguments) {
                // A missing first element leaves arguments0_ null; the chain is installed
                // regardless, so construction itself does not fail on an empty array.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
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

            /**
             * Copying must go through updateRoot, otherwise the copied links would keep calling
             * ctime on the node they were copied from.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(StatPrimitiveNodes.StatCtimePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Lets any link call the owning node's ctime method and read its child; reassigned
                 * only when the chain is copied.
                 */
                @CompilerDirectives.CompilationFinal protected StatCtimePrimitiveNodeGen root;
                BaseNode_(StatCtimePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StatCtimePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Arguments are evaluated before any type check, so a child with side effects runs
                 * once per call whichever link ends up handling the value.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The test here mirrors the guard in CtimeNode_.execute_, so a value that caused a
                 * link to be created is also one that link accepts.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        SnippetNode snippetNode1 = new SnippetNode();
                        return CtimeNode_.create(this.root, snippetNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(StatPrimitiveNodes.StatCtimePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Index Integer.MAX_VALUE keeps this link behind every real specialization in the
                 * ctime chain.
                 */
                UninitializedNode_(StatCtimePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Hands the value to the inherited uninitialized routine, which consults
                 * createNext for a link that fits.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(StatCtimePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Specialization for ctime(VirtualFrame, DynamicObject, SnippetNode); it passes the
             * frame and its own snippet node through to ctime unchanged.
             */
            @GeneratedBy(methodName = "ctime(VirtualFrame, DynamicObject, SnippetNode)", value = StatPrimitiveNodes.StatCtimePrimitiveNode.class)
            private static final class CtimeNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                CtimeNode_(StatCtimePrimitiveNodeGen root, SnippetNode snippetNode) {
                    super(root, 1);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // A non-DynamicObject value skips ctime entirely and continues down the chain
                    // to the next link.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.ctime(frameValue, arguments0Value_, this.snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(StatCtimePrimitiveNodeGen root, SnippetNode snippetNode) {
                    return new CtimeNode_(root, snippetNode);
                }

            }
        }
    }

    /**
     * Factory for the mtime primitive, built like the atime and ctime factories.
     */
    @GeneratedBy(StatPrimitiveNodes.StatMtimePrimitiveNode.class)
    public static final class StatMtimePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatMtimePrimitiveNode> {

        private StatMtimePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatMtimePrimitiveNode> getNodeClass() {
            return StatMtimePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * The same one-argument, RubyNode[]-or-null check as the other factories guards mtime node
         * creation.
         */
        @Override
        public StatPrimitiveNodes.StatMtimePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily filled cache for the mtime factory.
         */
        private static NodeFactory<StatPrimitiveNodes.StatMtimePrimitiveNode> statMtimePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatMtimePrimitiveNode> getInstance() {
            if (statMtimePrimitiveNodeFactoryInstance == null) {
                statMtimePrimitiveNodeFactoryInstance = new StatMtimePrimitiveNodeFactory();
            }
            return statMtimePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatMtimePrimitiveNode create(RubyNode[] arguments) {
            return new StatMtimePrimitiveNodeGen(arguments);
        }

        /**
         * Chain-based mtime node. A first DynamicObject argument makes the chain add an
         * MtimeNode_; later calls with DynamicObject arguments go straight to mtime through that
         * link.
         */
        @GeneratedBy(StatPrimitiveNodes.StatMtimePrimitiveNode.class)
        public static final class StatMtimePrimitiveNodeGen extends StatMtimePrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private BaseNode_ specialization_;

            private StatMtimePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // Starts every new mtime node in the uninitialized state, so the first execute
                // always goes through createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Before the first execute this reports the cost of the uninitialized link; afterwards
             * it reports the cost of the current chain head.
             */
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

            /**
             * Base of the mtime chain links; shares its child evaluation and dispatch logic with
             * the atime and ctime bases, but calls into mtime.
             */
            @GeneratedBy(StatPrimitiveNodes.StatMtimePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StatMtimePrimitiveNodeGen root;
                BaseNode_(StatMtimePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StatMtimePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the owning node's child, then lets execute_ of this link decide
                 * whether it can handle the value.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * For a DynamicObject, builds an MtimeNode_ with a new SnippetNode; for anything
                 * else, returns null so no mtime link is made.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        SnippetNode snippetNode1 = new SnippetNode();
                        return MtimeNode_.create(this.root, snippetNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @GeneratedBy(StatPrimitiveNodes.StatMtimePrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * The maximum index places this link after any MtimeNode_ in the chain.
                 */
                UninitializedNode_(StatMtimePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(StatMtimePrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Calls mtime(VirtualFrame, DynamicObject, SnippetNode) for DynamicObject arguments,
             * at index 1 ahead of the uninitialized tail.
             */
            @GeneratedBy(methodName = "mtime(VirtualFrame, DynamicObject, SnippetNode)", value = StatPrimitiveNodes.StatMtimePrimitiveNode.class)
            private static final class MtimeNode_ extends BaseNode_ {

                /**
                 * Its own snippet node, adopted as a child of this link and passed to mtime on
                 * every call.
                 */
                @Node.Child private SnippetNode snippetNode;

                MtimeNode_(StatMtimePrimitiveNodeGen root, SnippetNode snippetNode) {
                    super(root, 1);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Example: a DynamicObject argument is cast and sent to mtime; any other
                    // object falls through to getNext().
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.mtime(frameValue, arguments0Value_, this.snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(StatMtimePrimitiveNodeGen root, SnippetNode snippetNode) {
                    return new MtimeNode_(root, snippetNode);
                }

            }
        }
    }

    /**
     * Factory for the nlink primitive, whose node returns an int.
     */
    @GeneratedBy(StatPrimitiveNodes.NlinkPrimitiveNode.class)
    public static final class NlinkPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.NlinkPrimitiveNode> {

        private NlinkPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.NlinkPrimitiveNode> getNodeClass() {
            return NlinkPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * One RubyNode[] or null is the only accepted input; the array is handed to create
         * unchanged.
         */
        @Override
        public StatPrimitiveNodes.NlinkPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached nlink factory, shared by every caller of getInstance after the first.
         */
        private static NodeFactory<StatPrimitiveNodes.NlinkPrimitiveNode> nlinkPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.NlinkPrimitiveNode> getInstance() {
            if (nlinkPrimitiveNodeFactoryInstance == null) {
                nlinkPrimitiveNodeFactoryInstance = new NlinkPrimitiveNodeFactory();
            }
            return nlinkPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.NlinkPrimitiveNode create(RubyNode[] arguments) {
            return new NlinkPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node with an int result: execute and executeVoid both funnel into
         * executeInteger, so the boxed, void and typed paths share one evaluation.
         */
        @GeneratedBy(StatPrimitiveNodes.NlinkPrimitiveNode.class)
        public static final class NlinkPrimitiveNodeGen extends NlinkPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            /**
             * Set once the first non-DynamicObject argument has been seen; until then the node has
             * never left compiled code because of a bad argument.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private NlinkPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            /**
             * Constant MONOMORPHIC; this node has a single path and no chain to report.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the int from executeInteger into an Integer for generic callers.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Example: a DynamicObject child value reaches nlink and its int is returned unboxed;
             * an Integer child value instead ends in UnsupportedSpecializationException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return nlink(arguments0Value_);
            }

            /**
             * The exception records this node, its only child and the bad value;
             * transferToInterpreterAndInvalidate is reached only while the flag is still false.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the rdev primitive, whose node returns a long.
     */
    @GeneratedBy(StatPrimitiveNodes.RdevPrimitiveNode.class)
    public static final class RdevPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.RdevPrimitiveNode> {

        private RdevPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.RdevPrimitiveNode> getNodeClass() {
            return RdevPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Any argument list other than a single RubyNode[] or null is refused with
         * IllegalArgumentException.
         */
        @Override
        public StatPrimitiveNodes.RdevPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Null before first use; afterwards the rdev factory that getInstance returns.
         */
        private static NodeFactory<StatPrimitiveNodes.RdevPrimitiveNode> rdevPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.RdevPrimitiveNode> getInstance() {
            if (rdevPrimitiveNodeFactoryInstance == null) {
                rdevPrimitiveNodeFactoryInstance = new RdevPrimitiveNodeFactory();
            }
            return rdevPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.RdevPrimitiveNode create(RubyNode[] arguments) {
            return new RdevPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node with a long result; every entry point runs executeLong, which calls
         * rdev.
         */
        @GeneratedBy(StatPrimitiveNodes.RdevPrimitiveNode.class)
        public static final class RdevPrimitiveNodeGen extends RdevPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Copies only the first argument node; rdev reads nothing else from the array.
             */
            private RdevPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Goes through executeLong, so the long from rdev is autoboxed to a Long for callers
             * that want an Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            /**
             * Still evaluates the child and calls rdev even though the long is thrown away.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * A child that cannot produce a DynamicObject turns straight into
             * UnsupportedSpecializationException; there is no generic fallback path.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return rdev(arguments0Value_);
            }

            /**
             * The first unsupported value deoptimizes and sets the flag; later ones only allocate
             * and throw the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the blksize primitive, with a long-returning node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatBlksizePrimitiveNode.class)
    public static final class StatBlksizePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatBlksizePrimitiveNode> {

        private StatBlksizePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatBlksizePrimitiveNode> getNodeClass() {
            return StatBlksizePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Wraps create behind the same argument check used by every factory here.
         */
        @Override
        public StatPrimitiveNodes.StatBlksizePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Static cache of the blksize factory, set on the first getInstance call.
         */
        private static NodeFactory<StatPrimitiveNodes.StatBlksizePrimitiveNode> statBlksizePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatBlksizePrimitiveNode> getInstance() {
            if (statBlksizePrimitiveNodeFactoryInstance == null) {
                statBlksizePrimitiveNodeFactoryInstance = new StatBlksizePrimitiveNodeFactory();
            }
            return statBlksizePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatBlksizePrimitiveNode create(RubyNode[] arguments) {
            return new StatBlksizePrimitiveNodeGen(arguments);
        }

        /**
         * Long-returning single-child node for blksize; like rdev, it exposes executeLong and
         * boxes only on the generic path.
         */
        @GeneratedBy(StatPrimitiveNodes.StatBlksizePrimitiveNode.class)
        public static final class StatBlksizePrimitiveNodeGen extends StatBlksizePrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            /**
             * CompilationFinal flag read in unsupported; compiled code is invalidated once when it
             * changes from false to true.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private StatBlksizePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            /**
             * No rewriting happens in this node, so the reported cost stays MONOMORPHIC.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * Evaluates the child as a DynamicObject and passes it to blksize; the long result is
             * returned without boxing.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return blksize(arguments0Value_);
            }

            /**
             * Builds the error for a non-DynamicObject child value, deoptimizing only on the first
             * such value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the blocks primitive, also long-returning.
     */
    @GeneratedBy(StatPrimitiveNodes.StatBlocksPrimitiveNode.class)
    public static final class StatBlocksPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatBlocksPrimitiveNode> {

        private StatBlocksPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatBlocksPrimitiveNode> getNodeClass() {
            return StatBlocksPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Single RubyNode[] or null argument only; other shapes throw IllegalArgumentException.
         */
        @Override
        public StatPrimitiveNodes.StatBlocksPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached blocks factory, null until first requested.
         */
        private static NodeFactory<StatPrimitiveNodes.StatBlocksPrimitiveNode> statBlocksPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatBlocksPrimitiveNode> getInstance() {
            if (statBlocksPrimitiveNodeFactoryInstance == null) {
                statBlocksPrimitiveNodeFactoryInstance = new StatBlocksPrimitiveNodeFactory();
            }
            return statBlocksPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatBlocksPrimitiveNode create(RubyNode[] arguments) {
            return new StatBlocksPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node calling blocks; its structure matches the blksize node, with blocks as
         * the target method.
         */
        @GeneratedBy(StatPrimitiveNodes.StatBlocksPrimitiveNode.class)
        public static final class StatBlocksPrimitiveNodeGen extends StatBlocksPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * An empty or null argument array leaves the child unset rather than failing here.
             */
            private StatBlocksPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the long from executeLong for generic callers.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * Typed evaluation of the child; success calls blocks, failure becomes
             * UnsupportedSpecializationException via unsupported.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return blocks(arguments0Value_);
            }

            /**
             * Invalidation happens only while seenUnsupported0 is false, so repeated bad values do
             * not keep deoptimizing.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the dev primitive, long-returning.
     */
    @GeneratedBy(StatPrimitiveNodes.StatDevPrimitiveNode.class)
    public static final class StatDevPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatDevPrimitiveNode> {

        private StatDevPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatDevPrimitiveNode> getNodeClass() {
            return StatDevPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Checks for exactly one RubyNode[] or null before delegating to create.
         */
        @Override
        public StatPrimitiveNodes.StatDevPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Holds the dev factory after its first creation.
         */
        private static NodeFactory<StatPrimitiveNodes.StatDevPrimitiveNode> statDevPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatDevPrimitiveNode> getInstance() {
            if (statDevPrimitiveNodeFactoryInstance == null) {
                statDevPrimitiveNodeFactoryInstance = new StatDevPrimitiveNodeFactory();
            }
            return statDevPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatDevPrimitiveNode create(RubyNode[] arguments) {
            return new StatDevPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node whose every entry point evaluates the child as a DynamicObject and
         * returns the long from dev.
         */
        @GeneratedBy(StatPrimitiveNodes.StatDevPrimitiveNode.class)
        public static final class StatDevPrimitiveNodeGen extends StatDevPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private StatDevPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            /**
             * MONOMORPHIC for the life of the node, since it holds a single fixed path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * The UnexpectedResultException from executeDynamicObject carries the actual value,
             * which is what unsupported reports.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return dev(arguments0Value_);
            }

            /**
             * Returns the exception rather than throwing it, so the caller's throw statement keeps
             * control flow visible at the call site.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the ino primitive, long-returning.
     */
    @GeneratedBy(StatPrimitiveNodes.StatInoPrimitiveNode.class)
    public static final class StatInoPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatInoPrimitiveNode> {

        private StatInoPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatInoPrimitiveNode> getNodeClass() {
            return StatInoPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Same guard on the argument shape as the other factories before a node is built.
         */
        @Override
        public StatPrimitiveNodes.StatInoPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The ino factory, created once on demand by getInstance.
         */
        private static NodeFactory<StatPrimitiveNodes.StatInoPrimitiveNode> statInoPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatInoPrimitiveNode> getInstance() {
            if (statInoPrimitiveNodeFactoryInstance == null) {
                statInoPrimitiveNodeFactoryInstance = new StatInoPrimitiveNodeFactory();
            }
            return statInoPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatInoPrimitiveNode create(RubyNode[] arguments) {
            return new StatInoPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node that evaluates its argument as a DynamicObject and returns ino's long.
         */
        @GeneratedBy(StatPrimitiveNodes.StatInoPrimitiveNode.class)
        public static final class StatInoPrimitiveNodeGen extends StatInoPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Only arguments[0] is used; a longer array is accepted but its extra nodes are
             * ignored.
             */
            private StatInoPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            /**
             * Discards the long but still runs the child and ino.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * Any child value that is not a DynamicObject leads to
             * UnsupportedSpecializationException and ino is not called.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return ino(arguments0Value_);
            }

            /**
             * Deoptimizes on the first bad value only, then always returns a fresh exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the stat primitive, whose node takes two child arguments and picks between two
     * stat methods by the second argument's type.
     */
    @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
    public static final class StatStatPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatStatPrimitiveNode> {

        private StatStatPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatStatPrimitiveNode> getNodeClass() {
            return StatStatPrimitiveNode.class;
        }

        /**
         * Two child nodes, unlike the single-argument factories above, so the list has size 2;
         * both still arrive in one RubyNode[].
         */
        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Still a single RubyNode[] argument; the node reads its two children from positions 0 and
         * 1 of that array.
         */
        @Override
        public StatPrimitiveNodes.StatStatPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached stat factory, null until the first getInstance call.
         */
        private static NodeFactory<StatPrimitiveNodes.StatStatPrimitiveNode> statStatPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatStatPrimitiveNode> getInstance() {
            if (statStatPrimitiveNodeFactoryInstance == null) {
                statStatPrimitiveNodeFactoryInstance = new StatStatPrimitiveNodeFactory();
            }
            return statStatPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatStatPrimitiveNode create(RubyNode[] arguments) {
            return new StatStatPrimitiveNodeGen(arguments);
        }

        /**
         * Two-child node that dispatches through a specialization chain: Stat0Node_ for a Ruby
         * string second argument, Stat1Node_ for any value that is not a Ruby string, with a
         * polymorphic head once both are present.
         */
        @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
        public static final class StatStatPrimitiveNodeGen extends StatStatPrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            /**
             * Second argument node; its value decides which stat overload the chain uses.
             */
            @Node.Child
            private RubyNode arguments1_;

            @Node.Child
            private BaseNode_ specialization_;

            private StatStatPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // Index 1 is read only when the array has at least two elements; a one-element
                // array leaves arguments1_ null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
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

            /**
             * Typed int entry through the chain head's executeInt; if the chain yields something
             * other than an Integer, UnexpectedResultException carries the value back so the
             * caller can use it boxed.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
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
             * Unboxes an Integer; any other value, including null, is wrapped in
             * UnexpectedResultException. Example: Integer 0 returns 0, while a DynamicObject
             * result throws.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Base of every stat chain link, holding the shared two-child evaluation, the Integer
             * check and the choice of specialization.
             */
            @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, used to reach both children and the stat methods; reset through
                 * setRoot when the node is copied.
                 */
                @CompilerDirectives.CompilationFinal protected StatStatPrimitiveNodeGen root;
                BaseNode_(StatStatPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StatStatPrimitiveNodeGen) root;
                }

                /**
                 * Both children are reported, in argument order, matching the two values passed to
                 * execute_.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Two-value generic entry used by the SpecializationNode base; casts the frame and
                 * dispatches to execute_.
                 */
                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The first child is evaluated before the second, and both run before any type
                 * check, so evaluation order stays fixed whichever link handles the call.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Runs the boxed path and then requires an Integer, so links that only override
                 * execute_ still serve typed int callers.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Needs a DynamicObject first argument. A DynamicObject second argument that is a
                 * Ruby string yields Stat0Node_. Otherwise a second argument that is not a Ruby
                 * string, such as Integer 3 or a non-string DynamicObject, yields Stat1Node_. A
                 * non-DynamicObject first argument yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Stat0Node_.create(this.root);
                            }
                        }
                        if (!(RubyGuards.isRubyString(arguments1Value))) {
                            return Stat1Node_.create(this.root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the PolymorphicNode_ that the machinery places at the head when the
                 * chain needs more than one specialization.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                /**
                 * Gives typed access to the following link so each link can forward values it
                 * rejects.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            /**
             * Tail of the stat chain; index Integer.MAX_VALUE puts it after both stat
             * specializations.
             */
            @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatStatPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Passes both values to uninitialized, which tries createNext to find a
                 * specialization.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Head link used once the chain is polymorphic; index 0 places it first, and it
             * handles nothing itself.
             */
            @GeneratedBy(StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StatStatPrimitiveNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Combines the inherited merge result with polymorphicMerge so a newly created
                 * link is fitted into an already polymorphic chain.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Pure forwarding: both values go unchanged to the first real specialization
                 * behind this head.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Specialization for stat(DynamicObject, DynamicObject), index 1, taken when the
             * second argument is a Ruby string.
             */
            @GeneratedBy(methodName = "stat(DynamicObject, DynamicObject)", value = StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class Stat0Node_ extends BaseNode_ {

                Stat0Node_(StatStatPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed fast path: it asks each child for a DynamicObject and checks isRubyString
                 * before calling stat. Each failure forwards the values it has to the next link
                 * and converts that link's result back to an int.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child still runs even though the first failed, so both
                        // argument nodes are evaluated exactly once before the values are
                        // forwarded.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first value is already a DynamicObject here; the second failed the
                        // typed read and is forwarded in the boxed form carried by the exception.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both values are DynamicObjects, but only a Ruby string matches this link; a
                    // non-string DynamicObject goes on to the next link, typically Stat1Node_.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.stat(arguments0Value_, arguments1Value_);
                    } else {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                /**
                 * Boxed path for this link: both values must be DynamicObjects and the second a
                 * Ruby string, otherwise the call continues down the chain.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.stat(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new Stat0Node_(root);
                }

            }
            /**
             * Specialization for stat(DynamicObject, Object), index 2, covering any second
             * argument that is not a Ruby string.
             */
            @GeneratedBy(methodName = "stat(DynamicObject, Object)", value = StatPrimitiveNodes.StatStatPrimitiveNode.class)
            private static final class Stat1Node_ extends BaseNode_ {

                Stat1Node_(StatStatPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Example: a DynamicObject plus Integer 3 calls stat with the boxed Integer; a
                    // DynamicObject plus a Ruby string is refused here and forwarded.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyString(arguments1Value))) {
                            return this.root.stat(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatStatPrimitiveNodeGen root) {
                    return new Stat1Node_(root);
                }

            }
        }
    }

    /**
     * Factory for the fstat primitive, a two-child node whose second argument must be an integer
     * or a value the implicit-integer rules of RubyTypesGen accept.
     */
    @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
    public static final class StatFStatPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatFStatPrimitiveNode> {

        private StatFStatPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatFStatPrimitiveNode> getNodeClass() {
            return StatFStatPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Two argument nodes: the object at position 0 and the integer argument at position 1.
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Same one-array check; the two argument nodes are read from that array by the node
         * constructor.
         */
        @Override
        public StatPrimitiveNodes.StatFStatPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached fstat factory, built on the first getInstance call.
         */
        private static NodeFactory<StatPrimitiveNodes.StatFStatPrimitiveNode> statFStatPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatFStatPrimitiveNode> getInstance() {
            if (statFStatPrimitiveNodeFactoryInstance == null) {
                statFStatPrimitiveNodeFactoryInstance = new StatFStatPrimitiveNodeFactory();
            }
            return statFStatPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatFStatPrimitiveNode create(RubyNode[] arguments) {
            return new StatFStatPrimitiveNodeGen(arguments);
        }

        /**
         * Two-child node whose chain holds FstatNode_ links, one per implicit integer source
         * class, behind a polymorphic head once more than one exists.
         */
        @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
        public static final class StatFStatPrimitiveNodeGen extends StatFStatPrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private RubyNode arguments1_;

            /**
             * Remembers the type the second child produced on earlier calls: null means not yet
             * seen, int.class means it is read with executeInteger, Object.class means plain
             * execute. executeArguments1_ maintains it.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;

            @Node.Child
            private BaseNode_ specialization_;

            private StatFStatPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // Needs at least two elements to set arguments1_; otherwise it stays null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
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

            /**
             * Unlike the stat and lstat nodes, this typed entry declares no
             * UnexpectedResultException, since every link's executeInt_ returns an int directly.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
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
             * Base of every fstat link. Its dispatch method executeInt_ returns int rather than
             * Object, so results stay unboxed through the chain.
             */
            @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, giving links access to both children, the cached arguments1Type_
                 * and fstat.
                 */
                @CompilerDirectives.CompilationFinal protected StatFStatPrimitiveNodeGen root;
                BaseNode_(StatFStatPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StatFStatPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Generic re-entry from the SpecializationNode base; the int from executeInt_ is
                 * boxed to fit the Object return type.
                 */
                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The first child is evaluated generically, while the second goes through
                 * executeArguments1_ so the cached type is used and updated.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the Object from execute with a cast, relying on executeInt_ having
                 * produced an int.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * Builds an FstatNode_ only for a DynamicObject first argument and an implicit
                 * integer second argument; the value is passed on so the link can record which
                 * class it came from.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value))) {
                        return FstatNode_.create(this.root, arguments1Value);
                    }
                    return null;
                }

                /**
                 * Polymorphic head installed once the fstat chain holds more than one link.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the second child using the type seen before. int.class calls
                 * executeInteger directly. null runs the first-time path that records a type. Any
                 * other cached type uses plain execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        // First call: it leaves compiled code, evaluates the child generically and
                        // records int.class for an Integer or Object.class otherwise. Example: a
                        // first value of 5 sets int.class, so later calls use executeInteger.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the type is recorded even if the child
                                // throws, and later calls do not repeat the first-time path.
                                this.root.arguments1Type_ = _type;
                            }
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child no longer produces an int, so the cache drops to Object.class
                        // for good and the boxed value carried by the exception is returned
                        // instead.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Tail of the fstat chain at index Integer.MAX_VALUE, behind every FstatNode_.
             */
            @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatFStatPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * uninitialized returns an Object, so the result is unboxed to match executeInt_'s
                 * int return type.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatFStatPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Index 0 head for a polymorphic fstat chain; it forwards everything to the links
             * behind it.
             */
            @GeneratedBy(StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StatFStatPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Overrides the typed entry so a polymorphic call evaluates both children once and
                 * goes straight to the next link's executeInt_, without boxing the result.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatFStatPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Specialization for fstat(DynamicObject, int), index 1; one link exists per implicit
             * source class of the second argument.
             */
            @GeneratedBy(methodName = "fstat(DynamicObject, int)", value = StatPrimitiveNodes.StatFStatPrimitiveNode.class)
            private static final class FstatNode_ extends BaseNode_ {

                /**
                 * Class of the value the second argument had when this link was created; it fixes
                 * which conversion this link applies and which values it accepts.
                 */
                private final Class<?> arguments1ImplicitType;

                FstatNode_(StatFStatPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Asks RubyTypesGen which implicit integer class the creating value belongs
                    // to, so the same conversion is used on every later call.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two FstatNode_ candidates count as the same specialization only when their
                 * recorded implicit classes also match, so links for different source classes can
                 * coexist in one chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((FstatNode_) other).arguments1ImplicitType;
                }

                /**
                 * Boxed callers are routed through executeInt, so they too get the typed child
                 * reads this link uses.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Reads the first child as a DynamicObject, then the second in the form its
                 * recorded class calls for; either failure forwards the values in hand to the next
                 * link, and success calls fstat.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated, through the caching reader, before
                        // forwarding, so both children run once per call.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // For an int source class the child is read with executeInteger directly,
                        // bypassing the cached-type reader; other classes go through
                        // executeArguments1_ and a checked conversion.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            // Converts the boxed value by the recorded class, throwing
                            // UnexpectedResultException when the value does not belong to that
                            // class.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already a DynamicObject; the unconvertible second
                        // value is forwarded as the exception carried it.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.fstat(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxed path: both checks use this link's recorded class, so a value of
                    // another implicit class is passed on rather than converted here.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.fstat(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatFStatPrimitiveNodeGen root, Object arguments1Value) {
                    return new FstatNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Factory for the lstat primitive, a two-child node that calls lstat for a Ruby string second
     * argument and this node's stat method otherwise.
     */
    @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
    public static final class StatLStatPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatLStatPrimitiveNode> {

        private StatLStatPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatLStatPrimitiveNode> getNodeClass() {
            return StatLStatPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Lists two RubyNode children, so callers supply both argument nodes in the array
            // given to createNode.
            return Arrays.<Class<? extends Node>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Builds an lstat node only from a single RubyNode[] or null; any other argument shape is
         * refused.
         */
        @Override
        public StatPrimitiveNodes.StatLStatPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached lstat factory, set the first time getInstance runs.
         */
        private static NodeFactory<StatPrimitiveNodes.StatLStatPrimitiveNode> statLStatPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatLStatPrimitiveNode> getInstance() {
            if (statLStatPrimitiveNodeFactoryInstance == null) {
                statLStatPrimitiveNodeFactoryInstance = new StatLStatPrimitiveNodeFactory();
            }
            return statLStatPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatLStatPrimitiveNode create(RubyNode[] arguments) {
            return new StatLStatPrimitiveNodeGen(arguments);
        }

        /**
         * Two-child node whose chain holds up to two specializations, LstatNode_ and StatNode_,
         * chosen by whether the second argument is a Ruby string.
         */
        @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
        public static final class StatLStatPrimitiveNodeGen extends StatLStatPrimitiveNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;

            @Node.Child
            private RubyNode arguments1_;

            @Node.Child
            private BaseNode_ specialization_;

            private StatLStatPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                // Reads position 1 only when present; with a shorter array the second child stays
                // null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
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

            /**
             * Typed int entry; a non-Integer result from the chain surfaces as
             * UnexpectedResultException carrying the boxed value.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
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
             * Same Integer check the stat node uses: an Integer unboxes, anything else is rethrown
             * wrapped in UnexpectedResultException.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StatLStatPrimitiveNodeGen root;
                BaseNode_(StatLStatPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StatLStatPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(com.oracle.truffle.api.frame.Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the first child and then the second, boxed, before execute_ sees
                 * either value.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed path built on the boxed one: the Object from execute must be an Integer or
                 * UnexpectedResultException is thrown.
                 */
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Example: a DynamicObject with a Ruby string second argument gets LstatNode_; the
                 * same object with Integer 7 or a non-string DynamicObject gets StatNode_; a first
                 * argument that is not a DynamicObject gets nothing.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return LstatNode_.create(this.root);
                            }
                        }
                        if (!(RubyGuards.isRubyString(arguments1Value))) {
                            return StatNode_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            /**
             * Tail link at index Integer.MAX_VALUE; a value reaching it triggers createNext
             * through uninitialized.
             */
            @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Polymorphic head at index 0, inserted when both lstat specializations are needed,
             * forwarding every call to the links behind it.
             */
            @GeneratedBy(StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Specialization for lstat(DynamicObject, DynamicObject), index 1, requiring a Ruby
             * string second argument.
             */
            @GeneratedBy(methodName = "lstat(DynamicObject, DynamicObject)", value = StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class LstatNode_ extends BaseNode_ {

                LstatNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed path: both children are read as DynamicObjects and the second checked with
                 * isRubyString before lstat is called. Any mismatch forwards to the next link, and
                 * the result must then be an Integer.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Keeps evaluation complete: the second child runs even after the first
                        // fails, and both values go to the next link.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // A DynamicObject that is not a Ruby string does not match this link and is
                    // passed on, where StatNode_ can take it.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.lstat(arguments0Value_, arguments1Value_);
                    } else {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                /**
                 * Boxed counterpart of executeInt: both values must be DynamicObjects and the
                 * second a Ruby string, otherwise the next link is tried.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.lstat(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new LstatNode_(root);
                }

            }
            /**
             * Specialization at index 2 that calls this node's stat(DynamicObject, Object) for any
             * second argument that is not a Ruby string.
             */
            @GeneratedBy(methodName = "stat(DynamicObject, Object)", value = StatPrimitiveNodes.StatLStatPrimitiveNode.class)
            private static final class StatNode_ extends BaseNode_ {

                StatNode_(StatLStatPrimitiveNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Example: a DynamicObject with nil-free Integer 7 calls stat; a DynamicObject
                    // with a Ruby string is refused and forwarded, normally to LstatNode_ or the
                    // tail.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyString(arguments1Value))) {
                            return this.root.stat(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StatLStatPrimitiveNodeGen root) {
                    return new StatNode_(root);
                }

            }
        }
    }

    /**
     * Factory for the size primitive, with a long-returning node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatSizePrimitiveNode.class)
    public static final class StatSizePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatSizePrimitiveNode> {

        private StatSizePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatSizePrimitiveNode> getNodeClass() {
            return StatSizePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Same argument-shape check as every factory in this class before create is called.
         */
        @Override
        public StatPrimitiveNodes.StatSizePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Null until first requested, then the shared size factory.
         */
        private static NodeFactory<StatPrimitiveNodes.StatSizePrimitiveNode> statSizePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatSizePrimitiveNode> getInstance() {
            if (statSizePrimitiveNodeFactoryInstance == null) {
                statSizePrimitiveNodeFactoryInstance = new StatSizePrimitiveNodeFactory();
            }
            return statSizePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatSizePrimitiveNode create(RubyNode[] arguments) {
            return new StatSizePrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node calling size; all entry points go through executeLong.
         */
        @GeneratedBy(StatPrimitiveNodes.StatSizePrimitiveNode.class)
        public static final class StatSizePrimitiveNodeGen extends StatSizePrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Keeps only the first argument node from the array.
             */
            private StatSizePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes size's long result when a generic Object is asked for.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            /**
             * Reads the child as a DynamicObject and returns size's long; any other value becomes
             * UnsupportedSpecializationException.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return size(arguments0Value_);
            }

            /**
             * First bad value deoptimizes and flips the flag; later ones just produce the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the mode primitive, with an int-returning node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatModePrimitiveNode.class)
    public static final class StatModePrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatModePrimitiveNode> {

        private StatModePrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatModePrimitiveNode> getNodeClass() {
            return StatModePrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Accepts one RubyNode[] or null, nothing else, before building a mode node.
         */
        @Override
        public StatPrimitiveNodes.StatModePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached mode factory, created by the first getInstance call.
         */
        private static NodeFactory<StatPrimitiveNodes.StatModePrimitiveNode> statModePrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatModePrimitiveNode> getInstance() {
            if (statModePrimitiveNodeFactoryInstance == null) {
                statModePrimitiveNodeFactoryInstance = new StatModePrimitiveNodeFactory();
            }
            return statModePrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatModePrimitiveNode create(RubyNode[] arguments) {
            return new StatModePrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node returning an int from mode; execute and executeVoid both go through
         * executeInteger.
         */
        @GeneratedBy(StatPrimitiveNodes.StatModePrimitiveNode.class)
        public static final class StatModePrimitiveNodeGen extends StatModePrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * A null or empty array leaves the child null; extra elements are ignored.
             */
            private StatModePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes mode's int into an Integer for generic callers.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * A DynamicObject child value is passed to mode; any other value ends in
             * UnsupportedSpecializationException without calling mode.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return mode(arguments0Value_);
            }

            /**
             * Deoptimizes once, on the first value that is not a DynamicObject, then keeps
             * building exceptions without further invalidation.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the gid primitive, with an int-returning node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatGIDPrimitiveNode.class)
    public static final class StatGIDPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatGIDPrimitiveNode> {

        private StatGIDPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatGIDPrimitiveNode> getNodeClass() {
            return StatGIDPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Rejects anything but exactly one RubyNode[] or null with IllegalArgumentException.
         */
        @Override
        public StatPrimitiveNodes.StatGIDPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Holds the gid factory after the first getInstance call.
         */
        private static NodeFactory<StatPrimitiveNodes.StatGIDPrimitiveNode> statGIDPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatGIDPrimitiveNode> getInstance() {
            if (statGIDPrimitiveNodeFactoryInstance == null) {
                statGIDPrimitiveNodeFactoryInstance = new StatGIDPrimitiveNodeFactory();
            }
            return statGIDPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatGIDPrimitiveNode create(RubyNode[] arguments) {
            return new StatGIDPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node returning gid's int through executeInteger.
         */
        @GeneratedBy(StatPrimitiveNodes.StatGIDPrimitiveNode.class)
        public static final class StatGIDPrimitiveNodeGen extends StatGIDPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Uses element 0 only; a shorter array leaves the child unset.
             */
            private StatGIDPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            /**
             * Runs the child and gid even though the int is not used.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Typed read of the child; success calls gid, failure becomes
             * UnsupportedSpecializationException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return gid(arguments0Value_);
            }

            /**
             * Only the first unsupported value triggers transferToInterpreterAndInvalidate; the
             * flag keeps later ones from repeating it.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for the uid primitive, with an int-returning node.
     */
    @GeneratedBy(StatPrimitiveNodes.StatUIDPrimitiveNode.class)
    public static final class StatUIDPrimitiveNodeFactory implements NodeFactory<StatPrimitiveNodes.StatUIDPrimitiveNode> {

        private StatUIDPrimitiveNodeFactory() {
        }

        @Override
        public Class<StatPrimitiveNodes.StatUIDPrimitiveNode> getNodeClass() {
            return StatUIDPrimitiveNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.<Class<? extends Node>>asList(RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        /**
         * Same single-array check guards creation of uid nodes.
         */
        @Override
        public StatPrimitiveNodes.StatUIDPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached uid factory, null until first requested.
         */
        private static NodeFactory<StatPrimitiveNodes.StatUIDPrimitiveNode> statUIDPrimitiveNodeFactoryInstance = null;

        public static NodeFactory<StatPrimitiveNodes.StatUIDPrimitiveNode> getInstance() {
            if (statUIDPrimitiveNodeFactoryInstance == null) {
                statUIDPrimitiveNodeFactoryInstance = new StatUIDPrimitiveNodeFactory();
            }
            return statUIDPrimitiveNodeFactoryInstance;
        }

        public static StatPrimitiveNodes.StatUIDPrimitiveNode create(RubyNode[] arguments) {
            return new StatUIDPrimitiveNodeGen(arguments);
        }

        /**
         * Single-child node returning uid's int through executeInteger.
         */
        @GeneratedBy(StatPrimitiveNodes.StatUIDPrimitiveNode.class)
        public static final class StatUIDPrimitiveNodeGen extends StatUIDPrimitiveNode {

            @Node.Child
            private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            /**
             * Reads the first argument node only; null or empty input leaves it null.
             */
            private StatUIDPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes uid's int for callers that need an Object.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * A DynamicObject child value goes to uid; any other value is reported through
             * unsupported and uid is not called.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return uid(arguments0Value_);
            }

            /**
             * Deoptimizes on the first unsupported value and records it, then only builds the
             * exception on later calls.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Returns all seventeen factories in a fixed order, allocate first and uid last. Each entry
     * comes from getInstance, so calling this also creates any factory not yet cached, and
     * repeated calls return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends PrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.<NodeFactory<? extends PrimitiveArrayArgumentsNode>>asList(StatAllocatePrimitiveNodeFactory.getInstance(), StatAtimePrimitiveNodeFactory.getInstance(), StatCtimePrimitiveNodeFactory.getInstance(), StatMtimePrimitiveNodeFactory.getInstance(), NlinkPrimitiveNodeFactory.getInstance(), RdevPrimitiveNodeFactory.getInstance(), StatBlksizePrimitiveNodeFactory.getInstance(), StatBlocksPrimitiveNodeFactory.getInstance(), StatDevPrimitiveNodeFactory.getInstance(), StatInoPrimitiveNodeFactory.getInstance(), StatStatPrimitiveNodeFactory.getInstance(), StatFStatPrimitiveNodeFactory.getInstance(), StatLStatPrimitiveNodeFactory.getInstance(), StatSizePrimitiveNodeFactory.getInstance(), StatModePrimitiveNodeFactory.getInstance(), StatGIDPrimitiveNodeFactory.getInstance(), StatUIDPrimitiveNodeFactory.getInstance());
    }

}
