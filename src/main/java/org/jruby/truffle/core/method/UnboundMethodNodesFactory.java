/*
 * Builds the Truffle nodes for the operations declared in UnboundMethodNodes. Each nested factory
 * is a singleton, created on first request, whose create method wraps the supplied child nodes in
 * a concrete subclass of the matching node. Most single-argument nodes evaluate their child as a
 * DynamicObject and call the inherited operation directly, throwing
 * UnsupportedSpecializationException for any other value. The equality and bind nodes instead
 * delegate to a chain of specialization nodes. That chain starts uninitialized and is rewritten on
 * first execution according to the argument types seen. getFactories gathers all eleven factory
 * singletons into one list.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.AllocateNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.ArityNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.BindNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.EqualNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.HashNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.NameNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.OriginNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.OwnerNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.ParametersNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.SourceLocationNode;
import org.jruby.truffle.core.method.UnboundMethodNodes.SuperMethodNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * Container for one NodeFactory per node type; it holds no state of its own beyond the per-factory
 * singleton fields.
 */
@GeneratedBy(UnboundMethodNodes.class)
public final class UnboundMethodNodesFactory {

    /**
     * Returns a fixed-size list of the eleven factory singletons in this order: Equal, Arity,
     * Bind, Hash, Name, Origin, Owner, Parameters, SourceLocation, SuperMethod, Allocate. Each
     * getInstance call builds its factory the first time it is reached.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(UnboundMethodNodesFactory.EqualNodeFactory.getInstance(), UnboundMethodNodesFactory.ArityNodeFactory.getInstance(), UnboundMethodNodesFactory.BindNodeFactory.getInstance(), UnboundMethodNodesFactory.HashNodeFactory.getInstance(), UnboundMethodNodesFactory.NameNodeFactory.getInstance(), UnboundMethodNodesFactory.OriginNodeFactory.getInstance(), UnboundMethodNodesFactory.OwnerNodeFactory.getInstance(), UnboundMethodNodesFactory.ParametersNodeFactory.getInstance(), UnboundMethodNodesFactory.SourceLocationNodeFactory.getInstance(), UnboundMethodNodesFactory.SuperMethodNodeFactory.getInstance(), UnboundMethodNodesFactory.AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the two-argument equality node, whose instances take both children from a single
     * RubyNode array.
     */
    @GeneratedBy(UnboundMethodNodes.EqualNode.class)
    public static final class EqualNodeFactory implements NodeFactory<EqualNode> {

        /**
         * Private so that instances come only from getInstance, which keeps one per class in
         * equalNodeFactoryInstance.
         */
        private EqualNodeFactory() {
        }

        /**
         * Accepts exactly one argument, which must be a RubyNode array or null. Any other shape,
         * such as two separate nodes or an empty varargs call, throws IllegalArgumentException. A
         * null array yields a node whose two children are both null.
         */
        @Override
        public EqualNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return EqualNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<EqualNode> getNodeClass() {
            return EqualNode.class;
        }

        /**
         * Two entries, matching the two children that every specialization evaluates in order.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        /**
         * The only accepted construction signature is one RubyNode array, which is the shape
         * createNode checks for.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Builds the instance on the first call and returns that same object afterwards.
         */
        public static NodeFactory<EqualNode> getInstance() {
            if (EqualNodeFactory.equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new UnboundMethodNodesFactory.EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        /**
         * Builds a fresh node on every call; the array is only read inside the constructor and is
         * not kept.
         */
        public static EqualNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.EqualNodeFactory.EqualNodeGen(arguments);
        }

        /**
         * Concrete equality node. It owns the two argument children and forwards every execute
         * variant to the current head of its specialization chain. That head is stored as a child,
         * so rewriting the chain replaces it in the tree.
         */
        @GeneratedBy(UnboundMethodNodes.EqualNode.class)
        public static final class EqualNodeGen extends EqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. It begins as UninitializedNode_ and is replaced as
             * specializations are installed.
             */
            @Child private EqualNodeFactory.EqualNodeGen.BaseNode_ specialization_;

            private EqualNodeGen(RubyNode[] arguments) {
                // Entries missing from the array leave a child null. For example, a one-element
                // array leaves arguments1_ null, and that only shows up when a specialization
                // first evaluates it.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every new node starts uninitialized, so its first execution decides which equal
                // overload it uses.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of whichever link currently heads the chain, so the value changes
             * as the chain is rewritten.
             */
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
             * Lets parents that expect a boolean skip boxing when the head link has a typed fast
             * path, as the Equal0, Equal1 and polymorphic links do.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied specialization links would still point at the original node through their
             * root fields. updateRoot repoints them at the copy by way of setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every link in the equality chain. Each link reaches the children and
             * the equal methods through root, and hands values it cannot handle to next.
             */
            @GeneratedBy(UnboundMethodNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final so compiled code treats the owner as a constant. Only setRoot
                 * reassigns it, when a node tree is copied.
                 */
                @CompilationFinal protected EqualNodeFactory.EqualNodeGen root;
                /**
                 * index orders the link within the chain: polymorphic 0, Equal0 1, Equal1 2, and
                 * the uninitialized tail Integer.MAX_VALUE.
                 */
                protected BaseNode_(EqualNodeFactory.EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EqualNodeFactory.EqualNodeGen) root;
                }

                /**
                 * Lists the two argument children in the same order as the two values that
                 * executeBoolean_ receives.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Runs values that have already been evaluated through this link, so children are
                 * not executed a second time after a rewrite. The frame is cast because nodes here
                 * always execute with a VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each link implements this on pre-evaluated values: it either computes the answer
                 * or forwards the values down the chain.
                 */
                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path. It evaluates the first child and then the second as plain objects,
                 * and boxes the boolean result.
                 */
                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the result of execute. The cast holds because execute always returns the
                 * boxed boolean from executeBoolean_.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object value = execute(frameValue);
                    return (boolean) value;
                }

                /**
                 * Picks a specialization for the values just seen. A DynamicObject first value
                 * with a DynamicObject second value that passes isRubyUnboundMethod selects
                 * Equal0; a second value that fails that guard selects Equal1. For example,
                 * (method, boxed 42) picks Equal1, while a boxed Long as the first value matches
                 * nothing.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                                return EqualNodeFactory.EqualNodeGen.Equal0Node_.create(root);
                            }
                        }
                        // Reached when the second value is not a DynamicObject, or is one that
                        // fails the unbound-method guard. The Object overload of the guard accepts
                        // any type here.
                        if (!RubyGuards.isRubyUnboundMethod(arguments1Value)) {
                            return EqualNodeFactory.EqualNodeGen.Equal1Node_.create(root);
                        }
                    }
                    // Neither overload applies to these values, so null reports that no
                    // specialization fits.
                    return null;
                }

                /**
                 * Used once more than one specialization has been installed; it places a
                 * polymorphic head in front of them.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * next is the link field inherited from SpecializationNode. The cast holds because
                 * every link in this chain extends BaseNode_.
                 */
                protected final EqualNodeFactory.EqualNodeGen.BaseNode_ getNext() {
                    return (EqualNodeFactory.EqualNodeGen.BaseNode_) next;
                }

            }
            /**
             * Tail of the chain. Any values that reach it start the selection of a new
             * specialization.
             */
            @GeneratedBy(UnboundMethodNodes.EqualNode.class)
            private static final class UninitializedNode_ extends EqualNodeFactory.EqualNodeGen.BaseNode_ {

                UninitializedNode_(EqualNodeFactory.EqualNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the base class, which chooses and installs a link
                    // through createNext and runs it. The result comes back as a boxed Boolean and
                    // is unboxed here.
                    return (Boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeFactory.EqualNodeGen.BaseNode_ create(EqualNodeFactory.EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Head used once several specializations coexist. It computes nothing itself and only
             * forwards to the links behind it.
             */
            @GeneratedBy(UnboundMethodNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends EqualNodeFactory.EqualNodeGen.BaseNode_ {

                PolymorphicNode_(EqualNodeFactory.EqualNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Feeds the base merge result into polymorphicMerge, so a newly chosen
                 * specialization joins the existing chain instead of replacing it.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Overrides the base path so the result is not boxed. It evaluates both children
                 * generically, in order, and asks the chain for a primitive boolean.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    final Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeFactory.EqualNodeGen.BaseNode_ create(EqualNodeFactory.EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Specialization for two DynamicObjects where the second passes isRubyUnboundMethod.
             * With index 1 it sits ahead of Equal1 in the chain.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = UnboundMethodNodes.EqualNode.class)
            private static final class Equal0Node_ extends EqualNodeFactory.EqualNodeGen.BaseNode_ {

                Equal0Node_(EqualNodeFactory.EqualNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Fast path that asks each child for a DynamicObject directly instead of going
                 * through generic evaluation.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // When the first child yields another type, the second child is still
                        // executed, so both run exactly once and in order. The actual values are
                        // then passed down the chain.
                        final Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    final DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child's unexpected value is forwarded together with the
                        // already typed first value; neither child runs again.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This guard fails for a DynamicObject that is not an unbound method, and the
                    // next link then decides.
                    if (RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Applies the same type checks and guard to values that another link has
                    // already evaluated.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeFactory.EqualNodeGen.BaseNode_ create(EqualNodeFactory.EqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }
            /**
             * Specialization for a DynamicObject compared with any value that fails the
             * unbound-method guard, including values that are not DynamicObjects, such as boxed
             * integers.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, Object)", value = UnboundMethodNodes.EqualNode.class)
            private static final class Equal1Node_ extends EqualNodeFactory.EqualNodeGen.BaseNode_ {

                Equal1Node_(EqualNodeFactory.EqualNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Only the first child is asked for a typed value. The second is taken as a
                    // plain Object because this overload accepts any type.
                    final DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    final Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // A second value that is an unbound method belongs to Equal0, so it is passed
                    // to the next link instead.
                    if (!RubyGuards.isRubyUnboundMethod(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the first value needs a cast; the guard runs on the second value as an
                    // Object.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyUnboundMethod(arguments1Value)) {
                            return root.equal(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeFactory.EqualNodeGen.BaseNode_ create(EqualNodeFactory.EqualNodeGen root) {
                    return new Equal1Node_(root);
                }

            }
        }

        /**
         * Singleton returned by getInstance; it stays null until the factory is first requested.
         */
        private static EqualNodeFactory equalNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument arity node, which needs no specialization chain.
     */
    @GeneratedBy(UnboundMethodNodes.ArityNode.class)
    public static final class ArityNodeFactory implements NodeFactory<ArityNode> {

        /**
         * Private so that instances come only from getInstance.
         */
        private ArityNodeFactory() {
        }

        /**
         * Uses the same shape check as the other array-based factories: exactly one argument,
         * either a RubyNode array or null, otherwise IllegalArgumentException.
         */
        @Override
        public ArityNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return ArityNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ArityNode> getNodeClass() {
            return ArityNode.class;
        }

        /**
         * One entry, matching the single child taken from the array.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<ArityNode> getInstance() {
            if (ArityNodeFactory.arityNodeFactoryInstance == null) {
                arityNodeFactoryInstance = new UnboundMethodNodesFactory.ArityNodeFactory();
            }
            return arityNodeFactoryInstance;
        }

        public static ArityNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.ArityNodeFactory.ArityNodeGen(arguments);
        }

        /**
         * Node with a single fixed path. It evaluates its only child as a DynamicObject and
         * returns the int from the inherited arity method.
         */
        @GeneratedBy(UnboundMethodNodes.ArityNode.class)
        public static final class ArityNodeGen extends ArityNode {

            @Child private RubyNode arguments0_;
            /**
             * Set once the first unsupported value is seen. Being compilation-final, it lets
             * compiled code fold the check away until it is invalidated.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private ArityNodeGen(RubyNode[] arguments) {
                // Only the first array element is used and any extra elements are ignored; an
                // empty or null array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always monomorphic, because this node has exactly one specialization.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the int from executeInteger for callers that expect an Object.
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
             * Typed path. A child value that is not a DynamicObject arrives as
             * UnexpectedResultException and is turned into UnsupportedSpecializationException,
             * carrying the actual value.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return arity(arguments0Value_);
            }

            /**
             * On the first unsupported value, it transfers to the interpreter and invalidates
             * compiled code before setting the flag, so the flag write is never compiled in. Later
             * calls only build the exception. The exception is returned rather than thrown so
             * callers can write throw unsupported(...).
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until the factory is first requested.
         */
        private static ArityNodeFactory arityNodeFactoryInstance;
    }

    /**
     * Factory for the two-argument bind node, whose instances carry a short specialization chain.
     */
    @GeneratedBy(UnboundMethodNodes.BindNode.class)
    public static final class BindNodeFactory implements NodeFactory<BindNode> {

        private BindNodeFactory() {
        }

        /**
         * Accepts one argument, a RubyNode array or null; any other shape throws
         * IllegalArgumentException.
         */
        @Override
        public BindNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return BindNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BindNode> getNodeClass() {
            return BindNode.class;
        }

        /**
         * Two entries, matching the two children that the bind node evaluates in order.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class, org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<BindNode> getInstance() {
            if (BindNodeFactory.bindNodeFactoryInstance == null) {
                bindNodeFactoryInstance = new UnboundMethodNodesFactory.BindNodeFactory();
            }
            return bindNodeFactoryInstance;
        }

        public static BindNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.BindNodeFactory.BindNodeGen(arguments);
        }

        /**
         * Holds two children and forwards execution to the head of a specialization chain. It
         * offers only Object and void execution, with no typed variant.
         */
        @GeneratedBy(UnboundMethodNodes.BindNode.class)
        public static final class BindNodeGen extends BindNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BindNodeFactory.BindNodeGen.BaseNode_ specialization_;

            private BindNodeGen(RubyNode[] arguments) {
                // Missing array entries leave the corresponding child null, in the same way as for
                // the equality node.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized. The first execution installs the bind specialization when
                // the first value is a DynamicObject.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of whichever link currently heads the chain.
             */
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
                // Copies the tree, then repoints the copied links' root fields at the copy instead
                // of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of the bind chain. Links reach the children and bind through root, and forward
             * values they cannot handle to next.
             */
            @GeneratedBy(UnboundMethodNodes.BindNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected BindNodeFactory.BindNodeGen root;
                protected BaseNode_(BindNodeFactory.BindNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BindNodeFactory.BindNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Runs already evaluated values through this link, so the children are not
                 * executed twice.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates both children in order. The second value stays an untyped Object
                 * because bind accepts any type for it.
                 */
                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Only the first value's type matters here. A DynamicObject installs BindNode_,
                 * and anything else yields null because nothing applies; for example, a boxed Long
                 * 5 as the first value matches nothing.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        // Each installed link gets its own new profile, so error branches taken by
                        // one node do not influence the compiled code of other nodes.
                        final BranchProfile errorProfile1 = BranchProfile.create();
                        return BindNodeFactory.BindNodeGen.BindNode_.create(root, errorProfile1);
                    }
                    return null;
                }

                /**
                 * The cast holds because every link in this chain extends BaseNode_.
                 */
                protected final BindNodeFactory.BindNodeGen.BaseNode_ getNext() {
                    return (BindNodeFactory.BindNodeGen.BaseNode_) next;
                }

            }
            /**
             * Tail of the bind chain. Values that reach it start specialization.
             */
            @GeneratedBy(UnboundMethodNodes.BindNode.class)
            private static final class UninitializedNode_ extends BindNodeFactory.BindNodeGen.BaseNode_ {

                UninitializedNode_(BindNodeFactory.BindNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base class selects and runs a link through createNext; its Object result
                    // is the DynamicObject that bind returned.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BindNodeFactory.BindNodeGen.BaseNode_ create(BindNodeFactory.BindNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * The only bind specialization. It passes the same BranchProfile to every bind call it
             * makes.
             */
            @GeneratedBy(methodName = "bind(DynamicObject, Object, BranchProfile)", value = UnboundMethodNodes.BindNode.class)
            private static final class BindNode_ extends BindNodeFactory.BindNodeGen.BaseNode_ {

                /**
                 * Fixed for the life of the link and handed to bind, which can use it to profile
                 * its error branch.
                 */
                private final BranchProfile errorProfile;

                BindNode_(BindNodeFactory.BindNodeGen root, BranchProfile errorProfile) {
                    super(root, 1);
                    this.errorProfile = errorProfile;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first value's type is checked again because values can also arrive
                    // through acceptAndExecute. Other types fall through to the next link.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.bind(arguments0Value_, arguments1Value, errorProfile);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BindNodeFactory.BindNodeGen.BaseNode_ create(BindNodeFactory.BindNodeGen root, BranchProfile errorProfile) {
                    return new BindNode_(root, errorProfile);
                }

            }
        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static BindNodeFactory bindNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument hash node, whose result is a long.
     */
    @GeneratedBy(UnboundMethodNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<HashNode> {

        private HashNodeFactory() {
        }

        /**
         * Same shape check as the other array factories: one argument, RubyNode array or null.
         */
        @Override
        public HashNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return HashNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<HashNode> getNodeClass() {
            return HashNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<HashNode> getInstance() {
            if (HashNodeFactory.hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new UnboundMethodNodesFactory.HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static HashNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.HashNodeFactory.HashNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and returns the long from the inherited hash
         * method.
         */
        @GeneratedBy(UnboundMethodNodes.HashNode.class)
        public static final class HashNodeGen extends HashNode {

            @Child private RubyNode arguments0_;
            /**
             * Set once an unsupported value has been seen; compiled code treats it as a constant
             * until invalidation.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private HashNodeGen(RubyNode[] arguments) {
                // Takes only the first array element; a null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the long result for callers that expect an Object.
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
             * A non-DynamicObject child value surfaces as UnexpectedResultException and becomes
             * UnsupportedSpecializationException.
             */
            @Override
            public long executeLong(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }

            /**
             * Invalidates compiled code only the first time, then builds the exception that
             * records the child and the offending value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static HashNodeFactory hashNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument name node.
     */
    @GeneratedBy(UnboundMethodNodes.NameNode.class)
    public static final class NameNodeFactory implements NodeFactory<NameNode> {

        private NameNodeFactory() {
        }

        /**
         * Requires one argument that is a RubyNode array or null.
         */
        @Override
        public NameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return NameNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<NameNode> getNodeClass() {
            return NameNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<NameNode> getInstance() {
            if (NameNodeFactory.nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new UnboundMethodNodesFactory.NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        public static NameNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.NameNodeFactory.NameNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and passes it to the inherited name method.
         */
        @GeneratedBy(UnboundMethodNodes.NameNode.class)
        public static final class NameNodeGen extends NameNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private NameNodeGen(RubyNode[] arguments) {
                // Uses only the first element of the array.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * There is no typed variant, so the Object returned by name is passed through
             * unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return name(arguments0Value_);
            }

            /**
             * Still runs the full execute path so the child and the name call take effect; only
             * the result is dropped.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Deoptimizes on the first unsupported value only, then builds the exception that
             * names the child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static NameNodeFactory nameNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument origin node.
     */
    @GeneratedBy(UnboundMethodNodes.OriginNode.class)
    public static final class OriginNodeFactory implements NodeFactory<OriginNode> {

        private OriginNodeFactory() {
        }

        /**
         * Requires one argument that is a RubyNode array or null.
         */
        @Override
        public OriginNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return OriginNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<OriginNode> getNodeClass() {
            return OriginNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<OriginNode> getInstance() {
            if (OriginNodeFactory.originNodeFactoryInstance == null) {
                originNodeFactoryInstance = new UnboundMethodNodesFactory.OriginNodeFactory();
            }
            return originNodeFactoryInstance;
        }

        public static OriginNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.OriginNodeFactory.OriginNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and passes it to the inherited origin method.
         */
        @GeneratedBy(UnboundMethodNodes.OriginNode.class)
        public static final class OriginNodeGen extends OriginNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private OriginNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Any value other than a DynamicObject ends in UnsupportedSpecializationException;
             * there is no fallback specialization.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return origin(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only for the first unsupported value, then builds the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static OriginNodeFactory originNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument owner node.
     */
    @GeneratedBy(UnboundMethodNodes.OwnerNode.class)
    public static final class OwnerNodeFactory implements NodeFactory<OwnerNode> {

        private OwnerNodeFactory() {
        }

        /**
         * Requires one argument that is a RubyNode array or null.
         */
        @Override
        public OwnerNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return OwnerNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<OwnerNode> getNodeClass() {
            return OwnerNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<OwnerNode> getInstance() {
            if (OwnerNodeFactory.ownerNodeFactoryInstance == null) {
                ownerNodeFactoryInstance = new UnboundMethodNodesFactory.OwnerNodeFactory();
            }
            return ownerNodeFactoryInstance;
        }

        public static OwnerNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.OwnerNodeFactory.OwnerNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and passes it to the inherited owner method.
         */
        @GeneratedBy(UnboundMethodNodes.OwnerNode.class)
        public static final class OwnerNodeGen extends OwnerNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private OwnerNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Typed evaluation of the child. A mismatch becomes
             * UnsupportedSpecializationException; otherwise the result of owner is returned as is.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return owner(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only for the first unsupported value, then builds the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static OwnerNodeFactory ownerNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument parameters node.
     */
    @GeneratedBy(UnboundMethodNodes.ParametersNode.class)
    public static final class ParametersNodeFactory implements NodeFactory<ParametersNode> {

        private ParametersNodeFactory() {
        }

        /**
         * Requires one argument that is a RubyNode array or null.
         */
        @Override
        public ParametersNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return ParametersNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<ParametersNode> getNodeClass() {
            return ParametersNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<ParametersNode> getInstance() {
            if (ParametersNodeFactory.parametersNodeFactoryInstance == null) {
                parametersNodeFactoryInstance = new UnboundMethodNodesFactory.ParametersNodeFactory();
            }
            return parametersNodeFactoryInstance;
        }

        public static ParametersNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.ParametersNodeFactory.ParametersNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and passes it to the inherited parameters method.
         */
        @GeneratedBy(UnboundMethodNodes.ParametersNode.class)
        public static final class ParametersNodeGen extends ParametersNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private ParametersNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Typed evaluation of the child. A mismatch becomes
             * UnsupportedSpecializationException; otherwise the result of parameters is returned
             * unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return parameters(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only for the first unsupported value, then builds the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static ParametersNodeFactory parametersNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument sourceLocation node.
     */
    @GeneratedBy(UnboundMethodNodes.SourceLocationNode.class)
    public static final class SourceLocationNodeFactory implements NodeFactory<SourceLocationNode> {

        private SourceLocationNodeFactory() {
        }

        /**
         * Requires one argument that is a RubyNode array or null.
         */
        @Override
        public SourceLocationNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return SourceLocationNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SourceLocationNode> getNodeClass() {
            return SourceLocationNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<SourceLocationNode> getInstance() {
            if (SourceLocationNodeFactory.sourceLocationNodeFactoryInstance == null) {
                sourceLocationNodeFactoryInstance = new UnboundMethodNodesFactory.SourceLocationNodeFactory();
            }
            return sourceLocationNodeFactoryInstance;
        }

        public static SourceLocationNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.SourceLocationNodeFactory.SourceLocationNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and passes it to the inherited sourceLocation
         * method.
         */
        @GeneratedBy(UnboundMethodNodes.SourceLocationNode.class)
        public static final class SourceLocationNodeGen extends SourceLocationNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private SourceLocationNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Typed evaluation of the child. A mismatch becomes
             * UnsupportedSpecializationException; otherwise the result of sourceLocation is
             * returned unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return sourceLocation(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only for the first unsupported value, then builds the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static SourceLocationNodeFactory sourceLocationNodeFactoryInstance;
    }

    /**
     * Factory for the one-argument superMethod node.
     */
    @GeneratedBy(UnboundMethodNodes.SuperMethodNode.class)
    public static final class SuperMethodNodeFactory implements NodeFactory<SuperMethodNode> {

        private SuperMethodNodeFactory() {
        }

        /**
         * Requires one argument that is a RubyNode array or null.
         */
        @Override
        public SuperMethodNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return SuperMethodNodeFactory.create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<SuperMethodNode> getNodeClass() {
            return SuperMethodNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode[].class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<SuperMethodNode> getInstance() {
            if (SuperMethodNodeFactory.superMethodNodeFactoryInstance == null) {
                superMethodNodeFactoryInstance = new UnboundMethodNodesFactory.SuperMethodNodeFactory();
            }
            return superMethodNodeFactoryInstance;
        }

        public static SuperMethodNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.SuperMethodNodeFactory.SuperMethodNodeGen(arguments);
        }

        /**
         * Evaluates its child as a DynamicObject and passes it to the inherited superMethod
         * method.
         */
        @GeneratedBy(UnboundMethodNodes.SuperMethodNode.class)
        public static final class SuperMethodNodeGen extends SuperMethodNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private SuperMethodNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Typed evaluation of the child. A mismatch becomes
             * UnsupportedSpecializationException; otherwise the result of superMethod is returned
             * unchanged.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return superMethod(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only for the first unsupported value, then builds the
             * exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static SuperMethodNodeFactory superMethodNodeFactoryInstance;
    }

    /**
     * Factory for the allocate node, which is built from a single operand node rather than from an
     * array.
     */
    @GeneratedBy(UnboundMethodNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public AllocateNode createNode(Object... arguments) {
            // Unlike the other factories, the single argument must be a RubyNode or null, not an
            // array. Passing a RubyNode array therefore throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return AllocateNodeFactory.create((RubyNode) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<AllocateNode> getNodeClass() {
            return AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<? extends RubyNode>>asList(org.jruby.truffle.language.RubyNode.class);
        }

        /**
         * The construction signature is one RubyNode, which matches the check in createNode.
         */
        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(org.jruby.truffle.language.RubyNode.class));
        }

        /**
         * Creates the factory on the first call and returns the same instance after that.
         */
        public static NodeFactory<AllocateNode> getInstance() {
            if (AllocateNodeFactory.allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new UnboundMethodNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Wraps the given operand directly; a null operand is stored as is.
         */
        public static AllocateNode create(RubyNode operand) {
            return new org.jruby.truffle.core.method.UnboundMethodNodesFactory.AllocateNodeFactory.AllocateNodeGen(operand);
        }

        /**
         * Evaluates its operand as a DynamicObject and passes it to the inherited allocate method.
         */
        @GeneratedBy(UnboundMethodNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            @Child private RubyNode operand_;
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode operand) {
                operand_ = operand;
            }

            /**
             * Exposes the operand child through the accessor that AllocateNode declares.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Typed evaluation of the operand. A mismatch becomes
             * UnsupportedSpecializationException; otherwise the result of allocate is returned.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                final DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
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
             * Invalidates compiled code only for the first unsupported value, then builds an
             * exception that names the operand child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }

        }

        /**
         * Singleton used by getInstance; null until first requested.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;
    }

}
