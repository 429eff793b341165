/*
 * Builds the executable nodes behind ten debugging core methods and hands out one factory per node
 * through getFactories. Each factory checks the argument shape given to createNode, wraps the
 * child RubyNode array in a node class that evaluates those children against a VirtualFrame, and
 * calls the matching operation inherited from TruffleDebugNodes. BreakNodeGen and ASTNodeGen keep
 * a chain of SpecializationNode links under specialization_ that starts uninitialized and is
 * rewritten as argument kinds are seen. The other node classes have one fixed path and reject bad
 * input with UnsupportedSpecializationException. Chained nodes depend on
 * SpecializationNode.updateRoot after a deep copy so that every link points at the copy.
 */
package org.jruby.truffle.debug;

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
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Groups the ten factory classes; callers reach them through getFactories or through each
 * factory's own getInstance.
 */
@GeneratedBy(TruffleDebugNodes.class)
public final class TruffleDebugNodesFactory {

    /**
     * Returns a fixed-size list from Arrays.asList holding the ten factories in a fixed order.
     * Each element comes from getInstance, so once a factory has been created, later calls place
     * that same cached instance in the list.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(BreakNodeFactory.getInstance(),
                RemoveNodeFactory.getInstance(),
                JavaClassOfNodeFactory.getInstance(),
                SimpleShellNodeFactory.getInstance(),
                PrintBacktraceNodeFactory.getInstance(),
                ASTNodeFactory.getInstance(),
                ObjectTypeOfNodeFactory.getInstance(),
                ShapeNodeFactory.getInstance(),
                ArrayStorageNodeFactory.getInstance(),
                IsSharedNodeFactory.getInstance());
    }

    /**
     * Factory for the three-argument break operation; it creates BreakNodeGen instances whose
     * specialization chain decides when setBreak may run.
     */
    @GeneratedBy(TruffleDebugNodes.BreakNode.class)
    public static final class BreakNodeFactory implements NodeFactory<TruffleDebugNodes.BreakNode> {

        /**
         * Private, so instances come only from getInstance.
         */
        private BreakNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.BreakNode> getNodeClass() {
            return TruffleDebugNodes.BreakNode.class;
        }

        /**
         * One RubyNode per child the node evaluates: a value that must be a Ruby string, one that
         * must convert to int, and a third that must be a DynamicObject.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        /**
         * The single accepted constructor shape is one RubyNode[] holding the children; createNode
         * enforces it.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode[]. A null array is passed on and
         * yields a node whose three children are all null. Any other count or type, for example
         * two arrays or a single RubyNode, throws IllegalArgumentException.
         */
        @Override
        public TruffleDebugNodes.BreakNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Cached factory, filled on the first getInstance call.
         */
        private static BreakNodeFactory breakNodeFactoryInstance;

        /**
         * Creates the factory on first use and returns the cached one afterwards.
         */
        public static NodeFactory<TruffleDebugNodes.BreakNode> getInstance() {
            if (breakNodeFactoryInstance == null) {
                breakNodeFactoryInstance = new BreakNodeFactory();
            }
            return breakNodeFactoryInstance;
        }

        public static TruffleDebugNodes.BreakNode create(RubyNode[] arguments) {
            return new BreakNodeGen(arguments);
        }

        /**
         * Node that evaluates three children and routes their values through specialization_, a
         * chain of SpecializationNode links that grows as new argument types are met. Its public
         * execute methods only delegate to the current chain head, which rewriting may replace.
         */
        @GeneratedBy(TruffleDebugNodes.BreakNode.class)
        public static final class BreakNodeGen extends TruffleDebugNodes.BreakNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private RubyNode arguments1_;

            @Child private RubyNode arguments2_;

            /**
             * Profile of what the second child has produced: null before the first evaluation,
             * int.class once it returned an Integer, Object.class after anything else or after an
             * int expectation failed. Only executeArguments1_ reads and writes it, and it only
             * moves from null toward Object.class, never back.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain; it starts as UninitializedNode_ and is replaced by
             * the SpecializationNode rewrite logic.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Copies up to three entries from the array. A null or short array leaves the missing
             * children null, and entries past index 2 are ignored; with an array of length 2,
             * arguments2_ stays null.
             */
            private BreakNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every new node starts unspecialized, so its first execution decides which link
                // to build.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current chain head, so the value changes as the node
             * specializes.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Delegating through specialization_ means a rewrite swaps the chain head without
                // replacing this node in the tree.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry for callers that need a DynamicObject; the chain either returns one
                // or passes the values on to the next link.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied tree still carries links whose root field names the original node;
             * updateRoot is given the copy so its chain is re-pointed at the copy through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link: it reads the children from root, evaluates them in a
             * fixed order, and picks which concrete link to create for a given set of values.
             */
            @GeneratedBy(TruffleDebugNodes.BreakNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, where the children and the type profile live;
                 * compilation-final because it changes only when a copy is re-rooted.
                 */
                @CompilationFinal protected BreakNodeGen root;

                /**
                 * index is used by the SpecializationNode base to order links: the polymorphic
                 * head uses 0, SetBreakNode_ 1 and the uninitialized tail Integer.MAX_VALUE.
                 */
                BaseNode_(BreakNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a copied chain is re-pointed at its new owner; the cast requires
                 * that owner to be a BreakNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((BreakNodeGen) root);
                }

                /**
                 * Exposes the three children of root to the SpecializationNode base, in the same
                 * order as the execution signature.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Entry used by the SpecializationNode base once it already holds evaluated
                 * values, such as after a rewrite; the Frame is cast because every path here takes
                 * a VirtualFrame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each link implements this: either handle the values itself or pass them
                 * unchanged to getNext().
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: evaluates the children strictly in the order 0, 1, 2, so side
                 * effects of the argument expressions happen left to right, then lets this link
                 * decide. The second child goes through executeArguments1_ so its type profile is
                 * kept up to date.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is dropped, but the children and setBreak still run.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Runs the generic path and casts its result to DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) ((DynamicObject) execute(frameValue));
                }

                /**
                 * Picks the link to add for the given values: SetBreakNode_ only when the first
                 * value is a DynamicObject that is a Ruby string, the second is an implicit
                 * integer under RubyTypesGen, and the third is a DynamicObject. Returning null
                 * tells the base class that no specialization fits, as with a first value that is
                 * not a Ruby string.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            // arguments1Value is passed so the new link can record which implicit
                            // integer source type it was built for.
                            return SetBreakNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                /**
                 * Used by the base class when the chain must hold more than one link, such as
                 * SetBreakNode_ links for two different implicit integer source types.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The link after this one; values that no earlier link accepts end at the
                 * uninitialized tail.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second child under a self-tuning profile. On the first call the
                 * profile is null, so execution leaves optimized code, evaluates generically and
                 * records int.class if it got, say, Integer 3, else Object.class. Later calls
                 * under int.class use executeInteger; if that throws UnexpectedResultException,
                 * the profile drops to Object.class and the boxed result is still returned.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        } else if (arguments1Type_ == null) {
                            // Invalidation is needed because a compilation-final field is about to
                            // change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type_ = Object.class;
                            try {
                                Object value_ = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (value_ instanceof Integer) {
                                    type_ = int.class;
                                } else {
                                    type_ = Object.class;
                                }
                                return value_;
                            } finally {
                                root.arguments1Type_ = type_;
                            }
                        } else {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail link: values that reach it make the base class build a fitting link through
             * createNext and run it.
             */
            @GeneratedBy(TruffleDebugNodes.BreakNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BreakNodeGen root) {
                    // The maximum index keeps this link last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(BreakNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link once the chain holds several links; it checks nothing itself.
             */
            @GeneratedBy(TruffleDebugNodes.BreakNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BreakNodeGen root) {
                    // Index 0 places it ahead of every specialization link.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the base merge place the new link, then polymorphicMerge adjusts the
                    // result for the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards unchanged, so the first link whose checks pass handles the call.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(BreakNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Link that calls setBreak when the first value is a Ruby string, the second converts
             * to int under RubyTypesGen's implicit rules and the third is a DynamicObject; any
             * other values go to the next link.
             */
            @GeneratedBy(methodName = "setBreak(DynamicObject, int, DynamicObject)", value = TruffleDebugNodes.BreakNode.class)
            private static final class SetBreakNode_ extends BaseNode_ {

                /**
                 * Source class of the implicit integer seen when this link was built, such as
                 * int.class when the second child gave an int; later values are converted from
                 * that same class.
                 */
                private final Class<?> arguments1ImplicitType;

                SetBreakNode_(BreakNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links count as the same only if they were built for the same implicit
                    // integer source, so values arriving as different source types get separate
                    // links.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetBreakNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execution goes through the typed path, which reads children as
                    // specific types where it can and so avoids boxing them.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path that reads each child with an expected type. If one child gives an
                 * unexpected value, the children after it are still evaluated generically and in
                 * order, then all values go to the next link, so each child runs exactly once per
                 * call.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child gave a non-DynamicObject value; children 1 and 2 still
                        // run before the values move down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // Under int.class, executeInteger avoids boxing; otherwise the value comes
                        // through the profile and is converted using the recorded source class,
                        // which raises UnexpectedResultException when the value no longer matches
                        // it.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value did not fit; only the third child is left to evaluate.
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // All three children have run, so the unexpected third value goes straight
                        // to the next link.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string guard is tested only after all three children have been
                    // evaluated, because it works on the values and every child must run in order.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.setBreak(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Converts using the recorded source class, matching the check in the
                        // condition above.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.setBreak(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(BreakNodeGen root, Object arguments1Value) {
                    return new SetBreakNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Factory for a one-argument operation whose node accepts only DynamicObject values that
     * RubyGuards counts as handles.
     */
    @GeneratedBy(TruffleDebugNodes.RemoveNode.class)
    public static final class RemoveNodeFactory implements NodeFactory<TruffleDebugNodes.RemoveNode> {

        private RemoveNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.RemoveNode> getNodeClass() {
            return TruffleDebugNodes.RemoveNode.class;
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
        public TruffleDebugNodes.RemoveNode createNode(Object... arguments) {
            // Same shape check as the other array-based factories: exactly one argument, null or a
            // RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static RemoveNodeFactory removeNodeFactoryInstance;

        /**
         * Creates the factory on first use and returns the cached one afterwards.
         */
        public static NodeFactory<TruffleDebugNodes.RemoveNode> getInstance() {
            if (removeNodeFactoryInstance == null) {
                removeNodeFactoryInstance = new RemoveNodeFactory();
            }
            return removeNodeFactoryInstance;
        }

        public static TruffleDebugNodes.RemoveNode create(RubyNode[] arguments) {
            return new RemoveNodeGen(arguments);
        }

        /**
         * Single-path node with no rewrite chain, so getCost always reports MONOMORPHIC.
         */
        @GeneratedBy(TruffleDebugNodes.RemoveNode.class)
        public static final class RemoveNodeGen extends TruffleDebugNodes.RemoveNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first rejected value, so only that first rejection invalidates optimized
             * code; later rejections just build the exception.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private RemoveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Fails in two ways: the child does not give a DynamicObject, or it gives one that is
             * not a handle. Both cases throw UnsupportedSpecializationException carrying the child
             * and the value.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // ex.getResult() is the value the child actually produced, and it is reported
                    // in the exception.
                    throw this.unsupported(ex.getResult());
                }
                if (RubyGuards.isHandle(arguments0Value_)) {
                    return remove(arguments0Value_);
                } else {
                    throw this.unsupported(arguments0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception for execute to throw. The flag is compilation-final, so it is
             * changed only after transferToInterpreterAndInvalidate, and only once per node.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception names arguments0_ as the child involved, together with the
                // rejected value.
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a one-argument operation that accepts any value.
     */
    @GeneratedBy(TruffleDebugNodes.JavaClassOfNode.class)
    public static final class JavaClassOfNodeFactory implements NodeFactory<TruffleDebugNodes.JavaClassOfNode> {

        private JavaClassOfNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.JavaClassOfNode> getNodeClass() {
            return TruffleDebugNodes.JavaClassOfNode.class;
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
        public TruffleDebugNodes.JavaClassOfNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static JavaClassOfNodeFactory javaClassOfNodeFactoryInstance;

        /**
         * Creates the factory on first use and returns the cached one afterwards.
         */
        public static NodeFactory<TruffleDebugNodes.JavaClassOfNode> getInstance() {
            if (javaClassOfNodeFactoryInstance == null) {
                javaClassOfNodeFactoryInstance = new JavaClassOfNodeFactory();
            }
            return javaClassOfNodeFactoryInstance;
        }

        public static TruffleDebugNodes.JavaClassOfNode create(RubyNode[] arguments) {
            return new JavaClassOfNodeGen(arguments);
        }

        /**
         * Evaluates its child generically and passes the value to javaClassOf without any type
         * check, so this node raises no UnsupportedSpecializationException itself.
         */
        @GeneratedBy(TruffleDebugNodes.JavaClassOfNode.class)
        public static final class JavaClassOfNodeGen extends TruffleDebugNodes.JavaClassOfNode {

            @Child private RubyNode arguments0_;

            private JavaClassOfNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Whatever the child produces, whether a DynamicObject or a boxed Java value, is
                // passed straight on.
                Object arguments0Value_ = arguments0_.execute(frameValue);
                return javaClassOf(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for an operation that evaluates no child values yet still takes a RubyNode[] at
     * construction.
     */
    @GeneratedBy(TruffleDebugNodes.SimpleShellNode.class)
    public static final class SimpleShellNodeFactory implements NodeFactory<TruffleDebugNodes.SimpleShellNode> {

        private SimpleShellNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.SimpleShellNode> getNodeClass() {
            return TruffleDebugNodes.SimpleShellNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // No child values are evaluated for this node, hence the empty execution signature.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleDebugNodes.SimpleShellNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SimpleShellNodeFactory simpleShellNodeFactoryInstance;

        public static NodeFactory<TruffleDebugNodes.SimpleShellNode> getInstance() {
            if (simpleShellNodeFactoryInstance == null) {
                simpleShellNodeFactoryInstance = new SimpleShellNodeFactory();
            }
            return simpleShellNodeFactoryInstance;
        }

        public static TruffleDebugNodes.SimpleShellNode create(RubyNode[] arguments) {
            return new SimpleShellNodeGen(arguments);
        }

        @GeneratedBy(TruffleDebugNodes.SimpleShellNode.class)
        public static final class SimpleShellNodeGen extends TruffleDebugNodes.SimpleShellNode {

            /**
             * The array is accepted only to match the node signature and is not stored; the node
             * has no children.
             */
            private SimpleShellNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls simpleShell on each execution, without reading the frame.
                return simpleShell();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Unlike the other factories, this one takes no constructor arguments at all.
     */
    @GeneratedBy(TruffleDebugNodes.PrintBacktraceNode.class)
    public static final class PrintBacktraceNodeFactory implements NodeFactory<TruffleDebugNodes.PrintBacktraceNode> {

        private PrintBacktraceNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.PrintBacktraceNode> getNodeClass() {
            return TruffleDebugNodes.PrintBacktraceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // One signature with no parameters, matching create().
            return Arrays.asList(Arrays.asList());
        }

        @Override
        public TruffleDebugNodes.PrintBacktraceNode createNode(Object... arguments) {
            // Only an empty argument list is accepted; passing even a null array throws
            // IllegalArgumentException.
            if (arguments.length == 0) {
                return create();
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PrintBacktraceNodeFactory printBacktraceNodeFactoryInstance;

        public static NodeFactory<TruffleDebugNodes.PrintBacktraceNode> getInstance() {
            if (printBacktraceNodeFactoryInstance == null) {
                printBacktraceNodeFactoryInstance = new PrintBacktraceNodeFactory();
            }
            return printBacktraceNodeFactoryInstance;
        }

        public static TruffleDebugNodes.PrintBacktraceNode create() {
            return new PrintBacktraceNodeGen();
        }

        @GeneratedBy(TruffleDebugNodes.PrintBacktraceNode.class)
        public static final class PrintBacktraceNodeGen extends TruffleDebugNodes.PrintBacktraceNode {

            private PrintBacktraceNodeGen() {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Calls printBacktrace on each execution; the frame is not read.
                return printBacktrace();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    /**
     * Factory for a one-argument operation specialized on whether the argument is a Ruby method,
     * an unbound method or a proc.
     */
    @GeneratedBy(TruffleDebugNodes.ASTNode.class)
    public static final class ASTNodeFactory implements NodeFactory<TruffleDebugNodes.ASTNode> {

        private ASTNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.ASTNode> getNodeClass() {
            return TruffleDebugNodes.ASTNode.class;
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
        public TruffleDebugNodes.ASTNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ASTNodeFactory aSTNodeFactoryInstance;

        /**
         * Creates the factory on first use and returns the cached one afterwards.
         */
        public static NodeFactory<TruffleDebugNodes.ASTNode> getInstance() {
            if (aSTNodeFactoryInstance == null) {
                aSTNodeFactoryInstance = new ASTNodeFactory();
            }
            return aSTNodeFactoryInstance;
        }

        public static TruffleDebugNodes.ASTNode create(RubyNode[] arguments) {
            return new ASTNodeGen(arguments);
        }

        /**
         * Uses the same chain design as BreakNodeGen but with one child and three candidate links;
         * no type profile is kept because the child is always read generically.
         */
        @GeneratedBy(TruffleDebugNodes.ASTNode.class)
        public static final class ASTNodeGen extends TruffleDebugNodes.ASTNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            /**
             * Starts as UninitializedNode_ and gains a link for each distinct argument kind met.
             */
            @Child private BaseNode_ specialization_;

            private ASTNodeGen(RubyNode[] arguments) {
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
                // The copy's links still name the original owner, so updateRoot re-points them at
                // the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TruffleDebugNodes.ASTNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node that holds the child; compilation-final
                 * because it changes only on re-rooting.
                 */
                @CompilationFinal protected ASTNodeGen root;

                BaseNode_(ASTNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((ASTNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_(((VirtualFrame) frameValue), arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluates the single child generically and lets the current link choose.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Tests the kinds in the order method, unbound method, proc and returns a link for
                 * the first that fits. A value that matches none, such as an Integer, which is not
                 * a DynamicObject, gives null and so no link.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyMethod(arguments0Value_)) {
                            return AstMethodNode_.create(root);
                        }
                        if (RubyGuards.isRubyUnboundMethod(arguments0Value_)) {
                            return AstUnboundMethodNode_.create(root);
                        }
                        if (RubyGuards.isRubyProc(arguments0Value_)) {
                            return AstProcNode_.create(root);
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

            @GeneratedBy(TruffleDebugNodes.ASTNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ASTNodeGen root) {
                    // The maximum index keeps this link last, behind the three specialization
                    // links.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASTNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TruffleDebugNodes.ASTNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ASTNodeGen root) {
                    // Index 0 puts it in front of the three specialization links.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Lets the base merge place the new link, then polymorphicMerge adjusts the
                    // result for the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Forwards unchanged; the first link whose guard passes handles the value.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASTNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Index 1: handles Ruby method objects by calling astMethod; any other value moves
             * down the chain.
             */
            @GeneratedBy(methodName = "astMethod(DynamicObject)", value = TruffleDebugNodes.ASTNode.class)
            private static final class AstMethodNode_ extends BaseNode_ {

                AstMethodNode_(ASTNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyMethod(arguments0Value_)) {
                            return root.astMethod(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASTNodeGen root) {
                    return new AstMethodNode_(root);
                }

            }

            /**
             * Index 2: handles unbound Ruby methods by calling astUnboundMethod; any other value
             * moves down the chain.
             */
            @GeneratedBy(methodName = "astUnboundMethod(DynamicObject)", value = TruffleDebugNodes.ASTNode.class)
            private static final class AstUnboundMethodNode_ extends BaseNode_ {

                AstUnboundMethodNode_(ASTNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyUnboundMethod(arguments0Value_)) {
                            return root.astUnboundMethod(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASTNodeGen root) {
                    return new AstUnboundMethodNode_(root);
                }

            }

            /**
             * Index 3: handles Ruby procs by calling astProc; any other value ends at the
             * uninitialized tail, which tries createNext again.
             */
            @GeneratedBy(methodName = "astProc(DynamicObject)", value = TruffleDebugNodes.ASTNode.class)
            private static final class AstProcNode_ extends BaseNode_ {

                AstProcNode_(ASTNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyProc(arguments0Value_)) {
                            return root.astProc(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASTNodeGen root) {
                    return new AstProcNode_(root);
                }

            }
        }
    }

    /**
     * Factory for a one-argument operation that needs a DynamicObject but applies no further
     * guard.
     */
    @GeneratedBy(TruffleDebugNodes.ObjectTypeOfNode.class)
    public static final class ObjectTypeOfNodeFactory implements NodeFactory<TruffleDebugNodes.ObjectTypeOfNode> {

        private ObjectTypeOfNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.ObjectTypeOfNode> getNodeClass() {
            return TruffleDebugNodes.ObjectTypeOfNode.class;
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
        public TruffleDebugNodes.ObjectTypeOfNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ObjectTypeOfNodeFactory objectTypeOfNodeFactoryInstance;

        public static NodeFactory<TruffleDebugNodes.ObjectTypeOfNode> getInstance() {
            if (objectTypeOfNodeFactoryInstance == null) {
                objectTypeOfNodeFactoryInstance = new ObjectTypeOfNodeFactory();
            }
            return objectTypeOfNodeFactoryInstance;
        }

        public static TruffleDebugNodes.ObjectTypeOfNode create(RubyNode[] arguments) {
            return new ObjectTypeOfNodeGen(arguments);
        }

        @GeneratedBy(TruffleDebugNodes.ObjectTypeOfNode.class)
        public static final class ObjectTypeOfNodeGen extends TruffleDebugNodes.ObjectTypeOfNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first rejection so that only the first one invalidates optimized code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private ObjectTypeOfNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Only a child value that is not a DynamicObject is rejected; every DynamicObject
             * reaches objectTypeOf.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return objectTypeOf(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a one-argument operation that needs a DynamicObject but applies no further
     * guard.
     */
    @GeneratedBy(TruffleDebugNodes.ShapeNode.class)
    public static final class ShapeNodeFactory implements NodeFactory<TruffleDebugNodes.ShapeNode> {

        private ShapeNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.ShapeNode> getNodeClass() {
            return TruffleDebugNodes.ShapeNode.class;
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
        public TruffleDebugNodes.ShapeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ShapeNodeFactory shapeNodeFactoryInstance;

        public static NodeFactory<TruffleDebugNodes.ShapeNode> getInstance() {
            if (shapeNodeFactoryInstance == null) {
                shapeNodeFactoryInstance = new ShapeNodeFactory();
            }
            return shapeNodeFactoryInstance;
        }

        public static TruffleDebugNodes.ShapeNode create(RubyNode[] arguments) {
            return new ShapeNodeGen(arguments);
        }

        @GeneratedBy(TruffleDebugNodes.ShapeNode.class)
        public static final class ShapeNodeGen extends TruffleDebugNodes.ShapeNode {

            @Child private RubyNode arguments0_;

            @CompilationFinal private boolean seenUnsupported0;

            private ShapeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * A non-DynamicObject child value throws UnsupportedSpecializationException; every
             * DynamicObject reaches shape unchecked.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return shape(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for an operation limited to Ruby arrays.
     */
    @GeneratedBy(TruffleDebugNodes.ArrayStorageNode.class)
    public static final class ArrayStorageNodeFactory implements NodeFactory<TruffleDebugNodes.ArrayStorageNode> {

        private ArrayStorageNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.ArrayStorageNode> getNodeClass() {
            return TruffleDebugNodes.ArrayStorageNode.class;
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
        public TruffleDebugNodes.ArrayStorageNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ArrayStorageNodeFactory arrayStorageNodeFactoryInstance;

        public static NodeFactory<TruffleDebugNodes.ArrayStorageNode> getInstance() {
            if (arrayStorageNodeFactoryInstance == null) {
                arrayStorageNodeFactoryInstance = new ArrayStorageNodeFactory();
            }
            return arrayStorageNodeFactoryInstance;
        }

        public static TruffleDebugNodes.ArrayStorageNode create(RubyNode[] arguments) {
            return new ArrayStorageNodeGen(arguments);
        }

        @GeneratedBy(TruffleDebugNodes.ArrayStorageNode.class)
        public static final class ArrayStorageNodeGen extends TruffleDebugNodes.ArrayStorageNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first rejection so that only the first one invalidates optimized code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private ArrayStorageNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Rejects both non-DynamicObject values and DynamicObjects that are not Ruby arrays,
             * such as a Ruby string, with UnsupportedSpecializationException; only arrays reach
             * arrayStorage.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                if (RubyGuards.isRubyArray(arguments0Value_)) {
                    return arrayStorage(arguments0Value_);
                } else {
                    throw this.unsupported(arguments0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for an operation that returns a primitive boolean.
     */
    @GeneratedBy(TruffleDebugNodes.IsSharedNode.class)
    public static final class IsSharedNodeFactory implements NodeFactory<TruffleDebugNodes.IsSharedNode> {

        private IsSharedNodeFactory() {
        }

        @Override
        public Class<TruffleDebugNodes.IsSharedNode> getNodeClass() {
            return TruffleDebugNodes.IsSharedNode.class;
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
        public TruffleDebugNodes.IsSharedNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) ((RubyNode[]) arguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static IsSharedNodeFactory isSharedNodeFactoryInstance;

        public static NodeFactory<TruffleDebugNodes.IsSharedNode> getInstance() {
            if (isSharedNodeFactoryInstance == null) {
                isSharedNodeFactoryInstance = new IsSharedNodeFactory();
            }
            return isSharedNodeFactoryInstance;
        }

        public static TruffleDebugNodes.IsSharedNode create(RubyNode[] arguments) {
            return new IsSharedNodeGen(arguments);
        }

        @GeneratedBy(TruffleDebugNodes.IsSharedNode.class)
        public static final class IsSharedNodeGen extends TruffleDebugNodes.IsSharedNode {

            @Child private RubyNode arguments0_;

            /**
             * Set on the first rejection so that only the first one invalidates optimized code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IsSharedNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the result of executeBoolean into a Boolean for generic callers.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The child and isShared still run; only the result is dropped.
                executeBoolean(frameValue);
            }

            /**
             * Primitive path: the child must give a DynamicObject, which goes to isShared with no
             * further guard; any other value throws UnsupportedSpecializationException.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return isShared(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }

        }
    }

}
