/*
 * Builds Truffle AST nodes for the six ByteArrayNodes operations GetByte, Prepend, SetByte, Size,
 * Locate and Allocate. getFactories hands out one lazily created factory per operation. Each
 * factory's createNode checks the shape of its arguments and builds a node class that evaluates
 * its child argument nodes and then calls the matching method of its superclass. The GetByte,
 * SetByte and Locate nodes keep a rewritable chain of specialization nodes that starts
 * uninitialized, plus per-child caches that record whether a child produced an int, so later runs
 * can read that child unboxed. The Prepend, Size and Allocate nodes have one fixed path and throw
 * UnsupportedSpecializationException when a value has the wrong type.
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
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds no instance state: it only nests one NodeFactory per operation, and each factory keeps its
 * own static singleton.
 */
@GeneratedBy(ByteArrayNodes.class)
public final class ByteArrayNodesFactory {

    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        // The list always has six entries in this fixed order, one per nested factory; each entry
        // comes from that factory's getInstance, so callers share the singletons rather than
        // receiving fresh factories.
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(GetByteNodeFactory.getInstance(), PrependNodeFactory.getInstance(), SetByteNodeFactory.getInstance(), SizeNodeFactory.getInstance(), LocateNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for GetByteNode; the node it builds takes two child expressions (a receiver and an
     * index) and returns an int.
     */
    @GeneratedBy(ByteArrayNodes.GetByteNode.class)
    public static final class GetByteNodeFactory implements NodeFactory<ByteArrayNodes.GetByteNode> {

        /**
         * Private, so getInstance is the only way to obtain this factory.
         */
        private GetByteNodeFactory() {
        }

        @Override
        public Class<ByteArrayNodes.GetByteNode> getNodeClass() {
            return ByteArrayNodes.GetByteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode children, in the order the node evaluates them: the receiver, then the
            // index.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // There is a single constructor shape, one RubyNode[] holding all children; createNode
            // checks against this shape.
            return Arrays.asList(
              Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ByteArrayNodes.GetByteNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]; a null array is passed on
            // and leaves every child null. Any other count or type gets IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.GetByteNode> getInstance() {
            // Creates the factory on the first call and returns the same instance on every later
            // call; there is no locking around the check.
            if (getByteNodeFactoryInstance == null) {
                getByteNodeFactoryInstance = new ByteArrayNodesFactory.GetByteNodeFactory();
            }
            return getByteNodeFactoryInstance;
        }

        public static ByteArrayNodes.GetByteNode create(RubyNode[] arguments) {
            // Builds a fresh node each time; nodes are not shared between call sites, because each
            // carries its own specialization chain and type caches.
            return new ByteArrayNodesFactory.GetByteNodeFactory.GetByteNodeGen(arguments);
        }
        private static GetByteNodeFactory getByteNodeFactoryInstance;

        /**
         * Node for GetByte. Each execute call is forwarded to the head of the specialization
         * chain, which rewrites itself as it sees the types of its argument values.
         */
        @GeneratedBy(ByteArrayNodes.GetByteNode.class)
        public static final class GetByteNodeGen extends ByteArrayNodes.GetByteNode implements SpecializedNode {

            /**
             * Children are read through root by the specialization nodes, so they live here and
             * not in the chain.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and is replaced
             * when the chain is rewritten.
             */
            @Node.Child private BaseNode_ specialization_;
            /**
             * Cache for the index child's result type: null means not yet observed, int.class
             * means read it with executeInteger, and Object.class means always read it boxed. It
             * only ever moves forward from null, and from int.class to Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private GetByteNodeGen(RubyNode[] arguments) {
                // Missing array entries become null children: a one-element array sets the
                // receiver and leaves the index child null, and extra entries past index 1 are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every fresh node begins uninitialized, so the first execution decides which
                // specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whatever the chain currently is (uninitialized, monomorphic
                // or polymorphic) instead of a fixed value.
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
            public int executeInteger(VirtualFrame frameValue) {
                // Lets an int-typed caller avoid boxing; the chain's executeInt decides whether it
                // can return the int directly.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot re-points the copied specialization nodes' root fields at the new
                // copy, so they do not keep reading children of the node they were copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every node in the GetByte chain. It provides the shared child evaluation and
             * the hooks the Truffle specialization machinery calls to build, merge and walk the
             * chain.
             */
            @GeneratedBy(ByteArrayNodes.GetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Read on every execution to reach the children and type caches; setRoot is the
                 * only place it changes.
                 */
                @CompilerDirectives.CompilationFinal protected GetByteNodeGen root;

                BaseNode_(GetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (GetByteNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children are listed in argument order, the order the machinery expects when
                    // it reports the values that failed to match.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                                                                      Object arguments1Value) {
                    // Entry point for values that have already been evaluated; it skips child
                    // evaluation and goes straight to the type checks in executeInt_.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each subclass either handles the given boxed values or passes them down the
                 * chain via getNext.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated generically, while the index goes through
                    // the type cache; the receiver comes first, so side effects keep argument
                    // order.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the Object result; a non-Integer result would raise
                    // ClassCastException here.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                                                                             Object arguments0Value, Object arguments1Value) {
                    // One specialization exists, for a DynamicObject receiver with an index that
                    // RubyTypesGen counts as an implicit integer. Each new GetByteNode_ gets its
                    // own condition profile, so profiling is per node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        ConditionProfile nullByteIndexProfile1 = ConditionProfile.createBinaryProfile();
                        return new ByteArrayNodesFactory.GetByteNodeFactory.GetByteNodeGen.GetByteNode_(root, arguments1Value, nullByteIndexProfile1);
                    }
                    // A null return tells the specialization machinery that no specialization fits
                    // these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used once the chain must hold more than one specialization; the polymorphic
                    // node then sits at the head and dispatches along the chain.
                    return new ByteArrayNodesFactory.GetByteNodeFactory.GetByteNodeGen.PolymorphicNode_(root);
                }

                protected final BaseNode_ getNext() {
                    // next is maintained by SpecializationNode; the cast holds because every node
                    // in this chain extends BaseNode_.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the index child through the shared type cache. Example: the first run
                 * sees arguments1Type_ null, executes generically, gets an Integer and stores
                 * int.class; later runs call executeInteger, and if the child then yields a
                 * non-int, the UnexpectedResultException carries that value, the cache becomes
                 * Object.class, and the boxed value is returned, so every later run reads it
                 * boxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            // Recording the type changes a compilation-final field, so compiled
                            // code must first be invalidated and execution moved to the
                            // interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                // Runs even if the child throws. valueType then keeps its
                                // Object.class default, so the cache never stays null after a
                                // failed first run.
                                root.arguments1Type_ = valueType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falls back to generic reads for good; the value already computed is
                        // returned, so the child is not evaluated twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Placeholder the chain starts with; its index of Integer.MAX_VALUE orders it after
             * every real specialization.
             */
            @GeneratedBy(ByteArrayNodes.GetByteNode.class)
            private static final class UninitializedNode_ extends GetByteNodeGen.BaseNode_ {

                UninitializedNode_(GetByteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // uninitialized lets the machinery call createNext, rewrite the chain and
                    // execute the chosen node with these same values; the result is then unboxed
                    // to int.
                    int result = (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                    return result;
                }

                static BaseNode_ create(GetByteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head node used once the chain holds several specializations; index 0 orders it
             * before them.
             */
            @GeneratedBy(ByteArrayNodes.GetByteNode.class)
            private static final class PolymorphicNode_ extends GetByteNodeGen.BaseNode_ {

                PolymorphicNode_(GetByteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNodeArg, Frame frameValue,
                                                                      Object arguments0Value, Object arguments1Value) {
                    SpecializationNode result = newNodeArg;
                    // polymorphicMerge places the new specialization into the existing chain
                    // behind this head instead of replacing the head.
                    result = polymorphicMerge(result, super.merge(result, frameValue, arguments0Value, arguments1Value));
                    return result;
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Overridden so an int-typed call on a polymorphic chain evaluates the
                    // children once here and hands the values to the first specialization, with no
                    // boxing round trip through execute.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no type test itself; every value goes to the next node, which checks
                    // and passes on again if needed.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetByteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a DynamicObject receiver and an implicit-integer index. It calls
             * root.getByte with the condition profile made for this node.
             */
            @GeneratedBy(methodName = "getByte(DynamicObject, int, ConditionProfile)", value = ByteArrayNodes.GetByteNode.class)
            private static final class GetByteNode_ extends GetByteNodeGen.BaseNode_ {

                private final ConditionProfile nullByteIndexProfile;
                /**
                 * The implicit-integer source class seen when this node was created; int.class
                 * allows a direct executeInteger read, and any other class makes the node read the
                 * value boxed and convert it.
                 */
                private final Class<?> arguments1ImplicitType;

                GetByteNode_(GetByteNodeGen root, Object arguments1Value,
                                ConditionProfile nullByteIndexProfile) {
                    super(root, 1);
                    // Captured from the value that caused this node's creation, so later values
                    // must match the same source class to take this path.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.nullByteIndexProfile = nullByteIndexProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Merging treats two GetByteNode_ nodes as the same only when their implicit
                    // index types also match, so nodes for different index source classes can
                    // coexist in the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((GetByteNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The result of executeInt is boxed here; the int path does the real work.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Asks for a DynamicObject directly; if the receiver is something else,
                        // the child throws UnexpectedResultException holding that value.
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The index is still evaluated so the next node gets both values and each
                        // child runs exactly once, in order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // Reads unboxed; a non-int throws UnexpectedResultException with the
                            // value, which the catch passes down the chain.
                            arguments1Value_ = root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Boxed = executeArguments1_(frameValue);
                            // expectImplicitInteger converts a boxed value of the cached source
                            // class to int, and throws UnexpectedResultException if the value has
                            // some other class.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Boxed, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both values are already evaluated, so they are handed to the next node
                        // instead of re-running any child.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Type checks are done; getByte receives the receiver, the int index and this
                    // node's profile.
                    return root.getByte(arguments0Value_, arguments1Value_, this.nullByteIndexProfile);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guard as createNext, narrowed to the implicit type this node recorded;
                    // anything else moves on down the chain.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.getByte(arguments0Value_, arguments1Value_, this.nullByteIndexProfile);
                    } else {
                        // For values this node cannot take, the next node either handles them or,
                        // at the uninitialized end, triggers a rewrite.
                        return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(GetByteNodeGen root, Object arguments1Value,
                        ConditionProfile nullByteIndexProfile) {
                    return new GetByteNode_(root, arguments1Value, nullByteIndexProfile);
                }
            }
        }

    }

    /**
     * Factory for PrependNode, whose nodes take two children and have a single fixed path with no
     * specialization chain.
     */
    @GeneratedBy(ByteArrayNodes.PrependNode.class)
    public static final class PrependNodeFactory implements NodeFactory<ByteArrayNodes.PrependNode> {

        private PrependNodeFactory() {
        }

        @Override
        public Class<ByteArrayNodes.PrependNode> getNodeClass() {
            return ByteArrayNodes.PrependNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode children: the receiver, then the value handed to prepend.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
              Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ByteArrayNodes.PrependNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.PrependNode> getInstance() {
            if (prependNodeFactoryInstance == null) {
                prependNodeFactoryInstance = new ByteArrayNodesFactory.PrependNodeFactory();
            }
            return prependNodeFactoryInstance;
        }

        public static ByteArrayNodes.PrependNode create(RubyNode[] arguments) {
            return new ByteArrayNodesFactory.PrependNodeFactory.PrependNodeGen(arguments);
        }
        /**
         * Set lazily by getInstance; the factory holds no other state.
         */
        private static PrependNodeFactory prependNodeFactoryInstance;

        /**
         * Node for Prepend. Both values must be DynamicObjects and the second must pass
         * RubyGuards.isRubyString; any other input throws UnsupportedSpecializationException.
         */
        @GeneratedBy(ByteArrayNodes.PrependNode.class)
        public static final class PrependNodeGen extends ByteArrayNodes.PrependNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Becomes true at the first unsupported input, so compiled code is invalidated only
             * once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PrependNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reported as monomorphic, since this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read: a non-DynamicObject receiver arrives as the
                    // UnexpectedResultException's result.
                    arguments0Value_ = arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before throwing, so the exception
                    // carries both values and argument side effects still happen.
                    Object arguments1Value = arguments1_.execute((VirtualFrame) frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    // If this throws, the receiver is already known, so only the second value
                    // comes from the exception.
                    arguments1Value_ = arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both values are DynamicObjects, but only one that passes isRubyString reaches
                // prepend; for example, a DynamicObject that is not a string falls through to the
                // throw below.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return prepend(arguments0Value_, arguments1Value_);
                }
                // No fallback exists: unmatched inputs always end in an exception, not a rewrite.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute for its side effects and discards the result.
                execute(frameValue);
            }

            /**
             * Builds, but does not throw, the exception; callers throw it so the compiler sees the
             * throw at each call site.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value,
                                                                      Object arguments1Value) {
                if (!(seenUnsupported0)) {
                    // Invalidates before the compilation-final flag changes, so compiled code does
                    // not keep the stale false value.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The children and values are given in argument order so the exception can report
                // which inputs failed to match.
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }

    }

    /**
     * Factory for SetByteNode, whose nodes take three children and keep a specialization chain and
     * type caches like the GetByte node's.
     */
    @GeneratedBy(ByteArrayNodes.SetByteNode.class)
    public static final class SetByteNodeFactory implements NodeFactory<ByteArrayNodes.SetByteNode> {

        private SetByteNodeFactory() {
        }

        @Override
        public Class<ByteArrayNodes.SetByteNode> getNodeClass() {
            return ByteArrayNodes.SetByteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three RubyNode children: the receiver, the index and the value to store.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
              Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ByteArrayNodes.SetByteNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.SetByteNode> getInstance() {
            if (setByteNodeFactoryInstance == null) {
                setByteNodeFactoryInstance = new ByteArrayNodesFactory.SetByteNodeFactory();
            }
            return setByteNodeFactoryInstance;
        }

        public static ByteArrayNodes.SetByteNode create(RubyNode[] arguments) {
            return new ByteArrayNodesFactory.SetByteNodeFactory.SetByteNodeGen(arguments);
        }
        private static SetByteNodeFactory setByteNodeFactoryInstance;

        /**
         * Node for SetByte. Each execution goes to the specialization chain; the index and value
         * children each have their own type cache.
         */
        @GeneratedBy(ByteArrayNodes.SetByteNode.class)
        public static final class SetByteNodeGen extends ByteArrayNodes.SetByteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @Node.Child private BaseNode_ specialization_;
            /**
             * Separate caches for the index and the value, following the same null, int.class,
             * Object.class rules as in the GetByte node; they change independently.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            private SetByteNodeGen(RubyNode[] arguments) {
                // As in the other constructors, a short or null array leaves the missing children
                // null and extra entries are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts uninitialized; the first execution installs a specialization.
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
                // Re-points the copied chain at the new copy for the same reason as in the GetByte
                // node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for the SetByte chain. It shares the child evaluation and the chain hooks; the
             * result stays an Object because SetByte exposes no int-typed entry point.
             */
            @GeneratedBy(ByteArrayNodes.SetByteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetByteNodeGen root;

                BaseNode_(SetByteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (SetByteNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                                                                      Object arguments1Value, Object arguments2Value) {
                    // Receives already-evaluated values from the specialization machinery and goes
                    // straight to the type checks.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                            Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluation order is receiver, index, value; the last two go through their
                    // type caches.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                                                                             Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Needs a DynamicObject receiver and both index and value as implicit
                    // integers; any other combination returns null, and the machinery finds no
                    // specialization.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)
                            && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        // Each new SetByteNode_ gets its own branch profile, passed on to setByte.
                        BranchProfile errorProfile1 = BranchProfile.create();
                        return new ByteArrayNodesFactory.SetByteNodeFactory.SetByteNodeGen.SetByteNode_(root, arguments1Value, arguments2Value, errorProfile1);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return new ByteArrayNodesFactory.SetByteNodeFactory.SetByteNodeGen.PolymorphicNode_(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same caching scheme as the GetByte index: the first run records int.class or
                 * Object.class, and a later non-int result under int.class downgrades the cache to
                 * Object.class and returns the boxed value.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            // Recording the first observed type changes a compilation-final field,
                            // so execution moves to the interpreter first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                // Written even when the child throws, with Object.class as the
                                // default, so the cache leaves the unseen state after one attempt.
                                root.arguments1Type_ = valueType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * The value child's cache works the same way as the index cache but is kept apart,
                 * so, for example, an int index with a non-int value gives int.class and
                 * Object.class.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null) {
                            // Invalidates before arguments2Type_ is first written, as for the
                            // index.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments2Type_ = valueType;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once downgraded, the value child is always read generically; the result
                        // already computed is reused.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Starts the SetByte chain; its index of Integer.MAX_VALUE keeps it last.
             */
            @GeneratedBy(ByteArrayNodes.SetByteNode.class)
            private static final class UninitializedNode_ extends SetByteNodeGen.BaseNode_ {

                UninitializedNode_(SetByteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                    Object arguments2Value) {
                    // Hands the values to the specialization machinery, which rewrites the chain
                    // through createNext and executes the new node.
                    Object result = uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    return result;
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head node for a SetByte chain holding several specializations; index 0 puts it
             * first.
             */
            @GeneratedBy(ByteArrayNodes.SetByteNode.class)
            private static final class PolymorphicNode_ extends SetByteNodeGen.BaseNode_ {

                PolymorphicNode_(SetByteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNodeArg, Frame frameValue,
                                                                      Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    SpecializationNode result = newNodeArg;
                    // polymorphicMerge adds the new specialization into the chain behind this
                    // head.
                    result = polymorphicMerge(result, super.merge(result, frameValue, arguments0Value,
                                    arguments1Value, arguments2Value));
                    return result;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                    Object arguments2Value) {
                    // Only forwards; type tests happen in the specialization nodes after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetByteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for a DynamicObject receiver with index and value both implicit
             * integers. It calls root.setByte with this node's branch profile.
             */
            @GeneratedBy(methodName = "setByte(DynamicObject, int, int, BranchProfile)", value = ByteArrayNodes.SetByteNode.class)
            private static final class SetByteNode_ extends SetByteNodeGen.BaseNode_ {

                private final BranchProfile errorProfile;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                SetByteNode_(SetByteNodeGen root, Object arguments1Value, Object arguments2Value,
                                BranchProfile errorProfile) {
                    super(root, 1);
                    // Each integer argument records its own source class. For example, an Integer
                    // index with a different implicit-integer class for the value gives int.class
                    // for one and another class for the other.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.errorProfile = errorProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Counts as the same node only when both recorded implicit types match, so a
                    // node seen with another class for either argument stays separate.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetByteNode_) other).arguments1ImplicitType
                                    && this.arguments2ImplicitType == ((SetByteNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed receiver read; a non-DynamicObject comes back through the
                        // exception.
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are still evaluated in order before delegating,
                        // so each child runs once per execution.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            // Unboxed read of the index when its recorded class is int.class.
                            arguments1Value_ = root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Boxed = executeArguments1_(frameValue);
                            // Converts the boxed value from its recorded class; a value of another
                            // class throws and goes down the chain.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Boxed, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The index failed, so the value child is still evaluated before
                        // everything is handed to the next node.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            // Unboxed read of the value when its recorded class is int.class;
                            // otherwise it is read boxed and converted.
                            arguments2Value_ = root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments2Boxed = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Boxed, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Receiver and index are already typed; only the value that failed is
                        // passed as it came from the exception.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All three values passed their checks, so setByte gets the receiver, the int
                    // index, the int value and this node's profile.
                    return root.setByte(arguments0Value_, arguments1Value_, arguments2Value_, this.errorProfile);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                    Object arguments2Value) {
                    // The boxed-value path applies the same three checks as the typed path, using
                    // the recorded implicit types.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)
                                    && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        return root.setByte(arguments0Value_, arguments1Value_, arguments2Value_, this.errorProfile);
                    } else {
                        // Values that do not match continue down the chain, ending at the
                        // uninitialized node, which rewrites it.
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(SetByteNodeGen root, Object arguments1Value,
                                Object arguments2Value, BranchProfile errorProfile) {
                    return new SetByteNode_(root, arguments1Value, arguments2Value, errorProfile);
                }
            }
        }

    }

    /**
     * Factory for SizeNode, whose nodes take one child and always produce an int.
     */
    @GeneratedBy(ByteArrayNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<ByteArrayNodes.SizeNode> {

        private SizeNodeFactory() {
        }

        @Override
        public Class<ByteArrayNodes.SizeNode> getNodeClass() {
            return ByteArrayNodes.SizeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single RubyNode child, the receiver.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
              Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ByteArrayNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new ByteArrayNodesFactory.SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static ByteArrayNodes.SizeNode create(RubyNode[] arguments) {
            return new ByteArrayNodesFactory.SizeNodeFactory.SizeNodeGen(arguments);
        }
        private static SizeNodeFactory sizeNodeFactoryInstance;

        /**
         * Node for Size, with one fixed path: the receiver must be a DynamicObject, and anything
         * else throws UnsupportedSpecializationException.
         */
        @GeneratedBy(ByteArrayNodes.SizeNode.class)
        public static final class SizeNodeGen extends ByteArrayNodes.SizeNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Turns true at the first unsupported receiver so compiled code is invalidated only
             * that one time.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger; both entry points share the same checks.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs the receiver child and size, so side effects happen even when the
                // result is not used.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed read of the receiver; a non-DynamicObject arrives as the exception's
                    // result.
                    arguments0Value_ = arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    // No fallback path exists, so a receiver of the wrong type always ends in this
                    // exception.
                    throw unsupported(ex.getResult());
                }
                // size returns an int directly, so executeInteger never boxes.
                return size(arguments0Value_);
            }

            /**
             * Built here and thrown by the caller; invalidation happens only before the flag is
             * first set.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!(seenUnsupported0)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, arguments0Value);
            }
        }

    }

    /**
     * Factory for LocateNode, whose nodes take four children and keep a specialization chain with
     * type caches for the two integer arguments.
     */
    @GeneratedBy(ByteArrayNodes.LocateNode.class)
    public static final class LocateNodeFactory implements NodeFactory<ByteArrayNodes.LocateNode> {

        private LocateNodeFactory() {
        }

        @Override
        public Class<ByteArrayNodes.LocateNode> getNodeClass() {
            return ByteArrayNodes.LocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four RubyNode children: the receiver, a pattern, then two integer arguments.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
              Arrays.asList(
                RubyNode[].class));
        }

        @Override
        public ByteArrayNodes.LocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ByteArrayNodes.LocateNode> getInstance() {
            if (locateNodeFactoryInstance == null) {
                locateNodeFactoryInstance = new ByteArrayNodesFactory.LocateNodeFactory();
            }
            return locateNodeFactoryInstance;
        }

        public static ByteArrayNodes.LocateNode create(RubyNode[] arguments) {
            return new ByteArrayNodesFactory.LocateNodeFactory.LocateNodeGen(arguments);
        }
        private static LocateNodeFactory locateNodeFactoryInstance;

        /**
         * Node for Locate. Execution goes through the specialization chain; only the third and
         * fourth children have type caches, since the first two must be DynamicObjects.
         */
        @GeneratedBy(ByteArrayNodes.LocateNode.class)
        public static final class LocateNodeGen extends ByteArrayNodes.LocateNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;

            @Node.Child private BaseNode_ specialization_;
            /**
             * Caches for the two integer children, with the same null, int.class, Object.class
             * rules as the other nodes; they change independently.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;

            private LocateNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                // Every node starts uninitialized; the first execution decides whether LocateNode_
                // applies.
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
                // Re-points the copied chain at the new copy, as in the other specialized nodes.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for the Locate chain. The first two values are always read generically; the
             * last two go through their caches.
             */
            @GeneratedBy(ByteArrayNodes.LocateNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LocateNodeGen root;

                BaseNode_(LocateNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (LocateNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value,
                                                                      Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Receives already-evaluated values from the machinery and goes straight to
                    // the checks.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value,
                                    arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                            Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // Receiver and pattern are evaluated as plain Objects because the chain needs
                    // DynamicObjects, which have no unboxed form; the order stays first to fourth.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                                                                             Object arguments0Value, Object arguments1Value, Object arguments2Value,
                                                                             Object arguments3Value) {
                    // Requires DynamicObject receiver and pattern plus two implicit integers, and
                    // then additionally that the pattern passes isRubyString. For example, a
                    // DynamicObject pattern that is not a string returns null, so no
                    // specialization is created.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments2Value)
                            && RubyTypesGen.isImplicitInteger(arguments3Value)) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return new ByteArrayNodesFactory.LocateNodeFactory.LocateNodeGen.LocateNode_(root, arguments2Value, arguments3Value);
                        }
                    }
                    // Null reports that no specialization fits these four values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return new ByteArrayNodesFactory.LocateNodeFactory.LocateNodeGen.PolymorphicNode_(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same caching scheme as elsewhere: the first read records int.class if the value
                 * is an Integer and Object.class otherwise, and a later non-int under int.class
                 * downgrades the cache for good.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == null) {
                            // Moves to the interpreter before the compilation-final cache changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                // Runs even when the child throws, so the default Object.class is
                                // stored.
                                root.arguments2Type_ = valueType;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Separate cache for the fourth child, so the third and fourth arguments can
                 * settle on different read modes.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type = root.arguments3Type_;
                    try {
                        if (arguments3Type == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> valueType = Object.class;
                            try {
                                Object value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    valueType = int.class;
                                } else {
                                    valueType = Object.class;
                                }
                                return value;
                            } finally {
                                // As for the third child, the observed type is recorded whether or
                                // not evaluation succeeds.
                                root.arguments3Type_ = valueType;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Falls back to boxed reads from now on; the result already computed is
                        // returned instead of re-evaluating.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Starts the Locate chain; its index of Integer.MAX_VALUE orders it after all real
             * specializations.
             */
            @GeneratedBy(ByteArrayNodes.LocateNode.class)
            private static final class UninitializedNode_ extends LocateNodeGen.BaseNode_ {

                UninitializedNode_(LocateNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                    Object arguments2Value, Object arguments3Value) {
                    // Hands the values to the specialization machinery, which consults createNext,
                    // rewrites the chain and runs the result.
                    Object result = uninitialized(frameValue, arguments0Value, arguments1Value,
                                    arguments2Value, arguments3Value);
                    return result;
                }

                static BaseNode_ create(LocateNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head node used once the Locate chain holds several specializations; index 0 puts it
             * first.
             */
            @GeneratedBy(ByteArrayNodes.LocateNode.class)
            private static final class PolymorphicNode_ extends LocateNodeGen.BaseNode_ {

                PolymorphicNode_(LocateNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNodeArg, Frame frameValue,
                                                                      Object arguments0Value, Object arguments1Value, Object arguments2Value,
                                                                      Object arguments3Value) {
                    SpecializationNode result = newNodeArg;
                    // polymorphicMerge inserts the new specialization behind this head.
                    result = polymorphicMerge(result, super.merge(result, frameValue, arguments0Value,
                                    arguments1Value, arguments2Value, arguments3Value));
                    return result;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                    Object arguments2Value, Object arguments3Value) {
                    // Only forwards; the specialization nodes after it do the checking.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value,
                                    arguments3Value);
                }

                static BaseNode_ create(LocateNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for DynamicObject receiver and pattern, a pattern that passes
             * isRubyString, and two implicit integers; it calls root.locate with the unboxed ints.
             */
            @GeneratedBy(methodName = "locate(DynamicObject, DynamicObject, int, int)", value = ByteArrayNodes.LocateNode.class)
            private static final class LocateNode_ extends LocateNodeGen.BaseNode_ {

                /**
                 * Record the implicit-integer source classes of the two integer arguments seen at
                 * creation; later values must match these.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                LocateNode_(LocateNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two LocateNode_ nodes count as the same only if both recorded integer types
                    // match.
                    return super.isSame(other) && this.arguments2ImplicitType == ((LocateNode_) other).arguments2ImplicitType
                                    && this.arguments3ImplicitType == ((LocateNode_) other).arguments3ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed receiver read; on failure the other three children are still
                        // evaluated before delegating.
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The pattern child has no type cache, so it is read generically here.
                        Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value,
                                        arguments3Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // Typed read of the pattern; on failure the two integer children are still
                        // evaluated so the next node gets all four values.
                        arguments1Value_ = root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value,
                                        arguments3Value);
                    }
                    int arguments2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            // Unboxed read when the third argument's recorded class is int.class;
                            // otherwise it is read boxed and converted.
                            arguments2Value_ = root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments2Boxed = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Boxed, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third argument failed, so the fourth is still evaluated before
                        // everything is passed down the chain.
                        Object arguments3Value = executeArguments3_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(),
                                        arguments3Value);
                    }
                    int arguments3Value_;
                    try {
                        if (arguments3ImplicitType == int.class) {
                            // Unboxed read of the fourth argument when its recorded class is
                            // int.class.
                            arguments3Value_ = root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments3Boxed = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Boxed, arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the fourth value failed; the first three are passed already typed.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_,
                                        ex.getResult());
                    }
                    // The string check runs last, after every child has been evaluated, so a
                    // failing check does not leave any child unevaluated.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.locate(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    // For example, a DynamicObject pattern that is not a string, with valid ints,
                    // lands here and continues down the chain.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_,
                                    arguments3Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                                    Object arguments2Value, Object arguments3Value) {
                    // The boxed path checks types first, then the string condition, matching the
                    // order of the typed path.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)
                                    && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)
                                    && RubyTypesGen.isImplicitInteger(arguments3Value, arguments3ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, arguments3ImplicitType);
                        // The types match but the pattern is not a string, so the values go down
                        // the chain unchanged, still boxed.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.locate(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        } else {
                            return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value,
                                            arguments3Value);
                        }
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value,
                                        arguments3Value);
                    }
                }

                /**
                 * Factory used by the specialization machinery; it only forwards to the
                 * constructor.
                 */
                static BaseNode_ create(LocateNodeGen root, Object arguments2Value,
                                Object arguments3Value) {
                    return new LocateNode_(root, arguments2Value, arguments3Value);
                }
            }
        }

    }

    /**
     * Factory for AllocateNode, which wraps a single operand child rather than a RubyNode array.
     */
    @GeneratedBy(ByteArrayNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ByteArrayNodes.AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<ByteArrayNodes.AllocateNode> getNodeClass() {
            return ByteArrayNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Unlike the other factories, the one constructor shape takes a single RubyNode, not
            // an array.
            return Arrays.asList(
              Arrays.asList(
                RubyNode.class));
        }

        @Override
        public ByteArrayNodes.AllocateNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode; a null operand is allowed
            // and stored as is.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the factory once and returns that instance afterwards.
         */
        public static NodeFactory<ByteArrayNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new ByteArrayNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static ByteArrayNodes.AllocateNode create(RubyNode operand) {
            // Builds a fresh node around the given operand each time.
            return new ByteArrayNodesFactory.AllocateNodeFactory.AllocateNodeGen(operand);
        }
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * Node for Allocate, with one fixed path: the operand must be a DynamicObject, and
         * anything else throws UnsupportedSpecializationException.
         */
        @GeneratedBy(ByteArrayNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ByteArrayNodes.AllocateNode {

            @Node.Child private RubyNode operand_;
            /**
             * Flips to true at the first unsupported operand so compiled code is invalidated only
             * once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                // Exposes the stored child to the superclass, which reads the operand through this
                // accessor.
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic, since this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // Typed read; a non-DynamicObject operand is delivered through the exception's
                    // result.
                    operandValue_ = operand_.executeDynamicObject((VirtualFrame) frameValue);
                } catch (UnexpectedResultException ex) {
                    // No fallback: any operand that is not a DynamicObject always ends in this
                    // exception.
                    throw unsupported(ex.getResult());
                }
                // allocate receives the checked DynamicObject, and its result is returned
                // unchanged.
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs execute fully for its side effects and drops the result.
                execute(frameValue);
            }

            /**
             * Returns the exception for the caller to throw; it carries the operand child and the
             * value that failed.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!(seenUnsupported0)) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{operand_}, operandValue);
            }
        }

    }
}
